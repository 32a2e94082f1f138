// Stand-in for the Baidu search SDK's SuggestionSearch: answers from the places file; a place matches when
// its key or address contains the keyword and its city matches the option's city (any city when none).
// The result reaches the listener on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.Places;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        String keyword = option.keyword, city = option.city;
        for (Places.Place place : Places.all()) {
            boolean keywordMatches = !TextUtils.isEmpty(keyword) && (place.key.contains(keyword) || place.address.contains(keyword));
            boolean cityMatches = TextUtils.isEmpty(city) || place.city.contains(city) || city.contains(place.city);
            if (keywordMatches && cityMatches) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.key;
                info.city = place.city;
                info.address = place.address;
                info.uid = place.uid;
                info.pt = new LatLng(place.lat, place.lng);
                found.add(info);
            }
        }
        final SuggestionResult result = new SuggestionResult(found);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
