/*
 * Sends a friend request by phone number. The click handler checks the typed number and the
 * account's paid status, then asks FriendViewModel to send the request. The observer registered in
 * initViewModel closes the screen on success or shows a failure toast.
 */
package com.eldarix.location.ui.activity.location;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldarix.location.APPConfig;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.ui.viewmodel.FriendViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.ToastUtils;

public class AddFriendActivity extends BaseActivity<FriendViewModel> {

    @BindView(R.id.ed_search)
    EditText mPhoneEd;
    @BindView(R.id.tv_top)
    TextView mTopTv;

    @Override
    protected void initViewModel() {
        // Receives the result of viewModel.addFriend: true closes the screen after a toast, false
        // keeps it open so the number can be changed.
        viewModel.addLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (success) {
                    ToastUtils.showToast("好友请求发送成功,快提醒TA去消息中心查看吧");
                    finish();
                }else {
                    ToastUtils.showToast("好友请求发送失败，您的亲友未注册我们软件");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The top text view is hidden when APPConfig.isShenHeOk() is true and shown otherwise.
        if (APPConfig.isShenHeOk()){
            mTopTv.setVisibility(View.GONE);
        }else {
            mTopTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_add_friend, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_friend:
                // Checks run in order: empty text, then the user's own name, then paid-tier
                // gating. The text is used as typed and is not trimmed, so leading or trailing
                // spaces make it non-empty and unequal to the user name.
                String phone = mPhoneEd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("亲友手机号不能为空");
                    return;
                }

                if (phone.equals(APPConfig.getUserName())){
                    ToastUtils.showToast("不能添加自己哟");
                    return;
                }

                // In toll mode a non-VIP account is sent to payment, and no request is made.
                if (APPConfig.isToll() && !APPConfig.isVip()){
                    JumpUtils.goPay();
                    return;
                }

                viewModel.addFriend(phone);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
