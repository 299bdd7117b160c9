package com.privovan.tianqi.weather.dialog

import android.app.Activity
import app.config.SecondaryConfig
import app.storage.CacheStore
import com.live.thirdlibrary.base.BasePriorityDialog
import com.privovan.tianqi.databinding.DialogWidgetGuideBinding
import com.privovan.tianqi.weather.widget.PopWidgetView

/**
 * The widget guide the main screen shows when MainViewModel.canShowWidgetGuide allows: the
 * widget banner (PopWidgetView) to add one of the widgets. Each show is counted where
 * canShowWidgetGuide reads its limits; adding a widget or the close button closes it.
 */
class WidgetGuideDialog(activity: Activity) : BasePriorityDialog(activity) {

    companion object {
        /** Below the update and big-font dialogs: the guide waits for them. */
        const val PRIORITY = 5

        /** Where a widget added from the guide came from. */
        const val FROM = "widget_guide"
    }

    private val binding: DialogWidgetGuideBinding by lazy {
        DialogWidgetGuideBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    override fun getViewBinding(): DialogWidgetGuideBinding = binding

    override fun getPriority(): Int = PRIORITY

    override fun getDimAmount(): Float = 0.6f

    override fun initDialogView() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.popWidgetView.bind(FROM, object : PopWidgetView.WidgetClickListener {
            override fun onClick() {
                dismiss()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        recordShown()
    }

    override fun onStop() {
        super.onStop()
        binding.popWidgetView.releaseBanner()
    }

    /** Today's count, the total count and the time of this show (read by canShowWidgetGuide). */
    private fun recordShown() {
        val keys = SecondaryConfig.instance
        CacheStore.putLong(keys.widgetGuideCount, CacheStore.getLong(keys.widgetGuideCount, 0L) + 1L)
        CacheStore.putLong(keys.widgetGuideAllCount, CacheStore.getLong(keys.widgetGuideAllCount, 0L) + 1L)
        CacheStore.putLong(keys.widgetGuideDate, System.currentTimeMillis())
    }
}
