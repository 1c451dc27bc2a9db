package br.com.jc.intensivaosjcc.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import br.com.jc.intensivaosjcc.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows a page inside the app. The URL and the toolbar title come as extras under the keys below.
 */
public class WebViewActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "484434efb3fcf0388ec1e03745a70f06";
    private static final String EXTRA_TITULO = "fb89a02ad9a9dff25e52672514362c2d";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // NewsAdapter passes the title as a CharSequence, the other callers as a String.
        getSupportActionBar().setTitle(getIntent().getCharSequenceExtra(EXTRA_TITULO));

        // Links open inside this WebView instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
