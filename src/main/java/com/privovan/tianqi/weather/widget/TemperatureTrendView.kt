/*
 * Shows a temperature trend card with a title, a day summary, a full description and a line chart,
 * all filled from one FortyWeatherBean. setData sizes the text for the current big-font mode,
 * fills or hides the two text rows, and passes the ybds list with its highest and lowest tcd to
 * the chart. While attached, the view also listens for BigFontEvent and re-applies the text sizes.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.date.util.EventBusHelper
import app.scalemodel.BigFontHelper
import app.ui.ext.setVisible
import com.privovan.tianqi.databinding.LayoutTemperatureTrendViewBinding
import com.privovan.tianqi.weather.net.bean.FortyWeatherBean
import com.privovan.tianqi.weather.scalemodel.BigFontEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 气温趋势
 */
class TemperatureTrendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutTemperatureTrendViewBinding

    /**
     * 根据大字调整字体大小
     */
    private fun updateTextSizes() {
        // Sizes are in dp, and big-font mode raises each one, for example the title from 22 to 24.
        var titleSize = 22f
        var describeSize = 18f
        var daysSize = 21f
        if (BigFontHelper.isBigFontModelOn()) {
            titleSize = 24f
            describeSize = 20f
            daysSize = 24f
        }
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)
        binding.tvDescribe.setTextSize(TypedValue.COMPLEX_UNIT_DIP, describeSize)
        binding.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, daysSize)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering here and unregistering on detach means the event bus only reaches this view
        // while it is in a window.
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    /**
     * 更新大字体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBigFont(event: BigFontEvent) {
        updateTextSizes()
        binding.lineChartInclude.viewLineChartView.refreshTextSize()
    }

    fun setData(data: FortyWeatherBean) {
        updateTextSizes()
        // With a null or empty ybds list, nothing is updated, so the views keep whatever they
        // showed before.
        if (data.ybds != null && data.ybds!!.isNotEmpty()) {
            if (TextUtils.isEmpty(data.tcDesc)) {
                binding.tvDay.setVisible(false)
            } else {
                binding.tvDay.setVisible(true)
                binding.tvDay.text = data.tcDesc
            }

            if (TextUtils.isEmpty(data.tcFullDesc)) {
                binding.tvDescribe.setVisible(false)
            } else {
                binding.tvDescribe.setVisible(true)
                // Each comma becomes a line break, so "a,b" shows on two lines.
                binding.tvDescribe.text = data.tcFullDesc?.replace(",", "\n")
            }

            //最高温
            val maxYbdsBean = data.ybds?.maxByOrNull { it.tcd }
            //最低温
            val mixYbdsBean = data.ybds?.minByOrNull { it.tcd }
            if (maxYbdsBean != null && mixYbdsBean != null) {
                // The chart gets the extreme tcd values directly, so it does not have to scan the
                // list for its range.
                binding.lineChartInclude.viewLineChartView.setData(
                    data.ybds,
                    maxYbdsBean.tcd, mixYbdsBean.tcd
                )
            }
        }
    }

    init {
        binding = LayoutTemperatureTrendViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }
}
