/*
 * Opens MainActivity with location permission granted, then waits with waitUntil until the view
 * model's current weather and the relevant views are showing. The tests cover the server-driven
 * home display, speaking tomorrow's weather, switching city through intentLiveData, the bottom
 * tabs, and the error panel with retry against the shared WeatherServer stub. Speech is stopped
 * after each test so it cannot run into the next one.
 */
package com.privovan.tianqi.home

import android.Manifest
import android.os.Bundle
import android.os.Looper
import app.date.util.WeatherResources
import com.privovan.tianqi.city.waitUntil
import com.privovan.tianqi.weather.net.bean.WeatherBean
import android.view.View
import android.widget.TextView
import app.util.getAppViewModel
import com.privovan.tianqi.R
import com.privovan.tianqi.stub.WeatherServer
import com.privovan.tianqi.weather.MainActivity
import com.privovan.tianqi.weather.fragment.FortyWeatherFragment
import com.privovan.tianqi.weather.fragment.WeatherFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import android.speech.tts.TextToSpeech
import app.speech.CloudSpeechEngine
import app.speech.LocalSpeakManager
import app.speech.TtsEngine

/** The main screen as the launcher opens it after consent, with the location permission allowed. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {

    /**
     * Read on each access, so every test gets its own application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openMain(): MainActivity {
        // Permissions are granted before the activity is built, so the located city's weather is
        // loaded when the page opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun home(main: MainActivity) = main.currentFragment() as WeatherFragment

    /**
     * isShown requires the view and all its ancestors to be visible; the result is false while the
     * home page has no view.
     */
    private fun shown(main: MainActivity, id: Int) = home(main).view?.findViewById<View>(id)?.isShown == true

    /** The load-error panel; the news stream's loading view has its own tv_reload. */
    private fun errorPanel(main: MainActivity) = home(main).view?.findViewById<View>(R.id.tv_error)?.parent as? View

    @Test
    fun homeShowsTheLocatedCitysWeatherFromTheServer() {
        val main = openMain()
        // Both conditions are needed, because the weather value can be set before the 15-day
        // section is shown.
        waitUntil("the home page") { getAppViewModel().currentWeather.value?.weather != null && shown(main, R.id.fif_layout_15) }
        val weather = getAppViewModel().currentWeather.value!!.weather!!
        val page = home(main).requireView()

        assertEquals("东城区", weather.regionname)
        assertEquals("东城区", page.findViewById<TextView>(R.id.tv_city_name).text.toString().trim())
        // For example, tc "23" must show as "23°".
        assertEquals("${weather.tc}°", page.findViewById<TextView>(R.id.tv_current_temp).text.toString())
        val rows = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fif_weather)
        assertEquals(weather.ybds.size, rows.adapter!!.itemCount)
        assertTrue(weather.ybds.size >= 15)
        assertFalse(shown(main, R.id.tv_error))
        // The realtime grid has three columns: the last cell of each row has no divider.
        val grid = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.gv_weather)
        // Cells 0 and 1 of the first row show their divider; cell 2 ends the row and hides its
        // divider.
        assertEquals(listOf(true, true, false), (0 until 3).map { grid.getChildAt(it).findViewById<View>(R.id.divider).visibility == View.VISIBLE })
    }

    @After
    fun stopSpeech() {
        LocalSpeakManager.stop()
    }

    @Test
    fun speakButtonSpeaksTomorrowsWeatherAndASecondTapStopsIt() {
        // The engines are process-wide singletons; this test starts them as a new process would.
        listOf(TtsEngine::class.java, CloudSpeechEngine::class.java).forEach {
            // Clears each engine's static instance field through reflection, so the engines are
            // built again in this test.
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        val main = openMain()
        waitUntil("the home page") { getAppViewModel().currentWeather.value?.weather != null && shown(main, R.id.ll_tomorrow_speak) }
        // Daily entries run from yesterday at index 0, so index 2 is tomorrow.
        val tomorrow = getAppViewModel().currentWeather.value!!.weather!!.ybds[2]
        val button = home(main).requireView().findViewById<View>(R.id.ll_tomorrow_speak)

        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric's TextToSpeech never calls its init listener, so the test reports a
        // successful start itself before anything is spoken.
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
        // For example, tcd 28 and tcn 16 must appear as "28摄氏度到16摄氏度"; the spoken text is the
        // failure message.
        assertTrue(tts.lastSpokenText, tts.lastSpokenText.contains("${tomorrow.tcd}摄氏度到${tomorrow.tcn}摄氏度"))
        // Robolectric's engine is done at once: the done event ends the slot's animation.
        assertFalse(shown(main, R.id.lottie_speak_tomorrow))

        button.performClick()
        // The tap starts speaking again, and the animation shows without the looper being idled.
        assertTrue(shown(main, R.id.lottie_speak_tomorrow))
        button.performClick()
        assertTrue(tts.isStopped)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(shown(main, R.id.lottie_speak_tomorrow))
        // Two utterances were spoken in total: one from the first tap and one from the second; the
        // third tap only stops.
        assertEquals(2, tts.spokenTextList.size)
    }

    @Test
    fun cityChosenOnAnotherPageIsShownByItsPlaceInTheList() {
        val main = openMain()
        WeatherResources.insertWeatherFirst(WeatherBean().apply { regioncode = "440100"; regionname = "广州"; citycode = "440100" })
        // The bundle identifies the city only by its index, the last one in the list; the waits
        // below expect Guangzhou at that index.
        getAppViewModel().intentLiveData.value = Bundle().apply {
            putInt("position", WeatherResources.getWeatherList().size - 1)
            putBoolean("isToWeatherTab", true)
        }
        waitUntil("the home page") { getAppViewModel().currentWeather.value?.weather?.regioncode == "440100" }
        // The city name check is separate because the view model can change before the page
        // redraws.
        waitUntil("the home page") { home(main).requireView().findViewById<TextView>(R.id.tv_city_name).text.contains("广州") }
        assertTrue(home(main).isVisible)
    }

    @Test
    fun tabTapShowsTheFortyDayPage() {
        val main = openMain()
        val bar = main.findViewById<android.view.ViewGroup>(R.id.bottom_root)
        // The bottom bar holds exactly these four tabs, in this order.
        assertEquals(listOf("天气", "40日", "空气质量", "查天气"), (0 until bar.childCount).map {
            bar.getChildAt(it).findViewById<TextView>(R.id.bottomtext).text.toString()
        })
        bar.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val forty = main.currentFragment()
        assertTrue(forty is FortyWeatherFragment && forty.isVisible)
        // The home fragment is hidden, not removed.
        assertFalse(main.supportFragmentManager.fragments.first { it is WeatherFragment }.isVisible)
    }

    @Test
    fun serverErrorShowsTheErrorPanelAndRetryReloads() {
        // The stub is shared by all tests, so it is started again in finally even if an assertion
        // fails.
        val server = WeatherServer.shared()
        server.stop()
        try {
            val main = openMain()
            waitUntil("the home page") { errorPanel(main)?.isShown == true }
            // The second page of content stays hidden while the error panel is showing.
            assertFalse(shown(main, R.id.ll_page_tow))
            server.start()
            // tv_reload is looked up inside the error panel, because the news stream has its own
            // view with that id.
            errorPanel(main)!!.findViewById<View>(R.id.tv_reload).performClick()
            waitUntil("the home page") { getAppViewModel().currentWeather.value?.weather != null && errorPanel(main)?.isShown != true }
            assertTrue(shown(main, R.id.ll_page_tow))
        } finally {
            server.start()
        }
    }
}
