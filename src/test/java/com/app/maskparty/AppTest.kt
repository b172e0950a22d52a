package com.app.maskparty

import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import android.os.Looper
import backend.BackendServer
import com.app.maskparty.api.Api
import com.app.maskparty.entity.UpdateUserEntity
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.store.SharedPrefs
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the app under Robolectric against the backend stand-in, started once on a loopback port. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        private var running: BackendServer? = null
        private var port = 0
        val server: BackendServer
            get() = running ?: BackendServer.start(port).also {
                running = it
                port = it.url().substringAfterLast(':').toInt()
                System.setProperty("maskparty.api.url", it.url())
            }

        /** Stops the backend, so calls fail as with no network; the next use of [server] starts it again. */
        fun stopServer() {
            running?.stop()
            running = null
        }
    }

    @Before
    fun startClean() {
        server
        // SharedPrefs and UserEntity keep the state of earlier tests in this JVM: start each test logged out.
        UserEntity.instance = UserEntity()
        SharedPrefs.instance.clear()
    }

    /** Activities of a test are never destroyed: stop their timers and io work before the next test. */
    @After
    fun stopBackgroundWork() {
        Schedulers.shutdown()
        Schedulers.start()
    }

    /**
     * Logs [phone] in as CodeVerifyActivity does (the code the server sent, then the session key and user saved),
     * then gives it a gender and a name; a new number makes a new user on the server.
     */
    fun signIn(phone: String, gender: Int = 1, name: String = "u$phone"): UserEntity {
        Api.instance.sendCode(phone, "86").blockingFirst()
        val mine = Api.instance.phoneLogin(phone, "86", server.lastCode(phone)).blockingFirst().data
        SharedPrefs.instance.sessionKey = mine.session_key
        UserEntity.instance = Api.instance.userUpdate(UpdateUserEntity(username = name, gender = gender)).blockingFirst().data
        return UserEntity.instance
    }

    /** A small real PNG, as the gallery hands it over. */
    fun image(): File = File.createTempFile("pick", ".png").also { it.deleteOnExit(); ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }

    /** Lets the main looper and the io threads work until [done] holds (20 s at most). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
