package com.privovan.tianqi.weather.net.bean;

/**
 * Launches counted on the day of recordTime (milliseconds). Java because callers use getX()/setX().
 */
public class ReBootTimesBean {
    private int times;
    private long recordTime;

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }
}
