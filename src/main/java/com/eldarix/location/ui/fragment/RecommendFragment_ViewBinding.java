/*
 * Finds the RecyclerView with id rv_recommend in source and assigns it to the fragment's
 * mCommendRecycle. unbind clears that field and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.eldarix.location.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarix.location.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.mCommendRecycle = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'mCommendRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommendRecycle = null;
  }
}
