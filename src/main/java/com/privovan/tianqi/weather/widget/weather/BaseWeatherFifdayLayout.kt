package com.privovan.tianqi.weather.widget.weather

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import adapter.weather.ForecastAdapter
import adapter.weather.ForecastAdapter2
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.privovan.tianqi.databinding.LayoutFifWeatherDayBinding
import com.privovan.tianqi.weather.net.bean.WeatherBean

/**
 * The home page's 15-day block: one column per day with the day/night temperature curves
 * (ForecastAdapter2), or one row per day (ForecastAdapter); the switch toggles between them and
 * "详情" opens the 15-day screen.
 */
abstract class BaseWeatherFifdayLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = LayoutFifWeatherDayBinding.inflate(LayoutInflater.from(context), this, true)

    private var curve = true
    private var days: List<WeatherBean.YbdsBean> = emptyList()

    abstract fun clearViewCache()

    abstract fun getCachedView(layoutId: Int): View?

    init {
        binding.llFifSwitchType.setOnClickListener {
            curve = !curve
            show()
        }
        binding.tvDetail.setOnClickListener {
            ARouter.getInstance().build("/main/FitWeatherActivity").withInt("position", 1).navigation(context)
        }
        show()
    }

    fun setWeather(weather: WeatherBean) {
        days = weather.ybds.orEmpty()
        show()
    }

    private fun show() {
        binding.fifWeather.layoutManager =
            LinearLayoutManager(context, if (curve) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false)
        binding.fifWeather.setItemLayout(if (curve) com.live.aurora.R.layout.item_fif_weather_curve else com.live.aurora.R.layout.item_fif_weather_list)
        binding.fifWeather.setSmartListener(if (curve) ForecastAdapter2() else ForecastAdapter())
        binding.fifWeather.setData(days)
    }
}
