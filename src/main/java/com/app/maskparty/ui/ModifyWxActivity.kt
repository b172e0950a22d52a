/*
 * Lets the user change their WeChat ID and optionally attach an image. Picking goes through
 * ImagePickerDialog, whose onPick callback stores the first path and shows a preview. Saving first
 * checks the ID and uploads the image if one was picked. It then sends the ID and the upload
 * result to the server, and on success it updates the cached user.
 */
package com.app.maskparty.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.databinding.ActivityModifyWxBinding
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.dialog.ImagePickerDialog
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.viewmodel.UploadViewModel
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureMimeType
import io.reactivex.rxjava3.core.Observable

class ModifyWxActivity : ParentActivity<ActivityModifyWxBinding>(R.layout.activity_modify_wx, "修改微信"),
    ImagePickerDialog.OnPickerListener {
    private val viewModel by lazy { ViewModelProvider(this).get(UploadViewModel::class.java) }
    /**
     * Empty until onPick stores a path; the save handler uses this emptiness to decide whether to
     * upload anything.
     */
    private var imagePath = ""

    override fun renderUI() {
        bindingView.etWechat.setText(UserEntity.instance.wx)
        bindingView.ivImage.setOnClickListener {
            val dialog = ImagePickerDialog.newInstance(PictureMimeType.ofImage())
            dialog.setOnPickerListener(this)
            dialog.show(supportFragmentManager, "picker-dialog")
        }
        // With no image picked, the chain starts from an empty string, so fixWechat gets that as
        // its second argument; otherwise it gets whatever uploadImage emits.
        bindingView.btnSave.setOnClickListener {
            val wx = bindingView.etWechat.text.toString().trim()
            // Accepts 6 to 20 letters, digits, hyphens or underscores; for example wx_user1
            // passes, while abc fails for being too short.
            if (!"[a-zA-Z0-9\\-_]{6,20}".toRegex().matches(wx)) {
                ToastUtils.show("请填写正确的微信号")
                return@setOnClickListener
            }
            (if (imagePath.isEmpty()) Observable.just("") else viewModel.uploadImage(imagePath))
                .flatMap { Api.instance.fixWechat(wx, it) }
                .doInBackground()
                .showProgress(this)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe {
                    // The subscription is disposed on ON_DESTROY, so a result that arrives after
                    // the screen is gone is dropped; on success the cached user's wx is updated
                    // before finish.
                    if (it.isOk()) {
                        UserEntity.instance.wx = wx
                        ToastUtils.show("修改成功")
                        finish()
                    } else {
                        ToastUtils.show(it.meta.error_message)
                    }
                }
        }
    }

    /**
     * An empty selection leaves the previous path and preview untouched.
     */
    override fun onPick(paths: List<String>) {
        if (paths.isNotEmpty()) {
            imagePath = paths.first()
            Glide.with(this).load(imagePath).into(bindingView.ivImage)
        }
    }
}
