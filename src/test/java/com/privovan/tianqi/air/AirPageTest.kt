/*
 * Opens the air quality page through the ARouter route /main/AirActivity, builds the activity from
 * the intent Robolectric recorded, and finds AirFragment in fl_container. The file's own waitUntil
 * polls the main looper until the fragment shows data. The shown values are then compared with a
 * direct getAirQuality call for the same code. The rank test writes a route into ARouter's
 * Warehouse map by reflection so the click can be seen as a started plain Activity. The pollutant
 * test calls AirModel.Pollutant.level directly, without a page.
 */
package com.privovan.tianqi.air

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util.networkConfig
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.model.LatLng
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.fragment.AirFragment
import com.privovan.tianqi.weather.model.AirModel
import com.privovan.tianqi.weather.net.bean.AirBean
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

/** The air quality page (AirFragment, here in /main/AirActivity as the home page opens it), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AirPageTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the page for a city the way the home page's air button does. */
    private fun openAir(code: String, name: String): AirFragment {
        // navigation(app) starts the page from the application context, so the start is recorded
        // on shadowOf(app) and read on the next line.
        ARouter.getInstance().build("/main/AirActivity").withString("code", code).withString("name", name)
            .withBoolean("location", false).navigation(app)
        // The route's activity must be a FragmentActivity whose fl_container holds an AirFragment;
        // otherwise a cast fails here.
        val activity = start(shadowOf(app).nextStartedActivity) as FragmentActivity
        return activity.supportFragmentManager.findFragmentById(R.id.fl_container) as AirFragment
    }

    /**
     * The activity class is looked up from the intent's component name; asSubclass throws if that
     * class is not an Activity.
     */
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    private fun waitUntil(what: String, check: () -> Boolean) {
        // Deadline of 20 s of real time; each round advances the looper clock by 20 ms and then
        // sleeps 50 ms of real time so network threads can answer.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (check()) {
                // Lets the page lay out what it just got.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                return
            }
            Thread.sleep(50)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Reads both data levels with !! and does not check the reply codes, so a failed call shows up
     * as a null-pointer failure.
     */
    private fun serverAir(code: String): AirBean = runBlocking { networkConfig.getAirQuality(code) }.data!!.data!!

    /** The text of view id in each row of list, in order. */
    private fun texts(list: ViewGroup, id: Int): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun showsTheAirQualityTheServerComputedForTheCity() {
        val page = openAir("110101", "东城区")
        waitUntil("the air quality") { page.binding.dbvInclude.dbv.binding.tvNum.text.isNotEmpty() }
        val air = serverAir("110101")

        // The page must show the server's aqi, level and description strings exactly as received.
        assertEquals(air.aqi, page.binding.dbvInclude.dbv.binding.tvNum.text.toString())
        assertEquals(air.aqiLevel, page.binding.dbvInclude.dbv.binding.tvLevel.text.toString())
        assertEquals(air.aqiDesc, page.binding.airDes.text.toString())
        assertEquals(View.GONE, page.binding.linErrorView.visibility)
        // Grid order is PM2.5, PM10, O3, SO2, NO2, CO; a reordered grid fails this test even with
        // correct values.
        assertEquals(
            listOf(air.pm25, air.pm10, air.o3, air.so2, air.no2, air.co),
            texts(page.binding.gvAir, R.id.num)
        )
    }

    @Test
    fun rankRowOpensTheRankPageForTheCity() {
        // No page answers /main/AirRankActivity yet; a stand-in entry lets the navigation be seen.
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        @Suppress("UNCHECKED_CAST")
        val routes = warehouse.getDeclaredField("routes").apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        // The entry is an ACTIVITY route in group main whose destination is plain Activity, so the
        // started intent is easy to recognise.
        routes["/main/AirRankActivity"] =
            RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, "/main/AirRankActivity", "main", -1, Int.MIN_VALUE)
        val page = openAir("110101", "东城区")
        waitUntil("the rank") { page.binding.llAirRank.visibility == View.VISIBLE }
        // The rank row becomes visible only after data arrives, and its text then starts with
        // "NO.".
        assertTrue(page.binding.rank.text.startsWith("NO."))

        page.binding.llAirRank.performClick()

        val started = shadowOf(app).nextStartedActivity
        // The click must start the registered Activity and pass the page's city code along as the
        // code extra.
        assertEquals(Activity::class.java.name, started.component!!.className)
        assertEquals("110101", started.getStringExtra("code"))
    }

    @Test
    fun stationRowMovesTheMapToTheStation() {
        val page = openAir("110101", "东城区")
        val list = page.binding.layoutScrollList.airList
        // childCount > 1 ensures row index 1 exists before it is read and clicked.
        waitUntil("the stations") { list.childCount > 1 }
        // stationList()[1] is taken to match list row 1 in both content and order.
        val station = page.viewModel.stationList()[1]

        list.getChildAt(1).findViewById<View>(R.id.ll).performClick()

        // The map camera's target must equal the station's lat and lng exactly.
        assertEquals(
            LatLng(station.lat, station.lng),
            page.binding.layoutMapContainer.mapview.map.cameraPosition.target
        )
    }

    @Test
    fun unknownCityShowsTheReloadButton() {
        // An unknown code with an empty name must end in the error state: llLoadError and
        // linErrorView visible, the loading text gone.
        val page = openAir("999999", "")
        waitUntil("the error") { page.binding.llLoadError.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, page.binding.linErrorView.visibility)
        assertEquals(View.GONE, page.binding.tvLoading.visibility)
    }

    @Test
    fun eachPollutantIsRatedByItsOwnLimits() {
        // Each pollutant has its own limits: 80.0 rates as 轻度 for PM25 but 良 for PM10, and 35.0
        // for PM25 is still 优.
        assertEquals("优", AirModel.Pollutant.PM25.level(35.0))
        assertEquals("轻度", AirModel.Pollutant.PM25.level(80.0))
        assertEquals("良", AirModel.Pollutant.PM10.level(80.0))
        assertEquals("中度", AirModel.Pollutant.CO.level(20.0))
        assertEquals("严重", AirModel.Pollutant.NO2.level(600.0))
    }
}
