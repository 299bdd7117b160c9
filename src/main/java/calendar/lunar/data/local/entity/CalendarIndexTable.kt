package calendar.lunar.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Which CalendarRecord a date (yyyy-MM-dd) reads its 宜/忌 from: startYear is the solar-term month
 * (寅月 = 1 .. 丑月 = 12) and endYear the day's place in the sixty-day cycle (甲子 = 1 .. 癸亥 = 60).
 */
@Entity(tableName = "CALENDAR_INDEX")
class CalendarIndexTable {
    @PrimaryKey
    var date: String = ""
    var startYear: String? = null
    var endYear: String? = null
}
