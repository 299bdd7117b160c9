package ad.gromore.loader

import android.app.Activity

/**
 * Decides when the pop-up ad may show: recordReboot marks one pending at each return to the app,
 * and the next resumed page shows it once, unless one is already loading.
 */
object AdController {

    private var popPending = false
    private var adLoading = false

    fun setPopShown(pending: Boolean) {
        popPending = pending
    }

    fun clearAdLoading() {
        adLoading = false
    }

    fun showPopOnce(activity: Activity) {
        if (!popPending || adLoading || activity.isFinishing) return
        popPending = false
        adLoading = true
    }
}
