/*
 * Shows a notification's image in a fully expanded bottom sheet; tapping the image closes the
 * sheet and, if a url is set, opens it in WebActivity. The NotifyEntity comes from the arguments
 * bundle written by newInstance. onCreateDialog builds the sheet and finds the ImageView, onStart
 * loads the image from the JSON content, and onDestroy confirms the notification through Api and
 * records it in SharedPrefs.
 */
package com.app.maskparty.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiResult
import com.app.maskparty.entity.NotifyEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.WebActivity
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONObject

class TipImageBottomDialog : BottomSheetDialogFragment() {

    /**
     * Throws if the "notify" argument is absent, so instances must come from newInstance.
     */
    private val notify: NotifyEntity by lazy { requireArguments().getParcelable("notify")!! }
    private lateinit var imageView: ImageView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setContentView(R.layout.dialog_tip_image)
        // Opening expanded and skipping the collapsed state makes a downward drag hide the sheet
        // rather than stop it half open.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.skipCollapsed = true
        imageView = dialog.findViewById<ImageView>(R.id.image)!!
        return dialog
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog!!
        val window = dialog.window!!
        // Clears the sheet container's default background so only the layout's own drawing shows.
        window.findViewById<View>(R.id.design_bottom_sheet)
            .setBackgroundResource(android.R.color.transparent)

        // Malformed content JSON throws and is swallowed here, leaving the image blank and without
        // a click handler.
        try {
            val content = JSONObject(notify.content ?: "{}")
            Glide.with(requireActivity()).load(content.optString("image"))
                .into(imageView)

            imageView.setOnClickListener {
                dialog.dismiss()
                if (notify.url.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                WebActivity.openUrl(requireContext(), notify.url ?: "", "...")
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The request is disposed when the host activity is destroyed; a null notify.id throws
        // here.
        Api.instance.confirmNotify(notify.id!!).doInBackground()
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe { _: ApiResult<Any> -> }

        // Appends ",userId-notifyId", e.g. ",7-42" for user 7 and notification 42.
        SharedPrefs.instance.notifyList += ",${UserEntity.instance.id}-${notify.id}"
    }

    companion object {
        fun newInstance(entity: NotifyEntity): TipImageBottomDialog {
            val args = Bundle()
            args.putParcelable("notify", entity)
            val fragment = TipImageBottomDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
