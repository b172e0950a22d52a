/*
 * Presents the users of a Notify parcelable passed through arguments, with a greeting button.
 * onViewCreated fills the title texts and the adapter from that model, collects the user ids, and
 * wires two buttons. Each button calls the sayHi API with a NotifyReq: the greeting button sends
 * true and close sends false. The dialog is non-cancelable unless the arguments hold "cancelable"
 * true, which newInstance never sets. SayHiAdapter binds each user row with avatar, VIP badge,
 * name and a birthday·city line, and opens the user's home page on tap.
 */
package com.app.maskparty.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.databinding.DialogSayHiBinding
import com.app.maskparty.databinding.ItemSayHiListBinding
import com.app.maskparty.entity.Notify
import com.app.maskparty.entity.NotifyReq
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.ui.UserHomeActivity
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.utils.UIUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SayHiDialog : DialogFragment() {

    companion object {

        /**
         * Creates a new instance of this dialog for the given notification.
         */
        fun newInstance(notify: Notify): SayHiDialog {
            val fragment = SayHiDialog()
            val args = Bundle()
            args.putParcelable("notify", notify)
            fragment.arguments = args

            return fragment
        }
    }
    private lateinit var binding: DialogSayHiBinding
    /**
     * Defaults to false when the key is absent, so back presses, outside touches and cancel are
     * all blocked.
     */
    private val cancelable: Boolean by lazy { requireArguments().getBoolean("cancelable", false) }
    private val model: Notify by lazy { requireArguments().getParcelable<Notify>("notify")!! }
    /**
     * Ids sent in both sayHi requests; the list stays empty when model.users is null.
     */
    private var userIds = arrayListOf<String>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_say_hi, container, true)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the dialog is created, so the no-title style and the Holo min-width theme
        // apply to it.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        dialog!!.setCancelable(cancelable)
        dialog!!.setCanceledOnTouchOutside(cancelable)
        // Returning true consumes every key event, including back, whenever cancelable is false.
        dialog!!.setOnKeyListener { _, _, _ ->
            !cancelable
        }

        model.users?.forEach { userIds.add(it.id) }

        val adapter = SayHiAdapter()
        binding.imageList.adapter = adapter

        binding.tvTitle.text = model.title
        binding.tvSubTitle.text = model.subTitle
        binding.tvSayHi.text = model.button

        adapter.setNewInstance(model.users)
        // Closing sends false and dismisses once the response or a failure arrives. Disposal is
        // tied to the activity, so the request outlives the dialog.
        binding.btnClose.setOnClickListener {
            Api.instance.sayHi(NotifyReq(false, userIds)).doInBackground()
                .autoDispose(requireActivity(), Lifecycle.Event.ON_DESTROY)
                .subscribe({ dismiss() }, { dismiss() })
        }

        // Unlike close, this dismisses at once without waiting for the response. A failure only
        // shows a toast with the error message, or a fixed fallback text when the message is null.
        binding.tvSayHi.setOnClickListener {
            Api.instance.sayHi(NotifyReq(true, userIds)).doInBackground()
                .autoDispose(requireActivity(), Lifecycle.Event.ON_DESTROY)
                .subscribe({ }, { ToastUtils.show(it.message ?: "打招呼失败") })
            dismiss()
        }
    }

    inner class SayHiAdapter : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.item_say_hi_list) {
        override fun convert(holder: BaseViewHolder, item: UserEntity) {
            // Binds the recycled item view on each call, and executePendingBindings flushes
            // pending binding work immediately.
            val binding = DataBindingUtil.bind<ItemSayHiListBinding>(holder.itemView)!!
            binding.executePendingBindings()

            Glide.with(context).load(item.avatar_url).placeholder(R.drawable.ic_def_rect_image)
                .error(R.drawable.ic_def_image_error)
                .transform(CenterCrop(), RoundedCorners(UIUtils.dp2px(context, 10f))).into(binding.image)
            binding.ivVip.visibility = if (!item.isVip()) View.GONE else View.VISIBLE

            binding.tvUserName.text = item.username
            // For example, birthday_f "25" with city_f "Paris" gives "25·Paris". An empty birthday
            // with a city gives "·Paris", and an empty city leaves just the birthday text.
            val info =
                if (!TextUtils.isEmpty(item.birthday_f)) {
                    item.birthday_f.orEmpty()
                } else ""

            binding.tvInfo.text = if (!TextUtils.isEmpty(item.city_f)) {
                info + "·" + item.city_f
            } else info

            // Opens the tapped user's home page by the user's id.
            holder.itemView.setOnClickListener { UserHomeActivity.startActivity(context, item.id) }
        }
    }
}
