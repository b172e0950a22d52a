package com.app.maskparty

import android.os.Looper
import backend.BackendServer
import com.app.maskparty.store.SharedPrefs
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the app under Robolectric against the backend stand-in, started once on a loopback port. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val server: BackendServer by lazy {
            BackendServer.start(0).also { System.setProperty("maskparty.api.url", it.url()) }
        }
    }

    @Before
    fun startClean() {
        server
        // SharedPrefs keeps the preferences of the first test's application: start each test empty.
        SharedPrefs.instance.clear()
    }

    /** Lets the main looper and the io threads work until [done] holds (10 s at most). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
