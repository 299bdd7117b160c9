package com.privovan.tianqi.forecast

import android.app.Activity
import android.os.Looper
import app.util.getAppViewModel
import app.util.getNetworkConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import kotlinx.coroutines.runBlocking
import java.time.Duration
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Steps the forecast page tests share: the server's weather for a region, opening a route, waiting. */
object ForecastPages {

    /** The time zone of the device: the app's users (and the server) keep China Standard Time. */
    val CHINA: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")

    /** Beijing Dongcheng. */
    const val REGION = "110101"

    /** The weather the server gives for region, made the shown city's weather as the home page does. */
    fun showWeatherOf(region: String = REGION): WeatherBean {
        val reply = runBlocking { getNetworkConfig().getIndexData(region, "", cityCode = "") }
        assertEquals(200, reply.ret)
        val weather = reply.data!!.data!!
        getAppViewModel().currentWeather.value = CurrentWeatherBean().apply { this.weather = weather }
        return weather
    }

    /** Opens route (with an Int extra each) as a tap would, and returns the page it started. */
    fun open(route: String, vararg extras: Pair<String, Int>): Activity {
        val app = RuntimeEnvironment.getApplication()
        val postcard = ARouter.getInstance().build(route)
        extras.forEach { (key, value) -> postcard.withInt(key, value) }
        postcard.navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        idle()
        return activity
    }

    fun idle() {
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Lets the main looper run (answers from the server arrive on it) until condition holds. */
    fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Delayed work (a coroutine's delay) needs the looper's clock moved on; answers from
            // the server need real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(condition())
    }
}
