/*
 * Shows a precipitation card with a description text and a rainfall chart. The title and
 * description sizes are set once at construction from the big-font mode. setWeatherData hides the
 * whole card for null data. Otherwise it sets the description and shows the chart only when rss
 * has entries. viewCache works the same way as in the air card: findCachedView fills it lazily and
 * clearViewCache empties it.
 */
package com.privovan.tianqi.weather.widget.weather

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import com.privovan.tianqi.databinding.LayoutRealtimeRainCardBinding
import com.privovan.tianqi.weather.net.bean.WeatherBean

import app.scalemodel.BigFontHelper
import app.ui.ext.setVisible
import app.ui.ext.toSafeList

import java.util.HashMap

open class RealtimeRainCardView : LinearLayoutCompat {
    private var viewCache: HashMap<Int, View>? = null
    val binding: LayoutRealtimeRainCardBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflation must happen before initViews, which sizes views reached through binding.
        binding = LayoutRealtimeRainCardBinding.inflate(LayoutInflater.from(context), this, true)
        initViews()
    }

    /**
     * Called only from initViews during construction, so later big-font changes do not resize this
     * card.
     */
    private fun updateTextSizes() {
        val bigFontHelper = BigFontHelper
        val isBigFont = bigFontHelper.isBigFontModelOn()
        val titleSize: Float
        val desSize: Float
        if (isBigFont) {
            titleSize = 24f
            desSize = 20f
        } else {
            titleSize = 22f
            desSize = 16f
        }
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
        binding.des.setTextSize(TypedValue.COMPLEX_UNIT_SP, desSize)
    }

    /**
     * 初始化降水信息卡片视图，应用大号字体模式的文本尺寸。
     *
     * 构造时调用。
     */
    open fun initViews() {
        // 调整文本大小
        updateTextSizes()
    }

    /**
     * 视图从窗口分离时调用，仅调用父类实现。
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * 设置降水天气数据的显示。
     *
     * 根据传入的降水数据更新降水图表和描述文本。
     * 降水数据为空时隐藏卡片，雨量数据为空时隐藏图表。
     *
     * @param data 包含实时降水信息的数据对象，可以为 null（表示隐藏显示）
     */
    fun setWeatherData(data: WeatherBean.Fall?) {
        // GONE takes the card out of layout. The previous description and chart data stay as they
        // were.
        if (data == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        // The description is set before the rss check, so it still shows when the chart is hidden.
        binding.des.text = data.desc

        val rss = data.rss
        // Both null and empty rss hide only the chart, which keeps any data it had before.
        if (rss == null || rss.isEmpty()) {
            binding.chart.setVisible(false)
            return
        }

        binding.chart.setVisible(true)
        // This point is reached only with a non-empty rss.
        binding.chart.setData(rss.toSafeList())
    }

    /**
     * 清空 viewCache。
     */
    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * 查找并获取缓存的视图。
     *
     * 使用 HashMap 缓存查找过的视图，避免重复调用 findViewById 带来的性能开销。
     *
     * @param id 要查找的视图 ID
     * @return 缓存的视图，如果不存在则通过 findViewById 查找并缓存
     */
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // Each looked-up view is kept until clearViewCache runs.
        return viewCache!!.getOrPut(id) {
            findViewById(id)
        }
    }
}
