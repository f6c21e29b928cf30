/*
 * Collects a waybill number, a courier name and optionally one photo for a shipment, then submits
 * them to the server. The submit button checks that a number was entered and shows a loading
 * dialog. With no photo it posts the delivery at once; with a photo it first uploads the image,
 * then posts the delivery carrying the returned URL. The scan button opens ScanActivity after a
 * camera permission check and fills the number field from its result. The grid's add tile opens
 * the picture picker, whose result replaces selectList and rebuilds files1, so the upload must
 * finish before checkDelivery reads expressImgUrl.
 */
package com.alrovan.swplus.mine;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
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

public class FahuoAty extends Base1Activity {
    @BindView(R.id.et_2)
    EditText et_2;
    @BindView(R.id.et_1)
    EditText et_1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Media chosen in the picker. onActivityResult replaces it as a whole, and it is passed back
     * to the picker as the preselection so reopening the picker shows the current choice.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Files to upload, one per entry of selectList, using the compressed file when the picker made
     * one; rebuilt on every picker result.
     */
    private List<File> files1 = new ArrayList<>();
    /**
     * URLs returned by the upload; only the first one is used.
     */
    private List<String> serverImg = new ArrayList<>();
    GridImageAdapter adapter;
    private static final int RC_CAMERA = 124;
    private static final int RC_CAMERA_PIC = 125;
    /**
     * Stays empty unless an upload succeeded, so a submission without a photo sends an empty
     * string for the image URL.
     */
    String expressImgUrl = "";

    @Override
    protected void initDate() {
        title.setText("货流信息");

        //初始化图片添加
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // The adapter starts on the same list instance as selectList; the cap of one tile matches
        // the picker's maxSelectNum(1).
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(1);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setView() {
        setContentView(R.layout.fahuo_aty);
    }

    @OnClick({R.id.back, R.id.iv_scan, R.id.btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_scan:
                camera();
                break;
            case R.id.btn:
                // Only the waybill number is required; an empty courier name is still submitted.
                if (!StringUtils.isNotEmpty(et_2.getText().toString())) {
                    UIHelper.showToast(this, "请输入运单号");
                    return;
                }
                // Both branches show the dialog; the network callbacks are responsible for closing
                // it, and fileUpload hands it on to checkDelivery on success.
                if (selectList.isEmpty()) {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    checkDelivery();
                } else {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    fileUpload();
                }
                break;
        }
    }


    /**
     * The scan result comes back under request code 1001. Without permission it asks for it, and
     * on grant the annotation calls camera again.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        //这里可以更細致化的管理相機的權益
        if (EasyPermissions.hasPermissions(this, "android.permission.CAMERA")) {
            Intent it = new Intent(this, ScanActivity.class);
            startActivityForResult(it, 1001);
        } else {
            EasyPermissions.requestPermissions(this, "需要访问相机权限",
                    RC_CAMERA, "android.permission.CAMERA");
        }
    }

    /**
     * Opens the picker, which also offers a camera button; the result arrives under
     * PictureConfig.CHOOSE_REQUEST.
     */
    @AfterPermissionGranted(RC_CAMERA_PIC)
    public void camera1() {
        //這裡可以更細致化的管理相機的權益
        if (EasyPermissions.hasPermissions(this, "android.permission.CAMERA")) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)// 最大圖片seq
                    .minSelectNum(1)// Minimum select number of pictures 最小選中圖片seq
                    .imageSpanCount(4)// 每行顯示個數
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 SINGLE
                    .isCamera(true)// 是否显示拍摄按钮
                    .isZoomAnim(true)// 图片选择放大效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于多少kb的圖片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            EasyPermissions.requestPermissions(this, "需要访问相机权限",
                    RC_CAMERA_PIC, "android.permission.CAMERA");
        }
    }

    /**
     * Tapping the grid's add tile opens the picker through the permission check in camera1.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera1();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so the previous selection and number stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // This assigns a new list object, which is why the adapter is pointed at it
                    // again below; otherwise the grid would keep showing the old list.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Cleared so files1 mirrors only the new selection; picking image B after
                    // image A leaves one file, not two.
                    files1.clear();
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            files1.add(new File(media.getCompressPath()));
                        }else{
                            files1.add(new File(media.getPath()));
                        }
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
                case 1001:
                    // ScanActivity returns the scanned text in the "name" extra.
                    et_2.setText(data.getStringExtra("name"));
                    break;
            }
        }
    }

    /**
     * Sends expressNo, expressName, expressImgUrl and the id the activity was started with as a
     * JSON body, with the stored token as a separate argument. On code 200 it reports RESULT_OK to
     * the caller and closes; otherwise it shows the server's message.
     */
    private void checkDelivery() {
        Map<String, String> map = new HashMap<>();
        map.put("expressNo", et_2.getText().toString());
        map.put("expressName", et_1.getText().toString());
        map.put("expressImgUrl", expressImgUrl);
        map.put("id", getIntent().getStringExtra("id"));
        // The map is turned into a JSON string, parsed back into a JSONObject, and serialised
        // again when the request body is built.
        JSONObject jsonObject = JSONObject.parseObject(JSON.toJSONString(map));
        L.e(map.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .checkDelivery(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Every response closes the dialog first, because this is the last request
                        // in both submit paths.
                        LoadingDialog.closeLoadDialog();
                        String error = "";
                        L.e(response.code());
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(FahuoAty.this, "请求失败,请重试!");
                            return;
                        }
                        try {
                            String string = response.body().string();
                            L.e(string);
                            JSONObject jsonObject = JSON.parseObject(string);

                            // A code other than 200 shows the server's message; 200 is treated as
                            // success.
                            if (jsonObject.getInteger("code") != 200) {
                                error = jsonObject.getString("message");
                            } else {
                                UIHelper.showToast(FahuoAty.this, "发货成功");
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            error = "服务器返回数据失败!";
                        }
                        // The success path leaves error empty, so only failures show a second
                        // toast.
                        if (StringUtils.isNotEmpty(error)) {
                            UIHelper.showToast(FahuoAty.this, error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(FahuoAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Sends the token as the form field "access_token" and each file as a "files" part. On success
     * it takes the "list" array from the reply, stores the first URL in expressImgUrl and chains
     * checkDelivery.
     */
    private void fileUpload() {

        Map<String, String> param = new HashMap<>();

        param.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> fileParams = new ArrayList<>();

        // One part per file; with the one-image cap there is normally a single part.
        for (int i = 0; i < files1.size(); i++) {
            RequestBody body = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part params = MultipartBody.Part.createFormData("files", files1.get(i).getName(), body);
            L.e(files1.get(i).getName());
            fileParams.add(params);
        }
        // only the keys are logged so the access token stays out of the log
        L.e(param.keySet().toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(param, fileParams)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        String error = "";
                        L.e(response.code());
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(FahuoAty.this, "请求失败,请重试!");
                            return;
                        }
                        try {
                            String string = response.body().string();
                            L.e(string);
                            JSONObject jsonObject = JSON.parseObject(string);

                            if (jsonObject.getInteger("code") != 200) {
                                error = jsonObject.getString("message");
                            } else {
                                List<String> data = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<String>>() {
                                });
                                // Only a non-empty URL list leads on to checkDelivery; serverImg
                                // is cleared first so it holds just this reply.
                                if (data != null && data.size() > 0) {
                                    serverImg.clear();
                                    serverImg.addAll(data);
                                    expressImgUrl = serverImg.get(0);
                                    // The dialog is not closed here, so it stays up through the
                                    // delivery request, which closes it.
                                    checkDelivery();
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            error = "服务器返回数据失败!";
                        }
                        // The dialog is closed here only on the error path, since the success path
                        // hands it to checkDelivery.
                        if (StringUtils.isNotEmpty(error)) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(FahuoAty.this, error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(FahuoAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
}
