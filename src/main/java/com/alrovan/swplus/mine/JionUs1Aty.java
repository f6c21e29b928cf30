/*
 * Shows the membership screen. initDate starts an asynchronous price request and picks texts and
 * visible rows from the stored tempType value, and Onclick sends the user on to renew, apply or
 * invite. The price arrives later through the findMemberPrice callback, which fills tv_money and
 * the price field that the apply button forwards to JoinWebAty. A successful result from the
 * screen opened with request 1001 also closes this screen with RESULT_OK.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 申请会员
 * jionus
 */
public class JionUs1Aty extends Base1Activity {

    @BindView(R.id.tv_duan)
    TextView tv_duan;
    @BindView(R.id.tv_kaitong)
    TextView tv_kaitong;
    @BindView(R.id.tv_vip)
    TextView tv_vip;
    @BindView(R.id.tv_apply)
    TextView tv_apply;

    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Member price from the last successful request. It stays empty until the response arrives, so
     * an early tap on apply forwards an empty string.
     */
    String price = "";


    @Override
    protected void initDate() {
        findMemberPrice();
        // tempType 1 shows the expiry date from endDate with a renew label. -1, which is also the
        // default when unset, or -2 shows both rows with open and apply labels. 0 hides ll_1 and
        // offers invite. Any other value matches no branch and leaves the layout's own texts and
        // visibility.
        if (SharedPreferencesUtils.getInt("tempType", -1) == 1) {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);
            tv_duan.setText("学员有效期至" + SharedPreferencesUtils.getString("endDate", ""));
            tv_vip.setText("你尚未成为正式会员");
            tv_kaitong.setText("立即续费");
            tv_apply.setText("立即申请");
        } else if (SharedPreferencesUtils.getInt("tempType", -1) == -1 || SharedPreferencesUtils.getInt("tempType", -1) == -2) {
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.VISIBLE);
            tv_duan.setText("你尚未成为学员");
            tv_vip.setText("你尚未成为正式会员");
            tv_kaitong.setText("立即开通");
            tv_apply.setText("立即申请");
        } else if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
            tv_vip.setText("你已是正式会员");
            tv_apply.setText("去邀请");
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.jion_us);

    }


    @OnClick({R.id.back, R.id.tv_kaitong, R.id.tv_apply})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_kaitong:
                // Request code 1001 is matched in onActivityResult, which closes this screen once
                // that activity reports success.
                startActivityForResult(new Intent(this, Xueyuan1Activity.class), 1001);
                break;
            case R.id.tv_apply:
                // tempType is read again at click time, so the branch follows the value stored
                // now: 0 leads to invite, and every other value leads to the join page.
                if (SharedPreferencesUtils.getInt("tempType", -1) == 0) {
                    //邀请
                    startActivity(new Intent(this, InviteFriend1.class));
                    UIHelper.collectEventLog(this, AnalyticsEvent.MineInvite , AnalyticsEvent.MineInviteRemark, "");
                } else {
                    startActivity(new Intent(this, JoinWebAty.class).putExtra("price", price));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Forwards the success to this screen's own caller before finishing.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * 获取会员价格
     */
    public void findMemberPrice() {

        Map<String, String> params = new HashMap<>();
        params.put("type","0");
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .findMemberPrice(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // Retrofit gives no body for a non-success HTTP status, so nothing is
                        // shown and price keeps its previous value.
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String json = response.body().string();
                            L.e(json);
                            JSONObject map = JSON.parseObject(json);
                            // Only a JSON code of 200 updates the screen. Any other code leaves
                            // the price text and field unchanged.
                            if (map.getIntValue("code") != 200) {
                                map.getString("message");
                            } else {
                                tv_money.setText("￥" + map.getString("memberPrice"));
                                price=map.getString("memberPrice");

                            }


                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    // Network failures are ignored, so tv_money keeps its layout text and price
                    // stays empty.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }


}
