package app.config

/**
 * The ids the home and air pages report their clicks, shows and pages under (each value is the
 * member's own name).
 */
object StatConstants {
    object Home {
        fun homeWarnClick() = "homeWarnClick"
        fun homeAirClick() = "homeAirClick"
        fun homeTempClick() = "homeTempClick"
        fun homeTyphoonClick() = "homeTyphoonClick"
        fun homeAirShow() = "homeAirShow"
        fun homeTyphoonShow() = "homeTyphoonShow"
    }

    object Event {
        object AIR_HOURS_SCROLL {
            fun eventId() = "AIR_HOURS_SCROLL"
        }
    }

    object Page {
        object AIR {
            fun pageName() = "AIR"
        }
    }
}
