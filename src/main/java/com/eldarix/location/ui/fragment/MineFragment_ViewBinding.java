/*
 * Connects MineFragment to its inflated layout. The constructor finds views by id in source, puts
 * five of them in the fragment's fields, and sends clicks on eleven views to one onViewClicked
 * method. That method gets the tapped view, so it must tell them apart by id. Each clickable view
 * is also kept in a private field only so unbind can detach its listener later. The constructor
 * runs first, and unbind may run once: it clears target, so a second call throws
 * IllegalStateException.
 */
package com.eldarix.location.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.location.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment. It is null after unbind, which is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Clickable views are kept here rather than looked up again, so unbind can remove their
   * listeners after the fragment's own fields are cleared.
   */
  private View tvNameView;

  private View tvLogoutView;

  private View llMineVipView;

  private View llMineShareAppView;

  private View llMineStarView;

  private View llMineUserXieyiView;

  private View llMineYinsiView;

  private View llMineAboutView;

  private View llDestroyUserView;

  private View llKefuView;

  private View llMineLocationView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mPersonImg = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'mPersonImg'", ImageView.class);
    View view;
    // One lookup serves both the field and the click listener; castView checks the class before
    // the field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mPersonTv' and method 'onViewClicked'");
    target.mPersonTv = Utils.castView(view, R.id.tv_name, "field 'mPersonTv'", TextView.class);
    tvNameView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a rapid second tap is not forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mLogoutTv' and method 'onViewClicked'");
    target.mLogoutTv = Utils.castView(view, R.id.tv_logout, "field 'mLogoutTv'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVipTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'mVipTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_vip, "field 'mVipLayout' and method 'onViewClicked'");
    target.mVipLayout = Utils.castView(view, R.id.ll_mine_vip, "field 'mVipLayout'", LinearLayout.class);
    llMineVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound for the click handler only. The fragment gets no field for
    // them, and the private field is their only reference.
    view = Utils.findRequiredView(source, R.id.ll_mine_share_app, "method 'onViewClicked'");
    llMineShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_star, "method 'onViewClicked'");
    llMineStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_user_xieyi, "method 'onViewClicked'");
    llMineUserXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_yinsi, "method 'onViewClicked'");
    llMineYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_about, "method 'onViewClicked'");
    llMineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_destroy_user, "method 'onViewClicked'");
    llDestroyUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onViewClicked'");
    llKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_location, "method 'onViewClicked'");
    llMineLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target first, then the five fragment fields, then each listener and view reference.
   * This way no view still holds an anonymous listener that captured the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second call fails at the check above instead of reaching
    // the already-nulled view fields.
    this.target = null;

    target.mPersonImg = null;
    target.mPersonTv = null;
    target.mLogoutTv = null;
    target.mVipTimeTv = null;
    target.mVipLayout = null;

    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    llMineVipView.setOnClickListener(null);
    llMineVipView = null;
    llMineShareAppView.setOnClickListener(null);
    llMineShareAppView = null;
    llMineStarView.setOnClickListener(null);
    llMineStarView = null;
    llMineUserXieyiView.setOnClickListener(null);
    llMineUserXieyiView = null;
    llMineYinsiView.setOnClickListener(null);
    llMineYinsiView = null;
    llMineAboutView.setOnClickListener(null);
    llMineAboutView = null;
    llDestroyUserView.setOnClickListener(null);
    llDestroyUserView = null;
    llKefuView.setOnClickListener(null);
    llKefuView = null;
    llMineLocationView.setOnClickListener(null);
    llMineLocationView = null;
  }
}
