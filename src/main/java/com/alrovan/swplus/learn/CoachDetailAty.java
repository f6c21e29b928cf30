/*
 * Shows one coach's profile page: onCreate builds a RecyclerView whose adapter carries a header
 * view (profile, badges, price rows, booking buttons, tag flow layout) and a footer view (link to
 * all comments, empty placeholder), then calls coachPage with the coach id from the Intent. The
 * coachPage response fills the header and comment rows and also stores toUserId, isAttention,
 * orderId and itemPrice1..3 in fields. The click listeners read those fields later: the booking
 * buttons open CoachstatusAty with a service type and price, and the follow button calls
 * attention, which flips isAttention when the server answers with code 200. Booking taps are
 * ignored until a response has set toUserId.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CoachcommentAdapter;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 教练详情
 */
public class CoachDetailAty extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before setContentView and bind have
     * run.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds the header view v_head and the footer view; the comment rows between them come from
     * list.
     */
    CoachcommentAdapter adapter;

    /**
     * Coach id from the Intent extra "id". It is sent as "toUserId" in coachPage and passed on to
     * CoachCommentAty.
     */
    String id;
    /**
     * Coach's user id, taken from coachDetail.userId in the coachPage response. It is null until
     * that response arrives, and the follow and booking listeners read it.
     */
    String toUserId;
    /**
     * True while the introduction is expanded. It starts false, so the first tap on tv_zhankai
     * expands.
     */
    boolean zhankaiFlag;
    TextView tv_guanzhu, tv_zhankai, tv_score, tv_people, tv_xiangying,
            tv_name, tv_job, tv_jieshao, tv_type, tv_count,
            tv_price0, tv_price1, tv_price2, tv_yuyue0, tv_yuyue1, tv_yuyue2;
    LinearLayout ll_wenti, ll_type0, ll_type1, ll_type2;
    RoundedImageView iv_head;
    TagFlowLayout id_flowlayout;
    ImageView iv_level, iv_level2, iv_level3;
    /**
     * Backing list for the comment rows. It is cleared and refilled only when a response carries a
     * non-empty comment list.
     */
    List<Map<String, String>> list = new ArrayList<>();

    TextView tv_all;
    LinearLayout empty_layout;
    /**
     * "1" means the user follows this coach. It starts at "0", is set from coachDetail, and
     * attention flips it after each successful call.
     */
    String isAttention = "0";
    /**
     * Prices kept as the server's strings: itemPrice1 comes from citemPrice, itemPrice2 from
     * sitemPrice and itemPrice3 from oitemPrice. Each stays null until its custType or OSA branch
     * sets it, and it is forwarded as the "itemPrice" extra when booking.
     */
    String itemPrice1, itemPrice2, itemPrice3;
    /**
     * Set only when the response carries a non-empty orderId. It is then forwarded to
     * CoachstatusAty.
     */
    String orderId; //订单id
    /**
     * 1 shows the OSA price row ll_type0; any other value hides it and takes the non-OSA branch in
     * coachPage.
     */
    int isOsaCoach = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the page to portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Status-bar tinting runs only on API 19 and up, where FLAG_TRANSLUCENT_STATUS exists.
        // Older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 24) {
                // On API 24 and up, the system decor view draws a semi-transparent scrim under a
                // translucent status bar. Setting its private color field to transparent lets the
                // tint color show unshaded. Any reflection failure, such as a missing class or
                // field, is swallowed and the default scrim stays.
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            // The translucent flag lets SystemBarTintManager draw its color view behind the status
            // bar. Only the status bar is tinted; the navigation bar is left alone.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintColor(Color.parseColor("#72A7FF"));
        }
        // Registers the activity with ActivityCollector. onDestroy removes it again.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.coach_detail_aty);
        // Must come after setContentView so that recyclerView and the back button's @OnClick
        // resolve against the inflated layout.
        ButterKnife.bind(this);

        // If the caller omitted the extra, id is null and the request goes out with a null
        // toUserId.
        id = getIntent().getStringExtra("id");
        adapter = new CoachcommentAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Passing the parent gives the header correct layout params. attachToRoot is false because
        // the adapter, not the parent, adds the view.
        View v_head = getLayoutInflater().inflate(R.layout.coachdetail_head, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(v_head);
        iv_head = v_head.findViewById(R.id.iv_head);
        tv_name = v_head.findViewById(R.id.tv_name);
        tv_job = v_head.findViewById(R.id.tv_job);
        tv_guanzhu = v_head.findViewById(R.id.tv_guanzhu);
        tv_score = v_head.findViewById(R.id.tv_score);
        tv_people = v_head.findViewById(R.id.tv_people);
        tv_xiangying = v_head.findViewById(R.id.tv_xiangying);
        tv_jieshao = v_head.findViewById(R.id.tv_jieshao);
        tv_type = v_head.findViewById(R.id.tv_type);

        tv_price0 = v_head.findViewById(R.id.tv_price0);
        tv_price1 = v_head.findViewById(R.id.tv_price1);
        tv_price2 = v_head.findViewById(R.id.tv_price2);
        tv_yuyue0 = v_head.findViewById(R.id.tv_yuyue0);
        tv_yuyue1 = v_head.findViewById(R.id.tv_yuyue1);
        tv_yuyue2 = v_head.findViewById(R.id.tv_yuyue2);

        tv_count = v_head.findViewById(R.id.tv_count);
        iv_level = v_head.findViewById(R.id.iv_level);
        iv_level2 = v_head.findViewById(R.id.iv_level2);
        iv_level3 = v_head.findViewById(R.id.iv_level3);
        tv_zhankai = v_head.findViewById(R.id.tv_zhankai);
        ll_wenti = v_head.findViewById(R.id.ll_wenti);
        ll_type0 = v_head.findViewById(R.id.ll_type0);
        ll_type1 = v_head.findViewById(R.id.ll_type1);
        ll_type2 = v_head.findViewById(R.id.ll_type2);


        // The footer holds the "all comments" link and the empty-state layout. Both are toggled by
        // coachPage.
        View view = getLayoutInflater().inflate(R.layout.coachcomment_footview, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(view);
        tv_all = view.findViewById(R.id.tv_all);
        empty_layout = view.findViewById(R.id.empty_layout);
        // Opens the full comment list for the same coach id. The link is visible only when
        // commentCount is above 3.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CoachDetailAty.this, CoachCommentAty.class).putExtra("id", id));
            }
        });
        // Toggles the introduction between 3 lines and effectively unlimited lines (99999),
        // swapping the label and the arrow icon. The flag is flipped in both branches, so
        // successive taps alternate.
        tv_zhankai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhankaiFlag) {   //已展开
                    zhankaiFlag = !zhankaiFlag;
                    tv_zhankai.setText("展开更多");
                    tv_zhankai.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.mipmap.icon_jt_xia2);
                    tv_jieshao.setMaxLines(3);
                } else {
                    zhankaiFlag = !zhankaiFlag;
                    tv_zhankai.setText("点击收起");
                    tv_zhankai.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.mipmap.icon_jt_shang2);
                    tv_jieshao.setMaxLines(99999);
                }
            }
        });
        id_flowlayout = v_head.findViewById(R.id.id_flowlayout);

        // Passes the current toUserId, which is still null if the coach page has not loaded yet.
        tv_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attention(toUserId);
            }
        });
        // The three booking buttons share this logic and differ only in the extras: tv_yuyue0
        // sends itemType "0" with itemPrice3 (oitemPrice), tv_yuyue1 sends "1" with itemPrice1
        // (citemPrice), and tv_yuyue2 sends "2" with itemPrice2 (sitemPrice).
        tv_yuyue0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toUserId is null until coachPage has parsed coachDetail, so taps before the data
                // arrives do nothing.
                if (toUserId == null) {
                    return;
                }
                // Compares against the logged-in user id stored in SharedPreferences; a user
                // cannot book themselves, and the toast says so.
                if (toUserId.equals(SharedPreferencesUtils.getString("userId", ""))){
                    UIHelper.showToast("您不能预约自己");
                } else {
                    Intent intent = new Intent(CoachDetailAty.this, CoachstatusAty.class);
                    intent.putExtra("isUser", "1");
                    intent.putExtra("toUserId", toUserId);
                    intent.putExtra("itemType", "0");
                    intent.putExtra("itemPrice", itemPrice3);
                    // orderId is added only when the server supplied one, so the target screen can
                    // tell an existing order from a new booking.
                    if (StringUtils.isNotEmpty(orderId)) {
                        intent.putExtra("orderId", orderId);
                    }
                    startActivity(intent);
                    // finish removes this page from the back stack, so going back from
                    // CoachstatusAty skips it.
                    finish();
                }
            }
        });
        tv_yuyue1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as tv_yuyue0: nothing happens until the coach's user id is known.
                if (toUserId == null) {
                    return;
                }
                if (toUserId.equals(SharedPreferencesUtils.getString("userId", ""))){
                    UIHelper.showToast("您不能预约自己");
                } else {
                    Intent intent = new Intent(CoachDetailAty.this, CoachstatusAty.class);
                    intent.putExtra("isUser", "1");
                    intent.putExtra("toUserId", toUserId);
                    intent.putExtra("itemType", "1");
                    intent.putExtra("itemPrice", itemPrice1);
                    if (StringUtils.isNotEmpty(orderId)) {
                        intent.putExtra("orderId", orderId);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        });
        tv_yuyue2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the other booking buttons.
                if (toUserId == null) {
                    return;
                }
                if (toUserId.equals(SharedPreferencesUtils.getString("userId", ""))){
                    UIHelper.showToast("您不能预约自己");
                } else {
                    Intent intent = new Intent(CoachDetailAty.this, CoachstatusAty.class);
                    intent.putExtra("isUser", "1");
                    intent.putExtra("toUserId", toUserId);
                    intent.putExtra("itemType", "2");
                    intent.putExtra("itemPrice", itemPrice2);
                    if (StringUtils.isNotEmpty(orderId)) {
                        intent.putExtra("orderId", orderId);
                    }
                    startActivity(intent);
                    finish();
                }
            }
        });

        //请求数据
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        // The loading dialog is shown before the request and closed at the top of both callbacks
        // in coachPage.
        coachPage();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the activity, matching addActivity in onCreate.
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    //教练详情
    private void coachPage() {
        // Request parameters are the token and logged-in user id (both default to an empty
        // string), the coach id, and page 1 with length 3. Only the first three comments load
        // here; the rest are shown in CoachCommentAty.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", id);
        map.put("length", "3");
        map.put("page", "1");
        L.e("Map", map.toString());
        RetrofitService service = HttpUtil.getInstance().createReq(RetrofitService.class);
        // enqueue runs the call asynchronously, and Retrofit on Android delivers the callbacks on
        // the main thread, which is why they update views directly.
        service.coachPage(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed first so the dialog goes away on every path, including the early return
                // for a null body.
                LoadingActivityDialog.closeLoadDialog();
                String msg = "";
                // A null body, for example on a non-2xx HTTP status, ends the callback without a
                // toast.
                if (response.body() == null) {
                    return;
                }
                try {
                    // The body can be read only once. A read failure throws IOException, which
                    // sets the error message below.
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    Integer code = jsonObject.getInteger("code");
                    // The JSON "code" is a business status separate from HTTP; any value other
                    // than 200 shows the server's "message".
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        // getIntValue yields 0 when the key is missing. For example, 5 gives "(5)"
                        // and shows the all-comments link, while 3 gives "(3)" and hides it.
                        tv_count.setText("(" + jsonObject.getIntValue("commentCount") + ")");
                        if (jsonObject.getIntValue("commentCount") > 3) {
                            tv_all.setVisibility(View.VISIBLE);
                        } else {
                            tv_all.setVisibility(View.GONE);
                        }

                        // If coachDetail is absent, the header keeps its previous content, but the
                        // comment list below is still processed.
                        JSONObject coachDetail = jsonObject.getJSONObject("coachDetail");
                        if (coachDetail != null) {
                            isAttention = coachDetail.getString("isAttention");
                            if ("1".equals(isAttention)) {
                                tv_guanzhu.setText("已关注");
                            } else {
                                tv_guanzhu.setText("+关注");
                            }
                            isOsaCoach = coachDetail.getIntValue("isOsaCoach");
                            // From here on the booking and follow listeners have a coach user id
                            // to work with.
                            toUserId = coachDetail.getString("userId");
                            // An empty orderId leaves the field unchanged instead of clearing it.
                            if (StringUtils.isNotEmpty(coachDetail.getString("orderId"))) {
                                orderId = coachDetail.getString("orderId");
                            }
                            GlideUtils.into(coachDetail.getString("headImgUrl"), iv_head);
                            // Each text field falls back to an empty string, so a missing value
                            // blanks the view instead of leaving old text.
                            if (StringUtils.isNotEmpty(coachDetail.getString("nickname"))) {
                                tv_name.setText(coachDetail.getString("nickname"));
                            } else {
                                tv_name.setText("");
                            }
                            if (StringUtils.isNotEmpty(coachDetail.getString("title"))) {
                                tv_job.setText(coachDetail.getString("title"));
                            } else {
                                tv_job.setText("");
                            }
                            if (StringUtils.isNotEmpty(coachDetail.getString("starNum"))) {
                                tv_score.setText(coachDetail.getString("starNum"));
                            } else {
                                tv_score.setText("");
                            }
                            if (StringUtils.isNotEmpty(coachDetail.getString("headCount"))) {
                                tv_people.setText(coachDetail.getString("headCount"));
                            } else {
                                tv_people.setText("");
                            }
                            if (StringUtils.isNotEmpty(coachDetail.getString("responseRate"))) {
                                tv_xiangying.setText(coachDetail.getString("responseRate"));
                            } else {
                                tv_xiangying.setText("");
                            }
                            if (StringUtils.isNotEmpty(coachDetail.getString("introduction"))) {
                                tv_jieshao.setText(coachDetail.getString("introduction"));
                            } else {
                                tv_jieshao.setText("");
                            }
                            // An empty coachType hides the badge. The values "1", "2" and "3" pick
                            // the matching level icon.
                            if (StringUtils.isNotEmpty(coachDetail.getString("coachType"))) {
                                iv_level.setVisibility(View.VISIBLE);
                                if ("1".equals(coachDetail.getString("coachType"))) {
                                    iv_level.setImageResource(R.mipmap.icon_coach_level1);
                                } else if ("2".equals(coachDetail.getString("coachType"))) {
                                    iv_level.setImageResource(R.mipmap.icon_coach_level2);
                                } else if ("3".equals(coachDetail.getString("coachType"))) {
                                    iv_level.setImageResource(R.mipmap.icon_coach_level3);
                                }
                            } else {
                                iv_level.setVisibility(View.GONE);
                            }
                            // expertType controls two badges: "1" hides both, "2" shows only
                            // iv_level2 with the expert icon, "3" shows only iv_level3, and "4"
                            // shows both. An empty value hides both.
                            if (StringUtils.isNotEmpty(coachDetail.getString("expertType"))) {
                                if ("1".equals(coachDetail.getString("expertType"))) {
                                    iv_level2.setVisibility(View.GONE);
                                    iv_level3.setVisibility(View.GONE);
                                } else if ("2".equals(coachDetail.getString("expertType"))) {
                                    iv_level2.setVisibility(View.VISIBLE);
                                    iv_level3.setVisibility(View.GONE);
                                    iv_level2.setImageResource(R.mipmap.icon_expert_level);
                                } else if ("3".equals(coachDetail.getString("expertType"))) {
                                    iv_level2.setVisibility(View.GONE);
                                    iv_level3.setVisibility(View.VISIBLE);
                                    iv_level2.setImageResource(R.mipmap.icon_expert_level2);
                                } else if ("4".equals(coachDetail.getString("expertType"))) {
                                    iv_level2.setVisibility(View.VISIBLE);
                                    iv_level3.setVisibility(View.VISIBLE);
                                    iv_level2.setImageResource(R.mipmap.icon_expert_level);
                                    iv_level3.setImageResource(R.mipmap.icon_expert_level2);
                                }
                            } else {
                                iv_level2.setVisibility(View.GONE);
                                iv_level3.setVisibility(View.GONE);
                            }
                            // Price rows: ll_type0 (oitemPrice, per session) appears only for OSA
                            // coaches. custType then chooses the other rows: "1" shows ll_type1
                            // (citemPrice, per hour), "2" shows ll_type2 (sitemPrice, per
                            // session), and "3" shows both. For example, custType "3" with
                            // citemPrice "50" sets itemPrice1 to "50" and puts 50 plus the
                            // per-hour suffix in tv_price1.
                            if (isOsaCoach == 1) {  //OSA
                                ll_type0.setVisibility(View.VISIBLE);
                                if (StringUtils.isNotEmpty(coachDetail.getString("oitemPrice"))) {
                                    tv_price0.setText(coachDetail.getString("oitemPrice") + "慧豆/场");
                                    itemPrice3 = coachDetail.getString("oitemPrice");
                                } else {
                                    tv_price0.setText("");
                                }

                                // For an OSA coach, custType "4" hides both other price rows, the
                                // ll_wenti block and the coachType badge, leaving only the OSA
                                // price.
                                if ("4".equals(coachDetail.getString("custType"))) {
                                    ll_type1.setVisibility(View.GONE);
                                    ll_type2.setVisibility(View.GONE);
                                    ll_wenti.setVisibility(View.GONE);
                                    iv_level.setVisibility(View.GONE);
                                } else {
                                    if (StringUtils.isNotEmpty(coachDetail.getString("custType"))) {
                                        if ("1".equals(coachDetail.getString("custType"))) {
                                            ll_type2.setVisibility(View.GONE);
                                            ll_type1.setVisibility(View.VISIBLE);
                                            if (StringUtils.isNotEmpty(coachDetail.getString("citemPrice"))) {
                                                tv_price1.setText(coachDetail.getString("citemPrice") + "慧豆/时");
                                                itemPrice1 = coachDetail.getString("citemPrice");
                                            } else {
                                                tv_price1.setText("");
                                            }
                                        } else if ("2".equals(coachDetail.getString("custType"))) {
                                            ll_type1.setVisibility(View.GONE);
                                            ll_type2.setVisibility(View.VISIBLE);
                                            if (StringUtils.isNotEmpty(coachDetail.getString("sitemPrice"))) {
                                                tv_price2.setText(coachDetail.getString("sitemPrice") + "慧豆/场");
                                                itemPrice2 = coachDetail.getString("sitemPrice");
                                            } else {
                                                tv_price2.setText("");
                                            }
                                        } else if ("3".equals(coachDetail.getString("custType"))) {
                                            ll_type2.setVisibility(View.VISIBLE);
                                            ll_type1.setVisibility(View.VISIBLE);
                                            tv_price2.setText(coachDetail.getString("sitemPrice") + "慧豆/场");
                                            tv_price1.setText(coachDetail.getString("citemPrice") + "慧豆/时");
                                            itemPrice1 = coachDetail.getString("citemPrice");
                                            itemPrice2 = coachDetail.getString("sitemPrice");
                                        }
                                    }
                                }
                            } else {
                                // Non-OSA coaches get the same custType handling, but without the
                                // "4" case, and the OSA row is hidden.
                                ll_type0.setVisibility(View.GONE);
                                if (StringUtils.isNotEmpty(coachDetail.getString("custType"))) {
                                    if ("1".equals(coachDetail.getString("custType"))) {
                                        ll_type2.setVisibility(View.GONE);
                                        ll_type1.setVisibility(View.VISIBLE);
                                        if (StringUtils.isNotEmpty(coachDetail.getString("citemPrice"))) {
                                            tv_price1.setText(coachDetail.getString("citemPrice") + "慧豆/时");
                                            itemPrice1 = coachDetail.getString("citemPrice");
                                        } else {
                                            tv_price1.setText("");
                                        }
                                    } else if ("2".equals(coachDetail.getString("custType"))) {
                                        ll_type1.setVisibility(View.GONE);
                                        ll_type2.setVisibility(View.VISIBLE);
                                        if (StringUtils.isNotEmpty(coachDetail.getString("sitemPrice"))) {
                                            tv_price2.setText(coachDetail.getString("sitemPrice") + "慧豆/场");
                                            itemPrice2 = coachDetail.getString("sitemPrice");
                                        } else {
                                            tv_price2.setText("");
                                        }
                                    } else if ("3".equals(coachDetail.getString("custType"))) {
                                        ll_type2.setVisibility(View.VISIBLE);
                                        ll_type1.setVisibility(View.VISIBLE);
                                        tv_price2.setText(coachDetail.getString("sitemPrice") + "慧豆/场");
                                        tv_price1.setText(coachDetail.getString("citemPrice") + "慧豆/时");
                                        itemPrice1 = coachDetail.getString("citemPrice");
                                        itemPrice2 = coachDetail.getString("sitemPrice");
                                    }
                                }
                            }

                            // occFld holds tags separated by "#". For example, "a#b#c" becomes
                            // three tags. String.split drops trailing empty parts, so "a#b#" gives
                            // two tags, while "#a" gives an empty tag followed by "a".
                            if (StringUtils.isNotEmpty(coachDetail.getString("occFld"))) {
                                id_flowlayout.setVisibility(View.VISIBLE);
                                List<String> mVals = new ArrayList<>();
                                String[] split = coachDetail.getString("occFld").split("#");
                                for (String s : split) {
                                    mVals.add(s);
                                }
                                id_flowlayout.setAdapter(new TagAdapter<String>(mVals) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, String s) {
                                        // Each tag is a TextView inflated from R.layout.tv4 inside
                                        // the flow layout without attaching it, because
                                        // TagFlowLayout adds the returned view itself.
                                        TextView tv = (TextView) LayoutInflater.from(CoachDetailAty.this).inflate(R.layout.tv4, id_flowlayout, false);
                                        tv.setText(s);
                                        return tv;
                                    }
                                });
                            } else {
                                id_flowlayout.setVisibility(View.GONE);
                            }
                        }

                        // The comment list is parsed into string maps for the adapter. The null
                        // check covers a response without commentCoachList.
                        List<Map<String, String>> tempList = JSON.parseObject(jsonObject.getString("commentCoachList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // On an empty or missing list, only the placeholder is shown and any rows
                        // already in the adapter stay.
                        if (tempList != null && tempList.size() > 0) {
                            list.clear();
                            list.addAll(tempList);
                            // setNewData receives the same list field that was just refilled, so
                            // the adapter and the activity share one list.
                            adapter.setNewData(list);
                            empty_layout.setVisibility(View.GONE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // Successful responses leave msg empty, so a toast appears only for a server
                // message or a read failure.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(CoachDetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure means no HTTP response arrived at all, for example because of a
                // network error, so a connection message is shown.
                LoadingActivityDialog.closeLoadDialog();
                UIHelper.showToast(CoachDetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * One endpoint serves both follow and unfollow. After a code-200 reply, the local isAttention
     * decides the toast and the new label: "0" becomes "1" with "已关注", and anything else becomes
     * "0" with "+关注". The server's reply body is not consulted for the new state.
     */
    public void attention(String toUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("toUserId", toUserId);
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        RetrofitService service = HttpUtil.getInstance().createReq(RetrofitService.class);
        service.attention(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String msg = "";
                // As in coachPage, a null body returns silently.
                if (response.body() == null) {
                    return;
                }
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);
                    Integer code = jsonObject.getInteger("code");
                    // A non-200 business code shows the server message and leaves isAttention and
                    // the label unchanged.
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        // The state flips only after the server accepts the call, so a failed
                        // request keeps the old label.
                        if ("0".equals(isAttention)) {
                            UIHelper.showToast(CoachDetailAty.this, "关注成功");
                            isAttention = "1";
                            tv_guanzhu.setText("已关注");
                        } else {
                            UIHelper.showToast(CoachDetailAty.this, "取消关注");
                            isAttention = "0";
                            tv_guanzhu.setText("+关注");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(CoachDetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure changes nothing locally and only shows the connection toast.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(CoachDetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * ButterKnife wires this method to the back view's click; it only closes the page.
     */
    @OnClick({R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
