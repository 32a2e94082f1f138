/*
 * Shows one place on a satellite map and lets the user open it in an external map app. The place
 * arrives as a JSON string in the json field, which the generated injector fills before initData
 * runs. initData parses it into mapInfo, centres the map on it and registers this activity as the
 * load callback. onMapLoaded then adds a labelled marker at that spot. onStart shows or hides an
 * overlay view from the app's toll and VIP flags, and the MapView is driven through onResume,
 * onPause and onDestroy to follow the activity lifecycle.
 */
package com.eldarix.location.ui.activity.map;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.location.APPConfig;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.bean.MapInfo;
import com.eldarix.location.ui.customerview.EventInterceptionView;
import com.eldarix.location.ui.viewmodel.StreetViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.OpenOtherMapHelp;
import com.eldarix.location.utils.ToastUtils;

import java.util.List;

public class SatelliteMapActivity extends BaseActivity<StreetViewModel> implements BaiduMap.OnMapLoadedCallback {

    private static final String GEOJSON_SRC_ID = "poi_source_id";
    private static final String POI_LABELS_LAYER_ID = "poi_labels_layer_id";

    /**
     * Filled from the "json" intent extra by the generated injector; initData treats null or empty
     * as an unusable place.
     */
    @Autowired
    String json;

    /**
     * Parsed from json in initData and read by onMapLoaded and the street button, so both depend
     * on initData having passed its empty check.
     */
    private MapInfo mapInfo;

    @BindView(R.id.tv_show_street)
    LinearLayout mStreetLayout;


    @BindView(R.id.baiduMapView)
    MapView mBaiduMapView;

    /**
     * Taken from mBaiduMapView in initData; it stays null if initData returned early, which
     * onDestroy checks.
     */
    BaiduMap mBaiduMap;

    @BindView(R.id.eventView)
    EventInterceptionView mVipView;

    @BindView(R.id.tv_address)
    TextView mAddressTv;

    private CustomDialog mChinaDialog;


    private Gson gson = new Gson();

    @Override
    protected int layoutId() {
        return R.layout.activity_satellite_map;
    }

    @Override
    protected void initData() {
        // TextUtils.isEmpty covers both null and "", so a launch without the extra shows a toast
        // and closes the screen before any map setup.
        if (TextUtils.isEmpty(json)) {
            ToastUtils.showToast("地点异常");
            finish();
            return;
        }

        mapInfo = gson.fromJson(json, MapInfo.class);
        mAddressTv.setText(mapInfo.getName());
        mBaiduMap = mBaiduMapView.getMap();
        // Registered only after mapInfo is set, because onMapLoaded reads mapInfo to place the
        // marker.
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setIndoorEnable(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        mapConfig();

        MapStatus.Builder builder = new MapStatus.Builder();
        // Centres on the place at zoom level 4.4; animateMapStatus moves the camera there as an
        // animation rather than a jump.
        builder.target(new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude())).zoom(4.4f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    private void mapConfig() {
        // Looks only at the map view's second child and hides it if it is an ImageView or
        // ZoomControls; INVISIBLE keeps its space in the layout, unlike GONE.
        View child = mBaiduMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        // Turns the zoom buttons off through the SDK call as well, independent of the child check
        // above.
        mBaiduMapView.showZoomControls(false);
    }

    //检查全景是否存在
    private boolean checkPanorama(double longitude, double latitude) {
        PanoramaRequest request = PanoramaRequest.getInstance(this);
        if (request.getPanoramaInfoByLatLon(longitude, latitude).hasStreetPano()) {
            LogUtils.d("long=" + longitude + ",latitude=" + latitude + ",有街景");
            return true;
        } else {
            LogUtils.d("long=" + longitude + ",latitude=" + latitude + ",无街景");
            return false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The overlay is visible only when the app is toll-based and the user is not VIP; in every
        // other case it is GONE. Doing this in onStart re-checks the flags each time the screen
        // comes back to the foreground, for example after returning from another screen.
        if (APPConfig.isToll()) {
            if (APPConfig.isVip()) {
                mVipView.setVisibility(View.GONE);
            } else {
                mVipView.setVisibility(View.VISIBLE);
            }
        } else {
            mVipView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The MapView gets resume and pause forwarded alongside the activity, as the map SDK
        // expects from its host.
        mBaiduMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onPause() {
        super.onPause();
        mBaiduMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // mBaiduMap is still null when the screen closed before setting the map up.
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        mBaiduMapView.onDestroy();
        super.onDestroy();
    }


    private void showChinaDialog() {
        mChinaDialog = CustomDialog.show(this, R.layout.dialog_china, (dialog, v) -> {
            dialog.setCanCancel(true);
            v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.doDismiss();
                }
            });


        });
    }


    @OnClick({R.id.iv_back, R.id.tv_show_street, R.id.tv_pay})
    public void onClick(View view) {
        // All three bound clicks arrive here; the street button hands the parsed coordinates to
        // jumpToMap, so it assumes initData did not bail out.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                JumpUtils.goPay();
                break;
            case R.id.tv_show_street:

                jumpToMap(mapInfo.getLatitude(), mapInfo.getLongitude());

                break;

        }
    }

    /**
     * 调到地图app
     *
     * @param latitude
     * @param longitude
     */
    private void jumpToMap(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        String[] packages = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};

        // Walks the three package names in order and acts only on the first one installed, then
        // returns, so later apps are not tried even when the helper check for the chosen one
        // fails. Example: if only the second and third are installed, index 1 is handled and the
        // third is never reached.
        for (int i = 0; i < packages.length; i++) {
            if (isInstalled(packages[i])) {
                switch (i) {
                    case 0:
                        if (OpenOtherMapHelp.isBaiduAvilible(this)) {
                            OpenOtherMapHelp.openBaiduMap(this, latLng);
                        }
                        break;
                    case 1:
                        if (OpenOtherMapHelp.isAmapAvilible(this)) {
                            OpenOtherMapHelp.openAmapMap(this, latLng);
                        } else {
                            // Only this branch reports a failed availability check; a failed check
                            // on the first entry does nothing visible.
                            Toast.makeText(this, "未找到支持导航的软件", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        // The third entry opens without a separate availability check.
                        OpenOtherMapHelp.openTencentMap(this, latLng, "");
                        break;
                }

                return;
            }
        }
    }


    private boolean isInstalled(String packageName) {
        PackageManager pm = getPackageManager(); //获取packagemanager
        // Flag 0 asks for basic package info only; the list is scanned linearly for an exact name
        // match, and a null list counts as not installed.
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0); //获取所有已安装程序的包信息
        if (installedPackages != null) {
            for (PackageInfo info : installedPackages) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onMapLoaded() {
        // Runs once the map has loaded and relies on mapInfo already set by initData.
        LatLng latLng = new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude());
        // 传入json数据
        Bundle bundle = new Bundle();
        // The marker carries a serialised copy of the place under "mapInfo" in its extra info
        // bundle.
        bundle.putString("mapInfo", gson.toJson(mapInfo));
        View markerIcon = LayoutInflater.from(this).inflate(R.layout.market_google, null);
        TextView title = markerIcon.findViewById(R.id.tv_marker_name);
        View cardView = markerIcon.findViewById(R.id.card_marker);
        // The card is made INVISIBLE rather than GONE, so it still takes up room in the measured
        // view that becomes the bitmap.
        cardView.setVisibility(View.INVISIBLE);

        // 构建marker图标
        title.setText(mapInfo.getName());
        // fromView renders the inflated layout, with the place name set above, into the marker's
        // bitmap.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markerIcon);
        MarkerOptions option = new MarkerOptions()
                .extraInfo(bundle)
                .title(mapInfo.getName())
                .position(latLng)
                .icon(bitmap);

        mBaiduMap.addOverlay(option);
    }


}
