/*
 * Holds process-wide state and startup work. onCreate stores the Application for the companion's
 * helpers, sets up the local database and logging, sends RxJava errors to the log, and tracks
 * activities through lifecycle callbacks. Those callbacks keep a list of activities that are
 * created but not yet destroyed, which feeds finishAllActivity and getLastActivity, and a weak
 * reference to the activity resumed most recently. initThirdPartySDK runs apart from onCreate and
 * reads application, so it must come after onCreate; it ends with an IM login that needs a
 * signature fetched from the server.
 */
package com.app.maskparty

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import cn.net.shoot.sharetracesdk.ShareTrace
import com.amap.api.location.AMapLocationClient
import com.amap.api.services.core.ServiceSettings
import com.app.maskparty.api.Api
import com.app.maskparty.service.MaskPushIntentService
import com.app.maskparty.store.DB
import com.app.maskparty.store.SharedPrefs
import com.igexin.sdk.PushManager
import com.tencent.bugly.Bugly
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.umeng.commonsdk.UMConfigure
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import timber.log.Timber

class MaskApplication : Application() {
    companion object {
        /**
         * Assigned first thing in onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: Application
        /**
         * Weak so the activity can still be collected. It keeps pointing at the last resumed
         * activity after that one pauses, and get() returns null once the activity is collected.
         */
        var currentActivity: WeakReference<Activity>? = null
        var visitTimeMillis = 0L
        /**
         * Activities are appended in creation order, so the last element is the newest one still
         * alive.
         */
        private val activities = mutableListOf<Activity>()

        fun finishAllActivity() {
            // Iterates a copy so that removals made by onActivityDestroyed cannot disturb the
            // loop.
            activities.toList().forEach { it.finish() }
        }

        /**
         * The newest live activity, or the launcher activity when none is alive.
         */
        fun getLastActivity(): Class<out Activity> = activities.lastOrNull()?.javaClass
            ?: Class.forName(application.packageManager.getLaunchIntentForPackage(application.packageName)!!.component!!.className)
                .asSubclass(Activity::class.java)

        fun getAppDetailSettingIntent() =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", application.packageName, null))

        /**
         * Third-party SDKs, started once the user has accepted the privacy protocol.
         */
        fun initThirdPartySDK() {
            // Privacy display and consent are reported to the location and map search SDKs here,
            // before those SDKs are used.
            AMapLocationClient.updatePrivacyShow(application, true, true)
            AMapLocationClient.updatePrivacyAgree(application, true)
            ServiceSettings.updatePrivacyShow(application, true, true)
            ServiceSettings.updatePrivacyAgree(application, true)
            UMConfigure.init(application, "YOUR_UMENG_APPKEY", "vivo", UMConfigure.DEVICE_TYPE_PHONE, "")
            Bugly.init(application, "YOUR_BUGLY_APPID", false)
            ShareTrace.init(application)
            PushManager.getInstance().initialize(application)
            PushManager.getInstance().registerPushIntentService(application, MaskPushIntentService::class.java)
            V2TIMManager.getInstance().initSDK(application, 0, V2TIMSDKConfig())
            // The IM SDK is initialized on the line above, before this login. The signature
            // request runs on an io thread and the login happens there, only when the response is
            // ok, using the stored user id.
            Api.instance.timSign().subscribeOn(Schedulers.io()).subscribe({
                if (it.isOk()) V2TIMManager.getInstance().login(SharedPrefs.instance.id, it.data.sign, null)
            }, { Timber.e(it) })
        }
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        DB.init(this)
        Timber.plant(Timber.DebugTree())
        // Many calls subscribe without an error consumer (e.g. the push id syncs): a failed call is
        // logged, not a crash.
        RxJavaPlugins.setErrorHandler { Timber.e(it) }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
