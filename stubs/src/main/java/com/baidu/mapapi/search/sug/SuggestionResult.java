// Stand-in for the Baidu search SDK's SuggestionResult: the places a suggestion search found.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {
    private final List<SuggestionInfo> suggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    /** Empty (not null) when nothing matched. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String address;
        public String uid;
        public LatLng pt;

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public String getUid() {
            return uid;
        }

        @Override
        public String toString() {
            return "SuggestionInfo{key=" + key + ", city=" + city + ", address=" + address + ", uid=" + uid + ", pt=" + pt + "}";
        }
    }
}
