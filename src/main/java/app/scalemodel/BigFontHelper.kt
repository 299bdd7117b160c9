package app.scalemodel

import android.content.Context
import app.storage.CacheStore as AdViewStats
import app.date.util.EventBusHelper
import com.privovan.tianqi.weather.scalemodel.BigFontEvent

object BigFontHelper {

    @JvmField
    val instance: BigFontHelper = this

    fun resetScaleModelFlag() {
        AdViewStats.put("key_check_scale_model_dialog", false)
    }

    fun isBigFontScale(context: Context): Boolean {
        val scale = context.resources.configuration.fontScale
        // A scale of 1.2 or above counts as big; the default 1.0 does not.
        return scale >= 1.2f
    }

    fun isScaleModelDialogShown(): Boolean {
        // Returns true when nothing is stored; resetScaleModelFlag writes false under this key.
        return AdViewStats.getBoolean("key_check_scale_model_dialog", true)
    }

    fun isBigFontModelOn(): Boolean {
        return AdViewStats.getBoolean("key_scale_model_on", false)
    }

    fun setBigFontModelOn(bigFontModel: Boolean) {
        AdViewStats.put("key_scale_model_on", bigFontModel)
    }

    fun postBigFontEvent() {
        EventBusHelper.post(BigFontEvent())
    }
}
