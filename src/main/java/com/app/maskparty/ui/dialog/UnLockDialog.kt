/*
 * Shows a dialog that unlocks either a user's WeChat contact or a chat with them. The user pays
 * with diamonds or with the daily VIP quota. newInstance packs the arguments, which the fields
 * below read lazily. onCreateDialog picks which unlock buttons show and wires them to unLockWechat
 * or buyTalkChance. Both methods send a "1"/"0" diamond flag to the API and tie the request to the
 * host activity's destruction. The dialog closes once a reply arrives, except when the WeChat
 * reply has code 2.
 */
package com.app.maskparty.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.constants.Action
import com.app.maskparty.databinding.DialogUnlockChatBinding
import com.app.maskparty.entity.Permission
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.startActivity
import com.app.maskparty.ui.ConversationActivity
import com.app.maskparty.ui.RechargeDiamondActivity
import com.app.maskparty.utils.ToastUtils

class UnLockDialog : DialogFragment() {

    companion object {

        /**
         * Every branch below tests only type == UNLOCK_WX, so any other value, not just
         * UNLOCK_CHAT, is handled as a chat unlock.
         */
        const val UNLOCK_WX = 0
        const val UNLOCK_CHAT = 1

        /**
         * The values go into the arguments Bundle rather than fields, so they come back when the
         * fragment is recreated. The keys must match the lazy readers below.
         */
        fun newInstance(
            user: UserEntity,
            type: Int = UNLOCK_WX,
            cancelable: Boolean = true,
            permission: Permission
        ): UnLockDialog {
            val bundle = Bundle()
            bundle.putParcelable("user", user)
            bundle.putInt("type", type)
            bundle.putParcelable("permission", permission)
            bundle.putBoolean("cancelable", cancelable)
            val dialog = UnLockDialog()
            dialog.arguments = bundle
            return dialog
        }

    }

    private lateinit var binding: DialogUnlockChatBinding

    val model by lazy {
        // The !! throws on first access if the dialog was built without these arguments.
        requireArguments().getParcelable<UserEntity>("user")!!
    }
    val permission by lazy {
        requireArguments().getParcelable<Permission>("permission")!!
    }

    val type by lazy {
        requireArguments().getInt("type")
    }
    /**
     * This falls back to true when the key is absent.
     */
    private val cancelable by lazy {
        requireArguments().getBoolean("cancelable", true)
    }

    /**
     * Only unLockWechat calls this. It is not kept in the arguments, so a recreated instance
     * starts with null and the WeChat value is then dropped.
     */
    var unLockListener: UnLockListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.dialog_unlock_chat)
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        // Swallow all key events (including back) when the dialog must not be cancelled
        dialog.setOnKeyListener { _, _, _ ->
            !cancelable
        }
        // The binding is inflated with no parent and then becomes the dialog's content, so the
        // views used below come from this binding.
        binding = DataBindingUtil.inflate<DialogUnlockChatBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_unlock_chat,
            null,
            false
        )

        dialog.setContentView(binding.root)

        // For a VIP with quota left, only the VIP button stays, otherwise only the diamond button.
        // For example, wx_total 3 and wx_remain 1 keeps the VIP button and shows "2/3" used. A
        // non-VIP keeps both buttons and the VIP tip.
        if (UserEntity.instance.isVip()) {
            binding.tvVipTip.visibility = View.GONE
            if (type == UNLOCK_WX) {
                if (permission.wx_remain > 0) {
                    binding.unlockNormal.visibility = View.GONE
                } else {
                    binding.unlockVip.visibility = View.GONE
                }
                binding.tvVipPermission.text =
                    "今日VIP特权已使用${permission.wx_total - permission.wx_remain}/${permission.wx_total}次"
            } else {
                if (permission.talk_remain > 0) {
                    binding.unlockNormal.visibility = View.GONE
                } else {
                    binding.unlockVip.visibility = View.GONE
                }
                binding.tvVipPermission.text =
                    "今日VIP特权已使用${permission.talk_total - permission.talk_remain}/${permission.talk_total}次"
            }
        } else {
            binding.tvVipPermission.visibility = View.GONE
        }

        binding.type = type

        // Prices are fixed here: 990 for WeChat and 220 for chat. A chat unlock also hides the
        // hidden_wx view.
        if (type == UNLOCK_WX) {
            binding.price = 990
        } else {
            binding.price = 220
            binding.hiddenWx.visibility = View.GONE
        }

        // When the dialog cannot be cancelled, closing it also finishes the host activity, since
        // it blocks back and outside taps.
        binding.btnClose.setOnClickListener {
            dismiss()
            if (!cancelable) {
                requireActivity().finish()
            }
        }
        binding.entity = model
        // This button always pays with diamonds.
        binding.unlockNormal.setOnClickListener {

            if (type == UNLOCK_WX) {
                unLockWechat(true)
            } else {
                buyTalkChance(true)
            }
        }
        // VIP status and quota are checked again on click. Only with quota left does it unlock for
        // free. Otherwise it opens the VIP recommendation dialog, placed by type, and closes
        // itself.
        binding.unlockVip.setOnClickListener {
            if (type == UNLOCK_WX) {
                if (UserEntity.instance.isVip() && permission.wx_remain > 0) {
                    unLockWechat()
                    return@setOnClickListener
                }
            } else {
                if (UserEntity.instance.isVip() && permission.talk_remain > 0) {
                    buyTalkChance()
                    return@setOnClickListener
                }
            }
            VipRecommendDialog.newInstance(if (type == UNLOCK_WX) VipRecommendDialog.POSITION_UNLOCK else VipRecommendDialog.POSITION_CHAT)
                .show(parentFragmentManager, "recharge-dialog")
            dismiss()
        }
        return dialog
    }

    /**
     * On success it broadcasts SEND_MESSAGE locally if a ConversationActivity is already in front.
     * Otherwise it opens one, passing an empty string when hidden_wx is null.
     */
    private fun buyTalkChance(useDiamond: Boolean = false) {
        Api.instance
            .buyTalkChance(model.userId(), if (useDiamond) "1" else "0")
            .doInBackground()
            .showProgress(requireContext())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe {
                if (it.isOk()) {
                    if (MaskApplication.currentActivity?.get() is ConversationActivity) {
                        LocalBroadcastManager.getInstance(requireContext())
                            .sendBroadcast(
                                Intent(
                                    Action.SEND_MESSAGE
                                )
                            )
                    } else {
                        ConversationActivity.launch(
                            requireActivity(),
                            model.userId(),
                            model.username,
                            model.hidden_wx ?: ""
                        )
                    }
                } else {
                    // A diamond failure opens the recharge screen whatever the server's error was.
                    // A quota failure shows the server message instead.
                    if (useDiamond) {
                        requireActivity().startActivity(RechargeDiamondActivity::class.java)
                    } else {
                        ToastUtils.show(it.meta.error_message)
                    }
                }
                // The dialog is closed after success and failure alike.
                dismiss()
            }
    }

    interface UnLockListener {
        fun unLock(result: String)
    }

    /**
     * Asks the server for the user's WeChat with the same diamond flag and hands the result to
     * unLockListener.
     */
    private fun unLockWechat(useDiamond: Boolean = false) {
        Api.instance
            .getWechat(model.userId(), if (useDiamond) "1" else "0")
            .doInBackground()
            .showProgress(requireContext())
            .to(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(requireActivity(), Lifecycle.Event.ON_DESTROY)
                )
            )
            .subscribe { it ->
                // Code 2 leaves the dialog open without any feedback
                if (it.meta.code == 2) return@subscribe
                if (it.isOk()) {
                    // The payload is read as a map. The listener is called only when the "wx"
                    // entry exists, and gets its string form.
                    val data = it.data as Map<*, *>
                    if (data["wx"] != null)
                        unLockListener?.unLock(data["wx"].toString())

                } else {
                    // Same failure handling as buyTalkChance: recharge for diamonds, otherwise a
                    // toast.
                    if (useDiamond) {
                        requireActivity().startActivity(RechargeDiamondActivity::class.java)
                    } else {
                        ToastUtils.show(it.meta.error_message)
                    }

                }
                dismiss()
            }
    }

    override fun onStart() {
        super.onStart()
        // The window background is made transparent so only the layout's own background shows. The
        // dialog exists by onStart, so the !! holds here.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
