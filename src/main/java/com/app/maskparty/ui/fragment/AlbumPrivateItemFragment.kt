/*
 * Shows one album item in a preview page and limits some media to a single viewing. renderUI
 * branches on model.url_type. Types 2 and 5 check a per-user read flag in albumStateDao: type 2
 * reveals the full image on long-press after the server call, then counts down and reverts through
 * reset, while type 5 marks the item read and opens VideoPlayerActivity. Types 0 and 3 show media
 * with no read tracking. The disposable holds the countdown, and onPause calls reset, so leaving
 * the page cancels it and restores the cover.
 */
package com.app.maskparty.ui.fragment

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.databinding.FragmentAlbumPreviewBinding
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.entity.AlbumState
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.helper.RxActivity
import com.app.maskparty.parent.ParentFragment
import com.app.maskparty.store.DB
import com.app.maskparty.ui.VideoPlayerActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import jp.wasabeef.glide.transformations.BlurTransformation

class AlbumPrivateItemFragment : ParentFragment<FragmentAlbumPreviewBinding>(R.layout.fragment_album_preview) {

    /**
     * Holds the countdown subscription from startDestroyImage, so a new countdown or a reset can
     * cancel the previous one.
     */
    private var disposable: Disposable? = null

    /**
     * Read lazily from the arguments set by newInstance; the !! throws if the fragment was created
     * without a "model" parcelable.
     */
    private val model: AlbumEntity by lazy { requireArguments().getParcelable("model")!! }

    companion object {

        /**
         * Passing the entity through arguments lets the system recreate the fragment with the same
         * model.
         */
        fun newInstance(model: AlbumEntity): AlbumPrivateItemFragment {
            val bundle = Bundle()
            bundle.putParcelable("model", model)
            val fragment = AlbumPrivateItemFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun renderUI() {
        // Hidden by default; only the video branches show it again.
        bindingView.btnVideoPlay.visibility = View.GONE
        // A url_type outside 0, 2, 3 and 5 matches no branch, so no image is loaded.
        if (model.url_type == 2 || model.url_type == 5) {
            if (model.url_type == 2) {
                Glide.with(this).load(model.cover_img)
                        .centerInside()
                        .into(bindingView.image)
            } else {
                bindingView.image.isZoomable = false
                // Type 5 covers are blurred with radius 200 on top of centre-inside scaling and
                // stay unzoomable.
                Glide.with(this).load(model.cover_img).transform(CenterInside(), BlurTransformation(200)).into(bindingView.image)
            }
            // The key joins the current user id and the album id, e.g. user 7 and album 42 give
            // "7_42", so each viewer has their own read state.
            val state = DB.instance.albumStateDao.load(UserEntity.instance.userId().toString() + "_" + model.id.toString())
            // 已经被阅读了
            if (state != null && state.isRead == 1) {
                bindingView.tip.text = if (model.url_type == 2) "图片已焚毁" else "视频已焚毁"
                bindingView.tip.visibility = View.VISIBLE
                // Clearing the listener means an already read item cannot be revealed again.
                bindingView.root.setOnLongClickListener(null)
            }
            // 新图片
            else if (model.url_type == 2) {
                bindingView.tip.text = "长按显示"
                bindingView.tip.visibility = View.VISIBLE
                bindingView.image.isZoomable = false
                bindingView.root.setOnLongClickListener {
                    // The state is loaded again at press time, because an earlier press may have
                    // written it after renderUI ran.
                    val tmpState = DB.instance.albumStateDao.load(UserEntity.instance.userId().toString() + "_" + model.id.toString())
                    if (tmpState != null && tmpState.isRead == 1) {
                        return@setOnLongClickListener true
                    }
                    // Clears the hint while the request is in flight.
                    bindingView.tip.text = ""
                    // The read state is written only after the server call succeeds. Until then
                    // the item can be long-pressed again, and a failure resets the view.
                    Api.instance.friendViewMedia(model.id.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe({ response ->
                                DB.instance.albumStateDao.insertOrReplace(AlbumState(UserEntity.instance.userId().toString() + "_" + model.id, model.id, model.cover_img, 1))
                                // Zoom is on only while the full image is shown; the end of the
                                // countdown turns it off again.
                                bindingView.image.isZoomable = true
                                // The cover loads as a thumbnail, so something stays visible until
                                // the full url arrives. Both listener methods return false, so
                                // Glide still sets the drawable on the view itself.
                                Glide.with(this).load(model.url).transform(CenterInside()).thumbnail(Glide.with(this).load(model.cover_img)).listener(
                                        object : RequestListener<Drawable> {
                                            override fun onLoadFailed(
                                                e: GlideException?,
                                                model: Any?,
                                                target: Target<Drawable?>?,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                return false
                                            }

                                            override fun onResourceReady(
                                                resource: Drawable,
                                                model: Any,
                                                target: Target<Drawable?>?,
                                                dataSource: DataSource,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                // The countdown starts only when the full image
                                                // resource is ready, so download time does not count
                                                // against viewing time.
                                                startDestroyImage()
                                                return false
                                            }
                                        }
                                ).into(bindingView.image)
                            }, { reset() })
                    // Returning true consumes the long press.
                    true
                }
            }
            // 新视频
            else {
                bindingView.image.isZoomable = false
                bindingView.btnVideoPlay.visibility = View.VISIBLE
                bindingView.btnVideoPlay.setOnClickListener {
                    val tmpState = DB.instance.albumStateDao.load(UserEntity.instance.userId().toString() + "_" + model.id.toString())
                    if (tmpState != null && tmpState.isRead == 1) {
                        return@setOnClickListener
                    }
                    // Unlike the image path, the read state is written before the server call and
                    // before playback. The video therefore counts as read even if the call fails
                    // or playback is cancelled.
                    DB.instance.albumStateDao.insertOrReplace(AlbumState(UserEntity.instance.userId().toString() + "_" + model.id, model.id, model.cover_img, 1))
                    // The empty subscriber ignores the response.
                    Api.instance.friendViewMedia(model.id.toString()).doInBackground()
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe {}
                    RxActivity.with(requireActivity())
                            .addIntent(Intent().apply {
                                putExtras(Bundle().apply {
                                    putParcelable("model", model)
                                    putInt("mode", 1)
                                })
                            })
                            .startActivity(VideoPlayerActivity::class.java)
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe { result ->
                                if (result.isOk) {
                                    // The read tip is shown only when the player activity returns
                                    // an ok result.
                                    bindingView.tip.text = "视频已焚毁"
                                    bindingView.tip.visibility = View.VISIBLE
                                }
                            }
                    // Passing 0 for both animations turns off the activity transition.
                    requireActivity().overridePendingTransition(0, 0)
                }
            }
        } else if (model.url_type == 0) {
            // Type 0 loads the image straight from url, with no read check.
            Glide.with(this)
                    .load(model.url)
                    .centerInside()
                    .into(bindingView.image)
            bindingView.btnVideoPlay.visibility = View.GONE
        }
        // 普通视频
        else if (model.url_type == 3) {
            // Type 3 plays the video with no read check and no state write.
            bindingView.image.isZoomable = false
            Glide.with(this).load(model.cover_img).centerInside().into(bindingView.image)
            bindingView.tip.visibility = View.GONE
            bindingView.btnVideoPlay.visibility = View.VISIBLE
            bindingView.btnVideoPlay.setOnClickListener {
                RxActivity.with(requireActivity())
                        .addIntent(Intent().apply {
                            putExtras(Bundle().apply {
                                putParcelable("model", model)
                                putInt("mode", 1)
                            })
                        })
                        .startActivity(VideoPlayerActivity::class.java)
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe {}
                requireActivity().overridePendingTransition(0, 0)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels a running countdown and, for type 2, puts the cover back, so a revealed image
        // does not stay on screen after the page is left.
        reset()
    }

    private fun startDestroyImage() {
        // Users with vip_level above 0 get 6 seconds, all others 3.
        val maxInterval: Long = (if (UserEntity.instance.vip_level > 0) 6 else 3).toLong()
        disposable?.dispose()
        // intervalRange emits 0 through maxInterval, one value per second, starting at once. With
        // 3 it emits 0, 1, 2 and 3: the tip shows 3, 2 and 1 seconds left, and the value 3
        // triggers the reset.
        disposable = Observable.intervalRange(0, (maxInterval + 1), 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe { time ->
                    if (time != null && time == maxInterval) {
                        bindingView.image.isZoomable = false
                        reset()
                    } else {
                        bindingView.tip.text = "${maxInterval - time}秒后焚毁"
                    }
                }
    }

    private fun reset() {
        // Disposing first stops the countdown, so it cannot overwrite the tip after the reset.
        disposable?.dispose()
        val state = DB.instance.albumStateDao.load(UserEntity.instance.userId().toString() + "_" + model.id.toString())
        // Only type 2 is restored here; other types keep their current view.
        if (model.url_type == 2) {
            Glide.with(this)
                    .load(model.cover_img)
                    .centerInside()
                    .into(bindingView.image)
            bindingView.tip.visibility = View.VISIBLE
            // After a successful reveal the state is 1, so the burned tip shows. After a failed
            // server call no state was written, so the long-press hint comes back.
            if (state != null && state.isRead == 1) {
                bindingView.tip.text = "图片已焚毁"
            } else {
                bindingView.tip.text = "长按显示"
            }
        }
    }
}
