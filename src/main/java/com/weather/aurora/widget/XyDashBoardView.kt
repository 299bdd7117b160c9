package com.weather.aurora.widget

import android.content.Context
import android.util.AttributeSet
import app.weather.dashboard.widget.AirProgressView2

/**
 * The AQI gauge: AirProgressView2's arc with the indicator of the AQI's level.
 */
class XyDashBoardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AirProgressView2(context, attrs, defStyleAttr) {

    /** level is a level name such as "良"; aqi is held to the gauge's 0..maxProgress. */
    fun setAqi(level: String, aqi: Int) {
        setAirLevel(level)
        setProgress(aqi.coerceIn(0, maxProgress))
    }
}
