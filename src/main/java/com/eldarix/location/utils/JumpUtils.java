/*
 * Starts every screen from the application context, which is why each intent gets
 * FLAG_ACTIVITY_NEW_TASK: starting an activity from a non-activity context requires it. Each go
 * method builds one intent with intent(), adds the extras its screen reads and hands it to
 * start(). None of them return results or finish the caller.
 */
package com.eldarix.location.utils;

import android.content.Intent;

import com.eldarix.location.App;
import com.eldarix.location.MainActivity;
import com.eldarix.location.ui.activity.location.AddFriendActivity;
import com.eldarix.location.ui.activity.location.PersonDetailActivity;
import com.eldarix.location.ui.activity.login.LoginActivity;
import com.eldarix.location.ui.activity.login.RegisteredActivity;
import com.eldarix.location.ui.activity.map.BaiduSearchStreetActivity;
import com.eldarix.location.ui.activity.map.BaiduStreetShowActivity;
import com.eldarix.location.ui.activity.map.GoogleStreetMapActivity;
import com.eldarix.location.ui.activity.map.GoogleStreetShowActivity;
import com.eldarix.location.ui.activity.map.NoMapGoogleStreetShowActivity;
import com.eldarix.location.ui.activity.map.RecommendActivity;
import com.eldarix.location.ui.activity.map.SatelliteMapActivity;
import com.eldarix.location.ui.activity.map.Webview3DActivity;
import com.eldarix.location.ui.activity.setting.AboutActivity;
import com.eldarix.location.ui.activity.setting.DestroyUserActivity;
import com.eldarix.location.ui.activity.setting.ForgetPasswordActivity;
import com.eldarix.location.ui.activity.setting.MessageActivity;
import com.eldarix.location.ui.activity.setting.MoreSettingActivity;
import com.eldarix.location.ui.activity.setting.PayActivity;
import com.eldarix.location.ui.activity.setting.WebActivity;

/**
 * 页面跳转。extra 名与各页面 $$ARouter$$Autowired 注入器读取的一致。
 */
public class JumpUtils {

    private static Intent intent(Class<?> cls) {
        // Each call creates a fresh Intent, so extras never carry over from one jump to the next.
        return new Intent(App.getContext(), cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static void start(Intent intent) {
        // Needs no activity, so a jump can be started from any code, including services and
        // receivers.
        App.getContext().startActivity(intent);
    }

    public static void goLogin() {
        start(intent(LoginActivity.class));
    }

    public static void goMain() {
        // No clear-task flags are added, so opening the main screen this way leaves earlier
        // screens in place.
        start(intent(MainActivity.class));
    }

    public static void goRegistered() {
        start(intent(RegisteredActivity.class));
    }

    public static void goForgetPss() {
        start(intent(ForgetPasswordActivity.class));
    }

    /**
     * type 0 用户协议，1 隐私政策
     */
    public static void goWeb(int type, boolean flag) {
        // In WebActivity, a type other than 0 shows the privacy page.
        start(intent(WebActivity.class).putExtra("type", type).putExtra("flag", flag));
    }

    public static void goPay() {
        start(intent(PayActivity.class));
    }

    public static void goAbout() {
        start(intent(AboutActivity.class));
    }

    public static void goDestroyUser() {
        start(intent(DestroyUserActivity.class));
    }

    public static void goMoreSettings() {
        start(intent(MoreSettingActivity.class));
    }

    public static void goMessage() {
        start(intent(MessageActivity.class));
    }

    public static void goAddFriend() {
        start(intent(AddFriendActivity.class));
    }

    /**
     * phone 是好友的用户 id，"" 表示自己
     */
    public static void goPersonDetail(String phone) {
        start(intent(PersonDetailActivity.class).putExtra("phone", phone));
    }

    public static void goCommend() {
        start(intent(RecommendActivity.class));
    }

    public static void go3DWeb(String url) {
        start(intent(Webview3DActivity.class).putExtra("url", url));
    }

    public static void goBaiduStreet(String url, String name) {
        // The street screen gets a ready url and a display name, but no coordinates.
        start(intent(BaiduStreetShowActivity.class).putExtra("url", url).putExtra("name", name));
    }

    public static void goGoogleStreet(double lat, double lng, String panoId, String name) {
        // lat and lng go as double extras, so the receiver must read them with getDoubleExtra.
        start(intent(GoogleStreetShowActivity.class).putExtra("lat", lat).putExtra("lng", lng)
                .putExtra("panoId", panoId).putExtra("name", name));
    }

    public static void goGoogleStreetDetail(String json) {
        // The target screen receives the whole payload as a single string extra named json.
        start(intent(GoogleStreetMapActivity.class).putExtra("json", json));
    }

    public static void goNoMapGoogleStreet(String json) {
        start(intent(NoMapGoogleStreetShowActivity.class).putExtra("json", json));
    }

    public static void goSatelliteMap(String json) {
        start(intent(SatelliteMapActivity.class).putExtra("json", json));
    }

    public static void goSearchBaiduStreet(double lat, double lng, String name) {
        // Uses the same double lat/lng extras as goGoogleStreet, plus a display name.
        start(intent(BaiduSearchStreetActivity.class).putExtra("lat", lat).putExtra("lng", lng).putExtra("name", name));
    }
}
