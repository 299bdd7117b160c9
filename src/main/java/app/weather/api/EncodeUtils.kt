package app.weather.api

import android.util.Base64

/**
 * How the app reads an encoded value its server sends: Base64 of UTF-8 text.
 */
object EncodeUtils {

    fun decode(text: String?): String = try {
        String(Base64.decode(text.orEmpty(), Base64.DEFAULT), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        ""
    }
}
