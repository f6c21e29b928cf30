/*
 * Shows the user's points balance, three daily-task rows and a horizontal product list, and lets
 * the user buy a product or open a training camp from that list. onCreate styles the status bar,
 * binds the views, attaches the adapter and its child-click handler, and then calls
 * productBuyList. That request fills the task rows and replaces the shared `list`. The click
 * handler reads `list` by adapter position. Product type "25" goes to findCampDetail; other
 * products go through a confirm dialog to huidouBuyStu. The recharge screen is opened with request
 * code 1001, and onActivityResult re-reads the stored balance when that screen returns OK.
 */
package com.alrovan.swplus.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Hdbuy1Adapter;
import com.alrovan.swplus.dialog.Custom2Dialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.Jifen1Dialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CampDetail1Aty;
import com.alrovan.swplus.learn.HuidouRechargeAty;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.learn.WebCampActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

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

public class MinehdActivity extends AppCompatActivity {
    /**
     * Created in onCreate before productBuyList runs, so the network callback can always call
     * notifyDataSetChanged or setNewData on it.
     */
    Hdbuy1Adapter adapter;
    @BindView(R.id.tv_huidou)
    TextView tv_huidou;
    /**
     * Backing data for the adapter. The child-click handler indexes it by adapter position, so its
     * order must match what the adapter shows. productBuyList clears and refills it only when the
     * server returns a non-empty list; otherwise the old rows stay.
     */
    List<Map<String, String>> list = new ArrayList<>();//商品列表
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_btn_1)
    TextView tv_btn_1;
    @BindView(R.id.tv_btn_2)
    TextView tv_btn_2;
    @BindView(R.id.tv_btn_4)
    TextView tv_btn_4;
    @BindView(R.id.tv_btn_5)
    TextView tv_btn_5;
    @BindView(R.id.tv_btn_6)
    TextView tv_btn_6;
    @BindView(R.id.tv_btn_7)
    TextView tv_btn_7;
    /**
     * Progress labels for the three task rows. productBuyList sets them to text like "0/1" or
     * "1/1".
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_4)
    TextView tv_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing false asks the helper not to use a light status-bar style, which suits the dark
        // tint set below.
        UIHelper.setAndroidNativeLightStatusBar(this, false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //大于等于24的版本:隐藏半透明状态栏(不隐藏的话，滑动折叠顶部,会显示状态栏)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Reflection on an internal framework field. Any failure, such as a missing class
                // or field, is caught and ignored, so the screen still opens with the default
                // semi-transparent bar.
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT); //改为透明
                } catch (Exception e) {
                }
            }

            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // With FLAG_TRANSLUCENT_STATUS set, the content draws under the status bar, and
            // SystemBarTintManager paints a coloured view behind it. Only the status bar is
            // tinted, not the navigation bar.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            // disable navigation bar tint
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.black_toolbar);//通知栏所需颜色
        }

        //当前activity加入ActivityCollector
        ActivityCollector.addActivity(this, getClass());

        setContentView(R.layout.minehd_activity);
        // Must come after setContentView. It fills the @BindView fields and wires the @OnClick
        // methods; before this call every bound field is null.
        ButterKnife.bind(this);

        // The balance is read from preferences key "points", falling back to "0". After this it is
        // refreshed only in onActivityResult.
        tv_huidou.setText(SharedPreferencesUtils.getString("points","0"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        adapter = new Hdbuy1Adapter();
        recyclerView.setLayoutManager(layoutManager);
        // Adds 15 dp, converted to pixels, as the left spacing of each horizontal item.
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this, 15), 0, 0, 0));
        recyclerView.setAdapter(adapter);
        // The position passed in indexes `list`, not a copy, so it reflects whatever
        // productBuyList last stored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                // Items whose productType is empty or missing do nothing when tapped.
                if (StringUtils.isNotEmpty(list.get(position).get("productType"))){
                    // Product type "25" skips the membership checks and goes to findCampDetail.
                    // For other products, stored tempType 0 or 2 only shows a toast. Any other
                    // value, including 1 or the default -1 when nothing is stored, reaches the
                    // purchase confirm dialog.
                    if ("25".equals(list.get(position).get("productType"))){
                        //购买训练营
                        findCampDetail(list.get(position).get("id"));
                    } else if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                        UIHelper.showToast("您是钻石会员，不需要购买黄金学员。");
                    } else if (SharedPreferencesUtils.getInt("tempType", -1) == 2) {
                        UIHelper.showToast("您是铂金会员，不需要购买黄金学员。");
                    } else {
                        //购买黄金学员
                        new Custom2Dialog(MinehdActivity.this).builder()
                                .setMessage("您确定购买吗？")
                                .setPositiveButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The loading dialog opened here is closed in
                                        // huidouBuyStu's callbacks, on both success and failure.
                                        LoadingDialog.getInstance(MinehdActivity.this).showLoadDialog("");
                                        // position is final so this later click can read it. The
                                        // id is looked up at confirm time, from the list as it is
                                        // then.
                                        huidouBuyStu(list.get(position).get("id"));
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                }
            }
        });

        // Runs last, after the adapter is attached, so the response can update both the task rows
        // and the list.
        productBuyList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁当前activity，从ActivityCollector移除
        ActivityCollector.removeActivity(this);
    }


    /**
     * Handles the toolbar and the links under the balance. Only the back button sets a result.
     */
    @OnClick({R.id.back, R.id.tv_hdrecord, R.id.tv_huoqu,R.id.tv_chongzhi})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // RESULT_OK is set even though nothing may have been bought. The caller gets the
                // same result as after a purchase.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_huoqu:
                startActivity(new Intent(this,WebActivity.class)
                        .putExtra("url","https://policy.example/hls/www/hdStatic/page/huidou-policy.html"));
                break;
            case R.id.tv_hdrecord:
                startActivity(new Intent(this,JifenActivity.class));
                UIHelper.collectEventLog(this, AnalyticsEvent.MinePointLog, AnalyticsEvent.MinePointLogRemark, "");
                break;
            case R.id.tv_chongzhi:
                // Request code 1001 is the one onActivityResult checks before refreshing the
                // balance.
                startActivityForResult(new Intent(this, HuidouRechargeAty.class),1001);
                break;
        }
    }

    //手机上的返回键（硬件）
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the toolbar back button. Back always finishes with RESULT_OK and consumes the
        // key, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Task-row buttons. tv_btn_1 only closes this screen. tv_btn_2 and tv_btn_4 open MainActivity
     * with "type" set to "1" or "2" and then close. The others open SignAty or InviteFriend1 and
     * keep this screen on the stack. productBuyList calls setClickable(false) on rows already
     * done, which stops taps on them from reaching this method.
     */
    @OnClick({R.id.tv_btn_1, R.id.tv_btn_2, R.id.tv_btn_4, R.id.tv_btn_5, R.id.tv_btn_6, R.id.tv_btn_7, R.id.tv_btn_renwu})
    public void Onclick1(View view) {
        switch (view.getId()) {
            case R.id.tv_btn_1:
                finish();
                break;
            case R.id.tv_btn_2:
                startActivity(new Intent(this, MainActivity.class).putExtra("type", "1"));
                finish();
                break;
            case R.id.tv_btn_4:
                startActivity(new Intent(this, MainActivity.class).putExtra("type", "2"));
                finish();
                break;
            case R.id.tv_btn_5:
                startActivity(new Intent(this, SignAty.class));
                break;
            case R.id.tv_btn_6:
                startActivity(new Intent(this, InviteFriend1.class));
                break;
            case R.id.tv_btn_7:
                startActivity(new Intent(this, InviteFriend1.class));
                break;
            case R.id.tv_btn_renwu:
                startActivity(new Intent(this, SignAty.class));
                break;
        }
    }


    //    *********************网络请求
    public void productBuyList(){
        // Token and userId come from preferences, and each falls back to an empty string if
        // missing.
        Map<String,String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        // 日志中不输出access_token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        // enqueue runs asynchronously. Retrofit on Android delivers the callbacks on the main
        // thread, which is why the views can be changed directly inside them.
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).productBuyList(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String errmsg;
                // Retrofit gives a null body for error HTTP statuses. The list is emptied and the
                // adapter told, so stale products disappear before the toast.
                if (response.body()==null){
                    list.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast("加载失败,请重新加载~");
                    return;
                }
                try {
                    // string() consumes the body and can be read only once. A read failure lands
                    // in the IOException branch and becomes a toast.
                    String notice_str = response.body().string();
                    L.e(notice_str);
                    errmsg = "";
                    JSONObject jsonObject = JSON.parseObject(notice_str);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        errmsg = jsonObject.getString("message");
                    } else {
                        JSONObject signInfo = jsonObject.getJSONObject("signInfo");
                        // fastjson's getIntValue returns 0 for a missing key, so an absent counter
                        // shows the green, tappable state. For signup the real count is shown, so
                        // a value of 2 gives "2/1". The other two rows show a fixed "1/1" once
                        // their count is above zero.
                        if (signInfo.getIntValue("signup")>0){
                            tv_1.setText(signInfo.getIntValue("signup")+"/1");
                            tv_btn_1.setBackgroundResource(R.drawable.tv_btn_gray_25);
                            tv_btn_1.setClickable(false);
                            tv_btn_1.setText("已完成");
                        }else {
                            tv_1.setText(signInfo.getIntValue("signup")+"/1");
                            tv_btn_1.setBackgroundResource(R.drawable.tv_btn_green_25);
                        }
                        if (signInfo.getIntValue("courseShare")>0){
                            tv_2.setText("1/1");
                            tv_btn_2.setBackgroundResource(R.drawable.tv_btn_gray_25);
                            tv_btn_2.setClickable(false);
                            tv_btn_2.setText("已完成");
                        }else {
                            tv_2.setText(signInfo.getIntValue("courseShare")+"/1");
                            tv_btn_2.setBackgroundResource(R.drawable.tv_btn_green_25);
                        }
                        if (signInfo.getIntValue("guangchangClock")>0){
                            tv_4.setText("1/1");
                            tv_btn_4.setBackgroundResource(R.drawable.tv_btn_gray_25);
                            tv_btn_4.setClickable(false);
                            tv_btn_4.setText("已完成");
                        }else {
                            tv_4.setText(signInfo.getIntValue("guangchangClock")+"/1");
                            tv_btn_4.setBackgroundResource(R.drawable.tv_btn_green_25);
                        }


                        // "list" is read as a string and parsed into string maps, so numeric
                        // fields arrive as text.
                        List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // A null or empty list leaves the previous contents and the adapter
                        // untouched.
                        if (list1 != null && list1.size()>0) {
                            list.clear();
                            list.addAll(list1);
                            // The field `list` itself is handed to the adapter, so the adapter and
                            // the click handler read the same object.
                            adapter.setNewData(list);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errmsg = "服务器返回数据失败!";
                }
                // On success errmsg stays "", so a toast appears only for a server message or a
                // read failure.
                if (StringUtils.isNotEmpty(errmsg)) {
                    UIHelper.showToast(errmsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast("无法连接服务器,请检查网络连接!");
            }
        });

    }


    /**
     * Looks up a training camp by id and opens a screen based on "isState" and "signup". If both
     * are 1, it opens the camp detail. If isState is 1 but signup is not, it shows a notice
     * dialog. If isState is not 1 but signup is 1, it opens WebCampActivity with flag "1" and
     * successUrl. Any other case opens WebCampActivity with flag "2", the postUrl, and a payment
     * URL.
     */
    public void findCampDetail(String id){
        final Map<String,String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("id",id);
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).bannerSkipTrain(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String errmsg;
                // Closes the shared loading dialog, which does nothing visible if none is showing.
                // The product click path for this method does not open one.
                LoadingDialog.closeLoadDialog();
                // Unlike productBuyList, a null body returns without any toast.
                if (response.body()==null){
                    return;
                }
                try {
                    String notice_str = response.body().string();
                    L.e(notice_str);
                    errmsg = "";
                    JSONObject jsonObject = JSON.parseObject(notice_str);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        // This endpoint's error text is read from "msg", while the other two
                        // requests read "message".
                        errmsg = jsonObject.getString("msg");
                    } else {
                        JSONObject train = jsonObject.getJSONObject("train");
                        // A success response without a "train" object shows nothing.
                        if (train!=null){
                            if (1==train.getIntValue("isState")){//正在进行
                                if (1==train.getIntValue("signup")){//已经报名
                                    startActivity(new Intent(MinehdActivity.this,
                                            CampDetail1Aty.class).putExtra("title",train.getString("trainTitle")).putExtra("id",train.getString("id")));
                                }else {//无权观看提示
                                    // Tapping anywhere on the dialog's root view, or its submit
                                    // button, dismisses it.
                                    DialogFactory.showAllDialog1(MinehdActivity.this, R.layout.dialog_live_tongzhi,
                                            R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                                @Override
                                                public void OnInitViewListener(View root, final Dialog dialog) {

                                                    TextView txtMsg = root.findViewById(R.id.txtMsg);
                                                    TextView txtTitle = root.findViewById(R.id.txtTitle);
                                                    TextView txtSubmit = root.findViewById(R.id.txtSubmit);

                                                    txtMsg.setText("您没有报名该期训练营");
                                                    txtTitle.setText("提示");
                                                    root.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    txtSubmit.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    txtSubmit.setText("我知道了");
                                                }
                                            }
                                    );
                                }
                            } else if (1==train.getIntValue("signup")) {//查看报名结果
                                startActivity(new Intent(MinehdActivity.this,WebCampActivity.class).putExtra("flag","1").putExtra("url",train.getString("successUrl")));
                            } else {
                                //tempType 0：钻石 1：金卡 2：铂金
                                JSONObject obj = new JSONObject();
                                obj.put("price",train.getString("price"));
                                obj.put("productId",train.getString("productId"));
                                obj.put("trainName",train.getString("trainName"));
                                // Stored tempType 0 passes vipPayUrl as "url1"; every other value
                                // passes payCallbackUrl. The whole train object goes along as
                                // "res" text in both cases.
                                if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                                    startActivity(new Intent(MinehdActivity.this,WebCampActivity.class).putExtra("flag","2").putExtra("url",train.getString("postUrl"))
                                            .putExtra("url1",train.getString("vipPayUrl")).putExtra("res", train.toString()));
                                } else {
                                    startActivity(new Intent(MinehdActivity.this,WebCampActivity.class).putExtra("flag","2").putExtra("url",train.getString("postUrl"))
                                            .putExtra("url1",train.getString("payCallbackUrl")).putExtra("res", train.toString()));
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errmsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errmsg)) {
                    UIHelper.showToast(errmsg);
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
     * 购买黄金学员，售卖商品。
     *
     * @param id
     */
    private void huidouBuyStu(final String id) {

        // Buys the product whose list "id" is sent as productId. The loading dialog was already
        // opened by the click handler.
        final Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("productId", id);

        // 日志中不输出access_token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map",logMap.toString());

        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).huidouBuyStu(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String errmsg;
                // Closed at the top so that every exit from this callback, including the null-body
                // return, leaves no spinner showing.
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast("请求失败，请重试");
                    return;
                }
                try {
                    String notice_str = response.body().string();
                    L.e(notice_str);
                    errmsg = "";
                    JSONObject jsonObject = JSON.parseObject(notice_str);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        errmsg = jsonObject.getString("message");
                    } else {
                        // Stores tempType 1 locally right after a successful purchase. The click
                        // handler reads it on later taps. The handler then shows the success
                        // dialog.
                        SharedPreferencesUtils.commitInt("tempType", 1);
                        Jifen1Dialog.getInstance(MinehdActivity.this).showLoadDialog("", "");
                        // The Handler is created in this main-thread callback, so the runnable
                        // runs on the main looper. After 1500 ms it closes the dialog and finishes
                        // with RESULT_OK.
                        new Handler().postDelayed(new Runnable() {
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
                    errmsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errmsg)) {
                    UIHelper.showToast(errmsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast("无法连接服务器,请检查网络!");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when request 1001 returns RESULT_OK. The label shows whatever "points"
        // holds in preferences at that moment, because nothing is fetched from the server here.
        if (1001 == requestCode && RESULT_OK == resultCode) {
            tv_huidou.setText(SharedPreferencesUtils.getString("points","0"));
        }
    }
}
