package com.privovan.tianqi.weather.activity

import android.os.Bundle
import app.date.util.DateUtils2
import app.date.util.WeatherResources
import app.ui.adapter.paging.EmptyPagingCallback
import app.ui.ext.orDefault
import app.util.appViewModel
import app.util.formatLocation
import com.live.thirdlibrary.base.AacActivity
import com.live.thirdlibrary.base.BaseViewModel
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.ActivityWeatherBinding
import com.privovan.tianqi.weather.net.bean.WeatherBean
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The shown city's weather right now, opened from the home page's realtime block: temperature,
 * sky, publish time, the details (feels-like, wind, humidity, UV, air, visibility, pressure) and
 * today's sunrise and sunset.
 */
open class WeatherActivity : AacActivity<BaseViewModel>() {

    private val model: BaseViewModel by viewModel()

    private val binding by lazy { ActivityWeatherBinding.inflate(layoutInflater).apply { setContentView(root) } }

    override fun getViewBinding() = binding

    override fun getViewModel() = model

    override fun initContent(savedInstanceState: Bundle?) {
        binding.title.setTitleText(getString(R.string.weather_detail_title))
        binding.gvDetail.setSmartListener(object : EmptyPagingCallback() {
            override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
                val desc = item as WeatherBean.DescsBean
                holder.setText(R.id.name, desc.name)
                holder.setText(R.id.detail, desc.desc.orDefault("--"))
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
        appViewModel.currentWeather.observe(this) { current -> current?.weather?.let { showWeather(it) } }
    }

    private fun showWeather(weather: WeatherBean) {
        binding.title.setTitleText(formatLocation(weather.regionname, weather.isLocation))
        if (weather.isLocation) {
            binding.title.setTitleIcon(R.mipmap.icon_location)
        }
        val detail = weather.homeDetail ?: WeatherBean.HomeDetailBean()
        binding.tvTemp.text = "${detail.tc}°"
        binding.tvWeather.text = detail.wt
        binding.ivWeatherIcon.setImageResource(WeatherResources.getWeatherLightIconRes(detail.wtid))
        binding.tvPublishTime.text = if (detail.fct.isNullOrEmpty()) "" else
            "${DateUtils2.formatMillis(DateUtils2.parseToMillis(detail.fct), "HH:mm")}发布"

        // Feels-like first, then the details the server lists.
        val details = arrayListOf(WeatherBean.DescsBean().apply {
            name = "体感温度"
            desc = "${detail.stc}°"
        })
        details.addAll(detail.descs.orEmpty())
        binding.gvDetail.setData(details)

        val today = weather.ybhs?.firstOrNull()
        if (today != null) {
            binding.sunriseLayout.setSunriseSunset(today.sunrise.orEmpty(), today.sunset.orEmpty(), 1)
        }
    }
}
