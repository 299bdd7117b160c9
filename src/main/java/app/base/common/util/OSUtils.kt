package app.base.common.util

import android.os.Build

/**
 * The device's maker as the app's events name it.
 */
object OSUtils {

    /** The brand, lower case ("xiaomi", "huawei"), or "unknown". */
    @JvmStatic
    fun getEventBrandName(): String = Build.BRAND?.trim()?.lowercase().orEmpty().ifEmpty { "unknown" }
}
