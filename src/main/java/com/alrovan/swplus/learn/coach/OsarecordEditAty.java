/*
 * Edits the text and pictures of one numbered step of a record and saves them to the server.
 * initDate reads the order id, list position, text and a JSON array of existing picture URLs from
 * the launching Intent. It then builds two four-column grids: one of kept URLs, where tapping an
 * item removes it, and one for newly picked local images. The save button either submits straight
 * away, or first uploads the new images and appends the returned URLs after the kept ones.
 * osaStepSubmit then posts the step and, on success, hands the position, text and URL list back to
 * the caller.
 */
package com.alrovan.swplus.learn.coach;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.FullyGridLayoutManager;
import com.alrovan.swplus.widget.GridImage1Adapter;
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

public class OsarecordEditAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;//标题
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_name)
    TextView et_name;

    /**
     * All three come from the launching Intent. contentUrlStep is a JSON array of URL strings, and
     * whether it is empty also decides if a URL list is sent and returned.
     */
    String orderId, content, contentUrlStep;
    /**
     * Server step code derived from position in initDate. It stays 0 for a position outside 0 to
     * 13.
     */
    int step = 0;
    /**
     * List position passed in by the caller and handed back unchanged under the "step" extra of
     * the result Intent.
     */
    int position = 0;
    GridImageAdapter adapter;
    GridImage1Adapter adapter1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recycler1)
    RecyclerView recyclerView1;
    /**
     * Newly picked local images. Each pick result replaces this list as a whole.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private static final int RC_CAMERA = 0x7c;
    /**
     * Files to upload, rebuilt from selectList on every pick. The compressed path is used when
     * compression produced one.
     */
    private List<File> files1 = new ArrayList<>();

    /**
     * URLs returned by the most recent upload.
     */
    private List<String> serverImg = new ArrayList<>();
    /**
     * Final URL list sent with the step: kept URLs first, then uploaded ones.
     */
    private List<String> serverALLImg = new ArrayList<>();
    /**
     * URLs already on the server that the user keeps. Together with the new picks they are held to
     * at most nine pictures.
     */
    private List<String> selectList1 = new ArrayList<>();
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter
            .onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };

    @Override
    protected void initDate() {
        title.setText("编辑会议记录");
        orderId = getIntent().getStringExtra("orderId");
        position = getIntent().getIntExtra("position", 0);
        content = getIntent().getStringExtra("content");
        contentUrlStep = getIntent().getStringExtra("contentUrlStep");
        // Maps the list position to the server step code, and some codes are skipped. For example,
        // position 6 gives step 8 and position 9 gives step 12.
        switch (position) {
            case 0:
                tv_name.setText("自我介绍与破冰");
                step = 1;
                break;
            case 1:
                tv_name.setText("共同承诺  共创规则");
                step = 2;
                break;
            case 2:
                tv_name.setText("OSA讲解介绍与议题陈述");
                step = 3;
                break;
            case 3:
                tv_name.setText("第一轮 写目标 Obejective");
                step = 4;
                break;
            case 4:
                tv_name.setText("相关知识点及目标范式讲解");
                step = 5;
                break;
            case 5:
                tv_name.setText("第二轮 写目标 Obejective");
                step = 6;
                break;
            case 6:
                tv_name.setText("第一轮 写目的 Obejective");
                step = 8;
                break;
            case 7:
                tv_name.setText("相关知识点说明及目的聚焦");
                step = 9;
                break;
            case 8:
                tv_name.setText("第二轮 写目的 Obejective");
                step = 10;
                break;
            case 9:
                tv_name.setText("三个O的范式及知识点讲解");
                step = 12;
                break;
            case 10:
                tv_name.setText("第一轮 写策略 Strategy");
                step = 15;
                break;
            case 11:
                tv_name.setText("策略相关知识点及业务分析工具");
                step = 16;
                break;
            case 12:
                tv_name.setText("第二轮 写策略 Strategy");
                step = 17;
                break;
            case 13:
                tv_name.setText("团队相关知识点及评估工具");
                step = 18;
                break;
            default:
                break;
        }
        if (StringUtils.isNotEmpty(content)) {
            et_name.setText(content);
        }
        // Stays empty when contentUrlStep is empty; otherwise it is replaced by the parsed list.
        selectList1.clear();
        if (StringUtils.isNotEmpty(contentUrlStep)) {
            selectList1 = JSON.parseObject(contentUrlStep, new TypeReference<List<String>>() {
            });
        }
        //上传照片
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView1.setLayoutManager(manager);
        adapter1 = new GridImage1Adapter(this);
        adapter1.setList(selectList1);
        recyclerView1.setAdapter(adapter1);
        // Removing a kept URL frees a slot for new pictures. With 3 kept URLs the new-picture
        // limit is 6, and after one removal it becomes 7.
        adapter1.setOnItemClickListener(new GridImage1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                selectList1.remove(position);
                adapter1.notifyDataSetChanged();
                // adapter is assigned further down in this method, which finishes before any tap
                // can arrive.
                adapter.setSelectMax(9 - selectList1.size());
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager1);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setView() {
        setContentView(R.layout.osa_record_edit_aty);
    }

    /**
     * EasyPermissions calls this method again once the camera permission requested below, under
     * the same request code, is granted.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // maxSelectNum keeps kept plus new pictures within nine. selectionMedia(selectList)
            // reopens the picker with the previous picks selected, so the result is the whole new
            // set rather than additions.
            PictureSelector.create(OsarecordEditAty.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9 - selectList1.size())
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
            EasyPermissions.requestPermissions(this,
                    "需要访问相机权限",
                    RC_CAMERA,
                    Manifest.permission.CAMERA);
        }
    }

    @OnClick({R.id.back, R.id.btn})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn:
                // With no new pictures there is nothing to upload, and the kept URLs alone become
                // the final list.
                if (selectList.isEmpty()) {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    serverALLImg.clear();
                    serverALLImg.addAll(selectList1);
                    osaStepSubmit();
                } else {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    // fileUpload calls osaStepSubmit itself once the upload returns URLs.
                    fileUpload();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves selectList and files1 as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Cleared first because selectList now holds every chosen image, so appending
                    // would upload earlier picks twice.
                    files1.clear();
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            files1.add(new File(media.getCompressPath()));
                        } else {
                            files1.add(new File(media.getPath()));
                        }
                    }
                    // selectList was reassigned above, so the adapter is handed the list the field
                    // now refers to.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 上传文件
     */
    private void fileUpload() {
        // The token goes in the form map as access_token. Each file becomes a multipart part named
        // "files" that carries its own file name.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> files = new ArrayList<>();

        for (int i = 0; i < files1.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part body = MultipartBody.Part.createFormData("files", files1.get(i).getName(), requestBody);
            L.e(files1.get(i).getName());
            files.add(body);
        }
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(map, files).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                String errorMsg = "";
                // Retrofit also delivers non-success HTTP statuses through onResponse, with a null
                // body, so this branch covers them too.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(OsarecordEditAty.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String strMessage = response.body().string();
                    L.e(strMessage);
                    JSONObject jsObj = JSON.parseObject(strMessage);
                    // A code other than 200 is a server error whose message is shown. A 200
                    // response carries the uploaded URLs in "list".
                    int code = jsObj.getInteger("code");
                    if (code != 200) {
                        errorMsg = jsObj.getString("message");
                    } else {
                        List<String> lista = new ArrayList<>();
                        String strCourseList = jsObj.getString("list");
                        lista = JSON.parseObject(strCourseList, new TypeReference<List<String>>() {
                        });
                        if (lista != null && lista.size() > 0) {
                            serverImg.clear();
                            serverImg.addAll(lista);
                            // Kept URLs come first, then uploaded ones. For example, 2 kept and 3
                            // uploaded give 5 URLs in that order.
                            serverALLImg.clear();
                            for (int i = 0; i < selectList1.size(); i++) {
                                serverALLImg.add(selectList1.get(i));
                            }
                            for (int i = 0; i < serverImg.size(); i++) {
                                serverALLImg.add(serverImg.get(i));
                            }
                            // The loading dialog stays open here, and osaStepSubmit closes it when
                            // its own request ends.
                            osaStepSubmit();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";
                }
                // errorMsg is set only by a non-200 code or a read failure.
                if (StringUtils.isNotEmpty(errorMsg)) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(OsarecordEditAty.this, errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(OsarecordEditAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 完成步骤
     */
    private void osaStepSubmit() {
        // The body carries orderId, userId, the step code, the edited text and, when the condition
        // below holds, the URL list. The token is passed separately to the service call.
        JSONObject jsOBJ = new JSONObject();
        jsOBJ.put("orderId", orderId);
        jsOBJ.put("userId", SharedPreferencesUtils.getString("userId", ""));
        jsOBJ.put("steps", step);
        jsOBJ.put("contentStep", et_name.getText().toString());
        // serverALLImg holds the kept URLs plus any uploaded ones. "contentUrlSteps" is left out
        // only when the step had no pictures and still has none.
        if (!serverALLImg.isEmpty() || StringUtils.isNotEmpty(contentUrlStep)) {
            jsOBJ.put("contentUrlSteps", serverALLImg);
        }
        L.e(jsOBJ.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsOBJ.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).osaStepSubmit(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed first, so the error and success paths below all run with the dialog
                // already gone.
                LoadingDialog.closeLoadDialog();
                String errorMsg = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast("请求失败,请重试!");
                    return;
                }
                try {
                    String strMessage = response.body().string();
                    L.e(strMessage);
                    JSONObject jsObj = JSON.parseObject(strMessage);
                    int code = jsObj.getInteger("code");
                    if (code != 200) {
                        errorMsg = jsObj.getString("message");
                    } else {
                        UIHelper.showToast("修改成功");
                        Intent intent = new Intent();
                        // The caller receives the list position, not the server step code,
                        // together with the saved text.
                        intent.putExtra("step", position);
                        intent.putExtra("name", et_name.getText().toString());
                        // Uses the same condition as the request, so the caller gets a JSON array
                        // string exactly when contentUrlSteps was sent.
                        if (!serverALLImg.isEmpty() || StringUtils.isNotEmpty(contentUrlStep)) {
                            intent.putExtra("url", JSONObject.toJSONString(serverALLImg));
                        }
                        setResult(RESULT_OK, intent);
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
                UIHelper.showToast(OsarecordEditAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
