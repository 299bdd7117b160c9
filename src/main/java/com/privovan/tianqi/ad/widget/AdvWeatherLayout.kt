/*
 * Loads a feed ad into advM and keeps the layout visible only while that ad is on screen.
 * showFeedAd checks three things before sending a request: the activity is alive, at least a
 * minute has passed, and canLoad is true. Each call then replaces canLoad with nextCanLoad.
 * Listener callbacks toggle the root's visibility and pass load and show events on to the caller.
 * Styled attributes set the top divider's color and padding.
 */
package com.privovan.tianqi.ad.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ad.gromore.loader.AdController
import ad.gromore.ecpm.EmptyFeedAdListener
import app.util.isActivityAlive
import app.speech.Logger2
import app.ui.util.ViewUtils
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.AdvWeatherLayoutBinding

class AdvWeatherLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {
    val binding = AdvWeatherLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var adShowing = false
    private var canLoad = true
    /**
     * Starts at -1 so the first call passes the time check.
     */
    var lastRequestTime = -1L
    var dividerTopHigth = 0

    private fun initAttributes(attrs: AttributeSet?) {
        val resId = context.obtainStyledAttributes(
            attrs,
            R.styleable.ad_styleable
        )
        // Index 1 is read as a color, falling back to color_ad_bg. Index 4 is read as a pixel size
        // and used as dividerT's top padding.
        val color = resId.getColor(
            1,
            context.resources.getColor(R.color.color_ad_bg)
        )
        dividerTopHigth = resId.getDimensionPixelSize(
            4,
            0
        )
        resId.recycle()
        val lp = binding.dividerT.layoutParams
        binding.dividerT.setPadding(0, dividerTopHigth, 0, 0)
        binding.dividerT.layoutParams = lp
        binding.dividerT.setBackgroundColor(color)
    }

    fun showFeedAd(
        gromeId: String,
        activity: Activity?,
        adMargin: Int = 0,
        nextCanLoad: Boolean = false,
        listener: EmptyFeedAdListener? = null
    ) {
        //当前开启广告，且当前activity存活，且当前时间距离上次发起广告加载请求大于1分钟
        if (!activity.isActivityAlive() || System.currentTimeMillis() - lastRequestTime < 60 * 1000 || !canLoad) {
            return
        }
        // With the default nextCanLoad=false, later calls return early until setCanLoadable(true)
        // is called.
        canLoad = nextCanLoad
        Logger2.logError("WeatherPageFragment", "showFeedAd")
        AdController.showFeedAd(gromeId, activity, binding.advM, object : EmptyFeedAdListener() {
            // Loading alone keeps the layout hidden; only onAdShow makes it
            // visible.
            override fun onAdLoaded(gmNativeAd: TTFeedAd?) {
                adShowing = false
                ViewUtils.setViewVisible(binding.root, false)
                listener?.onAdLoaded(gmNativeAd)
            }

            override fun onAdError(code: Int, msg: String?) {
                // Clearing the time lets a later call retry without waiting a minute, provided
                // this fires after the request time is stored.
                lastRequestTime = 0
                if (!adShowing) {
                    adShowing = false
                    ViewUtils.setViewVisible(binding.root, false)
                }
            }

            override fun onAdDismissed(gmNativeAd: TTFeedAd?) {
                adShowing = false
                ViewUtils.setViewVisible(binding.root, false)
            }

            override fun onAdShow() {
                adShowing = true
                ViewUtils.setViewVisible(binding.root, true)
                listener?.onAdShow()
            }
        }, adMargin)
        lastRequestTime = System.currentTimeMillis()
    }

    fun setCanLoadable(loadState: Boolean) {
        canLoad = loadState
    }

    /**
     * Runs after binding is created, because initializers execute in declaration order.
     */
    init {
        initAttributes(attrs)
    }
}
