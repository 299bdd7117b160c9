package app.ui.util

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.ui.support.AppContextHolder
import java.util.concurrent.Executors

/**
 * The app's small view, thread and value helpers, one home for all of them. The extension forms
 * in app.ui.ext hand on to these.
 */
object ViewUtils {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val background by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setViewVisible(view: View?, visible: Boolean) = setVisible(view, visible)

    @JvmStatic
    fun setViewsVisible(visible: Boolean, vararg views: View?) {
        views.forEach { setVisible(it, visible) }
    }

    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }

    @JvmStatic
    fun showToast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        runOnUi { Toast.makeText(AppContextHolder.context, msg, Toast.LENGTH_SHORT).show() }
    }

    /** Runs block, swallowing (and printing) whatever it throws. */
    @JvmStatic
    fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun safeRun(block: () -> Unit) = runSafely(block)

    /** Runs block on the main thread: right away when already there, else posted. */
    @JvmStatic
    fun runOnUi(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    @JvmStatic
    fun runOnMain(block: () -> Unit) = runOnUi(block)

    @JvmStatic
    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    @JvmStatic
    fun postDelayed(delayMillis: Long, block: () -> Unit) = runDelayed(delayMillis, block)

    @JvmStatic
    fun runDelayed(delayMillis: Long, block: () -> Unit) {
        mainHandler.postDelayed(block, delayMillis)
    }

    /** Runs block on the main thread once the current work (layout included) is done. */
    @JvmStatic
    fun runWhenReady(block: () -> Unit) {
        mainHandler.post { runSafely(block) }
    }

    @JvmStatic
    fun runAfterLayout(block: () -> Unit) = runWhenReady(block)

    @JvmStatic
    fun onReady(block: () -> Unit) = runWhenReady(block)

    /** Runs block off the main thread. */
    @JvmStatic
    fun execute(block: () -> Unit) {
        background.execute { runSafely(block) }
    }

    @JvmStatic
    fun orDefault(value: String?, def: String): String = if (value.isNullOrEmpty()) def else value

    @JvmStatic
    fun <T> safeList(list: List<T>?): List<T> = list ?: emptyList()

    @JvmStatic
    fun <T> orEmptyList(list: List<T>?): List<T> = list ?: emptyList()

    @JvmStatic
    fun <T> orEmpty(list: List<T>?): List<T> = list ?: emptyList()

    @JvmStatic
    fun <T> copyList(list: List<T>?): List<T> = list?.toList() ?: emptyList()

    @JvmStatic
    fun parseInt(value: String?, def: Int): Int = value?.trim()?.toIntOrNull() ?: def

    @JvmStatic
    fun parseIntOrDefault(value: String?, def: Int): Int = parseInt(value, def)

    @JvmStatic
    fun intOrDefault(value: String?, def: Int): Int = parseInt(value, def)

    @JvmStatic
    fun toIntValue(value: String?): Int = parseInt(value, 0)

    @JvmStatic
    fun getFlag(value: String?, def: Int): Int = parseInt(value, def)

    @JvmStatic
    fun parseLong(value: String?, def: Long): Long = value?.trim()?.toLongOrNull() ?: def

    @JvmStatic
    fun toLongOrDefault(value: String?, def: Long): Long = parseLong(value, def)

    /** A temperature such as "25", "25°" or "-3℃" as a whole number; def when there is none. */
    @JvmStatic
    fun parseTemperature(value: String?, def: Int): Int {
        val number = Regex("-?\\d+(\\.\\d+)?").find(value.orEmpty())?.value ?: return def
        return number.toDoubleOrNull()?.toInt() ?: def
    }

    /** Tints an image view with a colour such as "#000000"; a colour that does not parse is ignored. */
    @JvmStatic
    fun setImageColor(view: android.widget.ImageView?, color: String) {
        runSafely { view?.setColorFilter(android.graphics.Color.parseColor(color)) }
    }

    /**
     * The short form of a place name, as the city data keeps it beside the full one (NAME_CN
     * beside NAME_SEARCH_CN): the administrative suffix is dropped, so "广州市" gives "广州",
     * "新疆维吾尔自治区" gives "新疆" and "延边朝鲜族自治州" gives "延边". A name without such a
     * suffix is returned as it is.
     */
    @JvmStatic
    fun searchKey(name: String?): String {
        val full = name.orEmpty().trim()
        return placeSuffix.find(full)?.groupValues?.get(1) ?: full
    }

    private val placeSuffix = Regex(
        "^(.{2,}?)(?:(?:(?:维吾尔|蒙古|哈萨克|柯尔克孜|壮|回|藏|羌|黎|苗|彝|白|傣|侗|土家|布依|朝鲜|哈尼|景颇|傈僳)族?)*" +
            "自治[区州县]|特别行政区|[地林新]?区|[省市县])$"
    )

    /** Tints the air marker's background with its level colour (as setImageColor). */
    @JvmStatic
    fun bindAirLevelText(view: android.widget.ImageView?, colorHex: String) = setImageColor(view, colorHex)
}
