/*
 * A plain mutable holder for one day cell of the calendar: its date parts, a weather type code,
 * two day texts, a time string and that day's forecast bean, plus selection and today flags. Each
 * string starts empty, so it reads as "" rather than null until set, while ybds has no default and
 * stays null until a bean is given.
 */
package com.privovan.tianqi.information.bean;

import com.privovan.tianqi.weather.net.bean.FortyWeatherBean;

/**
 * One day cell of the forty-day calendar. Java because callers write the flag as today and read it
 * as isToday. yinli is the two-digit day of month; ybds stays null for padding days.
 */
public class FortyCalendarInfo {
    /**
     * Selection is kept apart from today, so one cell can be selected and another marked as today
     * at once.
     */
    private boolean isSelect;
    private boolean today;
    private int year;
    private int month;
    private int dayOfMonth;
    private int weatherType;
    private String yinli = "";
    private String nongli = "";
    private String dataTime = "";
    private FortyWeatherBean.YbdsBean ybds;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    /**
     * Reads the same field as getToday below, so both names always give one value.
     */
    public boolean isToday() {
        return today;
    }

    public boolean getToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public int getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(int weatherType) {
        this.weatherType = weatherType;
    }

    public String getYinli() {
        return yinli;
    }

    public void setYinli(String yinli) {
        this.yinli = yinli;
    }

    public String getNongli() {
        return nongli;
    }

    public void setNongli(String nongli) {
        this.nongli = nongli;
    }

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    /**
     * Null for cells whose setYbds was never called, so callers check it before reading forecast
     * fields.
     */
    public FortyWeatherBean.YbdsBean getYbds() {
        return ybds;
    }

    public void setYbds(FortyWeatherBean.YbdsBean ybds) {
        this.ybds = ybds;
    }
}
