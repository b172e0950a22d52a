/*
 * Shows one album item: Glide loads model.url with CenterInside into the image view, and for
 * url_type 3 or 5 it also turns zoom off and shows a play button that opens VideoPlayerActivity.
 * The AlbumEntity is read lazily from the fragment arguments, so instances must be built with
 * newInstance, which stores it under the "model" key.
 */
package com.app.maskparty.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import androidx.lifecycle.Lifecycle
import com.app.maskparty.R
import com.app.maskparty.databinding.FragmentAlbumPreviewNormalBinding
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.helper.RxActivity
import com.app.maskparty.parent.ParentFragment
import com.app.maskparty.ui.VideoPlayerActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside

class AlbumPublicItemFragment : ParentFragment<FragmentAlbumPreviewNormalBinding>(R.layout.fragment_album_preview_normal) {
    /**
     * Throws on first use if the arguments are absent or hold no "model" entry, because
     * requireArguments and the non-null assertion both fail fast.
     */
    private val model: AlbumEntity by lazy { requireArguments().getParcelable<AlbumEntity>("model")!! }

    override fun renderUI() {

        // Hidden first so it stays hidden for every url_type except 3 and 5; a type outside both
        // branches also loads no image.
        bindingView.btnVideoPlay.visibility = View.GONE

        when (model.url_type) {
            0, 2 -> {
                Glide.with(this)
                    .load(model.url)
                    .transform(CenterInside())
                    .into(bindingView.image)
            }
            3, 5 -> {
                bindingView.image.setZoomable(false)
                Glide.with(this)
                    .load(model.url)
                    .transform(CenterInside())
                    .into(bindingView.image)
                bindingView.btnVideoPlay.visibility = View.VISIBLE
                bindingView.btnVideoPlay.setOnClickListener {
                    RxActivity.with(requireActivity())
                        .addIntent(Intent().apply {
                            this.putExtras(Bundle().apply {
                                this.putParcelable("model", model)
                                // url_type 3 maps to mode 1, and 5, the only other value that
                                // reaches this branch, maps to mode 2.
                                this.putInt("mode", if (model.url_type == 3) 1 else 2)
                            })
                        })
                        .startActivity(VideoPlayerActivity::class.java)
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe {
                        }
                    requireActivity().overridePendingTransition(0, 0)
                }
            }
        }
    }

    companion object {
        fun newInstance(entity: AlbumEntity): AlbumPublicItemFragment {
            return AlbumPublicItemFragment().apply {
                arguments = Bundle().apply { putParcelable("model", entity) }
            }
        }
    }
}
