/*
 * Shows the ranking list. Once the view exists, it covers the screen with a loading overlay and
 * requests the ranking using the session's bearer token. It then shows one of three results: an
 * empty label, a RecyclerView of ranking rows mixed with large ad banners, or a short error toast.
 * The overlay views, the list and the label are bound by ButterKnife in onCreateView, and every
 * later step reads them.
 */
package br.com.jc.intensivaosjcc.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import br.com.jc.intensivaosjcc.AppController;
import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.adapter.RankingAdapter;
import br.com.jc.intensivaosjcc.model.Banner;
import br.com.jc.intensivaosjcc.model.Ranking;
import br.com.jc.intensivaosjcc.model.ws.ResponseRanking;
import br.com.jc.intensivaosjcc.util.Util;
import br.com.jc.intensivaosjcc.ws.RequestManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankingFragment extends Fragment {

  @BindView(R.id.rv_recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.empty_view)
  TextView mTextViewEmptyView;
  @BindView(R.id.animation_view)
  LottieAnimationView mLottieAnimationView;
  @BindView(R.id.modal_bg)
  View mModalBg;

  private RankingAdapter mAdapter;
  /**
   * Index of the first banner in the bound list. The loop in bindDataToAdapter counts further
   * banner positions from here.
   */
  private int firstBanner = 0;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    ViewGroup rootView = (ViewGroup) inflater.inflate(
            R.layout.fragment_ranking, container, false);

    // Fills the @BindView fields from rootView; they are null before this call.
    ButterKnife.bind(this, rootView);

    RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

    mRecyclerView.setLayoutManager(linearLayoutManager);

    // Turns off nested scrolling so the list does not hand its scroll to an enclosing scrolling
    // parent.
    mRecyclerView.setNestedScrollingEnabled(false);

    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Called here, not in onCreateView, so the request starts only after the views it shows and
    // hides are bound.
    getRanking();
  }

  private void getRanking() {

    // The overlay stays visible until bindDataToAdapter or showMessage hides it.
    loadModal();

    RequestManager.getRanking(AppController.getInstance().getSession().getAccessToken(), new Callback<ResponseRanking>() {
      @Override
      public void onResponse(Call<ResponseRanking> call, Response<ResponseRanking> response) {
        if (response.code() == 200) {

          // The reply may arrive after the fragment has left its activity; in that case the data
          // is dropped.
          if(getActivity() != null) {

            bindDataToAdapter(response.body().getRanking());
          }

        }
        else{
          // Any status other than 200, including other 2xx codes, is handled as an error, and the
          // server's message is shown.
          showMessage(Util.extractErrorMessage(response));
        }
      }

      @Override
      public void onFailure(Call<ResponseRanking> call, Throwable t) {
        if(getActivity() != null) {
          showMessage(getActivity().getString(R.string.message_error_load_area_knowledge));
        }
      }
    });

  }

  private void bindDataToAdapter(List<Ranking> list) {

    hideModal();

    // An empty list shows the empty label and leaves any earlier adapter in place.
    if(list.size() == 0) {
      mTextViewEmptyView.setVisibility(View.VISIBLE);

      return;
    }

    mTextViewEmptyView.setVisibility(View.GONE);

    // The list is typed as Object so ranking rows and Banner items can share one adapter.
    List<Object> bindList = new ArrayList<Object>();
    bindList.addAll(list);

    //preenche os banner na primeira posicao
    bindList.add(firstBanner, new Banner(Banner.LARGE_BANNER));

    //preenche os banners restantes
    int count = 0;
    // The loop bound is read again on every pass, so it grows as banners are inserted. Example
    // with seven rankings: the list starts as a banner plus seven rows, size 8. count reaches 5 at
    // i=5, so a banner is inserted at index 5. Rows then sit at indexes 1–4 and 6–8. Banners are
    // only inserted at an index below the size, so a banner never ends the list.
    for(int i = firstBanner; i < bindList.size(); i++){

      if(count==5){
        bindList.add(i, new Banner(Banner.LARGE_BANNER));
        count=0;
      }

      count++;
    }

    mAdapter = new RankingAdapter(bindList, getContext());
    mRecyclerView.setAdapter(mAdapter);
  }

  /**
   * Always hides the overlay. It shows the toast on the UI thread only while the fragment is
   * attached.
   */
  private void showMessage(final String message) {

    hideModal();

    if(getActivity() != null) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
      });
    }
  }

  /**
   * Shows the dimmed background and the animation together; hideModal clears both.
   */
  public void loadModal(){
    mModalBg.setVisibility(View.VISIBLE);
    mLottieAnimationView.setVisibility(View.VISIBLE);
  }

  public void hideModal(){
    mModalBg.setVisibility(View.GONE);
    mLottieAnimationView.setVisibility(View.GONE);
  }
}
