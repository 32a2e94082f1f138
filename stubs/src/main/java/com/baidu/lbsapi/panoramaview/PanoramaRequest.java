// Stand-in for the Baidu Panorama SDK's PanoramaRequest: coverage from the places file. A point has a
// street panorama when a place with a panoId lies within 300 m of it; a uid has one when its place has a panoId.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.mapapi.Places;

public class PanoramaRequest {
    private static final double COVERAGE_METRES = 300;
    private static PanoramaRequest instance;

    private PanoramaRequest() {
    }

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaRequest();
        }
        return instance;
    }

    public BaiduPanoData getPanoramaInfoByLatLon(double lng, double lat) {
        for (Places.Place place : Places.all()) {
            if (!TextUtils.isEmpty(place.panoId) && Places.distance(lat, lng, place.lat, place.lng) <= COVERAGE_METRES) {
                return new BaiduPanoData(true);
            }
        }
        return new BaiduPanoData(false);
    }

    public BaiduPanoData getPanoramaInfoByUid(String uid) {
        for (Places.Place place : Places.all()) {
            if (place.uid.equals(uid) && !TextUtils.isEmpty(place.panoId)) {
                return new BaiduPanoData(true);
            }
        }
        return new BaiduPanoData(false);
    }
}
