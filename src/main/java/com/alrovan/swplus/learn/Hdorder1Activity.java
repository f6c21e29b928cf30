/*
 * Drives the booking and checkout screen for one activity. onCreate reads the activity JSON, the
 * main ticket ("buyList") and the optional add-on tickets ("addList") from the intent and merges
 * them into `list`, which a RecyclerView shows between a header (activity info and buyer fields)
 * and a footer (coupon, points and cash rows). calcPrice splits the order into a cash sum (price1)
 * and a points sum (price2), and reruns whenever a selection, quantity or coupon changes. The next
 * button picks a submit path from price1, price2, totalPrice and the cached "points" preference.
 * handleActivityOrderV2 may start the payment SDK on a worker thread, whose result comes back
 * through mHandler.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HdorderdetailAdapter2;
import com.alrovan.swplus.adapter.Lqadpter;
import com.alrovan.swplus.bean.PayResult;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.Jifen1Dialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.LiquanWebAty;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Hdorder1Activity extends AppCompatActivity {
    /**
     * Value of Message.what that the payment thread sends; mHandler acts only on this value and
     * ignores any other.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in onCreate and given the header, the footer and `list`; item clicks on it change
     * ticket selection and quantity.
     */
    HdorderdetailAdapter2 adapter;
    boolean payFlag = true;
    /**
     * Add-on tickets from the "addList" intent extra. onCreate gives each one an isSelect and a
     * buycount before it is appended to `list`.
     */
    List<Map<String, String>> addList = new ArrayList<>();
    /**
     * Rows shown by the adapter. Index 0 is always the main ticket built from "buyList", and the
     * coupon cap reads it from there. The add-on rows follow it. After each edit the field is
     * reassigned to adapter.getData(), so later reads see the adapter's data.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * id is the activity id from the "content" JSON, sent with every order and coupon request;
     * buyCount is the main ticket quantity from the intent.
     */
    String id, buyCount = "0";

    @BindView(R.id.tv_price_ticket)
    TextView tv_price_ticket;

    /**
     * Row whose quantity dialog is open. It is kept in a field because the dialog's button
     * listeners read it later.
     */
    int ticketPosition = 0;
    LinearLayout ll_lq, ll_ktvip, ll_1;
    TextView tv_lq, tv_lq_price;
    RoundedImageView iv_cover;
    TextView tv_name, tv_time, tv_address;
    EditText et_name, et_phone, et_remark;
    /**
     * price1 is the cash sum and price2 the points sum, both rebuilt by calcPrice. lqprice is the
     * chosen coupon's deduction. totalPrice is non-zero only after the user confirms turning the
     * points switch off, which sets it to price1 + price2.
     */
    float totalPrice = 0, price1 = 0, price2 = 0, lqprice = 0;
    LinearLayout ll_hd, ll_ali, ll_tk_bg;
    TextView tv_hdcount;
    Switch switch1;

    /**
     * lqList holds the usable coupons from myActivityCoupon. lqcount is the server's "count".
     * presentIndex is the chosen coupon row, or -1 for none. presentAcceptId is that coupon's id,
     * sent with the order. orderId comes from the order response and is used after payment.
     */
    List<Map<String, String>> lqList = new ArrayList<>();
    int lqcount = 0, presentIndex = -1;
    String presentAcceptId, orderId;

    /**
     * Refreshes the user's points balance. On code 200 with a non-empty "points" value it stores
     * the value in preferences and shows it in the footer. The branch choice in Onclick reads that
     * preference, so this refresh can change which submit path is taken.
     */
    public void findUserPoints() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findUserPoints(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // An empty body leaves the cached balance untouched; a non-200 code and a
                        // network failure are also ignored here.
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);

                            if (200 != jsonObject.getInteger("code")) {
                                jsonObject.getString("message");
                            } else {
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
     * Bound by ButterKnife to the back and next buttons. Back only finishes; next validates the
     * buyer fields and then submits.
     */
    @OnClick({R.id.back, R.id.btn_next})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_next:

                // The phone number is checked before the name, so only one toast appears per tap.
                if (!StringUtils.isNotEmpty(et_phone.getText().toString())) {
                    UIHelper.showToast("请输入手机号！");
                } else if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                    UIHelper.showToast("请输入姓名！");
                } else {
                    // newList receives every main-type row (ticketType "1") unconditionally.
                    // newList1 receives other rows only when they are selected. Each entry carries
                    // ticketId, the pay-by-points flag and ticketNum.
                    List<Map<String, String>> newList = new ArrayList<>();
                    List<Map<String, String>> newList1 = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {
                        if ("1".equals(list.get(i).get("ticketType"))) {
                            Map<String, String> map = new HashMap<>();
                            map.put("ticketId", list.get(i).get("id"));
                            // The flag key follows the same rule as calcPrice. tempType 0 or 2
                            // uses vipHdPay, and any other value, including the -1 default when
                            // nothing is stored, uses hdPay.
                            if (SharedPreferencesUtils.getInt("tempType", -1) != 0 && SharedPreferencesUtils.getInt("tempType", -1) != 2) {
                                map.put("hdPay", list.get(i).get("hdPay"));
                            } else {
                                map.put("hdPay", list.get(i).get("vipHdPay"));
                            }

                            map.put("ticketNum", list.get(i).get("buycount"));
                            newList.add(map);
                        } else {
                            if ("1".equals(list.get(i).get("isSelect"))) {
                                Map<String, String> map = new HashMap<>();
                                map.put("ticketId", list.get(i).get("id"));
                                if (SharedPreferencesUtils.getInt("tempType", -1) != 0 && SharedPreferencesUtils.getInt("tempType", -1) != 2) {
                                    map.put("hdPay", list.get(i).get("hdPay"));
                                } else {
                                    map.put("hdPay", list.get(i).get("vipHdPay"));
                                }
                                map.put("ticketNum", list.get(i).get("buycount"));
                                newList1.add(map);
                            }
                        }
                    }


                    // The branches are tested in order and the first match wins. Example:
                    // price1=30, price2=0 with the switch on (totalPrice=0) takes this branch.
                    // Example: price1=0, price2=50 and stored points 80 skip the first three
                    // branches (price2>0, totalPrice=0, price2≠0) and take the pure-points branch.
                    if (price2 <= 0 && totalPrice <= 0) {
                        L.e("---纯现金支付");
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        handleActivityOrderV2(newList, newList1);

                    } else if (price2 > 0 && totalPrice > 0) {
                        L.e("---不使用慧豆，使用现金支付");
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        handleActivityOrderV2(newList, newList1);
                    } else if (price2 == 0 && price1 == 0) {
                        L.e("---全部价格为0支付");
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        handleActivityOrderV2(newList, newList1);
                    } else if (price1 <= 0 && Float.parseFloat(SharedPreferencesUtils.getString("points", "0")) >= price2) {
                        L.e("---纯慧豆支付并且慧豆数大于总价");
                        submitActivityOrderByHuidou(newList, newList1);
                    } else if (price1 <= 0 && Float.parseFloat(SharedPreferencesUtils.getString("points", "0")) < price2) {
                        L.e("--纯慧豆支付并且慧豆数小于总价");
                        DialogFactory.showAllDialog(Hdorder1Activity.this, R.layout.dialog_shuoming, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                                TextView tv_queren = view.findViewById(R.id.tv_queren);
                                TextView tv_name = view.findViewById(R.id.tv_name);
                                // The shortfall is price2 minus the stored balance and is shown
                                // twice, once as points and once as the cash amount. Example: 50 −
                                // 20 prints 30.0 in both places.
                                tv_name.setText(Html.fromHtml("您当前慧豆余额为" + SharedPreferencesUtils.getString("points", "0") + "，报名该活动还差<font color='#FF5844'>" + (price2 - Float.parseFloat(SharedPreferencesUtils.getString("points", "0"))) + "</font>慧豆，差额部分需要用现金补足<font color='#FF5844'>" + (price2 - Float.parseFloat(SharedPreferencesUtils.getString("points", "0"))) + "元</font>"));
                                // Tapping the dialog's root view dismisses it, the same as tapping
                                // cancel.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                tv_queren.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Confirming reveals the cash payment row and submits
                                        // through handleActivityOrderV2, which collects the
                                        // difference in cash.
                                        ll_ali.setVisibility(View.VISIBLE);
                                        LoadingDialog.getInstance(Hdorder1Activity.this).showLoadDialog("");
                                        handleActivityOrderV2(newList, newList1);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });

                    } else if (price1 > 0 && price2 > 0 && Float.parseFloat(SharedPreferencesUtils.getString("points", "0")) >= price2) {
                        L.e("--混合支付并且慧豆数大于总价");
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        handleActivityOrderV2(newList, newList1);
                    } else if (price1 > 0 && price2 > 0 && Float.parseFloat(SharedPreferencesUtils.getString("points", "0")) < price2) {
                        L.e("--混合支付并且慧豆数大小于总价");
                        DialogFactory.showAllDialog(Hdorder1Activity.this, R.layout.dialog_shuoming, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                                TextView tv_queren = view.findViewById(R.id.tv_queren);
                                TextView tv_name = view.findViewById(R.id.tv_name);
                                tv_name.setText(Html.fromHtml("您当前慧豆余额为" + SharedPreferencesUtils.getString("points", "0") + "，报名该活动还差<font color='#FF5844'>" + (price2 - Float.parseFloat(SharedPreferencesUtils.getString("points", "0"))) + "</font>慧豆，差额部分需要用现金补足<font color='#FF5844'>" + (price2 - Float.parseFloat(SharedPreferencesUtils.getString("points", "0"))) + "元</font>"));
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                tv_queren.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ll_ali.setVisibility(View.VISIBLE);
                                        LoadingDialog.getInstance(Hdorder1Activity.this).showLoadDialog("");
                                        handleActivityOrderV2(newList, newList1);
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    } else {
                        L.e("--其他支付");
                    }

                }
                break;
        }
    }

    /**
     * Created as a field during construction on the main thread, so handleMessage runs on the main
     * looper and may touch views. It receives the raw result string posted by the payment thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    // PayResult splits the SDK result string; only its status is used to pick the
                    // next screen.
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" shows Jifen1Dialog for one second, then opens HdorderDetail
                    // with the orderId stored by the order response. Status "8000" shows a toast
                    // and finishes. Any other status shows a failure toast, opens AllhuodongAty
                    // with flag 1 and finishes.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Jifen1Dialog.getInstance(Hdorder1Activity.this).showLoadDialog("", "");
                        // The delay keeps the dialog on screen before this screen is left.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Jifen1Dialog.closeLoadDialog();
                                startActivity(new Intent(Hdorder1Activity.this, HdorderDetail.class).putExtra("id", orderId));
                                finish();
                            }
                        }, 1000);

                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            UIHelper.showToast(Hdorder1Activity.this, "支付结果等待确认");
                            finish();
                        } else {
                            UIHelper.showToast(Hdorder1Activity.this, "支付失败");
                            startActivity(new Intent(Hdorder1Activity.this, AllhuodongAty.class).putExtra("flag", 1));
                            finish();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters from ActivityCollector, pairing with the addActivity call in onCreate.
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Remove the system's semi-transparent status bar overlay
                try {
                    // The internal DecorView field is read by reflection. Any exception is
                    // swallowed, so a build without this field keeps the default overlay instead
                    // of crashing.
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);
                } catch (Exception e) {
                }
            }
            // From KitKat on, the status bar is made translucent and tinted with main_blue2 by
            // SystemBarTintManager; the navigation bar is left untinted.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.main_blue2);
        }
        ActivityCollector.addActivity(this, getClass());
        // The layout must be set before ButterKnife.bind, which looks up recycler_view and
        // tv_price_ticket in it.
        setContentView(R.layout.hd_order1_aty);
        ButterKnife.bind(this);
        adapter = new HdorderdetailAdapter2();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Hdorder1Activity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);
        // The header and footer are inflated with the RecyclerView's parent for layout params but
        // not attached to it (false); the adapter adds them as extra rows. Their child views are
        // therefore found through head and foot, not through the activity.
        View head = getLayoutInflater().inflate(R.layout.hdorder_activity_head1, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(head);
        View foot = getLayoutInflater().inflate(R.layout.hdorder_activity_foot1, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(foot);
        ll_lq = foot.findViewById(R.id.ll_lq);
        tv_lq = foot.findViewById(R.id.tv_lq);
        tv_lq_price = foot.findViewById(R.id.tv_lq_price);
        // Coupon row. With coupons loaded it opens a picker dialog; without any it may open the
        // coupon web page instead.
        ll_lq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lqList.size() > 0) {
                    UIHelper.collectEventLog(Hdorder1Activity.this, AnalyticsEvent.coupons_hdclick, AnalyticsEvent.coupons_hdclickRemark, id);
                    DialogFactory.showAllDialog1(Hdorder1Activity.this, R.layout.dialog_hd_lq, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, Dialog dialog) {
                            ImageView iv_close = view.findViewById(R.id.iv_close);
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            RecyclerView recyclerView_lq = view.findViewById(R.id.recycler_view_lq);
                            LinearLayoutManager linearLayoutManagerlq = new LinearLayoutManager(Hdorder1Activity.this);
                            linearLayoutManagerlq.setOrientation(LinearLayoutManager.VERTICAL);
                            Lqadpter lqadpter = new Lqadpter();
                            recyclerView_lq.setLayoutManager(linearLayoutManagerlq);
                            recyclerView_lq.setAdapter(lqadpter);
                            lqadpter.setNewData(lqList);
                            // Highlights the coupon already chosen; -1 highlights none.
                            lqadpter.changeSelect(presentIndex);
                            lqadpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.cb:
                                            UIHelper.collectEventLog(Hdorder1Activity.this, AnalyticsEvent.coupons_hduseclick, AnalyticsEvent.coupons_hduseclickRemark, id);
                                            // Tapping the chosen coupon again clears it. The id,
                                            // the index and lqprice are reset and prices are
                                            // recomputed without the deduction.
                                            if (presentIndex != -1 && presentIndex == position) {
                                                tv_lq.setVisibility(View.VISIBLE);
                                                tv_lq_price.setVisibility(View.GONE);
                                                presentAcceptId = "";
                                                presentIndex = -1;
                                                lqprice = 0;
                                                calcPrice();
                                            } else {
                                                tv_lq.setVisibility(View.GONE);
                                                tv_lq_price.setVisibility(View.VISIBLE);
                                                tv_lq_price.setTextColor(Color.parseColor("#FFFF1010"));
                                                // Choosing a coupon caps its deduction at the main
                                                // ticket's unit price, read from list.get(0).
                                                // Example: ticketPrice 50 with a coupon worth 20
                                                // gives lqprice 20 and "-¥20". A coupon worth 80
                                                // gives lqprice 50.
                                                presentAcceptId = lqList.get(position).get("presentAcceptId");
                                                presentIndex = position;
                                                if (SharedPreferencesUtils.getInt("tempType", -1) != 0 && SharedPreferencesUtils.getInt("tempType", -1) != 2) {
                                                    if (Float.parseFloat(list.get(0).get("ticketPrice")) > Float.parseFloat(lqList.get(position).get("points"))) {
                                                        tv_lq_price.setText("-¥" + lqList.get(position).get("points"));
                                                        lqprice = Float.parseFloat(lqList.get(position).get("points"));
                                                    } else {
                                                        tv_lq_price.setText("-¥" + list.get(0).get("ticketPrice"));
                                                        lqprice = Float.parseFloat(list.get(0).get("ticketPrice"));
                                                    }
                                                } else {
                                                    // For tempType 0 or 2 the cap uses ticketBestPrice
                                                    // instead of ticketPrice, matching the price field
                                                    // calcPrice uses for that case.
                                                    if (Float.parseFloat(list.get(0).get("ticketBestPrice")) > Float.parseFloat(lqList.get(position).get("points"))) {
                                                        tv_lq_price.setText("-¥" + lqList.get(position).get("points"));
                                                        lqprice = Float.parseFloat(lqList.get(position).get("points"));
                                                    } else {
                                                        tv_lq_price.setText("-¥" + list.get(0).get("ticketBestPrice"));
                                                        lqprice = Float.parseFloat(list.get(0).get("ticketBestPrice"));
                                                    }
                                                }
                                                calcPrice();
                                            }
                                            // The picker closes after either a select or a
                                            // deselect.
                                            dialog.dismiss();
                                            break;
                                    }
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
                } else {
                    // No loaded coupons. When tempType is not 0 or 2, the web page opens only if
                    // the server reported a positive count; for 0 or 2 it always opens. The userId
                    // is passed as the hdcd query value.
                    UIHelper.collectEventLog(Hdorder1Activity.this, AnalyticsEvent.coupons_hdclick, AnalyticsEvent.coupons_hdclickRemark, id);
                    if (SharedPreferencesUtils.getInt("tempType", -1) != 0 && SharedPreferencesUtils.getInt("tempType", -1) != 2) {
                        if (lqcount > 0) {
                            startActivity(new Intent(Hdorder1Activity.this, LiquanWebAty.class).putExtra("url", "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/couponList?hdcd=" + SharedPreferencesUtils.getString("userId", "")));
                        }
                    } else {
                        startActivity(new Intent(Hdorder1Activity.this, LiquanWebAty.class).putExtra("url", "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/couponList?hdcd=" + SharedPreferencesUtils.getString("userId", "")));
                    }
                }
            }
        });
        iv_cover = head.findViewById(R.id.iv_cover);
        tv_name = head.findViewById(R.id.tv_name);
        ll_tk_bg = head.findViewById(R.id.ll_tk_bg);
        tv_time = head.findViewById(R.id.tv_time);
        tv_address = head.findViewById(R.id.tv_address);
        et_phone = head.findViewById(R.id.et_phone);
        et_name = head.findViewById(R.id.et_name);
        et_remark = head.findViewById(R.id.et_remark);
        ll_hd = foot.findViewById(R.id.ll_hd);
        tv_hdcount = foot.findViewById(R.id.tv_hdcount);
        switch1 = foot.findViewById(R.id.switch1);
        ll_ali = foot.findViewById(R.id.ll_ali);
        // Shows the cached balance at once; findUserPoints overwrites it when its response
        // arrives.
        tv_hdcount.setText(SharedPreferencesUtils.getString("points", ""));
        ll_ktvip = foot.findViewById(R.id.ll_ktvip);
        ll_1 = foot.findViewById(R.id.ll_1);
        findUserPoints();
        // The listener fires on every state change, including the setChecked(true) calls in the
        // item handlers, but only when the state actually flips. When the switch is turned off, a
        // confirmation dialog appears. Confirming sets totalPrice = price1 + price2 and shows it
        // as one cash amount; cancelling only dismisses and leaves totalPrice as it was.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switch1.isChecked() == false) {
                    DialogFactory.showAllDialog(Hdorder1Activity.this, R.layout.dialog_shuoming, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, Dialog dialog) {
                            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                            TextView tv_queren = view.findViewById(R.id.tv_queren);
                            TextView tv_name = view.findViewById(R.id.tv_name);
                            tv_name.setText(Html.fromHtml("取消使用慧豆报名，活动费用将以<font color='#FF5844'>现金</font>的方式支付"));
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            tv_queren.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Example: price1=30 and price2=20 give "¥50.0". With
                                    // totalPrice > 0, Onclick later takes its all-cash branch.
                                    totalPrice = price1 + price2;
                                    tv_price_ticket.setText("¥" + totalPrice);
                                    ll_hd.setVisibility(View.VISIBLE);
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                } else {
                    // Turning the switch back on clears the cash-only total and restores the same
                    // rows and price text that the end of calcPrice shows.
                    totalPrice = 0;
                    if (price1 > 0 && price2 > 0) {
                        ll_hd.setVisibility(View.VISIBLE);
                        ll_ali.setVisibility(View.VISIBLE);
                        tv_price_ticket.setText("¥" + price1 + " + " + price2 + "慧豆");
                    } else if (price1 > 0) {
                        ll_hd.setVisibility(View.GONE);
                        ll_ali.setVisibility(View.VISIBLE);
                        tv_price_ticket.setText("¥" + price1);
                    } else if (price2 > 0) {
                        ll_hd.setVisibility(View.VISIBLE);
                        ll_ali.setVisibility(View.GONE);
                        tv_price_ticket.setText(price2 + "慧豆");
                    } else {
                        ll_hd.setVisibility(View.GONE);
                        ll_ali.setVisibility(View.GONE);
                        tv_price_ticket.setText("¥" + price1);
                    }
                }
            }
        });
        // tempType 0 or 2 hides ll_ktvip and shows ll_1 with the other ticket background; any
        // other value shows ll_ktvip, which opens the CustomerType web page.
        if (SharedPreferencesUtils.getInt("tempType", -1) != 0 && SharedPreferencesUtils.getInt("tempType", -1) != 2) {
            ll_ktvip.setVisibility(View.VISIBLE);
            ll_1.setVisibility(View.GONE);
            ll_tk_bg.setBackgroundResource(R.mipmap.icon_hd_ticket_bg_z1);
        } else {
            ll_ktvip.setVisibility(View.GONE);
            ll_1.setVisibility(View.VISIBLE);
            ll_tk_bg.setBackgroundResource(R.mipmap.icon_hd_ticket_bg_z);
        }
        ll_ktvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Hdorder1Activity.this, VipWebAty.class).putExtra("url", "https://portal.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=1"));
            }
        });
        // The buyer fields are prefilled from the stored phone and nickname and can be edited
        // before submitting.
        et_phone.setText(SharedPreferencesUtils.getString("phone", ""));
        et_name.setText(SharedPreferencesUtils.getString("nickname", ""));

        JSONObject jsonObject = JSON.parseObject(getIntent().getStringExtra("content"));
        id = jsonObject.getString("id");
        GlideUtils.into43Aty(jsonObject.getString("activityPicture"), iv_cover);
        tv_name.setText(jsonObject.getString("activityName"));
        tv_time.setText(jsonObject.getString("dateRemark"));
        tv_address.setText(jsonObject.getString("activityCity"));
        // Runs after id is set, because the coupon request sends it as activityId.
        myActivityCoupon();
        List<Map<String, String>> list1 = JSON.parseObject(getIntent().getStringExtra("addList"), new TypeReference<List<Map<String, String>>>() {
        });

        // A null or empty add-on extra leaves addList empty, so list holds only the main ticket.
        if (null != list1 && list1.size() > 0) {
            addList.clear();
            addList.addAll(list1);
        }

        // The main ticket row gets its quantity from the "buycount" extra. It is marked maintk and
        // isRequire "1", so the selection toggle never changes it.
        Map<String, String> map = JSON.parseObject(getIntent().getStringExtra("buyList"), new TypeReference<Map<String, String>>() {
        });

        buyCount = getIntent().getStringExtra("buycount");
        map.put("buycount", buyCount);
        map.put("maintk", "1");
        map.put("isRequire", "1");

        // Every add-on starts at quantity 1. Required add-ons (isRequire "1") start selected and
        // the others start unselected.
        for (int i = 0; i < addList.size(); i++) {
            Map<String, String> m = addList.get(i);

            if (addList.get(i).get("isRequire").equals("1")) {
                m.put("isSelect", "1");
                m.put("buycount", "1");

            } else {
                m.put("isSelect", "0");
                m.put("buycount", "1");
            }
            addList.set(i, m);
        }

        // The main ticket is added first, so list.get(0) is always that row; the coupon cap
        // depends on this.
        list.add(map);
        list.addAll(addList);
        adapter.setNewData(list);

        // Sets the initial price text and row visibility once the list is complete.
        calcPrice();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.iv_xuanze:

                        Map<String, String> ticket = Hdorder1Activity.this.adapter.getData().get(position);

                        // Required rows, including the main ticket, cannot be toggled; tapping
                        // their selector does nothing.
                        if (!"1".equals(ticket.get("isRequire"))) {

                            if (ticket.get("isSelect").equals("0")) {
                                ticket.put("isSelect", "1");
                            } else {
                                ticket.put("isSelect", "0");
                            }
                            Hdorder1Activity.this.adapter.setData(position, ticket);
                            list = Hdorder1Activity.this.adapter.getData();
                            // The switch is forced back on so that any earlier cash-only total is
                            // dropped. calcPrice runs after the listener, so its display is the
                            // one that remains.
                            switch1.setChecked(true);
                            price1 = 0;
                            price2 = 0;
                            totalPrice = 0;

                            calcPrice();

                            L.e(list.get(position).get("isSelect") + "----");
                            Hdorder1Activity.this.adapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.tv_fennum:

                        // The tapped position is saved for the dialog's listeners, which run after
                        // this handler returns.
                        ticketPosition = position;
                        DialogFactory.showAllDialog1(Hdorder1Activity.this, R.layout.hdticket_dialog, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                TextView tv_ticket_num_tip = view.findViewById(R.id.tv_ticket_num_tip);
                                TextView tv_ticket_num = view.findViewById(R.id.tv_ticket_num);
                                ImageView iv_ticket_jian = view.findViewById(R.id.iv_ticket_jian);
                                ImageView iv_ticket_jia = view.findViewById(R.id.iv_ticket_jia);
                                ImageView iv_close = view.findViewById(R.id.iv_close);
                                Button btn_num = view.findViewById(R.id.btn_num);

                                // The tip shows a generic "many allowed" text when the limit is
                                // above 10, otherwise the numeric limit. limitNum is used for
                                // tempType other than 0 or 2, and vipLimitNum for 0 or 2.
                                if (list.size() > ticketPosition) {
                                    if (SharedPreferencesUtils.getInt("tempType", -1) != 0 && SharedPreferencesUtils.getInt("tempType", -1) != 2) {

                                        if (Integer.parseInt(list.get(ticketPosition).get("limitNum")) > 10) {
                                            tv_ticket_num_tip.setText("可购买多张");
                                        } else {
                                            tv_ticket_num_tip.setText("每人限购" + list.get(ticketPosition).get("limitNum") + "张");
                                        }
                                    } else {
                                        if (Integer.parseInt(list.get(ticketPosition).get("vipLimitNum")) > 10) {
                                            tv_ticket_num_tip.setText("可购买多张");
                                        } else {
                                            tv_ticket_num_tip.setText("每人限购" + list.get(ticketPosition).get("vipLimitNum") + "张");
                                        }
                                    }
                                }


                                iv_ticket_jian.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The count never goes below 1.
                                        if (!tv_ticket_num.getText().toString().equals("1")) {
                                            tv_ticket_num.setText((Integer.parseInt(tv_ticket_num.getText().toString()) - 1) + "");
                                        }
                                    }
                                });
                                iv_ticket_jia.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (list.size() > ticketPosition) {
                                            // The upper bound is the row's remainNum, not the
                                            // limit shown in the tip. Example: remainNum 3 with 3
                                            // shown makes the plus tap show a toast instead of
                                            // increasing.
                                            if (Integer.parseInt(tv_ticket_num.getText().toString()) + 1 > Integer.parseInt(list.get(ticketPosition).get("remainNum"))) {
                                                UIHelper.showToast("已达到购买上限");
                                            } else {
                                                tv_ticket_num.setText((Integer.parseInt(tv_ticket_num.getText().toString()) + 1) + "");
                                            }
                                        }
                                    }
                                });


                                btn_num.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Confirming writes the displayed count into the row's
                                        // buycount. The prices are then zeroed, the switch is
                                        // forced on and calcPrice is rerun, so the footer reflects
                                        // the new quantity.
                                        Map<String, String> ticket = Hdorder1Activity.this.adapter.getData().get(ticketPosition);
                                        ticket.put("buycount", tv_ticket_num.getText().toString());
                                        Hdorder1Activity.this.adapter.setData(ticketPosition, ticket);
                                        list = Hdorder1Activity.this.adapter.getData();
                                        L.e(list.get(ticketPosition).get("count") + "zzx");
                                        price1 = 0;
                                        price2 = 0;
                                        totalPrice = 0;
                                        switch1.setChecked(true);
                                        calcPrice();
                                        Hdorder1Activity.this.adapter.notifyItemChanged(ticketPosition);
                                        dialog.dismiss();
                                    }
                                });
                                iv_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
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
        });
    }

    /**
     * Submits a points-only order. The JSON body holds activityId, both ticket lists, userId,
     * phone and buyname, and is posted with the stored token. On code 200 it shows Jifen1Dialog
     * for 1.5 s and opens HdorderDetail with the returned orderId. A non-200 code shows the server
     * message as a toast.
     */
    private void submitActivityOrderByHuidou(List<Map<String, String>> newList, List<Map<String, String>> newList1) {

        JSONObject jsonObjectmap = new JSONObject();
        jsonObjectmap.put("activityId", id);
        jsonObjectmap.put("newList", newList);
        jsonObjectmap.put("addList", newList1);
        jsonObjectmap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        jsonObjectmap.put("phone", et_phone.getText().toString());
        jsonObjectmap.put("buyname", et_name.getText().toString());
        // remark is sent only when typed. presentAcceptId is sent only when a coupon is chosen: it
        // is null before any choice and "" after a deselect.
        if (StringUtils.isNotEmpty(et_remark.getText().toString()))
            jsonObjectmap.put("remark", et_remark.getText().toString());
        if (StringUtils.isNotEmpty(presentAcceptId)) {
            jsonObjectmap.put("presentAcceptId", presentAcceptId);
        }
        L.e(jsonObjectmap.toJSONString());


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObjectmap.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .submitActivityOrderByHuidou(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();

                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast("请求失败,请重试!");
                            return;
                        }

                        String result = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);

                            if (200 != jsonObject.getInteger("code")) {
                                result = jsonObject.getString("message");
                            } else {
                                Jifen1Dialog.getInstance(Hdorder1Activity.this).showLoadDialog("", "");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Jifen1Dialog.closeLoadDialog();
                                        startActivity(new Intent(Hdorder1Activity.this, HdorderDetail.class).putExtra("id", jsonObject.getString("orderId")));
                                        finish();
                                    }
                                }, 1500);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A body that cannot be read becomes a generic toast through the
                            // shared result check below.
                            result = "服务器返回数据失败!";
                        }

                        if (StringUtils.isNotEmpty(result))
                            UIHelper.showToast(result);

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(Hdorder1Activity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Posts the same order payload as the points-only path, plus body and subject, both set to the
     * activity name. A returned totalPrice of 0 goes straight to the order detail screen. Any
     * other value passes the returned "data" string to the payment SDK.
     */
    private void handleActivityOrder(List<Map<String, String>> list, List<Map<String, String>> list1) {

        JSONObject jsonObjectmap = new JSONObject();
        jsonObjectmap.put("activityId", id);
        jsonObjectmap.put("newList", list);
        jsonObjectmap.put("addList", list1);
        jsonObjectmap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        jsonObjectmap.put("phone", et_phone.getText().toString());
        jsonObjectmap.put("buyname", et_name.getText().toString());
        if (StringUtils.isNotEmpty(et_remark.getText().toString()))
            jsonObjectmap.put("remark", et_remark.getText().toString());
        if (StringUtils.isNotEmpty(presentAcceptId)) {
            jsonObjectmap.put("presentAcceptId", presentAcceptId);
        }
        jsonObjectmap.put("body", tv_name.getText().toString());
        jsonObjectmap.put("subject", tv_name.getText().toString());
        L.e(jsonObjectmap.toJSONString());


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObjectmap.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .handleActivityOrder(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();

                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast("请求失败,请重试!");
                            return;
                        }

                        String result = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);

                            if (200 != jsonObject.getInteger("code")) {
                                result = jsonObject.getString("message");
                            } else {
                                // orderId is stored before payment starts, so mHandler can open
                                // the detail screen when the SDK returns.
                                orderId = jsonObject.getString("orderId");
                                if (0f == jsonObject.getFloatValue("totalPrice")) {
                                    Jifen1Dialog.getInstance(Hdorder1Activity.this).showLoadDialog("", "");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Jifen1Dialog.closeLoadDialog();
                                            startActivity(new Intent(Hdorder1Activity.this, HdorderDetail.class).putExtra("id", jsonObject.getString("orderId")));
                                            finish();
                                        }
                                    }, 1500);
                                } else {
                                    final String orderinfo = jsonObject.getString("data");
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(Hdorder1Activity.this);
                                            String result = alipay.pay(orderinfo, true);
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    // PayTask.pay blocks until the payment UI returns, so it runs
                                    // on a new thread and hands its result to mHandler as an
                                    // SDK_PAY_FLAG message.
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            result = "服务器返回数据失败!";
                        }

                        if (StringUtils.isNotEmpty(result))
                            UIHelper.showToast(result);

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(Hdorder1Activity.this, "无法连接服务器,请检查网络连接!");
                    }
                });

    }

    /**
     * Used by every cash or mixed path in Onclick. It sends the same payload as
     * handleActivityOrder to handleActivityOrderV2. The response's cashTotal decides the next
     * step: 0 means nothing to pay in cash, so the detail screen opens after 1.5 s; otherwise the
     * returned order string goes to the payment SDK.
     */
    private void handleActivityOrderV2(List<Map<String, String>> list, List<Map<String, String>> list1) {

        JSONObject jsonObjectmap = new JSONObject();
        jsonObjectmap.put("activityId", id);
        jsonObjectmap.put("newList", list);
        jsonObjectmap.put("addList", list1);
        jsonObjectmap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        jsonObjectmap.put("phone", et_phone.getText().toString());
        jsonObjectmap.put("buyname", et_name.getText().toString());
        if (StringUtils.isNotEmpty(et_remark.getText().toString()))
            jsonObjectmap.put("remark", et_remark.getText().toString());
        if (StringUtils.isNotEmpty(presentAcceptId)) {
            jsonObjectmap.put("presentAcceptId", presentAcceptId);
        }
        jsonObjectmap.put("body", tv_name.getText().toString());
        jsonObjectmap.put("subject", tv_name.getText().toString());
        L.e(jsonObjectmap.toJSONString());


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObjectmap.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .handleActivityOrderV2(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();

                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast("请求失败,请重试!");
                            return;
                        }

                        String result = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);

                            if (200 != jsonObject.getInteger("code")) {
                                result = jsonObject.getString("message");
                            } else {
                                // Stored in the field because the success branch of mHandler opens
                                // HdorderDetail with it.
                                orderId = jsonObject.getString("orderId");
                                if (0f == jsonObject.getFloatValue("cashTotal")) {
                                    Jifen1Dialog.getInstance(Hdorder1Activity.this).showLoadDialog("", "");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Jifen1Dialog.closeLoadDialog();
                                            startActivity(new Intent(Hdorder1Activity.this, HdorderDetail.class).putExtra("id", jsonObject.getString("orderId")));
                                            finish();
                                        }
                                    }, 1500);
                                } else {
                                    final String orderinfo = jsonObject.getString("data");
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(Hdorder1Activity.this);
                                            String result = alipay.pay(orderinfo, true);
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    // The worker thread only calls pay and posts the result; every
                                    // UI reaction happens in mHandler on the main thread.
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            result = "服务器返回数据失败!";
                        }

                        if (StringUtils.isNotEmpty(result))
                            UIHelper.showToast(result);

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(Hdorder1Activity.this, "无法连接服务器,请检查网络连接!");
                    }
                });

    }

    /**
     * Loads this activity's coupons for the user. It sets lqcount and, when coupons come back,
     * fills lqList and shows the count on the coupon row. Without coupons the row's text and
     * visibility depend on tempType and count.
     */
    private void myActivityCoupon() {

        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("activityId", id);
        // Log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .myActivityCoupon(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            UIHelper.showToast("请求失败，请重试");
                            return;
                        }
                        String result = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jsonObject = JSON.parseObject(res);

                            if (200 != jsonObject.getInteger("code")) {
                                result = jsonObject.getString("message");
                            } else {
                                // lqcount is kept even when the list is empty; the coupon row's
                                // click handler uses it to decide whether to open the web page.
                                lqcount = jsonObject.getIntValue("count");

                                List<Map<String, String>> list = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                                });

                                // lqList is replaced only when the response has coupons, so an
                                // empty reply keeps any earlier list.
                                if (null != list && list.size() > 0) {
                                    lqList.clear();
                                    lqList.addAll(list);
                                    ll_lq.setVisibility(View.VISIBLE);
                                    tv_lq.setVisibility(View.VISIBLE);
                                    tv_lq_price.setVisibility(View.GONE);
                                    tv_lq.setText("有" + list.size() + "张抵扣券可使用");
                                } else {
                                    // tempType other than 0 or 2 shows the row with an unlock
                                    // count when count > 0 and hides it otherwise; 0 or 2 always
                                    // shows the row with a grey "no coupons" text.
                                    if (SharedPreferencesUtils.getInt("tempType", -1) != 0 && SharedPreferencesUtils.getInt("tempType", -1) != 2) {
                                        if (jsonObject.getIntValue("count") > 0) {
                                            ll_lq.setVisibility(View.VISIBLE);
                                            tv_lq_price.setVisibility(View.GONE);
                                            tv_lq.setVisibility(View.VISIBLE);
                                            tv_lq.setText("有" + jsonObject.getIntValue("count") + "张抵扣券可解锁");
                                        } else {
                                            ll_lq.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ll_lq.setVisibility(View.VISIBLE);
                                        tv_lq_price.setText("暂无抵扣券");
                                        tv_lq_price.setTextColor(Color.parseColor("#333333"));
                                        tv_lq_price.setVisibility(View.VISIBLE);
                                        tv_lq.setVisibility(View.GONE);
                                    }

                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            result = "服务器返回数据失败!";
                        }

                        if (StringUtils.isNotEmpty(result))
                            UIHelper.showToast(result);

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        UIHelper.showToast("无法连接服务器,请检查网络!");
                    }
                });

    }

    /**
     * Rebuilds price1 (cash) and price2 (points) from scratch, so every caller gets totals from
     * the current list and lqprice. Main-type rows (ticketType "1") always count; other rows count
     * only when selected. The unit price comes from ticketPrice or ticketBestPrice, and the
     * pay-by-points flag from hdPay or vipHdPay, chosen by tempType. Flag "1" adds to price2; any
     * other value adds to price1.
     */
    private void calcPrice() {
        // totalPrice is reset too, so a confirmed switch-off total is dropped whenever prices are
        // recomputed.
        totalPrice = 0;
        price1 = 0;
        price2 = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("ticketType").equals("1")) {
                if (SharedPreferencesUtils.getInt("tempType", -1) != 0 && SharedPreferencesUtils.getInt("tempType", -1) != 2) {

                    if ("1".equals(list.get(i).get("hdPay"))) {
                        // The coupon deduction comes off each main-type row's subtotal. Example:
                        // ticketPrice 50, buycount 2, hdPay "0" and lqprice 20 give price1 += 80.
                        price2 += Float.parseFloat(list.get(i).get("ticketPrice")) * Integer.parseInt(list.get(i).get("buycount")) - lqprice;
                    } else {
                        price1 += Float.parseFloat(list.get(i).get("ticketPrice")) * Integer.parseInt(list.get(i).get("buycount")) - lqprice;
                    }
                } else {
                    if ("1".equals(list.get(i).get("vipHdPay"))) {
                        price2 += Float.parseFloat(list.get(i).get("ticketBestPrice")) * Integer.parseInt(list.get(i).get("buycount")) - lqprice;
                    } else {
                        price1 += Float.parseFloat(list.get(i).get("ticketBestPrice")) * Integer.parseInt(list.get(i).get("buycount")) - lqprice;
                    }
                }
            } else {
                // Add-on rows take no coupon deduction. Example: a selected add-on with
                // ticketPrice 10, buycount 1 and hdPay "1" adds 10 to price2.
                if (list.get(i).get("isSelect").equals("1")) {
                    if (SharedPreferencesUtils.getInt("tempType", -1) != 0 && SharedPreferencesUtils.getInt("tempType", -1) != 2) {
                        if ("1".equals(list.get(i).get("hdPay"))) {
                            price2 += Float.parseFloat(list.get(i).get("ticketPrice")) * Integer.parseInt(list.get(i).get("buycount"));
                        } else {
                            price1 += Float.parseFloat(list.get(i).get("ticketPrice")) * Integer.parseInt(list.get(i).get("buycount"));
                        }
                    } else {

                        if ("1".equals(list.get(i).get("vipHdPay"))) {
                            price2 += Float.parseFloat(list.get(i).get("ticketBestPrice")) * Integer.parseInt(list.get(i).get("buycount"));
                        } else {
                            price1 += Float.parseFloat(list.get(i).get("ticketBestPrice")) * Integer.parseInt(list.get(i).get("buycount"));
                        }
                    }
                }
            }
        }
        // The footer matches the totals: both parts show both rows and "¥price1 + price2" plus the
        // points unit, cash only hides the points row, and points only hides the cash row. With
        // the examples above the text reads "¥80.0 + 10.0" followed by the points unit.
        if (price1 > 0 && price2 > 0) {
            ll_hd.setVisibility(View.VISIBLE);
            ll_ali.setVisibility(View.VISIBLE);
            tv_price_ticket.setText("¥" + price1 + " + " + price2 + "慧豆");
        } else if (price1 > 0) {
            ll_hd.setVisibility(View.GONE);
            ll_ali.setVisibility(View.VISIBLE);
            tv_price_ticket.setText("¥" + price1);
        } else if (price2 > 0) {
            ll_hd.setVisibility(View.VISIBLE);
            ll_ali.setVisibility(View.GONE);
            tv_price_ticket.setText(price2 + "慧豆");
        } else {
            // When neither total is positive both rows are hidden and the cash value is still
            // printed, for example "¥0.0".
            ll_hd.setVisibility(View.GONE);
            ll_ali.setVisibility(View.GONE);
            tv_price_ticket.setText("¥" + price1);
        }
    }
}
