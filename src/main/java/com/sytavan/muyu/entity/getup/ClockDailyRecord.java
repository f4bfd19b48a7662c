package com.sytavan.muyu.entity.getup;

/**
 * One day of the user's clock-in records. dayDate is yyyy-MM-dd; getUpTime is the clock-in time as
 * yyyy-MM-dd HH:mm:ss, or null when the day is not clocked. A blank record is a placeholder cell.
 */
public class ClockDailyRecord {
    public String dayDate;
    public boolean isGetUp;
    public String getUpTime;
}
