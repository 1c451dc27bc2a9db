/*
 * Connects a NewsFragment to its layout. The constructor finds the list, the empty-text view, the
 * animation and the dim background by id and assigns them to the fragment, failing on any absent
 * id or wrong type. unbind clears the fragment reference and then the four fields, so the fragment
 * no longer holds these views.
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

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mTextViewEmptyView'", TextView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mModalBg = Utils.findRequiredView(source, R.id.modal_bg, "field 'mModalBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // Guards against a second unbind, which finds no target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewEmptyView = null;
    target.mLottieAnimationView = null;
    target.mModalBg = null;
  }
}
