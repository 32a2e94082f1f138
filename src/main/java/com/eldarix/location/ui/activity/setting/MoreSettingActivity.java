/*
 * Shows a location-sharing switch whose state mirrors APPConfig.isOpenAddress(). Flipping the
 * switch asks FriendViewModel to change the status. The changeAddressTypeLiveData observer then
 * shows a toast with the new state and sets the switch to whatever APPConfig now reports.
 */
package com.eldarix.location.ui.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldarix.location.APPConfig;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.ui.customerview.SwitchButton;
import com.eldarix.location.ui.viewmodel.FriendViewModel;
import com.eldarix.location.utils.StatusBarUtil;
import com.eldarix.location.utils.ToastUtils;

public class MoreSettingActivity extends BaseActivity<FriendViewModel> {

  @BindView(R.id.cb_location)
  SwitchButton checkBox;

  @Override
  protected void initView(Bundle savedInstanceState) {
    StatusBarUtil.setLightMode(this);
  }

  @Override
  protected void initData() {
    checkBox.setChecked(APPConfig.isOpenAddress());
  }

  @Override
  protected void initViewModel() {
    viewModel.changeAddressTypeLiveData.observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean success) {
        if (success) {
          if (APPConfig.isOpenAddress()) {
            ToastUtils.showToast("位置共享已开启");
          } else {
            ToastUtils.showToast("位置共享已关闭");
          }
          checkBox.setChecked(APPConfig.isOpenAddress());
        } else {
          ToastUtils.showToast("修改失败");
        }
      }
    });
    // The checked-change listener, not onClick, is what sends the status change request.
    checkBox.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
        // Example: if the stored value is false and the user turns the switch on, true differs
        // from false, so one request goes out; when the observer later sets the switch to true to
        // match, nothing more is sent.
        if (isChecked != APPConfig.isOpenAddress()) {
          viewModel.changeLocationStatus();
        }

      }
    });


  }

  /**
   * cb_location is listed here, but the switch has no case below; its changes are handled by the
   * checked-change listener instead.
   */
  @OnClick({R.id.iv_back, R.id.cb_location})

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;

    }
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_more_settings;
  }
}
