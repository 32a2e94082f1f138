/*
 * Binds PersonDetailActivity's four view fields and its onClick handler to views found under a
 * source view, which defaults to the window's decor view, and releases them in unbind. The date
 * button and the back button both call the same onClick, which tells them apart by view id.
 */
package com.eldarix.location.ui.activity.location;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.eldarix.location.R;

public class PersonDetailActivity_ViewBinding implements Unbinder {
  private PersonDetailActivity target;

  private View ivSelectDateView;

  private View ivBackView;

  @UiThread
  public PersonDetailActivity_ViewBinding(PersonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDetailActivity_ViewBinding(final PersonDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so a missing
    // view fails here rather than later when the activity uses the field.
    target.mPathLineRecycle = Utils.findRequiredViewAsType(source, R.id.rv_path_line, "field 'mPathLineRecycle'", RecyclerView.class);
    target.mPathRecycle = Utils.findRequiredViewAsType(source, R.id.rv_path, "field 'mPathRecycle'", RecyclerView.class);
    target.mLottieNoData = Utils.findRequiredViewAsType(source, R.id.lottie_nodata, "field 'mLottieNoData'", LottieAnimationView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'noDataTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select_date, "method 'onClick'");
    ivSelectDateView = view;
    // Debounced so rapid repeat taps collapse to one call; the activity adds its own fast-click
    // check before opening the date dialog.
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
    PersonDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPathLineRecycle = null;
    target.mPathRecycle = null;
    target.mLottieNoData = null;
    target.noDataTv = null;

    // Removing the listeners drops their references to the activity.
    ivSelectDateView.setOnClickListener(null);
    ivSelectDateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
