/*
 * Lets the user add a new work-experience entry, or edit and delete an existing one, and sends the
 * result to the server. When the launching intent carries a JSON record under "res", its values
 * fill the form and its id turns saving into an update and enables deletion. The industry picker
 * is filled from a bundled asset, and both time pickers from a year/month table built here. The
 * picker callbacks write codes into fields and display text into views, and the save handler reads
 * that text back to validate before addUserExperience posts it. Either network call finishes the
 * screen with RESULT_OK on code 200.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 编辑 工作经历
 */
public class EditgzAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_del)
    TextView tv_del;
    /**
     * Industry, start-time and end-time pickers; each is built once in initDate and only shown
     * afterwards, so the click handler skips a picker that is still null.
     */
    OptionsPickerView optionsPickerViewHangye, optionsPickerViewTime1, optionsPickerViewTime2;
    @BindView(R.id.et_gongsi)
    EditText et_gongsi;
    @BindView(R.id.tv_hangye)
    TextView tv_hangye;
    @BindView(R.id.tv_miaoshu)
    TextView tv_miaoshu;
    @BindView(R.id.et_zhiwei)
    EditText et_zhiwei;
    @BindView(R.id.tv_begintime)
    TextView tv_begintime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    /**
     * res is the raw JSON record from the intent and id is that record's id; id stays null in add
     * mode, which keeps it out of the save request.
     */
    String res, id;
    /**
     * Top-level industry names; each index matches the same index in hangyeCList, hangyeList1 and
     * hangyeCodeList, so the four lists must stay in step.
     */
    private List<String> hangyeList = new ArrayList<>();
    /**
     * Child industry names per top-level industry, i.e. the second column of the industry picker.
     */
    private List<List<String>> hangyeList1 = new ArrayList<>();
    //    行业编码
    private List<List<String>> hangyeCodeList = new ArrayList<>();
    /**
     * Selected child and parent industry codes, sent with the save request; they start empty and
     * are filled from the edited record or from the picker.
     */
    String industry = "", primaryIndustry = "";
    /**
     * Top-level industry codes, parallel to hangyeList.
     */
    private List<String> hangyeCList = new ArrayList<>();
    /**
     * Year labels for both time pickers; beginTime1 holds, per year, twelve month labels plus the
     * "至今" option.
     */
    private List<String> beginTime = new ArrayList<>();
    private List<List<String>> beginTime1 = new ArrayList<>();

    @Override
    public void setView() {
        setContentView(R.layout.editgz_aty);
    }

    @Override
    protected void initDate() {
        // A non-empty "res" extra means edit mode: the form is filled from it and the delete
        // button is shown.
        res = getIntent().getStringExtra("res");
        if (StringUtils.isNotEmpty(res)) {
            title.setText("编辑工作经历");
            tv_del.setVisibility(View.VISIBLE);
            JSONObject jsonObject = JSON.parseObject(res);
            id = jsonObject.getString("id");
            industry = jsonObject.getString("industry");
            primaryIndustry = jsonObject.getString("primaryIndustry");
            et_gongsi.setText(jsonObject.getString("companyName"));
            tv_hangye.setText(jsonObject.getString("industryName"));
            // The dark colour marks a field as filled; the same colour is set wherever a picker or
            // the result screen supplies a value.
            tv_hangye.setTextColor(Color.parseColor("#333333"));
            if (StringUtils.isNotEmpty(jsonObject.getString("mainExperience"))) {
                tv_miaoshu.setText(jsonObject.getString("mainExperience"));
                tv_miaoshu.setTextColor(Color.parseColor("#333333"));
            }
            if (StringUtils.isNotEmpty(jsonObject.getString("president"))) {
                et_zhiwei.setText(jsonObject.getString("president"));
            }
            if (StringUtils.isNotEmpty(jsonObject.getString("startTime"))) {
                tv_begintime.setText(jsonObject.getString("startTime"));
                tv_begintime.setTextColor(Color.parseColor("#333333"));
            }
            if (StringUtils.isNotEmpty(jsonObject.getString("endTime"))) {
                tv_endtime.setText(jsonObject.getString("endTime"));
                tv_endtime.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            tv_del.setVisibility(View.GONE);
            title.setText("添加工作经历");
        }
            /*
            行业
             */
        try {
            // The asset is a JSON array of objects with name, code and a children array whose
            // items also have name and code; a read failure is only printed, which leaves the
            // lists empty and the picker with no options.
            String json = UIHelper.toString(this.getAssets().open("industry_new.json"), "utf-8");
            JSONArray jsonArray = JSON.parseArray(json);
            for (int i = 0; i < jsonArray.size(); i++) {
                hangyeList.add(jsonArray.getJSONObject(i).getString("name"));
                hangyeCList.add(jsonArray.getJSONObject(i).getString("code"));
                List<String> list = new ArrayList<>();
                List<String> list1 = new ArrayList<>();
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("children").size(); j++) {
                    list.add(jsonArray.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("name"));
                    list1.add(jsonArray.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("code"));
                }
                // add(i, ...) appends here because each list already has exactly i entries, so the
                // child lists line up with hangyeList by index.
                hangyeList1.add(i, list);
                hangyeCodeList.add(i, list1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The industry picker is built after the lists are filled because setPicker is given them
        // directly.
        initPickerHangye();
         /*
        选择时间
         */
        for (int i = 1970; i <= Calendar.getInstance().get(Calendar.YEAR); i++) {
            beginTime.add(i + "年");
            List<String> list = new ArrayList<>();
            for (int j = 1; j <= 13; j++) {

                if (j == 13) {
                    list.add("至今");
                } else {
                    list.add(j + "月");
                }
            }
            beginTime1.add(list);
        }
        // Both pickers share the same year and month lists; only the view they write to differs.
        initPickerTime();
        initPickerTime2();
    }

    @OnClick({R.id.back, R.id.tv_bc, R.id.tv_begintime, R.id.tv_endtime, R.id.tv_hangye, R.id.tv_miaoshu,R.id.tv_del})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_bc:
                // Saving is blocked until every required field differs from its empty state; the
                // pickers' text is compared against the placeholder strings it shows before any
                // choice is made.
                if (!StringUtils.isNotEmpty(et_gongsi.getText().toString())) {
                    UIHelper.showToast("请输入公司名");
                    return;
                }
                if ("请选择".equals(tv_hangye.getText().toString())) {
                    UIHelper.showToast("请选择行业");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_zhiwei.getText().toString())) {
                    UIHelper.showToast("请输入职位名称");
                    return;
                }
                if ("开始时间".equals(tv_begintime.getText().toString())) {
                    UIHelper.showToast("请选择开始时间");
                    return;
                }
                if ("结束时间".equals(tv_endtime.getText().toString())) {
                    UIHelper.showToast("请选择结束时间");
                    return;
                }
                // A start of "至今" is only accepted with an end of "至今"; when both are "至今" the
                // numeric check below is skipped.
                if (tv_begintime.getText().toString().equals("至今") && (!tv_endtime.getText().toString().equals("至今"))) {
                    UIHelper.showToast("结束时间不能小于开始时间");
                    return;
                }
                // Times look like "year-month" without zero padding, so they are compared as
                // numbers: for "2019-11" to "2019-3" the years match and 3 is less than 11, so
                // saving is refused.
                if (!tv_endtime.getText().toString().equals("至今")) {
                    String[] begintime = tv_begintime.getText().toString().split("-");
                    String[] endtime = tv_endtime.getText().toString().split("-");
                    if (Integer.parseInt(endtime[0]) < Integer.parseInt(begintime[0])) {
                        UIHelper.showToast("结束时间不能小于开始时间");
                        return;
                    }
                    if (Integer.parseInt(endtime[0]) == Integer.parseInt(begintime[0])) {
                        if (Integer.parseInt(endtime[1]) < Integer.parseInt(begintime[1])) {
                            UIHelper.showToast("结束时间不能小于开始时间");
                            return;
                        }
                    }
                }
                LoadingDialog.getInstance(EditgzAty.this).showLoadDialog("");
                // The same request serves both add and edit; addUserExperience decides which by
                // whether id is set.
                addUserExperience();
                break;
            case R.id.tv_begintime:
                // Called before each picker is shown, with both text fields passed in.
                UIHelper.displaykeyboard(EditgzAty.this, et_gongsi, et_zhiwei);
                if (optionsPickerViewTime1 != null) {
                    optionsPickerViewTime1.show();//弹出时间选择器
                }
                break;
            case R.id.tv_endtime:
                UIHelper.displaykeyboard(EditgzAty.this, et_gongsi, et_zhiwei);
                if (optionsPickerViewTime2 != null) {
                    optionsPickerViewTime2.show();//弹出时间选择器
                }
                break;
            case R.id.tv_hangye:
                UIHelper.displaykeyboard(EditgzAty.this, et_gongsi, et_zhiwei);
                if (optionsPickerViewHangye != null) {
                    optionsPickerViewHangye.show();//弹出行业选择器
                }
                break;
            case R.id.tv_miaoshu:
                // Request code 1001 ties the description editor's answer to onActivityResult.
                startActivityForResult(new Intent(EditgzAty.this, EditywAty.class), 1001);
                break;
            case R.id.tv_del:
                LoadingDialog.getInstance(EditgzAty.this).showLoadDialog("");
                // Only reachable in edit mode, since the delete button stays hidden when no record
                // was passed, so id is set here.
                deleteMyExperience();
                break;
        }
    }

    /**
     * 行业
     */
    private void initPickerHangye() {
        optionsPickerViewHangye = new OptionsPickerBuilder(EditgzAty.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The display text joins parent and child names with no separator, while the
                // parent and child codes go into separate fields for the request.
                tv_hangye.setText(hangyeList.get(options1) + hangyeList1.get(options1).get(option2));
                tv_hangye.setTextColor(Color.parseColor("#333333"));
                industry = hangyeCodeList.get(options1).get(option2);
                primaryIndustry = hangyeCList.get(options1);
            }
        })

                .setLayoutRes(R.layout.pickerview1, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.quxiao);
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.sure);
                        TextView tv_title = (TextView) v.findViewById(R.id.tv_message);
                        tv_title.setText("选择行业");
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerViewHangye.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel positions to the select
                                // listener above, which fills the view, before the dialog is
                                // closed.
                                optionsPickerViewHangye.returnData();
                                optionsPickerViewHangye.dismiss();
                            }
                        });

                    }
                })
                .build();
        optionsPickerViewHangye.setPicker(hangyeList, hangyeList1);
    }

    /**
     * 时间
     */
    private void initPickerTime() {
        optionsPickerViewTime1 = new OptionsPickerBuilder(EditgzAty.this, new OnOptionsSelectListener() {
            //选中的事件回掉
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tv_begintime.setTextColor(Color.parseColor("#333333"));
                // "至今" is checked first because stripping "月" from it would not yield a month
                // number.
                if ("至今".equals(beginTime1.get(options1).get(option2))) {
                    tv_begintime.setText("至今");
                } else {
                    // The year label loses "年" for a dash and the month loses "月": first year with
                    // third month gives "1970-3".
                    tv_begintime.setText(beginTime.get(options1).replace("年", "-") + beginTime1.get(options1).get(option2).replace("月", ""));
                }


            }
        })

                .setLayoutRes(R.layout.pickerview1, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.quxiao);
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.sure);
                        TextView tv_title = (TextView) v.findViewById(R.id.tv_message);
                        tv_title.setText("选择时间");
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerViewTime1.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerViewTime1.returnData();
                                optionsPickerViewTime1.dismiss();
                            }
                        });

                    }
                })
                .build();
        // Opens on the last year and its last option, "至今"; both indexes come from the size of the
        // lists.
        optionsPickerViewTime1.setSelectOptions(beginTime.size() - 1, beginTime1.get(beginTime.size() - 1).size() - 1);
        optionsPickerViewTime1.setPicker(beginTime, beginTime1);
    }

    /**
     * Builds the end-time picker; it mirrors initPickerTime but writes to tv_endtime and sets the
     * colour after the text.
     */
    private void initPickerTime2() {
        optionsPickerViewTime2 = new OptionsPickerBuilder(EditgzAty.this, new OnOptionsSelectListener() {
            //选中的事件回掉
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if ("至今".equals(beginTime1.get(options1).get(option2))) {
                    tv_endtime.setText("至今");

                } else {
                    tv_endtime.setText(beginTime.get(options1).replace("年", "-") + beginTime1.get(options1).get(option2).replace("月", ""));
                }
                tv_endtime.setTextColor(Color.parseColor("#333333"));

            }
        })

                .setLayoutRes(R.layout.pickerview1, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvCancel = (TextView) v.findViewById(R.id.quxiao);
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.sure);
                        TextView tv_title = (TextView) v.findViewById(R.id.tv_message);
                        tv_title.setText("选择时间");
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerViewTime2.dismiss();
                            }
                        });
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerViewTime2.returnData();
                                optionsPickerViewTime2.dismiss();
                            }
                        });

                    }
                })
                .build();
        // As for the start picker, the initial selection is the newest year with "至今".
        optionsPickerViewTime2.setSelectOptions(beginTime.size() - 1, beginTime1.get(beginTime.size() - 1).size() - 1);
        optionsPickerViewTime2.setPicker(beginTime, beginTime1);
    }

    /**
     * 添加工作经历和编辑工作经历
     */
    private void addUserExperience() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));//用户ID
        // The experience type is fixed to "2" for every record saved from this screen.
        jsonObject.put("experienceCode", "2");//经历类型
        jsonObject.put("companyName", et_gongsi.getText().toString());//公司名称
        // Industry codes are left out when empty, e.g. when an edited record had none and the
        // picker was not used.
        if (StringUtils.isNotEmpty(industry)) {
            jsonObject.put("industry", industry);//所属行业
        }
        if (StringUtils.isNotEmpty(primaryIndustry)) {
            jsonObject.put("primaryIndustry", primaryIndustry);//所属主行业
        }
        jsonObject.put("president", et_zhiwei.getText().toString());//职务
        // id is only present in edit mode, which is how one endpoint both adds and updates.
        if (StringUtils.isNotEmpty(id)) {
            jsonObject.put("id", id);
        }
        // The description is left out while the view still shows its placeholder.
        if (!"请输入".equals(tv_miaoshu.getText().toString())) {
            jsonObject.put("mainExperience", tv_miaoshu.getText().toString());//主要经历
        }
        // Start and end times are sent exactly as shown, either "year-month" or "至今".
        jsonObject.put("startTime", tv_begintime.getText().toString());//开始时间
        jsonObject.put("endTime", tv_endtime.getText().toString());//结束时间
        L.e(jsonObject.toJSONString());
        LoadingDialog.getInstance(EditgzAty.this).showLoadDialog("");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addUserExperience(body, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // An empty body closes the loading dialog and returns without any message to the
                // user.
                if (response.body() == null) return;

                String res1;
                try {
                    res1 = response.body().string();
                    L.e(res1);
                    JSONObject jsonObject = JSON.parseObject(res1);
                    // Code 200 means success: the caller gets RESULT_OK and this screen closes;
                    // any other code shows the server's message instead.
                    if (jsonObject.getInteger("code") == 200) {
                        // Clearing res1 keeps the shared toast below from showing after success.
                        res1 = "";
                        UIHelper.showToast("添加成功");
                        setResult(RESULT_OK);
                        finish();

                    } else {
                        res1 = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed body read gets a fixed message, shown by the same check as a server
                    // error.
                    res1 = "服务器返回数据失败!";
                }
                // One toast path covers both the server's message and the read-failure text.
                if (StringUtils.isNotEmpty(res1)) {
                    UIHelper.showToast(EditgzAty.this, res1);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                // Any transport failure gets the same connection message, with no retry.
                UIHelper.showToast(EditgzAty.this,
                        "无法连接服务器,请检查网络连接!");

            }
        });
    }

    /**
     * 删除经历
     */
    private void deleteMyExperience() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("id", id);
        // log the parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).deleteMyExperience(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // As in addUserExperience, a null body leaves the screen open with no message.
                if (response.body() == null) return;
                String res1;
                try {
                    res1 = response.body().string();
                    L.e(res1);
                    JSONObject jsonObject = JSON.parseObject(res1);
                    // Success is judged by the same code 200 as saving, and the caller is told
                    // through RESULT_OK.
                    if (jsonObject.getInteger("code") == 200) {
                        res1 = "";
                        UIHelper.showToast("删除成功!");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        res1 = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    res1 = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(res1)) {
                    UIHelper.showToast(EditgzAty.this, res1);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(EditgzAty.this,
                        "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the description editor's reply with RESULT_OK is taken; a cancelled editor leaves
        // the text and colour unchanged.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            tv_miaoshu.setTextColor(Color.parseColor("#333333"));
            // The edited description arrives in the "name" extra and then counts as filled, since
            // it no longer equals the "请输入" placeholder that addUserExperience checks for.
            tv_miaoshu.setText(data.getStringExtra("name"));
        }
    }
}
