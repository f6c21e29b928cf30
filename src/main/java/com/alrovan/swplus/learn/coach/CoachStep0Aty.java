/*
 * Shows the opening step of a coaching workshop order to a coach. On start it reads the order id
 * and two pass-through extras from the Intent, fetches the order summary and fills the labels. The
 * coach can pick a head count from 1 to 20, and each choice also sets a suggested hour figure.
 * Pressing the button posts the chosen head count back to the server, and only a reply with code
 * 200 opens OsaFlowAty at step "0" and closes this screen. Both requests read the token and user
 * id from SharedPreferences and report problems as toasts.
 */
package com.alrovan.swplus.learn.coach;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CoachStep0Aty extends BaseActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_hour)
    TextView tv_hour;
    @BindView(R.id.tv_osa_name)
    TextView tv_osa_name;
    @BindView(R.id.tv_osa_num)
    TextView tv_osa_num;
    @BindView(R.id.tv_osa_time)
    TextView tv_osa_time;
    @BindView(R.id.tv_osa_company)
    TextView tv_osa_company;
    @BindView(R.id.tv_osa_hour)
    TextView tv_osa_hour;
    @BindView(R.id.tv_osa_renshu)
    TextView tv_osa_renshu;
    /**
     * Built once in initDate and reused on each tap of the head-count label. numList holds its
     * options as the strings "1" to "20", so picker index i stands for the count i + 1.
     */
    OptionsPickerView optionsPickerViewSex;
    List<String> numList = new ArrayList<>();
    /**
     * orderId is sent with both requests, while isUser and toUserId are only carried forward to
     * OsaFlowAty.
     */
    String orderId;
    String isUser;
    String toUserId;

    @Override
    public void setView() {
        setContentView(R.layout.coach_step0_aty);
    }

    /**
     * numList must be filled before initPickerSex, because setPicker hands it to the picker. The
     * extras must be read before osaStartPage, which sends orderId.
     */
    @Override
    protected void initDate() {
        title.setText("OSA工作坊流程系统");
        // Runs from 1 to 20 inclusive, giving twenty options.
        for (int i = 1; i < 21; i++) {
            numList.add("" + i);
        }
        initPickerSex();
        orderId = getIntent().getStringExtra("orderId");
        isUser = getIntent().getStringExtra("isUser");
        toUserId = getIntent().getStringExtra("toUserId");
        osaStartPage();
    }

    /**
     * One handler serves the three bound views, and the generated binding class wires it to their
     * clicks.
     */
    @OnClick({R.id.back, R.id.btn, R.id.tv_osa_renshu})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_osa_renshu:
                if (optionsPickerViewSex != null) {
                    optionsPickerViewSex.show();
                }
                break;
            case R.id.btn:
                // The dialog is shown here and closed by either callback of osaStartPageUpdate, on
                // success or failure.
                LoadingDialog.getInstance(this).showLoadDialog("");
                // Sends whatever head count the label shows at this moment: the server value from
                // osaStartPage or the last confirmed picker choice.
                osaStartPageUpdate();
                break;
        }
    }

    /**
     * Builds a one-column picker on a custom layout, whose own cancel and confirm buttons drive
     * dismissal and selection.
     */
    private void initPickerSex() {//初始化选择控件
        // 条件选择器
        optionsPickerViewSex = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_osa_renshu.setText(numList.get(options1));
                // Maps the chosen count to an hour figure: 1–2 gives 7, 3–4 gives 8, 5–6 gives 9,
                // and 7 or more gives 10. For example, index 4 picks "5" and sets the hour label
                // to "9". Only the count is later sent by osaStartPageUpdate; the hour label is
                // display only.
                if (Integer.parseInt(numList.get(options1)) >= 1 && Integer.parseInt(numList.get(options1)) <= 2) {
                    tv_osa_hour.setText("7");
                } else if (Integer.parseInt(numList.get(options1)) >= 3 && Integer.parseInt(numList.get(options1)) <= 4) {
                    tv_osa_hour.setText("8");
                } else if (Integer.parseInt(numList.get(options1)) >= 5 && Integer.parseInt(numList.get(options1)) <= 6) {
                    tv_osa_hour.setText("9");
                } else if (Integer.parseInt(numList.get(options1)) >= 7) {
                    tv_osa_hour.setText("10");
                }

            }
        })
                .setLayoutRes(R.layout.pickerview1, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
                        final TextView sure = (TextView) v.findViewById(R.id.sure);
                        TextView tv_message = (TextView) v.findViewById(R.id.tv_message);
                        tv_message.setText("选择人数");
                        quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerViewSex.dismiss();
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel position to onOptionsSelect
                                // above, so the labels change only on confirm; cancel dismisses
                                // without changing anything.
                                optionsPickerViewSex.returnData();
                                optionsPickerViewSex.dismiss();
                            }
                        });
                    }
                })
                .build();
        optionsPickerViewSex.setPicker(numList);//条件选择器
    }

    /**
     * Loads the order summary asynchronously; the labels keep their layout text until the reply
     * arrives.
     */
    private void osaStartPage() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("orderId", orderId);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).osaStartPage(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String error = "";
                        L.e(response.code() + "qqq");
                        // A null body, which Retrofit gives for a non-success status, ends here
                        // with a toast and no label changes.
                        if (response.body() == null) {
                            UIHelper.showToast("加载失败，请重试！");
                            return;
                        }
                        try {
                            String responeStr = response.body().string();
                            L.e(responeStr);
                            com.alibaba.fastjson.JSONObject obj = JSON.parseObject(responeStr);
                            // Any code other than 200 takes the server's message as the error text
                            // and leaves the labels untouched.
                            if (obj.getInteger("code") == 200) {
                                JSONObject info = obj.getJSONObject("detail");
                                tv_name.setText(info.getString("nickname") + "教练，您好！");
                                // getIntValue yields 0 for a missing key, so absent counts show as
                                // "0" instead of failing.
                                tv_num.setText(info.getIntValue("osaCount") + "");
                                tv_hour.setText(info.getIntValue("timeCountNum") + "");
                                tv_osa_name.setText("与 " + info.getString("orderName") + " 的预约");
                                tv_osa_num.setText(info.getIntValue("orderNum") + "");
                                tv_osa_time.setText("预约时间：" + info.getString("appointmentTimeLabel"));
                                tv_osa_company.setText("公司名称：" + info.getString("companyName"));
                                tv_osa_time.setText("预约时间：" + info.getString("appointmentTimeLabel"));
                                // These overwrite the picker-driven labels with the stored values,
                                // so a reply that arrives after the coach picked a count replaces
                                // that choice.
                                tv_osa_renshu.setText(info.getIntValue("teamNum") + "");
                                tv_osa_hour.setText(info.getIntValue("timeNum") + "");

                            } else {
                                error = obj.getString("message");
                            }

                        } catch (IOException e) {
                            // Reading the body stream can throw IOException; that case shows a
                            // fixed read-failure message instead of the server's.
                            e.printStackTrace();
                            error = "服务器返回数据失败!";
                        }
                        // A toast appears only when a branch above set an error, so a successful
                        // load is silent.
                        if (StringUtils.isNotEmpty(error))
                            UIHelper.showToast(CoachStep0Aty.this, error);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(CoachStep0Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Saves the chosen head count for the order and, on success, moves on to the workshop flow.
     */
    private void osaStartPageUpdate() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("orderId", orderId);
        // teamNum is sent as the label's text, a decimal string such as "5".
        map.put("teamNum", tv_osa_renshu.getText().toString());
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).osaStartPageUpdate(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        String error = "";
                        L.e(response.code() + "qqq");
                        if (response.body() == null) {
                            UIHelper.showToast("加载失败，请重试！");
                            return;
                        }
                        try {
                            String responeStr = response.body().string();
                            L.e(responeStr);
                            com.alibaba.fastjson.JSONObject obj = JSON.parseObject(responeStr);
                            if (obj.getInteger("code") == 200) {
                                // Hands the order id, steps "0" and both pass-through extras to
                                // OsaFlowAty, then finishes so that back does not return here.
                                startActivity(new Intent(CoachStep0Aty.this, OsaFlowAty.class)
                                        .putExtra("orderId", orderId)
                                        .putExtra("steps", "0")
                                        .putExtra("toUserId", toUserId)
                                        .putExtra("isUser", isUser));
                                finish();

                            } else {
                                error = obj.getString("message");
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            error = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(error))
                            UIHelper.showToast(CoachStep0Aty.this, error);
                    }

                    // On a network failure the dialog closes and the screen stays open, so the
                    // coach can press the button again.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(CoachStep0Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

}
