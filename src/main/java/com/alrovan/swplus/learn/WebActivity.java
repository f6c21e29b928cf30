/*
 * Configures one WebView before loading: script and DOM storage on, pages fitted to the screen
 * width, a bridge object for page scripts, and a progress bar driven by load progress. Web links
 * stay inside the view, and any other scheme is handed to an outside app. onKeyDown and onDestroy
 * both rely on the webview field that initDate sets.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.MJavascriptInterface;
import com.alrovan.swplus.util.StringUtils;

/**
 * 网页: shows the page of the "url" extra, with the app's JS bridge ("androidshare"). The page's
 * title becomes the heading; back goes back in the page's history before closing.
 */
public class WebActivity extends BaseActivity {

    WebView webview;
    ProgressBar myProgressBar;
    TextView title;

    @Override
    public void setView() {
        setContentView(R.layout.web2_activity);
    }

    @Override
    protected void initDate() {
        webview = findViewById(R.id.webview);
        myProgressBar = findViewById(R.id.myProgressBar);
        title = findViewById(R.id.title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings s = webview.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The suffix is added to the WebView's default agent string, so pages see the usual agent
        // followed by $Android_HD.
        s.setUserAgentString(s.getUserAgentString() + "$Android_HD");
        // Pages reach this object's exposed methods through the global name androidshare;
        // JavaScript must stay enabled for that to work.
        webview.addJavascriptInterface(new MJavascriptInterface(this, webview), "androidshare");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value, including the start of a new load,
                // shows it again.
                myProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                myProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A null or empty title is skipped, so the heading keeps its layout text or the
                // last page's title.
                if (StringUtils.isNotEmpty(pageTitle)) {
                    title.setText(pageTitle);
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // false lets the WebView load web links itself.
                    return false;
                }
                // An app link (alipays://, weixin://, …) goes to the app that handles it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    L.e(e.getMessage());
                }
                // true stops the WebView from loading a non-web scheme, even when no app could
                // take it and the exception was only logged.
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        // With no url extra nothing loads and the page stays blank.
        if (StringUtils.isNotEmpty(url)) {
            webview.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // destroy releases the WebView's internal resources; the field still points at it
        // afterwards, so nothing may use it past this call.
        webview.destroy();
        super.onDestroy();
    }
}
