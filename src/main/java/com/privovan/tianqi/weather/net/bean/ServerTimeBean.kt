/*
 * Keeps the encoded time text and, on request, decodes it and passes the result to
 * ViewUtils.toLongOrDefault with -1 as the fallback.
 */
package com.privovan.tianqi.weather.net.bean

import app.weather.api.EncodeUtils
import app.ui.util.ViewUtils

class ServerTimeBean {
    var spte: String = ""
        get() = field
        set(value) {
            field = value
        }

    /**
     * Decodes again on every call, and nothing is cached.
     */
    fun getSpet(): Long {
        //时间解密

        val spetTemp =EncodeUtils.decode(spte)

        return ViewUtils.toLongOrDefault(spetTemp , -1)
    }

}
