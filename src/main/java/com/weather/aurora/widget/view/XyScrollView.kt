package com.weather.aurora.widget.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** The home page's scrolling column. */
class XyScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : NestedScrollView(context, attrs)
