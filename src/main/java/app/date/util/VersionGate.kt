package app.date.util

import android.os.Build

/** Android 6.0（API 23）及以上时为 true */
object VersionGate {
    /**
     * Evaluated on every access rather than cached.
     */
    val isAtLeastMarshmallow: Boolean
        get() = Build.VERSION.SDK_INT >= 23
}
