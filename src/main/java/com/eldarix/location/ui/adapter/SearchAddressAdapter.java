/*
 * Lists address suggestions from the map search SDK, one row per SuggestionInfo, showing its key
 * and address and logging each bound item.
 */
package com.eldarix.location.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.location.R;
import com.eldarix.location.utils.LogUtils;

import java.util.List;

public class SearchAddressAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    private Context context;

    public SearchAddressAdapter(List<SuggestionResult.SuggestionInfo> data, Context context) {
        super(R.layout.item_search_address, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
        // Appending an empty string turns a null key or address into the text "null" instead of
        // passing null to setText.
        helper.setText(R.id.tv_search_city, item.key + "");
        helper.setText(R.id.tv_search_address, item.address + "");
        // Visibility is set in both branches because rows are recycled. A row hidden for an empty
        // address must be shown again for the next item.
        if (TextUtils.isEmpty(item.address)) {
            helper.getView(R.id.tv_search_address).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_search_address).setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.ll_search_root);
        LogUtils.d(item.toString());
    }
}
