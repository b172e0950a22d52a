/*
 * Lists blocked users with load-more support, letting each row unblock its user or open that
 * user's home page. Tapping delete sends the unblock request in the background with a progress
 * indicator. On success it removes the row and shows the empty layout once no rows remain.
 */
package com.app.maskparty.ui.adapter

import androidx.databinding.DataBindingUtil
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend
import com.app.maskparty.databinding.ItemMyLikeBinding
import com.app.maskparty.entity.SimpleUserItemEntity
import com.app.maskparty.ui.UserHomeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BlackListAdapter : BaseQuickAdapter<SimpleUserItemEntity, BaseViewHolder>(R.layout.item_my_like),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SimpleUserItemEntity) {
        val binding = DataBindingUtil.bind<ItemMyLikeBinding>(holder.itemView)!!
        binding.executePendingBindings()
        // Rows without a user return before the model and click listeners are set.
        if (item.user==null){
            return
        }
        binding.model = item.user
        binding.btnDelete.setOnClickListener {
            // showProgress is an extension declared inside ApiExtend
            with(ApiExtend) {
                Api.instance.unBlockUser(item.user!!.userId())
                    .doInBackground()
                    .showProgress(context)
                    .subscribe { result ->
                        if (result.isOk) {
                            // The position is read when the request succeeds, not at bind time,
                            // because earlier removals shift the positions of later rows.
                            removeAt(holder.adapterPosition)
                            if (itemCount==0){
                                setEmptyView(R.layout.layout_list_empty)
                            }
                        }
                    }
            }
        }
        binding.avatar.setOnClickListener {
            UserHomeActivity.startActivity(context, item.user!!.userId())
        }
    }

}
