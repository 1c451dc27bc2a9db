/*
 * Fills LoginActivity's five annotated view fields by looking up each id in a view tree, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * it must run after setContentView.
 */
package br.com.jc.intensivaosjcc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mButtonLoginFacebook = Utils.findRequiredViewAsType(source, R.id.btn_login_facebook, "field 'mButtonLoginFacebook'", Button.class);
    target.mButtonEntrarEmail = Utils.findRequiredViewAsType(source, R.id.btn_entrar_email, "field 'mButtonEntrarEmail'", Button.class);
    target.mButtonCriarConta = Utils.findRequiredViewAsType(source, R.id.btn_criar_conta, "field 'mButtonCriarConta'", Button.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    // Bound as a plain View, so only presence is checked, not type.
    target.mModalBg = Utils.findRequiredView(source, R.id.modal_bg, "field 'mModalBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonLoginFacebook = null;
    target.mButtonEntrarEmail = null;
    target.mButtonCriarConta = null;
    target.mLottieAnimationView = null;
    target.mModalBg = null;
  }
}
