package com.privovan.tianqi.weather.net.bean

/**
 * Location report sent as JSON; every value is a string.
 */
class LocationReportBean {
    var timelog: String = ""
    var locationType: String = ""
    var reportType: String = ""
    var lat: String = ""
    var lng: String = ""
    var errorCode: String = ""
    var errorMessage: String = ""
    var province: String = ""
    var city: String = ""
    var district: String = ""
    var street: String = ""
    var address: String = ""
    var country: String = ""
}
