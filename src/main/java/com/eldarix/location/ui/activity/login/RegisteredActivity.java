/*
 * Runs sign-up with SMS verification. The user requests a code, then enters it with a password,
 * and the code is checked before an account request goes to the view model. getVerification sends
 * the code on a network thread; on success it starts a 60-second countdown and makes the register
 * button usable. onViewClicked then validates the code off the UI thread and calls registered()
 * for the final checks. registeredLiveData triggers an automatic login with the same field values,
 * and loginLiveData opens the main screen on success and closes this activity in either case.
 * smsManager holds the verification state shared by these steps.
 */
package com.eldarix.location.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldarix.location.AppExecutors;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.ui.viewmodel.LoginViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.SmsManager;
import com.eldarix.location.utils.ToastUtils;

import java.util.regex.Pattern;

@SuppressLint("NonConstantResourceId")
public class RegisteredActivity extends BaseActivity<LoginViewModel> {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.ll_verification)
    LinearLayout mVerificationLayout;

    private boolean isShowVerification;
    private ProgressDialog progressDialog;

    private boolean isSmsOk = false;
    /**
     * Created in initView and cancelled in onDestroy; it drives the label and clickability of the
     * send-code button.
     */
    private MyCountDownTimer myCountDownTimer;

    private SmsManager smsManager = new SmsManager();
    /**
     * Applies the same 11-digit rule as the sign-in screen: prefix 13, 15, 16, 17, 18 or 19
     * followed by nine digits.
     */
    private final Pattern phone_pattern = Pattern.compile("^(13|15|16|17|18|19)\\d{9}$");

    @Override
    protected int layoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind builds RegisteredActivity_ViewBinding, which fills the @BindView fields
        // from the window's views.
        ButterKnife.bind(RegisteredActivity.this);
    }

    @Override
    protected void initView(Bundle bundle) {
        // A total of 60000 ms with a 1000 ms tick gives roughly sixty onTick calls before
        // onFinish.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        String loginXieyi = getResources().getString(R.string.app_login_xieyi);

        tvProtocol.setText(loginXieyi);
        SpannableStringBuilder ss = new SpannableStringBuilder();
        ss.append(loginXieyi);

        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtils.goWeb(0, false);

            }
        };
        // The title must appear in the string; if it is missing, start is -1 and setSpan throws.
        // Links here use the red colour resource rather than the theme colour.
        int start = loginXieyi.indexOf("《用户协议》");
        int end = start + "《用户协议》".length();
        ss.setSpan(agreement, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(ss);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_red_500)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Required so that taps on the spans reach their ClickableSpan.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        tvProtocol.setText(ss);


        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtils.goWeb(1,false);
            }
        };
        start = loginXieyi.indexOf("《隐私政策》");
        end = start + "《隐私政策》".length();
        ss.setSpan(privacy, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(ss);

        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_red_500)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        tvProtocol.setText(ss);
    }

    @Override
    protected void initData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在注册");
    }

    @Override
    protected void initViewModel() {
        // After a successful sign-up, the phone and password currently in the fields are reused to
        // log in. If the user edits them in between, the login uses the edited values.
        viewModel.registeredLiveData.observe(this, response -> {
            if (response.isDataSuccess()) {
                ToastUtils.showToast("注册成功,自动登录中");
                String name = etName.getText().toString();
                String password = etPassword.getText().toString();
                viewModel.login(name, password);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });

        viewModel.loginLiveData.observe(this, response -> {
            if (response.isDataSuccess()) {
                JumpUtils.goMain();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
            // finish runs on both branches, so a failed automatic login also closes the screen
            // after showing its message.
            finish();
        });
    }

    @OnClick({R.id.tv_registered, R.id.iv_back, R.id.tv_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_registered:

                // Skips the SMS code check when the manager reports it as not needed
                if (smsManager.isValid()) {
                    registered();
                    break;
                }
                // Returns silently while the button is not clickable. getVerification makes it
                // clickable after a code is sent.
                if (!tvRegistered.isClickable()) {
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }

                String code = etVerification.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                if (progressDialog != null)
                    progressDialog.show();
                // The code check is a blocking call, so it runs on the network executor. The
                // dialog is dismissed and the result handled back on the UI thread, because views
                // and toasts must be used there.
                AppExecutors.runNetworkIO(() -> {
                    boolean valid = smsManager.validPhoneSync(code);

                    runOnUiThread(() -> {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        if (valid) {
                            registered();
                        } else {
                            ToastUtils.showToast("验证码错误，请检查您输入的验证码");
                        }
                    });


                });


                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_verification:
                getVerification();
                break;
        }
    }


    private void getVerification() {
        String phone = etName.getText().toString();
        // Disabled before the request so repeated taps do not send several codes; a failed send or
        // the end of the countdown re-enables it.
        tvVerification.setClickable(false);
        // The phone text is passed unchanged to sendPhoneSync, and its boolean result picks the
        // branch below. Both branches return to the UI thread before touching views.
        AppExecutors.runNetworkIO(() -> {
            boolean sent = smsManager.sendPhoneSync(phone);
            if (sent) {
                runOnUiThread(() -> {
                    myCountDownTimer.start();
                    ToastUtils.showToast("验证码已经发送到您的手机，请注意查收");
                    // A successful send also gives the register button the blue background and
                    // makes it clickable, so the isClickable check in onViewClicked passes.
                    tvRegistered.setBackgroundResource(R.drawable.selector_bg_bt_blue);
                    tvRegistered.setClickable(true);
                });
            } else {
                runOnUiThread(() -> {
                    ToastUtils.showToast("验证码获取失败，请检查手机号");
                    tvVerification.setClickable(true);
                });
            }
        });
    }

    /**
     * Checks run in this order: agreement box, phone format, empty password, phone the code was
     * sent to. Only when all pass is the registration request sent.
     */
    private void registered() {
        String name = etName.getText().toString();
        String password = etPassword.getText().toString();
        if (!cbProtocol.isChecked()) {
            ToastUtils.showToast("请先阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        if (!isPhone(name)) {
            ToastUtils.showToast("手机号码格式错误");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("密码不能为空");
            return;
        }
        // Rejects a phone that differs from the one smsManager holds, for example when the field
        // was edited after the code was sent. In that case the wrong-code message is shown.
        if (!name.equals(smsManager.getPhone())) {
            ToastUtils.showToast("验证码错误，请检查您输入的验证码");
            return;
        }
        viewModel.registered(name, password);
    }

    public boolean isPhone(String phone) {
        return phone_pattern.matcher(phone).matches();
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows the whole seconds left by integer division; for example, 42500 ms
            // shows 42. It also keeps the button unclickable during the countdown.
            tvVerification.setClickable(false);
            tvVerification.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // At the end the label switches to the resend text and tapping works again.
            tvVerification.setText("重新获取");
            tvVerification.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views of an activity that has been
        // destroyed.
        myCountDownTimer.cancel();
    }

    private void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
