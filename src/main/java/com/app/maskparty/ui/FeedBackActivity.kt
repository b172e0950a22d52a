/*
 * Feedback form that doubles as a report form when started with from set to report, which changes
 * the title and the success toast. The user writes text and attaches up to three images. onNext
 * uploads each attached image through UploadViewModel, gathers the results into one list and sends
 * them with the text in a single feedback request. A loading dialog covers the whole chain and is
 * dismissed on success, failure or disposal.
 */
package com.app.maskparty.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.databinding.ActivityFeedBackBinding
import com.app.maskparty.entity.RequestFeedBack
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.adapter.PhotoUploadAdapter
import com.app.maskparty.ui.decoration.MarginDecoration
import com.app.maskparty.ui.dialog.Loading
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.viewmodel.UploadViewModel
import com.luck.picture.lib.config.PictureMimeType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

class FeedBackActivity : ParentActivity<ActivityFeedBackBinding>(R.layout.activity_feed_back, "反馈中心") {

    //获取上传需要用到的viewModel
    private val viewModel: UploadViewModel by lazy {
        // ViewModelProvider scopes the view model to this activity, so it is kept across
        // configuration changes.
        ViewModelProvider(this).get(UploadViewModel::class.java)
    }

    private val adapter = PhotoUploadAdapter(
        maxSelectCount = 3,
        mode = PhotoUploadAdapter.MODEL_NORMAL,
        mimeType = PictureMimeType.ofImage()
    )

    private val from: String? by lazy {
        intent.getStringExtra("from")
    }

    /**
     * Null when the extra is absent, in which case the request carries a null reported_user_id.
     */
    private val reportUserId: String? by lazy {
        intent.getStringExtra("reportUserId")
    }

    override fun renderUI() {
        if (from == "report") {
            setCustomTitle("举报")
        }
        bindingView.imageList.adapter = adapter
        bindingView.imageList.addItemDecoration(MarginDecoration(horizontalSpace = 10, verticalSpace = 10))
    }

    fun onNext(v: View) {
        val data = adapter
            .data
            .filter { it.id != 0L }
            .map { it.url }
        Observable.fromIterable(data)
            .doInBackground()
            .doOnSubscribe {
                Loading.show(this)
            }
            .flatMap {
                // flatMap runs the uploads concurrently and emits each result as it finishes, so
                // imgs can come out in a different order from the adapter list.
                viewModel.uploadImage(it)
            }
            .toList()
            .toObservable()
            .flatMap {
                // toList waits for every upload. With no images it emits an empty list, and the
                // feedback is still sent. The description is read when this step runs, which is
                // after the uploads finish.
                Api.instance
                    .feedback(
                        RequestFeedBack(
                            report_type = "0",
                            desc = bindingView.edittext.text.toString(),
                            imgs = it.toList(),
                            reported_user_id = reportUserId
                        )
                    )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                Loading.dismiss()
            }
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                if (it.isOk()) {
                    ToastUtils.show("已提交${if (from == "report") "举报" else "反馈"}")
                    finish()
                }
            }
    }

}
