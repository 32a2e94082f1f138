/*
 * Runs the user's own page: it fills in the name and VIP state, opens other screens from the menu
 * items, and handles logout, account deletion and sharing the app's own package file. Logout and a
 * successful response on loginLiveData both clear the same four SPUtils keys, finish the host
 * activity and open the login screen. VIP state is read from APPConfig on each onResume and again
 * on each UpdateVipEvent, received through EventBus between initData and onDestroy.
 */
package com.eldarix.location.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.location.APPConfig;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseFragment;
import com.eldarix.location.event.UpdateVipEvent;
import com.eldarix.location.ui.viewmodel.LoginViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.SPUtils;
import com.eldarix.location.utils.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页 --- 我的
 */
public class MineFragment extends BaseFragment<LoginViewModel> {


    @BindView(R.id.tv_name)
    TextView mPersonTv;
    @BindView(R.id.iv_person)
    ImageView mPersonImg;
    @BindView(R.id.tv_logout)
    TextView mLogoutTv;
    @BindView(R.id.ll_mine_vip)
    LinearLayout mVipLayout;
    @BindView(R.id.tv_vip_time)
    TextView mVipTimeTv;

    /**
     * Each holds the dialog returned by CustomDialog.show so the buttons inside it can dismiss it;
     * the field is assigned before any button can be tapped.
     */
    private CustomDialog mLogoutDialog, mDestroyDialog, mKefuDialog;


    @Override
    protected int layoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Installing a VmPolicy built with no detections replaces the process-wide VM policy,
        // which lets the share item put a file Uri into an Intent.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so name and VIP color follow changes made on other screens;
        // here the color is only ever set to yellow.
        mPersonTv.setText("" + APPConfig.getUserName());
        if (APPConfig.isVip()) {
            mPersonTv.setTextColor(getResources().getColor(R.color.yellow_theme));
        }
        // The VIP entry is hidden when paying is off or the user already has VIP; onEventBus can
        // show it again.
        if (!APPConfig.isToll() || APPConfig.isVip()) {
            mVipLayout.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initViewModel() {
        // On success the stored name, password, login info and token are cleared before the
        // activity finishes and the login screen opens; on failure the message is shown, and the
        // added empty string turns a null message into the text null.
        viewModel.loginLiveData.observe(this, response -> {
            if (response.isDataSuccess()) {
                ToastUtils.showToast("注销成功");
                SPUtils.setParam("username", "");
                SPUtils.setParam("userpassword", "");
            
                SPUtils.setParam("logininfo", "");
                SPUtils.setParam("token", "");
                if (getActivity() != null) {
                    getActivity().finish();
                }
                JumpUtils.goLogin();
            } else {
                ToastUtils.showToast(response.getMessage() + "");
            }
        });
    }


    @OnClick({R.id.ll_mine_vip, R.id.ll_mine_share_app, R.id.ll_mine_star, R.id.ll_mine_user_xieyi, R.id.ll_mine_yinsi,
            R.id.ll_mine_about, R.id.tv_logout, R.id.tv_name, R.id.ll_destroy_user, R.id.ll_kefu, R.id.ll_mine_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_destroy_user:
                showDestroyDialog();
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.ll_mine_about:
                JumpUtils.goAbout();
                break;
            case R.id.ll_kefu:
                showKefuDialog();
                break;
            case R.id.ll_mine_location:
                JumpUtils.goMoreSettings();
                break;
            case R.id.ll_mine_yinsi:
                JumpUtils.goWeb(1, false);
                break;
            case R.id.ll_mine_user_xieyi:
                JumpUtils.goWeb(0, false);
                break;
            case R.id.ll_mine_share_app:
                try {
                    // sourceDir is the path of the installed APK, so the app's own package file is
                    // sent through a file Uri with an any-type MIME.
                    File shareFile =
                            new File(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_ACTIVITIES).applicationInfo.sourceDir);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("*/*");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromFile(shareFile);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(intent, "分享到"));
                    // Build.VERSION.SDK is parsed as an int and compared with ECLAIR; passing 0, 0
                    // turns off the transition animation.
                    if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
                        getActivity().overridePendingTransition(0, 0);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // A missing package only prints the stack trace and nothing is shared.
                    e.printStackTrace();
                }
                break;
            case R.id.ll_mine_vip:
                if (APPConfig.isVip()) {
                    ToastUtils.showToast("您已经是vip了，无需重新开通");
                } else {
                    JumpUtils.goPay();
                }
                break;

        }
    }


    private void showLogoutDialog() {
        mLogoutDialog = CustomDialog.show(getActivity(), R.layout.dialog_message, (dialog, dialogView) -> {
            dialog.setCanCancel(false);//设置点击空白处是否可以关闭当前Dialog，true 允许关闭，false 不允许关闭
            TextView tvTitle = dialogView.findViewById(R.id.tv_title);
            TextView tvMsg = dialogView.findViewById(R.id.tv_msg);
            TextView tvOk = dialogView.findViewById(R.id.tv_ok);
            TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
            tvTitle.setText("温馨提示");
            tvMsg.setText("您确定要退出登录吗？");
            tvOk.setText("确定");
            tvCancel.setText("取消");
            // Clears the four stored login keys, then finishes the host activity and opens the
            // login screen; the dialog is dismissed last.
            dialogView.findViewById(R.id.tv_ok).setOnClickListener((view1) -> {
                SPUtils.setParam("username", "");
                SPUtils.setParam("userpassword", "");
               
                SPUtils.setParam("logininfo", "");
                SPUtils.setParam("token", "");
                
                ToastUtils.showToast("退出成功");
                if (getActivity() != null) {
                    getActivity().finish();
                }
                JumpUtils.goLogin();
                mLogoutDialog.doDismiss();

            });
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener((view2) -> {
                mLogoutDialog.doDismiss();
            });
        });
    }
    private void showDestroyDialog() {
        mDestroyDialog = CustomDialog.show(getActivity(), R.layout.dialog_message, (dialog, dialogView) -> {
            dialog.setCanCancel(true);//设置点击空白处是否可以关闭当前Dialog，true 允许关闭，false 不允许关闭
            TextView tvTitle = dialogView.findViewById(R.id.tv_title);
            TextView tvMsg = dialogView.findViewById(R.id.tv_msg);
            TextView tvOk = dialogView.findViewById(R.id.tv_ok);
            TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
            tvTitle.setText("重要提示");
            tvMsg.setText("尊贵的用户，注销账号会导致您的所有服务不可用，我们将立即删除与您账号有关的所有数据，并且无法恢复。");
            // The labels are crossed: tv_ok reads 取消 and only dismisses, while tv_cancel reads
            // 开始注销 and opens the account-deletion screen.
            tvOk.setText("取消");
            tvCancel.setText("开始注销");
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener((view1) -> {
                JumpUtils.goDestroyUser();
                mDestroyDialog.doDismiss();

            });
            dialogView.findViewById(R.id.tv_ok).setOnClickListener((view2) -> {
                mDestroyDialog.doDismiss();
            });
        });
    }


    private void showKefuDialog() {
        // Only shows the dialog_kefu layout; tapping outside closes it.
        mKefuDialog = CustomDialog.show(getActivity(), R.layout.dialog_kefu, (dialog, dialogView) -> {
            dialog.setCanCancel(true);
        });

    }

    /**
     * Delivered on the main thread, so views can be changed directly; unlike onResume it also
     * switches the color back and swaps which of the VIP time and the VIP entry is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UpdateVipEvent event) {
        if (APPConfig.isVip()) {
            mPersonTv.setTextColor(getResources().getColor(R.color.yellow_theme));
            mVipTimeTv.setVisibility(View.VISIBLE);

            mVipLayout.setVisibility(View.GONE);
        } else {
            mPersonTv.setTextColor(getResources().getColor(R.color.black_theme));

            mVipLayout.setVisibility(View.VISIBLE);
            mVipTimeTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initData so events stop reaching this fragment.
        EventBus.getDefault().unregister(this);
    }
}
