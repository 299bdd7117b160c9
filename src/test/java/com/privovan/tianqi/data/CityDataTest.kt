/*
 * Checks the city database's queries against the data the app ships with, and checks the
 * saved-city list kept by WeatherResources. Queries that return LiveData are read through await,
 * which pumps the main looper until a value arrives. Suspend queries run inside runBlocking. The
 * second test clears the process-wide list first, so cities saved by earlier tests cannot change
 * the expected order or the stored copy.
 */
package com.privovan.tianqi.data

import androidx.lifecycle.LiveData
import app.config.SecondaryConfig
import app.date.util.WeatherResources
import app.storage.CacheStore
import com.privovan.tianqi.weather.db.AppDatabase
import com.privovan.tianqi.weather.net.bean.WeatherBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/** The city database's queries over the shipped data, and the saved city list. */
@RunWith(RobolectricTestRunner::class)
class CityDataTest {

    /**
     * Registers an observer that is never removed, then polls up to 200 times, idling the main
     * looper and sleeping 10 ms between checks. That allows roughly two seconds before it throws.
     * A null value counts as not yet arrived.
     */
    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        observeForever { value = it }
        repeat(200) {
            if (value != null) return value!!
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    @Test
    fun queriesFindCitiesByPatternAndCodeAndSkipHiddenRows() {
        val dao = AppDatabase.cityDao()
        // The caller supplies the SQL % wildcards; the query does not add them.
        val guangzhou = dao.searchByNameCn("%广州%").await()
        assertEquals(listOf("440100"), guangzhou.map { it.code })
        val province = dao.listByProvinceCn("%广东省%").await()
        // The check accepts any count above 20, so it does not pin the exact size of the shipped
        // data.
        assertTrue(province.size > 20 && province.all { it.prov_cn == "广东" })
        runBlocking {
            // findByCode is a suspend function returning a nullable list, so it needs runBlocking;
            // single() also fails if the code matches more than one row.
            assertEquals("广州", dao.findByCode("440100")!!.single().name_cn)
            // 莱芜 (371200) was merged into 济南: its row is kept with STATUS 3 and never returned.
            assertTrue(dao.findByCode("371200")!!.isEmpty())
        }
        // The hidden row is also left out of the search across all name columns.
        assertTrue(dao.searchByAnyName("%莱芜%").await().isEmpty())
        // The town query takes a prefix pattern, so every town under the district has a code that
        // starts with the district's code.
        val towns = AppDatabase.townDao().findByCode("110101%").await()
        assertTrue(towns.isNotEmpty() && towns.all { it.code!!.startsWith("110101") })
    }

    @Test
    fun savedCityListKeepsTheLocatedCityFirstAndIsStored() {
        // The list is process-wide, so entries left by other tests would shift the expected order.
        WeatherResources.getWeatherList().clear()
        WeatherResources.addWeather(WeatherBean().apply { regioncode = "310101"; regionname = "黄浦" }, 0)
        // Both cities are added at index 0; the third argument true marks this one as located,
        // which the stored copy reports below.
        WeatherResources.addWeather(WeatherBean().apply { regioncode = "110101"; regionname = "东城" }, 0, true)
        assertEquals(listOf("110101", "310101"), WeatherResources.getWeatherList().map { it.regioncode })
        // Reading CacheStore directly shows that addWeather writes the list through to storage, in
        // the same order as the in-memory list.
        val stored = CacheStore.getList(SecondaryConfig.weatherListKey, WeatherBean::class.java)
        assertEquals(listOf("110101", "310101"), stored.map { it.regioncode })
        assertTrue(stored.first().isLocation)
    }
}
