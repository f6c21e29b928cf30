/*
 * Shows one goods item, chosen by the "id" intent extra, with its buyers and a comment preview.
 * findGoodsById fetches the item and fills the header, price, pickup and stock views. It keeps the
 * raw JSON in goodsJson and the parsed object in jsonObject1, then picks the buyer-list adapter
 * mode by whether the stored userId created the item. getList pages buyers into list, 20 per page,
 * through the pageNum that refresh and load-more share; getList2 loads the first two comments into
 * list3. Click handlers read what findGoodsById leaves behind (creatBy, rongUserId, name, count,
 * goodsJson), so they see empty defaults until it succeeds.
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
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ImgAdapter;
import com.alrovan.swplus.adapter.ShopOrderAdapter;
import com.alrovan.swplus.adapter.ShopcommentAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.JiaoyiOrder;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyGridView;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bound views below must exist in R.layout.shop_detail, which setView installs. initDate
 * touches them directly, so it depends on the layout being in place and the fields bound before it
 * runs.
 */
public class ShopDetail extends BaseActivity {
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.listview)
    MyListView listView;
    @BindView(R.id.listview2)
    MyListView listView2;
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_fenlei)
    TextView tv_fenlei;
    @BindView(R.id.tv_jiancheng)
    TextView tv_jiancheng;
    @BindView(R.id.tv_xinghao)
    TextView tv_xinghao;
    @BindView(R.id.tv_miaoshu)
    TextView tv_miaoshu;
    @BindView(R.id.tv_pingjia)
    TextView tv_pingjia;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_kuaidi)
    TextView tv_kuaidi;
    @BindView(R.id.tv_shouhuoren)
    TextView tv_shouhuoren;
    @BindView(R.id.tv_shouhuophone)
    TextView tv_shouhuophone;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_xiaoshou)
    TextView tv_xiaoshou;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;
    @BindView(R.id.ll_guige)
    LinearLayout ll_guige;
    @BindView(R.id.ll_kuaidifei)
    LinearLayout ll_kuaidifei;
    @BindView(R.id.ll_ziti)
    LinearLayout ll_ziti;
    @BindView(R.id.ll_online)
    LinearLayout ll_online;
    @BindView(R.id.ll_goumai)
    LinearLayout ll_goumai;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_quhuo)
    TextView tv_quhuo;

    /**
     * Stays null until findGoodsById succeeds, because the adapter mode (0 for the creator, 1 for
     * anyone else) is only known then. That is why getList checks it before every
     * notifyDataSetChanged.
     */
    ShopOrderAdapter adapter;
    ShopcommentAdapter adapter2;
    /**
     * Buyer rows shared with adapter by reference: getList tag 1 replaces them, tag 2 appends. A
     * row is looked up by its position when tapped.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Comment rows shared with adapter2. getList2 fills it from a single fixed page of at most two
     * rows.
     */
    List<Map<String, String>> list3 = new ArrayList<>();
    /**
     * Image URLs from goodsImgs split on commas. It drives the image grid and is passed whole to
     * the image viewer.
     */
    ArrayList<String> list1 = new ArrayList<>();
    /**
     * Available stock as text, taken from goodsAvailableCount. The order button refuses while it
     * is empty or "0", so ordering is blocked until the item has loaded.
     */
    String count = "0";
    String goodsId = "";
    /**
     * One-based page for getList. Load-more raises it before the request, and every failed
     * load-more lowers it again, so a retry asks for the same page; for example 2 becomes 3,
     * fails, and returns to 2.
     */
    int pageNum = 1;
    /**
     * Parsed "data" object from the last successful findGoodsById; null before that, in which case
     * the share dialog shows only its QR code.
     */
    JSONObject jsonObject1;
    /**
     * Item id from the intent. It is sent as "id" to findGoodsById, as "goodsId" to both list
     * calls, and put into the share QR code.
     */
    String id1 = "";
    /**
     * Seller nickname and chat id, both set by findGoodsById and used by the ll_chat click to open
     * a private chat.
     */
    String name;
    String rongUserId;

    @Override
    protected void initDate() {
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        id1 = getIntent().getStringExtra("id");
        // Edit stays disabled until findGoodsById confirms the user created the item and orderEdit
        // is "0".
        right_text.setClickable(false);

        // The loading dialog is only closed inside findGoodsById's two callbacks, whichever one
        // runs.
        LoadingDialog.getInstance(this).showLoadDialog("");
        findGoodsById();


        // Both gestures share one buyer list. getList ends both the refresh and the load-more
        // animation on every callback, because it cannot tell which gesture started it.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // On success findGoodsById also resets pageNum and reloads page 1 itself, so the
                // buyer list is requested again here. The adapter may still be missing if no
                // earlier load succeeded.
                findGoodsById();
                pageNum = 1;
                getList(1);
                // Pull-to-refresh also reloads the comment preview, replacing list3 rather than
                // appending.
                getList2(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Move to the next page before requesting it; for example, after page 1 this asks
                // for page 2 and getList(2) appends its rows.
                pageNum += 1;
                getList(2);
            }

        });

        // Created here, unlike adapter, so getList2's callbacks can notify it without a null
        // check.
        adapter2 = new ShopcommentAdapter(this, list3);
        listView2.setAdapter(adapter2);
        // Comments are requested at once, alongside the goods request, instead of waiting for it.
        getList2(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the item's creator can open a buyer row. The row map is sent as JSON in
                // "res", and request code 1001 makes onActivityResult reload page 1 when
                // JiaoyiOrder returns RESULT_OK.
                if (SharedPreferencesUtils.getString("userId", "").equals(creatBy)) {
                    Intent intent1 = new Intent(ShopDetail.this, JiaoyiOrder.class);
                    intent1.putExtra("res", JSONObject.toJSONString(list.get(position)));
                    startActivityForResult(intent1, 1001);
                }
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShopDetail.this, ImageshowActivity.class);
                // The viewer gets every image URL plus the tapped index, so it can open on that
                // image.
                intent.putStringArrayListExtra("pic", list1);
                intent.putExtra("position", position);
                // 关闭切换动画
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });

    }

    @Override
    public void setView() {
        // Called by BaseActivity to install the layout that the @BindView fields come from.
        setContentView(R.layout.shop_detail);

    }


    /**
     * One ButterKnife handler for all seven clickable ids, dispatched on the view id.
     */
    @OnClick({R.id.back, R.id.iv_head, R.id.ll_share, R.id.ll_chat, R.id.tv_order, R.id.right_text, R.id.tv_all})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // The full comment list is opened with the same item id, because this screen only
                // shows two comments.
                startActivity(new Intent(this, ShopcommentAty.class).putExtra("id", id1));
                break;
            case R.id.right_text:
                // Sends the raw item JSON, which is "" before the item loads. Request code 1002
                // makes onActivityResult close this screen when the edit returns RESULT_OK.
                Intent intent = new Intent(this, ShopEditAty.class);
                intent.putExtra("res", goodsJson);
                startActivityForResult(intent, 1002);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.ll_chat:
                // rongUserId and name are null until findGoodsById has filled them.
                RongIM.getInstance().startPrivateChat(this, rongUserId, name);
                break;
            case R.id.iv_head:
                // creatBy is "" until the item has loaded.
                startActivity(new Intent(this, PersonHomepageAty.class).putExtra("id", creatBy));
                break;
            case R.id.ll_share:
                // The share dialog builds a card inside ll_content from jsonObject1, and each
                // share button sends a snapshot of that card.
                DialogFactory.showAllDialog1(this, R.layout.shop_dialog1, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog1) {
                        ImageView IVclose = view.findViewById(R.id.iv_close);
                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                        RoundedImageView img = view.findViewById(R.id.img);
                        TextView tv_name = view.findViewById(R.id.tv_name);
                        TextView tv_price = view.findViewById(R.id.tv_price);
                        TextView tv_oriprice = view.findViewById(R.id.tv_oriprice);
                        ImageView iv_wx = view.findViewById(R.id.iv_wx);
                        ImageView iv_wx1 = view.findViewById(R.id.iv_wxcircle);
                        LinearLayout ll_content = view.findViewById(R.id.ll_content);
                        iv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The card is captured when the button is tapped, so it contains
                                // exactly what is on screen then; if Glide has not yet delivered
                                // the item image, the snapshot lacks it.
                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                UMImage image = new UMImage(ShopDetail.this, bitmap);
                                new ShareAction(ShopDetail.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(image).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        // The toast is posted through runOnUiThread so it runs on
                                        // the main thread whatever thread the share callback uses.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                UIHelper.showToast(ShopDetail.this, "分享成功");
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
                                // The dialog closes as soon as share() is called, without waiting
                                // for the share result.
                                dialog1.dismiss();
                            }
                        });
                        iv_wx1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same capture-and-share flow as the button above, aimed at
                                // SHARE_MEDIA.WEIXIN_CIRCLE instead of SHARE_MEDIA.WEIXIN.
                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                UMImage image = new UMImage(ShopDetail.this, bitmap);
                                new ShareAction(ShopDetail.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(image).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                UIHelper.showToast(ShopDetail.this, "分享成功");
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
                                dialog1.dismiss();
                            }
                        });
                        // The QR code encodes a share page URL with two parameters. name is the
                        // stored nickname when it is non-empty, otherwise the stored cnname;
                        // goodsId is id1. The code is rendered at size 400.
                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("http://shop.example/hls/www/hdStatic/page/goodsSharePage.html" +
                                "?name=" + SharedPreferencesUtils.getString(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("nickname", "")) ? "nickname" : "cnname", "") +
                                "&goodsId=" + id1, 400));
                        if (jsonObject1 != null) {
                            tv_name.setText(jsonObject1.getString("goodsName"));
                            // Only the first URL in goodsImgs is used as the card image.
                            String[] strs = jsonObject1.getString("goodsImgs").split(",");
                            if (strs != null&&strs.length>0){
                                // Screen metrics are read once here so the Glide callback can size
                                // the image to the screen width.
                                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                DisplayMetrics metrics = new DisplayMetrics();
                                wm.getDefaultDisplay().getMetrics(metrics);

                                // Loaded with the application context, so Glide does not bind the
                                // request to this activity's lifecycle.
                                Glide.with(MainApplication.context).load(strs[0]).into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                                        Bitmap bitmap = UIHelper.drawableToBitmap(resource);
                                        if (bitmap != null) {
                                            // Integer division, so the ratio is truncated. With W
                                            // the screen width minus 100dp: a 300-wide, 1200-high
                                            // image gives 4, so the height is fixed at 1.5 W. A
                                            // 300-wide, 900-high image gives exactly 3 and takes
                                            // the else branch.
                                            if (bitmap.getHeight() / bitmap.getWidth() > 3) {
                                                layoutParams.width = metrics.widthPixels - UIHelper.dip2px(ShopDetail.this, 100);
                                                layoutParams.height = (int) ((metrics.widthPixels - UIHelper.dip2px(ShopDetail.this, 100)) * 1.5);
                                            } else {
                                                layoutParams.width = metrics.widthPixels - UIHelper.dip2px(ShopDetail.this, 100);
                                                // Height scales with the image's aspect ratio,
                                                // multiplying before dividing so int math keeps
                                                // precision. With W = 800, a 800-wide, 600-high
                                                // image gets height 800 * 600 / 800 = 600. A
                                                // 300-wide, 900-high image would get 2400 and is
                                                // capped below at 1200, so both branches end at no
                                                // more than 1.5 W.
                                                layoutParams.height = (metrics.widthPixels - UIHelper.dip2px(ShopDetail.this, 100)) * bitmap.getHeight() / bitmap.getWidth();
                                                if (layoutParams.height > ((metrics.widthPixels - UIHelper.dip2px(ShopDetail.this, 100)) * 1.5)) {
                                                    layoutParams.height = (int) ((metrics.widthPixels - UIHelper.dip2px(ShopDetail.this, 100)) * 1.5);
                                                }
                                            }
                                            img.setLayoutParams(layoutParams);
                                            img.setImageBitmap(bitmap);
                                        }
                                    }
                                });
                            }
                            // Price text depends on which amounts are present: cash plus beans,
                            // cash only, beans only, or "0" when neither is present. This differs
                            // from the main screen, which chooses by payType.
                            if (StringUtils.isNotEmpty(jsonObject1.getString("cashAmount"))) {
                                if (StringUtils.isNotEmpty(jsonObject1.getString("huidouCount"))) {
                                    tv_price.setText("¥" + jsonObject1.getString("cashAmount") + "+" + jsonObject1.getString("huidouCount") + "慧豆");
                                } else {
                                    tv_price.setText("¥" + jsonObject1.getString("cashAmount"));
                                }
                            } else {
                                if (StringUtils.isNotEmpty(jsonObject1.getString("huidouCount"))) {
                                    tv_price.setText(jsonObject1.getString("huidouCount") + "慧豆");
                                } else {
                                    tv_price.setText("0");
                                }
                            }
                            if (StringUtils.isNotEmpty(jsonObject1.getString("originalPrice"))) {
                                tv_oriprice.setVisibility(View.VISIBLE);
                                String price = jsonObject1.getString("originalPrice");
                                // Drops a trailing ".0" or ".00", so "25.0" and "25.00" both show
                                // as "25", while "25.50" is kept as is.
                                if (price.endsWith(".0")) {
                                    price = price.substring(0, price.length() - 2);
                                } else if (price.endsWith(".00")) {
                                    price = price.substring(0, price.length() - 3);
                                }
                                tv_oriprice.setText("(¥" + price + ")");
                                // setFlags replaces every paint flag, so anti-aliasing is set
                                // again together with the strike-through.
                                tv_oriprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中间横线
                            } else {
                                tv_oriprice.setVisibility(View.GONE);
                            }

                        }
                        IVclose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog1.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.tv_order:
                // Ordering needs stock that is known and not "0". The item JSON is passed on, and
                // an analytics event is logged with goodsId.
                if (StringUtils.isNotEmpty(count) && !"0".equals(count)) {
                    startActivity(new Intent(this, ShopOrder.class).putExtra("res", goodsJson));
                    UIHelper.collectEventLog(this, AnalyticsEvent.GoOrderClick, AnalyticsEvent.GoOrderClickRemark, goodsId);
                } else {
                    UIHelper.showToast(ShopDetail.this, "商品已经卖完了");
                }

                break;
            default:
        }
    }


    /**
     * Loads page pageNum of the buyer list. Tag 1 replaces the rows and re-enables load-more; tag
     * 2 appends.
     */
    public void getList(int tag) {
        // The page size here, "20", must match the size check below that decides when the last
        // page has been reached.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("length", "20");
        hashMap.put("page", "" + pageNum);
        hashMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        hashMap.put("goodsId", id1);
        // The logged copy leaves out access_token, so the token never reaches the log.
        Map<String, String> logMap = new HashMap<>(hashMap);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).goodsAndBuyList(hashMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                String resultMsg = "";
                // With a null body the list is cleared, whatever the tag, so a failed load-more
                // also empties the rows shown; the page step is undone as well.
                if (response.body() == null) {
                    if (tag == 2) pageNum -= 1;
                    list.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    UIHelper.showToast(ShopDetail.this, "加载失败,请重新加载~");
                } else {
                    try {
                        String res = response.body().string();
                        L.e("getList" + res);
                        JSONObject res1 = JSON.parseObject(res);
                        // Only code 200 counts as success. Any other code rolls back a load-more
                        // page and toasts the server's message.
                        if (200 == res1.getInteger("code")) {
                            switch (tag) {
                                case 1:
                                    List<Map<String, String>> list2 = JSON.parseObject(res1.getString("buyList"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    // A full page of 20 rows leaves load-more on. A shorter page
                                    // means the last page, so 7 rows switch load-more off, and an
                                    // empty first page clears the list and switches it off too.
                                    if (list2 != null && !list2.isEmpty()) {
                                        refreshLayout.setEnableLoadMore(true);
                                        list.clear();
                                        list.addAll(list2);
                                        if (adapter != null) adapter.notifyDataSetChanged();
                                        if (list2.size() < 20) {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                    } else {
                                        list.clear();
                                        if (adapter != null) adapter.notifyDataSetChanged();
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                                case 2:
                                    List<Map<String, String>> list3 = JSON.parseObject(res1.getString("buyList"), new TypeReference<List<Map<String, String>>>() {
                                    });
                                    // An empty appended page switches load-more off without
                                    // lowering pageNum.
                                    if (list3 != null && !list3.isEmpty()) {
                                        list.addAll(list3);
                                        if (adapter != null) adapter.notifyDataSetChanged();
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                            }
                        } else {
                            if (tag == 2) pageNum -= 1;
                            resultMsg = res1.getString("message");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (tag == 2) pageNum -= 1;
                        resultMsg = "服务器返回数据失败!";
                    }
                }
                if (StringUtils.isNotEmpty(resultMsg)) {
                    UIHelper.showToast(ShopDetail.this, resultMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure still ends both animations and undoes a load-more page step,
                // so the next pull asks for the same page again.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (tag == 2) pageNum -= 1;
                UIHelper.showToast(ShopDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    public void getList2(int tag) {
        Map<String, String> hashMap = new HashMap<>();
        // Fixed to page 1 with length 2, a preview only; the full list is reached through tv_all.
        hashMap.put("length", "2");
        hashMap.put("page", "1");
        hashMap.put("goodsId", "" + id1);
        hashMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        hashMap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        Map<String, String> logMap = new HashMap<>(hashMap);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).commentsList(hashMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String resultMsg = "";
                // A null body clears the preview. adapter2 is always set by initDate, so it can be
                // notified without a check.
                if (response.body() == null) {
                    list3.clear();
                    adapter2.notifyDataSetChanged();
                    UIHelper.showToast(ShopDetail.this, "加载失败,请重新加载~");
                } else {
                    try {
                        String res = response.body().string();
                        L.e(res);
                        JSONObject res1 = JSON.parseObject(res);
                        if (200 == res1.getInteger("code")) {
                            // The count label shows 0 when commentCount is missing, and otherwise
                            // the server's total, not the size of the two-row preview.
                            if (res1.getInteger("commentCount") == null) {
                                tv_comment.setText("评价(" + 0 + ")");
                            } else {
                                tv_comment.setText("评价(" + res1.getInteger("commentCount") + ")");
                            }
                            List<Map<String, String>> list2 = JSON.parseObject(res1.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });

                            // With an empty result the existing rows are kept and the adapter is
                            // only notified again.
                            if (list2 != null && !list2.isEmpty()) {
                                switch (tag) {
                                    case 1:
                                        list3.clear();
                                        list3.addAll(list2);
                                        adapter2.notifyDataSetChanged();
                                        break;
                                    case 2:
                                        list3.addAll(list2);
                                        adapter2.notifyDataSetChanged();
                                        break;
                                }
                            } else {
                                adapter2.notifyDataSetChanged();
                            }
                        } else {
                            resultMsg = res1.getString("message");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        resultMsg = "服务器返回数据失败!";
                    }
                }
                if (StringUtils.isNotEmpty(resultMsg)) {
                    UIHelper.showToast(ShopDetail.this, resultMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (ShopDetail.this == null) {
                    return;
                }
                UIHelper.showToast(ShopDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 comes back from a buyer order: reload page 1 of the buyer list. 1002 comes back
        // from the editor: return RESULT_OK to this screen's caller and close.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            pageNum = 1;
            getList(1);
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }


    /**
     * Both are set by findGoodsById: the creator's user id for the ownership checks, and the raw
     * item JSON for the editor and the order screen.
     */
    String creatBy = "";
String goodsJson="";
    /**
     * Loads the item and rebuilds every view that depends on it, then starts the buyer list. It is
     * called on start and on each pull-to-refresh.
     */
    public void findGoodsById() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        hashMap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        hashMap.put("id", id1);
        Map<String, String> logMap = new HashMap<>(hashMap);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findGoodsById(hashMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog opened in initDate is closed on any response, before the body is
                // looked at.
                LoadingDialog.closeLoadDialog();
                String resultMsg = "";
                if (response.body() == null) {
                    UIHelper.showToast(ShopDetail.this, "加载失败,请重新加载~");
                } else {
                    try {
                        String res = response.body().string();
                        L.e(res);
                        JSONObject res1 = JSON.parseObject(res);
                        if (200 == res1.getInteger("code")) {
                            // A 200 response without "data" ends the callback here, leaving every
                            // view and field as it was and showing no message.
                            jsonObject1 = res1.getJSONObject("data");

                            if (jsonObject1 == null) return;
                            // The unparsed text is kept so it can be forwarded unchanged to
                            // ShopEditAty and ShopOrder.
                            goodsJson=res1.getString("data");
                            title.setText(jsonObject1.getString("goodsName"));
                            tv_title.setText(jsonObject1.getString("nickname"));
                            goodsId = jsonObject1.getString("goodsId");
                            name = jsonObject1.getString("nickname");
                            rongUserId = jsonObject1.getString("rongUserId");
                            GlideUtils.into(jsonObject1.getString("headImgUrl"), iv_head);
                            tv_time.setText(jsonObject1.getString("createTimeLabel"));
                            tv_fenlei.setText(jsonObject1.getString("categoryLabel"));
                            tv_jiancheng.setText(jsonObject1.getString("goodsName"));
                            tv_miaoshu.setText(jsonObject1.getString("goodsDesc"));
                            // For goodsType 1, a stored tempType that is neither 0 nor 2 (the
                            // default -1 when none is stored) greys out the order button and makes
                            // it unclickable. For the one userId compared below, the text changes
                            // and the button stays clickable.
                            if (jsonObject1.getInteger("goodsType") != null) {
                                if (1 == jsonObject1.getInteger("goodsType")) {
                                    if (SharedPreferencesUtils.getInt("tempType", -1) != 0 && SharedPreferencesUtils.getInt("tempType", -1) != 2) {
                                        tv_order.setText("此商品仅限钻石会员或铂金会员购买");
                                        tv_order.setBackgroundColor(Color.parseColor("#999999"));
                                        tv_order.setClickable(false);
                                        if ("1762".equals(SharedPreferencesUtils.getString("userId", ""))) {
                                            tv_order.setText("此商品仅限正式会员购买");
                                            tv_order.setBackgroundColor(Color.parseColor("#999999"));
                                            tv_order.setClickable(true);
                                        }
                                    }
                                }
                            }
                            if (StringUtils.isNotEmpty(jsonObject1.getString("specifications"))) {
                                ll_guige.setVisibility(View.VISIBLE);
                                tv_xinghao.setText(jsonObject1.getString("specifications"));
                            } else {
                                ll_guige.setVisibility(View.GONE);
                            }
                            creatBy = jsonObject1.getString("createBy");
                            // The creator gets no order or chat buttons, and Edit only when
                            // orderEdit is exactly "0". Everyone else gets order and chat and
                            // never gets Edit.
                            if (SharedPreferencesUtils.getString("userId", "").equals(jsonObject1.getString("createBy"))) {
                                //自己发布的商品

                                tv_order.setVisibility(View.GONE);
                                ll_chat.setVisibility(View.GONE);
                                if (StringUtils.isNotEmpty(jsonObject1.getString("orderEdit"))) {
                                    if ("0".equals(jsonObject1.getString("orderEdit"))) {
                                        right_text.setText("编辑");
                                        right_text.setClickable(true);
                                    } else {
                                        right_text.setText("");
                                        right_text.setClickable(false);
                                    }
                                } else {
                                    right_text.setText("");
                                    right_text.setClickable(false);
                                }


                                // A new adapter is built on each load but reuses the same list, so
                                // rows already loaded survive a reload until getList replaces
                                // them.
                                adapter = new ShopOrderAdapter(ShopDetail.this, list, 0);
                                listView.setAdapter(adapter);

                            } else {
                                tv_order.setVisibility(View.VISIBLE);
                                ll_chat.setVisibility(View.VISIBLE);
                                right_text.setText("");
                                right_text.setClickable(false);

                                adapter = new ShopOrderAdapter(ShopDetail.this, list, 1);
                                listView.setAdapter(adapter);

                            }
                            // The image list is rebuilt from scratch on each load, so a refresh
                            // does not duplicate images.
                            String[] strs = jsonObject1.getString("goodsImgs").split(",");
                            list1.clear();
                            for (String s : strs) {
                                list1.add(s);
                            }
                            // This local variable hides the comment adapter field of the same
                            // name; the field is left untouched.
                            ImgAdapter adapter2 = new ImgAdapter(ShopDetail.this, list1);
                            gridview.setAdapter(adapter2);
                            // Deal and praise counts each fall back to 0 when missing, which gives
                            // four text variants.
                            if (StringUtils.isNotEmpty(jsonObject1.getString("favourableCount"))) {
                                if (StringUtils.isNotEmpty(jsonObject1.getString("ordersCount"))) {
                                    tv_pingjia.setText("成交" + jsonObject1.getString("ordersCount") + "单,好评" + jsonObject1.getString("favourableCount") + "个");
                                } else {
                                    tv_pingjia.setText("成交0单,好评" + jsonObject1.getString("favourableCount") + "个");
                                }
                            } else {
                                if (StringUtils.isNotEmpty(jsonObject1.getString("ordersCount"))) {
                                    tv_pingjia.setText("成交" + jsonObject1.getString("ordersCount") + "单,好评0个");
                                } else {
                                    tv_pingjia.setText("成交0单,好评0个");
                                }
                            }
                            // payType "0" shows beans only and "1" shows cash only; any other
                            // value, including a missing one, shows cash plus beans.
                            if ("0".equals(jsonObject1.getString("payType"))) {
                                tv_price.setText(jsonObject1.getString("huidouCount") + "慧豆");
                            } else if ("1".equals(jsonObject1.getString("payType"))) {
                                tv_price.setText(jsonObject1.getString("cashAmount") + "元");
                            } else {
                                tv_price.setText(jsonObject1.getString("cashAmount") + "元+" + jsonObject1.getString("huidouCount") + "慧豆");
                            }
                            // pickupMethod "1" is self pickup, with seller contact shown only when
                            // sellerAddress is non-empty. "0" is express with its fee. Any other
                            // value is treated as an online service with a phone number.
                            if ("1".equals(jsonObject1.getString("pickupMethod"))) {
                                //自取
                                tv_kuaidi.setText("0元");
                                tv_quhuo.setText("自取");
                                ll_kuaidifei.setVisibility(View.GONE);
                                ll_online.setVisibility(View.GONE);
                                if (StringUtils.isNotEmpty(jsonObject1.getString("sellerAddress"))) {
                                    ll_ziti.setVisibility(View.VISIBLE);
                                    tv_shouhuoren.setText("联系人:" + jsonObject1.getString("sellerName"));
                                    tv_shouhuophone.setText(jsonObject1.getString("sellerPhone"));
                                    tv_address.setText(jsonObject1.getString("sellerAddress"));
                                }
                            } else if ("0".equals(jsonObject1.getString("pickupMethod"))) {
                                //快递
                                tv_kuaidi.setText(jsonObject1.getString("expressFee") + "元");
                                tv_quhuo.setText("快递");
                                ll_kuaidifei.setVisibility(View.VISIBLE);
                                ll_ziti.setVisibility(View.GONE);
                                ll_online.setVisibility(View.GONE);
                            } else {
                                //线上服务

                                tv_quhuo.setText("线上服务");
                                ll_ziti.setVisibility(View.GONE);
                                ll_kuaidifei.setVisibility(View.GONE);
                                ll_online.setVisibility(View.VISIBLE);
                                tv_online.setText(jsonObject1.getString("onLinePhone"));
                            }
                            // Stock is shown and also kept in count, which the order button checks
                            // before opening an order.
                            tv_xiaoshou.setText(jsonObject1.getString("goodsAvailableCount") + "个");
                            count = jsonObject1.getString("goodsAvailableCount");
                            pageNum = 1;
                            // Called after the adapter is assigned above. getList checks
                            // adapter != null before each notifyDataSetChanged, so its rows
                            // reach the adapter that now exists.
                            getList(1);
                        } else {
                            resultMsg = res1.getString("message");
                        }
                    } catch (IOException e) {
                        // Reading the body can throw IOException; a generic message is shown.
                        e.printStackTrace();
                        resultMsg = "服务器返回数据失败!";
                    }
                }
                if (StringUtils.isNotEmpty(resultMsg)) {
                    UIHelper.showToast(ShopDetail.this, resultMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure must close the loading dialog as well, or it would stay open.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(ShopDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Draws the view into a new bitmap of its current size, or returns null for a null view.
     * Bitmap.createBitmap rejects a zero width or height, so the view must already be laid out.
     * ARGB_4444 uses 2 bytes per pixel instead of ARGB_8888's 4, at the cost of colour depth.
     */
    public Bitmap loadBitmapFromView(View v) {

        if (v == null) {

            return null;

        }

        //创建与View同样大小的图片

        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(),v.getHeight(),Bitmap.Config.ARGB_4444);

        //使用指定的位图初始化画布

        Canvas c = new Canvas(screenshot);

        //按View的滚动位置平移画布

        c.translate(-v.getScrollX(), -v.getScrollY());

        // draw renders the view and its children onto the canvas without showing anything on
        // screen.
        v.draw(c);

        return screenshot;

    }
}
