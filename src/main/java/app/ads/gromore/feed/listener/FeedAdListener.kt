/*
 * Callbacks a page's feed ad slot receives as its ad loads, renders, shows, fails or closes; every
 * ad argument is nullable.
 */
package app.ads.gromore.feed.listener

import com.bytedance.sdk.openadsdk.TTFeedAd

/** What a page's feed ad slot hears. */
interface FeedAdListener {
    fun onAdLoaded(gmNativeAd: TTFeedAd?)
    fun onAdRendered(ad: TTFeedAd?)
    fun onAdError(code: Int, msg: String?)
    fun onAdClicked(gmNativeAd: TTFeedAd?)
    fun onAdDismissed(gmNativeAd: TTFeedAd?)
    fun onAdFailed(gmNativeAd: TTFeedAd?, msg: String?, code: Int)
    fun onAdShow()
}
