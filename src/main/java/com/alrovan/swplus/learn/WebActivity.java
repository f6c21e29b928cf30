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

import java.util.Locale;

/**
 * 网页: shows the page of the "url" extra, with the app's JS bridge ("androidshare"). The page's
 * title becomes the heading; back goes back in the page's history before closing. Only the app's
 * own https pages load here; another url opens in the phone's app for it.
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
        s.setUserAgentString(s.getUserAgentString() + "$Android_HD");
        webview.addJavascriptInterface(new MJavascriptInterface(this, webview), "androidshare");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                myProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                myProgressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                if (StringUtils.isNotEmpty(pageTitle)) {
                    title.setText(pageTitle);
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                if (isTrustedUrl(url)) {
                    return false;
                }
                // An app link (alipays://, weixin://, …), another site or a plain-http page goes to the app that handles it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    L.e(e.getMessage());
                }
                return true;
            }
        });
        String url = getIntent().getStringExtra("url");
        if (StringUtils.isNotEmpty(url) && isTrustedUrl(url)) {
            webview.loadUrl(url);
        } else if (StringUtils.isNotEmpty(url)) {
            // Any other url goes to the app that handles it, as a link does, away from the bridge.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                L.e(e.getMessage());
            }
            finish();
        }
    }

    /** The app's own hosts, each with its subdomains, as the screens that open this one name them. */
    private static final String[] OWN_HOSTS = {"app.example", "app-test.example", "portal.example",
            "portal-test.example", "company.example", "campus.example", "share.example", "policy.example",
            "web.example", "web-test.example", "main.example", "staging.example"};

    /** True for an https page on one of the app's own hosts, which may use the bridge. */
    public static boolean isTrustedUrl(String link) {
        Uri uri = Uri.parse(link);
        String host = uri.getHost();
        if (!"https".equalsIgnoreCase(uri.getScheme()) || host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String own : OWN_HOSTS) {
            if (host.equals(own) || host.endsWith("." + own)) {
                return true;
            }
        }
        return false;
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
        webview.destroy();
        super.onDestroy();
    }
}
