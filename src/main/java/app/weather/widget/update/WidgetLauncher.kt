package app.weather.widget.update

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import app.ui.support.AppContextHolder
import app.ui.util.ViewUtils

/**
 * Puts a widget on the home screen: asks the launcher to pin it (Android 8 and later, when the
 * launcher can). A pin request leaves isRefreshPending and widgetCode set; the widget's first
 * update then confirms the add and saves where it came from.
 */
object WidgetLauncher {

    /** A pin was requested and the widget's first update has not come yet. */
    var isRefreshPending = false

    /** Where the pending pin was asked from. */
    var widgetCode = ""

    /** Whether the launcher can pin widgets on request. */
    fun isSupported(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            AppWidgetManager.getInstance(AppContextHolder.context).isRequestPinAppWidgetSupported

    /** Whether a widget guide may show on this activity: it is still open and no widget of the app is placed yet. */
    fun canShowOn(activity: Activity): Boolean {
        if (activity.isFinishing || activity.isDestroyed) return false
        val manager = AppWidgetManager.getInstance(activity)
        return WidgetRouter.types.none { type ->
            WidgetRouter.getWidgetClass(type)?.let { manager.getAppWidgetIds(ComponentName(activity, it)).isNotEmpty() } == true
        }
    }

    /**
     * Asks the launcher to pin the widget of widgetClass, from naming the page or entry that asked.
     * Returns false when the launcher can't pin (the user is told to add it by hand).
     */
    fun launch(context: Context, widgetClass: Class<*>, from: String): Boolean {
        if (!isSupported()) {
            ViewUtils.showToast("当前桌面不支持一键添加，请长按桌面空白处添加小组件")
            return false
        }
        isRefreshPending = true
        widgetCode = from
        val requested = AppWidgetManager.getInstance(context)
            .requestPinAppWidget(ComponentName(context, widgetClass), null, null)
        if (!requested) isRefreshPending = false
        return requested
    }
}
