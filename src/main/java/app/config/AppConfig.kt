package app.config

/**
 * Page names and widget keys (each value is the member's own name).
 */
object AppConfig {
    object Pages {
        object Forecast {
            fun getPageName() = "Forecast"
        }
    }

    object WidgetKeys {
        fun defaultKey() = "defaultKey"
    }
}
