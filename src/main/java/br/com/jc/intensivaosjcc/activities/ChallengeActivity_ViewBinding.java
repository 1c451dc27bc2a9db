/*
 * Fills ChallengeActivity's nine view fields, from the toolbar to the loading overlay, by id
 * lookup under a root view. It also keeps the activity so that unbind can null exactly those
 * fields. Each field has one lookup and one clearing line, so a view added to the activity needs a
 * matching pair here.
 */
package br.com.jc.intensivaosjcc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

/**
 * ButterKnife binding for ChallengeActivity.
 */
public class ChallengeActivity_ViewBinding implements Unbinder {
  private ChallengeActivity target;

  @UiThread
  public ChallengeActivity_ViewBinding(ChallengeActivity target) {
    // The decor view is the root, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeActivity_ViewBinding(ChallengeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view is of another
    // class, so a layout mismatch surfaces during binding.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_questoes, "field 'mProgressBar'", ProgressBar.class);
    target.mTxtProgresso = Utils.findRequiredViewAsType(source, R.id.txt_progresso, "field 'mTxtProgresso'", TextView.class);
    target.mTxtEnunciado = Utils.findRequiredViewAsType(source, R.id.txt_enunciado, "field 'mTxtEnunciado'", TextView.class);
    target.mImgQuestao = Utils.findRequiredViewAsType(source, R.id.img_questao, "field 'mImgQuestao'", ImageView.class);
    // The alternatives container must be a LinearLayout, since the activity adds its rows to it
    // with addView.
    target.mLayoutAlternativas = Utils.findRequiredViewAsType(source, R.id.layout_alternativas, "field 'mLayoutAlternativas'", LinearLayout.class);
    target.mBtnConfirmar = Utils.findRequiredViewAsType(source, R.id.btn_confirmar, "field 'mBtnConfirmar'", Button.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    // mModalBg is a plain View, so it is looked up with no class check.
    target.mModalBg = Utils.findRequiredView(source, R.id.modal_bg, "field 'mModalBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a repeated unbind hits the null
    // check and throws.
    this.target = null;

    // After this the activity's view fields are null, and code that touches them later, such as a
    // late network callback, would meet null views.
    target.mToolbar = null;
    target.mProgressBar = null;
    target.mTxtProgresso = null;
    target.mTxtEnunciado = null;
    target.mImgQuestao = null;
    target.mLayoutAlternativas = null;
    target.mBtnConfirmar = null;
    target.mLottieAnimationView = null;
    target.mModalBg = null;
  }
}
