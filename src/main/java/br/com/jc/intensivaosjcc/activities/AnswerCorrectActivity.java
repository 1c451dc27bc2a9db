/*
 * Shows the result screen for a correct answer. It loads a banner ad and, outside demo mode, shows
 * a progress bar until a broadcast carries the points earned, then displays them. Review just
 * closes and leaves the default result, while Continue closes with RESULT_FIRST_USER so the caller
 * can tell the two apart. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package br.com.jc.intensivaosjcc.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class AnswerCorrectActivity extends AppCompatActivity {

    /**
     * In demo mode the screen does not wait for a points broadcast.
     */
    private boolean isDemo = false;

    @BindView(R.id.btn_review_question)
    Button btnReviewQuestion;

    @BindView(R.id.btn_continue)
    Button btnContinue;

    @BindView(R.id.txt_qtd_pontos)
    TextView txtPontos;

    @BindView(R.id.txt_message_pontos)
    TextView txtMessagePontos;

    @BindView(R.id.adView)
    PublisherAdView mAdView;

    @BindView(R.id.pb)
    ProgressBar mProgressBar;

    private FinishAnswerQuestionBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_correct);

        ButterKnife.bind(this);

        // Read extras from the intent
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves demo mode off.
            isDemo = intent.getBooleanExtra("isDemo", false);
        }

        if (!isDemo) {
            loadModal();
        } else {
            // In demo mode the bar is hidden at once instead of waiting for points.
            mProgressBar.setVisibility(View.GONE);
        }

        // Load ad
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        btnReviewQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_FIRST_USER);
                finish();
            }
        });

        receiver = new FinishAnswerQuestionBroadcastReceiver();
        // Every broadcast with this action reaches the receiver while the activity exists.
        registerReceiver(receiver, new IntentFilter(FinishAnswerQuestionBroadcastReceiver.FINISH_ANSWER_QUESTION));
    }

    /**
     * Non-static inner class so it can update this activity's views; a receiver registered this
     * way runs on the main thread.
     */
    public class FinishAnswerQuestionBroadcastReceiver extends BroadcastReceiver {
        public static final String FINISH_ANSWER_QUESTION = "com.example.FINISH_ANSWER_QUESTION";

        @Override
        public void onReceive(Context context, Intent intent) {
            txtMessagePontos.setVisibility(View.VISIBLE);

            // A missing extra shows 0; for example, pontos 15 displays as "+ 15".
            int pontos = intent.getIntExtra("pontos", 0);
            String pontosStr = "+ " + String.valueOf(pontos);

            txtPontos.setText(pontosStr);
            hideModal();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate, so broadcasts sent after this point no longer
        // reach destroyed views.
        unregisterReceiver(receiver);
    }

    public void loadModal() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hideModal() {
        mProgressBar.setVisibility(View.GONE);
    }
}
