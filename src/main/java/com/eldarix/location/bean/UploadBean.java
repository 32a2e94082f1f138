package com.eldarix.location.bean;

/**
 * An uploaded position as the server stores it in an address field: {"address","lat","lng"}.
 */
public class UploadBean {
    private String address;
    private double lat;
    private double lng;

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
