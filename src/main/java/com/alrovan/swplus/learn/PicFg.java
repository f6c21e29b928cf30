/*
 * Shows one course's detail page in a WebView inside a fragment, fetching the page URL from the
 * server the first time the fragment is both laid out and visible. onCreate reads the course id
 * from the arguments. onCreateView inflates and binds the layout, configures the WebView and marks
 * the fragment prepared, then calls lazyLoad. lazyLoad sends either the token-bearing request or
 * the anonymous one, depending on whether a token is stored. Both requests store the returned
 * detailUrl in courseUrl and load it, and courseUrl also decides which origin may use geolocation.
 * onDestroy wipes cookies and cache, destroys the WebView and nulls the fields that late network
 * callbacks check before touching the UI.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PicFg extends BaseFragment {
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    Activity activity;

    /**
     * Set only after the views are bound and the WebView is configured, so lazyLoad cannot send a
     * request whose response would find no webview to load into.
     */
    private boolean isPrepared;
    /**
     * Set before the request is sent, so later lazyLoad calls never fetch again, even when that
     * first request failed.
     */
    private boolean mHasLoadedOnce;
    private int mCurIndex = -1;
    String courseId="";
    /**
     * Cached across onCreateView calls so the layout is inflated and bound only once per fragment
     * instance; onDestroy clears it.
     */
    private View mFragmentView;
    /**
     * Stays null until a response with code 200 arrives; while it is null, isCourseOrigin denies
     * every geolocation request.
     */
    private String courseUrl;


    /**
     * The course id is stored under "fragment_index", the same key onCreate reads back.
     */
    public static PicFg newInstance(String courseId) {
        Bundle args = new Bundle();
        args.putString("fragment_index", courseId);
        PicFg fragment = new PicFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, courseId stays "" and that empty value is sent as courseId.
        if (getArguments() != null) {
            courseId=getArguments().getString("fragment_index");
        }
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a Context that is not
        // an Activity; the stored activity is used for toasts and for the null checks in the
        // response callbacks.
        this.activity = (Activity) context;

    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container,

                             Bundle savedInstanceState) {

        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.pic_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // Runs on every onCreateView, not just the first, so settings and clients are reapplied
        // when a cached view is reused.
        webSet();
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // isVisible is inherited; if the view is created while the fragment is hidden, nothing is
        // sent until lazyLoad runs again with isVisible true.
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            mHasLoadedOnce = true;
            // A non-empty stored token selects the authenticated request and logs an analytics
            // event; an empty one falls back to the anonymous request, which sends only courseId.
            if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))){
                UIHelper.collectEventLog(activity, AnalyticsEvent.ImageAndTextClick, AnalyticsEvent.ImageAndTextClickRemark,"");
                findById(courseId);
            }else {
                findById1(courseId);
            }

        }
    }


    /**
     * Enables JavaScript, DOM storage, zoom and wide-viewport overview mode, turns off caching,
     * and installs the progress and navigation callbacks.
     */
    private void webSet() {

        //设置支持js
        android.webkit.WebSettings webSettings = webview.getSettings();
        //是否允许执行js,默认是false
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(android.webkit.WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //更新进度条逻辑代码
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

                // Grants geolocation only when the requesting origin matches the loaded course
                // URL; retain=false means the decision is not remembered, so the next request
                // prompts again.
                callback.invoke(origin, isCourseOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is logged; returning false lets this WebView load the URL
                // itself rather than handing it to another app.
                L.e(url);
                return false;
            }
        });
    }

    private boolean isCourseOrigin(String origin) {
        if (origin == null || courseUrl == null) {
            return false;
        }
        Uri requested = Uri.parse(origin);
        Uri course = Uri.parse(courseUrl);
        return requested.getScheme() != null && requested.getScheme().equalsIgnoreCase(course.getScheme())
                && requested.getHost() != null && requested.getHost().equalsIgnoreCase(course.getHost())
                && requested.getPort() == course.getPort();
    }

    @Override

    public void onDestroy() {

        super.onDestroy();
        // CookieSyncManager.getInstance throws IllegalStateException unless createInstance has
        // run. removeAllCookie clears the app-wide CookieManager, so cookies of every WebView in
        // the app are removed, not just this one's.
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // The clients are detached before destroy so the destroyed WebView cannot call back into
        // this fragment.
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.clearCache(true);
        webview.destroy();
        // Pending network callbacks test webview and activity for null and return early, so these
        // fields must be cleared here.
        activity=null;
        myProgressBar=null;
        webview=null;
        mFragmentView=null;

    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Also cleared on detach, so a response arriving between detach and destroy is dropped.
        activity = null;
    }


    private void findById(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", id);

        L.e("Map", map.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).findExercises(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed first, even when the fragment has gone and the rest
                // of the callback is skipped.
                LoadingDialog.closeLoadDialog();
                if (webview == null || activity == null) {
                    return;
                }
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                } else {
                    String str = "";
                    try {
                        String s = response.body().string();
                        L.e(s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        // getInteger returns an Integer, so a body without "code" throws
                        // NullPointerException on unboxing. A missing data or course object does
                        // the same, and the IOException handler below does not catch it.
                        int code = jsonObject.getInteger("code");
                        if (code == 200) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data").getJSONObject("course");
                            courseUrl = jsonObject1.getString("detailUrl");
                            webview.loadUrl(courseUrl);
                        } else if (code == 401) {
                            UIHelper.clearApp(activity);
                        } else {
                            str = jsonObject.getString("message");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        str = "服务器返回数据失败!";
                    }

                    // str stays empty on 200 and 401, so a toast appears only for other codes or a
                    // read failure.
                    if (StringUtils.isNotEmpty(str)) {
                        UIHelper.showToast(activity, str);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached on transport failures such as no network or a timeout; the dialog is
                // closed and a connection toast shown.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    /**
     * Handles the response exactly as findById does, but calls the anonymous endpoint with
     * courseId alone and logs no analytics event.
     */
    private void findById1(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", id);

        L.e("Map", map.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).findExercisesAnon(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (webview == null || activity == null) {
                    return;
                }
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                } else {
                    String str = "";
                    try {
                        String s = response.body().string();
                        L.e(s);
                        JSONObject jsonObject = JSON.parseObject(s);
                        int code = jsonObject.getInteger("code");
                        if (code == 200) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data").getJSONObject("course");
                            courseUrl = jsonObject1.getString("detailUrl");
                            webview.loadUrl(courseUrl);
                        } else if (code == 401) {
                            UIHelper.clearApp(activity);
                        } else {
                            str = jsonObject.getString("message");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        str = "服务器返回数据失败!";
                    }

                    if (StringUtils.isNotEmpty(str)) {
                        UIHelper.showToast(activity, str);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });

    }

}
