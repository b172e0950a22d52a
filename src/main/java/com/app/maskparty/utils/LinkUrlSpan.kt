/*
 * A clickable text span that opens its url and title in WebActivity, keeping the default link
 * drawing except for the underline.
 */
package com.app.maskparty.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.maskparty.ui.WebActivity

class LinkUrlSpan(var url: String, var title: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        WebActivity.openUrl(widget.context, url, title)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

}
