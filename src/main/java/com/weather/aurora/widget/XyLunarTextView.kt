package com.weather.aurora.widget

import android.content.Context
import android.util.AttributeSet
import com.privovan.tianqi.weather.widget.LunarTextView

/** The home page's text in the LunarTextView font. */
class XyLunarTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LunarTextView(context, attrs)
