/*
 * Gives FeedAdListener a no-op body for every callback, so an open subclass overrides only the
 * feed-ad events it needs and ignores the rest.
 */
package ad.gromore.ecpm

import com.bytedance.sdk.openadsdk.TTFeedAd
import app.ads.gromore.feed.listener.FeedAdListener

open class EmptyFeedAdListener : FeedAdListener {
    override fun onAdLoaded(gmNativeAd: TTFeedAd?) {}

    override fun onAdRendered(ad: TTFeedAd?) {}

    override fun onAdError(code: Int, msg: String?) {}

    override fun onAdClicked(gmNativeAd: TTFeedAd?) {}

    override fun onAdDismissed(gmNativeAd: TTFeedAd?) {}

    override fun onAdFailed(gmNativeAd: TTFeedAd?, msg: String?, code: Int) {}

    override fun onAdShow() {}
}
