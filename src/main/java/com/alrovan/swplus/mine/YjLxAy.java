/*
 * Screen for sending one direct message to another user without adding them as a friend. initDate
 * reads a JSON string passed as the 'res' extra to fill in the target's avatar, name, badge and
 * remark, and it picks a tip from the stored tempType. When tempType is neither 0 nor 2, it also
 * fetches the remaining contact count. Pressing btn sends the typed text as a private message and
 * opens the chat. Users with tempType 0 or 2 can send at any time. Other users need remaincount
 * above zero, and each of their sends also calls addOneClickContact; with no count left, the
 * button opens VipWebAty instead.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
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
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YjLxAy extends BaseActivity {
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_tip)
    ImageView iv_tip;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ll_cishu)
    LinearLayout ll_cishu;
    @BindView(R.id.tv_cishu)
    TextView tv_cishu;
    /**
     * res1 is the raw extra; rongUserId addresses the message and the chat, and userId is sent as
     * toUserId when a contact is spent.
     */
    String res1,rongUserId,userId;
    /**
     * Remaining sends for users whose tempType is neither 0 nor 2. It stays 0 until
     * oneClickContact succeeds, so until then btn opens the membership page.
     */
    int remaincount = 0;

    @Override
    protected void initDate() {
        res1 = getIntent().getStringExtra("res");
        // The 'res' extra must be a JSON object string, since its fields are read directly.
        JSONObject jsonObject = JSON.parseObject(res1);
        rongUserId=jsonObject.getString("rongUserId");
        userId=jsonObject.getString("userId");
        GlideUtils.intoHead(jsonObject.getString("headImgUrl"),iv_head);
        tv_name.setText(jsonObject.getString("name"));
        // The target's temptype picks a badge: 0, 1 and 2 each map to an icon, and any other value
        // hides it. A missing field reads as 0 through getIntValue and so shows the first badge.
        if (jsonObject.getIntValue("temptype")==0){
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.mipmap.icon_svip);
        }else if (1== jsonObject.getIntValue("temptype")){
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.mipmap.icon_vip);
        }else if (2== jsonObject.getIntValue("temptype")){
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.mipmap.icon_nvip);
        }else {
            iv_type.setVisibility(View.GONE);
        }
        tv_remark.setText(jsonObject.getString("titleRemark"));
        // The current user's stored tempType decides the tip and defaults to -1 when unset. Values
        // 0 and 2 hide the count row; any other value shows it and loads the count.
        if (0==SharedPreferencesUtils.getInt("tempType",-1)){
            ll_cishu.setVisibility(View.GONE);
            iv_tip.setImageResource(R.mipmap.icon_yylx2);
            tv_tip.setText("您是尊贵的钻石会员，无需加好友，重要信息1秒即达");
        }else if (2== SharedPreferencesUtils.getInt("tempType",-1)){
            ll_cishu.setVisibility(View.GONE);
            iv_tip.setImageResource(R.mipmap.icon_yylx2);
            tv_tip.setText("您是尊贵的铂金会员，无需加好友，重要信息1秒即达");
        }else {
            ll_cishu.setVisibility(View.VISIBLE);
            iv_tip.setImageResource(R.mipmap.icon_yylx1);
            tv_tip.setText("送您一键联系特权，无需加好友，重要信息1秒即达");
            // Only this branch loads remaincount; for 0 and 2 it is never read.
            oneClickContact();
        }
    }
    @Override
    public void setView() {
        setContentView(R.layout.yklx_aty);
    }

    @OnClick({R.id.back, R.id.btn})
    public void Onclick(final View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                //0钻石会员，1VIP，2铂金会员
                if (0 == SharedPreferencesUtils.getInt("tempType", -1)||2==SharedPreferencesUtils.getInt("tempType", -1)) {
                    if (StringUtils.isNotEmpty(et.getText().toString())) {
                        // The typed text is wrapped as a TextMessage and addressed to rongUserId
                        // as a private conversation.
                        TextMessage myTextMessage = TextMessage.obtain(et.getText().toString());
                        Message message = Message.obtain(rongUserId, Conversation.ConversationType.PRIVATE, myTextMessage);
                        // The send callbacks do nothing, so the chat opens below without waiting
                        // for the send to finish.
                        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                                //消息成功存到本地数据库的回调
                            }

                            @Override
                            public void onSuccess(Message message) {
                                //消息通过网络发送成功的回调
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                //消息发送失败的回调
                            }
                        });
                        // Opens the conversation with the target, titled with the name shown on
                        // screen.
                        RongIM.getInstance().startPrivateChat(this, rongUserId,tv_name.getText().toString());
                    } else {
                        UIHelper.showToast("请输入内容");
                    }
                } else {
                    // Example: with remaincount 0, or before the count has loaded, the button
                    // opens VipWebAty with the user's id; with remaincount 3 it sends the message.
                    if (remaincount <= 0) {
                        startActivity(new Intent(this, VipWebAty.class).putExtra("url", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "")+"&type=0"));
                    } else {
                        if (StringUtils.isNotEmpty(et.getText().toString())) {
                            // Spends one contact on the server in the background; the message is
                            // sent without waiting for that result, and the local remaincount
                            // keeps the value it was loaded with.
                            addOneClickContact();
                            TextMessage myTextMessage = TextMessage.obtain(et.getText().toString());
                            Message message = Message.obtain(rongUserId, Conversation.ConversationType.PRIVATE, myTextMessage);
                            RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                    //消息成功存到本地数据库的回调
                                }

                                @Override
                                public void onSuccess(Message message) {
                                    //消息通过网络发送成功的回调
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    //消息发送失败的回调
                                }
                            });
                            RongIM.getInstance().startPrivateChat(this, rongUserId,tv_name.getText().toString());
                        } else {
                            UIHelper.showToast("请输入内容");
                        }
                    }
                }
                break;
        }
    }
    /*
     * 一键联系特权剩余次数
     * */
    private void oneClickContact() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).oneClickContact(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed whatever the outcome of the request.
                LoadingDialog.closeLoadDialog();
                // A null body leaves remaincount as it was, so btn keeps sending the user to the
                // membership page.
                if (response.body() == null) {
                    return;
                }
                String res, meg = "";
                try {
                    res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSONObject.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        meg = jsonObject.getString("message");
                    } else {
                        meg = "";
                        // getIntValue gives 0 when remainCount is absent, which keeps the button
                        // on the membership path.
                        remaincount = jsonObject.getIntValue("remainCount");
                        tv_cishu.setText(remaincount + "");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    meg = "服务器返回数据失败!";
                }
                // A toast appears only for a non-200 message or a read failure; a successful count
                // shows none.
                if (StringUtils.isNotEmpty(meg)) {
                    UIHelper.showToast(YjLxAy.this, meg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(YjLxAy.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
    /*
     * 消耗一键联系特权次数添加好友
     * */
    private void addOneClickContact() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        // The target's userId comes from the 'res' extra, not from preferences.
        map.put("toUserId", userId);
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addOneClickContact(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String res, meg = "";
                try {
                    res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSONObject.parseObject(res);
                    int code = jsonObject.getInteger("code");
                    // A success response needs nothing beyond clearing meg.
                    if (code != 200) {
                        meg = jsonObject.getString("message");
                    } else {
                        meg = "";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    meg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(meg)) {
                    UIHelper.showToast(YjLxAy.this, meg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only shows a toast; the message already sent from Onclick is
                // not affected.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(YjLxAy.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
