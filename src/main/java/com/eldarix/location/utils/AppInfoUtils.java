/*
 * Holds a Context and the application's manifest meta-data, both captured once by init, and
 * answers app-level questions from them. init must run before the other methods: until then
 * metadata returns "", and the context-based methods have no context to use.
 */
package com.eldarix.location.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppInfoUtils {

    private static Context context;

    private static Bundle metaData;

    public static void init(Context context) {
        AppInfoUtils.context = context;
        try {
            metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, metaData stays null and metadata() returns "" for every
            // key.
            e.printStackTrace();
        }
    }

    /**
     * 清单里 application 的 meta-data 值，没有时返回 ""
     */
    public static String metadata(String key) {
        // aapt 把 "false"、数字等值编成布尔或整数，所以用 get 而不是 getString
        if (metaData != null && metaData.get(key) != null) {
            return String.valueOf(metaData.get(key));
        }
        return "";
    }

    /**
     * 版本开关 NO_MAP：true 是地图版（App.isNoMap）
     */
    public static boolean checkIsMap() {
        // parseBoolean is true only for "true" in any letter case; a missing key gives "" and so
        // false.
        return Boolean.parseBoolean(metadata("NO_MAP"));
    }

    public static boolean isApkInDebug(Context context) {
        // Reads the debuggable flag from the given context, not the stored one.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getAppPackage() {
        return context.getPackageName();
    }

    public static String getAppName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getAppVersionCode() {
        return getAppInfo().versionCode;
    }

    public static PackageInfo getAppInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
