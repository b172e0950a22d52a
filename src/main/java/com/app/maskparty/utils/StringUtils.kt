/*
 * Copies the text into a SpannableStringBuilder, so the spans are swapped on the copy and the
 * input is left unchanged.
 */
package com.app.maskparty.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan

object StringUtils {
    /**
     * Replaces each URLSpan with a LinkUrlSpan titled by its linked text.
     */
    fun parseUrlSpan(text: CharSequence): CharSequence {
        val builder = SpannableStringBuilder(text)
        for (span in builder.getSpans(0, builder.length, URLSpan::class.java)) {
            val start = builder.getSpanStart(span)
            val end = builder.getSpanEnd(span)
            builder.removeSpan(span)
            // The spans were collected before the loop, so each replacement reuses the original
            // start and end.
            builder.setSpan(LinkUrlSpan(span.url, builder.substring(start, end)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }
}
