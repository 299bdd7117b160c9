package com.weather.aurora.widget

import android.content.Context
import android.util.AttributeSet
import com.privovan.tianqi.weather.widget.weather.HomeWeatherLifeView

/** The home page's life-index card. */
class XiangYuHomeLifeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HomeWeatherLifeView(context, attrs)
