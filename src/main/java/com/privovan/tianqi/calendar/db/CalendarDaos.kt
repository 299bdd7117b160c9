/*
 * Room query interfaces for the three almanac tables. Each is a suspend lookup matching the given
 * keys exactly, so it must be called from a coroutine.
 */
package com.privovan.tianqi.calendar.db

import androidx.room.Dao
import androidx.room.Query
import calendar.lunar.data.local.entity.CalendarIndexTable
import calendar.lunar.data.local.entity.CalendarRecord
import calendar.lunar.data.local.entity.MonthIndex

@Dao
interface MonthIndexDao {
    @Query("SELECT * FROM MONTH_INDEX WHERE month = :month AND lunarYear = :lunarYear")
    suspend fun query(month: String, lunarYear: String): List<MonthIndex>?
}

@Dao
interface DateRecordDao {
    @Query("SELECT * FROM CALENDAR_INDEX WHERE date = :date")
    suspend fun query(date: String): List<CalendarIndexTable>?
}

@Dao
interface CalendarRecordDao {
    /**
     * A record matches only when both startYear and endYear equal the arguments, compared as
     * strings.
     */
    @Query("SELECT * FROM CALENDAR_RECORD WHERE startYear = :startYear AND endYear = :endYear")
    suspend fun query(startYear: String, endYear: String): List<CalendarRecord>?
}
