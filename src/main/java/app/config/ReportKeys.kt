package app.config

/**
 * Report ids of the notification, widget and speech entries (each value is the member's own name).
 */
object ReportKeys {
    fun notificationTipsKey() = "notificationTipsKey"
    fun widgetAddKey() = "widgetAddKey"

    object Click {
        fun moreRainfall() = "moreRainfall"
    }

    object Events {
        const val SpeakNotifyEvent = "SpeakNotifyEvent"
        const val SpeakWidgetEvent = "SpeakWidgetEvent"
        const val FifWeatherEvent = "FifWeatherEvent"
    }
}
