package com.alrovan.swplus.learn;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.MJavascriptInterface;
import com.alrovan.swplus.util.StringUtils;

/**
 * A plain web page, such as a notice or an agreement: loads the "url" extra inside this screen and
 * shows the page's own title.
 */
public class Web1Aty extends BaseActivity {
    WebView webview;
    ProgressBar myProgressBar;
    TextView title;

    @Override
    public void setView() {
        setContentView(R.layout.web_activity);
    }

    @Override
    protected void initDate() {
        webview = (WebView) findViewById(R.id.webview);
        myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        title = (TextView) findViewById(R.id.title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webview.addJavascriptInterface(new MJavascriptInterface(this, webview), "androidshare");
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                } else {
                    myProgressBar.setVisibility(View.VISIBLE);
                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (StringUtils.isNotEmpty(pageTitle)) {
                    title.setText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        if (StringUtils.isNotEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }
}
