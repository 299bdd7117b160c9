/*
 * Room entity for the TOWN table. townId is a non-null primary key defaulting to 0, and
 * coordinates are kept as strings.
 */
package app.city.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "TOWN")
class Town {
    @PrimaryKey
    @ColumnInfo(name = "ID")
    var townId = 0
    @ColumnInfo(name = "CODE")
    var code: String? = ""
    @ColumnInfo(name = "NAME_CN")
    var nameCn: String? = ""
    @ColumnInfo(name = "LNG")
    var lng: String? = ""
    @ColumnInfo(name = "LAT")
    var lat: String? = ""
}
