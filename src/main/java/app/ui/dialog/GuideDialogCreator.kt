/*
 * Builds a WidgetGuideDialog for an activity, keeps the most recent one in a field and returns it.
 */
package app.ui.dialog

import android.app.Activity
import com.live.thirdlibrary.base.BasePriorityDialog
import com.privovan.tianqi.weather.dialog.WidgetGuideDialog

class GuideDialogCreator {
    private var guideDialog: BasePriorityDialog? = null

    fun createGuideDialog(activity: Activity): BasePriorityDialog? {
        guideDialog = WidgetGuideDialog(activity)
        return guideDialog
    }
}
