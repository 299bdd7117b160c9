/*
 * Maps weather condition codes, air-quality level strings, warning levels, life-index names and
 * seasons to drawable IDs, asset file names, icon names and color strings for the UI. It also
 * picks the coordinates of the weather entry that should be shown. Most lookups are stateless
 * `when` tables with a fallback branch, so an unknown key yields a default rather than an error.
 * The day/night icon lookups read isNight() and indexOfCode() from the WeatherList parent, and
 * their day variants index the private lightIconRes and bigIconRes arrays. The only mutable state
 * is currentCode: updateCurrentCode writes it and getOverlayColor reads it, so the code must be
 * updated before the overlay is requested. crossfadeAnimation and CrossfadeListener swap Lottie
 * content between two views with a 500 ms fade.
 */
package app.date.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.animation.AccelerateInterpolator
import androidx.core.graphics.toColorInt
import app.ui.ext.orEmptyList
import app.ui.ext.toDoubleOrDefault
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import app.config.WeatherCodes
import app.util.getAppViewModel
import com.airbnb.lottie.LottieAnimationView
import com.amap.api.maps.model.LatLng
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.live.aurora.R
import com.live.thirdlibrary.widget.shapview.ShapeView
import com.privovan.tianqi.weather.net.bean.WeatherBean
import kotlin.random.Random

/**
 * A Kotlin object, so one shared instance holds currentCode for the whole process. weatherList,
 * isNight, indexOfCode, getWeatherList and getWeather, used below, are inherited from WeatherList.
 */
object WeatherResources : WeatherList() {


    /**
     * 当前的天气状况码
     */
    var currentCode: String = ""


    /**
     * Chooses which entry of weatherList supplies the coordinates. It takes the first entry when
     * that entry is flagged as the located one. Otherwise it takes the first entry whose
     * regioncode equals the selected area's code, and otherwise the first entry. The declared
     * reflection exceptions come from building a blank WeatherBean when a list has no entries.
     * Example: for [A(isLocation=false), B(regioncode="Y")] with selected area code "Y" it returns
     * B's coordinates; with a blank area code it returns A's.
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class
    )
    fun getLatLng(): LatLng {
        // Takes the first entry, or a reflectively created WeatherBean when the list has no
        // entries, so [0] is never read from an empty list.
        var location = if (weatherList.orEmptyList().isEmpty() || weatherList.orEmptyList().size - 1 < 0) WeatherBean::class.java.newInstance() else weatherList[0]
        // Compared with == true because isLocation is nullable; null counts as not located and
        // falls through to the area check.
        if (location.isLocation == true) {
            location = if (weatherList.orEmptyList().isEmpty() || weatherList.orEmptyList().size - 1 < 0) WeatherBean::class.java.newInstance() else weatherList[0]
            val latitude = location.latitude.toDoubleOrDefault()
            location = if (weatherList.orEmptyList().isEmpty() || weatherList.orEmptyList().size - 1 < 0) WeatherBean::class.java.newInstance() else weatherList[0]
            val longitude = location.longitude.toDoubleOrDefault()
            return LatLng(latitude, longitude)
        } else if (getAppViewModel().selectedArea.code.isNotBlank()) {
            //表示选择了区域
            val regionList = weatherList.filter { it.regioncode == getAppViewModel().selectedArea.code }
            // When no entry matches the selected area code, the else branch falls back to the
            // first list entry, the same as the other paths.
            if (regionList.isNotEmpty()) {
                // regionList is known to be non-empty here, so this always takes regionList[0],
                // the first matching entry in list order.
                location = if (regionList.orEmptyList().isEmpty() || regionList.orEmptyList().size - 1 < 0) WeatherBean::class.java.newInstance() else regionList[0]
                val latitude = location.latitude.toDoubleOrDefault()
                location = if (regionList.orEmptyList().isEmpty() || regionList.orEmptyList().size - 1 < 0) WeatherBean::class.java.newInstance() else regionList[0]
                val longitude = location.longitude.toDoubleOrDefault()
                return LatLng(latitude, longitude)
            } else {
                location = if (weatherList.orEmptyList().isEmpty() || weatherList.orEmptyList().size - 1 < 0) WeatherBean::class.java.newInstance() else weatherList[0]
                val latitude = location.latitude.toDoubleOrDefault()
                location = if (weatherList.orEmptyList().isEmpty() || weatherList.orEmptyList().size - 1 < 0) WeatherBean::class.java.newInstance() else weatherList[0]
                val longitude = location.longitude.toDoubleOrDefault()
                return LatLng(latitude, longitude)
            }
        } else {
            location = if (weatherList.orEmptyList().isEmpty() || weatherList.orEmptyList().size - 1 < 0) WeatherBean::class.java.newInstance() else weatherList[0]
            val latitude = location.latitude.toDoubleOrDefault()
            location = if (weatherList.orEmptyList().isEmpty() || weatherList.orEmptyList().size - 1 < 0) WeatherBean::class.java.newInstance() else weatherList[0]
            val longitude = location.longitude.toDoubleOrDefault()
            return LatLng(latitude, longitude)
        }
    }

    /**
     * The only writer of currentCode. Call it whenever the displayed weather changes, because
     * getOverlayColor reads this stored code instead of taking one as an argument.
     */
    fun updateCurrentCode(code: String) {
        this.currentCode = code
    }


    /**
     * 天气小图标名称
     */
    fun getSmallWeatherIconName(code: String, isNightTime: Boolean): String {
        // Exact string match on the code, so "01" falls to the default name. Only codes "0" and
        // "1" have night variants; every other code ignores isNightTime. Returns a resource name,
        // not an ID. Keep it in step with getWeatherIconName, which maps the same codes to the
        // same names without the _small suffix.
        return when (code) {
            "0" -> if (isNightTime) "icon_weather_qing_night_small" else "icon_weather_qing_day_small"
            "1" -> if (isNightTime) "icon_weather_duoyun_night_small" else "icon_weather_duoyun_day_small"
            "2" -> "icon_weather_yin_small"
            "4" -> "icon_weather_leizhenyu_small"
            "5" -> "icon_weather_bingbao_small"
            "6" -> "icon_weather_yujiaxue_small"
            "7" -> "icon_weather_xiaoyu_small"
            "8" -> "icon_weather_zhongyu_small"
            "9" -> "icon_weather_dayu_small"
            "10" -> "icon_weather_baoyu_small"
            "14" -> "icon_weather_xiaoxue_small"
            "15" -> "icon_weather_zhongxue_small"
            "16" -> "icon_weather_daxue_small"
            "17" -> "icon_weather_baoxue_small"
            "18" -> "icon_weather_wu_small"
            "29", "30" -> "icon_weather_fuchen_small"
            "53", "54", "55" -> "icon_weather_mai_small"
            "100" -> "icon_weather_dafeng_small"
            else -> "icon_weather_default_small"
        }
    }

    /**
     * 天气图标名称
     */
    fun getWeatherIconName(code: String, isNightTime: Boolean): String {
        // Same code set and fallback as getSmallWeatherIconName, minus the _small suffix; unlisted
        // codes such as "3" return icon_weather_default.
        return when (code) {
            "0" -> if (isNightTime) "icon_weather_qing_night" else "icon_weather_qing_day"
            "1" -> if (isNightTime) "icon_weather_duoyun_night" else "icon_weather_duoyun_day"
            "2" -> "icon_weather_yin"
            "4" -> "icon_weather_leizhenyu"
            "5" -> "icon_weather_bingbao"
            "6" -> "icon_weather_yujiaxue"
            "7" -> "icon_weather_xiaoyu"
            "8" -> "icon_weather_zhongyu"
            "9" -> "icon_weather_dayu"
            "10" -> "icon_weather_baoyu"
            "14" -> "icon_weather_xiaoxue"
            "15" -> "icon_weather_zhongxue"
            "16" -> "icon_weather_daxue"
            "17" -> "icon_weather_baoxue"
            "18" -> "icon_weather_wu"
            "29", "30" -> "icon_weather_fuchen"
            "53", "54", "55" -> "icon_weather_mai"
            "100" -> "icon_weather_dafeng"
            else -> "icon_weather_default"
        }
    }

    /**
     * Turns a numeric index string into one of six level strings; the other air-quality lookups in
     * this object are keyed on those strings.
     */
    fun getAirQualityLevel(qualityString: String?): String {
        val quality: Int = try {
            // Null throws from !! and non-numeric text throws from toInt. Both are caught and
            // treated as 0, which lands on 优.
            qualityString!!.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        // Thresholds are checked from the highest down and are strict, so each bound belongs to
        // the lower level: 50 gives 优, 51 gives 良, 150 gives 轻度, 151 gives 中度, 300 gives 重度 and
        // 301 gives 严重. Negative values also give 优.
        val result = when {
            quality > 300 -> "严重"
            quality > 200 -> "重度"
            quality > 150 -> "中度"
            quality > 100 -> "轻度"
            quality > 50 -> "良"
            else -> "优"
        }
        return result
    }


    /**
     * 生活
     */
    fun getLifeIconRes(name: String): Int {
        // Maps a life-index name to its icon. An unknown name returns 0, which is not a real
        // resource ID, so callers must treat 0 as "no icon".
        return when (name) {
            "舒适度" -> {
                R.mipmap.icon_life_shushidu
            }
            "洗车" -> {
                R.mipmap.icon_life_xiche
            }
            "穿衣" -> {
                R.mipmap.icon_life_chuanyi
            }
            "广场舞" -> {
                R.mipmap.icon_life_dance
            }
            "钓鱼指数" -> {
                R.mipmap.icon_life_diaoyu
            }
            "晾晒指数" -> {
                R.mipmap.icon_life_shaiyi
            }
            "晨练指数" -> {
                R.mipmap.icon_life_chenlian
            }
            "路况指数" -> {
                R.mipmap.icon_life_lukuang
            }
            "运动指数" -> {
                R.mipmap.icon_life_yundong
            }
            "过敏指数" -> {
                R.mipmap.icon_life_guoming
            }
            "感冒指数" -> {
                R.mipmap.icon_life_ganmao
            }
            "旅游指数" -> {
                R.mipmap.icon_life_lvyou
            }
            "紫外线" -> {
                R.mipmap.icon_life_ziwaixian
            }
            else -> {
                0
            }
        }
    }


    /**
     * Expands a level string from getAirQualityLevel into its display label. Any other text is
     * returned unchanged, so an already expanded label passes through as it is.
     */
    fun getAirQualityLabel(quality: String): String {
        val result = when (quality) {
            "优" -> "空气优"
            "良" -> "空气良"
            "轻度" -> "轻度污染"
            "中度" -> "中度污染"
            "重度" -> "重度污染"
            "严重" -> "严重污染"
            else -> quality
        }
        return result
    }


    /**
     * 首页生活icon
     */
    fun getHomeLifeIconRes(name: String): Int {
        // Home-screen counterpart of getLifeIconRes with the same keys except 广场舞, which here
        // falls to the else branch and returns 0.
        return when (name) {
            "舒适度" -> {
                R.mipmap.icon_home_life_shushi
            }
            "洗车" -> {
                R.mipmap.icon_home_life_xiche
            }
            "穿衣" -> {
                R.mipmap.icon_home_life_chuanyi
            }
            "钓鱼指数" -> {
                R.mipmap.icon_home_life_diaoyu
            }
            "晾晒指数" -> {
                R.mipmap.icon_home_life_shaiyi
            }
            "晨练指数" -> {
                R.mipmap.icon_home_life_chenlian
            }
            "路况指数" -> {
                R.mipmap.icon_home_life_lukuang
            }
            "运动指数" -> {
                R.mipmap.icon_home_life_yundong
            }
            "过敏指数" -> {
                R.mipmap.icon_home_life_guoming
            }
            "感冒指数" -> {
                R.mipmap.icon_home_life_ganmao
            }
            "旅游指数" -> {
                R.mipmap.icon_home_life_lvyou
            }
            "紫外线" -> {
                R.mipmap.icon_home_life_ziwaixian
            }
            else -> {
                0
            }
        }
    }


    /**
     * 气象
     */
    fun getFifIconRes(name: String): Int {
        // Unknown names fall back to the 体感温度 icon rather than 0. This includes 湿度, which this
        // table lacks.
        return when (name) {
            "能见度" -> {
                R.mipmap.icon_fif_weather_nengjiandu
            }
            "风向风力" -> {
                R.mipmap.icon_fif_weather_fengli
            }
            "气压" -> {
                R.mipmap.icon_fif_weather_qiya
            }
            "空气质量" -> {
                R.mipmap.icon_fif_weather_kongqizhiliang
            }
            "紫外线" -> {
                R.mipmap.icon_fif_weather_ziwaixian
            }
            "体感温度" -> {
                R.mipmap.icon_fif_weather_tiganwendu
            }
            else -> {
                R.mipmap.icon_fif_weather_tiganwendu
            }
        }
    }

    /**
     * 天气详情
     */
    fun getDetailIconRes(name: String): Int {
        // Unknown names fall back to the 湿度 icon, so a misspelled key still shows an icon, but not
        // the intended one.
        return when (name) {
            "能见度" -> {
                R.mipmap.icon_weather_nengjiandu
            }
            "风向风力" -> {
                R.mipmap.icon_weather_fengxiang
            }
            "气压" -> {
                R.mipmap.icon_weather_qiya
            }
            "湿度" -> {
                R.mipmap.icon_weather_shidu
            }
            "空气质量" -> {
                R.mipmap.icon_weather_kongqizhiliang
            }
            "紫外线" -> {
                R.mipmap.icon_weather_ziwaixian
            }
            "日出日落" -> {
                R.mipmap.icon_weather_riluorichu
            }
            else -> {
                R.mipmap.icon_weather_shidu
            }
        }
    }


    /**
     * 天气code
     */
    fun getDefaultCode(currentCityWeatherCode: String): String {
        // Returns "-1" for every argument; the parameter is never read.
        return "-1"
    }


    /**
     * 预警icon
     */
    fun getWarnIconRes(name: String): Int {
        // Unknown warning types share the 霾 icon, so on screen an unmatched name looks the same as
        // 霾.
        return when (name) {
            "台风" -> R.mipmap.icon_warns_taifeng
            "暴雨" -> R.mipmap.icon_warns_baoyu
            "高温" -> R.mipmap.icon_warns_gaowen
            "寒潮" -> R.mipmap.icon_warns_hanchao
            "大风" -> R.mipmap.icon_warns_dafeng
            "沙尘暴" -> R.mipmap.icon_warns_shachenbao
            "雷电" -> R.mipmap.icon_warns_leidian
            "暴雪" -> R.mipmap.icon_warns_baoxue
            "霾" -> R.mipmap.icon_warns_mai
            "冰雹" -> R.mipmap.icon_warns_bingbao
            "道路结冰" -> R.mipmap.icon_warns_daolujiebing
            "干旱" -> R.mipmap.icon_warns_ganhan
            "森林火灾" -> R.mipmap.icon_warns_cenglinhuozai
            "雷雨大风" -> R.mipmap.icon_warns_leiyudafeng
            "霜冻" -> R.mipmap.icon_warns_shuangdong
            "大雾" -> R.mipmap.icon_warns_dawu
            else -> R.mipmap.icon_warns_mai
        }
    }

    /**
     * 动画资源
     */
    fun getWeatherAnimationJson(weatherCode: String): String {
        // "多云.json" is the result for any code that no branch matches. The branch conditions are
        // function calls, so they are evaluated top to bottom and the first equal value wins.
        // Floating dust, blowing sand and all three haze codes share 雾霾.json.
        var res = "多云.json"
        when (weatherCode) {
            WeatherCodes.sunny() -> res = "晴天.json"
            WeatherCodes.overcast() -> res = "阴天.json"
            WeatherCodes.strongWind() -> res = "大风.json"
            WeatherCodes.floatingDust(),
            WeatherCodes.blowingSand(),
            -> res = "雾霾.json"
            WeatherCodes.fog() -> res = "大雾.json"
            WeatherCodes.haze(),
            WeatherCodes.moderateHaze(),
            WeatherCodes.heavyHaze(),
            -> res = "雾霾.json"
            WeatherCodes.cloudy() -> res = "多云.json"
            WeatherCodes.lightSnow(),
            WeatherCodes.moderateSnow(),
            WeatherCodes.heavySnow(),
            WeatherCodes.snowstorm(),
            -> res = "下雪.json"
            WeatherCodes.thunderShower(),
            WeatherCodes.hail(),
            WeatherCodes.sleet(),
            WeatherCodes.lightRain(),
            WeatherCodes.moderateRain(),
            WeatherCodes.heavyRain(),
            WeatherCodes.rainstorm(),
            -> res = "下雨.json"
        }
        return res
    }


    /**
     * 天气亮色图标，夜间的晴和多云用夜间图标
     */
    fun getWeatherLightIconRes(weatherCode: String): Int {
        // By day, the code's position from indexOfCode picks a slot in lightIconRes. At night only
        // "0" and "1" get dedicated night icons; every other code uses its day slot. isNight()
        // takes no arguments here, so the result depends on when this runs.
        val code = weatherCode
        val isday = !isNight()
        val index = indexOfCode(code)
        var res = R.mipmap.icon_weather_default_light
        when (isday) {
            true -> {
                // Upper-bound check against the 21 slots (0 to 20). An index of 21 or more keeps
                // icon_weather_default_light.
                if (index <= lightIconRes.size - 1) {
                    res = lightIconRes[index]
                }
            }
            false -> {
                when (code) {
                    "0" -> res = R.mipmap.icon_weather_qing_night_light
                    "1" -> res = R.mipmap.icon_weather_duoyun_night_light
                    else -> {
                        if (index <= lightIconRes.size - 1) {
                            res = lightIconRes[index]
                        }
                    }
                }
            }
        }

        return res
    }


    /**
     * Same selection as getWeatherLightIconRes, but over bigIconRes, falling back to
     * icon_weather_big_default when the index is past slot 20.
     */
    fun getWeatherBigIconRes(weatherCode: String): Int {
        val code = weatherCode
        val isday = !isNight()
        val index = indexOfCode(code)
        var res = R.mipmap.icon_weather_big_default
        when (isday) {
            true -> {
                if (index <= bigIconRes.size - 1) {
                    res = bigIconRes[index]
                }
            }
            false -> {
                when (code) {
                    "0" -> res = R.mipmap.icon_weather_big_qing_night
                    "1" -> res = R.mipmap.icon_weather_big_duoyun_night
                    else -> {
                        if (index <= bigIconRes.size - 1) {
                            res = bigIconRes[index]
                        }
                    }
                }
            }
        }

        return res
    }

    /**
     * Like getWeatherLightIconRes, but the night flag comes from the caller instead of isNight().
     * Example: code "1" with isNightTime=true gives icon_weather_duoyun_night_light; with false it
     * gives lightIconRes at indexOfCode("1"), if that index is within the 21 slots.
     */
    fun getNightLightIconRes(weatherCode: String, isNightTime: Boolean): Int {
        val index = indexOfCode(weatherCode)
        var resId = R.mipmap.icon_weather_default_light
        if (isNightTime) {
            when (weatherCode) {
                "0" -> {
                    resId = R.mipmap.icon_weather_qing_night_light
                }
                "1" -> {
                    resId = R.mipmap.icon_weather_duoyun_night_light
                }
                else -> {
                    if (index <= lightIconRes.size - 1) {
                        resId = lightIconRes[index]
                    }
                }
            }
        } else {
            if (index <= lightIconRes.size - 1) {
                resId = lightIconRes[index]
            }
        }
        return resId

    }

    /**
     * Any value other than "sunSet", including "sunRise", returns the sunrise icon.
     */
    fun getSunIconRes(sunType: String): Int {
        return when (sunType) {
            "sunRise" -> {
                R.mipmap.icon_sun_rise
            }
            "sunSet" -> {
                R.mipmap.icon_sun_set
            }
            else -> {
                R.mipmap.icon_sun_rise
            }
        }
    }


    /**
     * Returns the background image for each weather group; unmatched codes keep the cloudy-day
     * background set here.
     */
    fun getWeatherBgRes(weatherCode: String): Int {
        val code = weatherCode
        var res = R.mipmap.bg_weather_duoyun_day
        when (code) {
            WeatherCodes.sunny() -> {
                res = if (isNight()) R.mipmap.bg_weather_sun_day else R.mipmap.bg_weather_sun_day
            }
            WeatherCodes.overcast() -> {
                res = if (isNight()) R.mipmap.bg_weather_yin_day else R.mipmap.bg_weather_yin_day
            }
            WeatherCodes.strongWind() -> {
                res = R.mipmap.bg_weather_wind
            }
            WeatherCodes.floatingDust(),
            WeatherCodes.blowingSand(),
            -> res = R.mipmap.bg_weather_shachen
            WeatherCodes.fog() -> res = R.mipmap.bg_weather_dawu
            WeatherCodes.haze(),
            WeatherCodes.moderateHaze(),
            WeatherCodes.heavyHaze(),
            -> res = R.mipmap.bg_weather_wumai
            WeatherCodes.cloudy() -> res =
                if (isNight()) R.mipmap.bg_weather_duoyun_day else R.mipmap.bg_weather_duoyun_day
            WeatherCodes.lightSnow(),
            WeatherCodes.moderateSnow(),
            WeatherCodes.heavySnow(),
            WeatherCodes.snowstorm(),
            -> res = R.mipmap.bg_weather_snow
            WeatherCodes.thunderShower(),
            WeatherCodes.hail(),
            WeatherCodes.sleet(),
            WeatherCodes.lightRain(),
            WeatherCodes.moderateRain(),
            WeatherCodes.heavyRain(),
            WeatherCodes.rainstorm(),
            -> res = if (isNight()) R.mipmap.bg_weather_rain_day else R.mipmap.bg_weather_rain_day
        }
        return res
    }


    fun getLeafIconRes(airQuality: String): Int {
        // Returns the leaf icon for each level string; unknown text gets the 优 leaf.
        // getLeafIconName returns the matching resource names and must keep the same keys.
        return when (airQuality) {
            "优" -> R.mipmap.icon_leaf_you
            "良" -> R.mipmap.icon_leaf_liang
            "中度" -> R.mipmap.icon_leaf_middle
            "轻度" -> R.mipmap.icon_leaf_qingdu
            "重度" -> R.mipmap.icon_leaf_weight
            "严重" -> R.mipmap.icon_leaf_yanzhong
            else -> R.mipmap.icon_leaf_you
        }
    }

    /**
     * 空气质量对应的叶子图标名称
     */
    fun getLeafIconName(airQuality: String): String {
        // Name form of getLeafIconRes. Both tables must stay in step, including the 优 fallback.
        return when (airQuality) {
            "优" -> "icon_leaf_you"
            "良" -> "icon_leaf_liang"
            "中度" -> "icon_leaf_middle"
            "轻度" -> "icon_leaf_qingdu"
            "重度" -> "icon_leaf_weight"
            "严重" -> "icon_leaf_yanzhong"
            else -> "icon_leaf_you"
        }
    }


    /**
     * Returns an opaque #RRGGBB base color for each weather group; unmatched codes get the cloudy
     * color #102E60. getOverlayColor reuses these RGB values with an alpha byte added, so a change
     * here must be repeated there.
     */
    fun getWeatherBgColor(weatherCode: String): String {
        var color = "#102E60"
        when (weatherCode) {
            WeatherCodes.sunny() -> color = "#0D4584"
            WeatherCodes.overcast() -> color = "#091726"
            WeatherCodes.thunderShower(),
            WeatherCodes.hail(),
            WeatherCodes.sleet(),
            WeatherCodes.lightRain(),
            WeatherCodes.moderateRain(),
            WeatherCodes.heavyRain(),
            WeatherCodes.rainstorm(),
            -> color = "#072D56"
            WeatherCodes.cloudy() -> color = "#102E60"
            WeatherCodes.fog() -> color = "#19200B"
            WeatherCodes.haze(),
            WeatherCodes.moderateHaze(),
            WeatherCodes.heavyHaze(),
            -> color = "#37322E"
            WeatherCodes.lightSnow(),
            WeatherCodes.moderateSnow(),
            WeatherCodes.heavySnow(),
            WeatherCodes.snowstorm(),
            -> color = "#2B4882"
            WeatherCodes.strongWind() -> color = "#004D70"
            WeatherCodes.floatingDust(),
            WeatherCodes.blowingSand(),
            -> color = "#492F19"
        }
        return color
    }

    /**
     * 不同天气状态对应的较亮色值
     */
    fun getWeatherLightBgColor(weatherCode: String): String {
        // Lighter companion to getWeatherBgColor over the same groups. Haze (#37322E) and strong
        // wind (#004D70) are identical in both tables.
        var color = "#1A4388"
        when (weatherCode) {
            WeatherCodes.sunny() -> color = "#2066B4"
            WeatherCodes.overcast() -> color = "#1A3655"
            WeatherCodes.thunderShower(),
            WeatherCodes.hail(),
            WeatherCodes.sleet(),
            WeatherCodes.lightRain(),
            WeatherCodes.moderateRain(),
            WeatherCodes.heavyRain(),
            WeatherCodes.rainstorm(),
            -> color = "#17487C"
            WeatherCodes.cloudy() -> color = "#1A4388"
            WeatherCodes.fog() -> color = "#344414"
            WeatherCodes.haze(),
            WeatherCodes.moderateHaze(),
            WeatherCodes.heavyHaze(),
            -> color = "#37322E"
            WeatherCodes.lightSnow(),
            WeatherCodes.moderateSnow(),
            WeatherCodes.heavySnow(),
            WeatherCodes.snowstorm(),
            -> color = "#3E61A8"
            WeatherCodes.strongWind() -> color = "#004D70"
            WeatherCodes.floatingDust(),
            WeatherCodes.blowingSand(),
            -> color = "#6C492A"
        }
        return color
    }


    fun getAirLevelColor(quality: String): String {
        // Returns a solid color for each level string. Unknown text gets #80CCCCCC, an ARGB value
        // whose leading 80 makes it partly transparent. applyWarnColorToView repeats this table.
        return when (quality) {
            "优" -> "#17D267"
            "良" -> "#FFC700"
            "轻度" -> "#FF892F"
            "中度" -> "#FD7053"
            "重度" -> "#D24264"
            "严重" -> "#5F479A"
            else -> "#80CCCCCC"
        }
    }


    /**
     * 空气质量等级对应的两段渐变色值
     */
    fun getAirLevelGradientHex(quality: String): ArrayList<String> {
        // Builds a new two-entry ArrayList on every call, so a caller may change it without
        // affecting later results. Unknown levels reuse the 优 pair.
        return when (quality) {
            "优" -> arrayListOf("#2FB999", "#4FCE8C")
            "良" -> arrayListOf("#E9BC11", "#FCD544")
            "轻度" -> arrayListOf("#F3A710", "#FFBB4D")
            "中度" -> arrayListOf("#FF8819", "#FFA71A")
            "重度" -> arrayListOf("#E54765", "#E96E86")
            "严重" -> arrayListOf("#951DE0", "#C277F4")
            else -> arrayListOf("#2FB999", "#4FCE8C")
        }
    }


    fun getWarnGradientColors(level: String): Array<String> {
        // Each named level returns two identical stops, which draw as a flat color. Only an
        // unknown level gets a real two-color gradient.
        return when (level) {
            "红色" -> arrayOf("#FB2020", "#FB2020")
            "橙色" -> arrayOf("#FF671E", "#FF671E")
            "黄色" -> arrayOf("#FFC700", "#FFC700")
            "蓝色" -> arrayOf("#008DFE", "#008DFE")
            else -> arrayOf("#347EFF", "#0450E9")
        }
    }


    /**
     * Returns the voice-broadcast image for each weather group. Unmatched codes keep the cloudy
     * image, the same one the cloudy branch returns.
     */
    fun getVoiceIconRes(weatherCode: String): Int {
        val code = weatherCode
        var res = R.mipmap.img_voice_duoyun
        when (code) {

            WeatherCodes.sunny() -> res = R.mipmap.img_voice_qing
            WeatherCodes.overcast() -> res = R.mipmap.img_voice_yin
            WeatherCodes.thunderShower(),
            WeatherCodes.hail(),
            WeatherCodes.sleet(),
            WeatherCodes.lightRain(),
            WeatherCodes.moderateRain(),
            WeatherCodes.heavyRain(),
            WeatherCodes.rainstorm(),
            -> res = R.mipmap.img_voice_yu
            WeatherCodes.cloudy() -> res = R.mipmap.img_voice_duoyun
            WeatherCodes.fog() -> res = R.mipmap.img_voice_wu
            WeatherCodes.haze(),
            WeatherCodes.moderateHaze(),
            WeatherCodes.heavyHaze(),
            -> res = R.mipmap.img_voice_mai
            WeatherCodes.lightSnow(),
            WeatherCodes.moderateSnow(),
            WeatherCodes.heavySnow(),
            WeatherCodes.snowstorm(),
            -> res = R.mipmap.img_voice_xue
            WeatherCodes.strongWind() -> res = R.mipmap.img_voice_feng
            WeatherCodes.floatingDust(),
            WeatherCodes.blowingSand(),
            -> res = R.mipmap.img_voice_shachen
        }
        return res
    }

    /**
     * 随机取一段语音播报背景动画
     */
    fun getVoiceBgAnimFile(): String {
        // Picks 1, 2 or 3 with equal chance. The else branch covers 3, so every draw maps to one
        // of the three files.
        val random = (1..3).random(Random.Default)
        return when (random) {
            1 -> "语音播报背景第一段.json"
            2 -> "语音播报背景第二段.json"
            else -> "语音播报背景第三段.json"
        }
    }


    fun getCollapseAnimFile(type: String): String {
        // Only the exact string "1" selects snow; any other type, such as "0", selects rain.
        val res = when (type) {
            "1" -> {
                "lottie_snow_collpase.json"
            }
            else -> {
                "lottie_rain_collpase.json"
            }
        }
        return res
    }

    /**
     * Uses the same "1" test as getCollapseAnimFile, so the collapse and expand files for one type
     * always come from the same weather family.
     */
    fun getExpandAnimFile(type: String): String {
        val res = when (type) {
            "1" -> {
                "lottie_snow_expend.json"
            }
            else -> {
                "lottie_rain_expend.json"
            }
        }
        return res
    }

    /**
     * 不同天气状态的遮罩色值
     */
    fun getOverlayColor(): String {
        // Reads the stored currentCode, so the result reflects the last updateCurrentCode call.
        // Each branch is the getWeatherBgColor RGB with alpha F2 in front; for example, sunny
        // #0D4584 becomes #F20D4584. A code that matches no branch keeps #f500193D.
        var currentWeatherBgColor = "#f500193D"
        when (currentCode) {

            WeatherCodes.sunny() -> {
                //晴天 #0D4584（底色）
                currentWeatherBgColor = "#F20D4584"
            }
            WeatherCodes.thunderShower(), WeatherCodes.hail(), WeatherCodes.sleet(), WeatherCodes.lightRain(), WeatherCodes.moderateRain(), WeatherCodes.heavyRain(), WeatherCodes.rainstorm() -> {
                //下雨 #072D56
                currentWeatherBgColor = "#F2072D56"
            }
            WeatherCodes.cloudy() -> {
                //多云 #102E60
                currentWeatherBgColor = "#F2102E60"
            }
            WeatherCodes.fog() -> {
                //大雾 #19200B
                currentWeatherBgColor = "#F219200B"
            }

            WeatherCodes.haze(), WeatherCodes.moderateHaze(), WeatherCodes.heavyHaze() -> {
                //雾霾 #37322E
                currentWeatherBgColor = "#F237322E"
            }
            WeatherCodes.lightSnow(),
            WeatherCodes.moderateSnow(),
            WeatherCodes.heavySnow(),
            WeatherCodes.snowstorm(),
            -> {
                //下雪 #2B4882
                currentWeatherBgColor = "#F22B4882"
            }
            WeatherCodes.strongWind() -> {
                //天气 大风 #004D70
                currentWeatherBgColor = "#F2004D70"
            }
            WeatherCodes.floatingDust(),
            WeatherCodes.blowingSand(),
            -> {
                //沙尘 #492F19
                currentWeatherBgColor = "#F2492F19"
            }
            WeatherCodes.overcast() -> {
                //阴天 #091726
                currentWeatherBgColor = "#F2091726"
            }
        }
        return currentWeatherBgColor
    }


    /**
     * Same mapping as getWarnLevelHex, parsed with toColorInt into a packed ARGB Int; unknown
     * levels get the 蓝色 color.
     */
    fun getWarnLevelColor(level: String): Int {
        return when (level) {
            "红色" -> "#FF4B4B"
            "橙色" -> "#FF803B"
            "黄色" -> "#FFC429"
            "蓝色" -> "#3C92F5"
            else -> "#3C92F5"
        }.toColorInt()
    }


    fun getAirLevelIconRes(airLevel: String): Int {
        // Maps a level string to its chart icon; unknown text gets the level-1 icon, the same as
        // 优.
        return when (airLevel) {
            "优" -> R.mipmap.icon_char_air_level1
            "良" -> R.mipmap.icon_char_air_level2
            "轻度" -> R.mipmap.icon_char_air_level3
            "中度" -> R.mipmap.icon_char_air_level4
            "重度" -> R.mipmap.icon_char_air_level5
            "严重" -> R.mipmap.icon_char_air_level6
            else -> R.mipmap.icon_char_air_level1
        }
    }

    /**
     * Returns the progress-indicator drawable for each level, with the level-1 drawable for
     * unknown text. getAirLevelIndicatorRes also reaches this method.
     */
    fun getAirProgressDrawableRes(airLevel: String): Int {
        return when (airLevel) {
            "优" -> R.drawable.drawable_air_progress_indicator_level1
            "良" -> R.drawable.drawable_air_progress_indicator_level2
            "轻度" -> R.drawable.drawable_air_progress_indicator_level3
            "中度" -> R.drawable.drawable_air_progress_indicator_level4
            "重度" -> R.drawable.drawable_air_progress_indicator_level5
            "严重" -> R.drawable.drawable_air_progress_indicator_level6
            else -> R.drawable.drawable_air_progress_indicator_level1
        }
    }


    /**
     * 天气大图标，按天气码下标取值
     */
    private val bigIconRes =
        arrayOf(
            //0-5
            R.mipmap.icon_weather_big_qing_day,
            R.mipmap.icon_weather_big_duoyun_day,
            R.mipmap.icon_weather_big_yin,
            R.mipmap.icon_weather_big_mai,
            R.mipmap.icon_weather_big_mai,
            R.mipmap.icon_weather_big_mai,

            //6-7
            R.mipmap.icon_weather_big_xiaoyu,
            R.mipmap.icon_weather_big_zhongyu,

            //8-10
            R.mipmap.icon_weather_big_dayu,
            R.mipmap.icon_weather_big_baoyu,
            R.mipmap.icon_weather_big_wu,

            //11-14
            R.mipmap.icon_weather_big_xiaoxue,
            R.mipmap.icon_weather_big_zhongxue,
            R.mipmap.icon_weather_big_daxue,
            R.mipmap.icon_weather_big_baoxue,

            //15-16
            R.mipmap.icon_weather_big_shacheng,
            R.mipmap.icon_weather_big_shacheng,

            //17
            R.mipmap.icon_weather_big_dafeng,

            //18
            R.mipmap.icon_weather_big_leizhengyu,
            //19
            R.mipmap.icon_weather_big_bingbao,
            //20
            R.mipmap.icon_weather_big_yujiaxue
        )
    /**
     * Day icons in the same slot order as bigIconRes (21 entries, 0 to 20), read with the same
     * indexOfCode result. A slot added to one array needs the matching slot in the other.
     */
    private val lightIconRes =
        arrayOf(
            R.mipmap.icon_weather_qing_day_light,
            R.mipmap.icon_weather_duoyun_day_light,
            R.mipmap.icon_weather_yin_light,
            R.mipmap.icon_weather_mai_light,
            R.mipmap.icon_weather_mai_light,
            R.mipmap.icon_weather_mai_light,

            R.mipmap.icon_weather_xiaoyu_light,
            R.mipmap.icon_weather_zhongyu_light,
            R.mipmap.icon_weather_dayu_light,
            R.mipmap.icon_weather_baoyu_light,
            R.mipmap.icon_weather_wu_light,

            R.mipmap.icon_weather_xiaoxue_light,
            R.mipmap.icon_weather_zhongxue_light,
            R.mipmap.icon_weather_daxue_light,
            R.mipmap.icon_weather_baoxue_light,

            R.mipmap.icon_weather_shacheng_light,
            R.mipmap.icon_weather_shacheng_light,
            R.mipmap.icon_weather_dafeng_light,

            //18
            R.mipmap.icon_weather_leizhengyu_light,
            //19
            R.mipmap.icon_weather_bingbao_light,
            //20
            R.mipmap.icon_weather_yujiaxue_light
        )


    /**
     * 开屏背景图
     */
    fun getSplashBgRes(season: Int): Int {
        // Seasons 1 to 4 each select their own image; any other number, such as 0 or 5, uses
        // season 1's image.
        val resId = when (season) {
            1 -> R.mipmap.bg_self_splash_01
            2 -> R.mipmap.bg_self_splash_02
            3 -> R.mipmap.bg_self_splash_03
            4 -> R.mipmap.bg_self_splash_04
            else -> R.mipmap.bg_self_splash_01
        }
        return resId
    }


    /**
     * 开屏顶部文字图
     */
    fun getSplashTopTextRes(season: Int): Int {
        // Same season rule as getSplashBgRes, so the background and top text stay paired for a
        // given season value.
        val resId = when (season) {
            1 -> R.mipmap.bg_self_splash_01_top_text
            2 -> R.mipmap.bg_self_splash_02_top_text
            3 -> R.mipmap.bg_self_splash_03_top_text
            4 -> R.mipmap.bg_self_splash_04_top_text
            else -> R.mipmap.bg_self_splash_01_top_text
        }
        return resId
    }


    /**
     * 开屏点击跳转图
     */
    fun getSplashJumpRes(season: Int): Int {
        // Falling back to season 1 keeps this image consistent with getSplashBgRes and
        // getSplashTopTextRes for out-of-range values.
        val resId = when (season) {
            1 -> R.mipmap.img_splash_click_jump_01
            2 -> R.mipmap.img_splash_click_jump_02
            3 -> R.mipmap.img_splash_click_jump_03
            4 -> R.mipmap.img_splash_click_jump_04
            else -> R.mipmap.img_splash_click_jump_01
        }
        return resId
    }


    /**
     * 预警相关颜色获取
     */
    fun getWarnLevelHex(level: String): String {
        // String form of getWarnLevelColor; keep both tables identical.
        return when (level) {
            "红色" -> "#FF4B4B"
            "橙色" -> "#FF803B"
            "黄色" -> "#FFC429"
            "蓝色" -> "#3C92F5"
            else -> "#3C92F5"
        }
    }


    /**
     * 空气质量等级对应渐变色
     */
    fun getAirGradientColors(qualityText: Int): IntArray {
        // Takes the raw index as an Int and reuses getAirQualityLevel's thresholds through
        // toString. Worse levels return more stops, ending in a repeated color. For example, 180
        // gives 中度 and four stops, and 350 gives 严重 and six.
        return when (getAirQualityLevel(qualityText.toString())) {
            // 优：#2FB999 -> #4FCE8C
            "优" -> intArrayOf(
                "#2FB999".toColorInt(),
                "#4FCE8C".toColorInt()
            )
            // 良：#2FB999 -> #E9BC11
            "良" -> intArrayOf(
                "#2FB999".toColorInt(),
                "#E9BC11".toColorInt()
            )
            // 轻度：#2FB999 ->#E9BC11-> #F3A710
            "轻度" -> intArrayOf(
                "#2FB999".toColorInt(),
                "#E9BC11".toColorInt(),
                "#F3A710".toColorInt()
            )
            // 中度：#2FB999 -> #F3A710 -> #FF8819 -> #FF8819
            "中度" -> intArrayOf(
                "#2FB999".toColorInt(),
                "#F3A710".toColorInt(),
                "#FF8819".toColorInt(),
                "#FF8819".toColorInt()
            )
            // 重度：#2FB999 -> #F3A710-> #FF8819 ->#E54765 -> #E54765
            "重度" -> intArrayOf(
                "#2FB999".toColorInt(),
                "#F3A710".toColorInt(),
                "#FF8819".toColorInt(),
                "#E54765".toColorInt(),
                "#E54765".toColorInt()
            )
            // 严重：#2FB999 -> #F3A710 -> #FF8819 -> #E54765 -> #951DE0 -> #951DE0
            "严重" -> intArrayOf(
                "#2FB999".toColorInt(),
                "#F3A710".toColorInt(),
                "#FF8819".toColorInt(),
                "#E54765".toColorInt(),
                "#951DE0".toColorInt(),
                "#951DE0".toColorInt()
            )
            // 默认渐变（与“优”相同）
            else -> intArrayOf(
                "#2FB999".toColorInt(),
                "#4FCE8C".toColorInt()
            )
        }
    }

    /**
     * 空气质量等级对应的小组件背景 drawable
     *
     * @return 只含一个 drawable 资源的数组，默认为"优"
     */
    fun getAirLevelBgDrawable(qualityLevel: String?): IntArray {
        // The input is nullable. Null matches no branch and, like unknown text, returns the 优
        // drawable. The array always holds exactly one ID.
        return when (qualityLevel) {
            "优" -> intArrayOf(
                R.drawable.shape_notice_widget_bg_you
            )

            "良" -> intArrayOf(
                R.drawable.shape_notice_widget_bg_liang
            )

            "轻度" -> intArrayOf(
                R.drawable.shape_notice_widget_bg_qindu
            )

            "中度" -> intArrayOf(
                R.drawable.shape_notice_widget_bg_zhondu
            )

            "重度" -> intArrayOf(
                R.drawable.shape_notice_widget_bg_zhongdu
            )

            "严重" -> intArrayOf(
                R.drawable.shape_notice_widget_bg_yanzhong
            )

            else -> intArrayOf(
                R.drawable.shape_notice_widget_bg_you
            )
        }
    }


    /**
     * 设置渐变动画
     */
    fun crossfadeAnimation(
        currentImage: LottieAnimationView,
        backImage: LottieAnimationView,
        res: String,
        bg: Int
    ) {

        // Pauses the current view and copies its progress to the back view before the current view
        // is reset and reloaded below.
        currentImage.pauseAnimation()
        backImage.progress = currentImage.progress
        backImage.setImageAssetsFolder("images")
        //更换新资源
        currentImage.progress = 0F
        // Loads the new composition into the current view from frame 0. It is not played here;
        // playback starts in CrossfadeListener.onAnimationEnd.
        currentImage.setAnimation(res)
        currentImage.setBackgroundResource(bg)
        // Both views use the same image assets folder, so compositions loaded into either view
        // resolve their images from one place.
        currentImage.setImageAssetsFolder("images")


        // 获取渐变动画
        val animator =
            ObjectAnimator.ofFloat(backImage, "alpha", 1F, 0F).setDuration(500)
        // Fades the back view's alpha from 1 to 0 over 500 ms. The accelerate interpolator keeps
        // it mostly visible at first and drops it quickly near the end.
        animator.interpolator = AccelerateInterpolator()


        // The listener gets the same res and bg, so when the fade ends the back view holds the new
        // content too and both views match for the next swap.
        animator.addListener(CrossfadeListener(backImage, bg, res, currentImage))
        animator.start()
    }

    /**
     * 按空气质量等级设置View颜色
     */
    fun applyWarnColorToView(quality: String, view: ShapeView) {
        // Same level-to-color table as getAirLevelColor, listed in a different order; unknown text
        // gets the partly transparent #80CCCCCC.
        val colorHex = when (quality) {
            "优" -> "#17D267"
            "良" -> "#FFC700"
            "中度" -> "#FD7053"
            "轻度" -> "#FF892F"
            "重度" -> "#D24264"
            "严重" -> "#5F479A"
            else -> "#80CCCCCC"
        }

        // Reads the view's config, sets the fill color on it, then passes it back through
        // applyConfig so the view receives the edited config.
        val config = view.config
        config.setSolidColor(colorHex.toColorInt())
        view.applyConfig(config)
    }

    /**
     * 自定义动画监听类
     *
     * [backImage] 背后的图
     * [bg] 要设置的背景
     * [res] 要设置的资源
     * [currentImage] 当前的图
     */
    class CrossfadeListener(
        private val backImage: LottieAnimationView?,
        private val bg: Int,
        private val res: String?,
        private val currentImage: LottieAnimationView?
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
        }

        /**
         * Runs after the fade completes and also after a cancel, because Android's Animator calls
         * onAnimationEnd after onAnimationCancel. Null views are skipped through ?. instead of
         * failing.
         */
        override fun onAnimationEnd(animation: Animator) {
            backImage?.setBackgroundResource(bg)
            backImage?.setAnimation(res)
            // 仅在 API 23 及以上执行
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Below API 23 this is skipped, so the current view stays paused at frame 0 after
                // the swap.
                currentImage?.playAnimation()
            }
        }

        /**
         * Left empty, because the end callback that follows a cancel does the swap work.
         */
        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }


    fun getApngWeatherDrawable(weatherCode: String, context: Context): Drawable? {
        // An empty code returns null before any asset is opened.
        if (weatherCode.isEmpty()) return null
        // default.png is built first and replaced only for the sunny, rain and snow groups; every
        // other code, such as fog or haze, gets the default animation.
        var drawable: Drawable? = APNGDrawable(AssetStreamLoader(context, "default.png"))
        when (weatherCode) {
            WeatherCodes.sunny() -> {
                drawable = APNGDrawable(AssetStreamLoader(context, "晴.png"))
            }

            WeatherCodes.thunderShower(), WeatherCodes.hail(), WeatherCodes.sleet(), WeatherCodes.lightRain(), WeatherCodes.moderateRain(), WeatherCodes.heavyRain(), WeatherCodes.rainstorm() -> {
                drawable = APNGDrawable(AssetStreamLoader(context, "下雨.png"))
            }

            WeatherCodes.lightSnow(), WeatherCodes.moderateSnow(), WeatherCodes.heavySnow(), WeatherCodes.snowstorm() -> {
                drawable = APNGDrawable(AssetStreamLoader(context, "下雪.png"))
            }
        }
        return drawable
    }

    // The names other callers know these tables by.
    @JvmField
    val IconMapper: WeatherResources = this

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: WeatherResources get() = this

    /**
     * Property form of getWeatherList(), evaluated again on each read.
     */
    val all: ArrayList<WeatherBean> get() = getWeatherList()

    fun getWeatherBeans(): ArrayList<WeatherBean> = getWeatherList()

    /**
     * Passes the position unchanged to the inherited getWeather.
     */
    fun createEmptyWeather(position: Int): WeatherBean = getWeather(position)

    /**
     * Both getIconRes and getWeatherIconRes resolve to the light icon for the current time of day
     * through isNight(), not through a passed-in flag.
     */
    fun getIconRes(weatherCode: String): Int = getWeatherLightIconRes(weatherCode)

    /**
     * Identical to getIconRes.
     */
    fun getWeatherIconRes(weatherCode: String): Int = getWeatherLightIconRes(weatherCode)

    /**
     * Forwards the time string to the inherited isNight overload; the no-argument isNight used
     * above takes no time.
     */
    fun isNightTime(time: String): Boolean = isNight(time)

    /**
     * Alias of getAirLevelGradientHex, so each call still returns a fresh list.
     */
    fun getAirGradientHexList(quality: String): ArrayList<String> = getAirLevelGradientHex(quality)

    /**
     * Alias of getAirProgressDrawableRes.
     */
    fun getAirLevelIndicatorRes(airLevel: String): Int = getAirProgressDrawableRes(airLevel)
}
