package com.app.maskparty.config

import android.app.Activity
import android.content.pm.ActivityInfo
import com.umeng.umverify.UMVerifyHelper

/**
 * The one-tap login auth page: shown in portrait; release closes it and drops the listener and the
 * views registered for it.
 */
class BaseUIConfig private constructor(
    private val activity: Activity,
    private val helper: UMVerifyHelper
) : AuthPageConfig {

    companion object {
        fun init(activity: Activity, helper: UMVerifyHelper): AuthPageConfig? = BaseUIConfig(activity, helper)
    }

    override fun configAuthPage() {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun release() {
        helper.setAuthListener(null)
        helper.quitLoginPage()
    }

    override fun onResume() {}
}
