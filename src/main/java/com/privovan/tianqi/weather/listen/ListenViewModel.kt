/*
 * Builds a spoken weather broadcast as speak markup with timed break pauses, and supplies a cached
 * TTS token for playing it. fetchTtsToken returns a cached token while its expiry lies ahead;
 * otherwise it requests one through callNativeApi, and TokenRequestCallback stamps an expiry,
 * caches the token and hands it back. buildSpeechContent writes each spoken segment into one
 * string and a matching display line into a parallel label list. isDaytime picks which forecast
 * period appendForecast reads, and joinWeatherChange merges two condition strings.
 */
package com.privovan.tianqi.weather.listen

import app.ui.callback.impl.EmptyResultCallback
import app.ui.support.AppContextHolder
import app.ui.ext.safeGet
import app.ui.ext.nN
import app.ui.ext.longOrDefault
import app.ui.util.ViewUtils.execute as runInBackground
import app.config.SecondaryConfig
import app.date.util.DateUtils2
import app.unlock.model.UnlockState
import app.util.getNetworkConfig
import app.storage.CacheStore
import com.live.thirdlibrary.base.BaseViewModel
import com.privovan.tianqi.R
import com.privovan.tianqi.weather.net.bean.TtsTokenBean
import com.privovan.tianqi.weather.net.bean.WeatherBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ListenViewModel : BaseViewModel() {

    private var backgroundMusicUrls = arrayListOf(
        "https://media.example/event/xw-bgm-1.wav",
        "https://media.example/event/xw-bgm-2.wav",
        "https://media.example/event/xw-bgm-3.wav",
    )

    /**
     * Background track put into the bgm attribute of every speech that buildSpeechContent builds.
     */
    private var backgroundMusicUrl =
        "https://media.example/event/xw-bgm-5.wav"

    // 缓存的 token 未过期时直接使用，否则重新请求
    fun fetchTtsToken(func: (TtsTokenBean?) -> Unit) {

        // expire is a millisecond wall-clock time set by TokenRequestCallback; a missing entry, or
        // an expire at or before now, leads to a new request.
        val bean = CacheStore.get(SecondaryConfig.instance.ttsTokenKey(), TtsTokenBean::class.java)
        if (bean != null && bean.expire > System.currentTimeMillis()) {
            func.invoke(bean)
        } else {
            callNativeApi({
                getNetworkConfig().getTtsToken()
            }, TokenRequestCallback(func))
        }

    }

    /**
     * Calls func exactly once per request: with null on error, or with the bean it has just cached
     * on success.
     */
    private class TokenRequestCallback(private val func: (TtsTokenBean?) -> Unit) :
        EmptyResultCallback<TtsTokenBean>() {

        override fun onError(code: Int, msg: String) {
            super.onError(code, msg)
            func.invoke(null)
        }

        override fun onSuccess(data: TtsTokenBean?) {
            super.onSuccess(data)
            // Stamping, caching and the callback to func all happen inside the runInBackground
            // block rather than directly in onSuccess.
            runInBackground {
                // A null payload still produces a non-null bean. vaildtime is read as seconds, so
                // vaildtime "3600" gives expire = now + 3,600,000 ms. If it yields 0, expire
                // equals now, and the strict > check in fetchTtsToken treats the token as expired.
                val bean = data ?: TtsTokenBean()
                bean.expire =
                    System.currentTimeMillis() + (bean.vaildtime.longOrDefault(0)) * 1000
                CacheStore.put(SecondaryConfig.instance.ttsTokenKey(), bean)
                func.invoke(bean)
            }
        }
    }

    /**
     * Returns an UnlockState whose text is the whole speak element and whose labels are the
     * display lines. The label list is built in the same order as the speech.
     */
    fun buildSpeechContent(bean: WeatherBean): UnlockState {
        val content = StringBuilder()
        val labels = ArrayList<String>()

        val backgroundMusic = backgroundMusicUrl
        val hello = buildGreeting(bean)
        // The opening tag sets the background track and fixed rate and volume attributes. It is
        // closed only after every other segment has been appended.
        content.append("<speak bgm=\"$backgroundMusic\" backgroundMusicVolume=\"10\" rate=\"-200\" volume=\"100\">")
        content.append("<break time=\"1000ms\"/>")
        content.append(hello)
        labels.add(hello)
        content.append("<break time=\"300ms\"/>")
        content.append(
            AppContextHolder.context.getString(R.string.speak_app_title)
        )
        labels.add("${AppContextHolder.context.getString(R.string.speak_app_title)}")

        content.append("<break time=\"300ms\"/>")
        content.append(bean.regionname)
        labels.add("${bean.regionname}")

        content.append("<break time=\"300ms\"/>")
        content.append("当前天气")
        content.append("<break time=\"300ms\"/>")
        content.append(bean.wt)
        labels.add("当前天气  ${bean.wt}")
        content.append("<break time=\"300ms\"/>")
        content.append("气温")
        content.append("<break time=\"300ms\"/>")
        content.append("${bean.tc}摄氏度")
        labels.add("气温  ${bean.tc}°")
        content.append("<break time=\"300ms\"/>")
        content.append(bean.wdir)
        content.append("<break time=\"300ms\"/>")
        content.append(bean.ws)
        labels.add("${bean.wdir}  ${bean.ws}")

        // Air quality is left out of both the speech and the labels when aqi is empty or exactly
        // "0".
        if (bean.aqi.isNotEmpty() && bean.aqi != "0") {
            content.append("<break time=\"300ms\"/>")
            content.append("空气质量")
            content.append("<break time=\"300ms\"/>")
            content.append(bean.aqiLevel)
            labels.add("空气质量： ${bean.aqiLevel}")
        }

        // appendForecast ends with a break, so the forecast wind below is appended without a pause
        // of its own in front.
        appendForecast(bean, content, labels)

        // The forecast's wind follows the forecast, both in the speech and in the labels.
        val forecast = bean.ybds.safeGet(1)
        // Always reads ybds entry 1, whichever period appendForecast chose.
        content.append(forecast.wdir).append("<break time=\"300ms\"/>").append(forecast.ws)
        labels.add("${forecast.wdir}  ${forecast.ws}")
        content.append("<break time=\"300ms\"/>").append("感谢收听")
        labels.add("感谢收听！")
        content.append("</speak>")
        return UnlockState().apply {
            text = content.toString()
            this.labels = labels
        }
    }

    private fun appendForecast(
        weatherBean: WeatherBean,
        strBuilder: StringBuilder,
        list: MutableList<String>
    ) {
        // In daytime the forecast covers entry 1's day and night, for example tcd 25 and tcn 18
        // speak "25摄氏度到18摄氏度". At night it runs from entry 1's night to entry 2's day.
        val isDaytime = isDaytime(weatherBean)
        if (isDaytime) {
            strBuilder.append("<break time=\"300ms\"/>")
            strBuilder.append("今天白天到夜间")
            list.add("今天白天到夜间")
            strBuilder.append("<break time=\"300ms\"/>")
            // With wtd "晴" and wtn "多云" this gives "晴转多云". Equal values give a single condition.
            val s = joinWeatherChange(weatherBean.ybds.safeGet(1).wtd, weatherBean.ybds.safeGet(1).wtn)
            strBuilder.append(s)
            strBuilder.append("<break time=\"300ms\"/>")
            strBuilder.append(
                "${weatherBean.ybds.safeGet(1).tcd}摄氏度到${
                    weatherBean.ybds.safeGet(
                        1
                    ).tcn
                }摄氏度"
            )
            list.add("$s   ${weatherBean.ybds.safeGet(1).tcd}° - ${weatherBean.ybds.safeGet(1).tcn}° ")
            strBuilder.append("<break time=\"300ms\"/>")
        } else {
            strBuilder.append("<break time=\"300ms\"/>")
            strBuilder.append("今天夜间到明天白天")
            list.add("今天夜间到明天白天")
            strBuilder.append("<break time=\"300ms\"/>")
            val s = joinWeatherChange(weatherBean.ybds.safeGet(1).wtn, weatherBean.ybds.safeGet(2).wtd)
            strBuilder.append(s)
            strBuilder.append("<break time=\"300ms\"/>")
            strBuilder.append(
                "${weatherBean.ybds.safeGet(1).tcn}摄氏度到${
                    weatherBean.ybds.safeGet(
                        2
                    ).tcd
                }摄氏度"
            )
            list.add("$s   ${weatherBean.ybds.safeGet(1).tcn}° - ${weatherBean.ybds.safeGet(2).tcd}° ")
            strBuilder.append("<break time=\"300ms\"/>")
        }
    }

    private fun buildGreeting(bean: WeatherBean): String {
        val time = Calendar.getInstance()
        val currentTime = bean.time.longOrDefault()
        // bean.time is in seconds, hence the ×1000. A time-of-day greeting is chosen only when it
        // lies within one hour (3,600,000 ms) of now, in either direction. Otherwise the generic
        // greeting is used.
        val checkTime = Math.abs(System.currentTimeMillis() - (currentTime * 1000)) <= 1 * 60 * 60 * 1000
        return if (checkTime) {
            val hour = time.get(Calendar.HOUR_OF_DAY)
            val minute = time.get(Calendar.MINUTE)
            // The hour comes from the device clock, not bean.time. 6:00–11:30 is morning,
            // 11:31–12:59 is noon, 13–17 is afternoon, 18–23 is evening, and 0–5 gets the generic
            // greeting.
            if (hour in 6..10 || (hour == 11 && minute <= 30)) {
                "上午好"
            } else if (((hour == 11 && minute > 30) || hour > 11) && (hour < 13)) {
                "中午好"
            } else if (hour in 13..17) {
                "下午好"
            } else if (hour in 18..23) {
                "晚上好"
            } else {
                "您好"
            }
        } else {
            "您好"
        }
    }

    fun joinWeatherChange(wt1: String, wt2: String): String {
        return if (wt1 != wt2) {
            "${wt1}转$wt2"
        } else {
            wt1
        }
    }

    // 发布时间在 00:00 到当天日落之间视为白天
    fun isDaytime(weatherBean: WeatherBean): Boolean {
        // The pattern must match fct exactly. A parse failure falls back to the current time, so
        // the day/night choice then follows the clock.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = try {
            format.parse(weatherBean.homeDetail.nN().fct.nN())
        } catch (e: Exception) {
            Date()
        }
        // The day's sunset is read from ybhs entry 0.
        return DateUtils2.isDateInTimeRange(date, "00:00", weatherBean.ybhs.safeGet(0).sunset)
    }
}
