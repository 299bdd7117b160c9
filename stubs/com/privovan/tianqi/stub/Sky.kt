// Stand-in for the app's backend (part of WeatherServer): the forecast model its answers are computed from.
package com.privovan.tianqi.stub

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * A small deterministic weather model. Every quantity is a smooth function of place and time:
 * climate (latitude, season, plateau, dry interior) plus weather systems made of slow waves whose
 * phases are seeded per grid node and blended between nodes. The same place and hour always give
 * the same weather; nearby places are alike; hours and days differ. Times are local to [zone].
 */
class Sky(val zone: ZoneId) {

    /** One hour. rain is mm/h of water, windLevel a Beaufort level, visibility km, aqi the index. */
    class Hour(
        val time: ZonedDateTime,
        val temp: Double,
        val feels: Double,
        val code: String,
        val rain: Double,
        val windLevel: Int,
        val windDir: String,
        val humidity: Int,
        val pressure: Int,
        val visibility: Double,
        val aqi: Int,
        val cloud: Double,
    )

    /** One calendar day: its 24 hours, the day part (08–20) and the night after it (20–08). */
    class Day(
        val date: LocalDate,
        val hours: List<Hour>,
        val high: Int,
        val low: Int,
        val dayCode: String,
        val nightCode: String,
        val windLevel: Int,
        val windDir: String,
        val aqi: Int,
        val rainMm: Double,
        val uv: Int,
        val sunrise: String,
        val sunset: String,
    ) {
        val noon: Hour get() = hours[12]
        val wet: Boolean get() = isFall(dayCode) || isFall(nightCode)
    }

    fun hour(lng: Double, lat: Double, time: ZonedDateTime): Hour {
        val t = time.toEpochSecond() / 86400.0
        val doy = time.dayOfYear
        val s = summer(doy)
        val solar = ((t * 24 + lng / 15) % 24 + 24) % 24
        val dry = isArid(lng, lat)
        val m = moisture(lng, lat, s)
        val wet = field(WET, lng, lat, t) - (1.1 - 1.6 * m)
        val cloud = ((wet + 1.6) / 1.6).coerceIn(0.0, 1.0)
        val span = (if (dry) 7.0 else 5.0) - 3.0 * cloud
        val temp = meanTemp(lng, lat, doy) + 3.5 * field(TEMP, lng, lat, t) + span * diurnal(solar) + local(lng, lat)
        val rain = if (wet > 0) (0.3 + 6 * wet * wet) * (0.25 + 0.9 * s) * (0.6 + m).coerceAtLeast(0.2) else 0.0
        val spring = doy in 60..160
        val wind = field(WIND, lng, lat, t)
        val level = (2.2 + 1.3 * wind + (if (wet > 0) 0.6 else 0.0) + (if (spring && lat > 34) 0.6 else 0.0) +
            0.5 * diurnal(solar)).roundToInt().coerceIn(1, 9)
        val prevailing = if (lng > 100) 315 - 180 * s else 270.0
        val dir = DIRECTIONS[Math.floorMod(((prevailing + 70 * field(TURN, lng, lat, t)) / 45).roundToInt(), 8)]
        val humidity = if (wet > 0) (85 + 10 * wet.coerceAtMost(1.0)).roundToInt()
        else (45 + 40 * cloud + 25 * m - 12 * diurnal(solar)).roundToInt().coerceIn(12, 100)
        val dust = spring && lat > 34 && lng < 112 && level >= 5 && cloud < 0.6 && wet <= 0
        var aqi = airIndex(lng, lat, doy, wind, wet > 0, t)
        if (dust) aqi = max(aqi, 160 + 25 * (level - 5))
        val convection = field(CONVECTION, lng, lat, t)
        val code = when {
            wet > 0 && temp <= 0.5 -> when {
                rain < 2.0 -> "14"
                rain < 5.0 -> "15"
                rain < 10.0 -> "16"
                else -> "17"
            }
            wet > 0 && temp <= 2.5 -> "6"
            wet > 0 && temp >= 22 && rain >= 2.5 && convection > 0.3 -> if (rain > 14 && convection > 1.2) "5" else "4"
            wet > 0 -> when {
                rain < 2.5 -> "7"
                rain < 8.0 -> "8"
                rain < 16.0 -> "9"
                else -> "10"
            }
            level >= 7 -> "100"
            dust -> if (level >= 6 && lng < 106) "30" else "29"
            aqi > 300 -> "55"
            aqi > 200 -> "54"
            aqi > 150 -> "53"
            solar in 3.0..9.0 && cloud > 0.55 && level <= 2 && humidity >= 90 -> "18"
            cloud < 0.35 -> "0"
            cloud < 0.7 -> "1"
            else -> "2"
        }
        val visibility = when {
            wet > 0 -> 2 + 10 / (1 + rain)
            code == "18" -> 0.2 + 0.07 * (100 - humidity)
            aqi > 150 -> 750.0 / aqi
            else -> (30 - 15 * cloud - aqi / 10.0).coerceIn(3.0, 30.0)
        }
        val pressure = (1013 + 10 * (1 - s) * (if (lat > 25) 1.0 else 0.5) - 6 * wet.coerceIn(-1.5, 1.5)).roundToInt()
        return Hour(time, temp, feels(temp, humidity, level), code, rain, level, dir, humidity, pressure, visibility, aqi, cloud)
    }

    fun day(lng: Double, lat: Double, date: LocalDate): Day {
        val start = date.atStartOfDay(zone)
        val hours = (0 until 32).map { hour(lng, lat, start.plusHours(it.toLong())) }
        val today = hours.subList(0, 24)
        val (rise, set) = sunTimes(lng, lat, date)
        val noonCloud = today[12].cloud
        val elevation = 90 - abs(lat - declination(date.dayOfYear) * 180 / PI)
        val uv = (12.5 * sin(elevation * PI / 180).coerceAtLeast(0.0).pow(2.5) * (1 - 0.75 * noonCloud)).roundToInt()
        return Day(
            date = date,
            hours = today,
            high = today.maxOf { it.temp }.roundToInt(),
            low = today.minOf { it.temp }.roundToInt(),
            dayCode = worst(hours.subList(8, 20)),
            nightCode = worst(hours.subList(20, 32)),
            windLevel = hours.subList(8, 20).maxOf { it.windLevel },
            windDir = today[14].windDir,
            aqi = today.sumOf { it.aqi } / 24,
            rainMm = today.sumOf { it.rain },
            uv = uv,
            sunrise = rise,
            sunset = set,
        )
    }

    /** Sunrise and sunset ("HH:mm", local) by the NOAA approximation. */
    fun sunTimes(lng: Double, lat: Double, date: LocalDate): Pair<String, String> {
        val g = 2 * PI / 365 * (date.dayOfYear - 1)
        val eqTime = 229.18 * (0.000075 + 0.001868 * cos(g) - 0.032077 * sin(g) - 0.014615 * cos(2 * g) - 0.040849 * sin(2 * g))
        val decl = declination(date.dayOfYear)
        val phi = lat * PI / 180
        val cosHa = (cos(90.833 * PI / 180) / (cos(phi) * cos(decl)) - tan(phi) * tan(decl)).coerceIn(-1.0, 1.0)
        val ha = acos(cosHa) * 180 / PI
        val offset = zone.rules.getOffset(date.atTime(12, 0).atZone(zone).toInstant()).totalSeconds / 60.0
        fun clock(utcMinutes: Double): String {
            val local = Math.floorMod((utcMinutes + offset).roundToInt(), 1440)
            return "%02d:%02d".format(local / 60, local % 60)
        }
        return clock(720 - 4 * (lng + ha) - eqTime) to clock(720 - 4 * (lng - ha) - eqTime)
    }

    /** Sea level at a port in cm above chart datum: semidiurnal and diurnal tides, springs at new and full moon. */
    fun tide(port: Region, time: ZonedDateTime): Double {
        val seed = hash(port.code.toLong())
        val m2 = 90 + 110 * unit(seed)
        val k1 = 20 + 40 * unit(hash(seed, 1))
        val hours = time.toEpochSecond() / 3600.0
        val moonAge = time.toEpochSecond() / 86400.0 - NEW_MOON
        val spring = 1 + 0.3 * cos(4 * PI * (moonAge - 1.5) / SYNODIC_MONTH)
        return 80 + 1.3 * m2 + k1 + m2 * spring * cos(2 * PI * hours / 12.4206 + 2 * PI * unit(hash(seed, 2))) +
            k1 * cos(2 * PI * hours / 23.9345 + 2 * PI * unit(hash(seed, 3)))
    }

    /** Times ("HH:mm") of the day's high and low waters. */
    fun tideEvents(port: Region, date: LocalDate): List<String> {
        val start = date.atStartOfDay(zone)
        val level = (-1..1440).map { tide(port, start.plusMinutes(it.toLong())) }
        return (1..1440).filter { i ->
            val before = level[i] - level[i - 1]
            val after = level[i + 1] - level[i]
            (before > 0 && after <= 0) || (before < 0 && after >= 0)
        }.map { "%02d:%02d".format((it - 1) / 60, (it - 1) % 60) }
    }

    /** A tropical cyclone over the north-west Pacific; the season's storms are fixed per year. */
    class Storm(val number: String, val name: String, val start: ZonedDateTime, val lifeHours: Int, private val seed: Long) {
        private val lng0 = 128 + 15 * unit(hash(seed, 1))
        private val lat0 = 11 + 8 * unit(hash(seed, 2))
        private val west = 0.17 + 0.08 * unit(hash(seed, 3))
        private val recurves = unit(hash(seed, 4)) < 0.4
        private val peak = 25 + 35 * unit(hash(seed, 5))

        /** Position, wind speed (m/s) and motion at a time within the storm's life. */
        fun at(time: ZonedDateTime): Point {
            val age = (time.toEpochSecond() - start.toEpochSecond()) / 3600.0
            val turn = lifeHours * 0.6
            val (dLng, dLat) = if (recurves && age > turn) 0.15 to 0.15 else -west to 0.05
            val lng = if (recurves && age > turn) lng0 - west * turn + 0.15 * (age - turn) else lng0 - west * age
            val lat = if (recurves && age > turn) lat0 + 0.05 * turn + 0.15 * (age - turn) else lat0 + 0.05 * age
            val overLand = lng < 110 || (lng < 120.5 && lat > 21.5)
            val speed = max(15.0, peak * sin(PI * age / lifeHours).coerceAtLeast(0.0).pow(0.7) * (if (overLand) 0.6 else 1.0))
            return Point(time, lng, lat, speed, dLng, dLat)
        }
    }

    class Point(val time: ZonedDateTime, val lng: Double, val lat: Double, val speed: Double, val dLng: Double, val dLat: Double) {
        val power: Int get() = (speed / 0.836).pow(2.0 / 3).roundToInt()
        val pressure: Int get() = (1010 - 0.035 * speed * speed).roundToInt()
        val strong: String get() = when {
            speed >= 51 -> "超强台风"
            speed >= 41.5 -> "强台风"
            speed >= 32.7 -> "台风"
            speed >= 24.5 -> "强热带风暴"
            speed >= 17.2 -> "热带风暴"
            else -> "热带低压"
        }
        val moveSpeed: Int get() = hypot(dLng * cos(lat * PI / 180), dLat).times(111).roundToInt()
        /** Where the storm heads, e.g. "西北". */
        val moveDir: String get() = DIRECTIONS[Math.floorMod((Math.toDegrees(atan2(dLng, dLat)) / 45).roundToInt(), 8)]
            .removeSuffix("风")
    }

    /** Storms alive at the time. */
    fun storms(time: ZonedDateTime): List<Storm> = (time.year - 1..time.year).flatMap { year ->
        (0 until STORM_NAMES.size).map { k ->
            val seed = hash(year.toLong(), k.toLong())
            val doy = 150 + k * 8 + (6 * unit(seed)).toInt()
            val start = LocalDate.ofYearDay(year, doy).atStartOfDay(zone).plusHours((24 * unit(hash(seed, 9))).toLong())
            Storm("%d%02d".format(year, k + 1), STORM_NAMES[k], start, 120 + (96 * unit(hash(seed, 8))).toInt(), seed)
        }
    }.filter { !time.isBefore(it.start) && time.isBefore(it.start.plusHours(it.lifeHours.toLong())) }

    private fun airIndex(lng: Double, lat: Double, doy: Int, wind: Double, washed: Boolean, t: Double): Int {
        val s = summer(doy)
        val winter = 1 - s
        val plain = exp(-((lng - 115).pow(2) / 25 + (lat - 36).pow(2) / 20))
        val basin = exp(-((lng - 104.5).pow(2) / 4 + (lat - 30).pow(2) / 4))
        val desert = if (lng < 105 && lat > 35) (if (doy in 60..160) 30.0 else 12.0) else 0.0
        val ozone = (if (lat > 25) 35.0 else 15.0) * s
        val potential = 30 + 110 * plain * (0.35 + 0.65 * winter) + 45 * basin * winter +
            25 * winter * (if (lat > 30) 1.0 else 0.4) + desert + ozone
        val stagnation = (0.9 - 0.35 * wind).coerceIn(0.3, 1.6)
        return (12 + potential * stagnation * (if (washed) 0.55 else 1.0) * exp(0.35 * field(AIR, lng, lat, t)))
            .roundToInt().coerceIn(10, 500)
    }

    private fun meanTemp(lng: Double, lat: Double, doy: Int): Double {
        val l = lat.coerceAtLeast(18.0)
        val annual = 24.5 - 0.72 * (l - 20)
        val amplitude = 5.5 + 0.5 * (l - 20).coerceAtLeast(0.0) + 0.4 * (l - 40).coerceAtLeast(0.0)
        val plateau = when {
            lng < 100 && lat in 27.0..40.0 -> 10.0
            lng < 103.5 && lat in 24.0..38.0 -> 6.0
            else -> 0.0
        }
        return annual - amplitude * cos(2 * PI * (doy - 15) / 365.25) - plateau
    }

    /**
     * How readily it rains: the humid south and the summer monsoon up; the dry north-west, the
     * northern winter and the dry season of the south-west and the plateau down.
     */
    private fun moisture(lng: Double, lat: Double, s: Double): Double {
        val south = ((35 - lat) / 15).coerceIn(0.0, 1.0)
        val west = if (lng < 105) 1.0 else 0.0
        return 0.15 * south + 0.25 * s * (0.5 + 0.5 * south) + 0.1 * south * (1 - s) * (1 - west) -
            0.3 * (1 - south) * (1 - s) - 0.3 * west * (1 - s) - (if (isArid(lng, lat)) 0.35 else 0.0)
    }

    private fun isArid(lng: Double, lat: Double) = (lng < 106 && lat > 35) || (lng < 100 && lat > 30)

    /** Apparent temperature (Steadman): humidity warms, wind cools. */
    private fun feels(temp: Double, humidity: Int, level: Int): Double {
        val vapour = humidity / 100.0 * 6.105 * exp(17.27 * temp / (237.7 + temp))
        return temp + 0.33 * vapour - 0.7 * 0.836 * level.toDouble().pow(1.5) - 4
    }

    /** The slow waves at the four grid nodes round the point, blended and kept at unit spread. */
    private fun field(kind: Int, lng: Double, lat: Double, t: Double): Double {
        val x = lng / CELL
        val y = lat / CELL
        val i = floor(x).toInt()
        val j = floor(y).toInt()
        val fx = smooth(x - i)
        val fy = smooth(y - j)
        val drift = t - lng / 10
        var sum = 0.0
        var weights = 0.0
        for ((di, wx) in listOf(0 to 1 - fx, 1 to fx)) for ((dj, wy) in listOf(0 to 1 - fy, 1 to fy)) {
            val w = wx * wy
            val periods = PERIODS.getValue(kind)
            var wave = 0.0
            for (k in periods.indices) {
                val phase = 2 * PI * unit(hash(kind.toLong(), (i + di).toLong(), (j + dj).toLong(), k.toLong()))
                wave += sin(2 * PI * drift / periods[k] + phase)
            }
            sum += w * wave / sqrt(periods.size / 2.0)
            weights += w * w
        }
        return sum / sqrt(weights)
    }

    private fun local(lng: Double, lat: Double) =
        (unit(hash((lng * 100).roundToInt().toLong(), (lat * 100).roundToInt().toLong())) - 0.5) * 1.6

    companion object {
        private const val CELL = 2.5
        private const val WET = 1
        private const val TEMP = 2
        private const val WIND = 3
        private const val TURN = 4
        private const val AIR = 5
        private const val CONVECTION = 6
        private val PERIODS = mapOf(
            WET to doubleArrayOf(1.7, 3.1, 5.9, 11.3),
            TEMP to doubleArrayOf(3.3, 7.1, 16.9),
            WIND to doubleArrayOf(1.1, 2.7, 6.1),
            TURN to doubleArrayOf(2.3, 5.3),
            AIR to doubleArrayOf(1.9, 4.3, 9.7),
            CONVECTION to doubleArrayOf(0.37, 0.83, 1.3),
        )

        /** Days since the epoch of the new moon of 2000-01-06 18:14 UTC. */
        private val NEW_MOON = Instant.parse("2000-01-06T18:14:00Z").epochSecond / 86400.0
        private const val SYNODIC_MONTH = 29.530589

        val DIRECTIONS = listOf("北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风")

        private val STORM_NAMES = listOf(
            "海葵", "鲇鱼", "玲玲", "剑鱼", "法茜", "琵琶", "浣熊", "桦加沙", "威帕", "范斯高",
            "竹节草", "丹娜丝", "百合", "韦帕", "天兔", "利奇马", "罗莎", "白鹿", "杨柳", "米娜",
        )

        /** Weather codes from mild to severe; a period is named after its most severe hour. */
        private val SEVERITY = listOf(
            "0", "1", "2", "18", "53", "54", "55", "29", "30", "100",
            "7", "14", "6", "8", "15", "4", "9", "16", "5", "10", "17",
        )

        val TEXTS = mapOf(
            "0" to "晴", "1" to "多云", "2" to "阴", "4" to "雷阵雨", "5" to "冰雹", "6" to "雨夹雪",
            "7" to "小雨", "8" to "中雨", "9" to "大雨", "10" to "暴雨", "14" to "小雪", "15" to "中雪",
            "16" to "大雪", "17" to "暴雪", "18" to "雾", "29" to "浮尘", "30" to "扬沙", "53" to "霾",
            "54" to "中度霾", "55" to "重度霾", "100" to "大风",
        )

        fun isFall(code: String) = code in setOf("4", "5", "6", "7", "8", "9", "10", "14", "15", "16", "17")

        fun isSnow(code: String) = code in setOf("14", "15", "16", "17")

        fun worst(hours: List<Hour>): String = hours.maxBy { SEVERITY.indexOf(it.code) }.code

        fun worse(a: String, b: String): String = if (SEVERITY.indexOf(b) > SEVERITY.indexOf(a)) b else a

        /** 0 in mid-January, 1 in mid-July. */
        fun summer(doy: Int) = 0.5 - 0.5 * cos(2 * PI * (doy - 15) / 365.25)

        /** -1 before dawn (05:00 solar), 1 at 14:00 solar. */
        private fun diurnal(solar: Double) =
            if (solar >= 5 && solar < 14) -cos(PI * (solar - 5) / 9) else cos(PI * ((solar - 14 + 24) % 24) / 15)

        private fun declination(doy: Int): Double {
            val g = 2 * PI / 365 * (doy - 1)
            return 0.006918 - 0.399912 * cos(g) + 0.070257 * sin(g) - 0.006758 * cos(2 * g) +
                0.000907 * sin(2 * g) - 0.002697 * cos(3 * g) + 0.00148 * sin(3 * g)
        }

        private fun smooth(f: Double) = f * f * (3 - 2 * f)

        fun hash(vararg parts: Long): Long {
            var h = 0x9E3779B97F4A7C15uL.toLong()
            for (p in parts) {
                var z = h xor (p * -0x61c8864680b583ebL)
                z = (z xor (z ushr 30)) * -0x40a7b892e31b1a47L
                z = (z xor (z ushr 27)) * -0x6b2fb644ecceee15L
                h = z xor (z ushr 31)
            }
            return h
        }

        /** A hash as a number in [0, 1). */
        fun unit(h: Long) = (h ushr 11) * (1.0 / (1L shl 53))
    }
}
