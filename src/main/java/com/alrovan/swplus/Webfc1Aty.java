/*
 * Shows a web page in a WebView, with the address taken from the url intent extra, plus a progress
 * bar, a title from the page and a share action. initDate stores the activity and the url and then
 * runs webSet, which needs the webview field to be bound already. webSet sets up the settings,
 * starts the load, and attaches a JavaScript bridge named androidshare along with clients for
 * progress, title and navigation. Onclick handles the back and right_text views, either closing
 * the screen or opening a share panel.
 */
package com.alrovan.swplus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.MJavascriptInterface;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class Webfc1Aty extends BaseActivity {
    /**
     * Read from the url extra in initDate, and null when that extra is absent.
     */
    String url;
    /**
     * Kept so the share code inside Onclick has the activity as its context.
     */
    Activity activity;

    @Override
    protected void initDate() {
        activity=this;
        url=getIntent().getStringExtra("url");
        webSet();
    }

    @Override
    public void setView() {
        setContentView(R.layout.webfc_1activity);
    }

    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // The shared link puts the stored userId in as fromUserId, or an empty value when
                // none is saved.
                UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/GptAssistant?planetId=30&fromUserId="+SharedPreferencesUtils.getString("userId","")+"&sourceFrom=59");
                web.setTitle("我是十万+AI精灵，欢迎向我提问");//标题
                web.setDescription("我会针对您的需求，为您推荐适合的服务");//描述
                UMImage thumb = new UMImage(activity,R.mipmap.icon_aibot1);
                web.setThumb(thumb);  //缩略图
                // Opens a share panel limited to the WEIXIN and WEIXIN_CIRCLE targets, carrying
                // the link, title, description and thumbnail built above.
                new ShareAction(activity).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .open();
                break;
        }
    }

    private void webSet() {
        WebSettings s = webview.getSettings();
        s.setJavaScriptEnabled(true);//支持js
        s.setAllowFileAccess(true);//设置可以访问文件
        s.setSupportZoom(true);//支持缩放
        s.setUseWideViewPort(true);//支持窗口
        s.setPluginState(WebSettings.PluginState.ON);//支持插件
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自适应屏幕，两者合用
        s.setLoadWithOverviewMode(true);//全屏
        // 开启DOM storage API 功能
        s.setDomStorageEnabled(true);
        //不使用缓存，只从网络获取数据
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 Application Caches 功能失效
        s.setAppCacheEnabled(false);
        // Appends the marker to whatever user agent is current, so pages can tell this client
        // apart, and the logged value shows the result.
        s.setUserAgentString(s.getUserAgentString() + "$Android_HD");  // 增加 UA 标记
        L.e(s.getUserAgentString());
        // 设置布局类型
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        s.supportMultipleWindows();
        s.setSupportMultipleWindows(true);
        s.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // setMixedContentMode only exists from API 21, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Lets page media start playing without a tap.
        s.setMediaPlaybackRequiresUserGesture(false);
        s.setAllowFileAccess(true);
        webview.loadUrl(url);
        webview.addJavascriptInterface(new MJavascriptInterface(this, webview), "androidshare");
        webview.setWebChromeClient(new WebChromeClient() {
            // At 100 the bar is set to GONE. Below 100 it is made visible only if it is INVISIBLE,
            // so a bar already GONE stays hidden while later values such as 40 still update its
            // progress.
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                //newProgress值为100时，说明页面加载到头了
                if (newProgress == 100) {
                    //隐藏进度条
                    myProgressBar.setVisibility(View.GONE);
                } else {
                    //设置进度条的显示
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);
                    }
                    //赋值
                    myProgressBar.setProgress(newProgress);
                }
            }

            public void onReceivedTitle(WebView view, String title) {
                //设置title和返回值
                super.onReceivedTitle(view, title);
                // Blank titles are ignored, which keeps whatever text the title view already
                // shows.
                if (StringUtils.isNotEmpty(title)){
                    Webfc1Aty.this.title.setText(title);
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {


            // Returning true stops the WebView from loading the address itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                // Payment-app schemes are handed to an outside app. If no app can take the intent
                // the error is only logged, and the WebView still skips the address.
                if (url.startsWith("alipays://platformapi")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        L.e(url);
                    }
                    return true;
                }
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        L.e(url);
                    }
                    return true;
                }

                return !url.toString().startsWith("http://") && !url
                        .toString().startsWith("https://");
            }

            public void onPageFinished(WebView view, String url) {
                //加载完成
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Assigned by Webfc1Aty_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @BindView(R.id.title)
    TextView title;

    String id;
    String title1;
}
