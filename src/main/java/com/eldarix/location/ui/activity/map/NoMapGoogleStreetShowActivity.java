/*
 * Shows the Google street panorama for one place in a WebView by loading a bundled HTML page. The
 * place's coordinates, and its pano id when it has one, go into the page's query string. The place
 * arrives as a JSON MapInfo in the json extra. initData configures the WebView, parses the place,
 * and closes the screen if the extra is empty or the pano id is "-1". Once a page starts loading,
 * a handler runs JavaScript every 50 ms to hide Google's attribution, the address label and a
 * search element, until onDestroy clears the messages and destroys the WebView.
 */
package com.eldarix.location.ui.activity.map;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.google.gson.Gson;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.bean.MapInfo;
import com.eldarix.location.ui.customerview.LollipopFixedWebView;
import com.eldarix.location.ui.viewmodel.EmptyViewModel;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.ToastUtils;

public class NoMapGoogleStreetShowActivity extends BaseActivity<EmptyViewModel> {
    @BindView(R.id.webview)
    LollipopFixedWebView webview;
    @BindView(R.id.tv_title)
    TextView mTitle;
    /**
     * Parsed from json in initData and read only there, for the title and the page URL.
     */
    private MapInfo mapInfo;


    @Autowired
    String json;

    @Override
    protected int layoutId() {
        return R.layout.activity_google_street_no_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {
        // Settings such as JavaScript must be applied before loadUrl to affect the page; this runs
        // even when the screen then closes at once for missing input.
        initWebview();
        if (!TextUtils.isEmpty(json)) {
            mapInfo = new Gson().fromJson(json, MapInfo.class);
        } else {
            finish();
            return;
        }
        mTitle.setText(mapInfo.getName());
        // For longitude 116.4 and latitude 39.9 this yields
        // google.html?longitude=116.4&latitude=39.9; a pano id of p1 then appends &panoId=p1.
        String url = "file:///android_asset/web/panorama/google.html?longitude=" + mapInfo.getLongitude() + "&latitude=" + mapInfo.getLatitude();
        if (!TextUtils.isEmpty(mapInfo.getPanoId())) {
            // A pano id of "-1" shows a toast and closes the screen without loading the page.
            if (mapInfo.getPanoId().equals("-1")) {
                ToastUtils.showToast("地点过于神秘，没有AR图");
                finish();
                return;
            }
            // Only a non-empty pano id other than "-1" is passed on; without one, the page gets
            // only the coordinates.
            url = url + "&panoId=" + mapInfo.getPanoId();
        }
        webview.loadUrl(url);
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Hides scrollbars, enables JavaScript and DOM storage for the page scripts, loads images,
     * keeps the default cache mode, and installs a client that logs load events and starts the
     * logo-hiding loop.
     */
    void initWebview() {
        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示
        WebSettings webSettings = webview.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                if ("http".equals(uri.getScheme()) && "https".equals(uri.getScheme())) {
                    view.loadUrl(url);
                }
                // Returning false lets the WebView itself load every URL the page navigates to.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d("onPageFinished");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The hasMessages check keeps at most one pending hide message, so each new page
                // start does not add a parallel loop.
                if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                    mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO,50);
                }
                LogUtils.d("onPageStarted");
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                LogUtils.d("onReceivedHttpError");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.d("onReceivedError");
            }
        });
    }

    private static final int EVENT_HIDE_LOGO = 0x01;
    /**
     * Each message runs hideGoogleLogo and then schedules the next message 50 ms later, so the
     * hiding repeats for as long as the activity lives and also reaches elements the page adds
     * after loading.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            hideGoogleLogo();
            mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
            return false;
        }
    });
    /**
     * Each step loads one javascript: URL that defines a function and a second that calls it.
     * hideGoogleBottom hides every element of its class, while hideGoogleTop and hideQQSearch hide
     * only the first element of theirs.
     */
    private void hideGoogleLogo() {
        // 隐藏谷歌地图的Logo和超链接等信息
        //隐藏logo
        String js = "javascript:function hideGoogleBottom() {" +
                "var btnRight = document.getElementsByClassName('gm-style-cc');" +
                "for(var i = 0; i < btnRight.length; i++) {" +
                "btnRight[i].style.display='none'}" +
                "}";
        webview.loadUrl(js);
        js = "javascript:hideGoogleBottom()";
        webview.loadUrl(js);

        String js1 = "javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('gm-iv-address');btnRight[0].style.display='none'}";
        webview.loadUrl(js1);
        js1 = "javascript:hideGoogleTop()";
        webview.loadUrl(js1);

        js1 = "javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');btnRight[0].style.display='none'}";
        webview.loadUrl(js1);
        js1 = "javascript:hideQQSearch()";
        webview.loadUrl(js1);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        // Pending messages are removed before the WebView is destroyed, so no queued message can
        // call loadUrl on a destroyed WebView.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }
}
