/*
 * Street-view screen for a point of interest. The id and title come from intent extras. initData
 * sets the title, prepares the WebView and asks the view model to fetch a street-view URL built
 * from the point id. When the response arrives on baiduStreetLiveData, the first "content" entry's
 * "ID" is read and a street-view page for that id is loaded in the WebView. A null response, or
 * one without an id, closes the screen with a message.
 */
package com.eldarix.location.ui.activity.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.eldarix.location.APPConfig;
import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.ui.customerview.LollipopFixedWebView;
import com.eldarix.location.ui.viewmodel.BaiduSearchStreetModel;
import com.eldarix.location.utils.AppInfoUtils;
import com.eldarix.location.utils.LogUtils;
import com.eldarix.location.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPoiStreetActivity extends BaseActivity<BaiduSearchStreetModel> {

    @BindView(R.id.webview)
    LollipopFixedWebView webview;

    @BindView(R.id.iv_back)
    ImageView back;

    @BindView(R.id.tv_title)
    TextView mTitleName;

    /**
     * Filled from intent extras of the same names by the ARouter injector, so they stay
     * package-visible.
     */
    String poiId;
    String name;

    private String uid = "";

    private String company;


    @Override
    protected int layoutId() {
        return R.layout.activity_baidu_street;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        company = AppInfoUtils.metadata("COMPANY");
    }

    @Override
    protected void initData() {

        LogUtils.d("poiId=" + poiId);

        // A null or empty name keeps the layout's default title.
        if (!TextUtils.isEmpty(name)) {
            mTitleName.setText(name);
        }

        // The WebView must be set up here, before the observer can call loadUrl with a street id.
        initWebview();

        String streeUrl = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid="
                + poiId;
        LogUtils.d("street=" + streeUrl);

        // The answer comes back through baiduStreetLiveData; nothing is loaded into the WebView
        // until then.
        viewModel.getStreetDataByType(streeUrl);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initViewModel() {
        viewModel.baiduStreetLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // An empty response is ignored and leaves the page blank. A failed lookup (null)
                // or a response without a usable street id closes the screen after a toast.
                if (s == null) {
                    ToastUtils.showToast("街景加载失败");
                    finish();
                    return;
                }
                if (!TextUtils.isEmpty(s)) {
                    String bdStreetId = getBaiduStreetId(s);

                    if (TextUtils.isEmpty(bdStreetId)) {
                        ToastUtils.showToast("地点暂无街景");
                        finish();
                        return;
                    }
                    String streeUrl = "https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid="
                            + bdStreetId;
                    webview.loadUrl(streeUrl);
                }
            }
        });
    }

    /**
     * Returns the "ID" of the first object in the "content" array, or an empty string. For
     * example, {"content":[{"ID":"a1"}]} gives "a1". A missing or empty array, a first element
     * that is not an object, or a missing key all give "", because optString returns "" for an
     * absent key.
     */
    private String getBaiduStreetId(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray streets = jsonObject.optJSONArray("content");

            if (streets == null || streets.length() <= 0)
                return "";

            JSONObject street = streets.optJSONObject(0);

            if (street == null)
                return "";

            return street.optString("ID");

        } catch (JSONException e) {
            // malformed response: treated as no street view
        }

        return "";

    }

    void initWebview() {

        webview.setHorizontalScrollBarEnabled(false);
        webview.setVerticalScrollBarEnabled(false);

        WebSettings webSettings = webview.getSettings();

        webSettings.setJavaScriptEnabled(true); // 设置支持javascript
        webSettings.setDomStorageEnabled(true); // 设置开启localStorage
        webSettings.setLoadsImagesAutomatically(true); // 设置自动加载图片
        webSettings.setBlockNetworkImage(false);   // 设置是否加载网络图片
        webSettings.setUseWideViewPort(true); // 设置 wide viewport
        webSettings.setLoadWithOverviewMode(true); // 设置 overview mode
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置缓存模式

        // Pages see this fixed user-agent string instead of the WebView's own.
        webSettings.setUserAgentString("Mozilla/5.0 (Linux; Android 7.1.1; " +
                "MI 6 Build/NMF26X; wv) AppleWebKit/537.36 (KHTML, like Gecko) " +
                "Version/4.0 Chrome/57.0.2987.132 MQQBrowser/6.2 TBS/043807 Mobile Safari/537.36 MicroMessenger/6.6.1.1220(0x26060135) " +
                "NetType/WIFI Language/zh_CN");

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Returning true stops the WebView from following links tapped in the page; only
                // URLs passed to loadUrl are shown.
                return true;
            }

        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After returning from any started activity, the screen closes when the app is in toll
        // mode and the user is not a VIP.
        if (APPConfig.isToll() && !APPConfig.isVip()) finish();

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the superclass teardown; the null check covers a binding
        // that never happened or was already cleared.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }

    /**
     * Holds an app name and company name that page scripts can read through the two annotated
     * getters once an instance is added to a WebView.
     */
    public static class JsInterface {

        private Context mContext;
        private String appName;
        private String companyName;

        public JsInterface(Context context, String appName, String companyName) {
            this.mContext = context;
            this.appName = appName;
            this.companyName = companyName;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompanyName() {
            return companyName;
        }
    }


}
