package app.lunar.model

/**
 * A day as the calendar headers show it: its lunar month and day (lunarText), the solar term
 * starting that day, its holiday, the solar date text and the lunar year/month/day in gan-zhi
 * (lunarCn).
 */
class LunarDate {
    var lunarText: LunarDateText? = null
    var solarTerm: String? = null
    var holiday: String? = null
    var solarDate: String? = null
    var lunarCn: String? = null
}

/** A lunar date in words: monthText such as 正月 or 闰四月, dayText such as 初一. */
class LunarDateText {
    var monthText: String = ""
    var dayText: String = ""
}
