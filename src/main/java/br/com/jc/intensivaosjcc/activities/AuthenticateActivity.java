/*
 * Signs a user in with e-mail and senha. attemptLogin checks the two fields in order, raises a
 * loading overlay and hands them to RequestManager. The Retrofit callback then either calls
 * setSession or calls showMessage, and both of these lower the overlay, so every reply path clears
 * it. The toolbar's up arrow acts as the back key. The forgot-password link stacks
 * AccountRecoveryActivity on top of this screen.
 */
package br.com.jc.intensivaosjcc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.net.HttpURLConnection;

import br.com.jc.intensivaosjcc.AppController;
import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.model.Internauta;
import br.com.jc.intensivaosjcc.model.Session;
import br.com.jc.intensivaosjcc.model.ws.ResponseInternauta;
import br.com.jc.intensivaosjcc.util.Util;
import br.com.jc.intensivaosjcc.ws.RequestManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs in with e-mail and senha. On success the session and the internauta are stored and
 * MainActivity replaces the whole task.
 */
public class AuthenticateActivity extends AppCompatActivity {

    /**
     * All view fields are filled by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.txt_email)
    EditText mTxtEmail;

    @BindView(R.id.txt_senha)
    EditText mTxtSenha;

    @BindView(R.id.btn_entrar)
    Button mBtnEntrar;

    @BindView(R.id.txt_esqueci_senha)
    TextView mTxtEsqueciSenha;

    @BindView(R.id.animation_view)
    LottieAnimationView mLottieAnimationView;

    @BindView(R.id.modal_bg)
    View mModalBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate);
        // Must come after setContentView, because the bindings look the views up in the inflated
        // layout, and the listeners below need the bound fields.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        // Shows the up arrow. Its clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mBtnEntrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });

        mTxtEsqueciSenha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AuthenticateActivity.this, AccountRecoveryActivity.class));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves exactly like the back key, returning to whatever screen opened this
                // one.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Checks the fields locally; an invalid one gets the focus and a toast, and nothing is sent.
     */
    private void attemptLogin() {
        String email = mTxtEmail.getText().toString();
        String senha = mTxtSenha.getText().toString();

        // The e-mail is checked first, so when both fields are invalid only the e-mail toast
        // appears and only the e-mail field takes the focus.
        if (!Util.VALID_EMAIL_ADDRESS_REGEX.matcher(email).find()) {
            mTxtEmail.requestFocus();
            Toast.makeText(this, "Você deve preencher o campo E-mail com um endereço válido.", Toast.LENGTH_SHORT).show();
        } else if (Util.isEmptyString(senha)) {
            mTxtSenha.requestFocus();
            Toast.makeText(this, "Você deve preencher o campo Senha.", Toast.LENGTH_SHORT).show();
        } else {
            // The overlay goes up before the request and stays until setSession or showMessage
            // lowers it.
            showLoading();
            RequestManager.authenticateWithEmail(email, senha, new Callback<ResponseInternauta>() {
                @Override
                public void onResponse(Call<ResponseInternauta> call, Response<ResponseInternauta> response) {
                    // Only status 200 counts as success. Any other code, including other 2xx
                    // codes, becomes a toast built from the error body by
                    // Util.extractErrorMessage.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        setSession(response);
                    } else {
                        showMessage(Util.extractErrorMessage(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseInternauta> call, Throwable t) {
                    // Runs when no HTTP reply arrives at all, as on a network error, so a fixed
                    // string resource replaces a server message.
                    showMessage(getString(R.string.mensagem_on_failure_retrofit));
                }
            });
        }
    }

    /**
     * The same payload fills the session and the internauta, as in LoginActivity.
     */
    private void setSession(Response<ResponseInternauta> response) {
        // Lowers the overlay first, matching what showMessage does on the error path.
        hideLoading();
        Internauta internauta = new Internauta();
        Session session = new Session();
        AppController controller = AppController.getInstance();
        // Both setDados calls receive the same getInternauta() value from the reply body, which a
        // 200 reply is expected to carry.
        session.setDados(response.body().getInternauta());
        internauta.setDados(response.body().getInternauta());
        controller.setSession(session);
        controller.setInternauta(internauta);

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK with NEW_TASK finishes every activity in the current task, this one included,
        // so back from MainActivity cannot return to the sign-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Shared error path for both callback methods. It lowers the overlay before the toast so the
     * form can be used again.
     */
    private void showMessage(String message) {
        hideLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void showLoading() {
        mModalBg.setVisibility(View.VISIBLE);
        mLottieAnimationView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mModalBg.setVisibility(View.GONE);
        mLottieAnimationView.setVisibility(View.GONE);
    }
}
