/*
 * Drives the home screen's top weather header: it inflates its binding, wires taps that report a
 * stat event and open routed screens for warnings, air quality, temperature and typhoon, and runs
 * a speak button. setWeatherDate fills text, icons and visibility from a WeatherBean, then may
 * call updateSpeakIcon, which shows either the default speak icon or an animated weather icon. The
 * choice depends on whether a timestamp cached under the region name is from today. Both a speak
 * tap and the animation's end write that timestamp. Region data comes from
 * appViewModel.lastShowTime.value, or from freshly constructed beans when it or its weather is
 * null.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.alibaba.android.arouter.launcher.ARouter
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.privovan.tianqi.R
import com.privovan.tianqi.databinding.LayoutWeatherTopBinding
import com.privovan.tianqi.weather.MainActivity
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import app.util.appViewModel
import app.util.formatLocation
import app.util.reportUmengEvent as reportEvent
import app.util.setClickReport
import app.config.StatConstants
import app.date.util.DateUtils2
import app.date.util.WeatherResources
import app.ui.ext.orEmptyList
import app.ui.ext.runSafely
import app.ui.ext.visibleOrGone
import app.storage.CacheStore

class WeatherTopLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {

    val binding: LayoutWeatherTopBinding

    init {
        // Passing true attaches the inflated views to this layout; binding must exist before
        // setupClickListeners runs.
        binding = LayoutWeatherTopBinding.inflate(LayoutInflater.from(context), this, true)
        setupClickListeners()
    }

    private fun setupClickListeners() = with(binding) {
        warns.setClickReport(StatConstants.Home.homeWarnClick()) {
            // The index of the warning currently shown is passed so the alert screen can open at
            // that one.
            ARouter.getInstance().build("/main/HighAlertActivity")
                .withInt("index", binding.warns.currentIndex)
                .navigation()
        }
        // 空气详情
        tvAir.setClickReport(StatConstants.Home.homeAirClick()) {
            runSafely {
                // Region code, name and location flag are each read again from lastShowTime,
                // falling back to freshly constructed beans when the value or its weather is null.
                ARouter.getInstance().build("/main/AirActivity")
                    .withString("code", (appViewModel.lastShowTime.value ?: CurrentWeatherBean::class.java.newInstance()).weather?.regioncode)
                    .withString("name", formatLocation(
                        ((appViewModel.lastShowTime.value ?: CurrentWeatherBean::class.java.newInstance()).weather
                            ?: WeatherBean::class.java.newInstance()).regionname,
                        ((appViewModel.lastShowTime.value ?: CurrentWeatherBean::class.java.newInstance()).weather
                            ?: WeatherBean::class.java.newInstance()).isLocation
                    ))
                    .withBoolean("location", ((appViewModel.lastShowTime.value ?: CurrentWeatherBean::class.java.newInstance()).weather
                        ?: WeatherBean::class.java.newInstance()).isLocation)
                        .navigation()
            }
        }
        rlTemp.setClickReport(StatConstants.Home.homeTempClick()) {
            ARouter.getInstance().build("/main/FitWeatherActivity").withInt("position", 1).navigation()
        }
        typhoon.setClickReport(StatConstants.Home.homeTyphoonClick()) {
            // 进入台风页面
            ARouter.getInstance().build("/main/TyphoonActivity")
                .navigation()
        }
        // Unlike the other views, speak uses a plain listener with no click report.
        speak.setOnClickListener { vSpeak ->
            // 防止重复点击
            vSpeak.isClickable = false

            (context as MainActivity).speakWeather()
            // This runs only while the animated icon is showing. It saves the current time under
            // the region name so later updateSpeakIcon calls that day show the default icon, then
            // stops the animation.
            if (speak.drawable is APNGDrawable) {
                CacheStore.putLong(((appViewModel.lastShowTime.value ?: CurrentWeatherBean::class.java.newInstance()).weather
                    ?: WeatherBean::class.java.newInstance()).regionname
                    ,   System.currentTimeMillis())
                (speak.drawable as APNGDrawable).stop()
                speak.setImageResource(R.drawable.home_speak_default)
            }
            // 延迟恢复点击，避免短时间内连续点
            vSpeak.postDelayed({
                // Clicks are blocked for 1000 ms after each tap, so a quick second tap does
                // nothing.
                vSpeak.isClickable = true
            }, 1000)
        }

    }

    /**
     * This is called whenever the speak icon settles: at once for today's default or a
     * non-animated icon, or when an animation ends.
     */
    private var listener: ActionListener? = null

    fun setActionListener(listener: ActionListener) {
        this.listener = listener
    }

    interface ActionListener {
        fun onAction()
    }

    private fun setWarnsAlert(weatherBean: WeatherBean) {
        runSafely {
            val valW = weatherBean.warns.orEmptyList()
            // Only the first four warnings are shown. For example, six warnings become the first
            // four.
            val beans = if (valW.size > 4) valW.subList(0, 4) else valW
            // With no warnings the view is hidden and setData is skipped, so earlier data stays in
            // the view.
            binding.warns.visibleOrGone(beans.isNotEmpty())
            if (beans.isNotEmpty()) {
                binding.warns.setData(beans)
            }
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // The warning view's start and stop follow this window's visibility.
        if (visibility == VISIBLE) {
            binding.warns.start()
        } else {
            binding.warns.stop()
        }
    }

    fun updateSpeakIcon() {
        // The region name is the cache key. A missing entry reads as 0L.
        val lastTime = CacheStore.getLong(((appViewModel.lastShowTime.value ?: CurrentWeatherBean::class.java.newInstance()).weather
            ?: WeatherBean::class.java.newInstance()).regionname,0L)
        val ws = (appViewModel.lastShowTime.value ?: CurrentWeatherBean::class.java.newInstance()).weather
            ?: WeatherBean::class.java.newInstance()
        // If the speak time was already recorded today, the default icon is shown and the listener
        // is called at once.
        if (DateUtils2.isSameDay(lastTime,System.currentTimeMillis())) {
            listener?.onAction()
            binding.speak.setImageResource(R.drawable.home_speak_default)
        }else{
            // When wtid is "-1", the icon is left unchanged and the listener is not called.
            if (ws.wtid == "-1") {
                return
            }
            val weatherIcon = WeatherResources.getApngWeatherDrawable(
                weatherCode = ws.wtid,
                context = context
            )
            // 动画播放三次后恢复默认图标
            weatherIcon?.let {
                if (it is APNGDrawable) {
                    // The APNG plays three loops. Its end callback saves the timestamp, calls the
                    // listener and restores the default icon. The callback is registered before
                    // the drawable is set.
                    it.setLoopLimit(3)
                    it.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            super.onAnimationEnd(drawable)
                            CacheStore.putLong(((appViewModel.lastShowTime.value ?: CurrentWeatherBean::class.java.newInstance()).weather
                                ?: WeatherBean::class.java.newInstance()).regionname
                                ,   System.currentTimeMillis())
                            listener?.onAction()
                            binding.speak.setImageResource(R.drawable.home_speak_default)
                        }
                    })
                    binding.speak.setImageDrawable(it)

                }else{
                    // For a non-APNG icon, no timestamp is saved, so the weather icon shows again
                    // on the next call.
                    listener?.onAction()
                    binding.speak.setImageDrawable(it)

                }

            }

        }

    }


    fun setWeatherDate(weatherBean: WeatherBean) = with(binding) {
        setWarnsAlert(weatherBean)
        // An aqi of "" or "0" counts as no data: no show event is reported, and tvAir is hidden
        // below.
        if (weatherBean.aqi.isNotEmpty() && weatherBean.aqi != "0") {
            reportEvent(StatConstants.Home.homeAirShow())
        }
        // Only the exact value "1" marks a typhoon.
        val isTyphoon = weatherBean.typhoon == "1"
        if (isTyphoon) {
            reportEvent(StatConstants.Home.homeTyphoonShow())
            typhoon.visibleOrGone(true)
        } else {
            typhoon.visibleOrGone(false)
        }
        ivLeaf.setImageResource(WeatherResources.getLeafIconRes(weatherBean.aqiLevel))
        tvAir.text = " ${weatherBean.aqi} ${weatherBean.aqiLevel}"
        tvAir.visibleOrGone(weatherBean.aqi.isNotEmpty() && weatherBean.aqi != "0")
        temp.text = weatherBean.tc
        weather.text = weatherBean.wt
        cloud.text = weatherBean.wdir
        cloudLevel.text = weatherBean.ws
        weatherIcon.setImageResource(WeatherResources.getWeatherBigIconRes(weatherBean.wtid))
        // updateSpeakIcon reads lastShowTime, not this weatherBean. This bean's regioncode only
        // gates the call.
        if (weatherBean.regioncode.isNotEmpty()) {
            updateSpeakIcon()
        }
    }

}
