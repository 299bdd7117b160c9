/*
 * Opens the 15-day screen through ForecastPages after making the server's weather the shown city's
 * weather, then reads the page the pager has resumed. The default time zone is set to China before
 * each test and restored after, so the day tabs line up with the server's dates. Index 1 of the
 * prediction list is today, so index 2 is tomorrow and the position extra picks the day to show
 * first.
 */
package com.privovan.tianqi.forecast

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.fragment.FifWeatherItemFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/** The 15-day screen, /main/FitWeatherActivity, as the home page's "tomorrow" opens it. */
@RunWith(RobolectricTestRunner::class)
class FifWeatherActivityTest {

    private val zone = TimeZone.getDefault()

    @Before
    fun deviceInChina() {
        TimeZone.setDefault(ForecastPages.CHINA)
    }

    @After
    fun restoreZone() {
        TimeZone.setDefault(zone)
    }

    /** The page the pager shows. */
    private fun shownPage(activity: FragmentActivity): FifWeatherItemFragment =
        activity.supportFragmentManager.fragments.filterIsInstance<FifWeatherItemFragment>()
            .single { it.isResumed }

    @Test
    fun tomorrowShowsItsHighLowAndWeatherFromTheServer() {
        // Prediction index 1 is today, so index 2 is tomorrow; the position extra below selects
        // the same index.
        val tomorrow = ForecastPages.showWeatherOf().prediction[2]
        val activity = ForecastPages.open("/main/FitWeatherActivity", "position" to 2) as FragmentActivity

        val top = shownPage(activity).binding.fifTop.binding
        // The server writes the range "high°/low°"; the page shows it as "low~high°".
        val (high, low) = tomorrow.tcr.split("/").map { it.removeSuffix("°") }
        // For example, a range of "28°/16°" gives high 28 and low 16, and the page must show
        // "16~28°".
        assertEquals("$low~$high°", top.tvCurrentTemp.text.toString())
        assertEquals(tomorrow.wt, top.tvTodayWeather.text.toString())
    }

    @Test
    fun choosingAnotherDayTabShowsThatDay() {
        val weather = ForecastPages.showWeatherOf()
        val activity = ForecastPages.open("/main/FitWeatherActivity", "position" to 1) as FragmentActivity
        val tabs = activity.findViewById<RecyclerView>(R.id.tab_view)
        // The tab strip has one tab per prediction entry, including the day before today at index
        // 0.
        assertEquals(weather.prediction.size, tabs.adapter!!.itemCount)
        assertEquals("今天", tabs.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.time).text)

        // Adapter position 3 is the day after tomorrow; the click switches the pager, and idle
        // lets that page resume before it is read.
        tabs.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        ForecastPages.idle()

        assertEquals(weather.prediction[3].wt, shownPage(activity).binding.fifTop.binding.tvTodayWeather.text.toString())
    }
}
