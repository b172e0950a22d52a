/*
 * Drives sign-up end to end under Robolectric against the test backend: the consent dialog on
 * first launch, one-tap login with the device number, SMS code login, sex choice and profile
 * completion. Helpers pull started intents off Robolectric's queue, and each pull removes its
 * intent, so a search that skips past other screens drops them for good. Login state lives in
 * SharedPrefs.instance.sessionKey and UserEntity.instance, and newLogin sets both directly so a
 * later screen can open without going through the login screens. Results are checked on the
 * screens and also by reading the server back through Api.
 */
package com.app.maskparty

import com.app.maskparty.TestViews.find
import backend.BackendServer
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.maskparty.api.Api
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.store.DB
import com.app.maskparty.store.SharedPrefs
import com.app.maskparty.ui.CodeVerifyActivity
import com.app.maskparty.ui.HomeActivity
import com.app.maskparty.ui.LoginByCodeActivity
import com.app.maskparty.ui.PerfectUserInfoActivity
import com.app.maskparty.ui.SexSelectActivity
import com.app.maskparty.ui.SplashActivity
import com.app.maskparty.ui.UVerifyLoginActivity
import com.app.maskparty.ui.WebActivity
import com.google.gson.JsonObject
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.util.Calendar

class LoginJobsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The next started activity of [cls], skipping others (such as the permission request). */
    private fun started(cls: Class<*>): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    /**
     * Drains the activity's for-result queue until an entry targets cls. When the queue runs dry
     * the sequence ends and first throws NoSuchElementException, so a missing start fails the
     * test.
     */
    private fun startedForResult(a: android.app.Activity, cls: Class<*>) = generateSequence { shadowOf(a).nextStartedActivityForResult }
        .first { it.intent.component?.className == cls.name }

    private fun awaitStart(cls: Class<*>): Intent {
        var found: Intent? = null
        // Each poll consumes started intents, so non-matching starts seen while waiting are
        // discarded. found holds the match once the predicate is true.
        waitUntil { found = started(cls); found != null }
        return found!!
    }

    /**
     * Throws ClassCastException if the newest dialog is not an appcompat AlertDialog, for example
     * a plain Dialog.
     */
    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Reads the title from appcompat's alertTitle view, because the dialog has no public getter
     * for its title.
     */
    private fun title(d: AlertDialog) = d.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    /**
     * Pre-order walk: each group comes before its children and children come in index order.
     * Taking the first NumberPicker from this walk therefore takes the first one in the layout.
     */
    private fun views(v: View): Sequence<View> =
        if (v is ViewGroup) sequenceOf(v) + (0 until v.childCount).asSequence().flatMap { views(v.getChildAt(it)) } else sequenceOf(v)

    /**
     * Sets the number the shadow TelephonyManager reports. Null leaves the device with no line
     * number, which the one-tap tests use to make login fail.
     */
    private fun setPhone(number: String?) =
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setLine1Number(number)

    /** A new user logged in by SMS code, as the server holds it before sex and profile are chosen. */
    private fun newLogin(phone: String) {
        Api.instance.sendCode(phone, "86").blockingFirst()
        // The backend never delivers an SMS, so the code it issued for this phone is read back
        // from the server.
        val mine = Api.instance.phoneLogin(phone, "86", server.lastCode(phone)).blockingFirst().data
        // Storing the session key and the returned user makes later Api calls and screens act as
        // this new user.
        SharedPrefs.instance.sessionKey = mine.session_key
        UserEntity.instance = mine.me
    }

    /**
     * Asks the server, not the local UserEntity.instance, so the assertions show what was really
     * saved.
     */
    private fun me() = Api.instance.myInfo().blockingFirst().data.me

    @Test
    fun consentOnFreshInstallLinksThenOpensLoginOrExits() {
        // The same launcher intent is reused for the second splash screen further down.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Idles the main looper in 500 ms steps until a dialog exists, since the splash screen may
        // post its consent dialog after a delay.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); ShadowDialog.getLatestDialog() != null }
        val first = alert()
        assertEquals("用户协议和隐私政策", title(first))
        val message = first.findViewById<TextView>(android.R.id.message)!!
        (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java)[0].onClick(message)
        // Tapping the first clickable span in the message opens the agreement page in WebActivity
        // with a url extra.
        assertTrue(started(WebActivity::class.java)!!.getStringExtra("url")!!.endsWith("/law.html"))
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Accepting the dialog moves on to one-tap login and finishes the splash screen.
        assertTrue(started(UVerifyLoginActivity::class.java) != null)
        assertTrue(splash.isFinishing)

        // declining twice: "退出应用" closes every activity and opens nothing
        val other = Robolectric.buildActivity(LoginByCodeActivity::class.java).setup().get()
        // Another activity is already open, so the assertions below can show that leaving the app
        // finishes more than the splash screen.
        val again = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Waits for a dialog other than the first one, which is still the latest dialog from the
        // earlier splash screen.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); ShadowDialog.getLatestDialog() != first }
        // Declining the first time brings up a confirmation dialog, not an exit.
        alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("确认提示", title(alert()))
        assertEquals("退出应用", alert().getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
        alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.isFinishing && other.isFinishing)
        // started returns null because no one-tap login start was queued after the exit.
        assertEquals(null, started(UVerifyLoginActivity::class.java))
    }

    @Test
    fun oneTapLogsTheDeviceNumberInAndRoutesToSexSelect() {
        // The number must be set before the activity is built, because the screen checks the
        // environment when it is set up.
        setPhone("13900070001")
        val login = Robolectric.buildActivity(UVerifyLoginActivity::class.java).setup().get()
        // Ticks the consent checkbox first; an unticked box shows the agreement dialog instead of
        // logging in, as the next test shows.
        login.bindingView.checkbox.performClick()
        login.bindingView.btnLogin.performClick()
        awaitStart(SexSelectActivity::class.java)
        // The consent choice is saved in SharedPrefs.
        assertTrue(SharedPrefs.instance.allowProtocol && login.isFinishing)
        assertEquals("13900070001", me().phone_number)
    }

    @Test
    fun oneTapWithoutNumberOrConsentFallsBackOrAsks() {
        // consent not ticked: the agreement dialog comes instead, accepting ticks the box
        setPhone(null)
        val login = Robolectric.buildActivity(UVerifyLoginActivity::class.java).setup().get()
        // The box is left unticked on purpose, so the tap shows the agreement dialog.
        login.bindingView.btnLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("用户协议和隐私政策", title(alert()))
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(login.bindingView.checkbox.isChecked)
        // no number on the device: the environment check failed, so the tap opens SMS login
        login.bindingView.btnLogin.performClick()
        // With no device number the tap starts SMS login for a result with request code 1002, and
        // the one-tap screen finishes.
        assertEquals(1002, startedForResult(login, LoginByCodeActivity::class.java).requestCode)
        assertTrue(login.isFinishing)

        // the number is gone by the time of the tap: the token fails and the fallback toast shows
        setPhone("13900070003")
        // A number is present while the screen is set up, so the environment check passes;
        // removing it before the tap makes the token request fail instead.
        val second = Robolectric.buildActivity(UVerifyLoginActivity::class.java).setup().get()
        setPhone(null)
        second.bindingView.checkbox.performClick()
        second.bindingView.btnLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("一键登录失败切换到其他登录方式", ShadowToast.getTextOfLatestToast())
        assertEquals(1002, startedForResult(second, LoginByCodeActivity::class.java).requestCode)
    }

    @Test
    fun smsLoginSendsCodeAndLogsIn() {
        val login = Robolectric.buildActivity(LoginByCodeActivity::class.java).setup().get()
        login.bindingView.etPhone.setText("13900070002")
        login.bindingView.btnNext.performClick()
        // Builds the code screen from the intent the phone screen started, so it receives the
        // phone number extra.
        val verify = Robolectric.buildActivity(CodeVerifyActivity::class.java, started(CodeVerifyActivity::class.java)).setup()
        val screen = verify.get()
        // Waits for the send-code reply and for the countdown to start ticking.
        waitUntil { ShadowToast.getTextOfLatestToast() == "已发送验证码" && screen.bindingView.countDown.text.isNotEmpty() }
        // The countdown reads as seconds followed by "S", for example "59S", and retry stays
        // disabled while it runs.
        assertTrue(screen.bindingView.countDown.text.matches(Regex("\\d+S")))
        assertFalse(screen.bindingView.retry.isEnabled)
        assertEquals("13900070002", screen.bindingView.phoneNum.text.toString())

        // Pressing login with an empty code field shows a prompt rather than calling the server.
        find(screen.bindingView.root, "登录")!!.performClick()
        waitUntil { find(screen.window.decorView, "请输入验证码") != null }

        // Filling the code box starts the login with no button press, so the test goes straight to
        // waiting for the next screen.
        screen.bindingView.editSolid.setText(server.lastCode("13900070002"))
        awaitStart(SexSelectActivity::class.java)
        assertTrue(screen.isFinishing && login.isFinishing)
        assertEquals("13900070002", UserEntity.instance.phone_number)
        assertEquals("13900070002", me().phone_number)
        // Logging in stores the cities from the server config in the local database.
        assertTrue(DB.instance.cityDao.loadAll().isNotEmpty())
        // Destroying the controller ends this screen's lifecycle so its countdown does not carry
        // into later tests.
        verify.destroy()
    }

    @Test
    fun aConfigWithoutCitiesStillLogsIn() {
        // Reads the server's private config object by reflection. The removal below changes the
        // live config that the server answers with.
        val config = BackendServer::class.java.getDeclaredField("config").apply { isAccessible = true }.get(server) as JsonObject
        // remove returns the removed element, which the finally block puts back so later tests in
        // the same run still see cities.
        val cities = config.remove("city")
        try {
            // Starts the code screen directly with only the phoneNum extra, as the phone screen
            // would pass it.
            val screen = Robolectric.buildActivity(CodeVerifyActivity::class.java, Intent().putExtra("phoneNum", "13900070008")).setup().get()
            waitUntil { ShadowToast.getTextOfLatestToast() == "已发送验证码" }
            screen.bindingView.editSolid.setText(server.lastCode("13900070008"))
            awaitStart(SexSelectActivity::class.java)
            // The one-tap path is tried too, so both login routes are shown to cope without
            // cities.
            setPhone("13900070009")
            val login = Robolectric.buildActivity(UVerifyLoginActivity::class.java).setup().get()
            login.bindingView.checkbox.performClick()
            login.bindingView.btnLogin.performClick()
            awaitStart(SexSelectActivity::class.java)
        } finally {
            config.add("city", cities)
        }
    }

    @Test
    fun chooseSexSavesGenderAndOpensProfile() {
        // with no network the choice is not saved, and the screen says so
        stopServer()
        val offline = Robolectric.buildActivity(SexSelectActivity::class.java).setup().get()
        find(offline.window.decorView, "下一步")!!.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(offline.isFinishing)
        server // back online
        // A fresh login gives the server a user who has not chosen a sex yet.
        newLogin("13900070004")
        val screen = Robolectric.buildActivity(SexSelectActivity::class.java).setup().get()
        // Choosing female and going on is stored as gender 2, both locally and on the server.
        screen.findViewById<View>(R.id.female).performClick()
        find(screen.window.decorView, "下一步")!!.performClick()
        awaitStart(PerfectUserInfoActivity::class.java)
        assertEquals(2, UserEntity.instance.gender)
        assertEquals(2, me().gender)
    }

    @Test
    fun completeProfileUploadsAvatarAndSavesFields() {
        // with no network the profile is not saved, and the screen says so
        stopServer()
        val offline = Robolectric.buildActivity(PerfectUserInfoActivity::class.java).setup().get()
        // Calls the screen's pick callback directly to supply an avatar without opening the
        // picker.
        offline.onPick(listOf(image().path))
        offline.bindingView.etName.setText("Lily")
        // The birthday is written straight into the view, so every required field is filled and
        // only the network failure can stop the save.
        offline.bindingView.tvBirthday.text = "1990-01-01"
        find(offline.bindingView.root, "完成")!!.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(offline.isFinishing)
        server // back online
        newLogin("13900070005")
        // Sets a gender first, the state the profile screen expects after sex selection.
        Api.instance.userUpdate(UpdateUserEntity(gender = 2)).blockingFirst()
        val screen = Robolectric.buildActivity(PerfectUserInfoActivity::class.java).setup().get()
        val done = find(screen.bindingView.root, "完成")!!
        done.performClick()
        // The profile checks run in a fixed order: avatar, then nickname, then birthday. Each
        // press below fixes one field and shows the next message.
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast())

        // avatar: the sheet's gallery entry opens PictureSelector, which hands back the picked file
        val file = image()
        screen.bindingView.ivAvatar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The gallery button in the avatar sheet opens PictureSelector.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_open_gallery).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Calls PictureSelector's result listener as if a picture had been chosen. The screen uses
        // compressPath as the file to upload.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { compressPath = file.path; mimeType = "image/png" }))
        done.performClick()
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast())

        screen.bindingView.etName.setText("Lily")
        done.performClick()
        assertEquals("请填写生日", ShadowToast.getTextOfLatestToast())

        screen.bindingView.tvBirthday.performClick()
        val picker = ShadowDialog.getLatestDialog()
        // The first NumberPicker in the dialog's view tree is taken as the year column.
        val year = views(picker.window!!.decorView).filterIsInstance<NumberPicker>().first()
        assertEquals(1950, year.minValue)
        // The newest allowed birth year is this year minus 18, so the date picker cannot select
        // anyone younger than 18.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 18, year.maxValue)
        year.value = 1990
        find(picker.window!!.decorView, "确定")!!.performClick()
        val birthday = screen.bindingView.tvBirthday.text.toString()
        // Only the year is set, so only the year part of the shown date is checked.
        assertTrue(birthday.startsWith("1990-"))

        done.performClick()
        awaitStart(HomeActivity::class.java)
        val id = UserEntity.instance.id
        // Signs in as a second user so the profile can be read the way others see it.
        signIn("13900070006", 1, "Tom")
        val seen = Api.instance.friendView(id).blockingFirst().data.user
        assertEquals("Lily", seen.username)
        // The server stores the picked day with a midnight time part added, for example
        // "1990-03-04 00:00:00".
        assertEquals("$birthday 00:00:00", seen.birthday)
        // Downloads the avatar from the URL the server reports and compares it byte for byte with
        // the picked file, which shows the upload arrived unchanged.
        val bytes = OkHttpClient().newCall(Request.Builder().url(seen.avatar_url).build()).execute().body!!.bytes()
        assertTrue(bytes.contentEquals(file.readBytes()))
    }
}
