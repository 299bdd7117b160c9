/*
 * Hosts WeatherWidget4x2 through Robolectric's AppWidgetManager shadow and reads the widget's
 * rendered view by id. Each test starts with no stored city, and saveCity stores one at index 0.
 * The tests cover three cases. The first is a new widget filled from the server. The second first
 * shows a cached weather string and its age before refreshing. The third starts with no city and
 * shows the no-city text until the refresh button is tapped after a city is saved.
 */
package com.privovan.tianqi.widget

import android.appwidget.AppWidgetManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.date.util.WeatherResources
import app.storage.CacheStore
import app.weather.widget.WeatherWidget
import app.weather.widget.update.WeatherWidget4x2
import com.privovan.tianqi.R
import com.privovan.tianqi.city.waitUntil
import com.privovan.tianqi.weather.net.bean.WeatherBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The 4x2 home-screen widget as the launcher hosts it: placed, updated and refreshed by its button. */
@RunWith(RobolectricTestRunner::class)
class HomeWidgetTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A getter, so each use wraps the manager obtained for the current application.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun noCity() {
        WeatherResources.getWeatherList().clear()
    }

    private fun saveCity() {
        WeatherResources.addWeather(WeatherBean().apply { regioncode = "110101"; regionname = "东城区" }, 0)
    }

    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    @Test
    fun placedWidgetShowsTheCitysWeatherFromTheServer() {
        saveCity()
        val id = widgets.createWidget(WeatherWidget4x2::class.java, R.layout.layout_widget_4x2)
        // The wait ends on any temperature text other than --, which is treated as the empty
        // placeholder.
        waitUntil("the widget's weather") { widgets.getViewFor(id).text(R.id.tv_temperature) != "--" }
        val view = widgets.getViewFor(id)
        assertEquals("东城区", view.text(R.id.tv_location))
        assertTrue(view.text(R.id.tv_temperature).matches(Regex("-?\\d+°")))
        assertTrue(view.text(R.id.tv_publish_time).matches(Regex("\\d\\d:\\d\\d发布")))
    }

    @Test
    fun storedWeatherIsShownFirstWithItsAge() {
        saveCity()
        // A timestamp 30 hours before now, in the same pattern the fct field uses. The widget is
        // expected to label it 一天前发布.
        val dayOld = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(System.currentTimeMillis() - 30 * 3600_000L))
        // Written under the widget's preferences name before the widget is created, so the first
        // render can use this JSON. For example, tc 3 is expected to show as 3°.
        CacheStore.putString(WeatherWidget.prefsName, """{"regionname":"东城区","tc":"3","wt":"晴","wtid":"0","tcr":"-2~5°","fct":"$dayOld"}""")
        val id = widgets.createWidget(WeatherWidget4x2::class.java, R.layout.layout_widget_4x2)
        assertEquals("3°", widgets.getViewFor(id).text(R.id.tv_temperature))
        assertEquals("一天前发布", widgets.getViewFor(id).text(R.id.tv_publish_time))
        // The wait ends only when the publish time ends in :00发布, which the stored time did not
        // produce.
        waitUntil("the widget's weather") { widgets.getViewFor(id).text(R.id.tv_publish_time).endsWith(":00发布") }
    }

    @Test
    fun refreshButtonLoadsTheCityPickedAfterPlacing() {
        val id = widgets.createWidget(WeatherWidget4x2::class.java, R.layout.layout_widget_4x2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.widget_no_city), widgets.getViewFor(id).text(R.id.tv_location))
        assertEquals("", widgets.getViewFor(id).text(R.id.tv_publish_time))

        saveCity()
        widgets.getViewFor(id).findViewById<View>(R.id.ll_refresh_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitUntil("the widget's weather") { widgets.getViewFor(id).text(R.id.tv_publish_time).endsWith("发布") }
        assertEquals("东城区", widgets.getViewFor(id).text(R.id.tv_location))
        // After the refresh, the refresh area is expected to hold no child views.
        assertEquals(0, widgets.getViewFor(id).findViewById<ViewGroup>(R.id.rl_refresh).childCount)
    }
}
