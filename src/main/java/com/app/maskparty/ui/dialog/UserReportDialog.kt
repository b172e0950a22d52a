/*
 * Shows a bottom sheet with actions on one user: open their home page, block them through the API,
 * or open a feedback screen to report them. newInstance stores the user id and a flag in the
 * fragment arguments, and lazy properties read them back. When the dialog is built, the flag
 * reveals the view button and its divider. Click handlers for view, block and report are attached
 * in onStart, after the sheet background is cleared, and each action dismisses the dialog.
 */
package com.app.maskparty.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.ui.FeedBackActivity
import com.app.maskparty.ui.UserHomeActivity
import com.app.maskparty.utils.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class UserReportDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(userId: String, showView: Boolean = false): UserReportDialog {
            val args = Bundle().apply {
                putString("userId", userId)
                putBoolean("showView", showView)
            }
            val fragment = UserReportDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Throws if the "userId" argument is missing, so instances should come from newInstance.
     */
    val userId: String by lazy { requireArguments().getString("userId")!! }
    /**
     * Reads as false when the argument is absent.
     */
    val showView: Boolean by lazy { requireArguments().getBoolean("showView") }

    override fun getTheme(): Int = R.style.bottomSheetDialogStyle

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.dialog_user_report)
        dialog.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }
        if(showView){
            dialog.findViewById<View>(R.id.btn_view).visibility=View.VISIBLE
            dialog.findViewById<View>(R.id.divider1).visibility=View.VISIBLE
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // design_bottom_sheet is the Material sheet container; a transparent background leaves
        // only the layout's own background drawn.
        dialog!!.window!!.findViewById<View>(R.id.design_bottom_sheet)
            .setBackgroundResource(android.R.color.transparent)

        // Set even when btn_view is hidden, so the listener is in place whenever showView reveals
        // it.
        dialog!!.findViewById<View>(R.id.btn_view).setOnClickListener {
            UserHomeActivity.startActivity(requireContext(), userId)
            dismiss()
        }
        dialog!!.findViewById<View>(R.id.btn_black).setOnClickListener {
            // Disposed automatically when the host activity is destroyed
            (Api.instance.blockUser(userId)
                .doInBackground()
                .showProgress(requireActivity()))
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // Reached only when blockUser emits a result; the sheet closes only after the
                    // block request succeeds.
                    ToastUtils.show("已拉黑")
                    dismiss()
                }
        }
        dialog!!.findViewById<View>(R.id.btn_report).setOnClickListener {
            dismiss()
            startActivity(Intent(requireContext(),FeedBackActivity::class.java).apply {
                // These extras tell FeedBackActivity which user is reported and that it was opened
                // from this report flow.
                putExtra("reportUserId",userId)
                putExtra("from","report")
            })
        }

    }

}
