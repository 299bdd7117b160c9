package com.weather.aurora.widget

import android.content.Context
import android.util.AttributeSet
import com.privovan.tianqi.weather.widget.LunarTextView

/**
 * The name layouts use for LunarTextView.
 */
class XyLunarTextView : LunarTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
