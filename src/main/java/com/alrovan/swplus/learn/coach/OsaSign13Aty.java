/*
 * Edits a step-13 record: three text fields and a 16:9 picture arrive as intent extras, the user
 * may pick a new picture, and btn saves the result to the server. Saving checks that each field is
 * filled, then either submits the JSON at once or first uploads the picked file and submits with
 * the first URL the upload returns; success hands the new values back to the caller and finishes.
 * pic1 and pic2 pass through unchanged unless the OsaSign14Aty screen opened by right_text returns
 * new ones under request 1001, and they go back to the caller on back and on a successful save.
 * selectList is the shared state that decides whether an upload happens.
 */
package com.alrovan.swplus.learn.coach;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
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

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

public class OsaSign13Aty extends BaseActivity {
    @BindView(R.id.iv_sign)
    RoundedImageView iv_sign;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_1)
    EditText et_1;
    @BindView(R.id.et_2)
    EditText et_2;
    @BindView(R.id.et_3)
    EditText et_3;
    @BindView(R.id.right_text)
    TextView right_text;
    /**
     * Read from the intent in initDate and sent with every submit and to OsaSign14Aty.
     */
    String orderId;
    String pic;
    /**
     * Passed in by the caller, replaced only by a 1001 result, and handed back on back and on a
     * successful save.
     */
    String pic1, pic2;

    @Override
    protected void initDate() {
        title.setText("编辑");
        right_text.setText("编辑视频");
        // Any missing extra comes back null, and setText then shows an empty field.
        orderId = getIntent().getStringExtra("orderId");

        et_1.setText(getIntent().getStringExtra("name1"));
        et_2.setText(getIntent().getStringExtra("name2"));
        et_3.setText(getIntent().getStringExtra("name3"));
        pic1 = getIntent().getStringExtra("pic1");
        pic2 = getIntent().getStringExtra("pic2");


        // Frame width is screen width minus 30dp and height is 9/16 of it, so a 990px width gives
        // 556px height; the cast requires rl's parent to be a LinearLayout.
        LinearLayout.LayoutParams Params = (LinearLayout.LayoutParams) rl.getLayoutParams();

        Params.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(30.0F);
        Params.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(30.0F)) * 9 / 16;

        rl.setLayoutParams(Params);
        // Shows the existing picture from the pic extra until the user picks a new one.
        GlideUtils.into169Course(getIntent().getStringExtra("pic"), iv_sign);
        iv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.osa_sign13_aty);
    }

    private static final int RC_CAMERA = 124;

    List<LocalMedia> selectList = new ArrayList<>();

    /**
     * EasyPermissions re-runs this after RC_CAMERA is granted; with permission already held, it
     * opens a picker limited to one image, cropped at 16:9 and compressed, preselecting the last
     * pick.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    // 最大图片选择数量 int
                    .maxSelectNum(1)
                    // 最小选择数量 int
                    .minSelectNum(1)
                    // 每行显示个数 int
                    .imageSpanCount(4)
                    // 单选
                    .selectionMode(PictureConfig.SINGLE)
                    // 是否显示拍照按钮 true or false
                    .isCamera(true)
                    .isZoomAnim(true)
                    // 裁剪
                    .enableCrop(true)
                    // 是否压缩 true or false
                    .compress(true)
                    // 图片或裁剪后是否同步或异步
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    // 裁剪宽、高比，设置如果大于图片本身宽高则无效
                    .withAspectRatio(16, 9)
                    // 裁剪框是否可拖拽
                    .freeStyleCropEnabled(true)
                    // 传入已选图片
                    .selectionMedia(selectList)
                    // 压缩图片最小大小
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, "需要访问相机权限",
                    RC_CAMERA, Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are handled; a cancelled picker or OsaSign14Aty leaves
        // selectList, pic1 and pic2 as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Storing the pick here is what makes btn upload it; the displayed file
                    // follows the order compressed, then cropped, then original.
                    selectList = PictureSelector.obtainMultipleResult(intent);
                    if (null != selectList && selectList.size() > 0) {
                        if (selectList.get(0).isCompressed()) {
                            Glide.with(this).load(new File(selectList.get(0).getCompressPath())).into(iv_sign);
                        } else if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())) {
                            Glide.with(this).load(new File(selectList.get(0).getCutPath())).into(iv_sign);
                        } else {
                            Glide.with(this).load(new File(selectList.get(0).getPath())).into(iv_sign);
                        }
                    }
                    break;
                // 2021 is accepted and ignored.
                case 2021:
                    break;
                case 1001:

                    // A null intent keeps the old values; an intent lacking either extra sets that
                    // field to null.
                    if (null != intent) {
                        pic1 = intent.getStringExtra("pic1");
                        pic2 = intent.getStringExtra("pic2");
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Back returns RESULT_OK with pic1 and pic2, so changes made in OsaSign14Aty reach the caller
     * even without saving; the text fields are not returned here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("pic1", pic1);
            intent.putExtra("pic2", pic2);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.btn, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {

            // Same result as the back key.
            case R.id.back:
                Intent intent = new Intent();
                intent.putExtra("pic1", pic1);
                intent.putExtra("pic2", pic2);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.right_text:
                // Request code 1001 ties this launch to the case in onActivityResult that reads
                // pic1 and pic2 back.
                Intent intent1 = new Intent(this, OsaSign14Aty.class);
                intent1.putExtra("orderId", orderId);
                intent1.putExtra("pic1", pic1);
                intent1.putExtra("pic2", pic2);
                startActivityForResult(intent1, 1001);
                break;
            case R.id.btn:
                // Fields are checked in the order et_1, et_2, et_3; the first empty one shows its
                // own toast and stops the save.
                if (!StringUtils.isNotEmpty(et_1.getText().toString())) {
                    UIHelper.showToast("请输入目标");
                    break;
                }
                if (!StringUtils.isNotEmpty(et_2.getText().toString())) {
                    UIHelper.showToast("请输入目的");
                    break;
                }
                if (!StringUtils.isNotEmpty(et_3.getText().toString())) {
                    UIHelper.showToast("请输入使命");
                    break;
                }
                // Without a new pick the submit runs with an empty URL, so the picture key is left
                // out; with one, the submit is chained from the upload callback. The loading
                // dialog opened here is closed in those callbacks.
                if (selectList.isEmpty()) {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    osaStepSubmit1("");
                } else {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    fileUpload();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Files to upload, rebuilt from selectList on each call.
     */
    List<File> files1 = new ArrayList<>();

    //文件上传
    private void fileUpload() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> parts = new ArrayList<>();
        files1.clear();

        // Each pick contributes one file: compressed path first, then cropped path when isCut is
        // set, otherwise the original.
        for (LocalMedia localMedia : selectList) {
            if (localMedia.isCompressed()) {
                files1.add(new File(localMedia.getCompressPath()));
            } else if (localMedia.isCut()) {
                files1.add(new File(localMedia.getCutPath()));
            } else {
                files1.add(new File(localMedia.getPath()));
            }
        }

        // Every file becomes one multipart part under the form name files, named after its file.
        for (int i = 0; i < files1.size(); i++) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part parts1 = MultipartBody.Part.createFormData("files", files1.get(i).getName(), imageBody);
            L.e(files1.get(i).getName());
            parts.add(parts1);
        }

        // log only the header names, not the token
        L.e(headerMap.keySet().toString());
        // The token saved under the key token goes in the access_token header.
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(headerMap, parts);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                // Retrofit leaves body() null for a non-2xx reply, which ends the request with a
                // retry toast.
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(OsaSign13Aty.this, "请求失败,请重试!");
                    return;
                }
                // s collects the one message toasted at the end; it is emptied on success so
                // nothing is shown.
                String s = "";
                try {
                    s = response.body().string();
                    L.e(s);
                    final com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(s);
                    // A code other than 200 closes the dialog and toasts the server's message.
                    if (jsonObject.getInteger("code") != 200) {
                        LoadingDialog.closeLoadDialog();
                        s = jsonObject.getString("message");
                    } else {
                        s = "";
                        // The list field holds the uploaded URLs as a JSON array; only the first
                        // is submitted, and an empty list sends nothing further.
                        List<String> severImgs = com.alibaba.fastjson.JSON.parseObject(jsonObject.getString("list"), new com.alibaba.fastjson.TypeReference<List<String>>() {
                        });

                        if (null != severImgs && severImgs.size() > 0) {
                            // The local list shadows the field of the same name, hence the
                            // qualified access.
                            OsaSign13Aty.this.severImgs.clear();
                            OsaSign13Aty.this.severImgs.addAll(severImgs);
                            osaStepSubmit1(OsaSign13Aty.this.severImgs.get(0));
                        }
                    }
                } catch (IOException e) {
                    // Reading the body failed; the dialog closes and a fixed error text is
                    // toasted.
                    LoadingDialog.closeLoadDialog();
                    e.printStackTrace();
                    s = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(s)) {
                    UIHelper.showToast(OsaSign13Aty.this, s);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                // No reply at all: the dialog closes and a connection toast is shown.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(OsaSign13Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * URLs returned by the latest successful upload.
     */
    private List<String> severImgs = new ArrayList<>();

    //流程目标提交
    private void osaStepSubmit1(final String picz) {
        // Sends the three fields as step 13 of orderId with the stored userId; picz is the
        // uploaded URL or empty.
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("orderId", orderId);
        jsonObject1.put("userId", SharedPreferencesUtils.getString("userId", ""));
        jsonObject1.put("steps", 13);
        jsonObject1.put("contentTargetStep", et_1.getText().toString());
        jsonObject1.put("contentObjStep", et_2.getText().toString());
        jsonObject1.put("contentMissionStep", et_3.getText().toString());
        // An empty picz leaves contentSignUrlStep out, as when no new picture was picked.
        if (StringUtils.isNotEmpty(picz)) {
            jsonObject1.put("contentSignUrlStep", picz);
        }

        L.e(jsonObject1.toJSONString());

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject1.toJSONString());

        // The token goes as its own argument here rather than in a header map.
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).
                osaStepSubmit(requestBody, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog closes on any reply, success or error.
                LoadingDialog.closeLoadDialog();
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast("请求失败,请重试!");
                    return;
                }
                String s = "";
                try {
                    s = response.body().string();
                    L.e(s);
                    JSONObject jsonObject = JSON.parseObject(s);
                    if (jsonObject.getInteger("code") != 200) {
                        s = jsonObject.getString("message");
                    } else {
                        // Success returns the three texts, pic1, pic2 and, only after an upload,
                        // the new URL as pic, then finishes.
                        UIHelper.showToast("修改成功");
                        Intent intent = new Intent();
                        if (StringUtils.isNotEmpty(picz)) {
                            intent.putExtra("pic", picz);
                        }
                        intent.putExtra("name1", et_1.getText().toString());
                        intent.putExtra("name2", et_2.getText().toString());
                        intent.putExtra("name3", et_3.getText().toString());
                        intent.putExtra("pic1", pic1);
                        intent.putExtra("pic2", pic2);
                        setResult(RESULT_OK, intent);
                        finish();
                        s = "";
                    }
                } catch (IOException e) {
                    // A failed body read shows a fixed error text instead.
                    e.printStackTrace();
                    s = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(s)) {
                    UIHelper.showToast(s);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                // On network failure the dialog closes and the user stays on this screen to retry.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(OsaSign13Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
