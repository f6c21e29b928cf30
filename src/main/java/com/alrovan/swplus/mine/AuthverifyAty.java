/*
 * Collects a verification form (name, an ID type picked from a two-entry list, an ID number, one
 * image and a confirmation checkbox) and submits it with two chained network calls. Tapping submit
 * checks the fields in order, shows a loading dialog and calls fileUpload, which sends the image
 * as multipart. When that reply carries code 200, the first string of its "list" goes to
 * artificalCheck, which posts the form as JSON. A code-200 reply there opens AuthResult3Aty and
 * closes this screen. selectList is shared by the gallery result, the delete button and the
 * upload, and idType is set only in the picker's select callback.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthverifyAty extends BaseActivity {
    /**
     * Picker entries in display order; the picker reports an index into this list, and the select
     * callback turns the chosen label into idType.
     */
    private List<String> shenFenList = new ArrayList<>();
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_shenfen)
    TextView tv_shenfen;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.cb)
    CheckBox cb;
    OptionsPickerView optionsPickerViewShenfen;
    /**
     * Current image selection: replaced by onActivityResult, cleared by the delete button, passed
     * back to the gallery as a preselection, and read by fileUpload and the submit check.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Files for one upload; fileUpload clears it first so a retried submit does not send earlier
     * files again.
     */
    private List<File> files1 = new ArrayList<>();
    String idType;//证件类型（2：护照，3港澳台通行证）
    @Override
    protected void initDate() {
        shenFenList.add("港澳台通行证");
        shenFenList.add("护照");
        initPickerShenfen();
    }

    @Override
    public void setView() {
        setContentView(R.layout.authverify_aty);
    }


    /**
     * Builds the ID-type picker on a custom layout whose own cancel and confirm buttons drive the
     * dialog.
     */
    private void initPickerShenfen() {
        //条件选择器初始化
        optionsPickerViewShenfen = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_shenfen.setText(shenFenList.get(options1));
                // Maps by label text, e.g. index 1 shows 护照 and sets idType to "2"; a label
                // matching neither branch leaves idType as it was.
                if(shenFenList.get(options1).equals("港澳台通行证")){
                    idType="3";
                }else if(shenFenList.get(options1).equals("护照")){
                    idType="2";
                }

                // The label text turns dark once a choice has been made.
                tv_shenfen.setTextColor(Color.parseColor("#333333"));
            }
        })
                .setLayoutRes(R.layout.pickerview1, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView quxiao = (TextView) v.findViewById(R.id.quxiao);
                        final TextView sure = (TextView) v.findViewById(R.id.sure);
                        final TextView tv_message = (TextView) v.findViewById(R.id.tv_message);
                        tv_message.setText("选择身份");
                        quxiao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes without returnData, so onOptionsSelect does not
                                // run and the label and idType keep their previous values.
                                optionsPickerViewShenfen.dismiss();

                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel position to onOptionsSelect;
                                // the dialog is then closed.
                                optionsPickerViewShenfen.returnData();
                                optionsPickerViewShenfen.dismiss();
                            }
                        });
                    }
                })

                .build();
        //数据加载
        optionsPickerViewShenfen.setPicker(shenFenList);
    }

    /**
     * One handler for all five bound click targets, dispatched by view id.
     */
    @OnClick({R.id.tv_shenfen, R.id.iv_img, R.id.iv_delete, R.id.tv_shenqing, R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_delete:
                // With the list empty, the submit check fails until a new image is picked; the
                // placeholder icon returns and the delete button hides.
                selectList.clear();
                iv_img.setImageResource(R.mipmap.icon_auth_zjz);
                iv_delete.setVisibility(View.GONE);
                break;
            case R.id.iv_img:
                // Opens the gallery for exactly one image with compression on; passing selectList
                // preselects the current pick, and the result returns through onActivityResult
                // under CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(false)
                        .compress(true)
                        .synOrAsy(true)
                        .glideOverride(160, 160)
                        .withAspectRatio(16, 9)
                        .freeStyleCropEnabled(true)
                        .selectionMedia(selectList)
                        .minimumCompressSize(100)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_shenfen:
                // Both text fields go to UIHelper.displaykeyboard before the picker shows; the
                // null check covers a picker that has not been built.
                UIHelper.displaykeyboard(this, et_name, et_num);
                if (optionsPickerViewShenfen != null) {
                    optionsPickerViewShenfen.show();
                }
                break;

            case R.id.tv_shenqing:
                // Checks run top to bottom and return at the first failure, so each tap shows at
                // most one toast.
                if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                    UIHelper.showToast("请输入姓名");
                    return;
                }
                // The type counts as unchosen while the label text still equals 请选择.
                if ("请选择".equals(tv_shenfen.getText().toString())) {
                    UIHelper.showToast("请选择类型");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_num.getText().toString())) {
                    UIHelper.showToast("请输入号码");
                    return;
                }
                if (selectList.isEmpty()) {
                    UIHelper.showToast("请上传认证材料");
                    return;
                }
                if (!cb.isChecked()) {
                    UIHelper.showToast("请确认以上信息准确无误");
                    return;
                }
                // The dialog stays up across both calls; every failure branch of either callback
                // closes it, and on success it closes in artificalCheck's callback.
                LoadingDialog.getInstance(this).showLoadDialog("");
                fileUpload();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The gallery result replaces the whole selection rather than adding to it.
            selectList = PictureSelector.obtainMultipleResult(data);
            List<LocalMedia> imgList = selectList;
            if (imgList != null && imgList.size() > 0) {
                iv_delete.setVisibility(View.VISIBLE);
                // The preview prefers the compressed file, then a non-empty cut path, then the
                // original path.
                if (imgList.get(0).isCompressed()) {
                    Glide.with(this).load(new File(imgList.get(0).getCompressPath())).into(iv_img);
                } else if (StringUtils.isNotEmpty(imgList.get(0).getCutPath())) {
                    Glide.with(this).load(new File(imgList.get(0).getCutPath())).into(iv_img);
                } else {
                    Glide.with(this).load(new File(imgList.get(0).getPath())).into(iv_img);
                }
            }
        }
    }

    /**
     * 图片上传
     */
    private void fileUpload() {
        Map<String, String> map = new HashMap<>();
        // Token comes from SharedPreferences under "token", or an empty string if none is stored.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> parts = new ArrayList<>();

        files1.clear();

        // Each selected item contributes its compressed file when one was made, otherwise its
        // original path.
        for (LocalMedia media : selectList) {
            if (media.isCompressed()) {
                files1.add(new File(media.getCompressPath()));
            } else {
                files1.add(new File(media.getPath()));
            }
        }

        for (int i = 0; i < files1.size(); i++) {
            RequestBody rbFile = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            // Every part goes under the form field "files" with the file's own name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", files1.get(i).getName(), rbFile);
            L.e(files1.get(i).getName());
            parts.add(part);
        }


        L.e(map.keySet().toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(map, parts);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());

                // Retrofit gives a null body for non-2xx HTTP statuses, so those end here.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(AuthverifyAty.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {

                    String result = response.body().string();
                    L.e(result);
                    JSONObject obj = JSON.parseObject(result);
                    // Success is signalled by code 200 inside the JSON, separate from the HTTP
                    // status; any other code shows the server's "message".
                    if (obj.getInteger("code") != 200) {
                        LoadingDialog.closeLoadDialog();
                        msg = obj.getString("message");
                    } else {

                        // "list" is parsed as a JSON array of strings, and only its first element
                        // is passed on as relevantInformation.
                        List<String> list = JSON.parseObject(obj.getString("list"), new TypeReference<List<String>>() {
                        });
                        if (list != null && list.size() > 0) {
                            artificalCheck(list.get(0));
                        }
                    }
                } catch (IOException e) {
                    LoadingDialog.closeLoadDialog();
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // msg stays empty on success, so no toast shows then.
                if (StringUtils.isNotEmpty(msg)) {

                    UIHelper.showToast(AuthverifyAty.this, msg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(AuthverifyAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 发起认证
     */
    private void artificalCheck(String relevantInformation) {


        // userId comes from SharedPreferences (empty if missing); the name and number are read
        // now, so edits made during the upload are included.
        JSONObject json = new JSONObject();
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        json.put("realName", et_name.getText().toString());
        json.put("idNumber", et_num.getText().toString());
        json.put("relevantInformation", relevantInformation);
        json.put("idType", idType);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        // This call takes the token as its own argument instead of inside a map.
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).artificalCheck(requestBody, SharedPreferencesUtils.getString("token", ""));
        L.e(json.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closing first means every outcome below leaves the dialog hidden.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(AuthverifyAty.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {

                    String result = response.body().string();
                    L.e(result);
                    JSONObject obj = JSON.parseObject(result);
                    if (obj.getInteger("code") != 200) {
                        msg = obj.getString("message");
                    } else {
                        // finish removes the form from the back stack, so Back from the result
                        // screen does not return here.
                        startActivity(new Intent(AuthverifyAty.this, AuthResult3Aty.class));
                        finish();
                    }
                } catch (IOException e) {
                    // Reading the body stream failed; a fixed message is shown instead.
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {

                    UIHelper.showToast(AuthverifyAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(AuthverifyAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
