/*
 * Fills the two-day weather widget from a WeatherBean. The forecast list must hold exactly two
 * entries; it is sorted by forecast date, then entry 0 feeds the today controls and entry 1 feeds
 * the tomorrow controls. Each icon shows a Lottie animation chosen from the weather code, or falls
 * back to a static default image.
 */
package app.weather.view

import android.content.Context
import android.util.AttributeSet
import app.date.util.DateUtils2
import app.date.util.WeatherResources
import app.ui.ext.safeList
import app.weather.ui.widget.TwoDayWeatherView
import com.airbnb.lottie.LottieAnimationView
import com.live.aurora.R
import com.privovan.tianqi.weather.net.bean.WeatherBean
import kotlin.comparisons.compareValues

/**
 * “今天 / 明天”天气组件。
 */
class WeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TwoDayWeatherView(context, attrs, defStyleAttr) {
    /**
     * 把 WeatherBean 的字段映射到今天 / 明天的控件上。
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun setWeather(weatherBean: WeatherBean) {
        // 仅在恰好有两项数据（今天 / 明天）时展示。
        if (weatherBean.wtablesNew.safeList().size != 2) {
            return
        }
        // Sorting ascending by the parsed fct date puts the earlier day at index 0, so the order
        // of the list inside the bean does not matter.
        val weatherList = weatherBean.wtablesNew.safeList().sortedWith(ForecastDateComparator<WeatherBean.WtablesNewBean>())
        binding.todayTemp.text = getWeather(weatherList, 0).tcr
        binding.todayWeather.text = getWeather(weatherList, 0).wt
        binding.tomorrowTemp.text = getWeather(weatherList, 1).tcr
        binding.tomorrowWeather.text = getWeather(weatherList, 1).wt

        // Resets the view to the start before loading a new animation, since the same view is
        // updated on each call.
        binding.todayWeatherIcon.setProgress(0f)
        val todayAnimName = WeatherResources.getDefaultCode(getWeather(weatherList, 0).wtid)
        // "-1" 表示没有对应的动画，改用默认图标。
        if (todayAnimName == "-1") {
            binding.todayWeatherIcon.setImageResource(R.mipmap.icon_weather_default)
        } else {
            binding.todayWeatherIcon.setAnimation(todayAnimName)
            // Set before playAnimation() so Lottie can find any image assets the animation refers
            // to in the images folder.
            binding.todayWeatherIcon.imageAssetsFolder = "images"
            binding.todayWeatherIcon.playAnimation()
        }

        binding.tomorrowWeatherIcon.setProgress(0f)
        val tomorrowAnimName = WeatherResources.getDefaultCode(getWeather(weatherList, 1).wtid)
        if (tomorrowAnimName == "-1") {
            binding.tomorrowWeatherIcon.setImageResource(R.mipmap.icon_weather_default)
        } else {
            binding.tomorrowWeatherIcon.setAnimation(tomorrowAnimName)
            binding.tomorrowWeatherIcon.imageAssetsFolder = "images"
            binding.tomorrowWeatherIcon.playAnimation()
        }
    }

    /**
     * 按预报日期对数据进行排序。
     */
    internal class ForecastDateComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val first = (o1 as WeatherBean.WtablesNewBean)
            val second = (o2 as WeatherBean.WtablesNewBean)
            // Both dates are parsed with the yyyy-MM-dd pattern. The casts mean this comparator
            // works only on lists of WtablesNewBean, whatever T is.
            return compareValues(DateUtils2.parseDate(first.fct, "yyyy-MM-dd"), DateUtils2.parseDate(second.fct, "yyyy-MM-dd"))
        }
    }

    /**
     * 安全取值帮助方法。
     *
     * 下标越界时返回一个新建的空对象，而不是抛出异常。
     */
    private fun getWeather(weatherList: List<WeatherBean.WtablesNewBean>, index: Int): WeatherBean.WtablesNewBean {
        // Because setWeather first checks for exactly two entries, indices 0 and 1 are always in
        // range there. The reflective fallback needs an accessible no-arg constructor, which is
        // why the exceptions are declared.
        return if (weatherList.size > index) weatherList[index] else WeatherBean.WtablesNewBean::class.java.newInstance()
    }
}
