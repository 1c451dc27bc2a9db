/*
 * Finds each of AnswerCorrectActivity's six annotated views by id, using the window's decor view
 * as the default root, and casts it to the field's type. A missing or mistyped view throws an
 * exception that names the field. unbind sets every field back to null and can succeed only once.
 */
package br.com.jc.intensivaosjcc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AnswerCorrectActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which the guard below checks.
   */
  private AnswerCorrectActivity target;

  @UiThread
  public AnswerCorrectActivity_ViewBinding(AnswerCorrectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerCorrectActivity_ViewBinding(AnswerCorrectActivity target, View source) {
    this.target = target;

    // Throws unless the ad view exists under source with this id and type.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", PublisherAdView.class);
    target.btnReviewQuestion = Utils.findRequiredViewAsType(source, R.id.btn_review_question, "field 'btnReviewQuestion'", Button.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
    target.txtPontos = Utils.findRequiredViewAsType(source, R.id.txt_qtd_pontos, "field 'txtPontos'", TextView.class);
    target.txtMessagePontos = Utils.findRequiredViewAsType(source, R.id.txt_message_pontos, "field 'txtMessagePontos'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCorrectActivity target = this.target;
    // A second unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
    target.btnReviewQuestion = null;
    target.btnContinue = null;
    target.txtPontos = null;
    target.txtMessagePontos = null;
    target.mProgressBar = null;
  }
}
