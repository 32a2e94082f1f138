/*
 * One page of street-view spots, along with a total count from the server.
 */
package com.eldarix.location.net.res;

import com.eldarix.location.bean.MapInfo;

import java.util.List;

public class StreetRes {
    private List<MapInfo> data;
    private int total;

    public List<MapInfo> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
