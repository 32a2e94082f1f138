// Stand-in for the Baidu Panorama SDK's BaiduPanoData: whether a street panorama exists there.
package com.baidu.lbsapi.model;

public class BaiduPanoData {
    private final boolean streetPano;

    public BaiduPanoData(boolean streetPano) {
        this.streetPano = streetPano;
    }

    public boolean hasStreetPano() {
        return streetPano;
    }
}
