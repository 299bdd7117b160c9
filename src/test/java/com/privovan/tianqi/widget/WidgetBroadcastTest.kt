/*
 * Sends the fif_weather broadcast handled by WidgetBroadcast, marked as coming from the
 * notification, and checks which activity it starts. AppLifecycleTracker's first-launch flag
 * chooses the path. When it is set, the splash screen opens. When it is cleared and an activity is
 * running, the 15-day screen opens. Robolectric's shadow application records the started intent
 * for the asserts.
 */
package com.privovan.tianqi.widget

import android.content.Intent
import android.os.Looper
import app.date.util.AppLifecycleTracker
import com.live.aurora.WeatherWidgetActivity
import com.privovan.tianqi.weather.activity.SplashActivity
import com.privovan.tianqi.weather.notifycation.WidgetBroadcast
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notification's 15-day button as WidgetBroadcast receives it. */
@RunWith(RobolectricTestRunner::class)
class WidgetBroadcastTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun sendFifWeather() {
        app.sendBroadcast(Intent(app, WidgetBroadcast::class.java).setAction("fif_weather").putExtra("from", "notify"))
        // Idling the main looper runs the receiver before the test reads the started activity.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withTheAppNotStartedFifWeatherGoesThroughTheSplash() {
        AppLifecycleTracker.setFirstLaunch(true)
        sendFifWeather()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component!!.className)
        // The from extra goes in as notify and comes out as the action name, fif_weather.
        assertEquals("fif_weather", started.getStringExtra("from"))
    }

    @Test
    fun withTheAppOpenFifWeatherOpensThe15DayScreen() {
        val fifScreen = com.live.aurora.FitWeatherActivity::class.java
        // An activity is started first so that the app is open when the broadcast arrives.
        Robolectric.buildActivity(WeatherWidgetActivity::class.java).setup()
        AppLifecycleTracker.setFirstLaunch(false)
        sendFifWeather()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(fifScreen.name, started.component!!.className)
        assertEquals(1, started.getIntExtra("position", 0))
        assertEquals("fif_weather", started.getStringExtra("from"))
    }
}
