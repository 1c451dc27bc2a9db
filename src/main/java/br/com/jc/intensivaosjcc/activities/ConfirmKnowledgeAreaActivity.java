/*
 * Confirms the knowledge area picked on the previous screen before a challenge starts. onCreate
 * takes the area and a demo flag from the Intent, titles the screen with the area name, resets the
 * shared game state and shows the area's icon. Pressing the button broadcasts a request to close
 * the area list. In demo mode it then stores the area straight away; otherwise it asks the server
 * for the challenge and shows a loading overlay while waiting. Both paths end in loadChallenge,
 * which opens ChallengeActivity and closes this screen, and errors appear as a short toast.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.jc.intensivaosjcc.AppController;
import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.model.KnowledgeArea;
import br.com.jc.intensivaosjcc.model.ws.ResponseAreaKnowledge;
import br.com.jc.intensivaosjcc.util.Util;
import br.com.jc.intensivaosjcc.ws.RequestManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmKnowledgeAreaActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.txt_area_knowledge)
    TextView mTxtAreaKnowledge;
    @BindView(R.id.adView)
    PublisherAdView mAdView;
    @BindView(R.id.animation_view)
    LottieAnimationView mLottieAnimationView;
    @BindView(R.id.modal_bg)
    View mModalBg;
    @BindView(R.id.ico_area_knowledge)
    ImageView mIcoAreaKnowledge;
    @BindView(R.id.btn_vamos_la)
    Button mBtnVamosLa;

    /**
     * Null when the Intent carries no area; the title then falls back to a generic string.
     */
    private KnowledgeArea mKnowledgeArea;
    private boolean isDemo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_knowledge_area);
        ButterKnife.bind(this);

        // obtém a área de conhecimento da Intent
        if (getIntent() != null) {
            mKnowledgeArea = (KnowledgeArea) getIntent().getSerializableExtra("KnowledgeArea");
            this.isDemo = getIntent().getBooleanExtra("isDemo", false);
        }

        String strTitle = getString(R.string.text_area_de_conhecimento);
        if (mKnowledgeArea != null) {
            strTitle = mKnowledgeArea.getNome();
        }
        setSupportActionBar(mToolbar);
        setTitle(strTitle);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Remove a sombra do AppBar
        this.getSupportActionBar().setElevation(0);

        // Runs on every entry to this screen, before any challenge is requested or stored.
        AppController.getInstance().clearGame();

        mTxtAreaKnowledge.setText(strTitle.toUpperCase());
        // Without an area there is no icon and no challenge to ask for, so the button is disabled.
        mBtnVamosLa.setEnabled(mKnowledgeArea != null);
        if (mKnowledgeArea != null) {
            // Maps the avatar string to a drawable resource by name in this package, so an avatar
            // "x" is looked up as ":drawable/x"; the avatar must name an existing drawable.
            int iconeId = this.getResources().getIdentifier(this.getPackageName() + ":drawable/" + mKnowledgeArea.getAvatar(), null, null);
            mIcoAreaKnowledge.setImageResource(iconeId);
        }

        mBtnVamosLa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadQuestions();
            }
        });

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // getCallingActivity is non-null only when this screen was started for a result, so the
        // cancel result reaches only callers waiting for one.
        if (getCallingActivity() != null) {
            setResult(Activity.RESULT_CANCELED);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadQuestions() {
        // pede o fechamento da tela de áreas de conhecimento
        Intent intent = new Intent();
        intent.setAction("com.example.CLOSE_AREA_KNOWLEDGE");
        // The broadcast is sent before either path, so the list is asked to close even when the
        // later request fails.
        sendBroadcast(intent);

        if (this.isDemo) {
            // Demo mode skips the server and uses the area from the Intent as it is.
            AppController.getInstance().setKnowledgeArea(mKnowledgeArea);
            loadChallenge();
        } else {
            getChallenge();
        }
    }

    private void loadChallenge() {
        hideModal();
        Intent intent = new Intent(this, ChallengeActivity.class);
        intent.putExtra("isDemo", isDemo);
        startActivityForResult(intent, 1);
        // Calling finish right after starting the challenge removes this screen from the back
        // stack, so leaving the challenge does not return here.
        finish();
    }

    private void getChallenge() {
        loadModal();
        // obtem sessao da aplicacao do app controller
        String accessToken = AppController.getInstance().getSession().getAccessToken();
        // Requires a session with an access token; the overlay shown by loadModal stays until the
        // response or the failure callback arrives.
        RequestManager.getChallenge(accessToken, mKnowledgeArea.getId(), new Callback<ResponseAreaKnowledge>() {
            @Override
            public void onResponse(Call<ResponseAreaKnowledge> call, Response<ResponseAreaKnowledge> response) {
                hideModal();
                if (response.code() == 200) {
                    // Expects a body whose getMaterias list has at least one item; that first
                    // item, as returned by the server, becomes the active area instead of the one
                    // from the Intent.
                    AppController.getInstance().setKnowledgeArea(response.body().getMaterias().get(0));

                    loadChallenge();
                } else {
                    showMessage(Util.extractErrorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<ResponseAreaKnowledge> call, Throwable t) {
                // showMessage hides the overlay, so the screen becomes usable again after a
                // network failure.
                showMessage(getResources().getString(R.string.mensagem_on_failure_retrofit));
            }
        });
    }

    private void showMessage(final String msg) {
        hideModal();
        // Posting through runOnUiThread lets showMessage be called from any thread.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(ConfirmKnowledgeAreaActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The overlay and its animation cover the screen while a request runs; hideModal reverses
     * both.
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
