/*
 * Shows the details of one activity ticket order whose id arrives as the "id" intent extra.
 * onCreate styles the status bar, binds views, and builds a list with a header for buyer info and
 * a footer for price, payment and status. It then shows a loading dialog and calls
 * myActivityDetailFlow. That request's callback closes the dialog, fills the ticket rows, header,
 * footer and activity card, and stores activityId, rongUserId and nickname. Onclick reads those
 * stored fields, so the activity and chat buttons depend on values that are only set once a
 * successful response has arrived.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.alrovan.swplus.adapter.HdorderdetailAdapter;
import com.alrovan.swplus.bean.TicketbuyBean;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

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

public class HdorderDetail extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Holds the ticket rows parsed from "numVos", with one header view and one footer view added
     * in onCreate.
     */
    HdorderdetailAdapter adapter;
    /**
     * Taken from the "id" extra; sent as "orderId" in the request and passed on to the refund
     * screen.
     */
    String orderId;
    /**
     * These views sit in the inflated header and footer, not in the activity layout, so they are
     * found with findViewById rather than bound.
     */
    TextView tv_ticket_name;
    TextView tv_ticket_phone;
    TextView tv_ticket_time;
    TextView tv_ticket_price;
    TextView tv_ticket_remark;
    TextView tv_ticket_status;
    TextView tv_ticket_payment;
    @BindView(R.id.iv_cover)
    RoundedImageView iv_cover;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Hidden until the response reports activityStatus "3"; a click opens HdtkAty for this order.
     */
    TextView tv_tuikuan;
    /**
     * Chat target and display name, both read from the response's "detail" object and used by the
     * btn_next branch of Onclick.
     */
    String rongUserId;
    String nickname;
    /**
     * Set from "orderDetail" in the response and used to open HuodongDetail; it stays null until
     * then.
     */
    String activityId;
    TextView tv_ticket_lq;
    /**
     * Becomes visible only when the response carries a non-empty "points" value.
     */
    LinearLayout ll_dikou;

    List<Map<String,String>> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this,false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 24 and above, a reflective write sets the decor view's semi-transparent
            // status bar colour to transparent. Any exception is caught, so the tint setup below
            // still runs on devices without that field.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }


            // A translucent status bar lets the tint manager draw main_blue2 behind it, while the
            // navigation bar keeps its default.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.main_blue2);
        }

        // Registers this screen with ActivityCollector; onDestroy removes it again.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.hd_order_detail);
        // Must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("id");
        adapter = new HdorderdetailAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);


        // Passing the recycler's parent gives the header proper layout params, while false leaves
        // attaching to the adapter.
        View head1 = getLayoutInflater().inflate(R.layout.hdorder_detail_head, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(head1);
        tv_ticket_name = (TextView) head1.findViewById(R.id.tv_ticket_name);
        tv_ticket_phone = (TextView) head1.findViewById(R.id.tv_ticket_phone);
        tv_ticket_time = (TextView) head1.findViewById(R.id.tv_ticket_time);
        tv_tuikuan = (TextView) head1.findViewById(R.id.tv_tuikuan);
        tv_tuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The price text is read at click time, so the "money" extra is whatever the
                // response wrote into the footer, for example "¥20".
                startActivity(new Intent(HdorderDetail.this, HdtkAty.class).putExtra("id", orderId).putExtra("money", tv_ticket_price.getText().toString()));
            }
        });
        View foot = getLayoutInflater().inflate(R.layout.hdorder_detail_foot, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(foot);
        tv_ticket_price = (TextView) foot.findViewById(R.id.tv_ticket_price);
        tv_ticket_remark = (TextView) foot.findViewById(R.id.tv_ticket_remark);
        tv_ticket_status = (TextView) foot.findViewById(R.id.tv_ticket_status);
        tv_ticket_payment = (TextView) foot.findViewById(R.id.tv_ticket_payment);
        ll_dikou = (LinearLayout) foot.findViewById(R.id.ll_dikou);
        tv_ticket_lq = (TextView) foot.findViewById(R.id.tv_ticket_lq);
        // Shown before the request starts; both onResponse and onFailure close it.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        myActivityDetailFlow(orderId);
    }

    @OnClick({R.id.back, R.id.btn_next, R.id.ll_huodong})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_huodong:
                startActivity(new Intent(this, HuodongDetail.class).putExtra("id", activityId));
                break;
            case R.id.btn_next:
                // The message quotes the activity name currently shown in tv_name.
                TextMessage textMessage = TextMessage.obtain("你好，我正在浏览【" + tv_name.getText().toString() + "】，想咨询这个活动的相关事宜");
                // Addressed as a private conversation to the activity's chat user from the
                // response.
                Message message = Message.obtain(rongUserId, Conversation.ConversationType.PRIVATE, textMessage);
                RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
                // The chat screen opens straight away, without waiting for the send callbacks.
                RongIM.getInstance().startPrivateChat(this, rongUserId, nickname);
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Posts the stored token and userId, which fall back to empty strings, together with the order
     * id, then fills the screen from the reply.
     */
    private void myActivityDetailFlow(String id) {
        Map<String, String> json = new HashMap<>();
        json.put("access_token", SharedPreferencesUtils.getString("token", ""));
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        json.put("orderId", id);

        // Keep the access token out of the log
        Map<String, String> logged = new HashMap<>(json);
        // The copy is edited so that the map actually sent still contains the token.
        logged.remove("access_token");
        L.e("Map", logged.toString());
        Call<ResponseBody> req = HttpUtil.getInstance().createReq(RetrofitService.class).myActivityDetailFlow(json);
        // Runs asynchronously; on Android, Retrofit delivers these callbacks on the main thread,
        // so views can be updated directly.
        req.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both dialog types are closed, whichever one is showing.
                LoadingDialog.closeLoadDialog();
                LoadingActivityDialog.closeLoadDialog();

                L.e(response.code() + "zzzz");
                // Retrofit leaves the body null for non-2xx responses, so those end here with a
                // generic toast.
                if (response.body() == null) {
                    UIHelper.showToast(HdorderDetail.this, "加载失败，请重试");
                    return;
                }
                // Collects any error text; a single toast at the end shows it, and stays silent
                // when it is empty.
                String message = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    int code = object.getInteger("code");
                    // Any code other than 200 shows the server's "message" and skips all view
                    // updates.
                    if (code != 200) {
                        message = object.getString("message");
                    } else {

                        JSONObject jsonObject = object.getJSONObject("orderDetail");
                        activityId = jsonObject.getString("activityId");
                        List<TicketbuyBean> ticketbuyBeen = JSON.parseObject(jsonObject.getString("numVos"), new TypeReference<List<TicketbuyBean>>() {
                        });

                        // A null or empty list leaves the adapter's current rows unchanged.
                        if(ticketbuyBeen!=null&&ticketbuyBeen.size()>0){
                            adapter.setNewData(ticketbuyBeen);
                        }

                        tv_ticket_name.setText(jsonObject.getString("buyname"));
                        tv_ticket_phone.setText(jsonObject.getString("phone"));
                        tv_ticket_time.setText(jsonObject.getString("createDateLabel"));
                        if (StringUtils.isNotEmpty(jsonObject.getString("points"))) {
                            ll_dikou.setVisibility(View.VISIBLE);
                            tv_ticket_lq.setText("最高可抵 ¥" + jsonObject.getString("points"));
                        }
                        // Cash and points combine into one price text. For example, cash "50" with
                        // points "0" gives "¥50", cash "0" with points "300" gives "300慧豆", and
                        // both nonzero gives "¥50 + 300慧豆". Both "0" gives "0慧豆", and with neither
                        // field present the text is cleared.
                        if (StringUtils.isNotEmpty(jsonObject.getString("cashTotal"))) {
                            if (StringUtils.isNotEmpty(jsonObject.getString("pointTotal"))) {
                                if (Float.parseFloat(jsonObject.getString("cashTotal")) == 0 || Float.parseFloat(jsonObject.getString("pointTotal")) == 0) {
                                    if (Float.parseFloat(jsonObject.getString("cashTotal")) != 0) {
                                        tv_ticket_price.setText("¥" + jsonObject.getString("cashTotal"));
                                    } else {
                                        tv_ticket_price.setText(jsonObject.getString("pointTotal") + "慧豆");
                                    }
                                } else {
                                    tv_ticket_price.setText("¥" + jsonObject.getString("cashTotal") + " + " + jsonObject.getString("pointTotal") + "慧豆");
                                }

                            } else {
                                tv_ticket_price.setText("¥" + jsonObject.getString("cashTotal"));
                            }

                        } else {
                            if (StringUtils.isNotEmpty(jsonObject.getString("pointTotal"))) {
                                tv_ticket_price.setText(jsonObject.getString("pointTotal") + "慧豆");
                            } else {
                                tv_ticket_price.setText("");
                            }
                        }

                        // Codes "1" to "4" each map to a payment label; any other value leaves the
                        // footer's default text.
                        if (StringUtils.isNotEmpty(jsonObject.getString("paymentType"))) {
                            if ("1".equals(jsonObject.getString("paymentType"))) {
                                tv_ticket_payment.setText("慧豆支付");
                            } else if ("2".equals(jsonObject.getString("paymentType"))) {
                                tv_ticket_payment.setText("支付宝支付");
                            } else if ("3".equals(jsonObject.getString("paymentType"))) {
                                tv_ticket_payment.setText("苹果线下支付");
                            } else if ("4".equals(jsonObject.getString("paymentType"))) {
                                tv_ticket_payment.setText("微信支付");
                            }
                        }
                        // Codes "1" to "7" each set a status label and colour. Only "3" also
                        // reveals the refund link, and an unknown code changes nothing.
                        if (StringUtils.isNotEmpty(jsonObject.getString("activityStatus"))) {
                            if ("1".equals(jsonObject.getString("activityStatus"))) {
                                tv_ticket_status.setText("待支付");
                                tv_ticket_status.setTextColor(Color.parseColor("#fff86154"));
                            } else if ("2".equals(jsonObject.getString("activityStatus"))) {
                                tv_ticket_status.setText("已参加");
                                tv_ticket_status.setTextColor(Color.parseColor("#999999"));
                            } else if ("3".equals(jsonObject.getString("activityStatus"))) {
                                tv_ticket_status.setText("待参加");
                                tv_ticket_status.setTextColor(Color.parseColor("#FFA447"));
                                tv_tuikuan.setVisibility(View.VISIBLE);

                            } else if ("4".equals(jsonObject.getString("activityStatus"))) {
                                tv_ticket_status.setText("已失效");
                                tv_ticket_status.setTextColor(Color.parseColor("#999999"));
                            } else if ("5".equals(jsonObject.getString("activityStatus"))) {
                                tv_ticket_status.setText("退款审核中");
                                tv_ticket_status.setTextColor(Color.parseColor("#FD9772"));
                            } else if ("6".equals(jsonObject.getString("activityStatus"))) {
                                tv_ticket_status.setText("已退款");
                                tv_ticket_status.setTextColor(Color.parseColor("#FD9772"));

                            } else if ("7".equals(jsonObject.getString("activityStatus"))) {
                                tv_ticket_status.setText("已评价");
                                tv_ticket_status.setTextColor(Color.parseColor("#999999"));
                            }

                        }
                        // Empty remarks keep the layout's default text.
                        if (StringUtils.isNotEmpty(jsonObject.getString("remark"))) {
                            tv_ticket_remark.setText(jsonObject.getString("remark"));
                        }
                        // The separate "detail" object fills the activity card at the top and
                        // supplies the chat target.
                        JSONObject jsonObject2 = object.getJSONObject("detail");
                        GlideUtils.into43Aty(jsonObject2.getString("activityPicture"), iv_cover);
                        tv_name.setText(jsonObject2.getString("activityName"));
                        tv_time.setText(jsonObject2.getString("dateRemark"));
                        tv_address.setText(jsonObject2.getString("activityLocation"));
                        rongUserId = jsonObject2.getString("rongUserId");
                        nickname = jsonObject2.getString("nickName");


                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(HdorderDetail.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                LoadingActivityDialog.closeLoadDialog();

                UIHelper.showToast(HdorderDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
