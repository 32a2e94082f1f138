/*
 * Butter Knife binding for the launch screen. The constructor resolves the three views by id into
 * the activity's fields and routes taps on the agree and disagree buttons to the activity's
 * onClick. unbind later clears the fields and detaches both listeners, and it may run only once.
 */
package com.eldarix.location.ui.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.location.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View viewTongyi;

  private View viewButongyi;

  public StartActivity_ViewBinding(StartActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, raises an exception whose message names the field.
    target.mStartXieyiTv = Utils.findRequiredViewAsType(source, R.id.tv_start_xieyi, "field 'mStartXieyiTv'", TextView.class);
    target.mXieyiLayout = Utils.findRequiredViewAsType(source, R.id.ll_xieyi, "field 'mXieyiLayout'", LinearLayout.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tongyi, "method 'onClick'");
    // The button references are kept only so unbind can remove their listeners.
    viewTongyi = view;
    // The debouncing listener drops extra taps that arrive before the first one is handled, so
    // agree cannot start login twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_butongyi, "method 'onClick'");
    viewButongyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind fails here rather than silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartXieyiTv = null;
    target.mXieyiLayout = null;
    target.mRootLayout = null;

    viewTongyi.setOnClickListener(null);
    viewTongyi = null;
    viewButongyi.setOnClickListener(null);
    viewButongyi = null;
  }
}
