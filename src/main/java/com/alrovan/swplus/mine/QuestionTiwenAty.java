/*
 * Lets the user write a question to another user, attach up to nine pictures, choose a public or
 * hidden question, and submit it. initDate reads the target user and optional planet from the
 * intent and wires the character counter and picture grid. Picking pictures goes through a camera
 * permission check into PictureSelector, whose result replaces selectList. Submitting shows a
 * loading dialog, then either posts the question directly or first uploads the pictures and, once
 * the server returns their names, posts the question with them. A successful post closes the
 * screen.
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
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
import com.alrovan.swplus.util.MyEditText;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.FullyGridLayoutManager;
import com.alrovan.swplus.widget.GridImageAdapter;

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
 * Screen state lives in instance fields: the view fields are filled by
 * QuestionTiwenAty_ViewBinding, and the lists below carry pictures from the picker through the
 * upload into the question request.
 */
public class QuestionTiwenAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.et)
    MyEditText et;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    GridImageAdapter adapter;
    /**
     * Both come from intent extras in initDate: id becomes toUserId in the question body, and
     * planetId is sent only when non-empty.
     */
    String id, planetId;
    /**
     * Shared with the adapter through setList and passed back to the picker as the preselection,
     * so reopening the picker shows the current choice; onActivityResult replaces the whole list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Rebuilt from selectList at the start of every upload, so it never holds files from an
     * earlier attempt.
     */
    private List<File> files1 = new ArrayList<>();
    /**
     * Values from the upload response's list; userQuestion joins them into imgArray, so it must be
     * filled before userQuestion runs whenever pictures were chosen.
     */
    private List<String> severImgs = new ArrayList<>();
    private static final int RC_CAMERA = 124;
    // true: public question, false: hidden question
    boolean flag = true;

    @Override
    protected void initDate() {
        right_text.setVisibility(View.GONE);
        title.setText("向TA提问");
        id = getIntent().getStringExtra("id");
        planetId = getIntent().getStringExtra("planetId");
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 1000, e.g. typing "hello" shows
                // "5/1000"; the 1000 is only displayed here, not enforced.
                tv_num.setText(s.toString().length() + "/" + 1000);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Nested scrolling is turned off so the grid scrolls with its parent instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Four columns, matching imageSpanCount(4) in the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // Cap of 9 matches maxSelectNum(9) in camera(), so the adapter and the picker agree on the
        // limit.
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);

    }

    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        String[] perms = {Manifest.permission.CAMERA};
        // With camera permission granted the picker opens at once; otherwise an explanation dialog
        // is shown first and the request is made only if the user confirms.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Multiple selection of 1 to 9 images with an in-gallery camera and compression
            // enabled; onActivityResult handles the CHOOSE_REQUEST result.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // perms is captured from the enclosing method; on grant, the RC_CAMERA
                            // annotation reruns camera(), which now takes the picker branch.
                            EasyPermissions.requestPermissions(QuestionTiwenAty.this, "需要访问相机权限", RC_CAMERA, perms);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Called by the grid's add-picture cell, so every picture-picking path goes through the
     * permission check in camera().
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };

    @Override
    public void setView() {
        setContentView(R.layout.question_tiwen_aty);
    }

    @OnClick({R.id.back, R.id.btn, R.id.ll_1, R.id.ll_2})
    public void Onclick(View view) {
        // Handles the four views that QuestionTiwenAty_ViewBinding wires to this method.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_1:
                iv_1.setImageResource(R.mipmap.icon_pay_xz);
                iv_2.setImageResource(R.mipmap.icon_pay_wxz);
                // flag true means a public question, sent as isSecret 0.
                flag = true;
                break;
            case R.id.ll_2:
                iv_1.setImageResource(R.mipmap.icon_pay_wxz);
                iv_2.setImageResource(R.mipmap.icon_pay_xz);
                // flag is set to hidden before the dialog opens; only the negative button switches
                // it back to public, so the dialog only confirms or reverts the choice already
                // made.
                flag = false;
                new AlertDialog.Builder(this)
                        .setMessage("选择公开将获得更多曝光，一旦选择无法更改，是否确认隐藏提问？")
                        .setPositiveButton("确认隐藏", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                iv_1.setImageResource(R.mipmap.icon_pay_xz);
                                iv_2.setImageResource(R.mipmap.icon_pay_wxz);
                                flag = true;
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.btn:
                // Submission stops when StringUtils reports the text empty, before any dialog or
                // request is started.
                if (!StringUtils.isNotEmpty(et.getText().toString())) {
                    UIHelper.showToast("请输入问题内容");
                    return;
                }
                // The loading dialog stays up across the upload and question calls; the callbacks
                // close it.
                LoadingDialog.getInstance(this).showLoadDialog("");
                // Without pictures the question is posted directly; otherwise fileUpload runs
                // first and calls userQuestion from its success path.
                if (selectList.isEmpty())
                    userQuestion();
                else
                    fileUpload();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker result replaces the list reference, so it is handed to the
                    // adapter again instead of relying on the old shared list.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Uploads every selected picture in one multipart request and, on a 200 reply with a non-empty
     * list, stores the returned values in severImgs and continues to userQuestion.
     */
    private void fileUpload() {
        Map<String, String> userMap = new HashMap<>();
        userMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> parts = new ArrayList<>();
        files1.clear();
        for (LocalMedia media : selectList) {
            // The compressed file is used when the picker made one, otherwise the original path.
            if (media.isCompressed())
                files1.add(new File(media.getCompressPath()));
            else
                files1.add(new File(media.getPath()));
        }
        for (int i = 0; i < files1.size(); i++) {
            RequestBody imgFile = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part photo = MultipartBody.Part
                    .createFormData("files", files1.get(i).getName(), imgFile);
            L.e(files1.get(i).getName());
            parts.add(photo);
        }
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .fileUpload(userMap, parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                // A missing body, such as on an error status, ends the flow with a retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(QuestionTiwenAty.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsObject = JSON.parseObject(string);
                    // The reply is JSON with a code field; any code other than 200 shows the
                    // server's message.
                    int status = jsObject.getInteger("code");
                    if (status != 200) {
                        LoadingDialog.closeLoadDialog();
                        msg = jsObject.getString("message");
                    } else {
                        // The list field is parsed as a JSON array of strings, e.g.
                        // ["a.jpg","b.jpg"] fills severImgs with two entries.
                        String list = jsObject.getString("list");
                        List<String> strings = JSON.parseObject(list, new TypeReference<List<String>>() {
                        });
                        if (strings != null && strings.size() > 0) {
                            severImgs.clear();
                            severImgs.addAll(strings);
                            userQuestion();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    LoadingDialog.closeLoadDialog();
                    msg = "服务器返回数据失败!";
                }
                // msg stays empty on the success path, so a toast appears only for a server or
                // read error.
                if (StringUtils.isNotEmpty(msg))
                    UIHelper.showToast(QuestionTiwenAty.this, msg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(QuestionTiwenAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Builds the JSON body from the current text, flag, severImgs, stored userId and the intent
     * extras, then posts it with the stored token.
     */
    private void userQuestion() {
        JSONObject object = new JSONObject();
        object.put("content", et.getText().toString());
        // isSecret is the inverse of flag: public sends 0, hidden sends 1.
        if (flag)
            object.put("isSecret", 0);
        else
            object.put("isSecret", 1);
        if (!severImgs.isEmpty()) {
            String imager = "";
            // Each value is followed by a comma, so ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg,".
            for (int i = 0; i < severImgs.size(); i++) {
                imager = imager + severImgs.get(i) + ",";
            }
            object.put("imgArray", imager);
        }
        object.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        object.put("toUserId", id);
        if (StringUtils.isNotEmpty(planetId)) {
            object.put("planetId", planetId);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).userQuestion(requestBody, SharedPreferencesUtils.getString("token", ""));
        L.e(object.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed as soon as any reply arrives, since this call ends the submit chain.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(QuestionTiwenAty.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsObject = JSON.parseObject(string);
                    int status = jsObject.getInteger("code");
                    // Only code 200 counts as success; it shows a confirmation toast and finishes
                    // the screen.
                    if (status != 200) {
                        msg = jsObject.getString("message");
                    } else {
                        UIHelper.showToast("提问成功,请等待回答");
                        finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg))
                    UIHelper.showToast(QuestionTiwenAty.this, msg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(QuestionTiwenAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
