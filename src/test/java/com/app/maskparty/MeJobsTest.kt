/*
 * Walks the Me tab and settings screens as a signed-in user. Each test signs in, reaches the tab
 * through splash and home with meTab, opens later screens from the intents the app really starts,
 * and checks both the views and what the server holds. asUser lets a test act as a second user and
 * then restores the first session; likes, ratings and blocks are set up from the other side this
 * way. Every controller built through start is recorded in screens and torn down in reverse order
 * after each test. Dialogs, toasts and lists are read through small helpers over Robolectric
 * shadows.
 */
package com.app.maskparty

import com.app.maskparty.TestViews.find
import com.app.maskparty.TestViews.texts
import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.*
import android.text.Spanned
import android.util.Base64
import android.view.*
import android.webkit.*
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.app.maskparty.api.Api
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.*
import com.app.maskparty.ui.dialog.ImagePickerDialog
import com.app.maskparty.ui.fragment.MyLikeListFragment
import com.app.maskparty.utils.LinkUrlSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.igexin.sdk.PushManager
import com.tencent.imsdk.v2.V2TIMManager
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.*
import java.time.Duration
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.*

/** Me tab and settings jobs, each from the launcher through the screens a person clicks. */
class MeJobsTest : AppTest() {
    /** Acts as another user (a woman) through the app's Api, then restores the app's session. */
    fun <T> asUser(phone: String, name: String, block: (UserEntity) -> T): T {
        // Saves the current session so it can be put back afterwards; signIn in the block replaces
        // both values.
        val key = SharedPrefs.instance.sessionKey
        val me = UserEntity.instance
        // The finally block restores the session even if the block throws, so an assertion failing
        // inside asUser still leaves the main user signed in.
        try { return block(signIn(phone, 2, name)) } finally { SharedPrefs.instance.sessionKey = key; UserEntity.instance = me }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The next start of a [type] screen. */
    fun next(type: Class<*>): Intent {
        var found: Intent? = null
        waitUntil {
            // Idles the looper in 300 ms steps so that delayed starts, such as splash moving on to
            // home, get a chance to happen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            // Pulling from the queue removes each intent, so starts of other screens seen on the
            // way are dropped.
            found = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            found != null
        }
        return found!!
    }

    // Holds every controller built through start; closeScreens walks it newest first.
    private val screens = mutableListOf<ActivityController<*>>()

    // setup runs create, start and resume. The controller is recorded so the screen is closed
    // after the test.
    fun <T : Activity> start(type: Class<T>, i: Intent? = null): ActivityController<T> = Robolectric.buildActivity(type, i).setup().also { screens += it }

    // Builds the screen from the intent the app actually started, so the extras the caller set
    // reach it.
    fun <T : Activity> open(type: Class<T>) = start(type, next(type))

    /** Closes this test's screens, so no timer of theirs runs on into the next test. */
    @After
    fun closeScreens() = screens.asReversed().forEach { c -> listOf({ c.pause() }, { c.stop() }, { c.destroy() }).forEach { runCatching(it) } }

    /** Launcher → splash (config) → home → Me tab showing the profile. */
    fun meTab(): ActivityController<HomeActivity> {
        // Marks consent as given so the splash screen moves on without the consent dialog a fresh
        // install shows.
        SharedPrefs.instance.allowProtocol = true
        start(SplashActivity::class.java)
        val home = open(HomeActivity::class.java)
        // Setting selectedItemId switches tabs the same way tapping the item would.
        home.get().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_me
        // The tab is ready once its name field shows the signed-in user's name, which loads
        // asynchronously.
        waitUntil { home.get().findViewById<TextView>(R.id.user_name)?.text.toString() == UserEntity.instance.username }
        return home
    }

    fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    // Pre-order collection of every view of the given type under v, v itself included, in layout
    // order.
    fun <T : View> all(v: View, type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(v) }?.cast(v)) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it), type) } else listOf())

    // Throws NullPointerException if no view shows the text, which fails the test at the missing
    // element.
    fun tap(root: View, text: String) = find(root, text)!!.performClick()

    fun shown() = ShadowDialog.getLatestDialog().window!!.decorView

    // Waits until the newest toast has exactly this text; an older toast with the same text would
    // satisfy it too.
    fun toast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    fun yes() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    fun rows(list: RecyclerView): List<View> {
        // A RecyclerView in a test has no parent to size it, so it is measured and laid out by
        // hand at 1080 by 5000 px to make it bind rows. A position that falls outside that height
        // has no view holder, and mapNotNull drops it.
        list.measure(0, 0); list.layout(0, 0, 1080, 5000)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    // Counts the adapter's data, not the laid-out rows, so it is correct even for rows that were
    // never bound.
    fun size(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.size

    fun list(a: Activity): RecyclerView = a.findViewById(R.id.recyclerView)

    /** Answers the screen's picker sheet through the listener the screen gave it. */
    fun pick(a: FragmentActivity) {
        // Idling first lets the sheet fragment be added before it is looked up.
        idle()
        // Takes the newest sheet, because earlier picks may have left older sheets among the
        // fragments.
        val sheet = a.supportFragmentManager.fragments.filterIsInstance<ImagePickerDialog>().last()
        // The screen's listener is private to the sheet and is read by reflection, so the test can
        // answer as if a picture were chosen.
        val listener = ImagePickerDialog::class.java.getDeclaredField("onPickerListener").apply { isAccessible = true }.get(sheet)
        // The sheet is dismissed before answering, as a real pick would close it.
        sheet.dismiss()
        (listener as ImagePickerDialog.OnPickerListener).onPick(listOf(image().absolutePath))
    }

    /** Feedback the backend stand-in keeps (no endpoint lists it). */
    fun feedbacks(): List<Map<*, *>> = server.feedbacks().map { it as Map<*, *> }

    @Test
    fun meTabShowsProfileCountersTagsDotAndPayToast() {
        // The signed-in user is a man (gender 1), and the tag check below shows that his sex is
        // not listed as a tag.
        val me = signIn("13900120001", 1, "阿明")
        // A birthday is set so that an age tag ending in "岁" appears.
        Api.instance.userUpdate(UpdateUserEntity(birthday = "1990-05-01 00:00:00")).blockingFirst()
        // One other user likes him, so the like-me counter starts at 1.
        asUser("13900120002", "小美") { Api.instance.like(me.id).blockingFirst() }
        val home = meTab()
        val a = home.get()
        assertEquals(listOf("1", "喜欢我的"), texts(a.findViewById(R.id.btn_like_me)))
        assertTrue(texts(a.findViewById(R.id.tagLayout)).let { t -> t.any { it.endsWith("岁") } && "男" !in t })
        asUser("13900120003", "小丽") { Api.instance.like(me.id).blockingFirst() }
        // Pausing and resuming reloads the counters, so the second like shows as 2.
        home.pause().resume()
        waitUntil { texts(a.findViewById(R.id.btn_like_me))[0] == "2" }
        a.setPersonalUnread(1) // what the message tab does for an unread helper message
        idle()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.un_read_admin).visibility)
        // The app's local broadcast for a WeChat payment ends in a success toast on this screen.
        LocalBroadcastManager.getInstance(a).sendBroadcast(Intent("com.app.maskparty.wepay"))
        toast("支付成功")
    }

    @Test
    fun editProfileChecksInOrderThenSavesFormAndAlbum() {
        signIn("13900120011", 1, "阿强")
        // A stored album photo lets the test check the 1/9 count and then remove the photo.
        Api.instance.addAlbum("http://127.0.0.1/old.png", 0).blockingFirst()
        click(meTab().get(), R.id.btn_edit)
        val a = open(PersonalInfoInputActivity::class.java).get()
        val root = a.window.decorView
        val name = all(root, EditText::class.java).first()
        waitUntil { name.text.toString() == "阿强" && a.findViewById<TextView>(R.id.photo_count).text == "1/9" }
        // Presses save and waits for the given message. Each save below fixes the field that
        // failed before and expects the next check.
        fun saveSays(msg: String) { tap(root, "保存"); toast(msg) }
        name.setText(""); saveSays("请输入昵称")
        // Four repeats of a five-character nickname make 20 characters, over the 18-character
        // limit.
        name.setText("很长的昵称".repeat(4)); saveSays("昵称最长18个字符")
        name.setText("阿强哥"); saveSays("请上传头像")
        click(a, R.id.iv_avatar); pick(a); saveSays("请选择生日")
        // Accepting the date picker unchanged counts as choosing a birthday.
        click(a, R.id.tv_birthday); tap(shown(), "确定"); saveSays("请选择身高")
        // The first picker's value 125 is shown as 175cm, so the picker values are offset from the
        // shown height.
        click(a, R.id.tv_height); all(shown(), NumberPicker::class.java)[0].value = 125; tap(shown(), "确定")
        idle()
        assertEquals("175cm", a.findViewById<TextView>(R.id.tv_height).text.toString()); saveSays("请选择体重")
        // Weight picker value 35 is saved as 65, as the server check at the end shows.
        click(a, R.id.tv_weight); all(shown(), NumberPicker::class.java)[0].value = 35; tap(shown(), "确定"); saveSays("请选择职业")
        // The first job row is selected, which the server later returns as the job "企业主".
        rows(a.findViewById(R.id.job_list))[0].performClick()
        val album = a.findViewById<RecyclerView>(R.id.image_list)
        // Removes the photo that was already stored, so the album finally holds only new uploads.
        rows(album)[0].findViewById<View>(R.id.btn_remove).performClick()
        // The last row is the add tile. After a pick the screen asks whether the photo is
        // burn-after-reading, and accepting makes it url_type 2.
        rows(album).last().performClick(); pick(a)
        assertTrue(texts(shown()).contains("是否为阅后即焚照片"))
        yes()
        // The second pick is declined as burn-after-reading, and it is removed below before
        // saving.
        rows(album).last().performClick(); pick(a)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertEquals("2/9", a.findViewById<TextView>(R.id.photo_count).text)
        rows(album)[1].findViewById<View>(R.id.btn_remove).performClick() // a pick removed before saving is never sent
        assertEquals("1/9", a.findViewById<TextView>(R.id.photo_count).text)
        tap(root, "保存")
        waitUntil { a.isFinishing }
        // Saving finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        val s = Api.instance.myInfo().blockingFirst().data.me
        // Only the burn-after-reading photo remains, and the nickname, height, weight and job
        // match what was chosen.
        assertEquals(listOf("阿强哥", 175, 65, "企业主", 2), listOf(s.username, s.height, s.weight, s.job, s.my_album.single().url_type))
        // Avatar and album URLs point at the test server, which shows the picked files were
        // uploaded and not kept as local paths.
        assertTrue(s.avatar_url.startsWith(server.url()) && s.my_album[0].url.startsWith(server.url()) && s.birthday!!.isNotEmpty())
    }

    @Test
    fun myLikesCanBeUnlikedAndWhoLikesMeIsListed() {
        val me = signIn("13900120021", 1, "阿亮")
        for ((phone, n) in listOf("13900120022" to "小红", "13900120023" to "小兰"))
            // asUser returns the other user's id, and the like is then sent after the main session
            // has been put back.
            Api.instance.like(asUser(phone, n) { it.id }).blockingFirst()
        asUser("13900120024", "小紫") { Api.instance.like(me.id).blockingFirst() }
        val home = meTab().get()
        click(home, R.id.btn_my_like)
        val likes = open(MyLikeActivity::class.java).get()
        val list = list(likes)
        waitUntil { size(list) == 2 }
        // The delete button on a row unlikes that user and removes the row.
        rows(list).first { "小红" in texts(it) }.findViewById<View>(R.id.btn_delete).performClick()
        waitUntil { size(list) == 1 }
        assertEquals(listOf("小兰"), Api.instance.likeList(20, null).blockingFirst().data.users.map { it.user!!.username })
        // unliked elsewhere too, the next pull-to-refresh leaves the list empty
        Api.instance.like(Api.instance.likeList(20, null).blockingFirst().data.users.single().user!!.userId()).blockingFirst()
        // Starts a pull-to-refresh on the list fragment as if the user had pulled.
        likes.supportFragmentManager.fragments.filterIsInstance<MyLikeListFragment>().single().refreshLayout.beginRefreshing()
        waitUntil { size(list) == 0 }
        click(home, R.id.btn_like_me)
        val list2 = list(open(LikeMeListActivity::class.java).get())
        waitUntil { size(list2) == 1 }
        val row = rows(list2)[0]
        // The like-me list shows the person who liked you but gives no delete button on the row.
        assertTrue("小紫" in texts(row) && !row.findViewById<View>(R.id.btn_delete).isShown)
    }

    @Test
    fun myRatingsListTheRater() {
        val me = signIn("13900120031", 1, "阿伟")
        // The other user rates the main user with four scores.
        asUser("13900120032", "评分人") { Api.instance.estimate(me.id, 5, 4, 3, 2).blockingFirst() }
        click(meTab().get(), R.id.btn_mine_score)
        val a = open(MyEstimateActivity::class.java).get()
        waitUntil { size(list(a)) == 1 }
        // The first text in the row is the rater's name and the second must not be empty.
        val row = texts(rows(list(a))[0])
        assertTrue("我的评价" in texts(a.window.decorView) && row[0] == "评分人" && row[1].isNotEmpty())
    }

    @Test
    fun changeWechatIdWithScreenshot() {
        val me = signIn("13900120041", 1, "阿杰")
        click(meTab().get(), R.id.btn_modify_wechat)
        val a = open(ModifyWxActivity::class.java).get()
        a.findViewById<EditText>(R.id.et_wechat).setText("wx_mask2024")
        // Tapping the image field opens the picker sheet, which pick answers with a test image.
        click(a, R.id.iv_image); pick(a)
        click(a, R.id.btn_save)
        toast("修改成功")
        assertTrue(a.isFinishing)
        assertEquals("wx_mask2024", Api.instance.myInfo().blockingFirst().data.me.wx)
        // Another user sees the WeChat id masked: "wx_mask2024" becomes its first two characters
        // and six asterisks.
        assertEquals("wx******", asUser("13900120042", "小青") { Api.instance.friendView(me.id).blockingFirst().data.user.hidden_wx })
    }

    @Test
    fun feedbackWithScreenshotIsSent() {
        val me = signIn("13900120051", 1, "阿东")
        click(meTab().get(), R.id.btn_question_feedback)
        val a = open(FeedBackActivity::class.java).get()
        a.findViewById<EditText>(R.id.edittext).setText("列表加载慢")
        // The last row of the image list is the add tile.
        rows(a.findViewById(R.id.image_list)).last().performClick(); pick(a)
        tap(a.window.decorView, "提交")
        toast("已提交反馈")
        assertTrue(a.isFinishing)
        val sent = feedbacks().last()
        // Feedback is stored with type "0", the text entered and one image; the user id is
        // compared as a string because the stored value's type may differ.
        assertEquals(listOf(me.id, "0", "列表加载慢", 1), listOf("${sent["user"]}", sent["type"], sent["desc"], (sent["imgs"] as com.google.gson.JsonArray).size()))
    }

    @Test
    fun debugScreenSamples() {
        signIn("13900120061", 1, "阿调")
        click(meTab().get(), R.id.btn_more)
        val a = open(DebugActivity::class.java).get()
        val root = a.window.decorView
        tap(root, "提示弹窗"); idle()
        // The tip button adds a dialog fragment under the tag "tip-center-dialog".
        assertNotNull(a.supportFragmentManager.findFragmentByTag("tip-center-dialog"))
        tap(root, "获取用户信息")
        // Waits for the user-info dialog, whose title contains "测试", and checks that it shows the
        // signed-in name.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog && "测试" in texts(shown()) }
        assertTrue(texts(shown()).any { "阿调" in it })
        tap(root, "发起聊天")
        // The id typed into the dialog's field is passed to the conversation screen as the
        // oppositeUserId extra.
        all(shown(), EditText::class.java)[0].setText("10001")
        yes()
        assertEquals("10001", next(ConversationActivity::class.java).getStringExtra("oppositeUserId"))
        tap(root, "通知测试")
        // The notification test posts exactly one notification.
        assertEquals("测试title", shadowOf(shadowOf(a.getSystemService(NotificationManager::class.java)).allNotifications.single()).contentTitle)
        tap(root, "完善资料")
        next(PerfectUserInfoActivity::class.java)
    }

    private fun settings(): SettingActivity {
        // The settings screen is reached from the Me tab's settings button, like every screen in
        // this class.
        click(meTab().get(), R.id.btn_setting)
        return open(SettingActivity::class.java).get()
    }

    @Test
    fun switchesFollowVipGatesAndNotificationPermission() {
        signIn("13900120101", 1, "阿设")
        val a = settings()
        // The settings screen shows the version label.
        assertTrue("V2.7.3" in texts(a.window.decorView))
        // Turning on SMS notify updates the local user and the server.
        click(a, R.id.notify_switch)
        waitUntil { UserEntity.instance.is_sms_notify }
        assertTrue(Api.instance.myInfo().blockingFirst().data.me.is_sms_notify)
        // no VIP: the invisible switch springs back and offers VIP
        val gone = a.findViewById<CompoundButton>(R.id.gone_switch)
        gone.performClick()
        // Without VIP the invisible switch opens the recharge dialog, and neither the switch nor
        // the server keeps the change.
        waitUntil { a.supportFragmentManager.findFragmentByTag("recharge-dialog") != null }
        assertFalse(gone.isChecked || Api.instance.myInfo().blockingFirst().data.me.is_invisible)
        // push off, on while notifications are blocked (prompt, stays off), on
        val push = a.findViewById<CompoundButton>(R.id.message_switch)
        val system = shadowOf(a.getSystemService(NotificationManager::class.java))
        // The first click turns push off, because push starts on.
        push.performClick()
        system.setNotificationsEnabled(false)
        // Turning push on while system notifications are blocked shows a prompt; accepting it
        // opens the system notification settings page.
        push.performClick()
        assertTrue("检测到应用未开启通知权限" in texts(shown()))
        yes()
        assertTrue(generateSequence { shadowOf(a).nextStartedActivity }.any { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS })
        assertFalse(push.isChecked || PushManager.getInstance().isPushTurnedOn(a))
        system.setNotificationsEnabled(true)
        // Once notifications are allowed, the same click turns push on in the push SDK.
        push.performClick()
        assertTrue(PushManager.getInstance().isPushTurnedOn(a))
        // protect mode open to all, but the session has lapsed: the refused update keeps the user
        SharedPrefs.instance.privacy_vip_only = false
        // A session key the server does not know makes the update be refused.
        SharedPrefs.instance.sessionKey = "lapsed"
        // The trampoline scheduler makes io work run at once on the clicking thread, so the
        // refused reply is handled before the click returns. The handler is reset in finally so
        // later tests get the normal io scheduler.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try { click(a, R.id.protect_switch) } finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        idle()
        // The refusal does not clear or change the signed-in user.
        assertEquals("阿设", UserEntity.instance.username)
    }

    @Test
    fun blackListUnblock() {
        signIn("13900120111", 1, "阿黑")
        // The other user's id is taken through asUser, then the block is sent as the main user.
        Api.instance.blockUser(asUser("13900120112", "被拉黑") { it.id }).blockingFirst()
        click(settings(), R.id.btn_black)
        val list = list(open(BlackListActivity::class.java).get())
        waitUntil { size(list) == 1 }
        rows(list).single { "被拉黑" in texts(it) }.findViewById<View>(R.id.btn_delete).performClick()
        waitUntil { size(list) == 0 }
        // Removing the last blocked user leaves the adapter showing its empty view, and the server
        // list is empty too.
        assertTrue((list.adapter as BaseQuickAdapter<*, *>).hasEmptyView() && Api.instance.blackList(20, null).blockingFirst().data.users.isEmpty())
    }

    @Test
    fun agreementsOpenInTheWebPage() {
        signIn("13900120121", 1, "阿约")
        val a = settings()
        // Each agreement button opens WebActivity with its own title and loads the matching page
        // under /faq/.
        for ((id, title, page) in listOf(Triple(R.id.btn_user_protocol, "用户协议", "law"), Triple(R.id.btn_private_protocol, "隐私协议", "privacy"))) {
            click(a, id)
            val web = open(WebActivity::class.java).get()
            assertEquals(title, web.findViewById<TextView>(R.id.customTitle).text.toString())
            assertTrue(shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl.endsWith("/faq/$page.html"))
        }
        // the login screen's consent line links the same pages
        val box = start(UVerifyLoginActivity::class.java).get().findViewById<TextView>(R.id.checkbox)
        (box.text as Spanned).getSpans(0, box.text.length, LinkUrlSpan::class.java)[1].onClick(box)
        // The login screen's second link opens WebActivity with the privacy URL and the title in
        // book brackets.
        val web = next(WebActivity::class.java)
        assertEquals(listOf("https://www.site.example/faq/privacy.html", "《隐私政策》"), listOf(web.getStringExtra("url"), web.getStringExtra("title")))
    }

    @Test
    fun logoutEndsSessionAndShowsLogin() {
        val me = signIn("13900120131", 1, "阿退")
        // The old key is kept so the test can show that the server no longer accepts it after
        // logout.
        val key = SharedPrefs.instance.sessionKey
        val a = settings()
        // Waits for the IM login so that the logout below has an IM session to end.
        waitUntil { V2TIMManager.getInstance().loginUser == me.id }
        click(a, R.id.btn_logout)
        assertTrue("确定要退出登录吗?" in texts(shown()))
        yes()
        next(UVerifyLoginActivity::class.java)
        assertTrue(a.isFinishing)
        assertFalse(UserEntity.isLogin())
        // Logout also signs out of the IM SDK.
        assertNull(V2TIMManager.getInstance().loginUser)
        SharedPrefs.instance.sessionKey = key
        // Using the old key again gets 401, so logout ended the session on the server as well.
        assertEquals(401, Api.instance.myInfo().blockingFirst().meta.code)
    }

    @Test
    fun cancelAccountSendsRequestThenLogsOut() {
        val me = signIn("13900120141", 1, "阿销")
        click(settings(), R.id.btn_unregister)
        // Accepting the confirmation sends the cancellation request.
        yes()
        toast("提交注销成功")
        next(UVerifyLoginActivity::class.java)
        assertFalse(UserEntity.isLogin())
        val sent = feedbacks().last()
        // The cancellation is stored as feedback of type "1" with the text "注销账号".
        assertEquals(listOf(me.id, "1", "注销账号"), listOf("${sent["user"]}", sent["type"], sent["desc"]))
    }

    @Test
    fun webPageTitleHistoryCookiesAndImageSave() {
        signIn("13900120151", 1, "阿网")
        val home = meTab().get()
        // The share entry becomes visible only after the profile has loaded.
        waitUntil { home.findViewById<View>(R.id.share_link_layout).visibility == View.VISIBLE }
        click(home, R.id.share_link_layout)
        val a = open(WebActivity::class.java).get()
        val view = shadowOf(a.findViewById<WebView>(R.id.webview))
        val url = view.lastLoadedUrl
        assertTrue(url.startsWith("https://www.site.example/share"))
        // The page is not allowed to load http content inside an https page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, a.findViewById<WebView>(R.id.webview).settings.mixedContentMode)
        // The session key is set as a cookie for the page URL, so the page can act as the
        // signed-in user.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("session_key=${SharedPrefs.instance.sessionKey}"))
        // Page titles reported by the WebView replace the screen title.
        view.webChromeClient.onReceivedTitle(null, "分享有礼")
        assertEquals("分享有礼", a.findViewById<TextView>(R.id.customTitle).text.toString())
        // Two history entries mean back first steps back in the page instead of finishing the
        // screen.
        view.pushEntryToHistory(url)
        view.pushEntryToHistory("https://www.site.example/share/rules")
        a.onBackPressed()
        assertEquals(1, view.goBackInvocations)
        assertFalse(a.isFinishing)
        // the page hands over an image to keep: it goes to the media store, first once storage is granted on asking
        val bytes = image().readBytes()
        val resolver = shadowOf(a.contentResolver)
        // The shadow resolver hands out inserted rows as /1 and then /2, so the first saved image
        // writes to asked and the second to saved.
        val (asked, saved) = ByteArrayOutputStream() to ByteArrayOutputStream()
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), asked)
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/2"), saved)
        // Calls the "android" JavaScript interface the way the page would, with a downloadImg
        // action carrying base64 image bytes.
        val save = { (view.getJavascriptInterface("android") as WebActivity.WebJavaScript).postMessage("""{"data":{"action":"downloadImg","data":"${Base64.encodeToString(bytes, Base64.NO_WRAP)}"}}""") }
        save()
        shadowOf(a.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Delivers the permission result to the RxPermissions fragment by hand; 0 is
        // PERMISSION_GRANTED.
        a.supportFragmentManager.findFragmentByTag("RxPermissions")!!.onRequestPermissionsResult(42, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), intArrayOf(0))
        // The first save completes only once the permission is granted.
        waitUntil { asked.size() > 0 }
        save()
        waitUntil { saved.size() > 0 }
        assertArrayEquals(bytes, saved.toByteArray())
        // Saved images go to Pictures/mask in the media store.
        assertEquals("Pictures/mask", resolver.insertStatements.last().contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // This back press is expected to finish the screen, not step back in the page history.
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
