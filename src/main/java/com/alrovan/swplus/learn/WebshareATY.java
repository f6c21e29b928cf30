/*
 * Shows, in a WebView, the web page whose address arrives in the launching Intent's "url" extra,
 * with a progress bar and a header title taken from the page. initDate reads the address,
 * configures the WebView through webSet and then loads it. The chrome client set there drives the
 * progress bar, the title and the location-permission dialog, and the view client keeps
 * non-http(s) links from loading. Leaving through the back view or the back key starts another
 * screen and finishes this one, and onDestroy clears cookies and cache and then destroys the
 * WebView.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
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
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.login.LoginActivity;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;

public class WebshareATY extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Kept so the anonymous clients and dialogs below can use the Activity as their Context.
     */
    Activity activity;
    String url;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initDate() {
        activity = this;
        // Read before webSet and loadUrl; if the extra is absent this is null and loadUrl receives
        // null.
        url = getIntent().getStringExtra("url");
        // Must run before loadUrl so that the settings and both clients already apply to the first
        // page load.
        webSet();
        webview.loadUrl(url);
    }


    @Override
    public void setView() {
        setContentView(R.layout.web2_activity);
    }


    private void webSet() {
        WebSettings mWebSettings = webview.getSettings();
        /**
         * 参数设置
         */
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        mWebSettings.setSupportZoom(true); //支持缩放
        mWebSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        // The suffix is appended to the WebView's default user agent, so every request carries the
        // usual string plus "$Android_HD" for the served pages to see.
        String ua = mWebSettings.getUserAgentString();
        mWebSettings.setUserAgentString(ua + "$Android_HD");
        // setMixedContentMode exists only from Lollipop, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        /**
         * 重写WebChromeClient
         */
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden with GONE, and the branch below only re-shows a bar
                // that is INVISIBLE, so once GONE it stays hidden for later loads.
                if (newProgress == 100) {
                    // 网页加载完成
                    myProgressBar.setVisibility(View.GONE);
                } else {
                    // 加载中
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                // Asks the user before granting location to this origin for this request only.
                // Because retain is false, the prompt comes back on the next request.
                new AlertDialog.Builder(activity)
                        .setMessage(origin)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false); // 允许定位权限
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                // Called after the dialog is shown; the choice itself reaches the WebView only
                // through the callback in the button handlers.
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
            @Override
            public void onReceivedTitle(WebView view, String c_title) {
                super.onReceivedTitle(view, c_title);
                // Empty or null titles are skipped, so the header keeps the last non-empty title.
                if (StringUtils.isNotEmpty(c_title)) {
                    title.setText(c_title);
                }
            }
        });
        /**
         * 设置拦截
         */
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                L.e(url);
                boolean dia = false;
                try {
                    if ((url.toString().contains("http://") || url.toString().contains("https://"))) {
                        dia = false;
                    } else {
                        //app链接
                        dia = true;
                    }
                } catch (Exception ex) {
                    //do nothing
                }
                return dia;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // createInstance must precede CookieSyncManager.getInstance, which throws if no instance
        // exists yet.
        CookieSyncManager.createInstance(activity);
        // CookieManager is process-wide, so this removes the cookies of every WebView in the app,
        // not only this page's.
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.clearCache(true);
        webview.destroy();
        // Nulled after destroy so later code cannot reach the destroyed WebView through this
        // field.
        webview = null;
    }

    @OnClick(R.id.back)
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The back view always opens MainActivity, whatever the login state, unlike the
                // back key below.
                startActivity(new Intent(activity, MainActivity.class));
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是否是“回退”键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A non-empty stored "token" sends the user to MainActivity; an empty or missing one
            // sends them to LoginActivity.
            if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                startActivity(new Intent(activity, MainActivity.class));
                finish();
            } else {
                startActivity(new Intent(activity, LoginActivity.class));
                finish();
            }
            // Returning true consumes the key, so the back key never steps back through the
            // WebView's history and always leaves this screen.
            return true;
        }

        //其他的让系统执行
        return super.onKeyDown(keyCode, event);
    }

}
