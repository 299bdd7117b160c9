package com.necer.enumeration;

/**
 * Stand-in for NCalendar's DateChangeBehavior: what made the selected date change.
 */
public enum DateChangeBehavior {
    /** The calendar was laid out for the first time. */
    INITIALIZE,
    /** Code asked for a date. */
    API,
    /** A day was tapped. */
    CLICK,
    /** The page was turned to another month. */
    PAGE
}
