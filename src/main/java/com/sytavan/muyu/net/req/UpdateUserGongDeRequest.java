package com.sytavan.muyu.net.req;

/**
 * The device's merit counts, pushed to the server.
 */
public class UpdateUserGongDeRequest {
    public int todayGongde;
    public int totalGongde;
}
