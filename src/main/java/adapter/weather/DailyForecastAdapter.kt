/*
 * Binds a row of forecast columns, each of a fixed width showing a time label, weather icon,
 * condition, temperature, wind and a TemperatureLineView segment. setData must run before items
 * are bound. It copies the list and computes the highest and lowest temperatures that every line
 * segment receives, and bindItem reads each entry's neighbours from that copy. Column width is
 * fixed from the screen at construction, and the temperature typeface arrives later through
 * ViewUtils.onReady.
 */
package adapter.weather

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.adapter.paging.EmptyPagingCallback
import app.ui.support.AppContextHolder
import app.ui.support.ScreenUtils
import app.ui.util.ViewUtils
import app.scalemodel.BigFontHelper
import app.date.util.DateUtils2
import app.date.util.WeatherResources
import com.live.aurora.R
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.widget.weather.TemperatureLineView

open class DailyForecastAdapter : EmptyPagingCallback() {
    /**
     * Copy of the list last given to setData. bindItem reads the entries on either side of the
     * bound position from it.
     */
    private val items = ArrayList<WeatherBean.YbhsBean?>()
    /**
     * Highest and lowest parsed tc across items, recomputed on every setData and 0 until the first
     * call.
     */
    private var maxTemp = 0
    private var minTemp = 0
    private var width = 0

    var typeface: Typeface? = null
    init {
        // 按屏幕宽度减去 24dp 后分成 4.5 列计算每项宽度: for example, 1080 px wide at density 3
        // gives (1080 − 72) / 4.5 = 224 px per item. It is set at once, since a page binds its
        // hours in the layout pass that makes it, before posted work runs.
        width = ((ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(24f)) / 4.5f).toInt()
        // 加载温度字体; items bound before this callback runs keep the default typeface.
        ViewUtils.onReady {
            typeface = Typeface.createFromAsset(AppContextHolder.context.assets, "fonts/century-gothic-bold.ttf")
        }
    }

    override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
        super.bindItem(holder, item, position)
        // Big font mode enlarges time, temperature and condition text by 2, 4 and 4. Wind
        // direction and speed stay at 16 in both modes.
        val isBigFontMode = BigFontHelper.isBigFontModelOn()
        val timeTextSize = if (isBigFontMode) 20f else 18f
        val tempTextSize = if (isBigFontMode) 24f else 20f
        val weatherTextSize = if (isBigFontMode) 20f else 16f
        holder.textSize(com.necer.R.id.time, timeTextSize).textSize(R.id.temp, tempTextSize)
            .textSize( R.id.tv_weather, weatherTextSize)
            .textSize(R.id.tv_wtd, 16f)
            .textSize(R.id.tv_wt, 16f)
        // The cast throws ClassCastException for anything that is not a YbhsBean. An entry without
        // weatherDetail gets only its width set below.
        val timeEntity = (item as WeatherBean.YbhsBean).weatherDetail
        timeEntity?.let { timeEntity ->
            var time = if (position == 0 && DateUtils2.isTodayByDayOfYear(DateUtils2.parseToMillis(timeEntity.fctDate,"yyyy-MM-dd"))) {
                "现在"
            } else {
                // Hour labels: "14:00" becomes "14点", and "08:00" becomes "08点", whose leading
                // zero is dropped below to give "8点". Only position 0, and only when its fctDate
                // is today, reads "现在".
                timeEntity.fct.replace(":00", "点")
            }
            if (time.startsWith("0")) {
                time = time.replaceFirst("0", "")
            }
            // The same wtid maps to a day or night icon depending on whether fct counts as night.
            holder.image(R.id.weather,
                WeatherResources.getNightLightIconRes(timeEntity.wtid, WeatherResources.isNight(timeEntity.fct)))
                .text(R.id.tv_weather, timeEntity.wt).text(com.necer.R.id.time, time)
                .text(R.id.temp, timeEntity.tc + "°")
            typeface?.let {
                holder.findView<TextView>(R.id.temp).setTypeface(it)
            }
            holder.text(R.id.tv_wtd, timeEntity.wdir)
            holder.text(R.id.tv_wt, timeEntity.ws)
            // 没有相邻项时传 888
            val nextTemp: Int = if ((position + 1 < items.size)) {
                // A following entry without weatherDetail is parsed from an empty detail bean with
                // fallback 0.
                ViewUtils.parseTemperature(((items[position + 1] as WeatherBean.YbhsBean).weatherDetail
                    ?: WeatherBean.YbhsBean.WeatherDetailBean()).tc, 0)
            } else {
                888
            }

            val lastTemp: Int = if ((position - 1 >= 0)) {
                // If the copied list is shorter than the bound position, a fresh empty bean is
                // parsed instead of indexing past the end.
                val lastItem = if (position - 1 < items.size) {
                    items[position - 1] as WeatherBean.YbhsBean
                } else {
                    WeatherBean.YbhsBean()
                }
                ViewUtils.parseTemperature((lastItem.weatherDetail
                    ?: WeatherBean.YbhsBean.WeatherDetailBean()).tc, 0)
            } else {
                888
            }

            holder.findView<TemperatureLineView>(R.id.ttv_day).setPointResource(R.mipmap.icon_char_point_blue_fifday)
            // The line view receives the shared extremes, the previous, current and next
            // temperatures, and the position.
            holder.findView<TemperatureLineView>(R.id.ttv_day).setData(
                holder.itemView.context.getString(R.string.weahter_15_night_line),
                maxTemp,
                minTemp,
                lastTemp,
                ViewUtils.parseTemperature(timeEntity.tc, 0),
                nextTemp,position)
            setItemBackground(holder, position)
        }
        // 动态设置宽度
        val root = holder.findView<ConstraintLayout>(R.id.mainView)
        // This runs even when weatherDetail is null, so every column keeps the width computed in
        // init.
        val layoutParams = root.layoutParams
        layoutParams.width = width
        root.layoutParams = layoutParams
    }

    override fun setData(datas: List<Any>) {
        super.setData(datas)
        items.clear()
        // Null entries are kept. The cast throws if a non-null element is not a YbhsBean.
        items.addAll(datas.map { it as WeatherBean.YbhsBean? })
        //最高温度
        maxTemp = items.maxByOrNull {
            ViewUtils.parseTemperature(((it ?: WeatherBean.YbhsBean()).weatherDetail
                ?: WeatherBean.YbhsBean.WeatherDetailBean()).tc, 0)
        }.let {
            ViewUtils.parseTemperature(((it ?: WeatherBean.YbhsBean()).weatherDetail
                ?: WeatherBean.YbhsBean.WeatherDetailBean()).tc, 0)
        }
        //最低温度
        minTemp = items.minByOrNull {
            ViewUtils.parseTemperature(((it ?: WeatherBean.YbhsBean()).weatherDetail
                ?: WeatherBean.YbhsBean.WeatherDetailBean()).tc, 0)
        }.let {
            ViewUtils.parseTemperature(((it ?: WeatherBean.YbhsBean()).weatherDetail
                ?: WeatherBean.YbhsBean.WeatherDetailBean()).tc, 0)
        }
    }

    /**
     * Subclasses may override this. The first column takes the today colour and every other one is
     * set transparent, so a reused holder does not keep the highlight.
     */
    open fun setItemBackground(holder: SmartViewHolder, position: Int) {
        if (position == 0) {
            holder.findView<View>(R.id.mainView).setBackgroundResource(R.color.color_15_today_background)

        } else {
            holder.findView<View>(R.id.mainView).setBackgroundResource(R.color.transparent)
        }
    }
}
