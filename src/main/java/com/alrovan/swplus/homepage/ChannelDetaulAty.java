/*
 * Shows one branch's detail page in a WebView and lets the user share it. onCreate builds the page
 * address from the id extra and the stored userId, then webSet configures the WebView, loads the
 * page and installs the clients. After every page finishes, the user id is pushed into the page
 * through getData_android. The share button later pulls branch data back out through
 * putAndroidData and builds the share card from it. For each link, navigation decides whether it
 * stays in the WebView, goes to an external app, or is dropped.
 */
package com.alrovan.swplus.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.mine.ScanActivity;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.MJavascriptInterface;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

public class ChannelDetaulAty extends AppCompatActivity {

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    /**
     * Status bar height in pixels, used to push the header below the status bar.
     */
    int barHeight;

    /**
     * url is both the page that is loaded and the link that is shared; title only records the last
     * non-empty page title.
     */
    String title,url;

    Activity activity;

    /**
     * Payload for getData_android, holding the current userId under the key id.
     */
    JSONObject jsonObject = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registers with ActivityCollector; onDestroy removes it, so the two calls must stay
        // paired.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.channel_detail_aty);
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // The header gets a top margin equal to the status bar height, so the status bar does not
        // cover it.
        barHeight = ImmersionBar.getStatusBarHeight(this);
        UIHelper.setMargins(rl_head, 0, barHeight, 0, 0);

        activity = this;

        // branchId comes from the id extra set by the list screen; hdcd carries the stored userId,
        // which is empty when none is saved.
        url = "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/BranchDetail?branchId="+getIntent().getStringExtra("id")+"&hdcd="+SharedPreferencesUtils.getString("userId","");
        L.e(url);
        jsonObject.put("id", SharedPreferencesUtils.getString("userId",""));
        webSet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void webSet() {

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置是否可用js
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setSupportZoom(true);//设置是否可以缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);//是否使用缓存
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局算法
        webSettings.supportMultipleWindows();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        // setMixedContentMode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);

        webview.loadUrl(url);

        // Exposes MJavascriptInterface to page scripts under the name androidshare.
        webview.addJavascriptInterface(new MJavascriptInterface(activity), "androidshare");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String s) {
                super.onReceivedTitle(view, s);
                L.e("s" + s);
                if (StringUtils.isNotEmpty(s)) {
                    title = s;
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                L.e(s);
                // Alipay and WeChat pay links are handed to whichever app handles the scheme. If
                // none is installed, the exception is only logged and the link is still consumed.
                if (s.startsWith("alipays://platformapi")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (s.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    try {
                        ChannelDetaulAty.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if ((s.startsWith("http://") || s.startsWith("https://")) && !isTrustedUrl(s)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    // Only trusted https links and other schemes reach this line. Trusted https
                    // links return false and load in place; any other scheme, such as tel:,
                    // returns true and is dropped without opening anything.
                    return !(s.toString().startsWith("http://") || s.toString().startsWith("https://"));
                }
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                // Runs after every finished page, including in-page navigation, so each page
                // receives the user id object as a JSON literal argument.
                webview.loadUrl("javascript:getData_android(" + jsonObject.toJSONString() + ")");
            }
        });
    }

    /**
     * A trusted link has the https scheme, compared case-insensitively, and a host that
     * ScanActivity.isAppHost accepts.
     */
    private static boolean isTrustedUrl(String link) {
        return "https".equalsIgnoreCase(Uri.parse(link).getScheme()) && ScanActivity.isAppHost(link);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history and only leaves the screen when there is no history
        // left.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//WebView处理返回键
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Deletes the WebView database files and the webviewCache directory under the cache dir;
     * failures to delete the databases are only logged.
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
     * Depth-first: children are removed before the directory itself, because File.delete does not
     * remove a non-empty directory. The delete results are ignored.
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

    @OnClick({R.id.back, R.id.share})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Follows the same rule as the hardware back key.
                if (webview.canGoBack())
                    webview.goBack();
                else {
                    finish();
                }
                break;
            case R.id.share:
                // The page's return value arrives as JSON text. An empty value, or one that parses
                // to null, gets the default title, description and thumbnail.
                webview.evaluateJavascript("javascript:putAndroidData()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        UMWeb web = new UMWeb(url);
                        L.e("value" + value);
                        if (StringUtils.isNotEmpty(value)) {
                            JSONObject object = JSON.parseObject(value);
                            if (object != null) {
                                // Each field falls back on its own. A missing branchname,
                                // userCount or branchicon is replaced by the default title,
                                // description or bundled head icon, while the other fields still
                                // come from the page.
                                if (StringUtils.isNotEmpty(object.getString("branchname")))
                                    web.setTitle("向你推荐：" + object.getString("branchname"));
                                else {
                                    web.setTitle("向你推荐：十万+创业商邦分会");
                                }
                                if (StringUtils.isNotEmpty(object.getString("userCount")))
                                    web.setDescription(object.getString("userCount"));
                                else {
                                    web.setDescription("十万+，陪你一起优雅的解决社会问题");
                                }
                                if (StringUtils.isNotEmpty(object.getString("branchicon")))
                                    web.setThumb(new UMImage(activity, object.getString("branchicon")));
                                else {
                                    web.setThumb(new UMImage(activity, R.mipmap.icon_channel_head));
                                }
                            } else {
                                web.setDescription("十万+，陪你一起优雅的解决社会问题");
                                web.setTitle("向你推荐：十万+创业商邦分会");
                                web.setThumb(new UMImage(activity, R.mipmap.icon_channel_head));
                            }
                        } else {
                            web.setDescription("十万+，陪你一起优雅的解决社会问题");
                            web.setTitle("向你推荐：十万+创业商邦分会");
                            web.setThumb(new UMImage(activity, R.mipmap.icon_channel_head));
                        }
                        // The dialog is built only after the page replies, so web is fully set
                        // before either share button can use it.
                        DialogFactory.showAllDialog1(ChannelDetaulAty.this, R.layout.dialog_sendcard, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View dialogView, Dialog dialog) {
                                TextView tv_wx = dialogView.findViewById(R.id.tv_wx);
                                TextView tv_pyq = dialogView.findViewById(R.id.tv_pyq);
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Shares to WeChat chat; the button beside it uses
                                        // WEIXIN_CIRCLE instead. Either way the dialog closes
                                        // right after share() is called.
                                        new ShareAction(activity)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(web)
                                                .share();
                                        dialog.dismiss();
                                    }
                                });
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new ShareAction(activity)
                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(web)
                                                .share();
                                        dialog.dismiss();
                                    }
                                });
                                // A tap on the dialog's root view outside the two buttons
                                // dismisses it without sharing.
                                dialogView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    }
                });
                break;
        }
    }
}
