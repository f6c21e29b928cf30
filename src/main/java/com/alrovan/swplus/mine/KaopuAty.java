/*
 * Shows the signed-in user's reliability score screen: a header with a score, a four-value radar
 * chart drawn by a bundled HTML page in a WebView, and a weekly rank, above a paged list of
 * entries from the server. initDate wires the views and listeners and requests page 1.
 * myReliableList fills the header and the list from each response. The score is pushed into the
 * page once it has finished loading, with the boolean flag as the signal. Share dialogs capture a
 * laid-out card as a bitmap and either save it to storage or hand it to the share library, and
 * onDestroy clears WebView cookies, storage and cache before destroying it.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.KaopuAdapter;
import com.alrovan.swplus.bean.RadarViewBean;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state is kept in fields because the dialog builders and the network callback read it
 * after initDate returns: the score fields feed the share card, and weekRank and updateTimeLabel
 * feed the rank card.
 */
public class KaopuAty extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Backs the list; it also holds the inflated header view, so header and rows scroll together
     * in the RecyclerView.
     */
    KaopuAdapter adapter;
    /**
     * The single list instance the adapter is given on every update. Refresh clears it and
     * load-more appends to it, and the click listeners index it by adapter position to read the
     * userId.
     */
    List<Map<String, String>> list = new ArrayList<>();
    Activity activity;
    /**
     * One-based page index sent as "page". Load-more increments it before the request, and every
     * failure path of a load-more decrements it, so a failed page is requested again next time.
     */
    int pageNum = 1;
    WebView webview;
    TextView tv_num,tv_zhangfen,tv_time,tv_share_mingzi;
    @BindView(R.id.tv_num1)
    TextView tv_num1;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.tv_remake)
    TextView tv_remake;
    @BindView(R.id.title)
    TextView title;
    RelativeLayout rl_web;
    /**
     * Filled from a page-1 response and read by the score share dialog. Until the first response
     * succeeds they stay null, and that is what the dialog receives.
     */
    String randomUrl, reliablePercent, pictureUrl;
    Typeface typeface;
    LinearLayout ll_paiming;
    ImageView iv_mingci;
    TextView tv_mingci;
    /**
     * Set only when the response carries a kaopuWeekRank object, and shown on the rank share card
     * after its label prefix.
     */
    String updateTimeLabel;
    /**
     * Zero until a weekly rank arrives. Both the header badge and the rank share card pick their
     * image by the ranges 1 to 10, 11 to 50 and 51 to 100.
     */
    int weekRank = 0;
    /**
     * Called by the base activity to set up the screen. It builds the header inside the adapter,
     * sizes the chart area from the device width, configures the WebView, registers list, refresh
     * and share listeners, and finally loads page 1.
     */
    @Override
    protected void initDate() {
        activity = this;
        title.setText("靠谱指数");
        adapter = new KaopuAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        // Inflated with the RecyclerView's parent for layout params but not attached there,
        // because addHeaderView inserts it as the first adapter item instead.
        View view = getLayoutInflater().inflate(R.layout.kaopu_head_item, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(view);
        webview = view.findViewById(R.id.webview);
        tv_num = view.findViewById(R.id.tv_num);
        rl_web = view.findViewById(R.id.rl_web);
        tv_zhangfen = view.findViewById(R.id.tv_zhangfen);
        tv_time = view.findViewById(R.id.tv_time);
        ll_paiming = view.findViewById(R.id.ll_paiming);
        iv_mingci = view.findViewById(R.id.iv_mingci);
        tv_mingci = view.findViewById(R.id.tv_mingci);
        tv_share_mingzi = view.findViewById(R.id.tv_share_mingzi);
        // Opens the rank share card, a separate layout from the score card that the toolbar share
        // button opens.
        tv_share_mingzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogFactory.showAllDialog1(KaopuAty.this, R.layout.item_fx_kppm, R.style.CustomDialog, R.style.dialog_animation
                        , Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(final View view, final Dialog dialog) {
                                TextView tv_bc = view.findViewById(R.id.tv_bc);
                                TextView tv_wx = view.findViewById(R.id.tv_wx);
                                TextView tv_pyq = view.findViewById(R.id.tv_pyq);

                                TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                                tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
                                ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                                // The QR code encodes a download-page link with the stored userId
                                // appended as fromUserId. The second argument, 400, is the size
                                // passed to the generator.
                                Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/downloadapp?fromUserId=" + SharedPreferencesUtils.getString("userId", ""), 400);
                                iv_qrcode.setImageBitmap(qrCodeBitmap);

                                TextView tv_kp_time = view.findViewById(R.id.tv_kp_time);
                                ImageView iv_img = view.findViewById(R.id.iv_img);
                                TextView tv_mc = view.findViewById(R.id.tv_mc);
                                // Rank 0, the value before any rank has arrived, also falls into
                                // this first branch. It gets the top image but no label, since the
                                // switch has no case for 0. A rank above 100 leaves both views as
                                // the layout defines them.
                                if (weekRank <= 10) {
                                    iv_img.setImageResource(R.mipmap.iocn_kpxz1_1);
                                    switch (weekRank) {
                                        case 1:
                                            tv_mc.setText("靠谱第一名");
                                            break;
                                        case 2:
                                            tv_mc.setText("靠谱第二名");
                                            break;
                                        case 3:
                                            tv_mc.setText("靠谱第三名");
                                            break;
                                        case 4:
                                            tv_mc.setText("靠谱第四名");
                                            break;
                                        case 5:
                                            tv_mc.setText("靠谱第五名");
                                            break;
                                        case 6:
                                            tv_mc.setText("靠谱第六名");
                                            break;
                                        case 7:
                                            tv_mc.setText("靠谱第七名");
                                            break;
                                        case 8:
                                            tv_mc.setText("靠谱第八名");
                                            break;
                                        case 9:
                                            tv_mc.setText("靠谱第九名");
                                            break;
                                        case 10:
                                            tv_mc.setText("靠谱第十名");
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (weekRank <= 50) {
                                    iv_img.setImageResource(R.mipmap.icon_kpxz1_2);
                                    tv_mc.setText("靠谱前五十名");
                                } else if (weekRank <= 100) {
                                    iv_img.setImageResource(R.mipmap.icon_hpxz1_3);
                                    tv_mc.setText("靠谱前一百名");
                                }
                                // updateTimeLabel is null if no weekly rank has arrived, so the
                                // label text would then end in "null".
                                tv_kp_time.setText("更新于 " + updateTimeLabel);
                                LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
                                // Each of the three actions captures ll_bg at click time, when the
                                // dialog is shown and laid out, so the bitmap has real dimensions.
                                tv_bc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bitmap bitmap = loadBitmapFromView(ll_bg);
                                        // The current time in milliseconds is the file name, so the
                                        // name changes with the current time. Two saves of the
                                        // same card therefore produce separate files.
                                        saveBmp2Gallery(KaopuAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                        dialog.dismiss();
                                    }
                                });
                                // Shares the captured card through the share library to the WEIXIN
                                // platform; the moments action that follows differs only in using
                                // WEIXIN_CIRCLE.
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bitmap bitmap = loadBitmapFromView(ll_bg);
                                        UMImage img = new UMImage(KaopuAty.this, bitmap);
                                        // The image is set as its own thumbnail, so no separate
                                        // smaller bitmap is produced.
                                        img.setThumb(img);
                                        new ShareAction(KaopuAty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(img)
                                                .share();
                                        dialog.dismiss();
                                    }
                                });
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bitmap bitmap = loadBitmapFromView(ll_bg);
                                        UMImage img = new UMImage(KaopuAty.this, bitmap);
                                        //缩略图
                                        img.setThumb(img);
                                        new ShareAction(KaopuAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(img)
                                                .share();
                                        dialog.dismiss();
                                    }
                                });
                                // Tapping anywhere on the dialog's root view outside the three
                                // buttons closes it.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                            }
                        });
            }
        });
        // Header avatar, VIP badge and name come from values stored in shared preferences, not
        // from the list response, so they show before any network reply.
        GlideUtils.intoHead(SharedPreferencesUtils.getString("headImgUrl", ""), iv_head);
        // 按会员类型显示对应标识
        if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.mipmap.icon_svip);
        } else if (1 == SharedPreferencesUtils.getInt("tempType", -1)) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.mipmap.icon_vip);
        } else if (2 == SharedPreferencesUtils.getInt("tempType", -1)) {
            iv_vip.setVisibility(View.VISIBLE);
            iv_vip.setImageResource(R.mipmap.icon_nvip);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        tv_name.setText(SharedPreferencesUtils.getString("nickname", ""));
        // Opens a fixed explanatory page in the in-app WebActivity, passing its address as the
        // "url" extra.
        tv_zhangfen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(KaopuAty.this, WebActivity.class).
                        putExtra("url", "https://share.example/hls/www/freemarker/static/20210707104928005.html"));
            }
        });
        // The asset font applied to the score number here and to the score on the share card.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/numberziti.ttf");
        tv_num.setTypeface(typeface);
        // The chart container is a square of the device width minus 100dp in height. For example,
        // a 1080px wide device at 3x density gets a 1080 by 780 box.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_web.getLayoutParams();
        layoutParams.width = UIHelper.getDeviceWidth();
        layoutParams.height = UIHelper.getDeviceWidth() - UIHelper.dpToPx(100f);
        rl_web.setLayoutParams(layoutParams);
        // The WebView is square at device width minus 170dp. On the same 1080px, 3x device that is
        // 1080 − 510 = 570px per side, which sits inside the container.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) webview.getLayoutParams();
        layoutParams1.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(170f);
        layoutParams1.height = UIHelper.getDeviceWidth() - UIHelper.dpToPx(170f);
        webview.setLayoutParams(layoutParams1);
        // Must run after the WebView has been sized and before the first request, so that flag and
        // the page-finished client are in place when the response arrives.
        webSet();

        // Both a row tap and a tap on a row's clickable child open the same profile for that row's
        // userId; the position is used directly as an index into list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(KaopuAty.this, PersonHomepageAty.class).
                        putExtra("id", list.get(position).get("userId")));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(KaopuAty.this, PersonHomepageAty.class).
                        putExtra("id", list.get(position).get("userId")));
            }
        });

        // Pull-to-refresh resets to page 1 and uses tag 1, which also reloads the header score and
        // chart; load-more uses tag 2, which only appends rows.
        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新
                pageNum = 1;
                myReliableList(1);
            }
        });
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多
                pageNum += 1;
                myReliableList(2);

            }
        });

        // The initial load, equivalent to a pull-to-refresh without the gesture.
        pageNum = 1;
        myReliableList(1);

    }

    /**
     * Supplies the layout; the base activity calls it before the views are bound and initDate
     * runs.
     */
    @Override
    public void setView() {
        setContentView(R.layout.kaopu_aty);
    }

    /**
     * Handles the toolbar back button and the score share button. The share builds a card from the
     * last page-1 response's pictures, score and percent, the header's tv_num1 text and the stored
     * avatar and nickname.
     */
    @OnClick({R.id.back, R.id.tv_share})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_share:
                DialogFactory.showAllDialog1(KaopuAty.this, R.layout.item_fx_bc, R.style.CustomDialog, R.style.dialog_animation
                        , Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(final View view, final Dialog dialog) {
                                TextView tv_bc = view.findViewById(R.id.tv_bc);
                                TextView tv_wx = view.findViewById(R.id.tv_wx);
                                TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                ImageView iv_tip = view.findViewById(R.id.iv_tip);
                                ImageView iv_pic = view.findViewById(R.id.iv_pic);
                                RoundedImageView iv_touxiang = view.findViewById(R.id.iv_touxiang);
                                GlideUtils.intoHead(SharedPreferencesUtils.getString("headImgUrl", ""), iv_touxiang);
                                TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                                tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
                                ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                                Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/downloadapp?fromUserId=" + SharedPreferencesUtils.getString("userId", ""), 400);
                                iv_qrcode.setImageBitmap(qrCodeBitmap);
                                // randomUrl and pictureUrl are loaded as ad-style images. If no
                                // page-1 response has succeeded they are null and the image views
                                // get nothing.
                                GlideUtils.intoAd(randomUrl, iv_tip);
                                GlideUtils.intoAd(pictureUrl, iv_pic);
                                TextView tv_fen1 = view.findViewById(R.id.tv_fen1);
                                TextView tv_name1 = view.findViewById(R.id.tv_name1);
                                // Copies the text already displayed in the header rather than
                                // re-reading the response, so the card shows whatever score is
                                // currently on screen.
                                tv_fen1.setText(tv_num1.getText().toString());
                                tv_name1.setText(SharedPreferencesUtils.getString("nickname", ""));
                                TextView tv_fen = view.findViewById(R.id.tv_fen);
                                tv_fen.setTypeface(typeface);
                                // The "" prefix turns a null reliablePercent into the text "null"
                                // instead of passing null to setText.
                                tv_fen.setText("" + reliablePercent);
                                LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
                                tv_bc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bitmap bitmap = loadBitmapFromView(ll_bg);
                                        saveBmp2Gallery(KaopuAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                        dialog.dismiss();
                                    }
                                });
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bitmap bitmap = loadBitmapFromView(ll_bg);
                                        UMImage img = new UMImage(KaopuAty.this, bitmap);
                                        img.setThumb(img);
                                        new ShareAction(KaopuAty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(img)
                                                .share();
                                        dialog.dismiss();
                                    }
                                });
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bitmap bitmap = loadBitmapFromView(ll_bg);
                                        UMImage img = new UMImage(KaopuAty.this, bitmap);
                                        //缩略图
                                        img.setThumb(img);
                                        new ShareAction(KaopuAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(img)
                                                .share();
                                        dialog.dismiss();
                                    }
                                });
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                            }
                        });
                break;
        }
    }

    /**
     * Prepares the WebView that draws the radar chart from the bundled radar_view.html page.
     * JavaScript is on so the page's returnResult function can be called, and caching is off.
     */
    private void webSet() {
        // 加载Web视图
        // 设置浏览器相关的方法
        WebSettings settings = webview.getSettings();
        // JavaScript has to be enabled for both calls that push the chart data into the page.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);//设置可以访问文件
        settings.setSupportZoom(false);//是否可以缩放，默认true
        settings.setUseWideViewPort(false);//不使用宽视口
        settings.setBuiltInZoomControls(false);//设置是否显示缩放按钮，默认false
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        //不缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持多窗口
        settings.supportMultipleWindows();
        settings.setSupportMultipleWindows(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Mixed-content mode exists only from Lollipop on, so it is set under a version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //页面支持http https混合的模式
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置WebChrome
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);
        // Loads the local chart page. Its onPageFinished flips flag, which tells myReliableList
        // whether the JS function can be called now or must wait.
        webview.loadUrl("file:///android_asset/www/radar_view.html");
        // 页面加载完成后标记可直接调用js
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                flag = true;
            }
        });
    }

    /**
     * False until the chart page has finished loading. The network callback checks it to choose
     * between an immediate JS call and deferring the call to a replacement WebViewClient.
     */
    boolean flag = false;

    /**
     * Requests one page of 20 entries for the current pageNum. tag 1 means refresh, replacing the
     * list and filling the header, and tag 2 means load-more, appending rows. Every outcome ends
     * the refresh and load-more animations, and failures on tag 2 roll pageNum back by one.
     */
    private void myReliableList(int tag) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The page size of 20 is also the threshold in the tag-1 branch below for deciding whether
        // another page may exist.
        map.put("length", "20");
        map.put("page", pageNum + "");
        L.e("Map",map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).myReliableList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both indicators are finished whichever gesture started the call, so a reply
                // never leaves a spinner running.
                refreshlayout.finishRefresh();
                refreshlayout.finishLoadMore();
                // webview is null after onDestroy, so a reply that arrives once the screen is gone
                // returns here before touching any views.
                if (response.body() == null || webview == null) {
                    if (tag == 2) {
                        pageNum -= 1;
                    }
                    return;
                }
                String msg = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject parseObject = JSON.parseObject(json);
                    // Any code other than 200 skips all UI updates and shows the server's message
                    // as a toast.
                    if (parseObject.getInteger("code") == 200) {
                        if (tag == 1) {
                            // The header, score fields and chart are only updated on tag 1;
                            // load-more replies leave them as they are.
                            JSONObject index = parseObject.getJSONObject("index");
                            tv_num.setText(index.getString("totalScore"));
                            tv_time.setText("数据更新于 " + index.getString("modifyDateLabel"));
                            tv_remake.setText(index.getString("titleRemark"));
                            tv_num1.setText(index.getString("totalScore"));
                            tv_num2.setText("第" + parseObject.getString("myRank") + "名");
                            randomUrl = parseObject.getString("randomUrl");
                            pictureUrl = parseObject.getString("pictureUrl");
                            reliablePercent = parseObject.getString("reliablePercent");
                            // The field is first checked as a non-empty string, then read as an
                            // object. If it is absent, the rank row is hidden and weekRank keeps
                            // its earlier value.
                            if (StringUtils.isNotEmpty(parseObject.getString("kaopuWeekRank"))){
                                JSONObject kaopuWeekRank = parseObject.getJSONObject("kaopuWeekRank");
                                if (kaopuWeekRank!=null){
                                    ll_paiming.setVisibility(View.VISIBLE);
                                    updateTimeLabel = kaopuWeekRank.getString("updateTimeLabel");
                                    // getIntValue yields 0 when the key is missing, which then
                                    // counts as top-ten for the badge choice below.
                                    weekRank = kaopuWeekRank.getIntValue("weekRank");
                                    tv_mingci.setText("第"+weekRank+"名");
                                    if (weekRank <= 10) {
                                        iv_mingci.setImageResource(R.mipmap.icon_kpxz_1);
                                    } else if (weekRank <= 50) {
                                        iv_mingci.setImageResource(R.mipmap.icon_kpxz_2);
                                    } else if (weekRank <= 100) {
                                        iv_mingci.setImageResource(R.mipmap.icon_kpxz_3);
                                    }
                                }}else {
                                ll_paiming.setVisibility(View.GONE);
                            }
                            // If the page has loaded, the chart data is pushed right away. If not,
                            // the current WebViewClient is replaced by one that pushes it once
                            // onPageFinished fires and also sets flag.
                            if (flag) {
                                L.e("111");
                                // The chart data is the RadarViewBean serialized to JSON and
                                // inlined as the argument of the page's returnResult function,
                                // with the four scores in this order.
                                webview.loadUrl("javascript:returnResult(" + JSON.toJSONString(initRadarviewdata(index.getFloat("yinxiangScore"), index.getFloat("renzhiScore"), index.getFloat("jiaoyiScore"),  index.getFloat("litaScore"))) + ")");
                            } else {
                                L.e("222");
                                // This client replaces the one set in webSet and captures this
                                // response's index object, so the deferred call sends the scores
                                // from this reply.
                                webview.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        super.onPageFinished(view, url);
                                        webview.evaluateJavascript("javascript:returnResult(" + JSON.toJSONString(initRadarviewdata(index.getFloat("yinxiangScore"), index.getFloat("renzhiScore"), index.getFloat("jiaoyiScore"),index.getFloat("litaScore"))) + ")", new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {

                                            }
                                        });
                                        flag = true;

                                    }
                                });

                            }
                        }

                        // The rows are re-parsed from the reliableList string as a list of string
                        // maps; each map must contain userId for the row clicks to work.
                        List<Map<String, String>> lists = JSON.parseObject(parseObject.getString("reliableList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty or missing page disables load-more. On tag 1 it also clears the
                        // list, so a refresh that returns nothing empties the screen; on tag 2 the
                        // rows already shown stay.
                        if (lists == null || lists.isEmpty()) {
                            if (tag == 1) {
                                list.clear();
                                adapter.setNewData(list);
                            }
                            refreshlayout.setEnableLoadMore(false);
                            return;
                        }
                        // Load-more is re-enabled here, and then on tag 1 turned off again for a
                        // short page. For example, a refresh returning 12 rows disables it, and
                        // one returning 20 keeps it on.
                        refreshlayout.setEnableLoadMore(true);
                        switch (tag) {
                            case 1:
                                list.clear();
                                list.addAll(lists);
                                adapter.setNewData(list);
                                if (list.size() < 20) {
                                    refreshlayout.setEnableLoadMore(false);
                                } else {
                                    refreshlayout.setEnableLoadMore(true);
                                }
                                break;
                            case 2:
                                // lists is known to be non-empty at this point, so this branch
                                // always appends. setNewData is given the same list object again
                                // after it has grown.
                                if (lists.size() == 0) {
                                    refreshlayout.setEnableLoadMore(false);
                                } else {
                                    list.addAll(lists);
                                    adapter.setNewData(list);
                                }
                                break;
                        }

                    } else {
                        // 获取api返回的错误信息
                        msg = parseObject.getString("message");
                        // A rejected load-more rolls pageNum back, so the next pull asks for the
                        // same page again; a rejected refresh leaves it at 1.
                        if (tag == 2) {
                            pageNum -= 1;
                        }
                    }
                } catch (IOException e) {
                    // Reading the body failed. pageNum is rolled back as on the other failure
                    // paths, and a fixed message is set for the toast below.
                    e.printStackTrace();
                    if (tag == 2) {
                        pageNum -= 1;
                    }
                    msg = "服务器返回数据失败!";
                }

                // msg stays empty on success and on the early null-body return, so a toast only
                // appears for server errors and read failures.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failure: roll back a load-more, stop both indicators and show a
                // connectivity toast. No views other than the indicators change.
                if (tag == 2) {
                    pageNum -= 1;
                }
                refreshlayout.finishLoadMore();
                refreshlayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Builds the options object the chart page consumes: one colour, a hidden title, a radar whose
     * radius is 100% with four indicators and five split-area fills, and one radar series with no
     * point symbols. The series holds the four scores in argument order.
     */
    private RadarViewBean initRadarviewdata(float data1, float data2, float data3, float data4) {
        RadarViewBean bean = new RadarViewBean();
        List<String> color = new ArrayList<>();
        color.add("#548BF9");
        bean.setColor(color);
        RadarViewBean.TitleBean titleBean = new RadarViewBean.TitleBean();
        titleBean.setShow(false);
        bean.setTitle(titleBean);
        RadarViewBean.RadarBean radarBean = new RadarViewBean.RadarBean();
        radarBean.setRadius("100%");
        List<RadarViewBean.RadarBean.IndicatorBean> indicatorBeans = new ArrayList<>();
        // Each indicator takes two numbers. The list has four entries to match the four values in
        // the series, and the order of the indicators pairs them with the scores by index.
        indicatorBeans.add(new RadarViewBean.RadarBean.IndicatorBean(150, -50));
        indicatorBeans.add(new RadarViewBean.RadarBean.IndicatorBean(350, -116));
        indicatorBeans.add(new RadarViewBean.RadarBean.IndicatorBean(350, -116));
        indicatorBeans.add(new RadarViewBean.RadarBean.IndicatorBean(350, -116));
        radarBean.setIndicator(indicatorBeans);
        RadarViewBean.RadarBean.SplitAreaBean splitAreaBean = new RadarViewBean.RadarBean.SplitAreaBean();
        splitAreaBean.setShow(true);
        List<String> strs = new ArrayList<>();
        strs.add("rgba(96, 149, 255, 0.23)");
        strs.add("rgba(204, 221, 255, 1)");
        strs.add("rgba(219, 231, 255,1)");
        strs.add("rgba(235, 241, 255, 1)");
        strs.add("rgba(245, 249, 255, 1))");
        splitAreaBean.setAreaStyle(new RadarViewBean.RadarBean.SplitAreaBean.AreaStyleBean(strs));
        radarBean.setSplitArea(splitAreaBean);
        bean.setRadar(radarBean);
        List<RadarViewBean.SeriesBean> seriesBeans = new ArrayList<>();
        RadarViewBean.SeriesBean seriesBean = new RadarViewBean.SeriesBean();
        seriesBean.setType("radar");
        seriesBean.setSymbol("none");
        seriesBean.setAreaStyle(new RadarViewBean.SeriesBean.AreaStyle());
        List<RadarViewBean.SeriesBean.DataBean> dataBeans = new ArrayList<>();
        // The order here fixes which indicator each score is drawn against, so it must match the
        // order of the arguments at the call sites.
        List<Float> floats = new ArrayList<>();
        floats.add(data1);
        floats.add(data2);
        floats.add(data3);
        floats.add(data4);
        dataBeans.add(new RadarViewBean.SeriesBean.DataBean(floats));
        seriesBean.setData(dataBeans);
        seriesBeans.add(seriesBean);
        bean.setSeries(seriesBeans);
        return bean;
    }


    /**
     * Clears cookies, web storage, cache and the app cache files, then destroys the WebView and
     * nulls the field. The null field is what the network callback checks to ignore late replies.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sync manager is created here because the pre-Lollipop branch below calls
        // CookieSyncManager.getInstance().
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        /* WebView 清除Cookies*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, cookie removal is done through CookieManager, and flush writes the
            // cleared state out. Older versions use the sync manager instead.
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        //清除本地存储的数据
        WebStorage.getInstance().deleteAllData(); 
        // Clients are detached and JavaScript disabled before destroy, so no page callback reaches
        // this activity during teardown.
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.getSettings().setJavaScriptEnabled(false);
        //清除缓存
        webview.clearCache(true);
        //清除缓存和数据库
        clearWebViewCache1();
        // After destroy the field is set to null, so any code still using webview must check for
        // null first.
        webview.destroy();
        webview = null;
    }

    /**
     * Deletes two named WebView databases (exceptions are only printed) and then the webviewCache
     * folder under the app cache directory, if present.
     */
    public void clearWebViewCache1() {
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //WebView 缓存文件
        File appCacheDir = new File(getCacheDir().getAbsolutePath()+"/webviewCache");

        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }


    }

    /**
     * Deletes a file, or a folder with everything in it. Recursion removes a folder's children
     * first, because a directory must be empty before delete succeeds on it; a path that does not
     * exist is ignored.
     */
    public void deleteFile(File file) {
        if (file.exists()) {//判断文件是否存在
            if (file.isFile()) {//判断是否是文件
                file.delete();//删除文件
            } else if (file.isDirectory()) {//否则如果它是一个目录
                File[] files = file.listFiles();//声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {//遍历目录下所有的文件
                    deleteFile(files[i]);//把每个文件用这个方法进行迭代
                }
            }
            // Reached for files too, where the file is already gone and this second delete has
            // nothing to remove.
            file.delete();//删除文件夹
        }
    }

    /**
     * Renders a view into a new bitmap the size of its current layout. The view must already be
     * measured and laid out, because createBitmap rejects a width or height of zero.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // ARGB_4444 stores each pixel in 16 bits, half the memory of ARGB_8888 at lower colour
        // depth.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting by the scroll offset draws the part of the view currently visible, not its
        // unscrolled origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    //保存图片到外部存储目录
    public static void saveImageToGallery(Bitmap bmp, String imgName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        // Writes the bitmap as quality-100 JPEG into a fixed folder at the root of external
        // storage. mkdir creates one level only, so the storage root must exist.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // imgName is the millisecond timestamp from the caller, so for example 1700000000000
        // becomes 1700000000000.jpg.
        String fileName = imgName + ".jpg";
        File file = new File(appDir, fileName);
        try {
            // If opening or writing fails, the exception is only printed, and the file is still
            // recorded by setPhotoFile below.
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The saved file is kept in the static mPhotoFile, which outlives this activity instance.
        setPhotoFile(file);
    }

    /**
     * Static, so it holds the last file saved by saveImageToGallery across all instances of this
     * screen.
     */
    private static File mPhotoFile;

    /**
     * Static setter that replaces the last saved file reference.
     */
    public static void setPhotoFile(File mPhotoFile) {
        KaopuAty.mPhotoFile = mPhotoFile;
    }

    //图片文件保存到本地
    public void saveBmp2Gallery(Context context, Bitmap bmp, String imgName) {
        // 首先保存图片到图库
        saveImageToGallery(bmp, imgName);

        // 相机目录路径
        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        // Saves the bitmap three ways: first the folder copy via saveImageToGallery, then a
        // quality-90 JPEG in DCIM/Camera under the same name, then a MediaStore insert. A
        // media-scanner broadcast for the Camera file follows, and a success toast is shown in
        // every case.
        String fileName = imgName + ".jpg";
        File file = new File(storePath, fileName);
        String absolutePath = null;
        FileOutputStream fos = null;
        try {
            absolutePath = file.toString();
            // absolutePath is set before the stream opens, so it holds the path even when opening
            // the file fails.
            fos = new FileOutputStream(absolutePath);
            // 通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //把文件插入到系统图库
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, absolutePath, null);
        // 保存图片后发送广播通知更新数据库
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast names the Camera copy only; the copy in the root-level folder is not
        // scanned here.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        // The toast is shown regardless of whether any of the writes above succeeded, since their
        // exceptions are caught and printed.
        UIHelper.showToast(context, "图片保存成功");
    }


}
