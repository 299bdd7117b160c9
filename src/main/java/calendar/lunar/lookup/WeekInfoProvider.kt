package calendar.lunar.lookup

import org.joda.time.LocalDate

/**
 * The festival line of the month calendar's header for a day.
 */
class WeekInfoProvider private constructor() {

    /** The day's festivals, lunar ones first, joined by a space; empty on an ordinary day. */
    fun getWeekInfo(date: LocalDate?): String = DateFormatter.festivals(date).joinToString(" ")

    companion object {
        private val instance = WeekInfoProvider()

        @JvmStatic
        fun getInstance(): WeekInfoProvider = instance
    }
}
