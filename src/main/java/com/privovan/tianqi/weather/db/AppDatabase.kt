package com.privovan.tianqi.weather.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.city.data.City
import app.city.data.CityDao
import app.city.data.CityDaoImpl
import app.city.data.Town
import app.city.data.TownDao
import app.main.base.feature.city.data.TownDaoImpl
import app.ui.support.AppContextHolder
import org.json.JSONObject

/**
 * The city database: the CITY_NEW and TOWN tables, filled on creation from the asset
 * city_data.json.
 */
@Database(entities = [City::class, Town::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        private const val NAME = "city.db"
        private const val DATA_ASSET = "city_data.json"

        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context = AppContextHolder.context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, NAME)
                    .addCallback(object : Callback() {
                        override fun onCreate(db: SupportSQLiteDatabase) = fill(context, db)
                    })
                    .build()
                    .also { instance = it }
            }

        fun cityDao(): CityDao = CityDaoImpl(getInstance())

        fun dao(): CityDao = cityDao()

        fun townDao(): TownDao = TownDaoImpl(getInstance())

        /** Inserts every row of the data asset, column by column. */
        private fun fill(context: Context, db: SupportSQLiteDatabase) {
            val json = context.assets.open(DATA_ASSET).bufferedReader().use { it.readText() }
            val data = JSONObject(json)
            db.beginTransaction()
            try {
                for (table in listOf("CITY_NEW", "TOWN")) {
                    val rows = data.optJSONArray(table) ?: continue
                    for (i in 0 until rows.length()) {
                        val row = rows.getJSONObject(i)
                        val values = ContentValues()
                        row.keys().forEach { column -> values.put(column, row.getString(column)) }
                        db.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values)
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }
}
