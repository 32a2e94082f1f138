/*
 * Binds GoogleStreetShowActivity's layout to its fields, sends clicks on four controls to its
 * onClick, and undoes all of it in unbind. The one-argument constructor uses the window's decor
 * view as the lookup root. The two-argument constructor finds six views by id and casts each to
 * its field type. It then gives the back, close-map, open-map and map-type views debouncing click
 * listeners and keeps references to them so unbind can detach those listeners. unbind works once:
 * it clears target first, so a second call throws.
 */
package com.eldarix.location.ui.activity.map;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.MapView;
import com.eldarix.location.R;
import com.eldarix.location.ui.customerview.LollipopFixedWebView;

public class GoogleStreetShowActivity_ViewBinding implements Unbinder {
  private GoogleStreetShowActivity target;

  /**
   * Kept only so unbind can remove its click listener, and the same holds for the other three View
   * fields below.
   */
  private View ivBackView;

  private View llCloseMapView;

  private View llOpenMapView;

  private View ivMapTypeView;

  @UiThread
  public GoogleStreetShowActivity_ViewBinding(GoogleStreetShowActivity target) {
    // Lookups start from the whole decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogleStreetShowActivity_ViewBinding(final GoogleStreetShowActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and the quoted string
    // names the field in that error.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LollipopFixedWebView.class);
    target.mLockLottie = Utils.findRequiredViewAsType(source, R.id.lottie_lock, "field 'mLockLottie'", LottieAnimationView.class);
    target.mMapLayout = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'mMapLayout'", RelativeLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mBaiduMapView = Utils.findRequiredViewAsType(source, R.id.baiduMapView, "field 'mBaiduMapView'", MapView.class);
    target.mMapCard = Utils.findRequiredViewAsType(source, R.id.cd_map_type, "field 'mMapCard'", CardView.class);
    // All four click views call the same target.onClick, which must tell them apart by view id,
    // and DebouncingOnClickListener filters out rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_close_map, "method 'onClick'");
    llCloseMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_map, "method 'onClick'");
    llOpenMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_map_type, "method 'onClick'");
    ivMapTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleStreetShowActivity target = this.target;
    // Reading target and nulling it before any field is touched makes a repeated unbind fail fast
    // rather than clear views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.mLockLottie = null;
    target.mMapLayout = null;
    target.mTitle = null;
    target.mBaiduMapView = null;
    target.mMapCard = null;

    // Removing each listener stops the view from holding the anonymous listener, which references
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCloseMapView.setOnClickListener(null);
    llCloseMapView = null;
    llOpenMapView.setOnClickListener(null);
    llOpenMapView = null;
    ivMapTypeView.setOnClickListener(null);
    ivMapTypeView = null;
  }
}
