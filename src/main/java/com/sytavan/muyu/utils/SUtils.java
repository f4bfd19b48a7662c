package com.sytavan.muyu.utils;

import com.sytavan.muyu.MApp;
import com.sytavan.muyu.entity.ConfigureItem;

/**
 * Switches decided by the server's configure items.
 */
public class SUtils {

    private SUtils() {
    }

    /**
     * Ads may show only when the configure items hold an "adinit" item that is on for Android.
     */
    public static boolean isCanAd() {
        for (ConfigureItem item : MApp.getInstance().getConfigureItems()) {
            if (item != null && "adinit".equals(item.settingMark) && item.android) {
                return true;
            }
        }
        return false;
    }
}
