// Stand-in for the app's backend (part of WeatherServer): the backend's region register, read from the app's own city data.
package com.privovan.tianqi.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A place the server answers for. [name] is the short name ("东城"), [fullName] the official one
 * ("东城区"); [cityCode] is the prefecture (or municipality) the place belongs to.
 */
class Region(
    val code: String,
    val name: String,
    val fullName: String,
    val province: String,
    val city: String,
    val cityCode: String,
    val provinceCode: String,
    val lng: Double,
    val lat: Double,
) {
    /** Prefecture-level entries (and municipalities) end in "00". */
    val isCity: Boolean get() = code == cityCode

    /** The same region seen from other coordinates (a located device inside it). */
    fun at(lng: Double, lat: Double) = Region(code, name, fullName, province, city, cityCode, provinceCode, lng, lat)
}

/**
 * The regions of city_data.json (CITY_NEW: provinces' cities and districts, TOWN: streets). A
 * 9-digit town code not listed under TOWN still counts when its first six digits are a known
 * district; it is answered with that district's name and position.
 */
class Regions(file: File) {

    val all: List<Region>
    private val byCode: Map<String, Region>
    private val towns: Map<String, Region>

    init {
        val root = file.reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
        all = root.getAsJsonArray("CITY_NEW").map { it.asJsonObject }.map { o ->
            Region(
                code = o.text("CODE"),
                name = o.text("NAME_CN"),
                fullName = o.text("NAME_SEARCH_CN"),
                province = o.text("PROVCN_SEARCH_CN"),
                city = o.text("DISTRICT_SEARCH_CN"),
                cityCode = o.text("CITY_CODE"),
                provinceCode = o.text("PROV_CODE"),
                lng = o.text("LNG").toDouble(),
                lat = o.text("LAT").toDouble(),
            )
        }
        byCode = all.associateBy { it.code }
        towns = root.getAsJsonArray("TOWN").map { it.asJsonObject }.mapNotNull { o ->
            val district = byCode[o.text("CODE").take(6)] ?: return@mapNotNull null
            Region(
                o.text("CODE"), o.text("NAME_CN"), o.text("NAME_CN"), district.province, district.city,
                district.cityCode, district.provinceCode, o.text("LNG").toDouble(), o.text("LAT").toDouble()
            )
        }.associateBy { it.code }
    }

    /** The region with this code, or null when the register has none. */
    fun find(code: String): Region? = when (code.length) {
        6 -> byCode[code]
        9 -> towns[code] ?: byCode[code.take(6)]?.let {
            Region(code, it.name, it.fullName, it.province, it.city, it.cityCode, it.provinceCode, it.lng, it.lat)
        }
        else -> null
    }

    /** The listed region (district or city) whose centre is closest to the point. */
    fun nearest(lng: Double, lat: Double): Region = all.minBy { distanceKm(lng, lat, it.lng, it.lat) }

    /** The n regions around [region], nearest first, leaving out the region and its own city. */
    fun around(region: Region, n: Int): List<Region> = all
        .filter { it.code != region.code && it.code != region.cityCode && !it.code.endsWith("0000") }
        .sortedBy { distanceKm(region.lng, region.lat, it.lng, it.lat) }
        .take(n)

    /** Prefecture-level cities, each with the codes of its districts. */
    val cities: List<Pair<Region, List<String>>> by lazy {
        all.filter { it.isCity }.map { city -> city to all.filter { it.cityCode == city.code }.map { it.code } }
    }

    /** Regions whose name contains the text; cities first. */
    fun search(text: String): List<Region> = all.filter {
        it.name.contains(text) || it.fullName.contains(text)
    }.sortedBy { if (it.isCity) 0 else 1 }

    /** Ports whose tide tables the backend keeps: the coastal prefectures, nearest first. */
    fun portsNear(region: Region, n: Int): List<Region> {
        if (region.cityCode.take(4) !in COASTAL) return emptyList()
        return all.filter { it.isCity && it.code.take(4) in COASTAL }
            .sortedBy { distanceKm(region.lng, region.lat, it.lng, it.lat) }
            .take(n)
    }

    private fun JsonObject.text(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()

    companion object {
        /** Prefectures on the sea (first four digits of their codes). */
        private val COASTAL = setOf(
            "1200", "1302", "1303", "1309", "2102", "2106", "2107", "2108", "2111", "2114",
            "3100", "3206", "3207", "3209", "3302", "3303", "3304", "3306", "3309", "3310",
            "3501", "3502", "3503", "3505", "3506", "3509", "3702", "3705", "3706", "3707",
            "3710", "3711", "3716", "4401", "4403", "4404", "4405", "4407", "4408", "4409",
            "4413", "4415", "4417", "4419", "4420", "4451", "4452", "4505", "4506", "4507",
            "4601", "4602", "4603", "4604", "7100", "8100", "8200",
        )

        fun distanceKm(lng1: Double, lat1: Double, lng2: Double, lat2: Double): Double {
            val rad = PI / 180
            val a = sin((lat2 - lat1) * rad / 2).pow(2) +
                cos(lat1 * rad) * cos(lat2 * rad) * sin((lng2 - lng1) * rad / 2).pow(2)
            return 2 * 6371 * asin(sqrt(a))
        }
    }
}
