/*
 * Shows the signed-in user's profile: name and avatar from the app-wide Internauta, an ad banner,
 * and statistics fetched with the session's access token. onCreateView fills the local parts at
 * once and starts the request under a loading overlay. A 200 answer stores the user's totals in
 * mRanking, and updatePage then writes the counters, draws a two-slice pie of hits versus misses
 * and adds one row per knowledge area. Other answers and failures hide the overlay and show a
 * toast. The settings icon hands off to the host activity through ICallbackProfile.
 */
package br.com.jc.intensivaosjcc.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.jc.intensivaosjcc.AppController;
import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.activities.MainActivity;
import br.com.jc.intensivaosjcc.model.ICallbackProfile;
import br.com.jc.intensivaosjcc.model.Internauta;
import br.com.jc.intensivaosjcc.model.KnowledgeArea;
import br.com.jc.intensivaosjcc.model.Layout.StatisticKnowledgeAreaRelativeLayout;
import br.com.jc.intensivaosjcc.model.ws.ResponseStatistic;
import br.com.jc.intensivaosjcc.util.Util;
import br.com.jc.intensivaosjcc.ws.RequestManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {
	private static final int REQUEST_EDIT = 0;

	/* Components */
	@BindView(R.id.avatar)
	CircleImageView mAvatar;
	@BindView(R.id.txt_total_acertos)
	TextView mTotalAcertos;
	@BindView(R.id.txt_total_erros)
	TextView mTotalErros;
	@BindView(R.id.config)
	ImageView mImageConfig;
	@BindView(R.id.txt_nome)
	TextView mNome;
	@BindView(R.id.txt_pontos)
	TextView mPontos;
	@BindView(R.id.chart1)
	PieChart mChart;
	@BindView(R.id.containerAnswers)
	LinearLayout mContainerAnswers;
	@BindView(R.id.animation_view)
	LottieAnimationView mLottieAnimationView;
	@BindView(R.id.modal_bg)
	View mModalBg;
	@BindView(R.id.adView)
	PublisherAdView mAdView;
	/* Components */

	private BottomSheetBehavior mBehavior;
	/**
	 * Copied from mRanking by loadGraph before it builds the center text, which reads
	 * totalQuestoes.
	 */
	private int acertos, totalQuestoes;
	private Internauta mInternauta;
	/**
	 * Set from a 200 response just before updatePage; updatePage and loadGraph read it.
	 */
	private Internauta.Dados mRanking;
	private ICallbackProfile mCallbackProfile;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// A host that is not a MainActivity leaves mCallbackProfile null, as the cast failure is
		// swallowed.
		try {
			mCallbackProfile = ((MainActivity) context);
		} catch (ClassCastException e) {}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_profile, container, false);
		ButterKnife.bind(this, view);

		//Ad banner
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
          .build();

		mAdView.loadAd(adRequest);
		// Read here because the name and photo below use it.
		mInternauta = AppController.getInstance().getInternauta();

		mImageConfig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCallbackProfile.showModalButtomSheet();
			}
		});

		mNome.setText(mInternauta.getFirstName());

		// The bundled avatar shows while the photo loads and if loading fails.
		RequestOptions options = new RequestOptions();
		options.placeholder(R.drawable.avatar);
		options.error(R.drawable.avatar);

		Glide.with(getActivity())
          .load(mInternauta.getPhoto())
          .apply(options)
          .into(mAvatar);

		loadStatisticKnowledgeArea();

		return view;
	}

	public void loadStatisticKnowledgeArea() {
		showLoading();

		// The statistics belong to the current session, identified by its access token.
		RequestManager.getStatistic(AppController.getInstance().getSession().getAccessToken(), new Callback<ResponseStatistic>() {
			@Override
			public void onResponse(Call<ResponseStatistic> call, Response<ResponseStatistic> response) {
				if (response.code() == 200) {

					// Results that arrive after the fragment leaves its activity are dropped.
					if (getActivity() != null) {
						mRanking = response.body().getInternauta();
						updatePage(response.body().getMaterias());
					}
				} else if (getActivity() != null) {
					showMessage(Util.extractErrorMessage(response));
				}
			}

			@Override
			public void onFailure(Call<ResponseStatistic> call, Throwable t) {
				if (getActivity() != null) {
					showMessage(getActivity().getString(R.string.message_error_load_area_knowledge));
				}
			}
		});
	}

	private void updatePage(List<KnowledgeArea> knowledgeAreas) {
		String textPontos = getActivity().getString(R.string.texto_total_pontos, String.valueOf(mRanking.pontos));
		String textAcertos = getActivity().getString(R.string.texto_total_acertos, String.valueOf(mRanking.totalQuestoesAcertadas));
		// Misses are derived as answered minus hits: 20 answered with 15 right gives 5.
		String textErros = getActivity().getString(R.string.texto_total_erros, String.valueOf(mRanking.totalQuestoesRespondidas - mRanking.totalQuestoesAcertadas));

		mPontos.setText(textPontos);
		mTotalAcertos.setText(textAcertos);
		mTotalErros.setText(textErros);

		loadGraph();

		// One statistics row per knowledge area
		for (int i = 0; i < knowledgeAreas.size(); i++) {
			StatisticKnowledgeAreaRelativeLayout item = new StatisticKnowledgeAreaRelativeLayout(getActivity());
			item.setObject(knowledgeAreas.get(i));
			mContainerAnswers.addView(item);
		}

		// The overlay stays up until the counters, chart and rows are all in place.
		hideLoading();
	}

	private void loadGraph() {
		acertos = mRanking.totalQuestoesAcertadas;
		totalQuestoes = mRanking.totalQuestoesRespondidas;

		List<PieEntry> entries;
		// With nothing answered the slices are 0 and 1. This keeps the division below from running
		// on zero and draws the ring wholly in the second color.
		if (totalQuestoes == 0) {
			entries = new ArrayList<PieEntry>();
			entries.add(new PieEntry(0f));
			entries.add(new PieEntry(1f));
		} else {
			// Integer arithmetic truncates before the float conversion: 2 hits of 3 gives 200 / 3
			// = 66, so the slices are 66 and 34.
			float porcentagem = acertos * 100 / totalQuestoes;

			entries = new ArrayList<PieEntry>();
			entries.add(new PieEntry(porcentagem));
			entries.add(new PieEntry(100 - porcentagem));
		}

		PieDataSet dataSet = new PieDataSet(entries, null);

		dataSet.setDrawValues(false);
		// Color resources are resolved with the activity; the first entry (hits) is green and the
		// second (misses) is red.
		dataSet.setColors(new int[] {R.color.colorPrimaryGreen,
		                             R.color.colorPrimaryRed
		}, getActivity());

		PieData data = new PieData(dataSet);

		mChart.setUsePercentValues(false);
		mChart.getDescription().setEnabled(false);
		mChart.setCenterText(generateCenterSpannableText());
		// A hole of 85 percent of the radius leaves a thin ring around the center text.
		mChart.setHoleRadius(85);
		mChart.setDrawCenterText(true);
		// -90 degrees puts the start of the first slice at the top.
		mChart.setRotationAngle(-90);
		// disable rotation of the chart by touch
		mChart.setRotationEnabled(false);
		mChart.setHighlightPerTapEnabled(true);

		mChart.getLegend().setEnabled(false);

		mChart.setData(data);
		mChart.invalidate();
		mChart.setVisibility(View.VISIBLE);
	}

	private SpannableString generateCenterSpannableText() {

		// The first line is the answered count and the second a label. With totalQuestoes 125 the
		// spans below cover characters 0 to 3. Only the digits turn green, bold and larger, on top
		// of the 1.4 size applied to the whole text.
		SpannableString s = new SpannableString(totalQuestoes + "\n" + getString(R.string.texto_perguntas_respondidas));
		s.setSpan(new RelativeSizeSpan(1.4f), 0, s.length(), 0);
		s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimaryGreen)),
		          0,
		          String.valueOf(totalQuestoes).length(),
		          0
		);
		s.setSpan(new RelativeSizeSpan(2f), 0, String.valueOf(totalQuestoes).length(), 0);
		s.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(totalQuestoes).length(), 0);
		return s;
	}

	private void showMessage(final String message) {
		// Hides the overlay first, so each error path ends with the overlay gone.
		hideLoading();

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Background and animation are toggled together as one loading overlay.
	 */
	public void showLoading() {
		mModalBg.setVisibility(View.VISIBLE);
		mLottieAnimationView.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		mModalBg.setVisibility(View.GONE);
		mLottieAnimationView.setVisibility(View.GONE);
	}
}
