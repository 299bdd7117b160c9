package app.ui.support

import android.content.Context
import android.os.Build
import android.webkit.WebView
import app.date.util.ProcessNameUtils

/**
 * Gives each non-main process its own WebView data directory, as Android 9+ requires when
 * several processes use WebView.
 */
object ProcessHelper {

    fun configureWebViewDataDirectory(context: Context?) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        if (!ProcessNameUtils.isMainProcess(context)) {
            val name = ProcessNameUtils.getCurrentProcessName(context) ?: return
            try {
                WebView.setDataDirectorySuffix(name)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
