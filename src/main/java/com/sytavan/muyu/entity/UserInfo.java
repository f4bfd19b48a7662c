package com.sytavan.muyu.entity;

import java.io.Serializable;

/**
 * The signed-in user, as the sign-in service hands it over and the cache keeps it. The token
 * identifies the user to the server.
 */
public class UserInfo implements Serializable {
    public long id;
    public String nickname;
    public String avatarUrl;
    public int todayLikeCount;
    public String token;
}
