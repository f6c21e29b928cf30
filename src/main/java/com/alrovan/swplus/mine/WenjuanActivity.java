/*
 * Shows a questionnaire web page whose URL is built from the "start" and "paperid" intent extras
 * and the stored userId, with JavaScript and a native bridge enabled. initDate must compute
 * pageHost before webSet and loadUrl, because both WebView callbacks compare against it. Location
 * grants and in-WebView navigation are allowed only for https on that same host, and other links
 * are handed to outside apps. onDestroy clears the cookies and destroys the WebView.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

public class WenjuanActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;

    @BindView(R.id.title)
    TextView title;
    /**
     * Taken from the "start" extra, which defaults to 0, and put into the query string next to a
     * fixed length=3.
     */
    int start=0;
    String paperid="";
    Activity activity;
    /**
     * The host of the page URL; both callbacks match it case-insensitively, and if it is null they
     * refuse location and send every link outside.
     */
    private String pageHost;
    @Override
    protected void initDate() {
        title.setText("问卷调查");
        activity=this;
        start=getIntent().getIntExtra("start",0);
        // If the extra is absent this is null, and string concatenation then writes the text
        // "null" into the paperId parameter.
        paperid=getIntent().getStringExtra("paperid");
        String pageUrl = "https://survey.example/hls/www/hdStatic/page/questionnaireV1.html?start="+start+"&length=3&paperId="+paperid+"&userId="
                + SharedPreferencesUtils.getString("userId","")+"&type=android";
        // Set before webSet so the callbacks registered there already have a host to compare.
        pageHost = Uri.parse(pageUrl).getHost();
        webSet();
        webview.loadUrl(pageUrl);
    }

    @Override
    public void setView() {
        setContentView(R.layout.web_activity);
    }

    private void webSet(){
        WebSettings webSettings = webview.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //设置无缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Page scripts reach the AndroidtoJs object as window.android.
        webview.addJavascriptInterface(new AndroidtoJs(this), "android");
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    // The bar is only re-shown from INVISIBLE; once a finished load has set it to
                    // GONE, later loads only update its progress value.
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    myProgressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            //处理定位权限请求
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location only to https origins on the page's own host; false means the
                // grant is not remembered.
                Uri originUri = Uri.parse(origin);
                boolean allowed = "https".equalsIgnoreCase(originUri.getScheme())
                        && pageHost != null && pageHost.equalsIgnoreCase(originUri.getHost());
                callback.invoke(origin, allowed, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            //Android 获取 webview 的标题
            @Override
            public void onReceivedTitle(WebView view, String url) {
                super.onReceivedTitle(view, url);
                StringUtils.isNotEmpty(url);
            }
        });
        webview.setWebViewClient(new WebViewClient(){
            /**
             *  在跳转到下一个界面的时候调用(返回值为false，意思就是本次url内容继续在本次链接打开)
             **/
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                Uri uri = Uri.parse(url);
                // Returning false keeps same-host https links inside the WebView.
                if ("https".equalsIgnoreCase(uri.getScheme()) && pageHost != null
                        && pageHost.equalsIgnoreCase(uri.getHost())) {
                    return false;
                }
                try {
                    // Other links, such as http pages or non-web schemes, go to whatever app
                    // handles ACTION_VIEW; if none exists, the error is only printed.
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // True stops the WebView from loading the link itself, even when no outside app
                // could open it.
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every cookie in the app's shared WebView cookie store, not only those of the
        // questionnaire page.
        CookieSyncManager.createInstance(activity);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // The clients are detached before destroy so no callback reaches this finished activity
        // afterwards.
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.clearCache(true);
        webview.destroy();
        // Cleared after destroy so the destroyed WebView is not kept by this activity.
        webview = null;
    }

    /**
     * The back view closes the screen; its click arrives through the binding class below.
     */
    @OnClick({R.id.back})
    public void Onclick(View view) {
        if(view.getId() == R.id.back){
            finish();
        }
    }
}
