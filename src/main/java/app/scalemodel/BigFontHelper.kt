/*
 * Reads and writes two large-font flags in CacheStore and checks the system font scale. The first
 * flag is the scale-model dialog check and the second turns big-font mode on or off.
 * postBigFontEvent broadcasts a BigFontEvent through EventBusHelper.
 */
package app.scalemodel

import android.content.Context
import app.storage.CacheStore
import app.date.util.EventBusHelper
import com.privovan.tianqi.weather.scalemodel.BigFontEvent

object BigFontHelper {

    /**
     * The object itself, exposed as a static field for Java callers.
     */
    @JvmField
    val instance: BigFontHelper = this

    fun resetScaleModelFlag() {
        CacheStore.put("key_check_scale_model_dialog", false)
    }

    fun isBigFontScale(context: Context): Boolean {
        val scale = context.resources.configuration.fontScale
        // For example, a fontScale of 1.15 gives false, while 1.2 or 1.3 gives true.
        return scale >= 1.2f
    }

    fun isScaleModelDialogShown(): Boolean {
        // Returns true until resetScaleModelFlag has stored false under this key.
        return CacheStore.getBoolean("key_check_scale_model_dialog", true)
    }

    fun isBigFontModelOn(): Boolean {
        return CacheStore.getBoolean("key_scale_model_on", false)
    }

    fun setBigFontModelOn(bigFontModel: Boolean) {
        CacheStore.put("key_scale_model_on", bigFontModel)
    }

    fun postBigFontEvent() {
        EventBusHelper.post(BigFontEvent())
    }
}
