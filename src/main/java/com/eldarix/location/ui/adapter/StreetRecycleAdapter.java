/*
 * Binds map entries to cells with a name and a Glide-loaded image. Taps on root_item reach the
 * host through the adapter's child-click listener.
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

public class StreetRecycleAdapter extends BaseQuickAdapter<MapInfo, BaseViewHolder> {

    private Context context;

    public StreetRecycleAdapter(List<MapInfo> data, Context context) {
        super(R.layout.item_street, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MapInfo item) {
        helper.setText(R.id.tv_item, item.getName());
        // DiskCacheStrategy.ALL keeps both the fetched and the transformed image on disk. A
        // recycled cell rebound to a cached entry then loads from disk rather than the network.
        Glide.with(context).load(item.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv_item));
        helper.addOnClickListener(R.id.root_item);
    }
}
