/*
 * Fragment that shows one activity's detail page in a WebView. newInstance stores the page URL in
 * the arguments, onCreate reads it back, and onCreateView inflates the layout once, records the
 * stored user id and calls webSet to configure and load the page. In webSet, a JavaScript bridge
 * named "androidshare" is attached, a progress bar tracks loading, and links are routed: Alipay
 * and WeChat pay schemes go to outside apps, http and https stay in the WebView, and anything else
 * is dropped. After each page finishes, the user JSON is passed into the page's getData_android
 * function.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.MJavascriptInterface;
import com.alrovan.swplus.util.SharedPreferencesUtils;

/**
 * 活动详情
 * Use the {@link HdxqAty#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HdxqAty extends BaseFragment {
    Activity activity;
    private View mFragmentView;

    /**
     * Argument key under which the page URL is stored, despite the key name.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    String url;
    private boolean isPrepared;
    boolean mHasLoadedOnce;

    public HdxqAty() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the JavaScript bridge, which is created with this activity in webSet.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    /**
     * The argument must be the page URL; webSet loads it as it is.
     */
    public static HdxqAty newInstance(String index) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, index);
        HdxqAty fragment = new HdxqAty();
        fragment.setArguments(args);
        return fragment;
    }

    JSONObject userJson = new JSONObject();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so a later onCreateView skips inflating and
        // binding but still runs webSet again and reloads the URL.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.hdxq_view, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // Read again on each onCreateView, so a changed stored user id is picked up before the
        // page gets it.
        userJson.put("id", SharedPreferencesUtils.getString("userId", ""));
        webSet();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        if (mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }

    @BindView(R.id.webview)
    WebView webview;

    private void webSet() {
        WebSettings webSettings = webview.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true); // 启用或禁止 WebView 访问文件数据
        //支持屏幕缩放
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true); // html中的viewport meta标签的值设定WebView使用那个布局方式
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        // url is null when the fragment was built without arguments.
        webview.loadUrl(url);
        //androidshare为js要调用方法的对象名称
        webview.addJavascriptInterface(new MJavascriptInterface(activity), "androidshare");
        webview.setWebChromeClient(new WebChromeClient() {// 进度
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // At 100 the bar is hidden with GONE, and the INVISIBLE check below does not match
                // GONE, so a later load updates progress without showing the bar again.
                if (progress == 100) {
                    myProgressBar.setVisibility(View.GONE);    //加载完网页进度条消失
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {   //开始加载网页时显示进度条
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(progress);    //设置进度值
                }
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
                //支付宝
                if (url.startsWith("alipays://platformapi")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // If no app handles the scheme, the exception is only logged and the link is
                    // still consumed.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                //微信
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                if (url.toString().startsWith("http://") || url.toString().startsWith("https://")) {
                    return false;
                }
                // Any other scheme, such as tel: or a custom one, is ignored without opening
                // anything.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, including in-page navigations, and passes an
                // object such as {"id":"<stored userId>"} as the call's argument.
                webview.loadUrl("javascript:getData_android(" + userJson.toJSONString() + ")");
            }
        });


    }


    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;

}
