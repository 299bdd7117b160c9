package com.privovan.tianqi.weather.net.bean

import com.amap.api.maps.model.Marker

/**
 * A station marker on the map together with the station it was drawn for.
 */
class AirStationMarkerBean {
    var marker: Marker? = null
    var bean: AirPositionBean.Postion? = null
}
