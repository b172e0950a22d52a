/*
 * Runs the moment feed and the home-screen notices end to end, from screens built with
 * Robolectric. Each test signs users in, seeds posts straight through Api.instance, then clicks
 * through views and checks both what is shown and what the server reports afterwards. The helpers
 * share the session key in SharedPrefs: certified and signIn switch the current user, while asUser
 * borrows another user's session and always puts the previous key back. home() zeroes
 * MaskApplication.visitTimeMillis before building HomeActivity so its notice poll asks at once.
 * Background answers are awaited with waitUntil and by idling the main looper before each
 * assertion.
 */
package com.app.maskparty

import com.app.maskparty.TestViews.find
import com.app.maskparty.TestViews.texts
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.ServiceSettings
import com.app.maskparty.api.Api
import com.app.maskparty.databinding.ItemMomentBinding
import com.app.maskparty.entity.RequestMomentAdd
import com.app.maskparty.entity.RequestSearchMoment
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.*
import com.app.maskparty.ui.adapter.PhotoUploadAdapter
import com.app.maskparty.ui.fragment.MomentFragment
import com.app.maskparty.ui.fragment.MomentListFragment
import com.app.maskparty.viewmodel.LocationViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/** Moments and notices, run from the screens a person opens against the backend stand-in. */
class MomentJobsTest : AppTest() {
    /**
     * A getter, not a stored value, so each use reads the application Robolectric has set up for
     * the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A woman who passed face verification through the app's Api, so the server lets her post. */
    private fun certified(phone: String, name: String): UserEntity {
        // The steps run in a fixed order: avatar set, face-check order opened, its orderNo and
        // nonce passed to getDetectInfo, and only then the profile re-read, so the returned entity
        // reflects all of them.
        signIn(phone, 2, name)
        Api.instance.userUpdate(UpdateUserEntity(avatar_url = "a.png")).blockingFirst()
        val f = Api.instance.detectAuth("face").blockingFirst().data
        Api.instance.getDetectInfo(f.orderNo, f.nonce).blockingFirst()
        // The fresh profile is also written to UserEntity.instance before it is returned.
        return Api.instance.myInfo().blockingFirst().data.me.also { UserEntity.instance = it }
    }

    /** Asks the server as [phone] (logged in on the side), then gives the app its own session back. */
    private fun <T> asUser(phone: String, block: () -> T): T {
        // The current key is saved first so the finally block can restore it even when the code
        // request, the login or block throws.
        val key = SharedPrefs.instance.sessionKey
        try {
            Api.instance.sendCode(phone, "86").blockingFirst()
            // The login uses the code the server last sent to this phone, and its session key
            // replaces the app's, so every Api call inside block goes out as that user.
            SharedPrefs.instance.sessionKey = Api.instance.phoneLogin(phone, "86", server.lastCode(phone)).blockingFirst().data.session_key
            return block()
        } finally { SharedPrefs.instance.sessionKey = key }
    }

    /**
     * Plants both a last known GPS fix and a geocoder answer. PostMomentActivity later shows the
     * locality and sub-locality joined, as 成都市武侯区.
     */
    private fun fix(lon: Double, lat: Double) {
        val loc = Location("gps").apply { longitude = lon; latitude = lat; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation("gps", loc)
        shadowOf(ServiceSettings.geocoder(app)).setFromLocation(listOf(Address(Locale.CHINA).apply { locality = "成都市"; subLocality = "武侯区" }))
    }

    /** HomeActivity as the splash starts it, its notice poll free to ask again (the 5 s since the last answer are over). */
    private fun home(): HomeActivity {
        // Zero makes the time since the last answer as long as possible, so the 5 s gap has always
        // passed.
        MaskApplication.visitTimeMillis = 0
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun tab(a: HomeActivity, id: Int) { a.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id }

    /**
     * Idling first lets a posted startActivity be recorded. nextStartedActivity removes that
     * intent, and the screen is built from that same intent so its extras arrive.
     */
    private fun <T : Activity> open(type: Class<T>): T {
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /**
     * Waits only for the tag to appear; a fragment under that tag that is not a DialogFragment
     * would fail the cast.
     */
    private fun dialog(a: FragmentActivity, tag: String): DialogFragment {
        waitUntil { a.supportFragmentManager.findFragmentByTag(tag) != null }
        return a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    /**
     * Only attached children are searched, so a row scrolled out of view yields null, as does a
     * row view without a data binding.
     */
    private fun row(list: RecyclerView, text: String): ItemMomentBinding? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { texts(it).contains(text) }?.let { DataBindingUtil.getBinding(it) }

    /** Lets late answers and downloads arrive, so a second dialog would show up by now. */
    private fun settle() = repeat(3) { Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle() }

    /** This user has read the image notice before (confirmed it), so the poll gets on to greetings. */
    private fun noticeRead() = Api.instance.notifyInfo().blockingFirst().data.notify?.id?.let { Api.instance.confirmNotify(it).blockingFirst() }

    @Test
    fun browseNearbyFirstLikeChatUserPageAndPaging() {
        // She is the author whose card the man will like, chat with and open.
        val her = certified("13900110001", "小雨")
        // Her feed query at 104.06, 30.57 comes before her posts. With the viewer fixed at 104.07,
        // 30.58 the card expects 距离：1.5km, about the 1.47 km between the two points.
        Api.instance.moment(RequestSearchMoment(null, 104.06, 30.57)).blockingFirst()
        // Twenty numbered posts come first and the hiking post last, so the hiking card is near
        // the top while 第1条 is reached only after paging.
        for (i in 1..20) Api.instance.momentAdd(RequestMomentAdd("第${i}条", listOf(), "")).blockingFirst()
        Api.instance.momentAdd(RequestMomentAdd("周末去爬山", listOf(), "")).blockingFirst()
        signIn("13900110002", 1, "阿强")
        // With this flag set the moment tab opens on page index 1, the nearby list asserted below.
        SharedPrefs.instance.moment_nearby_first = true
        fix(104.07, 30.58)
        val a = home()
        // The permission answer is delivered by hand with request code 100, and the test then
        // waits for the location to reach LocationViewModel.
        a.onRequestPermissionsResult(100, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitUntil { LocationViewModel.latitude.value == 30.58 }
        tab(a, R.id.navigation_moment)
        shadowOf(Looper.getMainLooper()).idle()
        val moment = a.supportFragmentManager.fragments.filterIsInstance<MomentFragment>().single()
        assertEquals(1, moment.bindingView.viewPager.currentItem)
        // the pages belong to the moment tab's fragment and go with it
        val near = moment.childFragmentManager.fragments.filterIsInstance<MomentListFragment>().single { it.type == 1 }
        near.refreshLayout.beginRefreshing()
        waitUntil { row(near.recyclerView, "周末去爬山") != null }
        val card = row(near.recyclerView, "周末去爬山")!!
        // The card's texts in view order: name, city, time, text, distance and the like count.
        assertEquals(listOf("小雨", "成都市", "刚刚", "周末去爬山", "距离：1.5km", "0"), texts(card.root))
        card.likeNum.performClick()
        waitUntil { card.likeNum.text == "1" }
        // The like is checked from her side too, through her own moment list.
        assertEquals(1, asUser("13900110001") { Api.instance.momentMy().blockingFirst().data.moments!!.first().received_like_number })
        card.btnChat.performClick()
        // A man without unlocked chat is shown the unlock dialog, not a chat.
        assertTrue(texts(dialog(a, "unlock").dialog!!.window!!.decorView).contains("解锁TA的私聊"))
        card.avatar.performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(UserHomeActivity::class.java.name, page.component!!.className)
        // The user page receives the author as a parcelable extra named user.
        assertEquals(her.id, page.getParcelableExtra<UserEntity>("user")!!.id)
        // The first scroll to the end loads the next page, which holds 第1条; the second reaches the
        // true end, where the footer text appears.
        near.recyclerView.scrollToPosition(near.adapter.itemCount - 1)
        waitUntil { row(near.recyclerView, "第1条") != null }
        near.recyclerView.scrollToPosition(near.adapter.itemCount - 1)
        waitUntil { texts(near.recyclerView).contains("没有更多动态了") }
        // Selecting the tab already open brings the list back to position 0; two idle seconds let
        // the scroll finish.
        tab(a, R.id.navigation_moment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, (near.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        // Removing the moment fragment must also detach its child page fragments.
        a.supportFragmentManager.beginTransaction().remove(moment).commitNow()
        assertFalse(near.isAdded)
    }

    @Test
    fun postMomentWithTextPhotoAndPlace() {
        certified("13900110011", "小云")
        fix(104.07, 30.58)
        val a = home()
        tab(a, R.id.navigation_moment)
        // The post button on the moment tab starts PostMomentActivity.
        a.findViewById<View>(R.id.btn_post).performClick()
        val p = open(PostMomentActivity::class.java)
        assertEquals("发布动态", p.findViewById<TextView>(R.id.customTitle).text)
        // The place comes from the geocoder answer planted by fix.
        waitUntil { p.location == "成都市武侯区" }
        val list = p.findViewById<RecyclerView>(R.id.image_list)
        // The first tile opens the picker; it is dismissed and the photo is handed to the adapter
        // directly, in place of a gallery result.
        list.getChildAt(0).performClick()
        dialog(p, "picker-dialog").dismiss()
        val photo = image()
        (list.adapter as PhotoUploadAdapter).onPick(listOf(photo.absolutePath))
        p.findViewById<TextView>(R.id.edittext).setText("今天天气很好")
        find(p.window.decorView, "发布")!!.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "发布成功" }
        assertTrue(p.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(p).resultCode)
        val m = Api.instance.momentMy().blockingFirst().data.moments!!.single()
        assertEquals(listOf("今天天气很好", "成都市武侯区"), listOf(m.text, m.loc_desc))
        // An album URL under the server's /files/ path shows the photo was uploaded before the
        // moment was sent.
        assertTrue(m.album.single().url.startsWith(server.url() + "/files/"))
    }

    @Test
    fun emptyPostIsRefusedAndAManWithoutVipIsOfferedIt() {
        // This man has no VIP, so posting even valid text opens the recharge dialog; dialog()
        // failing to find it would fail the test.
        signIn("13900110021", 1, "阿文")
        val man = Robolectric.buildActivity(PostMomentActivity::class.java).setup().get()
        man.findViewById<TextView>(R.id.edittext).setText("你好")
        find(man.window.decorView, "发布")!!.performClick()
        dialog(man, "recharge-dialog")
        certified("13900110022", "小林")
        val p = Robolectric.buildActivity(PostMomentActivity::class.java).setup().get()
        // Neither text nor photo: the screen refuses locally and stays open.
        find(p.window.decorView, "发布")!!.performClick()
        assertEquals("内容不能为空或至少需上传一张图片", ShadowToast.getTextOfLatestToast())
        assertFalse(p.isFinishing)
        // Nothing reached the server.
        assertTrue(Api.instance.momentMy().blockingFirst().data.moments!!.isEmpty())
    }

    @Test
    fun myMomentsDeleteOneAndAnotherUsersMoments() {
        val her = certified("13900110031", "小红")
        Api.instance.momentAdd(RequestMomentAdd("旧的动态", listOf(), "")).blockingFirst()
        Api.instance.momentAdd(RequestMomentAdd("新的动态", listOf(), "")).blockingFirst()
        val a = home()
        tab(a, R.id.navigation_me)
        a.findViewById<View>(R.id.btn_my_moment).performClick()
        // The my-moment button on the me tab starts MomentActivity.
        val mine = open(MomentActivity::class.java)
        val list = mine.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { row(list, "旧的动态") != null }
        assertEquals("我的动态", mine.findViewById<TextView>(R.id.customTitle).text)
        val card = row(list, "新的动态")!!
        // Empty texts are dropped; her own cards show no place, since both posts were made with an
        // empty one.
        assertEquals(listOf("小红", "刚刚", "新的动态", "0"), texts(card.root).filter { it.isNotEmpty() })
        card.delete.performClick()
        // Deleting asks first; only the positive button removes the post.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(ask.window!!.decorView).containsAll(listOf("确定删除动态吗", "取消", "确定")))
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The row disappears from the list and the server keeps only the older post.
        waitUntil { row(list, "新的动态") == null }
        assertEquals(listOf("旧的动态"), Api.instance.momentMy().blockingFirst().data.moments!!.map { it.text })

        signIn("13900110032", 1, "阿飞")
        // Another user opens her page by id alone.
        val page = Robolectric.buildActivity(UserHomeActivity::class.java, Intent().putExtra("userId", her.id)).setup().get()
        // Waits for the page's permission data before tapping the moment entry.
        waitUntil { page.permission != null }
        page.findViewById<View>(R.id.moment).performClick()
        val hers = open(MomentActivity::class.java)
        val l2 = hers.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { row(l2, "旧的动态") != null }
        assertEquals("TA的动态", hers.findViewById<TextView>(R.id.customTitle).text)
        assertFalse(texts(l2).contains("新的动态"))
        // A stranger's cards hide the delete button.
        assertEquals(View.GONE, row(l2, "旧的动态")!!.delete.visibility)
    }

    @Test
    fun sayHiSuggestionSendsOrCloses() {
        // She signs in first so a woman exists to be suggested to the men who follow.
        signIn("13900110041", 2, "小花")
        signIn("13900110042", 1, "阿东")
        // With the image notice already confirmed, the poll moves on to the greeting suggestion.
        noticeRead()
        val a = home()
        val d = dialog(a, "say-hi-dialog")
        settle()
        // After settling there is still just one say-hi dialog, not one per late answer.
        assertEquals(1, a.supportFragmentManager.fragments.count { it.tag == "say-hi-dialog" })
        val shown = texts(d.dialog!!.window!!.decorView)
        assertTrue(shown.containsAll(listOf("一键打招呼", "附近的人在等你", "小花", "打招呼")))
        // Back does not dismiss this dialog.
        d.dialog!!.onBackPressed()
        assertTrue(d.dialog!!.isShowing)
        // Saying hi closes the dialog and the greeting shows up in his list.
        d.requireView().findViewById<View>(R.id.tv_say_hi).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(d.isAdded)
        waitUntil { Api.instance.sayHiList(20).blockingFirst().data.users.any { it.to_user?.username == "小花" } }

        signIn("13900110043", 1, "阿西")
        noticeRead()
        val e = dialog(home(), "say-hi-dialog")
        // Closing sends nothing: his list stays empty and the notice type reads 0.
        e.requireView().findViewById<View>(R.id.btn_close).performClick()
        waitUntil { !e.isAdded }
        assertTrue(Api.instance.sayHiList(20).blockingFirst().data.users.isEmpty())
        assertEquals(0, Api.instance.notifyInfo().blockingFirst().data.type)

        // with the server gone, saying hi closes and says it failed, and closing still closes
        signIn("13900110044", 1, "阿南").also { noticeRead() }
        // Two dialogs are opened while the server is up, for two different users, and acted on
        // after it stops.
        val f = dialog(home(), "say-hi-dialog")
        signIn("13900110045", 1, "阿北").also { noticeRead() }
        val g = dialog(home(), "say-hi-dialog")
        stopServer()
        val toasts = ShadowToast.shownToastCount()
        f.requireView().findViewById<View>(R.id.tv_say_hi).performClick()
        // A failed greeting is reported with a new toast.
        waitUntil { ShadowToast.shownToastCount() > toasts }
        g.requireView().findViewById<View>(R.id.btn_close).performClick()
        waitUntil { !g.isAdded }
    }

    @Test
    fun imageNoticeShowsOnceOpensItsUrlAndIsNotShownAgain() {
        signIn("13900110053", 2, "小北")
        // The woman signed in before him; the notice test runs as this man.
        val me = signIn("13900110051", 1, "阿北")
        val a = home()
        // This user has not confirmed the image notice, so the tip dialog appears, once only.
        val tip = dialog(a, "tip-dialog")
        settle()
        assertTrue(tip.dialog!!.isShowing)
        assertEquals(1, a.supportFragmentManager.fragments.count { it.tag == "tip-dialog" })
        // Tapping the image opens WebActivity with the notice's URL.
        tip.dialog!!.findViewById<View>(R.id.image).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://www.site.example/news", web.getStringExtra("url"))
        // The read notice is recorded in prefs as a comma, the user id, a dash and 1.
        assertEquals(",${me.id}-1", SharedPrefs.instance.notifyList)
        // The server also stops serving the image notice as type 1 to this user.
        waitUntil { Api.instance.notifyInfo().blockingFirst().data.type != 1 }

        // A later home screen skips the notice and shows the greeting suggestion instead.
        val again = home()
        dialog(again, "say-hi-dialog")
        assertNull(again.supportFragmentManager.findFragmentByTag("tip-dialog"))
    }
}
