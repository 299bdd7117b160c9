/*
 * Mutable holder for a region's name, code, location flag and optional map coordinates.
 */
package com.privovan.tianqi.weather.net.bean

import com.amap.api.maps.model.LatLng

class cityBean {

    var regionName:String = ""
    var regionCode:String = ""
    var isLocation:Boolean = false
    var latlng: LatLng? = null
}
