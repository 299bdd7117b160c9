/*
 * Checks the shared helpers case by case with concrete values. CacheStore must read back what was
 * put as the type asked for. DateUtils2 handles time-of-day windows, weekday indexes and an
 * inclusive install-date range. ActivityStack.finishUntilActivity must finish only the activities
 * pushed above the first instance of a given class.
 */
package com.privovan.tianqi.base

import android.app.Activity
import app.date.util.DateUtils2
import app.storage.CacheStore
import app.ui.support.ActivityStack
import com.privovan.tianqi.weather.net.bean.ReBootTimesBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat

/** The rules the shared helpers decide with: typed store reads, time windows, the activity stack. */
@RunWith(RobolectricTestRunner::class)
class SharedRulesTest {

    @Test
    fun storeReadsEachValueAsTheTypeAsked() {
        CacheStore.put("count", 3)
        // An Int put under a key is read back as Long 3L by getLong.
        assertEquals(3L, CacheStore.getLong("count"))
        CacheStore.put("time", 1_700_000_000_000L)
        assertEquals(1_700_000_000_000L, CacheStore.getLong("time", -1))
        // An absent key gives the default passed in, here -1, rather than 0 or an error.
        assertEquals(-1L, CacheStore.getLong("missing", -1))
        CacheStore.put("flag", "true")
        // The string "true" is read as boolean true, so getBoolean accepts a stored string.
        assertTrue(CacheStore.getBoolean("flag"))

        CacheStore.put("bean", ReBootTimesBean().apply { times = 2; recordTime = 5L })
        assertEquals(2, CacheStore.get("bean", ReBootTimesBean::class.java)!!.times)
        CacheStore.put("list", listOf(ReBootTimesBean().apply { times = 1 }, ReBootTimesBean().apply { times = 4 }))
        // A stored list of beans comes back in order, with fields intact: times 1 then 4.
        assertEquals(listOf(1, 4), CacheStore.getList("list", ReBootTimesBean::class.java).map { it.times })
        // An absent list key gives an empty list, not null.
        assertTrue(CacheStore.getList("missing", ReBootTimesBean::class.java).isEmpty())
    }

    @Test
    fun timeWindowsAndWeekdays() {
        // 12:00 lies inside 06:00 to 18:30 and 19:00 does not; the times are HH:mm strings.
        assertTrue(DateUtils2.isTimeInRange("12:00", "06:00", "18:30"))
        assertFalse(DateUtils2.isTimeInRange("19:00", "06:00", "18:30"))
        // SimpleDateFormat parses in the JVM's default time zone, so the millisecond values below
        // are local times.
        val day = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        // 2024-01-01 was a Monday: Monday is 0 and Sunday 6.
        assertEquals(0, DateUtils2.getWeekdayIndex(day.parse("2024-01-01 10:00:00.000")!!.time))
        assertEquals(6, DateUtils2.getWeekdayIndex(day.parse("2024-01-07 10:00:00.000")!!.time))
        // The last day of the install window counts up to its last second.
        val lateOnLastDay = day.parse("2024-01-07 23:59:58.500")!!.time
        // The end date counts as inclusive: 23:59:58.500 on the 7th is in range, and 00:00:01 on
        // the 8th is out.
        assertTrue(DateUtils2.isInstallDateInRange(lateOnLastDay, "20240101", "20240107"))
        assertFalse(DateUtils2.isInstallDateInRange(day.parse("2024-01-08 00:00:01.000")!!.time, "20240101", "20240107"))
    }

    @Test
    fun finishUntilActivityClosesEverythingAboveTheTarget() {
        val bottom = Robolectric.buildActivity(Activity::class.java).create().get()
        val middle = Robolectric.buildActivity(Activity::class.java).create().get()
        val top = Robolectric.buildActivity(Activity::class.java).create().get()
        val target = Robolectric.buildActivity(TargetActivity::class.java).create().get()
        ActivityStack.pushActivity(bottom)
        // target is second from the bottom, so finishing until it must close middle and top and
        // leave bottom alone.
        ActivityStack.pushActivity(target)
        ActivityStack.pushActivity(middle)
        ActivityStack.pushActivity(top)
        var done = false
        ActivityStack.finishUntilActivity(TargetActivity::class.java) { done = true }
        // done is true right after the call returns, so the callback runs before
        // finishUntilActivity returns.
        assertTrue(done)
        assertTrue(top.isFinishing && middle.isFinishing)
        assertFalse(target.isFinishing)
        // After the call, the top of the stack is target itself.
        assertEquals(target, ActivityStack.getTopActivity())
    }
}

/**
 * A distinct subclass, so that finishUntilActivity can tell the target by class from the plain
 * Activity instances around it.
 */
class TargetActivity : Activity()
