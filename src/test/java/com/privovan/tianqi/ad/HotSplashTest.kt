package com.privovan.tianqi.ad

import android.content.Intent
import android.os.Looper
import app.config.SecondaryConfig
import app.date.util.AppLifecycleTracker
import app.storage.CacheStore
import com.privovan.tianqi.weather.MainActivity
import com.privovan.tianqi.weather.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** Coming back to the app after a long time away: the splash screen shows again (hot splash). */
@RunWith(RobolectricTestRunner::class)
class HotSplashTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun noPageStarted() {
        // Robolectric keeps static state between tests in one JVM; pages other tests left started
        // would make this app look already in the foreground.
        AppLifecycleTracker::class.java.getDeclaredField("startedActivityCount").apply {
            isAccessible = true
            setInt(null, 0)
        }
        // The router starts pages from the application it was first set up with, which is an
        // earlier test's; this test's application is the one that records started pages.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply {
            isAccessible = true
            set(null, app)
        }
        CacheStore.put(SecondaryConfig.instance.getAgreeKey(), true)
        CacheStore.put(SecondaryConfig.instance.getChildAgreeKey(), true)
    }

    /** The router may hand the start to the main thread from its own thread. */
    private fun nextStarted(): Intent? {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun returnAfterHalfAnHourShowsSplashAgainThenStaysOnMainScreen() {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash.get()).nextStartedActivity).setup()
        splash.pause().stop().destroy()

        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.MINUTES)
        main.restart().resume()

        val hot = nextStarted()!!
        assertEquals(SplashActivity::class.java.name, hot.component!!.className)
        assertTrue(hot.getBooleanExtra("HotSplash", false))

        // The ad stand-in fills no splash ad, so the hot splash just closes over the main screen.
        val hotSplash = Robolectric.buildActivity(SplashActivity::class.java, hot).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(hotSplash.isFinishing)
        assertNull(shadowOf(hotSplash).nextStartedActivity)
        // Nor does a pop-up ad come.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
