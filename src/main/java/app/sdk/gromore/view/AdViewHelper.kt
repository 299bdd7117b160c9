package app.sdk.gromore.view

import android.view.View
import android.view.ViewGroup

/**
 * Makes an ad view free to be added to a new container.
 */
object AdViewHelper {
    @JvmStatic
    fun cacheView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
