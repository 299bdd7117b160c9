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

    // Pollutant concentrations now: µg/m³, co in mg/m³; empty when not measured
    var pm25: String = ""
    var pm10: String = ""
    var o3: String = ""
    var so2: String = ""
    var no2: String = ""
    var co: String = ""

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
