/*
 * Puts the activity's web view and title text view into its fields, looked up by id under a root
 * view, and unbind sets them back to null. The one-argument constructor uses the window's decor
 * view as that root.
 */
package com.eldarix.location.ui.activity.map;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarix.location.R;

public class BaiduStreetShowActivity_ViewBinding implements Unbinder {
  private BaiduStreetShowActivity target;

  @UiThread
  public BaiduStreetShowActivity_ViewBinding(BaiduStreetShowActivity target) {
    // The decor view only holds these views once the activity's layout has been set, so this has
    // to run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiduStreetShowActivity_ViewBinding(BaiduStreetShowActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduStreetShowActivity target = this.target;
    // Unbind works once: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mTitleTv = null;
  }
}
