/*
 * Lets the user write a post with text, an optional link, a reward value, picked images and an
 * optional topic tag, then sends it as a multipart request. initDate reads the "type" and "flag"
 * extras, sets the title and the code field, wires the image grid and the text watcher, and starts
 * an async topic fetch that fills the tag flow layout. The grid's add tile calls camera(), and the
 * picker result comes back through onActivityResult, which refills selectList and files1. Tapping
 * right_text validates the input, and appUpload1 builds the form from the fields plus positionFlag
 * and topicId, which tag clicks and the text watcher keep in step. On a 200 code the activity sets
 * RESULT_OK and finishes.
 */
package com.alrovan.swplus.find;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.alrovan.swplus.util.SolveEditTextScrollClash;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.FullyGridLayoutManager;
import com.alrovan.swplus.widget.GridImageAdapter;
import com.alrovan.swplus.widget.TEditText;
import com.alrovan.swplus.widget.TObject;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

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

public class SendPostActivity extends BaseActivity {

    /**
     * These views are assigned by SendPostActivity_ViewBinding, which also routes clicks on back
     * and right_text to Onclick.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.et_content)
    TEditText et_content;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.et_lianjie)
    EditText et_lianjie;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    @BindView(R.id.tv_biaoqian)
    TextView tv_biaoqian;

    Activity activity;
    GridImageAdapter adapter;//适配器
    String type = "";
    /**
     * Holds the picker's current selection. The adapter shows it, and it is passed back to the
     * picker through selectionMedia so earlier picks stay checked.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Has one File per selectList entry, in the same order. These are the files appUpload1 sends.
     */
    private List<File> files1 = new ArrayList<>();
    /**
     * Has ten entries and some colours repeat. Tags pick colorArray[position % 10], so tag 12 gets
     * colorArray[2].
     */
    private String[] colorArray = {"#FFFB7D73", "#FF93D868", "#FFFB8645", "#FFFF9D01", "#FF8A94F5",
            "#FF63ACFC", "#FFFB8645", "#FFFB7D73", "#FFFF9D01", "#FF63ACFC"};
    /**
     * When non-empty, the content starts with a fixed topic object and positionFlag is 1, so the
     * post counts as topic-tagged until the text loses its '#'.
     */
    String flag;

    @Override
    public void setView() {
        setContentView(R.layout.activity_send_post);
    }

    @Override
    protected void initDate() {
        activity = this;
        // type chooses the title below and is also sent as the "type" form field. A value not in
        // the switch leaves the title and the code field as the layout has them.
        type = getIntent().getStringExtra("type");
        flag = getIntent().getStringExtra("flag");
        right_text.setText("发布动态");
        // Sets positionFlag but not topicId, so until a tag is clicked, appUpload1 sends an empty
        // topicId.
        if (StringUtils.isNotEmpty(flag)) {
            TObject tableObject = new TObject();
            tableObject.setObjectText("#七天打卡#");
            et_content.setObject(tableObject);
            positionFlag = 1;
        }
        et_content.setOnTouchListener(new SolveEditTextScrollClash(et_content));
        tv_biaoqian.setVisibility(View.VISIBLE);
        id_flowlayout.setVisibility(View.VISIBLE);
        findTopicLis();
        // Only "2", "5" and "7" change the code field. "2" hides it, "5" and "7" show it, and "5"
        // also changes its hint. The other cases only set the title.
        switch (type) {
            case "0"://说点什么
                title.setText("说点什么");
                break;
            case "2":
                title.setText("发布葩坑");
                code.setVisibility(View.GONE);
                break;
            case "5":
                title.setText("需求发布");
                code.setVisibility(View.VISIBLE);
                code.setHint("悬赏积分");
                break;
            case "6":
                title.setText("新产品发布");
                break;
            case "7":
                title.setText("资源互通");
                code.setVisibility(View.VISIBLE);
                break;
            case "9":
                title.setText("课程讨论");
                break;
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Lays the picked images out in a vertical grid of four columns.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        // At first the adapter shares the selectList instance. onActivityResult swaps in a new
        // list and calls setList again to keep them aligned.
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);
        // A tag click inserts that topic's title into the content as an object and records its
        // index and topicId. Those values decide the 50-character rule and the topicId that
        // appUpload1 sends.
        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TObject tableObject = new TObject();
                tableObject.setObjectText(list.get(position).get("topicTitle"));
                et_content.setObject(tableObject);
                positionFlag = position;
                topicId = list.get(position).get("topicId");
                return false;
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts every character of the current text against the 1500 shown.
                tv_num.setText(s.toString().length() + "/1500");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once no '#' is left, for example after the inserted tag is deleted, the topic
                // choice is cleared, so the post goes out untagged.
                if (!s.toString().contains("#")) {
                    positionFlag = -1;
                    topicId = "";
                }
            }
        });
    }

    private static final int RC_CAMERA = 124;

    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        // With camera permission, opens a multi-select image picker that allows 1 to 6 images,
        // offers a camera tile and compresses images of 100KB or more. The result returns through
        // onActivityResult under CHOOSE_REQUEST. Without the permission, a dialog explains why it
        // is needed, and its confirm button asks for it.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {//动态权限适配
            //已获取权限
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(6)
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
                    .minimumCompressSize(100) //  小于100KB的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //对话框点击确定按钮触发 请求相机权限
                            EasyPermissions.requestPermissions(SendPostActivity.this, "需要访问相机权限", RC_CAMERA, Manifest.permission.CAMERA);
                            dialog.dismiss();//消除对话框
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //对话框点击取消按钮触发
                            dialog.dismiss();//消除对话框
                        }
                    }).show();
        }
    }

    /**
     * Runs when the grid's add tile is tapped, so every picker launch goes through the permission
     * check in camera().
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };

    /**
     * back just finishes. right_text refuses empty content, and for types "5" and "7" it also
     * needs the code field and shows the loading dialog first. Both paths upload files1.
     */
    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                if (!StringUtils.isNotEmpty(et_content.getText().toString())) {
                    UIHelper.showToast(this, "请输入内容");
                    return;
                }
                if (type.equals("5") || type.equals("7")) {
                    if (!StringUtils.isNotEmpty(code.getText().toString())) {
                        UIHelper.showToast(this, "请输入积分");
                        return;
                    }
                    //积分发布
                    LoadingDialog.getInstance(activity).showLoadDialog("");
                    appUpload1(files1);
                } else {
                    appUpload1(files1);
                }

                break;
        }
    }

    /**
     * -1 means no topic. Otherwise it holds the clicked tag's index, 1 when flag was set, or 0
     * when appUpload1 falls back to topic "5". The success path tests it, and topicId goes with
     * it.
     */
    int positionFlag = -1;
    String topicId = "";

    private void appUpload1(List<File> picularFiles) {
        // Each text field is wrapped as a text/plain part under its form key.
        Map<String, RequestBody> hashMap = new HashMap<>();
        hashMap.put("access_token", convertToRequestBody(SharedPreferencesUtils.getString("token", "")));
        hashMap.put("content", convertToRequestBody(et_content.getText().toString()));
        hashMap.put("linkUrl", convertToRequestBody(et_lianjie.getText().toString()));
        // Sent every time, as an empty string when the code field is hidden or blank.
        hashMap.put("rewardScore", convertToRequestBody(code.getText().toString()));
        // A tagged post needs at least 50 characters. On failure it closes any loading dialog that
        // Onclick opened and returns before any request is made.
        if (positionFlag != -1) {
            hashMap.put("topicId", convertToRequestBody(topicId));
            if (et_content.getText().toString().length() < 50) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(this, "内容不能少于50字");
                return;
            }
        } else {
            // Untagged content that has the fixed check-in text, while the saved tempType is 1,
            // gets the same 50-character check. It is then tagged with topic "5" and positionFlag
            // 0, so the success path passes isFirstReg back.
            if (1 == SharedPreferencesUtils.getInt("tempType", -1)
                    && et_content.getText().toString().contains("#七天打卡#")) {
                if (et_content.getText().toString().length() < 50) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(this, "打卡内容少于50字");
                    return;
                }
                positionFlag = 0;
                hashMap.put("topicId", convertToRequestBody("5"));
            }
        }
        // Type "9" is sent as "8". Every other type is sent unchanged.
        if (type.equals("9")) {
            hashMap.put("type", convertToRequestBody("8"));//课程讨论
        } else {

            hashMap.put("type", convertToRequestBody(type));
        }
        hashMap.put("userId", convertToRequestBody(SharedPreferencesUtils.getString("userId", "")));
        List<MultipartBody.Part> partList = new ArrayList<>();
        // Each picked file becomes a part named "files", carrying the file's own name, so three
        // images give three parts.
        for (int i = 0; i < picularFiles.size(); i++) {
            RequestBody image = RequestBody.create(MediaType.parse("application/otcet-stream"), picularFiles.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", picularFiles.get(i).getName(), image);
            L.e(picularFiles.get(i).getName());
            partList.add(part);
        }
        L.e(hashMap.toString());
        LoadingDialog.getInstance(activity).showLoadDialog("");
        // With no images it uses the text-only endpoint. Otherwise the image parts go along with
        // the map.
        Call<ResponseBody> resBodyCall = partList.isEmpty() ? HttpUtil.getInstance().createReq(RetrofitService.class).appInfoUpload1(hashMap) :
                HttpUtil.getInstance().createReq(RetrofitService.class).appInfoUpload(hashMap, partList);
        resBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                // Retrofit gives a null body for non-2xx responses, so that case ends here with a
                // toast.
                if (response.body() == null) {
                    UIHelper.showToast(activity, "无法连接服务器,请检查网络连接123123!");
                    return;
                }
                String msg = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    int code = jsonObject.getInteger("code");
                    // A non-200 code sets msg to the server's message, which is shown below. A 200
                    // sends the result back and finishes.
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        msg = "";
                        // A tagged post returns the server's isFirstReg under "flag". An untagged
                        // post returns a bare RESULT_OK.
                        if (positionFlag != -1) {
                            UIHelper.showToast(activity, "发布成功");
                            Intent intent = new Intent();
                            intent.putExtra("flag", jsonObject.getString("isFirstReg"));
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            UIHelper.showToast(activity, "发布成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // msg is non-empty only on the error paths, so a successful post shows a single
                // toast.
                if (StringUtils.isNotEmpty(msg)) {//如有异常弹出提示信息
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Wraps a string as a text/plain body. Callers pass "" defaults rather than null for missing
     * preferences.
     */
    private RequestBody convertToRequestBody(String param) {
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from CHOOSE_REQUEST is handled. A cancelled picker keeps the old
        // selection and files1.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    files1.clear();
                    for (LocalMedia localMedia : selectList) {
                        if (localMedia.isCompressed()) {
                            files1.add(new File(localMedia.getCompressPath()));
                        } else {
                            files1.add(new File(localMedia.getPath()));
                        }
                    }
                    // Points the adapter at the new list object, since the old instance is no
                    // longer selectList.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    // 话题列表
    private List<Map<String, String>> list = new ArrayList<>();

    /**
     * Asks for page 1 with a length of 99999 and sends the saved tempType, which is -1 when none
     * is stored. The handler below fills list and the tag flow layout.
     */
    private void findTopicLis() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("tempType", SharedPreferencesUtils.getInt("tempType", -1) + "");
        map.put("page", "1");
        map.put("length", "99999");
        // 日志中不输出令牌
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findTopicLis(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the loading dialog even though this request does not open it.
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(SendPostActivity.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        msg = jsonObject.getString("message");
                    } else {
                        msg = "";
                        // Parses the "data" field as a list of string maps. Each map gives
                        // topicTitle and topicId to the tag adapter and the click handler.
                        List<Map<String, String>> jsonList = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // A non-empty result replaces list and sets a fresh TagAdapter. Each tag
                        // is inflated from R.layout.tv and gets a rounded background coloured by
                        // its position.
                        if (jsonList != null && !jsonList.isEmpty()) {
                            list.clear();
                            list.addAll(jsonList);
                            id_flowlayout.setAdapter(new TagAdapter<Map<String, String>>(list) {
                                @Override
                                public View getView(FlowLayout parent, int position, Map<String, String> hashMap) {
                                    TextView tv = (TextView) View.inflate(SendPostActivity.this, R.layout.tv, null);
                                    GradientDrawable shape = new GradientDrawable();
                                    shape.setCornerRadius(50);
                                    shape.setColor(Color.parseColor(colorArray[position % 10]));
                                    tv.setText(hashMap.get("topicTitle"));
                                    tv.setBackground(shape);
                                    return tv;
                                }
                            });
                        } else {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {//如有异常弹出提示信息
                    UIHelper.showToast(SendPostActivity.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(SendPostActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
