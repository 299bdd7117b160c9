/*
 * Holds appkey, token, a vaildtime string and an expire Long, and toString leaves out vaildtime.
 */
package com.privovan.tianqi.weather.net.bean

class TtsTokenBean {
    var appkey = ""
    var token = ""
     var vaildtime: String = "0"
    var expire:Long = 0
    override fun toString(): String {
        return "TtsTokenBean(appkey='$appkey', token='$token', expire=$expire)"
    }


}
