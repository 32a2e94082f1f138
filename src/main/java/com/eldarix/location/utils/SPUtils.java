/*
 * Stores and reads typed values in the private preference file "location", obtained from App's
 * context. setParam picks the editor method by the runtime type of the value, and getParam picks
 * the getter by the type of the default. A key must therefore be read with a default of the type
 * it was written with, or SharedPreferences throws ClassCastException.
 */
package com.eldarix.location.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldarix.location.App;

/**
 * One preference file; values keep their type (String, Integer, Boolean, Float, Long).
 */
public class SPUtils {

    private static final String FILE_NAME = "location";

    /**
     * Looked up again on every call, so App.getContext() must be set before the first read or
     * write.
     */
    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Everything not matched above goes through a String cast. A null value stores null,
            // which the editor treats as removing the key, and any other type, such as Double,
            // throws ClassCastException.
            editor.putString(key, (String) value);
        }
        // apply makes the value visible to later reads at once and writes to disk in the
        // background, so no write failure is reported.
        editor.apply();
    }

    /**
     * 返回值的类型与默认值相同
     */
    public static Object getParam(String key, Object defaultValue) {
        SharedPreferences preferences = preferences();
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        }
        // A null default also ends up here and returns null for a missing key. For example,
        // getParam("none", "d") returns "d".
        return preferences.getString(key, (String) defaultValue);
    }
}
