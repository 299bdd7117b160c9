/*
 * Three NumberPickers side by side hold year, month and day, while the date field is the single
 * source of truth. Any wheel change runs onPicked, which rebuilds date from the three values in
 * the current mode, clamps it and calls show. show then resets every picker's range, labels and
 * value from date. init and the mode switches also end in show, so the wheels are always redrawn
 * from date and never edited one by one.
 */
package com.privovan.tianqi.calendar.wegdit.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.nlf.calendar.Lunar
import com.nlf.calendar.LunarMonth
import com.nlf.calendar.LunarYear
import com.nlf.calendar.Solar
import com.nlf.calendar.util.LunarUtil
import org.joda.time.LocalDate

/**
 * A year / month / day picker that shows a date either by the Gregorian calendar or by the lunar
 * one (with leap months), within 1901-01-01..2099-12-31.
 */
open class GregorianLunarCalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val yearPicker = NumberPicker(context)
    private val monthPicker = NumberPicker(context)
    private val dayPicker = NumberPicker(context)

    /** The lunar months of the shown lunar year (a leap month has a negative number). */
    private var lunarMonths: List<LunarMonth> = emptyList()

    var isGregorian: Boolean = true
        private set

    private var date: LocalDate = LocalDate()

    init {
        orientation = HORIZONTAL
        for (picker in listOf(yearPicker, monthPicker, dayPicker)) {
            // Blocking descendant focus stops the wheels' text from being edited; wrapping is off
            // so each wheel stops at its first and last values.
            picker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            picker.wrapSelectorWheel = false
            // All three pickers share one listener, so a change in any wheel recomputes the whole
            // date.
            picker.setOnValueChangedListener { _, _, _ -> onPicked() }
            addView(picker, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        show()
    }

    /** Shows date (clamped to the range), keeping the current mode. */
    fun init(date: LocalDate) {
        this.date = clamp(date)
        show()
    }

    fun toGregorianMode() {
        isGregorian = true
        show()
    }

    fun toLunarMode() {
        isGregorian = false
        show()
    }

    /** The picked day, as a Gregorian date. */
    fun getSelectedDate(): LocalDate = date

    private fun onPicked() {
        date = if (isGregorian) {
            val year = yearPicker.value
            val month = monthPicker.value
            // The day is capped to the month's length: moving to February 2023 while the day wheel
            // shows 31 gives 2023-02-28.
            val days = LocalDate(year, month, 1).dayOfMonth().maximumValue
            LocalDate(year, month, dayPicker.value.coerceAtMost(days))
        } else {
            val year = yearPicker.value
            // In lunar mode the month wheel's value is an index into this list, not a month
            // number.
            val months = LunarYear.fromYear(year).monthsInYear
            // Keep the picked position when the year changes; a year without the leap month
            // falls back to the nearest month.
            val month = months[(monthPicker.value).coerceIn(0, months.size - 1)]
            // A leap month's negative number is passed on to Lunar.fromYmd unchanged.
            val day = dayPicker.value.coerceAtMost(month.dayCount)
            val solar = Lunar.fromYmd(year, month.month, day).solar
            LocalDate(solar.year, solar.month, solar.day)
        }
        // A lunar day early in lunar year 1900 converts to a date before 1901; clamping pulls it
        // to 1901-01-01.
        date = clamp(date)
        show()
    }

    private fun show() {
        if (isGregorian) {
            setRange(yearPicker, FIRST.year, LAST.year, date.year) { "${it}年" }
            setRange(monthPicker, 1, 12, date.monthOfYear) { "${it}月" }
            setRange(dayPicker, 1, date.dayOfMonth().maximumValue, date.dayOfMonth) { "${it}日" }
        } else {
            val lunar = Solar.fromYmd(date.year, date.monthOfYear, date.dayOfMonth).lunar
            lunarMonths = LunarYear.fromYear(lunar.year).monthsInYear
            // Matches by month number, a leap month by its negative number; if nothing matches,
            // coerceAtLeast(0) falls back to the first month.
            val monthIndex = lunarMonths.indexOfFirst { it.month == lunar.month }.coerceAtLeast(0)
            val month = lunarMonths[monthIndex]
            // The lunar year range starts one year early because 1901-01-01 falls in lunar year
            // 1900.
            setRange(yearPicker, FIRST.year - 1, LAST.year, lunar.year) { "${it}年" }
            setRange(monthPicker, 0, lunarMonths.size - 1, monthIndex) { monthName(lunarMonths[it].month) }
            // The labels are LunarUtil.DAY indexed by the day number, from 1 to the month's
            // dayCount.
            setRange(dayPicker, 1, month.dayCount, lunar.day) { LunarUtil.DAY[it] }
        }
    }

    /**
     * A negative month is a leap month: -4 gives 闰, then MONTH[4], then 月.
     */
    private fun monthName(month: Int): String =
        (if (month < 0) "闰" else "") + LunarUtil.MONTH[Math.abs(month)] + "月"

    private fun setRange(picker: NumberPicker, min: Int, max: Int, value: Int, label: (Int) -> String) {
        // The labels are cleared first, so the old label array never has to cover the new range
        // while min and max change.
        picker.displayedValues = null
        picker.minValue = min
        picker.maxValue = max
        picker.displayedValues = Array(max - min + 1) { label(min + it) }
        // Out-of-range values are coerced: 31 on a range of 1..30 shows 30.
        picker.value = value.coerceIn(min, max)
    }

    companion object {
        private val FIRST = LocalDate(1901, 1, 1)
        private val LAST = LocalDate(2099, 12, 31)

        /**
         * Dates outside FIRST..LAST snap to the nearer end: 1899-05-01 becomes 1901-01-01, and
         * 2100-03-01 becomes 2099-12-31.
         */
        private fun clamp(date: LocalDate): LocalDate = when {
            date.isBefore(FIRST) -> FIRST
            date.isAfter(LAST) -> LAST
            else -> date
        }
    }
}
