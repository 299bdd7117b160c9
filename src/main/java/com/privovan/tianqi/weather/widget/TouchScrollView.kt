package com.privovan.tianqi.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import app.ui.support.ScreenUtils

/**
 * A scroll view that tells its listener how far it scrolled and when its top part has scrolled
 * out of sight ("stuck": the page then shows a compact bar instead of its title). A nested list
 * at the bottom (the info stream) scrolls only after the page, and only while the listener
 * allows it.
 */
class TouchScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    interface OnScrollListener {
        /** The top part went out of sight (true) or came back (false). */
        fun onStickChanged(isStick: Boolean)

        /** Whether the nested list at the bottom may take over the scroll. */
        fun canScroll(): Boolean

        fun onScrollChanged(i: Int, i2: Int)
    }

    private var listener: OnScrollListener? = null
    private var stuck = false

    /** How far (px) the page scrolls before it counts as stuck. */
    var stickOffset: Int = ScreenUtils.dpToPx(200f)

    /** True when the page is scrolled to its very top. */
    val isTop: Boolean
        get() = scrollY <= 0

    fun setOnScrollistener(listener: OnScrollListener?) {
        this.listener = listener
    }

    /** Scrolls back to the top. */
    fun upToScroll() {
        fling(0)
        smoothScrollTo(0, 0)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val nowStuck = t >= stickOffset
        if (nowStuck != stuck) {
            stuck = nowStuck
            listener?.onStickChanged(nowStuck)
        }
        listener?.onScrollChanged(t, oldt)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Scrolling down, the page moves first; what it cannot take goes to the nested list
        // only when the listener allows it.
        if (dy > 0 && canScrollVertically(1)) {
            val before = scrollY
            scrollBy(0, dy)
            consumed[1] = scrollY - before
            return
        }
        if (dy > 0 && listener?.canScroll() == false) {
            consumed[1] = dy
            return
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type)
    }
}
