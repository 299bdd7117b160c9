package com.live.thirdlibrary.utils

import app.base.lib.ui.support.PriorityDialogCallback

/**
 * Shows priority dialogs one at a time. A request made while another shows waits, higher priority
 * first, unless it is forced; each dismissal lets the next waiting one show.
 */
object DialogPriorityUtil {

    private var showing: PriorityDialogCallback? = null
    private val waiting = ArrayList<PriorityDialogCallback>()

    fun requestShow(activity: android.app.Activity?, dialog: PriorityDialogCallback, priority: Int, force: Boolean): Boolean {
        if (showing == null || showing === dialog || force) {
            showing = dialog
            dialog.onDialogOpened()
            return true
        }
        if (dialog !in waiting) {
            waiting.add(dialog)
            waiting.sortByDescending { it.getPriority() }
        }
        return false
    }

    fun onPriorityDialogDismissed(force: Boolean) {
        showing?.onDialogClosed()
        showing = null
        while (waiting.isNotEmpty()) {
            val next = waiting.removeAt(0)
            val activity = next.getActivity()
            if (!activity.isFinishing && !activity.isDestroyed) {
                showing = next
                next.onDialogOpened()
                next.markReady()
                return
            }
        }
    }
}
