/*
 * Connects RegisteredActivity's annotated fields to views in its layout and forwards clicks on the
 * register, send-code and back views to onViewClicked. Each lookup fills a field in the activity,
 * and the three clickable views are also kept here so that unbind can remove their listeners.
 * unbind clears every field it filled and then every listener, and it may run only once.
 */
package com.eldarix.location.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.location.R;

public class RegisteredActivity_ViewBinding implements Unbinder {
  private RegisteredActivity target;

  private View registeredView;

  private View verificationView;

  private View backView;

  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    // The one-argument form searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity bindTarget, View source) {
    this.target = bindTarget;

    // Lookups throw IllegalStateException when an id is missing or the view has another type. The
    // quoted description appears in that message.
    bindTarget.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    bindTarget.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_registered, "field 'tvRegistered' and method 'onViewClicked'");
    bindTarget.tvRegistered = Utils.castView(view, R.id.tv_registered, "field 'tvRegistered'", TextView.class);
    registeredView = view;
    // setOnClickListener also marks the view clickable. The debouncing listener drops a tap that
    // arrives before the previous one is handled, and otherwise passes the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        bindTarget.onViewClicked(p0);
      }
    });
    bindTarget.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    bindTarget.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    bindTarget.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onViewClicked'");
    bindTarget.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    verificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        bindTarget.onViewClicked(p0);
      }
    });
    bindTarget.mVerificationLayout = Utils.findRequiredViewAsType(source, R.id.ll_verification, "field 'mVerificationLayout'", LinearLayout.class);
    // The back view has no field, so this is its only reference, kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        bindTarget.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisteredActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPassword = null;
    target.tvRegistered = null;
    target.cbProtocol = null;
    target.tvProtocol = null;
    target.etVerification = null;
    target.tvVerification = null;
    target.mVerificationLayout = null;

    // Removing the listeners drops the references to the activity that the anonymous listener
    // classes captured as bindTarget.
    registeredView.setOnClickListener(null);
    registeredView = null;
    verificationView.setOnClickListener(null);
    verificationView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
