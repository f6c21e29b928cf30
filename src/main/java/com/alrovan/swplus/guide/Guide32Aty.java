/*
 * An onboarding step that asks for an education level and a school, sends both to the server, and
 * on success moves on to Guide4Aty. initDate fills the seven-level list and builds the picker.
 * Tapping the level row opens the picker, and its confirm button writes the chosen label into
 * tv_hangye. Tapping the school row needs a level first and opens one of two school screens under
 * request 1001, whose result fills tv_school. Tapping next checks both labels and calls
 * addUserExperience, which posts JSON and on code 200 closes Guide2Aty if tracked, starts
 * Guide4Aty and finishes.
 */
package com.alrovan.swplus.guide;

import android.content.Intent;
import android.graphics.Color;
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
import com.alrovan.swplus.ActivityCollector;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The selection state lives only in the text of tv_hangye and tv_school. The picker and the school
 * screens write it there, and the next-button checks and addUserExperience read it back.
 */
public class Guide32Aty extends BaseActivity {


    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.tv_hangye)
    TextView tv_hangye;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Seven education labels in a fixed order. The picker's options1 index reads from this list,
     * and addUserExperience maps the same labels to the codes 1 to 7.
     */
    List<String> list = new ArrayList<>();
    /**
     * Built once in initPickerHangye. The custom layout's cancel and confirm handlers refer to
     * this field, so it is assigned before either can be tapped.
     */
    OptionsPickerView optionsPickerView;

    @Override
    protected void initDate() {
        // The greeting uses the name extra passed in by the launching intent.
        tv_name.setText("你好，" + getIntent().getStringExtra("name"));
        list.add("小学");
        list.add("初中");
        list.add("高中");
        list.add("专科");
        list.add("本科");
        list.add("硕士");
        list.add("博士");
        // The list is filled before the picker is built, so setPicker receives all seven items.
        initPickerHangye();
    }
    @Override
    public void setView() {
        setContentView(R.layout.guide32_aty);
    }
    /**
     * Builds a single-column picker with a custom layout. The layout's own cancel and confirm
     * buttons replace the default ones, and confirm calls returnData, which hands the current
     * selection to the OnOptionsSelectListener.
     */
    private void initPickerHangye() {
        optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // For example, index 4 writes 本科, which later opens EditSchoolAty1 and sends
                // qualification 5. The next button is recoloured to look enabled.
                tv_hangye.setText(list.get(options1));
                tv_hangye.setTextColor(Color.parseColor("#333333"));
                tv_next.setTextColor(Color.parseColor("#ffffff"));
                tv_next.setBackgroundResource(R.drawable.ll_blue_20dp_bg);
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView quxiao = v.findViewById(R.id.quxiao);
                TextView sure = v.findViewById(R.id.sure);

                TextView tv_message = v.findViewById(R.id.tv_message);
                tv_message.setText("选择行业");
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerView.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is delivered to the listener before the picker closes.
                        // Cancel only dismisses, so tv_hangye keeps its old text.
                        optionsPickerView.returnData();
                        optionsPickerView.dismiss();

                    }
                });
            }
        }).build();
        optionsPickerView.setPicker(list);
    }
    @OnClick({R.id.ll_hangye, R.id.ll_school, R.id.tv_next})
    public void Onclick(View view) {
        switch (view.getId()) {

            case R.id.tv_next:
                // While the level label still reads 学历, no level has been picked. This check runs
                // first, so a missing level is reported before a missing school.
                if ("学历".equals(tv_hangye.getText().toString())) {

                    UIHelper.showToast("请选择学历");
                    return;
                }
                if ("学校".equals(tv_school.getText().toString())) {
                    UIHelper.showToast("请选择学校");
                    return;
                }
                LoadingDialog.getInstance(this).showLoadDialog("");
                addUserExperience();
                break;
            case R.id.ll_hangye:
                if (optionsPickerView != null) optionsPickerView.show();
                break;
            case R.id.ll_school:
                if ("学历".equals(tv_hangye.getText().toString())) {
                    UIHelper.showToast("请先选择学历");
                    return;
                }
                // Degree levels 本科, 硕士 and 博士 open EditSchoolAty1, and the four lower levels open
                // EditSchoolAty with flag 1. Both use request code 1001, so onActivityResult
                // treats them alike.
                if (tv_hangye.getText().toString().equals("本科") ||
                        tv_hangye.getText().toString().equals("硕士") ||
                        tv_hangye.getText().toString().equals("博士")) {
                    startActivityForResult(new Intent(this, EditSchoolAty1.class), 1001);
                } else {

                    startActivityForResult(new Intent(this, EditSchoolAty.class).putExtra("flag", "1"), 1001);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1001 replaces the school placeholder, which is what lets
        // the next-button check pass.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            tv_school.setText(data.getStringExtra("name"));
            tv_school.setTextColor(Color.parseColor("#333333"));

        }
    }

    /**
     * The body carries the stored userId and token, experienceCode 3, the school label and a
     * qualification code. The token is also passed as a separate argument to the call, and the
     * reply is handled asynchronously.
     */
    private void addUserExperience() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        jsonObject.put("access_token", SharedPreferencesUtils.getString("token", ""));
        jsonObject.put("experienceCode", "3");
        jsonObject.put("school", tv_school.getText().toString());
        // qualification codes follow the order of the picker list
        switch (tv_hangye.getText().toString()) {
            // A label outside these seven cases leaves qualification out of the body.
            case "小学":
                jsonObject.put("qualification", "1");
                break;
            case "初中":
                jsonObject.put("qualification", "2");
                break;
            case "高中":
                jsonObject.put("qualification", "3");
                break;
            case "专科":
                jsonObject.put("qualification", "4");
                break;
            case "本科":
                jsonObject.put("qualification", "5");
                break;
            case "硕士":
                jsonObject.put("qualification", "6");
                break;
            case "博士":
                jsonObject.put("qualification", "7");
                break;
        }
        // log the request without the access token
        JSONObject logObject = new JSONObject(new HashMap<String, Object>(jsonObject));
        // The HashMap copy is a separate map, so removing the token here leaves it in jsonObject
        // for the request.
        logObject.remove("access_token");
        L.e(logObject.toJSONString());
        LoadingDialog.getInstance(this).showLoadDialog("");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .addUserExperience(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        // Retrofit gives a null body for non-success HTTP statuses, so those
                        // replies end silently after the dialog closes.
                        if (response.body() == null) return;
                        String message;
                        try {
                            String string = response.body().string();
                            L.e(string);
                            JSONObject jsonObject = JSON.parseObject(string);
                            // Any code other than 200 shows the server's message. A 200 leaves
                            // message empty, so no toast appears.
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                message = jsonObject.getString("message");
                            } else {
                                message = "";
                                // Closes the earlier Guide2Aty if ActivityCollector still holds
                                // one, then opens Guide4Aty and finishes this screen, leaving
                                // neither on the back stack.
                                Guide2Aty guide2Aty = ActivityCollector.getActivity(Guide2Aty.class);
                                if (guide2Aty != null) {
                                    guide2Aty.finish();
                                }
                                startActivity(new Intent(Guide32Aty.this, Guide4Aty.class));
                                finish();

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failure while reading the body shows a fixed error toast instead
                            // of a server message.
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(Guide32Aty.this, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        // Transport failures close the dialog and show a connection-error toast.
                        // The screen stays open so the user can tap next again.
                        UIHelper.showToast(Guide32Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
