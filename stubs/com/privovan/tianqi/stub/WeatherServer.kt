// Stand-in for the app's backend (its weather, control and widget servers): an in-process HTTP server on this machine.
package com.privovan.tianqi.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Stands in for the app's backend, which can't be had: it answers each WeatherApi call a job
 * makes, in the shapes of the app's beans, computing each answer from the request (region code or
 * lng/lat, and the date) with [Sky]; nothing is canned. Calls are routed by the `service` query
 * parameter (`?service=App.Weather.IndexData`) or, without one, by the path
 * (`app-control/polling.config`); form bodies (POST) and query strings (GET) are both read.
 *
 * Answers use the backend's envelope `{ret: 200, msg, data: {code: 0, msg, data}}`. A request for
 * a region the register does not hold, or one missing a required field, is answered `ret` 200 with
 * `data.code` [UNKNOWN_REGION] or [MISSING_FIELD] and a message; an unknown service gets `ret` 400.
 * Calls no job makes (GetAppRule, LogClientV2, XYAppControl.Polling) are unknown services here.
 * Uploaded logs (Uplog, UpCommonLog) are kept in [logs].
 *
 * Times are China Standard Time ([ZONE]), as the backend keeps them.
 *
 * [start] binds the loopback address on a free port and points the app at it through the system
 * property `weather.server` (read by app.weather.api.AroundCityWeatherView for every call).
 */
class WeatherServer(
    cityData: File = File("src/main/assets/city_data.json"),
    private val manifest: File = File("src/main/AndroidManifest.xml"),
) {

    /** A log the app uploaded: the service it called and the form it sent. */
    class LogRecord(val service: String, val fields: Map<String, String>)

    private class Refusal(val code: Int, message: String) : Exception(message)

    private val regions by lazy { Regions(cityData) }
    private val sky = Sky(ZONE)
    private val answers by lazy { Answers(regions, sky) }
    private val received = CopyOnWriteArrayList<LogRecord>()
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var http: HttpServer? = null
    private var pool: ExecutorService? = null

    /** The logs received so far, oldest first. */
    val logs: List<LogRecord> get() = received.toList()

    /** Starts serving (once) and returns the base URL, which weather.server now names. */
    @Synchronized
    fun start(): String {
        val server = http ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also { server ->
            val threads = Executors.newCachedThreadPool { Thread(it, "weather-server").apply { isDaemon = true } }
            server.executor = threads
            server.createContext("/") { handle(it) }
            server.start()
            http = server
            pool = threads
        }
        val url = "http://${server.address.address.hostAddress}:${server.address.port}"
        System.setProperty(PROPERTY, url)
        return url
    }

    /** Stops serving. weather.server is left as it was, so calls fail as they would with the server gone. */
    @Synchronized
    fun stop() {
        http?.stop(0)
        pool?.shutdownNow()
        http = null
        pool = null
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val fields = LinkedHashMap<String, String>()
            readForm(exchange.requestURI.rawQuery, fields)
            if (exchange.requestMethod == "POST") readForm(exchange.requestBody.readBytes().toString(Charsets.UTF_8), fields)
            val host = exchange.requestHeaders.getFirst("Host") ?: "${exchange.localAddress.address.hostAddress}:${exchange.localAddress.port}"
            val request = Request(fields, "http://$host", exchange.remoteAddress.address.hostAddress)
            val path = exchange.requestURI.path.trim('/')
            val service = request["service"]
            when {
                service.isEmpty() && path.startsWith("map/") && path.endsWith(".png") ->
                    reply(exchange, 200, "image/png", picture(path.removePrefix("map/").removeSuffix(".png"), request))
                else -> {
                    val body = answer(service.ifEmpty { path }, request)
                    if (body == null) reply(exchange, 404, "text/plain; charset=utf-8", "not found: $path".toByteArray())
                    else reply(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).toByteArray(Charsets.UTF_8))
                }
            }
        } catch (e: Exception) {
            reply(exchange, 500, "text/plain; charset=utf-8", e.toString().toByteArray(Charsets.UTF_8))
        } finally {
            exchange.close()
        }
    }

    private fun answer(route: String, r: Request): Any? {
        val now = ZonedDateTime.now(sky.zone)
        return when (route.lowercase()) {
            "app.weather.indexdata" -> envelope {
                val region = r.region()
                answers.weather(
                    region, r["regionname"].ifEmpty { region.name }, r["citycode"].ifEmpty { region.cityCode }, now,
                    r.number("predictionhour", 24, 0..72), r.number("predictionday", 15, 2..40)
                )
            }
            "app.weather.indexdataext" -> envelope {
                val place = r.place()
                answers.weather(place, r["regionname"].ifEmpty { r["countryCn"] }.ifEmpty { place.name }, r["citycode"].ifEmpty { place.cityCode }, now, 24, 15)
            }
            "app.weather.getmoreprediction" -> envelope { answers.forty(r.region(), now) }
            "app.weather.getmorepredictionext" -> envelope { answers.forty(r.place(), now) }
            // predictionhour is a switch here ("1": with the next 24 hours); predictionday a count.
            "app.weather.airquality" -> envelope {
                answers.air(r.region(), now, if (r["predictionhour"] == "0") 0 else 24, r.number("predictionday", 5, 1..15))
            }
            "app.weather.airqualityext" -> envelope { answers.air(r.point(), now, 24, 5) }
            // A province's code ranks its cities; any other known code, or none, ranks the whole country.
            "app.weather.airqualityrank" -> envelope {
                val code = r["regioncode"]
                val province = code.takeIf { c -> regions.cities.count { it.first.provinceCode == c } > 1 }
                if (province == null) r.optionalRegion()
                answers.ranking(province, now)
            }
            "app.weather.airqualitymap" -> envelope { answers.stations(r.optionalRegion(), now) }
            "app.weather.getairqualitysmogmap" -> envelope {
                val place = r.point()
                answers.frames(r.base, "aqi", place.lng, place.lat, 1, (0L until 12L).map { now.truncatedTo(ChronoUnit.HOURS).plusHours(it) })
            }
            "app.weather.fallrsinfos", "app-weather-plugin/data/city-fall-remind" -> envelope {
                val place = r.point()
                answers.rain(place, r["regionname"].ifEmpty { r["countryCn"] }.ifEmpty { place.fullName }, now)
            }
            "app.weather.fallrsmaps" -> envelope {
                val place = r.point()
                val start = now.truncatedTo(ChronoUnit.MINUTES).minusMinutes((now.minute % 10).toLong() + 60)
                answers.frames(r.base, "rain", place.lng, place.lat, r.number("level", 2, 1..6), (0L until 12L).map { start.plusMinutes(10 * it) })
            }
            "app.weather.citymapdata" -> envelope { answers.mapPoint(r.point(), now) }
            "app.weather.gettyphooninfo" -> envelope { r.coordinates().let { (lng, lat) -> answers.typhoons(lng, lat, now) } }
            "app.weather.getcityweatherov" -> envelope {
                val place = when {
                    r["region"].isNotEmpty() -> r.region("region")
                    r["sts"].isNotEmpty() -> regions.search(r["sts"]).firstOrNull() ?: throw Refusal(UNKNOWN_REGION, "地区不存在：${r["sts"]}")
                    else -> r.point()
                }
                answers.overview(place, r["type"], now)
            }
            "app.weather.citydata" -> envelope { answers.search(r.required("sts"), now) }
            // The caller's address can't be placed (this server sees only loopback), so the position the app sent is used.
            "app.tools.iplocation" -> envelope {
                val place = runCatching { r.point() }.getOrElse { throw Refusal(UNKNOWN_REGION, "无法定位该IP：${r.ip}") }
                answers.ipLocation(r.ip, place)
            }
            "app.tools.getttstoken" -> envelope { answers.ttsToken(r["type"].ifEmpty { "ali" }, now) }
            "app.tools.getspec" -> envelope { answers.serverTime(now) }
            "app.tools.uplog" -> envelope { record(r, "type", "log") }
            "app.tools.upcommonlog" -> envelope { record(r, "logType", "logContent") }
            "app-weather-plugin/data/citycardweather.data" -> envelope {
                val place = r.place()
                answers.card(place, r["countryCn"].ifEmpty { place.name }, now)
            }
            "app-control/polling.config" -> envelope { polling(r) }
            "app.xyappcontrol.upgradepolling" -> envelope { upgrade(r) }
            else -> if (r["service"].isNotEmpty()) mapOf("ret" to 400, "msg" to "非法请求：接口服务${r["service"]}不存在") else null
        }
    }

    /** The control settings (ServerPollingBean's data): the newest version is the caller's own, so no update is offered. */
    private fun polling(r: Request): Map<String, Any?> = mapOf(
        "items" to mapOf(
            "new_old_days" to listOf(mapOf("value" to "3")),
            "android_software_update" to listOf(
                mapOf("update2v" to r.required("appver"), "update_type" to "3", "remind_days" to "3", "url" to "", "file_md5" to "")
            ),
            "hot_city" to HOT_CITIES.mapNotNull { regions.find(it) }.map { mapOf("code" to it.code, "title" to it.fullName) },
            "swtich_all" to listOf(mapOf("infostream" to "1")),
        ),
        "splash_new" to listOf(mapOf("max" to "10", "interval" to "300", "cpm" to "50000")),
        "pop_new" to listOf(mapOf("max" to "10", "interval" to "300", "style" to "1")),
    )

    /**
     * The update switch: the release is this source tree's build (the manifest's versionName); the
     * switch is on for a caller whose appver (in the Base64 JSON `pub` of the Base64 JSON `data`)
     * is older.
     */
    private fun upgrade(r: Request): Map<String, Any?> {
        val release = Regex("android:versionName=\"([^\"]+)\"").find(manifest.readText())?.groupValues?.get(1).orEmpty()
        val data = JsonParser.parseString(String(Base64.getDecoder().decode(r.required("data")))).asJsonObject
        val pub = JsonParser.parseString(String(Base64.getDecoder().decode(data.get("pub")?.asString.orEmpty()))).asJsonObject
        val appver = pub.get("appver")?.asString ?: throw Refusal(MISSING_FIELD, "缺少必要参数：appver")
        fun parts(v: String) = v.split('.').map { it.toIntOrNull() ?: 0 }
        val older = parts(appver).zip(parts(release)).firstOrNull { (a, b) -> a != b }?.let { (a, b) -> a < b } ?: false
        return mapOf(
            "sw" to if (older) "on" else "off",
            "info" to mapOf("update_type" to "1", "update_desc" to "", "interval" to "1", "show_num" to "3", "upgrade_version" to release),
        )
    }

    private fun record(r: Request, vararg required: String): Map<String, Any?> {
        required.forEach { r.required(it) }
        received += LogRecord(r["service"], r.fields.toMap())
        return mapOf("id" to received.size)
    }

    private fun picture(kind: String, r: Request): ByteArray {
        val (lng, lat) = r.coordinates()
        val time = r["time"].toLongOrNull()?.let { Instant.ofEpochSecond(it * 60).atZone(sky.zone) } ?: ZonedDateTime.now(sky.zone)
        if (kind != "rain" && kind != "aqi") throw Refusal(MISSING_FIELD, "unknown map: $kind")
        return answers.picture(kind == "rain", lng, lat, r.number("level", 2, 1..6), time)
    }

    private inline fun envelope(block: () -> Any?): Map<String, Any?> = try {
        mapOf("ret" to 200, "msg" to "success", "data" to mapOf("code" to 0, "msg" to "success", "data" to block()))
    } catch (e: Refusal) {
        mapOf("ret" to 200, "msg" to "success", "data" to mapOf("code" to e.code, "msg" to e.message))
    }

    private fun reply(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun readForm(text: String?, into: MutableMap<String, String>) {
        text?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val name = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            into[name] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
    }

    /** One call's fields (query and form) with the checks the backend applies to them. */
    private inner class Request(val fields: Map<String, String>, val base: String, val ip: String) {

        operator fun get(name: String): String = fields[name].orEmpty().trim()

        fun required(name: String): String = this[name].ifEmpty { throw Refusal(MISSING_FIELD, "缺少必要参数：$name") }

        fun region(name: String = "regioncode"): Region =
            required(name).let { regions.find(it) ?: throw Refusal(UNKNOWN_REGION, "地区不存在：$it") }

        fun optionalRegion(): Region? = if (this["regioncode"].isEmpty()) null else region()

        fun coordinates(): Pair<Double, Double> {
            val lng = required("lng").toDoubleOrNull()?.takeIf { it in -180.0..180.0 }
                ?: throw Refusal(MISSING_FIELD, "参数错误：lng")
            val lat = required("lat").toDoubleOrNull()?.takeIf { it in -90.0..90.0 }
                ?: throw Refusal(MISSING_FIELD, "参数错误：lat")
            return lng to lat
        }

        /** The point sent (lng, lat), named after the nearest region. */
        fun point(): Region = coordinates().let { (lng, lat) -> regions.nearest(lng, lat).at(lng, lat) }

        /** The region sent, at the point sent when there is one; without a region code, the point. */
        fun place(): Region {
            val region = if (this["regioncode"].isEmpty()) return point() else region()
            if (this["lng"].isEmpty() || this["lat"].isEmpty()) return region
            return coordinates().let { (lng, lat) -> region.at(lng, lat) }
        }

        fun number(name: String, default: Int, range: IntRange): Int = this[name].toIntOrNull()?.coerceIn(range) ?: default
    }

    companion object {
        /** The system property naming the base URL every app call goes to. */
        const val PROPERTY = "weather.server"

        /** The backend keeps China Standard Time: dates, hours and sunrise times are local to it. */
        val ZONE: ZoneId = ZoneId.of("Asia/Shanghai")

        /** data.code of an answer to a request that lacks a required field or sends an unreadable one. */
        const val MISSING_FIELD = 1

        /** data.code of an answer for a region the register does not hold. */
        const val UNKNOWN_REGION = 2

        private val HOT_CITIES = listOf("110000", "310000", "440100", "440300", "330100", "510100", "420100", "610100", "320100")

        private var shared: WeatherServer? = null

        /** The server this JVM's app talks to: started on first use; each call points weather.server at it again. */
        @Synchronized
        fun shared(): WeatherServer {
            val server = shared ?: WeatherServer().also { shared = it }
            server.start()
            return server
        }
    }
}
