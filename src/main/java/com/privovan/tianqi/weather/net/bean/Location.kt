/*
 * Serializable record of one location result, holding its state, address parts, coordinates and
 * nullable error details.
 */
package com.privovan.tianqi.weather.net.bean

import java.io.Serializable

class Location : Serializable {

    // 定位状态
    var state: Int = 0

    // 地址信息
    var address = ""

    var time: Long = 0

    var province: String = ""

    var city: String = ""

    var country: String = ""

    var district: String = ""

    var street: String = ""

    /**
     * Latitude and longitude are kept as strings, empty until set.
     */
    var lat: String = ""

    var lng: String = ""

    /**
     * Error code and message stay null unless set.
     */
    var errorCode: String? = null

    var errorMessage: String? = null

    var locationType = 0

    override fun toString(): String {
        // locationType is left out of this text.
        return "Location(state=${state}, address='${address}', time=${time}, province='${province}', city='${city}', country='${country}', district='${district}', street='${street}', lat='${lat}', lng='${lng}', errorCode=${errorCode}, errorMessage=${errorMessage})"
    }
}
