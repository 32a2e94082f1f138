/*
 * Connects MapFragment to its inflated layout by assigning seven view fields and sending taps on
 * seven views to the single target.onClick, which tells them apart by view id. References to the
 * clickable views are kept only so unbind can detach their listeners; unbind then nulls the fields
 * and may run once.
 */
package com.eldarix.location.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mapapi.map.MapView;
import com.eldarix.location.R;

public class MapFragment_ViewBinding implements Unbinder {
  private MapFragment target;

  private View cvGoStreetView;
  private View ivLocationView;
  private View llFindView;
  private View llStreetModeView;
  private View cv3dView;
  private View llCommendView;
  private View llSatelliteModeView;

  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    // Lookups throw if an id is missing or the view has another type, so the layout must hold all
    // thirteen ids used here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    View view;
    // cv_go_street is both a field and a click target, so it is found once as a plain View, cast
    // to CardView for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.cv_go_street, "field 'mGoStreetCv' and method 'onClick'");
    target.mGoStreetCv = Utils.castView(view, R.id.cv_go_street, "field 'mGoStreetCv'", CardView.class);
    cvGoStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views are only stored on the target; they get no listener.
    target.mStreetName = Utils.findRequiredViewAsType(source, R.id.tv_street_name, "field 'mStreetName'", TextView.class);
    target.mStreetModeImg = Utils.findRequiredViewAsType(source, R.id.iv_street_mode, "field 'mStreetModeImg'", ImageView.class);
    target.mMapNoLayout = Utils.findRequiredViewAsType(source, R.id.ll_map_no, "field 'mMapNoLayout'", LinearLayout.class);
    target.mSatelliteModeLottie = Utils.findRequiredViewAsType(source, R.id.lottie_satellite_mode, "field 'mSatelliteModeLottie'", LottieAnimationView.class);
    target.mSatelliteCv = Utils.findRequiredViewAsType(source, R.id.cv_satellite, "field 'mSatelliteCv'", CardView.class);
    // The remaining six ids are click targets without fields; all reach target.onClick only
    // through the debouncing wrapper.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find, "method 'onClick'");
    llFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_street_mode, "method 'onClick'");
    llStreetModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_3d, "method 'onClick'");
    cv3dView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_commend, "method 'onClick'");
    llCommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_satellite_mode, "method 'onClick'");
    llSatelliteModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapFragment target = this.target;
    // Nulling target before the cleanup makes any second call fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mGoStreetCv = null;
    target.mStreetName = null;
    target.mStreetModeImg = null;
    target.mMapNoLayout = null;
    target.mSatelliteModeLottie = null;
    target.mSatelliteCv = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // target through the anonymous listeners.
    cvGoStreetView.setOnClickListener(null);
    cvGoStreetView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    llFindView.setOnClickListener(null);
    llFindView = null;
    llStreetModeView.setOnClickListener(null);
    llStreetModeView = null;
    cv3dView.setOnClickListener(null);
    cv3dView = null;
    llCommendView.setOnClickListener(null);
    llCommendView = null;
    llSatelliteModeView.setOnClickListener(null);
    llSatelliteModeView = null;
  }
}
