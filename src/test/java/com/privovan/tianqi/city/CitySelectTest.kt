/*
 * Drives the city-adding pages and checks the city list held by WeatherResources, which @Before
 * empties so each test starts with no cities. Pages are built from the intents Robolectric
 * recorded, and results are handed back with receiveResult and code 200. The shared helpers
 * shownTexts, tap and waitUntil find and click views by their shown text. The cases are the
 * province grid, the province, district and city flow, refusal of a duplicate city and of a tenth
 * city, search grouping and highlighting, an empty search, and the picker in the toolbox tab.
 */
package com.privovan.tianqi.city

import android.widget.ListView
import android.text.Spanned
import android.widget.EditText
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.date.util.WeatherResources
import app.util.getAppViewModel
import com.live.aurora.CitySearchActivity
import com.live.aurora.CitySelectActivity
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.MainActivity
import com.privovan.tianqi.weather.activity.City2ndActivity
import com.privovan.tianqi.weather.fragment.ToolboxFragment
import com.privovan.tianqi.weather.net.bean.SearchResultBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Adding a city: the select page, the district and city pages, the search and the 查天气 tab. */
@RunWith(RobolectricTestRunner::class)
class CitySelectTest {

    @Before
    fun emptyCityList() {
        // The returned list is cleared in place, so the city list is empty for every test.
        WeatherResources.getWeatherList().clear()
    }

    private fun openSelectPage(): CitySelectActivity =
        Robolectric.buildActivity(CitySelectActivity::class.java).setup().get().also {
            shadowOf(Looper.getMainLooper()).idle()
        }

    @Test
    fun selectPageListsTheHotProvinces() {
        val page = openSelectPage()
        val provinces = shownTexts(page.findViewById(R.id.gv_province)).map { it.text.toString() }
        // gv_province must show 34 text views, with 广东省, 浙江省 and 江苏省 first, in that order.
        assertEquals(34, provinces.size)
        assertEquals(listOf("广东省", "浙江省", "江苏省"), provinces.take(3))
    }

    @Test
    fun choosingAProvinceThenACityAddsItFirst() {
        // Waits for the city database to load before the pages that read it open.
        waitUntil("the city database") { getAppViewModel().getAllCities().isNotEmpty() }
        val select = openSelectPage()
        tap(select.findViewById(R.id.gv_province), "广东省")
        // The recorded intent and request code are kept so that the result can be routed back to
        // this page later.
        val toDistricts = shadowOf(select).nextStartedActivityForResult
        val districts = Robolectric.buildActivity(City2ndActivity::class.java, toDistricts.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The province's districts, not the whole country's.
        val names = shownTexts(districts.findViewById(R.id.gv)).map { it.text.toString() }
        assertTrue(names.containsAll(listOf("广州", "深圳")))
        // 杭州 must be missing, because the district page lists only the chosen province's
        // districts.
        assertFalse(names.contains("杭州"))

        tap(districts.findViewById(R.id.gv), "广州")
        val toCities = shadowOf(districts).nextStartedActivityForResult
        val cities = Robolectric.buildActivity(City2ndActivity::class.java, toCities.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // 广州 is tapped a second time because the same name appears at both the district and the
        // city level.
        tap(cities.findViewById(R.id.gv), "广州")
        // Adding the city finishes the page, and this can happen after the tap returns.
        waitUntil("the city to be added") { cities.isFinishing }

        // The new city is inserted at the front of the list, so the first entry is 440100.
        assertEquals("440100", WeatherResources.getWeatherList().first().regioncode)
        // The result goes back up the pages, and the main screen is asked to show the city.
        shadowOf(districts).receiveResult(toCities.intent, 200, shadowOf(cities).resultIntent)
        assertTrue(districts.isFinishing)
        shadowOf(select).receiveResult(toDistricts.intent, 200, shadowOf(districts).resultIntent)
        assertTrue(select.isFinishing)
        waitUntil("the main screen to be asked") { getAppViewModel().intentLiveData.value != null }
        val shown = getAppViewModel().intentLiveData.value!!
        // The bundle tells the main screen to show list position 0, where the new city sits, and
        // to switch to the weather tab.
        assertEquals(0, shown.getInt("position"))
        assertTrue(shown.getBoolean("isToWeatherTab"))
    }

    @Test
    fun sameCityTwiceIsRefused() {
        val first = openSelectPage()
        tap(first.findViewById(R.id.gv_hot_city), "北京市")
        // A hot-city tap adds the city at once and closes the select page.
        assertTrue(first.isFinishing)

        val second = openSelectPage()
        tap(second.findViewById(R.id.gv_hot_city), "北京市")
        // The second tap for the same city only shows a toast, leaves one entry in the list and
        // keeps the page open.
        assertEquals("当前城市已存在", ShadowToast.getTextOfLatestToast())
        assertEquals(1, WeatherResources.getWeatherList().size)
        assertFalse(second.isFinishing)
    }

    @Test
    fun tenthCityIsRefused() {
        (1..9).forEach { n -> WeatherResources.insertWeatherFirst(WeatherBean().apply { regioncode = "11010$n" }) }
        val page = openSelectPage()
        tap(page.findViewById(R.id.gv_hot_city), "上海市")
        // The tenth city is refused with a toast, and the list stays at 9.
        assertEquals("最多只能添加9个城市", ShadowToast.getTextOfLatestToast())
        assertEquals(9, WeatherResources.getWeatherList().size)
    }

    @Test
    fun searchListsMatchingCitiesGroupedByDistrict() {
        val page = Robolectric.buildActivity(CitySearchActivity::class.java).setup().get()
        // Typing alone starts the search; no button is pressed.
        page.findViewById<EditText>(R.id.et_search).setText("广")
        val list = page.findViewById<ListView>(R.id.lv_result)
        waitUntil("the search results") { list.adapter.count > 0 }

        val rows = (0 until list.adapter.count).map { list.adapter.getItem(it) as SearchResultBean }
        val headers = rows.filter { it.styleType == SearchResultBean.DISTRICT }.map { it.district_cn }
        assertTrue(headers.containsAll(listOf("广州", "深圳")))
        // Each district header appears only once.
        assertEquals(headers.distinct(), headers)
        // Each city sits under the header of its own district.
        var district: String? = null
        // Tracks the latest header while walking the rows; every NAME_ADDRESS row must carry that
        // header's district, and rows of other types are not checked.
        rows.forEach { row ->
            if (row.styleType == SearchResultBean.DISTRICT) district = row.district_cn
            if (row.styleType == SearchResultBean.NAME_ADDRESS) assertEquals(district, row.district_cn)
        }
        // The keyword is highlighted in the names that hold it.
        shadowOf(Looper.getMainLooper()).idle()
        val name = shownTexts(list).first { it.id == R.id.tv_name && it.text.contains("广") }
        // The matching name's text must be Spanned and carry at least one span, which is how the
        // keyword is marked.
        assertTrue((name.text as Spanned).getSpans(0, name.text.length, Any::class.java).isNotEmpty())
    }

    @Test
    fun emptySearchShowsNoResults() {
        val page = Robolectric.buildActivity(CitySearchActivity::class.java).setup().get()
        val field = page.findViewById<EditText>(R.id.et_search)
        val list = page.findViewById<ListView>(R.id.lv_result)
        field.setText("广")
        waitUntil("the search results") { list.adapter.count > 0 }
        // Clearing the field after results arrived must empty the adapter.
        field.setText("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, list.adapter.count)
    }

    @Test
    fun toolboxTabPicksACityInPlace() {
        // The toolbox fragment is added over the main screen, and its city_selected view holds the
        // picker.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main as FragmentActivity).supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ToolboxFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = main.findViewById<android.view.View>(R.id.city_selected)

        tap(picker, "广东省")
        waitUntil("the province's districts") { shownTexts(picker).any { it.text.toString() == "广州" } }
        // The first 广州 tap picks the district and the second picks the city.
        tap(picker, "广州")
        tap(picker, "广州")
        waitUntil("the city to be added") { WeatherResources.getWeatherList().isNotEmpty() }

        val city = WeatherResources.getWeatherList().first()
        assertEquals("440100", city.regioncode)
        // The city added from the toolbox has both regioncode and citycode set to 440100.
        assertEquals("440100", city.citycode)
        waitUntil("the main screen to be asked") { getAppViewModel().intentLiveData.value != null }
        assertEquals(0, getAppViewModel().intentLiveData.value!!.getInt("position"))
    }
}
