package app.config

import android.Manifest

/**
 * The app's store keys, one place for all of them. SecondaryConfig is the one shared instance;
 * callers reach it as SecondaryConfig.x(), SecondaryConfig.instance.x or
 * SecondaryConfig.getInstance().x().
 */
open class BaseConfig {

    val instance: SecondaryConfig
        @JvmName("instanceValue") get() = SecondaryConfig

    fun getInstance(): SecondaryConfig = SecondaryConfig

    // Keys read and written through app.util
    fun weatherSwitchKey() = "key_weather_switch"
    fun serverTimeKey() = "key_server_time"
    fun rebootTimesKey() = "key_reboot_times"
    fun installTimeKey() = "key_install_time"
    fun moduleSlotKey() = "key_module_slot"
    fun cachedTimeKey() = "key_cached_time"
    fun serverPollingKey() = "key_server_polling"

    // Start-up, pop-up and privacy keys
    fun getRebootBeanKey() = rebootTimesKey()
    fun getLastShowTimeKey() = "key_last_pop_show_time"
    fun getPopBeanKey() = "key_pop_bean"
    fun getPendingRefreshKey() = "key_pending_refresh"
    fun getAgreeKey() = "key_agree_protocol"
    fun getChildAgreeKey() = "key_agree_child_protocol"

    // Location, notification and speech keys
    fun cacheKey() = "key_location_cache"
    fun residentSwitchKey() = "key_resident_switch"
    fun ttsTokenKey() = "key_tts_token"
    fun getNotificationTipsKey() = "key_notification_tips"

    // Splash ad show count and time
    fun getCountKey() = "key_splash_ad_count"
    fun getTimeKey() = "key_splash_ad_time"

    val lastPopupKey = "key_last_popup"
    val remindTimeKey = "key_update_remind_time"
    val configServeUrlKey = "key_config_serve_url"
    val customWidgetSwitch = "key_custom_widget_switch"
    val widgetGuideDate = "key_widget_guide_date"
    val widgetGuideCount = "key_widget_guide_count"
    val widgetGuideAllCount = "key_widget_guide_all_count"
    val widgetRequestTime = "key_widget_request_time"
    val weatherListKey = "key_weather_list"

    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    val calendarPermissions = arrayOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )

    // Home-screen widgets: one was placed (written on every widget update) and one was just added
    val widgetInstallKey = "key_widget_install"
    val widgetRefreshKey = "key_widget_refresh"

    companion object {
        @JvmField
        val splashAdKeys: SecondaryConfig = SecondaryConfig
    }

    // Push settings: the day and night weather reminders, on/off and their time ("HH:mm")
    fun dayRemindSwitchKey() = "key_day_remind_switch"
    fun nightRemindSwitchKey() = "key_night_remind_switch"
    fun dayRemindTimeKey() = "key_day_remind_time"
    fun nightRemindTimeKey() = "key_night_remind_time"
}
