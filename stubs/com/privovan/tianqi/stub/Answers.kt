// Stand-in for the app's backend (part of WeatherServer): builds each endpoint's data in the shapes of the app's beans.
package com.privovan.tianqi.stub

import com.privovan.tianqi.stub.Sky.Companion.TEXTS
import com.privovan.tianqi.stub.Sky.Companion.hash
import com.privovan.tianqi.stub.Sky.Companion.isFall
import com.privovan.tianqi.stub.Sky.Companion.isSnow
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.Locale
import javax.imageio.ImageIO
import kotlin.math.roundToInt

/**
 * The data part of each answer, computed from the request's place and time through [Sky]. Lists
 * of days start with yesterday where the app expects it (ybds, prediction: index 0 yesterday,
 * 1 today, 2 tomorrow); forty-day lists start today. Today's hours start at the current hour.
 */
class Answers(private val regions: Regions, private val sky: Sky) {

    /** The home page weather (WeatherBean) of a place. */
    fun weather(place: Region, name: String, cityCode: String, now: ZonedDateTime, hours: Int, days: Int): Map<String, Any?> {
        val issued = now.truncatedTo(ChronoUnit.HOURS)
        val current = sky.hour(place.lng, place.lat, issued)
        val dayList = (-1 until days).map { sky.day(place.lng, place.lat, now.toLocalDate().plusDays(it.toLong())) }
        val today = dayList[1]
        val tomorrow = dayList[2]
        val ports = regions.portsNear(place, 3)
        return linkedMapOf(
            "regioncode" to place.code,
            "regionname" to name,
            "citycode" to cityCode,
            "longitude" to place.lng.fixed(6),
            "latitude" to place.lat.fixed(6),
            "tc" to current.temp.degrees(),
            "wt" to TEXTS[current.code],
            "wtid" to current.code,
            "wdir" to current.windDir,
            "ws" to "${current.windLevel}级",
            "aqi" to current.aqi.toString(),
            "aqiLevel" to aqiLevel(current.aqi),
            "typhoon" to if (typhoonNear(place, now)) "1" else "0",
            "time" to issued.toEpochSecond().toString(),
            "homeDetail" to linkedMapOf(
                "fct" to issued.format(TIME),
                "tc" to current.temp.degrees(),
                "stc" to current.feels.degrees(),
                "wt" to TEXTS[current.code],
                "wtid" to current.code,
                "descs" to descs(current, today),
            ),
            "falls" to nowcast(place, now).let { (rss, snow, desc) -> mapOf("rss" to rss, "rssPre" to if (snow) "1" else "0", "desc" to desc) },
            "ybhs" to (0 until hours).map { hourItem(place, sky.hour(place.lng, place.lat, issued.plusHours(it.toLong()))) },
            "ybds" to dayList.map { dayItem(it) },
            "wtablesNew" to listOf(today, tomorrow).map {
                mapOf("fct" to it.date.format(DATE), "tcr" to range(it), "wt" to dayText(it), "wtid" to it.dayCode)
            },
            "prediction" to dayList.mapIndexed { i, day -> prediction(day, dayList.getOrElse(i + 1) { day }, ports, issued) },
            "portTides" to if (ports.isEmpty()) emptyList() else (0L until 7L).map { offset ->
                val date = now.toLocalDate().plusDays(offset)
                mapOf("date" to date.format(DATE), "ports" to ports.map { portTide(it, date) })
            },
            "warns" to warns(today, tomorrow),
            "lifesV2" to lifes(today, tomorrow),
            "ybdsAround" to regions.around(place, 6).map {
                val day = sky.day(it.lng, it.lat, today.date)
                mapOf(
                    "regioncode" to it.code, "regionNameDesc" to it.name,
                    "wtd" to TEXTS[day.dayCode], "wtdid" to day.dayCode, "wtn" to TEXTS[day.nightCode], "wtnid" to day.nightCode,
                    "tcd" to day.high.toString(), "tcn" to day.low.toString(),
                )
            },
        )
    }

    /** The forty-day outlook (FortyWeatherBean) from today. */
    fun forty(place: Region, now: ZonedDateTime): Map<String, Any?> {
        val days = (0L until 40L).map { sky.day(place.lng, place.lat, now.toLocalDate().plusDays(it)) }
        val rainy = days.filter { it.wet }
        val wettest = days.maxBy { it.rainMm }
        val warmest = days.maxBy { it.high }
        val coldest = days.minBy { it.low }
        val changes = days.zipWithNext { a, b -> b.high - a.high }
        return linkedMapOf(
            "ybds" to days.map {
                val id = Sky.worse(it.dayCode, it.nightCode)
                linkedMapOf(
                    "fct" to it.date.format(DATE), "wt" to TEXTS[id], "wtid" to id,
                    "wt1" to TEXTS[it.dayCode], "wt1id" to it.dayCode, "wt2" to TEXTS[it.nightCode], "wt2id" to it.nightCode,
                    "tcd" to it.high.toString(), "tcn" to it.low.toString(),
                )
            },
            "falls" to days.map { (it.rainMm * 10).roundToInt() / 10f },
            "rssDesc" to if (rainy.isEmpty()) "未来40天无明显降水" else "未来40天有${rainy.size}天降水",
            "rssFullDesc" to if (rainy.isEmpty()) "未来40天以晴到多云天气为主" else
                "${wettest.date.monthDay()}前后降水最明显，累计约${wettest.rainMm.roundToInt()}毫米",
            "tcDesc" to "未来40天有${changes.count { it > 0 }}天升温,${changes.count { it < 0 }}天降温",
            "tcFullDesc" to "最高气温${warmest.high}°（${warmest.date.monthDay()}）,最低气温${coldest.low}°（${coldest.date.monthDay()}）," +
                "平均气温${days.map { (it.high + it.low) / 2.0 }.average().roundToInt()}°",
        )
    }

    /** Air quality (AirBean): now, the next hours and the coming days. */
    fun air(place: Region, now: ZonedDateTime, hours: Int, days: Int): Map<String, Any?> {
        val issued = now.truncatedTo(ChronoUnit.HOURS)
        val current = sky.hour(place.lng, place.lat, issued)
        return linkedMapOf(
            "aqi" to current.aqi.toString(),
            "aqiLevel" to aqiLevel(current.aqi),
            "aqiDesc" to AQI_ADVICE.getValue(aqiLevel(current.aqi)),
            "time" to issued.format(TIME),
            "aqd" to (0 until days).map {
                val day = sky.day(place.lng, place.lat, now.toLocalDate().plusDays(it.toLong()))
                mapOf("time" to day.date.format(DATE), "aqi" to day.aqi.toString(), "aqiLevel" to aqiLevel(day.aqi))
            },
            "aqh" to (0 until hours).map {
                val hour = sky.hour(place.lng, place.lat, issued.plusHours(it.toLong()))
                mapOf("time" to hour.time.format(CLOCK), "aqi" to hour.aqi.toString(), "aqiLevel" to aqiLevel(hour.aqi))
            },
        ) + pollutants(current, place)
    }

    /** Monitoring stations (AirPositionBean.Postion): a city's districts, or every city when no region is given. */
    fun stations(region: Region?, now: ZonedDateTime): List<Map<String, Any?>> {
        val issued = now.truncatedTo(ChronoUnit.HOURS)
        val sites = if (region == null) regions.all.filter { it.isCity }
        else regions.all.filter { it.cityCode == region.cityCode && !it.isCity }.ifEmpty { listOf(regions.find(region.cityCode) ?: region) }
        return sites.map {
            val aqi = sky.hour(it.lng, it.lat, issued).aqi
            linkedMapOf("name" to it.name, "lat" to it.lat, "lng" to it.lng, "aqi" to aqi.toString(), "aqiLevel" to aqiLevel(aqi))
        }
    }

    /**
     * Cities (of one province, or all) ranked by air quality, cleanest first (AirRankBean). Each
     * entry lists the codes of its cities and their districts; cities with equal AQI share a rank.
     */
    fun ranking(provinceCode: String?, now: ZonedDateTime): Map<String, Any?> {
        val issued = now.truncatedTo(ChronoUnit.HOURS)
        val cities = regions.cities.filter { (city, _) -> provinceCode == null || city.provinceCode == provinceCode }
            .map { (city, codes) -> Triple(city, codes, sky.hour(city.lng, city.lat, issued).aqi) }
            .sortedBy { it.third }
        var rank = 0
        val rankings = cities.groupBy { it.third }.toSortedMap().map { (aqi, group) ->
            val entry = linkedMapOf(
                "ranking" to rank + 1,
                "areaCodes" to group.flatMap { it.second },
                "regionname" to group.joinToString("、") { it.first.fullName },
                "aqi" to aqi.toString(),
                "aqiLevel" to aqiLevel(aqi),
            )
            rank += group.size
            entry
        }
        return mapOf("rankings" to rankings)
    }

    /** Minute-by-minute precipitation for the next two hours (WeatherRainBean). */
    fun rain(place: Region, name: String, now: ZonedDateTime): Map<String, Any?> {
        val (rss, _, desc) = nowcast(place, now)
        return linkedMapOf("rss" to rss, "desc" to desc, "regionname" to name, "time" to now.fiveMinutes().format(TIME))
    }

    /** The weather at a point on the map (MapCityWeatherBean). */
    fun mapPoint(place: Region, now: ZonedDateTime): Map<String, Any?> {
        val issued = now.truncatedTo(ChronoUnit.HOURS)
        val hour = sky.hour(place.lng, place.lat, issued)
        val day = sky.day(place.lng, place.lat, now.toLocalDate())
        return linkedMapOf(
            "regioncode" to place.code, "regionname" to place.fullName, "province" to place.province, "city" to place.city,
            "lng" to place.lng.fixed(6), "lat" to place.lat.fixed(6), "tc" to hour.temp.degrees(), "wt" to TEXTS[hour.code],
            "wtid" to hour.code, "wdir" to hour.windDir, "ws" to "${hour.windLevel}级", "humidity" to "${hour.humidity}%",
            "aqi" to hour.aqi.toString(), "aqiLevel" to aqiLevel(hour.aqi), "tcr" to range(day), "time" to issued.format(TIME),
        )
    }

    /** A day's summary for one place (WeatherForecastBean); type "2" asks for tomorrow. */
    fun overview(place: Region, type: String, now: ZonedDateTime): Map<String, Any?> {
        val day = sky.day(place.lng, place.lat, now.toLocalDate().plusDays(if (type == "2") 1 else 0))
        return linkedMapOf(
            "region" to place.fullName, "regioncode" to place.code, "type" to type.ifEmpty { "1" },
            "wt" to dayText(day), "wtid" to day.dayCode, "wt1" to TEXTS[day.dayCode], "wt1tc" to day.high.toString(),
            "wt2" to TEXTS[day.nightCode], "wt2tc" to day.low.toString(), "wdir" to day.windDir, "ws" to "${day.windLevel}级",
            "aqidesc" to aqiLevel(day.aqi), "server_time" to now.format(TIME),
        )
    }

    /** Regions matching a search text, each with its weather now (CityWeatherSearchBean). */
    fun search(text: String, now: ZonedDateTime): List<Map<String, Any?>> = regions.search(text).take(20).map {
        val hour = sky.hour(it.lng, it.lat, now.truncatedTo(ChronoUnit.HOURS))
        val day = sky.day(it.lng, it.lat, now.toLocalDate())
        linkedMapOf(
            "regioncode" to it.code, "regionname" to it.fullName, "city" to it.city, "province" to it.province,
            "lng" to it.lng.fixed(6), "lat" to it.lat.fixed(6), "tc" to hour.temp.degrees(), "wt" to TEXTS[hour.code],
            "wtid" to hour.code, "tcr" to range(day),
        )
    }

    /** The card of the notification and home-screen widget (the fields WeatherData reads). */
    fun card(place: Region, name: String, now: ZonedDateTime): Map<String, Any?> {
        val issued = now.truncatedTo(ChronoUnit.HOURS)
        val hour = sky.hour(place.lng, place.lat, issued)
        val level = aqiLevel(hour.aqi)
        val icon = "com.privovan.tianqi:mipmap/icon_weather_${ICONS[hour.code] ?: "default"}_light"
        return linkedMapOf(
            "regionname" to name, "tc" to hour.temp.degrees(), "wt" to TEXTS[hour.code], "wtid" to hour.code,
            "tcr" to range(sky.day(place.lng, place.lat, now.toLocalDate())), "aqi" to hour.aqi.toString(), "aqiLevel" to level,
            "aqiColor" to AQI_COLORS.getValue(level), "aqiPic" to "", "wtPic" to icon, "wtStatusPic" to icon,
            "fct" to issued.format(TIME), "dataStatus" to 0,
        )
    }

    /** Typhoons active now (TyphoonBean), nearest to the point first. */
    fun typhoons(lng: Double, lat: Double, now: ZonedDateTime): List<Map<String, Any?>> {
        val hour = now.truncatedTo(ChronoUnit.HOURS)
        return sky.storms(hour).map { storm ->
            val track = generateSequence(storm.start) { it.plusHours(3) }.takeWhile { !it.isAfter(hour) }.map { storm.at(it) }.toList()
            val forecast = (1L..8L).map { hour.plusHours(6 * it) }
                .filter { it.isBefore(storm.start.plusHours(storm.lifeHours.toLong())) }.map { storm.at(it) }
            val last = track.last()
            linkedMapOf(
                "tfbh" to storm.number, "name" to storm.name, "isactive" to "1", "begin_time" to storm.start.format(TIME),
                "distance" to Regions.distanceKm(lng, lat, last.lng, last.lat).roundToInt(),
                "points" to track.map { point(it) }, "forecast" to forecast.map { point(it) },
            )
        }.sortedBy { it["distance"] as Int }
    }

    /** Map frames (rain radar or air quality) as [image address, time] pairs. */
    fun frames(base: String, kind: String, lng: Double, lat: Double, level: Int, times: List<ZonedDateTime>): Map<String, Any?> {
        val span = 12.0 / level
        return linkedMapOf(
            "images" to times.map {
                listOf("$base/map/$kind.png?lng=${lng.fixed(4)}&lat=${lat.fixed(4)}&level=$level&time=${it.toEpochSecond() / 60}", it.format(TIME))
            },
            "bounds" to mapOf("west" to lng - span / 2, "south" to lat - span / 2, "east" to lng + span / 2, "north" to lat + span / 2),
        )
    }

    /** One map frame: rain rate or AQI over a square round the point, as a PNG (transparent where dry). */
    fun picture(rain: Boolean, lng: Double, lat: Double, level: Int, time: ZonedDateTime): ByteArray {
        val span = 12.0 / level
        val image = BufferedImage(CELLS * 4, CELLS * 4, BufferedImage.TYPE_INT_ARGB)
        for (x in 0 until CELLS) for (y in 0 until CELLS) {
            val hour = sky.hour(lng + span * ((x + 0.5) / CELLS - 0.5), lat - span * ((y + 0.5) / CELLS - 0.5), time)
            val argb = if (rain) when {
                hour.rain <= 0 -> 0
                hour.rain < 2.5 -> 0xA066CCFF.toInt()
                hour.rain < 8 -> 0xB000B050.toInt()
                hour.rain < 16 -> 0xC0FFC800.toInt()
                else -> 0xD0FF3030.toInt()
            } else (0x90 shl 24) or AQI_COLORS.getValue(aqiLevel(hour.aqi)).removePrefix("#").toInt(16)
            for (dx in 0 until 4) for (dy in 0 until 4) image.setRGB(x * 4 + dx, y * 4 + dy, argb)
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    fun ipLocation(ip: String, place: Region): Map<String, Any?> = linkedMapOf(
        "ip" to ip, "province" to place.province, "city" to place.city, "district" to place.fullName,
        "regioncode" to place.code, "regionname" to place.name, "lng" to place.lng.fixed(6), "lat" to place.lat.fixed(6),
    )

    /** A speech token valid until the end of the current two-hour window. */
    fun ttsToken(type: String, now: ZonedDateTime): Map<String, Any?> {
        val window = now.toEpochSecond() / 7200
        return linkedMapOf(
            "appkey" to "%016x".format(hash(type.hashCode().toLong())),
            "token" to "%016x%016x".format(hash(type.hashCode().toLong(), window), hash(window)),
            "vaildtime" to ((window + 1) * 7200 - now.toEpochSecond()).toString(),
        )
    }

    /** The server's clock: Base64 of the UTF-8 text of its time in milliseconds (decoded by EncodeUtils). */
    fun serverTime(now: ZonedDateTime): Map<String, Any?> =
        mapOf("spte" to Base64.getEncoder().encodeToString(now.toInstant().toEpochMilli().toString().toByteArray(Charsets.UTF_8)))

    private fun hourItem(place: Region, hour: Sky.Hour): Map<String, Any?> {
        val (rise, set) = sky.sunTimes(place.lng, place.lat, hour.time.toLocalDate())
        return linkedMapOf(
            "sunrise" to rise, "sunset" to set,
            "weatherDetail" to linkedMapOf(
                "fctDate" to hour.time.format(DATE), "fct" to hour.time.format(CLOCK), "wtid" to hour.code,
                "wt" to TEXTS[hour.code], "tc" to hour.temp.degrees(), "wdir" to hour.windDir, "ws" to "${hour.windLevel}级",
            ),
        )
    }

    private fun dayItem(day: Sky.Day): Map<String, Any?> = linkedMapOf(
        "fct" to day.date.format(DATE), "wtq" to dayText(day), "wtqid" to day.dayCode,
        "wtd" to TEXTS[day.dayCode], "wtdid" to day.dayCode, "wtn" to TEXTS[day.nightCode], "wtnid" to day.nightCode,
        "wdir" to day.windDir, "ws" to "${day.windLevel}级", "aqi" to day.aqi.toString(), "aqiLevel" to aqiLevel(day.aqi),
        "tcd" to day.high.toString(), "tcn" to day.low.toString(),
    )

    private fun prediction(day: Sky.Day, next: Sky.Day, ports: List<Region>, issued: ZonedDateTime): Map<String, Any?> = linkedMapOf(
        "fct" to day.date.format(DATE), "wt" to dayText(day), "wtid" to day.dayCode, "tcr" to range(day),
        "sunr" to day.sunrise, "suns" to day.sunset,
        "ybhs" to day.hours.filter { day.date != issued.toLocalDate() || !it.time.isBefore(issued) }.map { hour ->
            linkedMapOf(
                "sunrise" to day.sunrise, "sunset" to day.sunset,
                "weatherDetail" to linkedMapOf(
                    "fctDate" to hour.time.format(DATE), "fct" to hour.time.format(CLOCK), "wtid" to hour.code,
                    "wt" to TEXTS[hour.code], "tc" to hour.temp.degrees(), "wdir" to hour.windDir, "ws" to "${hour.windLevel}级",
                ),
            )
        },
        "lifesV2" to lifes(day, next),
        "descs" to listOf(desc("体感温度", "${day.noon.feels.degrees()}°")) + descs(day.noon, day),
        "portTide" to ports.firstOrNull()?.let { portTide(it, day.date) },
    )

    private fun portTide(port: Region, date: LocalDate): Map<String, Any?> {
        val start = date.atStartOfDay(sky.zone)
        return linkedMapOf(
            "name" to "${port.name}港",
            "tide" to (0L until 24L).map { sky.tide(port, start.plusHours(it)).roundToInt().toString() },
            "event_time" to sky.tideEvents(port, date),
        )
    }

    private fun descs(hour: Sky.Hour, day: Sky.Day): List<Map<String, String>> = listOf(
        desc("风向风力", "${hour.windDir} ${hour.windLevel}级"),
        desc("湿度", "${hour.humidity}%"),
        desc("紫外线", uvText(day.uv)),
        desc("空气质量", aqiLevel(hour.aqi)),
        desc("能见度", if (hour.visibility < 1) "${(hour.visibility * 1000).roundToInt()}m" else "${hour.visibility.roundToInt()}km"),
        desc("气压", "${hour.pressure}hPa"),
        desc("日出日落", "${day.sunrise}/${day.sunset}"),
    )

    private fun desc(name: String, text: String) = mapOf("name" to name, "desc" to text)

    /** Warnings issued for today, from today's and tomorrow's weather. */
    private fun warns(today: Sky.Day, tomorrow: Sky.Day): List<Map<String, String>> {
        val codes = today.hours.map { it.code }.toSet()
        val list = mutableListOf<Pair<String, String>>()
        if ("10" in codes) list += "暴雨" to (if (today.rainMm > 100) "橙色" else if (today.rainMm > 50) "黄色" else "蓝色")
        if (today.high >= 35) list += "高温" to (if (today.high >= 40) "红色" else if (today.high >= 37) "橙色" else "黄色")
        if (today.low - tomorrow.low >= 8 && tomorrow.low <= 4) list += "寒潮" to (if (today.low - tomorrow.low >= 12) "黄色" else "蓝色")
        if (today.windLevel >= 6) list += "大风" to (if (today.windLevel >= 8) "黄色" else "蓝色")
        if ("17" in codes || "16" in codes) list += "暴雪" to (if ("17" in codes) "黄色" else "蓝色")
        if (today.hours.any { it.aqi > 200 }) list += "霾" to (if (today.hours.any { it.aqi > 300 }) "橙色" else "黄色")
        if ("18" in codes) list += "大雾" to "黄色"
        if ("4" in codes) list += "雷电" to "黄色"
        if ("5" in codes) list += "冰雹" to "橙色"
        if ("30" in codes && today.windLevel >= 7) list += "沙尘暴" to "黄色"
        if (today.low <= 0 && codes.any { isFall(it) }) list += "道路结冰" to "黄色"
        return list.map { (type, level) -> mapOf("type" to type, "level" to level) }
    }

    /** Life indices of a day; car washing also looks at the next day. */
    private fun lifes(day: Sky.Day, next: Sky.Day): List<Map<String, String>> {
        val mean = (day.high + day.low) / 2.0
        val wet = day.wet
        val morning = Sky.worst(day.hours.subList(6, 9))
        val evening = Sky.worst(day.hours.subList(18, 21))
        val murky = day.dayCode in setOf("18", "29", "30", "53", "54", "55")
        val spring = day.date.dayOfYear in 60..160
        fun life(name: String, level: String, text: String) = mapOf("name" to name, "descv2" to level, "desc" to text)
        return listOf(
            when {
                mean >= 28 -> life("穿衣", "炎热", "天气炎热，建议着短衫、短裙、短裤、薄型T恤衫等清凉夏季服装。")
                mean >= 24 -> life("穿衣", "热", "天气热，建议着短衫、短裙、短套装、T恤等夏季服装。")
                mean >= 20 -> life("穿衣", "舒适", "建议着长袖T恤、衬衫加单裤等服装。")
                mean >= 15 -> life("穿衣", "较舒适", "建议着薄外套、开衫牛仔衫裤等服装。")
                mean >= 10 -> life("穿衣", "较冷", "建议着夹克衫、风衣加羊毛衫等春秋服装。")
                mean >= 5 -> life("穿衣", "冷", "天气冷，建议着棉衣、冬大衣或皮夹克加羊毛衫等厚实服装。")
                else -> life("穿衣", "寒冷", "天气寒冷，建议着厚羽绒服、毛皮大衣加厚毛衣等隆冬服装。")
            },
            life("紫外线", uvText(day.uv), UV_ADVICE.getValue(uvText(day.uv))),
            when {
                mean < 0 -> life("感冒指数", "极易发", "天气寒冷，极易发生感冒，请注意保暖防寒。")
                day.high - day.low >= 12 || mean < 5 -> life("感冒指数", "易发", "昼夜温差大，易发生感冒，请注意适当增减衣服。")
                day.high - day.low >= 8 || wet -> life("感冒指数", "较易发", "天气变化较大，较易发生感冒，体质较弱的朋友请注意防护。")
                else -> life("感冒指数", "少发", "各项气象条件适宜，无明显降温过程，发生感冒机率较低。")
            },
            when {
                wet || day.aqi > 150 || mean > 32 || mean < 0 -> life("运动指数", "较不宜", "天气较差，建议在室内进行低强度运动。")
                mean in 15.0..28.0 && day.windLevel <= 4 -> life("运动指数", "适宜", "天气较好，户外运动请注意防晒补水。")
                else -> life("运动指数", "较适宜", "气温略有不适，可适当进行户外运动，注意增减衣物。")
            },
            when {
                wet || next.wet -> life("洗车", "不宜", "未来两天有降水，雨水和泥水会弄脏爱车。")
                day.windLevel >= 5 || murky -> life("洗车", "较不宜", "风力较大或空气较差，洗车后易蒙上灰尘。")
                else -> life("洗车", "适宜", "未来两天无雨，风力较小，适宜洗车。")
            },
            when {
                wet -> life("晾晒指数", "不宜", "有降水，不适宜晾晒，请在室内晾晒。")
                day.dayCode == "2" || murky -> life("晾晒指数", "较不宜", "天空阴沉，衣物不易晾干。")
                day.dayCode == "1" -> life("晾晒指数", "基本适宜", "云量较多，晾晒时间需稍长。")
                else -> life("晾晒指数", "适宜", "天气晴好，适宜晾晒，抓紧时机吧。")
            },
            when {
                isFall(morning) || morning in setOf("18", "53", "54", "55", "29", "30") -> life("晨练指数", "不宜", "早晨天气不佳，建议在室内锻炼。")
                day.hours[7].temp < 0 -> life("晨练指数", "较不宜", "早晨气温较低，晨练请注意保暖。")
                else -> life("晨练指数", "适宜", "早晨天气不错，适宜晨练。")
            },
            when {
                wet || day.windLevel >= 5 -> life("钓鱼指数", "不宜", "有风雨，不适宜垂钓。")
                mean in 15.0..30.0 && day.windLevel <= 3 -> life("钓鱼指数", "适宜", "天气不错，适宜垂钓。")
                else -> life("钓鱼指数", "较适宜", "气温或风力稍有不适，可以垂钓。")
            },
            when {
                spring && !wet && day.windLevel >= 3 -> life("过敏指数", "易发", "花粉浓度较高，过敏人群外出请注意防护。")
                spring -> life("过敏指数", "较易发", "有一定花粉，过敏体质注意防护。")
                else -> life("过敏指数", "不易发", "天气条件不易诱发过敏，可放心外出。")
            },
            when {
                isSnow(day.dayCode) || isSnow(day.nightCode) -> life("路况指数", "积雪", "有积雪，路面湿滑，请谨慎驾驶。")
                wet -> life("路况指数", "潮湿", "有降水，路面潮湿，车辆易打滑，请注意安全。")
                murky -> life("路况指数", "能见度低", "能见度较低，驾车请开启雾灯，减速慢行。")
                else -> life("路况指数", "干燥", "天气较好，路面干燥，交通条件良好。")
            },
            when {
                wet && day.rainMm > 25 || mean > 33 || mean < -5 -> life("旅游指数", "较不宜", "天气不佳，不太适宜外出旅游。")
                !wet && mean in 12.0..28.0 && !murky -> life("旅游指数", "适宜", "天气较好，适宜旅游，可尽情享受大自然的风光。")
                else -> life("旅游指数", "一般", "天气一般，外出旅游请做好准备。")
            },
            when {
                mean in 18.0..25.0 && day.noon.humidity < 80 -> life("舒适度", "舒适", "白天不太热也不太冷，风力不大，您会感到比较舒适。")
                mean in 10.0..29.0 -> life("舒适度", "较舒适", "白天气温稍有不适，但总体较为舒适。")
                mean in 0.0..33.0 -> life("舒适度", "较不舒适", "天气较冷或较热，您会感到有些不舒适。")
                else -> life("舒适度", "很不舒适", "天气寒冷或炎热，您会感到很不舒适，请注意防护。")
            },
            when {
                isFall(evening) -> life("广场舞", "不宜", "傍晚有降水，不宜在户外跳广场舞。")
                day.hours[19].aqi > 150 || day.hours[19].temp < 0 -> life("广场舞", "较不宜", "傍晚空气较差或气温较低，建议减少户外活动。")
                else -> life("广场舞", "适宜", "傍晚天气不错，适宜户外跳广场舞。")
            },
        )
    }

    /** Minute rain rates (mm/h) for two hours from now, whether it is snow, and the sentence the app shows. */
    private fun nowcast(place: Region, now: ZonedDateTime): Triple<List<Float>, Boolean, String> {
        val start = now.fiveMinutes()
        val minutes = (0L until 120L).map { sky.hour(place.lng, place.lat, start.plusMinutes(it)) }
        val rss = minutes.map { (it.rain * 100).roundToInt() / 100f }
        val snow = minutes.firstOrNull { it.rain > 0 }?.let { it.temp <= 0.5 } ?: (minutes[0].temp <= 0.5)
        val kind = if (snow) "雪" else "雨"
        val falling = rss[0] > 0.08f
        val change = rss.indexOfFirst { (it > 0.08f) != falling }
        val desc = when {
            falling && change < 0 -> "${kind}会持续两小时以上，出门记得带伞"
            falling -> "${kind}将在${change}分钟后停止"
            change < 0 -> "未来两小时不会下$kind，放心出门吧"
            else -> "${change}分钟后开始下$kind，出门记得带伞"
        }
        return Triple(rss, snow, desc)
    }

    private fun pollutants(hour: Sky.Hour, place: Region): Map<String, String> {
        val s = Sky.summer(hour.time.dayOfYear)
        val pm25 = concentration(hour.aqi * (0.8 + 0.2 * (1 - s)))
        val dusty = hour.code == "29" || hour.code == "30"
        return linkedMapOf(
            "pm25" to pm25.toString(),
            "pm10" to (pm25 * (if (dusty) 3.0 else 1.6)).roundToInt().toString(),
            "o3" to (40 + 120 * s * (1 - hour.cloud)).roundToInt().toString(),
            "no2" to (15 + 30 * (1 - s) + 10 * (if (place.isCity) 1 else 0)).roundToInt().toString(),
            "so2" to (4 + 10 * (1 - s)).roundToInt().toString(),
            "co" to (0.3 + 0.9 * (1 - s) * hour.aqi / 200).fixed(1),
        )
    }

    private fun point(p: Sky.Point): Map<String, Any?> = linkedMapOf(
        "time" to p.time.format(TIME), "lng" to p.lng.fixed(1), "lat" to p.lat.fixed(1), "strong" to p.strong,
        "power" to p.power.toString(), "speed" to p.speed.roundToInt().toString(), "pressure" to p.pressure.toString(),
        "movedir" to p.moveDir, "movespeed" to p.moveSpeed.toString(),
    )

    private fun typhoonNear(place: Region, now: ZonedDateTime): Boolean = sky.storms(now.truncatedTo(ChronoUnit.HOURS)).any {
        val p = it.at(now.truncatedTo(ChronoUnit.HOURS))
        Regions.distanceKm(place.lng, place.lat, p.lng, p.lat) < 1500
    }

    private fun dayText(day: Sky.Day): String =
        if (day.dayCode == day.nightCode) TEXTS.getValue(day.dayCode) else "${TEXTS[day.dayCode]}转${TEXTS[day.nightCode]}"

    private fun range(day: Sky.Day) = "${day.high}°/${day.low}°"

    private fun ZonedDateTime.fiveMinutes(): ZonedDateTime = truncatedTo(ChronoUnit.MINUTES).minusMinutes((minute % 5).toLong())

    private fun LocalDate.monthDay() = "${monthValue}月${dayOfMonth}日"

    private fun Double.degrees() = roundToInt().toString()

    private fun Double.fixed(digits: Int) = String.format(Locale.ROOT, "%.${digits}f", this)

    companion object {
        private const val CELLS = 40

        val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val CLOCK: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

        /** The level names of the national AQI bands (WeatherResources.getAirQualityLevel). */
        fun aqiLevel(aqi: Int) = when {
            aqi > 300 -> "严重"
            aqi > 200 -> "重度"
            aqi > 150 -> "中度"
            aqi > 100 -> "轻度"
            aqi > 50 -> "良"
            else -> "优"
        }

        /** PM2.5 (µg/m³) whose sub-index is the given AQI, by the national breakpoints. */
        private fun concentration(aqi: Double): Int {
            val index = doubleArrayOf(0.0, 50.0, 100.0, 150.0, 200.0, 300.0, 400.0, 500.0)
            val pm = doubleArrayOf(0.0, 35.0, 75.0, 115.0, 150.0, 250.0, 350.0, 500.0)
            val i = (1 until index.size).firstOrNull { aqi <= index[it] } ?: (index.size - 1)
            return (pm[i - 1] + (pm[i] - pm[i - 1]) * (aqi - index[i - 1]) / (index[i] - index[i - 1])).roundToInt()
        }

        private fun uvText(uv: Int) = when {
            uv >= 10 -> "很强"
            uv >= 7 -> "强"
            uv >= 5 -> "中等"
            uv >= 3 -> "弱"
            else -> "最弱"
        }

        private val AQI_ADVICE = mapOf(
            "优" to "空气质量令人满意，基本无空气污染，各类人群可正常活动",
            "良" to "空气质量可接受，极少数异常敏感人群应减少户外活动",
            "轻度" to "易感人群症状有轻度加剧，儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼",
            "中度" to "进一步加剧易感人群症状，儿童、老年人及心脏病、呼吸系统疾病患者避免长时间、高强度的户外锻炼，一般人群适量减少户外运动",
            "重度" to "心脏病和肺病患者症状显著加剧，健康人群普遍出现症状；儿童、老年人和心脏病、肺病患者应停留在室内，一般人群减少户外运动",
            "严重" to "健康人群运动耐受力降低，有明显强烈症状；儿童、老年人和病人应当留在室内，避免体力消耗，一般人群应避免户外活动",
        )

        private val AQI_COLORS = mapOf(
            "优" to "#00E400", "良" to "#FFFF00", "轻度" to "#FF7E00", "中度" to "#FF0000", "重度" to "#99004C", "严重" to "#7E0023",
        )

        private val UV_ADVICE = mapOf(
            "最弱" to "辐射弱，涂擦SPF8-12防晒护肤品。",
            "弱" to "辐射较弱，涂擦SPF12-15、PA+护肤品。",
            "中等" to "涂擦SPF大于15、PA+防晒护肤品。",
            "强" to "涂擦SPF大于30、PA++护肤品，避免强光。",
            "很强" to "尽量避免外出，外出须涂擦SPF30以上防晒护肤品。",
        )

        /** Icon names of the app's light weather icons, by code. */
        private val ICONS = mapOf(
            "0" to "qing_day", "1" to "duoyun_day", "2" to "yin", "4" to "leizhengyu", "5" to "bingbao", "6" to "yujiaxue",
            "7" to "xiaoyu", "8" to "zhongyu", "9" to "dayu", "10" to "baoyu", "14" to "xiaoxue", "15" to "zhongxue",
            "16" to "daxue", "17" to "baoxue", "18" to "wu", "29" to "shacheng", "30" to "shacheng", "53" to "mai",
            "54" to "mai", "55" to "mai", "100" to "dafeng",
        )
    }
}
