/*
 * Lists news items from a remote request, with banner placeholders mixed between them.
 * onCreateView binds the views and sets a vertical layout, and onViewCreated then starts the load.
 * The loading overlay covers the list until the callback either builds a fresh NewsAdapter or
 * writes a message into the empty view. Some callback branches check getActivity() first and skip
 * the update when the fragment is detached.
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

import br.com.jc.intensivaosjcc.R;
import br.com.jc.intensivaosjcc.adapter.NewsAdapter;
import br.com.jc.intensivaosjcc.model.Banner;
import br.com.jc.intensivaosjcc.model.News;
import br.com.jc.intensivaosjcc.model.ws.ResponseNews;
import br.com.jc.intensivaosjcc.util.Util;
import br.com.jc.intensivaosjcc.ws.RequestManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFragment extends Fragment {
    /**
     * Index in the combined list where the first banner goes, right after the first news item.
     */
    private int firstBanner = 1;
    private NewsAdapter mAdapter;

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    TextView mTextViewEmptyView;

    @BindView(R.id.animation_view)
    LottieAnimationView mLottieAnimationView;

    @BindView(R.id.modal_bg)
    View mModalBg;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started here so the overlay and empty view are already bound when showLoading and the
        // callbacks use them.
        loadNoticias();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        return view;
    }

    /**
     * Shows the loading overlay, then fills the list from the news request. Any other answer
     * hides the overlay and shows its message in the empty view.
     */
    public void loadNoticias() {
        showLoading();

        RequestManager.getNews(new Callback<ResponseNews>() {
            @Override
            public void onResponse(Call<ResponseNews> call, Response<ResponseNews> response) {
                if (response.code() == 200) {

                    if (getActivity() != null) {
                        // A 200 response without a news list shows the default empty message
                        // instead of building an adapter.
                        if (response.body().getNoticias() != null)
                            bindDataToAdapter(response.body().getNoticias());
                        else
                            showViewEmptyView();
                    }
                } else {
                    showViewEmptyView(Util.extractErrorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<ResponseNews> call, Throwable t) {
                // Host lookup failures get a fixed connection message; other failures get the
                // string resource, and only while attached.
                if (t instanceof UnknownHostException) {
                    showViewEmptyView("Problemas com a conexão de Internet.");
                } else if (getActivity() != null) {
                    showViewEmptyView(getActivity().getString(R.string.message_error_load_area_knowledge));
                }
            }
        });
    }

    /**
     * Posts a toast on the UI thread; it goes through getActivity(), so the fragment has to be
     * attached.
     */
    private void showMessage(final String message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void bindDataToAdapter(List<News> noticias) {
        hideLoading();

        // An empty list shows the empty view with whatever text it already holds and sets no
        // adapter.
        if (noticias.size() == 0) {
            mTextViewEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        mTextViewEmptyView.setVisibility(View.GONE);
        List<Object> bindList = new ArrayList<Object>();
        bindList.addAll(noticias);

        // Insert a banner after the first item and then after every three news items
        Banner banner = new Banner(Banner.LARGE_BANNER);
        bindList.add(firstBanner, banner);

        // Each later banner goes four slots after the previous one, which leaves three news items
        // between banners. With six news items, the first insert gives N0,B,N1,N2,N3,N4,N5 (size
        // 7). Then i=5 puts B before N4, making size 8, and i=9 stops the loop. Because i must
        // stay below the size, no banner except the first is ever appended after the last news
        // item.
        for (int i = 5; i < bindList.size(); i = i + 4) {
            banner = new Banner(Banner.LARGE_BANNER);
            bindList.add(i, banner);
        }

        // A new adapter replaces any earlier one, so each load redraws the whole list.
        mAdapter = new NewsAdapter(bindList, getContext());
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Hides the overlay and shows the given message; used for error answers.
     */
    private void showViewEmptyView(String message) {
        hideLoading();

        mTextViewEmptyView.setText(message);
        mTextViewEmptyView.setVisibility(View.VISIBLE);
    }

    private void showViewEmptyView() {
        hideLoading();

        mTextViewEmptyView.setText("Nenhum dado foi encontrado.");
        mTextViewEmptyView.setVisibility(View.VISIBLE);
    }

    private void hideViewEmptyView() {
        mTextViewEmptyView.setVisibility(View.GONE);
    }

    /**
     * The dim background and the animation are shown and hidden together as one loading overlay.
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
