/*
 * Connects LocationHomeFragment to its inflated layout: the constructor fills the two view fields
 * and routes taps on the location and path views to target.onClick, and unbind reverses this.
 */
package com.eldarix.location.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.eldarix.location.R;

public class LocationHomeFragment_ViewBinding implements Unbinder {
  private LocationHomeFragment target;

  private View ivLocationView;
  private View tvPathView;

  public LocationHomeFragment_ViewBinding(final LocationHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type, so the
    // layout must contain all four ids.
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mAddressLottie = Utils.findRequiredViewAsType(source, R.id.lottie_address, "field 'mAddressLottie'", LottieAnimationView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    ivLocationView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_path, "method 'onClick'");
    tvPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationHomeFragment target = this.target;
    // Clearing target first makes a second call throw instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressTv = null;
    target.mAddressLottie = null;

    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    tvPathView.setOnClickListener(null);
    tvPathView = null;
  }
}
