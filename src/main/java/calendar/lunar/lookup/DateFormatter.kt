package calendar.lunar.lookup

import app.lunar.model.LunarDate
import app.lunar.model.LunarDateText
import calendar.date.model.CalendarDate
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.nlf.calendar.util.LunarUtil
import org.joda.time.LocalDate
import java.util.Calendar
import java.util.Date

/**
 * The lunar calendar and almanac in words, computed by cn.6tail's lunar library: lunar dates,
 * solar terms, festivals, gan-zhi, the day's almanac entries and the two-hour periods, plus the
 * keys the almanac tables (CalendarDatabase) are read by. A null date means today.
 */
object DateFormatter {

    private const val ZHI = "子丑寅卯辰巳午未申酉戌亥"
    private val WEEK = arrayOf("日", "一", "二", "三", "四", "五", "六")

    private fun lunarOf(date: CalendarDate?): Lunar {
        val day = date ?: CalendarDate()
        return Solar.fromYmd(day.year, day.month, day.day).lunar
    }

    private fun lunarOf(date: LocalDate?): Lunar = lunarOf(date?.let { CalendarDate(it) })

    private fun lunarOf(date: Date, hour: Int = 0): Lunar {
        val calendar = Calendar.getInstance().apply { time = date }
        return Solar.fromYmdHms(
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
            hour, 0, 0
        ).lunar
    }

    // Keys of the almanac tables

    /** The day's gan-zhi (甲子..癸亥): with the lunar month, the key of the month table. */
    fun getLunarYear(date: CalendarDate?): String = lunarOf(date).dayInGanZhi

    /**
     * The earthly branch of the day's lunar month, 子 = 0 (lunar month 1 is 寅 = 2, month 11 is
     * 子 = 0, month 12 is 丑 = 1).
     */
    fun getYearMonthOffset(date: CalendarDate?): Int = (Math.abs(lunarOf(date).month) + 1) % 12

    /**
     * The key of the day's 宜/忌 record: the solar-term month (寅月 = 1 .. 丑月 = 12) and the day's
     * place in the sixty-day cycle (甲子 = 1 .. 癸亥 = 60).
     */
    fun getLunarYearRange(date: CalendarDate?): IntArray {
        val lunar = lunarOf(date)
        val termMonth = (ZHI.indexOf(lunar.monthZhi) + 10) % 12 + 1
        return intArrayOf(termMonth, LunarUtil.getJiaZiIndex(lunar.dayInGanZhi) + 1)
    }

    // The day's almanac entries

    /** 彭祖百忌 */
    fun pzbj(date: LocalDate?): String? = lunarOf(date).let { "${it.pengZuGan} ${it.pengZuZhi}" }

    /** 五行: the day's 纳音. */
    fun wx(date: LocalDate?): String? = lunarOf(date).dayNaYin

    /** 冲煞 */
    fun cs(date: LocalDate?): String? = lunarOf(date).let { "冲${it.dayChongDesc} 煞${it.daySha}" }

    /** 值神, with 黄道 or 黑道. */
    fun zhishen(date: LocalDate?): String? = lunarOf(date).let { "${it.dayTianShen}(${it.dayTianShenType})" }

    /** 建除十二神 */
    fun jianchu(date: LocalDate?): String? = lunarOf(date).zhiXing + "日"

    /** 二十八宿, with its luck. */
    fun stars28(date: LocalDate?): String? = lunarOf(date).let { "${it.xiu}${it.zheng}${it.animal} ${it.xiuLuck}" }

    // Two-hour periods

    /** The luck (吉 or 凶) of the day's 13 two-hour periods, early 子 to late 子. */
    fun getHourLuckList(date: CalendarDate): List<String> = lunarOf(date).times.map { it.tianShenLuck }

    /** The hour (0..23) that stands for the period starting at hour (24 is late 子, hour 23). */
    fun getShichenIndex(hour: Int): Int = hour.coerceIn(0, 23)

    /** The branch (子..亥) of the period holding hour on date. */
    fun getShichenName(date: Date, hour: Int): String = lunarOf(date, hour).timeZhi

    // Dates in words

    /** Such as 2024年02月10日 星期六. */
    fun formatDate(date: Date): String {
        val calendar = Calendar.getInstance().apply { time = date }
        return String.format(
            "%d年%02d月%02d日 星期%s", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH), WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1]
        )
    }

    /** The day as the calendar headers show it. */
    fun toLunar(date: LocalDate?): LunarDate? {
        val day = date ?: LocalDate()
        val lunar = lunarOf(day)
        return LunarDate().apply {
            lunarText = LunarDateText().apply {
                monthText = lunar.monthInChinese + "月"
                dayText = lunar.dayInChinese
            }
            solarTerm = lunar.jieQi.ifEmpty { null }
            holiday = festivalsOf(lunar).firstOrNull()
            solarDate = "${day.year}年${day.monthOfYear}月${day.dayOfMonth}日 星期${WEEK[day.dayOfWeek % 7]}"
            lunarCn = "${lunar.yearInGanZhi}${lunar.yearShengXiao}年 ${lunar.monthInGanZhi}月 ${lunar.dayInGanZhi}日"
        }
    }

    /** The day's holiday and solar term (the forty-day calendar's labels). */
    fun getCalendarDate(date: CalendarDate): LunarDate = toLunar(date.toLocalDate()) ?: LunarDate()

    /** The day's lunar festivals, then its solar ones. */
    fun festivals(date: LocalDate?): List<String> = festivalsOf(lunarOf(date))

    private fun festivalsOf(lunar: Lunar): List<String> = lunar.festivals + lunar.solar.festivals
}
