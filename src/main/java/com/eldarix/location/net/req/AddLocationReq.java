/*
 * Request body for uploading one position: address text, with latitude and longitude passed as
 * strings, all fixed at construction.
 */
package com.eldarix.location.net.req;

import com.eldarix.location.net.BaseReq;

public class AddLocationReq extends BaseReq {
    private String address;
    private String lat;
    private String lng;

    public AddLocationReq(String address, String lat, String lng) {
        this.address = address;
        this.lat = lat;
        this.lng = lng;
    }
}
