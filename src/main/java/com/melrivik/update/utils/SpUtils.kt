/*
 * Wraps one private SharedPreferences file, which init opens and keeps in prefs. While prefs is
 * null, each getter returns its def and each putter does nothing. Writes go through apply, so they
 * return before the value reaches disk.
 */
package com.melrivik.update.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The update library's own store: one SharedPreferences file, opened by init at start. Reads
 * before init give the defaults; writes before init are dropped.
 */
object SpUtils {

    private const val NAME = "update_sp"

    /**
     * Null until init runs; calling init again reopens the same named file.
     */
    private var prefs: SharedPreferences? = null

    @JvmStatic
    fun init(app: Application) {
        prefs = app.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getInt(key: String, def: Int): Int = prefs?.getInt(key, def) ?: def

    @JvmStatic
    fun putInt(key: String, value: Int) {
        prefs?.edit()?.putInt(key, value)?.apply()
    }

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean = prefs?.getBoolean(key, def) ?: def

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }

    @JvmStatic
    fun getString(key: String, def: String): String = prefs?.getString(key, def) ?: def

    @JvmStatic
    fun putString(key: String, value: String?) {
        // A null value removes the key, as SharedPreferences.Editor.putString does with null.
        prefs?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun getLong(key: String, def: Long): Long = prefs?.getLong(key, def) ?: def

    @JvmStatic
    fun putLong(key: String, value: Long) {
        prefs?.edit()?.putLong(key, value)?.apply()
    }
}
