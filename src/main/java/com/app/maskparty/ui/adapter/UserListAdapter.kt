/*
 * Binds each UserEntity row in a paged user list. It rebuilds the tag chips in the flex layout,
 * pushes the entity and the isRich flag into the data-bound layout, fills a nested album adapter
 * from the viewModel's parsed media, and colours the online status. LoadMoreModule adds the
 * library's load-more support to the adapter.
 */
package com.app.maskparty.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.app.maskparty.R
import com.app.maskparty.databinding.ItemUserBinding
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.viewmodel.UserViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * viewModel is used only to turn an item's videos and images into album entries. isRich is copied
 * onto every bound row.
 */
class UserListAdapter(var viewModel: UserViewModel, var isRich: Boolean) :
    BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.item_user, null), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: UserEntity) {
        // Binds to the recycled row view. The next line is needed because a recycled row still
        // holds the previous item's tag views.
        val binding = DataBindingUtil.bind<ItemUserBinding>(holder.itemView)!!
        binding.flexLayout.removeAllViews()

        // The gender read from tags carries across loop iterations, so it only affects an age tag
        // that comes after a gender tag. With a gender tag followed by an age tag, the icon
        // follows the tag. With the age tag first, gender is still 0 there, and the icon depends
        // on item.gender alone.
        var gender = 0
        item.tags.forEach {
            val tagView = LayoutInflater.from(context).inflate(
                R.layout.layout_tag_radius,
                binding.flexLayout,
                false
            ) as TextView
            tagView.text = it
            gender = when (it) {
                "男" -> 1
                "女" -> 2
                else -> gender
            }
            // The age tag carries the gender icon
            if (it.contains("岁")) {
                if (item.gender == 2 || gender == 2) {
                    tagView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_gender_female,
                        0,
                        0,
                        0
                    )
                } else {
                    tagView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_gender_male,
                        0,
                        0,
                        0
                    )
                }
            } else {
                tagView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            // Gender tags only select the icon and are not shown themselves
            if (it != "男" && it != "女") {
                binding.flexLayout.addView(tagView)
            }
        }

        binding.model = item
        binding.isRich = isRich
        binding.executePendingBindings()
        // A new album adapter is created on every bind, so each row shows only its own item's
        // media.
        binding.albumList.adapter = UserAlbumListAdapter().apply {
            setNewInstance(viewModel.parseImages(item.videos, item.images))
        }
        // This is an exact string match. Any other value of last_seen_on_f gets the grey colour.
        if (item.last_seen_on_f == "在线") {
            binding.onlineStatus.setTextColor(Color.parseColor("#5FCB8C"))
        } else {
            binding.onlineStatus.setTextColor(Color.parseColor("#999999"))
        }
    }
}
