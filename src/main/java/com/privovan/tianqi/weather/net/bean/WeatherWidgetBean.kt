/*
 * Holds a widget's title, resource id and type as mutable properties.
 */
package com.privovan.tianqi.weather.net.bean

class WeatherWidgetBean(title: String,var resId : Int,var widgetType : Int) {
    var title: String = ""

    init {
        this.title = title
    }
}
