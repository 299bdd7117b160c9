/*
 * A view that takes whatever width its parent offers but sets its height to the device status bar
 * height.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.live.thirdlibrary.utils.StatusBarUtil

class StatusBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super call's result is discarded: the setMeasuredDimension call below overrides it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(context) //status bar height
        setMeasuredDimension(width, statusBarHeight)
    }

}
