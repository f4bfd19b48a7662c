/*
 * Formats second counts for display and supplies a fixed catalog of ambient tracks. secondToTime
 * splits a duration into days, hours, minutes and seconds, then picks one of three layouts by the
 * largest nonzero unit, so short values read as mm:ss and longer ones gain an hour field or
 * spelled-out units. getMusicData builds the same 17-entry list on every call, so each caller gets
 * its own list to change.
 */
package com.sytavan.muyu.utils;

import com.sytavan.muyu.entity.AudioItem;

import java.util.ArrayList;

public class MusicUtils {
    /**
     * 秒转时间
     */
    public static String secondToTime(long secondTime) {
        // 60*60*24 = 86400 seconds per day, and the division truncates, so 90061 gives day 1.
        long day = secondTime / (60 * 60 * 24);//天
        // Hours come from the remainder after whole days; for 90061 that remainder is 3661, giving
        // hour 1.
        long hour = secondTime % (60 * 60 * 24) / (60 * 60);//小时
        // Minutes come from what is left after days and hours; 3661 % 3600 = 61, so min is 1.
        long min = secondTime % (60 * 60 * 24) % (60 * 60) / 60;//分钟
        // Seconds are the leftover below a minute; 61 % 60 gives 1.
        long second = secondTime % (60 * 60 * 24) % (60 * 60) % 60;//秒

        String time = "";
        // Values of a day or more use the spelled-out form with no zero padding, so 90061 becomes
        // 1天1小时1分1秒.
        if (day > 0) {
            time = day + "天" + hour + "小时" + min + "分" + second + "秒";
        } else if (hour > 0) {
            // Under a day with at least one hour, each field gets a leading zero below 10, so 3725
            // gives 01:02:05; hour stays two digits because it is below 24 here.
            time = (hour < 10 ? "0" + hour : hour) + ":" + (min < 10 ? "0" + min : min) + ":" + (second < 10 ? "0" + second : second);
        } else {
            // Under an hour only minutes and seconds appear, so 65 gives 01:05 and 0 gives 00:00.
            time = (min < 10 ? "0" + min : min) + ":" + (second < 10 ? "0" + second : second);
        }
        return time;
    }

    public static ArrayList<AudioItem> getMusicData() {
        // A new list is built on each call, so changes one caller makes don't reach lists returned
        // to other callers.
        ArrayList<AudioItem> list = new ArrayList<>();
        // Each entry passes, as literals, a sequence number from 1 to 17, a Chinese title, a
        // small_pic image path, a large_pic image path, an mp3 path on the same media host and a
        // closing integer.
        list.add(new AudioItem(1, "528Hz深度睡眠", "https://media.example/health_audio/small_pic/528Hz_deep_sleep.jpg","https://media.example/health_audio/large_pic/528Hz_deep_sleep.jpg", "https://media.example/health_audio/audio/528Hz_deep_sleep.mp3", 4998));
        list.add(new AudioItem(2, "暴风雪", "https://media.example/health_audio/small_pic/snowstorm.jpg","https://media.example/health_audio/large_pic/snowstorm.jpg", "https://media.example/health_audio/audio/snowstorm.mp3", 2292));
        list.add(new AudioItem(3, "风扇", "https://media.example/health_audio/small_pic/fan.jpg", "https://media.example/health_audio/large_pic/fan.jpg", "https://media.example/health_audio/audio/fan.mp3", 868));
        list.add(new AudioItem(4, "海浪", "https://media.example/health_audio/small_pic/waves.jpg", "https://media.example/health_audio/large_pic/waves.jpg", "https://media.example/health_audio/audio/waves.mp3", 468));
        list.add(new AudioItem(5, "火车", "https://media.example/health_audio/small_pic/train.jpg", "https://media.example/health_audio/large_pic/train.jpg", "https://media.example/health_audio/audio/train.mp3", 679));
        list.add(new AudioItem(6, "客机", "https://media.example/health_audio/small_pic/airliner.jpg", "https://media.example/health_audio/large_pic/airliner.jpg", "https://media.example/health_audio/audio/airliner.mp3", 918));
        list.add(new AudioItem(7, "雷雨", "https://media.example/health_audio/small_pic/thunderstorm.jpg", "https://media.example/health_audio/large_pic/thunderstorm.jpg", "https://media.example/health_audio/audio/thunderstorm.mp3", 398));
        list.add(new AudioItem(8, "农场", "https://media.example/health_audio/small_pic/farm.jpg", "https://media.example/health_audio/large_pic/farm.jpg", "https://media.example/health_audio/audio/farm.mp3", 598));
        list.add(new AudioItem(9, "森林", "https://media.example/health_audio/small_pic/forest.jpg", "https://media.example/health_audio/large_pic/forest.jpg", "https://media.example/health_audio/audio/forest.mp3", 898));
        list.add(new AudioItem(10, "深海", "https://media.example/health_audio/small_pic/deep.jpg", "https://media.example/health_audio/large_pic/deep.jpg", "https://media.example/health_audio/audio/deep.mp3", 1998));
        list.add(new AudioItem(11, "图书馆", "https://media.example/health_audio/small_pic/library.jpg", "https://media.example/health_audio/large_pic/library.jpg", "https://media.example/health_audio/audio/library.mp3", 2198));
        list.add(new AudioItem(12, "溪流", "https://media.example/health_audio/small_pic/streams.jpg", "https://media.example/health_audio/large_pic/streams.jpg", "https://media.example/health_audio/audio/streams.mp3", 1298));
        list.add(new AudioItem(13, "夏夜虫鸣", "https://media.example/health_audio/small_pic/summer_night_bugs_chirp.jpg", "https://media.example/health_audio/large_pic/summer_night_bugs_chirp.jpg", "https://media.example/health_audio/audio/summer_night_bugs_chirp.mp3", 1498));
        list.add(new AudioItem(14, "营地篝火", "https://media.example/health_audio/small_pic/camp_bonfire.jpg", "https://media.example/health_audio/large_pic/camp_bonfire.jpg", "https://media.example/health_audio/audio/camp_bonfire.mp3", 1698));
        list.add(new AudioItem(15, "宇宙深空", "https://media.example/health_audio/small_pic/deep_space_in_the_universe.jpg", "https://media.example/health_audio/large_pic/deep_space_in_the_universe.jpg", "https://media.example/health_audio/audio/deep_space_in_the_universe.mp3", 1798));
        list.add(new AudioItem(16, "雨打窗户", "https://media.example/health_audio/small_pic/the_rain_hit_the_window.jpg", "https://media.example/health_audio/large_pic/the_rain_hit_the_window.jpg", "https://media.example/health_audio/audio/the_rain_hit_the_window.mp3", 1998));
        list.add(new AudioItem(17, "雨夜咖啡馆", "https://media.example/health_audio/small_pic/rainy_ight_cafe.jpg", "https://media.example/health_audio/large_pic/rainy_ight_cafe.jpg", "https://media.example/health_audio/audio/rainy_ight_cafe.mp3", 1398));
        // Entries keep the insertion order shown, which matches their sequence numbers.
        return list;
    }

    public static int getImageResourceId(String zh) {
        return 0;
    }

    public static int getMusicResourceId(String zh) {
        return 0;
    }
}
