package app.date.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date helpers of the forty-day calendar; dates are "yyyy-MM-dd" strings.
 */
object ForthCalendarUtils {

    private const val PATTERN = "yyyy-MM-dd"

    private fun calendarOf(date: String): Calendar? {
        return try {
            val parsed = SimpleDateFormat(PATTERN, Locale.CHINA).apply { isLenient = false }.parse(date)
                ?: return null
            Calendar.getInstance().apply { time = parsed }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The weekday of date as "周日".."周六"; "" when date does not parse.
     */
    fun weatherFType(date: String): String {
        val calendar = calendarOf(date) ?: return ""
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "周日"
            Calendar.MONDAY -> "周一"
            Calendar.TUESDAY -> "周二"
            Calendar.WEDNESDAY -> "周三"
            Calendar.THURSDAY -> "周四"
            Calendar.FRIDAY -> "周五"
            else -> "周六"
        }
    }

    /**
     * The date offset days from date (negative for earlier days), as "yyyy-MM-dd"; "" when date
     * does not parse.
     */
    fun getLastDaysDate(offset: Int, date: String): String {
        val calendar = calendarOf(date) ?: return ""
        calendar.add(Calendar.DAY_OF_MONTH, offset)
        return SimpleDateFormat(PATTERN, Locale.CHINA).format(calendar.time)
    }
}
