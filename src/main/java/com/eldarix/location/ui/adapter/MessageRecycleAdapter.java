/*
 * Renders each incoming friend request as a row: a sentence built around the requester's phone,
 * the creation time formatted by DateUtil, and two buttons whose taps the host handles.
 */
package com.eldarix.location.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldarix.location.R;
import com.eldarix.location.net.res.FriendRequestListRes;
import com.eldarix.location.utils.DateUtil;

import java.util.List;

public class MessageRecycleAdapter extends BaseQuickAdapter<FriendRequestListRes.RequestBean, BaseViewHolder> {

    private Context context;

    public MessageRecycleAdapter(List<FriendRequestListRes.RequestBean> data, Context context) {
        super(R.layout.item_message, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendRequestListRes.RequestBean item) {
        helper.setText(R.id.tv_message, item.getPhone() + "请求添加您为好友,添加后将可以查看双方位置信息（可在设置中关闭）");
        helper.setText(R.id.tv_time, DateUtil.showRecordDate(item.getCreateTime()));

        // Registering tv_ok and tv_cancel routes their taps to the adapter's item-child click
        // listener, where the host gets the clicked position.
        helper.addOnClickListener(R.id.tv_ok)
                .addOnClickListener(R.id.tv_cancel);
    }
}
