package com.weather.aurora.widget

import android.content.Context
import android.util.AttributeSet
import com.privovan.tianqi.weather.widget.weather.FifTemperatureView

/** One day's segment of the 15-day temperature curves. */
class XyFifTemperatureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FifTemperatureView(context, attrs)
