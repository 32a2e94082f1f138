package com.eldarix.location.ui.activity.map;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.ui.activity.setting.WebActivity;
import com.eldarix.location.ui.viewmodel.StreetViewModel;
import com.eldarix.location.utils.AppInfoUtils;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.SPUtils;

public class BaiduStreetShowActivity extends BaseActivity<StreetViewModel> {

    @Autowired
    String url;


    @BindView(R.id.webview)
    WebView webView;

    @Autowired
    String name;

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @Override
    protected int layoutId() {
        return R.layout.activity_baidu_street;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initWebview();
        webView.loadUrl(url);

        if (!TextUtils.isEmpty(name)) {
            mTitleTv.setText(name.replace("\ufffd?", ""));
        }
        findViewById(R.id.iv_back)
                .setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    void initWebview() {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        final WebSettings settings = webView.getSettings();
        webView.addJavascriptInterface(new WebActivity.JsInterface(this, AppInfoUtils.getAppName(), "company"),
                "LocationObject");
        settings.setJavaScriptEnabled(true);                //设置支持js
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 7.1.1; MI 6 Build/NMF26X; wv) " +
                "AppleWebKit/537.36 " +
                "(KHTML, like Gecko) Version/4.0 " +
                "Chrome/57.0.2987.132 MQQBrowser/6.2 " +
                "TBS/043807 Mobile Safari/537.36 MicroMessenger/6.6.1.1220(0x26060135)" +
                " NetType/WIFI Language/zh_CN");
        settings.setMediaPlaybackRequiresUserGesture(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d("onPageFinished");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.startsWith("baidumap")) {
                    if ((boolean) SPUtils.getParam("isFirstLoad", true)) {
                        webView.reload();
                        SPUtils.setParam("isFirstLoad", false);
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.startsWith("https://a.app.qq.com/o/simple.jsp?")) {
                    return true;
                }

                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.d("onPageStarted=" + url);
                if (url.contains("720yun")) {
                    LogUtils.d("onPageStarted=hideVRLogo");
                    hideVRLogo();
                    mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
                }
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
                // Only a failed navigation away from the street page brings it back; errors of its
                // own parts or of the page itself are left, so the page is not reloaded in a loop.
                if (request.isForMainFrame() && !url.equals(request.getUrl().toString())) {
                    webView.loadUrl(url);
                }
            }
        });
    }


    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EVENT_HIDE_LOGO:
                    hideVRLogo();
                    sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
                    break;
                default:
                    break;
            }
        }
    };
    private static final int EVENT_HIDE_LOGO = 2;

    private void hideVRLogo() {
        hideAd();
        hideBottom();
        hideLogo();
        hideTop();
        hideRight();
    }

    private void hideAd() {
        webView.loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');adDiv[0].style.display='none'}");
        webView.loadUrl("javascript:hideAd()");
    }

    private void hideBottom() {

        webView.loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');btnRight[0].style.display='none'}");
        webView.loadUrl("javascript:hideBottom()");
    }

    private void hideLogo() {
        webView.loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");
        webView.loadUrl("javascript:hideLogo()");
    }

    private void hideRight() {
        webView.loadUrl("javascript:function hideRight() {var btnRight = document.getElementsByClassName('RightBtnContainer_container_2TnlAa');btnRight[0].style.display = 'none'}");
        webView.loadUrl("javascript:hideRight()");
    }

    private void hideTop() {
        webView.loadUrl("javascript:function hideTop() {" +
                "var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');" +
                "for(var index = 0; index < btnRight.length; index++) {" +
                "btnRight[index].style.display = 'none';" +
                "}" +
                "}");
        webView.loadUrl("javascript:hideTop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop the repeating logo-hiding loop before the WebView is destroyed
        mHandler.removeCallbacksAndMessages(null);
        webView.destroy();
    }

    @Override
    protected void initViewModel() {

    }
}
