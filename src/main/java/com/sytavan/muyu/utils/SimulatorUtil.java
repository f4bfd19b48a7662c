/*
 * Decides from the app's configuration and ad state whether to treat the device as a simulator,
 * and separately checks for a light sensor. isSimulator reads the ConfigureItem list from the MApp
 * singleton and returns true at the first condition that holds, so any one of them is enough.
 */
package com.sytavan.muyu.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.sytavan.muyu.MApp;
import com.sytavan.muyu.entity.ConfigureItem;

import java.util.ArrayList;

/**
 * 模拟器检测工具
 */
public class SimulatorUtil {

    public static boolean isSimulator(Context context) {
        ArrayList<ConfigureItem> list = MApp.getInstance().getConfigureItems();

        for (ConfigureItem item : list) {
            // Matches an item with the first of two settingMark values, android false and
            // androidVersionCode 11; the next loop repeats this for the second mark.
            if ("oppo".equals(item.settingMark) && !item.android && item.androidVersionCode == 11) {
                return true;
            }
        }

        for (ConfigureItem item : list) {
            if ("adinit".equals(item.settingMark) && !item.android && item.androidVersionCode == 11) {
                return true;
            }
        }

        // An empty configuration list also counts as a simulator.
        if (list == null || list.size() == 0) {
            return true;
        }
        // Reached only when no earlier rule matched; the result is then the negation of
        // SUtils.isCanAd().
        if (!SUtils.isCanAd()) {
            return true;
        }
        return false;
    }

    /**
     * 检测设备是否缺少光线传感器
     *
     * @param context Context
     * @return true：Android 6.0及以上且没有光线传感器
     */
    public static boolean hasLightSensor(Context context) {

        // 获取 传感器SensorManager
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // 若Android版本 ＝≥ 23
        if (Build.VERSION.SDK_INT >= 23) {

            // 在SensorManager的帮助下，我们可以访问设备的传感器(getDefaultSensor)。
            return sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null;

        }

        // 低版本不检测
        return false;

    }

}
