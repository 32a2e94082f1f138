/*
 * The 注销 button calls viewModel.destroyUser, and the answer comes back on loginLiveData. On
 * success the observer clears the stored login, posts DestoryEvent, opens the login screen and
 * finishes this one. On failure it shows the server's message and keeps the screen open.
 */
package com.eldarix.location.ui.activity.setting;

import android.os.Bundle;

import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.event.DestoryEvent;
import com.eldarix.location.ui.viewmodel.LoginViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.SPUtils;
import com.eldarix.location.utils.StatusBarUtil;
import com.eldarix.location.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the account removal notice; 注销 removes the account on the server, clears the stored
 * login, closes Main and opens Login.
 */
public class DestroyUserActivity extends BaseActivity<LoginViewModel> {

    @Override
    protected int layoutId() {
        return R.layout.activity_destroy_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_destroy).setOnClickListener(v -> viewModel.destroyUser());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {
        // destroyUser answers through loginLiveData. The same four keys as MineFragment's logout
        // are cleared.
        viewModel.loginLiveData.observe(this, response -> {
            if (response.isDataSuccess()) {
                // The keys are set to empty strings rather than removed, so later reads find ""
                // instead of a missing value.
                SPUtils.setParam("username", "");
                SPUtils.setParam("userpassword", "");
                SPUtils.setParam("logininfo", "");
                SPUtils.setParam("token", "");
                ToastUtils.showToast("注销成功");
                // Posted before the jump to login, so that subscribers close their screens while
                // the new one opens.
                EventBus.getDefault().post(new DestoryEvent());
                JumpUtils.goLogin();
                finish();
            } else {
                // The screen stays open after a failure, so the user can tap 注销 again.
                ToastUtils.showToast(response.getMessage());
            }
        });
    }
}
