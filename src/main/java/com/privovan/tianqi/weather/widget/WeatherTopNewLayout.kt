/*
 * Drives the top block of the weather home screen. It fills today's and tomorrow's condition,
 * temperature, icon, air-quality and alert views from a WeatherBean. Clicks route to other screens
 * through ARouter and report analytics events. Two flags record whether each speak button's next
 * tap starts or stops its animation, and starting one side cancels the other side's animation.
 * Text sizes and margins are recomputed from BigFontHelper whenever data is set or a BigFontEvent
 * arrives. BigFontEvent and StopSpeakEvent only reach the view while it is attached, because that
 * is the span in which it is registered with EventBus.
 */
package com.privovan.tianqi.weather.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.support.ScreenUtils
import app.ui.ext.orEmptyList
import app.ui.ext.runSafely
import app.ui.ext.setVisibleOrGone
import app.config.ImageResourceKeys
import app.util.appViewModel
import app.util.formatLocation
import app.util.reportUmengEvent
import app.util.setClickReport
import app.scalemodel.BigFontHelper
import app.date.util.DateUtils2
import app.date.util.EventBusHelper
import app.date.util.FunctionNameFormatter as TemperatureFormatter
import app.date.util.WeatherResources as WeatherIconResolver
import com.alibaba.android.arouter.launcher.ARouter
import com.privovan.tianqi.databinding.LayoutWeatherTopNewBinding
import com.privovan.tianqi.weather.bean.StopSpeakEvent
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.scalemodel.BigFontEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 天气顶部区域组件
 * 负责展示今日/明日天气、气温、预警信息以及语音播报状态
 */

class WeatherTopNewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * RelativeLayout. The binding is public, so callers can reach the child views directly.
     */
    val binding = LayoutWeatherTopNewBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Stays null until setSpeakListener is called. The safe calls below then skip the callback.
     */
    private var speakListener: SpeakListener? = null

    /**
     * True means the next tap on that speak button starts its animation. False means the animation
     * is playing and the next tap stops it.
     */
    private var todayActive = false
    private var tomorrowActive = false

    /**
     * onSpeak gets true for the today button and false for the tomorrow button. It is called on
     * every tap, whether that tap started or stopped the animation.
     */
    interface SpeakListener {
        fun onSpeak(today: Boolean)

        fun onSpeakStop()
    }

    init {
        initClickListeners()

        // Both flags are set to true here, overriding their declared false, so the first tap on
        // either button takes the start branch.
        todayActive = true
        tomorrowActive = true
    }


    /**
     * 初始化点击事件监听器
     */
    private fun initClickListeners() {
        with(binding) {
            // 高预警信息点击
            warns.setClickReport(ImageResourceKeys.Keys.warnsKey()) {
                // Passes the warns view's currentIndex, so the alert screen opens on the warning
                // that was showing.
                ARouter.getInstance().build(
                    "/main/HighAlertActivity"
                ).withInt(
                    "index", warns.currentIndex
                ).navigation()
                ImageResourceKeys.EventKeys.highAlertClick().reportUmengEvent()
            }

            // 今日天气点击
            rlTodayWeather.setClickReport(ImageResourceKeys.Keys.todayWeatherKey()) {

                // Both weather rows open the same screen; this one passes position 1 and the
                // tomorrow row passes 2.
                ARouter.getInstance().build("/main/FitWeatherActivity")
                    .withInt("position", 1).navigation()
                ImageResourceKeys.EventKeys.todayFitWeather().reportUmengEvent()
            }

            // 明日天气点击
            rlTomorrowWeather.setClickReport(ImageResourceKeys.Keys.tomorrowWeatherKey()) {

                ARouter.getInstance().build("/main/FitWeatherActivity")
                    .withInt("position", 2).navigation()
                ImageResourceKeys.EventKeys.tomorrowFitWeather().reportUmengEvent()
            }

            // 空气质量点击
            tvAirToday.setClickReport(ImageResourceKeys.Keys.airKey()) {
                runSafely {
                    // Empty beans stand in when no weather was last shown, so the route is still
                    // built. The region code is read through the nullable chain and can be passed
                    // as null.
                    val currentWeather =
                        appViewModel.lastShowTime.value ?: CurrentWeatherBean()
                    val weather = currentWeather.weather ?: WeatherBean()
                    ARouter.getInstance().build("/main/AirActivity")
                        .withString("code", currentWeather.weather?.regioncode)
                        .withString(
                            "name",
                            weather.regionname
                                .formatLocation(weather.isLocation),
                        ).withBoolean("location", weather.isLocation)
                        .navigation()
                }
            }

            // 今日语音播报
            llTodaySpeak.setOnClickListener { clickedView ->
                clickedView.isClickable = false
                toggleTodaySpeak()
                ImageResourceKeys.EventKeys.todaySpeakClick().reportUmengEvent()
                // Re-enables the same view 1000 ms after the tap. Together with the disable above,
                // this allows at most one speak toggle per second on each button.
                clickedView.postDelayed({
                    llTodaySpeak.isClickable = true
                }, 1000)
            }

            // 明日语音播报
            llTomorrowSpeak.setOnClickListener { clickedView ->
                clickedView.isClickable = false
                toggleTomorrowSpeak()
                ImageResourceKeys.EventKeys.tomorrowSpeakClick().reportUmengEvent()
                clickedView.postDelayed({
                    llTomorrowSpeak.isClickable = true
                }, 1000)
            }
        }
    }

    /**
     * Starting sets the today flag to false and stops any tomorrow animation; stopping sets the
     * flag back to true. The listener is told in both cases.
     */
    private fun toggleTodaySpeak() {
        if (todayActive) {
            startTodayAnim()
            showTodaySpeaking()
        } else {
            stopTodaySpeak()
        }
        speakListener?.onSpeak(true)
    }

    /**
     * 切换明日语音播报状态
     */
    private fun toggleTomorrowSpeak() {
        if (tomorrowActive) {
            startTomorrowAnim()
            showTomorrowSpeaking()
        } else {
            stopTomorrowSpeak()
        }
        speakListener?.onSpeak(false)
    }

    /**
     * Cancels the tomorrow animation and restores its static icon. It marks tomorrow as ready to
     * start and today as playing, so the two toggles never both report playing.
     */
    private fun startTodayAnim() {
        binding.lottieSpeakToday.apply {
            setImageAssetsFolder("speakimg")
            setAnimation("homespeak.json")
            playAnimation()
        }
        binding.lottieSpeakTomorrow.cancelAnimation()
        binding.lottieSpeakTomorrow.visibility = INVISIBLE
        binding.ivTomorrowDefault.visibility = VISIBLE
        tomorrowActive = true
        todayActive = false
    }

    private fun startTomorrowAnim() {
        binding.lottieSpeakTomorrow.apply {
            setImageAssetsFolder("speakimg")
            setAnimation("homespeak.json")
            playAnimation()
        }
        binding.lottieSpeakToday.cancelAnimation()
        binding.lottieSpeakToday.visibility = INVISIBLE
        binding.ivTodayDefault.visibility = VISIBLE
        todayActive = true
        tomorrowActive = false
    }


    /**
     * 显示今日语音播报状态
     */
    private fun showTodaySpeaking() {
        binding.lottieSpeakToday.visibility = VISIBLE
        binding.ivTodayDefault.visibility = INVISIBLE
    }

    /**
     * 显示明日语音播报状态
     */
    private fun showTomorrowSpeaking() {
        binding.lottieSpeakTomorrow.visibility = VISIBLE
        binding.ivTomorrowDefault.visibility = INVISIBLE
    }

    /**
     * 停止今日语音播报
     */
    private fun stopTodaySpeak() {
        // Resets the flag to true so the next tap starts playback again. StopSpeakEvent can call
        // this even when nothing is playing, which leaves the view in the same idle state.
        binding.lottieSpeakToday.cancelAnimation()
        todayActive = true
        binding.lottieSpeakToday.visibility = INVISIBLE
        binding.ivTodayDefault.visibility = VISIBLE
    }

    /**
     * 停止明日语音播报
     */
    private fun stopTomorrowSpeak() {
        binding.lottieSpeakTomorrow.cancelAnimation()
        tomorrowActive = true
        binding.lottieSpeakTomorrow.visibility = INVISIBLE
        binding.ivTomorrowDefault.visibility = VISIBLE
    }

    /**
     * Shows at most the first four warnings; for example, six warnings become indices 0 to 3. An
     * empty or null list hides the view, and no show event is reported.
     */
    private fun setWarnsAlert(weatherBean: WeatherBean) {
        runSafely {
            with(binding) {
                (weatherBean.warns.orEmptyList().let { data ->
                    if (data.size > 4) data.subList(0, 4) else data
                }).apply {
                    setVisibleOrGone(warns, isNotEmpty())
                    if (isNotEmpty()) {
                        ImageResourceKeys.EventKeys.highAlertShow().reportUmengEvent()
                    }
                    if (isNotEmpty()) {
                        warns.setData(this)
                    }
                }
            }
        }


    }

    /**
     * 设置天气文本
     */
    fun setWeatherText(tv: TextView, str: String) {
        // Starts from 36 dp, which updateTextSizeByBigFont uses only for strings shorter than five
        // characters when big-font mode is off.
        var textSize = 36f
        updateTextSizeByBigFont(tv, str, textSize)
    }

    /**
     * 设置温度文本
     */
    fun setTempText(tv: TextView, str: String) {
        // A string of 7 or more characters gets 28 dp, or 30 dp in big-font mode. Shorter strings
        // get 32 dp, or 36 dp in big-font mode.
        var textSize = 32f
        if (str.length >= 7) {
            textSize = 28f
        }
        if (BigFontHelper.isBigFontModelOn()) {
            textSize = if (str.length >= 7) 30f else 36f
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        tv.text = str
    }

    /**
     * 根据大字体模式更新文本大小
     */
    private fun updateTextSizeByBigFont(tv: TextView, str: String, baseTextSize: Float) {
        // Normal mode gives 28 dp for 7 or more characters, 32 dp for 5 or 6, and the base size
        // below 5. Big-font mode gives 30, 36 and 40 dp for the same ranges. For example, a
        // 4-character string is 36 dp normally and 40 dp in big-font mode.
        val len = str.length
        var textSize = baseTextSize

        if (len >= 7) {
            textSize = 28f
        } else if (len >= 5) {
            textSize = 32f
        }

        if (BigFontHelper.isBigFontModelOn()) {
            textSize = if (len >= 7) {
                30f
            } else if (len < 5) {
                40f
            } else {
                36f
            }
        }

        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
        tv.text = str
    }


    /**
     * 根据大字体模式更新文字大小和边距
     */
    fun updateLayoutSizes() {
        // Values are in dp. The margins are converted to pixels below, while the text sizes are
        // passed with COMPLEX_UNIT_DIP.
        var time = 14f
        var marginStart = 41f
        var tempTextSize = 26f
        var currentTempSize = 16f
        if (BigFontHelper.isBigFontModelOn()) {
            currentTempSize = 20f
            marginStart = 28f
            time = 16f
            tempTextSize = 28f
        }
        binding.tvTodayTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, time)
        binding.tvTomorrowTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, time)
        binding.tvAirToday.setTextSize(TypedValue.COMPLEX_UNIT_DIP, time)

        binding.tvTodayTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tempTextSize)
        binding.tvTomorrowTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tempTextSize)

        binding.tvCurrentTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, currentTempSize)

        // The cast requires the parent of llTodayRight to be a LinearLayout. Assigning the params
        // back makes the new margin take effect.
        val paramsToday = binding.llTodayRight.layoutParams as LinearLayout.LayoutParams
        paramsToday.marginStart = ScreenUtils.dpToPx(marginStart)
        binding.llTodayRight.layoutParams = paramsToday

        val paramsTomorrow = binding.llTomorrowRight.layoutParams as LinearLayout.LayoutParams
        paramsTomorrow.marginStart = ScreenUtils.dpToPx(marginStart)
        binding.llTomorrowRight.layoutParams = paramsTomorrow

    }

    /**
     * 刷新天气文本大小
     */
    fun refreshWeatherTextSize() {
        // Reads back the text already shown so that only its size is recomputed. An empty view is
        // skipped, which leaves its size alone before data arrives.
        val todayWeather = binding.tvTodayWeather.text.toString()
        val tomorrowWeather = binding.tvTomorrowWeather.text.toString()

        if (!TextUtils.isEmpty(todayWeather)) {
            setWeatherText(binding.tvTodayWeather, todayWeather)
        }
        if (!TextUtils.isEmpty(tomorrowWeather)) {
            setWeatherText(binding.tvTomorrowWeather, tomorrowWeather)
        }
    }

    /**
     * 停止语音播报动画
     */
    fun stopSpeak(type: Int) {
        // Type 0 stops both buttons, 1 stops only today and 2 stops only tomorrow. Any other value
        // changes nothing.
        if (type == 0 || type == 1) {
            stopTodaySpeak()
        }

        if (type == 0 || type == 2) {
            stopTomorrowSpeak()
        }
    }

    // EventBus事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBigFont(event: BigFontEvent) {
        // Runs on the main thread because it changes views.
        refreshWeatherTextSize()
        updateLayoutSizes()
    }

    fun setWeatherDate(weatherBean: WeatherBean) {
        val wtablesNew = weatherBean.wtablesNew.orEmptyList()
        // The view is filled only when there are exactly two forecast entries. With any other
        // count it keeps its previous content.
        if (wtablesNew.size == 2) {
            // Sorts by the fct date, so index 0 is the earlier day (today) and index 1 is
            // tomorrow, whatever order the server sent.
            val sortedData = weatherBean.wtablesNew.orEmptyList().sortedWith(compareBy {
                DateUtils2.parseDate(
                    it.fct, "yyyy-MM-dd"
                )
            })

            with(binding) {
                // 天气状态
                setWeatherText(tvTodayWeather, (weatherBean.homeDetail ?: WeatherBean.HomeDetailBean()).wt)
                setWeatherText(tvTomorrowWeather, (sortedData.getOrNull(1) ?: WeatherBean.WtablesNewBean()).wt)
                // 温度
                tvTodayTemp.text =
                    TemperatureFormatter.format((sortedData.getOrNull(0) ?: WeatherBean.WtablesNewBean()).tcr)
                tvTomorrowTemp.text =
                    TemperatureFormatter.format((sortedData.getOrNull(1) ?: WeatherBean.WtablesNewBean()).tcr)
                // 天气图标
                ivTodayWeatherIcon.setImageResource(
                    WeatherIconResolver.getWeatherBigIconRes(
                        (weatherBean.homeDetail ?: WeatherBean.HomeDetailBean()).wtid
                    )
                )
                ivTomorrowWeatherIcon.setImageResource(
                    WeatherIconResolver.getWeatherBigIconRes(
                        (sortedData.getOrNull(1) ?: WeatherBean.WtablesNewBean()).wtid
                    )
                )

                // 空气质量
                tvAirToday.text =
                    WeatherIconResolver.getAirQualityLabel(weatherBean.aqiLevel) + " " + weatherBean.aqi
                // Uses only the first element of the array returned for the AQI level as the
                // label's background.
                tvAirToday.setBackgroundResource(
                    WeatherIconResolver.getAirLevelBgDrawable(
                        weatherBean.aqiLevel
                    )[0]
                )
                // 当前温度
                tvCurrentTemp.text = "${weatherBean.tc}°"
                // 高预警信息
                setWarnsAlert(weatherBean)
                // Reapplies the big-font sizes after the new text is set, so fresh data matches
                // the current font mode.
                updateLayoutSizes()
            }


        }
    }

    /**
     * Lets other code stop the speak animations with the same type codes that stopSpeak accepts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopSpeakAnim(event: StopSpeakEvent) {
        stopSpeak(event.type)
    }

    /**
     * 设置语音播报点击监听
     */
    fun setSpeakListener(listener: SpeakListener) {
        this.speakListener = listener
    }

    /**
     * Registering on attach and unregistering on detach means the bus holds no reference to a
     * detached view, so events are delivered only while it is on screen.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 注册EventBus事件
        EventBusHelper.register(this)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 取消注册EventBus事件
        EventBusHelper.unregister(this)
    }
}
