/*
 * Runs a map screen that shows the device's location, a set of recommended street spots as
 * tappable markers, and two click modes that open street or satellite views for a tapped point.
 * initView configures the map and requests the recommended list, and the observer registered in
 * initViewModel turns each returned item into a marker. onStart registers the location listener,
 * but the location service only starts after the permission callback in initPermissions grants
 * access; the first valid fix then centres the map. In street mode a tap first runs a blocking
 * coverage check on the network executor, then routes to payment, the street viewer or a toast on
 * the main thread. Picking a result in the search dialog moves the map there and can reveal a card
 * that opens that place's street view.
 */
package com.eldarix.location.ui.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.cardview.widget.CardView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.location.PoiRegion;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.location.APPConfig;
import com.eldarix.location.App;
import com.eldarix.location.AppExecutors;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseFragment;
import com.eldarix.location.bean.MapInfo;
import com.eldarix.location.listener.MyOrientationListener;
import com.eldarix.location.net.res.StreetRes;
import com.eldarix.location.ui.customerview.SearchAddressDialog;
import com.eldarix.location.ui.service.LocationService;
import com.eldarix.location.ui.viewmodel.StreetViewModel;
import com.eldarix.location.utils.AppInfoUtils;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.NetworkUtil;
import com.eldarix.location.utils.PermissionUtils;
import com.eldarix.location.utils.SPUtils;
import com.eldarix.location.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the view work, it receives heading updates from MyOrientationListener through
 * onOrientationChanged, and those updates feed the direction of the location dot.
 */
public class MapFragment extends BaseFragment<StreetViewModel> implements MyOrientationListener.OnOrientationListener {
    //实例化地理编码模块，用于通过地址检索坐标点
    private GeoCoder mCoder;
    /**
     * Filled in initView with fine location only, and passed to initPermissions whenever a click
     * needs a fix.
     */
    private String[] permissions;//定位所需的权限
    @BindView(R.id.bmapView)
    MapView mMapView;

    private LocationService locationService;//定位服务

    @BindView(R.id.iv_street_mode)
    ImageView mStreetModeImg;

    @BindView(R.id.tv_street_name)
    TextView mStreetName;

    @BindView(R.id.lottie_satellite_mode)
    LottieAnimationView mSatelliteModeLottie;

    @BindView(R.id.cv_go_street)
    CardView mGoStreetCv;//跳转到搜索地点的街景

    @BindView(R.id.cv_satellite)
    CardView mSatelliteCv;

    @BindView(R.id.ll_map_no)
    LinearLayout mMapNoLayout;
    /**
     * Taken from mMapView in initView; every marker, camera move and location-dot update goes
     * through it, so nothing here may run before initView.
     */
    private BaiduMap mBaiduMap;
    /**
     * True until the listener accepts its first valid fix. While it stays true, the location
     * button, search and street-mode clicks ask for permission again, and both currentLocation
     * methods stop at a toast.
     */
    private boolean isFristLocation;//记录是否是是第一次定位的

    private String locationPrompt;
    private double locationLatitude;
    private double locationLongitude;
    /**
     * Starts at -1, meaning the sensor has not reported yet, and holds the latest heading in whole
     * degrees for the location dot.
     */
    private int mXDirection = -1;

    private String mParam1;
    private String mParam2;

    /**
     * Icons are handed out by list position, so the first eight recommended spots get these images
     * in this order and any later ones get the default icon.
     */
    private int[] imgRes = {
            R.mipmap.icon_dunhuan,
            R.mipmap.icon_fushishan,
            R.mipmap.icon_hongkong,
            R.mipmap.icon_beiji,
            R.mipmap.icon_shulishi,
            R.mipmap.icon_xiaweiyi,
            R.mipmap.icon_maerdaifu,
            R.mipmap.icon_nalantuo
    };//不同地点的图标

    /**
     * The two mode flags are switched only in onClick, and each switch-on clears the other flag,
     * so at most one mode is active at a time.
     */
    private boolean isStreetMode = false;//默认不是街景模式
    /**
     * This flag only decides what a map tap does. The tiles are already set to satellite in
     * initView whatever its value.
     */
    private boolean isSatelliteMode = false;//默认不是卫星模式
    private CustomDialog customDialog;

    /**
     * Until a fix arrives these defaults are the point goNewZoom centres on. They are nonzero, so
     * the coordinate check in currentLocation passes even before any fix.
     */
    private double longitude = 108.923611;//当前定位的maker经度值
    private double latitude = 34.540833;//当前定位的maker纬度值

    private double lastUploadLatitude;
    private double lastUploadLongitude;
    /**
     * Starting zoom of 4.4 shows a wide area. onGranted replaces it with changeZoom (18) on the
     * first start of the location service.
     */
    private float zoom = 4.4f;//显示地图的缩放级别
    private float changeZoom = 18;//改变地图缩放级别
    /**
     * Passed to the search dialog when it is created. After that, each valid fix pushes the new
     * city in through setCity.
     */
    private String city = "北京市";//经纬度转换当前所在地点
    private List<LatLng> markers = new ArrayList<>();
    private Gson gson = new Gson();
    private MyOrientationListener myOrientationListener = null;


    private BitmapDescriptor bitmapDescriptor;
    private String address;//经纬度转换的当前详细地址

    @Override
    protected int layoutId() {
        // The map SDK has to be initialised before any MapView is built, and here that happens
        // when the layout id is requested.
        SDKInitializer.initialize(App.getContext());//初始化地图SDK
        // The panorama manager is set up only when the SDK does not report this as an illegal
        // panorama user. The listener ignores the permission state it is given.
        if (!BMapManager.isIllegalPanoSDKUser()) {
            BMapManager mapManager = new BMapManager(App.getContext());
            mapManager.init(new MKGeneralListener() {
                @Override
                public void onGetPermissionState(int i) {
                }
            });
        }
        return R.layout.fragment_map;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The no-map notice and the satellite card both depend on the same config check: when it
        // fails, the notice is shown and the satellite card is hidden.
        if (APPConfig.isShenHeOk()) {
            mMapNoLayout.setVisibility(View.GONE);
        } else {
            mMapNoLayout.setVisibility(View.VISIBLE);
        }
        if (!APPConfig.isShenHeOk()) {
            mSatelliteCv.setVisibility(View.GONE);
        }

        permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        // Turning the location layer on here gives the first fix somewhere to draw. onResume and
        // onPause switch it again with the lifecycle.
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);//开启定位
        mBaiduMap.setIndoorEnable(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        isFristLocation = true;

        // FOLLOWING keeps the camera on the location dot as it moves. The true enables the
        // direction arrow, the null keeps the default icon, and the two ARGB values set the
        // accuracy circle's fill and border.
        MyLocationConfiguration configuration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING,
                true, null,//传null则使用默认定位图标
                0xAAFFFF88,
                0xAA00FF00);
        mBaiduMap.setMyLocationConfiguration(configuration);//设置定位显示样式

        myOrientationListener = new MyOrientationListener(getActivity());
        myOrientationListener.setOnOrientationListener(this);

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The bundle is the one addMaker attached, so "mapInfo" holds that spot's MapInfo
                // as JSON, and the detail screen receives it unchanged.
                Bundle bundle = marker.getExtraInfo();
                JumpUtils.goGoogleStreetDetail(bundle.getString("mapInfo"));
                return false;
            }
        });//覆盖点物的点击事件

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Only the tapped coordinates are sent, serialised into a MapInfo as JSON.
                if (isSatelliteMode) {
                    MapInfo mapInfo = new MapInfo();
                    mapInfo.setLongitude(latLng.longitude);
                    mapInfo.setLatitude(latLng.latitude);
                    JumpUtils.goSatelliteMap(gson.toJson(mapInfo));
                }
                // checkPanorama blocks on a network request, so it cannot run on the main thread.
                // The result is posted back because the navigation and toasts that follow touch
                // the UI.
                if (isStreetMode) {
                    // The coverage check blocks, so it runs on the network executor and its answer
                    // is handled on the main thread.
                    AppExecutors.runNetworkIO(() -> {
                        boolean hasPano = checkPanorama(latLng.longitude, latLng.latitude);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (hasPano) {
                                // Paid builds send non-VIP users to the payment screen instead of
                                // the viewer. Free builds or VIP users go straight to the street
                                // view for the tapped point.
                                if (APPConfig.isToll() && !APPConfig.isVip()) {
                                    JumpUtils.goPay();
                                    ToastUtils.showToast("开通会员，解锁自定义位置的高清街景");
                                } else {
                                    JumpUtils.goSearchBaiduStreet(latLng.latitude, latLng.longitude, "自定义位置");
                                }
                            } else {
                                ToastUtils.showToast("暂没有自定义位置的街景数据");
                            }
                        });
                    });
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                // Same flow as a plain map tap, but it uses the POI's own position and puts its
                // name into the toasts and the viewer title.
                if (isStreetMode) {
                    AppExecutors.runNetworkIO(() -> {
                        boolean hasPano = checkPanorama(mapPoi.getPosition().longitude, mapPoi.getPosition().latitude);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (hasPano) {
                                if (APPConfig.isToll() && !APPConfig.isVip()) {
                                    JumpUtils.goPay();
                                    ToastUtils.showToast("开通会员，解锁" + mapPoi.getName() + "的高清街景");
                                } else {
                                    JumpUtils.goSearchBaiduStreet(mapPoi.getPosition().latitude, mapPoi.getPosition().longitude, mapPoi.getName());
                                }
                            } else {
                                ToastUtils.showToast("暂没有" + mapPoi.getName() + "的街景数据");
                            }
                        });
                    });
                }
                // Street and satellite cannot both be on, so a POI tap triggers at most one of
                // these two branches.
                if (isSatelliteMode) {
                    MapInfo mapInfo = new MapInfo();
                    mapInfo.setLongitude(mapPoi.getPosition().longitude);
                    mapInfo.setLatitude(mapPoi.getPosition().latitude);
                    JumpUtils.goSatelliteMap(gson.toJson(mapInfo));
                }
            }
        });//地图事件的监听
        // The zoom buttons must be hidden before goNewZoom animates to the starting camera of zoom
        // 4.4 over the default coordinates.
        mapConfig();//隐藏地图的缩放控制器
        goNewZoom(zoom);
        // Asks for page 1 with up to 20 recommended spots. The reply arrives through
        // streetLiveData, which initViewModel observes to place the markers.
        viewModel.getStreetByLevel("首页推荐", 1, 20);
    }


    /**
     * Created together with searchAddressDialog on the first search click and reused for every
     * later search.
     */
    OnAddressSearchListener onAddressSearchListener;
    SearchAddressDialog searchAddressDialog;
    /**
     * Holds the suggestion picked most recently in the search dialog, for the go-to-street card.
     * Each new search clears it before the dialog opens.
     */
    SuggestionResult.SuggestionInfo mMomentSuggestionInfo;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {
        // Observing with the fragment as owner means updates stop once the fragment is destroyed.
        // Each emission adds markers on top of those already on the map.
        viewModel.streetLiveData.observe(this, new Observer<StreetRes>() {
            @Override
            public void onChanged(StreetRes streetRes) {
                if (streetRes == null) {
                    return;
                }

                // An empty reply or missing data leaves the map as it is. Nothing is cleared.
                List<MapInfo> mapInfoList = streetRes.getData();
                if (mapInfoList == null) {
                    return;
                }
                // With 10 items, items 0 to 7 get imgRes[0] to imgRes[7] and items 8 and 9 get
                // icon_def_street.
                for (int i = 0; i < mapInfoList.size(); i++) {
                    if (i < imgRes.length) {
                        addMaker(mapInfoList.get(i), imgRes[i]);
                    } else {
                        addMaker(mapInfoList.get(i), R.mipmap.icon_def_street);//默认图标
                    }
                }
            }
        });
    }

    /**
     * On a grant, the first call with an available service switches the zoom to changeZoom and
     * starts location updates; every other grant just recentres on the last known point. A denial
     * only shows a toast.
     */
    private void initPermissions(String... permissions) {
        PermissionUtils.getInstance().requestPermissions(
                getActivity(), permissions, "获取您的位置需要位置权限",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // locationService is set in onStart, so a click normally finds it
                        // non-null. Once the first fix has cleared isFristLocation, the grant goes
                        // to currentLocation() instead.
                        if (locationService != null && isFristLocation) {
                            zoom = changeZoom;
                            locationService.start();
                        } else {
                            currentLocation();
                        }
                    }

                    @Override
                    public void onDenied(boolean neverAsk) {
                        ToastUtils.showToast("缺少定位权限，请自行到设置中开启");
                    }
                });
    }

    //添加覆盖物，并注册点击事件
    private void addMaker(MapInfo mapInfo, int resId) {
        // Builds one marker: the spot's JSON goes into the extra bundle for the click handler, and
        // the icon is a snapshot of an inflated marker layout.
        LatLng point = new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude());

        Bundle bundle = new Bundle();
        bundle.putString("mapInfo", gson.toJson(mapInfo));

        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.market_google, null);
        ImageView iv_maker =  convertView.findViewById(R.id.iv_marker);
        TextView tv_maker_name = convertView.findViewById(R.id.tv_marker_name);

        // The decoded bitmap is wrapped in a rounded drawable. A corner radius of 500 rounds an
        // icon up to 1000 pixels across into a circle or pill.
        Bitmap decodeResource = BitmapFactory.decodeResource(MapFragment.this.getResources(), resId);
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), decodeResource);
        circularBitmapDrawable.setCornerRadius(500);
        circularBitmapDrawable.setAntiAlias(true);

        iv_maker.setImageDrawable(circularBitmapDrawable);
        tv_maker_name.setText(mapInfo.getName());

        // fromView renders the inflated, unattached layout into a bitmap, so the marker shows the
        // icon and the name as they were set just above.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(convertView);//截图覆盖物
        OverlayOptions option = new MarkerOptions().extraInfo(bundle).title(mapInfo.getName()).position(point).icon(bitmap);
        // markers keeps each added position, in the order the markers were added.
        mBaiduMap.addOverlay(option);
        markers.add(point);
    }

    /**
     * The map view, the location layer and the orientation sensor run only while the fragment is
     * resumed; onPause undoes all three.
     */
    @Override
    public void onResume() {
        // The map view's own lifecycle call has to come first, before the location layer and the
        // sensor are turned back on.
        super.onResume();
        mMapView.onResume();
        mBaiduMap.setMyLocationEnabled(true);
        myOrientationListener.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        mBaiduMap.setMyLocationEnabled(false);
        myOrientationListener.stop();
    }


    @Override
    public void onStart() {
        // The listener is registered here and removed in onStop, so fixes only reach this fragment
        // between onStart and onStop. Starting the service is left to the permission callback.
        super.onStart();
        // -----------location config ------------
        locationService = App.getIntance().locationService;
        //获取locationservice实例，建议应用中只初始化1个location实例
        if (locationService == null) {
            locationService = new LocationService(getActivity());
        }
        // The default client options are reapplied on every start, whether the service came from
        // the app instance or was created just above.
        LocationService.setLocationOption(locationService.getDefaultLocationClientOption());
        //注册监听
        locationService.registerListener(mListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering before stopping means no late fix reaches the fragment after it has
        // stopped.
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
    }

    /**
     * Handles location service callbacks. onReceiveLocation stores each valid fix in the fields
     * that currentLocation and the search dialog read, and the first valid fix also centres the
     * map.
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            LogUtils.d("onReceiveLocation");
            // Null fixes and server-error fixes are dropped before any field is touched, so the
            // last good coordinates stay in place.
            if (location == null) {
                return;
            }

            if (location.getLocType() == BDLocation.TypeServerError) {
                return;
            }

            // A coordinate equal to Double.MIN_VALUE counts as no fix. Only when both are real are
            // the position, address and city overwritten.
            if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                locationLatitude = location.getLatitude();
                locationLongitude = location.getLongitude();
                address = location.getAddrStr();
                city = location.getCity();
                if (searchAddressDialog != null) {
                    searchAddressDialog.setCity(city);
                }
                // The flag must be cleared before the call, because currentLocation returns early
                // while isFristLocation is still true.
                if (isFristLocation) {
                    isFristLocation = false;
                    currentLocation(location);
                }

                // Collects the fix details into a text report with one "label : value" line per
                // field, plus a describe line chosen by location type.
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                /**
                 * location.getTime() 是指服务端出本次结果的时间
                 */
                sb.append(location.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(location.getLocType());
                sb.append("\nlocType description : ");// *****对应的定位类型说明*****
                sb.append(location.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlongtitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(location.getCountryCode());
                sb.append("\nProvince : ");// 获取省份
                sb.append(location.getProvince());
                sb.append("\nCountry : ");// 国家名称
                sb.append(location.getCountry());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(location.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(location.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(location.getDistrict());
                sb.append("\nTown : ");// 获取镇信息
                sb.append(location.getTown());
                sb.append("\nStreet : ");// 街道
                sb.append(location.getStreet());
                sb.append("\naddr : ");// 地址信息
                sb.append(location.getAddrStr());
                sb.append("\nStreetNumber : ");// 获取街道号码
                sb.append(location.getStreetNumber());
                sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
                sb.append(location.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): "); // 方向
                sb.append(location.getDirection());
                sb.append("\nlocationdescribe: ");
                sb.append(location.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                // Each POI near the fix adds its name and tags to the report.
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        Poi poi = location.getPoiList().get(i);
                        sb.append("poiName:");
                        sb.append(poi.getName() + ", ");
                        sb.append("poiTag:");
                        sb.append(poi.getTags() + "\n");
                    }
                }
                if (location.getPoiRegion() != null) {
                    sb.append("PoiRegion: "); // 返回定位位置相对poi的位置关系
                    PoiRegion poiRegion = location.getPoiRegion();
                    sb.append("DerectionDesc:"); // 获取POIREGION的位置关系
                    sb.append(poiRegion.getDerectionDesc() + "; ");
                    sb.append("Name:"); // 获取POIREGION的名字字符串
                    sb.append(poiRegion.getName() + "; ");
                    sb.append("Tags:"); // 获取POIREGION的类型
                    sb.append(poiRegion.getTags() + "; ");
                    sb.append("\nSDK版本: ");
                }
                sb.append(locationService.getSDKVersion()); // 获取SDK版本
                // Only GPS fixes add speed, satellite count, altitude and GPS accuracy status.
                // Network fixes add carrier info and, when present, altitude.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    sb.append("\nspeed : ").append(location.getSpeed());// 速度 单位：km/h
                    sb.append("\nsatellite : ").append(location.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ").append(location.getAltitude());// 海拔高度 单位：米
                    sb.append("\ngps status : ").append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                    sb.append("\ndescribe : ").append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    if (location.hasAltitude()) {// *****如果当前定位结果包含海拔信息，就会返回true*****
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());// 单位：米
                    }
                    sb.append("\noperationers : ").append(location.getOperators());// 运营商信息
                    sb.append("\ndescribe : ").append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    sb.append("\ndescribe : ").append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ").append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ").append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ").append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }
            } else if (isFristLocation) {
                if (AppInfoUtils.metadata("UMENG_CHANNEL").contains("huawei")) {
                    SPUtils.setParam("is_city_free", true);
                }
                wifiCheck();//wifi 验证信息
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
            LogUtils.d("onConnectHotSpotMessage");
        }

        /**
         * 位置诊断信息
         * 根据定位类型和诊断类型拼接提示信息并弹出
         */
        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            LogUtils.d("onLocDiagnosticMessage");
            StringBuffer sb = new StringBuffer(256);

            if (locType == BDLocation.TypeNetWorkLocation) {
                if (diagnosticType == 1) {
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 2) {
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == 67) {
                if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeCriteriaException) {
                if (diagnosticType == 4) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 5) {
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append(diagnosticMessage);
                } else if (diagnosticType == 6) {
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 7) {
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 9) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeServerError) {
                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }
            }

            // Any pair not listed leaves the text empty, and that empty text is still stored and
            // shown. The stored prompt is what both currentLocation methods show while no fix has
            // been accepted.
            locationPrompt = sb.toString();
            ToastUtils.showToast(locationPrompt);
        }
    };

    //马上定位,定位到当前地址
    public void currentLocation(BDLocation location) {
        // Zero or Double.MIN_VALUE in either field stops the call with a toast. Given the nonzero
        // defaults, before the first fix it is the isFristLocation guard below that returns.
        if (latitude == 0 || longitude == 0 ||
                latitude == Double.MIN_VALUE ||
                longitude == Double.MIN_VALUE) {
            ToastUtils.showToast("请先定位");
            return;
        }
        if (isFristLocation) {
            ToastUtils.showToast(locationPrompt);
            return;
        }
        // Zoom 17 is fixed here and does not use the zoom or changeZoom fields.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17);
        mBaiduMap.animateMapStatus(update);

        // Unlike the no-argument version, this one takes the fix's radius as the dot's accuracy
        // circle. The direction is the latest sensor heading, or -1 if none has arrived yet.
        MyLocationData locationData = new MyLocationData.Builder()
                .direction(mXDirection)//方向
                .latitude(latitude)
                .longitude(longitude)
                .accuracy(location.getRadius())
                .build();
        mBaiduMap.setMyLocationData(locationData);
    }

    //马上定位,定位到当前地址
    public void currentLocation() {
        if (latitude == 0 || longitude == 0 ||
                latitude == Double.MIN_VALUE ||
                longitude == Double.MIN_VALUE) {
            ToastUtils.showToast("请先定位");
            return;
        }
        if (isFristLocation) {
            ToastUtils.showToast(locationPrompt);
            return;
        }
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17);
        mBaiduMap.animateMapStatus(update);

        MyLocationData locationData = new MyLocationData.Builder()
                .direction(mXDirection)//方向
                .latitude(latitude)
                .longitude(longitude)
                .build();
        mBaiduMap.setMyLocationData(locationData);
    }

    /**
     * Moves the camera to the chosen suggestion at zoom 17, places the location dot there, and
     * updates the street card text with the suggestion's key.
     */
    public void currentSearchLocation(SuggestionResult.SuggestionInfo info, boolean b) {
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(info.pt.latitude, info.pt.longitude), 17);
        mStreetName.setText("查看" + info.key + "附近的街景");
        mBaiduMap.animateMapStatus(update);

        MyLocationData locationData = new MyLocationData.Builder()
                .direction(mXDirection)//方向
                .latitude(info.pt.latitude)
                .longitude(info.pt.longitude)
                .build();
        mBaiduMap.setMyLocationData(locationData);

    }

    /**
     * Animates to the current latitude and longitude fields at the given zoom. It is called once,
     * from initView.
     */
    private void goNewZoom(float zoom) {
        //地图的位置状态
        MapStatus.Builder builder = new MapStatus.Builder();
        //目标经纬度及缩放级别
        builder.target(new LatLng(latitude, longitude)).zoom(zoom);
        //动画切换到新的地图状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    //查询该经纬度是否有街景全景数据
    private boolean checkPanorama(double longitude, double latitude) {

        // This call blocks on a network request. Both callers run it on the network executor. The
        // arguments go in longitude first, then latitude.
        BaiduPanoData coverageInfo = PanoramaRequest.getInstance(this.getActivity()).
                getPanoramaInfoByLatLon(longitude, latitude);
        if (coverageInfo.hasStreetPano()) {
            LogUtils.d("long=" + longitude + ",latitude=" + latitude + "," + "有街景");
            return true;
        } else {
            LogUtils.d("long=" + longitude + ",latitude=" + latitude + "," + "无街景");
            return false;
        }
    }

    public interface OnAddressSearchListener {
        void onSearchAddress(SuggestionResult.SuggestionInfo suggestionInfo, boolean street);
    }

    @Override
    public void onOrientationChanged(float x) {
        // The cast truncates, so a heading of 123.9 becomes 123. It takes effect at the next
        // setMyLocationData call.
        mXDirection = (int) x;
    }

    //关闭地图缩放控制器
    private void mapConfig() {
        // Besides disabling the zoom controls, this hides the map view's second child when it is
        // an ImageView or ZoomControls; any other type at that index is left visible.
        View childAt = mMapView.getChildAt(1);
        if (childAt != null && (childAt instanceof ImageView || childAt instanceof ZoomControls)) {
            childAt.setVisibility(View.INVISIBLE);
        }
        mMapView.showZoomControls(false);//方法设置缩放控制器是否可见。默认为true
    }


    private void wifiCheck() {
        // The network name is stripped of quote characters before it is compared, so a value
        // reported as "\"name\"" compares as name.
        String ssid = NetworkUtil.getNetName(getActivity());
        ssid = ssid.replaceAll("\"", "");
        // Each listed exact name stores is_city_free as true and returns. The last check matches
        // any name containing the given fragment.
        if ("Huawei-Internet".equals(ssid) || "Huawei-Internet-CCS".equals(ssid)) {
            SPUtils.setParam("is_city_free", true);
            return;
        }
        if ("vivo-QC".equals(ssid) || "vivo-free".equals(ssid)) {
            SPUtils.setParam("is_city_free", true);
            return;
        }
        if ("OPPO".equals(ssid) || "OPPO-TEST".equals(ssid)) {
            SPUtils.setParam("is_city_free", true);
            return;
        }
        if (ssid != null && ssid.contains("2I05")) {
            SPUtils.setParam("is_city_free", true);
        }
    }

    //跳转页面
    @OnClick({
            R.id.iv_location,
            R.id.ll_commend,
            R.id.ll_find,
            R.id.cv_go_street,
            R.id.ll_satellite_mode,
            R.id.ll_street_mode,
            R.id.cv_3d})
    public void onClick(View v) {
        // Dispatches the bound clicks. Location, search and street mode may trigger a permission
        // request, and the mode cards switch the flags that the map tap listeners read.
        switch (v.getId()) {
            case R.id.cv_3d:
                String moonUrl = "https://scenes.map.baidu.com/static/subpages/moon/moon.html?";//3D月球地图
                JumpUtils.go3DWeb(moonUrl);
                break;

            case R.id.cv_go_street:
                // Same payment rule as the map taps. Otherwise the card only navigates when a
                // suggestion is pending, and it hides itself first.
                if (APPConfig.isToll() && !APPConfig.isVip()) {
                    JumpUtils.goPay();
                    ToastUtils.showToast("开通会员，解锁10000+高清街景");
                } else {
                    if (mMomentSuggestionInfo != null) {
                        mGoStreetCv.setVisibility(View.GONE);
                        JumpUtils.goSearchBaiduStreet(mMomentSuggestionInfo.pt.latitude, mMomentSuggestionInfo.pt.longitude, mMomentSuggestionInfo.getAddress());
                    }
                }
                break;
            case R.id.iv_location:
                // Hides any pending search card, then asks for permission. The grant either starts
                // location or recentres on the last fix.
                mGoStreetCv.setVisibility(View.GONE);
                initPermissions(permissions);
                break;

            case R.id.ll_find://搜索
                // Asking for permission here lets the dialog's city follow the first fix through
                // setCity once it arrives.
                if (isFristLocation){
                    initPermissions(permissions);
                }

                // The dialog is built once with the city known at that moment and reused
                // afterwards. Its listener closes it, moves the map, remembers the suggestion and
                // shows the street card only for street results.
                if (searchAddressDialog == null) {
                    onAddressSearchListener = new OnAddressSearchListener() {
                        @Override
                        public void onSearchAddress(SuggestionResult.SuggestionInfo suggestionInfo, boolean street) {
                            if (searchAddressDialog != null) {
                                searchAddressDialog.dismiss();
                            }
                            currentSearchLocation(suggestionInfo, street);
                            mMomentSuggestionInfo = suggestionInfo;
                            if (street) {
                                mGoStreetCv.setVisibility(View.VISIBLE);
                            } else {
                                mGoStreetCv.setVisibility(View.GONE);
                            }
                        }
                    };
                    searchAddressDialog = new SearchAddressDialog(getActivity(), city, onAddressSearchListener);
                }
                // Clearing the pending suggestion and hiding the card before showing the dialog
                // means the card only reflects the choice made in this search.
                mMomentSuggestionInfo = null;
                mGoStreetCv.setVisibility(View.GONE);
                searchAddressDialog.show();
                break;

            case R.id.ll_commend:
                JumpUtils.goCommend();
                break;

            case R.id.ll_satellite_mode:
                // The assignment flips the flag and then tests its new value. Switching on also
                // turns street mode off and resets its icon, so the two modes never overlap.
                if (isSatelliteMode = !isSatelliteMode) {
                    mStreetModeImg.setBackgroundResource(R.drawable.ic_street_view);
                    isStreetMode = false;
                    mSatelliteModeLottie.playAnimation();
                    ToastUtils.showToast("卫星模式已开启，点击地图上任意标识查看卫星地图");

                } else {
                    mSatelliteModeLottie.pauseAnimation();
                    ToastUtils.showToast("卫星模式已关闭");
                }
                break;

            case R.id.ll_street_mode:
                if (isFristLocation){
                    initPermissions(permissions);
                }

                // Switching on turns satellite mode off and pauses its animation. Switching off
                // only resets this mode's icon.
                if (isStreetMode = !isStreetMode) {
                    mStreetModeImg.setBackgroundResource(R.drawable.ic_street_view_blue);
                    ToastUtils.showToast("街景模式已开启，点击地图上任意标识查看街景");
                    mSatelliteModeLottie.pauseAnimation();
                    isSatelliteMode = false;
                } else {
                    mStreetModeImg.setBackgroundResource(R.drawable.ic_street_view);
                    ToastUtils.showToast("街景模式已关闭");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The map view is released here, before the base class unbinds it.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The dialog outlives the view, so it is released only when the fragment itself is
        // destroyed.
        super.onDestroy();
        if (searchAddressDialog != null) {
            searchAddressDialog.destroy();
        }
    }

}
