/*
 * List of pending friend requests. Each has an id, a phone and a creation time.
 */
package com.eldarix.location.net.res;

import java.util.List;

public class FriendRequestListRes {
    private List<RequestBean> data;

    public List<RequestBean> getData() {
        return data;
    }

    public static class RequestBean {
        private int id;
        private String phone;
        /**
         * A boxed Long: it is null when the answer has no time, so check it before unboxing.
         */
        private Long createTime;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public Long getCreateTime() {
            return createTime;
        }
    }
}
