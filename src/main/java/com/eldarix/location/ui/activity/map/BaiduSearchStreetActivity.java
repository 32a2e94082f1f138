package com.eldarix.location.ui.activity.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.baidu.lbsapi.tools.CoordinateConverter;
import com.baidu.lbsapi.tools.Point;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.eldarix.location.APPConfig;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.ui.viewmodel.BaiduSearchStreetModel;
import com.eldarix.location.utils.AppInfoUtils;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.SPUtils;
import com.eldarix.location.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduSearchStreetActivity extends BaseActivity<BaiduSearchStreetModel> {


    @BindView(R.id.webview)
    LinearLayout webview;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView mTitleName;
    private AgentWeb mAgentWeb;
    private String uid = "";
    private String company;
    private static final int EVENT_HIDE_LOGO = -1;

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
            }
            hideVRLogo();
            return false;
        }
    });

    @Autowired(name = "lat")
    double lat;

    @Autowired(name = "lng")
    double lng;

    @Autowired(name = "name")
    String name;

    @Override
    protected void initView(Bundle savedInstanceState) {
        company = AppInfoUtils.metadata("COMPANY");


    }

    @Override
    protected int layoutId() {
        return R.layout.activity_baidu_search_street;
    }

    @Override
    protected void initData() {
        LogUtils.d(lat + "," + lng + "," + uid);
        if (!TextUtils.isEmpty(name)) {
            mTitleName.setText(name);
        }
        Point sourcePoint = new Point(lat, lng);
        Point targetPoint = CoordinateConverter.converter(CoordinateConverter.COOR_TYPE.COOR_TYPE_GCJ02, sourcePoint);
        Point targetPoint2 = CoordinateConverter.LLConverter2MC(targetPoint.y, targetPoint.x);
        int x = (int) targetPoint2.x;
        int y = (int) targetPoint2.y;

        String street = String.format("http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1", x, y);
        LogUtils.d("street=" + street);
        viewModel.getStreetDataByType(street);

        back.setOnClickListener(view -> {
            finish();
        });
    }


    @Override
    protected void initViewModel() {
        viewModel.baiduStreetLiveData.observe(this, content -> {
            // null: the lookup failed.
            if (content == null) {
                ToastUtils.showToast("街景加载失败");
                finish();
                return;
            }
            if (!TextUtils.isEmpty(content)) {
                String pid = getBaiduStreetId(content);
                if (TextUtils.isEmpty(pid)) {
                    ToastUtils.showToast("地点暂无街景");
                    finish();
                    return;
                }

                url = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&" +
                        "ss_pitch=-16.529575445825927&" +
                        "ss_panoType=street&" +
                        "third_party=uriapi&" +
                        "hidenav=1&" +
                        "pid=" + pid;
                initWebview();
            }
        });
    }

    private String getBaiduStreetId(String content) {
        try {
            JSONObject mJsonObj = new JSONObject(content);
            JSONArray value = mJsonObj.optJSONArray("content");
            if (value != null && value.length() > 0) {
                JSONObject obj = value.optJSONObject(0);
                if (obj != null) {
                    return obj.optString("ID");
                }
            }
        } catch (JSONException e) {
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (APPConfig.isToll() && !APPConfig.isVip()) {
            finish();
        }
    }

    String url = "";

    @SuppressLint("SetJavaScriptEnabled")
    void initWebview() {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                            mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String requestUrl = request.getUrl().toString();
                        if (TextUtils.isEmpty(requestUrl)) {
                            return true;
                        }
                        if (interecptUrl(requestUrl)) {
                            return true;
                        }
                        if (requestUrl.startsWith("baidumap://map?src=webapp.default.all.callnaopen_UCBrowser")) {
                            mAgentWeb.getUrlLoader().loadUrl(url);
                            return true;
                        } else if (requestUrl.startsWith("baidumap://")) {

                            if ((boolean) SPUtils.getParam("isFirstLoad", true)) {
                                mAgentWeb.getUrlLoader().loadUrl(url);
                                SPUtils.setParam("isFirstLoad", false);
                            }
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, request);
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        String url = request.getUrl().toString();
                        if (!url.startsWith("http://localhost")
                                && !url.startsWith("file:///android_asset")) {
                            if (url.contains("en90.com")) {
                                try {
                                    URL url1 = new URL(url);
                                    HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
                                    conn.setConnectTimeout(5000);
                                    conn.setRequestMethod("GET");
                                    if (conn.getResponseCode() == 200) {
                                        InputStream inputStream = conn.getInputStream();
                                        String contentType = conn.getHeaderField("Content-Type");
                                        if (TextUtils.isEmpty(contentType)) {
                                            contentType = conn.getHeaderField("content-type");
                                        }
                                        if (TextUtils.isEmpty(contentType)) {
                                            contentType = URLConnection.guessContentTypeFromStream(inputStream);
                                        }
                                        Map<String, String> hearders = new HashMap<>();
                                        //设置跨域
                                        hearders.put("Access-Control-Allow-Origin", "*");
                                        hearders.put("Access-Control-Allow-Headers", "X-Requested-With");
                                        hearders.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                                        hearders.put("Access-Control-Allow-Credentials", "true");

                                        return new WebResourceResponse(contentType, "UTF-8", 200, "ok", hearders, inputStream);
                                    }
                                    conn.disconnect();
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                } catch (ProtocolException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            } else {
                                return super.shouldInterceptRequest(view, request);
                            }
                        }
                        return super.shouldInterceptRequest(view, request);
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        WebView webView = agentWeb.getWebCreator().getWebView();
                        WebSettings settings = super.toSetting(webView).getWebSettings();
                        settings.setJavaScriptEnabled(true);
                        settings.setDomStorageEnabled(true);
                        settings.setLoadsImagesAutomatically(true);
                        settings.setBlockNetworkImage(false);
                        settings.setUseWideViewPort(true);
                        settings.setLoadWithOverviewMode(true);
                        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        settings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 14_5 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148 MicroMessenger/8.0.6(0x1800062e) NetType/WIFI Language/zh_CN");

                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        hideVRLogo();
    }

    private boolean interecptUrl(String url) {
        if (url == null) {
            return true;
        }
        List<String> forbiddenUrls = new ArrayList<>();
        forbiddenUrls.add("https://map.baidu.com/zt/client/index");
        forbiddenUrls.add("http://map.baidu.com/zt/client/index");
        forbiddenUrls.add("https://itunes.apple.com/cn/app/");
        forbiddenUrls.add("http://itunes.apple.com/cn/app/");
        forbiddenUrls.add("https://scenes.map.baidu.com/static/h5-project/map-unauth");
        forbiddenUrls.add("https://clientmap.baidu.com/map/");
        forbiddenUrls.add("http://clientmap.baidu.com/map/");
        forbiddenUrls.add("itms-appss://apps.apple.com/cn/app/");
        for (String furl : forbiddenUrls) {
            if (url.contains(furl)) {//防止打开appstore
                return true;
            }
        }

        return false;
    }

    private void hideVRLogo() {

        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideLogo() {var adDiv = document.getElementsByClassName('pano-logo inner');adDiv[0].style.display='none'}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideLogo() {var adDiv = document.getElementsByClassName('pano-logo street');adDiv[0].style.display='none'}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideLogo() {var adDiv = document.getElementsByClassName('pano-logo street up');adDiv[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('pano-logo');btnRight[0].style.display='none'}");
        mAgentWeb.getUrlLoader().loadUrl("javascript:hideLogo()");

        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideBaiduTop()" +
                "{" +
                "document.getElementById('streetview-widget-weixincallna').style.display='none';" +
                "}"
        );
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideBaiduTop()");
        hideAd();
        hideBottom();
        hideLogo();
        hideTop();
        hideRight();
    }

    private void hideAd() {
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');adDiv[0].style.display='none'}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideAd()");
    }

    private void hideBottom() {
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');btnRight[0].style.display='none'}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideBottom()");
    }

    private void hideLogo() {
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideLogo()");
    }

    private void hideRight() {
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideRight() {var btnRight = document.getElementsByClassName('RightBtnContainer_container_2TnlAa');btnRight[0].style.display = 'none'}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideRight()");
    }

    private void hideTop() {

        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:function hideTop() {" +
                "var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');" +
                "for(var index = 0; index < btnRight.length; index++) {" +
                "btnRight[index].style.display = 'none';" +
                "}" +
                "}");
        mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideTop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.destroy();
        }

        if (mHandler != null) {
            mHandler.removeMessages(1);
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
