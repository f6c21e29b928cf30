/*
 * Shows two web graph pages under two tabs: tv_1 selects webView1, which comes with a search box
 * and refresh button, and tv_2 selects webview2. onCreateView places the title row below the
 * status bar, starts a looping radar animation and logs an analytics event. It then configures
 * both WebViews through webSet and webSet1 and loads each page with the stored userId and access
 * token in the query. The overlay goes away when webView1 reports full progress. Search and
 * refresh drive webView1's page by calling its JavaScript functions search and restore, and both
 * WebViews route link clicks through handleNavigation.
 */
package com.alrovan.swplus.pipei;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.AndroidtoJs;
import com.alrovan.swplus.mine.ScanActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

public class GuanxiFg extends Fragment {
    Activity activity;
    @BindView(R.id.webview1)
    WebView webView1;
    @BindView(R.id.webview2)
    WebView webview2;
    @BindView(R.id.lottie)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.ll_anim)
    RelativeLayout ll_anim;
    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.ll_biaoti)
    LinearLayout ll_biaoti;
    /**
     * Spin animation for the refresh icon. It is loaded in onCreateView and replayed on each
     * refresh tap.
     */
    Animation rotate;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.guanxi_fg, container, false);
        ButterKnife.bind(this, rootView);
        // The top margin is MainActivity's barHeight plus what UIHelper.dip2px returns for 40, so
        // the title row starts below the bar.
        UIHelper.setMargins(ll_biaoti, 0, this.topHeight() + UIHelper.dip2px(activity, 40), 0, 0);
        // The initial tab state highlights tv_1. These sizes (17 and 14) differ from the 20 and 16
        // that Onclick uses after the first tap.
        tv_1.setTextColor(Color.parseColor("#28B8A1"));
        tv_2.setTextColor(Color.parseColor("#ffffff"));
        tv_1.setTextSize(17);
        tv_2.setTextSize(14);
        webView1.setVisibility(View.VISIBLE);
        webview2.setVisibility(View.GONE);
        // The overlay stays up until webView1's chrome client sees progress 100. webview2's
        // loading does not affect it.
        ll_anim.setVisibility(View.VISIBLE);
        lottieAnimationView.setAnimation("radar_scanning.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
        rotate = AnimationUtils.loadAnimation(activity, R.anim.rotate1);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        // webView1 was made visible just above, so search and refresh start out visible. After
        // that, Onclick keeps them tied to the selected tab.
        if (webView1.getVisibility() == View.VISIBLE) {
            iv_refresh.setVisibility(View.VISIBLE);
            et_search.setVisibility(View.VISIBLE);
        } else {
            iv_refresh.setVisibility(View.GONE);
            et_search.setVisibility(View.GONE);
        }

        UIHelper.collectEventLog(activity, AnalyticsEvent.ClassMateRelationship, AnalyticsEvent.ClassMateRelationshipRemark, "");
        // Settings, the JS bridge and the clients are installed before loadUrl, so the first page
        // load already uses them.
        webSet();
        webSet1();
        // Missing preferences give empty userId and access_token values in the query.
        webView1.loadUrl("https://app.example/hls/www/hdStatic/map/recommendGraph01.html?userId=" + SharedPreferencesUtils.getString("userId", "") + "&access_token=" + SharedPreferencesUtils.getString("token", "") + "&type=android");
        webview2.loadUrl("https://app.example/hls/www/hdStatic/map/graph.html?userId=" + SharedPreferencesUtils.getString("userId", "") + "&access_token=" + SharedPreferencesUtils.getString("token", "") + "&type=android");
        // the access token is left out of the log
        L.e("https://app.example/hls/www/hdStatic/map/recommendGraph02.html?userId=" + SharedPreferencesUtils.getString("userId", "") + "&type=android");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the keyboard's search action is handled. Every other action id falls to
                    // the default branch and does nothing.
                    case EditorInfo.IME_ACTION_SEARCH:
                        UIHelper.displaykeyboard(activity, et_search);
                        // evaluateJavascript exists from API 19. On older devices a search does
                        // nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // the search text is passed as an escaped JS string literal
                            webView1.evaluateJavascript("javascript:search(" + JSON.toJSONString(et_search.getText().toString()) + ")", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    L.e("1231231231" + s);
                                }
                            });
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        return rootView;
    }

    /**
     * The hosting activity must be MainActivity. Any other host fails here with a
     * ClassCastException.
     */
    protected int topHeight() {
        return ((MainActivity) getActivity()).barHeight;
    }

    /**
     * Configures webView1 with JavaScript, DOM storage and file access on, and no cache, so each
     * load goes to the network. On API 21+ it also allows mixed content in compatibility mode.
     */
    private void webSet() {
        WebSettings ws = webView1.getSettings();
        webView1.setBackgroundColor(Color.TRANSPARENT); // 设置背景色透明
        webView1.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(true);
        ws.setSupportZoom(true);
        ws.setUseWideViewPort(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView1.addJavascriptInterface(new AndroidtoJs(activity), "android");//AndroidtoJS类对象映射到js的android对象
        // Only webView1 gets this chrome client. So only its progress hides the loading overlay,
        // and only its pages go through the location rule below.
        webView1.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The overlay is hidden only at 100; intermediate progress values leave it
                // showing.
                if (newProgress == 100) {
                    lottieAnimationView.cancelAnimation();
                    ll_anim.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }


            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only when ScanActivity.isAppHost accepts the origin. Passing
                // false for remembering means the check runs again on every request.
                callback.invoke(origin, ScanActivity.isAppHost(origin), false);//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                StringUtils.isNotEmpty(title);
            }
        });

        // Both WebViews use handleNavigation, so their link rules are identical.
        webView1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                return handleNavigation(view, url);
            }
        });
    }

    /**
     * Decides who loads a URL. It returns false, letting the WebView load the URL itself, only for
     * https links whose host matches the app's host, compared without case. Anything else, such as
     * an http link to that same host or a tel: URI with no host, goes to an external app via
     * ACTION_VIEW and returns true so the WebView stays on its page. If no app can handle it, the
     * URL is logged and still not loaded.
     */
    private boolean handleNavigation(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("https".equalsIgnoreCase(uri.getScheme()) && "app.example".equalsIgnoreCase(uri.getHost())) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            L.e(url);
        }
        return true;
    }

    /**
     * Same settings and bridge as webSet, but with no WebChromeClient. So webview2 neither hides
     * the overlay nor uses the location rule above.
     */
    private void webSet1() {
        WebSettings ws = webview2.getSettings();
        ws.setJavaScriptEnabled(true);
        webview2.setBackgroundColor(Color.TRANSPARENT); // 设置背景色透明
        webview2.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        ws.setAllowFileAccess(true);
        ws.setSupportZoom(true);
        ws.setUseWideViewPort(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview2.addJavascriptInterface(new AndroidtoJs(activity), "android");//AndroidtoJS类对象映射到js的android对象


        webview2.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                return handleNavigation(view, url);
            }
        });
    }

    /**
     * Switching tabs swaps the highlight color, the text sizes and which WebView is shown. Search
     * and refresh appear only while tv_1 is selected.
     */
    @OnClick({R.id.tv_1, R.id.tv_2, R.id.iv_refresh})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                tv_1.setTextColor(Color.parseColor("#28B8A1"));
                tv_2.setTextColor(Color.parseColor("#ffffff"));
                tv_1.setTextSize(20);
                tv_2.setTextSize(16);
                webView1.setVisibility(View.VISIBLE);
                webview2.setVisibility(View.GONE);
                et_search.setVisibility(View.VISIBLE);
                iv_refresh.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_2:
                tv_1.setTextColor(Color.parseColor("#ffffff"));
                tv_2.setTextColor(Color.parseColor("#28B8A1"));
                tv_1.setTextSize(16);
                tv_2.setTextSize(20);
                webView1.setVisibility(View.GONE);
                webview2.setVisibility(View.VISIBLE);
                et_search.setVisibility(View.GONE);
                iv_refresh.setVisibility(View.GONE);
                break;
            case R.id.iv_refresh:
                L.e("112121");
                // The icon cannot be clicked while it spins. The runnable below stops the
                // animation and re-enables it after 1500 ms, so taps cannot stack.
                iv_refresh.setClickable(false);
                if (rotate != null) {
                    iv_refresh.startAnimation(rotate);
                    L.e("2223333");
                } else {
                    iv_refresh.setAnimation(rotate);
                    iv_refresh.startAnimation(rotate);
                    L.e("2224444");
                }
                L.e("2222222");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_refresh.clearAnimation();
                        iv_refresh.setClickable(true);
                    }
                }, 1500);
                // Calls restore() on webView1's page on API 19+. The returned value is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView1.evaluateJavascript("javascript:restore()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
                break;
        }
    }
}
