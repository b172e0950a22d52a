/*
 * Verifies a phone number with an SMS code and then logs the user in. renderUI shows the number,
 * sends a code at once, and wires up two triggers: the retry button and a watcher that submits
 * when four characters are typed. A successful send starts a 60-second countdown that re-enables
 * retry after 30 seconds; the countdown is held in disposable so retry can cancel it. onNext logs
 * in, stores the session and user, fetches config into prefs and the DB, and then goHome picks the
 * next screen.
 */
package com.app.maskparty.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import autodispose2.androidx.lifecycle.autoDispose
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.constants.SysConfigKeys
import com.app.maskparty.databinding.ActivityCodeVerifyBinding
import com.app.maskparty.entity.SysConfig
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.parent.startActivity
import com.app.maskparty.store.DB
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.upgrade.DownloadEntity
import com.app.maskparty.upgrade.UpgradeManager
import com.app.maskparty.utils.ToastUtils
import com.github.promeg.pinyinhelper.Pinyin
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class CodeVerifyActivity: ParentActivity<ActivityCodeVerifyBinding>(R.layout.activity_code_verify, "") {

    /**
     * Read once on first access; a missing extra becomes an empty string, which is still shown and
     * sent to both API calls.
     */
    private val phoneNum by lazy {
        intent?.getStringExtra("phoneNum") ?: ""
    }

    /**
     * Countdown subscription; retry disposes it first so a new countdown does not run alongside
     * the old one on the same label.
     */
    private var disposable: Disposable? = null

    override fun renderUI() {
        bindingView.phoneNum.text = phoneNum
        bindingView.retry.setOnClickListener {
            // The old timer is disposed before the new request, but the retry button is only
            // disabled again when the new send succeeds.
            disposable?.dispose()
            bindingView.editSolid.clearText()
            sendCode()
        }

        bindingView.editSolid.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Submit automatically once all four digits are entered
                if (s.length == 4) {
                    // Passing null skips the Snackbar branch in onNext; only a call with a view
                    // can show it.
                    onNext(null)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        sendCode()
    }

    private fun sendCode() {
        // The countdown starts and the toast shows only on an ok result; a failed send leaves the
        // countdown and retry button as they were.
        Api.instance.sendCode(phoneNum, "86").doInBackground().showProgress(this).autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe {
            if (it.isOk()) {
                startCount()
                ToastUtils.show("已发送验证码")
            }
        }
    }

    private fun startCount() {
        bindingView.countDown.visibility = View.VISIBLE
        bindingView.retry.isEnabled = false
        // intervalRange(1, 60, 0, 1 s) emits 1..60, the first at once and then one per second, so
        // the label runs from 59S down to 0S; retry stays disabled until the value passes 30.
        disposable = Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS).doInBackground().autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe {
            bindingView.countDown.text = "${60 - it}S"
            // Example: value 31 shows 29S and enables retry, and value 60 shows 0S and then hides
            // the label.
            if (it == 60L) {
                bindingView.countDown.visibility = View.INVISIBLE
            } else if (it > 30) {
                bindingView.retry.isEnabled = true
            }
        }
    }

    fun onNext(v: View?) {
        val code = bindingView.editSolid.text.toString()
        if (code.isEmpty()) {
            // The early return sits inside also, so only a call that passed a view returns here.
            v?.also {
                Snackbar.make(it, "请输入验证码", Snackbar.LENGTH_SHORT).show()
                return
            }
        }
        Api.instance.phoneLogin(phoneNum, "86", code).doInBackground().showProgress(this).autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe { result ->
            if (result.isOk()) {
                // The session and user are stored before config is requested, and the config error
                // handler checks them through UserEntity.isLogin.
                SharedPrefs.instance.sessionKey = result.data.session_key
                UserEntity.instance = result.data.me
                Api.instance.getConfig()
                    .doInBackground()
                    .doOnError {
                        // On a config error, navigation happens only if UserEntity.isLogin is
                        // true; the subscriber's own error callback does nothing.
                        if (UserEntity.isLogin()) {
                            goHome(result.data.me.gender)
                        }
                    }.autoDispose(this, Lifecycle.Event.ON_DESTROY).subscribe({ config ->
                    if (config.isOk()) {
                        SharedPrefs.instance.can_msg_withdraw = config.data.can_msg_withdraw
                        SharedPrefs.instance.show_im_read = config.data.show_im_read
                        SharedPrefs.instance.privacy_vip_only = config.data.privacy_vip_only
                        SharedPrefs.instance.invisible_vip_only = config.data.invisible_vip_only
                        SharedPrefs.instance.moment_nearby_first = config.data.moment_nearby_first
                        SharedPrefs.instance.show_woman_list = config.data.show_woman_list
                        SharedPrefs.instance.show_invisible_btn = config.data.showInvisibleBtn
                        SharedPrefs.instance.invisible_btn_tip = config.data.invisibleBtnTip ?: ""
                        if (!config.data.city.isNullOrEmpty()) {
                            DB.instance.cityDao.insertOrReplaceInTx(config.data.city!!.map {
                                // Each city gets its pinyin, with syllables separated by spaces,
                                // before the batch insert or replace.
                                it.pinyin = Pinyin.toPinyin(it.cityName, " ")
                                it
                            })
                        }
                        // All sys config rows are cleared first, so keys missing from this
                        // response do not keep old values.
                        DB.instance.sysConfigDao.deleteAll()
                        if (null != config.data.hotCity) {
                            DB.instance.sysConfigDao.insertOrReplaceInTx(SysConfig().apply {
                                key = SysConfigKeys.hotCities
                                value = config.data.hotCity.toString()
                            })
                        }
                        if (null != config.data.women_jobs) {
                            DB.instance.sysConfigDao.insertOrReplace(SysConfig().apply {
                                key = SysConfigKeys.WOMEN_JOBS
                                value = config.data.women_jobs.toString()
                            })
                        }

                        if (null != config.data.man_jobs) {
                            DB.instance.sysConfigDao.insertOrReplace(SysConfig().apply {
                                key = SysConfigKeys.MAN_JOBS
                                value = config.data.man_jobs.toString()
                            })
                        }

                        // The list is stored comma-joined only when non-empty; an empty or null
                        // list leaves the previous pref unchanged.
                        if (!config.data.white_admin_list.isNullOrEmpty()) {
                            SharedPrefs.instance.whiteAdminList = config.data.white_admin_list.joinToString(",")
                        }
                        // Null strings from config are stored as empty strings.
                        SharedPrefs.instance.chatWarning = config.data.chat_warning ?: ""
                        SharedPrefs.instance.showMoment = config.data.showMoment
                        SharedPrefs.instance.helperAccount = config.data.helperAccount ?: ""
                        SharedPrefs.instance.helperTip = config.data.helperTip ?: ""
                        config.data.upgrade?.also {
                            // A missing url becomes an empty string in the DownloadEntity.
                            UpgradeManager.downloadEntity = DownloadEntity(it.url ?: "", config.data.upgrade.force)
                        }
                    }
                    goHome(result.data.me.gender)
                }, {
                    // A logged-in user has already been sent home in doOnError.
                })

            }
        }
    }

    /**
     * A gender of 0 opens SexSelectActivity, an empty username opens PerfectUserInfoActivity, and
     * anything else opens HomeActivity; after that, MaskApplication.finishAllActivity is called.
     */
    private fun goHome(gender: Int) {
        if (gender == 0) {
            startActivity(SexSelectActivity::class.java)
        } else if (UserEntity.instance.username.isEmpty()) {
            startActivity(PerfectUserInfoActivity::class.java)
        } else {
            startActivity(HomeActivity::class.java)
        }
        MaskApplication.finishAllActivity()
    }

    companion object {
        /**
         * Stores the number under the "phoneNum" extra, which the lazy phoneNum property reads.
         */
        fun startActivity(context: Context, phoneNum: String) {
            Intent(context, CodeVerifyActivity::class.java).also {
                it.putExtra("phoneNum", phoneNum)
                context.startActivity(it)
            }
        }
    }
}
