/*
 * Shows one of two bundled HTML pages in a WebView, chosen by the "type" extra, and titles the
 * screen to match. The page's scripts can read the app name and the COMPANY manifest value.
 * initView sets up the back arrow; initData then reads the intent, sets the title and loads the
 * page. No view model work is done.
 */
package com.eldarix.location.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.ui.activity.map.BaiduPoiStreetActivity;
import com.eldarix.location.ui.customerview.LollipopFixedWebView;
import com.eldarix.location.ui.viewmodel.EmptyViewModel;
import com.eldarix.location.utils.AppInfoUtils;
import com.eldarix.location.utils.StatusBarUtil;

/**
 * Shows the bundled 用户协议 (type 0) or 隐私政策 (type 1) page. The pages read the app and company
 * names through "LocationObject".
 */
public class WebActivity extends BaseActivity<EmptyViewModel> {

    @Override
    protected int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, and any value other than 0 selects the privacy page, so
        // type 5 shows 隐私政策.
        int type = getIntent().getIntExtra("type", 0);
        TextView titleTv = findViewById(R.id.tv_title);
        titleTv.setText(type == 0 ? "用户协议" : "隐私政策");
        LollipopFixedWebView webview = findViewById(R.id.webview);
        // JavaScript is switched on and the interface is added before loadUrl, so the page's
        // scripts can reach LocationObject from their first run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new JsInterface(this, AppInfoUtils.getAppName(), AppInfoUtils.metadata("COMPANY")),
                "LocationObject");
        webview.loadUrl(type == 0 ? "file:///android_asset/web/agreement.html" : "file:///android_asset/web/privacy.html");
    }

    @Override
    protected void initViewModel() {

    }

    /**
     * The same page interface as the street screen's.
     */
    public static class JsInterface extends BaiduPoiStreetActivity.JsInterface {

        public JsInterface(Context context, String appName, String companyName) {
            super(context, appName, companyName);
        }
    }
}
