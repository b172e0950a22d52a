/*
 * Shows an album grid whose covers Glide loads center-cropped with 10dp rounded corners. Items
 * with url_type 5 are also blurred. The adapter registers itself as the item click listener, so
 * tapping a cell opens AlbumPreviewActivity with the full list, the tapped position and the
 * adapter's mode.
 */
package com.app.maskparty.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.app.maskparty.R
import com.app.maskparty.databinding.ItemUserAlbumViewBinding
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.ui.AlbumPreviewActivity
import com.app.maskparty.utils.UIUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.BlurTransformation

class UserAlbumGridAdapter(data: MutableList<AlbumEntity>, var mode: Int = AlbumPreviewActivity.MODE_PRIVATE) :
    BaseQuickAdapter<AlbumEntity, BaseViewHolder>(R.layout.item_user_album_view, data), OnItemClickListener {

    init {
        // All cell taps are routed to onItemClick.
        setOnItemClickListener(this)
    }

    override fun convert(holder: BaseViewHolder, item: AlbumEntity) {
        val binding: ItemUserAlbumViewBinding = DataBindingUtil.bind(holder.itemView)!!
        // Holders are reused, so these overlays are hidden before the model is bound on every
        // bind.
        binding.btnPlay.visibility = View.GONE
        binding.tip.visibility = View.GONE
        binding.hot.visibility = View.GONE
        binding.model = item
        // url_type 5 is the value PhotoUploadAdapter gives a video confirmed as
        // burn-after-reading. Such covers get BlurTransformation with radius 200 on top of the
        // crop and rounded corners.
        if (item.url_type == 5) {
            Glide.with(context).load(item.cover_img).placeholder(R.drawable.ic_def_rect_image)
                .error(R.drawable.ic_def_image_error)
                .transform(CenterCrop(), RoundedCorners(UIUtils.dp2px(context, 10f)), BlurTransformation(200))
                .into(binding.image)
        } else {
            // All other types show the unblurred cover, with the same placeholder and error
            // images.
            Glide.with(context).load(item.cover_img).placeholder(R.drawable.ic_def_rect_image)
                .error(R.drawable.ic_def_image_error)
                .transform(CenterCrop(), RoundedCorners(UIUtils.dp2px(context, 10f))).into(binding.image)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The unfiltered data is passed, so position indexes the same list the preview receives.
        AlbumPreviewActivity.startActivity(
            view.context,
            data,
            position,
            mode
        )
    }
}
