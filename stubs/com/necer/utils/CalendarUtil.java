package com.necer.utils;

import app.lunar.model.LunarDate;
import calendar.lunar.lookup.DateFormatter;

import org.joda.time.LocalDate;

/**
 * Stand-in for NCalendar's CalendarUtil: a day's lunar data, as the app's calendar header takes it
 * (worked out by the app's lunar formatter).
 */
public final class CalendarUtil {
    private CalendarUtil() {
    }

    public static LunarDate getCalendarDate(LocalDate localDate) {
        LunarDate date = DateFormatter.INSTANCE.toLunar(localDate);
        return date != null ? date : new LunarDate();
    }
}
