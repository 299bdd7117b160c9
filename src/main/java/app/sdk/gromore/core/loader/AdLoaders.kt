package app.sdk.gromore.core.loader

import android.app.Activity
import android.widget.FrameLayout
import app.sdk.gromore.core.listener.AdCallback
import app.sdk.gromore.core.listener.AdStateListener
import app.sdk.gromore.core.listener.FeedAdListener
import app.sdk.gromore.core.listener.LoadCallback
import app.sdk.gromore.core.listener.PopAdListener

/*
 * The app's loaders over the GroMore ad SDK, one per ad kind. The SDK's ad service can't be
 * reached here, so every load ends the way the SDK reports an empty fill: the error callback, and
 * show() has nothing to show.
 */

/** The SDK's code for "no ad to fill this slot". */
const val NO_FILL = 20001
private const val NO_FILL_MSG = "no ad fill"

class SplashAdLoader(private val activity: Activity, private val slotId: String) {
    fun load(callback: AdCallback?) {
        callback?.onError(NO_FILL, NO_FILL_MSG)
    }

    fun show(container: FrameLayout?) {}
}

class FeedAdLoader(private val activity: Activity, private val slotId: String) {
    private var count = 1

    fun setLoadCount(count: Int, offset: Int) {
        this.count = count
    }

    fun load(activity: Activity, adCount: Int, listener: FeedAdListener?) {
        listener?.onError(NO_FILL, NO_FILL_MSG)
    }
}

class InterstitialAdLoader(private val activity: Activity, private val slotId: String) {
    fun load(callback: LoadCallback?, preload: Boolean) {
        callback?.onError(NO_FILL, NO_FILL_MSG)
    }

    fun load() = load(null, true)

    fun show(activity: Activity, listener: PopAdListener?) {}
}

class SplashPopLoader(private val activity: Activity, private val slotId: String) {
    fun load(listener: AdStateListener?, preload: Boolean) {
        listener?.onFail(NO_FILL, NO_FILL_MSG)
    }

    fun load() = load(null, true)

    fun show(activity: Activity) {}
}
