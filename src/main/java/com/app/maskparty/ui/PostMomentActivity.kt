/*
 * Lets the user write a moment with text and up to the adapter's photo limit, then posts it.
 * `renderUI` wires the photo grid and starts a background location lookup that fills `location`.
 * `onNext` gates posting on the user's gender, VIP and certification state, uploads each selected
 * image through `UploadViewModel`, and sends the text, uploaded URLs and location in one
 * `momentAdd` request.
 */
package com.app.maskparty.ui

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.databinding.ActivityPostMomentBinding
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.entity.RequestMomentAdd
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.helper.LocationHelper
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.adapter.PhotoUploadAdapter
import com.app.maskparty.ui.decoration.MarginDecoration
import com.app.maskparty.ui.dialog.GirlVerifyDialog
import com.app.maskparty.ui.dialog.Loading
import com.app.maskparty.ui.dialog.VipRecommendDialog
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.viewmodel.UploadViewModel
import com.luck.picture.lib.config.PictureMimeType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class PostMomentActivity : ParentActivity<ActivityPostMomentBinding>(R.layout.activity_post_moment,"发布动态") {

    private val viewModel: UploadViewModel by lazy {
        ViewModelProvider(this).get(UploadViewModel::class.java)
    }

    private val adapter = PhotoUploadAdapter(4, PhotoUploadAdapter.MODEL_NORMAL, PictureMimeType.ofImage())

    /**
     * Stays empty until the location lookup emits, so a post sent before then carries an empty
     * `loc_desc`.
     */
    var location = ""

    override fun renderUI() {

        bindingView.imageList.adapter = adapter;

        bindingView.imageList.addItemDecoration(MarginDecoration(horizontal = 10, vertical = 10))

        LocationHelper(this).startLocation().doInBackground()
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // City and district are joined with no separator.
                location = it.city + it.district
            }

    }

    fun onNext(v: View) {
        // Gender 1 without VIP, or gender 2 without certification, gets a dialog instead of a
        // post.
        if (UserEntity.instance.gender == 1 && !UserEntity.instance.isVip()) {
            VipRecommendDialog.newInstance(VipRecommendDialog.POSITION_CHAT).show(supportFragmentManager, "recharge-dialog")
            return
        }

        if (UserEntity.instance.gender == 2 && !UserEntity.instance.isCert()) {
            GirlVerifyDialog.newInstance().show(supportFragmentManager, "cert-dialog")
            return
        }

        // Items with id 0 are left out, so only the URLs of the other items are uploaded.
        val list = adapter.data.filter { it.id != 0L }.map { it.url }

        // A post needs either non-blank text or at least one image; whitespace-only text counts as
        // empty.
        if (bindingView.edittext.text.trim().isNullOrEmpty() && list.isNullOrEmpty()) {
            ToastUtils.show("内容不能为空或至少需上传一张图片")
            return
        }

        // With an empty list, `toList` still emits an empty list, so a text-only moment is posted
        // with no images.
        Observable.fromIterable(list).doInBackground()
            .doOnSubscribe {
                Loading.show(this)
            }
            .flatMap { viewModel.uploadImage(it) }
            .toList().toObservable()
            .flatMap {
                val imgs = it.map { url ->
                    AlbumEntity(url = url, url_type = 0)
                }
                Api.instance.momentAdd(
                    RequestMomentAdd(
                        text = bindingView.edittext.text.toString(),
                        imgs = imgs,
                        loc_desc = location
                    )
                )
            }.observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // Runs on success, error or disposal, so the loading dialog never stays up.
                Loading.dismiss()
            }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe {
                // A response that is not ok leaves the screen open with no message.
                if (it.isOk) {
                    ToastUtils.show("发布成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
    }

}
