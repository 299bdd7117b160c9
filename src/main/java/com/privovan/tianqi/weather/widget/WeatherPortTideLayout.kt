/*
 * Shows one port's tide card. bindData stores the list position. With no tide data it hides the
 * whole view; otherwise it passes the bean to lineView and builds the title from the port name.
 * Tapping the detail text opens the tide list screen with the stored position. While attached, the
 * view listens on the event bus, so a big-font event re-applies text sizes and refreshes the
 * chart.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.config.ImageResourceKeys
import app.util.reportUmengEvent
import app.scalemodel.BigFontHelper
import app.date.util.EventBusHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.privovan.tianqi.databinding.LayoutWeatherPorttideViewBinding
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.scalemodel.BigFontEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeatherPortTideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this as parent and attached, so the card's children sit directly inside this
     * LinearLayout.
     */
    val binding =
        LayoutWeatherPorttideViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setupListeners()
    }

    private fun setupListeners() {
        // Text sizes are first applied here at construction; refreshBigFont repeats this later.
        applyTextSizes()
        binding.tvDetail.setOnClickListener {
            it.isClickable = false
            // position is read when the click happens, so it reflects the latest bindData call, or
            // 0 if bindData has not run.
            ARouter.getInstance().build("/main/PortTideListActivity")
                .withInt("position", position).navigation()
            reportUmengEvent(ImageResourceKeys.Event.portTideMore())
            // re-enable after a second to block repeated clicks
            it.postDelayed({ it.isClickable = true }, 1000L)

        }

    }

    private fun applyTextSizes() {
        val titleSize: Float
        val detailSize: Float
        if (BigFontHelper.isBigFontModelOn()) {
            titleSize = 24f
            detailSize = 18f
        } else {
            titleSize = 22f
            detailSize = 16f
        }
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
        binding.tvDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, detailSize)
    }

    fun showDetail() {
        binding.tvDetail.setVisibility(View.VISIBLE)
    }

    fun hideDetail() {
        binding.tvDetail.setVisibility(View.GONE)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    private var position = 0
    fun bindData(data: WeatherBean.PortTideBean?, position: Int) {
        this.position = position
        // A null bean or a null or empty tide list hides the whole card; lineView and the title
        // keep whatever they showed before.
        if (data == null || data.tide.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            binding.lineView.setData(data)
            binding.tvTitle.text = data.name + "潮汐"
            visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBigFont(event: BigFontEvent) {
        applyTextSizes()
        binding.lineView.refresh()
    }
}
