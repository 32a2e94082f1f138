/*
 * Shows a street panorama in a WebView, loaded from a local HTML page with lat, lng and an
 * optional panoId in its query, next to a normal Baidu map centred on the same point. After the
 * map's first move settles, each later move either sends a toll-mode non-VIP user to payment or
 * reloads the panorama at the map's new centre. Once a page starts loading, a handler loop runs
 * hideGoogleLogo every 50 ms to hide parts of the page. onDestroy empties the handler's queue,
 * destroys the web view and shuts down the map.
 */
package com.eldarix.location.ui.activity.map;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.location.APPConfig;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.ui.customerview.LollipopFixedWebView;
import com.eldarix.location.ui.viewmodel.StreetViewModel;
import com.eldarix.location.utils.JumpUtils;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.ToastUtils;

public class GoogleStreetShowActivity extends BaseActivity<StreetViewModel> {


    private static final String GEOJSON_SRC_ID = "poi_source_id";
    private static final String POI_LABELS_LAYER_ID = "poi_labels_layer_id";
    /**
     * The only message sent to mHandler; onPageStarted checks for it so that only one hide loop
     * runs at a time.
     */
    private static final int EVENT_HIDE_LOGO = 1;

    @BindView(R.id.webview)
    LollipopFixedWebView webview;

    @BindView(R.id.cd_map_type)
    CardView mMapCard;
    @BindView(R.id.baiduMapView)
    MapView mBaiduMapView;
    @BindView(R.id.lottie_lock)
    LottieAnimationView mLockLottie;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.rl_map)
    RelativeLayout mMapLayout;
    private BaiduMap mBaiduMap;


    /**
     * Filled by the injector, then replaced by the map centre after each accepted map move.
     */
    @Autowired
    double lat;
    @Autowired
    double lng;
    @Autowired
    String panoId;
    @Autowired
    String name;

    private CustomDialog mChinaDialog;
    /**
     * Flipped by the map-type button, which shows the map view when true and hides it when false.
     */
    private boolean isBaidu = false;
    /**
     * Makes the first onMapStatusChangeFinish do nothing, so initData's initial move to the target
     * neither reloads the panorama nor opens payment.
     */
    private boolean isFastLoad = true;

    /**
     * Each message runs hideGoogleLogo and queues the next one 50 ms later, so once started the
     * loop keeps going until onDestroy removes the queued messages.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            hideGoogleLogo();
            mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
            return false;
        }
    });

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        // The web view is configured before loadUrl so JavaScript and the client already apply to
        // the first page.
        initWebview();
        mLockLottie.playAnimation();
        if (!TextUtils.isEmpty(name)) {
            mTitle.setText(name);
        }
        // Outside toll mode the map-type card is hidden.
        if (!APPConfig.isToll()) {
            mMapCard.setVisibility(View.GONE);

        }
        // Example: lng 2.5, lat 48.5 and panoId "abc" give
        // "...google.html?longitude=2.5&latitude=48.5&panoId=abc" followed by the server
        // parameter; with an empty panoId the panoId part is left out.
        String url = "file:///android_asset/web/panorama/google.html?longitude=" + lng + "&latitude=" + lat;
        if (!TextUtils.isEmpty(panoId)) {
            url = url+"&panoId="+panoId;
        }
        url = url+"&server=cdn.zarchiver.cn";
        webview.loadUrl(url);


        mBaiduMap = mBaiduMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setIndoorEnable(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapConfig();
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(lat,
                lng)).zoom(17.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));


        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Skips only the first call, then clears the flag so every later move is handled.
                if (isFastLoad) {
                    isFastLoad = false;
                    return;
                }
                if (APPConfig.isToll() && !APPConfig.isVip()) {
                    JumpUtils.goPay();
                    ToastUtils.showToast("开通会员，解锁景点附近的高清街景");
                } else {
                    // The new centre is written back to lat and lng; the reload URL has only
                    // longitude and latitude, without the panoId or server parameters.
                    lng = mBaiduMap.getMapStatus().target.longitude;
                    lat = mBaiduMap.getMapStatus().target.latitude;
                    mLockLottie.playAnimation();
                    LogUtils.d("lng = " + lng + ",lat=" + lat);
                    String newUrl = "file:///android_asset/web/panorama/google.html?longitude=" + lng + "&latitude=" + lat;
                    webview.loadUrl(newUrl);
                }
            }
        });
        // Same visibility rule as the other map screen; the map-type button can only toggle the
        // map view when isShenHeOk() is true.
        if (APPConfig.isShenHeOk()) {
            mBaiduMapView.setVisibility(View.GONE);
        } else {
            mBaiduMapView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides the zoom controls: child 1 is made invisible only if it is an ImageView or
     * ZoomControls, and showZoomControls(false) is also called.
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

    @Override
    protected void initViewModel() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    void initWebview() {
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示

        // webSetting
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        // setWebViewClient
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Uri uri = Uri.parse(url);
                if ("http".equals(uri.getScheme()) && "https".equals(uri.getScheme())) {
                    webView.loadUrl(url);
                }
                // Returning false lets the WebView load the URL itself.
                return false;
            }

            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);

                LogUtils.d("onPageFinished");

            }

            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // A new page start begins the hide loop only if no message is queued, so repeated
                // page loads do not start loops in parallel.
                if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                    mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
                }
                LogUtils.d("onPageStarted");

            }

            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                LogUtils.d("onReceivedHttpError");

            }

            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                LogUtils.d("onReceivedError");

            }
        });
    }

    /**
     * Each pair of loadUrl calls first defines a JavaScript function in the page and then calls
     * it. The functions hide every gm-style-cc element and the first gm-iv-address and
     * searchAround elements. Because this runs every 50 ms, elements that appear after the page
     * loads are also hidden.
     */
    private void hideGoogleLogo() {
        webview.loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-style-cc');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
        webview.loadUrl("javascript:hideGoogleBottom()");
        webview.loadUrl("javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('gm-iv-address');btnRight[0].style.display='none'}");
        webview.loadUrl("javascript:hideGoogleTop()");
        webview.loadUrl("javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');btnRight[0].style.display='none'}");
        webview.loadUrl("javascript:hideQQSearch()");
    }

    /**
     * Back closes the screen, the close and open views hide and show mMapLayout, and the map-type
     * button toggles the map view only when isShenHeOk() is true.
     */
    @OnClick({R.id.iv_back, R.id.ll_close_map, R.id.ll_open_map, R.id.iv_map_type})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_close_map:
                mMapLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_open_map:
                mMapLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_map_type:
                if (APPConfig.isShenHeOk()) {
                    isBaidu = !isBaidu;
                    if (isBaidu) {
                        mBaiduMapView.setVisibility(View.VISIBLE);
                    } else {
                        mBaiduMapView.setVisibility(View.GONE);

                    }
                }
                break;
        }
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_google_street;
    }

    /**
     * Inflates market_china, makes its tv_china text open showChinaDialog, and gives the view
     * wrap-content frame layout params.
     */
    private void addMarket() {
        View v = LayoutInflater.from(this).inflate(R.layout.market_china, null);
        v.findViewById(R.id.tv_china).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChinaDialog();
            }
        });
        v.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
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

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every queued message, which ends the 50 ms loop before the web
            // view is destroyed below.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (webview != null) {
            webview.destroy();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        // The map view is destroyed before super.onDestroy, matching the other map screen.
        mBaiduMapView.onDestroy();
        super.onDestroy();
    }
}
