package app.weather.widget.update

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import app.date.util.WeatherResources
import app.ui.support.AppContextHolder
import com.live.aurora.R
import com.privovan.tianqi.weather.net.bean.WidgetBean

/**
 * The app's home-screen weather widgets. Each size draws the stored weather card into its own
 * layout, or a hint to open the app when no city is set yet. Every update the system sends
 * (a widget placed, the update period) shows what is stored and then fetches the card again.
 */
abstract class CityWeatherWidget : BaseWeatherWidget() {

    override fun setDataToView(widgetBean: WidgetBean?, emptyCity: Boolean, useCache: Boolean) {
        val context = AppContextHolder.context
        val remoteViews = RemoteViews(context.packageName, getLayoutId())
        // A refresh overlay added earlier stays in the host's view until taken off.
        remoteViews.removeAllViews(R.id.rl_refresh)
        if (emptyCity) {
            remoteViews.setTextViewText(R.id.tv_location, context.getString(R.string.widget_no_city))
        } else if (widgetBean != null) {
            setBaseWeatherInfo(remoteViews, widgetBean, useCache)
        }
        bindClickIntents(remoteViews)
        updateWidgetView(remoteViews)
    }

    override fun getResIdForCode(code: String): Int = WeatherResources.getIconRes(code)

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        WidgetUpdater.instance.showStored(this)
        WidgetUpdater.instance.update(AppContextHolder.context)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        WidgetUpdater.instance.watchScreen(AppContextHolder.context)
    }
}

class WeatherWidget4x1 : CityWeatherWidget() {
    override fun getLayoutId(): Int = R.layout.layout_widget_4x1
    override fun getWidgetType(): Int = 2
    override fun getWidgetName(): String = "4x1"
}

class WeatherWidget4x2 : CityWeatherWidget() {
    override fun getLayoutId(): Int = R.layout.layout_widget_4x2
    override fun getWidgetType(): Int = 3
    override fun getWidgetName(): String = "4x2"
}

class WeatherWidget4x3 : CityWeatherWidget() {
    override fun getLayoutId(): Int = R.layout.layout_widget_4x3
    override fun getWidgetType(): Int = 4
    override fun getWidgetName(): String = "4x3"
}
