/*
 * Runs one knowledge area's questions, one at a time, using the question list and current index
 * that AppController holds, so the position survives across screens. mostrarQuestao renders the
 * question and rebuilds one row per alternative, and a row tap sets mEscolhida. The confirm button
 * is used twice: first confirmar scores the answer and opens the correct or incorrect screen, then
 * it moves on through proximaQuestao. A result of RESULT_FIRST_USER from that screen also moves
 * on. Outside demo mode, responder posts the answer and broadcasts the points it earned.
 */
package br.com.jc.intensivaosjcc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.jc.intensivaosjcc.AppController;
import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.fragments.ImageDialogFragment;
import br.com.jc.intensivaosjcc.model.Alternative;
import br.com.jc.intensivaosjcc.model.Layout.AnswerItemRelativeLayout;
import br.com.jc.intensivaosjcc.model.Question;
import br.com.jc.intensivaosjcc.model.ws.ResponseAnswer;
import br.com.jc.intensivaosjcc.util.Util;
import br.com.jc.intensivaosjcc.ws.RequestManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * O desafio: mostra a questão atual do AppController, confere a alternativa escolhida, envia a
 * resposta ao servidor (fora do modo demo) e abre a tela de acerto ou de erro.
 */
public class ChallengeActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progress_questoes)
    ProgressBar mProgressBar;
    @BindView(R.id.txt_progresso)
    TextView mTxtProgresso;
    @BindView(R.id.txt_enunciado)
    TextView mTxtEnunciado;
    @BindView(R.id.img_questao)
    ImageView mImgQuestao;
    @BindView(R.id.layout_alternativas)
    LinearLayout mLayoutAlternativas;
    @BindView(R.id.btn_confirmar)
    Button mBtnConfirmar;
    @BindView(R.id.animation_view)
    LottieAnimationView mLottieAnimationView;
    @BindView(R.id.modal_bg)
    View mModalBg;

    private AppController mApp;
    /**
     * Read from the "isDemo" extra and false when the extra is absent. In demo mode no answer is
     * posted, and the flag is forwarded to AnswerCorrectActivity.
     */
    private boolean isDemo;
    private Question mQuestion;
    /**
     * Parallel to the current question's alternatives: the row at position i shows alternative i,
     * and the scoring loop in confirmar depends on this.
     */
    private List<AnswerItemRelativeLayout> mItens = new ArrayList<>();
    // posição da alternativa escolhida, -1 enquanto nenhuma
    private int mEscolhida;
    /**
     * True between confirmar and the move to the next question, which switches the button's action
     * from confirming to continuing.
     */
    private boolean respondida;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
        ButterKnife.bind(this);

        mApp = AppController.getInstance();
        // Defaults to false, so callers must pass the extra explicitly to start a demo.
        isDemo = getIntent().getBooleanExtra("isDemo", false);

        setSupportActionBar(mToolbar);
        // Requires AppController to hold a knowledge area before this activity starts; its
        // questions are read in mostrarQuestao.
        setTitle(mApp.getKnowledgeArea().getNome());

        mImgQuestao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // mQuestion is read at click time, so the dialog always shows the image of the
                // question currently on screen.
                bundle.putString(ImageDialogFragment.IMAGE, mQuestion.getImagem());
                ImageDialogFragment dialog = new ImageDialogFragment();
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), ImageDialogFragment.KEY);
            }
        });
        mBtnConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the question is answered, the same button advances instead of confirming
                // again.
                if (respondida) {
                    proximaQuestao();
                } else {
                    confirmar();
                }
            }
        });

        // -1: nenhuma questão ainda, começa pela primeira
        if (mApp.getCurrentQuestionIndex() < 0) {
            mApp.setCurrentQuestionIndex(0);
        }
        mostrarQuestao();
    }

    private void mostrarQuestao() {
        List<Question> questoes = mApp.getKnowledgeArea().getQuestoes();
        int indice = mApp.getCurrentQuestionIndex();
        // The index must be within the list; onCreate raises a negative index to 0, and
        // proximaQuestao only stores indices below the size.
        mQuestion = questoes.get(indice);

        // progresso em porcentagem das questões
        mApp.setProgress((indice + 1) * 100 / questoes.size());
        // Progress is computed just above as (index + 1) * 100 / size with integer division. For
        // example, index 1 of 3 questions gives 200 / 3 = 66, and the last question always gives
        // 100.
        mProgressBar.setProgress(mApp.getProgress());
        mTxtProgresso.setText(getString(R.string.desafio_pergunta_de, indice + 1, questoes.size()));

        mTxtEnunciado.setText(mQuestion.getEnunciado());
        // Questions without an image hide the view entirely, so no stale image from the previous
        // question stays visible.
        if (Util.isEmptyString(mQuestion.getImagem())) {
            mImgQuestao.setVisibility(View.GONE);
        } else {
            mImgQuestao.setVisibility(View.VISIBLE);
            Glide.with(this).load(mQuestion.getImagem()).into(mImgQuestao);
        }

        // Resets the per-question state so confirmar cannot reuse the previous choice.
        mEscolhida = -1;
        respondida = false;
        mBtnConfirmar.setText(R.string.desafio_confirmar);
        // Old rows are removed from both the layout and mItens, keeping the two in step with the
        // new alternatives.
        mLayoutAlternativas.removeAllViews();
        mItens.clear();
        List<Alternative> alternativas = mQuestion.getAlternativas();
        for (int i = 0; i < alternativas.size(); i++) {
            AnswerItemRelativeLayout item = new AnswerItemRelativeLayout(this);
            // a linha recebe como id a sua posição
            item.setObject(alternativas.get(i), i, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row's id is its position, set by setObject, so mEscolhida is a list
                    // index. The loop then marks only that row as selected.
                    mEscolhida = view.getId();
                    for (int j = 0; j < mItens.size(); j++) {
                        mItens.get(j).select(j == mEscolhida);
                    }
                }
            });
            mLayoutAlternativas.addView(item);
            mItens.add(item);
        }
    }

    private void confirmar() {
        // mEscolhida is still -1 when no row has been tapped, so the user is asked to choose and
        // nothing is scored.
        if (mEscolhida < 0) {
            Toast.makeText(this, R.string.desafio_escolha_alternativa, Toast.LENGTH_SHORT).show();
            return;
        }
        respondida = true;
        mBtnConfirmar.setText(R.string.desafio_continuar);

        List<Alternative> alternativas = mQuestion.getAlternativas();
        // Ends as the index of the alternative flagged isCorreta, which is both highlighted and
        // compared with the user's choice.
        int correta = 0;
        for (int i = 0; i < mItens.size(); i++) {
            // Every row is disabled so the choice cannot change after scoring.
            mItens.get(i).disable();
            if (alternativas.get(i).isCorreta()) {
                correta = i;
                mItens.get(i).selectCorret(true);
            }
        }

        Intent intent;
        // The choice is compared by position. A match adds one acerto in AppController, and a
        // mismatch adds one erro.
        if (correta == mEscolhida) {
            mApp.addAcertos(1);
            intent = new Intent(this, AnswerCorrectActivity.class);
            intent.putExtra("isDemo", isDemo);
        } else {
            mApp.addErros(1);
            intent = new Intent(this, AnswerIncorrectActivity.class);
            // The incorrect screen receives the correct answer as display text, made of
            // Util.parsePositionLabel's label for the position, then ") ", then the alternative's
            // text.
            intent.putExtra("answerCorrect", Util.parsePositionLabel(correta) + ") " + alternativas.get(correta).getTexto());
            intent.putExtra("comentario", mQuestion.getComentario());
        }
        // A tela de acerto registra o receiver dos pontos no onCreate: ela é aberta antes do
        // envio, para que a resposta (assíncrona) chegue depois.
        startActivityForResult(intent, 1);

        if (!isDemo) {
            // The server receives the alternative's own id, not its position in the list.
            responder(alternativas.get(mEscolhida).getId());
        }
    }

    private void responder(int alternativaId) {
        // Shows this activity's overlay until the reply arrives; showMessage and the 200 path both
        // hide it.
        loadModal();
        String accessToken = mApp.getSession().getAccessToken();
        RequestManager.answerQuestion(accessToken, mQuestion.getId(), alternativaId, new Callback<ResponseAnswer>() {
            @Override
            public void onResponse(Call<ResponseAnswer> call, Response<ResponseAnswer> response) {
                hideModal();
                // Only status 200 adds the returned pontos to AppController and broadcasts them.
                // Any other status shows the extracted error message instead.
                if (response.code() == 200) {
                    int pontos = response.body().getResposta().getPontos();
                    mApp.addPontos(pontos);

                    // Broadcast under the action constant of AnswerCorrectActivity's receiver,
                    // carrying the points in the "pontos" extra.
                    Intent intent = new Intent(AnswerCorrectActivity.FinishAnswerQuestionBroadcastReceiver.FINISH_ANSWER_QUESTION);
                    intent.putExtra("pontos", pontos);
                    sendBroadcast(intent);
                } else {
                    showMessage(Util.extractErrorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<ResponseAnswer> call, Throwable t) {
                showMessage(getString(R.string.mensagem_on_failure_retrofit));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "continuar"; qualquer outro resultado ("revisar") deixa a questão respondida na tela
        if (resultCode == RESULT_FIRST_USER) {
            proximaQuestao();
        }
    }

    private void proximaQuestao() {
        int proxima = mApp.getCurrentQuestionIndex() + 1;
        // After the last question the index stays unchanged and the finish screen opens. For
        // example, with 5 questions, index 4 gives proxima 5, which is not below 5.
        if (proxima < mApp.getKnowledgeArea().getQuestoes().size()) {
            mApp.setCurrentQuestionIndex(proxima);
            mostrarQuestao();
        } else {
            startActivity(new Intent(this, ChallengeFinishActivity.class));
            // Closes the challenge so back from the finish screen does not return to an answered
            // question.
            finish();
        }
    }

    private void showMessage(String msg) {
        hideModal();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void loadModal() {
        mModalBg.setVisibility(View.VISIBLE);
        mLottieAnimationView.setVisibility(View.VISIBLE);
    }

    public void hideModal() {
        mModalBg.setVisibility(View.GONE);
        mLottieAnimationView.setVisibility(View.GONE);
    }
}
