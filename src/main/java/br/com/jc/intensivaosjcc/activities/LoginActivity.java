/*
 * Entry screen that sends a user who already has a session and an internauta straight to
 * MainActivity, and otherwise offers Facebook login, email sign-in or account creation. On the
 * Facebook path the overlay is shown and the SDK login starts. Its result arrives through
 * onActivityResult and the callback manager. On success a Graph "me" request fetches the profile,
 * and then the access token is sent to the backend through RequestManager. An HTTP 200 reply is
 * stored in AppController as both Session and Internauta, and onComplete either returns RESULT_OK
 * to a caller or starts MainActivity on a cleared task.
 */
package br.com.jc.intensivaosjcc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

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
import com.crashlytics.android.Crashlytics;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.net.HttpURLConnection;
import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.btn_login_facebook)
    Button mButtonLoginFacebook;

    @BindView(R.id.btn_entrar_email)
    Button mButtonEntrarEmail;

    @BindView(R.id.btn_criar_conta)
    Button mButtonCriarConta;

    @BindView(R.id.animation_view)
    LottieAnimationView mLottieAnimationView;

    @BindView(R.id.modal_bg)
    View mModalBg;

    /**
     * Created in onCreate before any button can start a login, and fed every activity result in
     * onActivityResult.
     */
    private CallbackManager mCallbackManager;


    private AppController mApp;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result is what makes the Facebook SDK call onSuccess, onCancel or onError
        // on the registered callback; without it the login never finishes and the overlay stays
        // up.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Must exist before onActivityResult can run, since that method dereferences it.
        mCallbackManager = CallbackManager.Factory.create();

        mApp = AppController.getInstance();

        // Onboarding is opened on top without finishing this screen, so the user comes back here
        // afterwards.
        if(!mApp.getSeeOnBoarding()){
            Intent intent = new Intent(this, OnboardingActivity.class);
            startActivity(intent);
        }

        // Skipping login needs both a session and an internauta; the return keeps the click
        // listeners from being set on a finishing activity.
        if(mApp.getSession()!= null &&  mApp.getInternauta() != null){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            return;
        }


        mButtonLoginFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authenticateWithFacebook();
            }
        });

        mButtonEntrarEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                authenticateWithEmail();
            }
        });

        mButtonCriarConta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createInternauta();
            }
        });

    }

    private void authenticateWithEmail() {
        Intent intent = new Intent(this, AuthenticateActivity.class);
        startActivity(intent);
    }

    private void createInternauta() {
        Intent intent = new Intent(this, CreateInternautaActivity.class);
        startActivity(intent);
    }

    private void authenticateWithFacebook() {

        showLoading();
        // The login runs in a separate screen, and its outcome only comes back later through
        // onActivityResult, so the callback registered next is in place in time.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // The overlay stays visible here; it is hidden only when the backend call ends, in
                // setSession or showMessage.
                setFacebookData(loginResult);
            }

            @Override
            public void onCancel() {
                hideLoading();

            }

            @Override
            public void onError(FacebookException exception) {
                hideLoading();
                Crashlytics.logException(exception);
            }
        });
    }

    private void setFacebookData(final LoginResult loginResult) {
        // Asynchronous request for the logged-in user's profile; its callback goes on to
        // authenticate against the backend.
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        try {
                            // Values are read only to validate the Graph response; missing name/id throws
                            if (!response.getJSONObject().isNull("email")) {
                                response.getJSONObject().getString("email");
                            }
                            if (!response.getJSONObject().isNull("gender")) {
                                response.getJSONObject().getString("gender");
                            }
                            if (!response.getJSONObject().isNull("birthday")) {
                                response.getJSONObject().getString("birthday");
                            }
                            response.getJSONObject().getString("name");
                            response.getJSONObject().getString("id");

                            // Only the Facebook access token string is sent to the backend; none
                            // of the profile fields read above are passed on.
                            RequestManager.authenticateWithFacebook(loginResult.getAccessToken().getToken(), new Callback<ResponseInternauta>() {
                                @Override
                                public void onResponse(Call<ResponseInternauta> call, Response<ResponseInternauta> response) {
                                    // Only code 200 counts as success; any other code, even 201,
                                    // shows the error text that Util extracts from the response.
                                    if (response.code() == HttpURLConnection.HTTP_OK) {
                                        setSession(response);
                                    } else {
                                        showMessage(Util.extractErrorMessage(response));
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResponseInternauta> call, Throwable t) {
                                    // Network or conversion failure; showMessage also hides the
                                    // overlay.
                                    Crashlytics.logException(t);
                                    showMessage("Ocorreu um erro ao enviar sua solicitação. Por favor tente novamente.1");
                                }
                            });

                        } catch (Exception e) {
                            // Reached when getString finds no name or id in the Graph response, or
                            // when anything else in the block throws before the backend call is
                            // made.
                            Crashlytics.logException(e);
                            showMessage("Ocorreu um erro ao enviar sua solicitação. Por favor tente novamente.2");
                        }
                    }
                });
        Bundle parameters = new Bundle();
        // Fields asked of the Graph API; email, gender and birthday may come back null, which the
        // isNull checks above allow.
        parameters.putString("fields", "id,email,name,first_name,last_name,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Hides the overlay and posts the toast through runOnUiThread, so it can be called from
     * network callbacks.
     */
    private void showMessage(final String message) {
        hideLoading();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The same backend payload fills both the session and the internauta. If the body is null or
     * anything throws, onComplete is skipped, the screen stays open and the error text is shown.
     */
    private void setSession(Response<ResponseInternauta> response){
        hideLoading();
        try{
            Internauta internauta = new Internauta();
            Session session = new Session();
            AppController controller =  AppController.getInstance();
            session.setDados(response.body().getInternauta());
            internauta.setDados(response.body().getInternauta());
            // The controller is updated only after both objects are filled, so a null body or a
            // failing setDados leaves it unchanged.
            controller.setSession(session);
            controller.setInternauta(internauta);
            onComplete();
        }catch (Exception ex){
            showMessage(getString(R.string.mensagem_on_failure_retrofit));
        }
    }
    private void onComplete() {
        // A caller that used startActivityForResult gets RESULT_OK and regains control; otherwise
        // MainActivity is started as a fresh task.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK removes this screen and everything below it, so Back cannot
            // return to the login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * The modal background and the animation are shown and hidden together, blocking the buttons
     * while a login is in progress.
     */
    private void showLoading(){
        mModalBg.setVisibility(View.VISIBLE);
        mLottieAnimationView.setVisibility(View.VISIBLE);
    }

    private void hideLoading(){
        mModalBg.setVisibility(View.GONE);
        mLottieAnimationView.setVisibility(View.GONE);
    }
}
