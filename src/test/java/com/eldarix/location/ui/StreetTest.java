/*
 * Robolectric tests for the street-view screens: the recommended grid, the paged list of more
 * streets, the street map tab, and the panorama, satellite and 3D web screens. Expected names and
 * town URLs come from stubs/data/streets.json, which streets reads again on every call, so the
 * tests follow that file rather than fixed lists. PageWebView, installed through @Config, shadows
 * WebView and records the last loaded URL that is not a javascript: call; page reads that URL back
 * so each test can compare what its screen loaded. Most tests start a screen through JumpUtils and
 * launch the recorded intent with open. Pay gates are checked by expecting PayActivity before
 * storeVip and the real target screen after it.
 */
package com.eldarix.location.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.eldarix.location.App;
import com.eldarix.location.AppTestCase;
import com.eldarix.location.MainActivity;
import com.eldarix.location.R;
import com.eldarix.location.bean.MapInfo;
import com.eldarix.location.ui.activity.map.BaiduPoiStreetActivity;
import com.eldarix.location.ui.activity.map.BaiduSearchStreetActivity;
import com.eldarix.location.ui.activity.map.BaiduStreetShowActivity;
import com.eldarix.location.ui.activity.map.GoogleStreetMapActivity;
import com.eldarix.location.ui.activity.map.GoogleStreetShowActivity;
import com.eldarix.location.ui.activity.map.MoreStreetActivity;
import com.eldarix.location.ui.activity.map.NoMapGoogleStreetShowActivity;
import com.eldarix.location.ui.activity.map.RecommendActivity;
import com.eldarix.location.ui.activity.map.SatelliteMapActivity;
import com.eldarix.location.ui.activity.map.Webview3DActivity;
import com.eldarix.location.ui.activity.setting.PayActivity;
import com.eldarix.location.ui.fragment.street.StreetHomeFragment;
import com.eldarix.location.ui.service.LocationMainService;
import com.eldarix.location.ui.viewmodel.StreetViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Street jobs J16-J26 (grid, more streets, street map, street-view screens); PageWebView keeps the last non-javascript page loaded. */
@Config(shadows = StreetTest.PageWebView.class)
public class StreetTest extends AppTestCase {
    /**
     * Expected both as the 3D screen's url extra and as the page that screen loads.
     */
    private static final String MOON = "https://scenes.map.baidu.com/static/subpages/moon/moon.html?";
    /**
     * A Baidu street page counts as the panorama found for the Tiananmen point when it starts with
     * STREET_PAGE and ends with TIANANMEN_PANO; the middle of the URL is not checked.
     */
    private static final String STREET_PAGE = "https://map.baidu.com/mobile/webapp/index/streetview/";
    private static final String TIANANMEN_PANO = "pid=09000200011601011432498885F";

    /**
     * super.loadUrl runs first so ShadowWebView keeps its own tracking. Skipping javascript: URLs
     * stops script calls made into a page from overwriting the page that was actually loaded.
     */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        String page;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            if (!url.startsWith("javascript:")) {
                page = url;
            }
        }
    }

    private static String page(View webView) {
        return ((PageWebView) Shadow.extract(webView)).page;
    }

    private static String page(Activity a) {
        return page(a.findViewById(R.id.webview));
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * The path is relative to the working directory, so tests must run from the directory that
     * contains stubs/data. The file is read again on every call.
     */
    private static JsonArray streets() throws Exception {
        return new Gson().fromJson(new FileReader("stubs/data/streets.json"), JsonArray.class);
    }

    /**
     * Linear search by name. An unknown name fails the test with an AssertionError that carries
     * the name.
     */
    private static JsonObject street(String name) throws Exception {
        for (JsonElement e : streets()) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Names are kept in file order, and the recommended-grid test builds its expected orders from
     * that order.
     */
    private static List<String> names(String level) throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonElement e : streets()) {
            if (e.getAsJsonObject().get("level").getAsString().equals(level)) {
                names.add(e.getAsJsonObject().get("name").getAsString());
            }
        }
        return names;
    }

    /**
     * Screens receive their place as a JSON string in the json extra; parsing it back into MapInfo
     * lets the tests compare the name or the latitude.
     */
    private static MapInfo info(Intent intent) {
        return new Gson().fromJson(intent.getStringExtra("json"), MapInfo.class);
    }

    private <A extends Activity> A open(Class<A> cls) {
        return launch(cls, nextStarted(cls));
    }

    /**
     * Sleeps 400 ms so background work can post its results, then runs the main looper to deliver
     * them. grid and the paging test use it to make sure no further rows arrive.
     */
    private static void settle() throws Exception {
        Thread.sleep(400);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits for at least n items, settles, then requires exactly n, so a late extra page fails the
     * count.
     */
    private static RecyclerView grid(Activity a, int id, int n) throws Exception {
        RecyclerView rv = a.findViewById(id);
        await(() -> rv.getAdapter().getItemCount() >= n);
        settle();
        assertEquals(n, rv.getAdapter().getItemCount());
        return rv;
    }

    /**
     * Each position is scrolled to before it is read, because the RecyclerView only binds holders
     * near the visible area and findViewHolderForAdapterPosition returns null for an unbound
     * position.
     */
    private static List<String> gridNames(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            names.add(text(rv.findViewHolderForAdapterPosition(i).itemView, R.id.tv_item));
        }
        return names;
    }

    private static void tap(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        click(rv.findViewHolderForAdapterPosition(position).itemView, R.id.root_item);
    }

    /**
     * Sends a down event at the view's centre and an up event dx pixels to the right 100 ms later,
     * so dx 0 acts as a tap and dx 100 as a drag. The assert requires the view to be laid out; at
     * zero size both events would land at 0,0.
     */
    private static void touch(View map, float dx) {
        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        assertTrue(x > 0 && y > 0);
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Centres the map on the given point at zoom 17 and then taps the centre, so the tap lands on
     * that point.
     */
    private static void tapMapAt(View root, double lat, double lng) {
        MapView map = root.findViewById(R.id.bmapView);
        map.getMap().animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(lat, lng), 17));
        touch(map, 0);
    }

    /**
     * In these tests the recommended screen holds 16 items normally and 15 when App.isNoMap is
     * true.
     */
    private RecyclerView recommended(int rows) throws Exception {
        JumpUtils.goCommend();
        return grid(open(RecommendActivity.class), R.id.rv_recommend, rows);
    }

    @Test
    public void recommendedTapOpensStreetOrPayScreen() throws Exception {
        registerAndLogin();
        RecyclerView rv = recommended(16);
        // Position 0 is gated by VIP. Without it the tap opens PayActivity and shows a toast;
        // after storeVip the same tap opens GoogleStreetMapActivity for that place.
        tap(rv, 0);
        nextStarted(PayActivity.class);
        assertEquals("开通会员，解锁3D高清街景地图", toast());
        storeVip();
        tap(rv, 0);
        assertEquals("富士山", info(nextStarted(GoogleStreetMapActivity.class)).getName());
        // Position 3 opens BaiduStreetShowActivity with the town URL and name taken from the JSON
        // file.
        tap(rv, 3);
        Intent baidu = nextStarted(BaiduStreetShowActivity.class);
        assertEquals(street("布达拉宫").get("townUrl").getAsString(), baidu.getStringExtra("url"));
        assertEquals("布达拉宫", baidu.getStringExtra("name"));
    }

    @Test
    public void recommendedLevelOrderInBothVariants() throws Exception {
        registerAndLogin();
        storeVip();
        // Expected order with maps shown: the 首页推荐2 names reversed, then the 首页推荐 names reversed.
        // For example, levels [A,B] and [C,D] give D,C,B,A.
        List<String> first = names("首页推荐"), second = names("首页推荐2"), friends = new ArrayList<>(second);
        Collections.reverse(friends);
        List<String> reversedFirst = new ArrayList<>(first);
        Collections.reverse(reversedFirst);
        friends.addAll(reversedFirst);
        assertEquals(friends, gridNames(recommended(16)));

        // With App.isNoMap set, the grid drops the first 首页推荐 entry, keeps the rest in file order
        // and then lists all of 首页推荐2, which gives 15 items instead of 16.
        App.isNoMap = true;
        List<String> map = new ArrayList<>(first.subList(1, first.size()));
        map.addAll(second);
        RecyclerView rv = recommended(15);
        assertEquals(map, gridNames(rv));
        tap(rv, map.indexOf("埃菲尔铁塔"));
        assertEquals("埃菲尔铁塔", info(nextStarted(NoMapGoogleStreetShowActivity.class)).getName());
    }

    @Test
    public void moreStreetsLoadTenAPageUntilTheTotal() throws Exception {
        registerAndLogin();
        MoreStreetActivity a = launch(MoreStreetActivity.class, new Intent(app(), MoreStreetActivity.class).putExtra("type", "热门街景"));
        List<Integer> answers = new ArrayList<>();
        // Records the size of each answer the view model delivers, so the size of the last page
        // can be checked.
        new ViewModelProvider(a).get(StreetViewModel.class).streetLiveData.observeForever(r -> answers.add(r.getData().size()));
        RecyclerView rv = a.findViewById(R.id.rv_more);
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // Each page adds at most ten rows, so the count goes 10, 20, then 23 after a final page of
        // 3. Scrolling to the last row is what requests the next page.
        for (int rows : new int[]{10, 20, 23}) {
            await(() -> rv.getAdapter().getItemCount() >= rows);
            assertEquals(rows, rv.getAdapter().getItemCount());
            rv.scrollToPosition(rows - 1);
        }
        // Scrolling back to the top and then to row 22 again after the last page must not load
        // anything more, so the count stays at 23 and the last answer still holds 3 items.
        settle();
        rv.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        rv.scrollToPosition(22);
        settle();
        assertEquals(23, rv.getAdapter().getItemCount());
        assertEquals(3, answers.get(answers.size() - 1).intValue());
    }

    private View streetMapTab() {
        registerAndLogin();
        storeVip();
        grantLocation();
        // Robolectric is given the binder from a real setup of LocationMainService, so a
        // bindService call for that component connects without a running service.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), LocationMainService.class),
                Robolectric.setupService(LocationMainService.class).onBind(null));
        // App.isNoMap is set before MainActivity launches. The rb_main_ar click shows the fragment
        // tagged "1", and the helper waits for the first street list before returning the view.
        App.isNoMap = true;
        MainActivity main = launch(MainActivity.class);
        click(root(main), R.id.rb_main_ar);
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(tab instanceof StreetHomeFragment);
        awaitValue(new ViewModelProvider(tab).get(StreetViewModel.class).streetLiveData);
        return tab.requireView();
    }

    @Test
    public void streetMapMarkersModesAndButtons() {
        View v = streetMapTab();
        // In the default mode, tapping a place taken from the list opens GoogleStreetMapActivity
        // for it.
        tapMapAt(v, 48.8584, 2.2945);
        assertEquals("埃菲尔铁塔", info(nextStarted(GoogleStreetMapActivity.class)).getName());
        // After ll_street_mode, taps go through a street lookup. A point with street data starts
        // BaiduSearchStreetActivity after an asynchronous check; a point without data only shows a
        // toast naming the place.
        click(v, R.id.ll_street_mode);
        tapMapAt(v, 39.908823, 116.39747);
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("天安门", nextStarted(BaiduSearchStreetActivity.class).getStringExtra("name"));
        tapMapAt(v, 31.227229, 121.492474);
        await(() -> "暂没有豫园的街景数据".equals(toast()));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // In satellite mode the tap opens SatelliteMapActivity at the tapped latitude.
        click(v, R.id.ll_satellite_mode);
        tapMapAt(v, 31.227229, 121.492474);
        assertEquals(31.227229, info(nextStarted(SatelliteMapActivity.class)).getLatitude(), 1e-6);
        click(v, R.id.cv_3d);
        assertEquals(MOON, nextStarted(Webview3DActivity.class).getStringExtra("url"));
        click(v, R.id.ll_commend);
        nextStarted(RecommendActivity.class);
    }

    @Test
    public void streetMapSearchThenGoToStreet() {
        View v = streetMapTab();
        click(v, R.id.ll_find);
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_search)).setText("天安门");
        RecyclerView rows = search.findViewById(R.id.rv_search);
        // Typing in et_search fills rv_search, and the test waits for the single match.
        await(() -> rows.getChildCount() == 1);
        assertEquals("天安门", text(rows.getChildAt(0), R.id.tv_search_city));
        click(rows.getChildAt(0), R.id.ll_search_root);
        // Choosing the row closes the dialog, names the place in tv_street_name and shows
        // cv_go_street, which opens BaiduSearchStreetActivity at that place's latitude.
        assertFalse(search.isShowing());
        assertEquals("查看天安门附近的街景", text(v, R.id.tv_street_name));
        assertEquals(View.VISIBLE, v.findViewById(R.id.cv_go_street).getVisibility());
        click(v, R.id.cv_go_street);
        assertEquals(39.908823, nextStarted(BaiduSearchStreetActivity.class).getDoubleExtra("lat", 0), 1e-6);
    }

    @Test
    public void placeDetailOpensItsPanorama() throws Exception {
        registerAndLogin();
        storeVip();
        // The detail screen gets the place's JSON from streets.json, and its show button passes
        // the panoId, name and coordinates on to GoogleStreetShowActivity.
        JumpUtils.goGoogleStreetDetail(street("埃菲尔铁塔").toString());
        GoogleStreetMapActivity a = open(GoogleStreetMapActivity.class);
        assertEquals("埃菲尔铁塔", text(root(a), R.id.tv_name));
        assertEquals("巴黎塞纳河畔的铁塔", text(root(a), R.id.tv_des));
        click(root(a), R.id.tv_show_street);
        Intent show = nextStarted(GoogleStreetShowActivity.class);
        assertEquals("stand-in-eiffel-tower", show.getStringExtra("panoId"));
        assertEquals("埃菲尔铁塔", show.getStringExtra("name"));
        assertEquals(48.8584, show.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(2.2945, show.getDoubleExtra("lng", 0), 1e-9);
    }

    @Test
    public void placeDetailPayGateTownUrlAndNoPanorama() throws Exception {
        registerAndLogin();
        // Without VIP the show button opens PayActivity. With VIP, a place that has a townUrl
        // opens BaiduStreetShowActivity with that URL.
        JumpUtils.goGoogleStreetDetail(street("故宫博物院").toString());
        GoogleStreetMapActivity a = open(GoogleStreetMapActivity.class);
        click(root(a), R.id.tv_show_street);
        nextStarted(PayActivity.class);
        storeVip();
        click(root(a), R.id.tv_show_street);
        assertEquals(street("故宫博物院").get("townUrl").getAsString(), nextStarted(BaiduStreetShowActivity.class).getStringExtra("url"));
        // A place with no panorama only shows a toast and starts nothing.
        JumpUtils.goGoogleStreetDetail(street("珠穆朗玛峰").toString());
        click(root(open(GoogleStreetMapActivity.class)), R.id.tv_show_street);
        assertEquals("地点过于神秘，无法降落", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void googleStreetReloadsAtTheMovedMapCentre() {
        registerAndLogin();
        JumpUtils.goGoogleStreet(48.8584, 2.2945, "stand-in-eiffel-tower", "埃菲尔铁塔");
        GoogleStreetShowActivity a = open(GoogleStreetShowActivity.class);
        // The panorama is the bundled google.html, with longitude, latitude and panoId in its
        // query.
        assertEquals("file:///android_asset/web/panorama/google.html?longitude=2.2945&latitude=48.8584"
                + "&panoId=stand-in-eiffel-tower&server=cdn.zarchiver.cn", page(a));
        assertEquals("埃菲尔铁塔", text(root(a), R.id.tv_title));
        assertNull(shadowOf(app()).getNextStartedActivity());
        click(root(a), R.id.ll_close_map);
        assertEquals(View.GONE, a.findViewById(R.id.rl_map).getVisibility());
        click(root(a), R.id.ll_open_map);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_map).getVisibility());
        // After iv_map_type, the first drag on baiduMapView opens PayActivity; after storeVip the
        // same drag reloads the page.
        click(root(a), R.id.iv_map_type);
        View map = a.findViewById(R.id.baiduMapView);
        touch(map, 100);
        nextStarted(PayActivity.class);
        storeVip();
        touch(map, 100);
        // A drag of 100 px to the right moves the map centre west, so the reloaded page has a
        // smaller longitude, the same latitude and no panoId.
        Uri moved = Uri.parse(page(a));
        assertTrue(moved.toString().startsWith("file:///android_asset/web/panorama/google.html?"));
        assertNull(moved.getQueryParameter("panoId"));
        assertTrue(Double.parseDouble(moved.getQueryParameter("longitude")) < 2.2945);
        assertEquals(48.8584, Double.parseDouble(moved.getQueryParameter("latitude")), 1e-9);
    }

    @Test
    public void noMapStreetShowLoadsPanoramaOrRefusesMissingOne() throws Exception {
        JumpUtils.goNoMapGoogleStreet(street("时代广场").toString());
        Activity a = open(NoMapGoogleStreetShowActivity.class);
        // The no-map screen loads the same bundled page without the server parameter.
        assertEquals("file:///android_asset/web/panorama/google.html?longitude=-73.9855&latitude=40.758"
                + "&panoId=stand-in-times-square", page(a));
        assertEquals("时代广场", text(root(a), R.id.tv_title));
        // A place with no panorama finishes the screen at once and shows a toast.
        JumpUtils.goNoMapGoogleStreet(street("珠穆朗玛峰").toString());
        assertTrue(open(NoMapGoogleStreetShowActivity.class).isFinishing());
        assertEquals("地点过于神秘，没有AR图", toast());
    }

    @Test
    public void baiduStreetShowLoadsTownUrl() throws Exception {
        String url = street("外滩").get("townUrl").getAsString();
        JumpUtils.goBaiduStreet(url, "外滩");
        Activity a = open(BaiduStreetShowActivity.class);
        assertEquals(url, page(a));
        assertEquals("外滩", text(root(a), R.id.tv_title));
        WebView web = a.findViewById(R.id.webview);
        ((PageWebView) Shadow.extract(web)).page = null;
        shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url + "/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, null);
        assertNull(page(a));
    }

    @Test
    public void baiduSearchStreetLoadsFoundPanoramaElseCloses() {
        JumpUtils.goSearchBaiduStreet(39.908823, 116.39747, "天安门");
        Activity a = open(BaiduSearchStreetActivity.class);
        assertEquals("天安门", text(root(a), R.id.tv_title));
        // Here the webview id names a container. The screen adds the WebView as a child once a
        // panorama is found, so the test waits for that child.
        ViewGroup holder = a.findViewById(R.id.webview);
        await(() -> holder.getChildCount() > 0);
        String page = page(holder.getChildAt(0));
        assertTrue(page, page.startsWith(STREET_PAGE) && page.endsWith(TIANANMEN_PANO));
        // A point without street data finishes the screen and shows a toast.
        JumpUtils.goSearchBaiduStreet(31.227229, 121.492474, "豫园");
        Activity none = open(BaiduSearchStreetActivity.class);
        await(none::isFinishing);
        assertEquals("地点暂无街景", toast());
    }

    @Test
    public void baiduPoiStreetLoadsPanoramaOfPoi() {
        Activity a = launch(BaiduPoiStreetActivity.class, new Intent(app(), BaiduPoiStreetActivity.class)
                .putExtra("poiId", "poi_tiananmen").putExtra("name", "天安门"));
        assertEquals("天安门", text(root(a), R.id.tv_title));
        // The page loads only after the poi id has been looked up, so the test waits for it.
        await(() -> page(a) != null);
        assertTrue(page(a), page(a).startsWith(STREET_PAGE) && page(a).endsWith(TIANANMEN_PANO));
    }

    @Test
    public void satelliteMapOverlayPayAndNavigation() throws Exception {
        registerAndLogin();
        String json = street("外滩").toString();
        JumpUtils.goSatelliteMap(json);
        Activity a = open(SatelliteMapActivity.class);
        assertEquals("外滩", text(root(a), R.id.tv_address));
        // Without VIP the eventView overlay is visible and tv_pay opens PayActivity; after
        // storeVip a newly opened screen hides the overlay.
        assertEquals(View.VISIBLE, a.findViewById(R.id.eventView).getVisibility());
        click(root(a), R.id.tv_pay);
        nextStarted(PayActivity.class);
        storeVip();
        JumpUtils.goSatelliteMap(json);
        Activity vip = open(SatelliteMapActivity.class);
        assertEquals(View.GONE, vip.findViewById(R.id.eventView).getVisibility());
        // With a package named com.baidu.BaiduMap installed, the show button hands off to that app
        // through a baidumap direction URI for the place's coordinates.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(app().getPackageManager()).installPackage(baiduMap);
        click(root(vip), R.id.tv_show_street);
        Intent nav = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, nav.getAction());
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("baidumap://map/direction?destination=31.24,121.49"));
    }

    @Test
    public void webview3DLoadsUrlAndBackCloses() {
        JumpUtils.go3DWeb(MOON);
        Activity a = open(Webview3DActivity.class);
        // The 3D screen loads its url extra unchanged, and rl_back finishes it.
        assertEquals(MOON, page(a));
        click(root(a), R.id.rl_back);
        assertTrue(a.isFinishing());
    }
}
