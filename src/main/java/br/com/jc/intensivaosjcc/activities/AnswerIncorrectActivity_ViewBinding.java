/*
 * Looks up AnswerIncorrectActivity's five annotated views by id and casts each to its field type.
 * The default root is the window's decor view. A missing or mistyped view throws an exception
 * naming the field. unbind nulls all five fields and refuses to run a second time.
 */
package br.com.jc.intensivaosjcc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AnswerIncorrectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards.
   */
  private AnswerIncorrectActivity target;

  @UiThread
  public AnswerIncorrectActivity_ViewBinding(AnswerIncorrectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerIncorrectActivity_ViewBinding(AnswerIncorrectActivity target, View source) {
    this.target = target;

    // The quoted text only appears in the error raised when the lookup fails.
    target.btnReviewQuestion = Utils.findRequiredViewAsType(source, R.id.btn_review_question, "field 'btnReviewQuestion'", Button.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
    target.txtRespostaCorreta = Utils.findRequiredViewAsType(source, R.id.txt_message_resposta_correta, "field 'txtRespostaCorreta'", TextView.class);
    target.txtComentario = Utils.findRequiredViewAsType(source, R.id.txt_comentario, "field 'txtComentario'", TextView.class);
    target.txtMaisDescricao = Utils.findRequiredViewAsType(source, R.id.txt_mais_descricao, "field 'txtMaisDescricao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerIncorrectActivity target = this.target;
    // Guards against a repeated unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReviewQuestion = null;
    target.btnContinue = null;
    target.txtRespostaCorreta = null;
    target.txtComentario = null;
    target.txtMaisDescricao = null;
  }
}
