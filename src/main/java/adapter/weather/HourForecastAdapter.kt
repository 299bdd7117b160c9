/*
 * Binds one hourly-forecast cell per item in a paging list. bindItem reads the item's weather
 * detail and sizes and spaces the cell's views, using larger values in big-font mode. It then
 * fills in a time label, icon, description and temperature, and calls applyTodayBackground to tint
 * the first cell. Items without detail hide the forecast layout and show the jump_left view
 * instead. setData keeps its own copy of the items alongside the base class's.
 */
package adapter.weather

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import app.date.util.DateUtils2
import app.date.util.WeatherResources as IconMapper
import app.scalemodel.BigFontHelper
import app.ui.adapter.paging.EmptyPagingCallback
import app.ui.util.ViewUtils
import app.ui.support.AppContextHolder
import app.ui.support.ScreenUtils
import com.live.aurora.R
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.weather.net.bean.WeatherBean

open class HourForecastAdapter() : EmptyPagingCallback() {
    /**
     * Stays null until the callback queued in init runs, which loads the bold Century Gothic font
     * from the app assets.
     */
    var typeface: Typeface? = null
    private var itemWidth: Int = 0
    private val forecastItems = ArrayList<WeatherBean.YbhsBean>()
    init {
        ViewUtils.runAfterLayout {
            typeface = Typeface.createFromAsset(
                AppContextHolder.instance.context.getAssets(),
                "fonts/century-gothic-bold.ttf"
            )
        }
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
        super.bindItem(holder, item, position)
        // Throws ClassCastException if the base class passes anything other than a YbhsBean.
        val wsb = item as WeatherBean.YbhsBean
        val info = wsb.weatherDetail
        if (info != null) {
            var timeTextSize = 16F
            var tempTextSize = 18F
            var containerWidth = 70F
            var containerHeight = 150F
            var weatherImageSize = 22F
            var topMargin = 8f
            var topWeatherMargin = 14f
            var bottomWeatherMargin = 8f
            var weatherTextMargin = 14f
            // Big-font mode shifts every base value by a fixed dp amount, for example width 70
            // becomes 81 dp and height 150 becomes 156 dp; some margins shrink rather than grow.
            if (BigFontHelper.instance.isBigFontModelOn()) {
                timeTextSize += 2
                tempTextSize += 2
                containerWidth += 11
                containerHeight += 6
                weatherImageSize += 3
                topMargin -= 3
                topWeatherMargin -= 1
                bottomWeatherMargin += 1
                weatherTextMargin -= 2
            }
            holder.setTextSize(com.necer.R.id.time, timeTextSize)
            holder.setTextSize(R.id.tv_weather, timeTextSize)
            holder.setTextSize(R.id.temp, tempTextSize)
            //调整主容器大小
            val mainView: View = holder.findViewById(R.id.mainView)
            // The params are read, changed and assigned back so the view lays out again at the new
            // size, with dp values converted to pixels first.
            val containerParams = mainView.layoutParams
            containerParams.width = ScreenUtils.dpToPx(containerWidth)
            containerParams.height = ScreenUtils.dpToPx(containerHeight)
            mainView.layoutParams = containerParams


            //顶部的topMargin
            val timeView: View = holder.findViewById(com.necer.R.id.time)

            // Each cast requires the child to sit in a LinearLayout. The time view takes
            // topWeatherMargin, the temperature takes topMargin and the icon takes
            // bottomWeatherMargin as its top margin.
            val timeLayoutParams = timeView.layoutParams as LinearLayout.LayoutParams
            timeLayoutParams.topMargin = ScreenUtils.dpToPx(topWeatherMargin)
            timeView.layoutParams = timeLayoutParams

            val tempView: View = holder.findViewById(R.id.temp)
            val tempLayoutParams = tempView.layoutParams as LinearLayout.LayoutParams
            tempLayoutParams.topMargin =
                ScreenUtils.dpToPx(topMargin)
            tempView.layoutParams = tempLayoutParams

            //天气图标的大小和topMargin
            val weatherView: View = holder.findViewById(R.id.weather)

            val weatherLayoutParams = weatherView.layoutParams as LinearLayout.LayoutParams
            weatherLayoutParams.width = ScreenUtils.dpToPx(weatherImageSize)
            weatherLayoutParams.height = ScreenUtils.dpToPx(weatherImageSize)
            weatherLayoutParams.topMargin = ScreenUtils.dpToPx(bottomWeatherMargin)
            weatherView.layoutParams = weatherLayoutParams


            val weatherTextView: View = holder.findViewById(R.id.tv_weather)

            val weatherViewLayoutParams = weatherTextView.layoutParams as LinearLayout.LayoutParams
            weatherViewLayoutParams.topMargin = ScreenUtils.dpToPx(weatherTextMargin)
            weatherTextView.layoutParams = weatherViewLayoutParams

            // Both visibility states are set in each branch so a reused holder never keeps the
            // other branch's layout.
            val layoutTop: View = holder.findViewById(R.id.ll_top)
            layoutTop.visibility = View.VISIBLE
            val jumpLeft: View = holder.findViewById(R.id.jump_left)
            jumpLeft.visibility = View.GONE
            var time: String
            // "现在" is shown only for the first item, and only when its fctDate parses as today.
            if (position == 0 && DateUtils2.isTodayByDayOfYear(
                    DateUtils2.parseToMillis(
                        info.fctDate, "yyyy-MM-dd"
                    )
                )
            ) {
                time = "现在"
            } else {
                // Every ":00" becomes "点" and one leading zero is then dropped, so "08:00" gives
                // "08点" and then "8点", and "00:00" gives "0点".
                time = info.getFct().replace(":00", "点", false)
            }
            if (time.startsWith("0")) {
                time = time.replaceFirst("0", "")
            }


            // The icon is chosen from the weather id together with whether the fct hour counts as
            // night time.
            holder.setImageResource(
                R.id.weather,
                IconMapper.getNightLightIconRes(
                    info.getWtid(), IconMapper.isNightTime(
                        info.getFct()
                    )
                )
            )
                .setText(R.id.tv_weather, info.getWt())
                .setText(com.necer.R.id.time, time)
                .setText(R.id.temp, "${info.getTc()}°")
            applyTodayBackground(holder, position)
        } else {
            val layoutTop: View = holder.findViewById(R.id.ll_top)
            layoutTop.visibility = View.GONE
            val jumpLeft: View = holder.findViewById(R.id.jump_left)
            jumpLeft.visibility = View.VISIBLE
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun setData(datas: List<Any>) {
        super.setData(datas)
        forecastItems.clear()
        // The unchecked cast is not checked per element, so a non-YbhsBean entry fails only when
        // it is later read as one.
        forecastItems.addAll(datas as Collection<WeatherBean.YbhsBean>)
    }

    open fun applyTodayBackground(holder: SmartViewHolder, position: Int) {
        // Both branches set a background so a reused holder does not keep the today tint;
        // subclasses may override this method.
        if (position == 0) {
            (holder.getView(R.id.mainView) as View)
                .setBackgroundResource(R.color.color_15_today_background)
        } else {
            (holder.getView(R.id.mainView) as View)
                .setBackgroundResource(R.color.transparent)
        }
    }
}
