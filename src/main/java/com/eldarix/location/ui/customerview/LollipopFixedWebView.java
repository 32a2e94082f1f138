/*
 * On API 21 and 22, replaces the context handed to WebView with one created from an empty
 * Configuration. On other API levels the given context passes through unchanged.
 */
package com.eldarix.location.ui.customerview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that, on API 21-22, is built on a configuration context so it does not crash there.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(fixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixedContext(context), attrs, defStyleAttr);
    }

    private static Context fixedContext(Context context) {
        // Static so it can run inside the super(...) argument, before the instance exists.
        return Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22 ? context.createConfigurationContext(new Configuration()) : context;
    }
}
