package com.live.thirdlibrary.widget.shapview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

/**
 * A one-line ShapeView whose text scrolls (marquee) when it doesn't fit.
 */
class ScrollingTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ShapeView(context, attrs) {

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    override fun isFocused(): Boolean = true
}
