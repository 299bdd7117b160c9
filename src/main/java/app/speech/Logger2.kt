/*
 * Sends tagged messages to android.util.Log at five levels behind a single flag. setDebug and
 * setEnabled both write that flag, and the log-prefixed methods forward to the short-named ones.
 */
package app.speech

import android.util.Log

/**
 * The app's one logger: every level is dropped unless debug is on. Java and older callers reach it
 * as Logger2.instance.
 */
object Logger2 {
    /**
     * Starts false, so nothing is logged until a setter or TtsManager.init turns it on.
     */
    private var debug = false

    @JvmField
    val instance: Logger2 = this

    fun setDebug(value: Boolean) {
        debug = value
    }

    /**
     * Identical to setDebug, so whichever of the two runs last decides.
     */
    fun setEnabled(value: Boolean) {
        debug = value
    }

    fun isDebug(): Boolean {
        return debug
    }

    fun debug(tag: String?, msg: String) {
        if (debug) Log.d(tag, msg)
    }

    fun error(tag: String?,msg: String) {
        if (debug) Log.e(tag, msg)
    }

    fun info(tag: String?,msg: String) {
        if (debug) Log.i(tag, msg)
    }

    fun warn(tag: String?,msg: String) {
        if (debug) Log.w(tag, msg)
    }

    fun v(tag: String?, msg: String) {
        if (debug) Log.v(tag, msg)
    }

    fun logVerbose(tag: String?, msg: String) = v(tag, msg)

    fun logDebug(tag: String?, msg: String) = debug(tag, msg)

    fun logInfo(tag: String?, msg: String) = info(tag, msg)

    fun logError(tag: String?, msg: String) = error(tag, msg)
}
