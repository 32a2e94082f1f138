/*
 * Computes the great-circle distance in metres between two points with the haversine formula on a
 * sphere of radius 6371000 m, and turns it into display text. Both methods take longitude before
 * latitude for each point.
 */
package com.eldarix.location.utils;

import java.util.Locale;

public class LatngUtil {

    private static final double EARTH_RADIUS = 6371000;

    /**
     * 两点间的球面距离（米）
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = Math.sin((radLat2 - radLat1) / 2);
        double b = Math.sin(Math.toRadians(lon2 - lon1) / 2);
        double h = a * a + Math.cos(radLat1) * Math.cos(radLat2) * b * b;
        // Rounding can push h a hair above 1, where asin would return NaN, so Math.min(1, h) caps
        // it.
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(Math.min(1, h)));
    }

    /**
     * 不到 1000 米显示 "850米"，否则 "1.23公里"
     */
    public static String getDistanceString(double lon1, double lat1, double lon2, double lat2) {
        double distance = getDistance(lon1, lat1, lon2, lat2);
        if (distance < 1000) {
            return (int) distance + "米";
        }
        return String.format(Locale.CHINA, "%.2f公里", distance / 1000);
    }
}
