/*
 * Stores app values in one private SharedPreferences file. Every put variant funnels into put,
 * which picks a typed setter by the value's runtime type or else stores Gson JSON. Getters read
 * prefs.all and fall back to a default or null when the stored type differs.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.ui.support.AppContextHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's key-value store: one SharedPreferences file. Booleans, numbers and strings are kept
 * as themselves; any other value is kept as its Gson JSON. The unlock code knows it as
 * PrefsHelper; Java reaches it as CacheStore.INSTANCE or CacheStore.CacheStore.
 */
object CacheStore {

    @JvmField
    val CacheStore: CacheStore = this

    private const val NAME = "cache_store"
    private val gson = Gson()

    /**
     * Looked up on each access, so AppContextHolder.context must be set before the first read or
     * write.
     */
    private val prefs: SharedPreferences
        get() = AppContextHolder.context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            // A null value deletes the key, so a later get returns null and getString returns def.
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            is String -> editor.putString(key, value)
            else -> editor.putString(key, gson.toJson(value))
        }
        // apply updates memory at once and writes the file later, so an immediate read sees the
        // value.
        editor.apply()
    }

    fun save(key: String, value: Any?) = put(key, value)

    fun putCached(key: String, value: Any?) = put(key, value)

    fun putBoolean(key: String, value: Boolean) = put(key, value)

    fun putInt(key: String, value: Int) = put(key, value)

    fun putLong(key: String, value: Long) = put(key, value)

    fun putFloat(key: String, value: Float) = put(key, value)

    fun putString(key: String, value: String?) = put(key, value)

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    /** The bean stored under key, or null when nothing (or something unreadable) is stored. */
    fun <T> get(key: String, clazz: Class<T>): T? {
        // A non-String entry, such as one stored by putInt, gives null here rather than a cast
        // error.
        val json = prefs.all[key] as? String ?: return null
        return try {
            gson.fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    fun <T> getBean(key: String, clazz: Class<T>): T? = get(key, clazz)

    fun <T> load(key: String, clazz: Class<T>): T? = get(key, clazz)

    fun <T> getCached(key: String, clazz: Class<T>): T? = get(key, clazz)

    /** The list stored under key, or an empty list. */
    fun <T> getList(key: String, clazz: Class<T>): List<T> {
        val json = prefs.all[key] as? String ?: return emptyList()
        return try {
            // The parameterized type makes Gson build items of clazz; without it, items would come
            // back as generic maps.
            gson.fromJson<List<T>>(json, TypeToken.getParameterized(List::class.java, clazz).type)
                ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Also accepts a stored "true" or "false" string; the check is case-sensitive, so "TRUE"
     * yields def.
     */
    @JvmOverloads
    fun getBoolean(key: String, def: Boolean = false): Boolean = when (val v = prefs.all[key]) {
        is Boolean -> v
        is String -> v.toBooleanStrictOrNull() ?: def
        else -> def
    }

    /**
     * Goes through number, so a stored "12.7" string reads as 12 after truncation.
     */
    @JvmOverloads
    fun getInt(key: String, def: Int = 0): Int = number(key)?.toInt() ?: def

    @JvmOverloads
    fun getLong(key: String, def: Long = 0L): Long = number(key)?.toLong() ?: def

    fun getLongValue(key: String): Long = getLong(key, 0L)

    @JvmOverloads
    fun getFloat(key: String, def: Float = 0f): Float = number(key)?.toFloat() ?: def

    /**
     * Any stored type becomes text, e.g. Int 5 gives "5"; def applies only to an absent key.
     */
    @JvmOverloads
    fun getString(key: String, def: String = ""): String = when (val v = prefs.all[key]) {
        null -> def
        else -> v.toString()
    }

    private fun number(key: String): Number? = when (val v = prefs.all[key]) {
        is Number -> v
        is String -> v.toDoubleOrNull()
        else -> null
    }
}
