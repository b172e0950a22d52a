/*
 * Renders chat messages in two layouts: a tip layout for custom items and a message layout for
 * every other item, with up-fetch support. The two-argument convert binds a row fully. It decides
 * whether to show the time by comparing the message with the previous one, mirrors the row for own
 * versus peer messages, then fills in text, image, video, location or a fallback. The payload
 * overload refreshes only the send status or read receipt on a message row that is already bound,
 * using the binding that the full convert created.
 */
package com.app.maskparty.ui.adapter

import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.app.maskparty.R
import com.app.maskparty.databinding.ItemMessageBinding
import com.app.maskparty.databinding.ItemMessageTipBinding
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.entity.V2TIMMessageWrapper
import com.app.maskparty.ui.AlbumPreviewActivity
import com.app.maskparty.ui.MapActivity
import com.app.maskparty.ui.UserHomeActivity
import com.app.maskparty.ui.VideoPlayerWithMessageActivity
import com.app.maskparty.utils.DateUtils
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.viewmodel.MessageViewModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.component.face.FaceManager
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil

/**
 * 会话Adapter
 */
class ConversationAdapter constructor(
    var viewModel: MessageViewModel,
    val showImRead: Boolean
) :
    BaseMultiItemQuickAdapter<V2TIMMessageWrapper, BaseViewHolder>(),
    UpFetchModule {

    //初始化的时候添加条目ItemType：普通消息和提示消息
    init {
        // Registers one layout per item type so that each wrapper's itemType selects its layout.
        addItemType(V2TIMMessageWrapper.TYPE_MESSAGE, R.layout.item_message)
        addItemType(V2TIMMessageWrapper.TYPE_CUSTOM, R.layout.item_message_tip)
    }

    override fun convert(holder: BaseViewHolder, item: V2TIMMessageWrapper) {
        // Several branches below set visibility or listeners only in some cases, so a reused
        // holder could otherwise keep values left over from a different message.
        holder.setIsRecyclable(false)//不复用条目布局
        var timeVisibility = View.VISIBLE
        // The first row always shows its time. Every later row asks the view model, passing this
        // message and the one before it, and uses the visibility constant it returns.
        if (holder.absoluteAdapterPosition > 0) {
            timeVisibility = viewModel.showDateTime(
                item.value,
                getItem(holder.absoluteAdapterPosition - 1).value
            )
        }
        if (item.itemType == V2TIMMessageWrapper.TYPE_CUSTOM) {
            val itemBinding = DataBindingUtil.bind<ItemMessageTipBinding>(holder.itemView)!!
            itemBinding.model = item.value
            itemBinding.executePendingBindings()
            // Only custom items described as "notify" show their data bytes decoded as a string.
            // Any other custom item shows a fixed "not supported" text.
            if (item.value.customElem.description == "notify") {
                itemBinding.customMessage.text = String(item.value.customElem.data)
            } else {
                itemBinding.customMessage.text = "暂不支持该消息"
            }
            return
        }

        //系统/聊天
        val itemBinding = DataBindingUtil.bind<ItemMessageBinding>(holder.itemView)!!
        itemBinding.executePendingBindings()
        // Own messages lay out left-to-right and peer messages right-to-left, which swaps the
        // avatar and bubble sides. The read text is set even when showImRead leaves it hidden.
        if (item.value.isSelf) {//自己发送的消息 左右切换
            itemBinding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
            itemBinding.avatar.setOnClickListener(null)
            if (showImRead) {
                itemBinding.tvMsgState.visibility = View.VISIBLE
            }
            itemBinding.tvMsgState.text = if (item.value.isPeerRead) "已读" else "未读"
        } else {
            itemBinding.tvMsgState.visibility = View.GONE
            itemBinding.root.layoutDirection = View.LAYOUT_DIRECTION_RTL
            //点击头像进入用户主页
            if (!item.value.userID.startsWith("admin")) {
                itemBinding.avatar.setOnClickListener {
                    UserHomeActivity.startActivity(context, item.value.userID)
                }
            }
        }
        // Absolute LEFT gravity keeps the text left-aligned even in right-to-left rows.
        itemBinding.textMessage.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL

        itemBinding.time.text = DateUtils.parseMessageTime(item.value.timestamp)
        itemBinding.time.visibility = timeVisibility
        Glide.with(context)
            .load(item.value.faceUrl)
            .circleCrop()
            .placeholder(R.drawable.ic_def_round_image)
            .into(itemBinding.avatar)

        //处理视频消息
        itemBinding.ivPlayVideo.visibility = View.GONE
        itemBinding.tvVideoDuration.visibility = View.GONE

        // 处理消息内容
        if (item.value.elemType == 1) {
            itemBinding.textMessage.visibility = View.VISIBLE
            itemBinding.imageMessage.visibility = View.GONE
            //处理含有表情的文字消息
            FaceManager.handlerEmojiText(
                itemBinding.textMessage,
                item.value.textElem.text,
                false
            )
        } else if (item.value.elemType == 3) {
            itemBinding.imageMessage.visibility = View.VISIBLE
            itemBinding.textMessage.visibility = View.GONE
            // The thumbnail comes from index 2 of imageList, so it needs at least three entries.
            // With fewer entries, no image is loaded.
            if (item.value.imageElem.imageList.size > 0 && item.value.imageElem.imageList.size > 2) {
                Glide.with(context)
                    .load(item.value.imageElem.imageList[2].url)
                    .placeholder(R.drawable.ic_def_pic_4_3)
                    .centerCrop()
                    .into(itemBinding.imageMessage)
            }

            itemBinding.imageMessage.setOnClickListener {
                // The preview uses index 1, so it needs at least two entries. It opens a one-item
                // album at position 0.
                if (item.value.imageElem.imageList.size > 0 && item.value.imageElem.imageList.size > 1) {
                    try {
                        val mImagePath: String = item.value.imageElem.imageList[1].url
                        AlbumPreviewActivity.startActivity(
                            context,
                            listOf(AlbumEntity(url = mImagePath)),
                            0,
                            AlbumPreviewActivity.MODE_PUBLIC
                        )
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (item.value.elemType == 5) {
            itemBinding.imageMessage.visibility = View.VISIBLE
            itemBinding.textMessage.visibility = View.GONE
            itemBinding.ivPlayVideo.visibility = View.VISIBLE
            itemBinding.tvVideoDuration.visibility = View.VISIBLE

            //视频时长，单位为秒
            itemBinding.tvVideoDuration.text =
                DateTimeUtil.formatSecondsTo00(item.value.videoElem.duration)
            //获取视频封面图
            item.value.videoElem.getSnapshotUrl(object : V2TIMValueCallback<String> {
                // The snapshot URL arrives asynchronously, and the video URL is requested only
                // after it succeeds. The play button therefore gets a click handler only when both
                // lookups succeed.
                override fun onSuccess(path: String?) {
                    Glide.with(context)
                        .load(path)
                        .placeholder(R.drawable.ic_def_pic_4_3)
                        .centerCrop()
                        .into(itemBinding.imageMessage)
                    item.value.videoElem.getVideoUrl(object : V2TIMValueCallback<String> {
                        override fun onSuccess(videoPath: String?) {
                            itemBinding.ivPlayVideo.setOnClickListener {
                                // Both URLs are checked again at click time, because either
                                // callback may deliver null or empty.
                                if (!videoPath.isNullOrEmpty() && !path.isNullOrEmpty()) {
                                    VideoPlayerWithMessageActivity.startActivity(context,videoPath,path)
                                }
                            }
                        }

                        // If the video URL cannot be fetched, the play button stays without a
                        // click handler.
                        override fun onError(code: Int, desc: String?) {

                        }
                    })
                }

                override fun onError(code: Int, desc: String?) {
                    // The string template turns a null description into the text "null".
                    ToastUtils.show("$desc")
                }
            })
        } else if (item.value.elemType == 7) {
            itemBinding.textMessage.visibility = View.VISIBLE
            itemBinding.rlLocation.visibility = View.VISIBLE
            itemBinding.tvLocation.visibility = View.VISIBLE
            itemBinding.tvLocationSub.visibility = View.VISIBLE
            itemBinding.itemMap.visibility = View.VISIBLE
            // The description is split on "&". For example, "Park&Main St 1" gives the title
            // "Park" and the subtitle "Main St 1", and any third part is ignored. Without "&",
            // both lines show the whole description.
            val descParts = item.value.locationElem.desc.split("&")
            if (descParts.size > 1) {
                itemBinding.tvLocation.text = descParts[0]
                itemBinding.tvLocationSub.text = descParts[1]
            } else {
                itemBinding.tvLocation.text = item.value.locationElem.desc
                itemBinding.tvLocationSub.text = item.value.locationElem.desc
            }
            // The static map request puts longitude before latitude and asks for zoom 17 at
            // 800*600.
            val mapUrl =
                "https://restapi.amap.com/v3/staticmap?location=" + item.value.locationElem.longitude + "," + item.value.locationElem.latitude + "&zoom=17&size=800*600&key=YOUR_AMAP_KEY"
            Glide.with(context).load(mapUrl).placeholder(R.mipmap.map_defult)
                .into(itemBinding.itemMap)

            // The map screen receives the text currently displayed plus the raw coordinates.
            itemBinding.rlLocation.setOnClickListener {
                MapActivity.launch(
                    context,
                    itemBinding.tvLocation.text.toString(),
                    itemBinding.tvLocationSub.text.toString(),
                    item.value.locationElem.longitude,
                    item.value.locationElem.latitude
                )
            }

        } else {
            // Types not handled above fall back to a fixed placeholder text.
            itemBinding.textMessage.visibility = View.VISIBLE
            itemBinding.textMessage.text = "[暂不支持的消息类型]"
        }
        // A long press copies whatever textMessage shows, including the fallback text, to the
        // clipboard.
        itemBinding.textMessage.setOnLongClickListener {
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.text = itemBinding.textMessage.text
            ToastUtils.show("已复制")
            true
        }
    }


    /**
     * Empty payloads do nothing here, and custom tip rows are skipped. findBinding needs a binding
     * that the full convert created, and the !! throws if there is none.
     */
    override fun convert(holder: BaseViewHolder, item: V2TIMMessageWrapper, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (item.itemType == V2TIMMessageWrapper.TYPE_CUSTOM) {
                return
            }
            val itemBinding = DataBindingUtil.findBinding<ItemMessageBinding>(holder.itemView)!!
            itemBinding.executePendingBindings()
            // When both keys are present, "status" wins and the receipt is ignored.
            if (payloads.contains("status")) {
                // Status values other than sending, success or failure leave both indicators as
                // they were.
                when (item.value.status) {
                    V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> {
                        //正在发送
                        itemBinding.sendingProgress.visibility = View.VISIBLE
                        itemBinding.ivSendError.visibility = View.GONE
                    }
                    V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC -> {
                        //发送成功
                        itemBinding.sendingProgress.visibility = View.GONE
                        itemBinding.ivSendError.visibility = View.GONE
                    }
                    V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> {
                        //发送失败
                        itemBinding.sendingProgress.visibility = View.GONE
                        itemBinding.ivSendError.visibility = View.VISIBLE
                    }
                }
            } else if (payloads.contains("receipt")) {
                // Only the text changes, so the state view stays hidden if showImRead kept it
                // hidden.
                holder.getView<TextView>(R.id.tvMsgState).text = "已读"
            }
        }

    }
}
