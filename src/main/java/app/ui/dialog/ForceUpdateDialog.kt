/*
 * Adapts the library UpdateDialog to DialogPriorityUtil's priority queue. A show request asks the
 * queue for permission unless markReady has already granted it. Both dismiss paths report back so
 * the queue can move on. The force flag picks the priority and is passed to both the queue and
 * UpdateDialog.
 */
package app.ui.dialog

import android.app.Activity
import app.base.lib.ui.support.PriorityDialogCallback
import app.ui.util.ViewUtils
import app.config.ImageResourceKeys
import com.live.aurora.R
import com.live.thirdlibrary.utils.DialogPriorityUtil
import com.melrivik.update.UpdateDialog

class ForceUpdateDialog(
    private val activity: Activity,
    private val force: Boolean,
    layoutResId: Int = R.layout.layout_update
) : UpdateDialog(activity, layoutResId), PriorityDialogCallback {

    /**
     * Set only by markReady; once true, tryShow shows the dialog directly without asking
     * DialogPriorityUtil again.
     */
    private var readyToShow = false
    private var dismissed = false

    init {
        // A forced update hides UpdateDialog's close button.
        isForce = force
    }

    fun isForce2(): Boolean = force

    override fun getPriority(): Int {
        return if (force) ImageResourceKeys.Update.forcePriority() else ImageResourceKeys.Update.normalPriority()
    }

    override fun getActivity(): Activity = activity

    fun getHostActivity(): Activity = activity

    override fun markReady() {
        readyToShow = true
        tryShow()
    }

    override fun show() {
        tryShow()
    }

    override fun tryShow() {
        if (readyToShow) {
            val act = activity
            // Showing a dialog on a finishing or destroyed activity fails with a window token
            // error, so this case is skipped.
            if (act == null || act.isFinishing || act.isDestroyed) return
            super.show()
        } else if (DialogPriorityUtil.requestShow(activity, this, getPriority(), force)) {
            val act = activity
            if (act != null && !act.isFinishing && !act.isDestroyed) super.show()
        }
    }

    override fun dismiss() {
        super.dismiss()
        notifyPriorityDismissed()
    }

    override fun dismissDelay() {
        // Waits 2000 ms before closing, then reports the dismissal so the queue advances only
        // after the dialog is gone.
        ViewUtils.runDelayed(2000L) {
            // This calls UpdateDialog's dismiss rather than this class's override, so the
            // dismissal is reported only once.
            super.dismiss()
            notifyPriorityDismissed()
        }
    }

    override fun notifyPriorityDismissed() {
        DialogPriorityUtil.onPriorityDialogDismissed(force)
    }

    override fun onDialogOpened() {}
    override fun onDialogClosed() {}
}
