/*
 * initView turns on JavaScript and DOM storage before initData loads the page, so they are already
 * in effect for the first load. The back button finishes the screen. onDestroy tears the WebView
 * down before the activity's own teardown. EmptyViewModel is given only because the base class
 * needs some view model type.
 */
package com.eldarix.location.ui.activity.map;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldarix.location.R;
import com.eldarix.location.base.BaseActivity;
import com.eldarix.location.ui.customerview.LollipopFixedWebView;
import com.eldarix.location.ui.viewmodel.EmptyViewModel;

/**
 * Shows the 3D map page whose address comes in the "url" extra.
 */
public class Webview3DActivity extends BaseActivity<EmptyViewModel> {

    @BindView(R.id.webview)
    LollipopFixedWebView webview;

    @Override
    protected int layoutId() {
        return R.layout.activity_webview_3d;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initViewModel() {

    }

    @OnClick(R.id.rl_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy so that the WebView's resources are released while the
        // activity is still intact.
        webview.destroy();
        super.onDestroy();
    }
}
