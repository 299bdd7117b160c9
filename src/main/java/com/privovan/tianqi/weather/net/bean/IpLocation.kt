package com.privovan.tianqi.weather.net.bean

/**
 * Where the server places the device's IP address: the region (code and name) and its position.
 */
class IpLocation {
    var ip: String = ""
    var province: String = ""
    var city: String = ""
    var district: String = ""
    var regioncode: String = ""
    var regionname: String = ""
    var lng: String = ""
    var lat: String = ""
}
