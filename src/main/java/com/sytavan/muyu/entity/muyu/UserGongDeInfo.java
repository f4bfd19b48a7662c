package com.sytavan.muyu.entity.muyu;

/**
 * A user's merit record on the server: today's and total count. The ranking fills the user's id,
 * nickname and avatar too.
 */
public class UserGongDeInfo {
    public long userid;
    public String nickname;
    public String avatarUrl;
    public int todayGongde;
    public int totalGongde;
}
