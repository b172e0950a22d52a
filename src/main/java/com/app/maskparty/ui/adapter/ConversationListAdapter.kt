/*
 * Shows conversation rows in a message list with a load-more footer, binding each
 * ConversationEntity and the shared MessageViewModel into the row layout through data binding.
 * Tapping a row opens the chat screen. A long press on a non-admin row asks for confirmation,
 * deletes the conversation through the Tencent IM conversation manager, and removes the row once
 * the SDK reports success. The unread badge is set by setUnRead after the binding has run.
 */
package com.app.maskparty.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.app.maskparty.R
import com.app.maskparty.databinding.ItemConversationBinding
import com.app.maskparty.entity.ConversationEntity
import com.app.maskparty.ui.ConversationActivity
import com.app.maskparty.utils.DialogUtils
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.viewmodel.MessageViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

class ConversationListAdapter : BaseQuickAdapter<ConversationEntity, BaseViewHolder>, LoadMoreModule {

    /**
     * Every row's binding receives this view model alongside its item.
     */
    var viewModel: MessageViewModel

    constructor(viewModel: MessageViewModel) : super(R.layout.item_conversation) {
        this.viewModel = viewModel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType)
        // load-more footer view type
        if (viewType == BaseQuickAdapter.LOAD_MORE_VIEW) {
            val loadEndView = loadMoreModule.loadMoreView.getLoadEndView(baseViewHolder)
            val frameLayout: FrameLayout = loadEndView.findViewById(R.id.load_more_load_end_view)
            (frameLayout.getChildAt(0) as TextView).text = "没有更多消息了"
        }
        return baseViewHolder
    }

    override fun convert(holder: BaseViewHolder, item: ConversationEntity) {
        var binding = DataBindingUtil.bind<ItemConversationBinding>(holder.itemView)!!
        binding.setViewModel(viewModel)
        binding.setModel(item)
        // Flushes the bindings now, so the manual visibility and text changes below are applied on
        // top of the fresh values.
        binding.executePendingBindings()

        setUnRead(binding.unRead, item.unreadCount)

        holder.itemView.setOnClickListener {
            ConversationActivity.launch(context, item.userID, item.showName)
        }
        // IDs starting with "admin" get the verify badge, and the long-press handler below refuses
        // to delete them.
        if (item.userID.startsWith("admin")) {
            binding.ivVerify.visibility = View.VISIBLE
        } else {
            binding.ivVerify.visibility = View.GONE
        }
        holder.itemView.setOnLongClickListener {
            if (item.userID.startsWith("admin")) {
                return@setOnLongClickListener true
            }
            DialogUtils.show(context, "提示", "是否删除会话?", "否", "是", true) { di, i ->
                V2TIMManager.getConversationManager()
                    .deleteConversation(item.conversationID, object : V2TIMCallback {
                        override fun onSuccess() {
                            // The row is removed only after the SDK confirms the deletion. On
                            // error the list stays as it was and a toast says so.
                            remove(item)
                        }

                        override fun onError(code: Int, desc: String?) {
                            ToastUtils.show(desc ?: "删除失败")
                        }
                    })
            }
            // Returning true consumes the long press, so the tap listener does not also open the
            // conversation.
            return@setOnLongClickListener true
        }
    }

    /**
     * Zero hides the badge and counts up to 99 show as the number; from 100 up the text is capped,
     * so 150 shows "99+".
     */
    private fun setUnRead(textView: TextView, unReadCount: Int) {
        if (unReadCount == 0)
            textView.visibility = View.GONE
        else if (unReadCount < 100) {
            textView.visibility = View.VISIBLE
            textView.text = unReadCount.toString()
        } else {
            textView.visibility = View.VISIBLE
            textView.text = "99+"
        }
    }
}
