package com.sytavan.muyu.utils;

import android.content.Context;
import android.widget.Toast;

import com.sytavan.muyu.common.UserDataCacheManager;

/**
 * Checks shared by several screens.
 */
public class CommonBizUtils {

    private CommonBizUtils() {
    }

    /**
     * True when a user is signed in; otherwise toasts "请先登录" and returns false.
     */
    public static boolean isLogin(Context context) {
        if (UserDataCacheManager.getInstance().isLogin()) {
            return true;
        }
        Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
        return false;
    }
}
