package com.alrovan.swplus.homepage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.MJavascriptInterface;
import com.alrovan.swplus.util.SharedPreferencesUtils;

/**
 * A news article (资讯) in a web page, chosen by the "id" extra. The page reaches the app through
 * MJavascriptInterface as "androidshare"; its share button comes back here as shareNews(), which
 * opens the news share card. A link to another site or a plain-http page opens outside, in the
 * phone's browser.
 */
public class WebnewsAty extends BaseActivity {
    /** The news page of the app's web site; the news id and the reader's id follow. */
    static final String NEWS_PAGE = "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/newsDetail?newsId=";

    WebView webview;
    ProgressBar myProgressBar;
    TextView title;
    String id;
    MJavascriptInterface jsInterface;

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
        title.setText("资讯详情");
        id = getIntent().getStringExtra("id");
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUserAgentString(settings.getUserAgentString() + "$Android_HD");
        jsInterface = new MJavascriptInterface(this, webview);
        webview.addJavascriptInterface(jsInterface, "androidshare");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if ((url.startsWith("http://") || url.startsWith("https://")) && !WebActivity.isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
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
        });
        webview.loadUrl(NEWS_PAGE + id + "&hdcd=" + SharedPreferencesUtils.getString("userId", ""));
    }

    /** Opens the share card of this news article. */
    public void shareNews() {
        jsInterface.shareNews(id);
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
