package com.privovan.tianqi.weather.net.bean

/**
 * One pollutant cell of the air grid; air_color is the level that picks its color.
 */
class Air {
    var content: String = ""
    var num: String = ""
    var air_color: String = ""
}
