/*
 * Binds daily forecast rows in a paging list. Each bound item is cast to WeatherBean.YbdsBean, and
 * its date, relative-day label, weather text, icon and high/low temperature are written into the
 * row. The row also gets a click listener that opens the forecast screen route with its position.
 * A bold font is loaded from assets once ViewUtils reports ready, and every bind after that
 * applies it to the temperature. setData mirrors the paged data into a local list.
 */
package adapter.weather

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.date.util.DateUtils2 as DateUtils
import app.date.util.WeatherResources
import com.alibaba.android.arouter.launcher.ARouter
import app.ui.util.ViewUtils
import app.ui.adapter.paging.EmptyPagingCallback
import app.ui.support.AppContextHolder
import com.live.aurora.R
import com.live.thirdlibrary.widget.smartlayout.adapter.SmartViewHolder
import com.privovan.tianqi.weather.net.bean.WeatherBean

class ForecastAdapter : EmptyPagingCallback() {

    private val items = ArrayList<WeatherBean.YbdsBean>()
    var typeface: Typeface? = null

    /**
     * Until this callback runs, typeface stays null and rows are bound with the layout's default
     * font.
     */
    init {
        ViewUtils.runWhenReady {
            typeface = Typeface.createFromAsset(AppContextHolder.context.assets, "fonts/century-gothic-bold.ttf")
        }
    }

    override fun bindItem(holder: SmartViewHolder, item: Any, position: Int) {
        super.bindItem(holder, item, position)
        // fct is parsed with yyyy-MM-dd, and the same millis feed both the MM-dd label, with
        // dashes turned into slashes, and the relative-day label; the temperature reads as
        // tcd°/tcn°.
        val bean = item as WeatherBean.YbdsBean
        // 绑定时间
        holder.text(R.id.date, DateUtils.formatMillis(DateUtils.parseToMillis(bean.fct, "yyyy-MM-dd"), "MM-dd").replace("-", "/")).text(R.id.week, DateUtils.getRelativeDateLabel(DateUtils.parseToMillis(bean.fct, "yyyy-MM-dd"))).text(R.id.tv_weather, bean.wtq).text(R.id.temp, bean.tcd + "°/" + bean.tcn + "°")
        // 绑定天气
        (holder.findView(R.id.img_weather) as ImageView).setImageResource(WeatherResources.IconMapper.getIconRes(bean.wtqid))
        val layout = holder.findView(R.id.root) as LinearLayout
        val date = holder.findView(R.id.week) as TextView
        val formatDate = holder.findView(R.id.date) as TextView
        val weather = holder.findView(R.id.tv_weather) as TextView
        val temperature = holder.findView(R.id.temp) as TextView
        if (typeface != null)
            (holder.findView(R.id.temp) as TextView).typeface = typeface
        // Only position 1 gets full white text, and every other row is dimmed to the 50 and 75
        // percent white colors; both branches set colors, so a reused row never keeps the other
        // state.
        if (position != 1) {
            formatDate.setTextColor(ContextCompat.getColor(AppContextHolder.context, R.color.color_50_white))
            date.setTextColor(ContextCompat.getColor(AppContextHolder.context, R.color.color_50_white))
            weather.setTextColor(ContextCompat.getColor(AppContextHolder.context, R.color.color_75_white))
        } else {
            formatDate.setTextColor(Color.WHITE)
            date.setTextColor(Color.WHITE)
            weather.setTextColor(Color.WHITE)
        }
        // A new listener per bind captures this position, which the route receives as the int
        // extra named position.
        layout.setOnClickListener(ForecastClickListener(position))
    }

    /**
     * items keeps its own copy; the cast is unchecked, so a wrong element type surfaces as a
     * ClassCastException in bindItem.
     */
    override fun setData(datas: List<Any>) {
        super.setData(datas)
        items.clear()
        items.addAll(datas as List<WeatherBean.YbdsBean>)
    }

    class ForecastClickListener(private val position: Int) : View.OnClickListener {

        override fun onClick(v: View?) {
            ARouter.getInstance()
                .build("/main/FitWeatherActivity")
                .withInt("position", position)
                .navigation()
        }
    }
}
