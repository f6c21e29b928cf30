/*
 * Screen for giving away trial membership cards. It shows the user's cards in a RecyclerView, with
 * a header of invite counters and a footer of upgrade buttons. initDate builds the list, shows or
 * hides membership sections by the cached tempType preference, requests experienceCardPage and
 * registers per-card click handling. The response fills the counters and card list, then opens the
 * share dialog for the first card whose cardStatus is not "1". The same dialog layout is used by
 * the card click, the btn_putong button and the response, and its links carry the stored userId, a
 * card id where one applies and the current time in milliseconds.
 */
package com.alrovan.swplus.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CardvipAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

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
 * The activity is its own click listener for the header and footer views, so onClick sorts taps by
 * view id; back navigation goes through the ButterKnife-bound Onclick instead.
 */
public class SendCardAty extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Built in initDate before any header or footer is added, and kept for the activity's lifetime
     * so setNewData can refill it.
     */
    CardvipAdapter adapter;
    /**
     * Shared by the adapter, the request callback and every share dialog listener, which read card
     * maps from it by position. It is cleared and refilled in place so those readers keep the same
     * reference.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Header views, looked up from card_headview1 in initDate rather than bound by ButterKnife,
     * because the header is inflated separately and handed to the adapter.
     */
    LinearLayout ll_tip;
    ImageView iv_eye, iv_close;
    TextView tv_hy, tv_hd, tv_hq, tv_count, tv_zhishu;
    /**
     * Starts true; each tap on iv_eye flips it and switches the three header counters between
     * masked and plain text.
     */
    boolean open = true;
    RelativeLayout rl_jl;
    @BindView(R.id.title)
    TextView title;
    RelativeLayout rl_vip, rl_svip;
    Button btn_putong;
    /**
     * Read once from the launching Intent's "sourcefrom" extra; when it is not empty, it is
     * appended as sourceFrom to the btn_putong share links.
     */
    String sourcefrom;
    /**
     * Index into list of the first card whose cardStatus is not "1", set by the request callback.
     * The auto-opened dialog's listeners read it when tapped, not when the dialog is built.
     */
    int jindex;

    @Override
    protected void initDate() {
        // The screen title is fixed text; the content view itself comes from setView.
        title.setText("赠送体验卡");
        sourcefrom = getIntent().getStringExtra("sourcefrom");
        adapter = new CardvipAdapter();
        // A vertical LinearLayoutManager makes header, cards and footer scroll as one column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        recycler_view.setAdapter(adapter);
        // The header is inflated against the RecyclerView's parent with attachToRoot false, so it
        // gets that parent's layout params but is only attached once addHeaderView places it in
        // the list.
        View view = getLayoutInflater().inflate(R.layout.card_headview1, (ViewGroup) recycler_view.getParent(), false);
        adapter.addHeaderView(view);
        iv_eye = view.findViewById(R.id.iv_eye);
        ll_tip = view.findViewById(R.id.ll_tip);
        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
        tv_hy = view.findViewById(R.id.tv_hy);
        tv_hd = view.findViewById(R.id.tv_hd);
        tv_hq = view.findViewById(R.id.tv_hq);
        tv_count = view.findViewById(R.id.tv_count);
        tv_zhishu = view.findViewById(R.id.tv_zhishu);
        rl_jl = view.findViewById(R.id.rl_jl);
        btn_putong = view.findViewById(R.id.btn_putong);
        btn_putong.setOnClickListener(this);
        // One typeface loaded from assets is shared by the three counters that iv_eye masks;
        // tv_count and tv_zhishu keep the default font.
        Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/numberziti.ttf");
        tv_hy.setTypeface(typeFace);
        tv_hd.setTypeface(typeFace);
        tv_hq.setTypeface(typeFace);
        iv_eye.setOnClickListener(this);
        rl_jl.setOnClickListener(this);
        iv_eye.setOnClickListener(this);
        rl_vip = view.findViewById(R.id.rl_vip);
        rl_svip = view.findViewById(R.id.rl_svip);
        // The footer holds the not-activated text and the two upgrade buttons. Its views are kept
        // in the fields declared after onClick, because the tempType switch and onClick both use
        // them.
        View view1 = getLayoutInflater().inflate(R.layout.card_footview1, (ViewGroup) recycler_view.getParent(), false);
        adapter.addFooterView(view1);
        tv_wjh = view1.findViewById(R.id.tv_wjh);
        ll_ktvip = view1.findViewById(R.id.ll_ktvip);
        ll_ktsvip = view1.findViewById(R.id.ll_ktsvip);
        btn_ktvip = view1.findViewById(R.id.btn_ktvip);
        btn_ktsvip = view1.findViewById(R.id.btn_ktsvip);
        btn_ktvip.setOnClickListener(this);
        btn_ktsvip.setOnClickListener(this);
        viewb = view1.findViewById(R.id.viewb);
        // Header and footer sections depend on the cached membership type
        int tempType = SharedPreferencesUtils.getInt("tempType", -1);
        // A missing preference reads as -1, so a fresh install takes the first branch. Any value
        // not listed leaves every section at its layout default.
        switch (tempType) {
            // -2 and -1 show the not-activated text and both upgrade rows, and hide both
            // membership header blocks.
            case -2:
            case -1:
                tv_wjh.setVisibility(View.VISIBLE);
                viewb.setVisibility(View.GONE);
                ll_ktvip.setVisibility(View.VISIBLE);
                ll_ktsvip.setVisibility(View.VISIBLE);
                rl_vip.setVisibility(View.GONE);
                rl_svip.setVisibility(View.GONE);
                break;
            // 0 and 2 hide the not-activated text and both upgrade rows and show only the rl_svip
            // header block.
            case 0:
            case 2:
                tv_wjh.setVisibility(View.GONE);
                viewb.setVisibility(View.VISIBLE);
                ll_ktvip.setVisibility(View.GONE);
                ll_ktsvip.setVisibility(View.GONE);
                rl_vip.setVisibility(View.GONE);
                rl_svip.setVisibility(View.VISIBLE);
                break;
            // 1 shows the rl_vip header block and keeps only the ll_ktsvip upgrade row.
            case 1:
                tv_wjh.setVisibility(View.VISIBLE);
                viewb.setVisibility(View.VISIBLE);
                ll_ktvip.setVisibility(View.GONE);
                ll_ktsvip.setVisibility(View.VISIBLE);
                rl_vip.setVisibility(View.VISIBLE);
                rl_svip.setVisibility(View.GONE);
                break;
        }
        // The request is started after all header and footer views are looked up, because its
        // callback writes straight into tv_hd, tv_hy, tv_hq, tv_count and tv_zhishu.
        experienceCardPage();
        // Child clicks inside a card row open the share dialog for that row; i is used directly as
        // an index into list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A card whose cardStatus is "1" gets no dialog. Any other value, or a missing
                // key, counts as shareable.
                if (!"1".equals(list.get(i).get("cardStatus"))) {
                    DialogFactory.showAllDialog1(SendCardAty.this, R.layout.dialog_sendcard1, R.style.CustomDialog,
                            R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, final Dialog dialog) {
                                    TextView tv_wx = view.findViewById(R.id.tv_wx);
                                    TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                    TextView tv_lj = view.findViewById(R.id.tv_lj);
                                    // Opening the dialog logs an analytics event with the card's
                                    // id, before the user picks a share target.
                                    UIHelper.collectEventLog(SendCardAty.this, AnalyticsEvent.SendcardvipShare, AnalyticsEvent.SendcardvipShareRemake, list.get(i).get("id"));
                                    tv_wx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            UIHelper.collectEventLog(SendCardAty.this, AnalyticsEvent.share_sendcardWx, AnalyticsEvent.share_sendcardWxRemark, "");
                                            // The link is rebuilt on each tap from the stored
                                            // userId, the card's id and Calendar's current
                                            // millisecond time, so two taps give two different
                                            // timetemp values.
                                            UMWeb web = new UMWeb("https://cards.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/semonstmecard?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&ser="
                                                    + list.get(i).get("id") + "&timetemp=" + Calendar.getInstance().getTimeInMillis());
                                            web.setTitle("送你一张30天VIP卡");
                                            web.setDescription("免费领取，畅听200小时精品创业课程 >>");
                                            web.setThumb(new UMImage(SendCardAty.this, R.mipmap.icon_card_share));
                                            // SHARE_MEDIA.WEIXIN sends to a WeChat chat; the
                                            // tv_pyq handler below is the same except for its
                                            // analytics event and WEIXIN_CIRCLE, which posts to
                                            // Moments.
                                            new ShareAction(SendCardAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_pyq.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            UIHelper.collectEventLog(SendCardAty.this, AnalyticsEvent.share_sendcardPyq, AnalyticsEvent.share_sendcardPyqRemark, "");
                                            UMWeb web = new UMWeb("https://cards.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/semonstmecard?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&ser="
                                                    + list.get(i).get("id") + "&timetemp=" + Calendar.getInstance().getTimeInMillis());
                                            web.setTitle("送你一张30天VIP卡");
                                            web.setDescription("免费领取，畅听200小时精品创业课程 >>");
                                            web.setThumb(new UMImage(SendCardAty.this, R.mipmap.icon_card_share));
                                            new ShareAction(SendCardAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_lj.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The link option sends the bare URL as text to WeChat
                                            // with no title or thumbnail, and does not dismiss the
                                            // dialog.
                                            new ShareAction(SendCardAty.this).withText("https://cards.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/semonstmecard?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&ser="
                                                    + list.get(i).get("id") + "&timetemp=" + Calendar.getInstance().getTimeInMillis()).setPlatform(SHARE_MEDIA.WEIXIN).share();
                                        }
                                    });
                                    // Tapping anywhere on the dialog's root view that a child does
                                    // not handle dismisses it.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                }
            }
        });
    }

    /**
     * Supplies the layout for the ButterKnife-bound recycler_view, title and back views.
     */
    @Override
    public void setView() {
        setContentView(R.layout.sendcard_aty);
    }

    @OnClick(R.id.back)
    public void Onclick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            this.finish();
        }
    }

    /**
     * Receives taps from the header and footer views registered in initDate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The plain card share is not tied to a row, so its links have no ser card id and use
            // the sexpecard page instead of semonstmecard.
            case R.id.btn_putong:
                DialogFactory.showAllDialog1(SendCardAty.this, R.layout.dialog_sendcard1, R.style.CustomDialog,
                        R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                TextView tv_wx = view.findViewById(R.id.tv_wx);
                                TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                TextView tv_lj = view.findViewById(R.id.tv_lj);
                                // Logs the dialog opening with an empty remark, since no card id
                                // exists here.
                                UIHelper.collectEventLog(SendCardAty.this, AnalyticsEvent.SendcardShare, AnalyticsEvent.SendcardShareRemake, "");
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Example: userId "42" at time 1700000000000 with
                                        // sourcefrom "home" gives
                                        // "...sexpecard?hdcd=42&timetemp=1700000000000&sourceFrom=home";
                                        // with a null or empty sourcefrom the last parameter is
                                        // left off.
                                        String shareUrl = "https://cards.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sexpecard?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&timetemp=" + Calendar.getInstance().getTimeInMillis();
                                        if(StringUtils.isNotEmpty(sourcefrom)){
                                            shareUrl = shareUrl + "&sourceFrom=" + sourcefrom;
                                        }
                                        UMWeb web = new UMWeb(shareUrl);
                                        web.setTitle("送你一张3天VIP卡");
                                        web.setDescription("免费领取，畅听200小时精品创业课程 >>");
                                        web.setThumb(new UMImage(SendCardAty.this, R.mipmap.icon_card_share));
                                        new ShareAction(SendCardAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
                                        dialog.dismiss();
                                    }
                                });
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String shareUrl = "https://cards.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sexpecard?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&timetemp=" + Calendar.getInstance().getTimeInMillis();
                                        if(StringUtils.isNotEmpty(sourcefrom)){
                                            shareUrl = shareUrl + "&sourceFrom=" + sourcefrom;
                                        }
                                        UMWeb web = new UMWeb(shareUrl);
                                        // Unlike the friend share above, the Moments share uses
                                        // its own title and description over the same link.
                                        web.setTitle("Hi～送你一张之道学院·学员卡");
                                        web.setDescription("畅享学员所有特权!\n数量有限,点击免费领取>>");
                                        web.setThumb(new UMImage(SendCardAty.this, R.mipmap.icon_card_share));
                                        new ShareAction(SendCardAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
                                        dialog.dismiss();
                                    }
                                });
                                tv_lj.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        String shareUrl = "https://cards.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sexpecard?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&timetemp=" + Calendar.getInstance().getTimeInMillis();
                                        if(StringUtils.isNotEmpty(sourcefrom)){
                                            shareUrl = shareUrl + "&sourceFrom=" + sourcefrom;
                                        }
                                        // As in the card dialogs, this sends only the text link to
                                        // a WeChat chat and leaves the dialog open.
                                        new ShareAction(SendCardAty.this).withText(shareUrl).setPlatform(SHARE_MEDIA.WEIXIN).share();
                                    }
                                });
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                break;
            case R.id.rl_jl:
                startActivity(new Intent(this, MyInviteAty.class));
                break;
            // The first tap, with open still true, masks the counters and shows the open-eye icon;
            // the next tap restores plain text and the other icon.
            case R.id.iv_eye:
                if (open) {
                    open = !open;
                    iv_eye.setImageResource(R.mipmap.icon_yj_open);
                    // PasswordTransformationMethod shows each character as a dot, which hides the
                    // counter values without changing the text.
                    tv_hd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tv_hy.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    tv_hq.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    open = !open;
                    iv_eye.setImageResource(R.mipmap.icon_card_eye_1);
                    // HideReturnsTransformationMethod only hides line breaks, so it returns
                    // single-line numbers to their plain form.
                    tv_hd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    tv_hy.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    tv_hq.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            // Hiding the tip row is not stored, so it comes back whenever the activity is created
            // again.
            case R.id.iv_close:
                ll_tip.setVisibility(View.GONE);
                break;
            // Both upgrade buttons open the same CustomerType page, with type fixed to 1, under
            // request code 1003.
            case R.id.btn_ktsvip:
            case R.id.btn_ktvip:
                startActivityForResult(new Intent(this, VipWebAty.class).putExtra("url",
                        "https://cards.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=" + 1), 1003);
                break;
        }
    }

    /**
     * Footer views assigned in initDate from card_footview1; the tempType switch and onClick
     * depend on these assignments having run.
     */
    TextView tv_wjh;
    LinearLayout ll_ktsvip, ll_ktvip;
    Button btn_ktvip, btn_ktsvip;
    View viewb;

    /**
     * Loads the invite statistics and card list for the stored user and token, then fills the
     * header and list. A successful load with at least one shareable card also opens the share
     * dialog right away.
     */
    private void experienceCardPage() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // enqueue runs the call off the main thread, and Retrofit on Android delivers onResponse
        // and onFailure on the main thread, so the callback can update views directly.
        HttpUtil.getInstance().createReq(RetrofitService.class).experienceCardPage(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed first, whatever the outcome, so an empty body or
                // parse path cannot leave it showing.
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                // A null body returns with no toast, leaving the counters and list as they were.
                if (response.body() == null) {
                    return;
                }
                String message = "";
                try {
                    // string() reads the whole body once; an IOException here is turned into a
                    // fixed toast message below.
                    String responseString = response.body().string();
                    L.e(responseString);
                    JSONObject jsonObject = JSON.parseObject(responseString);
                    // fastjson's getIntValue gives 0 for a missing key, so a counter absent from
                    // the response shows "0".
                    int code = jsonObject.getIntValue("code");
                    if (code == 200) {
                        tv_hd.setText("" + jsonObject.getIntValue("invitePoints"));
                        tv_hy.setText("" + jsonObject.getIntValue("inviteFriend"));
                        tv_hq.setText("" + jsonObject.getIntValue("obtainTime"));
                        tv_count.setText("" + jsonObject.getIntValue("inviteRegister"));
                        tv_zhishu.setText("" + jsonObject.getIntValue("forceIndex"));
                        // cardList arrives as a JSON array of objects. Each becomes a string map,
                        // read later through keys such as id and cardStatus.
                        String stringData = jsonObject.getString("cardList");
                        TypeReference<List<Map<String, String>>> typeReference =
                                new TypeReference<List<Map<String, String>>>() {
                                };
                        List<Map<String, String>> data = JSON.parseObject(stringData, typeReference);
                        // A missing or empty cardList keeps the previous list and adapter contents
                        // and opens no dialog.
                        if (data != null && data.size() > 0) {
                            list.clear();
                            list.addAll(data);
                            adapter.setNewData(list);
                            // Stops at the first card whose cardStatus is not "1". Example:
                            // statuses ["1", "0", "0"] give jindex 1, so the dialog shares the
                            // second card's id.
                            for (int i = 0; i < data.size(); i++) {
                                if (!"1".equals(list.get(i).get("cardStatus"))) {
                                    jindex = i;
                                    DialogFactory.showAllDialog1(SendCardAty.this, R.layout.dialog_sendcard1, R.style.CustomDialog,
                                            R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                                @Override
                                                public void OnInitViewListener(View view, final Dialog dialog) {
                                                    TextView tv_wx = view.findViewById(R.id.tv_wx);
                                                    TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                                    TextView tv_lj = view.findViewById(R.id.tv_lj);
                                                    // The dialog listeners read list.get(jindex) on each
                                                    // tap, so they use whatever jindex and list hold at
                                                    // that moment.
                                                    UIHelper.collectEventLog(SendCardAty.this, AnalyticsEvent.SendcardvipShare, AnalyticsEvent.SendcardvipShareRemake, list.get(jindex).get("id"));
                                                    tv_wx.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            UIHelper.collectEventLog(SendCardAty.this, AnalyticsEvent.share_sendcardWx, AnalyticsEvent.share_sendcardWxRemark, "");
                                                            UMWeb web = new UMWeb("https://cards.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/semonstmecard?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&ser="
                                                                    + list.get(jindex).get("id") + "&timetemp=" + Calendar.getInstance().getTimeInMillis());
                                                            web.setTitle("送你一张30天VIP卡");
                                                            web.setDescription("免费领取，畅听200小时精品创业课程 >>");
                                                            web.setThumb(new UMImage(SendCardAty.this, R.mipmap.icon_card_share));
                                                            new ShareAction(SendCardAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    tv_pyq.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            UIHelper.collectEventLog(SendCardAty.this, AnalyticsEvent.share_sendcardPyq, AnalyticsEvent.share_sendcardPyqRemark, "");
                                                            UMWeb web = new UMWeb("https://cards.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/semonstmecard?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&ser="
                                                                    + list.get(jindex).get("id") + "&timetemp=" + Calendar.getInstance().getTimeInMillis());
                                                            web.setTitle("送你一张30天VIP卡");
                                                            web.setDescription("免费领取，畅听200小时精品创业课程 >>");
                                                            web.setThumb(new UMImage(SendCardAty.this, R.mipmap.icon_card_share));
                                                            new ShareAction(SendCardAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    tv_lj.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            new ShareAction(SendCardAty.this).withText("https://cards.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/semonstmecard?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&ser="
                                                                    + list.get(jindex).get("id") + "&timetemp=" + Calendar.getInstance().getTimeInMillis()).setPlatform(SHARE_MEDIA.WEIXIN).share();
                                                        }
                                                    });
                                                    view.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                }
                                            });
                                    // The break leaves the search loop after the first match, so
                                    // at most one dialog opens per response.
                                    break;
                                }
                            }
                        }
                    } else {
                        // For any code other than 200, the server's message field becomes the
                        // toast text; an absent message gives null, and no toast is shown.
                        message = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                // Only a non-empty message reaches the toast, so a successful load shows nothing.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the loading dialog, so the counters and list keep
                // their previous values and no message is shown.
                LoadingDialog.closeLoadDialog();
            }
        });
    }
}
