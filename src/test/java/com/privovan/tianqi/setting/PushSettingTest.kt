/*
 * Checks that push preferences survive destroying and re-creating the push settings screen. The
 * weather-notice row must start PushSettingActivity, and the test replays that intent. It turns
 * off the notify and day switches and sets the night time through the time picker dialog. It then
 * destroys the activity and builds a new one from the same intent, whose state can only come from
 * what was saved.
 */
package com.privovan.tianqi.setting

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.live.aurora.PushSettingActivity
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.dialog.TimePickerDialog
import com.zyyoona7.wheel.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Push settings, reached from the settings' weather-notice row. */
@RunWith(RobolectricTestRunner::class)
class PushSettingTest {

    @Test
    fun pushSwitchesPersistAcrossARestart() {
        val settings = Robolectric.buildActivity(SettingHostActivity::class.java).setup().get().settings
        settings.binding.relWeatherNotice.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PushSettingActivity::class.java.name, intent.component!!.className)

        // The controller is kept rather than just the activity, so this instance can later be
        // taken through pause, stop and destroy.
        val first = Robolectric.buildActivity(PushSettingActivity::class.java, intent).setup()
        first.get().findViewById<CompoundButton>(R.id.cb_notify).performClick()
        first.get().findViewById<CompoundButton>(R.id.cb_day).performClick()
        first.get().findViewById<View>(R.id.ll_night_time).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Wheel positions are item indexes. The expected 21:30 below relies on position 21 of the
        // hour wheel being hour 21 and position 30 of the minute wheel being minute 30.
        picker.findViewById<WheelView>(R.id.picker_hour)!!.setSelectedItemPosition(21)
        picker.findViewById<WheelView>(R.id.picker_minute)!!.setSelectedItemPosition(30)
        picker.findViewById<View>(R.id.tv_ok)!!.performClick()
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(PushSettingActivity::class.java, intent).setup().get()
        assertFalse(again.findViewById<CompoundButton>(R.id.cb_notify).isChecked)
        assertFalse(again.findViewById<CompoundButton>(R.id.cb_day).isChecked)
        // With the day switch off, its time row is expected to be hidden.
        assertEquals(View.GONE, again.findViewById<View>(R.id.ll_day_time).visibility)
        assertTrue(again.findViewById<CompoundButton>(R.id.cb_night).isChecked)
        assertEquals("21:30", again.findViewById<TextView>(R.id.night_time).text.toString())
    }
}
