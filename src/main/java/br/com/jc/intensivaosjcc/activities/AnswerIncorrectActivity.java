/*
 * Shows the correct answer and an optional explanation after a wrong answer. Both texts come from
 * intent extras. When the comment is empty the "more" link is hidden and the comment view is left
 * as it is. Otherwise, tapping the link hides it and lets the comment use up to 12 lines. Review
 * closes with the default result, and Continue closes with RESULT_FIRST_USER.
 */
package br.com.jc.intensivaosjcc.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.util.Util;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AnswerIncorrectActivity extends AppCompatActivity {

    @BindView(R.id.btn_review_question)
    Button btnReviewQuestion;

    @BindView(R.id.btn_continue)
    Button btnContinue;

    @BindView(R.id.txt_message_resposta_correta)
    TextView txtRespostaCorreta;

    @BindView(R.id.txt_comentario)
    TextView txtComentario;

    @BindView(R.id.txt_mais_descricao)
    TextView txtMaisDescricao;

    private String answerCorrect;
    private String comentario = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_incorrect);
        ButterKnife.bind(this);

        // Read extras from the intent
        Intent intent = getIntent();
        if (intent != null) {
            answerCorrect = intent.getStringExtra("answerCorrect");
            comentario = intent.getStringExtra("comentario");
        }

        // The caller must pass the answerCorrect extra, since its value is dereferenced here.
        txtRespostaCorreta.setText(answerCorrect.toString());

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

        // Util.isEmptyString decides whether any explanation exists; if not, the expand link is
        // removed.
        if (Util.isEmptyString(comentario)) {
            txtMaisDescricao.setVisibility(View.GONE);
        } else {
            txtComentario.setText(comentario);
        }

        txtMaisDescricao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding is one-way: the link hides itself and nothing brings it back.
                v.setVisibility(View.GONE);
                txtComentario.setMaxLines(12);
            }
        });
    }
}
