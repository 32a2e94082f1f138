/*
 * Launch screen that either shows the user-agreement panel or signs the user in with saved
 * credentials. On a first launch, when the "first_enter" preference is absent or true, the panel
 * appears. Its agree button stores false, initializes the SDK and starts login, while the other
 * button closes the screen. Later launches log in straight away. Login passes the stored user name
 * and password to the view model, and the loginLiveData observer then opens the main or login
 * screen. If either credential is empty, the login screen opens at once.
 */
package com.eldarix.location.ui.activity.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldarix.location.APPConfig;
import com.eldarix.location.App;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.net.data.DataResponse;
import com.eldarix.location.net.res.AesRes;
import com.eldarix.location.ui.viewmodel.LoginViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.SPUtils;
import com.eldarix.location.utils.ToastUtils;

public class StartActivity extends BaseActivity<LoginViewModel> {

    @BindView(R.id.tv_start_xieyi)
    TextView mStartXieyiTv;

    @BindView(R.id.ll_xieyi)
    LinearLayout mXieyiLayout;

    @BindView(R.id.rl_root)
    LinearLayout mRootLayout;

    private String[] permissions;

    private boolean isGoSetting;

    @Override
    protected int layoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

        // The span offsets below are character indexes into this exact string, so any edit to the
        // text must move them too.
        String agreementText = "您可以通过阅读完整的《用户协议》及《隐私政策》了解详尽条款内容";

        mStartXieyiTv.setText(agreementText);
        SpannableStringBuilder builder = new SpannableStringBuilder(agreementText);



        //设置部分文字点击事件

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtils.goWeb(0, false);
            }
        };
        // Indexes 10 to 15 (end 16 is exclusive) are the six characters of the bracketed user
        // agreement title, including both brackets; a tap there calls goWeb with 0.
        builder.setSpan(clickableSpan, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mStartXieyiTv.setText(builder);
        //设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_theme));
        builder.setSpan(foregroundColorSpan, 10, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //点击事件必须要设置
        mStartXieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
        mStartXieyiTv.setText(builder);

        //设置部分文字点击事件
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtils.goWeb(1, false);
            }
        };
        // Indexes 17 to 22 (end 23 exclusive) cover the bracketed privacy policy title, skipping
        // the joining character at 16; a tap there calls goWeb with 1.
        builder.setSpan(clickableSpan1, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStartXieyiTv.setText(builder);
        //设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue_theme));
        builder.setSpan(foregroundColorSpan1, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //点击事件必须要设置
        mStartXieyiTv.setMovementMethod(LinkMovementMethod.getInstance());
        // The last setText shows the text with all four spans, two clickable and two coloured.
        mStartXieyiTv.setText(builder);

        // The default is true, so a fresh install with no stored value shows the agreement panel.
        boolean firstEnter = (boolean) SPUtils.getParam("first_enter", true);

        if (firstEnter) {
            mXieyiLayout.setVisibility(View.VISIBLE);
        } else {
            // Returning users never see the panel; login starts during view setup.
            loginApp();


        }


        isGoSetting = false;

    }

    private void initPermissions(String... permissions) {

        loginApp();

    }

    /**
     * 登录APP
     */
    private void loginApp() {
        String userName = APPConfig.getUserName();
        String userPassword = APPConfig.getUserPassword();

        // Both stored values must be non-empty before a server login is tried; a null or empty
        // value sends the user to manual login.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPassword)) {
            viewModel.login(userName, userPassword);
        } else {
            JumpUtils.goLogin();
            // Closing here keeps the launch screen from staying in the back stack behind the login
            // screen.
            finish();
        }
    }

    private void getConfig() {
        viewModel.findConfig();
    }


    @Override
    protected void initViewModel() {
        viewModel.loginLiveData.observe(this, (DataResponse<AesRes> response) -> {
            // Code 0 is success: open the main screen and close this one. Any other code shows the
            // server message, opens the login screen and closes this one.
            if (response.getCode() == 0) {
                JumpUtils.goMain();
                finish();
            } else {
                ToastUtils.showToast(response.getMessage());
                JumpUtils.goLogin();
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_tongyi, R.id.tv_butongyi})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_butongyi:
                activity.finish();
                break;

            case R.id.tv_tongyi:
                // The flag is stored before the SDK starts, so a later launch skips the panel even
                // if login then fails.
                SPUtils.setParam("first_enter", false);

                // The SDK is started only after consent; this path runs on the first launch, and
                // later launches go through loginApp without it.
                App.getIntance().initSDK();
                loginApp();


                break;
        }
    }


    // 开启app详情权限
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }

        return intent;
    }


}
