/*
 * Shows a dialog whose content comes from a data-binding layout inflated in onCreateDialog. The
 * close button only dismisses it. The onNext button, wired in onStart, runs the stored callback
 * and then dismisses.
 */
package com.app.maskparty.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.app.maskparty.R
import com.app.maskparty.databinding.DialogRealVerifyBinding

class RealVerifyDialog : DialogFragment() {

    companion object {

        /**
         * Creates a new instance of this dialog with empty arguments.
         */
        fun newInstance(): RealVerifyDialog {
            val fragment = RealVerifyDialog()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Must be set, normally through setOnConfirmListener, before onNext is tapped, because reading
     * it while unset throws UninitializedPropertyAccessException.
     */
    lateinit var listener: () -> Unit
    private lateinit var binding: DialogRealVerifyBinding


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_real_verify, null, false)
        dialog.setContentView(binding.root)

        binding.btnClose.setOnClickListener { dismiss() }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // The lookup goes through the dialog rather than the binding, which works because
        // onCreateDialog already made binding.root the content view.
        dialog!!.findViewById<Button>(R.id.onNext).setOnClickListener {
            listener()
            dismiss()
        }
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        this.listener = listener
    }
}
