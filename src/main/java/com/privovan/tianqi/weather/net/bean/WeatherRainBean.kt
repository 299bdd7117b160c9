/*
 * Holds rain data; rss stays null until assigned, while the text fields start empty.
 */
package com.privovan.tianqi.weather.net.bean

class WeatherRainBean {
    var rss: List<Float>? = null
    var desc: String = ""
    var regionname: String = ""
    var time: String = ""
}
