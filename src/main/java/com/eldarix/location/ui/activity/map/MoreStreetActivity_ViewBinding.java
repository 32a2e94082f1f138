/*
 * Binds MoreStreetActivity's rv_more list to its mMoreRv field and sends debounced clicks on the
 * back button to its onClick. unbind clears the field and detaches the listener. The one-argument
 * constructor searches from the window decor view. Lookups throw if the id is absent or the view
 * has another type. A second unbind throws because target is nulled first.
 */
package com.eldarix.location.ui.activity.map;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.location.R;

public class MoreStreetActivity_ViewBinding implements Unbinder {
  private MoreStreetActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View ivBackView;

  @UiThread
  public MoreStreetActivity_ViewBinding(MoreStreetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreStreetActivity_ViewBinding(final MoreStreetActivity target, View source) {
    this.target = target;

    View view;
    target.mMoreRv = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'mMoreRv'", RecyclerView.class);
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
    MoreStreetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMoreRv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
