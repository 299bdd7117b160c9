package com.weather.aurora.widget.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A ListView inside a scrolling page: it is as tall as all its rows, so the page scrolls instead.
 */
class XyScrollListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ListView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expanded = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expanded)
    }
}
