package app.calendar.util

import android.os.Build
import calendar.date.model.CalendarDate
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlin.math.floor
import kotlin.math.sin

/**
 * The holiday and the solar term (节气) that fall on a day. Solar terms are computed from the
 * sun's apparent ecliptic longitude (a term begins each time it reaches a multiple of 15°), in
 * China Standard Time; lunar holidays come from the Chinese calendar.
 */
object CalendarUtils {

    class DayInfo(val holiday: String?, val solarTerm: String?)

    /** Terms by the sun's longitude, from 0° (春分) in steps of 15°. */
    private val SOLAR_TERMS = arrayOf(
        "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露",
        "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒", "立春", "雨水", "惊蛰"
    )

    /** Holidays on a fixed Gregorian day, keyed month * 100 + day. */
    private val SOLAR_HOLIDAYS = mapOf(
        101 to "元旦", 214 to "情人节", 308 to "妇女节", 312 to "植树节", 401 to "愚人节",
        501 to "劳动节", 504 to "青年节", 601 to "儿童节", 701 to "建党节", 801 to "建军节",
        910 to "教师节", 1001 to "国庆节", 1225 to "圣诞节"
    )

    /** Holidays on a fixed lunar day (not in a leap month), keyed month * 100 + day. */
    private val LUNAR_HOLIDAYS = mapOf(
        101 to "春节", 115 to "元宵节", 505 to "端午节", 707 to "七夕节", 715 to "中元节",
        815 to "中秋节", 909 to "重阳节", 1208 to "腊八节"
    )

    private val CHINA: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")

    fun getCalendarDate(date: CalendarDate): DayInfo {
        return DayInfo(holidayOf(date), solarTermOf(date))
    }

    private fun holidayOf(date: CalendarDate): String? {
        lunarHolidayOf(date)?.let { return it }
        SOLAR_HOLIDAYS[date.month * 100 + date.day]?.let { return it }
        val calendar = GregorianCalendar(date.year, date.month - 1, date.day)
        val weekOfMonth = (date.day - 1) / 7 + 1
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            if (date.month == 5 && weekOfMonth == 2) return "母亲节"
            if (date.month == 6 && weekOfMonth == 3) return "父亲节"
        }
        return null
    }

    private fun lunarHolidayOf(date: CalendarDate): String? {
        // The Chinese calendar of the platform is there from API 24 on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return null
        return try {
            val lunar = android.icu.util.ChineseCalendar(android.icu.util.TimeZone.getTimeZone("Asia/Shanghai"))
            lunar.timeInMillis = noonMillis(date)
            val month = lunar.get(android.icu.util.Calendar.MONTH) + 1
            val day = lunar.get(android.icu.util.Calendar.DAY_OF_MONTH)
            val leap = lunar.get(android.icu.util.Calendar.IS_LEAP_MONTH) == 1
            if (leap) return null
            LUNAR_HOLIDAYS[month * 100 + day]?.let { return it }
            // 除夕 is the last day of the twelfth month: the next day is 春节.
            if (month == 12) {
                lunar.add(android.icu.util.Calendar.DAY_OF_MONTH, 1)
                if (lunar.get(android.icu.util.Calendar.MONTH) == 0 && lunar.get(android.icu.util.Calendar.DAY_OF_MONTH) == 1) {
                    return "除夕"
                }
            }
            null
        } catch (e: Throwable) {
            null
        }
    }

    private fun solarTermOf(date: CalendarDate): String? {
        val start = julianDay(midnightMillis(date))
        val startIndex = floor(sunLongitude(start) / 15.0).toInt()
        val endIndex = floor(sunLongitude(start + 1.0) / 15.0).toInt()
        // The sun moves about 1° a day, so at most one boundary lies within the day.
        return if (startIndex != endIndex) SOLAR_TERMS[((endIndex % 24) + 24) % 24] else null
    }

    private fun midnightMillis(date: CalendarDate): Long {
        return GregorianCalendar(CHINA).apply {
            clear()
            set(date.year, date.month - 1, date.day, 0, 0, 0)
        }.timeInMillis
    }

    private fun noonMillis(date: CalendarDate): Long = midnightMillis(date) + 12 * 3600 * 1000L

    private fun julianDay(millis: Long): Double = millis / 86_400_000.0 + 2440587.5

    /**
     * The sun's apparent ecliptic longitude in degrees [0, 360) at Julian day jd (the low-accuracy
     * solar theory, good to about 0.01°).
     */
    private fun sunLongitude(jd: Double): Double {
        val t = (jd - 2451545.0) / 36525.0
        val l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t
        val m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t)
        val c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * sin(m) +
            (0.019993 - 0.000101 * t) * sin(2 * m) + 0.000289 * sin(3 * m)
        val omega = Math.toRadians(125.04 - 1934.136 * t)
        val apparent = l0 + c - 0.00569 - 0.00478 * sin(omega)
        return ((apparent % 360.0) + 360.0) % 360.0
    }
}
