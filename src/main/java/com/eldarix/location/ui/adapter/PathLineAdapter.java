/*
 * Shows each history point as a row with its address and its distance from the last uploaded
 * position. That reference position is read from SPUtils once, in the constructor. Every row
 * therefore measures against the same values, and later uploads are not seen until a new adapter
 * is built. Each distance comes from LatngUtil.getDistanceString, given the stored coordinates and
 * the point parsed from the row's JSON address.
 */
package com.eldarix.location.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.eldarix.location.R;
import com.eldarix.location.bean.UploadBean;
import com.eldarix.location.net.res.LocationHistoryListRes;
import com.eldarix.location.utils.LatngUtil;
import com.eldarix.location.utils.SPUtils;

import java.util.List;

public class PathLineAdapter extends BaseQuickAdapter<LocationHistoryListRes.LocationBean, BaseViewHolder> {

    private Context context;
    private Gson gson = new Gson();

    public PathLineAdapter(List<LocationHistoryListRes.LocationBean> data, Context context) {
        super(R.layout.item_path_line, data);
        this.context = context;
        // The stored values are strings and are parsed to doubles here. A missing key yields the
        // string default passed to getParam.
        lastUploadLongitude = Double.parseDouble((String) SPUtils.getParam("LAST_LON", "0"));
        lastUploadLatitude = Double.parseDouble((String) SPUtils.getParam("LAST_LAT", "0"));
    }

    private double lastUploadLongitude;
    private double lastUploadLatitude;

    @Override
    protected void convert(BaseViewHolder helper, LocationHistoryListRes.LocationBean item) {
        TextView tvIndex = helper.getView(R.id.tv_index);
        int position = helper.getLayoutPosition();
        try {
            // Only malformed JSON is caught. A null or empty field parses to null: the row shows
            // 未知地点 and no distance. An empty parsed address also shows 未知地点.
            UploadBean bean = gson.fromJson(item.getAddress(), UploadBean.class);
            if (bean == null) {
                helper.setText(R.id.tv_address, "未知地点").setText(R.id.tv_line_count, "");
                return;
            }
            helper.setText(R.id.tv_address, TextUtils.isEmpty(bean.getAddress()) ? "未知地点" : bean.getAddress());
            // Both points are passed longitude first, then latitude, so the stored fields and the
            // parsed bean's fields must stay in this order.
            helper.setText(R.id.tv_line_count, "与我的距离：\t\t" + LatngUtil.getDistanceString(lastUploadLongitude, lastUploadLatitude, bean.getLng(), bean.getLat()));
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

}
