/*
 * Hosts a training-camp web page in a WebView, joining the stored user id and token onto the
 * launch URL, and exposes a JavaScript bridge named "androidshare". Through the bridge the page
 * can save or share base64 images, download an image by URL, open native screens and start a
 * purchase. buyCamp copies the page's purchase data into fields and shows a pay dialog; the field
 * aflag records whether cash (Alipay) or points is chosen. Confirming calls either huidouBuyTrain,
 * or handleTempOrderCamp, which runs PayTask on a worker thread and posts the result to mHandler.
 * Both success paths show a dialog and, after a delay, load the pay-result page for campId.
 * onDestroy wipes cookies, web storage and WebView cache files before destroying the view and
 * nulling it.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.homepage.BusinessDetail;
import com.alrovan.swplus.homepage.ChanneJoinAty;
import com.alrovan.swplus.homepage.ChannelDetaulAty;
import com.alrovan.swplus.homepage.ChannelMemberAty;
import com.alrovan.swplus.homepage.ChannelRankAty;
import com.alrovan.swplus.http.DownLoadManager;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.mine.ScanActivity;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Screen around one WebView; the page drives native behaviour through CampJSInterface, and results
 * flow back only by loading new URLs into the same WebView.
 */
public class CampWebAty extends BaseActivity {
    /**
     * Set to this in initDate; the dialogs, toasts, PayTask and CookieSyncManager in onDestroy all
     * take their Context from it, so it must be set before any of them runs.
     */
    Activity activity;
    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.title)
    TextView title;

    /**
     * Purchase state written by buyCamp from the page's JSON and read later by the pay dialog
     * listeners and the payment callbacks. Only trainNameCamp starts non-null; the others stay
     * null until buyCamp runs. url holds the final URL built in initDate.
     */
    String trainNameCamp = "",priceCamp,productIdCamp,campId,vipHdpay,url,hdPay;
    String productId;
    /**
     * True selects the cash (Alipay) path, or a free claim when isFree is above zero; false
     * selects paying with points. It is a field and buyCamp does not reset it, so a new dialog
     * starts with the value left by the last one unless a branch below sets it.
     */
    boolean aflag = false;
    int type = 0;
    /**
     * Read with getIntValue, so an absent "isFree" key gives 0; any value above zero routes the
     * pay button to huidouBuyTrain even when the cash path is selected.
     */
    int isFree;
    private static final int RC_CAMERA = 124;
    @Override
    protected void initDate() {
        // Fires an asynchronous points refresh; nothing below waits for it.
        findUserPoints();
        activity = this;
        url = getIntent().getStringExtra("url");
        productId = getIntent().getStringExtra("id");

        if (!StringUtils.isNotEmpty(getIntent().getStringExtra("flag"))) {
            url = url + "?id=" + productId + "&hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&ser=" + SharedPreferencesUtils.getString("token", "") + "&tempType="+SharedPreferencesUtils.getInt("tempType", -1);
        } else {
            url = url + "?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&ser=" + SharedPreferencesUtils.getString("token", "");
        }

        // webSet must come before loadUrl so the bridge and both clients are in place for the
        // first page.
        webSet();
        webview.loadUrl(url);
    }

    @Override
    public void setView() {
        // Supplies the layout that holds the R.id.webview and R.id.title views bound above.
        setContentView(R.layout.campweb_activity);
    }

    /**
     * Only the back button is bound; it closes the screen, which leads to the cleanup in
     * onDestroy.
     */
    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    /**
     * Configures the WebView once: settings, the JavaScript bridge, a chrome client for titles and
     * a view client that decides which URLs stay inside.
     */
    private void webSet() {
       WebSettings settings = webview.getSettings();

        // The page cannot call the androidshare bridge unless JavaScript is on.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //自适应屏幕大小
        settings.setLoadWithOverviewMode(true);

        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // Together with the disabled app cache, each load goes to the network rather than to
        // cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);

        String userAgent = settings.getUserAgentString();

        // Appends a fixed marker to the stock user agent, so the page's scripts and server can
        // tell the request comes from this app.
        settings.setUserAgentString(userAgent + "$Android_HD");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.supportMultipleWindows();
        settings.setSupportMultipleWindows(true);
        //线程加载渲染
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        //Android 运行 https 页面加载 http 资源（开启该功能）
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and up an https page may still load http sub-resources; on older versions
            // the WebView's own default applies.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //播放音频，多媒体需要用户手动？设置为false为可自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);

        settings.setAllowFileAccess(true);//设置可以访问文件

        // Makes every @JavascriptInterface method of CampJSInterface callable from the page as
        // window.androidshare.method(...).
        webview.addJavascriptInterface(new CampJSInterface(), "androidshare");

        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            // Copies each non-empty page title into the header; CampWebAty.this is needed because
            // the parameter named title hides the field.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (StringUtils.isNotEmpty(title)) {
                    CampWebAty.this.title.setText(title);
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                L.e(url);
                //跳转支付宝
                if (url.startsWith("alipays://platformapi")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // If no installed app handles the scheme, the exception is only logged;
                    // returning true still keeps the WebView from trying to load it.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                //处理微信支付
                else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent("android.intent.action.VIEW",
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
                    if (url.toString().startsWith("http://")
                            || url.toString().startsWith("https://")) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


        });
    }

    /**
     * True only when the scheme is https and the host is either accepted by ScanActivity.isAppHost
     * or equals the fixed campus host, ignoring case. Example: the campus host over http gives
     * false because the scheme check fails first.
     */
    private static boolean isTrustedUrl(String link) {
        return "https".equalsIgnoreCase(Uri.parse(link).getScheme())
                && (ScanActivity.isAppHost(link) || "campus.example".equalsIgnoreCase(Uri.parse(link).getHost()));
    }

    /**
     * Teardown order: cookies and web storage are wiped, the clients are detached and JavaScript
     * disabled before destroy, and webview is nulled last so that delayed runnables can detect it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // createInstance has to run before CookieSyncManager.getInstance on the pre-Lollipop
        // branch below.
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();

        // From API 21 cookies are removed and flushed through CookieManager; older versions need
        // CookieSyncManager.sync to write the removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }

        // Clears web storage such as localStorage for every origin, so the next visit starts
        // without the previous user's page data.
        WebStorage.getInstance().deleteAllData();
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.getSettings().setJavaScriptEnabled(false);

        // true also clears the disk cache, not only memory; clearWebViewCache1 then removes the
        // older database and folder caches.
        webview.clearCache(true);
        clearWebViewCache1();

        webview.destroy();

        // The postDelayed runnables in huidouBuyTrain and mHandler check for null, so a payment
        // that finishes after the screen closes does not reach a destroyed view.
        webview = null;
    }

    public class CampJSInterface {


        @JavascriptInterface
        public int getAndroidVersion() {
            // Returns the version code UIHelper reports for this app, so the page can branch on
            // the native version.
            return UIHelper.getVersionCode(CampWebAty.this);
        }

        /**
         * Expects JSON with "imgdata" (a data URL or bare base64) and "keyword". Keyword 1 saves,
         * 2 shares to WeChat friends, 3 shows a share sheet, anything else saves. Returns 1 when
         * an action was taken and 0 on empty input, empty image data or a failed bitmap for
         * keyword 2.
         */
        @JavascriptInterface
        public int savePic(final String res) {
            if (StringUtils.isNotEmpty(res)) {
                final JSONObject jsonObject = JSON.parseObject(res);
                if (StringUtils.isNotEmpty(jsonObject.getString("imgdata"))) {
                    String imagdata;
                    // Strips a data-URL header: "data:image/png;base64,AAAA" splits on the comma
                    // to "AAAA"; a string with no comma is used whole.
                    if (jsonObject.getString("imgdata").split(",").length > 1) {
                        imagdata = jsonObject.getString("imgdata").split(",")[1];
                    } else {
                        imagdata = jsonObject.getString("imgdata");
                    }

                    //1保存图片，2分享微信，3弹出分享面板，其他保存图片
                    if ("1".equals(jsonObject.getString("keyword"))) {
                        String end = ".jpg";
                        // Extension from the header: "data:image/png;base64" splits on "/" to
                        // "png;base64", then on ";" to "png", giving ".png". With no "/" the
                        // suffix is ".jpg", which has no ";", so end stays ".jpg".
                        if (jsonObject.getString("imgdata").split(",").length > 1) {
                            String suffix = jsonObject.getString("imgdata").split(",")[0].split("/").length > 1
                                    ? jsonObject.getString("imgdata").split(",")[0].split("/")[1] : ".jpg";
                            if (suffix.split(";").length > 1) {
                                end = "." + suffix.split(";")[0];
                            }
                        }
                        L.e("123111");
                        // File name is a fixed prefix, the current time in milliseconds and the
                        // extension, e.g. prefix + "12345" + ".png"; the toast and the return of 1
                        // follow the call without checking its outcome.
                        UIHelper.decoderBase64File(CampWebAty.this, imagdata, "十万" + Calendar.getInstance().getTimeInMillis() + end);
                        UIHelper.showToast("保存成功");
                        return 1;
                    } else if ("2".equals(jsonObject.getString("keyword"))) {
                        // Keyword 2 needs a decodable bitmap; a null result gives a toast and a
                        // return of 0 instead of sharing.
                        Bitmap bitmap = UIHelper.stringToBitmap(imagdata);
                        if (bitmap != null) {
                            UMImage image = new UMImage(CampWebAty.this, bitmap);//bitmap文件
                            // The shared image doubles as its own thumbnail.
                            image.setThumb(image);
                            new ShareAction(CampWebAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                            return 1;
                        } else {
                            UIHelper.showToast("图片生成失败，请重试");
                        }
                        return 0;
                    } else if ("3".equals(jsonObject.getString("keyword"))) {
                        // Final copy so the anonymous listeners below can capture the stripped
                        // base64 data.
                        final String imgdata = imagdata;
                        DialogFactory.showAllDialog1(CampWebAty.this, R.layout.dialog_share_custom, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                                TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                                TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                                tv_bc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String end = ".jpg";
                                        // Same header-to-extension rule as keyword 1, repeated
                                        // because this runs later inside the click listener.
                                        if (jsonObject.getString("imgdata").split(",").length > 1) {
                                            String suffix = jsonObject.getString("imgdata").split(",")[0].split("/").length > 1
                                                    ? jsonObject.getString("imgdata").split(",")[0].split("/")[1] : ".jpg";
                                            if (suffix.split(";").length > 1) {
                                                end = "." + suffix.split(";")[0];
                                            }
                                        }
                                        L.e("123111");
                                        UIHelper.decoderBase64File(CampWebAty.this, imgdata, "十万" + Calendar.getInstance().getTimeInMillis() + end);
                                        UIHelper.showToast("保存成功");
                                        dialog.dismiss();
                                    }
                                });

                                // Shares to WeChat friends; the sheet is dismissed whether or not
                                // the bitmap decoded.
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bitmap bitmap = UIHelper.stringToBitmap(imgdata);
                                        if (bitmap != null) {
                                            UMImage image = new UMImage(CampWebAty.this, bitmap);//bitmap文件
                                            image.setThumb(image);
                                            new ShareAction(CampWebAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).share();
                                        }
                                        dialog.dismiss();
                                    }
                                });

                                // Same as the friends option but targets WeChat Moments through
                                // WEIXIN_CIRCLE.
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bitmap bitmap = UIHelper.stringToBitmap(imgdata);
                                        if (bitmap != null) {
                                            UMImage image = new UMImage(CampWebAty.this, bitmap);//bitmap文件
                                            image.setThumb(image);
                                            new ShareAction(CampWebAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).share();
                                        }
                                        dialog.dismiss();
                                    }
                                });

                                // A tap on the sheet's root view, outside the three options, just
                                // closes it.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                            }

                        });
                        return 1;
                    } else {
                        // Any other keyword, including a missing one, re-parses res and saves the
                        // image exactly as keyword 1 does, with its own null and empty checks.
                        L.e("savePic" + res);

                        if (StringUtils.isNotEmpty(res)) {
                            JSONObject jsonObject1 = JSON.parseObject(res);
                            if (jsonObject1 != null) {
                                if (StringUtils.isNotEmpty(jsonObject1.getString("imgdata"))) {
                                    String imgdata1;
                                    if (jsonObject1.getString("imgdata").split(",").length > 1) {
                                        imgdata1 = jsonObject1.getString("imgdata").split(",")[1];
                                    } else {
                                        imgdata1 = jsonObject1.getString("imgdata");
                                    }

                                    String end = ".jpg";
                                    if (jsonObject1.getString("imgdata").split(",").length > 1) {
                                        String suffix = jsonObject1.getString("imgdata").split(",")[0].split("/").length > 1
                                                ? jsonObject1.getString("imgdata").split(",")[0].split("/")[1] : ".jpg";
                                        if (suffix.split(";").length > 1) {
                                            end = "." + suffix.split(";")[0];
                                        }
                                    }
                                    L.e("123111");
                                    UIHelper.decoderBase64File(CampWebAty.this, imgdata1, "十万" + Calendar.getInstance().getTimeInMillis() + end);
                                    UIHelper.showToast("保存成功");
                                    return 1;
                                } else {
                                    UIHelper.showToast("保存失败");
                                    return 0;
                                }
                            } else {
                                UIHelper.showToast("保存失败");
                                return 0;
                            }
                        } else {
                            UIHelper.showToast("保存失败");
                            return 0;
                        }
                    }
                } else {
                    // Image data missing or empty: the user is told and 0 is returned.
                    UIHelper.showToast("内容为空，请重试");
                    return 0;
                }
            } else {
                // Null or empty input returns 0 with no message.
                return 0;
            }

        }

        @JavascriptInterface
        public void startActivity(final String res) {
            L.e("res" + res);
            JSONObject jsonObject = JSON.parseObject(res);
            Intent intent = new Intent();
            switch (jsonObject.getIntValue("type")) {
                case 1://群聊直接跳
                    intent.setClass(CampWebAty.this, ChannelMemberAty.class);
                    intent.putExtra("id", jsonObject.getString("branchId"));
                    CampWebAty.this.startActivity(intent);
                    break;
                case 2://跳会员主页
                    intent.setClass(CampWebAty.this, PersonHomepageAty.class);
                    intent.putExtra("id", jsonObject.getString("userId"));
                    CampWebAty.this.startActivity(intent);
                    break;
                case 4://商家
                    intent.setClass(CampWebAty.this, BusinessDetail.class);
                    intent.putExtra("id", jsonObject.getString("businessId"));
                    CampWebAty.this.startActivity(intent);
                    break;
                case 5://活动
                    intent.setClass(CampWebAty.this, HuodongDetail.class);
                    intent.putExtra("id", jsonObject.getString("activityId"));
                    CampWebAty.this.startActivity(intent);
                    break;
                // Type 10 opens the rank screen with no extras.
                case 10:
                    intent.setClass(CampWebAty.this, ChannelRankAty.class);
                    CampWebAty.this.startActivity(intent);
                    break;
                // Type 6 is the only case that passes a name besides the id.
                case 6://群聊加入
                    intent.setClass(CampWebAty.this, ChanneJoinAty.class);
                    intent.putExtra("name", jsonObject.getString("branchname"));
                    intent.putExtra("id", jsonObject.getString("branchId"));
                    CampWebAty.this.startActivity(intent);
                    break;
                case 11://赞助
                    intent.setClass(CampWebAty.this, ChannelDetaulAty.class);
                    intent.putExtra("id", jsonObject.getString("sponsorId"));
                    CampWebAty.this.startActivity(intent);
                    break;
                case 15://动态详情
                    intent.setClass(CampWebAty.this, DynamicdetailAty.class);
                    intent.putExtra("id", jsonObject.getString("id"));
                    CampWebAty.this.startActivity(intent);
                    break;
                // Type 20 opens the given URL in a separate WebActivity rather than in this
                // WebView.
                case 20:
                    intent.setClass(CampWebAty.this, WebActivity.class);
                    intent.putExtra("url", jsonObject.getString("url"));
                    CampWebAty.this.startActivity(intent);
                    break;
            }
        }

        @JavascriptInterface
        public void savePhoto(final String res) {
            L.e(res);

            writeExternalStoreageTask(res, 1);

        }

        @JavascriptInterface
        public void buyCamp(final String res){
            L.e("zz"+res);
            //弹窗
            JSONObject jsonObject = JSON.parseObject(res);
            if (jsonObject != null){
                trainNameCamp = jsonObject.getString("trainName");
                priceCamp = jsonObject.getString("price");
                productIdCamp = jsonObject.getString("productId");
                campId = jsonObject.getString("id");
                vipHdpay = jsonObject.getString("vipHdpay");
                hdPay = jsonObject.getString("hdPay");
                // Read before the dialog is built because the dialog's layout choices depend on
                // it.
                isFree = jsonObject.getIntValue("isFree");
                DialogFactory.showAllDialog1(activity, R.layout.dialog_camp_pay, R.style.CustomDialog, R.style.dialog_animation, Gravity.BOTTOM, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View v, final Dialog dialog) {
                        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                        TextView tv_phone = (TextView) v.findViewById(R.id.tv_phone);
                        TextView tv_name = (TextView) v.findViewById(R.id.tv_name);
                        TextView tv_price = (TextView) v.findViewById(R.id.tv_price);
                        LinearLayout ll_ali = (LinearLayout) v.findViewById(R.id.ll_ali);
                        ImageView iv_ali = (ImageView) v.findViewById(R.id.iv_ali);
                        LinearLayout ll_hd = (LinearLayout) v.findViewById(R.id.ll_hd);
                        ImageView iv_hd = (ImageView) v.findViewById(R.id.iv_hd);
                        Button tv_pay = (Button) v.findViewById(R.id.tv_pay);
                        LinearLayout ll_buyvip = (LinearLayout) v.findViewById(R.id.ll_buyvip);
                        LinearLayout ll_lq = (LinearLayout) v.findViewById(R.id.ll_lq);
                        TextView tv_lq_price = (TextView) v.findViewById(R.id.tv_lq_price);

                        // The claim row shows the price as a deduction, e.g. price "99" shows
                        // "-99".
                        tv_lq_price.setText("-"+priceCamp);

                        // tempType 0 or 2 hides the buy-VIP row and shows the claim row only for a
                        // free item; any other tempType, including the default -1, shows the
                        // buy-VIP row and hides the claim row.
                        if (SharedPreferencesUtils.getInt("tempType",-1) == 0 || SharedPreferencesUtils.getInt("tempType",-1) ==2){
                            ll_buyvip.setVisibility(View.GONE);

                            if (isFree > 0){
                                ll_lq.setVisibility(View.VISIBLE);
                            } else {
                                ll_lq.setVisibility(View.GONE);
                            }
                        } else {
                            ll_buyvip.setVisibility(View.VISIBLE);
                            ll_lq.setVisibility(View.GONE);
                        }

                        // Opens the VIP page in VipWebAty with the user id and type 1, then closes
                        // this dialog.
                        ll_buyvip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CampWebAty.this.startActivity(new Intent(activity, VipWebAty.class).putExtra("url",
                                        "https://campus.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" +
                                                SharedPreferencesUtils.getString("userId", "") + "&type="+1));
                                dialog.dismiss();
                            }
                        });


                        // Initial choice of payment. For tempType 0 or 2, a vipHdpay of "0" hides
                        // the points row and selects cash, otherwise a free item selects cash with
                        // a zero-price button label. For other tempTypes an hdPay of "0" hides the
                        // points row and selects cash. In every other case aflag keeps its earlier
                        // value.
                        if (SharedPreferencesUtils.getInt("tempType",-1) == 0 || SharedPreferencesUtils.getInt("tempType",-1) ==2){
                            if ("0".equals(vipHdpay)) {
                                ll_hd.setVisibility(View.GONE);
                                aflag = true;
                            } else if (isFree > 0){
                                aflag = true;
                                tv_pay.setText("确认支付（ ¥0）");
                            }
                        } else {
                            if ("0".equals(hdPay)) {
                                aflag = true;
                                ll_hd.setVisibility(View.GONE);
                            }
                        }

                        tv_name.setText(trainNameCamp);

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // Reflects aflag in the dialog: with price "99", true shows "¥99" with the
                        // cash icon marked, false shows the points label before "99" with the
                        // points icon marked.
                        if (aflag) {
                            tv_price.setText("¥" + priceCamp);
                            iv_ali.setImageResource(R.mipmap.icon_xz);
                            iv_hd.setImageResource(R.mipmap.icon_wxz);
                        } else {
                            tv_price.setText("慧豆" + priceCamp);
                            iv_ali.setImageResource(R.mipmap.icon_wxz);
                            iv_hd.setImageResource(R.mipmap.icon_xz);
                        }

                        // Selecting cash always sets aflag to true; for tempType 0 or 2 it also
                        // re-hides the points row when vipHdpay is "0", or sets the zero-price
                        // cash label for a free item.
                        ll_ali.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                aflag = true;
                                iv_ali.setImageResource(R.mipmap.icon_xz);
                                iv_hd.setImageResource(R.mipmap.icon_wxz);
                                tv_price.setText("¥" + priceCamp);

                                if (SharedPreferencesUtils.getInt("tempType",-1) == 0 || SharedPreferencesUtils.getInt("tempType",-1) ==2){
                                    if ("0".equals(vipHdpay)) {
                                        ll_hd.setVisibility(View.GONE);
                                    } else {
                                        if (isFree > 0) {
                                            aflag = true;
                                            tv_pay.setText("确认支付（ ¥0）");
                                        }
                                    }
                                }
                            }
                        });

                        // Selecting points sets aflag to false, but for tempType 0 or 2 with
                        // vipHdpay "0" it flips back to true and hides the row, so points cannot
                        // be chosen there.
                        ll_hd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                aflag = false;
                                iv_ali.setImageResource(R.mipmap.icon_wxz);
                                iv_hd.setImageResource(R.mipmap.icon_xz);
                                tv_price.setText("慧豆" + priceCamp);

                                if (SharedPreferencesUtils.getInt("tempType",-1) == 0 || SharedPreferencesUtils.getInt("tempType",-1) ==2){
                                    if ("0".equals(vipHdpay)) {
                                        aflag = true;
                                        ll_hd.setVisibility(View.GONE);
                                    } else {
                                        if (isFree > 0) {
                                            tv_pay.setText("确认支付（ 0慧豆）");
                                        }
                                    }
                                }
                            }
                        });

                        // Masks the stored phone, e.g. "13812345678" shows "138****5678". The
                        // stored value must have at least four characters, or substring throws.
                        tv_phone.setText(SharedPreferencesUtils.getString("phone", "").substring(0, 3) + "****" + SharedPreferencesUtils.getString("phone", "").substring(
                                SharedPreferencesUtils.getString("phone", "").length() - 4, SharedPreferencesUtils.getString("phone", "").length()));
                        // The dialog closes first. aflag true with a free item goes to
                        // huidouBuyTrain; aflag true otherwise creates an Alipay order; aflag
                        // false asks for confirmation and then calls huidouBuyTrain.
                        tv_pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                                if (aflag) {//支付宝支付

                                    if (isFree > 0){
                                        LoadingDialog.getInstance(activity).showLoadDialog("");
                                        huidouBuyTrain(productIdCamp);
                                    } else {
                                        LoadingDialog.getInstance(activity).showLoadDialog("");
                                        handleTempOrderCamp(trainNameCamp, priceCamp, productIdCamp);
                                    }
                                } else {
                                    // Paying with points needs a second, explicit confirmation;
                                    // cancelling only closes the prompt.
                                    new ConfimDialog(activity).builder()
                                            .setMessage("您确定要使用慧豆购买吗？")
                                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    LoadingDialog.getInstance(activity).showLoadDialog("");
                                                    huidouBuyTrain(productIdCamp);
                                                    dialogInterface.dismiss();
                                                }
                                            })
                                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            }).show();
                                }
                            }
                        });

                    }
                });
            }
        }
    }


    /**
     * Posts the user id and, on code 200 with a non-empty "points", stores it under "points" in
     * shared preferences. It changes no UI, and a null body or a network failure changes nothing.
     */
    public void findUserPoints() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));

        L.e(map.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).findUserPoints(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    String jsonData = response.body().string();
                    L.e(jsonData);
                    JSONObject jsonObject = JSON.parseObject(jsonData);
                    if (jsonObject.getInteger("code") != 200) {
                        String errorStr = jsonObject.getString("message");//返回失败的原因
                    } else {
                        if (StringUtils.isNotEmpty(jsonObject.getString("points"))) {
                            SharedPreferencesUtils.commitString("points",jsonObject.getString("points"));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
    //清理WebView自身的缓存
    public void clearWebViewCache1(){

        // Removes the WebView's database files; any failure is logged so that the rest of
        // onDestroy still runs.
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //WebView 缓存文件
        File appCacheDir = new File(getCacheDir().getAbsolutePath()+"/webviewCache");

        // The cache folder is removed only if it exists; deleteFile walks it recursively.
        if(appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }

    }
    //删除文件夹和文件夹里面的文件
    public void deleteFile(File dir) {
        // Children are deleted before the folder itself, because File.delete fails on a folder
        // that is not empty; plain files go through both delete calls, and the second has no
        // effect.
        if(dir.exists()) {
            if (dir.isFile()) {
                dir.delete();
            } else if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            dir.delete();
        }
    }

    /**
     * Holds the savePhoto JSON while the storage permission prompt is open, so the save can resume
     * after a grant.
     */
    private String pendingSaveRes;

    /**
     * EasyPermissions invokes this after RC_CAMERA is granted; the pending value is cleared before
     * retrying, so one grant performs at most one save.
     */
    @AfterPermissionGranted(RC_CAMERA)
    private void saveAfterPermission() {
        if (pendingSaveRes != null) {
            String res = pendingSaveRes;
            pendingSaveRes = null;
            writeExternalStoreageTask(res, 1);
        }
    }

    /**
     * If the storage permission is held, "imgdata" is downloaded under a millisecond-time file
     * name; otherwise res is parked in pendingSaveRes and the permission is requested.
     */
    public void writeExternalStoreageTask(String res, int flag) {
        if (EasyPermissions.hasPermissions(CampWebAty.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            JSONObject jsonObject = JSON.parseObject(res);

            String imgdata = jsonObject.getString("imgdata");

            downloadFile1(imgdata, Calendar.getInstance().getTimeInMillis() + "");

        } else {
            // Ask for one permission
            pendingSaveRes = res;
            EasyPermissions.requestPermissions(CampWebAty.this, "需要文件访问权限", RC_CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }
    }

    /**
     * Builds a one-off Retrofit client whose base URL is the image URL plus "/", because Retrofit
     * requires a base URL ending in a slash, then calls downloadFile with the full URL.
     */
    private void downloadFile1(final String url,
                              final String fileName) {

        L.e(url);

        OkHttpClient client = new OkHttpClient.Builder().build();
        Retrofit retrofit = new Retrofit
                .Builder()
                .client(client)
                .baseUrl(url + "/")
                .build();
        RetrofitService service = retrofit.create(RetrofitService.class);
        Call<ResponseBody> downloadCall = service.downloadFile(url);
        downloadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // The loading dialog is closed on every response, including error codes with no
                // body.
                LoadingDialog.closeLoadDialog();

                L.e(response.code()+"345");

                if (response.body() != null) {


                    // Writing the body to disk happens on a new thread so file I/O stays off the
                    // callback thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean writeToDisk = DownLoadManager.writeResponseBodyToDisk1(CampWebAty.this,

                                    response.body(), url, fileName);

                            if (writeToDisk) {
                                // Looper.prepare gives this worker thread a message queue so the
                                // toast can be shown from it.
                                Looper.prepare();
                                UIHelper.showToast("图片保存成功");
                                // Rebuilds the saved path to scan: a folder under external storage
                                // plus fileName and the text after the last dot of the URL.
                                // Example: fileName "12345" and a URL ending "pic.png" give
                                // ".../12345.png".
                                String end =  "." + url.substring(url.lastIndexOf(".")+1);
                                File destDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人");
                                File destFile = new File(destDir + File.separator + fileName + end);
                                // The media scan makes the new image show up in the gallery.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                    String[] paths = new String[]{destFile.getAbsolutePath()};
                                    MediaScannerConnection.scanFile(CampWebAty.this, paths, null, null);
                                }
                                Looper.loop();
                            } else {
                                Looper.prepare();
                                UIHelper.showToast("生成图片失败！");
                                Looper.loop();
                            }
                        }
                    }).start();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast("生成图片失败！");
            }
        });
    }


    /**
     * Buys, or claims when free, with points: posts user id, token and product id. On code 200 it
     * refreshes the points, shows a dialog and 1500 ms later loads the pay-result page for campId;
     * otherwise the server's message is shown.
     */
    private void huidouBuyTrain(String productId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("productId", productId);
        L.e("Map", "productId=" + productId);
        HttpUtil.getInstance().createReq(RetrofitService.class).huidouBuyTrain(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败，请重试");
                    return;
                }
                try {
                    String jsonData = response.body().string();
                    L.e(jsonData);
                    JSONObject jsonObject = JSON.parseObject(jsonData);

                    String error = "";
                    if (jsonObject.getInteger("code") != 200) {
                        error = jsonObject.getString("message");//返回失败的原因
                    } else {

                        findUserPoints();
                        Jifen1Dialog.getInstance(activity).showLoadDialog("","");


                        // A Handler made here belongs to the thread running onResponse; the 1500
                        // ms delay keeps the dialog on screen before the result page loads.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Jifen1Dialog.closeLoadDialog();
                                // The screen may have been destroyed during the delay; onDestroy
                                // nulls webview, and this check stops the load.
                                if (webview == null) {
                                    return;
                                }

                                webview.loadUrl("https://campus.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CommonTrainingCampPayResult?id=" +
                                        campId+
                                        "&hdcd=" +
                                        SharedPreferencesUtils.getString("userId", "") +
                                        "&ser=" +
                                        SharedPreferencesUtils.getString("token", ""));
                            }
                        },1500);
                    }
                    if (StringUtils.isNotEmpty(error)) {
                        UIHelper.showToast(error);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    UIHelper.showToast("服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络!");
            }
        });
    }

    /**
     * Sends the camp name as both body and subject, with amount and product id, as JSON. On code
     * 200 the "data" string is taken as the Alipay order info and paid on a worker thread; the
     * result returns through mHandler.
     */
    private void handleTempOrderCamp(String subject, String totalAmount, String productId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        jsonObject.put("body", subject);
        jsonObject.put("subject", subject);
        jsonObject.put("totalAmount", totalAmount);
        jsonObject.put("productId", productId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).handleTrainingCampOrder(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity,"请求失败,请重试!");
                    return;
                }
                try {
                    String jsonData = response.body().string();
                    L.e(jsonData);
                    JSONObject jsonObject = JSON.parseObject(jsonData);

                    String error = "";
                    if (jsonObject.getInteger("code") != 200) {
                        error = jsonObject.getString("message");//返回失败的原因
                    } else {

                        // The order string from the server is passed to PayTask unchanged.
                        String orderinfo = jsonObject.getString("data");

                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(activity);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(orderinfo, true);

                                // The result string rides in msg.obj; what is set to SDK_PAY_FLAG
                                // so mHandler can recognise it.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                msg.arg1 = 1;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        // PayTask.pay blocks until the payment flow ends, so it runs on its own
                        // thread.
                        payThread.start();

                    }
                    if (StringUtils.isNotEmpty(error)) {
                        UIHelper.showToast(activity,error);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    UIHelper.showToast(activity,"服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
                return;
            }
        });
    }

    /**
     * Message code shared by the payment thread and mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created when the activity is constructed, so it is bound to the main looper and the result
     * handling below runs on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {

                    // PayResult splits the raw SDK result string into its status and result parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {

                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

                        Jifen1Dialog.getInstance(activity).showLoadDialog("","");


                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Jifen1Dialog.closeLoadDialog();
                                if (webview == null) {
                                    return;
                                }
                                webview.loadUrl("https://campus.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CommonTrainingCampPayResult?id=" +
                                        campId+
                                        "&hdcd=" +
                                        SharedPreferencesUtils.getString("userId", "") +
                                        "&ser=" +
                                        SharedPreferencesUtils.getString("token", ""));
                            }
                        },1000);

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            UIHelper.showToast(activity, "支付失败");
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            UIHelper.showToast(activity, "支付失败");
                        }
                    }
                }
                // Message codes other than SDK_PAY_FLAG are ignored.
                break;

            }
        }
    };
}
