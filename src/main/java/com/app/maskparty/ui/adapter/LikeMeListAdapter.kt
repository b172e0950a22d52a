/*
 * Lists the users who liked the current user and binds each item's from_user into the row. The
 * avatar opens that user's home page. The delete button calls the like API for that user in the
 * background with a progress dialog. On an OK response it removes the row and shows the empty
 * layout once no rows remain.
 */
package com.app.maskparty.ui.adapter

import android.view.View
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

class LikeMeListAdapter : BaseQuickAdapter<SimpleUserItemEntity, BaseViewHolder>(R.layout.item_my_like), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: SimpleUserItemEntity) {
        var binding = DataBindingUtil.bind<ItemMyLikeBinding>(holder.itemView)!!
        binding.setModel(item.from_user)
        binding.btnDelete.visibility = View.GONE
        // Listeners are attached only when from_user is present, so a row without a user has them
        // cleared here.
        binding.btnDelete.setOnClickListener(null)
        binding.avatar.setOnClickListener(null)
        if (item.from_user != null) {
            binding.btnDelete.setOnClickListener {
                with(ApiExtend) {
                    Api.instance.like(
                            item.from_user.userId()
                        ).doInBackground().showProgress(context)
                }.subscribe {
                    if (it.isOk()) {
                        // Uses the holder's position at response time rather than at bind time,
                        // since earlier rows may have been removed while the request was running.
                        removeAt(holder.adapterPosition)
                        // Once the last row is gone, the empty layout takes the list's place.
                        if (itemCount == 0) {
                            setEmptyView(R.layout.layout_list_empty)
                        }
                    }
                }
            }
            binding.avatar.setOnClickListener {
                UserHomeActivity.startActivity(context, item.from_user.userId())
            }
        }


    }

}
