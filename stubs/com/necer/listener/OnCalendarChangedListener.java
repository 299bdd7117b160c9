package com.necer.listener;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

/**
 * Stand-in for NCalendar's OnCalendarChangedListener: told the shown year and month and the
 * selected date whenever the selection changes.
 */
public interface OnCalendarChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate,
            DateChangeBehavior dateChangeBehavior);
}
