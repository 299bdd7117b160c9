/*
 * Shows sunrise and sunset times with a progress view and sizes its text for a big-font setting.
 * The constructor inflates the binding and applies text sizes once. setSunriseSunset then fills in
 * the times and sets the progress from the day index and the clock. While the view is attached, a
 * BigFontEvent reapplies the sizes. Lookups by findViewById can be cached in a map that is built
 * on first use.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.date.util.EventBusHelper
import app.scalemodel.BigFontHelper
import app.ui.ext.safeList
import app.ui.ext.toSafeInt
import com.privovan.tianqi.databinding.LayoutHomeWeatherSunsetViewBinding
import com.privovan.tianqi.weather.scalemodel.BigFontEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class WeatherSunriseLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // 缓存视图ID的HashMap
    private var viewCache: HashMap<Int, View>? = null
    /**
     * The binding is inflated with this layout as parent and attached at once, so its child views
     * exist before the init block applies text sizes, because property initializers run before
     * init in declaration order.
     */
    val binding =
        LayoutHomeWeatherSunsetViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initTextSizes()
    }

    /**
     * Reads the big-font flag on every call, so it can run again when the setting changes; all
     * sizes are in dp, and in big-font mode the day labels grow from 15 to 20.
     */
    private fun applyTextSizes() {
        val bigFontMode = BigFontHelper.instance.isBigFontModelOn()

        val titleSize = if (bigFontMode) 24f else 22f
        val dayTitleSize = if (bigFontMode) 20f else 15f
        val hourTitleSize = if (bigFontMode) 20f else 18f
        val timeSize = if (bigFontMode) 20f else 18f

        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize)
        binding.tvSunriseTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dayTitleSize)
        binding.tvSunsetTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dayTitleSize)
        binding.tvSunrise.setTextSize(TypedValue.COMPLEX_UNIT_DIP, hourTitleSize)
        binding.tvSunset.setTextSize(TypedValue.COMPLEX_UNIT_DIP, timeSize)
    }

    private fun initTextSizes() {
        applyTextSizes()
    }

    // 取时间字符串拆分后的第index段，不存在时返回空字符串
    private fun partAt(parts: List<String>, index: Int): String {
        val list = parts.safeList()
        // With parts ["06"], from "06" split on ":", size - 1 is 0, so index 1 takes the branch
        // that returns a new empty string.
        return if (list.safeList().isNotEmpty() && list.safeList().size - 1 >= index) {
            list[index]
        } else {
            String::class.java.newInstance()
        }
    }

    /**
     * Day 0 fills the progress, day 1 derives it from the current time, and any other value sets
     * it to 0; the times are split on ":" and parsed only for day 1.
     */
    fun setSunriseSunset(sunrise: String, sunset: String, day: Int) {
        binding.tvSunrise.text = sunrise
        binding.tvSunset.text = sunset
        if (day == 0) {
            binding.sunriseView.setProgress(1f)
        } else if (day == 1) {
            val sunriseParts = sunrise.split(":")
            val sunriseH = partAt(sunriseParts, 0).toSafeInt()
            val sunriseM = partAt(sunriseParts, 1).toSafeInt()

            val sunsetParts = sunset.split(":")
            val sunsetH = partAt(sunsetParts, 0).toSafeInt()
            val sunsetM = partAt(sunsetParts, 1).toSafeInt()

            // Hour and minute come from the default time zone on a 24-hour clock, to be compared
            // with the parsed times.
            val nowCalendar: Calendar = Calendar.getInstance()
            val h: Int = nowCalendar.get(Calendar.HOUR_OF_DAY)
            val m: Int = nowCalendar.get(Calendar.MINUTE)
            // Before sunrise means an earlier hour, or the same hour with an earlier minute; the
            // exact sunrise minute falls through to the ratio, which is then 0.
            if (h <= sunriseH && (h != sunriseH || m < sunriseM)) {
                binding.sunriseView.setProgress(0f)
            } else if (h >= sunsetH && (h != sunsetH || m > sunsetM)) {
                binding.sunriseView.setProgress(1f)
            } else {
                // 当前时间在日出到日落之间所占的比例
                val l1 = (sunsetH - sunriseH) * 60 + (sunsetM - sunriseM)
                // Example: sunrise 06:30, sunset 18:30 and now 12:30 give l1 = 720 and l2 = 360,
                // so the progress is 0.5.
                val l2 = (h - sunriseH) * 60 + (m - sunriseM)
                binding.sunriseView.setProgress(l2.toFloat() / l1)
            }
        } else {
            binding.sunriseView.setProgress(0f)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows attachment and is undone on detach, so events only reach this view
        // while it is in a window.
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    /**
     * Delivered on the main thread, so resizing the text here touches the views on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBigFont(event: BigFontEvent) {
        applyTextSizes()
    }

    /**
     * 清理视图缓存
     */
    fun clearViewCache() {
        // The map stays allocated, and later lookups fill it again.
        viewCache?.clear()
    }

    /**
     * A miss searches this layout's subtree and stores the result, null included, so an id that
     * was not found is searched again on the next call.
     */
    fun getCachedView(layoutId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![layoutId]
        if (view == null) {
            view = findViewById(layoutId)
            viewCache!![layoutId] = view
        }
        return view
    }
}
