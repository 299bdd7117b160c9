package app.base.lib.ui.support

import android.app.Activity

/**
 * A dialog that waits its turn: DialogPriorityUtil shows one at a time, the higher priority first.
 */
interface PriorityDialogCallback {
    fun getPriority(): Int

    fun getActivity(): Activity

    /** Its turn has come: show now. */
    fun markReady()

    fun tryShow()

    fun notifyPriorityDismissed()

    fun onDialogOpened()

    fun onDialogClosed()
}
