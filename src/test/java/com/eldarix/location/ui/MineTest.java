/*
 * Robolectric tests for the Mine tab and the screens it reaches. Each test logs a fresh account in
 * through the shared AppTestCase helpers, opens the tab or screen, clicks its views, and checks
 * started intents, dialogs, toasts and the login values held in SPUtils. mineTab launches
 * MainActivity, switches to the fragment tagged "2" and keeps the activity in main so later
 * asserts can check that it finishes. The pay test replaces the order-status answer of the
 * in-process ApiServer with a com.sun.net.httpserver Filter, and VipSpy counts the UpdateVipEvent
 * posts that EventBus delivers.
 */
package com.eldarix.location.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.eldarix.location.AppTestCase;
import com.eldarix.location.MainActivity;
import com.eldarix.location.R;
import com.eldarix.location.event.UpdateVipEvent;
import com.eldarix.location.ui.activity.login.LoginActivity;
import com.eldarix.location.ui.activity.setting.AboutActivity;
import com.eldarix.location.ui.activity.setting.DestroyUserActivity;
import com.eldarix.location.ui.activity.setting.MoreSettingActivity;
import com.eldarix.location.ui.activity.setting.PayActivity;
import com.eldarix.location.ui.activity.setting.WebActivity;
import com.eldarix.location.ui.customerview.SwitchButton;
import com.eldarix.location.ui.viewmodel.LoginViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.SPUtils;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import stubs.api.ApiServer;

/** J13 Mine tab, account removal, J14 location sharing, J15 pay screen, J27 about. */
public class MineTest extends AppTestCase {

    /**
     * Set by mineTab and null until that helper runs, so only tests that call mineTab read it.
     */
    private MainActivity main;

    /**
     * The fragment lookup depends on the rb_main_wo click having shown the fragment tagged "2"; if
     * no such fragment exists, getView is called on null and the test fails there.
     */
    private View mineTab() {
        main = launch(MainActivity.class);
        click(main.getWindow().getDecorView(), R.id.rb_main_wo);
        return main.getSupportFragmentManager().findFragmentByTag("2").getView();
    }

    /**
     * Each call returns the dialog shown most recently, so it always follows whatever dialog the
     * last click opened; if no dialog has been shown yet, getLatestDialog returns null and this
     * throws NullPointerException.
     */
    private static View latestDialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * The four login keys must read back as empty strings. Passing "x" as the default makes any
     * key that falls back to the default fail the check, so the keys must have been written as ""
     * rather than left unset.
     */
    private static void assertLoginCleared() {
        for (String key : new String[]{"username", "userpassword", "logininfo", "token"}) {
            assertEquals(key, "", SPUtils.getParam(key, "x"));
        }
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        String phone = registerAndLogin();
        View mine = mineTab();
        assertEquals(phone, text(mine, R.id.tv_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_mine_vip).getVisibility());
        click(mine, R.id.ll_mine_vip);
        nextStarted(PayActivity.class);
        click(mine, R.id.ll_mine_about);
        nextStarted(AboutActivity.class);
        click(mine, R.id.ll_mine_location);
        nextStarted(MoreSettingActivity.class);
        click(mine, R.id.ll_mine_user_xieyi);
        // The two WebActivity rows differ only in the int extra type: ll_mine_user_xieyi sends 0
        // and ll_mine_yinsi sends 1. The default -1 makes a missing extra fail.
        assertEquals(0, nextStarted(WebActivity.class).getIntExtra("type", -1));
        click(mine, R.id.ll_mine_yinsi);
        assertEquals(1, nextStarted(WebActivity.class).getIntExtra("type", -1));
        click(mine, R.id.ll_mine_share_app);
        // Sharing is wrapped in a chooser, so only the chooser action is checked, not the intent
        // inside it.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app()).getNextStartedActivity().getAction());
        // Keeping the dialog that was latest before the click proves the ll_kefu click created a
        // new dialog, not just that some dialog exists.
        Dialog before = ShadowDialog.getLatestDialog();
        click(mine, R.id.ll_kefu);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void logoutClearsLoginAndOpensLogin() {
        registerAndLogin();
        View mine = mineTab();
        click(mine, R.id.tv_logout);
        // The confirm dialog's tv_ok label is checked first; latestDialog is read again for the
        // click because it always returns the current latest dialog.
        assertEquals("确定", text(latestDialog(), R.id.tv_ok));
        click(latestDialog(), R.id.tv_ok);
        assertLoginCleared();
        assertEquals("退出成功", toast());
        nextStarted(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void accountRemovalDeletesTheAccount() {
        String phone = registerAndLogin();
        View mine = mineTab();
        click(mine, R.id.ll_destroy_user);
        // In this dialog the removal step is on tv_cancel. Its label is checked, and clicking it
        // starts DestroyUserActivity.
        assertEquals("开始注销", text(latestDialog(), R.id.tv_cancel));
        click(latestDialog(), R.id.tv_cancel);
        // The recorded intent is launched as a real activity so that its tv_destroy button can be
        // clicked.
        Activity destroy = launch(DestroyUserActivity.class, nextStarted(DestroyUserActivity.class));
        click(destroy.getWindow().getDecorView(), R.id.tv_destroy);
        // Removal finishes asynchronously, so the test waits for the success toast before it
        // checks the stored login values and the finishing screens.
        await(() -> "注销成功".equals(toast()));
        assertLoginCleared();
        nextStarted(LoginActivity.class);
        assertTrue(destroy.isFinishing());
        assertTrue(main.isFinishing());
        // A fresh LoginViewModel logs in again with the removed phone. The attempt must fail,
        // which shows the server no longer accepts the account.
        LoginViewModel vm = new LoginViewModel(app());
        vm.login(phone, "pw123456");
        assertFalse(awaitValue(vm.loginLiveData).isDataSuccess());
    }

    @Test
    public void locationSharingSwitchFollowsServer() {
        registerAndLogin();
        MoreSettingActivity settings = launch(MoreSettingActivity.class);
        SwitchButton sw = settings.findViewById(R.id.cb_location);
        // Right after login the switch starts checked. Each click flips it, and the stored login's
        // addressType follows the server: 0 after switching off, 1 after switching back on.
        assertTrue(sw.isChecked());
        sw.performClick();
        await(() -> "位置共享已关闭".equals(toast()));
        assertEquals(0, storedLogin().getAddressType());
        assertFalse(sw.isChecked());
        sw.performClick();
        await(() -> "位置共享已开启".equals(toast()));
        assertEquals(1, storedLogin().getAddressType());
        assertTrue(sw.isChecked());
        // Clearing the token makes the third request fail, and only the failure toast is checked.
        SPUtils.setParam("token", "");
        sw.performClick();
        await(() -> "修改失败".equals(toast()));
    }

    public static class VipSpy {
        int events;

        @Subscribe
        public void on(UpdateVipEvent event) {
            events++;
        }
    }

    @Test
    public void payListsProductsAndBuysOnlyPaidOrders() throws Exception {
        registerAndLogin();
        JumpUtils.goPay();
        PayActivity pay = launch(PayActivity.class, nextStarted(PayActivity.class));
        RecyclerView rv = pay.findViewById(R.id.rv_pay);
        // The test waits until all three product rows exist. Row 1 is then checked for its name
        // and its price of 38.0, and then selected.
        await(() -> rv.getChildCount() == 3);
        assertEquals("季度会员", text(rv.getChildAt(1), R.id.tv_product_name));
        assertEquals("38.0", text(rv.getChildAt(1), R.id.tv_new_price));
        click(rv.getChildAt(1), R.id.rl_root);
        int yellow = ContextCompat.getColor(pay, R.color.yellow_theme);
        // Selection shows as text colour: the selected row's name turns yellow_theme, and row 0's
        // name does not.
        assertEquals(yellow, ((TextView) rv.getChildAt(1).findViewById(R.id.tv_product_name)).getCurrentTextColor());
        assertNotEquals(yellow, ((TextView) rv.getChildAt(0).findViewById(R.id.tv_product_name)).getCurrentTextColor());
        click(pay.getWindow().getDecorView(), R.id.tv_buy);
        // With the server's normal order status the purchase reports the order as unpaid, and
        // PayActivity stays open.
        await(() -> "订单未支付".equals(toast()));
        assertFalse(pay.isFinishing());

        VipSpy spy = new VipSpy();
        EventBus.getDefault().register(spy);
        // The token is saved before the paid purchase so the test can show that a paid order
        // replaces it.
        String token = (String) SPUtils.getParam("token", "");
        // Test code only: a filter in front of the stand-in's order status answers "paid".
        Filter paid = new Filter() {
            @Override
            public void doFilter(HttpExchange ex, Chain chain) throws IOException {
                // The filter writes the whole reply itself and never calls chain.doFilter, so the
                // context's own handler does not run while the filter is installed.
                byte[] body = "{\"code\":0,\"success\":true,\"result\":{\"orderId\":1,\"status\":1}}".getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            }

            @Override
            public String description() {
                return "paid";
            }
        };
        // The filter is added to the order/orderStatus context only for this click. The finally
        // block removes it, so the shared server answers normally for later tests even if the
        // await fails.
        ApiServer.context("order/orderStatus").getFilters().add(paid);
        try {
            click(pay.getWindow().getDecorView(), R.id.tv_buy);
            await(() -> "支付成功".equals(toast()));
        } finally {
            ApiServer.context("order/orderStatus").getFilters().remove(paid);
        }
        // One UpdateVipEvent, a new token and a finishing PayActivity together mark a paid order.
        assertEquals(1, spy.events);
        assertNotEquals(token, SPUtils.getParam("token", ""));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        // The test launches the intent that goAbout started and then reads the name and version
        // labels.
        JumpUtils.goAbout();
        View about = launch(AboutActivity.class, nextStarted(AboutActivity.class)).getWindow().getDecorView();
        assertEquals("亲友定位", text(about, R.id.tv_app_name));
        assertEquals("版本号：3.0.0", text(about, R.id.tv_version));
    }
}
