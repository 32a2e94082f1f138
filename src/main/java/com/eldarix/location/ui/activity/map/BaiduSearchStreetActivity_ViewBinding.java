package com.eldarix.location.ui.activity.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarix.location.R;

public class BaiduSearchStreetActivity_ViewBinding implements Unbinder {
  private BaiduSearchStreetActivity target;

  @UiThread
  public BaiduSearchStreetActivity_ViewBinding(BaiduSearchStreetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiduSearchStreetActivity_ViewBinding(BaiduSearchStreetActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'back'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduSearchStreetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.back = null;
    target.mTitleName = null;
  }
}
