/*
 * Keeps a ShapeConfig that the caller edits; nothing changes on screen until applyConfig sets a
 * new drawable built from it.
 */
package com.live.thirdlibrary.widget.shapview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A LinearLayout with a ShapeConfig background.
 */
open class ShapeLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val config = ShapeConfig()

    fun applyConfig(cfg: ShapeConfig = config) {
        background = cfg.toDrawable()
    }
}
