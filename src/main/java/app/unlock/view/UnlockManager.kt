/*
 * Central entry for feature unlocks, with FORTY_WEATHER_TYPE as the only mapped type.
 * createUnlockView builds either a dialog or an inline view depending on whether a parent is
 * given, attaches it and reports a tip impression. UnlockView.initialize calls beginLoading, which
 * tracks in-flight loads per type. startUnlock stores a per-type flag and posts UnlockState so
 * that attached views of that type can react.
 */
package app.unlock.view

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.config.ImageResourceKeys
import app.events.bus.AdUtils
import app.ui.util.ViewUtils
import app.util.reportActivityClose
import app.util.reportClick
import app.weather.ad.view.FortyWeatherAdView
import com.privovan.tianqi.weather.utils.unlock.view.FortyRewardVideoDialog
import app.storage.CacheStore as PrefsHelper

/**
 * 新功能解锁总入口
 */
object UnlockManager {
    /**
     * Types with a load in progress; a repeat beginLoading for a type already listed shows a toast
     * and returns without adding it again.
     */
    private var pendingTypes = ArrayList<String>(4)

    private fun getRewardCode(type: String): String {
        when (type) {
            FORTY_WEATHER_TYPE -> return "dayjlsp40"
            else -> return "dayjlsp40"
        }
    }

    /**
     * isShow true reports the tip through reportActivityClose and false through reportClick; a
     * type without a mapping reports with an empty positionID.
     */
    private fun showTip(type: String, isShow: Boolean = true) {
        var positionID = ""
        when (type) {
            FORTY_WEATHER_TYPE -> positionID = ImageResourceKeys.Keys.fortyKey()
        }
        if (isShow) {
            reportActivityClose(ImageResourceKeys.Keys.tipName(), subactid = positionID)
        } else {
            reportClick(ImageResourceKeys.Keys.tipName(), subactid = positionID)
        }
    }

    /**
     * For FORTY_WEATHER_TYPE, isDialog picks FortyRewardVideoDialog over FortyWeatherAdView; any
     * other type gets FortyWeatherAdView.
     */
    private fun createView(
        context: Context,
        type: String,
        isDialog: Boolean = false,
    ): UnlockView {
        when (type) {
            FORTY_WEATHER_TYPE -> {
                if (isDialog) {
                    return FortyRewardVideoDialog(context)
                }
                return FortyWeatherAdView(context)
            }

            else -> {
                return FortyWeatherAdView(context)
            }
        }
    }

    private fun startUnlock(type: String) {
        showTip(type, false)
        PrefsHelper.putBoolean(type, true)
        AdUtils.eventBus.post(UnlockState(type))
    }

    private val FORTY_WEATHER_TYPE = "TYPE_FORTY_WEATHER"

    fun beginLoading(activity: Activity, type: String) {
        if (pendingTypes.contains(type)) {
            ViewUtils.showToast("正在加载中,请稍后")
            return
        }
        pendingTypes.add(type)
    }

    fun isTypeUnlocked(type: String): Boolean {
        return false
    }

    /**
     * @param parentView 为空时创建 Dialog 形式的 unlockView，否则创建普通 View 并附加到 parentView
     * @return 未启用解锁时返回 null
     */
    fun createUnlockView(
        context: Context,
        parentView: ViewGroup? = null,
        type: String,
    ): UnlockView? {
        if (!isTypeUnlocked(type)) {
            return null
        }
        // A null parentView selects the dialog form, e.g. createUnlockView(ctx, type =
        // getFortyType()) yields a FortyRewardVideoDialog.
        val unlockView = createView(context, type, parentView == null)
        unlockView.attachTo(parentView)
        showTip(type)
        return unlockView
    }

    fun getFortyType(): String {
        return FORTY_WEATHER_TYPE
    }

    data class UnlockState(var type: String)
}
