/*
 * Reports a one-time impression for pager pages 1 and 2 under one page name, picking a different
 * subactid when pendingShow was set before that selection. Each page reports at most once per
 * instance, and other indices report nothing.
 */
package app.date.util

import app.config.ImageResourceKeys
import app.util.reportClick

class PageAdHelper {
    private var firstShown = false
    private var secondShown = false
    /**
     * Set by the caller before a page change and consumed by the next onPageSelected.
     */
    var pendingShow = false

    fun onPageSelected(currentItem: Int) {
        if (currentItem == 1 && !firstShown) {
            firstShown = true
            if (pendingShow) {
                reportClick(
                    ImageResourceKeys.Keys.pageName(),
                    subactid = ImageResourceKeys.Keys.firstPendingKey()
                )
            } else {
                reportClick(
                    ImageResourceKeys.Keys.pageName(),
                    subactid = ImageResourceKeys.Keys.firstKey()
                )
            }
        } else if (currentItem == 2 && !secondShown) {
            secondShown = true
            if (pendingShow) {
                reportClick(
                    ImageResourceKeys.Keys.pageName(),
                    subactid = ImageResourceKeys.Keys.secondPendingKey()
                )
            } else {
                reportClick(
                    ImageResourceKeys.Keys.pageName(),
                    subactid = ImageResourceKeys.Keys.secondKey()
                )
            }
        }
        // Cleared on every call, even when nothing was reported, so a set flag applies only to the
        // very next selection.
        pendingShow = false
    }
}
