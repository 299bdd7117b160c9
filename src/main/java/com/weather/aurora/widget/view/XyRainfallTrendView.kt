package com.weather.aurora.widget.view

import android.content.Context
import android.util.AttributeSet
import com.privovan.tianqi.weather.widget.RainfallTrendView

/**
 * The name layouts use for RainfallTrendView.
 */
class XyRainfallTrendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RainfallTrendView(context, attrs, defStyleAttr)
