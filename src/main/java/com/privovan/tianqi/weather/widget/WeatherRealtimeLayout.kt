/*
 * Shows the current-weather card: temperature, publish time, icon and condition text, plus a grid
 * of detail cells. setWeatherDate fills the header views and builds the grid list from a
 * feels-like entry followed by the bean's descs. It keeps only names found in showList, then
 * installs a callback that sends each cell to bindItem. Tapping the card opens the weather screen
 * and reports an event. While attached, the view listens for big-font events, which resize the
 * header text and rebind every cell so bindItem applies the new cell sizes.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.config.ImageResourceKeys
import app.util.reportUmengEvent
import app.util.setClickReport
import app.scalemodel.BigFontHelper
import app.date.util.DateUtils2
import app.date.util.EventBusHelper
import app.date.util.WeatherResources
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.adapter.paging.EmptyPagingCallback
import app.ui.ext.orDefault
import app.ui.ext.orEmptyList
import app.ui.ext.setVisible
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.LayoutHomeWeatherRealtimeViewBinding
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.scalemodel.BigFontEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeatherRealtimeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val binding =
        LayoutHomeWeatherRealtimeViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initGridView()
        applyTextSizes()
    }

    private fun applyTextSizes() {
        val isBigFont = BigFontHelper.isBigFontModelOn()

        // Sizes are in sp: big-font mode raises the title from 22 to 24, the condition from 24 to
        // 26 and the temperature from 40 to 48.
        val titleSize: Float = if (isBigFont) 24f else 22f
        val weatherSize: Float = if (isBigFont) 26f else 24f
        val tempSize: Float = if (isBigFont) 48f else 40f

        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
        binding.tvTodayWeather.setTextSize(TypedValue.COMPLEX_UNIT_SP, weatherSize)
        binding.tvCurrentTemp.setTextSize(TypedValue.COMPLEX_UNIT_SP, tempSize)
    }

    private fun initGridView() {
        binding.root.setClickReport(ImageResourceKeys.Home.realtimeCard()) {
            ARouter.getInstance().build("/main/WeatherActivity").navigation()
            reportUmengEvent(ImageResourceKeys.Event.weatherDetail())
        }
    }

    /**
     * Acts as a whitelist of cell names. Its first entry matches the name given to the synthesized
     * feels-like item, so that item survives the filter. Grid order follows the built list, not
     * this list.
     */
    val showList = arrayListOf<String>("体感温度", "风向风力", "紫外线", "空气质量", "能见度", "气压")
    fun bindItem(holder: SmartViewHolder, item: Any, position: Int, weatherBean: WeatherBean) {
        val isBigFont = BigFontHelper.isBigFontModelOn()
        // Cell sizes are read on every bind, which is why refreshBigFont only has to notify the
        // adapter.
        holder.setTextSize(R.id.name, if (isBigFont) 18f else 16f)
        holder.setTextSize(R.id.detail, if (isBigFont) 20f else 18f)


        // Items other than DescsBean throw ClassCastException here.
        val data: WeatherBean.DescsBean = item as WeatherBean.DescsBean
        val spanCount = (binding.gvWeather.layoutManager as GridLayoutManager).spanCount
        val divider = holder.findView<View>(R.id.divider)
        // The divider is hidden on the last column. With spanCount 3, positions 2 and 5 give
        // (position + 1) % 3 == 0 and lose it, while 0, 1, 3 and 4 keep it.
        divider.setVisible((position + 1) % spanCount != 0)
        holder.setText(R.id.name, data.name)
        holder.setText(R.id.detail, data.desc.orDefault("--"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBigFont(event: BigFontEvent) {
        applyTextSizes()
        // With no adapter set, the ? call skips the rebind.
        binding.gvWeather.adapter?.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    fun setWeatherDate(weatherBean: WeatherBean) {
        // a missing homeDetail falls back to a freshly created empty bean
        binding.tvCurrentTemp.text =
            "${(weatherBean.homeDetail ?: WeatherBean.HomeDetailBean::class.java.newInstance()).tc}°"
        // fct ("yyyy-MM-dd HH:mm:ss") is parsed to millis before formatMillis renders it as HH:mm.
        binding.tvPublishTime.text =
            "${DateUtils2.formatMillis(DateUtils2.parseToMillis((weatherBean.homeDetail ?: WeatherBean.HomeDetailBean::class.java.newInstance()).fct, "yyyy-MM-dd HH:mm:ss"),"HH:mm")}发布"
        binding.ivTodayWeatherIcon.setImageResource(
            WeatherResources.getWeatherLightIconRes(
                (weatherBean.homeDetail ?: WeatherBean.HomeDetailBean::class.java.newInstance()).wtid
            )
        )
        binding.tvTodayWeather.text =
            (weatherBean.homeDetail ?: WeatherBean.HomeDetailBean::class.java.newInstance()).wt

        // The feels-like cell is built from stc and put first, ahead of descs.
        val list = arrayListOf<WeatherBean.DescsBean>()
        list.add(WeatherBean.DescsBean().apply {
            this.name = "体感温度"
            this.desc = "${(weatherBean.homeDetail ?: WeatherBean.HomeDetailBean::class.java.newInstance()).stc}°"
        })
        list.addAll((weatherBean.homeDetail ?: WeatherBean.HomeDetailBean::class.java.newInstance()).descs.orEmptyList())
        // Items whose names are absent from showList are dropped; repeated names are all kept.
        val newList = list.filter {
            showList.contains(it.name)
        }
        binding.gvWeather.setList(newList)

        // A new callback replaces the previous one on each call. It runs the base bindItem first
        // and then this view's bindItem.
        binding.gvWeather.setSmartListener(object : EmptyPagingCallback() {
            override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
                super.bindItem(holder, item, position)
                this@WeatherRealtimeLayout.bindItem(holder, item, position, weatherBean)
            }
        })

    }

}
