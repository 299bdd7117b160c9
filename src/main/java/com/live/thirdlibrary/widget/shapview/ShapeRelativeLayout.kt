/*
 * Holds a ShapeConfig to be edited. applyConfig sets the background to a fresh drawable built from
 * it, or from another config passed in.
 */
package com.live.thirdlibrary.widget.shapview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A RelativeLayout with a ShapeConfig background.
 */
open class ShapeRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    val config = ShapeConfig()

    fun applyConfig(cfg: ShapeConfig = config) {
        background = cfg.toDrawable()
    }
}
