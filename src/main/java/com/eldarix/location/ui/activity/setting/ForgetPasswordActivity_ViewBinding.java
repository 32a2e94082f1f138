/*
 * Connects ForgetPasswordActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. Taps on the verification text, the reset-password text
 * and the back icon all go to the activity's single onClick, which tells them apart by view id.
 * unbind reverses this by clearing the fields and detaching the listeners, and it works only once
 * per binding.
 */
package com.eldarix.location.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.location.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Kept here so that unbind can still detach the listener after the activity's own field for this
   * view has been set to null.
   */
  private View tvVerificationView;

  private View tvResetPasswordView;

  private View ivBackView;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set;
   * otherwise each required lookup fails with an exception.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoImg'", ImageView.class);
    View view;
    // The description string is used only in the exception message thrown when this id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onClick'");
    target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    tvVerificationView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEdVerification'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset_password, "field 'mResetPasswordTv' and method 'onClick'");
    target.mResetPasswordTv = Utils.castView(view, R.id.tv_reset_password, "field 'mResetPasswordTv'", TextView.class);
    tvResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon has no field on the activity, so only its listener is wired, and the view is
    // kept locally so that unbind can detach it.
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
    ForgetPasswordActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.logoImg = null;
    target.tvVerification = null;
    target.mEdVerification = null;
    target.etName = null;
    target.etPassword = null;
    target.mResetPasswordTv = null;

    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvResetPasswordView.setOnClickListener(null);
    tvResetPasswordView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
