/*
 * Shows a training-camp page in a WebView and lets the user enroll in it. initDate reads url,
 * url1, flag and the res JSON from the launching Intent, configures the WebView through webSet,
 * and then loads either the enrolled view (flag "1") or the intro page with a pay button. Tapping
 * the button does one of two things. For tempType 0 or 2 it opens url1 at once. Otherwise it opens
 * a bottom pay dialog whose choice, kept in aflag, leads to handleTempOrder (a server order, then
 * PayTask on a worker thread, with the result coming back through mHandler) or to huidouBuyTrain.
 * Both success paths show Jifen1Dialog, wait, hide the button and load url1 with the user id and
 * token, and onDestroy clears cookies, web storage and cache files before destroying the WebView.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.PayResult;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.Jifen1Dialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.ScanActivity;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.MJavascriptInterface;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class WebCampActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    /**
     * Intro page address from the "url" extra; it is also the link shared from right_text, without
     * any query added.
     */
    String url;
    /**
     * Address of the enrolled view, loaded after a successful payment or straight from the button
     * when tempType is 0 or 2.
     */
    String url1;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    Activity activity;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.right_text)
    TextView right_text;
    /**
     * msg.what value set by the payment thread and checked by mHandler, so other messages are
     * ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * price, productId and trainName are filled from res only when flag is not "1"; price feeds
     * the button label, the dialog price and the order's totalAmount.
     */
    String price;
    String productId;
    String resJson;
    String trainName;
    /**
     * "1" opens straight into the enrolled view with the pay button hidden; any other value, null
     * included, takes the intro-and-pay path.
     */
    String flag;
    /**
     * Pay method chosen in the dialog: true leads to handleTempOrder, false to huidouBuyTrain.
     * Because it is a field, the last choice is preselected the next time the dialog opens.
     */
    boolean aflag=true;

    @Override
    protected void initDate() {
        // Kept for the dialog factory, the share action and the CookieSyncManager call in
        // onDestroy.
        activity = this;
        url = getIntent().getStringExtra("url");
        url1 = getIntent().getStringExtra("url1");
        flag = getIntent().getStringExtra("flag");
        resJson = getIntent().getStringExtra("res");
        right_text.setVisibility(View.INVISIBLE);
        right_text.setClickable(false);
        webSet();
        // The query is appended with "?", so url must carry no query of its own. For example, a
        // url ending in /camp with user id 42 and token t becomes /camp?hdcd=42&token=t here,
        // while the other branch sends only hdcd.
        if ("1".equals(flag)) {
            btn.setVisibility(View.GONE);
            right_text.setVisibility(View.INVISIBLE);
            right_text.setClickable(false);
            webview.loadUrl(url + "?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&token=" + SharedPreferencesUtils.getString("token", ""));
        } else {
            webview.loadUrl(url + "?hdcd=" + SharedPreferencesUtils.getString("userId", ""));
            // res must be a JSON object holding price, productId and trainName; nothing here
            // checks that they are present.
            JSONObject object = JSON.parseObject(resJson);
            price = object.getString("price");
            productId = object.getString("productId");
            trainName = object.getString("trainName");
            btn.setVisibility(View.VISIBLE);
            // tempType is read with default -1, so a missing value falls through to the priced
            // label. For example, price "99" gives "仅需99元 立即入学".
            if (SharedPreferencesUtils.getInt("tempType",-1)==0){
                btn.setText("终身会员，免费入营");
            }else if (2 == SharedPreferencesUtils.getInt("tempType",-1)){
                btn.setText("年费会员，免费入营");
            }else {
                btn.setText("仅需" + price + "元 立即入学");
            }

        }
        webSet();
    }

    @Override
    public void setView() {
        setContentView(R.layout.webcamp_activity);
    }

    /**
     * Enables JavaScript, DOM storage, zoom, wide viewport and multiple windows, and turns caching
     * off. It then installs a chrome client for progress and title, and a view client that decides
     * which links stay inside the WebView.
     */
    private void webSet() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);//开启DOM
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭WebView中缓存
        webSettings.setAppCacheEnabled(false);//webView是否使用缓存
        // Every request from this WebView carries the default user agent followed by the literal
        // "$Android_HD".
        String ua = webSettings.getUserAgentString() + "$Android_HD";
        webSettings.setUserAgentString(ua); // 设置自定义UA
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(true);//支持多窗口
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // setMixedContentMode exists only from API 21, hence the guard; compatibility mode lets an
        // HTTPS page load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setMediaPlaybackRequiresUserGesture(false); //音视频自动播放
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        // Scripts in the loaded page reach the MJavascriptInterface instance under the global name
        // androidshare.
        webview.addJavascriptInterface(new MJavascriptInterface(this), "androidshare");
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the bar once loading reaches 100 and otherwise mirrors the percentage.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    myProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title_web) {
                super.onReceivedTitle(view, title_web);
                // An empty page title leaves the previous title text in place.
                if (StringUtils.isNotEmpty(title_web)) {
                    title.setText(title_web);
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                L.e(url);
                // Returning true stops the WebView from loading the link itself. The two pay
                // schemes are handed to any app that handles ACTION_VIEW. If no app does, the
                // exception is printed and the link is still consumed.
                if (url.startsWith("alipays://platformapi")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if ((url.startsWith("http://") || url.startsWith("https://")) && !isTrustedUrl(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // Reached only by trusted http(s) links, which return false and load here, and
                    // by every other scheme, which returns true and is dropped. For example, a
                    // tel: link goes nowhere.
                    return !url.toString().startsWith("http://") && !url.toString().startsWith(
                            "https://");
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Requires the https scheme, compared case-insensitively, plus either ScanActivity.isAppHost
     * or a host equal to the fixed literal. A plain http link to that same host therefore fails
     * and is opened externally.
     */
    private static boolean isTrustedUrl(String link) {
        return "https".equalsIgnoreCase(Uri.parse(link).getScheme())
                && (ScanActivity.isAppHost(link) || "campus.example".equalsIgnoreCase(Uri.parse(link).getHost()));
    }

    /**
     * Back leaves the activity with RESULT_OK instead of walking the WebView's history, matching
     * the back view in Onclick.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The instance must exist before CookieSyncManager.getInstance().sync() on the pre-21
        // path.
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        // From API 21, removeSessionCookies and flush are available, and flush writes the removal
        // to storage.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Deletes web storage for all origins used by the app's WebViews, not just this page.
        WebStorage.getInstance().deleteAllData();
        // Detaching the clients keeps later callbacks from reaching this finishing activity.
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.getSettings().setJavaScriptEnabled(false);
        webview.clearCache(true);
        clearWebViewCache1();
        webview.destroy();
        // The delayed success runnables check for this null and return, so a delay that ends after
        // destroy does nothing.
        webview = null;
    }

    /**
     * Deletes the two named WebView databases and then the webviewCache folder under getCacheDir.
     * An exception from deleteDatabase is printed, and the folder step still runs.
     */
    public void clearWebViewCache1() {
        //清理Webview缓存数据库
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //WebView 缓存文件
        File appCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * Depth-first recursion: every child is deleted before the delete call at the end, so a
     * directory is already empty when its own delete runs.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * A Handler built with no arguments binds to the Looper of the thread that creates the
     * activity, so handleMessage runs there even though the pay thread sends the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj is the raw string returned by PayTask.pay; PayResult splits it into a
                // result and a status.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // On success, Jifen1Dialog stays up for 1000 ms before url1 loads. Any other
                    // status only shows a toast and leaves the page as it is.
                    Jifen1Dialog.getInstance(WebCampActivity.this).showLoadDialog("", "");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Jifen1Dialog.closeLoadDialog();
                            // Covers the activity being destroyed during the delay.
                            if (webview == null) {
                                return;
                            }
                            right_text.setVisibility(View.INVISIBLE);
                            right_text.setClickable(false);
                            btn.setVisibility(View.GONE);
                            // Same reload as the huidou success path: the button is hidden and
                            // url1 gets both hdcd and token.
                            webview.loadUrl(url1 + "?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&token=" + SharedPreferencesUtils.getString("token", ""));
                        }
                    }, 1000);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    UIHelper.showToast(WebCampActivity.this, "支付失败");
                } else {
                    UIHelper.showToast(WebCampActivity.this, "支付失败");
                }
            }
        }
    };

    /**
     * ButterKnife routes clicks on back, right_text and btn to this one method.
     */
    @OnClick({R.id.back, R.id.right_text, R.id.btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // tempType 0 or 2 skips payment entirely, and this load sends only the token,
                // without hdcd.
                if (SharedPreferencesUtils.getInt("tempType",-1)==0||2 == SharedPreferencesUtils.getInt("tempType",-1)){
                    right_text.setVisibility(View.INVISIBLE);
                    right_text.setClickable(false);
                    btn.setVisibility(View.GONE);
                    webview.loadUrl(url1 + "?token=" + SharedPreferencesUtils.getString("token", ""));
                }else {
                    // Builds a bottom-anchored dialog from dialog_camp_pay; OnInitViewListener
                    // wires its views once they exist.
                    DialogFactory.showAllDialog1(activity, R.layout.dialog_camp_pay, R.style.CustomDialog, R.style.dialog_animation, Gravity.BOTTOM, 0.7f, 0, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, Dialog dialog) {

                            TextView cancel = view.findViewById(R.id.tv_cancel);
                            TextView phone = view.findViewById(R.id.tv_phone);
                            TextView name = view.findViewById(R.id.tv_name);
                            TextView tv_price = view.findViewById(R.id.tv_price);
                            LinearLayout ll_ali = view.findViewById(R.id.ll_ali);
                            ImageView iv_ali = view.findViewById(R.id.iv_ali);
                            LinearLayout ll_hd = view.findViewById(R.id.ll_hd);
                            ImageView iv_hd = view.findViewById(R.id.iv_hd);
                            Button tv_pay = view.findViewById(R.id.tv_pay);
                            name.setText(trainName);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();

                                }
                            });
                            // Restores the radio icons and price prefix from the last aflag
                            // choice.
                            if(aflag){
                                tv_price.setText("￥"+price);
                                iv_ali.setImageResource(R.mipmap.icon_xz);
                                iv_hd.setImageResource(R.mipmap.icon_wxz);
                            }else{
                                tv_price.setText("慧豆"+price);
                                iv_ali.setImageResource(R.mipmap.icon_wxz);
                                iv_hd.setImageResource(R.mipmap.icon_xz);
                            }
                            // Each row switches aflag and updates the icons and the currency text;
                            // the price number stays the same for both methods.
                            ll_ali.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    aflag=true;
                                    iv_ali.setImageResource(R.mipmap.icon_xz);
                                    iv_hd.setImageResource(R.mipmap.icon_wxz);
                                    tv_price.setText("￥"+price);
                                }
                            });
                            ll_hd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    aflag=false;
                                    iv_ali.setImageResource(R.mipmap.icon_wxz);
                                    iv_hd.setImageResource(R.mipmap.icon_xz);
                                    tv_price.setText("慧豆"+price);
                                }
                            });
                            // Masks the stored phone, for example 12345678901 becomes 123****8901.
                            // The stored phone must hold at least four characters for both
                            // substrings to succeed.
                            phone.setText(SharedPreferencesUtils.getString("phone", "").substring(0, 3) + "****" + SharedPreferencesUtils.getString("phone", "").substring(SharedPreferencesUtils.getString("phone", "").length() - 4, SharedPreferencesUtils.getString("phone", "").length()));
                            tv_pay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The pay dialog closes first. aflag true starts the order at
                                    // once, while false asks for confirmation before spending.
                                    dialog.dismiss();
                                    if(aflag){
                                        LoadingDialog.getInstance(WebCampActivity.this).showLoadDialog("");
                                        handleTempOrder();
                                    }else{
                                        new ConfimDialog(WebCampActivity.this).builder().setMessage("您确定要使用慧豆购买吗？")
                                                .setPositiveButton(new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        LoadingDialog.getInstance(WebCampActivity.this).showLoadDialog("");
                                                        // The loading dialog opened here is closed in
                                                        // huidouBuyTrain's callbacks.
                                                        huidouBuyTrain();
                                                        dialog.dismiss();

                                                    }
                                                })
                                                .setNegativeButton(new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .show();
                                    }

                                }
                            });

                        }
                    });

                }

                break;
            case R.id.right_text:

                // Shares the intro url, using the page title as both the title and the
                // description, with the local logo as the thumbnail. Only the two WEIXIN targets
                // are offered.
                UMWeb web = new UMWeb(url);
                web.setTitle(title.getText().toString());//标题
                web.setDescription(title.getText().toString());//描述
                web.setThumb(new UMImage(this, R.mipmap.icon_logo));  //本地缩略图
                new ShareAction(activity).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                // runOnUiThread makes the toast run on the main thread whatever
                                // thread the callback arrives on.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UIHelper.showToast(activity, "分享成功");
                                    }
                                });

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).open();

                break;
            case R.id.back:
                // Same exit as the back key.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Posts a JSON order built from userId, fixed body and subject text, totalAmount set to price,
     * and productId to handleTrainingCampOrder. A code of 200 yields the order string in data.
     */
    private void handleTempOrder() {
        JSONObject object = new JSONObject();
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        object.put("body", "十万个创始人-训练营");
        object.put("subject", "十万个创始人-训练营");
        object.put("totalAmount", price);
        object.put("productId", productId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).handleTrainingCampOrder(body).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Every response branch closes the loading dialog before anything else.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(WebCampActivity.this, "请求失败,请重试!");
                    return;
                }
                String error = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    // code != 200 shows the server's message, and an IOException while reading the
                    // body shows a fixed message. The success branch leaves error empty, so no
                    // toast appears here.
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        error = jsonObject.getString("message");
                    } else {
                        //支付宝
                        final String orderinfo = jsonObject.getString("data");
                        // pay() waits for the payment flow to finish, so it runs on a new thread,
                        // and its result travels back through mHandler tagged with SDK_PAY_FLAG.
                        Runnable orderRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(WebCampActivity.this);
                                String result = alipay.pay(orderinfo, true);
                                android.os.Message msg = new android.os.Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(orderRunnable);
                        payThread.start();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(WebCampActivity.this, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure only closes the loading dialog and reports that the server
                // could not be reached.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(WebCampActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }
    /**
     * Sends userId, access_token and productId as a map to huidouBuyTrain. No price is sent, so
     * productId alone identifies the purchase.
     */
    private void huidouBuyTrain() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("productId", productId);
        L.e("Map", "productId=" + productId);
        HttpUtil.getInstance().createReq(RetrofitService.class).huidouBuyTrain(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(WebCampActivity.this, "请求失败，请重试");
                    return;
                }
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // code 200 shows Jifen1Dialog for 1500 ms and then loads url1 as the Alipay
                    // success path does; any other code shows the server's message.
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        Jifen1Dialog.getInstance(WebCampActivity.this).showLoadDialog("", "");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Jifen1Dialog.closeLoadDialog();
                                if (webview == null) {
                                    return;
                                }
                                right_text.setVisibility(View.INVISIBLE);
                                right_text.setClickable(false);
                                btn.setVisibility(View.GONE);
                                webview.loadUrl(url1 + "?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&token=" + SharedPreferencesUtils.getString("token", ""));
                            }
                        }, 1500);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    // Uses the one-argument showToast, unlike the other messages in this file,
                    // which pass the activity.
                    UIHelper.showToast(msg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure closes the loading dialog and leaves the pay button in place so
                // the user can try again.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(WebCampActivity.this, "无法连接服务器,请检查网络!");
            }
        });
    }
}
