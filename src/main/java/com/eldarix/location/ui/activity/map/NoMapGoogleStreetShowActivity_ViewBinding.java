/*
 * Binds NoMapGoogleStreetShowActivity's WebView and title text to its webview and mTitle fields,
 * and sends debounced back-button clicks to its onClick. The one-argument constructor looks up
 * views from the window decor view. Each lookup throws if the id is missing or the view has
 * another type. unbind nulls target first, so calling it a second time throws, then clears both
 * fields and removes the back button's listener so the view no longer references the activity.
 */
package com.eldarix.location.ui.activity.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.location.R;
import com.eldarix.location.ui.customerview.LollipopFixedWebView;

public class NoMapGoogleStreetShowActivity_ViewBinding implements Unbinder {
  private NoMapGoogleStreetShowActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View ivBackView;

  @UiThread
  public NoMapGoogleStreetShowActivity_ViewBinding(NoMapGoogleStreetShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoMapGoogleStreetShowActivity_ViewBinding(final NoMapGoogleStreetShowActivity target,
      View source) {
    this.target = target;

    View view;
    // The activity calls methods on webview and mTitle in initData, so these assignments must
    // happen before that runs.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", LollipopFixedWebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    NoMapGoogleStreetShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.mTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
