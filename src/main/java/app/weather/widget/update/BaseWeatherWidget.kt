/*
 * Base AppWidgetProvider for weather widgets: subclasses supply the layout, type, name and data
 * binding, while the helpers here fill the common weather fields, wire click PendingIntents and
 * push RemoteViews to every instance of the type's provider class. A refresh click sends a
 * broadcast back into onReceive, which shows the refresh layout and calls WidgetUpdater.update.
 * Each onUpdate clears WidgetUpdater's loading flag and marks a widget as installed in CacheStore.
 * It also finishes an add request that WidgetLauncher flagged.
 */
package app.weather.widget.update

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.live.aurora.R
import com.privovan.tianqi.weather.activity.SplashActivity
import com.privovan.tianqi.weather.net.bean.WidgetBean
import com.privovan.tianqi.weather.notifycation.WidgetBroadcast

import app.date.util.DateUtils2
import app.speech.Logger2
import app.date.util.WeatherResources
import app.config.SecondaryConfig
import app.config.WebUrls
import app.ui.support.AppContextHolder
import app.storage.CacheStore.save as saveSetting
import app.ui.ext.isNetworkAvailable
import app.ui.util.ViewUtils
import app.storage.CacheStore

abstract class BaseWeatherWidget : AppWidgetProvider() {
    companion object {
        /**
         * Refresh-click broadcasts carry this action, and onReceive acts on them only when their
         * "from" extra equals getWidgetType().
         */
        const val ACTION_REFRESH_CLICK = "action_refresh_click"
        const val LOG_TAG = "WeatherWidgetLog"
    }

    abstract fun getLayoutId(): Int
    /**
     * This value is also the PendingIntent request code and the key for WidgetRouter's class
     * lookup.
     */
    abstract fun getWidgetType(): Int
    abstract fun getWidgetName(): String
    @Throws(IllegalAccessException::class, InstantiationException::class)
    abstract fun setDataToView(
        widgetBean: WidgetBean?,
        emptyCity: Boolean = false,
        useCache: Boolean = false,
    )

    abstract fun getResIdForCode(code: String): Int

    /**
     * The pushed views hold the layout defaults with the refresh container swapped for the refresh
     * layout; no weather fields are set here.
     */
    private fun showRefreshLayout() {
        val context = AppContextHolder.context
        val remoteViews = RemoteViews(context.packageName, getLayoutId())
        remoteViews.removeAllViews(R.id.rl_refresh)
        val refreshView = RemoteViews(context.packageName, R.layout.layout_widget_refresh)
        remoteViews.addView(R.id.rl_refresh, refreshView)
        updateWidgetView(remoteViews)
    }

    /**
     * With usecache, the publish label is replaced by an age label when fct is at least a day old.
     */
    fun setBaseWeatherInfo(
        remoteViews: RemoteViews,
        widgetBean: WidgetBean,
        usecache: Boolean = false,
    ) {
        remoteViews.setTextViewText(R.id.tv_location, widgetBean.regionname)
        remoteViews.setTextViewText(R.id.tv_weather, widgetBean.wt)
        remoteViews.setTextViewText(R.id.tv_temperature, "${widgetBean.tc}°")
        remoteViews.setTextViewText(R.id.tv_temperature_area, widgetBean.tcr)
        remoteViews.setImageViewResource(R.id.iv_weather_icon, WeatherResources.getIconRes(widgetBean.wtid))
        remoteViews.setTextViewText(
            R.id.tv_publish_time,
            "${DateUtils2.convertDateFormat(widgetBean.fct, "yyyy-MM-dd HH:mm:ss", "HH:mm")}发布"
        )
        if (usecache) {
            // abs makes a future fct age like a past one. Example: 30 hours gives 108,000,000 ms,
            // which is at least 86,400,000 and below 172,800,000, so the one-day label is used.
            // The Int products stay well below Int.MAX_VALUE.
            val diff = Math.abs(System.currentTimeMillis() - DateUtils2.parseToMillis(widgetBean.fct, "yyyy-MM-dd HH:mm:ss"))
            // The longer limit is tested first so that anything over 48 hours gets the expired
            // label; ages under 24 hours keep the HH:mm text.
            if (diff >= 48 * 3600 * 1000) {
                remoteViews.setTextViewText(R.id.tv_publish_time, "数据已过期")
            } else if (diff >= 24 * 3600 * 1000) {
                remoteViews.setTextViewText(R.id.tv_publish_time, "一天前发布")
            }
        }
    }

    fun updateWidgetView(remoteViews: RemoteViews) {
        ViewUtils.runOnUi {
            // Types without a registered class are skipped. Otherwise every instance of that
            // provider class gets these views (by their ids, as the widget host lists them).
            WidgetRouter.getWidgetClass(getWidgetType())?.let { widgetClass ->
                val context = AppContextHolder.context
                val manager = AppWidgetManager.getInstance(context)
                manager.updateAppWidget(manager.getAppWidgetIds(ComponentName(context, widgetClass)), remoteViews)
            }
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Logger2.logVerbose(BaseWeatherWidget.LOG_TAG, "onDeleted: ${getWidgetName()}")
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        Logger2.logVerbose(BaseWeatherWidget.LOG_TAG, "onDisabled: ${getWidgetName()}")
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        Logger2.logVerbose(BaseWeatherWidget.LOG_TAG, "onEnabled: ${getWidgetName()}")
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        Logger2.logVerbose(LOG_TAG, "${getWidgetName()} onReceive: ${intent?.action}")
        // A null intent gives a null action and never matches.
        if (BaseWeatherWidget.ACTION_REFRESH_CLICK == intent?.action) {
            // Only react to refresh clicks sent by this widget type
            val type = intent.getIntExtra("from", 0)
            if (type == getWidgetType()) {

                if (!AppContextHolder.context.isNetworkAvailable()) {
                    ViewUtils.showToast("天气数据获取失败")
                } else {
                    // The loading flag is set only when the network check passes; onUpdate clears
                    // it again.
                    WidgetUpdater.instance.isLoading = true
                }
                // The refresh layout and the refresh happen whether or not the network check passed.
                showRefreshLayout()
                WidgetUpdater.instance.update(AppContextHolder.context)
            }
        }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // WidgetLauncher's pending flag is used once: it is cleared before the code is saved, so
        // later onUpdate calls skip this block.
        val app = WidgetLauncher
        if (app.isRefreshPending) {
            app.isRefreshPending = false
            // The stored widgetCode is saved under fxwKey and then reset to empty.
            saveSetting(WebUrls.fxwKey, value = app.widgetCode)
            app.widgetCode = ""
            ViewUtils.showToast("添加成功，请在手机桌面查看")
            CacheStore.put(SecondaryConfig.instance.widgetRefreshKey, true)
        }
        WidgetUpdater.instance.isLoading = false
        CacheStore.put(SecondaryConfig.instance.widgetInstallKey, true)
        Logger2.logVerbose(BaseWeatherWidget.LOG_TAG, "onUpdate: ${getWidgetName()}")
    }

    /**
     * All three PendingIntents share getWidgetType() as their request code. They stay separate
     * because one targets an activity and the two broadcasts differ in component and action.
     * FLAG_UPDATE_CURRENT refreshes the extras of a matching earlier intent.
     */
    fun bindClickIntents(remoteViews: RemoteViews) {
        val context = AppContextHolder.context
        val weatherIntent = Intent(context, SplashActivity::class.java).apply {
            this.putExtra("from", "widget")
            this.putExtra("widgetType", getWidgetType())

        }
        remoteViews.setOnClickPendingIntent(
            R.id.root_view, PendingIntent.getActivity(
                context, getWidgetType(),
                weatherIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        // If no class is registered for this type, the runtime class is used, so the refresh
        // broadcast still comes back to this provider.
        val refreshIntent = Intent(context, WidgetRouter.getWidgetClass(getWidgetType()) ?: javaClass)
        refreshIntent.action = ACTION_REFRESH_CLICK
        refreshIntent.putExtra("from", getWidgetType())
        remoteViews.setOnClickPendingIntent(
            R.id.ll_refresh_view, PendingIntent.getBroadcast(
                context, getWidgetType(),
                refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )

        // The speak icon sends a "speak" broadcast to WidgetBroadcast with this widget's type.
        val receiverIntent = Intent(context, WidgetBroadcast::class.java)
        receiverIntent.action = "speak"
        receiverIntent.putExtra("widgetType", getWidgetType())
        receiverIntent.putExtra("from", "widget")
        remoteViews.setOnClickPendingIntent(
            R.id.iv_speak_icon, PendingIntent.getBroadcast(
                context, getWidgetType(),
                receiverIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }
}
