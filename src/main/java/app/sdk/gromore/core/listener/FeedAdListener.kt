/*
 * Callbacks for a feed ad; FeedAdLoader.load calls only onError, passing NO_FILL (20001) and "no
 * ad fill".
 */
package app.sdk.gromore.core.listener

import com.bytedance.sdk.openadsdk.TTFeedAd

/** A feed ad's progress. */
interface FeedAdListener {
    fun onAdReady(ad: TTFeedAd?)
    fun onAdLoaded(ad: TTFeedAd?)
    fun onError(code: Int, msg: String)
    fun onAdExposed(ad: TTFeedAd?)
    fun onAdRendered(ad: TTFeedAd?)
    fun onAdClose(ad: TTFeedAd?, reason: String, code: Int)
    fun onAdShow()
}
