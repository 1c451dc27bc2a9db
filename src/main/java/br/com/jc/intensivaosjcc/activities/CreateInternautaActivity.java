/*
 * Runs one form that either registers a new user or edits the logged-in user's profile. The mode
 * depends on whether the screen was started for a result. onCreate loads school names from an
 * asset for autocomplete and sets up the widgets. When an Internauta extra is present,
 * fillUserData prefills and locks fields from it. Submitting through the button or the keyboard
 * goes to onOkClicked, or to onOkClickedFacebook for Facebook-linked profiles; each validates the
 * fields in turn and calls sendDataToServer. The server reply is shown as a toast. On success,
 * setSession stores the returned user in AppController, and the screen then either finishes with
 * RESULT_OK or opens MainActivity.
 */
package br.com.jc.intensivaosjcc.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.jc.intensivaosjcc.AppController;
import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.model.Collage;
import br.com.jc.intensivaosjcc.model.Internauta;
import br.com.jc.intensivaosjcc.model.NewInternauta;
import br.com.jc.intensivaosjcc.model.Session;
import br.com.jc.intensivaosjcc.model.ws.ResponseInternauta;
import br.com.jc.intensivaosjcc.util.Util;
import br.com.jc.intensivaosjcc.ws.RequestManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateInternautaActivity extends AppCompatActivity {

    @BindView(R.id.profile_image)
    ImageView mProfileImage;
    @BindView(R.id.spinner_sexo)
    Spinner mSpinnerSexo;
    @BindView(R.id.txt_nome)
    EditText mTxtNome;
    @BindView(R.id.txt_email)
    EditText mTxtEmail;
    @BindView(R.id.txt_escola)
    AutoCompleteTextView mTxtEscola;
    @BindView(R.id.text_input_nome)
    TextInputLayout mInputNome;
    @BindView(R.id.text_input_email)
    TextInputLayout mInputEmail;
    @BindView(R.id.txt_senha)
    EditText mTxtSenha;
    @BindView(R.id.txt_confirmar_senha)
    EditText mTxtConfirmarSenha;
    @BindView(R.id.btn_criar_conta)
    Button mBtnAacao;
    @BindView(R.id.txt_termo_uso)
    TextView mTxtTermoUso;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.text_input_senha)
    TextInputLayout mTextInputLayoutSenha;
    @BindView(R.id.text_input_confirmar_senha)
    TextInputLayout mTextInputLayoutConfirmarSenha;
    /**
     * Profile passed in the launching intent, null in sign-up mode; when present it switches
     * fillUserData, the password confirmation check and the server call to their edit behaviour.
     */
    private Internauta mInternauta;
    /**
     * Toolbar title and button label, both chosen in onCreate from the launch mode.
     */
    private String mTitle;
    private String mTextoBotao;
    @BindView(R.id.text_input_data_nacimento)
    TextInputLayout mTextInputDataNascimento;
    @BindView(R.id.txt_data_nascimento)
    EditText mTxtDataNascimento;
    /**
     * School names parsed from collage.json by loadSchool, in file order; they are the data of the
     * school autocomplete adapter.
     */
    private String[] mCollage;
    @BindView(R.id.animation_view)
    LottieAnimationView mLottieAnimationView;
    /**
     * Shown with the animation by loadModal while a request runs, and hidden again by hideModal
     * once a message is shown.
     */
    @BindView(R.id.modal_bg)
    View mModalBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_internauta);
        ButterKnife.bind(this);

        // Must run before the adapter below is built, because the adapter takes mCollage as its
        // data.
        loadSchool();

        ArrayAdapter<String> adapter = new ArrayAdapter<>
                (this,android.R.layout.simple_dropdown_item_1line,mCollage);
        mTxtEscola.setAdapter(adapter);

        // A null calling activity means the screen was opened with startActivity, which is
        // sign-up; when opened for a result it edits the profile and later answers with a result
        // code.
        if (getCallingActivity() == null) {
            mTitle = getString(R.string.messate_title_cadastrase);
            mTextoBotao = getString(R.string.messate_title_cadastrase).toUpperCase();
        } else {
            mTitle = getString(R.string.message_title_editar_perfil);
            mTextoBotao = getString(R.string.message_button_atualizar);
        }

        setSupportActionBar(mToolbar);
        setTitle(mTitle);
        // getSupportActionBar is non-null here because setSupportActionBar was just called; the up
        // arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mBtnAacao.setText(mTextoBotao);

        // Options come from R.array.gender; fillUserData selects items by index 1 and 2, and
        // submit maps the item whose text equals spinner_sexo_masculino to "M".
        ArrayAdapter<CharSequence> adapterSpinner = ArrayAdapter.createFromResource(this,
                R.array.gender, R.layout.spinner_item);
        adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerSexo.setAdapter(adapterSpinner);

        // Characters from index 29 to the end of the terms text get the primary colour and bold
        // style; with a 50-character string, indices 29 through 49 are styled. Editing the string
        // resource moves which words are highlighted, and a string shorter than 29 characters
        // makes setSpan throw.
        Spannable textoTermodeUso = new SpannableString(getResources().getString(R.string.text_termo_uso));
        textoTermodeUso.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 29, textoTermodeUso.length(), 0);
        textoTermodeUso.setSpan(new StyleSpan(Typeface.BOLD), 29, textoTermodeUso.length(), 0);
        mTxtTermoUso.setText(textoTermodeUso);

        mTxtConfirmarSenha.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL covers a hardware Enter key, so Enter also submits the form, as DONE
                // does. It comes on key down and again on key up; only key down submits.
                if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_NULL) {
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        onOkClicked();
                    }
                    return true;
                }
                return false;
            }
        });

        mBtnAacao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOkClicked();
            }
        });

        mTxtTermoUso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens WebViewActivity on the terms page, passing the page address and a title
                // under two fixed extra keys.
                Intent intent = new Intent(CreateInternautaActivity.this, WebViewActivity.class);
                intent.putExtra("484434efb3fcf0388ec1e03745a70f06", "https://terms.example/apps/termo.html");
                intent.putExtra("fb89a02ad9a9dff25e52672514362c2d", getString(R.string.message_termo_uso));
                startActivity(intent);
            }
        });

        // Read before fillUserData, which depends on it; the extra is keyed by the Internauta
        // class's full name.
        mInternauta = (Internauta) getIntent().getSerializableExtra(Internauta.class.getName());

        // Attaches the TextWatcher that Util.format builds for the ##/##/#### pattern to the
        // birth-date field.
        mTxtDataNascimento.addTextChangedListener(Util.format("##/##/####", mTxtDataNascimento));

        fillUserData();
    }

    @Override
    public void onBackPressed() {

        // Only a screen started for a result reports RESULT_CANCELED, so the caller can tell a
        // back press from a saved edit.
        if (getCallingActivity() != null) {
            setResult(RESULT_CANCELED);
        }

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow goes through onBackPressed, so it also sets the cancel
            // result.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void fillUserData() {
        // Nothing to prefill in sign-up mode.
        if (mInternauta == null) {
            return;
        }

        // When editing, the email can't be changed, and the confirmation field is hidden because
        // edits don't compare it.
        mTxtEmail.setFocusable(false);
        mTxtEmail.setAlpha(0.3f);
        mTxtConfirmarSenha.setFocusable(false);
        mTextInputLayoutConfirmarSenha.setVisibility(View.GONE);

        // Facebook-linked accounts also lose the password fields and can't change their name; the
        // swapped hints tell the user those fields are locked.
        if (mInternauta.getFacebook() != null) {
            mTextInputLayoutSenha.setVisibility(View.GONE);
            mTextInputLayoutConfirmarSenha.setVisibility(View.GONE);
            mTxtSenha.setFocusable(false);
            mTxtConfirmarSenha.setFocusable(false);
            mTxtNome.setFocusable(false);
            mInputNome.setHint(getString(R.string.prompt_nome_internauta_nao_editavel));
            mInputEmail.setHint(getString(R.string.prompt_email_internauta_nao_editavel));
            mTxtNome.setAlpha(0.3f);
        }

        mTxtNome.setText(mInternauta.getNome());
        // Puts the cursor after the prefilled name.
        mTxtNome.setSelection(mInternauta.getNome().length());
        // Birth date and gender are made visible here for editing.
        mTextInputDataNascimento.setVisibility(View.VISIBLE);
        mSpinnerSexo.setVisibility(View.VISIBLE);
        mTxtEmail.setText(mInternauta.getEmail());
        mTxtEscola.setText(mInternauta.getEscola());

        if (mInternauta.getSexo() != null) {
            // The comparison ignores case: "M" or "m" selects item 1, any other non-null value
            // selects item 2, and a null sex leaves the spinner on its current item.
            if (mInternauta.getSexo().toUpperCase().equals("M")) {
                mSpinnerSexo.setSelection(1);
            } else {
                mSpinnerSexo.setSelection(2);
            }
        }

        try {
            // The stored date is converted by Util.toUserDate for display; if the conversion
            // throws, the field stays empty.
            if (mInternauta.getDataNascimento() != null) {
                mTxtDataNascimento.setText(Util.toUserDate(mInternauta.getDataNascimento()));
            }
        } catch (Exception e) {

        }
        // Glide loads the photo into the avatar only when the value is non-null and non-empty.
        if (mInternauta.getPhoto() != null && !Util.isEmptyString(mInternauta.getPhoto())) {
            Glide.with(CreateInternautaActivity.this).load(mInternauta.getPhoto()).into(mProfileImage);
        }
        // The terms link is not shown when editing.
        mTxtTermoUso.setVisibility(View.GONE);
    }

    private void onOkClicked() {
        // Facebook-linked profiles take a separate validation without email or password checks.
        if (mInternauta != null && mInternauta.getFacebook() != null) {
            onOkClickedFacebook();
            return;
        }

        String nome = mTxtNome.getText().toString();
        String email = mTxtEmail.getText().toString();
        String escola = this.mTxtEscola.getText().toString();
        String dataNascimento = null;
        // dataNascimento ends up as the field's text, which is empty when nothing was typed and is
        // then checked against VALID_DATE_REGEX.
        if (mTxtDataNascimento.getText().toString() != null) {
            dataNascimento = mTxtDataNascimento.getText().toString();
        }
        // Compared with the string resource that the array's item uses. Every other item, including
        // the placeholder, maps to "F", but the placeholder is rejected further down.
        String sexo = mSpinnerSexo.getSelectedItem().toString().equals(getString(R.string.spinner_sexo_masculino)) ? "M" : "F";
        String senha = mTxtSenha.getText().toString();
        String confirmarSenha = mTxtConfirmarSenha.getText().toString();
        // True when started for a result; in that mode the email and password rules below are
        // skipped.
        boolean salvandoParaEditar = getCallingActivity() != null;

        // Validate the fields in order; the first failure is reported
        String mensagemErro = null;
        View focusView = null;

        if (Util.isEmptyString(escola)) {
            mensagemErro = "Você deve preencher o campo Escola.";
            focusView = mTxtEscola;
        } else if (Util.isEmptyString(nome)) {
            mensagemErro = "Você deve preencher o campo Nome.";
            focusView = mTxtNome;
        } else if (!Util.VALID_EMAIL_ADDRESS_REGEX.matcher(email).find() && !salvandoParaEditar) {
            mensagemErro = "Você deve preencher o campo E-mail com um endereço válido.";
            focusView = mTxtEmail;
        } else if (!Util.VALID_DATE_REGEX.matcher(dataNascimento).find()) {
            mensagemErro = "Você deve preencher o campo Data de Nascimento com uma data válida.";
            focusView = mTxtDataNascimento;
        } else if (mSpinnerSexo.getSelectedItem().toString().equals("Sexo")
                || mSpinnerSexo.getSelectedItem().toString().equals("Gender")) {
            mensagemErro = "Você deve preencher o sexo.";
            focusView = mSpinnerSexo;
        } else if (Util.isEmptyString(senha) && !salvandoParaEditar) {
            mensagemErro = "Você deve preencher o campo Senha.";
            focusView = mTxtSenha;
        } else if (!isPasswordValid(senha) && !salvandoParaEditar) {
            mensagemErro = "Senha deve ter mais de 4 ou mais digitos.";
            focusView = mTxtSenha;
        } else if (!senha.equals(confirmarSenha) && mInternauta == null) {
            mensagemErro = "A senha e a confirmação de senha não conferem.";
            focusView = mTxtConfirmarSenha;
        }

        // Verifica se vai exibir mensagem de erro
        if (mensagemErro != null) {
            // focusView is assigned in every branch that sets mensagemErro, so it is non-null
            // here.
            focusView.requestFocus();
            Toast.makeText(CreateInternautaActivity.this, mensagemErro, Toast.LENGTH_SHORT).show();
        } else {
            sendDataToServer(nome, email, escola, dataNascimento, senha, sexo);
        }
    }

    /**
     * Same flow as onOkClicked for Facebook-linked profiles, but the gender placeholder is matched
     * against the spinner_sexo resource instead of literals, and a null password is sent.
     */
    public void onOkClickedFacebook() {
        String nome = mTxtNome.getText().toString();
        String escola = this.mTxtEscola.getText().toString();
        String email = mTxtEmail.getText().toString();

        String dataNascimento = null;
        if (mTxtDataNascimento.getText().toString() != null) {
            dataNascimento = mTxtDataNascimento.getText().toString();
        }

        String sexo = mSpinnerSexo.getSelectedItem().toString().equals(getString(R.string.spinner_sexo_masculino)) ? "M" : "F";

        // Validate the fields in order; the first failure is reported
        String mensagemErro = null;
        View focusView = null;

        if (Util.isEmptyString(escola)) {
            mensagemErro = "Você deve preencher o campo Escola.";
            focusView = mTxtEscola;
        } else if (Util.isEmptyString(nome)) {
            mensagemErro = "Você deve preencher o campo Nome.";
            focusView = mTxtNome;
        } else if (mSpinnerSexo.getSelectedItem().toString().equals(getString(R.string.spinner_sexo))) {
            mensagemErro = "Você deve preencher o sexo.";
            focusView = mSpinnerSexo;
        } else if (!Util.VALID_DATE_REGEX.matcher(dataNascimento).find()) {
            mensagemErro = "Você deve preencher o campo Data de Nascimento com uma data válida.";
            focusView = mTxtDataNascimento;
        }

        // Verifica se vai exibir mensagem de erro
        if (mensagemErro != null) {
            focusView.requestFocus();
            Toast.makeText(CreateInternautaActivity.this, mensagemErro, Toast.LENGTH_SHORT).show();
        } else {
            sendDataToServer(nome, email, escola, dataNascimento, null, sexo);
        }
    }

    /**
     * Creates a user when mInternauta is null; otherwise it edits the logged-in user with the
     * access token and user id of the current AppController session.
     */
    private void sendDataToServer(String nome, String email, String escola, String nascimento, String senha, String sexo) {

        // The overlay stays up until showMessage hides it, and each callback path below calls
        // showMessage.
        loadModal();

        if (mInternauta == null) {
            RequestManager.createInternauta(new NewInternauta(nome, email, escola, nascimento, senha, sexo), new Callback<ResponseInternauta>() {
                @Override
                public void onResponse(Call<ResponseInternauta> call, Response<ResponseInternauta> response) {
                    int code = response.code();
                    // Only HTTP 200 counts as success: the body's message is shown and then the
                    // returned user is stored. Any other code shows the text that
                    // Util.extractErrorMessage pulls from the response.
                    if (code == 200) {
                        showMessage(response.body().getMessage());
                        setSession(response);
                    } else {
                        showMessage(Util.extractErrorMessage(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseInternauta> call, Throwable t) {
                    // A failed call shows a generic message; the edit branch below uses a
                    // different string resource for this.
                    showMessage(getString(R.string.message_default_retrofit));
                }
            });
        } else {
            RequestManager.editInternauta(AppController.getInstance().getSession().getAccessToken(), AppController.getInstance().getSession().getUserId(),
                    new NewInternauta(nome, email, escola, nascimento, senha, sexo), new Callback<ResponseInternauta>() {
                        @Override
                        public void onResponse(Call<ResponseInternauta> call, Response<ResponseInternauta> response) {
                            int code = response.code();
                            if (code == 200) {
                                showMessage(response.body().getMessage());
                                setSession(response);
                            } else {
                                showMessage(Util.extractErrorMessage(response));
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseInternauta> call, Throwable t) {
                            showMessage(getString(R.string.mensagem_on_failure_retrofit));
                        }
                    });
        }

    }

    private boolean isPasswordValid(String password) {
        // Counts characters, so "abcd" passes and "abc" fails.
        return password.length() >= 4;
    }

    /**
     * Hides the overlay, then posts the toast through runOnUiThread so it is shown on the UI
     * thread.
     */
    private void showMessage(final String message) {
        hideModal();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CreateInternautaActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The session and the cached user are both built from the same returned internauta and stored
     * on the AppController singleton.
     */
    private void setSession(Response<ResponseInternauta> response) {

        try {
            Internauta internauta = new Internauta();
            Session session = new Session();
            AppController appController = AppController.getInstance();
            session.setDados(response.body().getInternauta());
            internauta.setDados(response.body().getInternauta());
            appController.setSession(session);
            appController.setInternauta(internauta);
            // Edit mode returns RESULT_OK to the caller and closes. Sign-up opens MainActivity
            // with NEW_TASK and CLEAR_TASK, which removes this screen and anything under it from
            // the back stack.
            if (getCallingActivity() != null) {
                setResult(RESULT_OK);
                finish();
            } else {
                Intent intent = new Intent(CreateInternautaActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Covers the form with the overlay and animation and hides the soft keyboard before a request
     * starts.
     */
    private void loadModal() {
        mModalBg.setVisibility(View.VISIBLE);
        mLottieAnimationView.setVisibility(View.VISIBLE);
        hiddenKeyboard();
    }

    /**
     * Hides the keyboard using the window token of the currently focused view.
     */
    private void hiddenKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                (getCurrentFocus().getWindowToken(), 0);
    }

    private void hideModal() {
        mModalBg.setVisibility(View.GONE);
        mLottieAnimationView.setVisibility(View.GONE);
    }

    /**
     * Reads all of collage.json from assets in one read, sized by available(), and decodes it as
     * UTF-8. Gson then parses it as an array of Collage, and each entry's getEscola value is kept
     * in mCollage at the same index.
     */
    private void loadSchool() {
        String json = null;
        try {
            InputStream is = getAssets().open("collage.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
        }

        Gson gson = new Gson();
        Collage[] collages = gson.fromJson(json, Collage[].class);
        List<Collage> list = new ArrayList<>(Arrays.asList(collages));
        mCollage = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mCollage[i] = list.get(i).getEscola();
        }
    }
}
