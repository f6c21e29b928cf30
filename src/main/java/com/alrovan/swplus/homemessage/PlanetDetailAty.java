/*
 * Shows one planet's detail screen: a collapsing header with the planet's name, remark, icon,
 * background, member count and a row of member avatars, above a paged vertical list of entries
 * loaded by findData. initDate wires everything: it reads the planet id from the intent, sizes the
 * header from the screen width, ties the status bar and title bar look to how far the app bar has
 * collapsed, and fires the first page load. Pull-to-refresh and load-more call findData again with
 * tag 1 or 2. The fields list, pageNum and title1 carry state between the network callbacks, the
 * item click handlers and the button handler. Two share dialogs, one for the planet and one for a
 * single entry, draw a card with a QR code; the card can be saved to the gallery or shared through
 * the Umeng share SDK, and another button copies a link to the clipboard.
 */
package com.alrovan.swplus.homemessage;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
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
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Headimg2Adapter;
import com.alrovan.swplus.adapter.PlanettzAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RvItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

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
 * Base4Activity calls the setView and initDate hooks; barHeight, used below for margins, comes
 * from that superclass because it is not declared here.
 */
public class PlanetDetailAty extends Base4Activity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_planetname)
    TextView tv_planetname;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_renyuan)
    TextView tv_renyuan;
    @BindView(R.id.iv_parallax)
    ImageView iv_parallax;
    @BindView(R.id.iv_bz)
    ImageView iv_bz;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.recycler_view_head)
    RecyclerView recycler_view_head;
    /**
     * Feeds the horizontal avatar row, and is filled only from the planet's memberList on a
     * successful refresh.
     */
    Headimg2Adapter headimgAdapter;

    /**
     * Planet id from the intent extra "id"; it is sent as planetId in every request and passed on
     * to Chatgpt1Aty.
     */
    String id;
    PlanettzAdapter adapter = null;
    /**
     * The one backing list shown by adapter: a refresh replaces its contents, a load-more appends
     * to it, and the click handlers look entries up in it by position.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Page number of the request in flight or last loaded; refresh resets it to 1, load-more
     * raises it first and every failure path on tag 2 lowers it again, so it stays on the last
     * page that actually loaded.
     */
    int pageNum = 1;
    /**
     * Planet title from the last successful refresh; it stays null until then and is passed as
     * "name" by the tv_btn click.
     */
    String title1;

    @Override
    protected void initDate() {
        // A missing extra leaves id null, and findData then sends a null planetId.
        id = getIntent().getStringExtra("id");
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // Pushes the back button, iv_bz and the title bar down by the status bar height, so the
        // transparent status bar set just above does not cover them.
        UIHelper.setMargins(back, 0, barHeight, 0, 0);
        UIHelper.setMargins(iv_bz, 0, barHeight, 0, 0);
        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);

//        设置头部背景
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // Header sizes derive from this width; for 1080 px the background becomes 1080 x 760 (1080
        // / 1.42 = 760.56, truncated), and ll_top gets a top margin of 337 (1080 / 1.6 / 2 =
        // 337.5).
        int screenWidth = wm.getDefaultDisplay().getWidth();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_parallax.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (screenWidth / 1.42);
        iv_parallax.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) ll_top.getLayoutParams();
        layoutParams1.setMargins(0, (int) (screenWidth / 1.6 / 2), 0, 0);
        ll_top.setLayoutParams(layoutParams1);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        headimgAdapter = new Headimg2Adapter();
        recycler_view_head.setLayoutManager(manager);
        // The first offset of the item decoration is negative, -10 dp converted to pixels.
        recycler_view_head.addItemDecoration(new RvItemDecoration(UIHelper.dip2px(this, -10), 0, 0, 0));
        recycler_view_head.setAdapter(headimgAdapter);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset runs from 0 (expanded) to minus the total scroll range
                // (collapsed), so alpha goes from 0 to 1; with a range of 400 and an offset of
                // -100, alpha is 0.25 and the status bar colour alpha is 0.75.
                float alpha = Math.abs(verticalOffset) * 1.0f / (appBarLayout.getTotalScrollRange() * 1.0f);
                //沉浸式状态栏
                ImmersionBar.with(PlanetDetailAty.this)
                        .statusBarColor(R.color.white)
                        .statusBarAlpha(1 - alpha)
                        .init();
                // Fully collapsed: the header is white, so the dark back and iv_bz icons and dark
                // status bar text are used.
                if (alpha == 1) {
                    //收缩状态
                    back.setImageResource(R.mipmap.back123);
                    iv_bz.setImageResource(R.mipmap.icon_gpt_bz2);
                    ImmersionBar.with(PlanetDetailAty.this)
                            .statusBarDarkFont(true)
                            .init();
                }else if(alpha==0){
                    // Fully expanded: light icons and a transparent status bar with light text
                    // over the background image.
                    back.setImageResource(R.mipmap.tabbar_return_icon);
                    iv_bz.setImageResource(R.mipmap.icon_gpt_bz1);
                    ImmersionBar.with(PlanetDetailAty.this)
                            .transparentStatusBar()
                            .statusBarColorTransform(R.color.translute)
                            .statusBarDarkFont(false)
                            .init();
                }else{
                    // Between the two ends only the icons are reset; the status bar keeps whatever
                    // the last end state set.
                    back.setImageResource(R.mipmap.tabbar_return_icon);
                    iv_bz.setImageResource(R.mipmap.icon_gpt_bz1);
                }


                // The white title bar fades in as the header collapses, reaching full opacity at
                // alpha 1.
                rl_title.setAlpha(alpha);
                rl_title.setBackgroundResource(R.color.white);
            }
        });

        adapter = new PlanettzAdapter();
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager1);
        recyclerView.setAdapter(adapter);

        // Inflated with the list's parent only to get layout params (attach is false), then given
        // to the adapter as its header view.
        View headView = getLayoutInflater().inflate(R.layout.chatgpt_headview, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(headView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens GpttzDetailAty with the entry at this position of list, serialized as JSON
                // under "res".
                startActivity(new Intent(PlanetDetailAty.this,GpttzDetailAty.class)
                        .putExtra("res",JSONObject.toJSONString(list.get(position))));
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Sharing an entry needs isPublish equal to "1"; a missing, empty or other value
                // only shows the toast saying sharing is allowed after review passes.
                if(StringUtils.isNotEmpty(list.get(position).get("isPublish"))){
                    if("1".equals(list.get(position).get("isPublish"))){
                        chatgptShare1(list.get(position).get("askContent"),list.get(position).get("replyContent"));
                    }else{
                        UIHelper.showToast("审核通过后才能分享");
                    }
                }else{
                    UIHelper.showToast("审核通过后才能分享");
                }

            }
        });

        // First page load; refresh and load-more below reuse findData with tag 1 (replace) or 2
        // (append).
        pageNum = 1;
        findData(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                findData(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; findData lowers it again if the load
                // fails.
                pageNum++;
                findData(2);
            }
        });


    }

    @Override
    public void setView() {
        setContentView(R.layout.planet_detail_aty);
    }

    @OnClick({R.id.back, R.id.tv_btn, R.id.iv_bz, R.id.tv_share})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_btn:
                //         BG参数说明，1表示从星球进入
                startActivity(new Intent(PlanetDetailAty.this, Chatgpt1Aty.class)
                        .putExtra("id", id)
                        .putExtra("name", title1)
                        .putExtra("bg", "1"));
                break;
            case R.id.iv_bz:
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("url", "https://app.example/static/gpt/gptdoc.html"));
                break;
            case R.id.tv_share:
                chatgptShare();
                break;

        }
    }

    //  1刷新  2加载更多
    public void findData(int tag) {
        // Request parameters: 20 items per page, the current pageNum, isPublish "1", the planet
        // id, plus token and userId read from SharedPreferences with an empty-string default.
        Map<String, String> map = new HashMap<>();
        map.put("length", 20 + "");
        map.put("page", pageNum + "");
        map.put("isPublish", "1");
        map.put("planetId", id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).findData(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Every response closes the loading dialog and ends both the refresh and the
                // load-more animations, whatever the tag.
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Retrofit gives a null body for a non-successful HTTP response; a failed
                // load-more lowers pageNum again so the same page is asked for next time.
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    UIHelper.showToast(PlanetDetailAty.this, "加载失败,请重新加载~");
                    return;
                }
                String message = "";
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject res = JSON.parseObject(s);
                    int code = res.getInteger("code");
                    // A server code other than 200 shows the server's message and rolls back a
                    // load-more page.
                    if (code != 200) {
                        if (tag == 2) pageNum--;
                        message = res.getString("message");
                    } else {
                        String data = res.getString("data");
                        List<Map<String,String>> mapList = JSON.parseObject(data, new TypeReference<List<Map<String, String>>>() {});
                        // A non-empty page turns load-more back on; tag 1 clears list before
                        // adding, tag 2 appends, and both hand the same list to the adapter.
                        if (mapList != null && !mapList.isEmpty()) {
                            refreshLayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(mapList);
                                    adapter.setNewData(list);
                                    break;
                                case 2:
                                    list.addAll(mapList);
                                    adapter.setNewData(list);
                                    break;
                            }
                        } else {
                            // An empty or null page leaves list as it was and turns load-more off
                            // until a later non-empty page turns it on again.
                            adapter.setNewData(list);
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // The planet header is filled only on refresh responses, so load-more
                        // pages never change title1 or the header views.
                        if(tag==1){
                            JSONObject resplanet = res.getJSONObject("planet");
                            if(resplanet!=null){
                                title.setText(resplanet.getString("title"));
                                title1=resplanet.getString("title");
                                tv_planetname.setText(resplanet.getString("title"));
                                tv_remark.setText(resplanet.getString("remark"));
                                GlideUtils.intoHead(resplanet.getString("iconUrl"),iv_head);
                                GlideUtils.intoPlanetImg(resplanet.getString("backgroundImgUrl"),iv_parallax);
                                // A missing or empty memberCount clears the text instead of
                                // showing a count.
                                if(StringUtils.isNotEmpty(resplanet.getString("memberCount"))){
                                    tv_renyuan.setText(resplanet.getString("memberCount")+"名成员");
                                }else {
                                    tv_renyuan.setText("");
                                }
                                //        设置部分头像
                                if(StringUtils.isNotEmpty(resplanet.getString("memberList"))){
                                    List<Map<String,String>> res1 = JSON.parseObject(resplanet.getString("memberList"), new TypeReference<List<Map<String, String>>>() {});
                                    if(res1!=null&&res1.size()>0){
                                        recycler_view_head.setVisibility(View.VISIBLE);
                                        headimgAdapter.setNewData(res1);
                                    }else{
                                        recycler_view_head.setVisibility(View.GONE);
                                    }
                                }else{
                                    recycler_view_head.setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Reading the body failed: roll back a load-more page and show a generic
                    // server error message.
                    if (tag == 2) pageNum--;
                    message = "服务器返回数据失败!";
                }
                // message stays empty on the success path, so a toast appears only on a server
                // error code or a read error.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(PlanetDetailAty.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: same clean-up and page rollback as a null body, with a
                // connection error toast.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LoadingDialog.closeLoadDialog();
                if (tag == 2) pageNum--;
                UIHelper.showToast(PlanetDetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
    /**
     * Shows the planet share card; every action works on a bitmap of ll_content5, so whatever the
     * card shows, the QR code included, is what gets saved or shared.
     */
    private void chatgptShare() {
        DialogFactory.showAllDialog1(this, R.layout.gpt_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View view, Dialog dialog1) {
                RelativeLayout ll_content5 = view.findViewById(R.id.ll_content5);
                ImageView qrCodeView = view.findViewById(R.id.iv_qrcode);
                RoundedImageView imgView = view.findViewById(R.id.iv_img);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
                // The card image is the device width minus 80 dp, at an aspect of 1.14; if the
                // width is 1080 and dpToPx(80) gives 240, the image is 840 x 736.
                layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80);
                layoutParams.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) / 1.14);
                imgView.setLayoutParams(layoutParams);

                // Taps on the dialog's root view dismiss it; the buttons below have their own
                // listeners.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog1.dismiss();
                    }
                });
                // The QR code encodes a registration page carrying the current userId as
                // shareUserId, drawn at the size 400 passed to QRCodeUtil.
                qrCodeView.setImageBitmap(QRCodeUtil.createQRCodeBitmap("http://app.example/static/page/freeRegister.html?shareUserId="+SharedPreferencesUtils.getString("userId", ""), 400));

                TextView tvWx = view.findViewById(R.id.tv_wx);
                TextView tvBc = view.findViewById(R.id.tv_bc);
                TextView tvPyq = view.findViewById(R.id.tv_pyq);
                TextView tvLj = view.findViewById(R.id.tv_lj);
                tvBc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Snapshot of the card as it is drawn right now, taken at the moment of
                        // the tap.
                        Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                        // The file name is the time in milliseconds at the moment of saving.
                        UIHelper.saveBmp2Gallery(PlanetDetailAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                        dialog1.dismiss();
                    }
                });
                tvWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                        UMImage image = new UMImage(PlanetDetailAty.this, bitmap);
                        // Shares the card image to the WEIXIN platform through the Umeng
                        // ShareAction, then closes the dialog.
                        new ShareAction(PlanetDetailAty.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image)
                                .share();
                        dialog1.dismiss();
                    }
                });
                tvPyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                        UMImage image = new UMImage(PlanetDetailAty.this, bitmap);
                        // Same as the button above but to WEIXIN_CIRCLE.
                        new ShareAction(PlanetDetailAty.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image)
                                .share();
                        dialog1.dismiss();
                    }
                });
                // Copies a fixed download link as plain text; unlike the other buttons, it leaves
                // the dialog open.
                tvLj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", "https://app.example/static/dist/index.html#/downloadapp");
// 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        UIHelper.showToast("已复制到剪切板");
                    }
                });
            }
        });
    }
    /**
     * Same card flow as chatgptShare, but with the gpt_share1 layout, a 90 dp side allowance for
     * the image, and the entry's question and reply written into the card.
     */
    private void chatgptShare1(String askContent,String replyContent) {
        DialogFactory.showAllDialog1(this, R.layout.gpt_share1, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View view, Dialog dialog1) {
                RelativeLayout ll_content5 = view.findViewById(R.id.ll_content5);
                ImageView qrCodeView = view.findViewById(R.id.iv_qrcode);
                RoundedImageView imgView = view.findViewById(R.id.iv_img);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
                // With a width of 1080 and dpToPx(90) giving 270, the image is 810 x 710 (810 /
                // 1.14 = 710.5, truncated).
                layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(90);
                layoutParams.height = (int) ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(90)) / 1.14);
                imgView.setLayoutParams(layoutParams);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog1.dismiss();
                    }
                });
                TextView tvAsk = view.findViewById(R.id.tv_ask);
                TextView tvReplay = view.findViewById(R.id.tv_replay);

                qrCodeView.setImageBitmap(QRCodeUtil.createQRCodeBitmap("http://app.example/static/page/freeRegister.html?shareUserId="+SharedPreferencesUtils.getString("userId", ""), 400));
                // The texts are set when the dialog is built, so every later snapshot of
                // ll_content5 includes the question and reply.
                tvAsk.setText(askContent);
                tvReplay.setText(replyContent);
                TextView tvWx = view.findViewById(R.id.tv_wx);
                TextView tvBc = view.findViewById(R.id.tv_bc);
                TextView tvPyq = view.findViewById(R.id.tv_pyq);
                TextView tvLj = view.findViewById(R.id.tv_lj);
                tvBc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The gallery file name is the current time in milliseconds, so repeated
                        // saves get different names.
                        Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                        UIHelper.saveBmp2Gallery(PlanetDetailAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                        dialog1.dismiss();
                    }
                });
                tvWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares the card image, question and reply included, to WEIXIN, then
                        // closes the dialog.
                        Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                        UMImage image = new UMImage(PlanetDetailAty.this, bitmap);
                        new ShareAction(PlanetDetailAty.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image)
                                .share();
                        dialog1.dismiss();
                    }
                });
                tvPyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares the same card image to WEIXIN_CIRCLE, then closes the dialog.
                        Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                        UMImage image = new UMImage(PlanetDetailAty.this, bitmap);
                        new ShareAction(PlanetDetailAty.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image)
                                .share();
                        dialog1.dismiss();
                    }
                });
                // Copies the same download link as the planet card does, and keeps the dialog
                // open.
                tvLj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", "https://app.example/static/dist/index.html#/downloadapp");
// 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        UIHelper.showToast("已复制到剪切板");
                    }
                });
            }
        });
    }

}
