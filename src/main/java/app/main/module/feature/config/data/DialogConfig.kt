package app.main.module.feature.config.data

import com.privovan.tianqi.R

/**
 * The layouts of the guide and location dialogs.
 */
object DialogConfig {
    fun guideLayoutId(): Int = R.layout.widget_hide_guide_dialog

    fun locationLayoutId(): Int = R.layout.window_location_auth_view
}
