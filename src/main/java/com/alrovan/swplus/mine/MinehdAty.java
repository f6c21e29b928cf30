/*
 * Shows the user's point balance and a two-column grid of products that can be redeemed with
 * points, plus a row of task buttons whose done or not-done look comes from the server. onCreate
 * wires the views and then starts two independent requests: findUserPoints fills the balance and
 * caches it under "points", and productBuyList sets the task buttons and signFlag and refills the
 * shared list behind the adapter. A grid tap reads that same list by position and either runs the
 * camp flow in findCampDetail or confirms and calls huidouBuyStu. Child screens opened with
 * request code 1001 cause the cached balance to be shown again on return.
 */
package com.alrovan.swplus.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Hdbuy2Adapter;
import com.alrovan.swplus.dialog.Custom2Dialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.Jifen1Dialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.SendpostAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CampDetail1Aty;
import com.alrovan.swplus.learn.HuidouRechargeAty;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.learn.WebCampActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItemDecoration;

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
 * 回豆
 */
public class MinehdAty extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bound by ButterKnife in onCreate, so it is null until bind runs and must not be touched
     * before that call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Unlike recycler_view, these views and the TextViews below are looked up by hand with
     * findViewById in onCreate.
     */
    LinearLayout ll_mx, ll_cz, ll_hb;
    Hdbuy2Adapter adapter;
    /**
     * The one list instance given to the adapter; productBuyList clears and refills it in place,
     * and the item click listener reads it by adapter position, so both depend on this reference
     * never being replaced.
     */
    List<Map<String, String>> list = new ArrayList<>();
    TextView tv_hdcount, tv_hq, tv_fabu, tv_sign, tv_courseshare, tv_zhuce, tv_fufei, tv_vip;
    /**
     * Starts false and is set only by productBuyList from signInfo.signup; a tap on tv_sign before
     * that response arrives therefore calls sign() instead of opening SignAty.
     */
    boolean signFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registers with ActivityCollector; onDestroy removes the entry, so the two calls stay
        // paired.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.minehd1_activity);
        // Must come after setContentView, because binding looks up R.id.recycler_view in the
        // inflated layout; the lines below use recycler_view at once.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(R.color.black_toolbar).statusBarDarkFont(true).init();
        adapter = new Hdbuy2Adapter();

        // RadioGroup extends LinearLayout, so RadioGroup.VERTICAL is the inherited vertical
        // constant and gives the grid a vertical scroll with 2 columns.
        GridLayoutManager layoutmanage = new GridLayoutManager(this, 2, RadioGroup.VERTICAL, false);
        recycler_view.setLayoutManager(layoutmanage);
        // The span count of 2 matches the layout manager; 15 dp is converted to pixels for the gap
        // between cells.
        GridSpacingItemDecoration gridSpacingItemDecoration1 = new GridSpacingItemDecoration(2, UIHelper.dpToPx(15), false);
        recycler_view.addItemDecoration(gridSpacingItemDecoration1);
        recycler_view.setAdapter(adapter);
        // The adapter starts on the empty list; items appear only once productBuyList refills it.
        adapter.setNewData(list);

        ll_mx = findViewById(R.id.ll_mx);
        ll_cz = findViewById(R.id.ll_cz);
        ll_hb = findViewById(R.id.ll_hb);
        tv_hdcount = findViewById(R.id.tv_hdcount);
        ll_mx.setOnClickListener(this);
        ll_cz.setOnClickListener(this);
        ll_hb.setOnClickListener(this);
        // The balance number uses a font loaded from the app assets instead of the default
        // typeface.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/numberziti.ttf");
        tv_hdcount.setTypeface(typeface);
        tv_hq = findViewById(R.id.tv_hq);
        tv_hq.setOnClickListener(this);
        tv_sign = findViewById(R.id.tv_sign);
        tv_courseshare = findViewById(R.id.tv_courseshare);
        tv_fabu = findViewById(R.id.tv_fabu);
        tv_zhuce = findViewById(R.id.tv_zhuce);
        tv_fufei = findViewById(R.id.tv_fufei);
        tv_vip = findViewById(R.id.tv_vip);

        tv_sign.setOnClickListener(this);
        tv_courseshare.setOnClickListener(this);
        tv_fabu.setOnClickListener(this);
        tv_zhuce.setOnClickListener(this);
        tv_fufei.setOnClickListener(this);
        tv_vip.setOnClickListener(this);
        // Decides what a tap on an item's child view does. Example: {isPurchase:"0", numbers:"3",
        // productType:"25", id:"7"} passes the stock check and calls findCampDetail("7"). With
        // numbers "" and productType "10" while tempType is 1, the stock check is skipped and a
        // "购买" confirmation opens. If productType is empty, nothing happens at all.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Comparing from the literal side gives false instead of a NullPointerException
                // when the map has no "isPurchase" key.
                if ("1".equals(list.get(position).get("isPurchase"))) {
                    UIHelper.showToast("当前已被兑换");
                } else {
                    if (StringUtils.isNotEmpty(list.get(position).get("numbers"))) {
                        // numbers must be an integer string here; zero or a negative count only
                        // shows the sold-out toast, and a non-numeric value makes parseInt throw.
                        if (Integer.parseInt(list.get(position).get("numbers")) <= 0) {
                            UIHelper.showToast("当前已被抢完");
                        } else {
                            if (StringUtils.isNotEmpty(list.get(position).get("productType"))) {
                                // Type "25" goes straight to the camp flow with no confirmation
                                // and no membership check.
                                if ("25".equals(list.get(position).get("productType"))) {
                                    findCampDetail(list.get(position).get("id"));
                                } else if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                                    UIHelper.showToast("您是钻石会员，不需要购买黄金学员。");
                                } else if (SharedPreferencesUtils.getInt("tempType", -1) == 2) {
                                    UIHelper.showToast("您是铂金会员，不需要购买黄金学员。");
                                } else {
                                    // The item id is read from list when the positive button is
                                    // pressed, not when the dialog is built, so it uses whatever
                                    // sits at that position at that moment.
                                    new Custom2Dialog(MinehdAty.this)
                                            .builder()
                                            .setMessage("您确定兑换吗？")
                                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The loading dialog shown here is closed by
                                                    // huidouBuyStu's callbacks in both its success and
                                                    // failure paths.
                                                    LoadingDialog.getInstance(MinehdAty.this).showLoadDialog("");
                                                    huidouBuyStu(list.get(position).get("id"));
                                                    dialog.dismiss();
                                                }
                                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }
                            }
                        }
                    } else if (StringUtils.isNotEmpty(list.get(position).get("productType"))) {
                        if ("25".equals(list.get(position).get("productType"))) {
                            findCampDetail(list.get(position).get("id"));
                        } else if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                            UIHelper.showToast("您是钻石会员，不需要购买黄金学员。");
                        } else if (SharedPreferencesUtils.getInt("tempType", -1) == 2) {
                            UIHelper.showToast("您是铂金会员，不需要购买黄金学员。");
                        } else {
                            new Custom2Dialog(MinehdAty.this)
                                    .builder()
                                    .setMessage("您确定购买吗？")
                                    .setPositiveButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            LoadingDialog.getInstance(MinehdAty.this).showLoadDialog("");
                                            huidouBuyStu(list.get(position).get("id"));
                                            dialog.dismiss();
                                        }
                                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                }
            }
        });
        // The two requests run at the same time, and neither depends on the other finishing first.
        findUserPoints();
        productBuyList();
    }

    /**
     * Posts a redemption of productId for the stored user. On server code 200 it stores tempType
     * 1, shows Jifen1Dialog, and 1.5 seconds later closes that dialog, sets RESULT_OK and
     * finishes. On any other code it shows the server's "message" as a toast.
     */
    private void huidouBuyStu(String productId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("productId", productId);
        map.put("sourceFrom", "4");
        // only the keys are logged, the token stays out of the log
        L.e("Map", map.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .huidouBuyStuV1(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closed first, so the loading dialog from the confirm tap goes away
                        // whatever the outcome below.
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code());
                        // Retrofit gives a null body for non-2xx responses, so an HTTP error ends
                        // here with a retry toast.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast("请求失败，请重试");
                            return;
                        }
                        String message = "";
                        try {
                            // OkHttp's string() reads and consumes the body, so the body can be
                            // read only once and an I/O error lands in the catch below.
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            if (200 != jsonObject.getInteger("code")) {
                                message = jsonObject.getString("message");
                            } else {
                                //兑换成功
                                SharedPreferencesUtils.commitInt("tempType", 1);
                                Jifen1Dialog.getInstance(MinehdAty.this).showLoadDialog("", "");
                                // The Handler is created inside a Retrofit callback, which Android
                                // runs on the main thread, so run() fires on the main thread after
                                // 1500 ms.
                                final Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Jifen1Dialog.closeLoadDialog();
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }, 1500);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        // message stays empty on success, so a toast shows only for a server error
                        // or a read failure.
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast("无法连接服务器,请检查网络!");
                    }
                });
    }

    /**
     * Fetches the "train" record for the given id and picks one of four outcomes. isState 1 with
     * signup 1 opens CampDetail1Aty; isState 1 with signup not 1 shows a notice dialog. Any other
     * isState with signup 1 opens WebCampActivity with flag "1" and successUrl; otherwise it opens
     * WebCampActivity with flag "2", postUrl and a second URL chosen by tempType.
     */
    public void findCampDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("id", id);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .bannerSkipTrain(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        // A null body ends the callback with no toast, unlike huidouBuyStu.
                        if (response.body() == null) {
                            return;
                        }
                        String message = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            if (200 != jsonObject.getInteger("code")) {
                                // This endpoint's error text is read from "msg", whereas the other
                                // requests here read "message".
                                message = jsonObject.getString("msg");
                            } else {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("train");
                                // A response with no "train" object does nothing and shows no
                                // message.
                                if (jsonObject1 != null) {
                                    // fastjson's getIntValue returns 0 for a missing key, so a
                                    // record without isState takes the else branch further down.
                                    if (1 == jsonObject1.getIntValue("isState")) {
                                        //判断是否报名过
                                        if (1 == jsonObject1.getIntValue("signup")) {
                                            startActivity(new Intent(MinehdAty.this, CampDetail1Aty.class)
                                                    .putExtra("title", jsonObject1.getString("trainTitle"))
                                                    .putExtra("id", jsonObject1.getString("id"))
                                            );
                                        } else {
                                            // Shows a notice built from dialog_live_tongzhi; a tap
                                            // on the dialog's root view or its button dismisses
                                            // it.
                                            DialogFactory.showAllDialog1(MinehdAty.this, R.layout.dialog_live_tongzhi, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                                @Override
                                                public void OnInitViewListener(View view, final Dialog dialog) {
                                                    TextView content = view.findViewById(R.id.txtMsg);
                                                    TextView title = view.findViewById(R.id.txtTitle);
                                                    TextView btn = view.findViewById(R.id.txtSubmit);
                                                    content.setText("您没有报名该期训练营");
                                                    title.setText("提示");
                                                    view.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    btn.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    btn.setText("我知道了");
                                                }
                                            });
                                        }
                                    } else {
                                        // signup is checked again here, so the same record can
                                        // open either the success page or the signup page.
                                        if (1 == jsonObject1.getIntValue("signup")) {
                                            startActivity(new Intent(MinehdAty.this, WebCampActivity.class)
                                                    .putExtra("flag", "1")
                                                    .putExtra("url", jsonObject1.getString("successUrl"))
                                            );
                                        } else {
                                            JSONObject jsonObject2 = new JSONObject();
                                            jsonObject2.put("price", jsonObject1.getString("price"));
                                            jsonObject2.put("productId", jsonObject1.getString("productId"));
                                            jsonObject2.put("trainName", jsonObject1.getString("trainName"));
                                            // tempType 0 sends vipPayUrl as url1, and every other
                                            // value, including the -1 default, sends
                                            // payCallbackUrl.
                                            if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                                                startActivity(new Intent(MinehdAty.this, WebCampActivity.class)
                                                        .putExtra("flag", "2").putExtra("url", jsonObject1.getString("postUrl"))
                                                        .putExtra("url1", jsonObject1.getString("vipPayUrl"))
                                                        .putExtra("res", jsonObject1.toString())
                                                );
                                            } else {
                                                startActivity(new Intent(MinehdAty.this, WebCampActivity.class)
                                                        .putExtra("flag", "2").putExtra("url", jsonObject1.getString("postUrl"))
                                                        .putExtra("url1", jsonObject1.getString("payCallbackUrl"))
                                                        .putExtra("res", jsonObject1.toString())
                                                );
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast("无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * The toolbar back button, bound through ButterKnife, ends the screen with RESULT_OK just as
     * the hardware back key does.
     */
    @OnClick({R.id.ll_back})
    public void Onclick() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate so ActivityCollector no longer holds this activity.
        ActivityCollector.removeActivity(this);
    }

    /**
     * Routes taps on the rows and task buttons by view id; the grid items are handled by the
     * adapter listener instead.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ll_mx:
                intent = new Intent(MinehdAty.this, JifenActivity.class);
                startActivity(intent);
                // Opening the points log also records an analytics event.
                UIHelper.collectEventLog(MinehdAty.this, AnalyticsEvent.MinePointLog,
                        AnalyticsEvent.MinePointLogRemark, "");
                break;
            case R.id.ll_cz:
                intent = new Intent(MinehdAty.this, HuidouRechargeAty.class);
                // The recharge and red-packet screens both use request code 1001, so
                // onActivityResult shows the cached balance again when they return RESULT_OK.
                startActivityForResult(intent, 1001);
                break;
            case R.id.ll_hb:
                intent = new Intent(MinehdAty.this, RedpagAty.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_hq:
                // Opens the points policy page in the in-app web view.
                intent = new Intent(MinehdAty.this, WebActivity.class)
                        .putExtra("url", "https://app.example/hls/www/hdStatic/page/huidou-policy.html");
                startActivity(intent);
                break;
            case R.id.tv_fabu:
                intent = new Intent(MinehdAty.this, SendpostAty.class);
                startActivity(intent);
                // This screen is closed right after the post screen starts, without setting a
                // result.
                finish();
                break;
            case R.id.tv_sign:
                // signFlag true opens SignAty directly; false calls sign(), which opens SignAty
                // with flag "1" only after the server accepts the sign-in.
                if (signFlag) {
                    intent = new Intent(MinehdAty.this, SignAty.class);
                    startActivity(intent);
                } else {
                    sign();
                }
                break;
            case R.id.tv_courseshare:
                intent = new Intent(MinehdAty.this, MainActivity.class)
                        .putExtra("type", "1");
                startActivity(intent);
                // Hands over to MainActivity with type "1" and closes this screen without setting
                // a result.
                finish();
                break;
            case R.id.tv_zhuce:
                intent = new Intent(MinehdAty.this, SendCardAty.class)
                        .putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.tv_fufei:
                intent = new Intent(MinehdAty.this, InviteFriend1.class);
                startActivity(intent);
                break;
            case R.id.tv_vip:
                // The same invite screen as tv_fufei, told apart only by the extra flag "2".
                intent = new Intent(MinehdAty.this, InviteFriend1.class)
                        .putExtra("flag", "2");
                startActivity(intent);
                break;
        }
    }

    /**
     * The back key is consumed by returning true, so the default back handling does not run after
     * finish; other keys fall through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with RESULT_OK refreshes, and it shows the cached "points" value,
        // "0" if none is stored, without a new network request.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            tv_hdcount.setText(SharedPreferencesUtils.getString("points", "0"));
        }
    }

    /**
     * One request returns both the task status in signInfo and the product list. Each task button
     * gets a grey "已完成" look when its counter is above 0 and a blue call-to-action look otherwise,
     * and the product maps replace the grid's contents.
     */
    public void productBuyList() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // only the keys are logged, the token stays out of the log
        L.e(map.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .productBuyList(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            UIHelper.showToast("加载失败,请重新加载~");
                            return;
                        }
                        String message = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            if (200 != jsonObject.getInteger("code")) {
                                message = jsonObject.getString("message");
                            } else {
                                // signup, courseShare and guangchangClock are read with
                                // getIntValue, so a missing counter counts as 0 and its task shows
                                // as not done.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("signInfo");
                                // signFlag is set in both branches, so it always matches the most
                                // recent response.
                                if (jsonObject1.getIntValue("signup") > 0) {
                                    signFlag = true;
                                    tv_sign.setBackgroundResource(R.drawable.tv_gray_20bg);
                                    tv_sign.setText("已完成");
                                    tv_sign.setTextColor(Color.parseColor("#A5A7AA"));
                                } else {
                                    tv_sign.setBackgroundResource(R.drawable.ll_blue_bg);
                                    tv_sign.setText("去完成");
                                    signFlag = false;
                                    tv_sign.setTextColor(Color.parseColor("#ffffff"));
                                }
                                //courseShare大于0已完成
                                if (jsonObject1.getIntValue("courseShare") > 0) {
                                    tv_courseshare.setBackgroundResource(R.drawable.tv_gray_20bg);
                                    tv_courseshare.setText("已完成");
                                    tv_courseshare.setTextColor(Color.parseColor("#A5A7AA"));
                                } else {
                                    tv_courseshare.setBackgroundResource(R.drawable.ll_blue_bg);
                                    tv_courseshare.setText("去分享");
                                    tv_courseshare.setTextColor(Color.parseColor("#ffffff"));
                                }
                                //guangchangClock大于0已完成
                                if (jsonObject1.getIntValue("guangchangClock") > 0) {
                                    tv_fabu.setBackgroundResource(R.drawable.tv_gray_20bg);
                                    tv_fabu.setText("已完成");
                                    tv_fabu.setTextColor(Color.parseColor("#A5A7AA"));
                                } else {
                                    tv_fabu.setBackgroundResource(R.drawable.ll_blue_bg);
                                    tv_fabu.setText("去完成");
                                    tv_fabu.setTextColor(Color.parseColor("#ffffff"));
                                }


                                // The list is parsed as maps of String to String, so every value
                                // comes back as a string, which the click listener's string
                                // comparisons such as "1" and "25" rely on.
                                List<Map<String, String>> list2 = JSON.parseObject(jsonObject.getString("list"),
                                        new TypeReference<List<Map<String, String>>>() {
                                        });
                                // A missing or empty list keeps the current items; a non-empty one
                                // is copied into the existing list so the adapter and the click
                                // listener still share the same object.
                                if (list2 != null && list2.size() > 0) {
                                    list.clear();
                                    list.addAll(list2);
                                    adapter.setNewData(list);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        UIHelper.showToast("无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Sends only userId, with no token, and fails silently: a null body returns, onFailure is
     * empty and no error text is ever shown.
     */
    public void findUserPoints() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The whole map is logged here, which is only the userId.
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findUserPoints(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            return;
                        }
                        String message = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            if (200 != jsonObject.getInteger("code")) {
                                message = jsonObject.getString("message");
                            } else {
                                // An empty points value leaves the display unchanged; otherwise
                                // the value is cached first and then shown from the cache, so the
                                // TextView and the "points" entry used by onActivityResult match.
                                if (StringUtils.isNotEmpty(jsonObject.getString("points"))) {
                                    SharedPreferencesUtils.commitString("points", jsonObject.getString("points"));
                                    tv_hdcount.setText(SharedPreferencesUtils.getString("points", ""));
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

    /**
     * Posts a sign-in with the token, the stored phone as username and the userId; on code 200 it
     * opens SignAty with flag "1". It does not change signFlag or tv_sign, which update only when
     * productBuyList runs again.
     */
    private void sign() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("username", SharedPreferencesUtils.getString("phone", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));

        // only the keys are logged, the token stays out of the log
        L.e("Map", map.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .sign(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            // Shows a retry toast when the response carries no body.
                            UIHelper.showToast(MinehdAty.this, "请求失败,请重试!");
                            return;
                        }
                        String message = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);
                            // Server errors show their "message" text through the toast below, and
                            // only code 200 opens the sign screen.
                            if (200 != jsonObject.getInteger("code")) {
                                message = jsonObject.getString("message");
                            } else {
                                startActivity(new Intent(MinehdAty.this, SignAty.class)
                                        .putExtra("flag", "1"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(MinehdAty.this, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(MinehdAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
