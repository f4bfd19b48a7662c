package com.sytavan.muyu.entity.getup;

/**
 * One clock-in in today's ranking. lastDayDate is the clock-in time (yyyy-MM-dd HH:mm:ss),
 * likeCount the likes received today, totalDay the user's total days. isLike is 1 when the
 * signed-in user liked this entry today; the client sets it from today's like list.
 */
public class ClockTodayRankingRecord {
    public long userid;
    public String nickname;
    public String avatarUrl;
    public String lastDayDate;
    public int likeCount;
    public int totalDay;
    public int isLike;
}
