package app.ui.ext

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.speech.Logger2
import app.ui.util.ViewUtils

/*
 * The app's small extension helpers. Each one stands for one thing, under the names callers use;
 * the work is done by ViewUtils.
 */

// Visibility
fun View.setVisible(visible: Boolean) = ViewUtils.setVisible(this, visible)

@JvmName("setViewVisible")
fun setVisible(view: View?, visible: Boolean) = ViewUtils.setVisible(view, visible)

fun View.visibleOrGone(visible: Boolean) = ViewUtils.setVisible(this, visible)

fun setVisibleOrGone(view: View?, visible: Boolean) = ViewUtils.setVisible(view, visible)

// Threads
fun runOnMain(block: () -> Unit) = ViewUtils.runOnUi(block)

fun runOnMainThread(block: () -> Unit) = ViewUtils.runOnUi(block)

fun runOnUiThread(block: () -> Unit) = ViewUtils.runOnUi(block)

fun postToMain(block: () -> Unit) = ViewUtils.runOnUi(block)

fun postWhenReady(block: () -> Unit) = ViewUtils.runWhenReady(block)

fun runDelayed(delayMillis: Long, block: () -> Unit) = ViewUtils.runDelayed(delayMillis, block)

fun runSafely(block: () -> Unit) = ViewUtils.runSafely(block)

fun safeRun(block: () -> Unit) = ViewUtils.runSafely(block)

fun tryRun(block: () -> Unit) = ViewUtils.runSafely(block)

// Messages
fun showToast(msg: String?) = ViewUtils.showToast(msg)

fun String?.toast() = ViewUtils.showToast(this)

fun printLog(msg: String) = Logger2.debug("Weather", msg)

// Values
fun String?.orDefault(def: String): String = ViewUtils.orDefault(this, def)

@JvmName("orDefaultOf")
fun orDefault(value: String?, def: String): String = ViewUtils.orDefault(value, def)

fun String?.valueOrDefault(def: String): String = ViewUtils.orDefault(this, def)

fun <T> List<T>?.orDefault(): List<T> = ViewUtils.orEmptyList(this)

fun <T> List<T>?.orEmptyList(): List<T> = ViewUtils.orEmptyList(this)

fun <T> List<T>?.safeList(): List<T> = ViewUtils.orEmptyList(this)

fun <T> List<T>?.toSafeList(): List<T> = ViewUtils.orEmptyList(this)

fun <T> List<T>?.nonNullList(): List<T> = ViewUtils.orEmptyList(this)

fun <T> listOrEmpty(list: List<T>?): List<T> = ViewUtils.orEmptyList(list)

fun <T> nonNullItems(list: List<T>?): List<T> = ViewUtils.orEmptyList(list)

/** This value, or a new instance of its class when it is null. */
inline fun <reified T : Any> T?.nN(): T = this ?: T::class.java.newInstance()

/** The item at index, or a new instance of the item class when there is none. */
inline fun <reified T : Any> List<T>?.safeGet(index: Int): T =
    this?.getOrNull(index) ?: T::class.java.newInstance()

inline fun <reified T : Any> List<T>?.ifNotEmptyDefaultInAround(index: Int): T = safeGet(index)

fun String?.parseIntOr(def: Int): Int = ViewUtils.parseInt(this, def)

fun String?.toIntOrDefault(def: Int): Int = ViewUtils.parseInt(this, def)

fun String?.safeToInt(def: Int): Int = ViewUtils.parseInt(this, def)

fun String?.toSafeInt(): Int = ViewUtils.parseInt(this, 0)

fun String?.parseLongOr(def: Long): Long = ViewUtils.parseLong(this, def)

fun String?.longOrDefault(def: Long = 0L): Long = ViewUtils.parseLong(this, def)

fun timeOrDefault(value: String?, def: Long): Long = ViewUtils.parseLong(value, def)

fun String?.toDoubleOrDefault(def: Double = 0.0): Double = this?.trim()?.toDoubleOrNull() ?: def

// Device
fun Context.isNetworkAvailable(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun isValid(value: String?): Boolean = !value.isNullOrEmpty()

/** A coordinate such as "39.9", or 0.0 when there is none. */
fun orDefault(value: String?): Double = value.toDoubleOrDefault()

/** The entries of a list as shown: trimmed, blank ones left out. */
fun List<String?>.toDisplayList(): List<String> = mapNotNull { it?.trim()?.takeIf { t -> t.isNotEmpty() } }

// Views that report their showing under a key

/** Binds this view to the report key, then runs block on it. */
fun <V : View> V.bindWithKey(key: String, block: V.() -> Unit) {
    setTag(com.privovan.tianqi.R.id.tag_report_key, key)
    block()
}

/** Reports the view's key (bindWithKey) as shown, once, when the view is first attached. */
fun View.ensureStarted() {
    val key = getTag(com.privovan.tianqi.R.id.tag_report_key) as? String ?: return
    if (getTag(com.privovan.tianqi.R.id.tag_report_started) == true) return
    setTag(com.privovan.tianqi.R.id.tag_report_started, true)
    val report = { app.util.reportShow(key) }
    if (isAttachedToWindow) report() else addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            report()
        }

        override fun onViewDetachedFromWindow(v: View) {}
    })
}

// Places
fun String?.toSearchKey(): String = ViewUtils.searchKey(this)

/** The list a tab row shows: this list, or an empty one when there is none. */
fun <T> List<T>?.toTabList(): List<T> = ViewUtils.orEmptyList(this)

/** Sets onClick, ignoring further taps on this view until interval ms have passed. */
fun View.singleClick(interval: Long = 1000L, onClick: (View) -> Unit) {
    setOnClickListener { view ->
        view.isClickable = false
        onClick(view)
        view.postDelayed({ view.isClickable = true }, interval)
    }
}

/** An AQI the server filled in: a whole number, 0 or more. */
fun isValidAqi(aqi: String?): Boolean = (aqi?.trim()?.toIntOrNull() ?: -1) >= 0

/** value with digits decimals, e.g. roundToString(39.9042, 2) is "39.90". */
fun roundToString(value: Double, digits: Int): String =
    java.math.BigDecimal.valueOf(value).setScale(digits, java.math.RoundingMode.HALF_UP).toPlainString()

/** A new list with the same items (empty for none), so callers can change it freely. */
fun <T> copyConfigs(list: List<T>?): MutableList<T> = list?.toMutableList() ?: mutableListOf()
