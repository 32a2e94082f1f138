/*
 * Binds each friend entry to a list row. The row's address field is parsed as JSON into an
 * UploadBean, and the text shown depends on whether a location exists and on the two APPConfig
 * flags. The phone fills the name line, the address time fills the time line, and taps on two
 * child views go to the host's child-click listener.
 */
package com.eldarix.location.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.eldarix.location.APPConfig;
import com.eldarix.location.R;
import com.eldarix.location.bean.UploadBean;
import com.eldarix.location.net.res.FriendListRes;
import com.eldarix.location.utils.DateUtil;

import java.util.List;

public class FriendRecycleAdapter extends BaseQuickAdapter<FriendListRes.FriendBean, BaseViewHolder> {

    private Context context;
    private Gson gson = new Gson();

    public FriendRecycleAdapter(List<FriendListRes.FriendBean> data, Context context) {
        super(R.layout.item_friend, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendListRes.FriendBean item) {
        // The friend's address field holds JSON, not plain text. A null field parses to null and
        // falls into the "not located" branch.
        UploadBean uploadBean = gson.fromJson(item.getAddress(), UploadBean.class);
        if (uploadBean == null || TextUtils.isEmpty(uploadBean.getAddress())) {
            helper.setText(R.id.tv_address, "该用户未定位或已关闭位置共享");
        } else {
            // A located friend's address is replaced by the upgrade prompt only when
            // APPConfig.isToll() is true and isVip() is false.
            if (APPConfig.isToll() && !APPConfig.isVip()) {
                helper.setText(R.id.tv_address, "升级会员查看好友最后一次位置");
            } else {
                helper.setText(R.id.tv_address, uploadBean.getAddress());
            }

        }
        helper.setText(R.id.tv_name, item.getPhone());
        // The time line shows the timestamp when one exists, otherwise 未定位.
        if (item.getAddressTime() != null) {
            helper.setText(R.id.tv_time, "最后一次位置时间：" + DateUtil.showRecordDate(item.getAddressTime()));

        } else {
            helper.setText(R.id.tv_time, "未定位");
        }
        // Registering tv_path and iv_more makes BaseQuickAdapter report their taps through its
        // item-child click listener, separately from a tap on the whole row.
        helper.addOnClickListener(R.id.tv_path)
                .addOnClickListener(R.id.iv_more);


    }
}
