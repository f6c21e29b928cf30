/*
 * Lets the signed-in user view and edit their profile, then saves it with one JSON request.
 * initDate fills the fixed size and income-scale lists and reads a province/city/district tree
 * from the city.json asset into parallel name and code lists. It then builds the three option
 * pickers and starts two async loads: the experience lists, and the user's details, which replace
 * placeholder texts and set the fields behind them. Edits come from pickers or from child screens
 * started for a result; onActivityResult writes each returned value into its view and backing
 * field and sets backFlag, so leaving asks for confirmation. changeInfo reads the views and
 * fields, leaves out optional ones that still show placeholder text or are empty, and posts the
 * rest; a picked avatar is uploaded at once through modifyHead and appUploadResource instead.
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.JlitemAdapter1;
import com.alrovan.swplus.bean.Label;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditMine1Aty extends BaseActivity {

    private static final int RC_CAMERA1 = 124;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_type1)
    ImageView iv_type1;
    @BindView(R.id.iv_type2)
    ImageView iv_type2;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_jieshao)
    TextView tv_jieshao;
    @BindView(R.id.tv_yewu)
    TextView tv_yewu;
    @BindView(R.id.tv_jieshi)
    TextView tv_jieshi;
    @BindView(R.id.tv_biaoqian)
    TextView tv_biaoqian;
    @BindView(R.id.tv_gongxiang)
    TextView tv_gongxiang;
    @BindView(R.id.tv_xuehao)
    TextView tv_xuehao;
    @BindView(R.id.tv_phone1)
    TextView tv_phone1;
    @BindView(R.id.tv_address1)
    TextView tv_address1;
    @BindView(R.id.tv_chima)
    TextView tv_chima;
    @BindView(R.id.tv_guimo)
    TextView tv_guimo;
    @BindView(R.id.tv_area)
    TextView tv_area;
    /**
     * Its checked state is sent as isOpen, 1 when checked and 0 otherwise, and getInfo sets it
     * from the server's isOpen.
     */
    @BindView(R.id.switch_phone)
    Switch switchPhone;
    Activity activity;
    /**
     * True means the first option (sex 1 on save); false means the second (sex 0). It is set by
     * the ll_type1/ll_type2 clicks and by getInfo.
     */
    boolean sexFlag;
    /**
     * mainBusiness, expectDemand and shareResource hold the raw strings returned by EditLabelAty.
     * They are sent on save only when not empty.
     */
    String mainBusiness = "";
    String expectDemand = "";
    String shareResource = "";
    /**
     * clothSize and annualIncomeScale hold codes "1" to "7" rather than the labels shown; they
     * stay null until the server or a picker sets them.
     */
    String clothSize;
    String annualIncomeScale;
    /**
     * The hometown codes are set only by the city picker. changeInfo sends all three only when
     * hcityCode is non-empty.
     */
    String hcityCode;
    String hprovinceCode;
    String hdistrictCode;
    OptionsPickerView optionsPickerViewguiMo;
    OptionsPickerView optionsPickerViewChima;
    private List<String> guimoList = new ArrayList<>();
    /**
     * These lists are parallel and indexed alike. provinceList.get(i) pairs with
     * provinceCodeList.get(i), cityList.get(i) lists the cities of province i, and
     * districtList.get(i).get(j) lists the districts of city j in that province.
     */
    private List<List<String>> cityList = new ArrayList<>();//市
    private List<List<String>> cityCodeList = new ArrayList<>();//市
    private List<List<List<String>>> districtList = new ArrayList<>();
    private List<List<List<String>>> districtCodeList = new ArrayList<>();
    private List<String> provinceList = new ArrayList<>();
    private List<String> provinceCodeList = new ArrayList<>();
    private List<String> chimaList = new ArrayList<>();
    OptionsPickerView optionsPickerViewCity;//市县三级联动
    /**
     * Set after a successful avatar upload. Leaving without unsaved edits then finishes with
     * RESULT_OK so the caller can refresh.
     */
    boolean refreshFlag;
    /**
     * Set when a child editor returns a value, and cleared when changeInfo starts. While it is
     * true, the back button and the back view both ask for confirmation before finishing.
     */
    boolean backFlag;
    /**
     * Both adapters hold these list instances. myExperience therefore refills them with clear and
     * addAll instead of replacing them, which keeps the adapters attached to the same data.
     */
    List<Map<String, String>> cyList = new ArrayList<>();//创业经历
    List<Map<String, String>> gzList = new ArrayList<>();//工作经历
    JlitemAdapter1 adapter1;
    JlitemAdapter1 adapter2;
    int experiencePosition = 0;
    /**
     * A JSON array of Label objects, as a string. It comes from the server or from EditlabelAty2
     * and is sent back unchanged.
     */
    String userIntroductionLabel = "";
    /**
     * The id of the chosen experience. The experience dialog matches it against each map's "id" to
     * preselect a row, and changeInfo sends it when non-empty.
     */
    String experienceId;

    /**
     * Passed back into the selector so the previous pick shows as selected, and replaced by each
     * new result on request 1007.
     */
    private List<LocalMedia> selectList3 = new ArrayList<>(); //裁剪后图片选择结果

    @Override
    public void setView() {
        setContentView(R.layout.edit_mine_aty);
    }

    @Override
    protected void initDate() {
        // Kept for the network callbacks. getInfo checks it for null before touching the views.
        activity = this;
        title.setText("编辑信息");
        // The labels added here are matched by string in the picker's switch, and getInfo maps the
        // codes back to these same labels.
        chimaList.add("XS");
        chimaList.add("S");
        chimaList.add("M");
        chimaList.add("L");
        chimaList.add("XL");
        chimaList.add("XXL");
        chimaList.add("XXXL");
        // The picker must be built after the list is filled, because setPicker is handed the list
        // during construction.
        initPickerChima();
        // The order must follow the codes. getInfo maps code n to guimoList.get(n - 1); for
        // example "3" becomes index 2, which is "300万-1000万".
        guimoList.add("50万以下");
        guimoList.add("50万-300万");
        guimoList.add("300万-1000万");
        guimoList.add("1000万-5000万");
        guimoList.add("5000万-1亿");
        guimoList.add("1亿-10亿");
        guimoList.add("10亿以上");
        initPickerGuimo();
        // Both lists are still empty here and are filled later by myExperience.
        adapter1 = new JlitemAdapter1(this, cyList);
        adapter2 = new JlitemAdapter1(this, gzList);
        JSONArray jsonArray;
        try {
            // The asset is expected to be an array of provinces, each with name, code and a
            // childList of cities, and each city with its own childList of districts carrying name
            // and code.
            InputStream inputStream = getAssets().open("city.json");
            String jsonString = UIHelper.toString(inputStream, "utf-8");
            jsonArray = JSON.parseArray(jsonString);
            for (int i = 0; i < jsonArray.size(); i++) {
                provinceList.add(jsonArray.getJSONObject(i).getString("name"));
                provinceCodeList.add(jsonArray.getJSONObject(i).getString("code"));
                // children collects city names and children1 city codes; childrens and childrens1
                // collect, per city, the district names and the district codes.
                List<String> children = new ArrayList<>();
                List<List<String>> childrens = new ArrayList<>();
                List<List<String>> childrens1 = new ArrayList<>();
                List<String> children1 = new ArrayList<>();
                // Example: a province at i = 0 with two cities gives cityList.get(0) two names and
                // districtList.get(0) two inner lists, one per city.
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("childList").size(); j++) {
                    children.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("name"));
                    children1.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("code"));
                    List<String> children2 = new ArrayList<>();
                    List<String> children3 = new ArrayList<>();
                    for (int k = 0; k < jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").size(); k++) {
                        children2.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(k).getString("name"));
                        children3.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(k).getString("code"));
                    }
                    // The district lists are added in the same order as the cities, which keeps
                    // the indexes of the two levels in step.
                    childrens.add(children2);
                    childrens1.add(children3);
                }
                cityCodeList.add(children1);
                cityList.add(children);
                districtList.add(childrens);
                districtCodeList.add(childrens1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This must come after the parse, since the picker takes the three name lists at build
        // time.
        initPickerCity();
        // Both calls are asynchronous and fill separate state, so they may finish in either order.
        myExperience();//查询工作经历
        getInfo();
    }

    /**
     * Builds the size picker on the shared pickerview1 layout. Its sure button calls returnData,
     * which passes the current wheel position to onOptionsSelect; cancel only dismisses.
     */
    private void initPickerChima() {
        optionsPickerViewChima = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_chima.setText(chimaList.get(options1));
                // Converts the chosen label to the code that is sent; for example "M" becomes "3".
                // The value shown and the stored code change together.
                switch (chimaList.get(options1)) {
                    case "XS":
                        clothSize = "1";
                        break;
                    case "S":
                        clothSize = "2";
                        break;
                    case "M":
                        clothSize = "3";
                        break;
                    case "L":
                        clothSize = "4";
                        break;
                    case "XL":
                        clothSize = "5";
                        break;
                    case "XXL":
                        clothSize = "6";
                        break;
                    case "XXXL":
                        clothSize = "7";
                        break;
                }
                // Switches the text from placeholder styling to the value color used across this
                // screen.
                tv_chima.setTextColor(Color.parseColor("#333333"));
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView quxiao = v.findViewById(R.id.quxiao);
                TextView queding = v.findViewById(R.id.sure);
                TextView message = v.findViewById(R.id.tv_message);
                message.setText("选择尺码");
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewChima.dismiss();
                    }
                });
                queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the current selection to the select listener before the
                        // picker closes.
                        optionsPickerViewChima.returnData();
                        optionsPickerViewChima.dismiss();
                    }
                });
            }
        }).build();
        optionsPickerViewChima.setPicker(chimaList);
    }

    /**
     * Builds the income-scale picker the same way. Each case stores the code and shows the same
     * label text that the list holds at that position.
     */
    private void initPickerGuimo() {
        optionsPickerViewguiMo = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                switch (guimoList.get(options1)) {
                    case "50万以下":
                        annualIncomeScale = "1";
                        tv_guimo.setTextColor(Color.parseColor("#333333"));
                        tv_guimo.setText("50万以下");
                        break;
                    case "50万-300万":
                        annualIncomeScale = "2";
                        tv_guimo.setTextColor(Color.parseColor("#333333"));
                        tv_guimo.setText("50万-300万");
                        break;
                    case "300万-1000万":
                        annualIncomeScale = "3";
                        tv_guimo.setTextColor(Color.parseColor("#333333"));
                        tv_guimo.setText("300万-1000万");
                        break;
                    case "1000万-5000万":
                        annualIncomeScale = "4";
                        tv_guimo.setTextColor(Color.parseColor("#333333"));
                        tv_guimo.setText("1000万-5000万");
                        break;
                    case "5000万-1亿":
                        annualIncomeScale = "5";
                        tv_guimo.setTextColor(Color.parseColor("#333333"));
                        tv_guimo.setText("5000万-1亿");
                        break;
                    case "1亿-10亿":
                        annualIncomeScale = "6";
                        tv_guimo.setTextColor(Color.parseColor("#333333"));
                        tv_guimo.setText("1亿-10亿");
                        break;
                    case "10亿以上":
                        annualIncomeScale = "7";
                        tv_guimo.setTextColor(Color.parseColor("#333333"));
                        tv_guimo.setText("10亿以上");
                        break;
                }
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView quxiao = v.findViewById(R.id.quxiao);
                TextView queding = v.findViewById(R.id.sure);
                TextView message = v.findViewById(R.id.tv_message);
                // Only this header text differs from the other two pickers built on the
                // pickerview1 layout.
                message.setText("选择年收入规模");
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewguiMo.dismiss();
                    }
                });
                queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewguiMo.returnData();
                        optionsPickerViewguiMo.dismiss();
                    }
                });
            }
        }).build();
        optionsPickerViewguiMo.setPicker(guimoList);
    }

    /**
     * Builds the linked three-level hometown picker from the parallel name lists filled in
     * initDate.
     */
    private void initPickerCity() {
        optionsPickerViewCity = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceList.get(options1)
                        + cityList.get(options1).get(option2)
                        + districtList.get(options1).get(option2).get(options3);
                tv_address1.setText(tx);
                tv_address1.setTextColor(Color.parseColor("#333333"));
                hcityCode = cityCodeList.get(options1).get(option2);
                hprovinceCode = provinceCodeList.get(options1);
                hdistrictCode = districtCodeList.get(options1).get(option2).get(options3);
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView quxiao = v.findViewById(R.id.quxiao);
                TextView queding = v.findViewById(R.id.sure);
                TextView message = v.findViewById(R.id.tv_message);
                message.setText("选择城市");
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewCity.dismiss();
                    }
                });
                queding.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewCity.returnData();
                        optionsPickerViewCity.dismiss();
                    }
                });
            }
        }).build();
        // Passing three nested lists links the wheels, so the second and third wheels follow the
        // province chosen in the first.
        optionsPickerViewCity.setPicker(provinceList, cityList, districtList);
    }

    @OnClick({R.id.back, R.id.iv_edit_name, R.id.iv_head, R.id.ll_type1, R.id.ll_type2, R.id.tv_title,
            R.id.tv_biaoqian})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Unsaved edits from child screens trigger a confirmation, and only the positive
                // button finishes.
                if (backFlag) {
                    new AlertDialog.Builder(this).setMessage("您修改的信息还没保存，确定要退出吗")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // With no pending edits, a successful avatar upload still reports RESULT_OK so
                    // the caller can reload.
                    if (refreshFlag) {
                        new Intent().putExtra("flag", "1");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.iv_edit_name://名字
                // The editor's "name" extra comes back on request 1001 and replaces the shown
                // nickname.
                startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "1").putExtra("name", tv_name.getText().toString()), 1001);
                break;
            case R.id.iv_head:
                camera2();
                break;
            // The sex choice only changes the icons and sexFlag; it does not set backFlag.
            case R.id.ll_type1:
                iv_type1.setImageResource(R.mipmap.icon_course_xz);
                iv_type2.setImageResource(R.mipmap.icon_course_wxz);
                sexFlag = true;
                break;
            case R.id.ll_type2:
                iv_type1.setImageResource(R.mipmap.icon_course_wxz);
                iv_type2.setImageResource(R.mipmap.icon_course_xz);
                sexFlag = false;
                break;
            case R.id.tv_title:
                // Opens the experience chooser dialog from the dialog_jl layout, with both
                // adapters attached to its two lists.
                DialogFactory.showAllDialog1(activity, R.layout.dialog_jl, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View v, Dialog mDialog) {
                        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                        TextView tvAdd1 = v.findViewById(R.id.tv_add1);
                        TextView tvAdd2 = v.findViewById(R.id.tv_add2);
                        MyListView mylistview1 = v.findViewById(R.id.mylistview1);
                        MyListView mylistview2 = v.findViewById(R.id.mylistview2);
                        mylistview1.setAdapter(adapter1);
                        // Called because myExperience refills the lists without notifying the
                        // adapters, so the dialog refreshes them each time it opens.
                        adapter1.notifyDataSetChanged();
                        mylistview2.setAdapter(adapter2);
                        adapter2.notifyDataSetChanged();
                        int position1 = -1;
                        int position2 = -1;
                        // Finds the row whose "id" equals experienceId. The index stays -1 when
                        // there is no match or no id, which leaves that list unselected; with
                        // duplicate ids the last match wins.
                        for (int i = 0; i < cyList.size(); i++) {
                            if (StringUtils.isNotEmpty(experienceId) && experienceId.equals(cyList.get(i).get("id"))) {
                                position1 = i;
                            }
                        }
                        adapter1.changeSelected(position1);
                        for (int i = 0; i < gzList.size(); i++) {
                            if (StringUtils.isNotEmpty(experienceId) && experienceId.equals(gzList.get(i).get("id"))) {
                                position2 = i;
                            }
                        }
                        adapter2.changeSelected(position2);
                        // Selecting a row in one list clears the highlight in the other, so at
                        // most one row is marked across both lists.
                        mylistview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                experienceId = cyList.get(position).get("id");
                                experiencePosition = position;
                                adapter1.changeSelected(position);
                                adapter2.changeSelected(-1);
                                // With experienceCode "1", the title becomes brand·industryName
                                // (for example "A·B") or just industryName when there is no brand.
                                // With "2", it becomes president when that is non-empty; any other
                                // code leaves the title unchanged.
                                if ("1".equals(cyList.get(position).get("experienceCode"))) {
                                    if (StringUtils.isNotEmpty(cyList.get(position).get("brand"))) {
                                        tv_title.setText(cyList.get(position).get("brand") + "·" + cyList.get(position).get("industryName"));
                                    } else {
                                        tv_title.setText(cyList.get(position).get("industryName"));
                                    }
                                } else if ("2".equals(cyList.get(position).get("experienceCode"))) {
                                    if (StringUtils.isNotEmpty(cyList.get(position).get("president"))) {
                                        tv_title.setText(cyList.get(position).get("president"));
                                    }
                                }
                            }
                        });
                        mylistview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                experienceId = gzList.get(position).get("id");
                                experiencePosition = position;
                                adapter1.changeSelected(-1);
                                adapter2.changeSelected(position);
                                if ("1".equals(gzList.get(position).get("experienceCode"))) {
                                    if (StringUtils.isNotEmpty(gzList.get(position).get("brand"))) {
                                        tv_title.setText(gzList.get(position).get("brand") + "·" + gzList.get(position).get("industryName"));
                                    } else {
                                        tv_title.setText(gzList.get(position).get("industryName"));
                                    }
                                } else if ("2".equals(gzList.get(position).get("experienceCode"))) {
                                    if (StringUtils.isNotEmpty(gzList.get(position).get("president"))) {
                                        tv_title.setText(gzList.get(position).get("president"));
                                    }
                                }
                            }
                        });
                        // Both add buttons use request 1021, whose result reloads the experience
                        // lists through myExperience.
                        tvAdd1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(activity, EditcyjlAty.class), 1021);
                                mDialog.dismiss();
                            }
                        });
                        tvAdd2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivityForResult(new Intent(activity, EditgzAty.class), 1021);
                                mDialog.dismiss();
                            }
                        });
                        // The choice was already applied on the item click, so confirming only
                        // closes the dialog; the id is sent only when changeInfo runs.
                        v.findViewById(R.id.tv_queren).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.tv_biaoqian:
                // The current label JSON is handed to the editor, and its answer comes back on
                // request 1020.
                startActivityForResult(new Intent(this, EditlabelAty2.class).putExtra("res", userIntroductionLabel), 1020);
                break;
        }
    }

    @OnClick({R.id.right_text, R.id.tv_address, R.id.tv_birthday, R.id.tv_jieshao, R.id.tv_yewu,
            R.id.tv_jieshi, R.id.tv_phone1, R.id.tv_chima, R.id.tv_guimo, R.id.tv_address1, R.id.tv_gongxiang
            , R.id.tv_bc})
    public void Onclick1(View view) {
        switch (view.getId()) {
            // tv_bc and right_text both start the same save.
            case R.id.tv_bc:
            case R.id.right_text:
                changeInfo();
                break;
            case R.id.tv_address://地址
                // The address screen answers on 1010 with a detailAddress extra.
                startActivityForResult(new Intent(this, MydizhiAty.class).putExtra("flag", "10"), 1010);
                break;
            case R.id.tv_birthday://出生年月日
                // The picker opens on 1990-01-01 while the placeholder is shown, otherwise on the
                // stored date. It allows 1900-01-01 up to today.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 0, 1);
                if ("可能会有小惊喜哟".equals(tv_birthday.getText().toString())) {
                    selectedDate.set(1990, 0, 1);
                } else {
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // Expects yyyy-MM-dd text. If parsing fails, selectedDate stays on the
                        // current date.
                        selectedDate.setTime(sdf2.parse(tv_birthday.getText().toString()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                TimePickerBuilder birthBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_birthday.setText(UIHelper.formatTime(Contains.dateFormat, date));
                        tv_birthday.setTextColor(Color.parseColor("#333333"));
                    }
                });
                // Only the year, month and day wheels are shown; the hour, minute and second
                // wheels are off.
                birthBuilder.setType(new boolean[]{true, true, true, false, false, false});
                birthBuilder.setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setContentTextSize(18)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setTitleColor(0xff333333)//标题文字颜色
                        .setSubmitColor(0xff28B8A1)//确定按钮文字颜色
                        .setCancelColor(0xff666666)//取消按钮文字颜色
                        .setTitleBgColor(0xffffffff)//标题背景颜色
                        .setBgColor(0xffffffff)//滚轮背景颜色
                        .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                        .setRangDate(startDate, Calendar.getInstance())//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(false);//是否显示为对话框样式

                TimePickerView birth = birthBuilder.build();
                birth.show();
                break;
            case R.id.tv_phone1:
                // The placeholder text is not passed on, so the editor starts empty; its result
                // returns on 1015.
                if ("请输入您的联系方式".equals(tv_phone1.getText().toString())) {
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "15").putExtra("name", ""), 1015);
                } else {
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "15").putExtra("name", tv_phone1.getText().toString()), 1015);
                }
                break;
            case R.id.tv_chima://尺码
                // The pickers are built in initDate, so the null checks only matter if a click
                // arrives before that has run.
                if (optionsPickerViewChima != null) {
                    optionsPickerViewChima.show();
                }
                break;
            case R.id.tv_guimo://规模
                if (optionsPickerViewguiMo != null) {
                    optionsPickerViewguiMo.show();
                }
                break;
            case R.id.tv_address1://地址
                if (optionsPickerViewCity != null) {
                    optionsPickerViewCity.show();
                }
                break;
            case R.id.tv_jieshao://自我介绍
                // The same placeholder rule applies to the introduction editor, which answers on
                // 1005.
                if ("请输入".equals(tv_jieshao.getText().toString())) {
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "5").putExtra("name", ""), 1005);
                } else {
                    startActivityForResult(new Intent(activity, ModifyInfoAty.class).putExtra("flag", "5").putExtra("name", tv_jieshao.getText().toString()), 1005);
                }
                break;
            case R.id.tv_yewu://擅长业务
                // The three label fields share EditLabelAty, which gets a type and the current raw
                // value; they answer on 1006, 1008 and 1009.
                startActivityForResult(new Intent(activity, EditLabelAty.class).putExtra("type", 0).putExtra("res", mainBusiness), 1006);
                break;
            case R.id.tv_jieshi:
                startActivityForResult(new Intent(activity, EditLabelAty.class).putExtra("type", 1).putExtra("res", expectDemand), 1008);
                break;
            case R.id.tv_gongxiang://共享资源
                startActivityForResult(new Intent(activity, EditLabelAty.class).putExtra("type", 2).putExtra("res", shareResource), 1009);
                break;
        }
    }

    /**
     * Loads the user's detail by id and writes each non-empty field into its view and backing
     * field. Fields the server leaves empty keep their placeholders, which changeInfo later uses
     * to leave them out.
     */
    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("id", SharedPreferencesUtils.getString("userId", ""));
        // log the request without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findUserDetailByIdV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // The callback can arrive after the screen is set up; it returns early if there is
                // no activity reference.
                if (activity == null) {
                    return;
                }
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jo = JSON.parseObject(result);
                    // Only code 200 fills the screen, but the server message is shown as a toast
                    // in both cases whenever it is non-empty.
                    if (jo.getInteger("code") == 200) {
                        JSONObject data = jo.getJSONObject("data");
                        if (!TextUtils.isEmpty(data.getString("nickname"))) {
                            tv_name.setText(data.getString("nickname"));
                        }
                        GlideUtils.intoHead(data.getString("headImgUrl"), iv_head);
                        // A missing sex, or any value other than 1, selects the second option and
                        // sets sexFlag to false.
                        if (data.getInteger("sex")!=null) {
                            if (1 == data.getInteger("sex")) {
                                iv_type1.setImageResource(R.mipmap.icon_course_xz);
                                iv_type2.setImageResource(R.mipmap.icon_course_wxz);
                                sexFlag = true;
                            } else {
                                iv_type2.setImageResource(R.mipmap.icon_course_xz);
                                iv_type1.setImageResource(R.mipmap.icon_course_wxz);
                                sexFlag = false;
                            }
                        } else {
                            iv_type2.setImageResource(R.mipmap.icon_course_xz);
                            iv_type1.setImageResource(R.mipmap.icon_course_wxz);
                            sexFlag = false;
                        }
                        if (!TextUtils.isEmpty(data.getString("birthDateLabel"))) {
                            tv_birthday.setText(data.getString("birthDateLabel"));
                            tv_birthday.setTextColor(Color.parseColor("#333333"));
                        }
                        if (!TextUtils.isEmpty(data.getString("userCode"))) {
                            tv_xuehao.setText(data.getString("userCode"));
                        }
                        if (!TextUtils.isEmpty(data.getString("contact"))) {
                            tv_phone1.setText(data.getString("contact"));
                            tv_phone1.setTextColor(Color.parseColor("#333333"));
                        }
                        if (!TextUtils.isEmpty(data.getString("titleRemark"))) {
                            tv_title.setText(data.getString("titleRemark"));
                            tv_title.setTextColor(Color.parseColor("#333333"));
                        }
                        // Stored so the experience dialog can preselect the matching row.
                        if (!TextUtils.isEmpty(data.getString("experienceId"))) {
                            experienceId = data.getString("experienceId");
                        }
                        // The area view shows the province and city joined with no separator, or
                        // the province alone when there is no city.
                        if (!TextUtils.isEmpty(data.getString("provinceName"))) {
                            if (!TextUtils.isEmpty(data.getString("cityName"))) {
                                tv_area.setText(data.getString("provinceName") + data.getString("cityName"));
                            } else {
                                tv_area.setText(data.getString("provinceName"));
                            }
                        }
                        if (!TextUtils.isEmpty(data.getString("hometown"))) {
                            tv_address1.setText(data.getString("hometown"));
                            tv_address1.setTextColor(Color.parseColor("#333333"));
                        }
                        // This reverses the size picker's mapping, so for example code "5" shows
                        // "XL". An unknown code keeps the stored value but leaves the text
                        // unchanged.
                        if (!TextUtils.isEmpty(data.getString("clothSize"))) {
                            clothSize = data.getString("clothSize");
                            tv_chima.setTextColor(Color.parseColor("#333333"));
                            switch (data.getString("clothSize")) {
                                case "1":
                                    tv_chima.setText("XS");
                                    break;
                                case "2":
                                    tv_chima.setText("S");
                                    break;
                                case "3":
                                    tv_chima.setText("M");
                                    break;
                                case "4":
                                    tv_chima.setText("L");
                                    break;
                                case "5":
                                    tv_chima.setText("XL");
                                    break;
                                case "6":
                                    tv_chima.setText("XXL");
                                    break;
                                case "7":
                                    tv_chima.setText("XXXL");
                                    break;
                            }
                        }
                        if (!TextUtils.isEmpty(data.getString("annualIncomeScale"))) {
                            annualIncomeScale = data.getString("annualIncomeScale");
                            tv_guimo.setTextColor(Color.parseColor("#333333"));
                            // Code n shows guimoList.get(n - 1), so this depends on the list order
                            // set in initDate.
                            switch (data.getString("annualIncomeScale")) {
                                case "1":
                                    tv_guimo.setText(guimoList.get(0));
                                    break;
                                case "2":
                                    tv_guimo.setText(guimoList.get(1));
                                    break;
                                case "3":
                                    tv_guimo.setText(guimoList.get(2));
                                    break;
                                case "4":
                                    tv_guimo.setText(guimoList.get(3));
                                    break;
                                case "5":
                                    tv_guimo.setText(guimoList.get(4));
                                    break;
                                case "6":
                                    tv_guimo.setText(guimoList.get(5));
                                    break;
                                case "7":
                                    tv_guimo.setText(guimoList.get(6));
                                    break;
                            }
                        }
                        if (!TextUtils.isEmpty(data.getString("address"))) {
                            tv_address.setText(data.getString("address"));
                            tv_address.setTextColor(Color.parseColor("#333333"));
                        }
                        if (!TextUtils.isEmpty(data.getString("introduction"))) {
                            tv_jieshao.setText(data.getString("introduction"));
                            tv_jieshao.setTextColor(Color.parseColor("#333333"));
                        }
                        if (!TextUtils.isEmpty(data.getString("mainBusiness"))) {
                            mainBusiness = data.getString("mainBusiness");
                            tv_yewu.setText(data.getString("mainBusiness"));
                            tv_yewu.setTextColor(Color.parseColor("#333333"));
                        }
                        if (!TextUtils.isEmpty(data.getString("expectDemand"))) {
                            expectDemand = data.getString("expectDemand");
                            tv_jieshi.setText(data.getString("expectDemand"));
                            tv_jieshi.setTextColor(Color.parseColor("#333333"));
                        }

                        // The raw JSON is kept for saving, and the label names are shown joined
                        // with "、" followed by a trailing "、"; for example names A and B show as
                        // "A、B、". If the list parses empty, the raw string is shown instead.
                        if (!TextUtils.isEmpty(data.getString("userIntroductionLabel"))) {
                            userIntroductionLabel = data.getString("userIntroductionLabel");
                            List<Label> tabs = JSON.parseObject(userIntroductionLabel, new TypeReference<List<Label>>() {
                            });
                            if (tabs != null && tabs.size() > 0) {
                                String resText = "";
                                for (int i = 0; i < tabs.size(); i++) {
                                    resText = resText + tabs.get(i).getName() + "、";
                                }
                                tv_biaoqian.setText(resText);
                            } else {
                                tv_biaoqian.setText(userIntroductionLabel);
                            }
                            tv_biaoqian.setTextColor(Color.parseColor("#333333"));
                        }

                        if (!TextUtils.isEmpty(data.getString("shareResource"))) {
                            shareResource = data.getString("shareResource");
                            tv_gongxiang.setText(data.getString("shareResource"));
                            tv_gongxiang.setTextColor(Color.parseColor("#333333"));
                        }
                        // getIntValue gives 0 when isOpen is missing, which leaves the switch
                        // unchecked.
                        if (data.getIntValue("isOpen") == 1) {
                            switchPhone.setChecked(true);
                        } else {
                            switchPhone.setChecked(false);
                        }
                    }
                    msg = jo.getString("message");
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure, only a connection toast is shown and the screen keeps
                // whatever it already displays.
                LoadingDialog.closeLoadDialog();
                if (activity == null) {
                    return;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Collects the screen into one JSON body and posts it. The optional fields are sent only when
     * their view no longer shows placeholder text or their backing field is non-empty.
     */
    private void changeInfo() {
        // Cleared at the start of the save, before any response has arrived.
        backFlag = false;
        JSONObject json = new JSONObject();
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        json.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // The shown name is sent as both nickname and cnname.
        json.put("nickname", tv_name.getText().toString());
        json.put("cnname", tv_name.getText().toString());
        if (sexFlag) {
            json.put("sex", 1);
        } else {
            json.put("sex", 0);
        }
        // Fields whose view still shows its placeholder are left out of the body, so the server
        // receives no value for them.
        if (!"请选择".equals(tv_birthday.getText().toString())) {
            json.put("birthDate", tv_birthday.getText().toString());
        }
        if (!"请选择".equals(tv_address.getText().toString())) {
            json.put("address", tv_address.getText().toString());
        }
        if (!"请输入".equals(tv_jieshao.getText().toString())) {
            json.put("introduction", tv_jieshao.getText().toString());
        }
        if (StringUtils.isNotEmpty(mainBusiness)) {
            json.put("mainBusiness", mainBusiness);
        }
        if (StringUtils.isNotEmpty(expectDemand)) {
            json.put("expectDemand", expectDemand);
        }
        if (StringUtils.isNotEmpty(shareResource)) {
            json.put("shareResource", shareResource);
        }
        if (StringUtils.isNotEmpty(userIntroductionLabel)) {
            json.put("userIntroductionLabel", userIntroductionLabel);
        }
        if (!"请输入您的联系方式".equals(tv_phone1.getText().toString())) {
            json.put("contact", tv_phone1.getText().toString());
        }
        if (!"请选择".equals(tv_address1.getText().toString())) {
            json.put("hometown", tv_address1.getText().toString());
        }
        if (StringUtils.isNotEmpty(clothSize)) {
            json.put("clothSize", clothSize);
        }
        if (StringUtils.isNotEmpty(annualIncomeScale)) {
            json.put("annualIncomeScale", annualIncomeScale);
        }
        // The three hometown codes are sent together, keyed on hcityCode, because the city picker
        // always sets all three at once.
        if (StringUtils.isNotEmpty(hcityCode)) {
            json.put("hprovinceCode", hprovinceCode);
            json.put("hcityCode", hcityCode);
            json.put("hdistrictCode", hdistrictCode);
        }
        if (StringUtils.isNotEmpty(experienceId)) {
            json.put("experienceId", experienceId);
        }
        if (switchPhone.isChecked()) {
            json.put("isOpen", 1);
        } else {
            json.put("isOpen", 0);
        }
        // log the request without the access token
        Map<String, Object> logMap = new HashMap<>(json);
        logMap.remove("access_token");
        L.e(JSON.toJSONString(logMap));
        // The loading dialog opened here is closed in both onResponse and onFailure.
        LoadingDialog.getInstance(this).showLoadDialog("");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).initUserInfoV1(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jo = JSON.parseObject(result);
                    // A non-200 code shows the server message and keeps the screen open for
                    // another try.
                    if (jo.getInteger("code") != 200) {
                        msg = jo.getString("message");
                    } else {
                        // On success, the new nickname is stored and the RongIM user cache is
                        // refreshed with the stored user id, nickname and avatar. A null Uri is
                        // used when no avatar URL is stored, and then the screen finishes with
                        // RESULT_OK.
                        SharedPreferencesUtils.commitString("nickname", tv_name.getText().toString());
                        if (RongIM.getInstance() != null) {
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(SharedPreferencesUtils.getString("rongUserId", ""), SharedPreferencesUtils.getString("nickname", ""), StringUtils.isNotEmpty(SharedPreferencesUtils.getString("headImgUrl", "")) ? Uri.parse(SharedPreferencesUtils.getString("headImgUrl", "")) : null));
                        }
                        UIHelper.showToast(EditMine1Aty.this, "修改成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(EditMine1Aty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(EditMine1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Runs again through EasyPermissions once the camera permission from RC_CAMERA1 is granted.
     */
    @AfterPermissionGranted(RC_CAMERA1)
    public void camera2() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Opens the gallery for exactly one image, with a camera button, a square draggable
            // crop and compression. The result comes back on request 1007.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)//最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(true)
                    .compress(true)
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .selectionMedia(selectList3)// 是否传入已选图片
                    .minimumCompressSize(60)// 小于60kb的图片不压缩
                    .forResult(1007);        //结果回调onActivityResult code
        } else {
            // Explains why access is needed before asking. Cancelling leaves the avatar unchanged,
            // and a grant reruns camera2 through the annotation.
            new AlertDialog.Builder(this).setMessage("因需要上传头像功能，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EasyPermissions.requestPermissions(EditMine1Aty.this, "需要访问相机权限", RC_CAMERA1, Manifest.permission.CAMERA);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001:
                // Each editor case writes the returned text into its view, restores the value
                // color and sets backFlag so leaving asks for confirmation.
                tv_name.setText(data.getStringExtra("name"));
                tv_name.setTextColor(Color.parseColor("#333333"));
                backFlag = true;
                break;
            case 1005:
                tv_jieshao.setText(data.getStringExtra("name"));
                tv_jieshao.setTextColor(Color.parseColor("#333333"));
                backFlag = true;
                break;
            case 1006:
                tv_yewu.setText(data.getStringExtra("name"));
                tv_yewu.setTextColor(Color.parseColor("#333333"));
                mainBusiness = data.getStringExtra("name");
                backFlag = true;
                break;
            case 1007:
                // 图片选择结果回调
                selectList3 = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                if (selectList3 != null && selectList3.size() > 0) {
                    // The compressed file is preferred, then the crop when its path is non-empty,
                    // then the original. That file is uploaded and shown in iv_head at once,
                    // before the server has answered.
                    if (selectList3.get(0).isCompressed()) {
                        modifyHead(new File(selectList3.get(0).getCompressPath()));
                        Glide.with(this).load(new File(selectList3.get(0).getCompressPath())).into(iv_head);
                    } else if (StringUtils.isNotEmpty(selectList3.get(0).getCutPath())) {
                        modifyHead(new File(selectList3.get(0).getCutPath()));
                        Glide.with(this).load(new File(selectList3.get(0).getCutPath())).into(iv_head);
                    } else {
                        modifyHead(new File(selectList3.get(0).getPath()));
                        Glide.with(this).load(new File(selectList3.get(0).getPath())).into(iv_head);
                    }
                    // The second upload always sends the original file path, whichever file was
                    // used above.
                    appUploadResource(new File(selectList3.get(0).getPath()));
                }
                break;
            case 1008:
                // The label results for 1008 and 1009 update the backing field and the view
                // together, so changeInfo sends what is displayed.
                expectDemand = data.getStringExtra("name");
                tv_jieshi.setText(data.getStringExtra("name"));
                tv_jieshi.setTextColor(Color.parseColor("#333333"));
                backFlag = true;
                break;
            case 1009:
                shareResource = data.getStringExtra("name");
                tv_gongxiang.setText(data.getStringExtra("name"));
                tv_gongxiang.setTextColor(Color.parseColor("#333333"));
                backFlag = true;
                break;
            case 1010://地址
                // The address screen returns detailAddress rather than the name extra used by the
                // other editors.
                tv_address.setText(data.getStringExtra("detailAddress"));
                tv_address.setTextColor(Color.parseColor("#333333"));
                backFlag = true;
                break;
            case 1015://联系方式
                tv_phone1.setText(data.getStringExtra("name"));
                tv_phone1.setTextColor(Color.parseColor("#333333"));
                backFlag = true;
                break;
            case 1020:
                // An empty answer resets the labels to "", and the view then shows "必填" because no
                // labels parse.
                if (StringUtils.isNotEmpty(data.getStringExtra("name"))) {
                    userIntroductionLabel = data.getStringExtra("name");
                } else {
                    userIntroductionLabel = "";
                }
                String TName = "";
                // Names are joined with "、" and a trailing "、" as in getInfo; for example one
                // label X shows "X、".
                List<Label> tabs = JSON.parseObject(data.getStringExtra("name"), new TypeReference<List<Label>>() {
                });
                if (tabs != null && tabs.size() > 0) {
                    for (int i = 0; i < tabs.size(); i++) {
                        TName = TName + tabs.get(i).getName() + "、";
                    }
                    tv_biaoqian.setText(TName);
                } else {
                    tv_biaoqian.setText("必填");
                }
                tv_biaoqian.setTextColor(Color.parseColor("#333333"));
                backFlag = true;
                break;
            case 1021:
                // Sets no flag; it only reloads the lists so a newly added experience appears the
                // next time the dialog opens.
                myExperience();
                break;
        }
    }

    /**
     * 修改头像
     *
     * @param file
     */
    private void modifyHead(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HttpUtil.getInstance().createReq(RetrofitService.class).appUpload(SharedPreferencesUtils.getString("token", ""), SharedPreferencesUtils.getString("userId", ""), body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // An empty body is reported with the same toast as a failed connection.
                if (response.body() == null) {
                    UIHelper.showToast(EditMine1Aty.this, "无法连接服务器,请检查网络连接!");
                    return;
                }
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jo = JSON.parseObject(result);
                    if (jo.getInteger("code") != 200) {
                        msg = jo.getString("message");
                    } else {
                        UIHelper.showToast(EditMine1Aty.this, "修改成功");
                        // The stored URL feeds the RongIM refresh below and the save in
                        // changeInfo, both of which read headImgUrl from preferences.
                        SharedPreferencesUtils.commitString("headImgUrl", jo.getJSONObject("data").getString("url"));
                        if (RongIM.getInstance() != null) {
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(SharedPreferencesUtils.getString("rongUserId", ""), SharedPreferencesUtils.getString("nickname", ""), StringUtils.isNotEmpty(SharedPreferencesUtils.getString("headImgUrl", "")) ? Uri.parse(SharedPreferencesUtils.getString("headImgUrl", "")) : null));
                        }
                        refreshFlag = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // Non-200 responses and read errors close the loading dialog again and show their
                // message.
                if (StringUtils.isNotEmpty(msg)) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(EditMine1Aty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(EditMine1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 头像上传
     *
     * @param file
     */
    private void appUploadResource(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HttpUtil.getInstance().createReq(RetrofitService.class).appUploadResource(SharedPreferencesUtils.getString("token", ""), SharedPreferencesUtils.getString("userId", ""), body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backFlag) {
                new AlertDialog.Builder(this).setMessage("您修改的信息还没保存，确定要退出吗")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            } else {
                if (refreshFlag) {
                    new Intent().putExtra("flag", "1");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    finish();
                }
            }
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads the creative and work experience lists for the experience dialog. Each list is
     * replaced only when the new result is non-empty, so an empty answer keeps the previous
     * entries, and the adapters are not notified here.
     */
    private void myExperience() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).myExperience(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                String msg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jo = JSON.parseObject(result);
                    if (jo.getInteger("code") != 200) {
                        msg = jo.getString("message");
                    } else {
                        List<Map<String, String>> cyLists = JSON.parseObject(jo.getString("cyList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (cyLists != null && cyLists.size() > 0) {
                            // clear and addAll keep the list instance shared with its adapter;
                            // assigning a new list would leave the adapter showing the old one.
                            cyList.clear();
                            cyList.addAll(cyLists);
                        }
                        List<Map<String, String>> gzLists = JSON.parseObject(jo.getString("gzList"), new TypeReference<List<Map<String, String>>>() {
                        });

                        if (gzLists != null && gzLists.size() > 0) {
                            gzList.clear();
                            gzList.addAll(gzLists);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure shows a toast and leaves both lists as they were.
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
