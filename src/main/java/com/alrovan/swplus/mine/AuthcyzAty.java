/*
 * Starts an entrepreneur check for one experience record named by the intent's "id" and "name"
 * extras. tv_begin sends id to checkUserCompany, and the server's code decides which AuthResultAty
 * screen follows. tv_rengong instead passes id, name and type "1" to AuthcyzRgAty. initDate stores
 * id and name, and later Onclick and the network callback read them.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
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

public class AuthcyzAty extends BaseActivity {
    @BindView(R.id.tv_gongsi)
    TextView tv_gongsi;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Both fields stay null if the extras are missing, and null then goes into the request map as
     * experienceId.
     */
    String id, name;

    @Override
    protected void initDate() {
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        tv_gongsi.setText(name);
        // Shows the real name cached in preferences, or an empty string if none is stored.
        tv_name.setText(SharedPreferencesUtils.getString("realName", ""));

    }

    @Override
    public void setView() {
        setContentView(R.layout.auth_cyz_aty);
    }

    @OnClick({R.id.back, R.id.tv_begin, R.id.tv_rengong})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_begin:
                // The dialog is closed in both callbacks of checkUserCompany.
                LoadingDialog.getInstance(this).showLoadDialog("");
                checkUserCompany();
                break;
            case R.id.tv_rengong:
                startActivity(new Intent(this, AuthcyzRgAty.class).putExtra("id", id).putExtra("name", name).putExtra("type", "1"));
                // This screen finishes after starting the next one, so backing out of AuthcyzRgAty
                // does not return here.
                finish();
                break;
        }
    }

    /**
     * Sends the cached token and userId plus id as experienceId.
     */
    private void checkUserCompany() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("experienceId", id);
        // keep the access token out of the log
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).checkUserCompany(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // A null body returns with no toast, so the user only sees the dialog close.
                if (null == response.body()) {
                    return;
                }
                String responseStr = "";
                try {
                    responseStr = response.body().string();
                    L.e(responseStr);
                    JSONObject responseObj = JSON.parseObject(responseStr);
                    int code = responseObj.getInteger("code");
                    switch (code) {
                        case 200:
                            // On 200 the success result screen opens with flag "1", and
                            // responseStr is cleared so no toast follows.
                            startActivity(new Intent(AuthcyzAty.this, AuthResultAty.class).putExtra("flag", "1"));
                            finish();
                            responseStr = "";
                            break;
                        case 400:
                            // On 400 the server message is kept for the toast. The result screen
                            // gets flag "2" plus id and name, so its failure branch can read them.
                            responseStr =  responseObj.getString("message");
                            startActivity(new Intent(AuthcyzAty.this, AuthResultAty.class).putExtra("flag", "2").putExtra("id",id).putExtra("name",name));
                            finish();
                            break;
                        default:
                            // Other codes keep the user here with the server's message as a toast.
                            responseStr =  responseObj.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    responseStr = "服务器返回数据失败!";
                }
                // Runs after finish() in the 400 case, so the toast appears as this screen closes.
                if (StringUtils.isNotEmpty(responseStr)) {
                    UIHelper.showToast(AuthcyzAty.this, responseStr);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure leaves the screen open, so tv_begin can be tapped again.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(AuthcyzAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
