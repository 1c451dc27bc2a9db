/*
 * Copies three views of an AulaoFragment's layout into its fields and later clears them. The
 * constructor finds each id in the given source view and checks its type, failing if any is
 * absent. unbind drops the fragment reference first and then nulls each field, so a second unbind
 * on the same binding throws.
 */
package br.com.jc.intensivaosjcc.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class AulaoFragment_ViewBinding implements Unbinder {
  private AulaoFragment target;

  @UiThread
  public AulaoFragment_ViewBinding(AulaoFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mModalBg = Utils.findRequiredView(source, R.id.modal_bg, "field 'mModalBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AulaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLottieAnimationView = null;
    target.mModalBg = null;
  }
}
