/*
 * Opens com.live.aurora.AlmanacActivity for a yyyy-MM-dd date passed under the EXTRA_DATE key,
 * which is taken from com.privovan.tianqi.calendar.activity.AlmanacActivity. It then reads the
 * day's lunar date, solar term, 宜/忌 lines and 五行. awaitYi idles the looper until the 宜 text is
 * non-empty and differs from a given earlier value, so after a click the checks see the new day
 * and not the old one. The cases are a solar-term day and the day after it, a date in 1990, and
 * the last day, 2099-12-31, which must not move on.
 */
package com.privovan.tianqi.calendar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.live.aurora.AlmanacActivity
import com.privovan.tianqi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** /main/AlmanacActivity: the almanac of a day, moved a day at a time. */
@RunWith(RobolectricTestRunner::class)
class AlmanacActivityTest {

    private fun open(date: String): AlmanacActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AlmanacActivity::class.java)
            .putExtra(com.privovan.tianqi.calendar.activity.AlmanacActivity.EXTRA_DATE, date)
        // setup() resumes the activity; the 宜 line is still empty at this point and fills in
        // later.
        return Robolectric.buildActivity(AlmanacActivity::class.java, intent).setup().get()
    }

    private fun AlmanacActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Lets the main looper run until the 宜 line shows text (it is read from the database). */
    private fun AlmanacActivity.awaitYi(notEqualTo: String = "") {
        // The wait ends after 20 s without failing; when it times out, the assertions that follow
        // report the wrong text.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val yi = text(R.id.tv_almanac_yi)
            if (yi.isNotEmpty() && yi != notEqualTo) return
            Thread.sleep(20)
        }
    }

    @Test
    fun showsTheDaysLunarDateSolarTermAndYiJiAndMovesADay() {
        val activity = open("2024-04-04")
        activity.awaitYi()
        assertEquals("二月廿六", activity.text(R.id.tv_almanac_lunar))
        assertEquals("清明", activity.text(R.id.tv_almanac_solar_term))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_almanac_solar_term).visibility)
        assertEquals("祭祀  求医  治病  解除  馀事勿取", activity.text(R.id.tv_almanac_yi))
        assertEquals("诸事不宜", activity.text(R.id.tv_almanac_ji))
        assertEquals("平地木", activity.text(R.id.tv_almanac_wx))

        // button_date_down moves one day on: 2024-04-04 (二月廿六, 清明) becomes 2024-04-05 (二月廿七),
        // which has no solar term, so that view goes GONE.
        activity.findViewById<View>(R.id.button_date_down).performClick()
        // Passing the previous day's 宜 text stops awaitYi from returning while the old text is
        // still shown.
        activity.awaitYi(notEqualTo = "祭祀  求医  治病  解除  馀事勿取")
        assertEquals("二月廿七", activity.text(R.id.tv_almanac_lunar))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tv_almanac_solar_term).visibility)
        assertEquals("沐浴  结网  取渔", activity.text(R.id.tv_almanac_yi))
        assertEquals("嫁娶  入宅  安葬", activity.text(R.id.tv_almanac_ji))
    }

    @Test
    fun aDayOutsideTheIndexedYearsReadsItsYiJiByTheComputedKey() {
        val activity = open("1990-01-01")
        activity.awaitYi()
        // 1990-01-01 is 腊月初五; the 宜 line is only checked by prefix.
        assertEquals("腊月初五", activity.text(R.id.tv_almanac_lunar))
        assertTrue(activity.text(R.id.tv_almanac_yi).startsWith("纳采  订盟  开市"))
        assertEquals("嫁娶  动土  破土  祈福  出火  入宅", activity.text(R.id.tv_almanac_ji))
    }

    @Test
    fun theLastDayOfTheRangeDoesNotMoveOn() {
        val activity = open("2099-12-31")
        activity.awaitYi()
        // On 2099-12-31 the down button leaves the date as it is, so only an idle is needed; the
        // lunar date and the 2099年12月31日 header are unchanged.
        activity.findViewById<View>(R.id.button_date_down).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("冬月二十", activity.text(R.id.tv_almanac_lunar))
        assertTrue(activity.text(R.id.tv_almanac_hs).startsWith("2099年12月31日"))
    }
}
