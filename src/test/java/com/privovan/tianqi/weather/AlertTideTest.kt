/*
 * Tests the warnings page and the port tide pages by placing a hand-built WeatherBean into the app
 * view model's currentWeather before each screen starts. The warnings test opens HighAlertActivity
 * with index 1 and expects the list to begin at the second warning. The tide tests build today's
 * and tomorrow's port lists and switch tabs. They also open one port's row to check its lowest
 * reading, and check that rebinding with fewer events narrows the hourly chart. shownTexts and
 * waitUntil come from the city package.
 */
package com.privovan.tianqi.weather

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.util.getAppViewModel
import com.live.aurora.HighAlertActivity
import com.privovan.tianqi.R
import com.privovan.tianqi.city.shownTexts
import com.privovan.tianqi.city.waitUntil
import com.privovan.tianqi.weather.activity.PortTideListActivity
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.widget.PortTideDetailLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import kotlin.math.roundToInt
import kotlin.math.sin

/** The warnings page and the port tide pages, over the weather the home page loaded. */
@RunWith(RobolectricTestRunner::class)
class AlertTideTest {

    private fun showWeather(weather: WeatherBean) {
        // Only the weather field is set. It is set before each activity is built, so the page
        // finds it from its first layout.
        getAppViewModel().currentWeather.value = CurrentWeatherBean().apply { this.weather = weather }
    }

    private fun warn(type: String, level: String) = WeatherBean.Warns().apply {
        this.type = type
        this.level = level
    }

    private fun port(name: String, phase: Double) = WeatherBean.PortTideBean().apply {
        this.name = name
        // Builds 24 hourly readings on a sine curve of amplitude 120 around 180, stepping half a
        // radian per hour, so values stay between 60 and 300. For example, with phase 0, hour 0
        // gives 180 and hour 3 gives 180 + 120·sin 1.5 ≈ 300. Different phases give each port a
        // different curve.
        tide = (0 until 24).map { (180 + 120 * sin(it / 2.0 + phase)).roundToInt().toString() }
        // Four event times. The last test cuts these to one to compare chart widths.
        event_time = listOf("03:20", "09:45", "15:50", "22:10")
    }

    @Test
    fun alertPageShowsBothWarningsStartingAtTheTappedOne() {
        showWeather(WeatherBean().apply {
            regionname = "广州"
            warns = listOf(warn("暴雨", "蓝色"), warn("高温", "橙色"))
        })
        // Index 1 picks the second warning, 高温, which the title list is expected to show first,
        // followed by the first warning.
        val intent = Intent(RuntimeEnvironment.getApplication(), HighAlertActivity::class.java).putExtra("index", 1)
        val page = Robolectric.buildActivity(HighAlertActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val titles = shownTexts(page.findViewById(R.id.rv_warns)).filter { it.id == R.id.tv_warn_title }
        // Each title joins type, level and 预警; for example, 高温 with 橙色 gives 高温橙色预警.
        assertEquals(listOf("高温橙色预警", "暴雨蓝色预警"), titles.map { it.text.toString() })
        // The banner above turns through the same warnings.
        val banner = page.findViewById<View>(R.id.warns)
        val shown = listOf(R.id.tv1, R.id.tv2).map { banner.findViewById<TextView>(it).text.toString() }
        // The banner's two text views may hold either warning when checked, so only membership is
        // asserted. These titles are built from the type alone.
        assertTrue(setOf("高温预警", "暴雨预警").containsAll(shown))
    }

    @Test
    fun tideListShowsTomorrowsPortsOnTomorrowsTab() {
        val today = LocalDate.now()
        showWeather(WeatherBean().apply {
            regionname = "广州"
            portTides = listOf(
                WeatherBean.PortTideListBean().apply {
                    // Dates are ISO strings relative to today, so the two lists fall on the 今天 and
                    // 明天 tabs.
                    date = today.toString()
                    ports = listOf(port("黄埔港", 0.0), port("蛇口港", 0.5))
                },
                WeatherBean.PortTideListBean().apply {
                    date = today.plusDays(1).toString()
                    ports = listOf(port("南沙港", 1.0), port("盐田港", 1.5))
                },
            )
        })
        val page = Robolectric.buildActivity(PortTideListActivity::class.java).setup().get()
        val pager = page.findViewById<View>(R.id.vp)
        waitUntil("today's ports") { shownTexts(pager).any { it.text.toString() == "黄埔港" } }

        // The 明天 label is found among the shown texts, and its parent is clicked as the tab.
        val tomorrow = shownTexts(page.findViewById(R.id.tab_view)).first { it.text.toString() == "明天" }
        (tomorrow.parent as View).performClick()
        waitUntil("tomorrow's ports") { shownTexts(pager).any { it.text.toString() == "南沙港" } }
        val names = shownTexts(pager).filter { it.id == R.id.tv_title }.map { it.text.toString() }
        assertEquals(listOf("南沙港", "盐田港"), names)
        assertFalse(names.contains("黄埔港"))
        assertTrue(shownTexts(page.findViewById(R.id.tab_view)).any { it.text.toString() == "今天" })
    }

    @Test
    fun openedTideRowShowsTheLowestReadingAndSizesItsChartToTheBoundPort() {
        showWeather(WeatherBean().apply {
            regionname = "广州"
            portTides = listOf(WeatherBean.PortTideListBean().apply {
                date = LocalDate.now().toString()
                // Replaces the first reading with 0, since the curve never reaches it, so the
                // lowest value is known exactly and is expected to show as 0.0.
                ports = listOf(port("黄埔港", 0.0).apply { tide = listOf("0") + tide.drop(1) })
            })
        })
        val page = Robolectric.buildActivity(PortTideListActivity::class.java).setup().get()
        waitUntil("the port") { shownTexts(page.findViewById(R.id.vp)).any { it.text.toString() == "黄埔港" } }
        val title = shownTexts(page.findViewById(R.id.vp)).first { it.text.toString() == "黄埔港" }
        // Walks up from the title through its ancestors to the nearest PortTideDetailLayout, the
        // row that owns the binding.
        val row = generateSequence(title.parent) { it.parent }.filterIsInstance<PortTideDetailLayout>().first()
        row.binding.llExpand.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("0.0", row.binding.tvMinNum.text.toString())

        // Rebinding the opened row with a port of fewer tide events narrows its hourly chart.
        val chart = row.binding.line24View
        // Measures with unspecified specs, so the width reflects the chart's own content rather
        // than any parent constraint.
        val width = {
            chart.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            chart.measuredWidth
        }
        val fourEvents = width()
        row.bindData(port("蛇口港", 0.5).apply { event_time = listOf("03:20") }, 0)
        assertTrue(width() < fourEvents)
    }
}
