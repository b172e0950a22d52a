/*
 * Runs chat features end to end under Robolectric. Accounts sign in, and some act as a second IM
 * client that sends through the app's MessageViewModel. The account under test then opens
 * ConversationActivity, the home tabs or a list screen, and the test checks laid-out rows, badges,
 * dialogs and started intents. All helpers share the IM SDK's one logged-in user, so a test that
 * has sent as someone else logs back in as the reader before it opens a chat. Each read of started
 * consumes one queued intent, so every click that starts a screen is followed by one read.
 */
package com.app.maskparty

import com.app.maskparty.TestViews.texts
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.ServiceSettings
import com.app.maskparty.api.Api
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.entity.NotifyReq
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.*
import com.app.maskparty.ui.dialog.UnLockDialog
import com.app.maskparty.ui.dialog.VipRecommendDialog
import com.app.maskparty.ui.fragment.*
import com.app.maskparty.viewmodel.MessageViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.luck.picture.lib.PictureCustomCameraActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale

class ChatJobsTest : AppTest() {
    /**
     * Fetched anew on each use. Tests create messages through it, and send through it directly
     * when no send callback is needed.
     */
    private val im get() = V2TIMManager.getMessageManager()
    /**
     * Each read pops the next intent from the application shadow's queue, so two reads return two
     * different intents. It is null when nothing was started, which the visitor test relies on.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Logs in to the backend and, as the app does after consent, to the IM. */
    private fun imLogin(phone: String, gender: Int): UserEntity {
        val u = signIn(phone, gender)
        SharedPrefs.instance.show_im_read = true
        MaskApplication.initThirdPartySDK()
        // Returns only once the IM reports this account as logged in, so callers can send or open
        // a chat straight away.
        waitUntil { V2TIMManager.getInstance().loginUser == u.id }
        return u
    }

    /** Another client: logs in to the IM as [id] and sends with the app's own view model. */
    private fun imAs(id: String) {
        // Only the IM side switches here. The backend session stays with whoever signed in last,
        // which is why tests call imLogin again before reading as the receiver.
        V2TIMManager.getInstance().login(id, "sig", null)
        waitUntil { V2TIMManager.getInstance().loginUser == id }
    }

    private fun send(to: String, msg: V2TIMMessage) {
        // Set only in onSuccess. An error leaves it false, so a failed send never satisfies the
        // wait below.
        var done = false
        // The receiver is set on a fresh view model before sending, so each call targets only the
        // given id.
        MessageViewModel().apply { setUserId(to) }.sendMessage(msg, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(m: V2TIMMessage?) { done = true }
            override fun onError(code: Int, desc: String?) {}
            override fun onProgress(p: Int) {}
        })
        waitUntil { done }
    }

    /**
     * The extras carry the display name, the other side's id and an empty wx. setup() takes the
     * screen through create, start and resume, and tests close it again with pause, stop and
     * destroy.
     */
    private fun openChat(id: String, name: String) = Robolectric.buildActivity(ConversationActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ConversationActivity::class.java)
            .putExtra("showName", name).putExtra("oppositeUserId", id).putExtra("wx", "")).setup()

    /** Rows as laid out (not the old view of a replaced row, which the adapter's unrecyclable holders leave behind). */
    private fun rows(list: RecyclerView) = list.layoutManager!!.let { lm -> (0 until lm.childCount).map { texts(lm.getChildAt(it)!!) } }
    /**
     * The index counts children as laid out, not adapter positions, so 0 is the top visible row.
     */
    private fun row(list: RecyclerView, i: Int) = list.layoutManager!!.getChildAt(i)!!

    /**
     * Opens the plus panel and waits for InputPanelFragment in the more_groups slot and for its
     * three entries. It then clicks the first entry whose texts contain title. first throws
     * NoSuchElementException when no entry matches, so an unknown title fails here.
     */
    private fun tapPanel(chat: ConversationActivity, title: String) {
        chat.bindingView.btnAdd.performClick()
        waitUntil { chat.supportFragmentManager.findFragmentById(R.id.more_groups) is InputPanelFragment }
        val panel = (chat.supportFragmentManager.findFragmentById(R.id.more_groups) as InputPanelFragment).bindingView.bottomPanel
        waitUntil { panel.childCount == 3 }
        (0 until panel.childCount).map { panel.getChildAt(it) }.first { title in texts(it) }.performClick()
        waitUntil { true }
    }

    /**
     * Builds a resumed HomeActivity, clicks the bottom-navigation item whose id is tab, and
     * returns the activity.
     */
    private fun home(tab: Int) = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also {
        it.findViewById<View>(tab).performClick()
        waitUntil { true }
    }

    @Test
    fun chatSendsTextAndEmojiKeepsDraftGatesTalkAndShowsReceipts() {
        // Both accounts join the IM with the woman last, so she is the current user when the chat
        // opens. The wx value she sets next is what the man later sees masked.
        val man = imLogin("13900100002", 1)
        val woman = imLogin("13900100001", 2)
        Api.instance.userUpdate(UpdateUserEntity(wx = "wx_amy01")).blockingFirst()
        val chat = openChat(man.id, man.username)
        val view = chat.get().bindingView
        // A text of only spaces adds no row when sent.
        view.inputEdit.setText("   ")
        view.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitUntil { true }
        assertEquals(0, rows(view.recyclerView).size)

        // The emoji button puts a GridView into the more_groups slot. With the caret at 3, right
        // after "hi ", clicking grid item 0 inserts the first emoji, a surrogate pair, at the
        // caret.
        view.btnEmoji.performClick()
        waitUntil { true }
        view.inputEdit.setText("hi ")
        view.inputEdit.setSelection(3)
        val grid = chat.get().supportFragmentManager.findFragmentById(R.id.more_groups)!!.requireView() as GridView
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        assertEquals("hi \uD83D\uDE00", view.inputEdit.text.toString())
        view.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitUntil { rows(view.recyclerView).any { "hi \uD83D\uDE00" in it } }
        // The man has not opened the chat yet, so the single row carries the unread receipt text.
        assertTrue("未读" in rows(view.recyclerView).single())
        // This text is typed but never sent. Closing the chat now keeps it as the draft that
        // reappears when she returns.
        view.inputEdit.setText("see you")
        chat.pause().stop().destroy()

        imLogin("13900100002", 1)
        val other = openChat(woman.id, "")
        val seen = other.get().bindingView
        // Waits for both the delivered row and the unlock layout, so the talk gate is in place
        // before he types.
        waitUntil { rows(seen.recyclerView).isNotEmpty() && seen.layoutUnLock.visibility == View.VISIBLE }
        assertTrue("hi \uD83D\uDE00" in rows(seen.recyclerView).single())
        // The other side's wx value is shown masked, not in full.
        assertEquals("wx******", seen.hiddenWx.text.toString())
        seen.inputEdit.setText("hello")
        seen.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // Sending is stopped by UnLockDialog under the tag unlock, and no row is added, so the
        // count stays at 1.
        waitUntil { other.get().supportFragmentManager.findFragmentByTag("unlock") is UnLockDialog }
        assertEquals(1, rows(seen.recyclerView).size)
        other.pause().stop().destroy()

        // Back as the woman, the draft is restored into the input. The receipt on her message now
        // reads as read, because the man has opened the chat.
        imLogin("13900100001", 2)
        val again = openChat(man.id, man.username).get().bindingView
        waitUntil { rows(again.recyclerView).isNotEmpty() }
        assertEquals("see you", again.inputEdit.text.toString())
        assertTrue("已读" in rows(again.recyclerView).single())
    }

    @Test
    fun adminChatPagesHistoryShowsNotifyTipsAndHasNoInputBar() {
        // The admin account sends 2 old texts, 14 new texts and one custom notify message, 17 in
        // all, and the chat must end up holding every one of them.
        val me = imLogin("13900100003", 1)
        imAs("admin_notice10")
        repeat(2) { send(me.id, im.createTextMessage("old $it")) }
        val second = System.currentTimeMillis() / 1000 // a page whose oldest shares the top row's second counts as shown
        // Spins until the wall-clock second changes, so the two old texts fall in an earlier
        // second than the batch sent next.
        while (System.currentTimeMillis() / 1000 == second) Thread.sleep(20)
        repeat(14) { send(me.id, im.createTextMessage("new $it")) }
        // A custom message with the extension notify. Its text alone makes up the last row, as the
        // wait below checks.
        send(me.id, im.createCustomMessage("今天有3位新访客".toByteArray(), "notify", null))
        imLogin("13900100003", 1)
        val chat = openChat("admin_notice10", "系统通知").get()
        val list = chat.bindingView.recyclerView
        waitUntil { chat.adapter.data.size == 17 }
        // An admin chat hides the whole bottom layout, so there is no input bar.
        assertEquals(View.GONE, chat.bindingView.bottomLayout.visibility)
        waitUntil { rows(list).lastOrNull() == listOf("今天有3位新访客") }
        // Scrolling to the top shows the oldest text, which means the earlier page was loaded.
        list.scrollToPosition(0)
        waitUntil { "old 0" in rows(list).first() }
        // a closed chat takes no more messages
        val closed = openChat("admin_notice10", "系统通知")
        waitUntil { closed.get().adapter.data.size == 17 }
        closed.pause().stop().destroy()
        imAs("admin_notice10")
        // Sent without a callback. Delivery is covered by the wait on the open chat's count, not
        // here.
        im.sendMessage(im.createTextMessage("later"), me.id, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, null)
        // Logs straight back in as the reader without waiting for the login; the next wait covers
        // it.
        V2TIMManager.getInstance().login(me.id, "sig", null)
        waitUntil { chat.adapter.data.size == 18 }
        // The destroyed chat did not take the later message, while the open one went from 17 to
        // 18.
        assertEquals(17, closed.get().adapter.data.size)

        // a next page within the top row's second leaves paging up free
        imAs("admin_notice12")
        // Starts the 16 sends right after a second boundary, so they have the whole next second to
        // land in.
        val start = System.currentTimeMillis() / 1000
        while (System.currentTimeMillis() / 1000 == start) Thread.sleep(20)
        repeat(16) { send(me.id, im.createTextMessage("same $it")) }
        imLogin("13900100003", 1)
        val same = openChat("admin_notice12", "系统通知").get()
        // 15 of the 16 messages show at first. After onUpFetch, the up-fetch module is not left
        // fetching.
        waitUntil { same.adapter.data.size == 15 }
        same.onUpFetch()
        waitUntil { true }
        assertFalse(same.adapter.upFetchModule.isUpFetching)
    }

    @Test
    fun chatSendsAPhotoFromTheGalleryOrCamera() {
        // The peer joins the IM first and the sender last, so the sender is the current user when
        // the chat opens.
        val peer = imLogin("13900100005", 1)
        val me = imLogin("13900100004", 2)
        val chat = openChat(peer.id, peer.username).get()
        tapPanel(chat, "照片")
        // The photo entry starts the gallery picker. Its result is then fed straight to the
        // picker's static listener, as a 64-byte temp file marked as a compressed JPEG.
        assertEquals(PictureSelectorActivity::class.java.name, started.component!!.className)
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(64)) }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { compressPath = photo.path; mimeType = "image/jpeg" }))
        // Waits for the one message to reach the sent status. Then the row must show the image,
        // with the progress and error icons hidden.
        waitUntil { chat.adapter.data.singleOrNull()?.value?.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC }
        val row = row(chat.bindingView.recyclerView, 0)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE),
            listOf(R.id.image_message, R.id.sending_progress, R.id.iv_send_error).map { row.findViewById<View>(it).visibility })
        // As the peer, the last 15 messages with the sender are fetched, and the single image's
        // first url must be the local path.
        imAs(peer.id)
        var got: List<V2TIMMessage> = listOf()
        im.getC2CHistoryMessageList(me.id, 15, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(l: List<V2TIMMessage>) { got = l }
            override fun onError(code: Int, desc: String?) {}
        })
        waitUntil { got.isNotEmpty() }
        assertEquals(photo.path, got.single().imageElem.imageList[0].url)
        Thread.sleep(800) // PictureSelector ignores a second open within 800 ms
        tapPanel(chat, "拍照")
        // The camera entry starts the custom camera screen instead.
        assertEquals(PictureCustomCameraActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun chatSendsALocationPickedNearbyAndOpensItOnTheMap() {
        val peer = imLogin("13900100009", 1)
        imLogin("13900100008", 2)
        val app = RuntimeEnvironment.getApplication()
        // Location permissions are granted up front and a GPS last-known fix is set, so the picker
        // reads a position without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2304; longitude = 121.4737; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        // Builds a geocoder result with a name, coordinates, the city parts and one address line.
        fun place(name: String, lat: Double, lon: Double) = Address(Locale.CHINA).apply {
            featureName = name; latitude = lat; longitude = lon; locality = "上海市"; subLocality = "黄浦区"; thoroughfare = "南京东路"
            setAddressLine(0, "上海市黄浦区南京东路")
        }
        val geocoder = shadowOf(ServiceSettings.geocoder(app))
        // Of these two results, only the first appears in the picker's list, as the assertion
        // below shows.
        geocoder.setFromLocation(listOf(place("人民广场", 31.2310, 121.4740), place("外滩", 31.2400, 121.4900)))
        val chat = openChat(peer.id, peer.username).get()
        tapPanel(chat, "位置")
        // The intent is kept because it both starts the picker and is the request that the
        // picker's result answers.
        val request = started
        val pick = Robolectric.buildActivity(SendLocationActivity::class.java, request).setup().get()
        waitUntil { rows(pick.bindingView.locationList).isNotEmpty() }
        assertEquals(listOf(listOf("人民广场", "上海市黄浦区南京东路")), rows(pick.bindingView.locationList))
        (pick.bindingView.flActionBtn.getChildAt(1) as TextView).run { assertEquals("发送", text); performClick() }
        // The picker's result code and intent are delivered to the chat by hand, because the two
        // screens are built separately.
        shadowOf(chat).receiveResult(request, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        waitUntil { rows(chat.bindingView.recyclerView).any { "黄浦区南京东路" in it } }
        assertTrue("人民广场" in rows(chat.bindingView.recyclerView).single())
        // Tapping the location cell starts MapActivity, whose texts must include the place name
        // and the address line.
        row(chat.bindingView.recyclerView, 0).findViewById<View>(R.id.rl_location).performClick()
        val map = Robolectric.buildActivity(MapActivity::class.java, started).setup().get()
        assertTrue(texts(map.window.decorView).containsAll(listOf("人民广场", "黄浦区南京东路")))

        // The geocoder now gives only a far place, and a picker built with no intent finds nothing
        // to list.
        geocoder.setFromLocation(listOf(place("远郊", 31.40, 121.70)))
        val none = Robolectric.buildActivity(SendLocationActivity::class.java).setup().get()
        waitUntil { ShadowToast.getTextOfLatestToast() == "无搜索结果" }
        none.bindingView.flActionBtn.getChildAt(1).performClick() // nothing to send: stays open
        assertFalse(none.isFinishing)
        // With the fix cleared, tapping current has no position to use.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        Robolectric.buildActivity(SendLocationActivity::class.java).setup().get().bindingView.current.performClick() // no fix: stays put
    }

    @Test
    fun chatMediaOpenThePreviewAndThePlayer() {
        // The sender only signs in to the backend. imAs then puts it on the IM, and the reader
        // logs back in afterwards.
        val bob = signIn("13900100019", 1, "Bob")
        val me = imLogin("13900100010", 2)
        imAs(bob.id)
        // A temp file is replaced by a directory of the same name. The image and video paths
        // inside it are never written.
        val dir = File.createTempFile("media", "").apply { delete(); mkdir() }
        send(me.id, im.createImageMessage(File(dir, "pic.jpg").path))
        // The video is given a duration of 12 seconds, which its row shows as 00:12.
        send(me.id, im.createVideoMessage(File(dir, "clip.mp4").path, "mp4", 12, File(dir, "clip.jpg").path))
        imLogin("13900100010", 2)
        val list = openChat(bob.id, "Bob").get().bindingView.recyclerView
        // Also waits for the play button to have a click listener, since a click made before it is
        // set would start nothing.
        waitUntil { rows(list).size == 2 && row(list, 1).findViewById<View>(R.id.iv_play_video).hasOnClickListeners() }
        assertTrue("00:12" in rows(list)[1])
        // Tapping the image starts AlbumPreviewActivity with a one-entry list extra holding the
        // image path.
        row(list, 0).findViewById<View>(R.id.image_message).performClick()
        val preview = started
        assertEquals(AlbumPreviewActivity::class.java.name, preview.component!!.className)
        assertEquals(File(dir, "pic.jpg").path, preview.getParcelableArrayListExtra<AlbumEntity>("list")!!.single().url)
        // The play button starts a screen with the video path as videoUrl. Building that screen
        // must show no dialog.
        row(list, 1).findViewById<View>(R.id.iv_play_video).performClick()
        val play = started
        assertEquals(File(dir, "clip.mp4").path, play.getStringExtra("videoUrl"))
        Robolectric.buildActivity(VideoPlayerWithMessageActivity::class.java, play).setup()
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    /**
     * The h800dp qualifier makes the screen tall enough for all five rows to be laid out. rows
     * needs this because it reads only laid-out children.
     */
    @Test
    @Config(qualifiers = "h800dp")
    fun conversationListShowsUnreadBadgesOpensDeletesAndLeadsToVisitorsAndGreetings() {
        val me = signIn("13900100011", 2)
        val tom = signIn("13900100012", 1, "Tom")
        // The man views the woman's profile, which gives her conversation list its visitor header
        // row.
        Api.instance.friendView(me.id).blockingFirst()
        val many = signIn("13900100013", 1)
        imAs(tom.id)
        send(me.id, im.createTextMessage("hello"))
        imAs(many.id)
        // 100 unread from one sender. With 1 from each of the other two, the badge total is 102.
        repeat(100) { send(me.id, im.createTextMessage("m$it")) }
        imAs("admin_notice11")
        send(me.id, im.createTextMessage("欢迎"))
        imLogin("13900100011", 2)
        val home = home(R.id.navigation_message)
        val list = home.supportFragmentManager.fragments.filterIsInstance<ConversationListFragment>().single().recyclerView
        val nav = home.findViewById<BottomNavigationView>(R.id.nav_view)
        waitUntil { rows(list).size == 5 && nav.getBadge(R.id.navigation_message)?.number == 102 }
        // The rows are the header, admin, the sender of 100, the sender of 1 and the footer. After
        // the header, the expected order puts the latest sender first.
        val (header, admin, lots, one, footer) = rows(list)
        assertTrue("Tom看过你" in header)
        assertEquals(listOf("admin_notice11", "欢迎", "1"), admin.take(2) + admin.last())
        // Counts above 99 show as 99+.
        assertEquals(listOf(many.id, "m99", "99+"), lots.take(2) + lots.last())
        assertEquals(listOf(tom.id, "hello", "1"), one.take(2) + one.last())
        assertEquals(listOf("没有更多消息了"), footer)
        // The admin row carries the verify mark.
        assertEquals(View.VISIBLE, row(list, 1).findViewById<View>(R.id.iv_verify).visibility)

        // A long press on the admin row opens no dialog, so the latest dialog stays the one seen
        // before it.
        val shown = ShadowDialog.getLatestDialog()
        row(list, 1).performLongClick()
        assertSame(shown, ShadowDialog.getLatestDialog())
        row(list, 3).performLongClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("是否删除会话?", ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming removes the conversation with 1 unread, so the rows drop to 4 and the badge
        // to 101.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { rows(list).size == 4 && nav.getBadge(R.id.navigation_message)?.number == 101 }

        // After the delete, row 2 is the sender of 100, and the started chat carries that sender's
        // id.
        row(list, 2).performClick()
        assertEquals(many.id, started.getStringExtra("oppositeUserId"))
        list.findViewById<View>(R.id.btn_visit).performClick()
        assertEquals(VisitListActivity::class.java.name, started.component!!.className)
        list.findViewById<View>(R.id.btn_say_hi).performClick()
        assertEquals(SayHiListActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun meTabOffersOnlineServiceOnlyWhenAHelperIsSet() {
        val me = imLogin("13900100014", 1)
        // A local function named me. Calls such as me(home) reach it, while me.id still reads the
        // UserEntity above.
        fun me(home: HomeActivity) = home.supportFragmentManager.fragments.filterIsInstance<PersonalFragment>().single().bindingView
        // With no helper account stored, the online-service row is hidden.
        assertEquals(View.GONE, me(home(R.id.navigation_me)).rlOnlineService.visibility)

        // The config's helper account and tip are stored and the Me tab is rebuilt. The row then
        // opens a chat whose texts include the tip.
        val config = Api.instance.getConfig().blockingFirst().data!!
        SharedPrefs.instance.helperAccount = config.helperAccount!!
        SharedPrefs.instance.helperTip = config.helperTip!!
        me(home(R.id.navigation_me)).rlOnlineService.performClick()
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, started).setup().get()
        assertTrue(texts(chat.window.decorView).containsAll(listOf("在线客服", config.helperTip!!)))
        chat.bindingView.inputEdit.setText("充值没到账")
        chat.bindingView.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitUntil { rows(chat.bindingView.recyclerView).size == 1 }

        imAs(config.helperAccount!!)
        // The helper replies. Back as the user, a fresh home shows the admin unread mark on Me,
        // and the badge sits on Me, not on Messages.
        send(me.id, im.createTextMessage("已为您处理"))
        imLogin("13900100014", 1)
        val home = home(R.id.navigation_me)
        waitUntil { me(home).unReadAdmin.visibility == View.VISIBLE }
        val nav = home.findViewById<BottomNavigationView>(R.id.nav_view)
        assertEquals(listOf(true, false), listOf(R.id.navigation_me, R.id.navigation_message).map { nav.getBadge(it) != null })
    }

    @Test
    fun greetingHistoryListsWhomISaidHiTo() {
        val lily = signIn("13900100015", 2, "Lily")
        // A man signs in last and greets the woman through the API, so his greeting list holds
        // her.
        signIn("13900100016", 1)
        Api.instance.sayHi(NotifyReq(true, mutableListOf(lily.id))).blockingFirst()
        val screen = Robolectric.buildActivity(SayHiListActivity::class.java).setup().get()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<SayHiListFragment>().single().recyclerView
        waitUntil { rows(list).isNotEmpty() }
        // The row carries her name and the greeting text.
        assertTrue(rows(list).single().containsAll(listOf("Lily", "你好，很高兴认识你")))
        row(list, 0).performClick()
        // Tapping the row starts a screen with her id as userId.
        assertEquals(lily.id, started.getStringExtra("userId"))
    }

    @Test
    fun recentVisitorsOpenProfilesButAManWithoutVipIsOfferedVip() {
        val max = signIn("13900100017", 1, "Max")
        val amy = signIn("13900100018", 2, "Amy")
        // Each account views the other, with a fresh sign-in in between. The man is therefore
        // current when the loop starts, and each account has the other as a visitor.
        Api.instance.friendView(max.id).blockingFirst()
        signIn("13900100017", 1, "Max")
        Api.instance.friendView(amy.id).blockingFirst()
        // On the first pass, as the man, tapping the woman brings up the VIP dialog and starts
        // nothing. The sign-in at the end of each pass makes the woman current, so on the second
        // pass tapping the man opens his profile.
        for ((visitor, vipGate) in listOf("Amy" to true, "Max" to false)) {
            val screen = Robolectric.buildActivity(VisitListActivity::class.java).setup().get()
            val fragment = screen.supportFragmentManager.fragments.filterIsInstance<VisitListFragment>().single()
            waitUntil { rows(fragment.recyclerView).isNotEmpty() }
            assertTrue(visitor in rows(fragment.recyclerView).first())
            row(fragment.recyclerView, 0).performClick()
            waitUntil { true }
            assertEquals(vipGate, fragment.childFragmentManager.findFragmentByTag("recharge-dialog") is VipRecommendDialog)
            // started is null when no screen was started, so the VIP case expects null.
            assertEquals(if (vipGate) null else max.id, started?.getStringExtra("userId"))
            signIn("13900100018", 2, "Amy")
        }
    }
}
