package app.date.util

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Gamma 校准与颜色插值工具类
 *
 * 用于在不同伽马空间之间进行颜色渐变计算，提供更自然的视觉过渡效果
 */
object ColorInterpolator {

    /**
     * 在 RGB 颜色空间中插值计算两个颜色之间的过渡色
     *
     * 该函数执行以下步骤：
     * 1. 将输入颜色从 sRGB 空间转换到线性空间（去除伽马校正）
     * 2. 在线性 RGB 空间中进行插值计算
     * 3. 将结果从线性空间转换回 sRGB 空间（应用伽马校正）
     *
     * @param fraction 插值比例，范围 [0,1]，0 表示完全使用起始颜色，1 表示完全使用结束颜色
     * @param start 起始颜色值（ARGB 格式）
     * @param end 结束颜色值（ARGB 格式）
     * @return Int 插值后的颜色值（ARGB 格式）
     *
     * 注意：使用 Gamma 2.2 作为简化处理
     */
    fun interpolateColor(fraction: Float, start: Int, end: Int): Int {
        // 提取颜色的 ARGB 分量并转换到浮点空间 [0, 1]，RGB 分量再转换到线性空间
        val startAlpha = (start shr 24 and 0xFF) / 255f
        // Example: channel 128 gives 128/255 ≈ 0.502, and 0.502^2.2 ≈ 0.22 in linear space.
        val startRed =
            ((start shr 16 and 0xFF) / 255f).toDouble().pow(2.2).toFloat() // sRGB -> Linear RGB
        val startGreen = ((start shr 8 and 0xFF) / 255f).toDouble().pow(2.2).toFloat()
        val startBlue = ((start shr 0 and 0xFF) / 255f).toDouble().pow(2.2).toFloat()

        val endRed = ((end shr 16 and 0xFF) / 255f).toDouble().pow(2.2).toFloat()
        val endGreen = ((end shr 8 and 0xFF) / 255f).toDouble().pow(2.2).toFloat()
        val endBlue = ((end shr 0 and 0xFF) / 255f).toDouble().pow(2.2).toFloat()

        // 在线性 RGB 空间进行插值
        var r = startRed + (endRed - startRed) * fraction
        var g = startGreen + (endGreen - startGreen) * fraction
        var b = startBlue + (endBlue - startBlue) * fraction

        // 以 1/2.2 为指数转换回 sRGB 空间
        r = r.toDouble().pow(1.0 / 2.2).toFloat()
        g = g.toDouble().pow(1.0 / 2.2).toFloat()
        b = b.toDouble().pow(1.0 / 2.2).toFloat()

        // 处理 Alpha 通道的线性过渡（不需要伽马调整）
        val endAlpha = (end shr 24 and 0xFF) / 255f
        val a = startAlpha + (endAlpha - startAlpha) * fraction

        // 将浮点色彩值重新组合为 Int 格式
        return (a * 255).roundToInt() shl 24 or
                ((r * 255).roundToInt() shl 16) or
                ((g * 255).roundToInt() shl 8) or
                (b * 255).roundToInt()
    }
}
