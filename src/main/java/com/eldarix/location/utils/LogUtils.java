/*
 * Logs debug messages through android.util.Log.d, using the fixed tag "location" unless the caller
 * passes its own tag.
 */
package com.eldarix.location.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "location";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
