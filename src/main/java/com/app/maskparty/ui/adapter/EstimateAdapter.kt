/*
 * Lists users with a star rating each. The rating is either a read-only display in half steps or
 * an editable input whose changes are written back into the item's score.
 */
package com.app.maskparty.ui.adapter

import androidx.databinding.DataBindingUtil
import com.app.maskparty.R
import com.app.maskparty.databinding.ItemEstimateUserBinding
import com.app.maskparty.entity.EstimateItemEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EstimateAdapter : BaseQuickAdapter<EstimateItemEntity, BaseViewHolder> {
    companion object {
        /**
         * Only sizeBig changes anything at bind time, raising the name to 16sp; any other value
         * keeps the layout's own text size.
         */
        const val sizeBig = 1
        const val sizeSmall = 2
    }

    var isIndicator: Boolean = false
    var size: Int = 1

    constructor(
        data: MutableList<EstimateItemEntity>,
        size: Int = sizeBig,
        isIndicator: Boolean = false,
    ) : super(R.layout.item_estimate_user, data) {
        this.size = size
        this.isIndicator = isIndicator
    }

    override fun convert(holder: BaseViewHolder, item: EstimateItemEntity) {
        val binding = DataBindingUtil.bind<ItemEstimateUserBinding>(holder.itemView)!!
        if (size == sizeBig) {
            binding.name.textSize = 16f
        }
        binding.ratingBar.setIsIndicator(isIndicator)
        // In editable mode the rating moves in whole stars and each change is stored in
        // item.score, so the adapter's data holds what the user picked.
        if (!isIndicator) {
            binding.ratingBar.stepSize = 1f
            binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                item.score = rating
            }
        } else {
            binding.ratingBar.stepSize = 0.5f

        }
        binding.name.text = item.name
        binding.ratingBar.rating = item.score
    }
}
