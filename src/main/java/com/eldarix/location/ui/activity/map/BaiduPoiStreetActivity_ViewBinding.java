/*
 * Butter Knife binding that resolves the WebView, back icon and title view by id into the
 * street-view activity's fields. unbind clears them again and may run only once.
 */
package com.eldarix.location.ui.activity.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarix.location.R;
import com.eldarix.location.ui.customerview.LollipopFixedWebView;

public class BaiduPoiStreetActivity_ViewBinding implements Unbinder {
  private BaiduPoiStreetActivity target;

  public BaiduPoiStreetActivity_ViewBinding(BaiduPoiStreetActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BaiduPoiStreetActivity_ViewBinding(BaiduPoiStreetActivity target, View source) {
    this.target = target;

    // Each lookup raises an exception naming the field if the view is missing or of another type.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LollipopFixedWebView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleName'", TextView.class);
  }

  @Override
  public void unbind() {
    BaiduPoiStreetActivity target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.back = null;
    target.mTitleName = null;
  }
}
