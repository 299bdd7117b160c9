/*
 * Drives WidgetUpdater.update against one saved city and inspects the notification it posts under
 * id 1002 through Robolectric's shadow NotificationManager. One test renders the notification's
 * RemoteViews and reads each text field. The other turns the resident switch off and on around a
 * refresh.
 */
package com.privovan.tianqi.widget

import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.date.util.WeatherResources
import app.weather.widget.update.WidgetUpdater
import com.privovan.tianqi.R
import com.privovan.tianqi.city.waitUntil
import com.privovan.tianqi.weather.net.bean.WeatherBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The weather notification: filled from the server's city card, taken away by its switch. */
@RunWith(RobolectricTestRunner::class)
class WeatherNotificationTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun saveCity() {
        WeatherResources.getWeatherList().clear()
        WeatherResources.addWeather(WeatherBean().apply { regioncode = "310101"; regionname = "黄浦区" }, 0)
    }

    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    @Test
    fun loadedWeatherShowsInTheNotification() {
        WidgetUpdater.instance.update(app)
        // update loads asynchronously, so the test polls until the notification is posted rather
        // than asserting at once.
        waitUntil("the notification") { notifications.getNotification(1002) != null }
        // Applying the contentView to a throwaway FrameLayout gives real TextViews whose text can
        // be read back.
        val view = notifications.getNotification(1002).contentView.apply(app, FrameLayout(app))
        assertEquals("黄浦区", view.text(R.id.tv_weather_location))
        // The temperature is an optional minus sign, then digits, then a degree sign, e.g. -3° or
        // 25°.
        assertTrue(view.text(R.id.tv_temperature).matches(Regex("-?\\d+°")))
        assertTrue(view.text(R.id.tv_weather_desc).isNotEmpty())
        // The time is always a whole hour, e.g. 08:00发布.
        assertTrue(view.text(R.id.tv_weather_time).matches(Regex("\\d\\d:00发布")))
        assertEquals("widget_message", notifications.getNotification(1002).channelId)
    }

    @Test
    fun switchedOffTheNotificationGoesAndRefreshesLeaveItAway() {
        WidgetUpdater.instance.update(app)
        waitUntil("the notification") { notifications.getNotification(1002) != null }

        WidgetUpdater.instance.setResidentEnabled(false)
        // Turning the switch off removes the posted notification at once, without idling the
        // looper or waiting.
        assertNull(notifications.getNotification(1002))

        WidgetUpdater.instance.update(app)
        // No notification will appear here, so the test waits for isLoading to clear instead. That
        // gives the refresh its chance to post before the null check.
        waitUntil("the notification") { !WidgetUpdater.instance.isLoading }
        assertNull(notifications.getNotification(1002))

        WidgetUpdater.instance.setResidentEnabled(true)
        // Turning the switch back on brings the notification back without another update call.
        assertFalse(notifications.getNotification(1002) == null)
    }
}
