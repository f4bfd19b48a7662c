package com.sytavan.muyu.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sytavan.muyu.MApp;
import com.sytavan.muyu.entity.UserInfo;

import java.time.LocalDate;

/**
 * The user's data kept on the device, in the app's SharedPreferences: the auto switches, the
 * chosen skin, the signed-in user and the merit counts. Every call reads the preferences through
 * MApp.getInstance(), so nothing is held between calls. Today's merit is stored with its date and
 * reads as 0 on any other day.
 */
public class UserDataCacheManager {

    private static final String PREFERENCE_NAME = "muyu_user_data";

    private static final String KEY_MUYU_AUTO_SWITCH = "muyu_auto_switch";
    private static final String KEY_NIANZHU_AUTO_SWITCH = "nianzhu_auto_switch";
    private static final String KEY_MUYU_PIFU = "muyu_pifu";
    private static final String KEY_IS_REWARD = "is_reward";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_TODAY_GONGDE = "today_gongde";
    private static final String KEY_TODAY_GONGDE_DATE = "today_gongde_date";
    private static final String KEY_TOTAL_GONGDE = "total_gongde";

    private static final UserDataCacheManager INSTANCE = new UserDataCacheManager();

    private UserDataCacheManager() {
    }

    public static UserDataCacheManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MApp.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public boolean getMuYuAutoSwitch() {
        return prefs().getBoolean(KEY_MUYU_AUTO_SWITCH, false);
    }

    public void setMuYuAutoSwitch(boolean on) {
        prefs().edit().putBoolean(KEY_MUYU_AUTO_SWITCH, on).commit();
    }

    public boolean getNianZhuAutoSwitch() {
        return prefs().getBoolean(KEY_NIANZHU_AUTO_SWITCH, false);
    }

    public void setNianZhuAutoSwitch(boolean on) {
        prefs().edit().putBoolean(KEY_NIANZHU_AUTO_SWITCH, on).commit();
    }

    /**
     * The chosen skin id; -1 (the default fish) when none was chosen.
     */
    public int getMuYuPiFu() {
        return prefs().getInt(KEY_MUYU_PIFU, -1);
    }

    public void setMuYuPiFu(int pifu) {
        prefs().edit().putInt(KEY_MUYU_PIFU, pifu).commit();
    }

    /**
     * Whether the user holds the membership that unlocks VIP skins. It is granted outside the app
     * (a purchase), so the app only reads it; false unless stored.
     */
    public boolean isReward() {
        return prefs().getBoolean(KEY_IS_REWARD, false);
    }

    /**
     * Logged in means a cached user with a non-empty token.
     */
    public boolean isLogin() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null && !TextUtils.isEmpty(userInfo.token);
    }

    /**
     * The cached user, or null when none is cached (or the stored JSON is unreadable).
     */
    public UserInfo getUserInfo() {
        String json = prefs().getString(KEY_USER_INFO, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserInfo.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Stores the user as JSON; null removes the cached user (logs out).
     */
    public void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            prefs().edit().remove(KEY_USER_INFO).commit();
        } else {
            prefs().edit().putString(KEY_USER_INFO, new Gson().toJson(userInfo)).commit();
        }
    }

    /**
     * Today's merit; 0 when the stored count belongs to another day.
     */
    public int getTodayGongDe() {
        SharedPreferences prefs = prefs();
        String date = prefs.getString(KEY_TODAY_GONGDE_DATE, null);
        if (!today().equals(date)) {
            return 0;
        }
        return prefs.getInt(KEY_TODAY_GONGDE, 0);
    }

    /**
     * Stores the count as today's.
     */
    public void setTodayGongde(int todayGongde) {
        prefs().edit()
                .putInt(KEY_TODAY_GONGDE, todayGongde)
                .putString(KEY_TODAY_GONGDE_DATE, today())
                .commit();
    }

    public int getTotalGongDe() {
        return prefs().getInt(KEY_TOTAL_GONGDE, 0);
    }

    public void setTotalGongde(int totalGongde) {
        prefs().edit().putInt(KEY_TOTAL_GONGDE, totalGongde).commit();
    }

    /**
     * Today's date (yyyy-MM-dd) in the default time zone.
     */
    private static String today() {
        return LocalDate.now().toString();
    }
}
