/*
 * Shows the end-of-challenge summary. When created, it binds its views, requests a banner ad,
 * wires the continue button to close the screen and then draws the result. loadGraph reads the
 * correct-answer count and the points from the shared AppController instance. It turns them into a
 * two-slice pie chart, correct share in green and the rest in red, and fills the three text
 * labels. generateCenterSpannableText builds the chart's centre label and relies on totalQuestoes
 * already having been set by loadGraph.
 */
package br.com.jc.intensivaosjcc.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.jc.intensivaosjcc.AppController;
import br.com.jc.intensivaosjcc.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;

public class ChallengeFinishActivity extends AppCompatActivity {

    private AppController mApp;

    @BindView(R.id.btn_continue)
    Button btnContinue;

    @BindView(R.id.chart1)
    PieChart mChart;
    @BindView(R.id.txt_total_erros)
    TextView mTotalErros;
    @BindView(R.id.txt_total_acertos)
    TextView mTotalAcertos;
    @BindView(R.id.txt_totalPontos)
    TextView mTotalPontos;
    @BindView(R.id.adView)
    PublisherAdView mAdView;

    private int acertos;
    private int totalQuestoes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_finish);
        ButterKnife.bind(this);

        mApp = AppController.getInstance();

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loadGraph();
    }

    private void loadGraph() {
        acertos = mApp.getTotalAcertos();
        totalQuestoes = 3;
        // The division is done on ints before the float conversion: with 2 correct answers, 200 /
        // 3 gives 66, so the slices are 66 and 34.
        float percentCorrect = (acertos * 100) / totalQuestoes;

        List<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(percentCorrect));
        entries.add(new PieEntry(100 - percentCorrect));

        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setDrawValues(false);

        // These are colour resource ids, resolved to actual colours through this context; their
        // order matches the entries, correct first.
        dataSet.setColors(new int[]{R.color.colorPrimaryGreen, R.color.colorPrimaryRed}, this);

        PieData data = new PieData(dataSet);

        mChart.setUsePercentValues(false);
        mChart.getDescription().setEnabled(false);
        mChart.setCenterText(generateCenterSpannableText());
        mChart.setHoleRadius(85f);
        mChart.setDrawCenterText(true);
        // A rotation of -90 degrees makes the first slice, the correct share, begin at the top of
        // the ring.
        mChart.setRotationAngle(-90);
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(true);
        mChart.getLegend().setEnabled(false);
        mChart.setData(data);
        mChart.invalidate();

        mTotalAcertos.setText(String.valueOf(acertos) + " resposta(s) correta(s)");
        // Wrong answers are derived rather than stored, as totalQuestoes minus acertos, so 1
        // correct answer shows 2 wrong ones.
        mTotalErros.setText(String.valueOf(totalQuestoes - acertos) + " resposta(s) errada(s)");
        mTotalPontos.setText("+ " + String.valueOf(mApp.getTotalPontos()));
    }

    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString("TOTAL DE PERGUNTAS\n" + totalQuestoes);
        // Index 18 is the length of the heading text, so 0 to 18 enlarges only the heading, while
        // 18 to the end styles the line break and the question count in bold green at double size.
        s.setSpan(new RelativeSizeSpan(1.4f), 0, 18, 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryGreen)), 18, s.length(), 0);
        s.setSpan(new RelativeSizeSpan(2.0f), 18, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 18, s.length(), 0);

        return s;
    }
}
