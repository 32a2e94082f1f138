// Part of the Baidu SDK stand-ins, not of the SDK itself: reads the places file (stubs/data/places.json,
// on the class path as /places.json) that the suggestion search, the map's POI taps and the panorama
// coverage answer from, and measures distances between points.
package com.baidu.mapapi;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public final class Places {
    public static final double EARTH_RADIUS = 6378137;

    public static class Place {
        public String key, city, address, uid, panoId;
        public double lat, lng;
    }

    private static List<Place> places;

    private Places() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            places = Arrays.asList(new Gson().fromJson(new InputStreamReader(
                    Places.class.getResourceAsStream("/places.json"), StandardCharsets.UTF_8), Place[].class));
        }
        return places;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
    }
}
