/*
 * Launches the splash screen as the launcher would, under Robolectric, and checks where it goes
 * next. savedLogin runs before a launch and leaves a session and a user in SharedPrefs, and
 * startClean separates the cases. A fresh install stops at the consent dialog with the city list,
 * hot cities and both job lists stored in the DB. A saved user is sent to sex selection, then to
 * the profile form, then home, depending on how much of the profile is set. Home is still reached
 * when the server is down during the config call.
 */
package com.app.maskparty

import com.app.maskparty.TestViews.texts
import android.content.Intent
import android.os.Looper
import com.app.maskparty.api.Api
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.store.DB
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.PerfectUserInfoActivity
import com.app.maskparty.ui.SexSelectActivity
import com.app.maskparty.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The launcher's splash stores the config, then routes by the saved state. */
class SplashJobsTest : AppTest() {

    /**
     * Steps the main looper 100 ms at a time until the splash has started an activity or shown a
     * dialog. It returns the started intent, or null when the splash stopped at a dialog.
     */
    private fun launchAndWaitForRoute(): Intent? {
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
        var next: Intent? = null
        waitUntil {
            // idleFor also runs delayed tasks that fall due in the 100 ms, so timed steps of the
            // splash get their turn between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next != null || ShadowDialog.getLatestDialog()?.isShowing == true
        }
        return next
    }

    /** What an earlier run left saved: a session and the user as the server knows it. */
    private fun savedLogin(phone: String, update: UpdateUserEntity?) {
        // Asking for a code first makes the server hold one for this phone, which lastCode then
        // reads back for the login.
        Api.instance.sendCode(phone, "86").blockingFirst()
        val mine = Api.instance.phoneLogin(phone, "86", server.lastCode(phone)).blockingFirst().data
        SharedPrefs.instance.sessionKey = mine.session_key
        // With no update the login's own user is saved; otherwise the server's reply to userUpdate
        // is saved, so the saved state matches the server.
        SharedPrefs.instance.apply(update?.let { Api.instance.userUpdate(it).blockingFirst().data } ?: mine.me)
    }

    @Test
    fun freshInstallStoresConfigThenAsksForConsent() {
        // Null means no activity was started: with no session the splash waits on a dialog.
        assertEquals(null, launchAndWaitForRoute())
        val texts = ShadowDialog.getLatestDialog().window!!.decorView.let { texts(it) }
        assertTrue(texts.toString(), "用户协议和隐私政策" in texts)
        val cities = DB.instance.cityDao.loadAll()
        assertTrue(cities.isNotEmpty() && cities.all { it.pinyin.isNotEmpty() })
        assertTrue(DB.instance.sysConfigDao.load("HOT_CITY")!!.value.isNotEmpty())
        assertTrue(DB.instance.sysConfigDao.load("MAN_JOBS") != null && DB.instance.sysConfigDao.load("WOMEN_JOBS") != null)
    }

    @Test
    fun loggedInUsersAreRoutedBySexThenNameThenHome() {
        // Each case uses a new phone, so it gets a new user and no earlier profile carries over.
        savedLogin("13900060001", null)
        assertEquals(SexSelectActivity::class.java.name, launchAndWaitForRoute()!!.component!!.className)
        startClean() // a restart: nothing in memory
        savedLogin("13900060002", UpdateUserEntity(gender = 1))
        assertEquals(PerfectUserInfoActivity::class.java.name, launchAndWaitForRoute()!!.component!!.className)
        startClean()
        savedLogin("13900060003", UpdateUserEntity(gender = 2, username = "lily"))
        assertEquals(HomeActivity::class.java.name, launchAndWaitForRoute()!!.component!!.className)
    }

    @Test
    fun aFailedConfigCallStillMovesOn() {
        savedLogin("13900060004", UpdateUserEntity(gender = 1, username = "tom"))
        // The server stops after the login, so only the splash's own calls fail.
        stopServer()
        assertEquals(HomeActivity::class.java.name, launchAndWaitForRoute()!!.component!!.className)
    }
}
