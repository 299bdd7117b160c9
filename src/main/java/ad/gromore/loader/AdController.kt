package ad.gromore.loader

import android.app.Activity
import android.view.ViewGroup
import ad.gromore.ecpm.EmptyFeedAdListener
import app.config.SecondaryConfig
import app.sdk.gromore.core.listener.FeedAdListener
import app.storage.CacheStore
import app.util.isActivityAlive
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.privovan.tianqi.ad.dialog.NativePopDialog
import com.privovan.tianqi.weather.net.bean.AdPopBean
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

    /**
     * Loads the pop-up ad (slot native_pop) and shows it in a NativePopDialog over activity. The
     * splash screen never gets it: the pop stays pending for the page after it. A shown pop is
     * counted in the day's AdPopBean and its time kept under the last-show key.
     */
    fun showPopOnce(activity: Activity) {
        if (!popPending || adLoading || activity.isFinishing) return
        if (activity is SplashHelper.SplashActivityMarker) return
        popPending = false
        adLoading = true
        GromoreAdLoader.loadFeedAd(activity, GromoreAdLoader.nativePopId, object : FeedAdListener {
            override fun onAdReady(ad: TTFeedAd?) {}
            override fun onAdLoaded(ad: TTFeedAd?) {}
            override fun onError(code: Int, msg: String) {
                clearAdLoading()
            }

            override fun onAdExposed(ad: TTFeedAd?) {}
            override fun onAdRendered(ad: TTFeedAd?) {
                clearAdLoading()
                if (ad == null || !activity.isActivityAlive()) return
                NativePopDialog(activity, ad).show()
                recordPopShown()
            }

            override fun onAdClose(ad: TTFeedAd?, reason: String, code: Int) {}
            override fun onAdShow() {}
        }, 1)
    }

    private fun recordPopShown() {
        val now = System.currentTimeMillis()
        val bean = CacheStore.get(SecondaryConfig.getPopBeanKey(), AdPopBean::class.java) ?: AdPopBean()
        bean.showMainPopTimes = bean.showMainPopTimes + 1
        bean.showMainPopShowTime = now
        CacheStore.put(SecondaryConfig.getPopBeanKey(), bean)
        CacheStore.putLong(SecondaryConfig.getLastShowTimeKey(), now)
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
