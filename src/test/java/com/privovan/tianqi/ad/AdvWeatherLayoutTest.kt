/*
 * Puts an AdvWeatherLayout into a started MainActivity's content view and asks it for the home big
 * feed ad with a listener that flags any show or load. After one idle of the main looper, the test
 * expects no callback, a GONE root and an empty advM container.
 */
package com.privovan.tianqi.ad

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import ad.gromore.ecpm.EmptyFeedAdListener
import ad.gromore.loader.GromoreAdLoader
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.privovan.tianqi.ad.widget.AdvWeatherLayout
import com.privovan.tianqi.weather.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A feed ad slot on a page, with the ad SDK's stand-in that never fills a slot. */
@RunWith(RobolectricTestRunner::class)
class AdvWeatherLayoutTest {

    @Test
    fun slotWithoutAdStaysHidden() {
        val page = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val slot = AdvWeatherLayout(page)
        page.findViewById<ViewGroup>(android.R.id.content).addView(slot)
        var shown = false

        slot.showFeedAd(GromoreAdLoader.homeFeedBigId, page, listener = object : EmptyFeedAdListener() {
            override fun onAdShow() {
                shown = true
            }

            override fun onAdLoaded(gmNativeAd: TTFeedAd?) {
                shown = true
            }
        })
        // Idling runs everything posted to the main thread, so any callback that showFeedAd queued
        // would have fired before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(shown)
        assertEquals(View.GONE, slot.binding.root.visibility)
        assertEquals(0, slot.binding.advM.childCount)
    }
}
