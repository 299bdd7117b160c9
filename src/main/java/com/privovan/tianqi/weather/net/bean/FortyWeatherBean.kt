package com.privovan.tianqi.weather.net.bean

/**
 * Forty-day outlook. ybds is non-null because callers pass it on after isNullOrEmpty() without
 * a null check of their own.
 */
class FortyWeatherBean {
    var ybds: ArrayList<YbdsBean> = ArrayList()
    var falls: List<Float>? = null
    var rssDesc: String? = ""
    var rssFullDesc: String? = ""
    var tcDesc: String? = ""
    var tcFullDesc: String? = ""

    // 本地缓存时间，毫秒
    var refreshTime: Long = 0

    /**
     * One day. wt1/wt2 are the day and night weather; wtid equals one of their ids.
     */
    class YbdsBean {
        var fct: String = ""
        var wt: String = ""
        var wtid: String = ""
        var wt1: String = ""
        var wt1id: String = ""
        var wt2: String = ""
        var wt2id: String = ""
        var tcd: String = ""
        var tcn: String = ""
    }
}
