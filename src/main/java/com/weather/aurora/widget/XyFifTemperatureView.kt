package com.weather.aurora.widget

import android.content.Context
import android.util.AttributeSet
import com.privovan.tianqi.weather.widget.weather.FifTemperatureView

/**
 * The name layouts use for FifTemperatureView.
 */
class XyFifTemperatureView : FifTemperatureView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
