/*
 * Shows one goods listing: a header with an image banner, price, publisher and item facts, a
 * three-item comment preview, and below it a paged list of purchase records. findGoodsById loads
 * the details, caches the raw data JSON in goodsJson and sets the fields that the click handlers
 * later read: creatBy, name, rongUserId and count. It then resets pageNum and calls getList(1), so
 * the purchase list always loads after a detail load succeeds. getList2 loads the comment preview
 * on its own. The bottom button either opens an order, opens the editor for the publisher, or
 * refuses when nothing is left to sell.
 */
package com.alrovan.swplus.find;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ShopOrder1Adapter;
import com.alrovan.swplus.adapter.ShopcommentAdapter;
import com.alrovan.swplus.adapter.ShopinfoAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.piclibrary.ImagePreview;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ImageLoader2;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Most fields are filled in twice: once by initDate, which binds the header views, and again by
 * each findGoodsById response. Click handlers read the cached values as they stand at the moment
 * of the click, and before the first detail load they are still null or their defaults.
 */
public class ShopDetail1 extends Base4Activity {
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Backs the purchase-record list. The inflated shop_head_view is added to it as a header, so
     * the banner and all the header views scroll along with the records.
     */
    ShopOrder1Adapter adapter;
    //商品详情
    MyListView listview_wupin, listview2;
    //物品信息
    List<Map<String, String>> wupinList = new ArrayList<>();
    //评价列表
    List<Map<String, String>> list3 = new ArrayList<>();
    /**
     * Shown in place of listview2 when the comment request returns an empty list.
     */
    TextView tv_empty_pj;
    ShopinfoAdapter shopinfoAdapter;
    ShopcommentAdapter adapter2;

    Banner banner;
    /**
     * Purchase records shared by getList's refresh and load-more paths. The adapter is handed this
     * same list through setNewData each time.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Image URLs of the current goods, split from goodsImgs. The banner and the full-screen
     * preview both use this list, so a tap on position n opens the same picture the banner showed.
     */
    List<String> picList = new ArrayList<>();
    TextView tv_yuanjia, tv_nickname, tv_titleremark, tv_title, tv_price, tv_jiahao, tv_huidou, tv_juan, tv_jieshao, tv_buycount, tv_price_bj, tv_huidou_bj, tv_comment, tv_all;
    RoundedImageView iv_head;
    ImageView iv_vip;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_zan)
    LinearLayout ll_zan;
    LinearLayout ll_yh;
    @BindView(R.id.tv_buy)
    TextView tv_buy;

    /**
     * Id of the user who published the goods, taken from createBy. It is compared with the stored
     * userId to switch into publisher mode, and it is passed to the profile screen.
     */
    String creatBy;
    String id;
    /**
     * Publisher nickname and chat id from the detail response. The chat button passes both to
     * RongIM.
     */
    String name;
    String rongUserId;
    /**
     * Raw "data" string of the last successful detail load. It is passed unchanged as the "res"
     * extra to the order and edit screens and is re-parsed for the share card. It starts as "".
     */
    String goodsJson = "";
    /**
     * Available stock as a string. It starts at "0", so a tap on buy before details arrive shows
     * the sold-out toast instead of opening an order.
     */
    String count = "0";
    /**
     * Set only when the response carries a non-empty presentAcceptId. A later response without one
     * does not clear it.
     */
    String presentAcceptId;//代金券id

    @Override
    public void setView() {
        // Base4Activity calls this to choose the layout; initDate relies on the views that this
        // layout provides.
        setContentView(R.layout.shop_detail1);
    }

    @Override
    protected void initDate() {
        // The status bar is switched to light mode, then the title bar is pushed down by barHeight
        // so it sits below the status bar instead of under it.
        UIHelper.setAndroidNativeLightStatusBar(this, true);
        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);
        // Goods id for all three requests and for the share and comment screens. It is null if the
        // starting Intent has no "id" extra.
        id = getIntent().getStringExtra("id");

        adapter = new ShopOrder1Adapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        // The parent is passed only so the header gets proper layout params. attachToRoot is false
        // because addHeaderView does the attaching.
        View view2 = getLayoutInflater().inflate(R.layout.shop_head_view, (ViewGroup) recycler_view.getParent(), false);
        adapter.addHeaderView(view2);
        banner = view2.findViewById(R.id.banner);
        // 根据手机宽度设置轮播图的长宽
        final LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        linearParams.width = UIHelper.getDeviceWidth();// 控件的宽强制设成屏幕宽度
        linearParams.height = (int) (UIHelper.getDeviceWidth() / 1.33);
        banner.setLayoutParams(linearParams);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader2());
        // A banner tap opens the preview at the tapped index over picList, so the preview order
        // always matches the banner order.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ImagePreview.getInstance()
                        .setContext(ShopDetail1.this)
                        //设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        .setImageList(picList)
                        .setIndex(position)
                        .setEnableDragClose(true)
                        .start();
            }
        });
        tv_title = view2.findViewById(R.id.tv_title);
        tv_price_bj = view2.findViewById(R.id.tv_price_bj);
        tv_price = view2.findViewById(R.id.tv_price);
        tv_jiahao = view2.findViewById(R.id.tv_jiahao);
        tv_huidou = view2.findViewById(R.id.tv_huidou);
        tv_huidou_bj = view2.findViewById(R.id.tv_huidou_bj);
        tv_juan = view2.findViewById(R.id.tv_juan);
        tv_yuanjia = view2.findViewById(R.id.tv_yuanjia);
        tv_buycount = view2.findViewById(R.id.tv_buycount);
        tv_jieshao = view2.findViewById(R.id.tv_jieshao);
        iv_head = view2.findViewById(R.id.iv_head);
        tv_nickname = view2.findViewById(R.id.tv_nickname);
        tv_titleremark = view2.findViewById(R.id.tv_titleremark);
        iv_vip = view2.findViewById(R.id.iv_vip);
        // Opens the publisher's profile using creatBy, which stays null until the first detail
        // response arrives.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShopDetail1.this, PersonHomepageAty.class).putExtra("id", creatBy));
            }
        });

        listview_wupin = view2.findViewById(R.id.listview_wupin);
        shopinfoAdapter = new ShopinfoAdapter(this, wupinList);
        listview_wupin.setAdapter(shopinfoAdapter);

        tv_empty_pj = view2.findViewById(R.id.tv_empty_pj);
        listview2 = view2.findViewById(R.id.listview2);
        tv_comment = view2.findViewById(R.id.tv_comment);
        tv_all = view2.findViewById(R.id.tv_all);
        // The header shows at most three comments; this link opens the full comment screen for the
        // same goods id.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShopDetail1.this, ShopcommentAty.class).putExtra("id", id));
            }
        });

        ll_yh = view2.findViewById(R.id.ll_yh);
        adapter2 = new ShopcommentAdapter(this, list3);
        listview2.setAdapter(adapter2);

        // The dialog is closed 500 ms after the detail request finishes, whether it succeeded or
        // failed. The comment request does not touch the dialog.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        //获取商品详情
        findGoodsById();
        //评价列表
        getList2(1);
        refreshLayout.setEnableRefresh(true);//启用刷新
        refreshLayout.setEnableLoadMore(true);//启用加载
        // A pull-to-refresh reloads details, purchases and comments. Because a successful
        // findGoodsById also resets pageNum and calls getList(1), a refresh can request page 1 of
        // purchases twice.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                findGoodsById();
                pageNum = 1;
                getList(1);
                getList2(1);
            }
        });
        // pageNum is raised before the request. getList(2) lowers it again on any failure, so a
        // retry asks for the same page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getList(2);
            }
        });
    }

    /**
     * A single handler covers back, share, chat and the bottom buy/edit button, chosen by view id.
     */
    @OnClick({R.id.back, R.id.share, R.id.ll_zan, R.id.tv_buy})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // The share dialog is built each time the share button is tapped. Its card shows a
                // QR code plus the name, first image and price, all taken from goodsJson.
                DialogFactory.showAllDialog1(this, R.layout.shop_dialog1, R.style.CustomDialog, 0, Gravity.TOP, 0.7F, 0F, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View itemView, final Dialog dialog) {
                        ImageView iv_close = itemView.findViewById(R.id.iv_close);
                        ImageView iv_qrcode = itemView.findViewById(R.id.iv_qrcode);
                        final RoundedImageView img = itemView.findViewById(R.id.img);
                        TextView tv_name = itemView.findViewById(R.id.tv_name);
                        TextView tv_price = itemView.findViewById(R.id.tv_price);
                        TextView tv_oriprice = itemView.findViewById(R.id.tv_oriprice);
                        ImageView iv_wx = itemView.findViewById(R.id.iv_wx);
                        ImageView iv_wxcircle = itemView.findViewById(R.id.iv_wxcircle);
                        LinearLayout ll_content = itemView.findViewById(R.id.ll_content);
                        iv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The card is captured as a bitmap at tap time, so the share
                                // includes whatever the image load has filled in by then. The
                                // dialog is dismissed right after share() is called, without
                                // waiting for the result.
                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                UMImage image = new UMImage(ShopDetail1.this, bitmap);
                                new ShareAction(ShopDetail1.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        // The result callback is not assumed to run on the main
                                        // thread, so the success toast is posted to the UI thread.
                                        // Errors and cancels show nothing.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                UIHelper.showToast(ShopDetail1.this, "分享成功");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                    }
                                }).share();
                                dialog.dismiss();
                            }
                        });
                        // Same flow as the button above, but it targets the WEIXIN_CIRCLE
                        // platform.
                        iv_wxcircle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                UMImage image = new UMImage(ShopDetail1.this, bitmap);
                                new ShareAction(ShopDetail1.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                UIHelper.showToast(ShopDetail1.this, "分享成功");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {
                                    }
                                }).share();
                                dialog.dismiss();
                            }
                        });
                        // The QR payload is a share-page address with query parameters: name (the
                        // stored nickname, or cnname when nickname is empty), goodsId, and shareId
                        // (the stored userId). A buyer who opens that page can then be linked back
                        // to this sharer.
                        String qrCodeDataUrl = "http://share.example/hls/www/hdStatic/page/goodsSharePage.html" + "?name=" + SharedPreferencesUtils.getString(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("nickname", "")) ? "nickname" : "cnname", "") + "&goodsId=" + id + "&shareId=" + SharedPreferencesUtils.getString("userId", "");
                        // QRCodeUtil is given a size argument of 400.
                        Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap(qrCodeDataUrl, 400);
                        iv_qrcode.setImageBitmap(qrCodeBitmap);
                        // goodsJson holds the raw "data" string from the last successful detail load.
                        // When it does not parse to an object, the card shows only the QR code,
                        // with no name, image or price.
                        JSONObject obj = JSON.parseObject(goodsJson);
                        if (obj != null) {
                            tv_name.setText(obj.getString("goodsName"));
                            // goodsImgs is a comma-separated URL list. Only the first URL is
                            // loaded into the card.
                            String[] pics = obj.getString("goodsImgs").split(",");
                            if (pics != null && pics.length > 0) {
                                // The screen width is read here because the image size below is
                                // derived from it.
                                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                final DisplayMetrics d = new DisplayMetrics();
                                wm.getDefaultDisplay().getMetrics(d);
                                Glide.with(MainApplication.context)
                                        .load(pics[0])
                                        .into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                //加载完毕后执行
                                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                                                Bitmap bitmap = UIHelper.drawableToBitmap(resource);
                                                if (bitmap != null) {
                                                    int width = 0, height = 0;
                                                    if (bitmap.getHeight() / bitmap.getWidth() > 3) {
                                                        width = d.widthPixels - UIHelper.dip2px(ShopDetail1.this, 100);
                                                        height = (int) ((d.widthPixels - UIHelper.dip2px(ShopDetail1.this, 100)) * 1.5);
                                                    } else {
                                                        width = d.widthPixels - UIHelper.dip2px(ShopDetail1.this, 100);
                                                        height = (d.widthPixels - UIHelper.dip2px(ShopDetail1.this, 100)) * bitmap.getHeight() / bitmap.getWidth();
                                                        if (height > (d.widthPixels - UIHelper.dip2px(ShopDetail1.this, 100)) * 1.5) {
                                                            height = (int) ((d.widthPixels - UIHelper.dip2px(ShopDetail1.this, 100)) * 1.5);
                                                        }
                                                    }
                                                    linearParams.width = width;
                                                    linearParams.height = height;
                                                    img.setLayoutParams(linearParams);
                                                    img.setImageBitmap(bitmap);
                                                }
                                            }
                                        });
                            }

                            // The four price forms are "¥cash+huidou慧豆", "¥cash", "huidou慧豆", or
                            // "0" when both fields are empty.
                            if (StringUtils.isNotEmpty(obj.getString("cashAmount"))) {
                                if (StringUtils.isNotEmpty(obj.getString("huidouCount"))) {
                                    tv_price.setText("¥" + obj.getString("cashAmount") + "+" + obj.getString("huidouCount") + "慧豆");
                                } else {
                                    tv_price.setText("¥" + obj.getString("cashAmount"));
                                }
                            } else {
                                if (StringUtils.isNotEmpty(obj.getString("huidouCount"))) {
                                    tv_price.setText(obj.getString("huidouCount") + "慧豆");
                                } else {
                                    tv_price.setText("0");
                                }
                            }
                            // A trailing ".0" or ".00" is stripped before showing the original
                            // price. "99.0" becomes "99". "99.00" does not end with ".0", so the
                            // second test turns it into "99". "99.50" is left as it is.
                            if (StringUtils.isNotEmpty(obj.getString("originalPrice"))) {
                                tv_oriprice.setVisibility(View.VISIBLE);
                                String originalPrice = obj.getString("originalPrice");
                                if (originalPrice.endsWith(".0")) {
                                    originalPrice = originalPrice.substring(0, originalPrice.length() - 2);
                                } else if (originalPrice.endsWith(".00")) {
                                    originalPrice = originalPrice.substring(0, originalPrice.length() - 3);
                                }
                                tv_oriprice.setText("(¥" + originalPrice + ")");
                                // Setting the flags this way replaces the paint's existing flags
                                // with strike-through plus anti-aliasing.
                                tv_oriprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            } else {
                                tv_oriprice.setVisibility(View.GONE);
                            }
                        }
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.ll_zan:
                // Opens a private chat with the publisher. rongUserId and name are null until
                // details load.
                RongIM.getInstance().startPrivateChat(this, rongUserId, name);
                break;
            case R.id.tv_buy:
                // The button text selects the mode. findGoodsById sets it to "编辑" only for the
                // publisher when orderEdit is "0". Request code 1002 lets onActivityResult close
                // this screen after a successful edit.
                if (tv_buy.getText().toString().equals("编辑")) {
                    startActivityForResult(new Intent(this, ShopEditAty.class).putExtra("res", goodsJson), 1002);
                } else {
                    // count comes from goodsAvailableCount. An empty value or exactly "0" counts
                    // as sold out.
                    if (StringUtils.isNotEmpty(count) && !"0".equals(count)) {
                        // A shareId received by this screen is forwarded to the order screen, or
                        // "" when there is none.
                        startActivity(new Intent(this, ShopOrder.class).putExtra("res", goodsJson).putExtra("shareId", StringUtils.isNotEmpty(getIntent().getStringExtra("shareId")) ? getIntent().getStringExtra("shareId") : ""));
                        UIHelper.collectEventLog(ShopDetail1.this, AnalyticsEvent.GoOrderClick, AnalyticsEvent.GoOrderClickRemark, id);
                    } else {
                        UIHelper.showToast(this, "商品已经卖完了");
                    }
                }
                break;
        }
    }

    /**
     * Renders a view into a new bitmap the size of its current layout, so the view must already be
     * laid out with a non-zero size. Translating by the negative scroll offset draws the part that
     * is visible right now. ARGB_4444 uses 2 bytes per pixel.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /*获取物品详情*/
    public void findGoodsById() {
        // The request carries the stored token and userId along with the goods id. userId lets the
        // server answer relative to the viewer.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("id", id);
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findGoodsById(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A new Handler is created in the callback, which Retrofit runs on the main thread
                // on Android. The 500 ms delay keeps the dialog up briefly even on a fast
                // response.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                String msg = "";
                // With no body the method returns early, so nothing is updated and getList is not
                // started.
                if (response.body() == null) {
                    UIHelper.showToast(ShopDetail1.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject obj = JSON.parseObject(res);
                    // Any code other than 200 shows the server's message, and the header keeps its
                    // previous content.
                    if (obj.getInteger("code") != 200) {
                        msg = obj.getString("message");
                    } else {
                        JSONObject json = obj.getJSONObject("data");
                        // The raw "data" text is cached before the null check. If "data" is
                        // absent, goodsJson becomes null while the header keeps its old values.
                        goodsJson = obj.getString("data");
                        if (json != null) {
                            // picList is cleared and refilled in place because the preview holds
                            // this same list.
                            String[] pics = json.getString("goodsImgs").split(",");
                            picList.clear();
                            for (String s : pics) {
                                picList.add(s);
                            }
                            banner.update(picList);
                            tv_title.setText(json.getString("goodsName"));
                            tv_jieshao.setText(json.getString("goodsDesc"));

                            name = json.getString("nickname");
                            rongUserId = json.getString("rongUserId");

                            //获取代金劵Id，如果代金劵存在，则显示优惠劵的提示条
                            if (StringUtils.isNotEmpty(json.getString("presentAcceptId"))) {
                                ll_yh.setVisibility(View.VISIBLE);
                                presentAcceptId = json.getString("presentAcceptId");
                            } else {
                                ll_yh.setVisibility(View.GONE);
                            }


                            tv_nickname.setText(json.getString("nickname"));
                            GlideUtils.intoHead(json.getString("headImgUrl"), iv_head);
                            tv_titleremark.setText(json.getString("createTimeLabel") + "发布");
                            // The VIP badge comes from the top-level "user" object, not from
                            // "data". tempType 0, 2 and 1 each map to their own icon, and any
                            // other value hides the badge.
                            JSONObject obj2 = obj.getJSONObject("user");
                            if (obj2.getIntValue("tempType") == 0) {
                                iv_vip.setVisibility(View.VISIBLE);
                                iv_vip.setImageResource(R.mipmap.icon_svip);
                            } else if (2 == obj2.getIntValue("tempType")) {
                                iv_vip.setVisibility(View.VISIBLE);
                                iv_vip.setImageResource(R.mipmap.icon_nvip);
                            } else if (1 == obj2.getIntValue("tempType")) {
                                iv_vip.setVisibility(View.VISIBLE);
                                iv_vip.setImageResource(R.mipmap.icon_vip);
                            } else {
                                iv_vip.setVisibility(View.GONE);
                            }
                            creatBy = json.getString("createBy");
                            // When the viewer is the publisher, the purchase adapter gets flag 1
                            // before the records load.
                            if (SharedPreferencesUtils.getString("userId", "").equals(creatBy)) {
                                adapter.setFlag(1);
                            }
                            tv_buycount.setText(json.getString("ordersCount") + "人已购买");
                            // For payType "0" the cash views and the plus sign are hidden, for "1"
                            // the huidou views and the plus sign are hidden, and any other value
                            // shows both amounts. The voucher test below runs afterwards and
                            // overrides these choices.
                            if ("0".equals(json.getString("payType"))) {
                                //慧豆
                                tv_price.setVisibility(View.GONE);
                                tv_price_bj.setVisibility(View.GONE);
                                tv_jiahao.setVisibility(View.GONE);
                                tv_huidou.setText(json.getString("huidouCount"));
                                tv_juan.setVisibility(View.GONE);
                            } else if ("1".equals(json.getString("payType"))) {
                                //现金
                                tv_huidou.setVisibility(View.GONE);
                                tv_huidou_bj.setVisibility(View.GONE);
                                tv_jiahao.setVisibility(View.GONE);
                                tv_price.setText(json.getString("cashAmount"));
                                tv_juan.setVisibility(View.GONE);
                            } else {//现金+慧豆
                                tv_juan.setVisibility(View.GONE);
                                tv_price.setText(json.getString("cashAmount"));
                                tv_huidou.setText(json.getString("huidouCount"));
                            }
                            // Stored for the buy check in Onclick.
                            count = json.getString("goodsAvailableCount");
                            tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

                            //不同代金卷和普通商品的价格、优惠卷的显示不同
                            if (StringUtils.isNotEmpty(json.getString("presentAcceptId"))) {
                                //含代金劵的情况
                                ll_yh.setVisibility(View.VISIBLE);
                                tv_price.setVisibility(View.VISIBLE);
                                tv_price_bj.setVisibility(View.VISIBLE);
                                tv_huidou.setVisibility(View.GONE);
                                tv_huidou_bj.setVisibility(View.GONE);
                                tv_juan.setVisibility(View.VISIBLE);
                                tv_price.setText("0");
                                tv_jiahao.setVisibility(View.GONE);
                                if (StringUtils.isNotEmpty(json.getString("cashAmount")) && StringUtils.isNotEmpty(json.getString("huidouCount"))) {
                                    tv_yuanjia.setText("¥" + json.getString("cashAmount") + " + " + json.getString("huidouCount") + "慧豆");
                                } else if (StringUtils.isNotEmpty(json.getString("cashAmount"))) {
                                    tv_yuanjia.setText("¥" + json.getString("cashAmount"));
                                } else if (StringUtils.isNotEmpty(json.getString("huidouCount"))) {
                                    tv_yuanjia.setText(json.getString("huidouCount") + "慧豆");
                                }

                            } else {
                                //不含代金劵的情况
                                ll_yh.setVisibility(View.GONE);
                                // Without a voucher, the struck-out text is originalPrice followed
                                // by "元". A missing value is shown as "null元".
                                tv_yuanjia.setText(json.getString("originalPrice") + "元");
                            }


                            // The info list is rebuilt from scratch as rows of name1 (label) and
                            // name2 (value). Category always comes first, then model and stock
                            // when they are present, and then the pickup rows.
                            wupinList.clear();
                            Map<String, String> map = new HashMap<>();
                            map.put("name1", "物品分类");
                            map.put("name2", json.getString("categoryLabel"));
                            wupinList.add(map);
                            if (StringUtils.isNotEmpty(json.getString("specifications"))) {
                                Map<String, String> map2 = new HashMap<>();
                                map2.put("name1", "物品型号");
                                map2.put("name2", json.getString("specifications"));
                                wupinList.add(map2);
                            }
                            if (StringUtils.isNotEmpty(json.getString("goodsAvailableCount"))) {
                                Map<String, String> map2 = new HashMap<>();
                                map2.put("name1", "可销售数");
                                String s = json.getString("goodsAvailableCount") + "个";
                                map2.put("name2", s);
                                wupinList.add(map2);
                            }
                            // pickupMethod "1" means self pickup, "0" means delivery with a fee
                            // row, and any other value adds an online-service row with the
                            // onLinePhone contact.
                            if ("1".equals(json.getString("pickupMethod"))) {
                                //1自取
                                Map<String, String> map2 = new HashMap<>();
                                map2.put("name1", "取货方式");
                                map2.put("name2", "自提");
                                wupinList.add(map2);

                                // The contact name, phone and address rows are added only when
                                // sellerAddress is non-empty.
                                if (StringUtils.isNotEmpty(json.getString("sellerAddress"))) {
                                    Map<String, String> map3 = new HashMap<>();
                                    map3.put("name1", "联系人");
                                    map3.put("name2", json.getString("sellerName"));
                                    wupinList.add(map3);
                                    Map<String, String> map4 = new HashMap<>();
                                    map4.put("name1", "联系电话");
                                    map4.put("name2", json.getString("sellerPhone"));
                                    wupinList.add(map4);
                                    Map<String, String> map5 = new HashMap<>();
                                    map5.put("name1", "自取地址");
                                    map5.put("name2", json.getString("sellerAddress"));
                                    wupinList.add(map5);
                                }
                            } else if ("0".equals(json.getString("pickupMethod"))) {
                                //0快递
                                Map<String, String> map2 = new HashMap<>();
                                map2.put("name1", "取货方式");
                                map2.put("name2", "快递");
                                wupinList.add(map2);
                                Map<String, String> map3 = new HashMap<>();
                                map3.put("name1", "快递费用");
                                map3.put("name2", json.getString("expressFee") + "元");
                                wupinList.add(map3);
                            } else {
                                Map<String, String> map2 = new HashMap<>();
                                map2.put("name1", "取货方式");
                                map2.put("name2", "线上服务");
                                wupinList.add(map2);
                                Map<String, String> map3 = new HashMap<>();
                                map3.put("name1", "联系方式");
                                map3.put("name2", json.getString("onLinePhone"));
                                wupinList.add(map3);
                            }
                            shopinfoAdapter.notifyDataSetChanged();
                            // For goodsType 1, a viewer whose stored tempType is neither 0 nor 2
                            // (the default -1 counts too) gets a gray, unclickable button. One
                            // fixed userId instead gets a gray-colored button that stays
                            // clickable, so a tap still goes through the stock check.
                            if (json.getInteger("goodsType") != null && 1 == json.getInteger("goodsType")) {
                                if (SharedPreferencesUtils.getInt("tempType", -1) != 0 && SharedPreferencesUtils.getInt("tempType", -1) != 2) {
                                    tv_buy.setText("仅限钻石会员或铂金会员购买");
                                    tv_buy.setBackgroundResource(R.drawable.ll_gray_bg_5);//灰色背景
                                    tv_buy.setClickable(false);
                                    if ("1762".equals(SharedPreferencesUtils.getString("userId", ""))) {
                                        tv_buy.setText("此商品仅限正式会员购买");
                                        tv_buy.setBackgroundColor(Color.parseColor("#999999"));
                                        tv_buy.setClickable(true);
                                    }
                                }
                            }
                            // This runs after the goodsType block, so a publisher's button text
                            // overrides it. The chat entry is hidden. orderEdit "0" turns the
                            // button into "编辑", and any other or empty value hides the whole
                            // bottom bar.
                            if (SharedPreferencesUtils.getString("userId", "").equals(creatBy)) {
                                //我发布的商品只能编辑,不能下单
                                ll_zan.setVisibility(View.GONE);
                                if (StringUtils.isNotEmpty(json.getString("orderEdit"))) {
                                    if ("0".equals(json.getString("orderEdit"))) {
                                        tv_buy.setText("编辑");
                                        tv_buy.setClickable(true);
                                    } else {
                                        ll_bottom.setVisibility(View.GONE);
                                    }
                                } else {
                                    ll_bottom.setVisibility(View.GONE);
                                }
                            }
                            // The purchase list always restarts at page 1 after a successful
                            // detail load.
                            pageNum = 1;
                            getList(1);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ShopDetail1.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the dialog is still closed after the same delay, and the
                // header is left unchanged.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                UIHelper.showToast(ShopDetail1.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //商品购买记录
    int pageNum = 1;

    /**
     * type 1 replaces the list with page pageNum and type 2 appends it. Pages are 20 records. Both
     * indicators are finished at the start of every response.
     */
    public void getList(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", (pageNum) + "");//请求的页码
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("goodsId", id);//物品id
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).goodsAndBuyList(map).enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String msg = "";
                // A null body lowers pageNum for load-more and clears the list, even when existing
                // pages were already shown.
                if (response.body() == null) {
                    if (type == 2) pageNum--;
                    list.clear();
                    adapter.setNewData(list);
                    UIHelper.showToast(ShopDetail1.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e("getList" + res);
                    JSONObject obj = JSON.parseObject(res);
                    if (obj.getInteger("code") != 200) {
                        if (type == 2) pageNum--;
                        msg = obj.getString("message");
                    } else {
                        switch (type) {
                            case 1://刷新
                                // buyList is a JSON string that is parsed into a list of string
                                // maps.
                                List<Map<String, String>> li = JSON.parseObject(obj.getString("buyList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                if (null != li && !li.isEmpty()) {
                                    refreshLayout.setEnableLoadMore(true);
                                    list.clear();
                                    list.addAll(li);
                                    adapter.setNewData(list);
                                    // A first page with fewer than 20 records means there is
                                    // nothing further, so load-more is turned off. For example, 13
                                    // records disable it immediately.
                                    if (list.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    list.clear();
                                    adapter.setNewData(list);
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                break;
                            case 2://加载
                                List<Map<String, String>> li2 = JSON.parseObject(obj.getString("buyList"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // Any non-empty page is appended, even a short one, so load-more
                                // stays on until a request returns an empty page.
                                if (null != li2 && !li2.isEmpty()) {
                                    list.addAll(li2);
                                    adapter.setNewData(list);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The page is rolled back so the next load-more asks for the same page again.
                    if (type == 2) pageNum--;
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ShopDetail1.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Both indicators are finished here too, so the spinner never stays up after a
                // failed request.
                if (type == 2) pageNum--;
                UIHelper.showToast(ShopDetail1.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /*评价列表*/
    public void getList2(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("length", "3");
        map.put("page", "1");//请求的页码
        map.put("goodsId", id + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).commentsList(map).enqueue(new retrofit2.Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String msg = "";
                // A null body clears the preview but does not switch the empty-view visibility.
                if (response.body() == null) {
                    list3.clear();
                    adapter2.notifyDataSetChanged();
                    UIHelper.showToast(ShopDetail1.this, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject obj = JSON.parseObject(res);
                    if (obj.getInteger("code") != 200) {
                        msg = obj.getString("message");
                    } else {
                        // A missing commentCount is shown as "评价(0)".
                        if (obj.getInteger("commentCount") == null) {
                            tv_comment.setText("评价(0)");
                        } else {
                            tv_comment.setText("评价(" + obj.getInteger("commentCount") + ")");
                        }

                        List<Map<String, String>> li = JSON.parseObject(obj.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty or missing list shows tv_empty_pj and hides listview2, but
                        // list3 keeps its old items.
                        if (li != null && !li.isEmpty()) {
                            tv_empty_pj.setVisibility(View.GONE);
                            listview2.setVisibility(View.VISIBLE);
                            switch (type) {
                                case 1://刷新
                                    list3.clear();
                                    list3.addAll(li);
                                    adapter2.notifyDataSetChanged();
                                    break;
                                case 2://加载
                                    list3.addAll(li);
                                    adapter2.notifyDataSetChanged();
                                    break;
                            }
                        } else {
                            tv_empty_pj.setVisibility(View.VISIBLE);
                            listview2.setVisibility(View.GONE);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(ShopDetail1.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // After the check, a connection-error toast is shown and the preview is left as it
                // was.
                if (null == ShopDetail1.this) {
                    return;
                }
                UIHelper.showToast(ShopDetail1.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful edit (request 1002) passes RESULT_OK back to the screen that started this
        // one, then closes this screen.
        if (requestCode == 1001 && resultCode == RESULT_OK) {

        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
