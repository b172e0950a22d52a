/*
 * Drives the user page and the screens it opens (chat, rating, report, album preview, video
 * player) under Robolectric, against the test server. person and signIn each leave the session as
 * that user, so the last of them before an action decides who acts; tests switch users on purpose
 * between steps. page opens a profile by id and waits until it has loaded, closed or offered VIP.
 * Results are read from the screen (view texts, dialogs found by fragment tag, toasts, started
 * intents) and then from the server through Api, often after signing in as the other side.
 */
package com.app.maskparty

import com.app.maskparty.TestViews.find
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.app.maskparty.api.Api
import com.app.maskparty.entity.AlbumEntity
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.store.DB
import com.app.maskparty.ui.AlbumPreviewActivity
import com.app.maskparty.ui.ConversationActivity
import com.app.maskparty.ui.EstimateUserActivity
import com.app.maskparty.ui.FeedBackActivity
import com.app.maskparty.ui.RechargeDiamondActivity
import com.app.maskparty.ui.UserHomeActivity
import com.app.maskparty.ui.VideoPlayerActivity
import com.app.maskparty.ui.dialog.VipRecommendDialog
import com.app.maskparty.ui.fragment.AlbumPrivateItemFragment
import com.app.maskparty.viewmodel.UploadViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class UserPageJobsTest : AppTest() {

    /** A user made on the server (logged in as it on the way); [set] fills the profile. */
    private fun person(phone: String, gender: Int, name: String, set: UpdateUserEntity? = null): String {
        // signIn leaves the session as this user, so the update fills this user's profile and the
        // next call also runs as them.
        val id = signIn(phone, gender, name).id
        if (set != null) Api.instance.userUpdate(set).blockingFirst()
        return id
    }

    /** Opens a user's page as a row of the home list does and waits for the profile (or the page closing). */
    private fun page(userId: String): UserHomeActivity {
        // The page is done waiting once permission is set (profile loaded), it is finishing, or
        // the "recharge-dialog" VIP offer is shown for a viewer with no views left.
        val page = Robolectric.buildActivity(UserHomeActivity::class.java, Intent().putExtra("userId", userId)).setup().get()
        waitUntil { page.permission != null || page.isFinishing || page.supportFragmentManager.findFragmentByTag("recharge-dialog") != null }
        return page
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        // Robolectric only records the start, so the intent's target is checked first and the
        // activity is then built from it.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Each call takes the next recorded start off the queue, so a start read here is not seen
     * again; it gives null when none is left.
     */
    private fun nextStarted() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * Looks up the dialog fragment by tag and then a view inside its dialog; a missing fragment or
     * dialog throws rather than giving null.
     */
    private fun FragmentActivity.dialogView(tag: String, id: Int) =
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.findViewById<TextView>(id)

    /**
     * The message text of the most recently shown AlertDialog.
     */
    private fun latestMessage() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last().findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun viewUserPageShowsProfileScoresAlbumAndLeavesAVisit() {
        // The rater exists before Bella so it can sign back in and rate her.
        person("13900090001", 1, "rater")
        val bella = person("13900090002", 2, "Bella", UpdateUserEntity(height = "165", job = "模特", wx = "bella_wx"))
        // Seven album entries go to Bella's album, as she is signed in now; the page is expected
        // to list six of them.
        repeat(7) { Api.instance.addAlbum("${server.url()}/files/none-$it.jpg", 0).blockingFirst() }
        // Back to the rater, because estimate is sent as the current user.
        signIn("13900090001", 1, "rater")
        Api.instance.estimate(bella, 4, 5, 3, 2).blockingFirst()
        // Tom is now the session, so the page below is opened as Tom and he becomes the visitor.
        val viewer = person("13900090003", 1, "Tom")
        val v = page(bella).bindingView
        assertEquals("Bella", v.userName.text.toString())
        assertEquals("身高：165cm", v.userInfoLayout.height.text.toString())
        assertEquals("从事职业：模特", v.userInfoLayout.job.text.toString())
        // "bella_wx" is shown as its first two characters followed by six stars.
        assertEquals("be******", v.userInfoLayout.hiddenWx.text.toString())
        assertEquals(View.VISIBLE, v.userInfoLayout.unlockLayout.visibility)
        assertEquals(6, v.albumList.adapter!!.itemCount)
        // One rating exists, so the count reads 1+.
        assertEquals("评价1+", v.comment.text.toString())
        assertEquals(4, v.scoreList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, v.btnEstimate.visibility)
        signIn("13900090002", 2, "Bella")
        // Only Tom opened the page; the rater rated through the API, so the visit list holds Tom
        // alone.
        assertEquals(listOf(viewer), Api.instance.visitList().blockingFirst().data.users.map { it.id })
    }

    @Test
    fun viewLimitWarnsAtThreeLeftThenOffersVip() {
        // Eleven women, g10 to g20; "139000900" + 10 gives the phone 13900090010.
        val others = (10..20).map { person("139000900$it", 2, "g$it") }
        signIn("13900090030", 1, "looker")
        // Six views through the API, so opening the seventh profile on a page uses the seventh
        // view.
        others.take(6).forEach { Api.instance.friendView(it).blockingFirst() }
        page(others[6])
        // After seven views the warning says three are left, so ten are allowed in a day.
        assertEquals("您今日剩余可查看的次数为3次", latestMessage())
        // Views eight to ten go through the API, which uses up all ten, so the eleventh page gets
        // the VIP offer instead of the profile.
        others.subList(7, 10).forEach { Api.instance.friendView(it).blockingFirst() }
        val page = page(others[10])
        val offer = page.supportFragmentManager.findFragmentByTag("recharge-dialog") as VipRecommendDialog
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        offer.dialog!!.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling the VIP offer closes the page that was waiting behind it.
        assertTrue(page.isFinishing)
    }

    @Test
    fun likeThenUnlikeShowsOnPageAndInLikesMe() {
        val bella = person("13900090040", 2, "Bella")
        // Tom is the session, so Tom opens Bella's page and does the liking.
        val tom = person("13900090041", 1, "Tom")
        val page = page(bella)
        val like = page.bindingView.btnLike
        assertFalse(like.isSelected)
        like.performClick()
        // The button changes only after the server answers, so the test waits for it.
        waitUntil { like.isSelected }
        signIn("13900090040", 2, "Bella")
        // Bella's likes list is checked as Bella, and Tom must be its only entry.
        assertEquals(listOf(tom), Api.instance.likeMeList(20).blockingFirst().data.users.map { it.from_user!!.id })
        // Tom again, since the second click is sent as whoever is signed in.
        signIn("13900090041", 1, "Tom")
        like.performClick()
        waitUntil { !like.isSelected }
        signIn("13900090040", 2, "Bella")
        assertTrue(Api.instance.likeMeList(20).blockingFirst().data.users.isEmpty())
    }

    @Test
    fun unlockWechatWithoutDiamondsOrVipLeadsToRechargeAndOwnWechatCopies() {
        val bella = person("13900090050", 2, "Bella", UpdateUserEntity(wx = "bella_wx"))
        val tom = person("13900090051", 1, "Tom", UpdateUserEntity(wx = "tom_wx"))
        // Tom is signed in with no diamonds and no VIP, which decides what the unlock dialog
        // offers.
        val page = page(bella)
        page.bindingView.userInfoLayout.btnUnlock.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("990钻石解锁", page.dialogView("unlock", R.id.unlock_normal).text.toString())
        assertEquals(View.GONE, page.dialogView("unlock", R.id.tv_vip_permission).visibility)
        // Without diamonds the 990 option closes the dialog and opens the diamond recharge screen.
        page.dialogView("unlock", R.id.unlock_normal).performClick()
        waitUntil { page.supportFragmentManager.findFragmentByTag("unlock") == null }
        assertEquals(RechargeDiamondActivity::class.java.name, nextStarted().component!!.className)
        page.bindingView.userInfoLayout.btnUnlock.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without VIP the VIP option opens the VIP offer instead.
        page.dialogView("unlock", R.id.unlock_vip).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.findFragmentByTag("recharge-dialog") is VipRecommendDialog)
        assertEquals("be******", page.bindingView.userInfoLayout.hiddenWx.text.toString())
        // The WeChat stays hidden on screen, and the server still gives Tom an empty one for
        // Bella.
        assertEquals("", Api.instance.friendView(bella).blockingFirst().data.user.wx)
        // on one's own page the WeChat is known: the unlock button copies it
        val own = page(tom)
        own.bindingView.userInfoLayout.btnUnlock.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        own.dialogView("copy-wechat", R.id.btn_copy).performClick()
        assertEquals("已复制", toast())
        val clip = (own.getSystemService(ClipboardManager::class.java)).primaryClip!!
        assertEquals("tom_wx", clip.getItemAt(0).text.toString())
        // opened from a list row while the profile (and its unlock rights) can't be had: a tap opens nothing
        stopServer()
        // Opened with a "user" extra holding only an id, not through page(), because with the
        // server down no profile arrives to wait for.
        val early = Robolectric.buildActivity(UserHomeActivity::class.java, Intent().putExtra("user", UserEntity(id = bella))).setup().get()
        early.bindingView.userInfoLayout.btnUnlock.performClick()
        assertEquals(null, early.supportFragmentManager.findFragmentByTag("unlock"))
    }

    @Test
    fun chatOpensForAWomanAndAManWithoutChanceIsSentToRecharge() {
        val tom = person("13900090060", 1, "Tom")
        val bella = person("13900090061", 2, "Bella")
        // Bella is the session after her person call, so a woman opens Tom's page, and her chat
        // button goes straight to the conversation.
        page(tom).bindingView.btnChat.performClick()
        // peek leaves the start on the queue so nextStarted can still take it.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val chat = open(ConversationActivity::class.java, nextStarted())
        assertEquals(listOf(tom, "Tom"), listOf(chat.intent.getStringExtra("oppositeUserId"), chat.toolbar.findViewById<TextView>(R.id.customTitle).text.toString()))
        // Tom, a man who has not unlocked chat with Bella, now opens her page.
        signIn("13900090060", 1, "Tom")
        val page = page(bella)
        page.bindingView.btnChat.performClick()
        waitUntil { page.supportFragmentManager.findFragmentByTag("unlock") != null }
        // Unlocking a chat costs 220 diamonds, unlike the 990 for WeChat.
        assertEquals("220钻石解锁", page.dialogView("unlock", R.id.unlock_normal).text.toString())
        page.dialogView("unlock", R.id.unlock_normal).performClick()
        waitUntil { page.supportFragmentManager.findFragmentByTag("unlock") == null }
        assertEquals(RechargeDiamondActivity::class.java.name, nextStarted().component!!.className)
        // Being sent to recharge unlocked nothing, so Tom still cannot talk to Bella.
        assertFalse(Api.instance.canTalk(bella).blockingFirst().data.canTalk)
    }

    @Test
    fun rateUserSendsEachScoreUnderItsName() {
        val bella = person("13900090070", 2, "Bella")
        person("13900090071", 1, "Tom")
        val page = page(bella)
        page.bindingView.btnEstimate.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The rating screen is started for a result, and the request is kept so the result can be
        // handed back to the page.
        val request = shadowOf(page).nextStartedActivityForResult.intent
        val rate = open(EstimateUserActivity::class.java, request)
        val rows = rate.bindingView.scoreList
        // Rows are found by their label, not their position, so each star count goes to the score
        // named by that label whatever the row order.
        mapOf("身材" to 1f, "颜值" to 2f, "耐心" to 3f, "有趣" to 4f).forEach { (name, stars) ->
            val row = (0 until rows.childCount).map { rows.getChildAt(it) }.first { find(it, name) != null }
            row.findViewById<RatingBar>(R.id.rating_bar).rating = stars
        }
        find(rate.window.decorView, "提交评价")!!.performClick()
        waitUntil { rate.isFinishing }
        assertEquals("评价成功", toast())
        assertEquals(Activity.RESULT_OK, shadowOf(rate).resultCode)
        // Robolectric does not pass the result back by itself, so RESULT_OK is delivered to the
        // page. The page is then expected to set estimate_status to 0 and hide the rate button.
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, null)
        waitUntil { page.model!!.estimate_status == 0 }
        assertEquals(View.GONE, page.bindingView.btnEstimate.visibility)
        signIn("13900090070", 2, "Bella")
        val got = Api.instance.estimateList().blockingFirst().data.users.single()
        // Each count arrives in the field of its label: 1 for body, 2 for face, 3 for patience, 4
        // for humour.
        assertEquals(listOf(1f, 2f, 3f, 4f), listOf(got.body_score, got.face_score, got.patient_score, got.humour_score))
    }

    @Test
    fun blockAndReportFromTheMoreMenu() {
        val bella = person("13900090080", 2, "Bella")
        person("13900090081", 1, "Tom")
        // Tom is signed in, so the block and the report are made by Tom against Bella.
        val page = page(bella)
        page.bindingView.btnMore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // "dialog" is the tag of the more menu; its block button needs a server answer, hence the
        // wait for the toast.
        page.dialogView("dialog", R.id.btn_black).performClick()
        waitUntil { toast() == "已拉黑" }
        // Bella now appears in Tom's block list.
        assertEquals(listOf(bella), Api.instance.blackList(20).blockingFirst().data.users.map { it.user!!.id })
        page.bindingView.btnMore.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        page.dialogView("dialog", R.id.btn_report).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val report = open(FeedBackActivity::class.java, nextStarted())
        assertEquals("举报", report.toolbar.findViewById<TextView>(R.id.customTitle).text.toString())
        report.bindingView.edittext.setText("骗子")
        find(report.window.decorView, "提交")!!.performClick()
        waitUntil { report.isFinishing }
        assertEquals("已提交举报", toast())
        // The server keeps each report; the last one must carry the typed text and Bella's id.
        val held = server.feedbacks().last() as Map<*, *>
        assertEquals(listOf("骗子", bella), listOf(held["desc"], held["reported"]))
    }

    @Test
    fun burnAfterReadingPhotoShowsThreeSecondsThenIsBurnt() {
        val bella = person("13900090090", 2, "Bella")
        val png = image()
        // The uploaded image's url serves as the avatar and as two album entries, with url_type 0
        // and 2; the second is the burn-after-reading one.
        val url = UploadViewModel().uploadImage(png.path).blockingFirst()
        Api.instance.userUpdate(UpdateUserEntity(avatar_url = url)).blockingFirst()
        Api.instance.addAlbum(url, 0).blockingFirst()
        Api.instance.addAlbum(url, 2).blockingFirst()
        val me = person("13900090091", 1, "Tom")
        val page = page(bella)
        page.bindingView.avatar.performClick()
        // A tap on the avatar opens a preview holding only the avatar's url.
        assertEquals(listOf(url), nextStarted().getParcelableArrayListExtra<AlbumEntity>("list")!!.map { it.url })
        // The album row is bound after the profile loads, so the test waits for position 1 before
        // tapping it.
        waitUntil { page.bindingView.albumList.findViewHolderForAdapterPosition(1) != null }
        page.bindingView.albumList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val preview = open(AlbumPreviewActivity::class.java, nextStarted())
        // FLAG_SECURE must be set on the preview window.
        assertTrue(preview.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
        // The preview opens at the tapped entry, the second of two.
        assertEquals("2/2", preview.bindingView.currentText.text.toString())
        // Of the preview's fragments, the resumed one is the page on screen.
        val burn = preview.supportFragmentManager.fragments.filterIsInstance<AlbumPrivateItemFragment>().first { it.isResumed }
        val tip = burn.requireView().findViewById<TextView>(R.id.tip)
        assertEquals("长按显示", tip.text.toString())
        burn.requireView().performLongClick()
        // A long press shows the countdown text and then the burnt text, waited for in that order.
        waitUntil { tip.text.toString() == "3秒后焚毁" }
        waitUntil { tip.text.toString() == "图片已焚毁" }
        val id = page.model!!.album[1].id
        // The read state is stored under the viewer's id and the album id joined by "_", and the
        // server also gives state 1 for that entry to this viewer.
        assertEquals(1, DB.instance.albumStateDao.load("${me}_$id").isRead)
        assertEquals(1, Api.instance.friendView(bella).blockingFirst().data.user.album[1].state)
    }

    @Test
    fun burnPhotoPressedWithTheServerGoneShowsItsHintAgain() {
        // Leo is signed in only so the burn request has a session; no user page is opened.
        person("13900090092", 1, "Leo")
        val intent = Intent(RuntimeEnvironment.getApplication(), AlbumPreviewActivity::class.java)
            .putParcelableArrayListExtra("list", arrayListOf(AlbumEntity(id = 1, url_type = 2)))
        // A one-item list with a url_type 2 entry gives exactly one burn fragment.
        val burn = open(AlbumPreviewActivity::class.java, intent).supportFragmentManager.fragments.filterIsInstance<AlbumPrivateItemFragment>().single()
        val tip = burn.requireView().findViewById<TextView>(R.id.tip)
        stopServer()
        burn.requireView().performLongClick()
        // The hint is cleared as soon as the press starts; once the call fails without the server,
        // it is expected to come back.
        assertEquals("", tip.text.toString())
        waitUntil { tip.text.toString() == "长按显示" }
    }

    @Test
    fun videoWithNoUrlIsShownAsDamaged() {
        // as a moment or chat opens it: public mode, here with a video that has neither cover nor url
        val intent = Intent(RuntimeEnvironment.getApplication(), AlbumPreviewActivity::class.java)
            .putParcelableArrayListExtra("list", arrayListOf(AlbumEntity(id = 1, url_type = 3))).putExtra("mode", AlbumPreviewActivity.MODE_PUBLIC)
        val preview = open(AlbumPreviewActivity::class.java, intent)
        // In public mode the position counter is hidden.
        assertEquals(View.GONE, preview.bindingView.currentText.visibility)
        preview.window.decorView.findViewById<View>(R.id.btn_video_play).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The player is started for a result; opening it with no url brings up the damaged-video
        // message.
        open(VideoPlayerActivity::class.java, shadowOf(preview).nextStartedActivityForResult.intent)
        assertEquals("该视频已损毁", latestMessage())
    }
}
