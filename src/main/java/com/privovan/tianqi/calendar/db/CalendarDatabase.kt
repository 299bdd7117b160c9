/*
 * Keeps one process-wide Room database, built lazily by getInstance with double-checked locking on
 * a volatile field so only one instance is created. When Room first creates the file, the onCreate
 * callback reads the JSON asset and inserts its rows inside one transaction. The shortcut
 * functions monthIndexDao, dateRecordDao and townDao each go through getInstance.
 */
package com.privovan.tianqi.calendar.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.ui.support.AppContextHolder
import calendar.lunar.data.local.entity.CalendarIndexTable
import calendar.lunar.data.local.entity.CalendarRecord
import calendar.lunar.data.local.entity.MonthIndex
import org.json.JSONObject

/**
 * The almanac database: MONTH_INDEX, CALENDAR_INDEX and CALENDAR_RECORD, filled on creation from
 * the asset calendar_data.json (each table as its column names and rows of values).
 */
@Database(
    entities = [MonthIndex::class, CalendarIndexTable::class, CalendarRecord::class],
    version = 1,
    exportSchema = false
)
abstract class CalendarDatabase : RoomDatabase() {

    abstract fun monthIndexes(): MonthIndexDao

    abstract fun dateRecords(): DateRecordDao

    abstract fun records(): CalendarRecordDao

    companion object {
        private const val NAME = "calendar.db"
        private const val DATA_ASSET = "calendar_data.json"

        @Volatile
        private var instance: CalendarDatabase? = null

        /**
         * The default context comes from AppContextHolder. Only its application context is given
         * to Room, so an activity passed here is not held.
         */
        fun getInstance(context: Context = AppContextHolder.context): CalendarDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, CalendarDatabase::class.java, NAME)
                    .addCallback(object : Callback() {
                        // Room runs onCreate only when the database file is first created, not on
                        // later opens, so edits to the asset do not reach a database already
                        // created.
                        override fun onCreate(db: SupportSQLiteDatabase) = fill(context, db)
                    })
                    .build()
                    .also { instance = it }
            }

        fun monthIndexDao(): MonthIndexDao = getInstance().monthIndexes()

        fun dateRecordDao(): DateRecordDao = getInstance().dateRecords()

        /** The 宜/忌 records (named so by its callers). */
        fun townDao(): CalendarRecordDao = getInstance().records()

        /** Inserts every row of the data asset. */
        private fun fill(context: Context, db: SupportSQLiteDatabase) {
            // The whole asset is read into memory; a missing asset or malformed JSON throws out of
            // onCreate.
            val json = context.assets.open(DATA_ASSET).bufferedReader().use { it.readText() }
            val data = JSONObject(json)
            db.beginTransaction()
            try {
                for (table in listOf("MONTH_INDEX", "CALENDAR_INDEX", "CALENDAR_RECORD")) {
                    // A table absent from the JSON is skipped, but a present table without columns
                    // or rows makes getJSONArray throw.
                    val content = data.optJSONObject(table) ?: continue
                    val columns = content.getJSONArray("columns")
                    val rows = content.getJSONArray("rows")
                    for (i in 0 until rows.length()) {
                        val row = rows.getJSONArray(i)
                        val values = ContentValues()
                        // Every value is taken with getString, so JSON numbers are stored as text.
                        // Column c of a row is paired with the c-th name, and a row shorter than
                        // columns throws.
                        for (c in 0 until columns.length()) values.put(columns.getString(c), row.getString(c))
                        // CONFLICT_REPLACE makes a later row with the same primary key overwrite
                        // the earlier one instead of failing.
                        db.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                // Unless setTransactionSuccessful has run, endTransaction rolls back every insert,
                // so a failure leaves the tables empty rather than half filled.
                db.endTransaction()
            }
        }
    }
}
