package adapter.weather

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.ui.adapter.paging.EmptyPagingCallback
import app.ui.support.AppContextHolder
import app.ui.support.ScreenUtils
import app.ui.util.ViewUtils
import app.ui.ext.orEmptyList
import app.ui.ext.postWhenReady
import app.ui.ext.setVisibleOrGone
import app.config.AppConfig
import app.util.reportClick
import app.scalemodel.BigFontHelper
import app.date.util.DateUtils2
import app.date.util.WeatherResources

import com.alibaba.android.arouter.launcher.ARouter
import com.live.aurora.R
import com.live.thirdlibrary.widget.shapview.ShapeView
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.weather.net.bean.WeatherBean.YbdsBean
import com.privovan.tianqi.weather.widget.weather.FifTemperatureView

/**
 * Binds each forecast row: font sizes and width, date labels, icons and text, the air-quality
 * badge, and two temperature line segments that need the neighbouring days and the range computed
 * in setData, so setData must run before rows bind.
 */
open class ForecastAdapter2 : EmptyPagingCallback() {
    /**
     * The adapter's own copy of the rows, refilled by setData and used to look up the previous and
     * next day when drawing line segments.
     */
    private val forecasts = mutableListOf<YbdsBean>()
    /**
     * Shared by all rows, so the air badge and label are shown on every row or on none.
     */
    private var hasAirQuality = true

    /**
     * Null until the block posted in init runs; bindItem sets the week and date views to the
     * default normal face, not this one.
     */
    var typeface: Typeface? = null

    init {
        postWhenReady {
            typeface = Typeface.createFromAsset(
                AppContextHolder.context.assets,
                "fonts/century-gothic-bold.ttf"
            )
        }
    }

    override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
        super.bindItem(holder, item, position)
        // Larger text sizes and item width in big-font mode
        var weekFontSize = 18F
        var dateFontSize = 14F
        var dayWeatherFontSize = 16F
        var nightWeatherFontSize = 16F
        var wsFontSize = 14F
        var windDirFontSize = 15F
        var airFontSize = 13F
        // Item width in dp, turned into pixels below: 62 normally, 81 in big-font mode.
        var itemWidth = 62F
        if (BigFontHelper.isBigFontModelOn()){
            weekFontSize = 22F
            dateFontSize = 17F
            dayWeatherFontSize = 20F
            nightWeatherFontSize = 20F
            wsFontSize = 16F
            windDirFontSize = 16F
            airFontSize = 16F
            itemWidth = 81F
        }
        holder.qQqq(R.id.tv_week,weekFontSize).qQqq(R.id.tv_date,dateFontSize)
            .qQqq(R.id.tv_day_weather,dayWeatherFontSize).qQqq(R.id.tv_night_weather,nightWeatherFontSize)
            .qQqq(R.id.tv_wind_ori,windDirFontSize).qQqq(R.id.tv_wind_level,wsFontSize).qQqq(R.id.tv_air_level,airFontSize)
        val iv = holder.eEWwQQE(R.id.root)
        val params = iv.layoutParams
        params.width = ScreenUtils.dpToPx(itemWidth)
        iv.layoutParams = params
        // From here on `item` is the cast row, which shadows the parameter.
        val item = item as YbdsBean
        // Both labels parse fct with the same pattern; the date label is formatted as MM-dd and
        // its dash is swapped for a slash.
        holder.qewqwqq(R.id.tv_week, DateUtils2.getRelativeDateLabel(DateUtils2.parseToMillis(item.fct,"yyyy-MM-dd")))
            .qewqwqq(R.id.tv_date, DateUtils2.formatMillis(DateUtils2.parseToMillis(item.fct,"yyyy-MM-dd"),"MM-dd").replace("-","/"))
        // The day icon passes false and the night icon passes true for the same lookup.
        holder.eQQWq(R.id.iv_day_weather,
            WeatherResources.getNightLightIconRes(item.wtdid,false)).eQQWq(
            R.id.iv_night_weather,
            WeatherResources.getNightLightIconRes(item.wtnid,true))
            .qewqwqq(R.id.tv_day_weather, item.wtd)
            .qewqwqq(R.id.tv_night_weather, item.wtn)
            .qewqwqq(R.id.tv_wind_ori, item.wdir)
            .qewqwqq(R.id.tv_wind_level, item.ws)
            .qewqwqq(R.id.tv_air_level, item.aqiLevel)
            .QwqWWEWe(ForecastClickListener(position))
        val airColor = holder.findView<ShapeView>(R.id.air_color)
        // An absent aqiLevel is passed as an empty string, so the call always gets a non-null
        // value.
        WeatherResources.applyWarnColorToView(item.aqiLevel ?: "", airColor)
        setVisibleOrGone(airColor, hasAirQuality)
        setVisibleOrGone(
            holder.findView<TextView>(R.id.tv_air_level),
            hasAirQuality
        )
        // 888 is passed when there is no neighbouring day
        var maxDay = 888
        // The next day's daytime value exists only if position + 1 is a valid index; with 15 rows,
        // row 14 gets 888.
        var nextDay = if ((forecasts.size - 1) >= (position + 1)) {
            ViewUtils.parseTemperature(forecastAt(position + 1).tcd, 0)
        } else {
            maxDay
        }

        var minDay = 888
        // Row 0 has no previous day, so it gets 888 here.
        var preDay = if ((position - 1) >= 0) {
            ViewUtils.parseTemperature(forecastAt(position - 1).tcd, 0)
        } else {
            minDay
        }
        holder.findView<FifTemperatureView>(R.id.ttv_day).setPointResource(R.mipmap.icon_char_point_red)
        // Passes the range computed over all rows in setData, together with the previous, current
        // and next values.
        holder.findView<FifTemperatureView>(R.id.ttv_day).setData(
            holder.getItemView().context.getString(R.string.weahter_15_day_line),
            maxDayTemp, minDayTemp, preDay, ViewUtils.parseTemperature(item.tcd, 0), nextDay, position, false
        )

        // Same neighbour lookup for the night line, now reading tcn; both ends still fall back to
        // 888.
        minDay = 888
        nextDay = if ((forecasts.size - 1) >= (position + 1)) {
            ViewUtils.parseTemperature(forecastAt(position + 1).tcn, 0)
        } else {
            minDay
        }

        maxDay = 888
        preDay = if ((position - 1) >= 0) {
            ViewUtils.parseTemperature(forecastAt(position - 1).tcn, 0)
        } else {
            maxDay
        }
        holder.findView<FifTemperatureView>(R.id.ttv_night).setPointResource(R.mipmap.icon_char_point_blue)
        // The last argument is true for the night line, where the day call passes false.
        holder.findView<FifTemperatureView>(R.id.ttv_night).setData(
            holder.getItemView().context.getString(R.string.weahter_15_night_line),
            maxNightTemp, minNightTemp, preDay, ViewUtils.parseTemperature(item.tcn, 0), nextDay, position, true)
        val tv_week = holder.findView<TextView>(R.id.tv_week)
        val tv_date = holder.findView<TextView>(R.id.tv_date)
        tv_week.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

        tv_date.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        // Row 0 is dimmed to half alpha and row 1 gets the highlight. Every branch sets both alpha
        // and background because a holder may be rebound to another position.
        if (position == 0) {
            holder.findView<ConstraintLayout>(R.id.root).alpha = 0.5f
            holder.findView<TextView>(R.id.tv_week).setTextColor(
                ContextCompat.getColor(
                    AppContextHolder.context,
                    R.color.color_15_week
                )
            )
            holder.findView<ConstraintLayout>(R.id.root).setBackgroundColor(Color.TRANSPARENT)
        } else if (position == 1) {
            setTodayHighlight(holder)
        } else {
            holder.findView<TextView>(R.id.tv_week).setTextColor(
                ContextCompat.getColor(
                    AppContextHolder.context,
                    R.color.color_15_week
                )
            )
            // Clears any dimming or highlight left over from a holder earlier bound to row 0 or 1.
            holder.findView<ConstraintLayout>(R.id.root).setBackgroundColor(Color.TRANSPARENT)
            holder.findView<ConstraintLayout>(R.id.root).alpha = 1f
        }
    }

    /**
     * Returns a new empty YbdsBean when the index is past the end; callers already check that the
     * index is not negative.
     */
    private fun forecastAt(index: Int): YbdsBean {
        return if (forecasts.orEmptyList().isNotEmpty() && (forecasts.orEmptyList().size - 1) >= index)
            forecasts[index] else YbdsBean()
    }

    override fun setData(datas: List<Any>) {
        super.setData(datas)
        forecasts.clear()
        forecasts.addAll(datas as List<YbdsBean>)
        // If even one day has an aqi other than "0" or empty, every row shows the air views.
        hasAirQuality = datas.any {
            val obj = it as YbdsBean
            obj.aqi != "0" && obj.aqi != ""
        }
        // The range covers all rows, e.g. tcd values 20, 25 and 18 give max 25 and min 18; an
        // empty list gives 0 for both.
        maxDayTemp = forecasts.maxOfOrNull { ViewUtils.parseTemperature(it.tcd, 0) } ?: 0
        minDayTemp = forecasts.minOfOrNull { ViewUtils.parseTemperature(it.tcd, 0) } ?: 0

        maxNightTemp = forecasts.maxOfOrNull { ViewUtils.parseTemperature(it.tcn, 0) } ?: 0
        minNightTemp = forecasts.minOfOrNull { ViewUtils.parseTemperature(it.tcn, 0) } ?: 0
    }
    private var maxNightTemp = 0
    private var minDayTemp = 0
    private var maxDayTemp = 0
    private var minNightTemp = 0

    /**
     * Open so a subclass can restyle the row at position 1; the caller does not reset alpha or
     * background itself, so an override must set both.
     */
    open fun setTodayHighlight(holder: SmartViewHolder) {
        holder.findView<TextView>(R.id.tv_week).setTextColor(
            ContextCompat.getColor(
                AppContextHolder.context,
                R.color.color_15_week
            )
        )
        holder.findView<ConstraintLayout>(R.id.root).setBackgroundResource(R.color.color_15_today_background)
        holder.findView<ConstraintLayout>(R.id.root).alpha = 1f
    }

    class ForecastClickListener(private val position: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Reports the click before navigating; the target route receives the row position
            // under "position".
            reportClick(AppConfig.Pages.Forecast.getPageName())
            ARouter.getInstance().build("/main/FitWeatherActivity")
                .withInt("position", position)
                .navigation()
        }
    }
}
