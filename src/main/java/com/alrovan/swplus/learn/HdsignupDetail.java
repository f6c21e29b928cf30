/*
 * Shows the detail of one activity sign-up order, fetched from the server and laid out as a list
 * with a fixed header and footer. initDate reads the order id and user id from the launching
 * Intent, builds the RecyclerView with its header and footer, opens a loading dialog and starts
 * myActivityDetailFlow. The async callback closes the dialogs, then fills the user row (avatar,
 * nickname, member badge), the ticket rows and the header/footer text views from the "orderDetail"
 * object. The user id it stores is what the ll_person click later passes to PersonHomepageAty.
 */
package com.alrovan.swplus.learn;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.HdorderdetailAdapter;
import com.alrovan.swplus.bean.TicketbuyBean;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 活动订单详情
 */

public class HdsignupDetail extends BaseActivity {

    /**
     * Runs the setup in a fixed order: the adapter must exist and own its header and footer before
     * the request starts, because the response callback writes straight into the text views found
     * in them.
     */
    @Override
    protected void initDate() {
        // Both extras may be null if the caller omitted them; they are sent to the server as they
        // are.
        orderId = getIntent().getStringExtra("id");
        userId1 = getIntent().getStringExtra("userId");
        adapter = new HdorderdetailAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Inflating against the RecyclerView's parent with attachToRoot false lets the header get
        // layout params without being added to that parent; the adapter adds it instead.
        View header_view = HdsignupDetail.this.getLayoutInflater().inflate(R.layout.hdorder_detail_head1, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(header_view);
        tv_ticket_phone = header_view.findViewById(R.id.tv_ticket_phone);
        tv_ticket_time = header_view.findViewById(R.id.tv_ticket_time);
        View footer_view = HdsignupDetail.this.getLayoutInflater().inflate(R.layout.hdorder_detail_foot1, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(footer_view);
        tv_ticket_price = footer_view.findViewById(R.id.tv_ticket_price);
        tv_ticket_remark = footer_view.findViewById(R.id.tv_ticket_remark);
        tv_ticket_status = footer_view.findViewById(R.id.tv_ticket_status);
        tv_ticket_payment = footer_view.findViewById(R.id.tv_ticket_payment);
        // Closed again by either callback of myActivityDetailFlow, so the dialog is not left open
        // on success or failure.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        myActivityDetailFlow(orderId);
    }

    @Override
    public void setView() {
        setContentView(R.layout.hdsignup_aty);
    }

    /**
     * The order owner's id taken from the response; it stays null until a successful response
     * arrives, so a tap on ll_person before that opens the homepage with a null "id".
     */
    String userId;

    @OnClick({R.id.back, R.id.ll_person})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_person:
                // Passes the id taken from the order detail, not the userId1 extra.
                startActivity(new Intent(this, PersonHomepageAty.class).putExtra("id", userId));
                break;
        }

    }

    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    HdorderdetailAdapter adapter;
    String orderId;
    String userId1;
    List<Map<String, String>> list = new ArrayList<>();

    /**
     * Posts the token, userId1 and orderId, then handles the reply on the callback. A null body
     * shows a retry toast; a code other than 200 shows the server's "message"; a 200 with an
     * "orderDetail" object fills the screen.
     */
    private void myActivityDetailFlow(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", userId1);
        params.put("orderId", orderId);
        // log the request without the access token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("access_token");
        L.e("Map", logParams.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).myActivityDetailFlow(params).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both dialog types are closed because either may be the one showing.
                LoadingDialog.closeLoadDialog();
                LoadingActivityDialog.closeLoadDialog();
                L.e(response.code() + "zzzz");
                if (response.body() == null) {
                    UIHelper.showToast(HdsignupDetail.this, "加载失败，请重试");
                } else {
                    try {
                        String json = response.body().string();
                        L.e(json);
                        String errorMessage = "";
                        JSONObject obj = JSON.parseObject(json);
                        int code = obj.getInteger("code");
                        if (code != 200) {
                            errorMessage = obj.getString("message");
                        } else {
                            // A 200 reply without "orderDetail" returns here with no toast and
                            // leaves the screen empty.
                            JSONObject data = obj.getJSONObject("orderDetail");
                            if (data == null) {
                                return;
                            }
                            userId = data.getString("userId");
                            GlideUtils.into(data.getString("headImgUrl"), iv_head);
                            if (StringUtils.isNotEmpty(data.getString("nickname"))) {
                                tv_name.setText(data.getString("nickname"));
                            }
                            // Maps tempType to a badge: "0", "1" and "2" show an icon with no
                            // text, any other non-empty value shows the plain-user label with no
                            // icon, and an empty value leaves the view as it was.
                            if (StringUtils.isNotEmpty(data.getString("tempType"))) {
                                if ("0".equals(data.getString("tempType"))) {
                                    tv_type.setText("");
                                    tv_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_svip, 0, 0, 0);
                                } else if ("1".equals(data.getString("tempType"))) {
                                    tv_type.setText("");
                                    tv_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_vip, 0, 0, 0);
                                } else if ("2".equals(data.getString("tempType"))) {
                                    tv_type.setText("");
                                    tv_type.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_nvip, 0, 0, 0);
                                } else {
                                    tv_type.setText("普通用户");
                                    tv_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                }
                            }
                            // "numVos" holds a JSON array of tickets; parsing it into
                            // TicketbuyBean items gives the adapter's body rows between header and
                            // footer.
                            List<TicketbuyBean> list = null;
                            list = JSON.parseObject(data.getString("numVos"), new TypeReference<List<TicketbuyBean>>() {
                            });
                            // An empty or missing array keeps whatever data the adapter already
                            // had instead of clearing it.
                            if (list != null && list.size() > 0) {
                                adapter.setNewData(list);
                            }

                            tv_ticket_phone.setText(data.getString("phone"));
                            tv_ticket_time.setText(data.getString("createDateLabel"));
                            tv_ticket_price.setText(data.getString("totalPrice"));
                            // Empty values leave the previous text in place for the payment and
                            // remark fields, while phone, time and price are always overwritten,
                            // even with null.
                            if (StringUtils.isNotEmpty(data.getString("signupDateLabel"))) {
                                tv_ticket_payment.setText(data.getString("signupDateLabel"));
                            }
                            // "1" means checked in; any other non-empty value shows not checked
                            // in, and an empty value blanks the status.
                            if (StringUtils.isNotEmpty(data.getString("isSignup"))) {
                                if ("1".equals(data.getString("isSignup"))) {
                                    tv_ticket_status.setText("已签到");
                                } else {
                                    tv_ticket_status.setText("未签到");
                                }
                            } else {
                                tv_ticket_status.setText("");
                            }
                            if (StringUtils.isNotEmpty(data.getString("remark"))) {
                                tv_ticket_remark.setText(data.getString("remark"));
                            }
                        }
                        // errorMessage stays empty on the success path, so a toast only appears
                        // for a non-200 code whose message is non-empty.
                        if (StringUtils.isNotEmpty(errorMessage)) {
                            UIHelper.showToast(HdsignupDetail.this, errorMessage);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        UIHelper.showToast(HdsignupDetail.this, "服务器返回数据失败!");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                LoadingActivityDialog.closeLoadDialog();
                UIHelper.showToast(HdsignupDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    TextView tv_ticket_phone;

    TextView tv_ticket_time;

    TextView tv_ticket_price;

    TextView tv_ticket_remark;

    TextView tv_ticket_status;

    TextView tv_ticket_payment;

}
