/*
 * Shows a strip of small thumbnails from pairs of values. The first value is the image source,
 * loaded center-cropped with rounded corners, and the second decides whether the play icon
 * appears.
 */
package com.app.maskparty.ui.adapter

import android.view.View
import android.widget.ImageView
import com.app.maskparty.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class UserAlbumListAdapter :
    BaseQuickAdapter<Pair<String, Boolean>, BaseViewHolder>(R.layout.item_album_small, null) {
    override fun convert(holder: BaseViewHolder, item: Pair<String, Boolean>) {
        val image: ImageView = holder.getView(R.id.image_view)
        val btnPlay: ImageView = holder.getView(R.id.btn_play)

        Glide.with(context).load(item.first).placeholder(R.drawable.ic_def_rect_image)
            .transform(CenterCrop(), RoundedCorners(5)).into(image)
        // The icon's visibility is set on every bind, so a reused holder never keeps the state of
        // an earlier item.
        btnPlay.visibility = if (item.second) View.VISIBLE else View.GONE
    }
}
