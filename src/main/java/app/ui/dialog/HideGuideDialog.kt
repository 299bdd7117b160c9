/*
 * Shows an undimmed dialog with no listeners. When guideShown is false at show time, it increments
 * the widget-guide counters in CacheStore and reports the widget-add event. It then asks
 * WidgetLauncher to launch the class WidgetRouter registers for type 3, and dismisses itself 100
 * ms later.
 */
package app.ui.dialog

import android.app.Activity
import android.view.LayoutInflater
import app.base.common.ui.BaseDialog
import app.ui.util.ViewUtils
import app.storage.CacheStore
import app.config.ImageResourceKeys
import app.config.SecondaryConfig
import app.main.module.feature.config.data.DialogConfig
import app.util.reportUmengEvent
import app.util.reportUmengEventWithMap
import app.weather.widget.update.WidgetLauncher
import app.weather.widget.update.WidgetRouter
import com.privovan.tianqi.databinding.WidgetHideGuideDialogBinding

/**
 * 隐藏引导弹窗：
 *  1. 写入 SP 计数
 *  2. 埋点
 *  3. 打开引导页
 *  4. 延迟关闭弹窗
 */
class HideGuideDialog(context: Activity) : BaseDialog(context) {

    /**
     * onDialogShow calls recordAndShowGuide only while this is false.
     */
    var guideShown = false

    /**
     * The first read of binding also calls setContentView, so reading it has that side effect.
     */
    override val binding: WidgetHideGuideDialogBinding by lazy {
        // 通过反射调用生成的 inflate 方法创建绑定，并设为弹窗内容
        (WidgetHideGuideDialogBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as WidgetHideGuideDialogBinding).also {
            setContentView(it.root)
        }
    }

    override val clayout: Int = DialogConfig.guideLayoutId()

    /**
     * Zero dim leaves the screen behind the dialog unshaded.
     */
    override fun getDimAmount(): Float = 0f

    override fun initListener() {
        // 什么都不绑，保持透明引导
    }

    override fun onDialogShow() {
        super.onDialogShow()
        setShowState(false)
        if (!guideShown) {
            recordAndShowGuide()
        }
    }

    override fun dismissFun() {
        super.dismissFun()
    }

    fun recordAndShowGuide() {
        setShowState(true)

        // 1. SP 计数: the widget guide's counters, which MainViewModel.canShowWidgetGuide limits
        val sp = CacheStore
        val keys = SecondaryConfig.instance
        // A missing key reads as 0, so the first call stores 1, and a stored 2 becomes 3.
        val showCount = sp.getLong(keys.widgetGuideCount, 0L)
        sp.putLong(keys.widgetGuideCount, showCount + 1L)
        // Records when this showing happened, in epoch milliseconds.
        sp.putLong(keys.widgetGuideDate, System.currentTimeMillis())
        val dismissCount = sp.getLong(keys.widgetGuideAllCount, 0L)
        sp.putLong(keys.widgetGuideAllCount, dismissCount + 1L)

        // 2. 埋点
        val eventName = ImageResourceKeys.ReportKeys.widgetAddKey()
        reportUmengEvent(eventName)

        // 3. 启动引导页并埋点: the launcher's pin request for the 4x2 widget (type 3)
        val classRegistry = WidgetRouter
        val clazz = classRegistry.getWidgetClass(3)
        // If no class is registered for type 3, neither the launch nor the labelled event happens,
        // but the plain event from step 2 has already been sent.
        if (clazz != null) {
            WidgetLauncher.launch(getDialogContext(), clazz, eventName)
            reportUmengEventWithMap(eventName, mutableMapOf("label" to classRegistry.getWidgetName(3)))
        }

        // 4. 延迟关闭
        ViewUtils.runDelayed(100L) {
            dismissFun()
        }
    }
}
