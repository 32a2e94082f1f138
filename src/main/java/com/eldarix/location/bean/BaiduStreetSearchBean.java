package com.eldarix.location.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of Baidu's street-view lookup: {"content":[{"ID":"<panoId>"}]}, empty content when none.
 */
public class BaiduStreetSearchBean {
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public static class Content {
        @SerializedName("ID")
        private String id;

        public String getId() {
            return id;
        }
    }
}
