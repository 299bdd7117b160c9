/*
 * Text view that reports itself as focused at all times and carries an overridable cache from id
 * to view, filled on demand through findViewById and emptied by clearViewCache.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

open class pTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 缓存视图ID的HashMap
    private var viewCache: HashMap<Int, View>? = null

    /**
     * 清理视图缓存
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * On a view that has no children, findViewById matches only this view's own id, so the cache
     * holds at most this view; any other id stores null.
     */
    open fun getCachedView(layoutId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![layoutId]
        if (view == null) {
            view = findViewById(layoutId)
            viewCache!![layoutId] = view
        }
        return view
    }

    /**
     * Returns true whatever the real focus state is, so any check of isFocused treats this view as
     * focused.
     */
    override fun isFocused(): Boolean {
        return true
    }
}
