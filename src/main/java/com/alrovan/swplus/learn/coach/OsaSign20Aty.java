/*
 * Activity that edits a stage-20 sign-in record. It reads an order id, a name, an image URL and a
 * JSON list of time-node maps from the Intent, then shows them as an editable name, a 16:9 preview
 * and a list. On submit, if a new image was picked it is uploaded first and the returned server
 * path goes into the step-submit request; otherwise the step is submitted directly. On success the
 * new name, the re-collected params and (when uploaded) the image path are returned as the
 * activity result. List entries are read back from the row views through findView, not from the
 * list field.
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
import com.alrovan.swplus.adapter.OsaadvanceAdapter3;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;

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
 * 签到  、 20阶段
 */
public class OsaSign20Aty extends BaseActivity {



    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.iv_sign)
    RoundedImageView iv_sign;
    @BindView(R.id.rl)
    RelativeLayout rl;

    @BindView(R.id.mylistview)
    MyListView listView;
    @BindView(R.id.title)
    TextView title;

    /**
     * Built over the same `list` object, so rows appended to `list` by the add button show up
     * after notifyDataSetChanged.
     */
    OsaadvanceAdapter3 adapter;
    private static final int RC_CAMERA = 124;
    Activity activity;
    String orderId;
    String pic;
    String name;

    /**
     * Replaced in initDate by the parsed "params" extra before the adapter is created, so the
     * adapter holds the parsed list.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Reused buffer: every getParams_2 call clears and refills it, and the same object is
     * returned.
     */
    List<Map<String, String>> listParams = new ArrayList<>();
    /**
     * Empty until the picker returns; the submit button uses its emptiness to decide whether an
     * upload is needed.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    List<File> files1 = new ArrayList<>();
    /**
     * Server paths from the last upload; only the first one is sent.
     */
    private List<String> severImgs = new ArrayList<>();


    @Override
    public void setView() {
        setContentView(R.layout.osa_sign20_aty);
    }


    @Override
    protected void initDate() {
        activity=this;
        title.setText("编辑");
        orderId=getIntent().getStringExtra("orderId");
        name=getIntent().getStringExtra("name");
        pic=getIntent().getStringExtra("pic");


        // Container width is screen width minus 30dp and height is 9/16 of that, matching the 16:9
        // crop, e.g. 1080px screen at 3x density: 1080-90=990 wide, 990*9/16=556 tall (integer
        // division).
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl.getLayoutParams();
        layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(30);
        layoutParams.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(30)) * 9 / 16;
        rl.setLayoutParams(layoutParams);

        et_name.setText(name);
        GlideUtils.into169Course(pic,iv_sign);

        list = JSON.parseObject(getIntent().getStringExtra("params"), new TypeReference<List<Map<String, String>>>() {
        });

        adapter = new OsaadvanceAdapter3(activity, list);
        listView.setAdapter(adapter);

        // Each tap adds a row whose time is the literal placeholder text; getParams_2 drops rows
        // whose time text still equals it.
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new HashMap<>();
                map.put("planTime", "添加时间节点");
                list.add(map);
                adapter.notifyDataSetChanged();
            }
        });

        iv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera();
            }
        });

    }

    /**
     * 选择图片
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        // Only the CAMERA permission is checked before opening the picker.
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(activity, perms)) {
            // Request code CHOOSE_REQUEST must match the check in onActivityResult. Passing selectList shows
            // the previous pick as already selected.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(true)
                    .compress(true)						     // 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)//剪裁比例如16:16 3:2...
                    .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // If permission is denied, nothing opens now; the picker opens only after a later
            // grant, through the RC_CAMERA callback.
            EasyPermissions.requestPermissions(this, "需要访问相机权限", RC_CAMERA, perms);
        }
    }
    /**
     * Handles only successful picker results; selectList is replaced, so a later submit uploads
     * the new pick. The preview prefers the compressed file, then a non-empty crop path, then the
     * original path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                //图片选择
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    if (selectList.get(0).isCompressed()) {
                        Glide.with(activity).load(new File(selectList.get(0).getCompressPath())).into(iv_sign);
                    } else {
                        if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())) {
                            Glide.with(activity).load(new File(selectList.get(0).getCutPath())).into(iv_sign);
                        } else {
                            Glide.with(activity).load(new File(selectList.get(0).getPath())).into(iv_sign);
                        }
                    }
                }
            }
        }
    }

    /**
     * For btn, a non-empty name is required. The loading dialog is shown here and closed only in
     * the network callbacks. With no picked image, osaStepSubmit1("") runs at once and sends no
     * image field; otherwise fileUpload runs, and the submit is started from its success callback.
     */
    @OnClick({R.id.back, R.id.btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.btn:
                if(!StringUtils.isNotEmpty(et_name.getText().toString())){
                    UIHelper.showToast("请输入姓名");
                }else{
                    if(selectList.isEmpty()){
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        osaStepSubmit1("");
                    }else{
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        fileUpload();
                    }

                }

                break;
        }
    }

    //根据位置 返回特定的view
    private View findView(int position) {
        int firstPosition = listView.getFirstVisiblePosition();
        int lastPosition = firstPosition + listView.getChildCount() - 1;
        if (position >= firstPosition && position <= lastPosition) { // 在可视区
            return listView.getChildAt(position - firstPosition);
        } else {
            return listView.getAdapter().getView(position, null, listView);
        }
    }
    /**
     * Walks every adapter position and keeps only rows whose time is not the placeholder and whose
     * content is non-empty, as planTime/planContent maps. osaStepSubmit1 calls it twice, once for
     * the request and once for the result, and each call rebuilds listParams.
     */
    public List<Map<String, String>> getParams_2() {
        listParams.clear();
        for (int i = 0; i < listView.getCount(); i++) {
            View view = findView(i);
            TextView tv_time = view.findViewById(R.id.tv_time);
            EditText et_content = view.findViewById(R.id.et_content);
            if(!tv_time.getText().toString().equals("添加时间节点")){
                if (StringUtils.isNotEmpty(et_content.getText().toString())){
                    Map<String, String> map = new HashMap<>();
                    map.put("planTime", tv_time.getText().toString());
                    map.put("planContent", et_content.getText().toString());
                    listParams.add(map);
                }

            }
        }
        return listParams;
    }




    //图片上传
    private void fileUpload() {
        // The token travels as a form field here, unlike osaStepSubmit, which takes it as a
        // separate argument.
        Map<String, String> prem = new HashMap<>();
        prem.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> files = new ArrayList<>();

        files1.clear();
        // File choice per item: compressed path first, then crop path when isCut(), else the
        // original path.
        for (LocalMedia localMedia : selectList) {
            if (localMedia.isCompressed()) {
                files1.add(new File(localMedia.getCompressPath()));
            } else {
                if (localMedia.isCut()) {
                    files1.add(new File(localMedia.getCutPath()));
                } else {
                    files1.add(new File(localMedia.getPath()));
                }
            }
        }
        for (int i = 0; i < files1.size(); i++) {
            // Each file becomes a multipart part named "files" carrying its own file name.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", files1.get(i).getName(), requestBody);
            L.e(files1.get(i).getName());
            files.add(body);
        }
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(prem, files);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                String message = "";
                // Retrofit leaves body() null for non-2xx responses, so those end here with a
                // retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(OsaSign20Aty.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject object = JSON.parseObject(body);
                    if (object.getInteger("code") == 200) {
                        List<String> list = JSON.parseObject(object.getString("list"), new TypeReference<List<String>>() {
                        });
                        // The dialog is left open only on this path, because osaStepSubmit1 closes
                        // it in its own callbacks; only the first returned path is used.
                        if (list != null && list.size() > 0) {
                            severImgs.clear();
                            severImgs.addAll(list);
                            osaStepSubmit1(severImgs.get(0));
                        }
                    } else {
                        // Server-side error: close the dialog, and the server message is shown by
                        // the toast below.
                        LoadingDialog.closeLoadDialog();
                        message = object.getString("message");
                    }
                } catch (IOException e) {
                    LoadingDialog.closeLoadDialog();
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(OsaSign20Aty.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(OsaSign20Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }




    //编辑 签到
    private void osaStepSubmit1(final String s) {
        JSONObject obj = new JSONObject();
        obj.put("orderId", orderId);
        obj.put("userId", SharedPreferencesUtils.getString("userId", ""));
        obj.put("steps", 20);
        obj.put("osaName", et_name.getText().toString());
        obj.put("params", getParams_2());
        if(StringUtils.isNotEmpty(s)){
            obj.put("contentSignUrlStep", s);
        }
        L.e(obj.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toJSONString());

        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).osaStepSubmit(body, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed first so that every outcome with a response, success or error, dismisses
                // the dialog.
                LoadingDialog.closeLoadDialog();
                String message = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast("请求失败,请重试!");
                    return;
                }
                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject object = JSON.parseObject(body);
                    if (object.getInteger("code") == 200) {
                        UIHelper.showToast("修改成功");
                        // The result carries "pic" only after an upload; "params" and "name" are
                        // taken again from the current views.
                        Intent intent=new Intent();
                        if(StringUtils.isNotEmpty(s)){
                            intent.putExtra("pic",s);
                        }
                        intent.putExtra("params",JSONObject.toJSONString(getParams_2()));
                        intent.putExtra("name",et_name.getText().toString());
                        setResult(RESULT_OK,intent);
                        finish();



                    } else {
                        message = object.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(OsaSign20Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
