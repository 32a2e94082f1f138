/*
 * Puts the activity's image view, two text views and map view into its fields, looked up by id
 * under a root view, and sends clicks on the show-street and back views to the activity's onClick.
 * Both click listeners are DebouncingOnClickListener instances. unbind nulls the fields, removes
 * both listeners and can run only once.
 */
package com.eldarix.location.ui.activity.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.eldarix.location.R;

public class GoogleStreetMapActivity_ViewBinding implements Unbinder {
  private GoogleStreetMapActivity target;

  /**
   * Kept so unbind can remove the show-street view's listener.
   */
  private View view7f0801f4;

  /**
   * Kept so unbind can remove the back view's listener.
   */
  private View view7f0800c5;

  @UiThread
  public GoogleStreetMapActivity_ViewBinding(GoogleStreetMapActivity target) {
    // Uses the window's decor view as root, so the activity's layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoogleStreetMapActivity_ViewBinding(final GoogleStreetMapActivity target, View source) {
    this.target = target;

    View view;
    target.mStreetImg = Utils.findRequiredViewAsType(source, R.id.iv_street, "field 'mStreetImg'", ImageView.class);
    target.mStreetName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mStreetName'", TextView.class);
    target.mStreetDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mStreetDes'", TextView.class);
    target.mBaiduMapView = Utils.findRequiredViewAsType(source, R.id.baiduMapView, "field 'mBaiduMapView'", MapView.class);
    // The text names the method that needs this view; it appears in the error thrown when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_show_street, "method 'onClick'");
    view7f0801f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoogleStreetMapActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStreetImg = null;
    target.mStreetName = null;
    target.mStreetDes = null;
    target.mBaiduMapView = null;

    // Removing the listeners stops these views from calling onClick on the activity after unbind.
    view7f0801f4.setOnClickListener(null);
    view7f0801f4 = null;
    view7f0800c5.setOnClickListener(null);
    view7f0800c5 = null;
  }
}
