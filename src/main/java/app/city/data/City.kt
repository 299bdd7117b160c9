/*
 * Maps each row of the CITY_NEW table to a mutable Room entity. Every column is nullable and
 * defaults to zero or an empty string. CityDao filters on the *_SEARCH_CN, NAME_EN, PROV_EN, CODE
 * and STATUS columns.
 */
package app.city.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CITY_NEW")
class City {
    /**
     * Primary key, nullable even though it defaults to 0.
     */
    @PrimaryKey
    @ColumnInfo(name = "ID")
    var cityId: Int? = 0
    @ColumnInfo(name = "CODE")
    var code: String? = ""
    @ColumnInfo(name = "NAME_EN")
    var nameEn: String? = ""
    @ColumnInfo(name = "NAME_CN")
    var nameCn: String? = ""
    @ColumnInfo(name = "NAME_SEARCH_CN")
    var nameSearchCn: String? = ""
    @ColumnInfo(name = "DISTRICT_CN")
    var districtCn: String? = ""
    @ColumnInfo(name = "DISTRICT_EN")
    var districtEn: String? = ""
    @ColumnInfo(name = "DISTRICT_SEARCH_CN")
    var districtSearchCn: String? = ""

    // PROVCN_SEARCH_CN
    @ColumnInfo(name = "PROVCN_SEARCH_CN")
    var provcnSearchCn: String? = ""

    @ColumnInfo(name = "NATION_EN")
    var nationEn: String? = ""
    @ColumnInfo(name = "NATION_CN")
    var nationCn: String? = ""
    @ColumnInfo(name = "PROV_EN")
    var provEn: String? = ""
    @ColumnInfo(name = "PROV_CN")
    var provCn: String? = ""
    @ColumnInfo(name = "CONTINENT_EN")
    var continentEn: String? = ""
    @ColumnInfo(name = "CONTINENT_CN")
    var continentCn: String? = ""
    /**
     * Coordinates are stored as text, so callers must parse them before doing any arithmetic.
     */
    @ColumnInfo(name = "LNG")
    var lng: String? = ""
    @ColumnInfo(name = "LAT")
    var lat: String? = ""
    @ColumnInfo(name = "PROV_CODE")
    var provCode: String? = ""
    @ColumnInfo(name = "CITY_CODE")
    var cityCode: String? = ""
    /**
     * Every CityDao query keeps only rows where STATUS != 3. In SQL this also drops rows whose
     * STATUS is null.
     */
    @ColumnInfo(name = "STATUS")
    var status: String? = ""
}
