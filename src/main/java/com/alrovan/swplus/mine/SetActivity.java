/*
 * Settings screen that shows the app version, mirrors three switches into stored flags, and routes
 * row taps to other screens or to logout. Each flag is stored inverted: a stored true means the
 * switch is off, so the default false shows the switch on. Five taps on the version text within
 * one second reveal the shop row. Logout sends the stored token, and most outcomes end in
 * UIHelper.clearApp.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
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
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.AnalyticsEvent;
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

public class SetActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_version)
    TextView tv_version;

    @BindView(R.id.switch1)
    Switch switch1;

    @BindView(R.id.switch2)
    Switch switch2;

    @BindView(R.id.switch_ts)
    Switch switch_ts;


    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;

    @Override
    protected void initDate() {
        title.setText("设置");

        tv_version.setText(UIHelper.getVerName(this) );

        tv_version.setOnClickListener(new View.OnClickListener() {
            // Holds the times of the last five taps, oldest first.
            long[] mHints = new long[5];// 初始全部为0

            @Override
            public void onClick(View v) {
                // Shifts the window left and records the current tap. For taps at 0, 200, 400, 600
                // and 800 ms, the fifth tap sees 800 - 0 ≤ 1000 and shows the shop row. The zero
                // starting values fire early only if uptime itself is under a second.
                System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                if (SystemClock.uptimeMillis() - mHints[0] <= 1000) {

                    ll_shop . setVisibility(View.VISIBLE);

                }
            }
        });

        // Inverted reading: with nothing stored, getBoolean returns false and the switch starts
        // checked.
        switch1.setChecked(!SharedPreferencesUtils.getBoolean("switch1", false));

        switch2.setChecked(!SharedPreferencesUtils.getBoolean("switch2", false));
        switch_ts.setChecked(!SharedPreferencesUtils.getBoolean("tsflag", false));


        // Listeners are attached after the initial setChecked calls, so restoring the state does
        // not write flags or log events. Turning the switch on stores false; turning it off stores
        // true and shows a toast.
        switch_ts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switch_ts.isChecked()) {
                    SharedPreferencesUtils.commitBoolean("tsflag", false);
                } else {
                    UIHelper.showToast("关闭推送成功");
                    SharedPreferencesUtils.commitBoolean("tsflag", true);
                }
            }
        });

        // Besides storing the inverted flag, this logs the video-play event with "1" for on and
        // "0" for off.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switch1.isChecked()) {
                    SharedPreferencesUtils.commitBoolean("switch1", false);
                    UIHelper.collectEventLog(SetActivity.this, AnalyticsEvent.set_videoplay, AnalyticsEvent.set_videoplayRemark
                            , "1");
                } else {
                    SharedPreferencesUtils.commitBoolean("switch1", true);
                    UIHelper.collectEventLog(SetActivity.this, AnalyticsEvent.set_videoplay, AnalyticsEvent.set_videoplayRemark
                            , "0");
                }
            }
        });

        // Same pattern for the window switch and its own event pair.
        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (switch2.isChecked()) {
                    SharedPreferencesUtils.commitBoolean("switch2", false);
                    UIHelper.collectEventLog(SetActivity.this, AnalyticsEvent.set_window, AnalyticsEvent.set_windowRemark
                            , "1");
                } else {
                    SharedPreferencesUtils.commitBoolean("switch2", true);
                    UIHelper.collectEventLog(SetActivity.this, AnalyticsEvent.set_window, AnalyticsEvent.set_windowRemark
                            , "0");
                }
            }
        });

    }

    @Override
    public void setView() {
        setContentView(R.layout.set_activity);
    }

    /**
     * A single handler serves all seven clickable ids, switching on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.tv_login1
            , R.id.ll_edit
    , R.id.ll_shop
    , R.id.ll_xieyi
    , R.id.ll_xieyi1
    , R.id.ll_erweima
    , R.id.ll_logout
    })
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.ll_erweima:
                startActivity(new Intent(this,QrcodeAty.class));
                break;

            case R.id.ll_edit:
                startActivityForResult(new Intent(this, EditMine1Aty.class), 1003);
                UIHelper.collectEventLog(this, AnalyticsEvent.MineRevise, AnalyticsEvent.MineReviseRemark, "");
                break;

            case R.id.tv_login1:
                // The dialog opened here is closed by every callback path in userLogout.
                LoadingDialog.getInstance(this).showLoadDialog("");
                userLogout();
                break;

            case R.id.ll_logout:
                //注销账户
                startActivity(new Intent(this,LogoutUserAty.class));
                break;

            case R.id.ll_shop:
                startActivity(new Intent(this,ShangchengAty.class));
                break;

            case R.id.ll_xieyi:
                //软件使用协议
                startActivity(new Intent(this, XieyiActivity.class));
                break;

            case R.id.ll_xieyi1:
                //隐私政策
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("url","https://app.example/static/page/privacy.html"));
                break;
        }
    }


    /**
     * 退出登录
     */
    private void userLogout() {
        // Sends the stored token under access_token, using an empty string when none is stored;
        // the log line prints only the key names.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e("Map", map.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).userLogout(map).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        // A reply without a body still clears the app, with no toast.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.clearApp(SetActivity.this);
                            return;
                        }
                        String msg = "";

                        try {
                            String json = response.body().string();
                            L.e(json);
                            JSONObject jsonObject = JSON.parseObject(json);
                            // On code 200 it shows success and clears; msg stays empty, so the
                            // block below does not clear a second time. A non-200 reply with an
                            // empty message shows nothing and does not clear.
                            if (jsonObject.getInteger("code") != 200) {
                                msg = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast(SetActivity.this, "退出成功!");
                                UIHelper.clearApp(SetActivity.this);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(SetActivity.this, msg);
                            UIHelper.clearApp(SetActivity.this);
                        }


                    }

                    // Even when the server cannot be reached, the app is cleared after the toast.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(SetActivity.this, "无法连接服务器,请检查网络连接!");
                        UIHelper.clearApp(SetActivity.this);
                    }
                });
    }

}
