/*
 * Shows a web page in a WebView. Its address carries the stored userId as the hdcd query
 * parameter. initDate builds url and jsonObject1 first and then calls webSet, which loads url and
 * installs the link and page handlers, so both values must be set before webSet runs. Links from
 * the page either go to other apps (payment schemes and http(s) links that fail isTrustedUrl),
 * load in place (trusted https links), or are dropped (any other scheme). After each trusted page
 * finishes loading, the page's getData_android function is called with the user id.
 */
package com.alrovan.swplus.homepage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.ScanActivity;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.MJavascriptInterface;
import com.alrovan.swplus.util.SharedPreferencesUtils;

/**
 * 分会排行榜
 */

public class ChannelRankAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webview)
    WebView webview;
    String url;
    /**
     * This holds the activity that is passed to MJavascriptInterface when webSet exposes it to
     * page scripts.
     */
    Activity activity;
    /**
     * This is filled once in initDate and serialized again on every trusted page finish, so each
     * page gets the same id.
     */
    JSONObject jsonObject1=new JSONObject();
    @Override
    protected void initDate() {
        title.setText("分会排行榜");
        activity=this;
        url = "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/branchrank?hdcd="+ SharedPreferencesUtils.getString("userId","");
        L.e(url);
        // The id put into the JSON is the same value sent as hdcd in url.
        jsonObject1.put("id",SharedPreferencesUtils.getString("userId",""));
        webSet();
    }

    @Override
    public void setView() {
        setContentView(R.layout.channel_rank);
    }

    /**
     * Only back is bound here, and it closes the screen.
     */
    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    /**
     * Both checks must pass. The scheme comparison ignores case, so "HTTPS" counts as https, while
     * an http link fails whatever ScanActivity.isAppHost says about its host.
     */
    private boolean isTrustedUrl(String link) {
        return "https".equalsIgnoreCase(Uri.parse(link).getScheme()) && ScanActivity.isAppHost(link);
    }

    private void webSet(){
        WebSettings websetting = webview.getSettings();
        websetting.setJavaScriptEnabled(true);
        websetting.setAllowFileAccess(true);
        websetting.setSupportZoom(true);
        websetting.setUseWideViewPort(true);
        websetting.setPluginState(WebSettings.PluginState.ON);
        websetting.setJavaScriptCanOpenWindowsAutomatically(true);
        websetting.setLoadWithOverviewMode(true);
        websetting.setDomStorageEnabled(true);
        websetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        websetting.setAppCacheEnabled(false);
        websetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        websetting.supportMultipleWindows();
        websetting.setSupportMultipleWindows(true);
        websetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            websetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        websetting.setMediaPlaybackRequiresUserGesture(false);
        websetting.setAllowFileAccess(true);
        webview.loadUrl(url);
        // This exposes MJavascriptInterface to page scripts under the name androidshare.
        webview.addJavascriptInterface(new MJavascriptInterface(activity), "androidshare");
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
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                // Payment schemes are handed to the Alipay / WeChat apps
                if (url.startsWith("alipays://platformapi")){
                    Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Returning true stops the WebView from loading the payment link. If no app
                    // handles it, the exception is only printed and the link is dropped.
                    return true;
                }else if (url.startsWith("weixin://wap/pay?")){
                    Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // An http(s) link that fails isTrustedUrl, such as any plain http link, goes to an
                // external viewer and never loads here.
                if ((url.startsWith("http://") || url.startsWith("https://")) && !isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Trusted http(s) links return false and load in this WebView. Any other scheme,
                // for example "tel:123", returns true and nothing happens.
                return !url.toString().startsWith("http://") && !url.toString().startsWith("https://");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for each finished load, including later in-page navigations. The id
                // goes only to pages that pass isTrustedUrl.
                if (isTrustedUrl(url)) {
                    webview.loadUrl("javascript:getData_android(" + jsonObject1.toJSONString() + ")");
                }
            }
        });
    }
}
