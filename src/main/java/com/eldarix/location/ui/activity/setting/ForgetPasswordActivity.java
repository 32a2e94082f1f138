/*
 * Runs on two background steps that hand results back to the UI thread. getVerification sends the
 * code through smsManager and, once it is sent, starts the countdown that locks the send button.
 * resetPassword checks that the three fields are filled in, validates the code off the main
 * thread, and calls viewModel.forgetPassword only when the code is valid and smsManager reports
 * the same phone. The result comes back on forgetPasswordLiveData. smsManager is the state shared
 * between sending and checking.
 */
package com.eldarix.location.ui.activity.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldarix.location.AppExecutors;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.ui.viewmodel.LoginViewModel;
import com.eldarix.location.utils.SmsManager;
import com.eldarix.location.utils.ToastUtils;

/**
 * Resets the password: an SMS code is sent to the phone, checked, then the new password is sent.
 */
@SuppressLint("NonConstantResourceId")
public class ForgetPasswordActivity extends BaseActivity<LoginViewModel> {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.iv_logo)
    ImageView logoImg;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.et_verification)
    EditText mEdVerification;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_reset_password)
    TextView mResetPasswordTv;

    /**
     * One instance per screen: the reset compares its getPhone result with the typed number, so
     * sending and checking must use this same object.
     */
    private final SmsManager smsManager = new SmsManager();
    /**
     * Created in initView, started after a successful send and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int layoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitleTv.setText("忘记密码");
        // 60 seconds, one tick per second; started once a code has been sent.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Set again on each tick, so the button stays locked for the whole countdown.
                tvVerification.setClickable(false);
                // Integer division drops the fraction: 42500 ms left shows 42秒.
                tvVerification.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Unlocks the button only when the countdown ends, so a new code can be asked for
                // at most once a minute after a successful send.
                tvVerification.setText("重新获取");
                tvVerification.setClickable(true);
            }
        };
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {
        viewModel.forgetPasswordLiveData.observe(this, response -> {
            if (response.isDataSuccess()) {
                ToastUtils.showToast("密码重置成功");
                // On success the screen closes; on failure it stays open with its inputs kept.
                finish();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @OnClick({R.id.tv_verification, R.id.tv_reset_password, R.id.iv_back})
    public void onClick(View view) {
        // Resource ids are used as case labels, which needs them to be constants; the lint warning
        // for this is suppressed on the class.
        switch (view.getId()) {
            case R.id.tv_verification:
                getVerification();
                break;
            case R.id.tv_reset_password:
                resetPassword();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void getVerification() {
        // Read on the UI thread before the background task, because views must not be touched from
        // the executor.
        String phone = etName.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        // Disabled until the send fails or the countdown ends, so one tap sends one code.
        tvVerification.setClickable(false);
        AppExecutors.runNetworkIO(() -> {
            boolean sent = smsManager.sendPhoneSync(phone);
            // Back on the UI thread, because starting the timer and changing clickability touch
            // views.
            runOnUiThread(() -> {
                if (sent) {
                    countDownTimer.start();
                    ToastUtils.showToast("验证码已经发送到您的手机，请注意查收");
                } else {
                    tvVerification.setClickable(true);
                    ToastUtils.showToast("验证码获取失败，请检查手机号");
                }
            });
        });
    }

    private void resetPassword() {
        // All three values are taken before the background step, so edits made while it runs don't
        // change what gets sent.
        String phone = etName.getText().toString();
        String code = mEdVerification.getText().toString();
        String password = etPassword.getText().toString();
        // The checks stop at the first empty field, so only one message is shown at a time.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请输入新密码");
            return;
        }
        // validPhoneSync blocks, so it runs on the network executor.
        AppExecutors.runNetworkIO(() -> {
            boolean valid = smsManager.validPhoneSync(code);
            runOnUiThread(() -> {
                // The code only proves the number it was sent to.
                if (valid && phone.equals(smsManager.getPhone())) {
                    // The result comes back through the forgetPasswordLiveData observer set up in
                    // initViewModel.
                    viewModel.forgetPassword(phone, password);
                } else {
                    ToastUtils.showToast("验证码错误，请检查您输入的验证码");
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any later ticks from updating the views of a destroyed screen.
        countDownTimer.cancel();
    }
}
