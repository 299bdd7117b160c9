package com.melrivik.update.utils

import android.util.Base64

/**
 * How the app encodes what it sends its server: the text's UTF-8 bytes in Base64.
 */
object ReCodeUtils {

    /** flags: android.util.Base64 flags; -1 for the default (one line, no wrapping). */
    @JvmStatic
    fun encode(text: String, flags: Int): String =
        Base64.encodeToString(text.toByteArray(Charsets.UTF_8), if (flags == -1) Base64.NO_WRAP else flags)

    /** A form parameter's value. */
    @JvmStatic
    fun httpParmsEncode(text: String): String = encode(text, -1)
}
