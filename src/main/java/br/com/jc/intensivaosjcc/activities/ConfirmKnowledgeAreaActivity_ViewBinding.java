/*
 * Connects ConfirmKnowledgeAreaActivity's @BindView fields to the views of its layout. The
 * constructors find each view by id and store it in the matching field, and unbind sets those
 * fields back to null so the activity no longer holds the views.
 */
package br.com.jc.intensivaosjcc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class ConfirmKnowledgeAreaActivity_ViewBinding implements Unbinder {
  private ConfirmKnowledgeAreaActivity target;

  @UiThread
  public ConfirmKnowledgeAreaActivity_ViewBinding(ConfirmKnowledgeAreaActivity target) {
    // Without a given root view, the search covers the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmKnowledgeAreaActivity_ViewBinding(ConfirmKnowledgeAreaActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTxtAreaKnowledge = Utils.findRequiredViewAsType(source, R.id.txt_area_knowledge, "field 'mTxtAreaKnowledge'", TextView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", PublisherAdView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    // The modal background is declared as a plain View, so it is looked up without a type check.
    // Every other field is checked against its declared class, and a missing id or wrong type
    // throws an exception that names the field.
    target.mModalBg = Utils.findRequiredView(source, R.id.modal_bg, "field 'mModalBg'");
    target.mIcoAreaKnowledge = Utils.findRequiredViewAsType(source, R.id.ico_area_knowledge, "field 'mIcoAreaKnowledge'", ImageView.class);
    target.mBtnVamosLa = Utils.findRequiredViewAsType(source, R.id.btn_vamos_la, "field 'mBtnVamosLa'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmKnowledgeAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mToolbar = null;
    target.mTxtAreaKnowledge = null;
    target.mAdView = null;
    target.mLottieAnimationView = null;
    target.mModalBg = null;
    target.mIcoAreaKnowledge = null;
    target.mBtnVamosLa = null;
  }
}
