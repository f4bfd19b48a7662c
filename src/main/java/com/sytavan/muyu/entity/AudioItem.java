package com.sytavan.muyu.entity;

/**
 * An audio track: pictures and audio by URL, duration in seconds.
 */
public class AudioItem {
    public int id;
    public String name;
    public String smallPic;
    public String largePic;
    public String url;
    public long duration;

    public AudioItem(int id, String name, String smallPic, String largePic, String url, long duration) {
        this.id = id;
        this.name = name;
        this.smallPic = smallPic;
        this.largePic = largePic;
        this.url = url;
        this.duration = duration;
    }
}
