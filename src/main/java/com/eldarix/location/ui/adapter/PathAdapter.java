/*
 * Lists the points of a location history as a numbered route. Each row gets a marker chosen from
 * its layout position, the timestamp, raw coordinates, a readable address and an "n of total"
 * counter. The address field is tried as JSON first and falls back to the raw text. Two child
 * views forward taps to the host, and one of them is hidden unless APPConfig.isShenHeOk() holds.
 */
package com.eldarix.location.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eldarix.location.APPConfig;
import com.eldarix.location.R;
import com.eldarix.location.bean.UploadBean;
import com.eldarix.location.net.res.LocationHistoryListRes;
import com.eldarix.location.utils.DateUtil;

import java.util.List;

public class PathAdapter extends BaseQuickAdapter<LocationHistoryListRes.LocationBean, BaseViewHolder> {

    private Context context;
    private Gson gson = new Gson();

    public PathAdapter(List<LocationHistoryListRes.LocationBean> data, Context context) {
        super(R.layout.item_path, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationHistoryListRes.LocationBean item) {
        TextView tvIndex = helper.getView(R.id.tv_index);
        int position = helper.getLayoutPosition();
        // The first row is marked 起 in green and the last is marked 终 in red. Other rows show
        // their 1-based index, so in a five-item list position 2 shows 3 and the counter reads
        // 第3条/共5条. A single-item list takes the first branch only.
        if (position == 0) {
            tvIndex.setText("起");
            tvIndex.setBackgroundResource(R.drawable.shape_point_green);
        } else if (position == getItemCount() - 1) {
            tvIndex.setText("终");
            tvIndex.setBackgroundResource(R.drawable.shape_point_red);
        } else {
            tvIndex.setText((position + 1) + "");
            tvIndex.setBackgroundResource(R.drawable.shape_point_yellow);
        }
        helper.setText(R.id.tv_time, DateUtil.showRecordDate(item.getCreateTime()));
        helper.setText(R.id.tv_location, "东经:" + item.getLon() + ",北纬:" + item.getLat());
        UploadBean bean = null;
        try {
            bean = gson.fromJson(item.getAddress(), UploadBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // If parsing threw, or returned null for a null or empty field, the raw address string is
        // shown unchanged.
        helper.setText(R.id.tv_address, bean == null ? item.getAddress() : bean.getAddress());
        helper.setText(R.id.tv_position, "第" + (position + 1) + "条/共" + getItemCount() + "条");

        helper.addOnClickListener(R.id.tv_street)
                .addOnClickListener(R.id.tv_go_address);
        if (!APPConfig.isShenHeOk()) {
            helper.getView(R.id.tv_go_address).setVisibility(View.GONE);
        }

    }

}
