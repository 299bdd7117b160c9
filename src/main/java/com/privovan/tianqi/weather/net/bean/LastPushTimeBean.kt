/*
 * Keeps two push times as text, defaulting to 7:00 by day and 18:30 by night.
 */
package com.privovan.tianqi.weather.net.bean

class LastPushTimeBean {

    // 白天推送时间
    var dayTime: String = "7:00"

    // 夜间推送时间
    var nightTime: String = "18:30"

}
