/*
 * Shows and edits the user's profile. initDate requests the current values through getInfo and
 * builds three option pickers: sex, city from the bundled city.json and industry from
 * industry.json. Text rows open ModifyInfoAty, MydizhiAty or GoodsAty with a request code, and
 * onActivityResult writes the returned text back into the matching row. The row TextViews are the
 * shared state, each showing either a real value or a placeholder prompt. changeInfo reads them
 * back and skips fields that still show their placeholder, while city and industry codes come from
 * fields set by the picker callbacks or by getInfo. A successful save refreshes the cached RongIM
 * user info and closes the screen with RESULT_OK.
 */
package com.alrovan.swplus.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditMineAty extends Base1Activity {

    /**
     * Title-bar text that acts as the save button; Onclick1 routes its clicks to changeInfo.
     */
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_cname)
    TextView tv_cname;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.iv_you)
    ImageView iv_you;
    /**
     * Made visible once a resident city exists, together with hiding iv_you and making ll_city
     * non-clickable, so the city row stops responding to taps after a city is set.
     */
    @BindView(R.id.tv_chang)
    TextView tv_chang;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_jieshao)
    TextView tv_jieshao;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_hangye)
    TextView tv_hangye;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_goodname)
    TextView tv_goodname;

    /**
     * Set to this at the start of initDate and used as the Context for intents and toasts;
     * getInfo's callbacks return early when it is null.
     */
    Activity activity;


    //选择性别相关
    private List<String> listSex = new ArrayList<>();
    OptionsPickerView optionsPickerViewSex;


    //选择城市相关
    OptionsPickerView optionsPickerViewCity;
    /**
     * The six lists here are parallel. Index i is a province, [i][j] one of its cities and
     * [i][j][k] one of that city's districts, and each name list has a code list of exactly the
     * same shape, all filled from city.json in initDate.
     */
    private List<String> provinceList = new ArrayList<>();
    private List<String> provinceCodeList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();
    private List<List<String>> cityCodeList = new ArrayList<>();
    private List<List<List<String>>> districtList = new ArrayList<>();
    private List<List<List<String>>> districtCodeList = new ArrayList<>();

    /**
     * Selection confirmed in the city picker. All six stay empty until the user confirms a city,
     * and changeInfo sends the city fields only when ProvinceName is non-empty.
     */
    String cityCode = "";//城市code
    String ProvinceName = "";
    String CityName = "";
    String AreaName = "";
    String proviceCode = "";
    String areaCode = "";

    //选择行业相关
    OptionsPickerView optionsPickerViewHangye;
    /**
     * hangyeList holds top-level industry names; hangyeList1[i] and hangyeCodeList[i] hold the
     * names and codes of the second level under entry i, in the same order.
     */
    private List<String> hangyeList = new ArrayList<>();
    private List<List<String>> hangyeList1 = new ArrayList<>();
    private List<List<String>> hangyeCodeList = new ArrayList<>();
    /**
     * Code of the chosen second-level industry, taken either from getInfo's reply or from the
     * picker; changeInfo sends the industry code and its label only when this is non-empty.
     */
    String industry = "";


    /**
     * listSex is filled before initPickerSex hands it to setPicker, and each asset list is fully
     * built before its picker is created. getInfo only enqueues the request, so the rows are
     * filled later from its callback while the pickers are built from local assets right away.
     */
    @Override
    protected void initDate() {
        activity = this;
        title.setText("完善信息");
        right_text.setText("保存");
        listSex.add("男");
        listSex.add("女");
        //手机号
        phone.setText(SharedPreferencesUtils.getString("phone", ""));

        initPickerSex();
        getInfo();

        try {
            // Reads city.json as UTF-8 text; an IOException while reading is only printed, leaving
            // every city list empty, and initPickerCity still runs with no rows.
            String s = UIHelper.toString(getAssets().open("city.json"), "utf-8");
            JSONArray array = JSON.parseArray(s);
            for (int i = 0; i < array.size(); i++) {
                provinceList.add(array.getJSONObject(i).getString("name"));
                provinceCodeList.add(array.getJSONObject(i).getString("code"));

                // Per province, strings and codes collect city names and codes, while districts
                // and districtsCode collect one district list per city, so all four end with one
                // entry per city.
                List<String> strings = new ArrayList<>();
                List<List<String>> districts = new ArrayList<>();
                List<List<String>> districtsCode = new ArrayList<>();
                List<String> codes = new ArrayList<>();
                for (int j = 0; j < array.getJSONObject(i).getJSONArray("childList").size(); j++) {
                    //城市
                    String d = array.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("name");
                    strings.add(d);

                    String c = array.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("code");
                    codes.add(c);

                    // strings1 and str gather the district names and codes of city j in the same
                    // order, so a name and its code share the same index k.
                    List<String> strings1 = new ArrayList<>();
                    List<String> str = new ArrayList<>();
                    for (int k = 0; k < array.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").size(); k++) {
                        //区
                        String q = array.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(k).getString("name");
                        strings1.add(q);

                        String code = array.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(k).getString("code");
                        str.add(code);
                    }
                    districts.add(strings1);
                    districtsCode.add(str);
                }
                // Appending exactly once per province keeps index i of every list aligned with
                // provinceList and provinceCodeList.
                cityCodeList.add(codes);
                cityList.add(strings);
                districtList.add(districts);
                districtCodeList.add(districtsCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        initPickerCity();

        try {
            // industry.json has two levels: each top entry has a name and a children array whose
            // objects carry a name and a code.
            String s = UIHelper.toString(getAssets().open("industry.json"), "utf-8");
            JSONArray array = JSON.parseArray(s);
            for (int i = 0; i < array.size(); i++) {
                hangyeList.add(array.getJSONObject(i).getString("name"));
                List<String> cityNames = new ArrayList<>();   //该行业的子行业名称（第二级）
                List<String> cityCode = new ArrayList<>();   //该行业的子行业code（第二级）
                for (int j = 0; j < array.getJSONObject(i).getJSONArray("children").size(); j++) {
                    String cityName = array.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("name");
                    cityNames.add(cityName);
                    String code = array.getJSONObject(i).getJSONArray("children").getJSONObject(j).getString("code");
                    cityCode.add(code);
                }
                // add(i, ...) with i equal to the current size behaves as an append, keeping entry
                // i aligned with hangyeList.
                hangyeList1.add(i, cityNames);
                hangyeCodeList.add(i, cityCode);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        initPickerHangye();

    }

    @Override
    public void setView() {
        // Supplies the editmine_aty layout, which contains the views bound by the fields above.
        setContentView(R.layout.editmine_aty);
    }

    /**
     * Builds the sex picker over listSex using the pickerview1 layout, wiring its own cancel and
     * confirm views and setting its title text.
     */
    private void initPickerSex() {
        optionsPickerViewSex = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_sex.setText(listSex.get(options1));
                // Switches from the grey placeholder colour to the dark colour used for every
                // filled row.
                tv_sex.setTextColor(Color.parseColor("#232323"));
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView quxiao = v.findViewById(R.id.quxiao);
                TextView sure = v.findViewById(R.id.sure);
                TextView tv_message = v.findViewById(R.id.tv_message);
                tv_message.setText("选择性别");
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        optionsPickerViewSex.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires the OnOptionsSelectListener above with the current
                        // wheel positions, so the row is updated before the dialog is dismissed.
                        optionsPickerViewSex.returnData();
                        optionsPickerViewSex.dismiss();

                    }
                });
            }
        }).build();
        //设置选中
        if ("男".equals(tv_sex.getText().toString())) {
            // Preselects index 0 or 1 when the row already shows one of the two labels; any other
            // text leaves the selection as the picker sets it.
            optionsPickerViewSex.setSelectOptions(0);
        } else if ("女".equals(tv_sex.getText().toString())) {
            optionsPickerViewSex.setSelectOptions(1);
        }
        optionsPickerViewSex.setPicker(listSex);
    }

    /**
     * Builds a three-level picker whose wheels index provinceList, cityList[i] and
     * districtList[i][j].
     */
    private void initPickerCity() {
        optionsPickerViewCity = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_city.setText(provinceList.get(options1) + cityList.get(options1).get(options2) + districtList.get(options1).get(options2).get(options3));
                tv_city.setTextColor(Color.parseColor("#232323"));
                // Example: confirming positions (2, 0, 3) stores provinceList[2], cityList[2][0]
                // and districtList[2][0][3] as names plus the codes at the same positions, and the
                // row shows the three names joined with no separator.
                ProvinceName = provinceList.get(options1);
                CityName = cityList.get(options1).get(options2);
                AreaName = districtList.get(options1).get(options2).get(options3);
                cityCode = cityCodeList.get(options1).get(options2);
                proviceCode = provinceCodeList.get(options1);
                areaCode = districtCodeList.get(options1).get(options2).get(options3);
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView quxiao = v.findViewById(R.id.quxiao);
                TextView sure = v.findViewById(R.id.sure);
                TextView tv_message = v.findViewById(R.id.tv_message);
                tv_message.setText("选择城市");
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        optionsPickerViewCity.dismiss();
                    }
                });
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewCity.returnData();
                        optionsPickerViewCity.dismiss();

                    }
                });
            }
        }).build();
        // Passing three lists makes the wheels linked, so the city and district wheels follow the
        // province chosen.
        optionsPickerViewCity.setPicker(provinceList, cityList, districtList);
    }

    /**
     * Builds a two-level picker over hangyeList and hangyeList1 with the same custom layout and
     * button wiring as the other pickers.
     */
    private void initPickerHangye() {
        optionsPickerViewHangye = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_hangye.setText(hangyeList.get(options1) + hangyeList1.get(options1).get(options2));
                tv_hangye.setTextColor(Color.parseColor("#232323"));
                // Only the second-level code is stored; the label that changeInfo sends is read
                // back from tv_hangye, which here is the two names joined.
                industry = hangyeCodeList.get(options1).get(options2);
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
                        optionsPickerViewHangye.returnData();
                        optionsPickerViewHangye.dismiss();

                    }
                });
            }
        }).build();
        optionsPickerViewHangye.setPicker(hangyeList, hangyeList1);
    }


    /**
     * Handles the personal-info rows. Text rows open ModifyInfoAty with a flag from 1 to 4 and
     * request code 1000 plus that flag, so onActivityResult can tell which row to update.
     */
    @OnClick({R.id.ll_nickname, R.id.ll_wx, R.id.ll_cname, R.id.ll_sex, R.id.ll_birthday, R.id.ll_city,
            R.id.ll_school})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_birthday:
                //时间选择器
                //控制时间范围
                Calendar calendar = Calendar.getInstance();
                Calendar calendar1 = Calendar.getInstance();
                // Calendar months are zero-based, so 0 is January and this is 1900-01-01.
                calendar1.set(1900, 0, 1);
                // The placeholder means no birthday yet, so the wheels open at 1990-01-01;
                // otherwise the row text is parsed as yyyy-MM-dd, and if the parse fails calendar
                // keeps the current time.
                if ("可能会有小惊喜哟".equals(tv_birthday.getText().toString())) {
                    calendar.set(1990, 0, 1);
                } else {
                    SimpleDateFormat _format = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        calendar.setTime(_format.parse(tv_birthday.getText().toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Shows only year, month and day wheels, limits the choice to the range set below,
                // and does not close on a tap outside the picker.
                TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // changeInfo later sends this text as birthDate, and the next open of this
                        // picker parses it back with the yyyy-MM-dd pattern.
                        tv_birthday.setText(UIHelper.formatTime(Contains.dateFormat, date));
                        tv_birthday.setTextColor(Color.parseColor("#232323"));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确认")
                        .setContentTextSize(18)
                        .setTitleSize(20)
                        .setTitleText("")
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setTitleColor(0xff333333)
                        .setSubmitColor(0xff28B8A1)
                        .setCancelColor(0xff666666)
                        .setTitleBgColor(0xFFFFFFFF)
                        .setBgColor(0xFFFFFFFF)
                        .setDate(calendar)
                        .setRangDate(calendar1, Calendar.getInstance())
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false)
                        .build();
                pvCustomTime.show();
                break;
            case R.id.ll_cname:
                // Example: while tv_cname shows its placeholder, ModifyInfoAty receives flag 3 and
                // an empty name; once it shows a real name, that name is passed for editing. The
                // other text rows follow the same pattern with their own placeholder.
                if(tv_cname.getText().toString().equals("填写你的真实姓名")){
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "3").putExtra("name", ""), 1003);

                }else {
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "3").putExtra("name", tv_cname.getText().toString()), 1003);

                }
                break;
            case R.id.ll_wx:
                if(tv_wx.getText().toString().equals("填写你的微信号")){
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "2").putExtra("name", ""), 1002);

                }else {
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "2").putExtra("name", tv_wx.getText().toString()), 1002);

                }
                break;
            case R.id.ll_nickname:
                // The nickname row has no placeholder check, so its current text is always passed
                // as it stands.
                startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "1").putExtra("name", tv_nickname.getText().toString()), 1001);
                break;
            case R.id.ll_school:
                if(tv_school.getText().toString().equals("可能会有校友哦")){
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "4").putExtra("name", ""), 1004);

                }else {
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "4").putExtra("name", tv_school.getText().toString()), 1004);

                }
                break;
            case R.id.ll_sex:
                //条件选择性别
                if (optionsPickerViewSex != null) {
                    // Guarded by a null check; the picker is built in initDate.
                    optionsPickerViewSex.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the title bar and the work-related rows. Request codes follow the same scheme as
     * Onclick: 1005 to 1007 for ModifyInfoAty flags 5 to 7, 1010 for MydizhiAty and 1011 for
     * GoodsAty.
     */
    @OnClick({R.id.back, R.id.right_text, R.id.ll_city, R.id.ll_address, R.id.ll_jieshao, R.id.ll_company,
            R.id.ll_hangye, R.id.ll_goods, R.id.ll_goodname})
    public void Onclick1(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Leaves without saving; edits made here live only in the views and fields, so
                // they are dropped.
                finish();
                break;
            case R.id.ll_address:
                // The address row passes no current value, and its result comes back in the
                // detailAddress extra rather than name.
                startActivityForResult(new Intent(this, MydizhiAty.class).putExtra("flag", "10"), 1010);
                break;
            case R.id.ll_jieshao:
                if (tv_jieshao.getText().toString().equals("介绍一下自己吧")) {
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "5").putExtra("name", ""), 1005);
                } else {
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "5").putExtra("name", tv_jieshao.getText().toString()), 1005);

                }
                break;
            case R.id.ll_city:
                //条件选择城市
                if (optionsPickerViewCity != null) {
                    optionsPickerViewCity.show();
                }
                break;
            case R.id.ll_hangye:
                if (optionsPickerViewHangye != null) {
                    optionsPickerViewHangye.show();
                }
                break;
            case R.id.right_text:
                // Collects everything currently shown and posts it in one request.
                changeInfo();
                break;
            case R.id.ll_company:
                if(tv_company.getText().toString().equals("填写你的公司名")){
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "6").putExtra("name", ""), 1006);

                }else{
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "6").putExtra("name", tv_company.getText().toString()), 1006);

                }
                break;
            case R.id.ll_goodname:
                if(tv_goodname.getText().toString().equals("填写你的品牌名")){
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "7").putExtra("name", ""), 1007);

                }else {
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "7").putExtra("name", tv_goodname.getText().toString()), 1007);

                }
                break;
            case R.id.ll_goods:
                if(tv_goods.getText().toString().equals("添加你的产品")){
                    // GoodsAty gets the current products text, or an empty string while the
                    // placeholder is showing.
                    startActivityForResult(new Intent(activity, GoodsAty.class).putExtra("name", ""), 1011);
                }else{
                    startActivityForResult(new Intent(activity, GoodsAty.class).putExtra("name", tv_goods.getText().toString()), 1011);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the profile with the stored token and userId, then fills every row with either the
     * server value in the dark colour or a placeholder prompt in grey. Those placeholder strings
     * are the same ones changeInfo and the click handlers compare against, so changing one here
     * needs the same change in both places.
     */
    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", SharedPreferencesUtils.getString("userId", ""));
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findUserDetailById(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (activity == null) {
                    return;
                }
                // Retrofit gives a null body for a non-2xx status, which ends here with a retry
                // toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String message = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    // Rows are filled only when code is 200, but message is read whenever the body
                    // parses, so the server message is toasted on success as well if non-empty.
                    if (object.getInteger("code") == 200) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        //昵称
                        if (!TextUtils.isEmpty(jsonObject.getString("nickname"))) {
                            // The nickname row has no placeholder, so an empty nickname leaves the
                            // row as laid out.
                            tv_nickname.setText(jsonObject.getString("nickname"));
                        }
                        //真实姓名
                        if (!TextUtils.isEmpty(jsonObject.getString("cnname"))) {
                            tv_cname.setText(jsonObject.getString("cnname"));
                            tv_cname.setTextColor(Color.parseColor("#ff232323"));
                        } else {
                            tv_cname.setText("填写你的真实姓名");
                            tv_cname.setTextColor(Color.parseColor("#ff999999"));
                        }
                        //微信号
                        if (!TextUtils.isEmpty(jsonObject.getString("wxNumber"))) {
                            tv_wx.setText(jsonObject.getString("wxNumber"));
                            tv_wx.setTextColor(Color.parseColor("#ff232323"));
                        } else {
                            tv_wx.setText("填写你的微信号");
                            tv_wx.setTextColor(Color.parseColor("#ff999999"));
                        }
                        //性别
                        Integer sex = jsonObject.getInteger("sex");
                        // Example: sex 1 shows the first label, and 0 or any other non-null number
                        // shows the second; changeInfo maps those labels back to 1 and 0.
                        if (sex != null) {
                            tv_sex.setTextColor(Color.parseColor("#ff232323"));
                            if (1 == sex) {
                                tv_sex.setText("男");
                            } else {
                                tv_sex.setText("女");
                            }
                        } else {

                            tv_sex.setText("选择性别");
                            tv_sex.setTextColor(Color.parseColor("#ff999999"));
                        }
                        //生日
                        if (!TextUtils.isEmpty(jsonObject.getString("birthDateLabel"))) {
                            tv_birthday.setText(jsonObject.getString("birthDateLabel"));
                            tv_birthday.setTextColor(Color.parseColor("#ff232323"));
                        } else {
                            tv_birthday.setText("可能会有小惊喜哟");
                            tv_birthday.setTextColor(Color.parseColor("#ff999999"));
                        }
                        //学校
                        if (!TextUtils.isEmpty(jsonObject.getString("school"))) {
                            tv_school.setText(jsonObject.getString("school"));
                            tv_school.setTextColor(Color.parseColor("#ff232323"));
                        } else {
                            tv_school.setText("可能会有校友哦");
                            tv_school.setTextColor(Color.parseColor("#ff999999"));
                        }
                        //常用城市
                        if (!TextUtils.isEmpty(jsonObject.getString("provinceName"))) {
                            // An existing province locks the city: tv_chang appears, the arrow
                            // hides and the row stops taking clicks, matching the placeholder
                            // prompt that says the city can be changed once.
                            tv_chang.setVisibility(View.VISIBLE);
                            ll_city.setClickable(false);
                            iv_you.setVisibility(View.GONE);
                            // The three names are joined with no separator, the same form the city
                            // picker writes.
                            tv_city.setText(jsonObject.getString("provinceName") + jsonObject.getString("cityName") + jsonObject.getString("districtName"));
                            tv_city.setTextColor(Color.parseColor("#ff232323"));
                        } else {
                            tv_chang.setVisibility(View.GONE);
                            // The arrow stays hidden here as well, so only tv_chang and the row's
                            // clickability differ from the filled case.
                            iv_you.setVisibility(View.GONE);
                            tv_city.setText("选择常住城市(只能修改一次哦~)");
                            tv_city.setTextColor(Color.parseColor("#ff999999"));
                        }
                        //常用地址
                        if(!TextUtils.isEmpty(jsonObject.getString("address"))){
                            tv_address.setText(jsonObject.getString("address"));
                            tv_address.setTextColor(Color.parseColor("#ff232323"));
                        }else {
                            tv_address.setText("添加常用收货地址");
                            tv_address.setTextColor(Color.parseColor("#ff999999"));
                        }
                        //个人介绍
                        if (!TextUtils.isEmpty(jsonObject.getString("introduction"))) {
                            tv_jieshao.setText(jsonObject.getString("introduction"));
                            tv_jieshao.setTextColor(Color.parseColor("#ff232323"));
                        } else {
                            tv_jieshao.setText("介绍一下自己吧");
                            tv_jieshao.setTextColor(Color.parseColor("#ff999999"));
                        }
                        //公司名字
                        if(!TextUtils.isEmpty(jsonObject.getString("companyName"))){
                            tv_company.setText(jsonObject.getString("companyName"));
                            tv_company.setTextColor(Color.parseColor("#ff232323"));
                        }else {
                            tv_company.setText("填写你的公司名");
                            tv_company.setTextColor(Color.parseColor("#ff999999"));
                        }
                        //行业
                        if(!TextUtils.isEmpty(jsonObject.getString("industryLabel"))){
                            // Keeping the code means an unchanged industry is still sent back on
                            // save, alongside the label shown in tv_hangye.
                            industry=jsonObject.getString("industry");
                            tv_hangye.setText(jsonObject.getString("industryLabel"));
                            tv_hangye.setTextColor(Color.parseColor("#ff232323"));
                        }else {
                            tv_hangye.setText("选择行业");
                            tv_hangye.setTextColor(Color.parseColor("#ff999999"));
                        }
                        //主要产品
                        if(!TextUtils.isEmpty(jsonObject.getString("mainProduct"))){
                            tv_goods.setText(jsonObject.getString("mainProduct"));
                            tv_goods.setTextColor(Color.parseColor("#ff232323"));
                        }else {
                            tv_goods.setText("添加你的产品");
                            tv_goods.setTextColor(Color.parseColor("#ff999999"));
                        }
                        //品牌名称
                        if(!TextUtils.isEmpty(jsonObject.getString("brand"))){
                            tv_goodname.setText(jsonObject.getString("brand"));
                            tv_goodname.setTextColor(Color.parseColor("#ff232323"));
                        }else {
                            tv_goodname.setText("填写你的品牌名");
                            tv_goodname.setTextColor(Color.parseColor("#ff999999"));
                        }

                    }
                    // Read outside the code check so a failure message from the server reaches the
                    // toast below.
                    message = object.getString("message");
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";

                }

                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: the dialog is closed and a connection toast shown; the rows
                // keep their layout text.
                LoadingDialog.closeLoadDialog();
                if (activity == null) {
                    return;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Writes the text returned by each editor into the row chosen by the request code and switches
     * that row to the dark colour; codes 1001 to 1007 and 1011 read the name extra, while 1010
     * reads detailAddress.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                // Any other result leaves the row unchanged.
                if (resultCode == RESULT_OK) {
                    tv_nickname.setText(data.getStringExtra("name"));
                    tv_nickname.setTextColor(Color.parseColor("#232323"));
                }
                break;
            case 1002:
                if (resultCode == RESULT_OK) {
                    tv_wx.setText(data.getStringExtra("name"));
                    tv_wx.setTextColor(Color.parseColor("#232323"));
                }
                break;
            case 1003:
                if (resultCode == RESULT_OK) {
                    tv_cname.setText(data.getStringExtra("name"));
                    tv_cname.setTextColor(Color.parseColor("#232323"));
                }
                break;
            case 1004:
                if (resultCode == RESULT_OK) {
                    tv_school.setText(data.getStringExtra("name"));
                    tv_school.setTextColor(Color.parseColor("#232323"));
                }
                break;
            case 1005:
                if (resultCode == RESULT_OK) {
                    tv_jieshao.setText(data.getStringExtra("name"));
                    tv_jieshao.setTextColor(Color.parseColor("#232323"));
                }
                break;
            case 1006:
                if (resultCode == RESULT_OK) {
                    tv_company.setText(data.getStringExtra("name"));
                    tv_company.setTextColor(Color.parseColor("#232323"));
                }
                break;
            case 1007:
                if (resultCode == RESULT_OK) {
                    tv_goodname.setText(data.getStringExtra("name"));
                    tv_goodname.setTextColor(Color.parseColor("#232323"));
                }
                break;

            case 1010:
                if (resultCode == RESULT_OK) {
                    // MydizhiAty reports the address under detailAddress, and changeInfo sends
                    // this text as address.
                    tv_address.setText(data.getStringExtra("detailAddress"));
                    tv_address.setTextColor(Color.parseColor("#232323"));
                }
                break;
            case 1011:
                if(resultCode==RESULT_OK){
                    tv_goods.setText(data.getStringExtra("name"));
                    tv_goods.setTextColor(Color.parseColor("#232323"));
                }
                break;
        }
    }

    /**
     * Builds the JSON body from the rows. userId, access_token and nickname always go in; the
     * other text fields are added only when they no longer show their placeholder, so an untouched
     * empty field is omitted rather than sent as prompt text.
     */
    private void changeInfo() {
        JSONObject object = new JSONObject();
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        object.put("access_token", SharedPreferencesUtils.getString("token", ""));
        object.put("nickname", tv_nickname.getText().toString());
        if (!"填写你的微信号".equals(tv_wx.getText().toString())) {
            object.put("wxNumber", tv_wx.getText().toString());
        }
        if (!"填写你的真实姓名".equals(tv_cname.getText().toString())) {
            object.put("cnname", tv_cname.getText().toString());
        }
        if (!"选择性别".equals(tv_sex.getText().toString())) {
            // Example: the first label sends sex 1 and the second sends 0, while the placeholder
            // sends no sex key at all.
            if ("男".equals(tv_sex.getText().toString())) {
                object.put("sex", 1);
            } else {
                object.put("sex", 0);
            }
        }
        if (!"可能会有小惊喜哟".equals(tv_birthday.getText().toString())) {
            object.put("birthDate", tv_birthday.getText().toString());
        }
        if (!"可能会有校友哦".equals(tv_school.getText().toString())) {
            object.put("school", tv_school.getText().toString());
        }
        // Only the city picker callback sets ProvinceName, so the city fields are sent only after
        // a pick on this screen and a city loaded by getInfo is not resent.
        if (StringUtils.isNotEmpty(ProvinceName)) {
            object.put("provinceName", ProvinceName);
            object.put("cityCode", cityCode);
            object.put("cityName", CityName);
            object.put("districtName", AreaName);
            object.put("provinceCode", proviceCode);
            object.put("districtCode", areaCode);
        }
        //常用收货地址
        if(!"添加常用收货地址".equals(tv_address.getText().toString())){
            object.put("address",tv_address.getText().toString());
        }
        if(!"介绍一下自己吧".equals(tv_jieshao.getText().toString())){
            object.put("introduction",tv_jieshao.getText().toString());
        }
        if(!"填写你的公司名".equals(tv_company.getText().toString())){
            object.put("companyName",tv_company.getText().toString());
        }
        // industry is non-empty after getInfo returned one or after a pick, so the label sent is
        // whatever tv_hangye shows at that moment.
        if(StringUtils.isNotEmpty(industry)){
            object.put("industry",industry);
            object.put("industryLabel",tv_hangye.getText().toString());
        }
        if(!"添加你的产品".equals(tv_goods.getText().toString())){
            object.put("mainProduct",tv_goods.getText().toString());
        }
        if(!"填写你的品牌名".equals(tv_goodname.getText().toString())){
            object.put("brand",tv_goodname.getText().toString());
        }
        L.e(object.toJSONString());
        // The dialog shown here is closed at the start of both callbacks below.
        LoadingDialog.getInstance(this).showLoadDialog("");
        // The JSON string is sent as the raw body with the application/json UTF-8 media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).initUserInfoV1(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // A null body closes the dialog and returns with no toast, leaving the screen open
                // with its values.
                if (response.body() == null) {
                    return;
                }
                String message = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    // A code other than 200 toasts the server message and keeps the screen open
                    // for another try.
                    if (object.getInteger("code") != 200) {
                        message = object.getString("message");
                    } else {
                        // The nickname is written to preferences first because the RongIM refresh
                        // below reads it back from there.
                        SharedPreferencesUtils.commitString("nickname", tv_nickname.getText().toString());
                        // Locks the city row the same way getInfo does when a city already exists.
                        tv_chang.setVisibility(View.VISIBLE);
                        iv_you.setVisibility(View.GONE);
                        ll_city.setClickable(false);
                        // Refreshes the RongIM user cache with the stored rongUserId, the new
                        // nickname and the stored head image URL, or a null portrait when no URL
                        // is stored.
                        if (RongIM.getInstance() != null) {
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(SharedPreferencesUtils.getString("rongUserId", ""),
                                    SharedPreferencesUtils.getString("nickname", ""),
                                    StringUtils.isNotEmpty(SharedPreferencesUtils.getString("headImgUrl", "")) ? Uri.parse(SharedPreferencesUtils.getString("headImgUrl", "")) : null));
                        }

                        UIHelper.showToast(EditMineAty.this, "修改成功");
                        // RESULT_OK tells the caller the profile changed before this screen
                        // finishes.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";

                }

                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(EditMineAty.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed call only closes the dialog and shows a connection toast, keeping every
                // edit in place for a retry.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(EditMineAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
