/*
 * Binds each say-hi entry to its row in a load-more list. When the entry has a to_user, tapping
 * the row opens that user's home page.
 */
package com.app.maskparty.ui.adapter

import androidx.databinding.DataBindingUtil
import com.app.maskparty.R
import com.app.maskparty.databinding.ItemSayHiBinding
import com.app.maskparty.entity.SayHiUserItemEntity
import com.app.maskparty.ui.UserHomeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SayHiListAdapter :
    BaseQuickAdapter<SayHiUserItemEntity, BaseViewHolder>(R.layout.item_say_hi, null), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SayHiUserItemEntity) {
        val binding: ItemSayHiBinding = DataBindingUtil.bind(holder.itemView)!!
        binding.executePendingBindings()
        // A row with no to_user gets its own model and no click listener from this bind.
        if (item.to_user == null) {
            binding.model = item
            // Holders are reused, so a listener left from an earlier row with a to_user must be
            // cleared here.
            holder.itemView.setOnClickListener(null)
            return
        }
        binding.model = item
        holder.itemView.setOnClickListener {
            // to_user is read again when the click happens, not captured at bind time.
            UserHomeActivity.startActivity(context, item.to_user!!.userId())
        }
    }
}
