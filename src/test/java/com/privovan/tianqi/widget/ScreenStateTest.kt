/*
 * Checks that, with a saved city and a placed widget, a screen-on broadcast starts a WidgetUpdater
 * refresh and an unlock right after it starts none. Each step waits until the shared updater's
 * isLoading flag clears, so the next check begins from an idle updater.
 */
package com.privovan.tianqi.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import app.date.util.WeatherResources
import app.main.base.feature.screen.ScreenStateReceiver
import app.weather.widget.update.WeatherWidget4x1
import app.weather.widget.update.WidgetUpdater
import com.privovan.tianqi.R
import com.privovan.tianqi.city.waitUntil
import com.privovan.tianqi.weather.net.bean.WeatherBean
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** With a widget placed, the screen turning on or an unlock refreshes it, at most every ten minutes. */
@RunWith(RobolectricTestRunner::class)
class ScreenStateTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun screenOnRefreshesThePlacedWidgetOnceInTenMinutes() {
        WeatherResources.getWeatherList().clear()
        WeatherResources.addWeather(WeatherBean().apply { regioncode = "110101"; regionname = "东城区" }, 0)
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidget4x1::class.java, R.layout.layout_widget_4x1)
        // Placing the widget starts a refresh of its own. Waiting it out keeps that load from
        // being mistaken for one started by the screen-on broadcast.
        waitUntil("the widget refresh") { !WidgetUpdater.instance.isLoading }

        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        // Idling the main looper delivers the broadcast to its receiver before isLoading is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(WidgetUpdater.instance.isLoading)
        waitUntil("the widget refresh") { !WidgetUpdater.instance.isLoading }

        app.sendBroadcast(Intent(ScreenStateReceiver.ACTION_USER_PRESENT))
        shadowOf(Looper.getMainLooper()).idle()
        // The unlock comes moments after the screen-on refresh, still inside the ten-minute
        // window, so no new load starts.
        assertFalse(WidgetUpdater.instance.isLoading)
    }
}
