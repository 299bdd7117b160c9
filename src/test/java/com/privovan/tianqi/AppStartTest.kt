/*
 * Checks the first-run consent flow by starting SplashActivity from the app's launcher intent
 * under Robolectric. Each test goes through launch(), which runs the splash to resumed and drains
 * the main looper so the consent dialog or the next activity is already in place. Agreeing stores
 * the agree key and starts MainActivity, stored keys skip the dialog, and disagreeing finishes the
 * splash without starting anything.
 */
package com.privovan.tianqi

import android.content.Intent
import android.os.Looper
import android.view.View
import app.config.SecondaryConfig
import app.storage.CacheStore
import com.privovan.tianqi.weather.MainActivity
import com.privovan.tianqi.weather.activity.SplashActivity
import com.privovan.tianqi.weather.dialog.ProtocolStyle2Dialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher as a new user meets it: privacy consent first, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private fun launch(): SplashActivity {
        // The !! makes the test fail at once if the package declares no launcher activity.
        val launcher = RuntimeEnvironment.getApplication().packageManager
            .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher)).setup().get()
        // Drains work the splash posted while starting, so the dialog or next activity exists
        // before the test looks.
        shadowOf(Looper.getMainLooper()).idle()
        return splash
    }

    @Test
    fun firstLaunchAsksConsentAndAgreeOpensMainScreen() {
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog() as ProtocolStyle2Dialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_Agree)!!.performClick()
        // The click's follow-up work may be posted, so it runs before nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(CacheStore.getBoolean(SecondaryConfig.instance.getAgreeKey()))
    }

    @Test
    fun laterLaunchSkipsConsent() {
        // The agree key and the child agree key are both stored before launch, as an earlier
        // consent would leave them.
        CacheStore.put(SecondaryConfig.instance.getAgreeKey(), true)
        CacheStore.put(SecondaryConfig.instance.getChildAgreeKey(), true)
        val splash = launch()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun disagreeDoesNotOpenMainScreen() {
        val splash = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_unAgree)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A null here means no activity was started at all.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
    }
}
