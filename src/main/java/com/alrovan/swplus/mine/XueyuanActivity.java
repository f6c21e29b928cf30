/*
 * Shows a three-column grid of student plans loaded from the server and lets the user buy the
 * selected one, either by a server-created order paid through PayTask or directly with 慧豆 after a
 * confirmation dialog. initDate sets up the grid and the agreement checkbox, then newStudentsPrice
 * fills the shared list the adapter displays. Grid taps set currentPosition, which indexes that
 * same list when btn_liji starts a purchase. aflag picks the branch: handleTempOrder posts the
 * order and runs the payment on a worker thread whose result comes back through mHandler, while
 * huidouBuyStu pays in one request. Either success stores tempType 1, shows Jifen1Dialog briefly,
 * and finishes with RESULT_OK.
 */
package com.alrovan.swplus.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alipay.sdk.app.PayTask;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.XybuyAdapter;
import com.alrovan.swplus.bean.PayResult;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.Jifen1Dialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.WebActivity;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XueyuanActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.btn_liji)
    Button btn_liji;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_ali)
    ImageView iv_ali;
    @BindView(R.id.iv_hd)
    ImageView iv_hd;

    /**
     * list is handed to the adapter at construction and is afterwards only cleared and refilled,
     * never reassigned, so the reference stays the one the adapter received.
     */
    XybuyAdapter adapter;
    List<Map<String, String>> list = new ArrayList<>();
    String flag;
    /**
     * Index into list of the chosen plan; it starts at 0, so the first plan is highlighted when
     * prices first arrive.
     */
    int currentPosition = 0;
    String explain;
    boolean aflag = true;//   true,支付宝，false慧豆

    @Override
    public void setView() {
        setContentView(R.layout.xueyuan_activity);
    }

    @Override
    protected void initDate() {
        title.setText("开通学员");

        flag = getIntent().getStringExtra("flag");
        adapter = new XybuyAdapter(this, list);
        // Three columns, matching the span count given to GridSpacingItemDecoration on the next
        // lines.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));
        recyclerView.setAdapter(adapter);

        // The request is asynchronous and its callback fills list later, so the grid starts empty
        // and btn_liji does nothing until data arrives.
        newStudentsPrice();
        adapter.setOnItemclickListener(new XybuyAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // Stored for the purchase calls, which read list.get(currentPosition) for the
                // product id, name and price.
                currentPosition = position;
                adapter.changeSelected(position);

            }
        });

        // Checked before the listener is attached, so the listener does not run for the initial
        // state. It only swaps the button background; the real gate is the cb.isChecked() test in
        // Onclick.
        cb.setChecked(true);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (cb.isChecked()) {
                    btn_liji.setBackgroundResource(R.drawable.ll_login_bg);
                } else {
                    btn_liji.setBackgroundResource(R.drawable.ll_login_gray_bg);
                }
            }
        });

    }


    /**
     * One handler for all six views that XueyuanActivity_ViewBinding wires to it, dispatched on
     * the view id.
     */
    @OnClick({R.id.back, R.id.tv_shuoming, R.id.btn_liji, R.id.tv_xieyi, R.id.ll_ali, R.id.ll_hd})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_ali://选择支付宝
                // Both icons are set on each tap so exactly one payment method shows as selected,
                // mirroring aflag.
                iv_ali.setImageResource(R.mipmap.icon_xz);
                iv_hd.setImageResource(R.mipmap.icon_wxz);
                aflag = true;
                break;
            case R.id.ll_hd://选择慧豆
                iv_hd.setImageResource(R.mipmap.icon_xz);
                iv_ali.setImageResource(R.mipmap.icon_wxz);
                aflag = false;
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(this, WebActivity.class).putExtra("url", "https://portal.example/static/page/agreement1.html"));
                break;
            case R.id.tv_shuoming:
                // The dialog shows explain, which stays null until newStudentsPrice succeeds.
                // Tapping close, view1 or the root view dismisses it.
                DialogFactory.showAllDialog1(XueyuanActivity.this, R.layout.xueyuan_sm, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, final Dialog dialog) {
                        View view1 = view.findViewById(R.id.view1);
                        ImageView close = (ImageView) view.findViewById(R.id.close);
                        TextView tv_jiage = (TextView) view.findViewById(R.id.tv_jiage);
                        tv_jiage.setText(explain);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        view1.setOnClickListener(new View.OnClickListener() {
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
            case R.id.btn_liji:

                // A purchase needs three checks to pass, in order: the agreement box is checked,
                // tempType is not 0, and list is non-empty.
                if (cb.isChecked()) {
                    // tempType is written as 1 after either purchase succeeds. A stored 0 blocks
                    // buying, while the default -1 (key absent) or 1 lets it go on.
                    int i = SharedPreferencesUtils.getInt("tempType", -1);
                    if (i == 0) {
                        UIHelper.showToast("您是正式会员，不需要开通学员。");
                        return;
                    }

                    // An empty list means prices have not loaded or the server returned none, and
                    // the click is then ignored silently.
                    if (!list.isEmpty()) {
                        if (aflag) {
                            // The loading dialog opened here is closed by every callback path of
                            // handleTempOrder.
                            LoadingDialog.getInstance(this).showLoadDialog("");
                            handleTempOrder();
                        } else {
                            // The 慧豆 path asks for confirmation first; the loading dialog and the
                            // request start only on the positive button.
                            new ConfimDialog(this).builder().setMessage("您确定要使用慧豆购买吗？").setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    LoadingDialog.getInstance(XueyuanActivity.this).showLoadDialog("");
                                    huidouBuyStu(list.get(currentPosition).get("id"));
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
                } else {
                    UIHelper.showToast(this, "请先阅读并同意相关协议");
                }
                break;
        }


    }

    /**
     * Fetches the plan list for the stored userId and token. On a code other than 200 the UI is
     * left unchanged and no message is shown.
     */
    private void newStudentsPrice() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // 日志中不输出 access_token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .newStudentsPrice(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code());
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(XueyuanActivity.this, "请求失败，请重试");
                            return;
                        }
                        try {
                            String responseData = response.body().string();
                            L.e(responseData);
                            JSONObject jsonObject = JSON.parseObject(responseData);
                            if (jsonObject.getInteger("code") != 200) {
                                String error_info = jsonObject.getString("message");
                            } else {

                                List<Map<String, String>> list1 = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // Only a non-empty result replaces the plans, so a null or empty
                                // data field keeps whatever is already shown.
                                if (list1 != null && !list1.isEmpty()) {
                                    list.clear();
                                    list.addAll(list1);
                                    // Reapplies the highlight at the current index before
                                    // redrawing, so a refresh keeps the user's selection.
                                    adapter.changeSelected(currentPosition);
                                    adapter.notifyDataSetChanged();
                                }
                                // explain is updated even when data was empty, and the tv_shuoming
                                // dialog reads it later.
                                explain = jsonObject.getString("explain");

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(XueyuanActivity.this, "无法连接服务器,请检查网络!");
                    }
                });
    }

    /**
     * 慧豆购买学员
     * productId产品Id
     */
    private void huidouBuyStu(String productId) {
        // productId comes from the id entry of the selected plan, taken when the confirmation is
        // accepted.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("productId", productId);
        // 日志中不输出 access_token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .huidouBuyStu(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code());
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(XueyuanActivity.this, "请求失败，请重试");
                            return;
                        }
                        // Stays empty on success. A server message or the IOException text fills
                        // it, and any non-empty value is shown as a toast at the end.
                        String error_info = "";
                        try {
                            String responseData = response.body().string();
                            L.e(responseData);
                            JSONObject jsonObject = JSON.parseObject(responseData);
                            if (jsonObject.getInteger("code") != 200) {
                                error_info = jsonObject.getString("message");
                            } else {
                                // Marks the user locally as a student. The btn_liji branch of
                                // Onclick reads this key before allowing another purchase.
                                SharedPreferencesUtils.commitInt("tempType", 1);

                                Jifen1Dialog.getInstance(XueyuanActivity.this).showLoadDialog("", "");
                                // Keeps Jifen1Dialog up for 1500 ms, then reports RESULT_OK to the
                                // caller and closes this screen.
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
                            error_info = "服务器返回数据失败!";
                        }

                        if (StringUtils.isNotEmpty(error_info)) {
                            UIHelper.showToast(error_info);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(XueyuanActivity.this, "无法连接服务器,请检查网络!");
                    }
                });
    }

    /**
     * 支付宝购买学员
     */
    private void handleTempOrder() {
        // Builds a JSON body, not a form map, and sends no access_token. productName fills both
        // body and subject. For example, the plan {id:"3", productName:"X", price:"99"} is sent as
        // {userId, body:"X", subject:"X", totalAmount:"99", productId:"3"}.
        JSONObject requestData = new JSONObject();
        requestData.put("userId", SharedPreferencesUtils.getString("userId", ""));
        requestData.put("body", list.get(currentPosition).get("productName"));
        requestData.put("subject", list.get(currentPosition).get("productName"));
        requestData.put("totalAmount", list.get(currentPosition).get("price"));
        requestData.put("productId", list.get(currentPosition).get("id"));


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .handleTempOrder(body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(XueyuanActivity.this, "请求失败,请重试!");
                            return;
                        }
                        String error_info = "";
                        try {
                            String responseData = response.body().string();
                            L.e(responseData);
                            JSONObject jsonObject = JSON.parseObject(responseData);
                            if (jsonObject.getInteger("code") != 200) {
                                error_info = jsonObject.getString("message");
                            } else {

                                // The server returns the signed order string, which is passed
                                // unchanged to PayTask.pay.
                                final String orderinfo = jsonObject.getString("data"); // 订单信息

                                // PayTask.pay blocks until the payment flow ends, so it runs on a
                                // new thread. Its raw result goes back to the main thread through
                                // mHandler.
                                Runnable payRunnable = new Runnable() { // 创建一个交易，调用支付，获取支付结果

                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(XueyuanActivity.this);
                                        String result = alipay.pay(orderinfo, true);

                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);

                                    }
                                };

                                Thread payThread = new Thread(payRunnable);
                                payThread.start();

                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            error_info = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(error_info)) {
                            UIHelper.showToast(XueyuanActivity.this, error_info);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(XueyuanActivity.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Tag for the payment-result message; mHandler ignores messages with any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created during activity construction on the main thread, so handleMessage runs on the main
     * looper, where showing dialogs and calling finish work. The anonymous class keeps a reference
     * to the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SDK_PAY_FLAG) {
                // PayResult parses the raw string returned by pay(); only resultStatus decides the
                // outcome here.
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Same success steps as the 慧豆 path, but Jifen1Dialog stays up for 1000 ms
                    // instead of 1500.
                    SharedPreferencesUtils.commitInt("tempType", 1);

                    Jifen1Dialog.getInstance(XueyuanActivity.this).showLoadDialog("", "");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Jifen1Dialog.closeLoadDialog();
                            setResult(RESULT_OK);
                            finish();

                        }
                    }, 1000);

                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        UIHelper.showToast(XueyuanActivity.this, "支付失败");
                    } else {
                        UIHelper.showToast(XueyuanActivity.this, "支付失败");
                    }
                }
            }
        }
    };

}
