/*
 * Ties a nullable AMap Marker to an integer index and type, both defaulting to zero.
 */
package com.privovan.tianqi.weather.net.bean

import com.amap.api.maps.model.Marker

data class CustomMarker(
    var index: Int = 0,
    var marker: Marker? = null,
    var type: Int = 0
) {

    override fun toString(): String {
        return "CustomMarker(index=${index}, marker=${marker}, type=${type})"
    }
}
