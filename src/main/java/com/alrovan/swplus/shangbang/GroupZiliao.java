/*
 * Collects the details for a new group chat (a square avatar picked from the gallery or camera, a
 * name and a description), creates the group on the server, then uploads the avatar for it. On
 * start, initDate turns the JSON list in the "res" extra into a comma-terminated string of member
 * rongUserIds. The confirm click checks the input and calls add(), which posts the member ids,
 * name and description as JSON. When the reply has code 200, add() passes the returned rongGroupId
 * and the chosen image file to modifyHead(). Only a successful upload there sets RESULT_OK and
 * closes the screen. selectList is shared by the picker result, the confirm check and add(), and
 * each of them reads its element 0.
 */
package com.alrovan.swplus.shangbang;

import android.Manifest;
import android.content.Intent;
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
import com.alrovan.swplus.BaseActivity;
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

public class GroupZiliao  extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.et_content)
    TextView et_content;
    /**
     * Raw JSON array received in the "res" intent extra, parsed once in initDate.
     */
    String res="";
    /**
     * Built in initDate with a comma after every id, for example ids "a" and "b" give "a,b,", so
     * add() can append the current user's id with no separator logic.
     */
    String rongUserIdList="";

    @Override
    protected void initDate() {
        title.setText("群聊资料填写");
        right_text.setText("确定");
        res=getIntent().getStringExtra("res");

        // Each TxlBean contributes its rongUserId; the list order is the order of the ids in the
        // request.
        List<TxlBean> list= JSON.parseArray(res, TxlBean.class);
        for(int i=0;i<list.size();i++){
            rongUserIdList+=list.get(i).getRongUserId()+",";
        }

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only displays the current length against the fixed text "/150", for example 12
                // characters show "12/150"; nothing here stops input beyond 150.
                tv_num.setText(s.toString().length()+"/150");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.group_ziliao);
    }

    /**
     * One handler for the back button, the confirm text and the avatar image, wired to these views
     * by GroupZiliao_ViewBinding.
     */
    @OnClick({R.id.back, R.id.right_text, R.id.iv_touxiang})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back: //返回
                finish();
                break;
            case R.id.right_text: //确定
                // Checks run in order: an image is chosen, the name is non-empty, the name has at
                // least 2 characters, and the description has at least 2 characters. The first
                // failure shows a toast and returns before any loading dialog or request.
                if(selectList.isEmpty()){
                    UIHelper.showToast(this,"请上传图片");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_name.getText().toString())) {
                    UIHelper.showToast(this, "请输入群聊名称");
                    return;
                }
                if ( et_name.getText().toString().length()<2) {
                    UIHelper.showToast(this, "群聊名称2-10个字符");
                    return;
                }
                if ( et_content.getText().toString().length()<2) {
                    UIHelper.showToast(this, "请输入简介");
                    return;
                }
                // The dialog opened here is closed in add()'s callbacks, so every path out of the
                // request must close it.
                LoadingDialog.getInstance(this).showLoadDialog("");
               add();
                break;
            case R.id.iv_touxiang:  //头像
                camera1();
                break;
        }
    }


    private static final int RC_CAMERA1 = 124;
    @AfterPermissionGranted(RC_CAMERA1)
    public void camera1() {
        // Opens a single-image picker that also allows the camera, with 1:1 free-style cropping
        // and compression. Passing selectList pre-selects the previous pick, and the result
        // returns to onActivityResult under CHOOSE_REQUEST.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(true)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, "需要访问相机权限", RC_CAMERA1, Manifest.permission.CAMERA);
        }
    }


    /**
     * Replaced as a whole by each picker result; Onclick checks that it is non-empty and add()
     * uses element 0.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored, so the previous selection and preview stay.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            if(selectList!=null&&selectList.size()>0){
                // The preview prefers the compressed file, then the crop file if its path is
                // non-empty, then the original. add() uses the same order, so the uploaded image
                // matches the one shown.
                if (selectList.get(0).isCompressed()) {
                    Glide.with(this).load(new File(selectList.get(0).getCompressPath())).into(iv_touxiang);
                } else {
                    if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())) {
                        Glide.with(this).load(new File(selectList.get(0).getCutPath())).into(iv_touxiang);
                    } else {
                        Glide.with(this).load(new File(selectList.get(0).getPath())).into(iv_touxiang);
                    }
                }
            }
        }
    }

    /**
     * 创建群聊
     */
    private void add() {
        JSONObject params = new JSONObject();
        // Appends the current user's rongUserId so the creator is in the member list, for example
        // "a,b," plus "me" gives "a,b,me".
        params.put("rongUserIdList", rongUserIdList+SharedPreferencesUtils.getString("rongUserId",""));
        params.put("groupName",et_name.getText().toString());
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("remark", et_content.getText().toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).add(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed on any response, so the avatar upload that may follow runs
                // without it.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(GroupZiliao.this, "请求失败,请重试!");
                    return;
                }
                String error = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    // A non-200 code takes the server's message as the error shown below.
                    if (jsonObject.getInteger("code") != 200) {
                        error = jsonObject.getString("message");
                    } else {
                        // The avatar upload needs the new group's id, so it starts only from this
                        // success branch and always after the group exists.
                        JSONObject obj = jsonObject.getJSONObject("data");
                        String rongGroupId = obj.getString("rongGroupId");
                        if (selectList.get(0).isCompressed()) {
                            modifyHead(new File(selectList.get(0).getCompressPath()),rongGroupId);
                        } else {
                            if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())) {
                                modifyHead(new File(selectList.get(0).getCutPath()),rongGroupId);
                            } else {
                                modifyHead(new File(selectList.get(0).getPath()),rongGroupId);
                            }
                        }
                    }
                } catch (IOException e) {
                    error = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                // The success path leaves error empty and shows nothing here; feedback then comes
                // from modifyHead.
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(GroupZiliao.this, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(GroupZiliao.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 修改群聊头像
     */
    private void modifyHead(File file,String groupId) {
        // The whole file becomes the body of one multipart part named "file", carrying the file's
        // own name.
        RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // Sends the token, the user id and the group id returned by add() along with the image
        // part.
        HttpUtil.getInstance().createReq(RetrofitService.class).appGroupUpload(SharedPreferencesUtils.getString("token", ""), SharedPreferencesUtils.getString("userId", ""),groupId, part).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(GroupZiliao.this, "无法连接服务器,请检查网络连接!");
                    return;
                }
                String error = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject.getInteger("code") != 200) {
                        error = jsonObject.getString("message");
                    } else {
                        // Only this branch sets RESULT_OK and finishes. If the group was created
                        // but the upload reports an error, the screen stays open with a toast.
                        UIHelper.showToast(GroupZiliao.this,"创建成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (IOException e) {
                    // A failure reading the response body is reported with a fixed message instead
                    // of the server's.
                    error = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(error)) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(GroupZiliao.this, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(GroupZiliao.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
