/*
 * Drives the two map screens through ARouter and checks what they display once their asynchronous
 * loads finish. Each test navigates by route. startNext then turns the activity start recorded on
 * the shadow application into a live activity. waitUntil pumps the main looper until a condition
 * holds. The rain test compares the shown summary with the desc value fetched straight from
 * networkConfig for the current location. The air test waits until every image listed in the
 * model's JSON has a cached bitmap.
 */
package com.privovan.tianqi.maps

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.date.util.LocationManager2
import app.util.networkConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.activity.AirMapActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The rain map and the air map, against the stand-in server and location service. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapPagesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Reads the start that the preceding navigation recorded, so it must be called right after
     * navigating. It resolves the component's class by reflection and runs the activity through
     * Robolectric's setup lifecycle.
     */
    private fun startNext(): Activity {
        val intent: Intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
    }

    /**
     * Advances the main looper's clock by 20 ms and checks the condition. It then sleeps 50 ms on
     * the test thread, so both posted UI work and background threads can progress. After 30
     * seconds it fails with the given description.
     */
    private fun waitUntil(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) return
            Thread.sleep(50)
        }
        fail("timed out waiting for $what")
    }

    @Test
    fun rainMapShowsTheRainSummaryForTheLocation() {
        ARouter.getInstance().build("/main/WeatherMapActivity").navigation(app)
        val page = startNext()
        val summary = page.findViewById<TextView>(R.id.tv_rain_desc)
        waitUntil("the rain summary") { summary.text.isNotEmpty() }

        val place = LocationManager2.getLocation()
        // Queries the same service for the same place, so the expectation follows whatever the
        // server returns. Both nested data fields must be non-null, or the test throws.
        val expected = runBlocking { networkConfig.getFallRainInfos(place.lng, place.lat, place.district) }.data!!.data!!
        assertEquals(expected.desc, summary.text.toString())
    }

    @Test
    fun airMapLoadsItsFrames() {
        ARouter.getInstance().build("/main/AirMapActivity").navigation(app)
        val page = startNext() as AirMapActivity
        waitUntil("the frames") {
            // A missing model value or images array counts as zero frames, which keeps the
            // condition false. For example, 6 listed images need 6 cached bitmaps.
            val frames = page.model.airLiveData.value?.getAsJsonArray("images")?.size() ?: 0
            frames > 0 && page.model.bitmapCache.size == frames
        }
        assertTrue(page.findViewById<TextView>(R.id.tv_time).text.isNotEmpty())
    }
}
