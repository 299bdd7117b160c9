package com.privovan.tianqi.weather.net.bean

/**
 * Only the nested station type is read; the map endpoint returns a list of Postion.
 */
class AirPositionBean {

    class Postion {
        var name: String = ""
        var lat: Double = 0.0
        var lng: Double = 0.0
        var aqi: String = ""
        var aqiLevel: String = ""
    }
}
