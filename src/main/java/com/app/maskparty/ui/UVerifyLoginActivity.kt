/*
 * Runs one-tap phone-number login through the UMVerify SDK and falls back to code login when that
 * path is unavailable or fails. renderUI wires the protocol checkbox and login button, then
 * sdkInit creates the helper and starts the environment check, whose result sets sdkAvailable and
 * may pre-fetch the number. A button click registers a custom view and calls getLoginToken, whose
 * listener passes a returned token to getResultWithToken. That method trades the token for a
 * session, caches the server config into SharedPrefs and DB, and routes the user through goHome.
 */
package com.app.maskparty.ui

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose.autoDisposable
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider.from
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.api.ApiExtend.showProgress
import com.app.maskparty.config.AuthPageConfig
import com.app.maskparty.config.BaseUIConfig
import com.app.maskparty.constants.SysConfigKeys
import com.app.maskparty.databinding.ActivityLoginUVerifyBinding
import com.app.maskparty.entity.SysConfig
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.parent.startActivity
import com.app.maskparty.store.DB
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.upgrade.DownloadEntity
import com.app.maskparty.upgrade.UpgradeManager
import com.app.maskparty.utils.StringUtils
import com.app.maskparty.utils.UIUtils
import com.app.maskparty.viewmodel.LoginViewModel
import com.github.promeg.pinyinhelper.Pinyin
import com.tbruyelle.rxpermissions3.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMPreLoginResultListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAuthRegisterViewConfig
import timber.log.Timber

/**
 * 一键登录
 */
class UVerifyLoginActivity() : ParentActivity<ActivityLoginUVerifyBinding>(R.layout.activity_login_u_verify) {


    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so later
     * reads return the same LoginViewModel.
     */
    val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    /**
     * Assigned in sdkInit; any use before sdkInit runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPhoneNumberAuthHelper: UMVerifyHelper
    lateinit var mCheckListener: UMTokenResultListener
    /**
     * Replaced with a new listener on every getLoginToken call, then handed to setAuthListener.
     */
    lateinit var mTokenResultListener: UMTokenResultListener

    private val TAG = UVerifyLoginActivity::class.java.simpleName

    /**
     * Stays null until renderUI builds it, so every use goes through a safe call.
     */
    private var mUIConfig: AuthPageConfig? = null

    private var mProgressDialog: ProgressDialog? = null

    /**
     * Holds the last token received; it is set only when the token callback reports code 600000.
     */
    private var token: String? = null

    /**
     * 环境检测是否通过，SDK是否可用；不可用时改用验证码登录
     */
    private var sdkAvailable = true

    override fun renderUI() {

        // The subscription is disposed at ON_DESTROY, and the grant result is not acted on here.
        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
            .to(autoDisposable(from(this, Lifecycle.Event.ON_DESTROY))).subscribe {}

        // Without LinkMovementMethod, the URL spans made on the next line would show but not
        // respond to taps.
        bindingView.checkbox.movementMethod = LinkMovementMethod.getInstance()
        bindingView.checkbox.text = StringUtils.parseUrlSpan(bindingView.checkbox.text)
        // Every toggle, including one set in code, is saved to allowProtocol.
        bindingView.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPrefs.instance.allowProtocol = isChecked
        }

        bindingView.btnLogin.setOnClickListener {
            MobclickAgent.onEvent(this, "btn_login_click")
            if (!bindingView.checkbox.isChecked) {
                // Setting isChecked from the emitted value also fires the listener above, so
                // allowProtocol is updated too.
                viewModel.checkProtocol(this).to(autoDisposable(from(this, Lifecycle.Event.ON_DESTROY))).subscribe { ischeck ->
                    bindingView.checkbox.isChecked = ischeck
                }
            } else {
                // sdkAvailable turns false only in the environment-check failure callback, and
                // nothing sets it back to true.
                if (sdkAvailable) {
                    configLoginTokenPort()
                    getLoginToken(5000)
                } else {
                    startActivityForResult(
                        Intent(
                            this,
                            LoginByCodeActivity::class.java
                        ), 1002
                    )
                    mUIConfig?.release()
                    finish()
                }
            }

        }

        // sdkInit has to run before BaseUIConfig.init, which reads mPhoneNumberAuthHelper.
        sdkInit()
        mUIConfig = BaseUIConfig.init(this, mPhoneNumberAuthHelper)

    }

    /**
     * SDK初始化
     */
    fun sdkInit() {

        //环境检测回调：返回code=600024时预取号；失败时标记SDK不可用
        mCheckListener = object : UMTokenResultListener {
            override fun onTokenSuccess(ret: String?) {
                try {
                    Timber.i("checkEnvAvailable：$ret")
                    val tokenRet = UMTokenRet.fromJson(ret)

                    // Any code other than 600024 is only logged, and JSON that fails to parse is
                    // caught below, so no pre-fetch happens then.
                    if ("600024" == tokenRet.code) {
                        accelerateLoginPage(5000)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(ret: String?) {
                // After this, a login click skips the SDK and opens LoginByCodeActivity.
                sdkAvailable = false
            }
        }

        // The check listener is passed in here, so environment-check results reach mCheckListener.
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(this, mCheckListener)
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_UMVERIFY_SDK_INFO")
        //校验本机号码认证环境是否支持
        mPhoneNumberAuthHelper.checkEnvAvailable(2)

    }

    /**
     * 加速授权页的弹起，需要指定合适的timeout
     */
    fun accelerateLoginPage(timeout: Int) {
        // Both outcomes are only logged and state is left unchanged, so a failed pre-fetch does
        // not block the later getLoginToken call.
        mPhoneNumberAuthHelper.accelerateLoginPage(timeout, object : UMPreLoginResultListener {
            override fun onTokenSuccess(vendor: String) {
                Log.e(TAG, "预取号成功: $vendor")
            }

            override fun onTokenFailed(vendor: String, ret: String) {
                Log.e(TAG, "预取号失败：, $ret")
            }
        })

    }

    /**
     * 点击取号
     */
    fun getLoginToken(timeout: Int) {
        // The auth page is configured before the listener is set and the token is requested, so
        // the page opens with this setup.
        mUIConfig?.configAuthPage()
        mTokenResultListener = object : UMTokenResultListener {
            override fun onTokenSuccess(ret: String) {
                // The dialog is hidden for every success code, including 600001, which only logs.
                hideLoadingDialog()
                try {
                    val tokenRet = UMTokenRet.fromJson(ret)
                    if ("600001" == tokenRet.getCode()) {
                        Timber.i("唤起授权页成功：$ret")
                    }
                    if ("600000" == tokenRet.getCode()) {
                        Timber.i("获取token成功：${tokenRet.getCode()}")
                        // The token is stored before the exchange, and the UI config is released
                        // only after getResultWithToken has started its request.
                        token = tokenRet.token
                        getResultWithToken(token)
                        mUIConfig?.release()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(ret: String) {
                Timber.e("获取token失败：$ret")
                hideLoadingDialog()

                try {
                    val tokenRet = UMTokenRet.fromJson(ret)
                    // A 700000 result or a parse failure skips both the toast and the switch to
                    // LoginByCodeActivity.
                    if ("700000" != tokenRet?.code) {
                        Toast.makeText(
                            applicationContext,
                            "一键登录失败切换到其他登录方式",
                            Toast.LENGTH_SHORT
                        ).show()
                        val intent = Intent(this@UVerifyLoginActivity, LoginByCodeActivity::class.java)
                        startActivityForResult(intent, 1002)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                // These run outside the try, so the page is quit and the config released even when
                // the JSON does not parse.
                mPhoneNumberAuthHelper.quitLoginPage()
                mUIConfig?.release()
            }
        }

        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener)
        mPhoneNumberAuthHelper.getLoginToken(this, timeout)
        // The dialog is shown after the request call and is closed by either token callback.
        showLoadingDialog("正在唤起授权页")

    }

    /**
     * 用一键登录token换取登录态，再拉取全局配置
     */
    fun getResultWithToken(token: String?) {

        // The chain is disposed at ON_DESTROY, and a result that is not isOk ends here without
        // navigating.
        Api.instance.phoneLoginUseUVerify(token!!).doInBackground()
            .showProgress(this)
            .to(autoDisposable(from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe { result ->
                if (result.isOk) {
                    // Session key and user are saved before the config request, so
                    // UserEntity.isLogin() in doOnError can see the new login.
                    SharedPrefs.instance.sessionKey = result.data!!.session_key
                    UserEntity.instance = result.data!!.me
                    // On a config error, the logged-in user is sent home here, because the error
                    // consumer below is empty.
                    Api.instance.getConfig().doInBackground().doOnError {
                        if (UserEntity.isLogin()) {
                            goHome(result.data!!.me.gender)
                        }
                    }.to(autoDisposable(from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe({ config ->
                            if (config.isOk) {
                                SharedPrefs.instance.can_msg_withdraw = config.data!!.can_msg_withdraw
                                SharedPrefs.instance.show_im_read = config.data!!.show_im_read
                                SharedPrefs.instance.privacy_vip_only = config.data!!.privacy_vip_only
                                SharedPrefs.instance.invisible_vip_only = config.data!!.invisible_vip_only
                                SharedPrefs.instance.moment_nearby_first = config.data!!.moment_nearby_first
                                SharedPrefs.instance.show_woman_list = config.data!!.show_woman_list
                                SharedPrefs.instance.show_invisible_btn = config.data!!.showInvisibleBtn
                                SharedPrefs.instance.invisible_btn_tip = config.data!!.invisibleBtnTip?:""
                                // A null or empty city list leaves the stored cities untouched,
                                // and existing rows are replaced by key, never cleared.
                                if (!config.data!!.city.isNullOrEmpty()) {
                                    // map edits each city in place and returns it, so cityList
                                    // holds the same objects with pinyin filled in, as syllables
                                    // split by single spaces.
                                    val cityList = config.data!!.city!!.map {
                                        it.pinyin = Pinyin.toPinyin(it.cityName, " ")
                                        it
                                    }
                                    DB.instance.cityDao.insertOrReplaceInTx(cityList)
                                }

                                // The table is cleared first, so a key whose field is null in this
                                // response is removed. For example, a response with hotCity set
                                // and both job lists null leaves one row, hotCities.
                                DB.instance.sysConfigDao.deleteAll()
                                if (config.data!!.hotCity != null) {
                                    DB.instance.sysConfigDao.insertOrReplaceInTx(SysConfig().apply {
                                        key = SysConfigKeys.hotCities
                                        // The string template stores the value's toString() form.
                                        value = "${config.data!!.hotCity}"
                                    })
                                }

                                if (config.data!!.women_jobs != null) {
                                    DB.instance.sysConfigDao.insertOrReplace(SysConfig().apply {
                                        key = SysConfigKeys.WOMEN_JOBS
                                        value = "${config.data!!.women_jobs}"
                                    })
                                }

                                if (config.data!!.man_jobs != null) {
                                    DB.instance.sysConfigDao.insertOrReplace(SysConfig().apply {
                                        key = SysConfigKeys.MAN_JOBS
                                        value = "${config.data!!.man_jobs}"
                                    })
                                }

                                // An empty or null list leaves the saved whiteAdminList unchanged.
                                // A list [3, 7] would be saved as "3,7".
                                if (config.data!!.white_admin_list != null && config.data!!.white_admin_list!!.isNotEmpty()) {
                                    SharedPrefs.instance.whiteAdminList =
                                        config.data!!.white_admin_list!!.joinToString(",")
                                }

                                SharedPrefs.instance.chatWarning = config.data!!.chat_warning?:""
                                SharedPrefs.instance.showMoment = config.data!!.showMoment
                                SharedPrefs.instance.helperAccount = config.data!!.helperAccount?:""
                                SharedPrefs.instance.helperTip = config.data!!.helperTip?:""

                                // A null url is stored as an empty string; a null upgrade leaves
                                // downloadEntity unchanged.
                                if(config.data!!.upgrade != null) {
                                    UpgradeManager.downloadEntity = DownloadEntity(
                                        config.data!!.upgrade.url?:"",
                                        config.data!!.upgrade.force
                                    )
                                }
                            }
                            // This runs whether or not config.isOk, so a failed config still
                            // navigates with the login result.
                            goHome(result.data!!.me.gender)
                        }, {
                            // A logged-in user has already been sent home in doOnError.
                        })
                }
            }
    }

    private fun goHome(gender: Int) {
        // Gender 0 goes to SexSelectActivity first; otherwise an empty username leads to
        // PerfectUserInfoActivity, and only a named user reaches HomeActivity.
        if (gender == 0) {
            startActivity(SexSelectActivity::class.java)
        } else {
            if (UserEntity.instance.username.isEmpty()) {
                startActivity(PerfectUserInfoActivity::class.java)
            } else {
                startActivity(HomeActivity::class.java)
            }
        }
        // Called after the next screen has been started.
        MaskApplication.finishAllActivity()
    }

    fun showLoadingDialog(hint: String?) {
        // The dialog is built once and reused; later calls only change the message and show it
        // again.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this)
            mProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)

        }
        mProgressDialog!!.setMessage(hint)
        // Cancelable, so the user can dismiss it while the auth page is loading.
        mProgressDialog!!.setCancelable(true)
        mProgressDialog!!.show()
    }

    fun hideLoadingDialog() {
        // Does nothing if the dialog was never shown.
        if (mProgressDialog != null) {
            mProgressDialog!!.dismiss()
        }
    }


    private fun initDynamicView(): View {
        val textView = TextView(this)
        // The view is 50dp tall, centered horizontally and pushed 450dp down from the top of the
        // auth page.
        val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, UIUtils.dp2px(this, 50f))
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        layoutParams.setMargins(0, UIUtils.dp2px(this, 450f), 0, 0)
        textView.text = "-----  假面派对app  -----"
        textView.setTextColor(-0x666667)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        textView.layoutParams = layoutParams
        return textView
    }

    private fun configLoginTokenPort() {
        // Runs before every getLoginToken call, so the custom view is registered under
        // "switch_acc_tv" before the auth page opens. Tapping it closes the page.
        mPhoneNumberAuthHelper.addAuthRegistViewConfig("switch_acc_tv", UMAuthRegisterViewConfig.Builder()
            .setView(initDynamicView())
            .setRootViewId(0)
            .setCustomInterface {
                mPhoneNumberAuthHelper.quitLoginPage()
            }
            .build())
    }

    /**
     * Only delegates to the superclass, so results from LoginByCodeActivity (request 1002) are not
     * handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
