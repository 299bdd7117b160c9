package ad.gromore.loader

import android.app.Activity
import android.view.ViewGroup
import ad.gromore.ecpm.EmptyFeedAdListener
import app.sdk.gromore.core.listener.FeedAdListener
import com.bytedance.sdk.openadsdk.TTFeedAd
import widget.base.BaseLayoutView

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

    /**
     * Loads the feed ad slot id into container (with adMargin at its sides) and tells listener how
     * it went.
     */
    fun showFeedAd(id: String, activity: Activity?, container: BaseLayoutView, listener: EmptyFeedAdListener?, adMargin: Int = 0) {
        activity ?: return
        (container.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.leftMargin = adMargin
            it.rightMargin = adMargin
            container.layoutParams = it
        }
        GromoreAdLoader.loadFeedAdInto(activity, id, container, object : FeedAdListener {
            override fun onAdReady(ad: TTFeedAd?) {}
            override fun onAdLoaded(ad: TTFeedAd?) { listener?.onAdLoaded(ad) }
            override fun onError(code: Int, msg: String) { listener?.onAdError(code, msg) }
            override fun onAdExposed(ad: TTFeedAd?) {}
            override fun onAdRendered(ad: TTFeedAd?) { listener?.onAdRendered(ad) }
            override fun onAdClose(ad: TTFeedAd?, reason: String, code: Int) { listener?.onAdDismissed(ad) }
            override fun onAdShow() { listener?.onAdShow() }
        }, 1)
    }
}
