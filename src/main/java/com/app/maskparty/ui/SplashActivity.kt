/*
 * Runs the launch screen. It drops duplicate launcher starts, blocks rooted devices, fetches the
 * server config and copies its values into SharedPrefs and the local DB, then routes onward after
 * a minimum delay. renderUI issues the config request. On success the settings are written and
 * goHome is posted with a delay; on failure goHome runs straight from doOnError. goHome chooses
 * sex selection, profile completion, home or login. The choice depends on login state, the stored
 * gender and username, and whether the protocol was accepted.
 */
package com.app.maskparty.ui

import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import com.app.maskparty.MaskApplication
import com.app.maskparty.R
import com.app.maskparty.api.Api
import com.app.maskparty.api.ApiExtend.doInBackground
import com.app.maskparty.constants.SysConfigKeys
import com.app.maskparty.databinding.ActivitySplashBinding
import com.app.maskparty.entity.City
import com.app.maskparty.entity.SysConfig
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.parent.ParentActivity
import com.app.maskparty.parent.startActivity
import com.app.maskparty.store.DB
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.upgrade.DownloadEntity
import com.app.maskparty.upgrade.UpgradeManager
import com.app.maskparty.utils.DialogUtils
import com.app.maskparty.utils.SystemUtils
import com.app.maskparty.viewmodel.LoginViewModel
import com.github.promeg.pinyinhelper.Pinyin
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict

class SplashActivity : ParentActivity<ActivitySplashBinding>(R.layout.activity_splash) {

    /**
     * Created lazily, so it is only built in the branch where the protocol has not yet been
     * accepted.
     */
    val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    private val defaultIntervalTime = 2000L

    override fun renderUI() {
        // A launcher intent arriving while the app's task already exists would start a second
        // splash. Finishing here brings back the existing task instead.
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
        // Returns before any config request, so the only way out is the dialog's action, which
        // finishes every activity.
        if (SystemUtils.isRoot() || SystemUtils.isFeatures()) {
            DialogUtils.showSure(this, "抱歉", "检测到您的设备已root，请您使用正常设备使用", "好的", false) { _, _ ->
                MaskApplication.finishAllActivity()
            }
            return
        }
        NotificationManagerCompat.from(this).cancelAll()
        // Must run before the city names are converted to pinyin in the config handler.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)))

        // The two timestamps measure how long the config request takes, and that duration sets the
        // delay before goHome.
        val startTime = System.currentTimeMillis()
        var endTime = 0L
        Api.instance.getConfig()
            .doInBackground()
            .doOnError { goHome() }
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ config ->
                endTime = System.currentTimeMillis()
                // A response that is not ok saves nothing, but navigation still happens after the
                // delay.
                if (config.isOk()) {
                    SharedPrefs.instance.can_msg_withdraw = config.data!!.can_msg_withdraw
                    SharedPrefs.instance.show_im_read = config.data!!.show_im_read
                    SharedPrefs.instance.privacy_vip_only = config.data!!.privacy_vip_only
                    SharedPrefs.instance.invisible_vip_only = config.data!!.invisible_vip_only
                    SharedPrefs.instance.moment_nearby_first = config.data!!.moment_nearby_first
                    SharedPrefs.instance.show_woman_list = config.data!!.show_woman_list //是否展示女生列表
                    SharedPrefs.instance.show_invisible_btn = config.data!!.showInvisibleBtn
                    SharedPrefs.instance.invisible_btn_tip = config.data!!.invisibleBtnTip ?: ""
                    config.data!!.city?.let { cityConfig ->
                        if (cityConfig.isNotEmpty()) {
                            // Each city gets the space-separated pinyin of its name. The whole
                            // list is then written in one transaction that replaces rows with the
                            // same key.
                            val entities: MutableList<City> = java.util.ArrayList(cityConfig.size)
                            for (city in cityConfig) {
                                city.pinyin = Pinyin.toPinyin(city.cityName, " ")
                                entities.add(city)
                            }
                            DB.instance.cityDao.insertOrReplaceInTx(entities)
                        }
                    }

                    // The table is cleared first, so a key whose value is null in this response
                    // keeps no stale value from an earlier launch.
                    DB.instance.sysConfigDao.deleteAll()
                    config.data!!.hotCity?.let { hotCityConfig ->
                        DB.instance.sysConfigDao.insertOrReplaceInTx(SysConfig().also {
                            it.key = SysConfigKeys.hotCities
                            // The value is stored as its string form, produced by the template.
                            it.value = "${hotCityConfig}"
                        })
                    }
                    config.data!!.women_jobs?.let { jobs ->
                        DB.instance.sysConfigDao.insertOrReplace(SysConfig().also {
                            it.key = SysConfigKeys.WOMEN_JOBS
                            it.value = "${jobs}" //女人的职业
                        })
                    }

                    config.data!!.man_jobs?.let { jobs ->
                        DB.instance.sysConfigDao.insertOrReplace(SysConfig().also {
                            it.key = SysConfigKeys.MAN_JOBS
                            it.value = "${jobs}" //男人的职业
                        })
                    }

                    config.data!!.white_admin_list?.let { whiteAdminList ->
                        if (whiteAdminList.isNotEmpty()) {
                            // Stored comma-joined. A null or empty list leaves the previously
                            // saved value in place, unlike the sysConfig entries.
                            SharedPrefs.instance.whiteAdminList = whiteAdminList.joinToString(",")
                        }
                    }

                    SharedPrefs.instance.chatWarning = config.data!!.chat_warning ?: ""
                    SharedPrefs.instance.showMoment = config.data!!.showMoment

                    SharedPrefs.instance.helperAccount = config.data!!.helperAccount ?: ""
                    SharedPrefs.instance.helperTip = config.data!!.helperTip ?: ""

                    // Set only when the response has an upgrade entry; a null url becomes an empty
                    // string.
                    config.data!!.upgrade?.let { upgrade ->
                        UpgradeManager.downloadEntity = DownloadEntity(upgrade.url ?: "", upgrade.force)
                    }
                }

                // The wait tops the request time up to 2000 ms: a 500 ms response waits 1500 ms, a
                // 3000 ms one moves on at once.
                bindingView.root.postDelayed({
                    goHome()
                }, java.lang.Long.max(0, defaultIntervalTime - (endTime - startTime)))
            }, {
                // goHome has already run in doOnError.
            })
    }

    private fun goHome() {
        // Skips navigation if the activity is already finishing, so no second screen is started.
        if (isFinishing) {
            return
        }
        if (UserEntity.isLogin()) {
            if (SharedPrefs.instance.allowProtocol) {
                MaskApplication.initThirdPartySDK()
            }
            val userId = UserEntity.instance.id
            // An empty id means the in-memory user is not loaded yet. It is replaced with
            // UserEntity.self() before gender and username are read.
            if (userId.length == 0) {
                UserEntity.instance = UserEntity.self()
            }
            // Gender 0 means none has been chosen. SexSelectActivity sets it to 1 or 2.
            if (UserEntity.instance.gender == 0) {
                startActivity(SexSelectActivity::class.java)
            } else if (UserEntity.instance.username.length == 0) {
                startActivity(PerfectUserInfoActivity::class.java)
            } else {
                val intent = Intent(this, HomeActivity::class.java)
                // Clears any activities above an existing HomeActivity instead of stacking another
                // one.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
            finish()
        } else {
            if (SharedPrefs.instance.allowProtocol) {
                MaskApplication.initThirdPartySDK()
                startActivity(UVerifyLoginActivity::class.java)
                finish()
            } else {
                // Without stored consent, the Boolean emitted by checkProtocol decides whether the
                // third-party SDKs start. The login screen opens either way.
                viewModel.checkProtocol(this)
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe {
                        if (it) {
                            MaskApplication.initThirdPartySDK()
                        }
                        startActivity(UVerifyLoginActivity::class.java)
                        finish()
                    }
            }
        }
    }
}
