/*
 * Lets a user ask for a password reset by e-mail. The button validates the address, shows a
 * blocking overlay and sends the address through RequestManager. On HTTP 200 the server's message
 * is shown, and the screen either returns RESULT_OK to a caller that started it for result or
 * simply goes back. Any other status shows an error taken from the response, and a network failure
 * shows a fixed string. Both the system back action and the toolbar arrow report RESULT_CANCELED
 * to a calling activity.
 */
package br.com.jc.intensivaosjcc.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.net.HttpURLConnection;

import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.model.ws.BaseResponse;
import br.com.jc.intensivaosjcc.util.Util;
import br.com.jc.intensivaosjcc.ws.RequestManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountRecoveryActivity extends AppCompatActivity {

    @BindView(R.id.animation_view)
    LottieAnimationView mLottieAnimationView;

    @BindView(R.id.modal_bg)
    View mModalBg;

    @BindView(R.id.txt_email)
    TextView mTxtEmail;

    @BindView(R.id.btn_recuperar_senha)
    Button mBtnRecuperarSenha;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_recovery);
        ButterKnife.bind(this);

        // Setup Toolbar
        setSupportActionBar(mToolbar);
        // Safe to dereference because setSupportActionBar has just installed the toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Setup Button
        mBtnRecuperarSenha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptRecuperarSenha();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // getCallingActivity is non-null only when this screen was started for result, so plain
        // launches set no result.
        if (getCallingActivity() != null) {
            setResult(Activity.RESULT_CANCELED);
        }

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar arrow reuses back handling, so a caller gets the same cancelled
                // result either way.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void attemptRecuperarSenha() {
        View focusView = null;
        String message = null;

        // Store values at the time of the recovery attempt.
        String email = mTxtEmail.getText().toString();

        // find searches for a match anywhere in the text rather than requiring the whole string to
        // match, so what is accepted depends on anchors inside the regex.
        if (!Util.VALID_EMAIL_ADDRESS_REGEX.matcher(email).find()) {
            message = "Você deve preencher o campo E-mail com um endereço válido.";
            focusView = mTxtEmail;
        }

        // There is only one rule, so message and focusView are always set together; focusView is
        // non-null here.
        if (message != null) {
            focusView.requestFocus();
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        } else {
            // The overlay stays up until a callback hides it; both the response path and the
            // failure path do.
            loadModal();
            sendDataToServer(email);
        }
    }

    private void sendDataToServer(String email) {
        RequestManager.resetPassword(email, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideModal();

                int statusCode = response.code();

                if (statusCode == HttpURLConnection.HTTP_OK) {
                    // The body is read only on HTTP 200. A caller that started this screen for
                    // result gets RESULT_OK through onComplete; otherwise the screen just closes.
                    showMessage(response.body().getMessage());

                    if (getCallingActivity() != null) {
                        onComplete();
                    } else {
                        onBackPressed();
                    }
                } else {
                    // Any status other than 200, other 2xx codes included, is treated as an error.
                    showMessage(Util.extractErrorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Reached when no HTTP response arrived at all, for example on a network error.
                showMessage(getResources().getString(R.string.mensagem_on_failure_retrofit));
            }
        });
    }

    /**
     * Hides the overlay as well, so the failure path also removes it; the toast is posted on the
     * UI thread.
     */
    private void showMessage(final String message) {
        hideModal();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AccountRecoveryActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * With a calling activity it returns RESULT_OK and closes; otherwise it starts MainActivity as
     * the only activity in a fresh task.
     */
    private void onComplete() {
        if (getCallingActivity() != null) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TASK only works together with NEW_TASK; combined, they remove every existing
            // activity in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * The dim background and the animation are always shown and hidden together.
     */
    public void loadModal() {
        mModalBg.setVisibility(View.VISIBLE);
        mLottieAnimationView.setVisibility(View.VISIBLE);
    }

    public void hideModal() {
        mModalBg.setVisibility(View.GONE);
        mLottieAnimationView.setVisibility(View.GONE);
    }
}
