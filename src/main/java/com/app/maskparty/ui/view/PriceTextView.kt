/*
 * Prefixes a yen sign at 70% size to any text set, unless the text is null, empty or already
 * starts with that sign.
 */
package com.app.maskparty.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows a price with a smaller "¥" in front, e.g. "30" is shown as "¥30".
 */
class PriceTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        // The startsWith check stops text that already has the prefix from getting a second sign
        // when it is set again.
        if (text.isNullOrEmpty() || text.startsWith("¥")) {
            super.setText(text, type)
            return
        }
        val price = SpannableString("¥$text")
        price.setSpan(RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        super.setText(price, BufferType.SPANNABLE)
    }
}
