/*
 * A static info screen. It sets light status-bar icons, makes the back icon finish the screen, and
 * fills the name and version labels from AppInfoUtils. It has no view-model work, so initViewModel
 * is empty.
 */
package com.eldarix.location.ui.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.ui.viewmodel.EmptyViewModel;
import com.eldarix.location.utils.AppInfoUtils;
import com.eldarix.location.utils.StatusBarUtil;

/**
 * Shows the app name and version.
 */
public class AboutActivity extends BaseActivity<EmptyViewModel> {

    @Override
    protected int layoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        TextView appNameTv = findViewById(R.id.tv_app_name);
        TextView versionTv = findViewById(R.id.tv_version);
        appNameTv.setText(AppInfoUtils.getAppName());
        // The label is the package's versionName with a fixed prefix in front; the version code is
        // not shown.
        versionTv.setText("版本号：" + AppInfoUtils.getAppInfo().versionName);
    }

    @Override
    protected void initViewModel() {

    }
}
