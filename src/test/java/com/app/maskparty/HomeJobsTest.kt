/*
 * Drives HomeActivity from the splash screen to the user lists, the city picker, the share float
 * and the bottom-navigation shell. Accounts are seeded by signing in and asking for nearby users
 * at a point. fix sets the device's last-known GPS position and the geocoder's answer. openHome
 * and then answer must run, in that order, before a test reads the lists. answer replies to
 * permission request 100 and drains started intents, so later reads see only the intents the test
 * triggers.
 */
package com.app.maskparty

import com.app.maskparty.TestViews.find
import com.app.maskparty.TestViews.texts
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.amap.api.services.core.ServiceSettings
import com.app.maskparty.api.Api
import com.app.maskparty.entity.RequestUserList
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.CityActivity
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.SplashActivity
import com.app.maskparty.ui.UVerifyLoginActivity
import com.app.maskparty.ui.WebActivity
import com.app.maskparty.ui.dialog.VipRecommendDialog
import com.app.maskparty.ui.fragment.HomeFragment
import com.app.maskparty.ui.fragment.UserListFragment
import com.app.maskparty.viewmodel.LocationViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/** Home: lists, location and city, share float, the shell. */
class HomeJobsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Longitude comes first, then latitude; person and fix both read index 0 as the longitude.
     */
    private val beijing = doubleArrayOf(116.40, 39.90)
    private val shanghai = doubleArrayOf(121.47, 31.23)

    /** The location LiveData live for the process; each test starts as a fresh process would. */
    @Before
    fun freshLocation() = LocationViewModel.clear()

    /**
     * find returns null when no view holds the text, and the !! then fails the test at the tap.
     */
    private fun tap(v: View, text: String) = find(v, text)!!.performClick().also { waitUntil { true } }

    /** A user of [gender] who has opened the lists at [at], so the server knows where they are. */
    private fun person(phone: String, gender: Int, name: String, at: DoubleArray): UserEntity = signIn(phone, gender, name).also {
        // Blocks until the server answers, so this account's position is in place before the next
        // sign-in.
        Api.instance.nearby(RequestUserList("${at[0]}", "${at[1]}", null, "0", "1"), null).blockingFirst()
    }

    private fun fix(at: DoubleArray, city: String) {
        val loc = Location("gps").apply { longitude = at[0]; latitude = at[1]; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation("gps", loc)
        // The geocoder returns one address with only its city set.
        shadowOf(ServiceSettings.geocoder(app)).setFromLocation(listOf(Address(Locale.CHINA).apply { locality = city }))
    }

    /** Starts the app as the launcher does (config saved, IM logged in) and follows it to HomeActivity. */
    private fun openHome(): ActivityController<HomeActivity> {
        SharedPrefs.instance.allowProtocol = true
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next: Intent? = null
        // Each check advances the main looper by 500 ms and keeps the first started intent it
        // sees, since each read consumes one. It ends only when the IM login has caught up too.
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            next = next ?: shadowOf(app).nextStartedActivity
            next != null && V2TIMManager.getInstance().loginUser == UserEntity.instance.id
        }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(HomeActivity::class.java, next).setup()
    }

    /**
     * Answers HomeActivity's location request as the system dialog would (the screen pauses meanwhile), once the
     * 推荐 list has made its first request after its 5 s location-loading animation.
     */
    private fun answer(c: ActivityController<HomeActivity>, grant: Boolean) {
        // Covers the 5 s loading animation that comes before the first request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val first = list(c)
        // Waits until the list is no longer refreshing. It runs once for the first load and again
        // for the load that follows the answer.
        val settled = { waitUntil { first.refreshLayout.currentRefreshStatus != BGARefreshLayout.RefreshStatus.REFRESHING } }
        settled()
        val request = shadowOf(c.get()).lastRequestedPermission
        assertEquals(100, request.requestCode)
        // The screen is paused and the shadow's permission state is changed before the callback,
        // so any check made inside onRequestPermissionsResult sees the new state. resume follows,
        // as when the dialog closes.
        c.pause()
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        else shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        c.get().onRequestPermissionsResult(100, request.requestedPermissions, intArrayOf(result))
        c.resume()
        settled()
        // Empties the queue of started intents; the loop body does nothing.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /**
     * The resumed UserListFragment inside HomeFragment is the tab now shown.
     */
    private fun list(c: ActivityController<HomeActivity>) =
        c.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>()[0].childFragmentManager.fragments
            .filterIsInstance<UserListFragment>()
            .first { it.isResumed }

    private fun names(f: UserListFragment) = f.adapter.data.map { it.username }

    private fun openCity(): CityActivity {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CityActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CityActivity::class.java, intent).setup().get().also { waitUntil { true } }
    }

    @Test
    fun manBrowsesNearbyWomenPageByPageAndNewcomersNeedVip() {
        // 21 women at the Beijing point and one at Shanghai. The first page holds 20 of the 21.
        val women = (0..20).map { "近$it" }
        women.forEachIndexed { i, n -> person("139000810%02d".format(i), 2, n, beijing) }
        person("13900081030", 2, "远方", shanghai)
        signIn("13900081031", 1, "Max")
        fix(beijing, "北京市")
        val c = openHome()
        answer(c, true)
        val root = c.get().window.decorView
        val recommend = list(c)
        assertEquals(20, recommend.adapter.data.size)
        assertEquals(listOf("推荐", "最近", "新人"), texts(c.get().findViewById(R.id.magic_indicator)))
        assertNull(find(root, "开启定位，发现附近的人"))
        // offline, the next page fails and waits for a tap; back online, the tap asks for that same page
        val online = app.getSystemService(ConnectivityManager::class.java).activeNetworkInfo
        val net = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        net.setActiveNetworkInfo(null)
        // Each check scrolls to the end again, which asks for the next page, until the footer
        // shows the load-failed text.
        waitUntil {
            recommend.recyclerView.scrollToPosition(recommend.adapter.itemCount - 1)
            find(root, "load more failed") != null
        }
        net.setActiveNetworkInfo(online)
        // Clicking the last holder, which is the footer, retries that same page.
        recommend.recyclerView.findViewHolderForAdapterPosition(recommend.adapter.itemCount - 1)!!.itemView.performClick()
        // the person scrolls to the end until the list ends: each next page (meta.next_url) is appended
        waitUntil {
            recommend.recyclerView.scrollToPosition(recommend.adapter.itemCount - 1)
            find(root, "No more data") != null
        }
        // All 21 nearby women were appended, and the Shanghai one never shows.
        assertTrue(names(recommend).containsAll(women))
        assertFalse("远方" in names(recommend))
        // re-tapping Home brings the list back to its top
        c.get().findViewById<View>(R.id.navigation_home).performClick()
        waitUntil { (recommend.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 }
        // a man without VIP who opens 新人 is offered VIP
        tap(c.get().findViewById(R.id.magic_indicator), "新人")
        val newcomers = list(c)
        assertEquals(4, newcomers.type)
        assertTrue(newcomers.childFragmentManager.findFragmentByTag("recharge-dialog") is VipRecommendDialog)
    }

    @Test
    fun locatedManPicksTheCityHeIsInThenAnotherCity() {
        person("13900082001", 2, "京妹", beijing)
        person("13900082002", 2, "沪妹", shanghai)
        signIn("13900082003", 1, "Ian")
        fix(beijing, "北京市")
        val c = openHome()
        answer(c, true)
        val home = list(c)
        assertTrue("京妹" in names(home))
        assertFalse("沪妹" in names(home))
        // The fix fills the city name and the longitude in LocationViewModel.
        assertEquals("北京市", LocationViewModel.locationCity.value!!.cityName)
        assertEquals(beijing[0], LocationViewModel.longitude.value!!, 1e-6)
        val button = c.get().findViewById<TextView>(R.id.btn_city_choose)
        // Before any city is chosen, the button reads 附近.
        assertEquals("附近", button.text.toString())
        button.performClick()
        var city = openCity()
        val current = city.findViewById<TextView>(R.id.current)
        assertEquals("北京市", current.text.toString())
        assertEquals(listOf("北京市", "上海市", "广州市", "深圳市"), texts(city.findViewById(R.id.flex_layout)))
        val rows = city.findViewById<RecyclerView>(R.id.recycler_view)
        // The list groups cities under letter headers, with 北京市 right after B.
        assertEquals(listOf("B", "北京市", "C"), texts(rows).dropWhile { it != "B" }.take(3))
        // typing a prefix brings that city to the top
        city.findViewById<TextView>(R.id.et_search).text = "广"
        waitUntil { true }
        assertEquals("广州市", texts(rows).first())
        // the side index jumps to a letter's header
        val side = city.findViewById<View>(R.id.side_index)
        // The touch lands in the middle of C's slot. y is the height times (index of C + 0.5)
        // divided by the letter count; for example, with 4 letters and C at index 1, y is height ×
        // 1.5 / 4.
        side.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, side.width / 2f, side.height * (city.letterMap.keys.indexOf("C") + 0.5f) / city.letterMap.size, 0))
        waitUntil { true }
        assertEquals("C", texts(rows).first())
        // the located city ("当前定位") is chosen: the lists reload for it
        current.performClick()
        waitUntil { true }
        // Choosing a city closes the picker.
        assertTrue(city.isFinishing)
        waitUntil { button.text == "北京市" && "京妹" in names(home) }
        button.performClick()
        city = openCity()
        tap(city.findViewById(R.id.recycler_view), "上海市")
        waitUntil { button.text == "上海市" && "沪妹" in names(home) && "京妹" !in names(home) }
        // the home page goes while the screen stays: its lists no longer follow the location
        c.get().supportFragmentManager.run { beginTransaction().remove(fragments.filterIsInstance<HomeFragment>()[0]).commitNow() }
        LocationViewModel.current.value = LocationViewModel.locationCity.value
        assertNotEquals(BGARefreshLayout.RefreshStatus.REFRESHING, home.refreshLayout.currentRefreshStatus)
    }

    @Test
    fun womanWhoRefusesLocationIsAskedToChooseACity() {
        person("13900083001", 1, "沪男", shanghai)
        signIn("13900083002", 2, "Kim")
        val c = openHome()
        answer(c, false)
        val root = c.get().window.decorView
        assertEquals(listOf("推荐", "最近", "VIP男士", "女生"), texts(c.get().findViewById(R.id.magic_indicator)))
        // With location refused, current holds a city with code 0 and the latitude stays 0.0.
        assertEquals("0", LocationViewModel.current.value!!.cityCode)
        assertEquals(0.0, LocationViewModel.latitude.value!!, 0.0)
        tap(root, "开启定位，发现附近的人")
        // The prompt opens the app's page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertTrue(find(root, "未获取到定位信息") != null)
        tap(root, "选择城市")
        val city = openCity()
        tap(city.findViewById(R.id.flex_layout), "上海市")
        val home = list(c)
        // Choosing a hot city reloads the list for that city.
        waitUntil { "沪男" in names(home) }
        assertEquals("上海市", c.get().findViewById<TextView>(R.id.btn_city_choose).text.toString())
    }

    @Test
    fun shareFloatOpensTheSharedLink() {
        val me = signIn("13900084001", 1, "Sam")
        val c = openHome()
        answer(c, true)
        val float = c.get().findViewById<View>(R.id.float_view)
        waitUntil { float.isShown }
        float.performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        // The float's link carries the user's id as uid.
        assertEquals("https://www.site.example/share?uid=${me.id}", web.getStringExtra("url"))
    }

    @Test
    fun homeShellTabsBadgesRecreationAndDoubleBackExit() {
        // logged out: the login screen opens and nothing else starts (no location request)
        val out = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertEquals(UVerifyLoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(out.isFinishing)
        assertNull(shadowOf(out).lastRequestedPermission)
        // a user and the customer-service account have each written to this one before they open the app
        val ned = signIn("13900085002", 1, "Ned")
        val me = signIn("13900085001", 2, "Zoe")
        // Each sender logs in and sends over the IM without waiting for the send; the badge wait
        // below covers delivery.
        for (from in listOf(ned.id, "admin_helper")) {
            V2TIMManager.getInstance().login(from, "sig", null)
            V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("hi"),
                me.id, null, 0, false, null, null)
        }
        val c = openHome()
        answer(c, true)
        val nav = c.get().findViewById<BottomNavigationView>(R.id.nav_view)
        // The Messages badge counts only the 1 message from the user, while the helper's message
        // puts a badge on Me.
        waitUntil { nav.getBadge(R.id.navigation_message)?.number == 1 && nav.getBadge(R.id.navigation_me) != null }
        assertTrue(nav.menu.findItem(R.id.navigation_moment).isVisible)
        c.get().findViewById<View>(R.id.navigation_me).performClick()
        waitUntil { true }
        // Me is tab index 3.
        assertEquals(3, c.get().getCurrentNavigatorIndex())
        // the config turned moments off; the screen is recreated on the Me page with the moment tab hidden
        SharedPrefs.instance.showMoment = false
        // Recreating keeps index 3 and rebuilds the menu with the moment tab hidden.
        c.recreate()
        waitUntil { true }
        val again = c.get()
        assertEquals(3, again.getCurrentNavigatorIndex())
        assertFalse(again.findViewById<BottomNavigationView>(R.id.nav_view)
            .menu.findItem(R.id.navigation_moment).isVisible)
        Thread.sleep(600) // the screen times back presses by the wall clock
        again.onBackPressed()
        // The first back press only shows a toast.
        assertEquals("双击退出", ShadowToast.getTextOfLatestToast())
        assertFalse(again.isFinishing)
        // The second press, within the window, finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        again.onBackPressed()
        assertTrue(again.isFinishing)
    }
}
