/*
 * Tests the listen screen, opened by route as the widget's speak action opens it. The screen
 * speaks the weather held in the view model and shows a vertical slider tied to the music stream
 * volume. A guide appears when the volume is low. The tests also check that LocalSpeakManager
 * falls back to the system engine with pause markup removed. The engine singletons are cleared
 * before each test and speech is stopped after. systemTtsReady completes the engine's start-up by
 * hand, because Robolectric's engine never reports being ready.
 */
package com.privovan.tianqi.listen

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import app.speech.CloudSpeechEngine
import app.speech.LocalSpeakManager
import app.speech.TtsEngine
import app.util.getAppViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.widget.VerticalSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.text.SimpleDateFormat
import java.util.Date

/** Listening to the weather: the listen screen, its volume slider, and the speech engines behind it. */
@RunWith(RobolectricTestRunner::class)
class ListenWeatherTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshProcess() {
        // The engines are process-wide singletons; each test starts as a new process would.
        listOf(TtsEngine::class.java, CloudSpeechEngine::class.java).forEach {
            // Static fields, hence the null receiver.
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }

    @After
    fun stopSpeech() {
        LocalSpeakManager.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The system speech service finishes starting up, and what it was asked to say is said. */
    private fun systemTtsReady(): ShadowTextToSpeech {
        // Idling first lets the speak request reach the point where the system engine is created.
        idle()
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        assertNotNull("the system engine was started", tts)
        val shadow = shadowOf(tts)
        // Once start-up is reported as successful, the queued text is spoken, and the next idle
        // delivers it.
        shadow.onInitListener.onInit(TextToSpeech.SUCCESS)
        idle()
        return shadow
    }

    private fun beijingWeather() = CurrentWeatherBean().apply {
        // Uses the device's current date, so the observation time falls on the day the test runs.
        val day = SimpleDateFormat("yyyy-MM-dd").format(Date())
        weather = WeatherBean().apply {
            regioncode = "110101"
            regionname = "北京"
            wt = "晴"
            wtid = "0"
            tc = "23"
            wdir = "南风"
            ws = "2级"
            aqi = "45"
            aqiLevel = "优"
            homeDetail = WeatherBean.HomeDetailBean().apply { fct = "$day 10:00:00" }
            ybhs = listOf(WeatherBean.YbhsBean().apply { sunset = "18:30" })
            // Index 0 is left empty; index 1 is the day the screen reads as its forecast, and
            // index 2 follows it.
            ybds = listOf(
                WeatherBean.YbdsBean(),
                WeatherBean.YbdsBean().apply {
                    wtd = "晴"; wtn = "多云"; tcd = "28"; tcn = "16"; wdir = "北风"; ws = "3级"
                },
                WeatherBean.YbdsBean().apply { wtd = "小雨"; wtn = "小雨"; tcd = "21"; tcn = "14" },
            )
        }
    }

    /** Opens /main/ListenWeatherActivity as the widget's speak action does. */
    private fun openListenScreen(): Activity {
        // The from_where value 2 is the extra the widget's speak action sends.
        ARouter.getInstance().build("/main/ListenWeatherActivity").withInt("from_where", 2).navigation(app)
        idle()
        // Robolectric records the started activity instead of launching it, so the test builds it
        // from the recorded intent.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(
            Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
        ).setup().get()
        idle()
        return activity
    }

    @Test
    fun openingListenScreenSpeaksTodaysWeather() {
        getAppViewModel().currentWeather.value = beijingWeather()
        openListenScreen()

        val spoken = systemTtsReady().lastSpokenText
        assertTrue(spoken, spoken.contains("北京"))
        assertTrue(spoken, spoken.contains("23摄氏度"))
        // The day's high comes first, then the night's low.
        assertTrue(spoken, spoken.contains("28摄氏度到16摄氏度"))
        // The wind after the forecast is the forecast's, not the current wind again.
        assertTrue(spoken, spoken.contains("北风"))
        // The current wind appears exactly once.
        assertEquals(spoken, 1, Regex("南风").findAll(spoken).count())
        // Markup meant for cloud voices is not read out by the system engine.
        assertTrue(spoken, !spoken.contains("<") && !spoken.contains("break"))
    }

    @Test
    fun volumeSliderSetsStreamVolume() {
        getAppViewModel().currentWeather.value = beijingWeather()
        val activity = openListenScreen()
        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The volume starts at half, so both drags below must change it.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0)

        val slider = activity.findViewById<VerticalSeekBar>(R.id.vertical_seekbar)
        // The touch coordinates depend on the slider having been laid out with a real height.
        assertTrue("slider is laid out", slider.height > 0)
        val x = slider.width / 2f
        val now = SystemClock.uptimeMillis()
        // Dragging from the middle up to y = 0 moves the slider to the top, which maps to the
        // maximum volume.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, slider.height / 2f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 0f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, 0f, 0))

        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(max, slider.progress)

        // Pressing and releasing at the bottom edge, without a move, sets the volume to zero.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_DOWN, x, slider.height.toFloat(), 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, x, slider.height.toFloat(), 0))
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun lowVolumeShowsVolumeGuide() {
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The low volume is set before the screen opens, because the check happens while the
        // screen opens.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0)
        getAppViewModel().currentWeather.value = beijingWeather()
        val activity = openListenScreen()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.voice_guide).visibility)
    }

    @Test
    fun cloudVoiceUnavailableFallsBackToSystemEngine() {
        // The text carries pause tags in square brackets. No cloud voice is set up in the test, so
        // speech falls back to the system engine.
        LocalSpeakManager.speakDefault("[p1500]您好[p300]北京[p300]明天白天到夜间", LocalSpeakManager.TYPE_IMMEDIATE, "test")

        val spoken = systemTtsReady().lastSpokenText
        // Each tag becomes a space; the test collapses runs of spaces, so only the words and their
        // separation are checked.
        assertEquals("您好 北京 明天白天到夜间", spoken.trim().replace(Regex(" +"), " "))
    }
}
