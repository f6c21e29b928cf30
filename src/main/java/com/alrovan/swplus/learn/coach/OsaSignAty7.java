/*
 * Lets the user edit the text and optional 16:9 image of step 7, 11 or 19 of an order, then saves
 * them to the server. initDate reads step, orderId, name and pic from the launching intent, fills
 * the form and sizes the image frame. Tapping the image opens a picker, and onActivityResult
 * stores and previews the choice. On submit, a form with no new image goes straight to
 * osaStepSubmit1 with an empty URL; otherwise fileUpload sends the file first and passes the first
 * returned URL on. Onclick opens the loading dialog and the network callbacks close it; a
 * successful save returns pic, step and name to the caller and finishes.
 */
package com.alrovan.swplus.learn.coach;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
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
import retrofit2.Callback;
import retrofit2.Response;

public class OsaSignAty7 extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_flag1)
    TextView tv_flag1;
    @BindView(R.id.tv_flag2)
    TextView tv_flag2;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_sign)
    RoundedImageView iv_sign;

    private static final int RC_CAMERA = 124;
    Activity activity;
    /**
     * The picked image. Onclick treats an empty list as "no new image" and skips the upload;
     * camera() hands it back to the picker as the current selection, and onActivityResult replaces
     * it whole.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Rebuilt from selectList on each upload; it holds the files actually sent.
     */
    List<File> files1 = new ArrayList<>();
    String orderId;
    String name;
    String pic;
    /**
     * Selects both the label text and the JSON key that carries the text; any value other than 7,
     * 11 or 19 keeps the layout's label and sends no content field.
     */
    int step;

    /**
     * URLs returned by the upload; only the first is submitted with the step.
     */
    private List<String> severImgs = new ArrayList<>();

    @Override
    protected void initDate() {
        activity = this;
        title.setText("编辑");
        // Defaults to 0 when the extra is absent, which matches none of the handled steps.
        step = getIntent().getIntExtra("step", 0);
        orderId = getIntent().getStringExtra("orderId");
        name = getIntent().getStringExtra("name");
        pic = getIntent().getStringExtra("pic");

        // Step 11 is the only case that also reveals tv_flag2.
        if (step==7){
            tv_flag1.setText("达成共识的目标");
        }else if (step==11){
            tv_flag1.setText("达成共识的目的");
            tv_flag2.setVisibility(View.VISIBLE);
        }else if (step==19){
            tv_flag1.setText("选取一条“易执行”的核心有效策略");
        }

        // Frame is screen width minus 30dp wide and 9/16 of that tall, e.g. 1080 px and dpToPx(30)
        // = 90 gives 990 × 556 by integer division. The cast requires rl's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams parmars = (LinearLayout.LayoutParams) rl.getLayoutParams();
        parmars.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(30);
        parmars.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) * 9 / 16;
        rl.setLayoutParams(parmars);

        // Prefills the current text and picture so an untouched form resubmits the same text.
        et_content.setText(name);
        GlideUtils.into169Course(pic,iv_sign);

        iv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
            }
        });
    }

    @Override
    public void setView() {
        // Supplies the layout whose views the binding class then looks up.
        setContentView(R.layout.osa_sign7_aty);
    }


    /**
     * Reached through the listeners that OsaSignAty7_ViewBinding attaches to back and btn.
     */
    @OnClick({R.id.back, R.id.btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // Blank text stops here with a toast; no dialog is opened and no request is sent.
                if (!StringUtils.isNotEmpty(et_content.getText().toString())){
                    UIHelper.showToast("请输入目标");
                    return;
                }

                // Both branches open the loading dialog; osaStepSubmit1's callbacks, or
                // fileUpload's on failure, close it.
                if (selectList.isEmpty()){
                    LoadingDialog.getInstance(this).showLoadDialog( "");
                    osaStepSubmit1("");
                }else{
                    LoadingDialog.getInstance(this).showLoadDialog( "");
                    fileUpload();
                }
                break;
        }
    }


    /**
     * EasyPermissions runs this again once CAMERA is granted under RC_CAMERA, so the picker opens
     * without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        // Without CAMERA the else branch only asks for it, and the picker opens later through the
        // annotation.
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
            // Picks one image cropped to 16:9 to match the frame. The current selection is passed
            // back in so it shows as checked. The result returns to onActivityResult with code
            // CHOOSE_REQUEST.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(true)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// int glide 加载宽高
                    .withAspectRatio(16, 9)// int 裁剪比例
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .selectionMedia(selectList)// 传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要访问相机权限",
                    RC_CAMERA, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous selection and preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first entry is previewed, matching the single-selection mode set in
                    // camera().
                    if (selectList != null && selectList.size() > 0) {
                        // 优先使用压缩后路径，其次裁剪后路径，最后原图路径
                        if (selectList.get(0).isCompressed()) {
                            Glide.with(activity)
                                    .load(new File(selectList.get(0).getCompressPath()))
                                    .into(iv_sign);
                        } else {
                            if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())) {
                                Glide.with(activity)
                                        .load(new File(selectList.get(0).getCutPath()))
                                        .into(iv_sign);
                            } else {
                                Glide.with(activity)
                                        .load(new File(selectList.get(0).getPath()))
                                        .into(iv_sign);
                            }
                        }
                    }
                    break;

            }
        }
    }



    /**
     * Retrofit POST file
     */
    private void fileUpload() {
        // The token goes in as a form field here, whereas osaStepSubmit1 passes it as a separate
        // call argument.
        Map<String, String> params = new HashMap<>();//上传的参数
        params.put("access_token", SharedPreferencesUtils.getString("token",""));
        List<MultipartBody.Part> partList = new ArrayList<>();//要上传的文件列表

        // 按压缩、裁剪、原图的顺序取要上传的文件
        files1.clear();
        // Upload picks the cropped file by the isCut() flag, while the preview picks it by whether
        // getCutPath() is non-empty.
        for (LocalMedia media : selectList) {
            if (media.isCompressed()) {
                files1.add(new File(media.getCompressPath()));
            } else if (media.isCut()) {
                files1.add(new File(media.getCutPath()));
            } else {
                files1.add(new File(media.getPath()));
            }
        }
        // Each file becomes a multipart part named "files" under its own file name; with single
        // selection that is one part.
        for (int i = 0; i < files1.size(); i++) {
            //创建表单文件部分
            RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", files1.get(i).getName(), body);
            L.e(files1.get(i).getName());
            partList.add(part);
        }

        // The call is asynchronous; the dialog stays open until one of the callbacks below closes
        // it.
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .fileUpload(params,partList)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());

                        // Retrofit gives a null body for a non-2xx HTTP status, so such replies
                        // end here with the dialog closed and a toast.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(OsaSignAty7.this, "请求失败,请重试!");
                            return;
                        }
                        String errorMsg = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            JSONObject jsonObject = JSON.parseObject(json);
                            int status = jsonObject.getInteger("code");
                            // A non-200 "code" inside the JSON closes the dialog and shows the
                            // server's "message".
                            if (status != 200) {
                                errorMsg = jsonObject.getString("message");
                                LoadingDialog.closeLoadDialog();
                            } else {
                                // "list" is parsed as an array of URL strings. On success the
                                // dialog stays open, because osaStepSubmit1 closes it when its own
                                // request ends.
                                List<String> lists = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<String>>() {
                                });
                                if (lists != null && lists.size() > 0) {
                                    severImgs.clear();
                                    severImgs.addAll(lists);
                                    osaStepSubmit1(severImgs.get(0));
                                }
                            }
                        } catch (IOException e) {
                            // Reading the body failed; the dialog is closed and a fixed message is
                            // shown below.
                            LoadingDialog.closeLoadDialog();
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        // One toast covers both the server's message and the read failure.
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(OsaSignAty7.this, errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(OsaSignAty7.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Builds one JSON object: orderId, userId from preferences, steps, the text under the step's
     * key, and contentSignUrlStep only when picUrl is non-empty. The no-image path passes "", so
     * the old picture is left out.
     */
    private void osaStepSubmit1(final String picUrl){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId",orderId);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId",""));
        jsonObject.put("steps",step);
        // E.g. step 11 with text "A" and URL "u" gives {"orderId":…, "userId":…, "steps":11,
        // "contentObjStep":"A", "contentSignUrlStep":"u"}.
        if (step==7){
            jsonObject.put("contentTargetStep",et_content.getText().toString());
            if (StringUtils.isNotEmpty(picUrl)){
                jsonObject.put("contentSignUrlStep",picUrl);
            }
        }else if (step==11){
            jsonObject.put("contentObjStep",et_content.getText().toString());
            if (StringUtils.isNotEmpty(picUrl)){
                jsonObject.put("contentSignUrlStep",picUrl);
            }
        }else if (step==19){
            jsonObject.put("contentPolicyStep",et_content.getText().toString());
            if (StringUtils.isNotEmpty(picUrl)){
                jsonObject.put("contentSignUrlStep",picUrl);
            }
        }

        L.e(jsonObject.toJSONString());
        // Sent as a UTF-8 JSON body; the token travels as the second argument of osaStepSubmit.
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class).osaStepSubmit(requestBody,SharedPreferencesUtils.getString("token",""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closed first, so every response, successful or not, dismisses the
                        // dialog.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast("请求失败,请重试!");
                            return;
                        }
                        String errorMsg = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            JSONObject jsonObject = JSON.parseObject(json);
                            int status = jsonObject.getInteger("code");
                            if (status != 200) {
                                errorMsg = jsonObject.getString("message");
                            } else {
                                // The result carries "pic" only when a new image was uploaded, so
                                // a caller can take its absence to mean the picture is unchanged.
                                UIHelper.showToast("修改成功");
                                Intent intent = new Intent();
                                if (StringUtils.isNotEmpty(picUrl)){
                                    intent.putExtra("pic",picUrl);
                                }
                                intent.putExtra("step",step);
                                intent.putExtra("name",et_content.getText().toString());
                                // setResult must come before finish() for the caller to receive
                                // RESULT_OK and these extras.
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errorMsg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(errorMsg)) {
                            UIHelper.showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(OsaSignAty7.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
