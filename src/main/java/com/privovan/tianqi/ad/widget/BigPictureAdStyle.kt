/*
 * An open layout view that only supplies adv_gromore_common_layout through getLayoutId() to
 * BaseLayoutView. Subclasses may extend it.
 */
package com.privovan.tianqi.ad.widget

import android.content.Context
import android.util.AttributeSet
import widget.base.BaseLayoutView
import com.privovan.tianqi.R

open class BigPictureAdStyle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLayoutView(
    context,
    attrs,
    defStyleAttr
) {
    override fun getLayoutId(): Int {
        return R.layout.adv_gromore_common_layout
    }
}
