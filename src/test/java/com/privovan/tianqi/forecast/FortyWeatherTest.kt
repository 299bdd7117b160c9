/*
 * Tests the 40-day page. The page fetches its forecast into the view model's fortyWeather, and
 * ForthWeatherModel splits it into calendar pages of 21 cells. Most tests first call showWeatherOf
 * so a current city exists, open the page, then wait until fortyWeather is set. The tests also
 * cover the rainfall detail screen, the error panel and reload, the five-minute cache, how
 * calendar pages are laid out and how FortyCalendarAdapter chooses each day's label. The zone is
 * pinned to China so the day marked today and the date cells match the server's dates.
 */
package com.privovan.tianqi.forecast

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.storage.CacheStore
import app.util.getAppViewModel
import com.privovan.tianqi.R
import com.privovan.tianqi.information.bean.FortyCalendarInfo
import com.privovan.tianqi.weather.adapter.FortyCalendarAdapter
import com.privovan.tianqi.weather.fragment.FortyCalendarFragment
import com.privovan.tianqi.weather.fragment.FortyWeatherFragment
import com.privovan.tianqi.weather.model.ForthWeatherModel
import com.privovan.tianqi.weather.net.bean.FortyWeatherBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

/** The 40-day forecast page, as the home page's 40-day card opens it (/main/FortyWeatherActivity). */
@RunWith(RobolectricTestRunner::class)
class FortyWeatherTest {

    private val zone = TimeZone.getDefault()

    @Before
    fun deviceInChina() {
        TimeZone.setDefault(ForecastPages.CHINA)
    }

    @After
    fun restoreZone() {
        TimeZone.setDefault(zone)
    }

    /**
     * single() fails if the activity hosts no FortyWeatherFragment or more than one.
     */
    private fun openPage(): FortyWeatherFragment {
        val activity = ForecastPages.open("/main/FortyWeatherActivity") as FragmentActivity
        return activity.supportFragmentManager.fragments.filterIsInstance<FortyWeatherFragment>().single()
    }

    /**
     * Null until the model publishes a result; the failure test shows a failed load also publishes
     * a non-null value.
     */
    private fun forty(): FortyWeatherBean? = getAppViewModel().fortyWeather.value

    /** The day cells of the calendar page at index, as laid out. */
    private fun cells(page: FortyWeatherFragment, index: Int): List<View> {
        // Each calendar page is a child fragment identified by its position.
        val calendar = page.childFragmentManager.fragments.filterIsInstance<FortyCalendarFragment>()
            .single { it.position == index }
        val list = calendar.requireView().findViewById<RecyclerView>(R.id.rv_calendar)
        // Only cells that are laid out as children are returned, so a count of 21 means the whole
        // page was laid out.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.label() = findViewById<TextView>(R.id.tv_yinli).text.toString()

    @Test
    fun calendarShowsTheServersFortyDaysWithTodayAndBothTrends() {
        ForecastPages.showWeatherOf()
        val page = openPage()
        ForecastPages.idleUntil { forty() != null }
        val bean = forty()!!
        assertEquals(40, bean.ybds.size)

        // Every day the server gave has its cell, the first of them marked today.
        val model = page.model
        // Lead-in and trailing filler cells have null ybds; dropping them leaves the server's days
        // in order, so their dates must equal each day's fct.
        val days = (model.firstCalendar + model.secondCalendar + model.thirdCalendar).filter { it.ybds != null }
        assertEquals(bean.ybds.map { it.fct }, days.map { it.dataTime })
        val firstPage = cells(page, 0)
        // Three weeks of seven days.
        assertEquals(21, firstPage.size)
        // An identity match finds the cell holding the server's first day, and that cell's label
        // must read "今天".
        val todayCell = firstPage[model.firstCalendar.indexOfFirst { it.ybds === bean.ybds[0] }]
        assertEquals("今天", todayCell.label())

        val binding = page.binding
        // Each trend view has its own tv_day, so the lookup is scoped to the trend view rather
        // than the page.
        assertEquals(bean.rssDesc, binding.layoutRt.rainfallTrendView.findViewById<TextView>(R.id.tv_day).text.toString())
        assertEquals(bean.tcDesc, binding.layoutTt.temperatureTrendView.findViewById<TextView>(R.id.tv_day).text.toString())
        assertEquals(View.GONE, binding.linErrorView.visibility)
    }

    @Test
    fun rainfallMoreListsTheRainyDaysWithTheirAmounts() {
        ForecastPages.showWeatherOf()
        val page = openPage()
        ForecastPages.idleUntil { forty() != null }
        val bean = forty()!!
        // Pairs each day with its rainfall amount and keeps the days with a positive amount.
        val rainy = bean.ybds.zip(bean.falls!!).filter { it.second > 0f }
        assertTrue(rainy.isNotEmpty())

        // Robolectric records the started activity instead of launching it, so the test builds
        // that activity from the recorded intent.
        page.binding.layoutRt.rainfallTrendView.findViewById<View>(R.id.tv_tain_more).performClick()
        val app = RuntimeEnvironment.getApplication()
        val intent = shadowOf(app).nextStartedActivity
        val more = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()
        ForecastPages.idle()
        val list = more.findViewById<RecyclerView>(R.id.recycle_view)
        // Laying the list out 10,000 px tall makes every row a child, so getChildAt(0) returns a
        // row.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 10_000)
        assertEquals(rainy.size, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        assertEquals(rainy[0].first.wt, first.findViewById<TextView>(R.id.tv_weather).text.toString())
        // The amount has one decimal place in the default locale; for example, 3f must show as
        // "3.0mm".
        assertEquals(String.format("%.1fmm", rainy[0].second), first.findViewById<TextView>(R.id.tv_fall).text.toString())
        assertEquals(bean.rssFullDesc, more.findViewById<TextView>(R.id.tv_rainfall_desc).text.toString())
    }

    @Test
    fun choosingACalendarDayShowsThatDaysSummary() {
        val weather = ForecastPages.showWeatherOf()
        val page = openPage()
        ForecastPages.idleUntil { forty() != null }
        val model = page.model
        val firstPage = cells(page, 0)

        // The page's last day lies past the 15-day forecast: its summary is the 40-day entry.
        val last = model.firstCalendar.last()
        firstPage.last().performClick()
        ForecastPages.idle()
        // The 40-day summary uses the format "day°/ night°"; for example, tcd 28 and tcn 16 show
        // as "28°/ 16°", unlike the 15-day "16~28°".
        assertEquals("${last.ybds.tcd}°/ ${last.ybds.tcn}°", page.binding.tvCurrentTemp.text.toString())
        assertEquals(last.ybds.wt, page.binding.tvTodayWeather.text.toString())
        assertEquals(View.GONE, page.binding.llHours.visibility)
        assertTrue(last.isSelect)

        // Tomorrow is in the 15-day forecast: its range and weather come from there.
        val tomorrowIndex = model.firstCalendar.indexOfFirst { it.isToday } + 1
        // single() matches the forecast day by date and fails if the 15-day list does not hold
        // that date exactly once.
        val tomorrow = weather.prediction.single { it.fct == model.firstCalendar[tomorrowIndex].dataTime }
        firstPage[tomorrowIndex].performClick()
        ForecastPages.idle()
        val (high, low) = tomorrow.tcr.split("/").map { it.removeSuffix("°") }
        assertEquals("$low~$high°", page.binding.tvCurrentTemp.text.toString())
        assertEquals(tomorrow.wt, page.binding.tvTodayWeather.text.toString())
        // One day is chosen at a time.
        assertFalse(last.isSelect)
    }

    @Test
    fun failedLoadShowsTheErrorAndReloadTriesAgain() {
        ForecastPages.showWeatherOf()
        // The original server address, kept so it can be restored.
        val server = System.getProperty("weather.server")
        try {
            // Nothing answers there.
            System.setProperty("weather.server", "http://localhost:1")
            val page = openPage()
            // Waiting for any non-null value works here because a failed load still sets
            // fortyWeather.
            ForecastPages.idleUntil { forty() != null }
            assertEquals(View.VISIBLE, page.binding.linErrorView.visibility)
            assertEquals(View.VISIBLE, page.binding.llLoadError.visibility)

            System.setProperty("weather.server", server)
            // Clearing the value makes the next wait depend on a new result; requiring non-empty
            // ybds tells a real forecast apart from the value a failed load sets.
            getAppViewModel().fortyWeather.value = null
            page.binding.tvReload.performClick()
            ForecastPages.idleUntil { forty()?.ybds?.isNotEmpty() == true }
            assertEquals(View.GONE, page.binding.linErrorView.visibility)
        } finally {
            // The address is restored even when an assertion fails, so later tests reach the
            // server.
            System.setProperty("weather.server", server)
        }
    }

    @Test
    fun forecastUnderFiveMinutesOldIsServedFromTheCache() {
        val cached = FortyWeatherBean().apply {
            rssDesc = "cached"
            // A refresh time of now makes the entry well under five minutes old.
            refreshTime = System.currentTimeMillis()
        }
        // The cache key is "ForthWeather" followed by the region code.
        CacheStore.put("ForthWeather${ForecastPages.REGION}", cached)
        // The model is called directly, with no page, so any value published must come from this
        // call.
        ForthWeatherModel().refreshWeather(false, ForecastPages.REGION, "东城区", ForecastPages.REGION)
        ForecastPages.idleUntil { forty() != null }
        // The server's rssDesc is not "cached", so this text shows the result came from the cache.
        assertEquals("cached", forty()!!.rssDesc)
    }

    @Test
    fun calendarPagesHoldThreeWeeksFromSunday() {
        val model = ForthWeatherModel()
        // 2025-06-07 is a Saturday: six days lead in, so forty days need three pages.
        val days = ArrayList((0 until 40).map { i ->
            FortyWeatherBean.YbdsBean().apply { fct = String.format("2025-%02d-%02d", if (i < 24) 6 else 7, if (i < 24) 7 + i else i - 23) }
        })
        // buildCalendar returns the page count; 6 lead-in cells plus 40 days make 46 cells, which
        // needs three pages of 21 cells.
        assertEquals(3, model.buildCalendar(days))
        assertEquals(listOf(21, 21, 21), listOf(model.firstCalendar.size, model.secondCalendar.size, model.thirdCalendar.size))
        // The grid starts on the Sunday before the first day.
        assertEquals("2025-06-01", model.firstCalendar.first().dataTime)
        // Index 5 is the last lead-in cell, which holds no forecast.
        assertEquals(null, model.firstCalendar[5].ybds)
        // The first server day is marked today even though it is not the test's real date, so
        // buildCalendar marks the first given day, not the clock's day.
        assertTrue(model.firstCalendar[6].isToday)
        // The third page ends on the 63rd cell, with 17 filler cells after the last server day.
        assertEquals("2025-08-02", model.thirdCalendar.last().dataTime)

        // Starting on a Sunday, forty days fit two pages.
        days.forEachIndexed { i, day -> day.fct = String.format("2025-%02d-%02d", if (i < 23) 6 else 7, if (i < 23) 8 + i else i - 22) }
        // With no lead-in, 40 cells fit in two pages of 21, leaving two trailing filler cells.
        assertEquals(2, model.buildCalendar(days))
        assertEquals("2025-06-08", model.firstCalendar.first().dataTime)
        assertEquals("2025-07-19", model.secondCalendar.last().dataTime)
    }

    @Test
    fun dayLabelsPutTodayThenHolidayThenSolarTermBeforeTheDate() {
        // Each call below binds a one-item list to a newly created holder, so no label carries
        // over from an earlier call.
        val adapter = FortyCalendarAdapter()
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        fun label(date: String, today: Boolean = false): String {
            val (y, m, d) = date.split("-")
            adapter.items = mutableListOf(FortyCalendarInfo().apply {
                // yinli is set to the date's day digits, such as "02".
                year = y.toInt(); month = m.toInt(); dayOfMonth = d.toInt(); yinli = d; dataTime = date; setToday(today)
            })
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, 0)
            return holder.itemView.label()
        }
        // Today takes priority over the holiday on the same date.
        assertEquals("今天", label("2025-10-01", today = true))
        assertEquals("国庆", label("2025-10-01"))
        assertEquals("中秋", label("2025-10-06"))
        assertEquals("冬至", label("2025-12-21"))
        assertEquals("清明", label("2025-04-04"))
        // A plain day shows "2" although yinli is "02", so the label is not yinli exactly as
        // given.
        assertEquals("2", label("2025-10-02"))
        // The first day of a month shows the month rather than the day number.
        assertEquals("9月", label("2025-09-01"))
    }
}
