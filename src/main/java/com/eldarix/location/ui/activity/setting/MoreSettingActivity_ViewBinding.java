/*
 * Binds MoreSettingActivity's location switch to its layout view and sends taps on the switch and
 * on the back icon to the activity's onClick. unbind clears the field, detaches both listeners and
 * throws if called again.
 */
package com.eldarix.location.ui.activity.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.location.R;
import com.eldarix.location.ui.customerview.SwitchButton;

public class MoreSettingActivity_ViewBinding implements Unbinder {
  private MoreSettingActivity target;

  /**
   * Kept so that unbind can still detach the listener after the activity's checkBox field has been
   * set to null.
   */
  private View checkBoxView;

  private View ivBackView;

  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and the method if cb_location is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.cb_location, "field 'checkBox' and method 'onClick'");
    target.checkBox = Utils.castView(view, R.id.cb_location, "field 'checkBox'", SwitchButton.class);
    checkBoxView = view;
    // This is separate from the checked-change listener that the activity attaches to the same
    // switch; this one only forwards taps to onClick, after dropping quick repeats.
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
  public void unbind() {
    MoreSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;

    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
