/*
 * Inflates a layout holding a WebView and a loading overlay, then loads BuildConfig.BASE_URL_AULAO
 * into the WebView with JavaScript on. The overlay is raised before loading starts and lowered
 * from the client's onPageFinished callback.
 */
package br.com.jc.intensivaosjcc.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.jc.intensivaosjcc.BuildConfig;
import br.com.jc.intensivaosjcc.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Shows the aulão page. The loading overlay stays up until the page has finished loading.
 */
public class AulaoFragment extends Fragment {

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.animation_view)
    LottieAnimationView mLottieAnimationView;

    @BindView(R.id.modal_bg)
    View mModalBg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aulao, container, false);
        // Binds against the inflated view because a fragment has no window of its own; the fields
        // are null before this call.
        ButterKnife.bind(this, view);

        // Raised before loadUrl, so the overlay covers the view from the start of the load.
        showLoading();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                hideLoading();
            }
        });
        mWebView.loadUrl(BuildConfig.BASE_URL_AULAO);

        return view;
    }

    public void showLoading() {
        mModalBg.setVisibility(View.VISIBLE);
        mLottieAnimationView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        mModalBg.setVisibility(View.GONE);
        mLottieAnimationView.setVisibility(View.GONE);
    }
}
