/*
 * Shows a notification's image in a centred dialog that back press or an outside touch can close;
 * tapping the image closes it and, if a url is set, opens it in WebActivity. Unlike the
 * bottom-sheet variant, the image and its click handler are set up once in onCreateDialog through
 * data binding, while onStart only makes the window background transparent. onDestroy confirms the
 * notification through Api and appends it to SharedPrefs.notifyList.
 */
package com.app.maskparty.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiResult
import com.app.maskparty.databinding.DialogTipCenterBinding
import com.app.maskparty.entity.NotifyEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.WebActivity
import com.bumptech.glide.Glide
import org.json.JSONObject

class TipImageCenterDialog : DialogFragment() {

    private val notify: NotifyEntity by lazy { requireArguments().getParcelable("notify")!! }
    private lateinit var binding: DialogTipCenterBinding

    /**
     * Drives cancel, outside-touch and key handling together; true lets the dialog be dismissed
     * normally.
     */
    private val cancelable = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.dialog_tip_center)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        // Returns false while cancelable is true, so key events are not consumed and back still
        // closes the dialog.
        dialog.setOnKeyListener { _, _, _ -> !cancelable }

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_tip_center, null, false
        )
        // The binding root replaces the content set above, so binding.image is the view actually
        // on screen.
        dialog.setContentView(binding.root)

        // A null content becomes an empty JSON object; malformed JSON throws and is ignored,
        // leaving no image or click handler.
        try {
            val content = JSONObject(notify.content ?: "{}")
            Glide.with(requireActivity()).load(content.optString("image"))
                .into(binding.image)

            binding.image.setOnClickListener {
                // Dismissing first closes the dialog even when there is no url to open.
                dialog.dismiss()
                if (notify.url.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                WebActivity.openUrl(requireContext(), notify.url ?: "", "...")
            }
        } catch (ignored: Exception) {
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog!!
        val window = dialog.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Tied to the activity's ON_DESTROY, so the request is disposed when the activity goes
        // away; needs a non-null notify.id.
        Api.instance.confirmNotify(notify.id!!).doInBackground()
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe { _: ApiResult<Any> -> }

        SharedPrefs.instance.notifyList += ",${UserEntity.instance.id}-${notify.id}"
    }

    companion object {
        /**
         * Stores the entity under "notify", the key the lazy notify property reads.
         */
        fun newInstance(entity: NotifyEntity): TipImageCenterDialog {
            val args = Bundle()
            args.putParcelable("notify", entity)
            val fragment = TipImageCenterDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
