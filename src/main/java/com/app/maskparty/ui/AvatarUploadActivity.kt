/*
 * Lets the user replace their avatar and then pass a face check against it. A tap on the avatar
 * opens an image picker, and onPick keeps the chosen path and previews it. onNext uploads that
 * image, saves the returned URL on the profile, updates the shared UserEntity.instance, and then
 * opens a confirmation dialog; if no new image was picked, it goes straight to the dialog.
 * Confirming the dialog runs startVerify. On success it opens HomeActivity and finishes; on
 * failure it shows a red tip and sets directVerify so that the next onNext only retries the check.
 */
package com.app.maskparty.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.databinding.ActivityAvatarUploadBinding
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.ui.dialog.ImagePickerDialog
import com.app.maskparty.ui.dialog.RealVerifyDialog
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.viewmodel.UploadViewModel
import com.app.maskparty.viewmodel.VerifyViewModel
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureMimeType

class AvatarUploadActivity : ParentActivity<ActivityAvatarUploadBinding>(R.layout.activity_avatar_upload, "头像认证"),
    ImagePickerDialog.OnPickerListener {

    /**
     * Set after a failed face check; the next tap retries the check without another upload or
     * dialog, unless a new avatar has been picked since.
     */
    private var directVerify = false

    private val uploadViewModel by lazy {
        ViewModelProvider(this).get(UploadViewModel::class.java)
    }
    private val verifyViewModel by lazy {
        ViewModelProvider(this).get(VerifyViewModel::class.java)
    }

    /**
     * An empty value means no avatar has been picked yet in this activity, so onNext skips the
     * upload.
     */
    private var tmpAvatarPath: String = ""

    override fun renderUI() {
        Glide.with(this)
            .load(UserEntity.instance.avatar_url)
            .circleCrop()
            .into(bindingView.ivAvatar)
        bindingView.ivAvatar.setOnClickListener {
            val dialog = ImagePickerDialog.newInstance(PictureMimeType.ofImage())
            dialog.setOnPickerListener(this)
            dialog.show(supportFragmentManager, "picker-dialog")
        }
    }

    override fun onPick(paths: List<String>) {
        // An empty pick leaves the previous path and the directVerify flag unchanged.
        if (paths.isNotEmpty()) {
            tmpAvatarPath = paths.first()
            // A new picture has to be uploaded before it is checked, so the retry shortcut is
            // dropped.
            directVerify = false
            Glide.with(this)
                .load(paths.first())
                .circleCrop()
                .into(bindingView.ivAvatar)
        }
    }

    /**
     * Checked in order: a pending retry wins, then a picked avatar is uploaded, and otherwise the
     * dialog opens at once.
     */
    fun onNext(v: View) {
        if (directVerify) {
            startVerify()
            return
        }
        if (tmpAvatarPath.isNotEmpty()) {
            uploadViewModel.uploadImage(tmpAvatarPath)
                .doInBackground()
                .showProgress(this)
                .flatMap {
                    // `it` is the upload result, stored as avatar_url; it is paired with the
                    // response so the subscriber can still reach it.
                    Api.instance.userUpdate(UpdateUserEntity(avatar_url = it))
                        .map { res ->
                            Pair(res, it)
                        }
                }
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe({
                    // A response that is not ok ends here with no toast and no dialog.
                    if (it.first.isOk) {
                        UserEntity.instance = it.first.data
                        // Set after the user object is replaced, so the local avatar is the
                        // uploaded value whatever the response data holds.
                        UserEntity.instance.avatar_url = it.second
                        showRealVerify()
                    }
                }, {
                    // Covers failures of either the upload or the profile update, with a default
                    // text when the error has no message.
                    ToastUtils.show(it.message?:"上传失败")
                })
        } else {
            showRealVerify()
        }
    }

    private fun showRealVerify() {
        val dialog = RealVerifyDialog.newInstance()
        // The check starts only when the dialog is confirmed.
        dialog.setOnConfirmListener {
            startVerify()
        }
        dialog.show(supportFragmentManager, "real-dialog")
    }

    private fun startVerify() {
        verifyViewModel
            .startVerify(this)
            .doInBackground()
            .showProgress(this)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe({
                ToastUtils.show("人脸认证成功")
                startActivity(Intent(this@AvatarUploadActivity, HomeActivity::class.java)
                    .apply {
                        // CLEAR_TOP removes any activities above an existing HomeActivity in the
                        // task, and finish() closes this screen as well.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                    })
                finish()
            }, {
                ToastUtils.show(it.message?:"认证失败")
                // The avatar is already uploaded, so the next tap goes straight to startVerify.
                directVerify = true
                bindingView.tip.text = "头像认证失败，请确保头像为本人头像，且清晰无遮挡"
                bindingView.tip.setTextColor(Color.RED)
            })
    }
}
