/*
 * Mutable holder for one forecast record whose fields are all strings; each starts empty, so an
 * unset field reads as "" rather than null.
 */
package com.privovan.tianqi.weather.net.bean

class WeatherForecastBean {
    var aqidesc: String = ""
    var regioncode: String = ""
    var type: String = ""
    var wdir: String = ""
    var ws: String = ""
    var wt1: String = ""
    var wt1tc: String = ""
    var wt2: String = ""
    var wt2tc: String = ""
    var server_time: String = ""
    var wt: String = ""
    var region: String = ""
    var wtid: String = ""
}
