package com.privovan.tianqi.weather.dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.dialog.ForceUpdateDialog
import app.ui.util.ViewUtils
import com.privovan.tianqi.weather.net.bean.ControlBean

/**
 * Offers the update the control config names (update2v, url): a mandatory offer has no close
 * button, an optional one can be closed. Update opens the new version's download address.
 */
class AppUpDateDialog(
    private val activity: Activity,
    private val bean: ControlBean.AndroidSoftwareUpdateBean,
) {

    fun showMandatory() = show(true)

    fun showOptional() = show(false)

    private fun show(force: Boolean) {
        ForceUpdateDialog(activity, force).apply {
            newVersion = bean.update2v
            // The version code the app compares versions by: the version with the dots removed.
            newVersionCode = ViewUtils.toIntValue(bean.update2v.replace(".", ""))
            updateDesc = "新版本已发布，更新后体验更多功能"
            listener = View.OnClickListener { download() }
        }.show()
    }

    private fun download() {
        if (bean.url.isEmpty()) return
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bean.url)))
        } catch (e: ActivityNotFoundException) {
            ViewUtils.showToast("未找到可以下载的应用")
        }
    }
}
