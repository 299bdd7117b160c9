package calendar.lunar.data.local.entity

import androidx.room.Entity

/**
 * A day's 宜 (yi) and 忌 (ji), space-separated, keyed as CalendarIndexTable gives it. An empty
 * record (both null) stands for "not found".
 */
@Entity(tableName = "CALENDAR_RECORD", primaryKeys = ["startYear", "endYear"])
class CalendarRecord {
    var startYear: String = ""
    var endYear: String = ""
    var yi: String? = null
    var ji: String? = null
}
