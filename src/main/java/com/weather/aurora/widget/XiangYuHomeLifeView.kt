package com.weather.aurora.widget

import android.content.Context
import android.util.AttributeSet
import com.privovan.tianqi.weather.widget.weather.HomeWeatherLifeView

/**
 * The name layouts use for HomeWeatherLifeView.
 */
class XiangYuHomeLifeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HomeWeatherLifeView(context, attrs, defStyleAttr)
