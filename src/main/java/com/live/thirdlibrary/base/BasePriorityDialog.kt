/*
 * Shows the dialog only when DialogPriorityUtil grants its turn. show goes to tryShow, which
 * either shows at once or leaves the callback queued in the util. When the showing dialog is
 * dismissed, the util calls markReady on the next one, which shows it without asking again.
 */
package com.live.thirdlibrary.base

import android.app.Activity
import app.base.lib.ui.support.PriorityDialogCallback
import com.live.thirdlibrary.utils.DialogPriorityUtil

/**
 * A BaseDialog that waits its turn through DialogPriorityUtil, higher getPriority first.
 */
abstract class BasePriorityDialog(activity: Activity) : BaseDialog(activity) {

    /**
     * Set by markReady once the util has already made this dialog current; cleared as soon as it
     * shows.
     */
    private var ready = false

    private val turn = object : PriorityDialogCallback {
        override fun getPriority(): Int = this@BasePriorityDialog.getPriority()
        override fun getActivity(): Activity = activity
        override fun markReady() {
            ready = true
            tryShow()
        }
        override fun tryShow() = this@BasePriorityDialog.tryShow()
        override fun notifyPriorityDismissed() = DialogPriorityUtil.onPriorityDialogDismissed(false)
        override fun onDialogOpened() {}
        override fun onDialogClosed() {}
    }

    abstract fun getPriority(): Int

    override fun show() = tryShow()

    private fun tryShow() {
        if (activity.isFinishing || activity.isDestroyed) return
        if (ready || DialogPriorityUtil.requestShow(activity, turn, getPriority(), false)) {
            ready = false
            super.show()
        }
    }

    /** Closes the dialog (its countdown or close button). */
    open fun onHide() {
        dismiss()
    }

    override fun dismiss() {
        val wasShowing = isShowing
        super.dismiss()
        // Only a dialog that was actually up frees the turn, so dismissing one that never showed
        // leaves the queue alone.
        if (wasShowing) turn.notifyPriorityDismissed()
    }
}
