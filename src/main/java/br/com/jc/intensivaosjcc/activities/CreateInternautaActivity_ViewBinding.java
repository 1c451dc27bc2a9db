/*
 * Binds CreateInternautaActivity's annotated fields to views under a root view and clears them
 * again. The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument constructor looks up each field by id through ButterKnife's Utils, which checks the
 * view's type and fails with the quoted field name when the id is missing. unbind reverses the
 * binding and can succeed only once.
 */
package br.com.jc.intensivaosjcc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class CreateInternautaActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private CreateInternautaActivity target;

  @UiThread
  public CreateInternautaActivity_ViewBinding(CreateInternautaActivity target) {
    // Binds against the whole window, so any view id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateInternautaActivity_ViewBinding(CreateInternautaActivity target, View source) {
    this.target = target;

    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfileImage'", ImageView.class);
    target.mSpinnerSexo = Utils.findRequiredViewAsType(source, R.id.spinner_sexo, "field 'mSpinnerSexo'", Spinner.class);
    target.mTxtNome = Utils.findRequiredViewAsType(source, R.id.txt_nome, "field 'mTxtNome'", EditText.class);
    target.mTxtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'mTxtEmail'", EditText.class);
    target.mTxtEscola = Utils.findRequiredViewAsType(source, R.id.txt_escola, "field 'mTxtEscola'", AutoCompleteTextView.class);
    target.mInputNome = Utils.findRequiredViewAsType(source, R.id.text_input_nome, "field 'mInputNome'", TextInputLayout.class);
    target.mInputEmail = Utils.findRequiredViewAsType(source, R.id.text_input_email, "field 'mInputEmail'", TextInputLayout.class);
    target.mTxtSenha = Utils.findRequiredViewAsType(source, R.id.txt_senha, "field 'mTxtSenha'", EditText.class);
    target.mTxtConfirmarSenha = Utils.findRequiredViewAsType(source, R.id.txt_confirmar_senha, "field 'mTxtConfirmarSenha'", EditText.class);
    target.mBtnAacao = Utils.findRequiredViewAsType(source, R.id.btn_criar_conta, "field 'mBtnAacao'", Button.class);
    target.mTxtTermoUso = Utils.findRequiredViewAsType(source, R.id.txt_termo_uso, "field 'mTxtTermoUso'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTextInputLayoutSenha = Utils.findRequiredViewAsType(source, R.id.text_input_senha, "field 'mTextInputLayoutSenha'", TextInputLayout.class);
    target.mTextInputLayoutConfirmarSenha = Utils.findRequiredViewAsType(source, R.id.text_input_confirmar_senha, "field 'mTextInputLayoutConfirmarSenha'", TextInputLayout.class);
    target.mTextInputDataNascimento = Utils.findRequiredViewAsType(source, R.id.text_input_data_nacimento, "field 'mTextInputDataNascimento'", TextInputLayout.class);
    target.mTxtDataNascimento = Utils.findRequiredViewAsType(source, R.id.txt_data_nascimento, "field 'mTxtDataNascimento'", EditText.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    // modal_bg is bound as a plain View, so no type check is made for it.
    target.mModalBg = Utils.findRequiredView(source, R.id.modal_bg, "field 'mModalBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateInternautaActivity target = this.target;
    // Clearing target before the fields makes a second call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null, so the activity no longer holds references to its
    // views.
    target.mProfileImage = null;
    target.mSpinnerSexo = null;
    target.mTxtNome = null;
    target.mTxtEmail = null;
    target.mTxtEscola = null;
    target.mInputNome = null;
    target.mInputEmail = null;
    target.mTxtSenha = null;
    target.mTxtConfirmarSenha = null;
    target.mBtnAacao = null;
    target.mTxtTermoUso = null;
    target.mToolbar = null;
    target.mTextInputLayoutSenha = null;
    target.mTextInputLayoutConfirmarSenha = null;
    target.mTextInputDataNascimento = null;
    target.mTxtDataNascimento = null;
    target.mLottieAnimationView = null;
    target.mModalBg = null;
  }
}
