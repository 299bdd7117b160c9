package app.ui.support

import android.os.Build
import app.date.util.DateUtils2

/**
 * Device and time checks of the weather notification and the unlock watch.
 */
object TimeWindowChecker {

    /** The hours the unlock watch runs: the day, 06:00 to 22:00. */
    @JvmStatic
    fun isInWindow(): Boolean = DateUtils2.isCurrentTimeInRange("06:00", "22:00")

    /** The late evening, 22:00 to midnight, when the unlock watch runs as well. */
    @JvmStatic
    fun isInExtendedWindow(): Boolean = DateUtils2.isCurrentTimeInRange("22:00", "23:59")

    /**
     * From Android 12 the system draws every custom notification inside its own decorated frame,
     * which brings its own padding.
     */
    @JvmStatic
    fun isDecoratedStyleDevice(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /** Models that need the decorated frame before Android 12: none is known here. */
    @JvmStatic
    fun isDecoratedStyleModel(): Boolean = false

    /** Models whose Android 8 and 9 cut the notification's 15-day entry off: none is known here. */
    @JvmStatic
    fun isOreoFifRestrictedDevice(): Boolean = false

    /** Whether the notification leaves the 15-day entry out everywhere: it never does. */
    @JvmStatic
    fun isFifHidden(): Boolean = false
}
