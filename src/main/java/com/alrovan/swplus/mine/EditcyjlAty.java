/*
 * Screen for adding or editing one experience record, backed by three option pickers and two
 * asynchronous Retrofit calls. initDate reads the bound views, so the layout from setView must
 * already be set and bound. It fills the form from the JSON passed in the "res" intent extra (edit
 * mode, delete shown) or leaves the layout's placeholders (add mode). It then builds a fixed
 * three-entry picker, a two-level picker read from the industry_new.json asset, and two year/month
 * pickers. Onclick validates the form and calls addUserExperience, or calls deleteMyExperience;
 * each closes the loading dialog and, on code 200, sets RESULT_OK and finishes. The fields flag,
 * id, industry and primaryIndustry carry state from initialization and picker callbacks into the
 * request.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 功能：编辑创业经历页面
 */
public class EditcyjlAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_del)
    TextView tv_del;

    /**
     * Raw JSON of the record being edited, read once in initDate; a non-empty value switches the
     * screen into edit mode.
     */
    String res;
    @BindView(R.id.iv_type1)
    ImageView iv_type1;
    @BindView(R.id.iv_type2)
    ImageView iv_type2;
    @BindView(R.id.ll_type1)
    LinearLayout ll_type1;
    @BindView(R.id.ll_type2)
    LinearLayout ll_type2;
    /**
     * True selects pioneerType "1", where the company and identity rows are shown, validated and
     * sent; false selects "2", where they are hidden and omitted. Written by initDate and the two
     * type clicks, read by save validation and addUserExperience.
     */
    boolean flag = true;

    @BindView(R.id.ll_gongsi)
    LinearLayout ll_gongsi;
    @BindView(R.id.ll_shenfen)
    LinearLayout ll_shenfen;
    @BindView(R.id.v_gongsi)
    View v_gongsi;
    @BindView(R.id.v_shenfen)
    View v_shenfen;

    @BindView(R.id.et_gongsi)
    EditText et_gongsi;
    @BindView(R.id.et_pinpai)
    EditText et_pinpai;

    @BindView(R.id.tv_shenfen)
    TextView tv_shenfen;
    @BindView(R.id.tv_hangye)
    TextView tv_hangye;
    @BindView(R.id.tv_begintime)
    TextView tv_begintime;
    @BindView(R.id.tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.tv_miaoshu)
    TextView tv_miaoshu;


    /**
     * The three fixed option strings for the single-level picker; the chosen string itself, not an
     * index, is what gets sent as identities.
     */
    private List<String> shenFenList = new ArrayList<>();
    /**
     * hangyeList holds top-level names, hangyeList1 the child names per top-level index, and
     * hangyeCodeList the child codes in the same positions, so index i in each refers to the same
     * asset entry.
     */
    private List<String> hangyeList = new ArrayList<>();
    private List<List<String>> hangyeList1 = new ArrayList<>();
    private List<List<String>> hangyeCodeList = new ArrayList<>();
    OptionsPickerView optionsPickerViewShenfen, optionsPickerViewHangye, optionsPickerViewTime1, optionsPickerViewTime2;

    /**
     * industry and primaryIndustry hold codes, not display names; they start empty, take the
     * stored values in edit mode and are overwritten by the two-level picker. id is set only in
     * edit mode and decides the update toast and the delete target.
     */
    String industry = "", primaryIndustry = "",id;
    /**
     * Top-level codes, index-aligned with hangyeList; read by the picker callback to set
     * primaryIndustry.
     */
    private List<String> hangyeCList = new ArrayList<>();

    /**
     * Year labels and, per year, 13 second-level labels; both time pickers share these same lists.
     */
    private List<String> beginTime = new ArrayList<>();
    private List<List<String>> beginTime1 = new ArrayList<>();

    @Override
    protected void initDate() {
        res = getIntent().getStringExtra("res");

        if (StringUtils.isNotEmpty(res)) {
            L.e("res" + res);
            title.setText("编辑创业经历");
            tv_del.setVisibility(View.VISIBLE);
            // fastjson's getString returns null for a missing key, so fields absent from the
            // stored record reach the checks below as null.
            JSONObject data = JSON.parseObject(res);
            id = data.getString("id");
            industry = data.getString("industry");
            primaryIndustry = data.getString("primaryIndustry");
            // Only the exact string "1" gives the company layout; any other value, including a
            // missing key, falls to the second type.
            if ("1".equals(data.getString("pioneerType"))) {
                ll_gongsi.setVisibility(View.VISIBLE);
                ll_shenfen.setVisibility(View.VISIBLE);
                v_gongsi.setVisibility(View.VISIBLE);
                v_shenfen.setVisibility(View.VISIBLE);
                iv_type1.setImageResource(R.mipmap.icon_course_xz);
                iv_type2.setImageResource(R.mipmap.icon_course_wxz);
                flag = true;

                et_gongsi.setText(data.getString("companyName"));
                tv_shenfen.setText(data.getString("identities"));
                // The #333333 colour marks a field as filled; fields never set keep the layout's
                // placeholder text, which save validation compares against.
                tv_shenfen.setTextColor(Color.parseColor("#333333"));
            } else {
                ll_gongsi.setVisibility(View.GONE);
                ll_shenfen.setVisibility(View.GONE);
                v_gongsi.setVisibility(View.GONE);
                v_shenfen.setVisibility(View.GONE);
                iv_type1.setImageResource(R.mipmap.icon_course_wxz);
                iv_type2.setImageResource(R.mipmap.icon_course_xz);
                flag = false;
            }

            // Each optional field overwrites its view only when the stored value is non-empty,
            // leaving the placeholder in place otherwise.
            if (StringUtils.isNotEmpty(data.getString("industryName"))) {
                tv_hangye.setText(data.getString("industryName"));
                tv_hangye.setTextColor(Color.parseColor("#333333"));
            }
            if (StringUtils.isNotEmpty(data.getString("mainExperience"))) {
                tv_miaoshu.setText(data.getString("mainExperience"));
                tv_miaoshu.setTextColor(Color.parseColor("#333333"));
            }
            if (StringUtils.isNotEmpty(data.getString("brand"))) {
                et_pinpai.setText(data.getString("brand"));
            }
            // Stored times are shown as they are; save later splits them on "-" and parses both
            // parts, so they must use the picker's year-month form or be "至今".
            if (StringUtils.isNotEmpty(data.getString("startTime"))) {
                tv_begintime.setText(data.getString("startTime"));
                tv_begintime.setTextColor(Color.parseColor("#333333"));
            }
            if (StringUtils.isNotEmpty(data.getString("endTime"))) {
                tv_endtime.setText(data.getString("endTime"));
                tv_endtime.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            tv_del.setVisibility(View.GONE);
            title.setText("添加创业经历");
        }
        //身份
        shenFenList.add("创始人");
        // Fixed order matters only for display, since the selected string rather than its position
        // is stored.
        shenFenList.add("合伙人");
        shenFenList.add("股东");
        initPickerShenfen();

        //行业
        try {
            // The asset must be a JSON array of objects with name, code and a children array of
            // name/code objects. Only IOException is caught; it is logged and the picker is still
            // built with whatever lists were filled.
            JSONArray areaAll = JSON.parseArray(UIHelper.toString(getAssets().open("industry_new.json"), "utf-8"));
            for (int i = 0; i < areaAll.size(); i++) {
                hangyeList.add(areaAll.getJSONObject(i).getString("name"));
                hangyeCList.add(areaAll.getJSONObject(i).getString("code"));

                List<String> hangye3 = new ArrayList<>();
                List<String> hangyeCode3 = new ArrayList<>();

                for (int j = 0; j < areaAll.getJSONObject(i).getJSONArray("children").size(); j++) {
                    hangye3.add(areaAll.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("name"));
                    hangyeCode3.add(areaAll.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("code"));
                }
                // Inserting at index i here is the same as appending, because i always equals the
                // current list size; this keeps the child lists aligned with hangyeList.
                hangyeList1.add(i, hangye3);
                hangyeCodeList.add(i, hangyeCode3);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        initPickerHangye();

        //时间
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Years run from 1970 through the current calendar year inclusive, so the year list has
        // year - 1969 entries and the last one is always the current year.
        for (int i = 1970; i <= year; i++) {

            beginTime.add(i + "年");
            List<String> time1 = new ArrayList<>();

            // Months 1 to 12 get a "月" suffix and the 13th slot becomes "至今", so every year offers
            // "至今" at child index 12.
            for (int m = 1; m <= 13; m++) {
                if (m == 13) {
                    time1.add("至今");
                } else {
                    time1.add(m + "月");
                }
            }
            beginTime1.add(time1);
        }
        // Both time pickers are built after the lists are complete, because each preselects based
        // on the final list size.
        initPickerTime();
        initPickerTime2();
    }

    @Override
    public void setView() {
        setContentView(R.layout.editcyjl_aty);
    }

    /**
     * One ButterKnife click handler for every interactive view; each branch acts only on the
     * clicked id.
     */
    @OnClick({R.id.back, R.id.tv_shenfen, R.id.ll_type1, R.id.ll_type2, R.id.tv_hangye, R.id.tv_begintime, R.id.tv_endtime, R.id.tv_bc, R.id.tv_miaoshu, R.id.tv_del})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Shows the company and identity rows and sets flag, which both validation and the
            // request body depend on.
            case R.id.ll_type1:
                ll_gongsi.setVisibility(View.VISIBLE);
                ll_shenfen.setVisibility(View.VISIBLE);
                v_gongsi.setVisibility(View.VISIBLE);
                v_shenfen.setVisibility(View.VISIBLE);
                iv_type1.setImageResource(R.mipmap.icon_course_xz);
                iv_type2.setImageResource(R.mipmap.icon_course_wxz);
                flag = true;
                UIHelper.displaykeyboard(EditcyjlAty.this, et_gongsi, et_pinpai);
                break;
            // Hides those rows and clears flag; text already typed into et_gongsi stays but is
            // neither checked nor sent.
            case R.id.ll_type2:
                ll_gongsi.setVisibility(View.GONE);
                ll_shenfen.setVisibility(View.GONE);
                v_gongsi.setVisibility(View.GONE);
                v_shenfen.setVisibility(View.GONE);
                iv_type1.setImageResource(R.mipmap.icon_course_wxz);
                iv_type2.setImageResource(R.mipmap.icon_course_xz);
                flag = false;
                UIHelper.displaykeyboard(EditcyjlAty.this, et_gongsi, et_pinpai);
                break;
            case R.id.tv_shenfen://选择创业者身份
                UIHelper.displaykeyboard(EditcyjlAty.this, et_gongsi, et_pinpai);
                // Pickers are built in initDate, so the null checks only matter for a click before
                // that has run.
                if (optionsPickerViewShenfen != null) {
                    optionsPickerViewShenfen.show();
                }
                break;
            case R.id.tv_hangye://选择创业者所在行业
                UIHelper.displaykeyboard(EditcyjlAty.this, et_gongsi, et_pinpai);
                if (optionsPickerViewHangye != null) {
                    optionsPickerViewHangye.show();
                }
                break;

            case R.id.tv_begintime:
                UIHelper.displaykeyboard(EditcyjlAty.this, et_gongsi, et_pinpai);
                if (optionsPickerViewTime1 != null) {
                    optionsPickerViewTime1.show();
                }
                break;
            case R.id.tv_endtime:
                UIHelper.displaykeyboard(EditcyjlAty.this, et_gongsi, et_pinpai);
                if (optionsPickerViewTime2 != null) {
                    optionsPickerViewTime2.show();
                }
                break;
            case R.id.tv_bc://保存
                // The first type requires the company name and identity on top of the checks
                // shared with the else branch.
                if (flag) {
                    if (!StringUtils.isNotEmpty(et_gongsi.getText().toString())) {
                        UIHelper.showToast("请输入公司名");
                        return;
                    }
                    // "Unselected" means the text still equals the placeholder string; any other
                    // text, including a value prefilled in edit mode, passes.
                    if ("请选择".equals(tv_shenfen.getText().toString())) {
                        UIHelper.showToast("请选择身份");
                        return;
                    }
                    if ("请选择".equals(tv_hangye.getText().toString())) {
                        UIHelper.showToast("请选择行业");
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
                    // A "至今" start is accepted only with a "至今" end; this return also guarantees
                    // that the split below never sees a "至今" start.
                    if (tv_begintime.getText().toString().equals("至今") && !tv_endtime.getText().toString().equals("至今")) {
                        UIHelper.showToast("结束时间不能小于开始时间");
                        return;
                    }
                    // When the end is a real date, both texts split into [year, month]; years are
                    // compared first and months only on a tie. Example: start "Y-7" and end "Y-3"
                    // share Y, 3 < 7, so save is refused; equal year and month pass.
                    if ((!tv_endtime.getText().toString().equals("至今"))) {
                        String[] begin = tv_begintime.getText().toString().split("-");
                        String[] end = tv_endtime.getText().toString().split("-");
                        if (Integer.parseInt(end[0]) < Integer.parseInt(begin[0])) {
                            UIHelper.showToast("结束时间不能小于开始时间");
                            return;
                        } else if (Integer.parseInt(end[0]) == Integer.parseInt(begin[0])
                                && Integer.parseInt(end[1]) < Integer.parseInt(begin[1])) {
                            UIHelper.showToast("结束时间不能小于开始时间");
                            return;
                        }
                    }
                } else {
                    if ("请选择".equals(tv_hangye.getText().toString())) {
                        UIHelper.showToast("请选择行业");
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
                    if (tv_begintime.getText().toString().equals("至今") && !tv_endtime.getText().toString().equals("至今")) {
                        UIHelper.showToast("结束时间不能小于开始时间");
                        return;
                    }
                    if ((!tv_endtime.getText().toString().equals("至今"))) {
                        String[] begin = tv_begintime.getText().toString().split("-");
                        String[] end = tv_endtime.getText().toString().split("-");
                        if (Integer.parseInt(end[0]) < Integer.parseInt(begin[0])) {
                            UIHelper.showToast("结束时间不能小于开始时间");
                            return;
                        } else if (Integer.parseInt(end[0]) == Integer.parseInt(begin[0])
                                && Integer.parseInt(end[1]) < Integer.parseInt(begin[1])) {
                            UIHelper.showToast("结束时间不能小于开始时间");
                            return;
                        }
                    }
                }
                // The dialog is shown before the request; addUserExperience's callbacks are what
                // close it.
                LoadingDialog.getInstance(this).showLoadDialog("");
                addUserExperience();
                break;
            case R.id.tv_miaoshu://创业描述
                // Request code 1001 is what onActivityResult matches to accept the returned text.
                startActivityForResult(new Intent(EditcyjlAty.this, EditywAty.class), 1001);
                break;
            case R.id.tv_del:
                // tv_del is visible only in edit mode, so this branch runs only when initDate set
                // id.
                LoadingDialog.getInstance(this).showLoadDialog("");
                deleteMyExperience();
                break;
        }
    }

    private void initPickerHangye() {
        //条件选择器
        optionsPickerViewHangye = new OptionsPickerBuilder(EditcyjlAty.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The shown text joins the parent and child names, while the two codes are stored
                // separately. Example: options1 = 2 and options2 = 0 show hangyeList[2] followed
                // by hangyeList1[2][0] and set industry to hangyeCodeList[2][0] and
                // primaryIndustry to hangyeCList[2].
                tv_hangye.setText(hangyeList.get(options1) + hangyeList1.get(options1).get(options2));
                tv_hangye.setTextColor(Color.parseColor("#333333"));
                industry = hangyeCodeList.get(options1).get(options2);
                primaryIndustry = hangyeCList.get(options1);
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
                        optionsPickerViewHangye.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the wheels' current positions to the listener above;
                        // dismiss then hides the picker.
                        optionsPickerViewHangye.returnData();
                        optionsPickerViewHangye.dismiss();
                    }
                });
            }
        }).build();

        // Two-level data: the second wheel shows the child list at the first wheel's index.
        optionsPickerViewHangye.setPicker(hangyeList, hangyeList1);
    }

    private void initPickerShenfen() {
        //条件选择器
        optionsPickerViewShenfen = new OptionsPickerBuilder(EditcyjlAty.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only the first wheel exists here, so options1 alone indexes shenFenList.
                tv_shenfen.setText(shenFenList.get(options1));
                tv_shenfen.setTextColor(Color.parseColor("#333333"));
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {

            @Override
            public void customLayout(View v) {
                TextView quxiao = v.findViewById(R.id.quxiao);
                TextView sure = v.findViewById(R.id.sure);
                TextView tv_message = v.findViewById(R.id.tv_message);
                tv_message.setText("选择身份");

                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewShenfen.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewShenfen.returnData();
                        optionsPickerViewShenfen.dismiss();
                    }
                });
            }
        }).build();

        // Single-level data, so options2 and options3 are unused in the callback.
        optionsPickerViewShenfen.setPicker(shenFenList);
    }

    private void initPickerTime() {
        //条件选择器
        optionsPickerViewTime1 = new OptionsPickerBuilder(EditcyjlAty.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_begintime.setTextColor(Color.parseColor("#333333"));
                // Choosing "至今" writes just "至今" whatever year is selected. Otherwise "年" becomes
                // "-" and "月" is dropped, so the labels for year Y and "7月" give "Y-7". Months are
                // not zero-padded, which is why save compares them with parseInt rather than as
                // text.
                if ("至今".equals(beginTime1.get(options1).get(options2))) {
                    tv_begintime.setText("至今");
                } else {
                    tv_begintime.setText(beginTime.get(options1).replace("年", "-") +
                            beginTime1.get(options1).get(options2).replace("月", ""));
                }
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView quxiao = v.findViewById(R.id.quxiao);
                TextView sure = v.findViewById(R.id.sure);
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
                        optionsPickerViewTime1.returnData();
                        optionsPickerViewTime1.dismiss();
                    }
                });
            }
        }).build();

        // The initial selection is the last year at child index 12, its "至今" entry.
        optionsPickerViewTime1.setSelectOptions(beginTime.size() - 1, beginTime1.get(beginTime.size() - 1).size() - 1);
        optionsPickerViewTime1.setPicker(beginTime, beginTime1);
    }

    private void initPickerTime2() {
        //条件选择器
        optionsPickerViewTime2 = new OptionsPickerBuilder(EditcyjlAty.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Same formatting as the start picker, so both texts split the same way during
                // save.
                if ("至今".equals(beginTime1.get(options1).get(options2))) {
                    tv_endtime.setText("至今");
                } else {
                    tv_endtime.setText(beginTime.get(options1).replace("年", "-") +
                            beginTime1.get(options1).get(options2).replace("月", ""));
                }
                tv_endtime.setTextColor(Color.parseColor("#333333"));
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView quxiao = v.findViewById(R.id.quxiao);
                TextView sure = v.findViewById(R.id.sure);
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
                        optionsPickerViewTime2.returnData();
                        optionsPickerViewTime2.dismiss();
                    }
                });
            }
        }).build();

        // Same initial position as the start picker: the current year's "至今".
        optionsPickerViewTime2.setSelectOptions(beginTime.size() - 1, beginTime1.get(beginTime.size() - 1).size() - 1);
        optionsPickerViewTime2.setPicker(beginTime, beginTime1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 1001 updates the description, using the reply's "name"
        // extra.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            tv_miaoshu.setTextColor(Color.parseColor("#333333"));
            tv_miaoshu.setText(data.getStringExtra("name"));
        }
    }

    //添加创业经历
    private void addUserExperience() {
        // Builds the JSON body from the current form; experienceCode is always "1".
        JSONObject obj = new JSONObject();
        obj.put("userId", SharedPreferencesUtils.getString("userId",""));
        obj.put("experienceCode", "1");
        // id goes into the body only in edit mode; the success toast below makes the same check to
        // tell an update from an add.
        if(StringUtils.isNotEmpty(id)){
            obj.put("id", id);
        }
        // For the first type, company and identity come straight from the views; the second type
        // sends only pioneerType "2".
        if(flag){
            obj.put("pioneerType", "1");
            obj.put("companyName", et_gongsi.getText().toString());
            obj.put("identities", tv_shenfen.getText().toString());
        }else{
            obj.put("pioneerType", "2");
        }
        // Codes left empty, as in add mode before any selection, are omitted rather than sent as
        // empty strings.
        if(StringUtils.isNotEmpty(primaryIndustry)){
            obj.put("primaryIndustry", primaryIndustry);
        }
        if(StringUtils.isNotEmpty(industry)){
            obj.put("industry", industry);
        }
        // The description is sent only when its text differs from the "请输入" placeholder.
        if(!"请输入".equals(tv_miaoshu.getText().toString())){
            obj.put("mainExperience", tv_miaoshu.getText().toString());
        }
        if(StringUtils.isNotEmpty(et_pinpai.getText().toString())){
            obj.put("brand", et_pinpai.getText().toString());
        }
        // Both times are always sent as displayed, either "Y-M" or "至今"; validation has already
        // ruled out the placeholders.
        obj.put("startTime", tv_begintime.getText().toString());
        obj.put("endTime", tv_endtime.getText().toString());
        L.e(obj.toJSONString());

        LoadingDialog.getInstance(this).showLoadDialog("");
        // The body is sent as UTF-8 JSON, and the stored token goes as a separate argument to the
        // service method.
        RequestBody body= RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toJSONString());

        RetrofitService service = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = service.addUserExperience(body,SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed first, so it goes away on every path, including the silent
                // return on a null body.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String errorMsg;
                try {
                    String responseStr = response.body().string();
                    L.e(responseStr);
                    JSONObject jsonObject = JSON.parseObject(responseStr);
                    // Only code 200 counts as success; any other code shows the server's message.
                    if (jsonObject.getInteger("code") != 200) {
                        errorMsg = jsonObject.getString("message");
                    } else {
                        errorMsg = "";
                        if(StringUtils.isNotEmpty(id)){
                            UIHelper.showToast("修改成功");
                        }else{
                            UIHelper.showToast("添加成功");
                        }
                        // RESULT_OK tells the launching screen that the record changed before this
                        // one finishes.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure to read the body replaces the server message with a fixed one.
                    errorMsg = "服务器返回数据失败!";
                }
                // errorMsg is empty only on success, so success never shows a second toast.
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(EditcyjlAty.this, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures such as no connection land here, never in onResponse.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(EditcyjlAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //删除经历
    private void deleteMyExperience() {
        // Unlike the add call, the token travels in the parameter map alongside userId and the
        // record id.
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", SharedPreferencesUtils.getString("token",""));
        params.put("userId", SharedPreferencesUtils.getString("userId",""));
        // id comes from the record passed in, and this method is reached only from the edit-mode
        // delete button.
        params.put("id", id);
        L.e("Map", params.toString());

        RetrofitService service = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = service.deleteMyExperience(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String errorMsg;
                try {
                    String responseStr = response.body().string();
                    L.e(responseStr);
                    JSONObject jsonObject = JSON.parseObject(responseStr);
                    // The response is handled as in addUserExperience: code 200 toasts, sets
                    // RESULT_OK and finishes; anything else shows the server message.
                    if (jsonObject.getInteger("code") != 200) {
                        errorMsg = jsonObject.getString("message");
                    } else {
                        errorMsg = "";
                        UIHelper.showToast("删除成功!");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(EditcyjlAty.this, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The dialog opened by the delete click is closed here as well, so a failed call
                // does not leave it showing.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(EditcyjlAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
