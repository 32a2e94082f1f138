/*
 * A street-view spot: name, description, image, coordinates, level, and either a street-view
 * address or a panorama id. Only the coordinates have setters; the other fields can be read but
 * not changed.
 */
package com.eldarix.location.bean;

public class MapInfo {
    private String name;
    private String des;
    private String imageUrl;
    private double latitude;
    private double longitude;
    private String townUrl; //百度街景地址, 空时用 panoId
    private String panoId; //"-1" 为无街景
    private String level;

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTownUrl() {
        return townUrl;
    }

    public String getPanoId() {
        return panoId;
    }

    public String getLevel() {
        return level;
    }
}
