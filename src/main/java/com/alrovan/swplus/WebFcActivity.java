/*
 * Hosts a WebView that loads the address passed in the "url" extra and gives its page a JavaScript
 * bridge named "androidshare", through which the page can open native screens or ask for a share
 * sheet. initDate reads the "url" and "id" extras and calls webSet, which configures and loads the
 * page. webSet also installs a chrome client that drives the progress bar and title, and a page
 * client that hands pay-scheme links to other apps. Sharing, from the toolbar or from the page's
 * dayshare call, opens a dialog holding a second WebView configured by webSet2. loadBitmapFromView
 * captures that dialog as a bitmap, which is then saved to the gallery or written to
 * AppAlbum/busishare.jpg and passed to the share library. onDestroy wipes cookies, web storage and
 * caches before destroying the WebView and clearing the field.
 */
package com.alrovan.swplus;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.homepage.BusinessDetail;
import com.alrovan.swplus.homepage.ChanneJoinAty;
import com.alrovan.swplus.homepage.ChannelDetaulAty;
import com.alrovan.swplus.homepage.ChannelMemberAty;
import com.alrovan.swplus.homepage.ChannelRankAty;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.learn.HuodongDetail;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.NoScrollWebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * initDate uses the bound views rl_title and webview, so it must run only after setView has set
 * webfc_activity as the layout and the bindings are in place.
 */
public class WebFcActivity extends Base4Activity {
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Holds this activity; onDestroy uses it as the Context for CookieSyncManager.createInstance.
     */
    Activity activity;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    /**
     * Address of the main page. Every share analytics event also sends it as the tracked value,
     * which is why the bridge's dayshare, whose parameter shadows this name, writes
     * WebFcActivity.this.url.
     */
    String url;
    /**
     * Appended as the id query value to the share-card page built by the toolbar share button.
     */
    String id;
    /**
     * Static, so it is shared by all instances; saveImageToGallery sets it to the last file that
     * method tried to write.
     */
    private static File mPhotoFile;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @Override
    protected void initDate() {
        // Adds a top margin of barHeight to the title bar so that it sits below the status bar.
        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);
        activity = this;
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");

        // This runs last because webSet needs the url field set on the line above.
        webSet();
    }

    @Override
    public void setView() {
        setContentView(R.layout.webfc_activity);
    }

    /**
     * Configures the main WebView, starts loading url, then attaches the bridge and both clients.
     */
    private void webSet() {
        WebSettings webs = webview.getSettings();
        webs.setJavaScriptEnabled(true);// 是否使用js
        webs.setAllowFileAccess(true);//允许访问文件
        webs.setSupportZoom(true);//设置是否能够缩放
        webs.setUseWideViewPort(true);//设置可以访问宽视网
        webs.setPluginState(WebSettings.PluginState.ON);//支持插件
        webs.setJavaScriptCanOpenWindowsAutomatically(true); //让JavaScript自动打开窗口，默认为false
        webs.setLoadWithOverviewMode(true);//把页面缩放到看到整个网页的最小缩放等级
        webs.setDomStorageEnabled(true);//开启本地存储
        // Together with the disabled app cache, every load fetches the page fresh instead of
        // reusing stored copies.
        webs.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webs.setAppCacheEnabled(false);
        // Appends the "$Android_HD" marker to the default user agent so the page can tell it is
        // running inside this app; the result is logged.
        webs.setUserAgentString(webs.getUserAgentString() + "$Android_HD");
        L.e(webs.getUserAgentString());
        webs.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webs.supportMultipleWindows();
        webs.setSupportMultipleWindows(true);
        webs.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // setMixedContentMode exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webs.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webs.setMediaPlaybackRequiresUserGesture(false);
        webs.setAllowFileAccess(true);
        webview.loadUrl(url);//加载url
        // Page scripts reach the DayshareJSInterface methods under the name "androidshare"; a page
        // that never calls them works as a normal page.
        webview.addJavascriptInterface(new DayshareJSInterface(), "androidshare");
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is set to GONE. Below 100 it is re-shown only when it is
                // INVISIBLE, so a bar already set to GONE by an earlier finished load stays GONE
                // while its progress value is still updated.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    myProgressBar.setProgress(newProgress);//设置进度值
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String webtitle) {
                super.onReceivedTitle(view, webtitle);
                // Null or empty titles are skipped, so the title bar keeps whatever text it showed
                // before.
                if (StringUtils.isNotEmpty(webtitle)) {
                    title.setText(webtitle);
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                // Pay-scheme links are given to whichever app handles them. If none is installed,
                // ActivityNotFoundException is caught and only logged. The method still returns
                // true so the WebView never tries to load the scheme itself.
                if (url.startsWith("alipays://platformapi")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return !url.toString().startsWith("http://") && !url.toString().startsWith("https://");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first walks the WebView history; only when no earlier page exists does it fall
        // through to the default handling, which leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果按下的是回退键且历史记录里确实还有页面
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onDestroy() {
        // Runs the base teardown first, then removes this activity from ActivityCollector and
        // wipes all web state the page left behind.
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // CookieSyncManager.getInstance on the pre-Lollipop path requires createInstance to have
        // been called first.
        CookieSyncManager.createInstance(activity);
        CookieManager cm = CookieManager.getInstance();
        cm.removeAllCookie();
        // From API 21 the cookie removal is written to storage with flush; older releases use
        // CookieSyncManager.sync instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop
            cm.removeSessionCookies(null);
            cm.removeAllCookie();//清除Cookie
            cm.flush();
        } else {
            // Pre-Lollipop
            cm.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Clears the stored web data held by WebStorage, which includes the DOM storage enabled in
        // webSet and webSet2.
        WebStorage.getInstance().deleteAllData();
        // Detaches both clients and turns JavaScript off before destroy, so the page can no longer
        // call into this activity or update its views.
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.getSettings().setJavaScriptEnabled(false);
        webview.clearCache(true);
        clearWebViewCache1();
        webview.destroy();
        // After destroy the field is cleared, so any later use of webview in this instance throws
        // NullPointerException.
        webview = null;

    }

    //清除缓存
    public void clearWebViewCache1() {
        //清理Webview缓存数据库
        try {
            // Deletes the two named WebView cache databases. deleteDatabase returns false for one
            // that does not exist, and any exception is caught so the directory cleanup below
            // still runs.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Builds the path of the webviewCache folder inside the app's cache directory and removes
        // it recursively with deleteFile.
        File appCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * 递归删除 文件/文件夹
     *
     * @param file
     */
    public void deleteFile(File file) {
        // A directory's children are deleted first, then the directory itself at the final delete.
        // For dir/a.txt and dir/sub/b.txt the order is a.txt, b.txt, sub, dir. A plain file
        // reaches delete twice, and the second call simply returns false.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        // Back closes the screen. right_text opens the share dialog for the daily card identified
        // by id.
        switch (view.getId()) {
            case R.id.back:
                //返回按钮
                finish();
                break;
            case R.id.right_text:
                //分享
                UIHelper.collectEventLog(this, AnalyticsEvent.days_share, AnalyticsEvent.days_shareRemark, url);
                // The dialog_web_share layout is inflated at the top of the screen, and its
                // listener receives the inflated view and the dialog to wire up the three actions.
                DialogFactory.showAllDialog1(this, R.layout.dialog_web_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {
                        final LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.ll_content5);
                        TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);

                        NoScrollWebView webview = (NoScrollWebView) view.findViewById(R.id.webview);
                        // The card page address carries the stored userId, which is empty when
                        // none is saved, and this screen's id. The dialog's own WebView renders
                        // it.
                        webSet2(webview, "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/everyDayQuestionshare?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&id=" + id);
                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(WebFcActivity.this, AnalyticsEvent.days_shareBc, AnalyticsEvent.days_shareBcRemark, url);
                                // Captures ll_content5 as the dialog currently draws it, including
                                // the card WebView, and saves it under a millisecond timestamp
                                // name so repeated saves do not collide.
                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                saveBmp2Gallery(WebFcActivity.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(WebFcActivity.this, AnalyticsEvent.days_shareWx, AnalyticsEvent.days_shareWxRemark, url);
                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                // The WeChat path writes to the fixed name AppAlbum/busishare.jpg,
                                // so each share overwrites the previous image before the file is
                                // handed to ShareAction.
                                File appDir = new File(Environment.getExternalStorageDirectory(), "AppAlbum");
                                if (!appDir.exists()) {
                                    appDir.mkdir();
                                }
                                File file = new File(appDir, "busishare.jpg");
                                try {
                                    FileOutputStream fos = new FileOutputStream(file);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();

                                    fos.close();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                UMImage image = new UMImage(WebFcActivity.this, file);
                                new ShareAction(WebFcActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(image)
                                        .share();
                                dialog.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(WebFcActivity.this, AnalyticsEvent.days_sharePyq, AnalyticsEvent.days_sharePyqRemark, url);
                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                File appDir = new File(Environment.getExternalStorageDirectory(), "AppAlbum");
                                if (!appDir.exists()) {
                                    appDir.mkdir();
                                }
                                File file = new File(appDir, "busishare.jpg");
                                try {
                                    FileOutputStream fos = new FileOutputStream(file);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    fos.flush();

                                    fos.close();
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                UMImage image = new UMImage(WebFcActivity.this, file);
                                // This button repeats the block above; it differs only in sharing
                                // to the WEIXIN_CIRCLE platform.
                                new ShareAction(WebFcActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(image)
                                        .share();
                                dialog.dismiss();
                            }
                        });
                    }

                });

                break;

        }
    }

    /**
     * 把view转为bitmap
     *
     * @param v
     * @return
     */
    public Bitmap loadBitmapFromView(View v) {
        // A null view yields a null bitmap. A view with zero width or height, for example one not
        // yet laid out, makes Bitmap.createBitmap throw IllegalArgumentException.
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
                Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifts the canvas by the view's scroll offset so that the visible part lands at the
        // bitmap's origin: with scrollY 300, content row 300 becomes row 0.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }


    /**
     * Stores the same bitmap three times: AppAlbum/<picName>.jpg at quality 100 through
     * saveImageToGallery, DCIM/Camera/<picName>.jpg at quality 90, and a MediaStore entry. It then
     * broadcasts a scan request for the Camera file and always shows the success toast, whether or
     * not any write failed.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        saveImageToGallery(bmp, picName);
        String fileName = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;

        // Any exception from opening or compressing is swallowed, and the finally block still
        // closes the stream if it was opened.
        try {
            // 如果有目标文件，直接获得文件对象，否则创建一个以filename为名称的文件
            file = new File(galleryPath, picName + ".jpg");
            // 获得文件相对路径
            fileName = file.toString();
            // 获得输出流，如果文件中有内容，追加内容
            outStream = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // insertImage takes the Camera path string as the entry's title. This call and the scan
        // below run even if the write above failed.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // file is assigned before anything in the try block can throw, so Uri.fromFile receives a
        // non-null file here.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");

    }

    // 保存bitmap到本地
    public static void saveImageToGallery(Bitmap bmp, String bitName) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "AppAlbum");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = bitName + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is recorded even when the write above failed, because the exceptions are only
        // logged.
        WebFcActivity.setPhotoFile(file);
    }

    public static void setPhotoFile(File file) {
        mPhotoFile = file;
    }


    /**
     * webview的设置
     */
    private void webSet2(NoScrollWebView webview, String url) {
        WebSettings webs = webview.getSettings();
        webs.setJavaScriptEnabled(true);// 是否使用js
        webs.setAllowFileAccess(true);//允许访问文件
        webs.setSupportZoom(true);//设置是否能够缩放
        webs.setUseWideViewPort(true);//设置可以访问宽视网
        webs.setPluginState(WebSettings.PluginState.ON);//支持插件
        webs.setJavaScriptCanOpenWindowsAutomatically(true); //让JavaScript自动打开窗口，默认为false
        webs.setLoadWithOverviewMode(true);//把页面缩放到看到整个网页的最小缩放等级
        webs.setDomStorageEnabled(true);//开启本地存储
        webs.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webs.setAppCacheEnabled(false);
        webs.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webs.supportMultipleWindows();
        webs.setSupportMultipleWindows(true);
        webs.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webs.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webs.setMediaPlaybackRequiresUserGesture(false);
        webs.setAllowFileAccess(true);
        webview.loadUrl(url);//加载url
    }

    public class DayshareJSInterface {
        @JavascriptInterface
        public int getAndroidVersion() {
            // Returns the app's version code, as reported by UIHelper, to the page.
            return UIHelper.getVersionCode(WebFcActivity.this);
        }

        /**
         * res is a JSON object whose integer "type" picks the native screen. For example,
         * {"type":2,"userId":"42"} opens PersonHomepageAty with id "42". fastjson's getIntValue
         * returns 0 for a missing type, so such a call matches no case and does nothing.
         */
        @JavascriptInterface
        public void startActivity(String res) {
            L.e("res" + res);
            JSONObject obj = com.alibaba.fastjson.JSON.parseObject(res);
            Intent intent = new Intent();
            switch (obj.getIntValue("type")) {
                case 1://分会成员
                    intent.setClass(WebFcActivity.this, ChannelMemberAty.class);
                    intent.putExtra("id", obj.getString("branchId"));
                    WebFcActivity.this.startActivity(intent);
                    break;
                case 2://个人主页
                    intent.setClass(WebFcActivity.this, PersonHomepageAty.class);
                    intent.putExtra("id", obj.getString("userId"));
                    WebFcActivity.this.startActivity(intent);
                    break;
                case 3://群聊天
                    // The group chat opens only when isChannelUser is 1. When the stored tempType
                    // is 0, which is not the default of -1 used when nothing is stored, membership
                    // is checked through isExist. Otherwise, groupType 14 shows the lock dialog,
                    // and any other group type is checked through isExist.
                    if (1 == obj.getIntValue("isChannelUser")) {
                        if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                            if (1 == obj.getIntValue("isExist")) {//是否存在当前登录用户在群组中；0-在此主题群组中不存在；1-存在；
                                RongIM.getInstance().startGroupChat(WebFcActivity.this, obj.getString("groupId"), obj.getString("groupName"));
                            } else {
                                UIHelper.showToast("您当前不在本群，请前往您所在的全员群");
                            }
                        } else {
                            if (14 == obj.getIntValue("groupType")) {//主题群

                                // This repeats the outer tempType test, so within this else branch
                                // it always passes.
                                if (SharedPreferencesUtils.getInt("tempType", -1) != 0) {
                                    WebFcActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                    DialogFactory.showAllDialog1(WebFcActivity.this, R.layout.dialog_group_lock, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                        @Override
                                        public void OnInitViewListener(View view, final Dialog dialog) {
                                            TextView tv_qx = view.findViewById(R.id.tv_qx);
                                            TextView tv_kt = view.findViewById(R.id.tv_kt);
                                            tv_qx.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });

                                            tv_kt.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Opens VipWebAty with a page address carrying the
                                                    // stored userId and type=2. The lock dialog is left
                                                    // open behind it.
                                                    WebFcActivity.this.startActivity(new Intent(WebFcActivity.this, VipWebAty.class).putExtra("url", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=2"));
                                                }
                                            });
                                        }
                                    });
                                        }
                                    });
                                }

                            } else {
                                if (1 == obj.getIntValue("isExist")) {//是否存在当前登录用户在群组中；0-在此主题群组中不存在；1-存在；
                                    RongIM.getInstance().startGroupChat(WebFcActivity.this, obj.getString("groupId"), obj.getString("groupName"));
                                } else {
                                    UIHelper.showToast("您当前不在本群，请前往您所在的全员群");
                                }
                            }

                        }
                    } else {
                        UIHelper.showToast("您当前不在此城市分会，本群暂不开放申请");
                    }
                    break;
                case 4:
                    intent.setClass(WebFcActivity.this, BusinessDetail.class);
                    intent.putExtra("id", obj.getString("businessId"));
                    WebFcActivity.this.startActivity(intent);
                    break;
                case 5:
                    intent.setClass(WebFcActivity.this, HuodongDetail.class);
                    intent.putExtra("id", obj.getString("activityId"));
                    WebFcActivity.this.startActivity(intent);
                    break;
                case 6:
                    intent.setClass(WebFcActivity.this, ChanneJoinAty.class);
                    intent.putExtra("name", obj.getString("branchname"));
                    intent.putExtra("id", obj.getString("branchId"));
                    WebFcActivity.this.startActivity(intent);
                    break;
                case 10://热群排行
                    intent.setClass(WebFcActivity.this, ChannelRankAty.class);
                    WebFcActivity.this.startActivity(intent);
                    break;
                case 11:
                    intent.setClass(WebFcActivity.this, ChannelDetaulAty.class);
                    intent.putExtra("id", obj.getString("sponsorId"));
                    WebFcActivity.this.startActivity(intent);
                    break;
                case 15:
                    intent.setClass(WebFcActivity.this, DynamicdetailAty.class);
                    intent.putExtra("id", obj.getString("id"));
                    WebFcActivity.this.startActivity(intent);
                    break;
                case 20:
                    intent.setClass(WebFcActivity.this, WebActivity.class);
                    intent.putExtra("url", obj.getString("url"));
                    WebFcActivity.this.startActivity(intent);
                    break;
                case 21://continue
                    // Logs the continue-learning click with an empty tracked value before opening
                    // the course.
                    UIHelper.collectEventLog(WebFcActivity.this, AnalyticsEvent.course_daystudyWebclick, AnalyticsEvent.course_daystudyWebclickRemark, "");
                    intent.setClass(WebFcActivity.this, CourseLearn1Aty.class);
                    intent.putExtra("id", obj.getString("courseId"));
                    intent.putExtra("flag1", obj.getIntValue("position"));
                    // startLength is in seconds and is passed as a millisecond string: 95 becomes
                    // "95000". The long literal makes the multiplication run in long, so values
                    // above about 2.1 million seconds do not overflow int.
                    intent.putExtra("videolength", (obj.getIntValue("startLength") * 1000L) + "");//继续学习

                    WebFcActivity.this.startActivity(intent);
                    // Closes this page, so backing out of the course does not return to it.
                    WebFcActivity.this.finish();

                    break;
            }

        }

        @JavascriptInterface//分享
        public void dayshare(String url) {
            L.e("url123" + url);
            UIHelper.collectEventLog(WebFcActivity.this, AnalyticsEvent.days_share, AnalyticsEvent.days_shareRemark, WebFcActivity.this.url);
            // The dialog has to be built on the UI thread, so it is posted there from the bridge
            // thread.
            WebFcActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    DialogFactory.showAllDialog1(WebFcActivity.this, R.layout.dialog_web_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, final Dialog dialog) {
                            final LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.ll_content5);
                            NoScrollWebView webview = (NoScrollWebView) view.findViewById(R.id.webview);

                            TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                            TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                            TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                            // Loads the page-supplied address into the preview WebView instead of
                            // the address built from id that the toolbar button uses.
                            webSet2(webview, url);
                            tv_bc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same save path as the toolbar button: capture ll_content5,
                                    // store it under a timestamp name, then close the dialog.
                                    UIHelper.collectEventLog(WebFcActivity.this, AnalyticsEvent.days_shareBc, AnalyticsEvent.days_shareBcRemark, WebFcActivity.this.url);
                                    Bitmap bitmap = loadBitmapFromView(ll_content);
                                    saveBmp2Gallery(WebFcActivity.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                    dialog.dismiss();
                                }
                            });
                            tv_wx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UIHelper.collectEventLog(WebFcActivity.this, AnalyticsEvent.days_shareWx, AnalyticsEvent.days_shareWxRemark, WebFcActivity.this.url);
                                    Bitmap bitmap = loadBitmapFromView(ll_content);
                                    File appDir = new File(Environment.getExternalStorageDirectory(), "AppAlbum");
                                    if (!appDir.exists()) {
                                        appDir.mkdir();
                                    }
                                    // Shares the fixed busishare.jpg name with the toolbar share
                                    // path, so whichever share runs last overwrites it.
                                    File file = new File(appDir, "busishare.jpg");
                                    try {
                                        FileOutputStream fos = new FileOutputStream(file);
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                        fos.flush();

                                        fos.close();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    UMImage image = new UMImage(WebFcActivity.this, file);
                                    new ShareAction(WebFcActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(image)
                                            .share();
                                    dialog.dismiss();
                                }
                            });
                            tv_pyq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    UIHelper.collectEventLog(WebFcActivity.this, AnalyticsEvent.days_sharePyq, AnalyticsEvent.days_sharePyqRemark, WebFcActivity.this.url);
                                    Bitmap bitmap = loadBitmapFromView(ll_content);
                                    File appDir = new File(Environment.getExternalStorageDirectory(), "AppAlbum");
                                    if (!appDir.exists()) {
                                        appDir.mkdir();
                                    }
                                    // Same file handling as the WeChat button above; only the
                                    // WEIXIN_CIRCLE platform differs.
                                    File file = new File(appDir, "busishare.jpg");
                                    try {
                                        FileOutputStream fos = new FileOutputStream(file);
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                        fos.flush();
                                        fos.close();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    UMImage image = new UMImage(WebFcActivity.this, file);
                                    new ShareAction(WebFcActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withMedia(image)
                                            .share();
                                    dialog.dismiss();
                                }
                            });
                        }

                    });
                }
            });


        }


    }
}
