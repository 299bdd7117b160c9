package com.privovan.tianqi.weather.net.bean;

/**
 * Daily count and last show time (milliseconds) of the main pop ad. Java because callers use setX().
 */
public class AdPopBean {
    private int showMainPopTimes;
    private long showMainPopShowTime;

    public int getShowMainPopTimes() {
        return showMainPopTimes;
    }

    public void setShowMainPopTimes(int showMainPopTimes) {
        this.showMainPopTimes = showMainPopTimes;
    }

    public long getShowMainPopShowTime() {
        return showMainPopShowTime;
    }

    public void setShowMainPopShowTime(long showMainPopShowTime) {
        this.showMainPopShowTime = showMainPopShowTime;
    }
}
