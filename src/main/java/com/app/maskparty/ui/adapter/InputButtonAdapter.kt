/*
 * Shows input action buttons, each with an icon and a title, and reports a tap as the tapped
 * entity's type code to a single listener.
 */
package com.app.maskparty.ui.adapter

import com.app.maskparty.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InputButtonAdapter : BaseQuickAdapter<InputButtonAdapter.InputButtonEntity, BaseViewHolder> {

    /**
     * While this is null, taps on the buttons do nothing.
     */
    private var onActionClickListener: OnActionClickListener? = null

    constructor() : super(R.layout.item_input_button) {
        setOnItemClickListener { _, _, position ->
            onActionClickListener?.onClick(getItem(position).type)
        }
    }

    override fun convert(holder: BaseViewHolder, item: InputButtonEntity) {
        holder.setImageResource(R.id.image, item.resId)
        holder.setText(R.id.title, item.title)
    }

    interface OnActionClickListener {
        fun onClick(type: Int)
    }

    /**
     * type is the value handed to the listener on a tap and is compared against the companion
     * constants below.
     */
    data class InputButtonEntity(
        val type: Int,
        val resId: Int,
        val title: String,
    ) {
        companion object {
            /**
             * 显示相册
             */
            const val PHOTO = 1

            /**
             * 调用相机
             */
            const val CAMERA = 2

            /**
             * 发送位置
             */
            const val LOCATION = 3
        }
    }
}
