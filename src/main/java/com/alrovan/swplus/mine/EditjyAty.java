/*
 * Lets the user add or edit one education entry (school, qualification level, optional major,
 * description, start and end month), then save it to the server or delete it there. initDate fills
 * the form from a JSON string passed in the intent extra "res" when one is present, then builds
 * three option pickers whose selections write straight into the TextViews. Those TextViews hold
 * the form state: addUserExperience reads their text back, skips any field still showing its
 * placeholder, and posts the result as JSON, while deleteMyExperience sends the stored id. The
 * school and description texts come back from child activities through onActivityResult. A
 * successful save or delete sets RESULT_OK and finishes the activity.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.alrovan.swplus.guide.EditSchoolAty;
import com.alrovan.swplus.guide.EditSchoolAty1;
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

public class EditjyAty extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_xueli)
    TextView tv_xueli;
    @BindView(R.id.tv_school)
    TextView tv_school;
    /**
     * The major row and its divider are shown together, only for qualification codes 4 to 7;
     * initDate, the qualification picker and addUserExperience all follow this split.
     */
    @BindView(R.id.ll_zhuanye)
    LinearLayout ll_zhuanye;
    @BindView(R.id.v_zhuanye)
    View v_zhuanye;
    @BindView(R.id.et_zhuanye)
    EditText et_zhuanye;
    @BindView(R.id.tv_miaoshu)
    TextView tv_miaoshu;
    @BindView(R.id.tv_begintime)
    TextView tv_begintime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.tv_del)
    TextView tv_del;

    /**
     * First level of both time pickers, one "<year>年" label per year from 1970 up to the current
     * year; index i here and index i in beginTime1 describe the same year.
     */
    private List<String> beginTime = new ArrayList<>();// 筛选的数据源
    /**
     * Second level, one list per year with 13 labels: indices 0 to 11 hold months 1 to 12, and
     * index 12 holds "至今".
     */
    private List<List<String>> beginTime1 = new ArrayList<>();// 筛选的数据源
    /**
     * Position i holds the label for qualification code i + 1, so the order added in initDate must
     * match the code switches in initDate and addUserExperience.
     */
    private List<String> xlList = new ArrayList<>();//学历
    OptionsPickerView optionsPickerViewxl;
    OptionsPickerView optionsPickerViewTime1;
    OptionsPickerView optionsPickerViewTime2;
    /**
     * res is the raw JSON of the entry being edited. id is set only in that edit mode, and
     * addUserExperience sends it only when it is non-empty.
     */
    String res,id;

    @Override
    public void setView() {
        setContentView(R.layout.editjy_aty);
    }

    @Override
    protected void initDate() {
        // A non-empty "res" extra selects edit mode, which shows the delete button and prefills
        // the form; otherwise the screen starts empty in add mode.
        res=getIntent().getStringExtra("res");
        if(StringUtils.isNotEmpty(res)){
            title.setText("编辑教育经历");
            tv_del.setVisibility(View.VISIBLE);
            JSONObject object=JSON.parseObject(res);
            id=object.getString("id");
            tv_school.setText(object.getString("school"));
            tv_school.setTextColor(Color.parseColor("#333333"));
            tv_xueli.setTextColor(Color.parseColor("#333333"));
            // Maps the stored code back to its label. Codes 1 to 3 leave the major row hidden,
            // while codes 4 to 7 show it and prefill any saved speciality. A code outside 1 to 7
            // leaves tv_xueli with its layout text.
            switch (object.getString("qualification")){
                case "1":
                    tv_xueli.setText("小学");
                    break;
                case "2":
                    tv_xueli.setText("初中");
                    break;
                case "3":
                    tv_xueli.setText("高中");
                    break;
                case "4":
                    tv_xueli.setText("专科");
                    if(StringUtils.isNotEmpty(object.getString("speciality"))){
                        et_zhuanye.setText(object.getString("speciality"));
                    }
                    ll_zhuanye.setVisibility(View.VISIBLE);
                    v_zhuanye.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    tv_xueli.setText("本科");
                    if(StringUtils.isNotEmpty(object.getString("speciality"))){
                        et_zhuanye.setText(object.getString("speciality"));
                    }
                    ll_zhuanye.setVisibility(View.VISIBLE);
                    v_zhuanye.setVisibility(View.VISIBLE);
                    break;
                case "6":
                    tv_xueli.setText("硕士");
                    if(StringUtils.isNotEmpty(object.getString("speciality"))){
                        et_zhuanye.setText(object.getString("speciality"));
                    }
                    ll_zhuanye.setVisibility(View.VISIBLE);
                    v_zhuanye.setVisibility(View.VISIBLE);
                    break;
                case "7":
                    tv_xueli.setText("博士");
                    if(StringUtils.isNotEmpty(object.getString("speciality"))){
                        et_zhuanye.setText(object.getString("speciality"));
                    }
                    ll_zhuanye.setVisibility(View.VISIBLE);
                    v_zhuanye.setVisibility(View.VISIBLE);
                    break;
            }
            // Each optional field replaces its placeholder and turns dark only when it has a
            // value, so an empty value keeps the placeholder that addUserExperience recognises and
            // leaves out.
            if(StringUtils.isNotEmpty(object.getString("mainExperience"))){
                tv_miaoshu.setText(object.getString("mainExperience"));
                tv_miaoshu.setTextColor(Color.parseColor("#333333"));
            }
            if(StringUtils.isNotEmpty(object.getString("startTime"))){
                tv_begintime.setText(object.getString("startTime"));
                tv_begintime.setTextColor(Color.parseColor("#333333"));
            }
            if(StringUtils.isNotEmpty(object.getString("endTime"))){
                tv_endtime.setText(object.getString("endTime"));
                tv_endtime.setTextColor(Color.parseColor("#333333"));
            }
        }else{
            tv_del.setVisibility(View.GONE);
            title.setText("添加教育经历");
        }
        //学历
        xlList.add("小学");
        xlList.add("初中");
        xlList.add("高中");
        xlList.add("专科");
        xlList.add("本科");
        xlList.add("硕士");
        xlList.add("博士");

        // Built after xlList is filled, because the picker receives this list as its only level.
        initPickerShenfen();
        // 时间选择器的数据：每年 12 个月加“至今”
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Gives (current year − 1969) rows, and the last row is the current year, which the
        // pickers select first.
        for (int i = 1970; i <= year; i++) {// 遍历

            beginTime.add(i + "年");
            List<String> jst = new ArrayList<>();
            // Runs j from 1 to 13, so the 13th slot becomes "至今" instead of a 13th month.
            for (int j = 1; j <= 13; j++) {
                if(j==13){
                    jst.add("至今");
                }else{
                    jst.add(j + "月");
                }
            }
            beginTime1.add(jst);
        }
        // Both time pickers are built only after beginTime and beginTime1 are complete, because
        // setSelectOptions indexes the last year's list.
        initPickerTime();
        initPickerTime2();
    }

    /**
     * 选择开始时间
     */
    private void initPickerTime() {
        optionsPickerViewTime1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_begintime.setTextColor(Color.parseColor("#333333"));
                if ("至今".equals(beginTime1.get(options1).get(options2))) {
                    tv_begintime.setText("至今");
                } else {
                    // Strips the "年" and "月" suffixes so the stored value is "<year>-<month>", the
                    // same form initDate writes back from startTime.
                    tv_begintime.setText(beginTime.get(options1).replace("年", "") + "-" + beginTime1.get(options1).get(options2).replace("月", ""));
                }
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
                final TextView sure = (TextView) v.findViewById(R.id.sure);
                TextView tv_message = v.findViewById(R.id.tv_message);
                tv_message.setText("选择时间");
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewTime1.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData makes the picker call onOptionsSelect with the current wheel
                        // positions; it must run before dismiss so the chosen value reaches
                        // tv_begintime.
                        optionsPickerViewTime1.returnData();
                        optionsPickerViewTime1.dismiss();
                    }
                });
            }
        })
                .build();
        // Starts the wheels on the last year and its last entry, that is the current year with
        // "至今".
        optionsPickerViewTime1.setSelectOptions(beginTime.size() - 1, beginTime1.get(beginTime.size() - 1).size() - 1);
        optionsPickerViewTime1.setPicker(beginTime, beginTime1);//添加数据源
    }

    /**
     * 选择结束时间
     */
    private void initPickerTime2() {
        // Mirrors the start-time picker over the same two data lists, but writes into tv_endtime.
        optionsPickerViewTime2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if ("至今".equals(beginTime1.get(options1).get(options2))) {
                    tv_endtime.setText("至今");
                } else {
                    tv_endtime.setText(beginTime.get(options1).replace("年", "") + "-" + beginTime1.get(options1).get(options2).replace("月", ""));
                }
                tv_endtime.setTextColor(Color.parseColor("#333333"));
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
                final TextView sure = (TextView) v.findViewById(R.id.sure);
                TextView tv_message = v.findViewById(R.id.tv_message);
                tv_message.setText("选择时间");
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewTime2.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same order as the start picker: deliver the selection through
                        // onOptionsSelect first, then close.
                        optionsPickerViewTime2.returnData();
                        optionsPickerViewTime2.dismiss();
                    }
                });
            }
        })
                .build();
        // Also starts on the current year with "至今".
        optionsPickerViewTime2.setSelectOptions(beginTime.size() - 1, beginTime1.get(beginTime.size() - 1).size() - 1);
        optionsPickerViewTime2.setPicker(beginTime, beginTime1);//添加数据源
    }

    /**
     * Builds the single-level qualification picker over xlList.
     */
    private void initPickerShenfen() {
        optionsPickerViewxl = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_xueli.setText(xlList.get(options1));
                tv_xueli.setTextColor(Color.parseColor("#333333"));

                // The first three levels hide the major row and the rest show it. Text typed into
                // et_zhuanye stays there while the row is hidden, but addUserExperience sends
                // speciality only for codes 4 to 7.
                if(xlList.get(options1).equals("小学")||xlList.get(options1).equals("初中")||xlList.get(options1).equals("高中")){
                    ll_zhuanye.setVisibility(View.GONE);
                    v_zhuanye.setVisibility(View.GONE);
                }else{
                    ll_zhuanye.setVisibility(View.VISIBLE);
                    v_zhuanye.setVisibility(View.VISIBLE);
                }
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {

            @Override
            public void customLayout(View v) {
                final TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
                final TextView sure = (TextView) v.findViewById(R.id.sure);
                TextView tv_message = v.findViewById(R.id.tv_message);
                tv_message.setText("选择身份");
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewxl.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delivers the selected index to onOptionsSelect before closing the
                        // dialog.
                        optionsPickerViewxl.returnData();
                        optionsPickerViewxl.dismiss();

                    }
                });
            }
        })
                .build();

        optionsPickerViewxl.setPicker(xlList);//一级选择器

    }


    /**
     * One ButterKnife click handler for every tappable view; each case is chosen by the view id.
     */
    @OnClick({R.id.back,R.id.tv_bc,R.id.tv_miaoshu,R.id.tv_del,R.id.tv_begintime,R.id.tv_endtime,R.id.tv_xueli,R.id.tv_school})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_del://删除
                // The loading dialog is shown before the request, and both callbacks of
                // deleteMyExperience close it.
                LoadingDialog.getInstance(this).showLoadDialog("");
                deleteMyExperience();
                break;
            case R.id.tv_bc://保存
                // Checks the placeholder text: saving stops with a toast while qualification or
                // school still reads "请选择".
                if("请选择".equals(tv_xueli.getText().toString())){
                    UIHelper.showToast("请选择学历");
                    return;
                }
                if("请选择".equals(tv_school.getText().toString())){
                    UIHelper.showToast("请选择学校");
                    return;
                }
                LoadingDialog.getInstance(this).showLoadDialog("");
                addUserExperience();
                break;
            case R.id.tv_miaoshu:
                // The description is edited in EditywAty and comes back under request code 1001.
                startActivityForResult(new Intent(this,EditywAty.class).putExtra("flag","1"),1001);
                break;
            case R.id.tv_school:
                UIHelper.displaykeyboard(this,et_zhuanye);
                // The school chooser depends on the chosen qualification. The first three levels
                // open EditSchoolAty with flag "1", and every other level opens EditSchoolAty1.
                // Both return under request code 1002.
                if("学历".equals(tv_xueli.getText().toString())){
                    UIHelper.showToast("请先选择学历");
                    return;
                }
                if(tv_xueli.getText().toString().equals("小学")||tv_xueli.getText().toString().equals("初中")||tv_xueli.getText().toString().equals("高中")){
                    startActivityForResult(new Intent(this, EditSchoolAty.class).putExtra("flag","1"), 1002);
                }else{
                    startActivityForResult(new Intent(this, EditSchoolAty1.class), 1002);
                }
                break;
            case R.id.tv_begintime:
                UIHelper.displaykeyboard(this,et_zhuanye);
                // Each picker is shown only if it has been built, which initDate does.
                if (optionsPickerViewTime1 != null) {
                    optionsPickerViewTime1.show();
                }
                break;
            case R.id.tv_endtime:
                UIHelper.displaykeyboard(this,et_zhuanye);
                if (optionsPickerViewTime2 != null) {
                    optionsPickerViewTime2.show();
                }
                break;

            case R.id.tv_xueli:
                UIHelper.displaykeyboard(this,et_zhuanye);
                if (optionsPickerViewxl != null) {
                    optionsPickerViewxl.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Both request codes read the chosen text from the "name"
        // extra and turn the field dark so it no longer reads as a placeholder.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {//描述
                tv_miaoshu.setTextColor(Color.parseColor("#333333"));
                tv_miaoshu.setText(data.getStringExtra("name"));
            } else if (requestCode == 1002) {//学校
                tv_school.setText(data.getStringExtra("name"));
                tv_school.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * Builds the JSON body from the current text of the form views and posts it. The id is
     * included only in edit mode.
     */
    private void addUserExperience() {
        JSONObject jb = new JSONObject();
        // userId and the token are read from SharedPreferences; an empty string is used when they
        // are absent.
        jb.put("userId", SharedPreferencesUtils.getString("userId", ""));
        jb.put("experienceCode", "3");//教育3
        jb.put("school", tv_school.getText().toString());
        if(StringUtils.isNotEmpty(id)){
            jb.put("id",id);
        }
        // Reverse of the mapping in initDate. For example, "本科" becomes qualification "5", and
        // speciality is added only if et_zhuanye is non-empty. A label outside the seven adds no
        // qualification.
        switch (tv_xueli.getText().toString()){
            case "小学":
                jb.put("qualification","1");
                break;
            case "初中":
                jb.put("qualification","2");
                break;
            case "高中":
                jb.put("qualification","3");
                break;
            case "专科":
                jb.put("qualification","4");
                if(StringUtils.isNotEmpty(et_zhuanye.getText().toString())){
                    jb.put("speciality",et_zhuanye.getText().toString());
                }
                break;
            case "本科":
                jb.put("qualification","5");
                if(StringUtils.isNotEmpty(et_zhuanye.getText().toString())){
                    jb.put("speciality",et_zhuanye.getText().toString());
                }
                break;
            case "硕士":
                jb.put("qualification","6");
                if(StringUtils.isNotEmpty(et_zhuanye.getText().toString())){
                    jb.put("speciality",et_zhuanye.getText().toString());
                }
                break;
            case "博士":
                jb.put("qualification","7");
                if(StringUtils.isNotEmpty(et_zhuanye.getText().toString())){
                    jb.put("speciality",et_zhuanye.getText().toString());
                }
                break;
        }
        // Fields still showing their placeholder ("请输入", "开始时间", "结束时间") are left out of the body
        // rather than sent as text.
        if(!"请输入".equals(tv_miaoshu.getText().toString()))
        jb.put("mainExperience", tv_miaoshu.getText().toString());
        if(!"开始时间".equals(tv_begintime.getText().toString()))
        jb.put("startTime", tv_begintime.getText().toString());
        if(!"结束时间".equals(tv_endtime.getText().toString()))
        jb.put("endTime", tv_endtime.getText().toString());
        L.e(jb.toJSONString());
        LoadingDialog.getInstance(this).showLoadDialog("");
        // Sends the JSON as an application/json UTF-8 body; the token goes as a separate argument
        // of the service call.
        RequestBody rBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jb.toJSONString());
        RetrofitService userService = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = userService.addUserExperience(rBody, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit gives a null body for non-2xx responses. In that case the callback only
                // closes the dialog and shows no message.
                if (response.body() == null) {
                    return;
                }
                String json, hint = "";
                try {
                    json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    // Server code 200 means success: toast, RESULT_OK for the caller, and finish.
                    // Any other code shows the server's "message".
                    if (jsonObject.getInteger("code") == 200) {
                        UIHelper.showToast("添加成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        hint = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    hint = "服务器返回数据失败!";
                }
                // hint stays empty on success, so a toast appears only for a server message or a
                // read failure.
                if (StringUtils.isNotEmpty(hint)) {
                    UIHelper.showToast(EditjyAty.this, hint);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(EditjyAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Deletes the edited entry. The token, userId and id are all sent in one parameter map, unlike
     * the save call, which passes the token separately.
     */
    private void deleteMyExperience(){
        Map<String, String> param = new HashMap<>();
        param.put("access_token", SharedPreferencesUtils.getString("token", ""));
        param.put("userId",  SharedPreferencesUtils.getString("userId", ""));
        param.put("id", id);
        // 日志中不输出 access_token
        L.e("Map", "{userId=" + param.get("userId") + ", id=" + id + "}");
        RetrofitService userService = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = userService.deleteMyExperience(param);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String json, hint = "";
                try {
                    json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    // Same handling as the save call: code 200 returns RESULT_OK and finishes, and
                    // any other code shows the server's message.
                    if (jsonObject.getInteger("code") == 200) {
                        UIHelper.showToast("删除成功!");
                        setResult(RESULT_OK);
                        finish();

                    } else {
                        hint = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    hint = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(hint)) {
                    UIHelper.showToast(EditjyAty.this, hint);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(EditjyAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
