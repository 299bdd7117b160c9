package app.city.data

/**
 * A CITY_NEW row as CityDao reads it. Also known as CityInfo and InnerJoinResult.
 */
open class City2 {
    var code: String? = ""
    var name_cn: String? = ""
    var name_search_cn: String? = ""
    var district_cn: String? = ""
    var district_search_cn: String? = ""
    var prov_search_cn: String? = ""
    var prov_cn: String? = ""
    var lng: String? = ""
    var lat: String? = ""

    /** Picker layout only: the row sits in the left column of a two-column grid. */
    var isLeft: Boolean = false

    /** Picker layout only: the row is the last city of the list. */
    var isLastIndex: Boolean = false
}
