/*
 * Binds RankingFragment's four view fields from its inflated layout and clears them again on
 * unbind. The constructor needs a view tree containing all four ids, and unbind may be called only
 * once.
 */
package br.com.jc.intensivaosjcc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class RankingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked so a second call is rejected.
   */
  private RankingFragment target;

  @UiThread
  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type raises an exception whose message names the field.
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mModalBg = Utils.findRequiredView(source, R.id.modal_bg, "field 'mModalBg'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mTextViewEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieAnimationView = null;
    target.mModalBg = null;
    // Clearing these lets the old view tree be freed while the fragment object lives on.
    target.mRecyclerView = null;
    target.mTextViewEmptyView = null;
  }
}
