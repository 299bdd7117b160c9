/*
 * A dismissible banner that inflates its own layout and wires two buttons when constructed. The
 * open button sends the user to notification settings through the widget updater, reports the
 * click with the device brand, hides the banner and stores the current time under a
 * config-supplied key. The close button only hides the banner and reports a close.
 */
package com.privovan.tianqi.weather.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.base.common.util.OSUtils
import app.storage.CacheStore
import app.config.ImageResourceKeys
import app.config.SecondaryConfig
import app.weather.widget.WeatherWidget
import app.util.reportActivityClose
import app.util.reportClick
import com.privovan.tianqi.databinding.LayoutNotificationPermissionTipsBinding

class NotificationPermissionTips @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true for attachToParent adds the inflated root as this FrameLayout's child, so
     * nothing else has to add it.
     */
    val binding: LayoutNotificationPermissionTipsBinding =
        LayoutNotificationPermissionTipsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setupListeners()
    }

    private fun setupListeners() {
        binding.openNotify.setOnClickListener {
            // The view's context is cast to Activity, so hosting this view under a non-Activity
            // context makes the tap throw ClassCastException.
            WeatherWidget.WidgetUpdater.tryOpenNotificationSettings(it.context as Activity)
            reportClick(ImageResourceKeys.ReportKeys.notificationTipsKey(),
                materialid = OSUtils.getEventBrandName()
            )
            visibility = View.GONE
            // The timestamp is written only on this path; dismissing with the close button records
            // nothing.
            CacheStore.save(SecondaryConfig.instance.getNotificationTipsKey(), System.currentTimeMillis())
        }
        binding.ivClose.setOnClickListener {
            visibility = View.GONE
            reportActivityClose(ImageResourceKeys.ReportKeys.notificationTipsKey(), materialid = OSUtils.getEventBrandName())
        }
    }
}
