// Stand-in for the Baidu Panorama SDK's CoordinateConverter: GCJ-02 to BD-09 (points with x = latitude,
// y = longitude), and BD-09 to the spherical Mercator point (x = easting, y = northing) of the street lookup.
package com.baidu.lbsapi.tools;

public class CoordinateConverter {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private static final double EARTH_RADIUS = 6378137;

    public enum COOR_TYPE {
        COOR_TYPE_GCJ02
    }

    public static Point converter(COOR_TYPE type, Point source) {
        double lat = source.x, lng = source.y;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new Point(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    public static Point LLConverter2MC(double lng, double lat) {
        return new Point(EARTH_RADIUS * Math.toRadians(lng),
                EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)));
    }
}
