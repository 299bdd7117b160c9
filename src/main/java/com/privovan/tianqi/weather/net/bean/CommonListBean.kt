/*
 * Pairs a title with a description, both defaulting to empty strings.
 */
package com.privovan.tianqi.weather.net.bean

data class CommonListBean(var title: String = "", var desc: String = "") {
    override fun toString(): String {
        return "CommonListBean(title=${title}, desc=${desc})"
    }
}
