/*
 * Holds the CODE, NAME_CN, LNG and LAT columns that TownDao maps each matched TOWN row onto.
 */
package app.city.data

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
open class TownBrief {
    @ColumnInfo(name = "CODE")
    var code: String? = ""
    @ColumnInfo(name = "NAME_CN")
    var nameCn: String? = ""
    @ColumnInfo(name = "LNG")
    var lng: String? = ""
    @ColumnInfo(name = "LAT")
    var lat: String? = ""

}
