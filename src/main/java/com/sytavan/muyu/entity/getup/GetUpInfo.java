package com.sytavan.muyu.entity.getup;

import java.io.Serializable;

/**
 * The user's get-up summary: clocked today or not, the last clock-in time (yyyy-MM-dd HH:mm:ss),
 * total days clocked and the continuous days up to today.
 */
public class GetUpInfo implements Serializable {
    public boolean todayIsGetUp;
    public String lastDayDate;
    public int totalDay;
    public int continueDay;
}
