/*
 * Saves and reads simple values in a private SharedPreferences file named stepscount.music,
 * choosing the typed call from the runtime class of the value or default. Both methods fill one
 * static SharedPreferences on first use from whichever Context is passed, and later calls reuse
 * it.
 */
package com.sytavan.muyu.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
    private static final String PREFERENCE_NAME = "stepscount.music";
    private static SharedPreferences preferences;

    public static void saveValue(Context context, String key, Object value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREFERENCE_NAME,
                    Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = preferences.edit();
        // Only Boolean, Integer, String, Float and Long are written; any other type, or null,
        // writes nothing, yet the empty edit is still committed.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public static Object getValue(Context context, String key, Object defValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREFERENCE_NAME,
                    Context.MODE_PRIVATE);
        }
        // The default's type picks the getter, so pass 0 for an int and 0L for a long; a null or
        // unsupported default returns null, and a stored value of another type makes the getter
        // throw ClassCastException.
        if (defValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defValue);
        } else if (defValue instanceof String) {
            return preferences.getString(key, (String)defValue);
        } else if (defValue instanceof Float) {
            return preferences.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return preferences.getLong(key, (Long) defValue);
        }
        return null;
    }
}
