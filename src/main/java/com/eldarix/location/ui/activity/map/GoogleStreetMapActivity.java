/*
 * Shows one place described by a MapInfo parsed from JSON: its picture, name and description, a
 * satellite map centred on it, and a name marker. initData parses the injected json, fills the
 * views and sets up the map; onMapLoaded, called back by the map once it has loaded, then adds the
 * marker from that same mapInfo. The show-street button sends the user to payment, a Google street
 * view or a Baidu street view, depending on the app's toll and VIP flags and on the place's data.
 * The map view is told about onResume, onPause and onDestroy.
 */
package com.eldarix.location.ui.activity.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.location.APPConfig;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.bean.MapInfo;
import com.eldarix.location.ui.viewmodel.StreetViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.ToastUtils;

public class GoogleStreetMapActivity extends BaseActivity<StreetViewModel> implements BaiduMap.OnMapLoadedCallback {
    private static final String GEOJSON_SRC_ID = "poi_source_id";
    private static final String POI_LABELS_LAYER_ID = "poi_labels_layer_id";
    /**
     * Assigned in initData; it stays null if the screen closes before then, which onDestroy
     * checks.
     */
    BaiduMap mBaiduMap;
    private Gson gson = new Gson();
    @BindView(R.id.iv_street)
    ImageView mStreetImg;
    @BindView(R.id.tv_name)
    TextView mStreetName;
    @BindView(R.id.tv_des)
    TextView mStreetDes;
    @BindView(R.id.baiduMapView)
    MapView mBaiduMapView;

    /**
     * Filled from the "json" intent extra by the Autowired injector.
     */
    @Autowired
    String json;

    /**
     * Parsed in initData and read by onClick and onMapLoaded, so both depend on initData having
     * parsed it first.
     */
    private MapInfo mapInfo;
    private CustomDialog mChinaDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {
        // An empty or missing json shows a toast and closes the screen before anything reads
        // mapInfo.
        if (TextUtils.isEmpty(json)) {
            ToastUtils.showToast("地点异常");
            finish();
            return;
        }
        mapInfo = gson.fromJson(json, MapInfo.class);
        // Image is centre-cropped and given rounded corners with radius 30, and cached on disk.
        Glide.with(this)
                .load(mapInfo.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(30))).into(mStreetImg);
        mStreetName.setText(mapInfo.getName());
        // replace matches literal text, not a regex, so it removes only U+FFFD directly followed
        // by a question mark.
        mStreetDes.setText(mapInfo.getDes().replace("\ufffd?", ""));

        mBaiduMap = mBaiduMapView.getMap();
        // Registers this activity, so onMapLoaded runs and adds the marker once the map has
        // loaded.
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setIndoorEnable(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        mapConfig();

        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 4.4 is a wide view, so the place is shown within a large area around it.
        builder.target(new LatLng(mapInfo.getLatitude(),
                mapInfo.getLongitude())).zoom(4.4f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // The map view is hidden when APPConfig.isShenHeOk() is true and shown otherwise; it is
        // set up either way.
        if (APPConfig.isShenHeOk()) {
            mBaiduMapView.setVisibility(View.GONE);
        } else {
            mBaiduMapView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the zoom controls: child 1 of the map view is made invisible only if it is an
     * ImageView or ZoomControls, and showZoomControls(false) is also called.
     */
    private void mapConfig() {
        View zoom = mBaiduMapView.getChildAt(1);
        if (zoom != null && (zoom instanceof ImageView || zoom instanceof ZoomControls)) {
            zoom.setVisibility(View.INVISIBLE);
        }
        mBaiduMapView.showZoomControls(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Passes the resume on to the map view, which needs its own lifecycle calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBaiduMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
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
        // The map view is destroyed before super.onDestroy, while its fields are still set.
        mBaiduMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Shows the dialog_china layout as a cancelable dialog whose cancel text dismisses it, and
     * keeps it in mChinaDialog.
     */
    private void showChinaDialog() {
        mChinaDialog = CustomDialog.show(this, R.layout.dialog_china, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                dialog.setCanCancel(true);

                v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });


            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_show_street})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;


            case R.id.tv_show_street:
                // In toll mode a non-VIP user is sent to payment with a toast and never reaches a
                // street view.
                if (APPConfig.isToll() && !APPConfig.isVip()) {
                    JumpUtils.goPay();
                    ToastUtils.showToast("开通会员，解锁3D高清街景地图");
                } else {
                    // An empty town URL means the Google branch; a panoId of "-1" gets only a
                    // toast, and getPanoId has to be non-null here because equals is called on it.
                    if (TextUtils.isEmpty(mapInfo.getTownUrl())) {
                        // 国外
                        if (mapInfo.getPanoId().equals("-1")) {
                            ToastUtils.showToast("地点过于神秘，无法降落");
                        } else {
                            JumpUtils.goGoogleStreet(mapInfo.getLatitude(), mapInfo.getLongitude(), mapInfo.getPanoId(), mapInfo.getName());
                        }
                    } else {
                        // 国内
                        JumpUtils.goBaiduStreet(mapInfo.getTownUrl(), mapInfo.getName());
                    }
                }
                break;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_google_map;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    /**
     * The marker icon is a bitmap drawn from the inflated market_google layout showing the place
     * name; the whole MapInfo is attached to the marker as JSON under the key "mapInfo".
     */
    @Override
    public void onMapLoaded() {
        LatLng latLng = new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude());
        Bundle bundle = new Bundle();
        bundle.putString("mapInfo", gson.toJson(mapInfo));
        // Inflated without a parent because the view is only drawn into a bitmap, never added to
        // the screen.
        View v = LayoutInflater.from(this).inflate(R.layout.market_google, null);
        TextView tvMarker = v.findViewById(R.id.tv_marker_name);
        View card = v.findViewById(R.id.card_marker);
        // INVISIBLE rather than GONE, so the card still takes up its space in the drawn icon but
        // is not shown.
        card.setVisibility(View.INVISIBLE);
        tvMarker.setText(mapInfo.getName());
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromView(v);
        MarkerOptions option = new MarkerOptions()
                .extraInfo(bundle)
                .title(mapInfo.getName())
                .position(latLng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

    }
}
