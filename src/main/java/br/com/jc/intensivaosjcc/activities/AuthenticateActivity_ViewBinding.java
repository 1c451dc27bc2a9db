/*
 * Fills AuthenticateActivity's seven view fields by looking each id up under a root view. It keeps
 * the target so that unbind can later null those same fields. Calling unbind a second time throws
 * instead of doing nothing.
 */
package br.com.jc.intensivaosjcc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds AuthenticateActivity's view fields from its layout. unbind() clears them again.
 */
public class AuthenticateActivity_ViewBinding implements Unbinder {
  private AuthenticateActivity target;

  @UiThread
  public AuthenticateActivity_ViewBinding(AuthenticateActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run when this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticateActivity_ViewBinding(AuthenticateActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type. A
    // layout mismatch therefore fails at bind time instead of as a later null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTxtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'mTxtEmail'", EditText.class);
    target.mTxtSenha = Utils.findRequiredViewAsType(source, R.id.txt_senha, "field 'mTxtSenha'", EditText.class);
    target.mBtnEntrar = Utils.findRequiredViewAsType(source, R.id.btn_entrar, "field 'mBtnEntrar'", Button.class);
    target.mTxtEsqueciSenha = Utils.findRequiredViewAsType(source, R.id.txt_esqueci_senha, "field 'mTxtEsqueciSenha'", TextView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    // mModalBg is declared as a plain View, so it is fetched without a type check.
    target.mModalBg = Utils.findRequiredView(source, R.id.modal_bg, "field 'mModalBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind meets the null check above and throws.
    this.target = null;

    target.mToolbar = null;
    target.mTxtEmail = null;
    target.mTxtSenha = null;
    target.mBtnEntrar = null;
    target.mTxtEsqueciSenha = null;
    target.mLottieAnimationView = null;
    target.mModalBg = null;
  }
}
