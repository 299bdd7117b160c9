package com.weather.aurora.widget

import android.content.Context
import android.util.AttributeSet
import com.privovan.tianqi.weather.widget.weather.BaseWeatherHoursCardView

/** The home page's 24-hour card. */
class WeatherHoursView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseWeatherHoursCardView(context, attrs)
