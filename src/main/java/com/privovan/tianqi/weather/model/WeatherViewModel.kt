/*
 * Builds a spoken weather broadcast from a WeatherBean and also handles location start-up, TTS
 * token caching, widget refresh and rendering a View to a Bitmap. buildBroadcastContent fills two
 * outputs in step: a speech string and a list of display lines. It uses timeGreeting,
 * appendDayNightSummary (which relies on isDaytime and joinWindRange) and itemOrNew, which reads
 * forecast entries without index errors. requestLocation and timeGreeting share the same freshness
 * test: bean.time is read as seconds, scaled to milliseconds and must lie within one hour of now.
 * requestTtsToken reads and writes one CacheStore entry whose expire field holds an absolute time
 * in milliseconds.
 */
package com.privovan.tianqi.weather.model

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.MessageQueue
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.net.bean.CurrentWeatherBean
import com.privovan.tianqi.weather.net.bean.TtsTokenBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import com.privovan.tianqi.weather.notifycation.WidgetBroadcast
import app.storage.CacheStore
import app.ui.support.AppContextHolder
import app.ui.ext.nonNullList
import app.ui.ext.runOnMainThread
import app.ui.ext.timeOrDefault
import app.ui.callback.impl.EmptyResultCallback
import app.config.ImageResourceKeys
import app.config.WeatherConfig
import app.util.appViewModel
import app.util.weatherApi
import app.unlock.model.UnlockState
import app.date.util.DateUtils2 as DateUtils
import app.date.util.LocationManager2 as LocationHelper
import app.date.util.PermissionManager
import app.date.util.WeatherResources as WeatherIconResolver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * 天气业务ViewModel
 */
class WeatherViewModel : BaseViewModel() {

    private var defaultSoundUrl =
        "https://download.weather.example/event/xw-bgm-5.wav"

    /**
     * 获取天气锁屏广播内容，用作语音播报
     * @param bean WeatherBean
     * @param today 是否播报今天的天气
     */
    fun buildBroadcastContent(
        bean: WeatherBean,
        today: Boolean
    ): UnlockState {
        // strbuilder collects the speech text with bracketed tags such as [p300] between segments,
        // while unlockStateString collects the matching display lines without tags, in the same
        // order.
        val strbuilder = StringBuilder()
        val unlockStateString = ArrayList<String>()
        val greeting = timeGreeting(bean)
        strbuilder.append("[p1500]")
        strbuilder.append(greeting)
        unlockStateString.add(greeting)
        strbuilder.append("[p300]")
        strbuilder.append(AppContextHolder.context.getString(R.string.speak_app_title))
        unlockStateString.add(AppContextHolder.context.getString(R.string.speak_app_title).toString())
        strbuilder.append("[p300]")
        strbuilder.append(bean.regionname)
        unlockStateString.add(bean.regionname.toString())
        strbuilder.append("[p300]")
        // In this method, ybds entry 1 stands for today's forecast and entry 2 for tomorrow's, so
        // the today branch reads index 1 and the other branch reads index 2.
        if (today) {
            strbuilder.append("当前天气")
            strbuilder.append("[p300]")
            strbuilder.append(bean.wt)
            unlockStateString.add("当前天气 ".plus(" ").plus(bean.wt))
            strbuilder.append("[p300]")
            strbuilder.append("气温")
            strbuilder.append("[p300]")
            strbuilder.append(bean.tc.plus("摄氏度"))
            unlockStateString.add("气温 ".plus(" ").plus(bean.tc).plus("°"))
            strbuilder.append("[p300]")
            strbuilder.append(bean.wdir)
            strbuilder.append("[p300]")
            strbuilder.append(bean.ws)
            unlockStateString.add("${bean.wdir} ".plus(" ").plus(bean.ws))
            // The air quality segment is left out of both outputs when aqi is empty or the literal
            // "0".
            if (bean.aqi.isNotEmpty() && bean.aqi != "0") {
                strbuilder.append("[p300]")
                strbuilder.append("空气质量")
                strbuilder.append("[p300]")
                strbuilder.append(bean.aqiLevel)
                unlockStateString.add("空气质量： ".plus(bean.aqiLevel))
            }
            // The summary separates its segments with runs of spaces instead of bracketed tags and
            // ends with such a run, so the wind text that follows is appended directly after it.
            appendDayNightSummary(bean, strbuilder, unlockStateString)
            // The forecast's wind follows the forecast.
            strbuilder.append(bean.ybds.itemOrNew(1).wdir)
            strbuilder.append("[p300]")
            strbuilder.append(bean.ybds.itemOrNew(1).ws)
            unlockStateString.add("${bean.ybds.itemOrNew(1).wdir} ".plus(" ").plus(bean.ybds.itemOrNew(1).ws))
        } else {
            strbuilder.append("[p300]")
            strbuilder.append("明天白天到夜间")
            unlockStateString.add("明天白天到夜间")
            strbuilder.append("[p300]")
            // Here joinWindRange joins day and night weather descriptions, for example "晴" and
            // "多云" give "晴转多云", while "晴" and "晴" give just "晴".
            val joinWindRange = joinWindRange(
                bean.ybds.itemOrNew(2).wtd,
                bean.ybds.itemOrNew(2).wtn
            )
            strbuilder.append(joinWindRange)
            strbuilder.append("[p300]")
            // The spoken range runs from tomorrow's day temperature tcd to its night temperature
            // tcn, e.g. 25 and 18 give "25摄氏度到18摄氏度", shown as "25° - 18° ".
            strbuilder.append("${bean.ybds.itemOrNew(2).tcd}摄氏度到${bean.ybds.itemOrNew(2).tcn}摄氏度")
            unlockStateString.add("$joinWindRange".plus("   ").plus(bean.ybds.itemOrNew(2).tcd).plus("° - ").plus(bean.ybds.itemOrNew(2).tcn).plus("° "))
            strbuilder.append("[p300]")
            strbuilder.append(bean.ybds.itemOrNew(2).wdir)
            strbuilder.append("[p300]")
            strbuilder.append(bean.ybds.itemOrNew(2).ws)
            unlockStateString.add("${bean.ybds.itemOrNew(2).wdir} ".plus(" ")
                .plus(bean.ybds.itemOrNew(2).ws))
            // Same rule as for today: no air quality segment when tomorrow's aqi is empty or "0".
            if (!TextUtils.isEmpty(bean.ybds.itemOrNew(2).aqi) && bean.ybds.itemOrNew(2).aqi != "0") {
                strbuilder.append("[p300]")
                strbuilder.append("空气质量")
                strbuilder.append("[p300]")
                strbuilder.append(bean.ybds.itemOrNew(2).aqiLevel)
                unlockStateString.add("空气质量： ".plus(bean.ybds.itemOrNew(2).aqiLevel))
            }
        }
        strbuilder.append("[p300]")
        strbuilder.append("感谢收听")
        unlockStateString.add("感谢收听！")
        // content receives the tagged speech string, and textList receives the plain lines for
        // display.
        val unlockState = UnlockState()
        unlockState.content = strbuilder.toString()
        unlockState.textList = unlockStateString
        return unlockState
    }

    /**
     * 将 View 绘制为 Bitmap，失败时返回 null
     */
    fun createViewBitmap(v: View): Bitmap? {
        // The result stays null if creating the bitmap or drawing throws, for instance when the
        // view has not been laid out and its width or height is zero.
        var bitmap: Bitmap? = null
        try {
            // Drawing goes through a software layer so the view can render into a plain Canvas,
            // and the layer type stays software after this call; ARGB_4444 stores two bytes per
            // pixel instead of four.
            v.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_4444)
            v.draw(Canvas(bitmap))
        } catch (e: Exception) {
            Log.w("WeatherViewModel", "Exception:$e")
        }
        return bitmap
    }

    /**
     * 根据当前定位状态申请定位权限并开始定位；
     * 定位中且天气数据仍在有效期内时直接置为定位成功
     * @param key 定位结果对应的缓存 key
     */
    fun requestLocation(key: String = "key_main_location") {
        // Only the idle and failed states start a new permission request; in the locating state
        // the code may mark success early, and any other state does nothing.
        val value = appViewModel().locationState.value
        val locationState = ImageResourceKeys.LocationState
        if (value == locationState.idle || value == locationState.failed) {
            PermissionManager.requestPermissions(
                AppContextHolder.context,
                WeatherConfig.locationPermissions
            ) { granted: Boolean ->
                if (granted && PermissionManager.hasLocationPermission(AppContextHolder.context)) {
                    LocationHelper.startLocation(key)
                }
            }
        } else if (value == locationState.locating) {
            // Missing current weather is replaced with reflection-created empty beans so the time
            // check below can run without null handling.
            val currentWeather =
                appViewModel().currentWeather.value ?: CurrentWeatherBean::class.java.newInstance()
            val bean = currentWeather.weather ?: WeatherBean::class.java.newInstance()
            // This compares bean.time in milliseconds with the current time. Only a gap of at
            // most one hour switches the state to success.
            if (abs(
                    System.currentTimeMillis() - timeOrDefault(
                        bean.time,
                        0L
                    ) * 1000
                ) <= 3600000L
            ) {
                appViewModel().locationState.value = locationState.success
            }
        }
    }

    /**
     * 获取时间问候语
     * @param bean WeatherBean
     * @return String
     */
    private fun timeGreeting(bean: WeatherBean): String {
        // The greeting falls back to "您好" whenever bean.time is more than one hour away from now
        // in either direction.
        var greeting = "您好"
        if (abs(
                System.currentTimeMillis() - timeOrDefault(
                    bean.time,
                    0L
                ) * 1000
            ) <= 3600000L
        ) { // 时间未发生较大变化
            // The slot comes from the device clock, not from bean.time.
            val calendar = Calendar.getInstance()
            // 获取时间
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minuter = calendar[Calendar.MINUTE]
            // 设定时段
            val morningstart = 6
            val morningend = 11
            val lunchstart = 11
            val lunchend = 13
            val afternoonstart = 13
            val afternoonend = 17
            val nightstart = 18
            val nightend = 23
            // Resulting slots: 06:00–11:30 morning, 11:31–12:59 noon, 13:00–17:59 afternoon,
            // 18:00–23:59 evening, and 00:00–05:59 the neutral "您好"; for example 11:30 gives
            // "上午好", 11:31 gives "中午好" and 17:45 gives "下午好".
            greeting =
                if (hour >= morningstart && (hour < morningend || hour == morningend && minuter <= 30)) { // 早上
                    "上午好"
                } else if ((hour > lunchstart || hour == lunchstart && minuter > 30) && hour < lunchend) { // 中午
                    "中午好"
                } else if (afternoonstart <= hour && afternoonend >= hour) { // 下午
                    "下午好"
                } else if (nightstart <= hour && nightend >= hour) { // 晚上
                    "晚上好"
                } else { // 凌晨
                    "您好"
                }
        }
        return greeting
    }

    /**
     * 预报时间是否处于 00:00 到今日日落之间
     */
    fun isDaytime(weather: WeatherBean): Boolean {
        var daytime: Boolean
        // A missing or unparsable fct ends up as the current time, because parsing an empty string
        // throws and the catch returns Date().
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val targetDate: Date =
            try {
                dateFormat.parse(
                    (weather.homeDetail ?: WeatherBean.HomeDetailBean::class.java.newInstance()).fct ?: ""
                )
            } catch (e: Exception) {
                Date()
            }
        // The time counts as daytime when it falls between midnight and the sunset value of ybhs
        // entry 0, so 20:00 with a sunset of 18:30 counts as night.
        daytime = DateUtils.isDateInTimeRange(
            targetDate, "00:00",
            weather.ybhs.itemOrNew(0).sunset
        )
        return daytime
    }

    /**
     * 在主线程空闲时通知桌面小部件刷新
     * @param context Context
     */
    fun refreshWidgetWhenIdle(context: Context) {
        // Looper.myQueue() must be called on a thread with a Looper, which is why the handler is
        // added inside runOnMainThread so it lands on the main queue.
        runOnMainThread {
            // 队列中添加 IdleHandler
            Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
                override fun queueIdle(): Boolean {
                    // The widget refresh is broadcast only once the icon mapper holds entries; the
                    // intent names WidgetBroadcast explicitly and carries the action "refresh".
                    if (WeatherIconResolver.IconMapper.all.isNotEmpty()) { // 已有天气数据
                        val intent = Intent(
                            AppContextHolder.context,
                            WidgetBroadcast::class.java
                        )
                        intent.action = "refresh"
                        context.sendBroadcast(intent)
                    }
                    // Returning false removes the IdleHandler after this single run, so each call
                    // triggers at most one refresh attempt.
                    return false
                }

            })
        }
    }

    /**
     * 请求Tts token，缓存未过期时直接返回缓存
     * @param func Function1<TtsTokenBean, Unit>
     */
    fun requestTtsToken(func: (TtsTokenBean?) -> Unit) {
        val tokenCache = CacheStore.getCached(
            WeatherConfig.ttsTokenKey,
            TtsTokenBean::class.java
        )
        // A cached token is reused while its expire time, in epoch milliseconds, is later than
        // now; in that case func runs synchronously on the caller's thread.
        if (null != tokenCache && tokenCache.expire > System.currentTimeMillis()) {
            func.invoke(tokenCache)
        } else {
            // 使用协程进行异步请求
            callNativeApi(
                { weatherApi().getTtsToken() },
                object : EmptyResultCallback<TtsTokenBean>() {
                    override fun onError(code: Int, msg: String) {
                        super.onError(code, msg)
                        // On failure the caller receives null and the cache is left unchanged.
                        func.invoke(null)
                    }

                    override fun onSuccess(result: TtsTokenBean?) {
                        super.onSuccess(result)
                        runOnMainThread {
                            val ttsTokenBean = result ?: TtsTokenBean::class.java.newInstance()
                            // vaildtime is in seconds, so a value of 7200 sets expire to now plus
                            // 7,200,000 ms, two hours ahead; a validity of zero makes expire equal
                            // to now, so the next call fetches again.
                            ttsTokenBean.expire = System.currentTimeMillis() + timeOrDefault(
                                (result ?: TtsTokenBean::class.java.newInstance()).vaildtime,
                                0L
                            ) * 1000
                            // The stored token is the same object passed to func, now carrying its
                            // computed expire time.
                            CacheStore.putCached(WeatherConfig.ttsTokenKey, ttsTokenBean)
                            func.invoke(ttsTokenBean)
                        }
                    }
                }
            )
        }
    }

    /**
     * 合并两段天气描述，不同时以“转”连接
     * @param wt1 String
     * @param wt2 String
     * @return String
     */
    fun joinWindRange(
        wt1: String,
        wt2: String
    ): String {
        // Equal parts collapse to a single description; different parts are joined with "转".
        return if (wt1 == wt2) "$wt1" else "$wt1".plus("转").plus(wt2)
    }

    /**
     * 生成白转夜、夜转白的天气播报语
     * @param weatherBean WeatherBean
     * @param strBuilder StringBuilder
     * @param list MutableList<String>
     */
    private fun appendDayNightSummary(
        weatherBean: WeatherBean,
        strBuilder: StringBuilder,
        list: MutableList<String>
    ) {
        // Daytime reads today's day to night values from entry 1, e.g. "今天白天到夜间 晴转多云 25摄氏度到18摄氏度".
        // Night reads tonight's values from entry 1 and tomorrow's day values from entry 2.
        if (isDaytime(weatherBean)) {
            strBuilder.append("                         ")
            strBuilder.append("今天白天到夜间")
            list.add("今天白天到夜间")
            strBuilder.append("                         ")
            val joinWindRange = joinWindRange(
                weatherBean.ybds.itemOrNew(1).wtd,
                weatherBean.ybds.itemOrNew(1).wtn
            )
            strBuilder.append(joinWindRange)
            strBuilder.append("                         ")
            strBuilder.append("${weatherBean.ybds.itemOrNew(1).tcd}摄氏度到${
                weatherBean.ybds.itemOrNew(1).tcn
            }摄氏度")
            list.add("$joinWindRange".plus("   ")
                .plus(weatherBean.ybds.itemOrNew(1).tcd).plus("° - ")
                .plus(weatherBean.ybds.itemOrNew(1).tcn).plus("° "))
            strBuilder.append("                         ")
        } else {
            strBuilder.append("                         ")
            strBuilder.append("今天夜间到明天白天")
            list.add("今天夜间到明天白天")
            strBuilder.append("                         ")
            val joinWindRange = joinWindRange(
                weatherBean.ybds.itemOrNew(1).wtn,
                weatherBean.ybds.itemOrNew(2).wtd
            )
            strBuilder.append(joinWindRange)
            strBuilder.append("                         ")
            strBuilder.append("${weatherBean.ybds.itemOrNew(1).tcn}摄氏度到${
                weatherBean.ybds.itemOrNew(2).tcd
            }摄氏度")
            list.add(
                "$joinWindRange".plus("   ")
                    .plus(weatherBean.ybds.itemOrNew(1).tcn).plus("° - ")
                    .plus(weatherBean.ybds.itemOrNew(2).tcd).plus("° ")
            )
            strBuilder.append("                         ")
        }
    }

    /**
     * 取列表指定位置的元素，越界或列表为空时返回新建的默认对象
     */
    private inline fun <reified T : Any> List<T>?.itemOrNew(index: Int): T =
        if (nonNullList().isNotEmpty() && nonNullList().size - 1 >= index) {
            this!![index]
        } else {
            T::class.java.newInstance()
        }
}
