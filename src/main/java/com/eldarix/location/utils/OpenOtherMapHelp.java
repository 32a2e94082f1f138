/*
 * Builds route-planning URIs for three map apps and starts them with an ACTION_VIEW intent; two of
 * the apps also have an install check by package name. Each URI puts the destination's latitude
 * before its longitude, writes the coordinates unchanged, and names this app's package as the
 * caller. The open methods do no install check of their own.
 */
package com.eldarix.location.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

/**
 * 调起百度、高德、腾讯地图导航到目的地（gcj02 坐标）
 */
public class OpenOtherMapHelp {

    public static boolean isBaiduAvilible(Context context) {
        return isInstalled(context, "com.baidu.BaiduMap");
    }

    public static boolean isAmapAvilible(Context context) {
        return isInstalled(context, "com.autonavi.minimap");
    }

    public static void openBaiduMap(Context context, LatLng latLng) {
        open(context, "baidumap://map/direction?destination=" + latLng.latitude + "," + latLng.longitude
                + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
    }

    public static void openAmapMap(Context context, LatLng latLng) {
        open(context, "amapuri://route/plan/?dlat=" + latLng.latitude + "&dlon=" + latLng.longitude
                + "&dev=0&t=0&sourceApplication=" + context.getPackageName());
    }

    public static void openTencentMap(Context context, LatLng latLng, String name) {
        // The place name can hold spaces or non-ASCII text, so it is URL-encoded; the coordinates
        // are plain numbers and need no encoding.
        open(context, "qqmap://map/routeplan?type=drive&tocoord=" + latLng.latitude + "," + latLng.longitude
                + "&to=" + Uri.encode(name) + "&referer=" + context.getPackageName());
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK lets this start an activity from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, so
            // reaching the next line means it is.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
