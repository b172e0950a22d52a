/*
 * Shows a given text in a dialog with a copy button, which puts the text on the clipboard, shows a
 * toast and closes. The text travels through the arguments set by newInstance and is read lazily
 * on first use. The dialog must therefore be built through newInstance, because a missing key
 * fails the non-null assertion.
 */
package com.app.maskparty.ui.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.app.maskparty.R
import com.app.maskparty.databinding.DialogCopyWechatBinding
import com.app.maskparty.utils.ToastUtils

class CopyWechatDialog : DialogFragment() {

    private lateinit var binding: DialogCopyWechatBinding

    private val text: String by lazy {
        requireArguments().getString("text")!!
    }

    companion object {
        fun newInstance(text: String): CopyWechatDialog {
            val args = Bundle()
            args.putString("text", text)
            val dialog = CopyWechatDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Inflated with no parent because the root is handed straight to the dialog as its content
        // view.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_copy_wechat,
            null,
            false
        )
        dialog.setContentView(binding.root)
        binding.text.setText(text)
        binding.btnCopy.setOnClickListener {
            val clipboardManager =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is only a description. The copied content is the text itself.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("wechat", text))
            ToastUtils.show("已复制")
            dismiss()
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Replaces the window's default background with a transparent one, so only the inflated
        // layout is drawn. The assertions assume onCreateDialog has already produced the dialog.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
