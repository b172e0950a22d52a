/*
 * Prompts the user to go to verification. The close button only dismisses, while the next button
 * opens VerifyCenterActivity and then dismisses. It follows the same pattern as the other dialog
 * fragments here: it inflates in onCreateDialog and clears the window background in onStart.
 * newInstance passes an empty arguments Bundle.
 */
package com.app.maskparty.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.app.maskparty.R
import com.app.maskparty.databinding.DialogCharmGirlVerifyBinding
import com.app.maskparty.ui.VerifyCenterActivity

class GirlVerifyDialog : DialogFragment() {

    private lateinit var binding: DialogCharmGirlVerifyBinding

    companion object {
        fun newInstance(): GirlVerifyDialog {
            val args = Bundle()
            val dialog = GirlVerifyDialog()
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_charm_girl_verify,
            null,
            false
        )
        dialog.setContentView(binding.root)
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        binding.onNext.setOnClickListener {
            startActivity(Intent(requireContext(), VerifyCenterActivity::class.java))
            dismiss()
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
