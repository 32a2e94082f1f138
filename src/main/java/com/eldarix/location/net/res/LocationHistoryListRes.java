/*
 * One page of location history points, each with latitude and longitude strings, an address and a
 * creation time.
 */
package com.eldarix.location.net.res;

import java.util.List;

public class LocationHistoryListRes {
    private List<LocationBean> data;

    public List<LocationBean> getData() {
        return data;
    }

    public static class LocationBean {
        /**
         * Coordinates come as strings, so they must be parsed before any numeric use, and a parse
         * can fail on malformed text.
         */
        private String lat;
        private String lon;
        private String address; //UploadBean JSON
        private Long createTime;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getAddress() {
            return address;
        }

        public Long getCreateTime() {
            return createTime;
        }
    }
}
