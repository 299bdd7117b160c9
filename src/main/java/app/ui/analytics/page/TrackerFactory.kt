package app.ui.analytics.page

/**
 * Page names for the page-view log.
 */
class TrackerFactory {
    companion object {
        fun getSettingPageName(): String = "setting"
    }
}
