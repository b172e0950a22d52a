/*
 * Renders the account settings screen from the shared UserEntity and SharedPrefs values, then
 * wires up each switch and button. Profile switches send a userUpdate request that carries one
 * changed field. When the result is ok, UserEntity.instance is replaced with the returned user.
 * VIP-gated switches instead undo the toggle and show a VipRecommendDialog. The message switch
 * only changes local push and notification state. Unregister and logout each confirm through a
 * dialog, call the server, and only on success chain into logout(); every request is bound to
 * ON_DESTROY through AutoDispose.
 */
package com.app.maskparty.ui

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.api.ApiResult
import com.app.maskparty.databinding.ActivitySettingBinding
import com.app.maskparty.entity.RequestFeedBack
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.exception.ApiException
import com.app.maskparty.exception.BusinessException
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.parent.startActivity
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.dialog.VipRecommendDialog
import com.app.maskparty.utils.DialogUtils
import com.app.maskparty.utils.ToastUtils
import com.igexin.sdk.PushManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

class SettingActivity : ParentActivity<ActivitySettingBinding>(R.layout.activity_setting,
    "设置") {

    /**
     * Initial checked states are assigned before any listener is attached, so restoring them here
     * sends no update requests.
     */
    override fun renderUI() {
        bindingView.tvCurrentVersion.text = "V2.7.3"
        bindingView.visibleSwitch.isChecked = UserEntity.instance.is_hidden
        bindingView.protectSwitch.isChecked = UserEntity.instance.is_protect
        bindingView.goneSwitch.isChecked = UserEntity.instance.is_invisible
        bindingView.notifySwitch.isChecked = UserEntity.instance.is_sms_notify
        // Shown as on only when the push SDK reports push enabled and the system also allows
        // notifications for the app; if either is off, the switch shows off.
        bindingView.messageSwitch.isChecked =
            PushManager.getInstance()
                .isPushTurnedOn(this) && NotificationManagerCompat.from(this)
                .areNotificationsEnabled()
        // Server-provided flags in SharedPrefs decide whether the invisible row is shown and what
        // tip text it carries.
        bindingView.flShowVisible.visibility = if (!SharedPrefs.instance.show_invisible_btn) View.GONE else View.VISIBLE
        bindingView.tvGoneTip.text =SharedPrefs.instance.invisible_btn_tip
        bindingView.btnBlack.setOnClickListener {
            startActivity(BlackListActivity::class.java)
        }
        bindingView.btnUserProtocol.setOnClickListener {
            WebActivity.openUrl(
                this,
                "https://www.site.example/faq/law.html",
                "用户协议"
            )
        }
        bindingView.btnPrivateProtocol.setOnClickListener {
            WebActivity.openUrl(
                this,
                "https://www.site.example/faq/privacy.html",
                "隐私协议"
            )
        }
        // A non-VIP user never reaches the server from this switch. Turning it on is reverted and
        // a dialog is shown; turning it off returns without a request.
        bindingView.visibleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!UserEntity.instance.isVip()) {
                if(isChecked) {
                    // Resetting the switch re-enters this listener with false, which hits the
                    // non-VIP branch and returns, so no request is sent.
                    bindingView.visibleSwitch.isChecked = false
                    VipRecommendDialog.newInstance(VipRecommendDialog.POSITION_INVISIBLE)
                        .show(supportFragmentManager, "recharge-dialog")
                }
                return@setOnCheckedChangeListener
            }
            val request = UpdateUserEntity(is_hidden = isChecked)
            Api.instance
                .userUpdate(request)
                .doInBackground()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe (Consumer<ApiResult<UserEntity>> {
                    // Only a successful result replaces the shared user, as with the notify switch.
                    if (it.isOk()) {
                        UserEntity.instance = it.data
                    }
                })

        }
        // This gate applies only when privacy_vip_only is set, and it only blocks turning the
        // option on. Turning it off always sends an update.
        bindingView.protectSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if(SharedPrefs.instance.privacy_vip_only && !UserEntity.instance.isVip() && isChecked) {
                // This reset re-enters the listener with false, which passes the guard and sends
                // an is_protect=false update.
                bindingView.protectSwitch.isChecked = false
                VipRecommendDialog.newInstance(VipRecommendDialog.POSITION_INVISIBLE)
                    .show(supportFragmentManager, "recharge-dialog")
                return@setOnCheckedChangeListener
            }
            Api.instance.userUpdate(UpdateUserEntity(is_protect = isChecked))
                .doInBackground()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe (Consumer<ApiResult<UserEntity>> {
                    if (it.isOk()) {
                        UserEntity.instance = it.data
                    }
                })
        }
        // Same gate as protect, but controlled by invisible_vip_only. For example, a non-VIP user
        // with that flag false can enable invisibility and the request is sent.
        bindingView.goneSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if(SharedPrefs.instance.invisible_vip_only && !UserEntity.instance.isVip() && isChecked) {
                // As with protect, the reset re-enters the listener with false and sends an
                // is_invisible=false update.
                bindingView.goneSwitch.isChecked = false
                VipRecommendDialog.newInstance(VipRecommendDialog.POSITION_INVISIBLE)
                    .show(supportFragmentManager, "recharge-dialog")
                return@setOnCheckedChangeListener
            }
            val request = UpdateUserEntity(is_invisible = isChecked)
            Api.instance
                .userUpdate(request)
                .doInBackground()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe (Consumer<ApiResult<UserEntity>> {
                    if (it.isOk()) {
                        UserEntity.instance = it.data
                    }
                })

        }
        // No VIP gate, so every toggle is sent. A non-ok result leaves UserEntity.instance
        // unchanged and does not move the switch back.
        bindingView.notifySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            Api.instance
                .userUpdate(UpdateUserEntity(is_sms_notify = isChecked))
                .doInBackground()
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe (Consumer<ApiResult<UserEntity>> {
                    if (it.isOk()) {
                        UserEntity.instance = it.data
                    }
                })
        }
        // Only the push SDK and the system settings are involved here; nothing is sent to the user
        // profile.
        bindingView.messageSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // If the system blocks notifications, turning push on would show nothing, so the
                // user is offered a shortcut to the settings page instead.
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    // The trailing callback opens this app's notification settings on Android 8.0
                    // (API 26) and newer. Older versions get the general application management
                    // screen.
                    DialogUtils.show(this, null, "检测到应用未开启通知权限", "取消", "去开启", true, null) { _, _ ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // android 8.0引导
                            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, this.packageName)
                            startActivity(intent)
                        } else {
                            //其它低版本走该节点，进入应用管理界面
                            startActivity(Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"))
                        }
                    }
                    // Runs as soon as the dialog is shown, not after the user chooses. It
                    // re-enters this listener with false, which calls turnOffPush.
                    bindingView.messageSwitch.isChecked = false
                } else {
                    // Notifications are already allowed, so only the push SDK needs switching on.
                    PushManager.getInstance().turnOnPush(this)
                }
            } else {
                PushManager.getInstance().turnOffPush(this)
            }
        }
        bindingView.btnUnregister.setOnClickListener {
            // The account is not removed directly. A feedback entry with report_type "1" is filed,
            // and only an ok result leads into the shared logout flow.
            DialogUtils.show(this, "提示", getString(R.string.unregister_tip), "取消", "确定") { _, _ ->
                Api.instance
                    .feedback(RequestFeedBack(report_type = "1", desc = "注销账号"))
                    .doInBackground()
                    .showProgress(this)
                    .flatMap {
                        // Throwing inside flatMap turns a non-ok result into an error, so logout()
                        // is never subscribed and the user stays signed in.
                        if (it.isOk()) {
                            logout()
                        } else {
                            throw ApiException("0", "注销失败")
                        }
                    }
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe {
                        // logout() emits only true, so the toast appears once the IM sign-out has
                        // succeeded and the local logout steps have run.
                        if (it) {
                            ToastUtils.show("提交注销成功")
                        }
                    }
            }
        }
        // The server logout runs first; the IM logout and local cleanup follow only if its result
        // is ok.
        bindingView.btnLogout.setOnClickListener {
            DialogUtils.show(this, "提示", "确定要退出登录吗?", "取消", "确定") { _, _ ->
                Api.instance.logout()
                    .doInBackground()
                    .showProgress(this)
                    .flatMap {
                        // Same rule as unregister: a failed server logout throws here, and the IM
                        // session and local state are left untouched.
                        if (it.isOk()) {
                            logout()
                        } else {
                            throw ApiException("0", "退出登录失败")
                        }
                    }
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe {

                    }
            }
        }
    }

    /**
     * Wraps the IM SDK's callback-based logout in a cold Observable, so the IM call happens only
     * when a caller subscribes. Here that is inside the flatMap, after the server call succeeds.
     * onSuccess emits a single true and then completes.
     */
    private fun logout() =
        Observable.create<Boolean> { emit ->
            V2TIMManager.getInstance().logout(object : V2TIMCallback {
                override fun onSuccess() {
                    Timber.i("IM退出登录成功")
                    emit.onNext(true)
                    emit.onComplete()
                }

                override fun onError(code: Int, desc: String?) {
                    // The SDK's code and desc are not passed on; subscribers see only a
                    // BusinessException with code 1.
                    emit.onError(BusinessException(1, "退出登录失败"))
                }

            })
        }
            .doOnNext {
                // All open activities are finished before the login activity is started, so
                // finishAllActivity cannot close the new screen and it is left as the only one.
                if (it) {
                    MaskApplication.finishAllActivity()
                    UserEntity.logout()
                    startActivity(UVerifyLoginActivity::class.java)
                }
            }
}
