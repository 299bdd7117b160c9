/*
 * Holds the ids the app reports pages, clicks and events under, grouped in nested objects and read
 * by path, as in ImageResourceKeys.Keys.DEFAULT.rainReportKey(). Nearly every string id equals its
 * member's name. The numbers are a network error code, dialog priorities and location state
 * values. Most members are functions that return constants, while Ids and WidgetEvents.Keys also
 * hold const vals that can stand wherever a compile-time constant is needed.
 */
package app.config

/**
 * The ids the app reports pages, clicks and events under (each value is the member's own name),
 * the dialog priorities and the location states.
 */
object ImageResourceKeys {

    fun getTodayKey() = "getTodayKey"
    fun getTomorrowKey() = "getTomorrowKey"

    object Air {
        object RANK {
            fun getKey() = "RANK"
        }
    }

    object AroundCityWeatherView {
        object icons {
            /** The error code a failed request leaves in AppViewModel.errorCodeLiveData. */
            fun networkErrorCode() = 500
        }
    }

    object Calendar {
        fun switchPageEvent() = "switchPageEvent"
    }

    object calendarKeys {
        fun forWeatherTab() = "forWeatherTab"
        fun forOtherTabs() = "forOtherTabs"
    }

    object clicks {
        fun scaleModelGo() = "scaleModelGo"
    }

    object Event {
        fun portTideMore() = "portTideMore"
        fun weatherDetail() = "weatherDetail"

        /**
         * Returns the same id as StatConstants.Event.AIR_HOURS_SCROLL.eventId().
         */
        object AIR_HOURS_SCROLL {
            fun eventId() = "AIR_HOURS_SCROLL"
        }
    }

    object EventKeys {
        fun highAlertClick() = "highAlertClick"
        fun highAlertShow() = "highAlertShow"
        fun todayFitWeather() = "todayFitWeather"
        fun tomorrowFitWeather() = "tomorrowFitWeather"
        fun todaySpeakClick() = "todaySpeakClick"
        fun tomorrowSpeakClick() = "tomorrowSpeakClick"
    }

    object Forty {
        fun pageShowEvent() = "pageShowEvent"
    }

    object Holder {
        /**
         * instance points back at Holder, so Holder.instance.volumeLevelKey() and
         * Holder.volumeLevelKey() both return "volumeLevelKey".
         */
        val instance = Holder
        fun volumeAdjustKey() = "volumeAdjustKey"
        fun volumeLevelKey() = "volumeLevelKey"
    }

    object Home {
        fun realtimeCard() = "realtimeCard"
    }

    object Ids {
        /**
         * These are const vals, but the click ids are functions, so callers write Ids.pageId but
         * Ids.agreeClickId().
         */
        const val webPageId = "webPageId"
        const val privacyPageId = "privacyPageId"
        const val pageId = "pageId"
        const val dialogShowId = "dialogShowId"
        fun agreeClickId() = "agreeClickId"
        fun disagreeClickId() = "disagreeClickId"
    }

    object Keys {
        fun pageName() = "pageName"
        fun tipName() = "tipName"
        fun firstKey() = "firstKey"
        fun firstPendingKey() = "firstPendingKey"
        fun secondKey() = "secondKey"
        fun secondPendingKey() = "secondPendingKey"
        fun airKey() = "airKey"
        fun fortyKey() = "fortyKey"
        fun warnsKey() = "warnsKey"
        fun todayWeatherKey() = "todayWeatherKey"
        fun tomorrowWeatherKey() = "tomorrowWeatherKey"

        /**
         * Read as ImageResourceKeys.Keys.DEFAULT.detailReportKey() and so on; each value matches
         * its member name.
         */
        object DEFAULT {
            fun detailReportKey() = "detailReportKey"
            fun tempReportKey() = "tempReportKey"
            fun rainReportKey() = "rainReportKey"
        }
    }

    /** Where AppViewModel.locationState stands. */
    object LocationState {
        /**
         * The states are the plain ints 0 to 3, so each value must stay distinct for comparisons
         * against locationState to tell them apart.
         */
        const val idle = 0
        const val locating = 1
        const val success = 2
        const val failed = 3
    }

    object Maps {
        fun mapKey() = "mapKey"
    }

    object Page {
        fun pageKey() = "pageKey"

        /**
         * Same name as StatConstants.Page.AIR.pageName().
         */
        object AIR {
            fun pageName() = "AIR"
        }
    }

    object PageName {
        fun portTideList() = "portTideList"
    }

    /** Dialog priorities: a higher one is shown first. */
    object Priorities {
        /**
         * At 10 it sits below both update priorities (50 and 100), so when both are waiting, an
         * update dialog is shown before the scale-model one.
         */
        fun scaleModelPriority() = 10
    }

    object ReportKeys {
        /**
         * Same values as the top-level ReportKeys.notificationTipsKey() and widgetAddKey().
         */
        fun notificationTipsKey() = "notificationTipsKey"
        fun widgetAddKey() = "widgetAddKey"
    }

    object Stat {
        object HourlyForecast {
            fun show() = "show"
            fun slide() = "slide"
        }
    }

    object Tips {
        object Events {
            fun airEvent() = "airEvent"
            fun listenEvent() = "listenEvent"
        }
    }

    object Umeng {
        object HourlyList {
            fun more() = "more"
            fun position() = "position"
        }
    }

    object Update {
        /**
         * A forced update (100) outranks a normal one (50), on the same scale as Priorities.
         */
        fun forcePriority() = 100
        fun normalPriority() = 50
    }

    object Weather {
        object Error {
            fun key() = "key"
        }
    }

    object WidgetEvents {
        object Keys {
            /**
             * Const vals, usable as annotation arguments.
             */
            const val locationDeniedEvent = "locationDeniedEvent"
            const val calendarDeniedEvent = "calendarDeniedEvent"
        }
    }

    /** Events of adding a city (City2ndActivity). */
    /** Events of the city picker and the IP location (CitySelectViewModel). */
    object CityEvents {
        /**
         * Read as CityEvents.City.cityAddSuccess(), which returns "cityAddSuccess".
         */
        object City {
            fun cityAddSuccess() = "cityAddSuccess"
        }

        object Location {
            fun ipLocationError() = "ipLocationError"
        }
    }

    /** Events of the in-place city picker (BaseCitySelectedView). */
    object Trackers {
        object TrackerFactory {
            /**
             * selectCityEvent and finishCityEvent sit two levels deep, under
             * Trackers.TrackerFactory.
             */
            fun selectCityEvent() = "selectCityEvent"
            fun finishCityEvent() = "finishCityEvent"
        }
    }

    /** Events of the web page (WebActivity). */
    object StatEvents {
        fun webPageEvent() = "webPageEvent"
    }
}
