/*
 * Shows one course's detail page in a WebView and lets a logged-in user share a comment on it.
 * initDate reads the course id and name from the launching Intent, configures the WebView, then
 * requests the course by id. The response fills head, induc and detailUrl, and loads detailUrl
 * into the WebView. The share button reads head and induc when it builds its dialog, so they stay
 * null until that response arrives, and the posted comment goes through appInfoUpload. onDestroy
 * clears cookies and cache and nulls webview, which the request callback checks before loading.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.LoginDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.login.LoginActivity;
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

public class Course2Detail extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    /**
     * id keys both the course request and the shared object; name only sets the title.
     */
    String id, name;
    Activity activity;
    /**
     * head holds the course cover image URL and induc its introduction text; each is set to an
     * empty string when the response lacks it, and both stay null before the response arrives.
     */
    String head, induc;
    /**
     * Set from the course response and read by isDetailOrigin to limit geolocation grants to the
     * page's own origin.
     */
    private String detailUrl;

    @Override
    protected void initDate() {
        activity = this;
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        title.setText(name);
        // webSet runs before findById so the settings and clients are in place when the
        // asynchronous response calls loadUrl.
        webSet();
        findById(id);
    }

    @Override
    public void setView() {
        setContentView(R.layout.course2_detail);
    }

    /**
     * Configures the WebView for the course page: scripts, DOM storage, file access, zoom with a
     * wide viewport and no caching, plus clients that drive the progress bar and gate geolocation.
     */
    private void webSet() {
        WebSettings ws = webview.getSettings();
        // 支持js
        ws.setJavaScriptEnabled(true);
        // 允许访问文件
        ws.setAllowFileAccess(true);
        // 支持缩放
        ws.setSupportZoom(true);
        // 启用宽视口
        ws.setUseWideViewPort(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // 缩放至屏幕的大小
        ws.setLoadWithOverviewMode(true);

        // DOM storage lets pages that use localStorage or sessionStorage work.
        ws.setDomStorageEnabled(true);

        // LOAD_NO_CACHE fetches from the network each time, so the page shows the server's current
        // content.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= 21) {
            //在5.0上webview默认禁止了https和http混用，以下方式是开启
            ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden with GONE; the check below restores only an INVISIBLE
                // bar, so after GONE later updates set progress without showing the bar.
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
                // Grants geolocation only when the requesting origin matches detailUrl's scheme,
                // host and port; the false retain flag means WebView asks again on the next
                // request instead of remembering the answer.
                callback.invoke(origin, isDetailOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                return false;
            }
        });
    }

    /**
     * Compares scheme and host ignoring case, and port exactly; Uri.getPort returns -1 when no
     * port is written, so an origin with :8080 against a detailUrl without a port compares 8080
     * with -1 and fails, while two portless URLs with the same scheme and host pass. Returns false
     * before the course response sets detailUrl.
     */
    private boolean isDetailOrigin(String origin) {
        if (origin == null || detailUrl == null) {
            return false;
        }
        Uri o = Uri.parse(origin);
        Uri d = Uri.parse(detailUrl);
        return o.getScheme() != null && o.getScheme().equalsIgnoreCase(d.getScheme())
                && o.getHost() != null && o.getHost().equalsIgnoreCase(d.getHost())
                && o.getPort() == d.getPort();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // CookieSyncManager.getInstance needs createInstance first, so this call comes before the
        // sync below; removeAllCookie drops every WebView cookie, not only this page's.
        CookieSyncManager.createInstance(activity);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Detaching the clients stops callbacks into this Activity during teardown.
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.getSettings().setJavaScriptEnabled(true);
        // clearCache(true) also removes on-disk cache files; after destroy the field is nulled so
        // a pending findById callback skips loadUrl.
        webview.clearCache(true);
        webview.destroy();
        webview = null;
    }

    /**
     * Back closes the screen; share needs a non-empty stored token and otherwise offers a login
     * dialog.
     */
    @OnClick({R.id.back, R.id.share})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("token", ""))) {
                    // Opens the share dialog at the top of the screen; it shows the course image
                    // and introduction, counts typed characters and posts the text through
                    // appInfoUpload.
                    DialogFactory.showAllDialog(this, R.layout.caozuo2_shouye, R.style.CustomDialog,
                            0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, final Dialog dialog) {
                                    ImageView back = view.findViewById(R.id.back_dialog);
                                    back.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    EditText et_content = view.findViewById(R.id.et_content);
                                    ImageView share = view.findViewById(R.id.share1);
                                    share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Empty text shows a prompt and keeps the dialog open;
                                            // otherwise the text is uploaded and the dialog closes
                                            // without waiting for the response.
                                            if (!StringUtils.isNotEmpty(et_content.getText().toString())) {
                                                UIHelper.showToast(Course2Detail.this, "请输入内容");
                                            } else {
                                                appInfoUpload(et_content.getText().toString());
                                                dialog.dismiss();
                                            }
                                        }
                                    });

                                    // This local ImageView shadows the head field, hence the
                                    // Course2Detail.this.head references below.
                                    ImageView head = view.findViewById(R.id.iv_head);
                                    TextView tv_content = view.findViewById(R.id.tv_content);
                                    TextView tv_num = view.findViewById(R.id.tv_num);
                                    // head is empty or null until the course response arrives, and
                                    // in that case no image is loaded.
                                    if (StringUtils.isNotEmpty(Course2Detail.this.head)) {
                                        Glide.with(Course2Detail.this).load(Course2Detail.this.head).into(head);
                                    }
                                    tv_content.setText(induc);
                                    et_content.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                            // Shows the current length against 120, for example 15
                                            // typed characters give 15/120; the count is display
                                            // only and nothing here stops longer input.
                                            tv_num.setText(s.toString().length() + "/120");
                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {

                                        }
                                    });
                                }
                            });
                } else {
                    new LoginDialog(this).builder()
                            .setMessage("您未登录，请先登录")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The positive button dismisses and then opens LoginActivity; this
                            // screen stays below it and reads the token again on the next share
                            // tap.
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Requests the course with the stored token and user id (empty strings when absent) plus the
     * course id. On code 200 it reads data.course, stores listfaceurl as head, introduction as
     * induc and detailUrl, then loads detailUrl. Any other code shows the server's message, and a
     * read failure or network failure shows a fixed error toast.
     */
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
                // Closes any loading dialog shown elsewhere before handling the result; an empty
                // body stops here with a retry toast.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(Course2Detail.this, "请求失败,请重试!");
                    return;
                }
                String err = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        err = jsonObject.getString("message");
                    } else {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject course = data.getJSONObject("course");
                        if (StringUtils.isNotEmpty(course.getString("listfaceurl"))) {
                            head = course.getString("listfaceurl");
                        } else {
                            head = "";
                        }
                        if (StringUtils.isNotEmpty(course.getString("introduction"))) {
                            induc = course.getString("introduction");
                        } else {
                            induc = "";
                        }
                        detailUrl = course.getString("detailUrl");
                        // webview is null once onDestroy has run, so a late response stores the
                        // values but loads nothing.
                        if (webview != null) {
                            webview.loadUrl(detailUrl);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    err = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(err)) {
                    UIHelper.showToast(Course2Detail.this, err);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(Course2Detail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Posts a share with the course introduction as content, the user's text as objectContent and
     * the course id as objectId, with objectType 2 and type 1 sent as strings in the map. Success
     * shows a toast, and a non-200 code shows the server's message.
     */
    private void appInfoUpload(String content) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("content", induc);
        jsonObject.put("objectContent", content);
        jsonObject.put("objectId", id);
        jsonObject.put("objectType", 2);
        jsonObject.put("type", 1);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        Map<String, String> map = new HashMap<>();
        map.put("content", induc);
        map.put("objectContent", content);
        map.put("objectId", id);
        map.put("objectType", "2");
        map.put("type", "1");
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).appInfoUpload(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(Course2Detail.this, "请求失败,请重试!");
                    return;
                }
                String err = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        err = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast(Course2Detail.this, "分享成功！");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    err = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(err)) {
                    UIHelper.showToast(Course2Detail.this, err);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(Course2Detail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
