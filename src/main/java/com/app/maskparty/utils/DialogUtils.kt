/*
 * Builds alert dialogs and shows them in a single call. Message text is parsed as HTML and passed
 * through StringUtils.parseUrlSpan, and the shown message TextView gets a LinkMovementMethod so
 * clickable spans in it respond to taps. The two-button message overload does most of the work:
 * the short overload delegates to it, while the custom-view overload and showSure follow the same
 * pattern of create, show, then return. Each method returns the dialog even if showing it threw,
 * so callers can still hold it and dismiss it later.
 */
package com.app.maskparty.utils

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object DialogUtils {

    fun show(
        context: Context,
        message: CharSequence,
        cancelable: Boolean = false,
        positiveClickListener: DialogInterface.OnClickListener
    ): AlertDialog {
        // Shows no title, with 取消 and 确定 buttons; no negative listener is passed, so cancel only
        // closes the dialog.
        return show(context, null, message, "取消", "确定", cancelable, null, positiveClickListener)
    }

    fun show(
        context: Context,
        title: CharSequence?,
        message: CharSequence,
        negativeText: String?,
        positiveText: String,
        cancelable: Boolean = false,
        negativeClickListener: DialogInterface.OnClickListener? = null,
        positiveClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        // The button lambdas forward to the optional listeners. With a null listener the button
        // still closes the dialog, because AlertDialog dismisses after any button click.
        val dialog =
            AlertDialog.Builder(context).setCancelable(cancelable).setTitle(title)
                .setMessage(StringUtils.parseUrlSpan(Html.fromHtml(message.toString())))
                .setNegativeButton(negativeText) { dialog, which ->
                    negativeClickListener?.onClick(
                        dialog,
                        which
                    )
                }
                .setPositiveButton(positiveText) { dialog, which ->
                    positiveClickListener?.onClick(
                        dialog,
                        which
                    )
                }.create()
        // A failure in show() is only printed, never rethrown, so the caller always gets the
        // dialog back.
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The message view is looked up after show() because the dialog builds its content while
        // showing. Before that the lookup returns null and the styling would be skipped.
        dialog.findViewById<TextView>(android.R.id.message)?.let {
            it.setTextColor(Color.parseColor("#eeeeee"))
            it.movementMethod = LinkMovementMethod.getInstance()
            // A float textSize is read as sp, so this sets 14sp.
            it.textSize = 14f
        }

        return dialog
    }

    fun show(
        context: Context,
        title: CharSequence?,
        view: View?,
        negativeText: String?,
        positiveText: String,
        cancelable: Boolean = false,
        negativeClickListener: DialogInterface.OnClickListener? = null,
        positiveClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        // Works like the message overload but displays a caller-supplied view, whose styling stays
        // with the caller.
        val dialog =
            AlertDialog.Builder(context).setCancelable(cancelable).setTitle(title).setView(view)
                .setNegativeButton(negativeText) { dialog, which ->
                    negativeClickListener?.onClick(
                        dialog,
                        which
                    )
                }
                .setPositiveButton(positiveText) { dialog, which ->
                    positiveClickListener?.onClick(
                        dialog,
                        which
                    )
                }.create()
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return dialog
    }

    fun showSure(
        context: Context,
        title: CharSequence?,
        message: CharSequence,
        positiveText: String,
        cancelable: Boolean = false,
        positiveClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        // A single-button Material dialog. Unlike show(), the message keeps the theme's text
        // colour and only gains link clicks and 14sp size.
        val dialog =
            MaterialAlertDialogBuilder(context).setCancelable(cancelable).setTitle(title)
                .setMessage(StringUtils.parseUrlSpan(Html.fromHtml(message.toString())))
                .setPositiveButton(positiveText) { dialog, which ->
                    positiveClickListener?.onClick(
                        dialog,
                        which
                    )
                }.create()
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog.findViewById<TextView>(android.R.id.message)?.let {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.textSize = 14f
        }

        return dialog
    }

}
