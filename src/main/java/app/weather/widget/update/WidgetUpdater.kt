package app.weather.widget.update

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.config.SecondaryConfig
import app.date.util.WeatherResources
import app.main.base.feature.screen.ScreenStateMonitor
import app.main.base.feature.screen.ScreenStateReceiver
import app.storage.CacheStore
import app.ui.callback.impl.EmptyResultCallback
import app.ui.support.AppContextHolder
import app.util.getAppViewModel
import app.util.networkConfig
import app.weather.widget.WeatherWidget
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.net.bean.WidgetBean
import org.json.JSONObject

/**
 * Keeps the home-screen widgets and the weather notification current. The weather of the home
 * city (the first saved city, the located one when there is one) comes from the server's city
 * card (cityCardWeather) and is stored where the notification keeps its data, so both show the
 * same weather; a widget draws what is stored until the next card arrives.
 */
class WidgetUpdater private constructor() {

    companion object {
        @JvmField
        val instance = WidgetUpdater()

        @JvmStatic
        fun getInstance(): WidgetUpdater = instance
    }

    /** A refresh is under way (set when it starts or a widget's refresh button is tapped). */
    var isLoading = false

    private var watched: Context? = null

    fun getUpdater(): WidgetUpdater = this

    /** Fetches the card again; without force, not while a refresh is under way. */
    fun refresh(force: Boolean) {
        if (!force && isLoading) return
        update(AppContextHolder.context)
    }

    /**
     * Fetches the home city's card, stores it and redraws every placed widget; the weather
     * notification shows it too unless its switch (the resident switch) is off. Call it after the
     * home page's weather loads. With no city saved the widgets ask the user to open the app;
     * when the fetch fails they keep the stored weather, labelled by its age.
     */
    fun update(context: Context) {
        val city = homeCity()
        if (city == null) {
            drawAll(context, null, emptyCity = true, useCache = true)
            return
        }
        isLoading = true
        val location = city.location
        getAppViewModel().callApi({
            networkConfig.getCityCardWeather(
                regioncode = city.regioncode,
                lng = location?.lng ?: city.longitude,
                lat = location?.lat ?: city.latitude,
                provinceCn = location?.province.orEmpty(),
                cityCn = location?.city.orEmpty(),
                countryCn = city.regionname,
                originType = "1",
            )
        }, object : EmptyResultCallback<JsonObject>() {
            override fun onSuccess(result: JsonObject?) {
                val card = cardOf(result) ?: return onError(-1, "")
                isLoading = false
                CacheStore.putString(WeatherWidget.prefsName, card.toString())
                drawAll(context, stored(), emptyCity = false, useCache = false)
                if (isResidentEnabled()) {
                    WeatherWidget.updateWidget(JSONObject(card.toString()))
                }
            }

            override fun onError(code: Int, msg: String) {
                isLoading = false
                drawAll(context, stored(), emptyCity = false, useCache = true)
            }
        })
    }

    /** Draws the stored weather into one widget. */
    fun showStored(widget: BaseWeatherWidget) {
        widget.setDataToView(stored(), emptyCity = homeCity() == null, useCache = true)
    }

    /**
     * The weather notification's switch: stores it, then shows the stored weather in the
     * notification or takes the notification away.
     */
    fun setResidentEnabled(enabled: Boolean) {
        CacheStore.put(SecondaryConfig.instance.residentSwitchKey(), enabled)
        WeatherWidget.updateWidget(null)
    }

    /**
     * While a widget is placed, refreshes the widgets when the screen turns on or is unlocked
     * (ScreenStateReceiver, at most every ten minutes), watching for unlocks itself as well
     * (ScreenStateMonitor). Runs once per process: at start and when the first widget is placed.
     */
    fun watchScreen(context: Context) {
        val app = context.applicationContext
        if (watched === app || !hasWidgets(app)) return
        watched = app
        val receiver = ScreenStateReceiver()
        register(app, receiver, IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
            addAction(Intent.ACTION_TIME_TICK)
            addAction(ScreenStateReceiver.ACTION_USER_PRESENT)
        })
        register(app, receiver, IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_CHANGED)
            addDataScheme("package")
        })
        ScreenStateMonitor.getInstance().stopPolling()
        ScreenStateMonitor.getInstance().start()
    }

    private fun register(context: Context, receiver: ScreenStateReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    private fun hasWidgets(context: Context): Boolean {
        val manager = AppWidgetManager.getInstance(context)
        return WidgetRouter.types.any { type ->
            WidgetRouter.getWidgetClass(type)?.let { manager.getAppWidgetIds(ComponentName(context, it)).isNotEmpty() } == true
        }
    }

    private fun drawAll(context: Context, bean: WidgetBean?, emptyCity: Boolean, useCache: Boolean) {
        val manager = AppWidgetManager.getInstance(context)
        for (type in WidgetRouter.types) {
            val widgetClass = WidgetRouter.getWidgetClass(type) ?: continue
            if (manager.getAppWidgetIds(ComponentName(context, widgetClass)).isEmpty()) continue
            widgetClass.newInstance().setDataToView(bean, emptyCity, useCache)
        }
    }

    private fun homeCity(): WeatherBean? = WeatherResources.loadWeathers().firstOrNull { it.regioncode.isNotEmpty() }

    private fun stored(): WidgetBean? {
        val json = CacheStore.getString(WeatherWidget.prefsName, "")
        if (json.isEmpty()) return null
        return runCatching { Gson().fromJson(json, WidgetBean::class.java) }.getOrNull()
    }

    /** The card inside the server's answer ({ret, data: {code, data}}), or null when it refused. */
    private fun cardOf(answer: JsonObject?): JsonObject? {
        if (answer?.get("ret")?.asInt != 200) return null
        val data = answer.getAsJsonObject("data") ?: return null
        if (data.get("code")?.asInt != 0) return null
        return data.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
    }

    private fun isResidentEnabled(): Boolean =
        CacheStore.getBoolean(SecondaryConfig.instance.residentSwitchKey(), true)
}
