package com.privovan.tianqi.weather.net.bean

/**
 * Weather shown on the home-screen widget; fct is the publish time "yyyy-MM-dd HH:mm:ss".
 */
class WidgetBean {
    var regionname: String = ""
    var wt: String = ""
    var wtid: String = ""
    var tc: String = ""
    var tcr: String = ""
    var fct: String = ""
}
