/*
 * Shows map POI search results, with a check mark on the row whose position matches
 * selectedPosition.
 */
package com.app.maskparty.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.amap.api.services.core.PoiItem
import com.app.maskparty.R
import com.app.maskparty.databinding.ItemLocationResultBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LocationResultAdapter : BaseQuickAdapter<PoiItem, BaseViewHolder> {

    /**
     * Starts at 0, so the first result is checked. A change shows only on rows that are bound
     * again afterwards.
     */
    var selectedPosition = 0

    constructor() : super(R.layout.item_location_result)

    override fun convert(holder: BaseViewHolder, item: PoiItem) {
        var binding = DataBindingUtil.bind<ItemLocationResultBinding>(holder.itemView)!!
        binding.textTitle.text = item.title
        // City, district and snippet are joined with no separator between them.
        binding.textTitleSub.text = item.cityName + item.adName + item.snippet
        if (selectedPosition == holder.absoluteAdapterPosition) {
            binding.imageCheck.visibility = View.VISIBLE
        } else {
            binding.imageCheck.visibility = View.GONE
        }
        // The subtitle is hidden only when the first row's poiId is "regeo".
        binding.textTitleSub.visibility = if (holder.absoluteAdapterPosition == 0 && item.poiId == "regeo") {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
}
