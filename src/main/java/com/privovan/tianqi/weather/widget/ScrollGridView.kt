/*
 * A GridView that measures itself to the full height of all its rows, so it can sit inside a
 * scroll container, plus the same id-to-view lookup cache as the other widgets.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

/**
 * 可与ScrollView完美配合的GridView ,不会出现只显示一行的问题
 */
open class ScrollGridView : GridView {
  private var viewCache: HashMap<Int, View>? = null

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // AT_MOST with a very large size lets GridView lay out every row; shifting right by 2 keeps
    // the size within the bits a MeasureSpec sets aside for size, since the top two bits hold the
    // mode.
    val expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
    super.onMeasure(widthMeasureSpec, expandSpec)
  }

  fun clearViewCache() {
    viewCache?.clear()
  }

  fun findCachedView(resId: Int): View? {
    val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
    return cache[resId] ?: findViewById<View>(resId).also { cache[resId] = it }
  }
}
