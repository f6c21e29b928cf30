/*
 * Shows the user's personal identity verification record. initDate calls realNameCheckDetail,
 * which requests the record with the stored token and userId. On a 200 reply with a data object,
 * it writes a masked name, a masked ID number, the ID type label and the review status into four
 * text views. A non-200 code shows the server message, a failure to read the body shows a fixed
 * message, and a network failure shows a connection message.
 */
package com.alrovan.swplus.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseActivity;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 身份认证结果页面
 */

public class AuthResult3Aty extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    @Override
    protected void initDate() {
        // The screen reads no intent extras; the request depends only on the stored userId and
        // token.
        realNameCheckDetail();
    }

    @Override
    public void setView() {
        setContentView(R.layout.auth_result3_aty);
    }

    @OnClick({R.id.back})
    public void Onclick(View view){
        // Only the back id is bound to this handler, so the switch has a single case.
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 个人认证详情
     */
    private void realNameCheckDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).realNameCheckDetail(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                String result = null;
                String msg = "";
                try {
                    result = response.body().string();
                    L.e(result);
                    JSONObject jo = JSON.parseObject(result);
                    int code = jo.getInteger("code");
                    if (code != 200) {
                        msg = jo.getString("message");
                    } else {
                        JSONObject jo1 = jo.getJSONObject("data");
                        // A 200 reply without data leaves all four views as the layout set them
                        // and shows no toast.
                        if (jo1 != null) {
                            // 姓名只显示首字，其余用 * 遮挡
                            String name1 = jo1.getString("realName").substring(0, 1);
                            String name2 = "";
                            for (int i = 0; i < jo1.getString("realName").length() - 1; i++) {
                                name2 += "*";
                            }
                            tv_name.setText(name1 + name2);

                            // 证件号只显示首尾各一位
                            String str1 = jo1.getString("idNumber").substring(0, 1);
                            String str2 = jo1.getString("idNumber").substring(jo1.getString("idNumber").length() - 1);
                            String str = "";
                            for (int i = 0; i < jo1.getString("idNumber").length() - 2; i++) {
                                str += "*";
                            }
                            tv_num.setText(str1 + str + str2);
                            // Codes "1" to "4" map to type labels; any other value leaves tv_type
                            // unchanged.
                            if ("1".equals(jo1.getString("idType"))) {
                                tv_type.setText("身份证");
                            } else if ("2".equals(jo1.getString("idType"))) {
                                tv_type.setText("护照");
                            } else if ("3".equals(jo1.getString("idType"))) {
                                tv_type.setText("港澳台通行证");
                            } else if ("4".equals(jo1.getString("idType"))) {
                                tv_type.setText("其它");
                            }
                            // Going by the texts shown, "2" means under review and "1" means
                            // passed; any other value leaves tv_tip with its layout text.
                            if ("2".equals(jo1.getString("isCertified"))) {
                                tv_tip.setText("您的身份信息正在审核中");
                            } else if ("1".equals(jo1.getString("isCertified"))) {
                                tv_tip.setText("您的身份信息已认证通过");
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(AuthResult3Aty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No view is reset on failure, so the fields keep their layout defaults.
                UIHelper.showToast(AuthResult3Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
