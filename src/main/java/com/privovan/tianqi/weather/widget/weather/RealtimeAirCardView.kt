/*
 * Shows an air-quality card: the AQI number, its level and a description, each level coloured,
 * plus a grid of per-pollutant items. The constructor inflates the layout into this view and
 * registers a grid callback. That callback sends every bound grid item to bindAirItem, which sets
 * its text sizes, text, divider and colour swatch. setAirData either hides the card or fills the
 * header and passes the list to the grid. viewCache is an id-to-view map that findCachedView
 * creates on first use and clearViewCache empties.
 */
package com.privovan.tianqi.weather.widget.weather

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

import com.live.thirdlibrary.widget.shapview.ShapeView
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.LayoutRealtimeAirCardBinding
import com.privovan.tianqi.weather.net.bean.Air
import com.privovan.tianqi.weather.net.bean.AirBean

import app.scalemodel.BigFontHelper
import app.date.util.WeatherResources
import app.ui.ext.setVisible
import app.ui.ext.toIntOrDefault
import app.ui.ext.toSafeList
import app.ui.adapter.paging.EmptyPagingCallback

import java.util.ArrayList
import java.util.HashMap

open class RealtimeAirCardView : LinearLayoutCompat {
    /**
     * Stays null until the first findCachedView call, so clearViewCache does nothing before that.
     */
    private var viewCache: HashMap<Int, View>? = null
    val binding: LayoutRealtimeAirCardBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Because attachToRoot is true, the layout's children become children of this view.
        // Inflation must come before initListeners, which reads binding.
        binding = LayoutRealtimeAirCardBinding.inflate(LayoutInflater.from(context), this, true)
        initListeners()
    }

    /**
     * Runs only through initListeners, so the header sizes reflect the big-font mode at
     * construction and do not change if the mode is toggled later.
     */
    private fun updateTextSizes() {
        val bigFontHelper = BigFontHelper
        val isBigFont = bigFontHelper.isBigFontModelOn()
        val titleSize: Float
        val airDescSize: Float
        val aqiValueSize: Float
        val aqiLevelSize: Float
        if (isBigFont) {
            titleSize = 24f
            airDescSize = 18f
            aqiValueSize = 48f
            aqiLevelSize = 16f
        } else {
            titleSize = 22f
            airDescSize = 16f
            aqiValueSize = 40f
            aqiLevelSize = 14f
        }
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
        binding.tvAirDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, airDescSize)
        binding.tvAqi.setTextSize(TypedValue.COMPLEX_UNIT_SP, aqiValueSize)
        binding.tvAqiLevel.setTextSize(TypedValue.COMPLEX_UNIT_SP, aqiLevelSize)
    }

    /**
     * 绑定空气质量列表项数据到 SmartViewHolder。
     *
     * - 为 detail/num 设置合适的字号
     * - 写入 detail 与 num 文本
     * - 根据 air_color 调整 air_color 视图的颜色
     * - 处理最后一个项的 divider 显示/隐藏
     *
     * @param adapterHolder SmartViewHolder 绑定到当前空气项视图
     * @param item 列表对应的 `Air` 元数据对象
     * @param position 当前项在 adapter 中的索引
     */
    open fun bindAirItem(adapterHolder: SmartViewHolder, item: Any, position: Int) {
        // This check runs on every bind, so recycled rows pick up the current font mode even
        // though the header does not.
        val (detailSize, numSize) = if (BigFontHelper.isBigFontModelOn()) {
            18f to 24f
        } else {
            14f to 20f
        }
        adapterHolder
            .setTextSize(R.id.detail, detailSize)
            .setTextSize(R.id.num, numSize)

        // The grid data must hold Air objects; any other type throws ClassCastException here.
        val bean = item as Air
        val total = binding.gvAir.itemCount
        // The divider is hidden when position+1 is a multiple of the item count. With 6 items,
        // position 5 gives 6 % 6 == 0, so it is hidden; position 2 gives 3, so it is shown.
        adapterHolder.findView<View>(R.id.divider).setVisible(
            (position + 1) % total != 0
        )
        adapterHolder.setText(R.id.detail, bean.content)
        adapterHolder.setText(R.id.num, bean.num)

        // 根据 air_color 设置颜色
        val color = bean.air_color
        // Passes the item's air_color string to the shared helper, which tints the ShapeView
        // swatch.
        WeatherResources.applyWarnColorToView(
            color,
            adapterHolder.findView<ShapeView>(R.id.air_color)
        )

    }

    /**
     * 初始化空气卡片视图的交互和数据绑定：为网格控件设置 SmartListener 并调整文本大小。
     *
     * 该方法确保当网格数据绑定到每个空气项时调用 bindAirItem，并根据当前字号配置初始化文本视图尺寸。
     */
    open fun initListeners() {
        // Calling super.bindItem first keeps the base callback's work before the row's own binding
        // is applied.
        binding.gvAir.setSmartListener(object : EmptyPagingCallback() {
            override fun bindItem(vh: SmartViewHolder, item: Any, adapterPosition: Int) {
                super.bindItem(vh, item, adapterPosition)
                bindAirItem(vh, item, adapterPosition)
            }
        })

        // 调整文本大小
        updateTextSizes()
    }

    /**
     * 更新空气质量卡片视图，显示指定AQI数据和空气列表。
     *
     * 当data为null时，隐藏整个卡片；否则显示卡片，更新AQI数值、等级和描述，
     * 并加载空气类型列表。AQI数值颜色根据等级动态设置。
     *
     * @param data 空气质量数据对象（AirBean），null时隐藏卡片
     * @param airlist 空气类型列表，用于网格显示具体污染物信息
     */
    fun setAirData(data: AirBean?, airlist: ArrayList<Air>?) {
        // GONE removes the card from layout, but the earlier AQI text and grid data are kept, not
        // cleared.
        if (data == null) {
            visibility = View.GONE
            return
        }

        // Visibility is restored here because an earlier null call may have hidden the card.
        visibility = View.VISIBLE
        // aqi is a string. The progress gets 0 when it does not parse, while tvAqi still shows the
        // raw text.
        binding.airProgress.setProgressNum(data.aqi.toIntOrDefault(0))
        binding.tvAqi.text = data.aqi
        binding.tvAqiLevel.text = data.aqiLevel

        // 动态设置AQI颜色
        binding.tvAqi.setTextColor(
            Color.parseColor(
                WeatherResources.getAirLevelColor(data.aqiLevel)
            )
        )
        binding.tvAqiLevel.setTextColor(
            Color.parseColor(
                WeatherResources.getAirLevelColor(data.aqiLevel)
            )
        )

        binding.tvAirDesc.text = data.aqiDesc
        // Setting the grid data triggers bindAirItem for each row through the callback from
        // initListeners.
        binding.gvAir.setData(airlist.toSafeList())
    }

    /**
     * 视图从窗口分离时调用，仅调用父类实现。
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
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

        // An entry is never refreshed once stored, so if a view is replaced in the hierarchy, the
        // old one is returned until clearViewCache runs.
        return viewCache!!.getOrPut(id) {
            findViewById(id)
        }
    }
}
