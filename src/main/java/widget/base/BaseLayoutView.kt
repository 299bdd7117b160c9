/*
 * FrameLayout base for views whose subclasses supply a layout id via getLayoutId; @JvmOverloads
 * generates Java constructors.
 */
package widget.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class BaseLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
):
    FrameLayout(context, attrs, defStyleAttr) {

    abstract fun getLayoutId():Int
}
