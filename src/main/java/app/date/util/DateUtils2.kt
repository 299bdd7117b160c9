/*
 * Converts between epoch milliseconds, Date objects and formatted strings, and answers day,
 * weekday and clock-range questions for the weather pages. Each method stands alone and keeps no
 * state beyond a constant numeral table, and each call builds its own SimpleDateFormat or
 * Calendar, so no formatter is shared between calls. Most methods use the device's default time
 * zone; epochDays, isSameDay and isSameYear default to Asia/Shanghai, and getTimeOfDayMillis and
 * getTodayTimeMillis fix GMT+8. Parse failures are mostly caught and turned into false, 0 or an
 * empty string; daysBetween, absDaysBetween, daysBetweenDates and parseDate let ParseException
 * escape.
 */
package app.date.util

import android.text.format.Time
import app.ui.ext.orDefault
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs

/**
 * 通用时间判断
 */
object DateUtils2 {

    /**
     * Indexed by month number 1 to 12 in getCurrentMonthName; index 0 is only reached by no caller
     * shown here.
     */
    private val CHINESE_NUMERALS = arrayOf(
        "零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"
    )

    /**
     * Whole days since the epoch as seen in timeZone: the zone offset at that instant is added
     * before dividing by one day.
     */
    private fun epochDays(
        millis: Long,
        timeZone: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")
    ): Long {
        val offset = timeZone.getOffset(millis).toLong()
        // With Shanghai's 28,800,000 ms offset, 57,600,000 ms becomes 86,400,000 and so day 1,
        // which is midnight on the second day in that zone.
        return (millis + offset) / 86_400_000L
    }

    /**
     * True only when the current clock time lies strictly between begin and end ("HH:mm"); a bad
     * pattern gives false.
     */
    fun isCurrentTimeInRange(begin: String, end: String): Boolean {
        val format = SimpleDateFormat("HH:mm")
        var result = false
        try {
            // Formatting now as "HH:mm" and parsing it back drops the date, so all three times
            // fall on the same base day and only the clock is compared.
            val nowTime = format.parse(format.format(Date()))
            val beginTime = format.parse(begin)
            val endTime = format.parse(end)

            val now = Calendar.getInstance().apply { time = nowTime }
            val begin = Calendar.getInstance().apply { time = beginTime }
            val endTmp = Calendar.getInstance().apply { time = endTime }

            // Both bounds are excluded, and with the base day shared a range whose end is earlier
            // than its begin, such as "22:00" to "06:00", never matches.
            result = now.after(begin) && now.before(endTmp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * @param begin HH:mm
     * @param end HH:mm
     * @param nowTime HH:mm
     */
    fun isTimeInRange(nowTime: String, begin: String, end: String): Boolean {
        val format = SimpleDateFormat("HH:mm")
        // Same comparison as isCurrentTimeInRange, but the time to test is given as a string; an
        // unparseable one gives false.
        try {
            val nowMapTime = format.parse(nowTime)
            val beginTime = format.parse(begin)
            val endTime = format.parse(end)

            val now = Calendar.getInstance().apply { time = nowMapTime }
            val begin = Calendar.getInstance().apply { time = beginTime }
            val endTmp = Calendar.getInstance().apply { time = endTime }

            return now.after(begin) && now.before(endTmp)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun parseDate(data: String, format: String = ""): Date? {
        return SimpleDateFormat(format.orDefault("yyyy-MM-dd HH:mm:ss")).parse(data)
    }

    fun isDateInTimeRange(nowTime: Date, begin: String, end: String): Boolean {
        // Like isTimeInRange, but nowTime is a full Date whose clock time alone is kept.
        val format = SimpleDateFormat("HH:mm")
        try {
            val nowMapTime = format.parse(format.format(nowTime))
            val beginTime = format.parse(begin)
            val endTime = format.parse(end)

            val now = Calendar.getInstance().apply { time = nowMapTime }
            val begin = Calendar.getInstance().apply { time = beginTime }
            val endTmp = Calendar.getInstance().apply { time = endTime }

            return now.after(begin) && now.before(endTmp)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    fun formatMillis(
        millis: Long,
        format: String = ""
    ): String {
        // An empty format falls back to "yyyy-MM-dd HH:mm:ss".
        return SimpleDateFormat(
            format.ifEmpty {
                "yyyy-MM-dd HH:mm:ss"
            }
        ).format(millis)
    }

    @Throws(ParseException::class)
    fun daysBetween(day1: Long, day2: Long): Int {
        val format = SimpleDateFormat("yyyy-MM-dd")
        // Formatting to "yyyy-MM-dd" and parsing back cuts each instant to local midnight, so only
        // calendar days count; the result is negative when day2 is earlier.
        val smdate = format.parse(formatMillis(day1, "yyyy-MM-dd"))
        val bdate = format.parse(formatMillis(day2, "yyyy-MM-dd"))
        return daysBetweenDates(smdate, bdate)
    }

    fun getWeekdayIndex(timeStamp: Long): Int {
        return try {
            val c = Calendar.getInstance()
            c.timeInMillis = timeStamp
            c[Calendar.HOUR_OF_DAY] = 0
            c[Calendar.MINUTE] = 0
            c[Calendar.SECOND] = 0

            // 按 DAY_OF_WEEK 取下标：周一为 0，周日为 6
            val arrWeek = intArrayOf(6, 6, 0, 1, 2, 3, 4, 5)
            arrWeek[c.get(Calendar.DAY_OF_WEEK)]
        } catch (e: Exception) {
            0
        }
    }

    fun formatHourLabel(time: Long): String {
        val date = Date()
        date.setTime(time)

        val calendar = Calendar.getInstance().apply {
            this.time = date
        }

        // The hour of day in the default zone with the hour suffix appended, so 14:30 gives "14"
        // plus that suffix.
        return calendar.get(Calendar.HOUR_OF_DAY).toString() + "点"
    }

    fun isInRange(nowTime: Date, startTime: Date, endTime: Date): Boolean {
        // Unlike the string-based range checks, both endpoints count as inside here.
        if (nowTime.time == startTime.time || nowTime.time == endTime.time) return true

        val date = Calendar.getInstance().apply { time = nowTime }
        val begin = Calendar.getInstance().apply { time = startTime }
        val end = Calendar.getInstance().apply { time = endTime }

        return date.after(begin) && date.before(end)
    }

    fun getHourOfDay(time: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.time = Date(time)
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Formats a duration as HH:mm:ss; 3,723,000 ms gives 1 hour, remainder 123,000 gives 2
     * minutes, remainder 3,000 gives 3 seconds, so "01:02:03". Hours of 100 or more print all
     * their digits.
     */
    fun formatHhMmSs(millis: Long): String {
        val sb = StringBuilder()
        //hour
        if (millis / (60 * 60 * 1000) >= 10) {
            sb.append(millis / (60 * 60 * 1000)).append(":")
        } else if (millis / (60 * 60 * 1000) > 0) {
            sb.append("0" + millis / (60 * 60 * 1000)).append(":")
        } else {
            sb.append("00").append(":")
        }

        //minute
        val l = millis % (60 * 60 * 1000)
        if (l / (60 * 1000) >= 10) {
            sb.append(l / (60 * 1000)).append(":")
        } else if (l / (60 * 1000) > 0) {
            sb.append("0" + l / (60 * 1000)).append(":")
        } else {
            sb.append("00").append(":")
        }

        //second
        val s = l % (60 * 1000)
        if (s / 1000 >= 10) {
            sb.append(s / 1000)
        } else if (s / 1000 > 0) {
            sb.append("0" + s / 1000)
        } else {
            sb.append("00")
        }
        return sb.toString()
    }

    fun getTimeOfDayMillis(currentTime: Long, hour: Int, minute: Int): Long {
        // The day stays the one millis falls on in GMT+8; only its hour and minute are replaced
        // and seconds and milliseconds cleared.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        calendar.timeInMillis = currentTime
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }


    fun getStarWeekday(time: Long): String {
        val c = Calendar.getInstance()
        c.setTime(Date(time))
        // Sunday-first DAY_OF_WEEK values 1 to 7 map to the long weekday names; 7 falls to the
        // else branch.
        return when (c[Calendar.DAY_OF_WEEK]) {
            1 -> "星期日"
            2 -> "星期一"
            3 -> "星期二"
            4 -> "星期三"
            5 -> "星期四"
            6 -> "星期五"
            else -> "星期六"
        }
    }

    fun getCurrentTime(format: String = "yyyy-MM-dd HH:mm:ss"): String {
        return SimpleDateFormat(
            format
        ).format(Date(System.currentTimeMillis()))
    }

     fun extractHourMinute(str: String): String? {
         return try {
             // Takes characters 11 to 15 of a "yyyy-MM-dd HH:mm:ss" string, so "2024-05-06
             // 08:30:00" gives "08:30"; a shorter string throws and yields "".
             str.substring(11, 16)
        } catch (e: Exception) {
          e.printStackTrace()
          return ""
         }
    }

    fun formatTime(str: Long, format: String="yyyy-MM-dd HH:mm:ss"): String {
        return SimpleDateFormat(format).format(Date(str))
    }

    @Throws(ParseException::class)
    fun absDaysBetween(day1: Long, day2: Long): Int {
        val format = SimpleDateFormat("yyyy-MM-dd")
        // Same midnight-cut day count as daysBetween, but without its sign.
        val smdate = format.parse(formatMillis(day1, "yyyy-MM-dd"))
        val bdate = format.parse(formatMillis(day2, "yyyy-MM-dd"))
        return abs(daysBetweenDates(smdate, bdate))
    }

    /**
     * Chinese-labelled duration: the hour part is left out when zero, minutes and seconds always
     * appear, so 65,000 ms gives "01" minutes and "05" seconds.
     */
    fun formatDurationChinese(millis: Long): String {
        val sb = StringBuilder()
        //hour
        if (millis / (60 * 60 * 1000) >= 10) {
            sb.append(millis / (60 * 60 * 1000)).append("小时 ")
        } else if (millis / (60 * 60 * 1000) > 0) {
            sb.append("0" + millis / (60 * 60 * 1000)).append("小时 ")
        } else {
            sb.append("").append("")
        }

        //minute
        val l = millis % (60 * 60 * 1000)
        if (l / (60 * 1000) >= 10) {
            sb.append(l / (60 * 1000)).append("分钟 ")
        } else if (l / (60 * 1000) > 0) {
            sb.append("0" + l / (60 * 1000)).append("分钟 ")
        } else {
            sb.append("00").append("分钟 ")
        }

        //second
        val s = l % (60 * 1000)
        if (s / 1000 >= 10) {
            sb.append(s / 1000).append("秒")
        } else if (s / 1000 > 0) {
            sb.append("0" + s / 1000).append("秒")
        } else {
            sb.append("00").append("秒")
        }
        return sb.toString()

    }

    fun isSameDay(
        millis1: Long, millis2: Long,
        timeZone: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")
    ): Boolean {
        // The cheap check first: instants a full day or more apart can never share a day, and only
        // closer ones go on to the epoch-day comparison.
        val delta = millis1 - millis2
        return delta < 86_400_000 && delta > -86_400_000 &&
                epochDays(millis1, timeZone) == epochDays(millis2, timeZone)
    }


    fun isToday(time: Long): Boolean {
        // android.text.format.Time in the default zone; year, month and day of month must all
        // match the current date.
        val t = Time()
        t.setToNow()

        val date = Time()
        date.set(time)

        return date.year == t.year && date.month == t.month && date.monthDay == t.monthDay;
    }

    fun getDaysAgoLabel(time: Long): String {
        // Counts whole 24-hour spans since time, not calendar days: 30 hours ago gives 1 and the
        // yesterday label, 50 hours gives 2 or more and the day-before label, and a future time
        // gives the today label.
        val diff = System.currentTimeMillis() - time
        val diffDay = diff / (1000 * 60 * 60 * 24)

        if (diffDay > 1)
            return "前天"
        if (diffDay > 0)
            return "昨天"

        return "今天"
    }

    fun isInstallDateInRange(
        installdate: Long, new_install_start: String, new_install_end: String
    ): Boolean {
        try {
            // new_install_start and new_install_end are "yyyyMMdd" strings; the range runs from
            // the start day's beginning to 23:59:59 of the end day.
            val format: DateFormat = SimpleDateFormat("yyyyMMdd")
            var start = Calendar.getInstance()
            start.time = format.parse(new_install_start)
            start[Calendar.HOUR_OF_DAY] = 0
            start[Calendar.MINUTE] = 0
            start[Calendar.MILLISECOND] = 0
            val millis = start.timeInMillis

            var end = Calendar.getInstance()
            end.time = format.parse(new_install_end)
            end[Calendar.HOUR_OF_DAY] = 23
            end[Calendar.MINUTE] = 59
            end[Calendar.SECOND] = 59
            val millisEnd = end.timeInMillis

            // Both comparisons are strict, so an installdate equal to either bound is outside.
            return if (installdate > millis && installdate < millisEnd) true else false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }


    fun isSameYear(
        millis1: Long,
        millis2: Long,
        timeZone: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")
    ): Boolean {
        // The year is compared in timeZone, so two instants near New Year can differ here but
        // agree in another zone.
        val c1 = Calendar.getInstance(timeZone).apply { timeInMillis = millis1 }
        val c2 = Calendar.getInstance(timeZone).apply { timeInMillis = millis2 }
        return c1[Calendar.YEAR] == c2[Calendar.YEAR]
    }

     fun getTodayTimeMillis(hour: Int, minute: Int): Long {
        // Today in GMT+8 at hour:minute with seconds and milliseconds cleared.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        calendar.timeInMillis = System.currentTimeMillis()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }

    fun getCurrentMonthName(): String {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is 0-based, so adding 1 picks the numeral for January (1) up to December
        // (12).
        return CHINESE_NUMERALS[calendar[Calendar.MONTH] + 1]
    }

    @Throws(ParseException::class)
    fun daysBetweenDates(smdate: Date, bdate: Date): Int {
        val format = SimpleDateFormat("yyyy-MM-dd")
        // Format and parse again to drop the clock time, so both dates sit at local midnight.
        val sdf = format.parse(format.format(smdate))
        val edf = format.parse(format.format(bdate))

        val cst = Calendar.getInstance()
        cst.setTime(sdf)
        val beginDate = cst.timeInMillis

        cst.setTime(edf)
        val endDate = cst.timeInMillis
        // Rounding rather than truncating keeps a 23-hour or 25-hour day counted as one;
        // 2024-03-01 to 2024-03-03 gives 172,800,000 / 86,400,000 = 2.
        val diff: Long = Math.round((endDate - beginDate) / (1000.0 * 60 * 60 * 24))

        val days: Int = java.lang.Integer.parseInt(diff.toString())
        return days
    }

    /**
     * 获取相对时间
     * 今天、昨天，其余返回周几
     */
    fun getRelativeDateLabel(timeStamp: Long): String {
        val calendar = Calendar.getInstance()
        val calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = timeStamp

        // Positive when timeStamp is before now: 0 gives the today label, 1 the yesterday label,
        // and anything else, future days included, the short weekday name.
        val resultDift = daysBetweenDates(calendar1.time, calendar.time)
        if (resultDift == 0)
            return "今天"
        if (resultDift == 1)
            return "昨天"

        return getWeekdayName(timeStamp)
    }

    fun parseToMillis(date: String?, format: String = ""): Long {
        try {
            // Returns 0 when date is null or does not match the pattern, since the exception is
            // caught.
            val date = SimpleDateFormat(format.orDefault("yyyy-MM-dd HH:mm:ss")).parse(date)
            return date.time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun getCurrentHour(): Int {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    }

    fun getWeekdayName(time: Long): String {
        val c = Calendar.getInstance()
        c.setTime(Date(time))
        // Sunday-first DAY_OF_WEEK values 1 to 7 map to the short weekday names; 7 falls to the
        // else branch.
        return when (c[Calendar.DAY_OF_WEEK]) {
            1 -> "周日"
            2 -> "周一"
            3 -> "周二"
            4 -> "周三"
            5 -> "周四"
            6 -> "周五"
            else -> "周六"
        }
    }


    /**
     * 判断传入的时间戳是否为今天（通过DAY_OF_YEAR判断）
     *
     * @param timeStamp 时间戳（毫秒）
     * @return boolean 是否为今天
     */
    fun isTodayByDayOfYear(timeStamp: Long): Boolean {
        // 获取当前时间
        val calendar = Calendar.getInstance()
        // 将时间戳转换为Calendar对象
        val calendar1 = Calendar.getInstance()
        // Year and day of year are both taken in the default zone, so the same day in another year
        // does not match.
        calendar1.timeInMillis = timeStamp
        // 比较一年中的天数
        return calendar[Calendar.YEAR] == calendar1[Calendar.YEAR] &&
                calendar[Calendar.DAY_OF_YEAR] - calendar1[Calendar.DAY_OF_YEAR] == 0
    }


    fun getCurrentDayOfMonth(): Int {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }

    /**
     * 将一个时间字符串从 from 格式转换为 to 格式
     *
     * @param date 原始时间字符串
     * @param from 原始时间格式，比如 "yyyy-MM-dd HH:mm:ss"
     * @param to 目标时间格式，比如 "MM-dd HH:mm"
     * @return 转换后的时间字符串
     */
    fun convertDateFormat(date: String, from: String, to: String): String {
        // Any parse or format failure gives "" rather than throwing.
        return try {
            // 将输入字符串解析为 Date 对象
            val inputSdf = SimpleDateFormat(from.orDefault("yyyy-MM-dd HH:mm:ss"))
            val parsedDate = inputSdf.parse(date)
            // 格式化为目标格式
            formatMillis(parsedDate.time, to)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /** Whether date is today's date. */
    fun isToday(date: calendar.date.model.CalendarDate?): Boolean =
        date != null && date.toLocalDate() == org.joda.time.LocalDate()
}
