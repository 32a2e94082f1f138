/*
 * Binds MessageActivity's empty-state animation, empty-state text and message list to their layout
 * views by id, with no click handlers. unbind clears those three fields and works only once.
 */
package com.eldarix.location.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.eldarix.location.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * The one-argument form searches from the window's decor view, so the content layout must be in
   * place before binding.
   */
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.mNoDataLottie = Utils.findRequiredViewAsType(source, R.id.lottie_nodata, "field 'mNoDataLottie'", LottieAnimationView.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mNoDataTv'", TextView.class);
    target.mMessageRv = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'mMessageRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDataLottie = null;
    target.mNoDataTv = null;
    target.mMessageRv = null;
  }
}
