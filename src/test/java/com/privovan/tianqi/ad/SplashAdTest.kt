/*
 * Launches SplashActivity from the package's launcher intent after storing both agreement flags as
 * true, then checks which page it starts. launch idles the main looper once, so the navigation
 * must already be recorded by the time it returns. One test empties GromoreAdLoader.splashId to
 * check that a slot without an id does not hold up the launch.
 */
package com.privovan.tianqi.ad

import android.content.Intent
import android.os.Looper
import android.view.View
import ad.gromore.loader.GromoreAdLoader
import app.config.SecondaryConfig
import app.storage.CacheStore
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.MainActivity
import com.privovan.tianqi.weather.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launch screen's splash ad: when none comes, the app goes on to the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashAdTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun agreed() {
        CacheStore.put(SecondaryConfig.instance.getAgreeKey(), true)
        CacheStore.put(SecondaryConfig.instance.getChildAgreeKey(), true)
    }

    private fun launch(): SplashActivity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() takes the activity through create, start and resume before the looper is idled.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    @Test
    fun noFillGoesOnToMainScreen() {
        val splash = launch()
        // nextStartedActivity is the intent Robolectric recorded; its component must be
        // MainActivity, so the splash moved on by itself.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The loading group is hidden again once the splash gives up waiting for an ad.
        assertEquals(View.GONE, splash.findViewById<View>(R.id.group_loading).visibility)
    }

    @Test
    fun slotWithoutIdGoesOnToMainScreen() {
        // The ad loader stays silent for a slot without an id; the screen must not wait for it.
        val id = GromoreAdLoader.splashId
        // splashId is a shared mutable field, so it is saved first and then put back in finally,
        // even when an assertion fails, so that later tests see the original id.
        GromoreAdLoader.splashId = ""
        try {
            val splash = launch()
            assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        } finally {
            GromoreAdLoader.splashId = id
        }
    }
}
