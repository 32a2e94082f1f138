/*
 * Friend list answer. Each entry has a user id, a phone, the last shared position as a JSON
 * string, and the time of that position.
 */
package com.eldarix.location.net.res;

import java.util.List;

public class FriendListRes {
    private List<FriendBean> data;

    public List<FriendBean> getData() {
        return data;
    }

    public static class FriendBean {
        private int toUserId;
        private String phone;
        private String address; //UploadBean JSON, null 为未定位或已关闭共享
        /**
         * A boxed Long, so a missing time reads as null rather than 0; unboxing it without a check
         * would throw.
         */
        private Long addressTime;

        public int getToUserId() {
            return toUserId;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public Long getAddressTime() {
            return addressTime;
        }
    }
}
