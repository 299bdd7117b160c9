package app.speech

import android.util.Log

object Logger2 {
    private var debug = false

    fun setDebug(value: Boolean) {
        debug = value
    }

    /**
     * Sets the same flag as setDebug.
     */
    fun setEnabled(value: Boolean) {
        debug = value
    }

    fun isDebug(): Boolean {
        return debug
    }

    fun debug(tag: String?, msg: String) {
        // All levels, errors included, are dropped unless debug is on.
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
}
