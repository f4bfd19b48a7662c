package com.sytavan.muyu.entity;

/**
 * One like the user gave today; targetId is the liked user's id.
 */
public class TodayLikeItem {
    public long targetId;
}
