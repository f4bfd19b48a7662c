package com.sytavan.muyu.entity;

/**
 * A switch from the server's configure items, named by settingMark. android tells whether it is on
 * for Android; androidVersionCode is the app version it is aimed at.
 */
public class ConfigureItem {
    public String settingMark;
    public boolean android;
    public int androidVersionCode;
}
