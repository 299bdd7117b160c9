/*
 * Contract for unlock views, with default methods that tie them to the shared AdUtils event bus.
 * attachTo subscribes the view, after which each UnlockState reaches unlockStateChange on the main
 * thread. When the event's type matches and isUnlockable is true, show runs, and its default
 * unsubscribes the view so it reacts only once. initialize starts loading through
 * UnlockManager.beginLoading only while the host activity is alive.
 */
package app.unlock.view

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import app.events.bus.AdUtils
import app.unlock.view.UnlockManager.UnlockState
import app.util.findActivity
import app.util.isActivityAlive
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

interface UnlockView {
    fun dismiss()
    fun isUnlockable(): Boolean
    val type: String
    fun release()

    /**
     * 宿主 Activity 存活时开始加载
     */
    fun initialize(context: Context) {
        val activity = findActivity(context)
        if (activity.isActivityAlive()) {
            UnlockManager.beginLoading(activity!!, type)
        }
    }

    fun show() {
        unregisterIfRegistered()
    }

    fun attachTo(parent: ViewGroup?) {
        registerIfNotRegistered()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unlockStateChange(unlockState: UnlockState) {
        // Every subscribed view receives each posted UnlockState, so this check keeps only events
        // for this view's own type.
        if (TextUtils.equals(unlockState.type, type)) {
            val unlockable = isUnlockable()
            if (unlockable) {
                show()
            }
        }
    }

    private fun unregisterIfRegistered() {
        if (AdUtils.eventBus.isRegistered(this)) {
            AdUtils.eventBus.unregister(this)
        }
    }

    private fun registerIfNotRegistered() {
        if (!AdUtils.eventBus.isRegistered(this)) {
            AdUtils.eventBus.register(this)
        }
    }
}
