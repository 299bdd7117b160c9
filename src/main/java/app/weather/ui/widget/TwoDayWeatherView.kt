/*
 * Shows today's and tomorrow's forecast as two tappable cards. The layout is inflated into the
 * view, the constructor makes each card open the weather screen at its own position, and
 * setWeather later fills both cards from a forecast list sorted by date. The earlier date goes to
 * the today card and the later one to the tomorrow card.
 */
package app.weather.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.privovan.tianqi.databinding.LayoutWeatherTtViewBinding
import com.privovan.tianqi.weather.net.bean.WeatherBean
import app.config.ImageResourceKeys
import app.date.util.DateUtils2
import app.date.util.WeatherResources
import app.util.setClickReport
import app.ui.ext.orDefault
import kotlin.comparisons.compareValues

open class TwoDayWeatherView : FrameLayout {
    /**
     * Passing true attaches the inflated layout as this frame's child; property initializers run
     * before the constructor body, so the binding exists when setupCards is called.
     */
    val binding: LayoutWeatherTtViewBinding = LayoutWeatherTtViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The shorter constructors chain down to the three-argument one, passing null attributes and a
     * default style of 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs:  AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupCards()
    }

    open fun setupCards() {
        // Today's card opens the screen with position 1 and tomorrow's with 2; each card also
        // passes its key from ImageResourceKeys to setClickReport.
        binding.layoutToday.setClickReport(
            ImageResourceKeys.getTodayKey(),
            onClick = {
                ARouter.getInstance().build("/main/FitWeatherActivity")
                    .withInt("position", 1).navigation()
            })
        binding.layoutTomorrow.setClickReport(ImageResourceKeys.getTomorrowKey(), onClick = {
            ARouter.getInstance().build("/main/FitWeatherActivity")
                .withInt("position", 2).navigation()

        })
    }

    open fun setWeather(it: WeatherBean){
        // A null list, or one with any size other than two, returns early and leaves the cards
        // showing their previous values.
        if (it.wtablesNew ==null || it.wtablesNew.size  !=2) return
        // Sorting by date puts the earlier day at index 0, whatever order the entries arrived in.
        val  list = it.wtablesNew.orDefault().sortedWith(DateComparator());

        // A missing entry falls back to a freshly created empty bean
        binding.todayTemp.text = (if (list.orDefault().isNotEmpty() && list.orDefault().size - 1 >= 0) list.get(0) else WeatherBean.WtablesNewBean::class.java.newInstance()).tcr
        binding.todayWeather.text = (if (list.orDefault().isNotEmpty() && list.orDefault().size - 1 >= 0) list.get(0) else WeatherBean.WtablesNewBean::class.java.newInstance()).wt
        binding.todayWeatherIcon.setImageResource( WeatherResources.getWeatherLightIconRes( (if (list.orDefault().isNotEmpty() && list.orDefault().size - 1 >= 0) list.get(0) else WeatherBean.WtablesNewBean::class.java.newInstance()).wtid))
        // With exactly two entries, size - 1 is 1, so index 1 is used for tomorrow.
        binding.tomorrowTemp.text = (if (list.orDefault().isNotEmpty() && list.orDefault().size - 1 >= 1) list.get(1) else WeatherBean.WtablesNewBean::class.java.newInstance()).tcr
        binding.tomorrowWeather.text = (if (list.orDefault().isNotEmpty() && list.orDefault().size - 1 >= 1) list.get(1) else WeatherBean.WtablesNewBean::class.java.newInstance()).wt
        binding.tomorrowWeatherIcon.setImageResource(WeatherResources.getWeatherLightIconRes((if (list.orDefault().isNotEmpty() && list.orDefault().size - 1 >= 1) list.get(1) else WeatherBean.WtablesNewBean::class.java.newInstance()).wtid))
    }

    // Orders forecast entries by their date
    private class DateComparator<T> : Comparator<T> {
        override fun compare(first: T, second: T): Int {
            // fct is parsed with the yyyy-MM-dd pattern; compareValues puts a null parse result
            // before any non-null date.
            val date1 = DateUtils2.parseDate((first as WeatherBean.WtablesNewBean).fct, "yyyy-MM-dd")
            val date2 = DateUtils2.parseDate((second as WeatherBean.WtablesNewBean).fct, "yyyy-MM-dd")
            return compareValues(date1, date2)
        }
    }
}
