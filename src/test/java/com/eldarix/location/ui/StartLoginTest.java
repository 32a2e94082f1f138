/*
 * Robolectric tests for the start screen, login, registration, password reset and the agreement
 * links. Each test drives the screens through their views and checks toasts, started intents,
 * SPUtils and APPConfig values. register creates accounts directly through LoginViewModel, and
 * login checks credentials the same way, so tests can set up and verify server state without using
 * the screens. fill sets the phone and password fields together with the cb_protocol box, which is
 * what the login checks read first.
 */
package com.eldarix.location.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.eldarix.location.APPConfig;
import com.eldarix.location.AppTestCase;
import com.eldarix.location.MainActivity;
import com.eldarix.location.R;
import com.eldarix.location.ui.activity.login.LoginActivity;
import com.eldarix.location.ui.activity.login.RegisteredActivity;
import com.eldarix.location.ui.activity.login.StartActivity;
import com.eldarix.location.ui.activity.setting.ForgetPasswordActivity;
import com.eldarix.location.ui.activity.setting.WebActivity;
import com.eldarix.location.ui.viewmodel.LoginViewModel;
import com.eldarix.location.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.api.ApiServer;

/** J1-J5: start, login (and its checks), register, forgotten password, agreement pages. */
public class StartLoginTest extends AppTestCase {

    @Test
    public void firstLaunchAgreementThenLaterLaunchLogsIn() {
        StartActivity start = launch(StartActivity.class);
        assertEquals(View.VISIBLE, start.findViewById(R.id.ll_xieyi).getVisibility());
        click(start.getWindow().getDecorView(), R.id.tv_tongyi);
        // Agreeing writes first_enter as false. The default true makes the check fail if the key
        // was never written.
        assertFalse((Boolean) SPUtils.getParam("first_enter", true));
        nextStarted(LoginActivity.class);
        assertTrue(start.isFinishing());

        // Once a login is stored, a later start hides the agreement panel and moves on to
        // MainActivity by itself.
        registerAndLogin();
        StartActivity later = launch(StartActivity.class);
        assertEquals(View.GONE, later.findViewById(R.id.ll_xieyi).getVisibility());
        await(later::isFinishing);
        nextStarted(MainActivity.class);

        // Changing the stored password makes the automatic login fail, so that start goes to
        // LoginActivity instead.
        SPUtils.setParam("userpassword", "changed");
        StartActivity refused = launch(StartActivity.class);
        await(refused::isFinishing);
        nextStarted(LoginActivity.class);
    }

    @Test
    public void loginStoresLoginAndOpensMain() {
        String phone = register("pw123456");
        LoginActivity login = launch(LoginActivity.class);
        fill(login, phone, "pw123456", true);
        // Clicks are aimed through android.R.id.content, the activity's content root, where each
        // target id is searched for.
        click(login.findViewById(android.R.id.content), R.id.tv_login);
        await(login::isFinishing);
        nextStarted(MainActivity.class);
        assertEquals(phone, APPConfig.getUserName());
        assertEquals("pw123456", APPConfig.getUserPassword());
        assertEquals(storedLogin().getAccessTokenVO().getToken(), APPConfig.getToken());
        assertFalse(APPConfig.getToken().isEmpty());
    }

    @Test
    public void loginChecksInOrderThenServerRefusal() {
        String phone = register("pw123456");
        LoginActivity login = launch(LoginActivity.class);
        // Each row holds a phone, a password and the expected toast. The rows follow the order in
        // which the login checks run: agreement, empty phone, empty password, phone format.
        String[][] cases = {{"", "", "请您先阅读《用户协议》和《隐私政策》"}, {"", "", "手机号码不能为空"},
                {"14812345678", "", "密码不能为空"}, {"14812345678", "x", "手机号码格式错误"}};
        for (String[] c : cases) {
            // Only the first case leaves the box unchecked, because c != cases[0] compares
            // references. For example, the second case also has empty fields but the box is
            // ticked, so it passes the agreement check and fails on the empty phone.
            fill(login, c[0], c[1], c != cases[0]);
            click(login.findViewById(android.R.id.content), R.id.tv_login);
            assertEquals(c[2], toast());
        }
        // A registered phone with a wrong password reaches the server, which refuses it. No
        // activity starts and no token is stored.
        fill(login, phone, "wrong", true);
        click(login.findViewById(android.R.id.content), R.id.tv_login);
        await(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("", APPConfig.getToken());
    }

    @Test
    public void registerWithSmsCodeLogsIn() {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(android.R.id.content), R.id.tv_registered);
        RegisteredActivity reg = launch(RegisteredActivity.class, nextStarted(RegisteredActivity.class));
        String phone = newPhone();
        fill(reg, "", "pw123456", true);
        // Asking for a code with an empty phone fails and leaves tv_verification clickable, so the
        // button can be pressed again.
        click(reg.findViewById(android.R.id.content), R.id.tv_verification);
        await(() -> "验证码获取失败，请检查手机号".equals(toast()));
        assertTrue(reg.findViewById(R.id.tv_verification).isClickable());
        set(reg, R.id.et_name, phone);
        click(reg.findViewById(android.R.id.content), R.id.tv_verification);
        await(() -> "验证码已经发送到您的手机，请注意查收".equals(toast()));
        set(reg, R.id.et_verification, "abc");
        click(reg.findViewById(android.R.id.content), R.id.tv_registered);
        await(() -> "验证码错误，请检查您输入的验证码".equals(toast()));
        set(reg, R.id.et_verification, ApiServer.lastSmsCode(phone));
        set(reg, R.id.et_name, newPhone());
        // Toasts are reset so that the await sees the new refusal and not the identical earlier
        // toast.
        ShadowToast.reset();
        click(reg.findViewById(android.R.id.content), R.id.tv_registered);
        await(() -> "验证码错误，请检查您输入的验证码".equals(toast()));
        set(reg, R.id.et_name, phone);
        click(reg.findViewById(android.R.id.content), R.id.tv_registered);
        await(reg::isFinishing);
        nextStarted(MainActivity.class);
        assertEquals(phone, APPConfig.getUserName());
        assertTrue(login(phone, "pw123456"));
    }

    @Test
    public void forgotPasswordResetsIt() {
        String phone = register("old12345");
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(android.R.id.content), R.id.tv_forget);
        ForgetPasswordActivity forget = launch(ForgetPasswordActivity.class, nextStarted(ForgetPasswordActivity.class));
        set(forget, R.id.et_name, phone);
        click(forget.findViewById(android.R.id.content), R.id.tv_verification);
        await(() -> "验证码已经发送到您的手机，请注意查收".equals(toast()));
        set(forget, R.id.et_verification, ApiServer.lastSmsCode(phone));
        set(forget, R.id.et_password, "new12345");
        // A second account's phone is entered together with the first phone's code. The reset is
        // refused, and the other account keeps its own password.
        String other = register("other123");
        set(forget, R.id.et_name, other);
        click(forget.findViewById(android.R.id.content), R.id.tv_reset_password);
        await(() -> "验证码错误，请检查您输入的验证码".equals(toast()));
        assertTrue(login(other, "other123"));
        set(forget, R.id.et_name, phone);
        click(forget.findViewById(android.R.id.content), R.id.tv_reset_password);
        await(forget::isFinishing);
        assertEquals("密码重置成功", toast());
        assertFalse(login(phone, "old12345"));
        assertTrue(login(phone, "new12345"));
    }

    @Test
    public void agreementLinksOpenBundledPages() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        TextView tv = login.findViewById(R.id.tv_read_protocol);
        Spanned text = (Spanned) tv.getText();
        // The protocol text must contain exactly two clickable spans. The text each span covers
        // decides which page it should open.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            String link = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            span.onClick(tv);
            WebActivity web = launch(WebActivity.class, nextStarted(WebActivity.class));
            // A span covering 《用户协议》 maps to the agreement page; any other span maps to the
            // privacy page.
            String page = link.equals("《用户协议》") ? "agreement" : "privacy";
            // The WebActivity title, wrapped in the book-title marks, must equal the span text.
            assertEquals(link, "《" + text(web.getWindow().getDecorView(), R.id.tv_title) + "》");
            assertEquals("file:///android_asset/web/" + page + ".html",
                    shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
            // Opening and closing the asset proves the bundled HTML file exists, because
            // AssetManager.open throws IOException for a missing file.
            app().getAssets().open("web/" + page + ".html").close();
        }
    }

    /**
     * Registers a new phone straight through LoginViewModel, waits for registeredLiveData, and
     * fails the test unless the result is a success.
     */
    private String register(String password) {
        String phone = newPhone();
        LoginViewModel vm = new LoginViewModel(app());
        vm.registered(phone, password);
        assertTrue(awaitValue(vm.registeredLiveData).isDataSuccess());
        return phone;
    }

    /**
     * Reports whether a login attempt succeeds, without touching any screen.
     */
    private boolean login(String phone, String password) {
        LoginViewModel vm = new LoginViewModel(app());
        vm.login(phone, password);
        return awaitValue(vm.loginLiveData).isDataSuccess();
    }

    private static void set(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * The login and register screens both use the et_name, et_password and cb_protocol ids, so
     * this helper works on either.
     */
    private static void fill(Activity a, String phone, String password, boolean agreed) {
        set(a, R.id.et_name, phone);
        set(a, R.id.et_password, password);
        ((CheckBox) a.findViewById(R.id.cb_protocol)).setChecked(agreed);
    }
}
