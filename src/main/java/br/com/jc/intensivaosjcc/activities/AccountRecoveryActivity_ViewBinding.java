/*
 * Fills AccountRecoveryActivity's annotated view fields by looking up each id inside a view tree,
 * and unbind sets them back to null. The one-argument constructor uses the activity window's decor
 * view as the root. A missing id or a view of the wrong type raises an exception whose message
 * names the field.
 */
package br.com.jc.intensivaosjcc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class AccountRecoveryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the null value marks the bindings as already released.
   */
  private AccountRecoveryActivity target;

  @UiThread
  public AccountRecoveryActivity_ViewBinding(AccountRecoveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRecoveryActivity_ViewBinding(AccountRecoveryActivity target, View source) {
    this.target = target;

    // The description string is used only in the exception message when this lookup fails.
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mModalBg = Utils.findRequiredView(source, R.id.modal_bg, "field 'mModalBg'");
    target.mTxtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'mTxtEmail'", TextView.class);
    target.mBtnRecuperarSenha = Utils.findRequiredViewAsType(source, R.id.btn_recuperar_senha, "field 'mBtnRecuperarSenha'", Button.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRecoveryActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieAnimationView = null;
    target.mModalBg = null;
    target.mTxtEmail = null;
    target.mBtnRecuperarSenha = null;
    target.mToolbar = null;
  }
}
