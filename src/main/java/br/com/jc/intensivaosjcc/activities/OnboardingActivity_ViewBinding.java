/*
 * Binds OnboardingActivity's start button by id lookup under a root view, and keeps the activity
 * so unbind can later null the field.
 */
package br.com.jc.intensivaosjcc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds OnboardingActivity's button from its layout. unbind() clears it again.
 */
public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // Uses the decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a Button.
    target.mBtnComecar = Utils.findRequiredViewAsType(source, R.id.btn_comecar, "field 'mBtnComecar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind throw.
    this.target = null;

    target.mBtnComecar = null;
  }
}
