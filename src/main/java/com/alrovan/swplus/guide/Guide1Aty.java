/*
 * Loads the signed-in user's profile from the server into an edit form, and lets the user set a
 * name, a sex, a three-level work area and a profile picture. On start, the profile request is
 * sent and a province, city and district tree is built from the bundled city.json asset to feed a
 * linked picker. When the next button is tapped, the input is checked, the area is confirmed
 * unless the server had already set it, and any picked picture is uploaded first, since only a
 * successful upload leads on to the profile save. A successful save stores the nickname locally,
 * refreshes the RongIM user cache and moves on to Guide2Aty. The activity's fields carry the state
 * between the async callbacks: the parallel area lists, the picked media list, the sex code and
 * the area lock flag.
 */
package com.alrovan.swplus.guide;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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

/**
 * 修改资料
 */
public class Guide1Aty extends BaseActivity {
    /**
     * ButterKnife binds these views. The single name field is sent to the server as both nickname
     * and cnname.
     */
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_next)
    TextView tv_next;
    /**
     * Time of the last back press. It starts at zero, so the first press always shows the exit
     * hint instead of exiting.
     */
    private long mExitTime;
    //性别：1表示男，2表示女
    String sex1;
    // 联动选择器
    OptionsPickerView optionsPickerViewCity;
    /**
     * These six lists are parallel and are filled once in initDate. Picker positions (0,2,1) read
     * provinceList[0], cityList[0][2] and districtList[0][2][1], and the same indices in the code
     * lists give the matching codes.
     */
    private List<String> provinceList = new ArrayList<>();
    private List<String> provinceCodeList = new ArrayList<>();
    private List<List<String>> cityList = new ArrayList<>();
    private List<List<String>> cityCodeList = new ArrayList<>();
    private List<List<List<String>>> districtList = new ArrayList<>();
    private List<List<List<String>>> districtCodeList = new ArrayList<>();
    /**
     * The chosen names and codes stay empty until the picker is confirmed. changeInfo sends the
     * area fields only when ProvinceName is non-empty.
     */
    String cityCode = "";
    String ProvinceName = "";
    String CityName = "";
    String AreaName = "";
    String proviceCode = "";
    String areaCode = "";
    /**
     * Set to true when the server profile already has a provinceName. It blocks the picker and
     * skips the confirmation dialog on submit.
     */
    boolean cityFlag = false;
    @Override
    public void setView() {
        // Layout whose views the ButterKnife fields above are bound to.
        setContentView(R.layout.guide1_aty);
    }
    @Override
    protected void initDate() {
        // The profile request is async, so its callback normally runs after the lists and picker
        // below are built, and it then writes the server values into the views.
        getInfo();
        //获取全部省份
        try {
            // Reads city.json as UTF-8 text. Each province object is expected to have name, code
            // and childList; each city in turn has name, code and its own childList of districts.
            JSONArray jsonArray = JSON.parseArray(UIHelper.toString(getAssets().open("city.json"), "utf-8"));
            for (int i = 0; i < jsonArray.size(); i++) {
                provinceList.add(jsonArray.getJSONObject(i).getString("name"));//省名
                provinceCodeList.add(jsonArray.getJSONObject(i).getString("code"));//省code
                List<String> cityList1 = new ArrayList<>();//该省的城市列表
                List<List<String>> districtList1 = new ArrayList<>();//二维数组，第二层
                List<List<String>> districtCodeList1 = new ArrayList<>();
                List<String> cityCodeList1 = new ArrayList<>();//code
                // For each city, the name and code are added and then the city's district lists
                // are built. This keeps districtList1 and districtCodeList1 the same length as
                // cityList1.
                for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("childList").size(); j++) {

                    cityList1.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("name"));
                    cityCodeList1.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getString("code"));

                    List<String> districtList2 = new ArrayList<>();//该城市的所有地区列表
                    List<String> districtCodeList2 = new ArrayList<>();//该城市的所有地区code
                    for (int m = 0; m < jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").size(); m++) {
                        districtList2.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(m).getString("name"));
                        districtCodeList2.add(jsonArray.getJSONObject(i).getJSONArray("childList").getJSONObject(j).getJSONArray("childList").getJSONObject(m).getString("code"));
                    }
                    districtList1.add(districtList2);
                    districtCodeList1.add(districtCodeList2);
                }
                // Each province's lists are added at the same index as its entry in provinceList,
                // which keeps all six lists aligned.
                cityCodeList.add(cityCodeList1);
                cityList.add(cityList1);
                districtList.add(districtList1);
                districtCodeList.add(districtCodeList1);
            }
        } catch (IOException e) {
            // A read failure is only logged. The picker is then built from whatever provinces were
            // added before the failure, possibly none.
            e.printStackTrace();
        }
        //选择城市
        initPickerCity();
    }

    //获取省市区
    private void initPickerCity() {
        // The select listener fires only when returnData() is called from the custom sure button.
        // Cancel just dismisses the picker, so no fields change.
        optionsPickerViewCity = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The label joins the three names with no separator, for example province + city +
                // district as one string.
                tv_area.setText(provinceList.get(options1) + cityList.get(options1).get(options2) + districtList.get(options1).get(options2).get(options3));
                tv_area.setTextColor(Color.parseColor("#333333"));
                ProvinceName = provinceList.get(options1);
                CityName = cityList.get(options1).get(options2);
                AreaName = districtList.get(options1).get(options2).get(options3);
                cityCode = cityCodeList.get(options1).get(options2);
                proviceCode = provinceCodeList.get(options1);
                areaCode = districtCodeList.get(options1).get(options2).get(options3);
                // Switches the next button to its active look once an area is chosen.
                tv_next.setTextColor(Color.parseColor("#ffffff"));
                tv_next.setBackgroundResource(R.drawable.ll_blue_20dp_bg);
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // These ids come from the custom pickerview1 layout passed just above.
                final TextView cancel = (TextView) v.findViewById(R.id.quxiao);
                final TextView submit = (TextView) v.findViewById(R.id.sure);
                final TextView message = (TextView) v.findViewById(R.id.tv_message);
                message.setText("选择工作地区");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewCity.dismiss();
                    }
                });
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData() pushes the current wheel positions to onOptionsSelect
                        // before the picker is dismissed.
                        optionsPickerViewCity.returnData();
                        optionsPickerViewCity.dismiss();
                    }
                });
            }
        })
                .build();
        // The three levels are given here, so each wheel position indexes directly into these
        // lists.
        optionsPickerViewCity.setPicker(provinceList, cityList, districtList);
    }
    /**
     * One handler covers five views. Every branch except the next button first calls
     * displaykeyboard with the name field.
     */
    @OnClick({R.id.tv_next, R.id.ll_area, R.id.ll_1, R.id.ll_2, R.id.ll_head})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.ll_head:
                UIHelper.displaykeyboard(this,et_name);
                // camera() checks the permission before opening the picker.
                camera();
                break;
            case R.id.ll_1:
                UIHelper.displaykeyboard(this,et_name);
                iv_1.setImageResource(R.mipmap.icon_sex1_xz);
                iv_2.setImageResource(R.mipmap.icon_sex2_wxz);
                // sex1 holds "1" or "2" from these taps, or from the server profile; it stays null
                // if neither is set.
                sex1 = "1";
                break;
            case R.id.ll_2:
                UIHelper.displaykeyboard(this,et_name);
                iv_1.setImageResource(R.mipmap.icon_sex1_wxz);
                iv_2.setImageResource(R.mipmap.icon_sex2_xz);
                sex1 = "2";
                break;
            case R.id.ll_area:
                UIHelper.displaykeyboard(this,et_name);
                // An area loaded from the server cannot be changed here; the picker is shown only
                // while cityFlag is false.
                if (cityFlag) {
                    UIHelper.showToast("您已经选择过城市，不能修改！");
                } else {
                    if (optionsPickerViewCity != null) {
                        optionsPickerViewCity.show();
                    }
                }
                break;
            case R.id.tv_next:
                // The name must be non-empty before anything is sent.
                if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                    UIHelper.showToast("请输入姓名");
                    return;
                }
                // The label keeps its placeholder text until the picker or the server profile sets
                // an area, so this check catches a missing area.
                if ("工作地区".equals(tv_area.getText().toString())) {
                    UIHelper.showToast("请选择工作地区");
                    return;
                }
                // The confirmation is shown only when no area was loaded from the server. Its
                // positive button runs the same submit path as the else branch below.
                if (!cityFlag) {
                    new ConfimDialog(this).builder()
                            .setMessage("工作地区一旦选定后，将会关联当地提供服务的城市分会，一年内不得修改，确定您的工作地区为 " + tv_area.getText().toString() + " 吗？")
                            .setPosText("确定")
                            .setNeg("重新选择")
                            .setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // With no picture picked, the profile is saved directly.
                                    // Otherwise the picture is uploaded first, and modifyHead
                                    // calls changeInfo only after the upload succeeds.
                                    if(selectList3.isEmpty()){
                                        LoadingDialog.getInstance(Guide1Aty.this).showLoadDialog("");
                                        changeInfo();
                                    }else {
                                        LoadingDialog.getInstance(Guide1Aty.this).showLoadDialog("");
                                        if (!selectList3.isEmpty()) {
                                            //如果原图开关是打开，将不会进入压缩也不会进入裁剪
                                            if (selectList3.get(0).isCompressed()) {
                                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                                modifyHead(new File(selectList3.get(0).getCompressPath()));
                                            } else {
                                                // File choice order: the compressed path if present,
                                                // then the cropped path, then the original path.
                                                if (StringUtils.isNotEmpty(selectList3.get(0).getCutPath())) {
                                                    // 裁剪过
                                                    modifyHead(new File(selectList3.get(0).getCutPath()));
                                                } else {
                                                    //原图
                                                    modifyHead(new File(selectList3.get(0).getPath()));
                                                }
                                            }
                                        }
                                    }
                                    // Both requests are only enqueued, so the dialog closes before
                                    // any reply arrives.
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    // Same submit path as the confirmed case, used when the area was already
                    // locked by the server.
                    if(selectList3.isEmpty()){
                        LoadingDialog.getInstance(Guide1Aty.this).showLoadDialog("");
                        changeInfo();
                    }else {
                        LoadingDialog.getInstance(Guide1Aty.this).showLoadDialog("");
                        if (!selectList3.isEmpty()) {
                            //如果原图开关是打开，将不会进入压缩也不会进入裁剪
                            if (selectList3.get(0).isCompressed()) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                modifyHead(new File(selectList3.get(0).getCompressPath()));
                            } else {
                                if (StringUtils.isNotEmpty(selectList3.get(0).getCutPath())) {
                                    // 裁剪过
                                    modifyHead(new File(selectList3.get(0).getCutPath()));
                                } else {
                                    //原图
                                    modifyHead(new File(selectList3.get(0).getPath()));
                                }
                            }
                        }
                    }
                }
                break;

        }
    }
    //退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit the app. For example, a press at t=0 shows the
        // hint, a press at t=1500 exits, and a press at t=2500 would show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                UIHelper.showToast(this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                // Clears app state through UIHelper and removes every tracked activity before
                // finishing and ending the process.
                UIHelper.clearApp(this);
                ActivityCollector.removeAllActivity();
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default back behaviour never runs from
            // here.
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    private static final int RC_CAMERA1 = 124;
    @AfterPermissionGranted(RC_CAMERA1)
    public void camera() {
        // Only the CAMERA permission is checked and requested here.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Opens a single-image picker with a camera entry, a 1:1 crop and compression. The
            // result comes back to onActivityResult under code 1007, and the current selection is
            // passed in so it shows as already picked.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例 1:1
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .selectionMedia(selectList3)// 是否传入已选图片
                    .minimumCompressSize(60)// 小于60kb的图片不压缩
                    .forResult(1007);//结果回调onActivityResult code
        } else {
            // The explanation dialog is shown before the system permission request; cancelling it
            // requests nothing.
            new AlertDialog.Builder(this)
                    .setMessage("因需要上传头像，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On grant, the annotation on camera() re-runs it, so the picker opens
                            // without another tap.
                            EasyPermissions.requestPermissions(Guide1Aty.this, "需要访问相机权限", RC_CAMERA1, Manifest.permission.CAMERA);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }
    // 图片选择结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, which leaves any earlier selection in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1007:
                    // 图片选择
                    selectList3 = PictureSelector.obtainMultipleResult(data);
                    if (selectList3 != null) {
                        if (selectList3.size() > 0) {
                            // 如果原图开关是打开，将不会进入压缩也不会进入裁剪
                            if (selectList3.get(0).isCompressed()) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                Glide.with(this).load(new File(selectList3.get(0).getCompressPath())).into(iv_head);
                            } else {
                                // The preview uses the same compressed, cropped, original order as
                                // the upload, so the shown image is the one that gets sent.
                                if (StringUtils.isNotEmpty(selectList3.get(0).getCutPath())) {
                                    // 裁剪过
                                    Glide.with(this).load(new File(selectList3.get(0).getCutPath())).into(iv_head);
                                } else {
                                    Glide.with(this).load(new File(selectList3.get(0).getPath())).into(iv_head);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    //选取图片
    private List<LocalMedia> selectList3 = new ArrayList<>();
    /**
     * Sends the form as a JSON body with userId and access_token read from SharedPreferences. On
     * success it moves on to the next guide screen.
     */
    private void changeInfo(){
        JSONObject json = new JSONObject();
        json.put("userId", SharedPreferencesUtils.getString("userId",""));
        json.put("access_token", SharedPreferencesUtils.getString("token",""));
        json.put("nickname",et_name.getText().toString());
        json.put("cnname",et_name.getText().toString());
        // UI code "1" is sent as 1 and "2" as 0. A null sex1 leaves the sex field out of the body.
        if("1".equals(sex1)){
            json.put("sex", 1);
        }else if("2".equals(sex1)){
            json.put("sex", 0);
        }
        // Area fields are added only when the picker was confirmed in this session. A
        // server-locked area has no picker choice, so it is not resent.
        if(StringUtils.isNotEmpty(ProvinceName)) {
            json.put("provinceName", ProvinceName);
            json.put("cityCode", cityCode);
            json.put("cityName", CityName);
            json.put("districtName", AreaName);
            json.put("provinceCode", proviceCode);
            json.put("districtCode", areaCode);
        }
        // 日志中不输出token
        JSONObject logJson = new JSONObject(new HashMap<String, Object>(json));
        logJson.remove("access_token");
        L.e(logJson.toJSONString());
        LoadingDialog.getInstance(Guide1Aty.this).showLoadDialog("");
        // The whole JSON object is posted with a JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json.toJSONString()
                 );
        HttpUtil.getInstance().createReq(RetrofitService.class).initUserInfoV1(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog closes first; a null body then returns without any message.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String errorInfo = "";
                try {
                    String json2 = response.body().string();
                    L.e(json2);
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(json2);
                    // The request counts as successful only when the response's code field equals
                    // 200.
                    if (200 == jsonObject.getInteger("code")) {
                        //保存用户信息
                        SharedPreferencesUtils.commitString("nickname",et_name.getText().toString());
                        if (RongIM.getInstance() != null) {
                            // The avatar URI comes from headImgUrl, which modifyHead stores after
                            // a successful upload. It is null when that value is empty.
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(SharedPreferencesUtils.getString("rongUserId", ""), SharedPreferencesUtils.getString("nickname",""),  StringUtils.isNotEmpty(SharedPreferencesUtils.getString("headImgUrl",""))? Uri.parse(SharedPreferencesUtils.getString("headImgUrl","")) : null));
                        }
                        // Passes the entered name to Guide2Aty and finishes, so back navigation
                        // does not return to this form.
                        startActivity(new Intent(Guide1Aty.this,Guide2Aty.class).putExtra("name",et_name.getText().toString()));
                        finish();
                    } else {
                        // On a non-200 code, the server's message field is shown as a toast.
                        errorInfo = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Shown when the response body cannot be read.
                    errorInfo = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorInfo)) {
                    UIHelper.showToast(Guide1Aty.this, errorInfo);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or call failure: the dialog closes and a connection message is shown.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(Guide1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * Uploads the image as a multipart part named "file", passing the token and userId as separate
     * arguments. On success it stores the returned URL and then saves the profile.
     */
    private void modifyHead(File file0) {
        RequestBody requestFile;
         requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file0);
        MultipartBody.Part multipartBody =MultipartBody
              .Part.createFormData("file", file0.getName(), requestFile);
        HttpUtil.getInstance().createReq(RetrofitService.class).appUpload(SharedPreferencesUtils.getString("token",""),
               SharedPreferencesUtils.getString("userId",""),multipartBody
              ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Logs the HTTP status code with a marker suffix.
                L.e(response.code()+"zzz");
                if (response.body() == null) {
                    // A null body is reported as a connection problem, and the profile save does
                    // not run.
                    UIHelper.showToast(Guide1Aty.this, "无法连接服务器,请检查网络连接!");
                    return;
                }
                String errorInfo = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON
                            .parseObject(json);
                    if (200 == jsonObject.getInteger("code")) {
                        // data.url is stored before changeInfo runs, so the RongIM refresh there
                        // picks up the new avatar.
                        SharedPreferencesUtils.commitString("headImgUrl", jsonObject.getJSONObject("data").getString("url"));
                        LoadingDialog.getInstance(Guide1Aty.this).showLoadDialog("");
                        changeInfo();
                    } else {
                        errorInfo = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorInfo)) {
                    // The dialog is closed here only for error paths; on success changeInfo
                    // manages it.
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(Guide1Aty.this, errorInfo);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(Guide1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }
    /**
     * Fetches the profile by userId with the token and fills the name, avatar, sex and area from
     * it. A locked area is recorded through cityFlag.
     */
    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("id", SharedPreferencesUtils.getString("userId",""));
        // 日志中不输出token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findUserDetailByIdV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any loading dialog is closed as soon as a reply arrives.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(Guide1Aty.this, "请求失败,请重试!");
                    return;
                }
                String errorInfo = "";
                try {
                    String data = response.body().string();
                    L.e(data);
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON
                            .parseObject(data);
                    if (200 == jsonObject.getInteger("code")) {
                        com.alibaba.fastjson.JSONObject json = jsonObject.getJSONObject("data");
                        // A non-empty stored name is prefilled and switches the next button to its
                        // active look.
                        if (!TextUtils.isEmpty(json.getString("cnname"))) {
                            et_name.setText(json.getString("cnname"));
                            tv_next.setTextColor(Color.parseColor("#ffffff"));
                            tv_next.setBackgroundResource(R.drawable.ll_blue_20dp_bg);
                        }
                        // GlideUtils loads the stored avatar URL into the round head view.
                        GlideUtils.intoHead(json.getString("headImgUrl"), iv_head);
                        // Sex 1 selects the first option and any other non-null value selects the
                        // second. A missing value clears both icons and leaves sex1 unchanged.
                        Integer n = json.getInteger("sex");
                        if (n != null) {
                            if (1 == n) {
                                iv_1.setImageResource(R.mipmap.icon_sex1_xz);
                                iv_2.setImageResource(R.mipmap.icon_sex2_wxz);
                                sex1 = "1";
                            } else {
                                iv_1.setImageResource(R.mipmap.icon_sex1_wxz);
                                iv_2.setImageResource(R.mipmap.icon_sex2_xz);
                                sex1 = "2";
                            }
                        } else {
                            iv_1.setImageResource(R.mipmap.icon_sex1_wxz);
                            iv_2.setImageResource(R.mipmap.icon_sex2_wxz);
                        }
                        // A stored province locks the area. The label shows province plus city, or
                        // just the province when the city is empty.
                        if (!TextUtils.isEmpty(json.getString("provinceName"))) {
                            cityFlag = true;
                            tv_area.setTextColor(Color.parseColor("#333333"));
                            if(!TextUtils.isEmpty(json.getString("cityName"))){
                                tv_area.setText(json.getString("provinceName")+json.getString("cityName"));
                            }else{
                                tv_area.setText(json.getString("provinceName"));
                            }
                            tv_next.setTextColor(Color.parseColor("#ffffff"));
                            tv_next.setBackgroundResource(R.drawable.ll_blue_20dp_bg);
                        }
                    }
                    // The message field is read after the code check for both outcomes, so any
                    // non-empty message in the reply is shown as a toast.
                    errorInfo = jsonObject.getString("message");
                } catch (IOException e) {
                    e.printStackTrace();
                    errorInfo = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errorInfo)) {
                    UIHelper.showToast(Guide1Aty.this, errorInfo);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The dialog closes before the connection message is shown.
                LoadingDialog.closeLoadDialog();
                if (Guide1Aty.this == null) {
                    return;
                }
                UIHelper.showToast(Guide1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


}
