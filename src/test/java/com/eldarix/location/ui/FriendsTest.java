/*
 * Drives the friends variant of the app under Robolectric against the API server that AppTestCase
 * starts, using the app's own view models and screens. The helpers log in one registered phone
 * after another, so the stored login, and with it the current user, switches between the two sides
 * of a friendship. Most steps block in awaitValue until a background call posts its LiveData.
 * Location fixes go through the shadow LocationManager, and CnGeocoder makes every reverse geocode
 * return one fixed address. Screens are read by laying out RecyclerViews by hand and reading
 * TextViews by id.
 */
package com.eldarix.location.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.eldarix.location.App;
import com.eldarix.location.AppTestCase;
import com.eldarix.location.MainActivity;
import com.eldarix.location.R;
import com.eldarix.location.event.BDLocationEvent;
import com.eldarix.location.net.res.FriendListRes;
import com.eldarix.location.net.res.FriendRequestListRes;
import com.eldarix.location.net.res.LocationHistoryListRes;
import com.eldarix.location.ui.activity.location.AddFriendActivity;
import com.eldarix.location.ui.activity.location.PersonDetailActivity;
import com.eldarix.location.ui.activity.map.BaiduSearchStreetActivity;
import com.eldarix.location.ui.activity.setting.MessageActivity;
import com.eldarix.location.ui.activity.setting.PayActivity;
import com.eldarix.location.ui.fragment.LocationHomeFragment;
import com.eldarix.location.ui.fragment.MineFragment;
import com.eldarix.location.ui.fragment.friend.HomeFragment;
import com.eldarix.location.ui.service.LocationMainService;
import com.eldarix.location.ui.viewmodel.FriendViewModel;
import com.eldarix.location.ui.viewmodel.LoginViewModel;
import com.eldarix.location.utils.SPUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Friends variant: main tabs, location fix and upload, friends, requests, push notice, location history. */
@Config(shadows = FriendsTest.CnGeocoder.class)
public class FriendsTest extends AppTestCase {
    /**
     * This is CnGeocoder's admin area, locality, sub-admin area, thoroughfare and feature name
     * joined without separators, with the country left out; the address texts are compared against
     * it.
     */
    static final String ADDR = "浙江省杭州市西湖区文三路黄龙体育中心";

    @Implements(Geocoder.class)
    public static class CnGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setCountryName("中国");
            a.setAdminArea("浙江省");
            a.setLocality("杭州市");
            a.setSubAdminArea("西湖区");
            a.setThoroughfare("文三路");
            a.setFeatureName("黄龙体育中心");
            return Collections.singletonList(a);
        }
    }

    /**
     * EventBus subscriber that records each BDLocationEvent's location in arrival order; only a
     * test that registers it on the default bus receives events.
     */
    public static class Fixes {
        final List<BDLocation> got = new ArrayList<>();

        @Subscribe
        public void on(BDLocationEvent e) {
            got.add(e.getLocation());
        }
    }

    /**
     * Logs in an already registered phone with the shared password; this replaces the stored
     * login, so later calls act as that user.
     */
    private void login(String phone) {
        LoginViewModel vm = new LoginViewModel(app());
        vm.login(phone, "pw123456");
        assertTrue(awaitValue(vm.loginLiveData).isDataSuccess());
    }

    /**
     * Leaves from logged in, with the request waiting in to's request list.
     */
    private void ask(String from, String to) {
        login(from);
        FriendViewModel vm = new FriendViewModel(app());
        vm.addFriend(to);
        assertTrue(awaitValue(vm.addLiveData));
    }

    /** from asks to, to agrees (and stays logged in). */
    private void befriend(String from, String to) {
        ask(from, to);
        login(to);
        FriendViewModel vm = new FriendViewModel(app());
        // The get() throws if to has no request from that phone.
        vm.answerFriendReq(requests().stream().filter(r -> r.getPhone().equals(from)).findFirst().get().getId(), 2);
        assertTrue(awaitValue(vm.answerFriendLiveData));
    }

    private List<FriendRequestListRes.RequestBean> requests() {
        FriendViewModel vm = new FriendViewModel(app());
        vm.getFriendRequestList();
        return awaitValue(vm.friendRequestListLiveData).getData();
    }

    private List<FriendListRes.FriendBean> friendList() {
        FriendViewModel vm = new FriendViewModel(app());
        vm.getFriendList();
        return awaitValue(vm.friendListLiveData).getData();
    }

    /**
     * An empty user asks for the logged-in user's own records, as the upload tests use it; page 1
     * with size 100 covers every record these tests create.
     */
    private List<LocationHistoryListRes.LocationBean> history(String user) {
        FriendViewModel vm = new FriendViewModel(app());
        vm.getLocationHistoryList(user, 1, 100);
        return awaitValue(vm.locationListLiveData).getData();
    }

    private void upload(String address, String lat, String lng) {
        FriendViewModel vm = new FriendViewModel(app());
        vm.addLocation(address, lat, lng);
        assertTrue(awaitValue(vm.uploadLiveData));
    }

    /**
     * Robolectric does not connect bound services by itself, so bindService to LocationMainService
     * is given the binder of a service set up here; fine location is granted first, then
     * MainActivity opens.
     */
    private MainActivity locatingMain() {
        grantLocation();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), LocationMainService.class),
                Robolectric.setupService(LocationMainService.class).onBind(null));
        return launch(MainActivity.class);
    }

    /**
     * One GPS fix with 5 m accuracy, stamped with the current wall-clock and elapsed-realtime
     * times; idling the main looper delivers it to the listeners.
     */
    private void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Tabs are found by their index as a string tag ("0", "1", "2"), so the tab must already have
     * been created.
     */
    private static View tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Forces a measure and layout at 4000 px square so the adapter binds its rows as child views;
     * only rows that fit in that square are returned, which covers the short lists used here.
     */
    private static List<View> rows(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        int size = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        rv.measure(size, size);
        rv.layout(0, 0, 4000, 4000);
        List<View> list = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            list.add(rv.getChildAt(i));
        }
        return list;
    }

    /**
     * Returns the friend row whose name text equals the phone; throws if there is none.
     */
    private static View friendRow(View home, String phone) {
        return rows(home, R.id.rv_friend).stream().filter(r -> text(r, R.id.tv_name).equals(phone)).findFirst().get();
    }

    /**
     * Depth-first search that clicks the first TextView whose text matches exactly, then idles the
     * looper; returns whether one was found.
     */
    private static boolean clickText(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            v.performClick();
            ShadowLooper.idleMainLooper();
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), s)) {
                return true;
            }
        }
        return false;
    }

    private static void send(AddFriendActivity add, String phone) {
        ((EditText) add.findViewById(R.id.ed_search)).setText(phone);
        click(root(add), R.id.tv_add_friend);
    }

    /**
     * Broadcasts a JPush custom message to this package, then checks that the newest dialog is
     * showing with the given title and message, and returns it.
     */
    private Dialog notice(String title, String msg) {
        app().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, title).putExtra(JPushInterface.EXTRA_MESSAGE, msg));
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d.getWindow().getDecorView();
        assertTrue(d.isShowing());
        assertEquals(title, text(v, R.id.tv_title));
        assertEquals(msg, text(v, R.id.tv_msg));
        return d;
    }

    /**
     * The user id travels in the extra named phone; waits until n path cards are shown.
     */
    private PersonDetailActivity openHistory(String phone, int n) {
        PersonDetailActivity p = launch(PersonDetailActivity.class, new Intent(app(), PersonDetailActivity.class).putExtra("phone", phone));
        await(() -> rows(root(p), R.id.rv_path).size() == n);
        return p;
    }

    @Test
    public void mainMenuSwitchesTabsAndBindsLocationService() {
        registerAndLogin();
        MainActivity main = locatingMain();
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("0") instanceof HomeFragment && fm.findFragmentByTag("0").isVisible());
        assertTabs(main, 0, "好友", "位置", "我的");
        // Clicking these in order moves through tags 1, 2 and 0: LocationHomeFragment, then
        // MineFragment, then HomeFragment again, with exactly one fragment visible each time.
        int[] radios = {R.id.rb_main_ar, R.id.rb_main_wo, R.id.rb_main_location};
        Class<?>[] shown = {LocationHomeFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < 3; i++) {
            click(root(main), radios[i]);
            Fragment f = fm.findFragmentByTag((i + 1) % 3 + "");
            assertTrue(shown[i].isInstance(f) && f.isVisible());
            assertEquals(1, fm.getFragments().stream().filter(Fragment::isVisible).count());
            assertTabs(main, (i + 1) % 3, "好友", "位置", "我的");
        }
        // With the service bound, a fix must reach subscribers as a BDLocationEvent that carries
        // its latitude.
        Fixes fixes = new Fixes();
        EventBus.getDefault().register(fixes);
        main.startLocationService();
        fix(30.25, 120.15);
        assertFalse(fixes.got.isEmpty());
        assertEquals(30.25, fixes.got.get(fixes.got.size() - 1).getLatitude(), 1e-9);

        // Switching a second MainActivity to the second tab and then destroying it, with a second
        // of idling afterwards, checks that teardown with pending work does not break the next
        // launch.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        click(root(closed.get()), R.id.rb_main_ar);
        closed.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // With isNoMap set the three tabs carry other labels, and the checked colour still follows
        // the selected tab.
        App.isNoMap = true;
        MainActivity map = launch(MainActivity.class);
        assertTabs(map, 0, "推荐", "街景", "我的");
        click(root(map), R.id.rb_main_ar);
        assertTabs(map, 1, "推荐", "街景", "我的");
    }

    /**
     * Each label must match, and only the tab at index checked has the blue theme colour; the
     * others have the text colour.
     */
    private void assertTabs(MainActivity main, int checked, String... labels) {
        int[] ids = {R.id.rb_main_location, R.id.rb_main_ar, R.id.rb_main_wo};
        for (int i = 0; i < 3; i++) {
            TextView tab = main.findViewById(ids[i]);
            assertEquals(labels[i], tab.getText().toString());
            assertEquals(app().getColor(i == checked ? R.color.blue_theme : R.color.text_theme), tab.getCurrentTextColor());
        }
    }

    @Test
    public void fixShowsAddressOnBothTabsAndIsUploaded() {
        registerAndLogin();
        MainActivity main = locatingMain();
        // Opening the second tab creates fragment "1", so both tabs are present to receive the
        // fix.
        click(root(main), R.id.rb_main_ar);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        fix(30.25, 120.15);
        // The expected text is the geocoded address followed by longitude (东经) and then latitude
        // (北纬) in parentheses.
        String where = ADDR + "(东经:120.15,北纬:30.25)";
        assertEquals("我的位置：" + where, text(tab(main, "0"), R.id.tv_address));
        assertEquals("本机位置：\n" + where, text(tab(main, "1"), R.id.tv_address));
        // The same fix is also uploaded, so the user's own history gets exactly one record.
        await(() -> history("").size() == 1);
        assertTrue(history("").get(0).getAddress().contains(ADDR));
    }

    @Test
    public void uploadNeedsTenMinutesAndThirtyMetres() {
        registerAndLogin();
        // recent is 5 minutes ago and old is 11 minutes ago, on either side of the 10-minute gate.
        long recent = System.currentTimeMillis() - 5 * 60000L, old = System.currentTimeMillis() - 11 * 60000L;
        SPUtils.setParam("LAST_UPLOAD_TIME", recent);
        SPUtils.setParam("LAST_LAT", "30.2");
        SPUtils.setParam("LAST_LON", "120.1");
        locatingMain();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The point is far from the last one but only 5 minutes later, so nothing is uploaded and
        // the stored time stays at recent.
        fix(31.2, 121.1);
        assertEquals(recent, (long) SPUtils.getParam("LAST_UPLOAD_TIME", 0L));
        SPUtils.setParam("LAST_UPLOAD_TIME", old);
        // Over 10 minutes have passed, but the point moved only 0.0001 degrees on each axis, about
        // 11 m north and 10 m east or roughly 15 m, under the 30 m needed, so there is still no
        // upload.
        fix(30.2001, 120.1001);
        assertEquals(old, (long) SPUtils.getParam("LAST_UPLOAD_TIME", 0L));
        // Both conditions hold now, so the stored time and latitude update and one record is
        // uploaded.
        fix(31.2, 121.1);
        assertTrue((long) SPUtils.getParam("LAST_UPLOAD_TIME", 0L) > old);
        assertEquals("31.2", SPUtils.getParam("LAST_LAT", ""));
        await(() -> history("").size() == 1);
        assertEquals("31.2", history("").get(0).getLat());
    }

    @Test
    public void friendRowAddressFollowsUploadAndVipAndPathIsGated() {
        String a = registerAndLogin(), b = registerAndLogin(), c = registerAndLogin();
        befriend(a, b);
        // befriend leaves b logged in, so this upload is b's location; c never uploads.
        upload("北京市海淀区中关村", "39.98", "116.31");
        befriend(a, c);
        login(a);
        View home = tab(launch(MainActivity.class), "0");
        await(() -> rows(home, R.id.rv_friend).size() == 2);
        // Without VIP, a friend who has a location gets an upgrade prompt instead of the address,
        // while a friend without one gets the no-location text either way.
        assertEquals("升级会员查看好友最后一次位置", text(friendRow(home, b), R.id.tv_address));
        assertEquals("该用户未定位或已关闭位置共享", text(friendRow(home, c), R.id.tv_address));
        // The path button is gated too and opens PayActivity instead.
        click(friendRow(home, b), R.id.tv_path);
        nextStarted(PayActivity.class);
        // storeVip rewrites the stored login, and a new MainActivity reads it, so b's uploaded
        // address now shows.
        storeVip();
        View vipHome = tab(launch(MainActivity.class), "0");
        await(() -> rows(vipHome, R.id.rv_friend).size() == 2);
        assertEquals("北京市海淀区中关村", text(friendRow(vipHome, b), R.id.tv_address));
        assertEquals("该用户未定位或已关闭位置共享", text(friendRow(vipHome, c), R.id.tv_address));
    }

    @Test
    public void friendPathOpensHistoryAndDeleteRemovesFriend() {
        String a = registerAndLogin(), b = registerAndLogin();
        befriend(a, b);
        login(a);
        storeVip();
        // The friend entry's toUserId is what the path button passes on, as a string, in the phone
        // extra.
        int bId = friendList().get(0).getToUserId();
        View home = tab(launch(MainActivity.class), "0");
        await(() -> rows(home, R.id.rv_friend).size() == 1);
        click(friendRow(home, b), R.id.tv_path);
        assertEquals(bId + "", nextStarted(PersonDetailActivity.class).getStringExtra("phone"));
        // The more menu's 删除好友 entry opens a confirm dialog; confirming deletes on the server,
        // shows a toast and empties the list.
        click(friendRow(home, b), R.id.iv_more);
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除好友"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_ok);
        await(() -> "好友删除成功".equals(toast()) && rows(home, R.id.rv_friend).isEmpty());
        assertTrue(friendList().isEmpty());
    }

    @Test
    public void addFriendChecksRunBeforeSending() {
        String other = registerAndLogin(), me = registerAndLogin();
        AddFriendActivity add = launch(AddFriendActivity.class);
        // Without VIP the checks run in this order: empty phone, own phone, then the pay screen
        // instead of sending, so other receives no request.
        send(add, "");
        assertEquals("亲友手机号不能为空", toast());
        send(add, me);
        assertEquals("不能添加自己哟", toast());
        send(add, other);
        nextStarted(PayActivity.class);
        login(other);
        assertTrue(requests().isEmpty());
    }

    @Test
    public void addFriendSendsToRegisteredPhoneOnly() {
        String other = registerAndLogin();
        // This registration leaves the second phone logged in, and storeVip marks that login as
        // VIP.
        registerAndLogin();
        storeVip();
        AddFriendActivity add = launch(AddFriendActivity.class);
        // An unregistered number gets a failure toast and the screen stays open; a registered one
        // succeeds and the screen finishes.
        send(add, newPhone());
        await(() -> "好友请求发送失败，您的亲友未注册我们软件".equals(toast()));
        assertFalse(add.isFinishing());
        send(add, other);
        await(() -> "好友请求发送成功,快提醒TA去消息中心查看吧".equals(toast()));
        assertTrue(add.isFinishing());
    }

    @Test
    public void agreeingToRequestMakesBothFriends() {
        String a = registerAndLogin(), b = registerAndLogin();
        ask(a, b);
        login(b);
        MessageActivity msg = launch(MessageActivity.class);
        View root = root(msg);
        await(() -> rows(root, R.id.rv_message).size() == 1);
        // The request row's text begins with the asking phone.
        assertTrue(text(rows(root, R.id.rv_message).get(0), R.id.tv_message).startsWith(a));
        assertEquals(View.GONE, msg.findViewById(R.id.tv_nodata).getVisibility());
        // Agreeing removes the row, shows the no-data view, and makes the friendship visible from
        // both sides.
        click(rows(root, R.id.rv_message).get(0), R.id.tv_ok);
        await(() -> "消息回复成功".equals(toast()) && msg.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertTrue(rows(root, R.id.rv_message).isEmpty());
        assertEquals(a, friendList().get(0).getPhone());
        login(a);
        assertEquals(b, friendList().get(0).getPhone());
    }

    @Test
    public void pushNoticeOpensMessagesOrIsIgnored() {
        registerAndLogin();
        launch(MainActivity.class);
        Dialog first = notice("好友请求", "13900000001请求添加您为好友");
        Dialog second = notice("好友消息", "13900000002请求添加您为好友");
        // Two notices leave two dialogs showing at once. Cancel closes only the first and starts
        // nothing, while OK on the second opens MessageActivity and closes that dialog.
        click(first.getWindow().getDecorView(), R.id.tv_cancel);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        click(second.getWindow().getDecorView(), R.id.tv_ok);
        nextStarted(MessageActivity.class);
        assertFalse(second.isShowing());
    }

    @Test
    public void friendHistoryShowsCardsNavigatesAndReloadsPickedDay() {
        String a = registerAndLogin(), b = registerAndLogin();
        befriend(a, b);
        upload("北京市海淀区中关村", "39.98", "116.31");
        upload("北京市东城区王府井", "39.91", "116.41");
        login(a);
        // b uploaded two records after befriending, and a opens b's history by b's user id.
        PersonDetailActivity p = openHistory(friendList().get(0).getToUserId() + "", 2);
        View root = root(p);
        View card = rows(root, R.id.rv_path).get(0);
        // The first and last cards are marked 起 and 终, and each card shows its place as 第n条/共m条.
        assertEquals("起", text(card, R.id.tv_index));
        assertEquals("终", text(rows(root, R.id.rv_path).get(1), R.id.tv_index));
        assertEquals("第1条/共2条", text(card, R.id.tv_position));
        assertTrue(text(rows(root, R.id.rv_path_line).get(0), R.id.tv_line_count).startsWith("与我的距离："));
        // The street button passes the card's address and coordinates, and the card's location
        // text puts longitude before latitude.
        click(card, R.id.tv_street);
        Intent street = nextStarted(BaiduSearchStreetActivity.class);
        double lat = street.getDoubleExtra("lat", 0);
        assertEquals(text(card, R.id.tv_address), street.getStringExtra("name"));
        assertEquals(text(card, R.id.tv_location), "东经:" + street.getDoubleExtra("lng", 0) + ",北纬:" + lat);
        assertEquals(View.VISIBLE, card.findViewById(R.id.tv_go_address).getVisibility());
        // Once a package named com.autonavi.minimap is installed, the go button starts an
        // ACTION_VIEW intent whose URI begins with the card's latitude.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app().getPackageManager()).installPackage(amap);
        click(card, R.id.tv_go_address);
        Intent nav = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertTrue(nav.getDataString().startsWith("amapuri://route/plan/?dlat=" + lat));
        click(root, R.id.iv_select_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is 0-based; the chosen day has no records, so the list empties and
        // the no-data text names the day as year-month-day with a 1-based month.
        date.updateDate(2020, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "2020-1-15没有记录".equals(text(root, R.id.tv_nodata)) && rows(root, R.id.rv_path).isEmpty());
        assertEquals(View.VISIBLE, p.findViewById(R.id.tv_nodata).getVisibility());
        // Posting a record that has no address straight to the screen's view model makes the line
        // list fall back to 未知地点.
        new ViewModelProvider(p).get(FriendViewModel.class).locationListLiveData.setValue(new Gson().fromJson(
                "{\"data\":[{\"lat\":\"39.9\",\"lon\":\"116.4\"}]}", LocationHistoryListRes.class));
        assertEquals("未知地点", text(rows(root, R.id.rv_path_line).get(0), R.id.tv_address));
    }

    @Test
    public void pathCardsMarkStartEndAndNumberTheMiddle() {
        registerAndLogin();
        // Uploads accumulate to 1, then 2, then 4 records: one card is marked 起 only, two are
        // marked 起 and 终, and with four the middle cards are numbered 2 and 3.
        String[][] expected = {{"起"}, {"起", "终"}, {"起", "2", "3", "终"}};
        int uploaded = 0;
        for (String[] marks : expected) {
            for (; uploaded < marks.length; uploaded++) {
                // The latitude strings run 31.20, 31.21, 31.22, 31.23, so each record is a
                // distinct point.
                upload("上海市黄浦区" + uploaded + "号", "31.2" + uploaded, "121.4");
            }
            List<View> cards = rows(root(openHistory("", marks.length)), R.id.rv_path);
            for (int i = 0; i < marks.length; i++) {
                assertEquals(marks[i], text(cards.get(i), R.id.tv_index));
                assertEquals("第" + (i + 1) + "条/共" + marks.length + "条", text(cards.get(i), R.id.tv_position));
            }
        }
    }
}
