/*
 * Renders the top weather block for one forecast day. bindWeather picks the prediction at the
 * given position, works out whether its date is today, and applies font sizes for the current
 * big-font mode. It then fills the temperature, icon and weather text. The gvWeather list gets a
 * callback that sends each row to bindDescItem, and only then receives that day's descs as its
 * data.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.LayoutFifWeatherTopBinding
import com.privovan.tianqi.weather.net.bean.WeatherBean
import app.ui.util.ViewUtils
import app.ui.adapter.paging.EmptyPagingCallback
import app.scalemodel.BigFontHelper
import app.date.util.DateUtils2
import app.date.util.FunctionNameFormatter
import app.date.util.WeatherResources

/**
 * 天气顶部布局
 */
class FifWeatherTopLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * RelativeLayout as soon as it is constructed.
     */
    val binding = LayoutFifWeatherTopBinding.inflate(LayoutInflater.from(context), this, true)

    // 是否为今日
    private var isToday = false

    /**
     * 调整字体大小，根据大字体设置
     */
    private fun adjustTextSizes() {
        val isBigFont = BigFontHelper.isBigFontModelOn()
        // Big-font mode uses 36sp for the temperature and 40sp for the weather text; otherwise
        // 32sp and 35sp.
        val tempSize = if (isBigFont) 36f else 32f
        val weatherSize = if (isBigFont) 40f else 35f

        binding.tvCurrentTemp.setTextSize(TypedValue.COMPLEX_UNIT_SP, tempSize)
        binding.tvTodayWeather.setTextSize(TypedValue.COMPLEX_UNIT_SP, weatherSize)
    }

    /**
     * 绑定天气描述项
     */
    fun bindDescItem(
        holder: SmartViewHolder,
        item: Any,
        position: Int,
        weatherBean: WeatherBean
    ) {
        // Each item must be a DescsBean; any other type throws ClassCastException.
        val descBean = item as WeatherBean.DescsBean

        val isBigFont = BigFontHelper.isBigFontModelOn()
        // Detail text is 18 in big-font mode and 16 otherwise; the name is always 2 smaller (16 or
        // 14).
        val textSize = if (isBigFont) 18f else 16f
        val nameFontSize: Float = if (isBigFont) 16f else 14f

        holder.setTextSize(R.id.name, nameFontSize)
        holder.setTextSize(R.id.detail, textSize)

        holder.setText(R.id.name, descBean.name)
        // A missing description shows "--" instead of a blank row.
        holder.setText(R.id.detail, ViewUtils.orDefault(descBean.desc, "--"))
    }

    /**
     * 绑定天气数据
     */
    fun bindWeather(weatherBean: WeatherBean, position: Int) {
        val predictionList = ViewUtils.orEmpty(weatherBean.prediction)

        // Out-of-range positions fall back to an empty PredictionBean; for example, with 3
        // predictions and position 3, size - 1 = 2 < 3, so no entry is read.
        val predictionBean: WeatherBean.PredictionBean =
            if (ViewUtils.orEmpty(predictionList).isNotEmpty() && ViewUtils.orEmpty(predictionList).size - 1 >= position) {
                predictionList[position]
            } else {
                WeatherBean.PredictionBean()
            }
        // The forecast date in fct is expected in yyyy-MM-dd form.
        val millis = DateUtils2.parseToMillis(predictionBean.fct, "yyyy-MM-dd")
        isToday = DateUtils2.isTodayByDayOfYear(millis)

        // 更新字体大小
        adjustTextSizes()

        // 设置列表适配器，使用当前日期的天气描述数据
        binding.gvWeather.setSmartListener(object : EmptyPagingCallback() {
            // Runs the base binding first, then fills the row from the captured weatherBean.
            override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
                super.bindItem(holder, item, position)
                bindDescItem(holder, item, position, weatherBean)
            }
        })

        // A null tcr is formatted as an empty string rather than passed on as null.
        binding.tvCurrentTemp.text = FunctionNameFormatter.format(predictionBean.tcr ?: "")

        binding.ivTodayWeatherIcon.setImageResource(
            WeatherResources.IconMapper.getWeatherBigIconRes(
                predictionBean.wtid
            )
        )

        binding.tvTodayWeather.text = predictionBean.wt

        // Set after the listener above, so rows created from this data use bindDescItem; null
        // descs become an empty list.
        binding.gvWeather.setData(ViewUtils.orEmpty(predictionBean.descs))
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }

   }
