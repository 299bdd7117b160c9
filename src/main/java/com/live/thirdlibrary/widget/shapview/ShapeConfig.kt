/*
 * Holds either a solid colour or a gradient colour array, plus a corner radius. toDrawable turns
 * the current choice into a new GradientDrawable. Setting the solid colour drops any gradient.
 */
package com.live.thirdlibrary.widget.shapview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * The background a Shape* view draws: a solid colour or a left-to-right gradient, with round
 * corners.
 */
class ShapeConfig {
    private var solidColor: Int = Color.TRANSPARENT
    private var gradientColors: IntArray? = null
    var cornerRadius: Float = 0f

    fun setSolidColor(color: Int) {
        solidColor = color
        gradientColors = null
    }

    fun setGradientStart(color: Int) {
        // With no gradient yet, the other end takes the same colour, so setGradientStart(red)
        // alone gives red to red.
        val colors = gradientColors ?: intArrayOf(color, color)
        gradientColors = intArrayOf(color, colors.last())
    }

    fun setGradientEnd(color: Int) {
        val colors = gradientColors ?: intArrayOf(color, color)
        gradientColors = intArrayOf(colors.first(), color)
    }

    fun setStartColor(color: Int) = setGradientStart(color)

    fun setEndColor(color: Int) = setGradientEnd(color)

    fun setGradientColors(vararg colors: Int) {
        gradientColors = colors
    }

    fun toDrawable(): GradientDrawable = GradientDrawable().apply {
        val colors = gradientColors
        if (colors != null && colors.size >= 2) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            this.colors = colors
        } else {
            // Fewer than two gradient colours fall back to the one given, or to the solid colour.
            setColor(colors?.firstOrNull() ?: solidColor)
        }
        cornerRadius = this@ShapeConfig.cornerRadius
    }
}
