/*
 * Checks the weather network calls from getNetworkConfig() against WeatherServer in two ways:
 * directly under runBlocking, and through BaseViewModel.callNativeApi with a result callback.
 * indexData unwraps the reply at both levels, ret 200 and then the inner code 0, and returns the
 * innermost WeatherBean. callNative records whichever callback fires in an Outcome, then polls
 * with the shared waitUntil until done is set. The server-time test starts and stops its own
 * WeatherServer, and afterwards calls WeatherServer.shared() again. The location test watches the
 * shared server's log list grow.
 */
package com.privovan.tianqi

import app.date.util.WeatherResources
import app.ui.callback.impl.EmptyResultCallback
import app.util.getAppViewModel
import app.util.getNetworkConfig
import com.google.gson.Gson
import com.live.thirdlibrary.base.BaseViewModel
import com.live.thirdlibrary.net.bean.BaseResponse
import com.privovan.tianqi.city.waitUntil
import com.privovan.tianqi.stub.WeatherServer
import com.privovan.tianqi.weather.net.bean.ServerTimeBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import kotlin.math.abs

/** The app's weather calls as the app makes them: WeatherApi, its interceptor, the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class WeatherApiTest {

    /**
     * Only one of the two callbacks fills this: onError sets code and msg, onSuccess sets result,
     * and both set done, which is the flag callNative waits on.
     */
    private class Outcome {
        var done = false
        var code: Int? = null
        var msg = ""
        var result: Any? = null
    }

    /**
     * Each !! here turns a missing inner payload into a failing test rather than a null result.
     */
    private fun indexData(code: String): WeatherBean {
        val reply = runBlocking { getNetworkConfig().getIndexData(code, "", cityCode = "") }
        assertEquals(200, reply.ret)
        assertEquals(0, reply.data!!.code)
        return reply.data!!.data!!
    }

    /** Runs a call the way view models do and waits, idling the main looper, for its callback. */
    private fun <M> callNative(func: suspend () -> BaseResponse<M>): Outcome {
        val outcome = Outcome()
        BaseViewModel().callNativeApi(func, object : EmptyResultCallback<M>() {
            override fun onError(code: Int, msg: String) {
                outcome.code = code
                outcome.msg = msg
                outcome.done = true
            }

            override fun onSuccess(result: M?) {
                outcome.result = result
                outcome.done = true
            }
        })
        // waitUntil advances the main looper in 50 ms steps and fails after 10 s, so a callback
        // that never arrives ends the test instead of hanging it.
        waitUntil("the server's answer") { outcome.done }
        return outcome
    }

    @Test
    fun homePageWeatherIsFilledAndStable() {
        val weather = indexData("110101")
        val today = LocalDate.now(WeatherServer.ZONE).toString()

        assertEquals("东城", weather.regionname)
        assertTrue(weather.tc.toInt() in -40..45)
        assertNotEquals("icon_weather_default", WeatherResources.getWeatherIconName(weather.homeDetail.wtid, false))
        assertEquals(WeatherResources.getAirQualityLevel(weather.aqi), weather.aqiLevel)
        // weather.time is in seconds, so it is scaled by 1000 before it is compared with the
        // clock; it must lie within 3,600,000 ms, which is one hour, of now.
        assertTrue(abs(weather.time.toLong() * 1000 - System.currentTimeMillis()) <= 3_600_000)
        assertEquals(24, weather.ybhs.size)
        assertTrue(weather.ybhs.all { it.weatherDetail.fct.matches(Regex("\\d\\d:00")) && it.sunrise < it.sunset })
        assertEquals(16, weather.ybds.size)
        // Index 1, not 0, of both the daily list and the prediction list carries today's date in
        // the server's zone.
        assertEquals(today, weather.ybds[1].fct)
        assertEquals(today, weather.prediction[1].fct)
        assertTrue(weather.ybds.all { it.tcd.toInt() >= it.tcn.toInt() })
        assertEquals(2, weather.wtablesNew.size)
        assertTrue(weather.lifesV2.map { it.name }.containsAll(listOf("穿衣", "紫外线", "感冒指数")))

        // Asking twice for 110101 must give byte-identical daily forecasts as JSON, while 440300
        // must give different ones, so the forecast depends on the region code and nothing else.
        assertEquals(Gson().toJson(weather.ybds), Gson().toJson(indexData("110101").ybds))
        assertNotEquals(Gson().toJson(weather.ybds), Gson().toJson(indexData("440300").ybds))
    }

    @Test
    fun unknownRegionReachesTheErrorCallback() {
        val outcome = callNative { getNetworkConfig().getIndexData("999999", "", cityCode = "") }

        // 999999 is not a region the server knows, so the call goes to onError with
        // UNKNOWN_REGION, and the message names the code.
        assertEquals(WeatherServer.UNKNOWN_REGION, outcome.code)
        assertTrue(outcome.msg.contains("999999"))
    }

    @Test
    fun serverGoneGivesNetworkError() {
        val own = WeatherServer()
        try {
            own.start()
            val answered = callNative { getNetworkConfig().getServerTime() }
            // getSpet() on the returned ServerTimeBean must be within 60 s of the local clock.
            assertTrue(abs((answered.result as ServerTimeBean).getSpet() - System.currentTimeMillis()) < 60_000)

            own.stop()
            // With this server stopped, the same call reaches onError with code 500 rather than
            // hanging or succeeding.
            assertEquals(500, callNative { getNetworkConfig().getServerTime() }.code)
        } finally {
            // stop() runs here even when it already ran above, and shared() is called afterwards
            // for the tests that use the shared server.
            own.stop()
            WeatherServer.shared()
        }
    }

    @Test
    fun locationReportReachesTheServerLog() {
        val server = WeatherServer.shared()
        // The log count is taken before the report so that the wait below looks only for a new
        // entry.
        val before = server.logs.size

        getAppViewModel().sendLocation("location", "{\"regioncode\":\"110101\"}")

        waitUntil("the server's answer") { server.logs.size > before }
        // The newest log entry's logType field must equal the first argument passed to
        // sendLocation.
        assertEquals("location", server.logs.last().fields["logType"])
    }
}
