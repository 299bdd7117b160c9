/*
 * Ties a nullable AMap Polyline to an integer index, which defaults to zero.
 */
package com.privovan.tianqi.weather.net.bean

import com.amap.api.maps.model.Polyline

data class CustomPolyline(var index: Int = 0, var polyline: Polyline? = null) {

    override fun toString(): String {
        return "CustomPolyline(index=${index}, polyline=${polyline})"
    }
}
