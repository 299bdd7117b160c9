package calendar.date.model

/**
 * A day of the Gregorian calendar; month runs 1..12.
 */
data class CalendarDate(val year: Int, val month: Int, val day: Int)
