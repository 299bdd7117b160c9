/*
 * Covers the 40-day outlook's unlock overlay on a MainActivity whose content is replaced by an
 * empty FrameLayout. The first test expects the forty type to be locked, yet UnlockManager must
 * create no view for it, with or without a parent group. The second test attaches a
 * FortyWeatherAdView directly, feeds appViewModel outlook data, and taps play twice to reach the
 * wait toast. It then posts an UnlockState for the forty type on AdUtils.eventBus and expects the
 * overlay to leave the group and unregister from the bus.
 */
package com.privovan.tianqi.unlock

import android.os.Looper
import android.widget.FrameLayout
import app.events.bus.AdUtils
import app.unlock.view.UnlockManager
import app.util.appViewModel
import app.weather.ad.view.FortyWeatherAdView
import com.privovan.tianqi.weather.MainActivity
import com.privovan.tianqi.weather.net.bean.FortyWeatherBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The 40-day outlook's unlock, as UnlockManager decides it. */
@RunWith(RobolectricTestRunner::class)
class FortyUnlockTest {

    private fun page(): Pair<MainActivity, FrameLayout> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val group = FrameLayout(activity)
        // Replacing the content view gives each test a known empty parent, so child counts start
        // at zero.
        activity.setContentView(group)
        return activity to group
    }

    @Test
    fun unlockIsOffSoThePageGetsNoOverlay() {
        val (activity, group) = page()
        val forty = UnlockManager.getFortyType()

        assertFalse(UnlockManager.isTypeUnlocked(forty))
        assertNull(UnlockManager.createUnlockView(activity, group, forty))
        assertNull(UnlockManager.createUnlockView(activity, type = forty))
        assertEquals(0, group.childCount)
    }

    @Test
    fun overlayShowsOutlookAsksToLoadAndLeavesOnUnlock() {
        val (activity, group) = page()
        appViewModel.fortyWeatherData.value = FortyWeatherBean().apply {
            rssDesc = "未来40天有8天降雨"
            tcDesc = "最高32°,最低18°"
        }
        val overlay = FortyWeatherAdView(activity)
        overlay.attachTo(group)
        assertTrue(overlay.isUnlockable())
        // The temperature description is expected to show with its comma turned into a line break.
        // For example, 最高32°,最低18° becomes two lines.
        assertEquals("最高32°\n最低18°", overlay.binding.tvFortyTemp.text.toString())

        // Play asks UnlockManager to load; a second tap while that type loads only asks to wait.
        overlay.binding.srlBtPlay.performClick()
        // One second of looper time lets the first tap's load begin, so the second tap finds that
        // type already loading.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        overlay.binding.srlBtPlay.performClick()
        assertEquals("正在加载中,请稍后", ShadowToast.getTextOfLatestToast())

        AdUtils.eventBus.post(UnlockManager.UnlockState(UnlockManager.getFortyType()))
        assertEquals(-1, group.indexOfChild(overlay))
        assertFalse(AdUtils.eventBus.isRegistered(overlay))
    }
}
