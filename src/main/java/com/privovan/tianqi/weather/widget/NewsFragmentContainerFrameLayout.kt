/*
 * Hosts an information-stream fragment over a loading indicator, gated by the infostream switch in
 * the first config entry. When the switch is off, the view hides itself and addFragment returns
 * null. When it is on, a centred LoadingView shows until addFragment commits a
 * BDTemplateTabFragment into R.id.info_stream. Height is forced to realHeight.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import com.live.thirdlibrary.widget.LoadingView
import com.privovan.tianqi.R
import com.privovan.tianqi.ad.bd.BDTemplateTabFragment

import app.ui.ext.ifNotEmptyDefaultInAround
import app.ui.ext.setVisible
import app.util.getConfigCollection
import app.util.isControlAllowed

class NewsFragmentContainerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var hasInitView = false

    private var realHeight = 0

    var loadingView: LoadingView? = null

    init {
        //信息流开关
        if (!isControlAllowed(getConfigCollection().swtich_all
                .ifNotEmptyDefaultInAround(0).infostream)
        ) {
            setVisible(false)
        } else {
            // 初始化 LoadingView
            loadingView = LoadingView(context).apply {
                // Clears the loading view's own background and hides its back image, where those
                // ids exist.
                findViewById<View>(R.id.mainView)?.setBackgroundColor(Color.TRANSPARENT)
                findViewById<View>(R.id.im_back)?.visibility = GONE
            }
            val layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }
            addView(loadingView, layoutParams)
        }
    }

    fun setRealHeight(realHeight: Int) {
        // Nothing requests a layout here, so the value applies at the next measure pass.
        this.realHeight = realHeight
    }

    private fun shouldSkip(): Boolean {
        return false
    }

    fun addFragment(childFragmentManager: FragmentManager): BDTemplateTabFragment? {
        if (isVisible.not()) return null
        if (shouldSkip()) return null
        // The commit happens once; later calls return null, not the existing fragment.
        if (hasInitView) return null

        hasInitView = true
        val templateTabFragment = BDTemplateTabFragment()
        val bundle = Bundle()
        bundle.putBoolean("hideStatusBar", true)
        templateTabFragment.arguments = bundle
        childFragmentManager.beginTransaction().apply {
            replace(R.id.info_stream, templateTabFragment)
            // The synchronous commit puts the fragment in place before loadingView is hidden.
            // Allowing state loss avoids an exception once state is saved.
            commitNowAllowingStateLoss()
        }
        loadingView?.isVisible = false
        return templateTabFragment
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is EXACTLY realHeight whatever the parent asks, so it is 0 until
        // setRealHeight is called.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY))
    }
}
