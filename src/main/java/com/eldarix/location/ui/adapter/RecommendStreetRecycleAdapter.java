/*
 * Binds map entries to cards showing a name, a description and an image loaded by Glide. Taps on
 * the card root are forwarded to the host's child-click listener.
 */
package com.eldarix.location.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.location.R;
import com.eldarix.location.bean.MapInfo;

import java.util.List;

public class RecommendStreetRecycleAdapter extends BaseQuickAdapter<MapInfo, BaseViewHolder> {

    private Context context;

    public RecommendStreetRecycleAdapter(List<MapInfo> data, Context context) {
        super(R.layout.item_recommend_street, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MapInfo item) {
        helper.setText(R.id.tv_item, item.getName());
        helper.setText(R.id.tv_item_des, item.getDes());
        // Glide ties the request to the lifecycle of context. DiskCacheStrategy.ALL caches both
        // the fetched and the resized image on disk, so scrolling back reuses them.
        Glide.with(context).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_item));
        helper.addOnClickListener(R.id.root_item);
    }
}
