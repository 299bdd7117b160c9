/*
 * Converts between dp, sp and pixels and reads screen size and density from display metrics. It
 * uses the Context passed in, or, in the overloads without one, the Application from
 * AppContextHolder.
 */
package app.ui.support

import android.content.Context

/**
 * 尺寸转化工具类
 */
object ScreenUtils {

    /**
     * Lets Java callers reach the object as ScreenUtils.instance.
     */
    @JvmField
    val instance: ScreenUtils = this

    val screenWidth: Int
        @JvmName("screenWidthValue") get() = getScreenWidth()

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun dp2px(dp: Float): Int = dpToPx(dp)

    fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

    fun dp(context: Context, dp: Float): Int = dpToPx(context, dp)

    fun toPx(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dpToPx(dipValue: Float): Int {
        val scale = AppContextHolder.instance.getContext().resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    fun getScreenWidth(): Int {
        return AppContextHolder.instance.getContext().resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(): Int {
        return AppContextHolder.instance.getContext().resources.displayMetrics.heightPixels
    }

    fun getDensity(): Float {
        return AppContextHolder.instance.getContext().resources.displayMetrics.density
    }

    fun pxToSp(pxValue: Float): Int {
        // scaledDensity includes the user's font size setting, so sp conversions differ from dp
        // ones when that setting is changed.
        val scale = AppContextHolder.instance.getContext().resources.displayMetrics.scaledDensity
        return (pxValue / scale + 0.5f).toInt()
    }

    fun pxToDp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    fun spToPx(spValue: Float): Int {
        val fontScale = AppContextHolder.instance.getContext().resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
}
