/*
 * Shows the membership benefits page in a WebView. initDate configures the view through webSet,
 * chooses the title and button from the flag extra, and loads a fixed page. A non-empty flag fixes
 * the title and hides the apply button. Otherwise the page's own title is shown, and the button
 * opens ApplyVipAty with the price extra passed through from the caller. The progress bar follows
 * loading progress through the chrome client.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.StringUtils;

/**
 * 会员权益web
 */
public class JoinWebAty extends Base1Activity {


    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.myProgressBar) ProgressBar myProgressBar;

    @BindView(R.id.btn)
    Button btn;

    /**
     * A non-empty value selects the benefits-only mode. It is read by onReceivedTitle as well as
     * initDate.
     */
    String flag;

    @Override
    protected void initDate() {
        // Settings and clients are installed before loadUrl below, so the first page already uses
        // them.
        webSet();
        flag = this.getIntent().getStringExtra("flag");
        if (StringUtils.isNotEmpty(flag)) {
            title.setText("会员权益");
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
        }
        webview.loadUrl("http://app.example/hls/www/hdStatic/page/page5.html");

    }

    @Override
    public void setView() {
        setContentView(R.layout.join_web);
    }



    private void webSet() {
        WebSettings mWebSettings = webview.getSettings();
        //设置js交互
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        //支持缩放
        mWebSettings.setSupportZoom(true);
        mWebSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 设置可以自动打开窗口
        mWebSettings.setLoadWithOverviewMode(true);

        //支持本地缓存，离线加载存储
        mWebSettings.setDomStorageEnabled(true);
        //不使用缓存，只从网络获取数据.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets a page mix secure and insecure resources the way older WebViews did. This
            // setter only exists from Lollipop on.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Below that, only a bar in the INVISIBLE state is made
                // visible again, and a bar left GONE by an earlier completed load stays as it is.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to an origin only when ScanActivity.isAppHost accepts it. The
                // false asks the WebView not to remember the decision.
                callback.invoke(origin, ScanActivity.isAppHost(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title replaces the header only when flag is empty, and an empty page
                // title never does.
                if (!StringUtils.isNotEmpty(flag) && StringUtils.isNotEmpty(title)) {
                    JoinWebAty.this.title.setText(title);
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                boolean flag = false;
                try {
                    if (url.toString().contains("http://") || url.toString().contains("https://")) {

                    } else {
                        flag = true;

                    }
                } catch (Exception e) {

                }
                return flag;
            }
        });
    }


    @OnClick({R.id.back, R.id.btn})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // Finishing here removes this page from the back stack, so backing out of
                // ApplyVipAty skips it.
                startActivity(new Intent(this, ApplyVipAty.class).putExtra("price", getIntent().getStringExtra("price")));
                finish();
                break;
        }
    }

}
