/*
 * Runs a place-suggestion search, limited to the stored city, for the text typed into the dialog
 * and lists the results. Each text change either clears the list (empty text) or sends a request;
 * the answer arrives through the result listener and replaces the list. Tapping a registered child
 * view in a row looks up panorama info at that point, then calls the listener. destroy() releases
 * the search instance once the dialog is no longer used.
 */
package com.eldarix.location.ui.customerview;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldarix.location.R;
import com.eldarix.location.ui.adapter.SearchAddressAdapter;
import com.eldarix.location.ui.fragment.MapFragment;

import java.util.ArrayList;

/**
 * Searches places in the current city while the user types, and reports the tapped one together
 * with whether it has a street panorama.
 */
public class SearchAddressDialog extends Dialog {

    private final SuggestionSearch suggestionSearch = SuggestionSearch.newInstance();
    private final SearchAddressAdapter searchAddressAdapter;
    /**
     * Not final: setCity changes the city used by the next request without re-running the current
     * one.
     */
    private String city;

    public SearchAddressDialog(Activity activity, String city, MapFragment.OnAddressSearchListener listener) {
        super(activity);
        this.city = city;
        setContentView(R.layout.dialog_search_address);
        EditText etSearch = findViewById(R.id.et_search);
        RecyclerView rvSearch = findViewById(R.id.rv_search);

        searchAddressAdapter = new SearchAddressAdapter(new ArrayList<>(), activity);
        rvSearch.setLayoutManager(new LinearLayoutManager(activity));
        rvSearch.setAdapter(searchAddressAdapter);
        // Fires for child views the adapter registers for clicks, not for taps on the whole row.
        searchAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SuggestionResult.SuggestionInfo info = searchAddressAdapter.getData().get(position);
                // Passes the point's longitude first, then its latitude.
                boolean hasStreet = PanoramaRequest.getInstance(activity)
                        .getPanoramaInfoByLatLon(info.pt.longitude, info.pt.latitude).hasStreetPano();
                listener.onSearchAddress(info, hasStreet);
            }
        });

        // No result comes back as null in the map SDK: shown as an empty list.
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                    searchAddressAdapter.setNewData(new ArrayList<>());
                } else {
                    searchAddressAdapter.setNewData(suggestionResult.getAllSuggestions());
                }
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text empties the list at once instead of sending an empty keyword.
                if (TextUtils.isEmpty(s)) {
                    searchAddressAdapter.setNewData(new ArrayList<>());
                    return;
                }
                // Reads the field at request time, so a city changed by setCity applies from the
                // next keystroke.
                suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(SearchAddressDialog.this.city).keyword(s.toString()));
            }
        });
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void destroy() {
        // Releases the search instance held by this dialog.
        suggestionSearch.destroy();
    }
}
