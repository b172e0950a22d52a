/*
 * Lets the user edit an album of up to nine photos in a grid, keeps a count label in step with it,
 * and on "next" sends the pending deletions and uploads to the server before moving on. The
 * activity registers itself as the adapter's callback, so each add or remove in the grid refreshes
 * the label. onNext merges the delete and upload requests and gathers all their responses. Only
 * when every response is ok does it write the album back to UserEntity and open
 * AvatarUploadActivity.
 */
package com.app.maskparty.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.databinding.ActivityPhotoUploadBinding
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.exception.BusinessException
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.parent.startActivity
import com.app.maskparty.ui.adapter.PhotoUploadAdapter
import com.app.maskparty.ui.decoration.MarginDecoration
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.viewmodel.UploadViewModel
import io.reactivex.rxjava3.core.Observable

class PhotoUploadActivity : ParentActivity<ActivityPhotoUploadBinding>(
    R.layout.activity_photo_upload, "上传照片"
), PhotoUploadAdapter.OnAlbumChangeCallback {

    /**
     * Created lazily and used only in onNext to upload each local image.
     */
    val viewModel: UploadViewModel by lazy { ViewModelProvider(this).get(UploadViewModel::class.java) }
    /**
     * The 9 passed here matches the "/9" shown in the count label.
     */
    private val adapter = PhotoUploadAdapter(9)

    override fun renderUI() {
        bindingView.imageList.adapter = adapter
        bindingView.imageList.addItemDecoration(
            MarginDecoration(
                start = 10,
                end = 10,
                bottom = 15
            )
        )
        // Seeds the grid with a copy of the stored album, so UserEntity is not changed until
        // onNext writes the result back.
        adapter.setNewInstance(UserEntity.instance.my_album.toMutableList())
        adapter.onAlbumChangeCallback = this
        // The add tile is not counted when it is the last item: 4 photos plus the tile gives
        // itemCount 5, which shows "4/9".
        bindingView.photoCount.text = "${
            if (adapter.getItemViewType(adapter.itemCount - 1) == PhotoUploadAdapter.ITEM_TYPE_ADD) adapter.itemCount - 1
            else adapter.itemCount
        }/9"
    }

    override fun removeAlbum(entity: AlbumEntity) {
        bindingView.photoCount.text = "${
            if (adapter.getItemViewType(adapter.itemCount - 1) == PhotoUploadAdapter.ITEM_TYPE_ADD) adapter.itemCount - 1
            else adapter.itemCount
        }/9"
    }

    override fun addAlbum(entity: AlbumEntity) {
        bindingView.photoCount.text = "${
            if (adapter.getItemViewType(adapter.itemCount - 1) == PhotoUploadAdapter.ITEM_TYPE_ADD) adapter.itemCount - 1
            else adapter.itemCount
        }/9"
    }

    fun onNext(v: View) {
        // Items in state 2 are deleted on the server and items in state 1 are uploaded; other
        // states are left alone.
        val deleteAlbum = adapter.optionList.filter { it.state == 2 }
        val uploadAlbum = adapter.optionList.filter { it.state == 1 }
        // This always subtracts one item, so at least four adapter items are needed: itemCount 3
        // gives 2, which is rejected.
        if (adapter.itemCount- 1 < 3) {
            ToastUtils.show("至少需上传3张照片")
            return
        }
        Observable.merge(
            /*删除相册列表中的照片*/
            Observable.fromIterable(deleteAlbum).flatMap {
                // An ok response resets the item to state 0, so a retry of onNext filters it out
                // and does not send it again.
                Api.instance.delAlbum(it.id.toString()).map { baseResponse ->
                    if (baseResponse.isOk()) it.state = 0
                    baseResponse
                }
            },
            /*添加照片到相册*/
            Observable.fromIterable(uploadAlbum).flatMap {
                // Pairs the returned server url with its entity, so addAlbum can send that url and
                // then mark the same entity.
                viewModel.uploadImage(it.url).map { url -> Pair(url, it) }
            }.flatMap {
                Api.instance.addAlbum(it.first, it.second.url_type).map { baseResponse ->
                    if (baseResponse.isOk()) it.second.state = 0
                    baseResponse
                }
            })
            .doInBackground()
            .showProgress(this)
            .toList()
            .toObservable()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // toList waits for all responses. The number of ok responses must equal the number
                // of requests sent, or the album is not saved.
                if (it.count { response -> response.isOk() } != deleteAlbum.size + uploadAlbum.size) {
                    throw BusinessException(0, "上传失败，请重试")
                }
                // The add tile (id 0) is left out of the stored album.
                UserEntity.instance.my_album = adapter.data.filter { entity -> entity.id != 0L }.toMutableList()
                startActivity(AvatarUploadActivity::class.java)
            }
    }
}
