package com.privovan.tianqi.weather.net.bean

/**
 * time is "yyyy-MM-dd HH:mm:ss"; aqd holds the daily values, aqh the hourly ones.
 */
class AirBean {
    var aqi: String = ""
    var aqiLevel: String = ""
    var aqiDesc: String = ""
    var time: String = ""
    var aqd: List<AqdBean>? = null
    var aqh: List<AqhBean>? = null

    // time is "yyyy-MM-dd"
    class AqdBean {
        var time: String = ""
        var aqi: String = ""
        var aqiLevel: String = ""
    }

    // time is "HH:mm"
    class AqhBean {
        var time: String = ""
        var aqi: String = ""
        var aqiLevel: String = ""
    }
}
