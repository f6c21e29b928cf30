/*
 * Creates a group chat from contacts passed in as a JSON array in the "res" extra, optionally with
 * a picked avatar. initDate joins the contacts' rongUserId values into one string and keeps a
 * character counter under the intro field. The right-text button checks the name and intro, shows
 * a loading dialog and calls add, which posts the group with the member list plus the current
 * user's id. When the server returns success, add finishes at once if no image was chosen;
 * otherwise modifyHead uploads the image chosen through camera1 and onActivityResult for the
 * returned rongGroupId, then finishes. Every response and failure callback closes the loading
 * dialog.
 */
package com.alrovan.swplus.shangbang;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.bean.TxlBean;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateQzAty extends Base1Activity {

    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Comma-terminated member list built in initDate; for ids a and b it becomes "a,b,", and add
     * appends the user's own id after the final comma.
     */
    String rongUserIdList = "";
    /**
     * The picker's latest result; it is handed back to the picker as preselection, replaced in
     * onActivityResult, and checked in add to decide whether an avatar upload follows.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @BindView(R.id.img)
    ImageView img;

    /**
     * Path of the image last loaded into the preview, chosen by the same compressed, cropped, then
     * original order that add uses.
     */
    String img1;

    String res = "";

    @Override
    protected void initDate() {
        // The extra must hold a JSON array of TxlBean; parseArray turns it into the contacts whose
        // ids are joined below.
        res = getIntent().getStringExtra("res");
        List<TxlBean> txlBeans = JSON.parseArray(res, TxlBean.class);
        for (int i = 0; i < txlBeans.size(); i++) {
            rongUserIdList = rongUserIdList + txlBeans.get(i).getRongUserId() + ",";
        }

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 100; for 37 characters it displays "37/100".
                tv_num.setText(s.toString().length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.create_quanzi);
    }

    @OnClick({R.id.back, R.id.right_text, R.id.img})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img:
                camera1();
                break;
            case R.id.right_text:
                // The name must pass StringUtils.isNotEmpty before any other check runs.
                if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                    UIHelper.showToast("请输入群聊名称");
                    return;
                }
                // Any name shorter than two characters, such as a one-letter name, stops here with
                // the length message.
                if (et_name.getText().toString().length() < 2) {
                    UIHelper.showToast("群聊名称2-10个字符");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_content.getText().toString())) {
                    UIHelper.showToast("请输入群聊简介");
                    return;
                }

                // The dialog stays open until one of the callbacks in add or modifyHead closes it.
                LoadingDialog.getInstance(this).showLoadDialog("");

                add();
                break;
        }
    }

    private static final int RC_CAMERA1 = 124;

    @AfterPermissionGranted(RC_CAMERA1)
    public void camera1() {
        boolean isHasCameraPerm = EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
        if (isHasCameraPerm) {
            // Opens a single-image picker with a camera option, 1:1 cropping that can be adjusted
            // freely, and compression; the result comes back to onActivityResult under
            // CHOOSE_REQUEST.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(true)//开启图片裁剪功能
                    .compress(true)//是否压缩
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(true)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // Without the camera permission, a dialog explains why it is needed; confirming asks
            // for it under RC_CAMERA1, and cancelling only closes the dialog.
            new AlertDialog.Builder(this).setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限").
                    setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EasyPermissions.requestPermissions(CreateQzAty.this, "需要访问相机权限", RC_CAMERA1,
                                    Manifest.permission.CAMERA);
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
        // Cancelled picks and other request codes are ignored, so a previous selection stays in
        // place.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // Prefers the compressed file, then the cropped one, then the original path, and
                // shows the result in img.
                if (selectList.get(0).isCompressed()) {
                    Glide.with(this).load(new File(selectList.get(0).getCompressPath())).into(img);
                    img1 = selectList.get(0).getCompressPath();
                } else if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())) {
                    Glide.with(this).load(new File(selectList.get(0).getCutPath())).into(img);
                    img1 = selectList.get(0).getCutPath();
                } else {
                    Glide.with(this).load(new File(selectList.get(0).getPath())).into(img);
                    img1 = selectList.get(0).getPath();
                }
            }
        }
    }

    private void add() {
        JSONObject paramObject = new JSONObject();
        // The current user's id closes the list, so an empty contact array still sends just that
        // one id.
        paramObject.put("rongUserIdList", rongUserIdList + SharedPreferencesUtils.getString("rongUserId", ""));
        paramObject.put("groupName", et_name.getText().toString());
        paramObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        paramObject.put("remark", et_content.getText().toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramObject.toJSONString());

        // The token from shared preferences travels as a separate argument next to the JSON body.
        HttpUtil.getInstance().createReq(RetrofitService.class).add(
                requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit leaves body() null for unsuccessful HTTP responses, so those end here
                // with a retry message.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CreateQzAty.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String bodyStr = response.body().string();
                    L.e(bodyStr);
                    JSONObject job = JSONObject.parseObject(bodyStr);
                    // Any code other than 200 leaves the server's message to be shown below.
                    if (job.getInteger("code") != 200) {
                        msg = job.getString("message");
                    } else {
                        // The new group's id from data is used by modifyHead to address the avatar
                        // upload.
                        String s = job.getJSONObject("data").getString("rongGroupId");
                        // Without a picked image, creation is complete here; with one, finishing
                        // is left to modifyHead's success branch.
                        if (!selectList.isEmpty()) {
                            if (selectList.get(0).isCompressed()) {
                                modifyHead(new File(selectList.get(0).getCompressPath()), s);
                            } else if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())) {
                                modifyHead(new File(selectList.get(0).getCutPath()), s);
                            } else {
                                modifyHead(new File(selectList.get(0).getPath()), s);
                            }
                        } else {
                            UIHelper.showToast(CreateQzAty.this, "创建成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                } catch (IOException e) {
                    // Reading the body can throw IOException, which is reported with a generic
                    // message.
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // msg stays empty on success, so no error toast follows a completed creation.
                if (StringUtils.isNotEmpty(msg))
                    UIHelper.showToast(CreateQzAty.this, msg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(CreateQzAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Uploads the file as multipart part "file" under its own name, with the token, user id and
     * group id, after add has created the group.
     */
    private void modifyHead(File file, String rongUserId0) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part img = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HttpUtil.getInstance().createReq(RetrofitService.class).appGroupUpload(SharedPreferencesUtils.getString("token", ""), SharedPreferencesUtils.getString("userId", ""),
                rongUserId0, img).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                LoadingDialog.closeLoadDialog();

                // A null body, for example from a non-2xx status, ends the flow with the
                // connection message, and the activity stays open.
                if (response.body() == null) {
                    UIHelper.showToast(CreateQzAty.this, "无法连接服务器,请检查网络连接!");
                    return;
                }
                String msg = "";
                try {
                    String bodyStr = response.body().string();
                    L.e(bodyStr);
                    JSONObject job = JSONObject.parseObject(bodyStr);
                    if (job.getInteger("code") != 200) {
                        msg = job.getString("message");
                    } else {
                        // Only a successful upload returns RESULT_OK; on an error code the message
                        // is shown and the activity stays open, although add has already created
                        // the group.
                        UIHelper.showToast(CreateQzAty.this, "创建成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CreateQzAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                LoadingDialog.closeLoadDialog();

                UIHelper.showToast(CreateQzAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
