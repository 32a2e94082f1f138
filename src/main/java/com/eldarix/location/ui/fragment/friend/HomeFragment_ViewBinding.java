/*
 * Connects HomeFragment to its inflated layout. The constructor assigns required views to the
 * fragment's fields and keeps the clickable views so unbind can detach their listeners later. The
 * constructor runs first, and unbind may run only once, because a second call finds target null
 * and throws IllegalStateException.
 */
package com.eldarix.location.ui.fragment.friend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.location.R;

/**
 * Binds four views and sends clicks on three buttons to onClick, which tells them apart by view
 * id.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; unbind sets it to null to mark the binding as cleared.
   */
  private HomeFragment target;

  private View tvAddFriendView;

  private View ivMessageView;

  private View tvTryView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has the wrong class, so
    // the layout must contain all four views.
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mFriendRecycle = Utils.findRequiredViewAsType(source, R.id.rv_friend, "field 'mFriendRecycle'", RecyclerView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "method 'onClick'");
    tvAddFriendView = view;
    // The debouncing listener drops a click that comes before clicks are re-enabled on the main
    // thread, so a rapid second tap does not call onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try, "method 'onClick'");
    tvTryView = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's fields first, then removes each listener, so no view keeps a listener
    // that holds the fragment.
    target.mPhoneTv = null;
    target.mAddressTv = null;
    target.mFriendRecycle = null;
    target.mTipTv = null;

    tvAddFriendView.setOnClickListener(null);
    tvAddFriendView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvTryView.setOnClickListener(null);
    tvTryView = null;
  }
}
