/*
 * Looks up lunar calendar data for a date in a local database. findMonthIndex derives a month
 * number and queries month index rows by that number and the lunar year. findRecord sends years
 * outside 2010..2049 through an index built in memory from a year range, and other years through
 * an index row found by formatted date. Both paths end in findRecordByIndex, which queries records
 * by start and end year. Each method catches exceptions and returns null or an empty
 * CalendarRecord instead.
 */
package calendar.lunar.lookup

import android.text.TextUtils
import calendar.lunar.data.local.entity.CalendarIndexTable
import calendar.lunar.data.local.entity.CalendarRecord
import calendar.lunar.data.local.entity.MonthIndex
import com.privovan.tianqi.calendar.db.CalendarDatabase
import calendar.date.model.CalendarDate
import java.text.SimpleDateFormat

object LunarLookup {
    /**
     * 根据日期查找对应的月索引记录
     */
    suspend fun findMonthIndex(localDate: CalendarDate?): MonthIndex? {
        return try {
            val lunarYear = DateFormatter.getLunarYear(localDate)
            val tableNameOffset = DateFormatter.getYearMonthOffset(localDate)
            // Maps the offset onto a month number: offset 0 gives (0+10)%12+1 = 11, and offset 2
            // gives 1; non-negative offsets always land in 1..12.
            var monthNumber = (tableNameOffset + 10) % 12 + 1
            val monthIndexDao = CalendarDatabase.monthIndexDao()
            val monthIndexList = monthIndexDao.query(monthNumber.toString(), lunarYear)
            // Only the first matching row is used; a null or empty result yields null.
            if (monthIndexList?.any() == true) monthIndexList[0] else null
        } catch (e: Exception) {
            null
        }
    }


    /**
     * 根据指定日历日期查找对应的日历记录
     */
    suspend fun findRecord(localDate: CalendarDate?): CalendarRecord {
        return try {
            // A null date falls back to a default-constructed CalendarDate, here and again when
            // formatting below.
            val lunarYear = (localDate ?: CalendarDate()).year()
            // 年份不在 2010..2049 时，按年份区间的索引记录查询
            if (lunarYear !in 2010..2049) {
                val yearRangeArray = DateFormatter.getLunarYearRange(localDate)
                val table = CalendarIndexTable()
                // Element 0 of the range is used as the start year and element 1 as the end year.
                table.startYear = yearRangeArray[0].toString()
                table.endYear = yearRangeArray[1].toString()
                findRecordByIndex(table)
            } else {
                val dateString = SimpleDateFormat("yyyy-MM-dd").format((localDate ?: CalendarDate()).date())
                val dataRecordDao = CalendarDatabase.dateRecordDao()
                var calendarCacheList = dataRecordDao.query(dateString)
                if (calendarCacheList?.any() == true) {
                    // The first row for this date serves as the index whose year fields select the
                    // record.
                    findRecordByIndex(calendarCacheList[0])
                } else {
                    CalendarRecord()
                }
            }
        } catch (e: Exception) {
            CalendarRecord()
        }
    }

    /**
     * 根据日历索引记录查找对应的日历记录
     */
    suspend fun findRecordByIndex(calendarIndexTable: CalendarIndexTable): CalendarRecord {
        return try {
            // Null or empty years return an empty record before any query, so the non-null
            // assertions below only see non-empty values.
            if (TextUtils.isEmpty(calendarIndexTable.startYear) || TextUtils.isEmpty(calendarIndexTable.endYear)) {
                CalendarRecord()
            } else {
                val townDao = CalendarDatabase.townDao()
                val calendarCacheList = townDao.query(calendarIndexTable.startYear!!, calendarIndexTable.endYear!!)
                if (calendarCacheList?.any() == true) {
                    calendarCacheList[0]
                } else {
                    CalendarRecord()
                }
            }
        } catch (e: Exception) {
            CalendarRecord()
        }
    }
}
