/*
 * Request body holding a single city name, set at construction.
 */
package com.eldarix.location.net.req;

import com.eldarix.location.net.BaseReq;

public class CityFreeReq extends BaseReq {
    private String city;

    public CityFreeReq(String city) {
        this.city = city;
    }
}
