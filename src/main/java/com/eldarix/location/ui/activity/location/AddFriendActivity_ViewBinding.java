/*
 * Binds AddFriendActivity's annotated fields and click handler to views found under a source view,
 * which defaults to the activity window's decor view, and undoes this in unbind. Both clickable
 * views call the same onClick, which tells them apart by view id.
 */
package com.eldarix.location.ui.activity.location;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.location.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  private View tvAddFriendView;

  private View ivBackView;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout must contain every bound view.
    target.mPhoneEd = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mPhoneEd'", EditText.class);
    target.mTopTv = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTopTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "method 'onClick'");
    tvAddFriendView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on the add button
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    AddFriendActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEd = null;
    target.mTopTv = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    tvAddFriendView.setOnClickListener(null);
    tvAddFriendView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
