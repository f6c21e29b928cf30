/*
 * Shows a study plan's detail screen: it loads the plan, lists its stages with their lessons, and
 * lists the products that can be bought to take part. studyPlanInfo fills the shared state that
 * the rest of the screen reads: the stage list, the product maps in list2, the selected index in
 * currentPosition, and finishDay, endDate and planCourse. The user then either joins the plan
 * directly through chooseStudyPlan, or buys the selected product: handleTempOrder creates an
 * order, the payment SDK runs on a worker thread, and mHandler gets the result on the main thread,
 * where success leads to chooseStudyPlan. Both ways end by opening MainActivity and finishing this
 * activity.
 */
package com.alrovan.swplus.learn.plan;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.PayResult;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.Jifen1Dialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItemDecoration;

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

public class PlanDetailAty extends AppCompatActivity {
    private PlanDetailAdapter adapter;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_parallax)
    ImageView iv_parallax;
    @BindView(R.id.tv_orimoney)
    TextView tv_orimoney;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    SystemBarTintManager tintManager;
    @BindView(R.id.btn_canjia2)
    Button btn_canjia2;
    @BindView(R.id.ll_jihua1)
    LinearLayout ll_jihua1;
    @BindView(R.id.ll_jihua2)
    LinearLayout ll_jihua2;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_jihua1)
    TextView tv_jihua1;
    @BindView(R.id.tv_jihua2)
    TextView tv_jihua2;
    @BindView(R.id.tv_leixing)
    TextView tv_leixing;
    RecyclerView recyclerView1;
    Xybuy1Adapter adapter2;
    private AppBarLayout appbar;
    /**
     * Raw stage groups parsed from the response's "list" field. They are replaced as a whole each
     * time a non-empty list arrives.
     */
    private List<PlanDetailori> planDetail = new ArrayList<>();
    /**
     * Flattened entities shown by PlanDetailAdapter. The adapter is built over this same instance,
     * so it is cleared and refilled in place and never reassigned, or the adapter would keep
     * showing stale items.
     */
    private ArrayList<MultiItemEntity> list = new ArrayList<>();
    /**
     * Product maps parsed from "data". The keys read here are id, price, originalPrice and
     * productName. Xybuy1Adapter is built over this same instance, so it is also refilled in
     * place.
     */
    List<Map<String, String>> list2 = new ArrayList<>();
    /**
     * Index into list2 of the selected product. -1 means nothing is selected and makes
     * handleTempOrder return early. It becomes 0 when products arrive and changes on each grid
     * click.
     */
    int currentPosition = -1;
    /**
     * Set only when the plan reports isOver 0. The explanation dialog reads it, so it stays empty
     * in the other case.
     */
    String finishDay = "";
    String endDate = "";
    LinearLayout ll_headview;
    /**
     * Read from the plan info response and later passed to MainActivity as the "name" extra. It is
     * null if that request never succeeded.
     */
    String planCourse;
    /**
     * Status bar height in pixels, used as the top margin for the toolbar and back button. It is
     * assigned only inside the API 19+ branch, so it stays 0 on older devices.
     */
    int barHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, true);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        // A translucent status bar with a tinted backing view is only set up from API 19. Below
        // that, tintManager stays unassigned.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    // On API 24+ this uses reflection on the internal DecorView field to clear the
                    // semi-transparent scrim over the status bar. Any failure is swallowed, and
                    // the default scrim then remains.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The tint view starts fully transparent so the header image shows through the status
            // bar. The scroll listener raises its alpha later.
            tintManager = new SystemBarTintManager(this);
            SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
            barHeight = config.getStatusBarHeight();
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarAlpha(0f);
        }
        // Registers this activity with ActivityCollector under its class.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.plan_detail);
        // Binding has to follow setContentView, because ButterKnife looks up the @BindView ids in
        // the inflated layout.
        ButterKnife.bind(this);
        title.setText("计划详情");
        // initView needs the bound views and barHeight, and initListener needs the appbar found by
        // initView, so this order must be kept.
        initView();
        initListener();
        final FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) iv_parallax.getLayoutParams();
        linearParams.width = (UIHelper.getDeviceWidth());
        // Makes the header image 16:9 of the device width. For example, a width of 1080 gives 1080
        // * 9 / 16 = 607 with integer division.
        linearParams.height = (UIHelper.getDeviceWidth() * 9 / 16);
        iv_parallax.setLayoutParams(linearParams);
        tv_orimoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        adapter = new PlanDetailAdapter(list);
        LinearLayoutManager LayoutManager = new LinearLayoutManager(this);
        LayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(LayoutManager);
        recyclerView.setAdapter(adapter);
        // The layout is inflated with the list's parent only for layout params and is not attached
        // there. It is added as the stage list's footer and holds the product grid.
        View inflate = getLayoutInflater().inflate(R.layout.plan_headview, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(inflate);
        ll_headview = inflate.findViewById(R.id.ll_headview);
        recyclerView1 = inflate.findViewById(R.id.recyclerView2);
        adapter2 = new Xybuy1Adapter(this, list2);
        // The product grid has three columns, with a 20 spacing between items and no outer edge
        // spacing.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView1.setLayoutManager(gridLayoutManager);
        recyclerView1.addItemDecoration(new GridSpacingItemDecoration(3, 20, false));
        recyclerView1.setAdapter(adapter2);
        adapter2.setOnItemclickListener(new Xybuy1Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // A grid tap makes that product current and refreshes the price, struck-through
                // original price and name labels from its map. handleTempOrder then orders this
                // same entry.
                currentPosition = position;
                adapter2.changeSelected(currentPosition);
                tv_money.setText("¥" + list2.get(currentPosition).get("price"));
                tv_orimoney.setText("¥" + list2.get(currentPosition).get("originalPrice"));
                tv_leixing.setText(list2.get(currentPosition).get("productName"));

            }
        });
        // The "id" extra identifies the plan. chooseStudyPlan reads the same extra again later.
        studyPlanInfo(getIntent().getStringExtra("id"));
    }


    private void initView() {
        appbar = findViewById(R.id.appbar);
        // Moves the toolbar and back button down by the status bar height so they are not drawn
        // under the translucent status bar.
        UIHelper.setMargins(toolbar, 0, barHeight, 0, 0);
        UIHelper.setMargins(back, 0, barHeight, 0, 0);

    }

    private void initListener() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // f is the collapsed fraction of the app bar, from 0 (expanded) to 1 (fully
                // collapsed). For example, an offset of -150 with a scroll range of 300 gives 0.5.
                float f = Math.abs(verticalOffset) * 1.0f / (appBarLayout.getTotalScrollRange() * 1.0f);
                // The back icon changes only when the bar is exactly fully collapsed. Every other
                // position uses the other icon.
                if (f == 1) {
                    back.setImageResource(R.mipmap.back123);
                } else {
                    back.setImageResource(R.mipmap.tabbar_return_icon);
                }
                // The white status bar tint and the white toolbar fade in together with the same
                // fraction, so the header image fades behind a solid bar as it scrolls away.
                tintManager.setStatusBarAlpha(f);
                tintManager.setStatusBarTintResource(R.color.white);
                toolbar.setAlpha(f);
                toolbar.setBackgroundResource(R.color.white);
            }
        });
    }

    /**
     * A loading dialog is shown before each request. The request callbacks, or the early return in
     * handleTempOrder, close it again.
     */
    @OnClick({R.id.back, R.id.tv_jihua2, R.id.btn_canjia2, R.id.btn_canjia1, R.id.tv_jihua1})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_canjia1:
                LoadingDialog.getInstance(this).showLoadDialog("");
                chooseStudyPlan(getIntent().getStringExtra("id"));
                break;
            case R.id.btn_canjia2:
                LoadingDialog.getInstance(this).showLoadDialog("");
                handleTempOrder();
                break;
            case R.id.tv_jihua2:
                // The explanation dialog shows finishDay and endDate saved by studyPlanInfo. Its
                // button joins the plan just like btn_canjia1.
                DialogFactory.showAllDialog1(this, R.layout.dialog_plan_shuoming, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, .7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        Button btn_canyu = view.findViewById(R.id.btn_canyu);
                        TextView tv_time = view.findViewById(R.id.tv_time);
                        TextView tv_time1 = view.findViewById(R.id.tv_time1);
                        tv_time.setText(finishDay);
                        tv_time1.setText("您的黄金学员有效期至" + endDate);
                        btn_canyu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LoadingDialog.getInstance(PlanDetailAty.this).showLoadDialog("");
                                chooseStudyPlan(getIntent().getStringExtra("id"));
                                dialog.dismiss();
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Posts the token, user id and plan id. On code 200 it fills the header image, the stage list
     * and the product grid, then switches between the join-only layout and the purchase layout.
     * Every error path puts its text into errMsg, and a single toast at the end shows it.
     */
    private void studyPlanInfo(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("planId", id);
        // the access token is kept out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).studyPlanInfo(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e("guanggao:" + response.code());
                // A missing body stops processing with a toast. No loading dialog is open for this
                // request, so none needs closing.
                if (null == response.body()) {
                    UIHelper.showToast(PlanDetailAty.this, "请求失败,请重试!");
                    return;
                }
                String errMsg = "";
                try {
                    String responseData = response.body().string();
                    L.e(responseData);
                    JSONObject respJson = JSON.parseObject(responseData);
                    if (respJson.getInteger("code") == 200) {
                        errMsg = "";
                        endDate = respJson.getString("endDate");
                        planCourse = respJson.getString("planCourse");
                        GlideUtils.into1(respJson.getString("pictureUrl"), iv_parallax);
                        // The stage list is rebuilt only when "list" is present and parses to a
                        // non-empty array. Otherwise the entries shown before are kept.
                        if (StringUtils.isNotEmpty(respJson.getString("list"))) {
                            List<PlanDetailori> list = JSON.parseArray(respJson.getString("list"), PlanDetailori.class);
                            if (list != null && !list.isEmpty()) {
                                planDetail.clear();
                                planDetail.addAll(list);
                                PlanDetailAty.this.list.clear();
                                for (int i = 0; i < planDetail.size(); i++) {
                                    // Each group becomes one expandable Plandetail, and each child
                                    // lesson becomes one of its Plandetail2 sub-items.
                                    Plandetail plandetail = new Plandetail();
                                    plandetail.setName(planDetail.get(i).getName());
                                    for (int j = 0; j < planDetail.get(i).getChildList().size(); j++) {
                                        Plandetail2 plandetail2 = new Plandetail2();
                                        plandetail2.setCourseName(planDetail.get(i).getChildList().get(j).getCourseName());
                                        plandetail2.setPlanType(planDetail.get(i).getChildList().get(j).getPlanType());
                                        plandetail2.setLength(planDetail.get(i).getChildList().get(j).getLength());
                                        plandetail2.setIndex(planDetail.get(i).getChildList().get(j).getIndex());
                                        // timeType is true for the first lesson of each run of
                                        // equal index values and false for the repeats. For
                                        // example, indexes 1, 1, 2 give true, false, true, and the
                                        // first child is always true.
                                        if (j > 0 && j <= planDetail.get(i).getChildList().size() - 1) {
                                            if (planDetail.get(i).getChildList().get(j).getIndex() == planDetail.get(i).getChildList().get(j - 1).getIndex()) {
                                                plandetail2.setTimeType(false);
                                            } else {
                                                plandetail2.setTimeType(true);
                                            }
                                        } else {
                                            plandetail2.setTimeType(true);
                                        }
                                        plandetail.addSubItem(plandetail2);
                                    }
                                    PlanDetailAty.this.list.add(plandetail);
                                }
                                adapter.notifyDataSetChanged();
                                // Expands the first stage. The non-empty check above guarantees
                                // position 0 exists.
                                adapter.expand(0);
                            }
                        }

                        List<Map<String, String>> list1 = JSON.parseObject(respJson.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // When products arrive, the first one is selected. If none arrive, list2
                        // and currentPosition keep their earlier values.
                        if (list1 != null && !list1.isEmpty()) {
                            list2.clear();
                            list2.addAll(list1);
                            currentPosition = 0;
                            adapter2.changeSelected(0);
                            adapter2.notifyDataSetChanged();
                        }
                        // isOver 0 shows the direct join button and the expected finish time and
                        // hides the product grid. Any other value shows the products and the
                        // purchase button instead.
                        if (respJson.getIntValue("isOver") == 0) {
                            ll_headview.setVisibility(View.GONE);
                            recyclerView1.setVisibility(View.GONE);
                            tv_jihua2.setVisibility(View.GONE);
                            tv_jihua1.setVisibility(View.VISIBLE);
                            ll_jihua1.setVisibility(View.VISIBLE);
                            ll_jihua2.setVisibility(View.GONE);
                            finishDay = respJson.getString("finishDays");
                            tv_jihua1.setText("本学习计划预计完成时间：" + respJson.getString("finishDays"));
                        } else {
                            ll_headview.setVisibility(View.VISIBLE);
                            recyclerView1.setVisibility(View.VISIBLE);
                            // Fills the purchase labels from the selected product so they match
                            // the highlighted grid cell.
                            if (currentPosition > -1) {
                                tv_money.setText("¥" + list2.get(currentPosition).get("price"));
                                tv_orimoney.setText("¥" + list2.get(currentPosition).get("originalPrice"));
                                tv_leixing.setText(list2.get(currentPosition).get("productName"));
                            }
                            // tempType -1 means no value has been stored: the purchase button
                            // reads as first-time membership and the explanation link is hidden. A
                            // successful payment stores 1, so later visits show the renewal
                            // wording and the link.
                            if (SharedPreferencesUtils.getInt("tempType", -1) == -1) {
                                tv_jihua2.setVisibility(View.GONE);
                                btn_canjia2.setText("开通学员参与计划");
                            } else {
                                tv_jihua2.setVisibility(View.VISIBLE);
                                btn_canjia2.setText("立即续费参与计划");
                            }
                            tv_jihua1.setVisibility(View.GONE);
                            ll_jihua1.setVisibility(View.GONE);
                            ll_jihua2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        errMsg = respJson.getString("message");
                    }
                } catch (IOException e) {
                    // A failure while reading the body stream becomes a generic server error
                    // toast.
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(PlanDetailAty.this, errMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(PlanDetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Identifies the message that carries the payment result from the worker thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw result string into a status and result text. Only
                    // the status is used here.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Storing tempType 1 makes the next plan load show the renewal wording.
                        SharedPreferencesUtils.commitInt("tempType", 1);
                        Jifen1Dialog.getInstance(PlanDetailAty.this).showLoadDialog("", "");
                        // Shows the Jifen1Dialog for one second, then switches to the loading
                        // dialog and joins the plan. The join callback closes the loading dialog
                        // and leaves the activity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Jifen1Dialog.closeLoadDialog();
                                LoadingDialog.getInstance(PlanDetailAty.this).showLoadDialog("");
                                chooseStudyPlan(getIntent().getStringExtra("id"));
                            }
                        }, 1000);

                    } else {

                        // Any status other than 9000 ends with a failure toast and no join call.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            UIHelper.showToast(PlanDetailAty.this, "支付失败");
                        } else {
                            UIHelper.showToast(PlanDetailAty.this, "支付失败");
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Builds a JSON order from the selected product and posts it. On code 200, the "data" string
     * is the order info handed to the payment SDK.
     */
    private void handleTempOrder() {
        // Returns without a request when nothing is selected or the index is past the end of
        // list2. For example, with 2 products, position 2 gives 3 > 2. The loading dialog opened
        // by the click is closed first.
        if (currentPosition == -1 || currentPosition + 1 > list2.size()) {
            LoadingDialog.closeLoadDialog();
            return;
        }
        // Records an analytics event tagged with the product id before the order request.
        UIHelper.collectEventLog(this, AnalyticsEvent.plan_fufei, AnalyticsEvent.plan_fufeiRemark, list2.get(currentPosition).get("id"));
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        jsonObject.put("body", list2.get(currentPosition).get("productName"));
        jsonObject.put("subject", list2.get(currentPosition).get("productName"));
        // The amount sent is the product's price string exactly as the server returned it in
        // "data".
        jsonObject.put("totalAmount", list2.get(currentPosition).get("price"));
        jsonObject.put("productId", list2.get(currentPosition).get("id"));
        jsonObject.put("sourceFrom", "2");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).handleTempOrder(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed as soon as any response arrives, before the payment
                // UI opens.
                LoadingDialog.closeLoadDialog();
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(PlanDetailAty.this, "请求失败,请重试!");
                    return;
                }
                String errMsg = "";
                try {
                    String responseData = response.body().string();
                    L.e(responseData);
                    JSONObject respJson = JSON.parseObject(responseData);
                    if (respJson.getInteger("code") == 200) {
                        errMsg = "";
                        String orderinfo = respJson.getString("data");
                        // The pay call blocks until the payment flow ends, so it runs on a new
                        // thread and posts its result back through mHandler rather than touching
                        // views itself.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(PlanDetailAty.this);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(orderinfo, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        // Each successful order starts its own thread. Nothing stops a second tap
                        // from starting another one.
                        payThread.start();
                    } else {
                        errMsg = respJson.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(PlanDetailAty.this, errMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PlanDetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Joins the plan for the stored token and user. On code 200 it opens MainActivity and finishes
     * this screen, and on errors it shows a toast.
     */
    private void chooseStudyPlan(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("planId", id);
        // the access token is kept out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).chooseStudyPlan(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the loading dialog opened by whichever path called this method: a button,
                // the dialog, or a successful payment.
                LoadingDialog.closeLoadDialog();
                L.e("guanggao:" + response.code());
                if (null == response.body()) {
                    UIHelper.showToast(PlanDetailAty.this, "请求失败,请重试!");
                    return;
                }
                String errMsg = "";
                try {
                    String responseData = response.body().string();
                    L.e(responseData);
                    JSONObject respJson = JSON.parseObject(responseData);
                    if (respJson.getInteger("code") == 200) {
                        errMsg = "";
                        // A non-empty exceedPioneer value sends type "20" together with the rank
                        // and plan course extras. Otherwise only type "30" is sent.
                        if (StringUtils.isNotEmpty(respJson.getString("exceedPioneer"))) {
                            Intent intent = new Intent(PlanDetailAty.this, MainActivity.class);
                            intent.putExtra("exceedPioneer", respJson.getString("exceedPioneer"));
                            intent.putExtra("rank", respJson.getString("rank"));
                            intent.putExtra("type", "20");
                            intent.putExtra("name", planCourse);
                            startActivity(intent);
                            finish();
                        } else {
                            startActivity(new Intent(PlanDetailAty.this, MainActivity.class).putExtra("type", "30"));
                            finish();
                        }
                    } else {
                        errMsg = respJson.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                }

                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(PlanDetailAty.this, errMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PlanDetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
