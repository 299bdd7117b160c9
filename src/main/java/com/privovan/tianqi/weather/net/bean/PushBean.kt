/*
 * Holds a code that starts at "-1", a tag list that stays null until set, and a message, and
 * toString prints all three.
 */
package com.privovan.tianqi.weather.net.bean

class PushBean {
    var code = "-1"
    var tags: List<String>? = null
    var msg = ""

    override fun toString(): String {
        return "PushBean(code='$code', tags=$tags, msg='$msg')"
    }
}
