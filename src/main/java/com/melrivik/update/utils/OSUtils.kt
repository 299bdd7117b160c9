package com.melrivik.update.utils

import android.os.Build

/**
 * Which phone maker's store the device uses, read from the device's brand and maker.
 */
object OSUtils {

    private fun maker(): String = "${Build.BRAND} ${Build.MANUFACTURER}".lowercase()

    @JvmStatic
    fun isVivo(): Boolean = maker().contains("vivo")

    @JvmStatic
    fun isOppo(): Boolean = maker().contains("oppo")

    /** The market name sent with the update polling: vivo, oppo, or the device's brand. */
    @JvmStatic
    fun getBrandName(): String = when {
        isVivo() -> "vivo"
        isOppo() -> "oppo"
        else -> Build.BRAND.orEmpty().lowercase()
    }
}
