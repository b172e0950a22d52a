package com.app.maskparty.ui.adapter

import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list of tags; the item layout's root is a TextView that shows the item's toString().
 */
class CommonTagAdapter<T>(data: List<T>, @LayoutRes layoutRes: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutRes, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: T) {
        (holder.itemView as TextView).text = item.toString()
    }
}
