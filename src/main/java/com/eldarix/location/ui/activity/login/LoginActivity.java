/*
 * Shows the sign-in screen. initData turns the two bracketed titles inside the agreement sentence
 * into tappable, theme-coloured links that open pages 0 and 1 through JumpUtils.goWeb.
 * onViewClicked routes the login, register and forgot-password taps. A login tap runs login(),
 * which checks the agreement box, both fields and the phone format before passing name and
 * password to the view model. The result returns through loginLiveData, observed in initViewModel:
 * code 0 opens the main screen and closes this one, and any other code shows the response message.
 */
package com.eldarix.location.ui.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.ui.viewmodel.LoginViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.ToastUtils;

import java.util.regex.Pattern;

@SuppressLint("NonConstantResourceId")
public class LoginActivity extends BaseActivity<LoginViewModel> {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_registered)
    TextView tvRegistered;
    @BindView(R.id.tv_read_protocol)
    TextView tvReadProtocol;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;

    /**
     * Accepts exactly 11 digits whose first two are 13, 15, 16, 17, 18 or 19. For example,
     * 13812345678 matches, 14812345678 fails on its prefix, and the 10-digit 1381234567 fails on
     * length. The anchors together with matches() reject any extra characters, such as spaces.
     */
    private final Pattern phone_pattern = Pattern.compile("^(13|15|16|17|18|19)\\d{9}$");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The loaded string must contain both bracketed titles searched for below. If one is
        // missing, indexOf gives -1 and setSpan rejects the negative start with an exception.
        String loginXieyi = getResources().getString(R.string.app_login_xieyi);
        tvReadProtocol.setText(loginXieyi);
        SpannableStringBuilder ss = new SpannableStringBuilder();
        ss.append(loginXieyi);

        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                JumpUtils.goWeb(0,false);
            }
        };
        // end is start plus the marker's character count, so the span covers the title together
        // with its brackets. Each title gets a ClickableSpan and a colour span over the same
        // range.
        int start = loginXieyi.indexOf("《用户协议》");
        int end = start + "《用户协议》".length();

        ss.setSpan(agreement, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReadProtocol.setText(ss);

        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTheme)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod passes taps on the text to the ClickableSpan; without it the links
        // would be coloured but would do nothing. The last setText, after both spans are set, is
        // the text the user sees.
        tvReadProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        tvReadProtocol.setText(ss);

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
        tvReadProtocol.setText(ss);

        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTheme)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReadProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        tvReadProtocol.setText(ss);
    }

    @Override
    protected void initViewModel() {
        viewModel.loginLiveData.observe(this, response -> {
            // Only code 0 counts as success. Calling finish after goMain removes the sign-in
            // screen, so Back does not return to it.
            if (response.getCode()==0){
                JumpUtils.goMain();
                finish();
            }else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @OnClick({R.id.tv_login, R.id.tv_registered, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_registered:
                JumpUtils.goRegistered();
                break;
            case R.id.tv_forget:
                JumpUtils.goForgetPss();
                break;
        }
    }


    private void login() {
        String name = etName.getText().toString();
        String password = etPassword.getText().toString();

        // The order sets which message is shown: the agreement box comes first, then the empty
        // fields, and the phone format is checked only once the field is non-empty.
        if (!cbProtocol.isChecked()) {
            ToastUtils.showToast("请您先阅读《用户协议》和《隐私政策》");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("手机号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("密码不能为空");
            return;
        }
        if (!isPhone(name)) {
            ToastUtils.showToast("手机号码格式错误");
            return;
        }

        viewModel.login(name, password);
    }

    public boolean isPhone(String phone) {
        return phone_pattern.matcher(phone).matches();
    }

}
