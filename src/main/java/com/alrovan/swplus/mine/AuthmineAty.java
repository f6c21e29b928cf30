/*
 * Shows the user's certification page: it places the header and banner to fit the status bar and
 * the screen width, then fetches the certification status and fills in the real-name and
 * entrepreneur labels. The issmCertified field, set from that response, decides where the two
 * entry rows lead. A tap on ll_shiming opens the selection screen when the field is 0 or 3, and
 * the result screen otherwise. ll_cyz opens the experience list only when the field is 1. Until
 * the response arrives, the field stays 0.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的-认证
 */
public class AuthmineAty extends Base4Activity {

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_tip1)
    TextView tv_tip1;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_sm1)
    TextView tv_sm1;
    @BindView(R.id.tv_cyz1)
    TextView tv_cyz1;

    /**
     * Real-name status from the server. It is 0 before the response arrives, so early taps are
     * treated as uncertified.
     */
    int issmCertified = 0;

    @Override
    protected void initDate() {
        // 处理高度 标题栏
        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);
        UIHelper.setMargins(tv_tip1, UIHelper.dpToPx(15), UIHelper.dpToPx(140), 0, 0);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
        linearParams.width = UIHelper.getDeviceWidth();
        // The banner keeps a width-to-height ratio of 1.33; a 1080 px wide screen gives (int)(1080
        // / 1.33) = 812 px high.
        linearParams.height = (int) (UIHelper.getDeviceWidth() / 1.33);
        iv_img.setLayoutParams(linearParams);
        UIHelper.setMargins(ll_content, UIHelper.dpToPx(15), UIHelper.dpToPx(230), UIHelper.dpToPx(15), 0);

        myCertification();
    }

    @Override
    public void setView() {
        setContentView(R.layout.authmine_aty);
    }

    @OnClick({R.id.back, R.id.ll_shiming, R.id.ll_cyz})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;
            case R.id.ll_shiming://实名认证
                // Status 1, 2 or any other value goes to the result screen instead of starting a
                // new real-name flow.
                if (issmCertified == 0 || issmCertified == 3) {
                    startActivity(new Intent(AuthmineAty.this, AuthSelectAty.class));
                } else {
                    startActivity(new Intent(AuthmineAty.this, AuthResult3Aty.class));
                }
                break;
            case R.id.ll_cyz://创业者认证
                // Entrepreneur certification requires a completed real-name certification (status
                // 1); status 2 (pending) is blocked as well.
                if (issmCertified != 1) {
                    UIHelper.showToast("请先进行实名认证");
                } else {
                    startActivity(new Intent(AuthmineAty.this, AuthexperienceAty.class));
                }
                break;
        }
    }

    /**
     * 我的认证状态
     */
    private void myCertification() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", map.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).myCertification(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body, which Retrofit returns for non-2xx responses, ends the callback
                // silently.
                if (null == response.body()) {
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    String msg = "";
                    if (jsonObject.getInteger("code") != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        // 其他数据展示
                        issmCertified = jsonObject.getIntValue("realNameCertified");
                        // 2 means manual review and 1 means certified; 0, 3 and any other value
                        // fall back to the "verify real name" prompt.
                        if (2 == issmCertified) {
                            tv_sm1.setText("人工审核中");
                            tv_sm1.setTextColor(Color.parseColor("#FFF5902C"));
                        } else if (1 == issmCertified) {
                            tv_sm1.setText("已认证");
                            tv_sm1.setTextColor(Color.parseColor("#FF226CFF"));
                        } else {
                            tv_sm1.setText("验证真实姓名");
                            tv_sm1.setTextColor(Color.parseColor("#999999"));
                        }
                        // With two certified and one waiting, the HTML renders
                        // "已认证2项创业经历，还有1项待认证", with both counts in blue and the other text in
                        // grey.
                        if (jsonObject.getIntValue("hasCertifiedCount") == 0) {
                            tv_cyz1.setText("认证任一创业经历即可激活创业者标签");
                        } else {
                            tv_cyz1.setText(Html.fromHtml("<font color='#999999'>已认证</font><font color='#226CFF'>" + jsonObject.getIntValue("hasCertifiedCount") + "</font><font color='#999999'>项创业经历，还有</font>" +
                                    "<font color='#226CFF'>" + jsonObject.getIntValue("waitCertifiedCount") + "</font><font color='#999999'>项待认证</font>"));
                        }
                    }
                    // A message is shown only when code was not 200.
                    if (StringUtils.isNotEmpty(msg))
                        UIHelper.showToast(AuthmineAty.this, msg);

                } catch (IOException e) {
                    e.printStackTrace();
                    // Reached when reading the response body fails.
                    UIHelper.showToast(AuthmineAty.this, "服务器返回数据失败!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failure, such as no network, as opposed to an error status code.
                UIHelper.showToast(AuthmineAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
