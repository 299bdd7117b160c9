package com.weather.aurora.widget

import android.content.Context
import android.util.AttributeSet
import com.privovan.tianqi.weather.widget.weather.HomeFortyWeatherView

/** The home page's 40-day summary card. */
class XiangYuHomeFortyWeatherView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HomeFortyWeatherView(context, attrs)
