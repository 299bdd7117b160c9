package calendar.lunar.data.local.entity

import androidx.room.Entity

/**
 * The almanac entries that follow the lunar month and the day's gan-zhi: 吉神宜趋 (jsyq),
 * 凶煞宜忌 (xsyj) and 胎神 (taishen). Keyed by month (the lunar month, 1..12) and lunarYear (the
 * day's gan-zhi, 甲子..癸亥).
 */
@Entity(tableName = "MONTH_INDEX", primaryKeys = ["month", "lunarYear"])
class MonthIndex {
    var month: String = ""
    var lunarYear: String = ""
    var jsyq: String? = null
    var xsyj: String? = null
    var taishen: String? = null
}
