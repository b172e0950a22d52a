/*
 * Shows a load-more list of users, each row bound to the item's user. Tapping the avatar opens
 * that user's home page. When hasOption is true, the delete button sends a like request for that
 * user. The row is dropped only after the response reports success, and an empty-state layout
 * takes over once no rows remain.
 */
package com.app.maskparty.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.databinding.ItemMyLikeBinding
import com.app.maskparty.entity.SimpleUserItemEntity
import com.app.maskparty.ui.UserHomeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyLikeListAdapter(private var hasOption: Boolean = true) :
    BaseQuickAdapter<SimpleUserItemEntity, BaseViewHolder>(R.layout.item_my_like, null), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SimpleUserItemEntity) {
        val binding: ItemMyLikeBinding = DataBindingUtil.bind(holder.itemView)!!
        binding.model = item.user
        // Cleared first, so a row without a user keeps no earlier row's listeners.
        binding.btnDelete.setOnClickListener(null)
        binding.avatar.setOnClickListener(null)
        // hasOption is fixed for the adapter's lifetime, so every row takes the same branch and
        // the hidden button never gets a listener.
        if (!hasOption){
            binding.btnDelete.visibility = View.GONE
        }else if (item.user != null){
            binding.btnDelete.setOnClickListener {
                // The request carries the row's user id, and the subscribe block runs only when a
                // response arrives, so the row stays until then.
                Api.instance.like(item.user!!.userId()).doInBackground()
                    .showProgress(context)
                    .subscribe {
                        if (it.isOk){
                            // The position is read when the response arrives, not at bind time, so
                            // rows removed meanwhile do not point this removal at the wrong item.
                            removeAt(holder.adapterPosition)
                            // This is checked right after the removal, so deleting the final row
                            // is what brings up the empty layout.
                            if (itemCount == 0){
                                setEmptyView(R.layout.layout_list_empty)
                            }
                        }
                    }
            }
        }
        item.user?.apply {
            binding.avatar.setOnClickListener {
                UserHomeActivity.startActivity(context,userId())
            }
        }

    }
}
