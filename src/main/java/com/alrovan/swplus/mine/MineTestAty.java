/*
 * Shows a fixed word list in a WordGroupView and loads one test page into a WebView, all from
 * initDate. initDate sets url before calling webSet, which configures the WebView, loads url,
 * exposes a JavaScript bridge and installs clients. The WebViewClient sorts each navigation by
 * prefix and scheme: it hands two app-link prefixes to the system, drops other non-web schemes,
 * and sends web links that isTrustedUrl rejects to an outside app. Links that pass isTrustedUrl
 * stay inside the WebView.
 */
package com.alrovan.swplus.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.MJavascriptInterface;
import com.alrovan.swplus.widget.WordGroupView;

import java.util.ArrayList;
import java.util.List;

public class MineTestAty extends BaseActivity {
    @BindView(R.id.wordgroup)
    WordGroupView wordgroup;
    @BindView(R.id.webview)
    WebView webview;
    String url;
    /**
     * Fills the word group first; url must be set before webSet runs, since webSet loads whatever
     * url holds at that moment.
     */
    @Override
    protected void initDate() {
        List<String> list=new ArrayList<>();
        list.add("哈哈哈");
        list.add("嘻嘻嘻嘻嘻");
        list.add("陈明");
        list.add("王小林");
        list.add("赵志刚");
        list.add("goodluck");
        wordgroup.setWords(list);
        url="https://web-test.example/hls/www/android_versions/tagcloud/index.html";
        webSet();
    }

    @Override
    public void setView() {
        setContentView(R.layout.mine_test);
    }
    /**
     * Applies every setting before loadUrl, then adds the bridge and both clients.
     */
    private void webSet() {
        WebSettings settings = webview.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        // Adds a fixed suffix to the stock user agent so the page can tell it is running in this
        // app.
        String userAgent = settings.getUserAgentString() + "$Android_HD";
        settings.setUserAgentString(userAgent);
        L.e(settings.getUserAgentString());
        //适应屏幕，内容将自动缩放
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        settings.setSupportMultipleWindows(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上允许加载http和https混合的页面
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //自动播放音频，不需要用户手势触发
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);

        webview.loadUrl(url);
        // Page scripts reach the MJavascriptInterface object under the global name androidshare.
        webview.addJavascriptInterface(new MJavascriptInterface(this, webview), "androidshare");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webview.setWebViewClient(new WebViewClient() {

            // Returning true stops the WebView from loading the link; returning false lets it load
            // in place. The checks run in order, so the first one that matches decides.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                // The link goes to the system as ACTION_VIEW. If no app handles it, the exception
                // is printed and true is still returned, so the current page stays as it is.
                if (url.startsWith("alipays://platformapi")) {    //如果用到的是支付宝
                    Intent intent = null;
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (url.startsWith("weixin://wap/pay?")) { //如果用到的是微信
                    Intent intent = null;
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Any other scheme, for example tel: or an intent link, is swallowed: nothing
                // opens and the page does not change.
                if (!url.toString().startsWith("http://") && !url.toString().startsWith("https://")) {

                    return true;
                }
                // A web link that fails isTrustedUrl opens in an outside app instead. For example,
                // http on the test host fails because only https passes.
                if (!isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Passes only if the scheme is https, in any letter case, and either ScanActivity.isAppHost
     * accepts the link or its host equals the fixed test host, also compared without regard to
     * case.
     */
    private static boolean isTrustedUrl(String link) {
        return "https".equalsIgnoreCase(Uri.parse(link).getScheme())
                && (ScanActivity.isAppHost(link) || "web-test.example".equalsIgnoreCase(Uri.parse(link).getHost()));
    }
}
