package calendar.date.model

import org.joda.time.LocalDate
import java.util.Date

/**
 * A calendar day (year, month 1..12, day of month); today when made with no arguments.
 */
data class CalendarDate(val year: Int, val month: Int, val day: Int) {

    constructor() : this(LocalDate())

    constructor(localDate: LocalDate) : this(localDate.year, localDate.monthOfYear, localDate.dayOfMonth)

    fun year(): Int = year

    fun toLocalDate(): LocalDate = LocalDate(year, month, day)

    /** The start of the day, in the device's time zone. */
    fun date(): Date = toLocalDate().toDate()

    fun toDate(): Date = date()
}
