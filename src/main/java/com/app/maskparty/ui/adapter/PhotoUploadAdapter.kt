/*
 * Keeps an editable grid of at most maxSelectCount image and video items, followed by an add tile
 * backed by defaultEmpty. Tapping the add tile opens ImagePickerDialog, and onPick inserts the
 * picked file just before the tile. Each pick and each removal is recorded in optionList and
 * reported through onAlbumChangeCallback. dealLastModel then drops the add tile once the grid is
 * full and restores one when there is room. In MODEL_PRIVATE a prompt follows each pick and can
 * turn the item into a burn-after-reading one by changing its url_type.
 */
package com.app.maskparty.ui.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.app.maskparty.R
import com.app.maskparty.databinding.ItemUploadPhotoBinding
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.ui.AlbumPreviewActivity
import com.app.maskparty.ui.dialog.ImagePickerDialog
import com.app.maskparty.utils.DialogUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.config.PictureMimeType
import java.util.Locale

class PhotoUploadAdapter(
    var maxSelectCount: Int = 9,
    var mode: Int = MODEL_PRIVATE,
    var mimeType: Int = PictureMimeType.ofAll()
) :
    BaseMultiItemQuickAdapter<AlbumEntity, BaseViewHolder>(null), ImagePickerDialog.OnPickerListener {

    interface OnAlbumChangeCallback {
        fun removeAlbum(entity: AlbumEntity)
        fun addAlbum(entity: AlbumEntity)
    }

    /**
     * Optional listener; when it is null, changes are still tracked in optionList.
     */
    var onAlbumChangeCallback: OnAlbumChangeCallback? = null

    /**
     * Entity behind the add tile; setNewInstance appends it and dealLastModel removes it.
     */
    var defaultEmpty = AlbumEntity()
    /**
     * Pending changes for the caller: new picks with state 1 and removed existing items with state
     * 2.
     */
    val optionList: MutableList<AlbumEntity> = ArrayList()

    init {
        addItemType(ITEM_TYPE_IMAGE, R.layout.item_upload_photo)
        addItemType(ITEM_TYPE_VIDEO, R.layout.item_upload_photo)
        addItemType(ITEM_TYPE_ADD, R.layout.item_upload_add)
        // The grid starts with only the add tile, so the picker can be opened before any data is
        // set.
        data.add(defaultEmpty)
    }

    override fun setNewInstance(list: MutableList<AlbumEntity>?) {
        list?.apply {
            // The add tile is appended to the caller's own list, and only when room remains. With
            // maxSelectCount 9, a list of 8 becomes 9 entries with the tile, while a list of 9
            // gets no tile.
            if(list.size < maxSelectCount){
                add(defaultEmpty)
            }
        }
        super.setNewInstance(list)
    }

    override fun convert(holder: BaseViewHolder, item: AlbumEntity) {
        if (holder.itemViewType == ITEM_TYPE_ADD) {
            holder.itemView.visibility = View.VISIBLE
            holder.itemView.setOnClickListener {
                showImagePicker()
            }
        } else if (holder.itemViewType == ITEM_TYPE_IMAGE || holder.itemViewType == ITEM_TYPE_VIDEO) {
            val binding: ItemUploadPhotoBinding = DataBindingUtil.bind(holder.itemView)!!
            binding.executePendingBindings()
            holder.itemView.visibility = View.VISIBLE
            if (holder.itemViewType == ITEM_TYPE_IMAGE)
                binding.ivPlay.visibility = View.GONE
            else
                binding.ivPlay.visibility = View.VISIBLE
            // Private items show the ivHot badge, and all others hide it, because holders are
            // reused.
            if (item.isPrivate()) {
                binding.ivHot.visibility = View.VISIBLE
            } else {
                binding.ivHot.visibility = View.GONE
            }
            Glide.with(context).load(item.url).centerCrop().into(binding.image)

            binding.btnRemove.setOnClickListener {
                // id -1 marks a local pick: it leaves the pending list (that very object, as every
                // pick has id -1). Other items are recorded as deletions.
                if (item.id != -1L) {
                    item.state = 2
                    optionList.add(item)
                } else optionList.removeAll { it === item }
                // The position is read at click time, so earlier removals in the grid are
                // accounted for.
                removeAt(holder.bindingAdapterPosition)
                onAlbumChangeCallback?.removeAlbum(item)
                dealLastModel()
            }
            holder.itemView.setOnClickListener {
                // Entries with id 0 are filtered out of the list handed to the preview, while the
                // start index is the holder's position in the full data.
                AlbumPreviewActivity.startActivity(context, data.filter { it.id != 0L }, holder.adapterPosition , AlbumPreviewActivity.MODE_PUBLIC)
            }
        }
    }

    private fun showImagePicker() {
        val dialog = ImagePickerDialog.newInstance(mimeType)
        dialog.setOnPickerListener(this)
        // The adapter's context must be a FragmentActivity for this cast to succeed.
        dialog.show((context as FragmentActivity).supportFragmentManager, "picker-dialog")
    }

    override fun onPick(paths: List<String>) {
        // Only the first path is used, and an empty result changes nothing.
        if (paths.isNotEmpty()) {
            val entity = AlbumEntity(url = paths.first(), id = -1L, cover_img = paths.first(), state = 1)
            // A path ending in "mp4", in any letter case, becomes a video with url_type 3, and
            // anything else becomes an image with url_type 0.
            if (paths.first().lowercase(Locale.getDefault()).endsWith("mp4")) {
                entity.url_type = 3
            } else
                entity.url_type = 0
            // The add tile is last whenever it can be tapped, so count − 1 inserts before it. For
            // example, 3 photos plus the tile give a count of 4, so i is 3 and the tile moves to
            // index 4.
            val i = getDefItemCount() - 1
            addData(i, entity)
            // The prompt asks whether the item should burn after reading. Its listener runs later,
            // after the code below has already run.
            if (mode == MODEL_PRIVATE) {
                DialogUtils.show(
                    context,
                    "提示",
                    if (entity.url_type == 0) "是否为阅后即焚照片" else "是否为阅后即焚视频",
                    "否",
                    "是"
                ) { _, _ ->
                    if (entity.url_type == 0) {
                        // A confirmed image goes from 0 to 2 and a confirmed video from 3 to 5.
                        // Index i is the position where the item was inserted.
                        entity.url_type = 2
                    } else if (entity.url_type == 3) {
                        entity.url_type = 5
                    }
                    notifyItemChanged(i)

                    dealLastModel()
                }
            }
            // This runs at once, without waiting for the prompt.
            dealLastModel()

            optionList.add(entity)
            onAlbumChangeCallback?.addAlbum(entity)
        }
    }

    /**
     * getDefItemCount counts only the data. With maxSelectCount 9, a count of 10 means 9 items
     * plus the tile, so the tile is removed. After one of those items is deleted the count is 8,
     * and a new empty entity is appended as the add tile.
     */
    private fun dealLastModel() {

        if (getDefItemCount() == maxSelectCount + 1) {
            remove(defaultEmpty)
        } else if (data.indexOf(defaultEmpty) == -1 && getDefItemCount() < maxSelectCount) {
            addData(AlbumEntity())
        }
    }

    companion object {
        /**
         * Only MODEL_PRIVATE is checked here, to decide whether onPick shows the
         * burn-after-reading prompt.
         */
        const val MODEL_PRIVATE = 0
        const val MODEL_NORMAL = 1

        /**
         * These view types are registered in init. Image and video share one layout and differ
         * only in whether ivPlay is shown.
         */
        const val ITEM_TYPE_IMAGE = 200
        const val ITEM_TYPE_VIDEO = 201
        const val ITEM_TYPE_ADD = 202
    }
}
