package com.privovan.tianqi.weather.widget.weather

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.date.util.DateUtils2
import app.date.util.WeatherResources
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.net.bean.WeatherBean

/**
 * The coming days as a list, one row each: the day, the weather by day and night and the
 * temperatures. setData takes the forecast days (WeatherBean.ybds), from today on.
 */
open class BaseListWeatherFifView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    open fun setData(days: List<WeatherBean.YbdsBean>) {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        days.forEach { day ->
            val row = inflater.inflate(R.layout.item_listen_fif_day, this, false)
            val millis = DateUtils2.parseToMillis(day.fct, "yyyy-MM-dd")
            row.findViewById<TextView>(R.id.tv_day).text = if (millis > 0) DateUtils2.getRelativeDateLabel(millis) else day.fct
            row.findViewById<ImageView>(R.id.iv_day_icon).setImageResource(WeatherResources.getWeatherLightIconRes(day.wtdid))
            row.findViewById<TextView>(R.id.tv_day_weather).text =
                if (day.wtd == day.wtn) day.wtd else "${day.wtd}转${day.wtn}"
            row.findViewById<TextView>(R.id.tv_day_temp).text = "${day.tcn}~${day.tcd}°"
            addView(row)
        }
    }
}
