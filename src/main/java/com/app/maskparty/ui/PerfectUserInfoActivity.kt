/*
 * Collects a new user's avatar, nickname, birthday and optional invite code, then uploads the
 * avatar and submits the profile. The picked avatar arrives through onPick and is kept as a local
 * path, the birthday comes from a date picker into tvBirthday, and the invite field may be
 * prefilled from ShareTrace install data. onNext validates these, uploads the image through
 * UploadViewModel, then chains userUpdate with the returned URL. On success it stores the user,
 * opens HomeActivity and finishes; the subscription is disposed at ON_DESTROY.
 */
package com.app.maskparty.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTrace
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.databinding.ActivityPerfectUserinfoBinding
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.parent.startActivity
import com.app.maskparty.ui.dialog.ImagePickerDialog
import com.app.maskparty.utils.DateUtils
import com.app.maskparty.utils.PickerUtils
import com.app.maskparty.utils.ToastUtils
import com.app.maskparty.utils.UIUtils
import com.app.maskparty.viewmodel.UploadViewModel
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureMimeType
import timber.log.Timber
import android.view.View

class PerfectUserInfoActivity : ParentActivity<ActivityPerfectUserinfoBinding>(
    R.layout.activity_perfect_userinfo,
    "完善资料"
), ImagePickerDialog.OnPickerListener {
    /**
     * Created lazily, so the ViewModel is first obtained when onNext uploads.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(UploadViewModel::class.java)
    }
    /**
     * Only onPick sets this; while it stays empty onNext refuses to submit.
     */
    private var tmpAvatarPath = ""
    override fun renderUI() {
        bindingView.ivAvatar.setOnClickListener {
            val dialog = ImagePickerDialog.newInstance(PictureMimeType.ofImage())
            dialog.setOnPickerListener(this)
            dialog.show(supportFragmentManager, "picker-dialog")
        }
        bindingView.tvBirthday.setOnClickListener {
            UIUtils.hideKeyBoard(this)
            PickerUtils.showDatePicker(
                this,
                null
            ) { date, _ ->
                bindingView.tvBirthday.text = DateUtils.formatDate(date)
            }
        }
        // Any paramsData has every "uid=" removed before filling the invite field, so "uid=123"
        // becomes "123"; the user can still edit it.
        ShareTrace.getInstallTrace(object : ShareTraceInstallListener {
            override fun onInstall(data: AppData) {
                Timber.d(data.toString())
                if (data.paramsData != null) {
                    bindingView.edRequestCode.setText(data.paramsData.replace("uid=", ""))
                }
            }

            override fun onError(code: Int, msg: String) {
                Timber.e("shareTrace error ===>>>" + msg)
            }
        })
    }

    /**
     * Only the first path is used; an empty list leaves the previous avatar and preview unchanged.
     */
    override fun onPick(paths: List<String>) {
        if (paths.isNotEmpty()) {
            tmpAvatarPath = paths.first()
            Glide.with(this)
                .load(paths.first())
                .circleCrop()
                .into(bindingView.ivAvatar)
        }
    }

    fun onNext(v: View) {
        // Checks run avatar, nickname, birthday in that order, and the first failure shows its
        // toast and stops.
        if (tmpAvatarPath.isEmpty()) {
            ToastUtils.show("请上传头像")
            return
        }
        if (bindingView.etName.text.isEmpty()) {
            ToastUtils.show("请填写昵称")
            return
        }
        if (bindingView.tvBirthday.text.isEmpty()) {
            ToastUtils.show("请填写生日")
            return
        }
        // The upload's emitted value is passed into flatMap as avatar_url; the birthday text gets
        // " 00:00:00" appended, and a blank invite code is sent as null.
        viewModel.uploadImage(tmpAvatarPath)
            .doInBackground()
            .showProgress(this)
            .flatMap {
                Api.instance.userUpdate(
                    UpdateUserEntity(
                        avatar_url = it,
                        username = bindingView.etName.text.toString(),
                        birthday = bindingView.tvBirthday.text.toString() + " 00:00:00",
                        invite = if (bindingView.edRequestCode.text.isEmpty())
                            null else bindingView.edRequestCode.text.toString()
                    )
                ).doInBackground()
            }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({
                // A response that is not ok is ignored here, so the screen stays open with no
                // message.
                if (it.isOk) {
                    UserEntity.instance = it.data
                    startActivity(HomeActivity::class.java)
                    finish()
                }
            }, {
                // Failures from either the upload or userUpdate end here; a null message falls
                // back to the default text.
                ToastUtils.show(it.message?:"提交失败")
            })
    }
}
