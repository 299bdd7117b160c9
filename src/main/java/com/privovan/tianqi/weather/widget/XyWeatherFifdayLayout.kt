/*
 * Subclass of BaseWeatherFifdayLayout that implements the base's view-cache hooks with a private
 * map from id to view; getCachedView fills the map lazily through findViewById, and clearViewCache
 * empties it.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.privovan.tianqi.weather.widget.weather.BaseWeatherFifdayLayout

class XyWeatherFifdayLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseWeatherFifdayLayout(context, attrs, defStyleAttr) {

    // 缓存视图ID的HashMap
    private var viewCache: HashMap<Int, View>? = null

    /**
     * 清理视图缓存
     */
    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The map is created on the first call; views that are found are reused, while a lookup that
     * returned null is repeated next time.
     */
    override fun getCachedView(layoutId: Int): View? {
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
}
