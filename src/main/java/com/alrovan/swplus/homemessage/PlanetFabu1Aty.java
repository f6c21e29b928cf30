/*
 * A screen for writing a post to one planet, with text and up to nine pictures. initDate reads the
 * planet id and title from the launching intent, builds a four-column picture grid over
 * selectList, and turns the publish button on or off as the text changes. Tapping the grid's add
 * cell runs camera(), which opens the picture picker once camera permission is held, and
 * onActivityResult replaces selectList with what was picked. Publishing with pictures first
 * uploads them in fileUpload, keeps the returned ids in severImgs and then calls addInfo. Without
 * pictures addInfo runs directly. A successful post reports RESULT_OK and closes the screen.
 */
package com.alrovan.swplus.homemessage;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

public class PlanetFabu1Aty extends BaseActivity{
    @BindView(R.id.tv_fabu)
    TextView tv_fabu;
    @BindView(R.id.et)
    MyEditText et;
    @BindView(R.id.tv_planet)
    TextView tv_planet;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * The grid adapter holds a reference to selectList, so whenever selectList is reassigned the
     * adapter must be given the new list.
     */
    GridImageAdapter adapter;
    /**
     * Picked media. An empty list means a text-only post, which decides the path in send and the
     * infoType in addInfo.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Files built from selectList on each upload attempt, one per picked item.
     */
    private List<File> files1 = new ArrayList<>();
    /**
     * File ids returned by the upload endpoint, sent as imgList by addInfo. They stay empty for
     * text-only posts.
     */
    private List<String> severImgs = new ArrayList<>();

    /**
     * Both come from the intent extras "id" and "title". planetId goes into every post body.
     */
    String planetId,title1;
    Activity activity;
    @Override
    public void setView() {
        setContentView(R.layout.planet_fabu1_aty);
    }

    @Override
    protected void initDate() {
        activity = this;
        planetId = getIntent().getStringExtra("id");
        title1 = getIntent().getStringExtra("title");
        tv_planet.setText(title1);
        recyclerView.setNestedScrollingEnabled(false);
        //设置固定大小
        recyclerView.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(activity, onAddPicClickListener);
        adapter.setList(selectList);
        // Nine matches maxSelectNum(9) in camera(), so the grid and the picker allow the same
        // number of pictures.
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button state follows the text alone, so picking pictures does not turn it
                // on.
                if(StringUtils.isNotEmpty(s.toString())){
                    tv_fabu.setTextColor(Color.parseColor("#ffffff"));
                    tv_fabu.setEnabled(true);
                    tv_fabu.setClickable(true);
                    tv_fabu.setBackgroundResource(R.drawable.chat_tv2_bg);
                }else {
                    tv_fabu.setTextColor(Color.parseColor("#999999"));
                    tv_fabu.setEnabled(false);
                    tv_fabu.setClickable(false);
                    tv_fabu.setBackgroundResource(R.drawable.chat_tv_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fired by the grid's add cell. It goes through camera() so the permission check runs first.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        //点击打开相册
        @Override
        public void onAddPicClick() {
            camera();
        }
    };
    /**
     * 权限申请
     */
    private static final int RC_CAMERA = 124;

    /**
     * EasyPermissions calls this method again after the RC_CAMERA request is granted, provided the
     * permission result is passed on to it.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        // Only the CAMERA permission gates opening the picker.
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .isZoomAnim(true) //图片列表点击 缩放效果
                    .enableCrop(false)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .selectionMedia(selectList)
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // Without permission an explanation is shown first. Confirm starts the RC_CAMERA
            // request, and Cancel only closes the dialog.
            new AlertDialog.Builder(this)
                    .setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EasyPermissions.requestPermissions(PlanetFabu1Aty.this, "需要访问相机权限", RC_CAMERA, Manifest.permission.CAMERA);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves selectList and the grid unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    L.e(selectList.size() + "111");
                    // A new list object comes back, so it is handed to the adapter again before
                    // the refresh.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    @OnClick({R.id.tv_quxiao, R.id.tv_fabu})
    public void Onclick(View view) {
        switch (view.getId()) {
            // tv_fabu can only be clicked while the text watcher has enabled it.
            case R.id.tv_fabu:
                send();
                break;
            case R.id.tv_quxiao:
                finish();
                break;
        }
    }

    /**
     * Chooses between the upload path and the direct post path based on the picture list. A
     * text-only post needs non-empty text. With pictures the text may be empty, because addInfo
     * then fills in a default caption. The loading dialog is shown before either request starts.
     */
    public void send() {
        if (selectList.isEmpty()) {
            if(!StringUtils.isNotEmpty(et.getText().toString())){
                UIHelper.showToast(activity,"请输入内容");
                return;
            }
            LoadingDialog.getInstance(activity).showLoadDialog("");
            addInfo();
        } else {
            LoadingDialog.getInstance(activity).showLoadDialog("");
            fileUpload();
        }
    }

    /**
     * 文件上传
     */
    private void fileUpload() {
        Map<String, String> map = new HashMap<>();
        // The stored login token is sent as the access_token form field.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> lists = new ArrayList<>();
        // The list is cleared first, so a second attempt after a failed upload does not send files
        // twice.
        files1.clear();
        for (LocalMedia localMedia : selectList) {
            String path;
            // The compressed copy is used when the picker made one. Pictures under 100 KB are not
            // compressed, so they use their original path.
            if (localMedia.isCompressed()) {
                path = localMedia.getCompressPath();
                files1.add(new File(path));
            } else {
                path = localMedia.getPath();
                files1.add(new File(path));
            }
        }
        RequestBody requestBody;
        MultipartBody.Part part;
        for (int i = 0; i < files1.size(); i++) {
            requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            // Every file goes into a part named "files" under its own file name, in the same order
            // as selectList.
            part = MultipartBody.Part.createFormData("files", files1.get(i).getName(), requestBody);
            L.e(files1.get(i).getName());
            lists.add(part);
        }
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so the callbacks
        // below can touch views and show toasts.
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(map, lists);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                String error = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject jsonObject = JSON.parseObject(body);
                    // The server replies with an integer code, where 200 means success, and a
                    // message when it fails.
                    if (200 != jsonObject.getInteger("code")) {
                        LoadingDialog.closeLoadDialog();
                        error = jsonObject.getString("message");
                    } else {
                        // The "list" field is a JSON array of strings holding the stored file ids.
                        List<String> fileIds = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<String>>() {
                        });
                        // Here the loading dialog stays open, because the response handler of
                        // addInfo closes it.
                        if (fileIds != null && fileIds.size() > 0) {
                            severImgs.clear();
                            severImgs.addAll(fileIds);
                            addInfo();
                        }
                    }
                } catch (IOException e) {
                    LoadingDialog.closeLoadDialog();
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                }
                // One toast covers both a server error message and a failure to read the body.
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(activity, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
    /**
     * 发送帖子
     */
    private void addInfo() {
        JSONObject object = new JSONObject();
        if (StringUtils.isNotEmpty(et.getText().toString())) {
            object.put("infoContent", et.getText().toString());
        } else {
            // An empty text box can only reach this point with pictures, since send rejects empty
            // text-only posts.
            object.put("infoContent", "分享图片");
        }
        object.put("planetId", planetId);
        // infoType 0 marks a text post with an empty imgList, and 1 marks a picture post.
        if (selectList.isEmpty()) {
            object.put("infoType", 0);
            object.put("imgList", severImgs);
        } else {
            object.put("infoType", 1);
            // Both branches send imgList. A single picture also gets img1Size, written as
            // "width*height", for example "1080*1920".
            if (severImgs.size() > 1) {
                object.put("imgList", severImgs);
            } else {
                object.put("imgList", severImgs);
                BitmapFactory.Options op = new BitmapFactory.Options();
                // With inJustDecodeBounds, decoding reads only the header into outWidth and
                // outHeight and loads no pixels. The original path is read, not the compressed
                // one.
                op.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(selectList.get(0).getPath(), op);
                object.put("img1Size", op.outWidth + "*" + op.outHeight);
            }

        }
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        // The token is passed as its own argument here, rather than as a form field as in
        // fileUpload.
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addInfo(body, SharedPreferencesUtils.getString("token", ""));
        L.e(object.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Every response closes the loading dialog before its body is checked.
                LoadingDialog.closeLoadDialog();
                String error = "";
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String body_msgSend = response.body().string();
                    L.e(body_msgSend);
                    JSONObject object = JSON.parseObject(body_msgSend);
                    if (200 != object.getInteger("code")) {
                        error = object.getString("message");
                    } else {
                        // On success the text is cleared, the caller receives RESULT_OK, and the
                        // screen closes.
                        et.setText("");
                        UIHelper.showToast(activity, "发布成功");
                        activity.setResult(RESULT_OK);
                        activity.finish();
                        L.e("33---");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(activity, error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
