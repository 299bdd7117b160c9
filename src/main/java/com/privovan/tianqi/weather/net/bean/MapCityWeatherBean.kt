package com.privovan.tianqi.weather.net.bean

/**
 * The weather at a point of the map: where it is (regionname), the weather text (wt), the
 * temperature in ℃ (tc, e.g. "25") and the AQI with its level.
 */
class MapCityWeatherBean {
    var regionname: String = ""
    var wt: String = ""
    var tc: String = ""
    var aqi: String = ""
    var aqiLevel: String = ""
}
