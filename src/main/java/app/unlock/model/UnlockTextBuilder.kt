/*
 * Turns a WeatherBean into an UnlockState that holds two parallel outputs: one tagged text string
 * and a list of short display labels. buildUnlockState appends a greeting, the app title and the
 * region. It then adds either today's conditions with a day/night forecast or tomorrow's forecast,
 * and ends with a closing line. Helpers pick forecast entries by index, join differing weather
 * words, and choose the greeting and the day/night branch from the bean's timestamps and the
 * device clock.
 */
package app.unlock.model

import android.text.TextUtils
import app.date.util.DateUtils2
import app.ui.support.AppContextHolder
import app.ui.util.ViewUtils
import com.live.aurora.R
import com.privovan.tianqi.weather.net.bean.WeatherBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 将 WeatherBean 转换为 UnlockState 的独立组装逻辑。
 */
object UnlockTextBuilder {
    fun regionKey(regionname: String, today: Boolean): String {
        return regionname + "!@" + today + "#" + 1;
    }



    /**
     * Each spoken segment goes to textBuilder after a bracketed tag, while visualList gets a
     * shorter display form; temperatures are spoken as 摄氏度 but labelled with °.
     */
    fun buildUnlockState(bean: WeatherBean, today: Boolean): UnlockState {
        val textBuilder = StringBuilder()
        val visualList = mutableListOf<String>()

        // 1 时段问候
        val hello = greeting(bean)
        textBuilder.append("[p1500]").append(hello)
        visualList.add(hello)

        // 应用名
        val appName = AppContextHolder.context.getString(R.string.speak_app_title)
        textBuilder.append("[p300]").append(appName)
        visualList.add(appName)

        // 城市
        textBuilder.append("[p300]").append(bean.regionname)
        visualList.add(bean.regionname.toString())

        if (today) {
            // 今日天气
            textBuilder.append("[p300]").append("当前天气")
            textBuilder.append("[p300]").append(bean.wt)
            visualList.add("当前天气  ${bean.wt}")

            textBuilder.append("[p300]").append("气温")
            textBuilder.append("[p300]").append("${bean.tc}摄氏度")
            visualList.add("气温  ${bean.tc}°")

            textBuilder.append("[p300]").append(bean.wdir)
            textBuilder.append("[p200]").append(bean.ws)
            visualList.add("${bean.wdir}  ${bean.ws}")

            // The air-quality part is left out when aqi is empty or the string "0".
            if (bean.aqi.isNotEmpty() && bean.aqi != "0") {
                textBuilder.append("[p300]").append("空气质量").append("[p200]").append(bean.aqiLevel)
                visualList.add("空气质量： ${bean.aqiLevel}")
            }
            //天气
            appendDayNightForecast(bean,textBuilder,visualList)
            // 预报风向风力
            val forecast = bean.ybds.itemOrNew(1)
            textBuilder.append(forecast.wdir).append("[p300]").append(forecast.ws)
            visualList.add("${forecast.wdir}  ${forecast.ws}")

        } else {
            // 明日预报
            textBuilder.append("[p300]")
            textBuilder.append("[p300]").append("明天白天到夜间")
            visualList.add("明天白天到夜间")
            textBuilder.append("[p300]")
            // Index 2 of ybds is read as tomorrow; with fewer than three entries, itemOrNew
            // returns a freshly built object and its default field values are used.
            val tomorowBean= bean.ybds.itemOrNew(2)
            val weather = transition(tomorowBean.wtd,tomorowBean.wtn)
            textBuilder.append(weather)

            textBuilder.append("[p300]")
                .append("${tomorowBean.tcd}摄氏度到${tomorowBean.tcn}摄氏度")
            visualList.add("$weather   ${tomorowBean.tcd}° - ${tomorowBean.tcn}° ")

            textBuilder.append("[p300]").append(tomorowBean.wdir)
            textBuilder.append("[p200]").append(tomorowBean.ws)
            visualList.add("${tomorowBean.wdir}  ${tomorowBean.ws}")

            if (!TextUtils.isEmpty(tomorowBean.aqi) && tomorowBean.aqi != "0") {
                textBuilder.append("[p300]").append("空气质量")
                    .append("[p200]").append(tomorowBean.aqiLevel)
                visualList.add("空气质量： ${tomorowBean.aqiLevel}")
            }

        }

        textBuilder.append("[p300]").append("感谢收听")
        visualList.add("感谢收听！")

        return UnlockState().apply {
            text = textBuilder.toString()
            labels = visualList
        }
    }
    //构建天气数据
    private fun appendDayNightForecast(
        weatherBean: WeatherBean,
        strBuilder: StringBuilder,
        list: MutableList<String>
    ) {
        // Segments in this method are separated by runs of spaces instead of bracketed tags. In
        // the day branch both halves come from ybds item 1. The night branch spans item 1's night
        // values and item 2's day values.
        if (isDaytime(weatherBean)) {
            // 🌞 当前在日间
            strBuilder.append("                         ")
            strBuilder.append("今天白天到夜间")
            list.add("今天白天到夜间")
            strBuilder.append("                         ")

            val weather = transition(
                weatherBean.ybds.itemOrNew(1).wtd,
                weatherBean.ybds.itemOrNew(1).wtn
            )
            strBuilder.append(weather)
            strBuilder.append("                         ")

            strBuilder.append(weatherBean.ybds.itemOrNew(1).tcd + "摄氏度到" + weatherBean.ybds.itemOrNew(1).tcn + "摄氏度")
            list.add(weather + "   " + weatherBean.ybds.itemOrNew(1).tcd + "° - " + weatherBean.ybds.itemOrNew(1).tcn + "° ")
            strBuilder.append("                         ")

        } else {
            // 🌙 当前在夜间
            strBuilder.append("                         ")
            strBuilder.append("今天夜间到明天白天")
            list.add("今天夜间到明天白天")
            strBuilder.append("                         ")

            val weather = transition(
                weatherBean.ybds.itemOrNew(1).wtn,
                weatherBean.ybds.itemOrNew(2).wtd
            )
            strBuilder.append(weather)
            strBuilder.append("                         ")

            strBuilder.append(weatherBean.ybds.itemOrNew(1).tcn + "摄氏度到" + weatherBean.ybds.itemOrNew(2).tcd + "摄氏度")
            list.add(weather + "   " + weatherBean.ybds.itemOrNew(1).tcn + "° - " + weatherBean.ybds.itemOrNew(2).tcd + "° ")
            strBuilder.append("                         ")
        }
    }

    // 列表为空或下标越界时返回新建的默认对象
    private inline fun <reified T : Any> List<T>?.itemOrNew(index: Int): T {
        // The item is returned only when the index is in bounds: with two items, index 1 passes
        // since 2 - 1 >= 1, but index 2 fails. A new T is then built by reflection, so T needs a
        // no-argument constructor.
        return if (ViewUtils.orEmptyList(this).isNotEmpty() && ViewUtils.orEmptyList(this).size - 1 >= index) {
            this?.get(index) as T
        } else {
            T::class.java.newInstance()
        }
    }

    //改过后的天气字符串
    fun transition(wt1: String, wt2: String): String {
        // Equal values collapse to one, so ("晴", "晴") gives "晴" and ("晴", "多云") gives "晴转多云".
        return if (wt1 != wt2) {
            wt1 + "转" + wt2
        } else wt1
    }

    private fun greeting(bean: WeatherBean): String {
        var ret = "您好"
        // bean.time is read as seconds and scaled to milliseconds; a time-of-day greeting replaces
        // "您好" only when that stamp is within one hour of now.
        if (Math.abs(System.currentTimeMillis() - ViewUtils.parseLong(bean.time, 0) * 1000) <= 3600 * 1000) {
            val c = Calendar.getInstance()
            val hour = c[Calendar.HOUR_OF_DAY]
            val minute = c[Calendar.MINUTE]
            // By clock time, 06:00–11:30 is morning, 11:31–12:59 is noon, 13:00–17:59 is afternoon
            // and 18:00–23:59 is evening; hours 0 to 5 keep the default.
            if (hour >= 6 && (hour < 11 || hour == 11 && minute <= 30)) ret = "上午好" else if ((hour > 11 || hour == 11 && minute > 30) && hour < 13) ret =
                "中午好" else if (13 <= hour && 17 >= hour) ret = "下午好" else if (18 <= hour && 23 >= hour) ret =
                "晚上好"
        }
        return ret
    }
    /**
     * Picks the branch in appendDayNightForecast by passing the forecast time to
     * DateUtils2.isDateInTimeRange, with a range from 00:00 to the sunset of ybhs item 0.
     */
    fun isDaytime(weatherBean: WeatherBean): Boolean {
        val sdfs2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var pDate: Date
        try {
            // A missing homeDetail or fct parses "" and throws, as does text not matching the
            // pattern; the catch then falls back to the current time.
            pDate = sdfs2.parse((weatherBean.homeDetail ?: WeatherBean.HomeDetailBean::class.java.newInstance()).fct ?: "")
        } catch (e: Exception) {
            pDate = Date()
        }

        /*需要判断日夜间 根据日期判断*/
        return DateUtils2.isDateInTimeRange(
            pDate,
            "00:00",
            weatherBean.ybhs.itemOrNew(0).sunset
        )
    }





}
