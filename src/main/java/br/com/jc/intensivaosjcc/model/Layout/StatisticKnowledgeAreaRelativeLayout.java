/*
 * Shows one knowledge area's statistics: its name in upper case, a progress bar of correct answers
 * out of all answered questions, and a formatted summary line. As in the answer item, the views
 * are inflated and looked up only when setObject runs, and each call inflates the layout again
 * into this view.
 */
package br.com.jc.intensivaosjcc.model.Layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.model.KnowledgeArea;

public class StatisticKnowledgeAreaRelativeLayout extends RelativeLayout {

    private LayoutInflater mInflater;
    private ProgressBar progress;
    private ImageView avatar;
    private TextView name, textoQuestoes;

    public StatisticKnowledgeAreaRelativeLayout(Context context){
        super(context);
        init(context);
    }

    public StatisticKnowledgeAreaRelativeLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public StatisticKnowledgeAreaRelativeLayout(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setObject(KnowledgeArea knowledgeArea){
        mInflater.inflate(R.layout.item_statistic_knowledge_area, this, true);
        avatar = findViewById(R.id.img_knowledge);
        name = findViewById(R.id.name);
        progress = findViewById(R.id.progress);
        textoQuestoes = findViewById(R.id.texto_questoes);

        name.setText(knowledgeArea.getNome().toUpperCase());
        // The bar's maximum is correct plus wrong answers and its progress is the correct count.
        // For example, 7 correct and 3 wrong give max 10 and progress 7. With no answers at all,
        // max is 0.
        progress.setMax((knowledgeArea.getQuantidadeQuestoesErradas() + knowledgeArea.getQuantidadeQuestoesCertas()));
        progress.setProgress(knowledgeArea.getQuantidadeQuestoesCertas());

        int totalQuestoes = knowledgeArea.getQuantidadeQuestoesCertas() + knowledgeArea.getQuantidadeQuestoesErradas();

        // Fills texto_estatistica_por_area with the correct count and the total as strings, for
        // example "7" and "10".
        String stringTextoQuestoes = getContext().getString(R.string.texto_estatistica_por_area, String.valueOf(knowledgeArea.getQuantidadeQuestoesCertas()), String.valueOf(totalQuestoes));
        textoQuestoes.setText(stringTextoQuestoes);
    }
}
