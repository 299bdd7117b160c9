/*
 * Builds a MainActivity, sets getAppViewModel().selectedDate, and only then adds a
 * CalendarFragment to android.R.id.content, so the fragment opens on that day. Day cells are found
 * by content description, and a click updates both the shared selectedDate and the header. The 宜
 * line arrives later, so awaitYi polls until it matches. The picker test opens the date dialog
 * from the title, switches to the lunar view, sets a date with init, and confirms it.
 */
package com.privovan.tianqi.calendar

import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util.getAppViewModel
import com.privovan.tianqi.R
import com.privovan.tianqi.calendar.wegdit.view.GregorianLunarCalendarView
import com.privovan.tianqi.weather.MainActivity
import com.privovan.tianqi.weather.fragment.CalendarFragment
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.ArrayList

/** The calendar tab: selecting a day fills the header and the toolbar. */
@RunWith(RobolectricTestRunner::class)
class CalendarFragmentTest {

    private fun host(selected: LocalDate): FragmentActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Set before the fragment is added, so the fragment reads this value when it first builds
        // its month.
        getAppViewModel().selectedDate.value = selected
        // commitNow attaches the fragment synchronously, so its views exist when idle() runs the
        // posted work.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, CalendarFragment()).commitNow()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun FragmentActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    private fun FragmentActivity.dayCell(date: String): View {
        val found = ArrayList<View>()
        // findViewsWithText matches content descriptions that contain the given string, ignoring
        // case, so hidden cells with the same date can also match.
        window.decorView.findViewsWithText(found, date, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // Only a shown cell is clicked; first throws if none is shown.
        return found.first { it.isShown }
    }

    private fun FragmentActivity.awaitYi(expected: String) {
        val end = System.currentTimeMillis() + 20_000
        // The loop stops on the expected text or after 20 s; it never fails by itself, and the
        // equality assertion that follows reports the mismatch.
        while (System.currentTimeMillis() < end && text(R.id.tv_yi) != expected) {
            idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun tappingADaySelectsItAndTheHeaderFollows() {
        val activity = host(LocalDate(2024, 2, 1))
        assertEquals("2024年2月", activity.text(R.id.tv_calendar_title))

        activity.dayCell("2024-02-10").performClick()
        idle()
        assertEquals(LocalDate(2024, 2, 10), getAppViewModel().selectedDate.value)
        // 2024-02-10 is 正月初一, and tv_calendar_gz then shows the festival 春节.
        assertEquals("正月初一", activity.text(R.id.tv_calendar_lunar))
        assertEquals("春节", activity.text(R.id.tv_calendar_gz))
        activity.awaitYi("嫁娶 开光 求嗣 会亲友 安床 牧养 塑绘 针灸")
        assertEquals("嫁娶 开光 求嗣 会亲友 安床 牧养 塑绘 针灸", activity.text(R.id.tv_yi))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_yiji).visibility)
        assertEquals("覆灯火", activity.text(R.id.tv_almanac_wx))

        // 2024-03-02 is shown as a trailing cell of February, and tapping it moves the title to
        // 2024年3月.
        activity.dayCell("2024-03-02").performClick()
        idle()
        assertEquals("2024年3月", activity.text(R.id.tv_calendar_title))
        assertEquals("正月廿二", activity.text(R.id.tv_calendar_lunar))
    }

    @Test
    fun theDatePickerShowsTheDayByEitherCalendarAndJumpsToThePickedDay() {
        val activity = host(LocalDate(2024, 2, 10))
        activity.findViewById<View>(R.id.tv_calendar_title).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val picker = dialog.findViewById<GregorianLunarCalendarView>(R.id.calendar_view)
        dialog.findViewById<View>(R.id.rb_lunar).performClick()
        // Child 1 of the picker is the month NumberPicker; displayedValues is indexed from
        // minValue, hence value - minValue.
        val month = picker.getChildAt(1) as NumberPicker
        assertEquals("正月", month.displayedValues[month.value - month.minValue])

        // init sets the picker's date directly, without scrolling each column.
        picker.init(LocalDate(2023, 1, 22))
        dialog.findViewById<View>(R.id.button_get_data).performClick()
        idle()
        assertEquals(LocalDate(2023, 1, 22), getAppViewModel().selectedDate.value)
        assertEquals("2023年1月", activity.text(R.id.tv_calendar_title))
        // 2023-01-22 is also 春节, so the header follows the picked day as it does after a tap.
        assertEquals("春节", activity.text(R.id.tv_calendar_gz))
    }
}
