/*
 * Runs a feedback screen: the user picks one of three categories, ticks optional tags, types text
 * and attaches up to nine pictures, then submits everything as one multipart request. Onclick
 * keeps options, the radio icons and tagList in step, and appUpload1 later turns the selected tag
 * indexes back into text through that same tagList. Picked pictures come back through
 * onActivityResult, which refills both selectList (shown by the grid adapter) and files1 (the
 * files sent). The server reply closes the loading dialog and either finishes the screen or shows
 * a toast.
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.alrovan.swplus.widget.GridImageAdapter;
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

/**
 * 意见反馈
 */

public class FankuiActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    /**
     * Kept so the network callbacks, which are anonymous classes, have a context for toasts.
     */
    Activity activity;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;

    //图片的集合
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Files actually uploaded, rebuilt from selectList after each picker result; it stays empty
     * until pictures are picked, which sends the upload without file parts.
     */
    private List<File> files1 = new ArrayList<>();
    GridImageAdapter adapter;
    /**
     * Tags shown by the flow layout; appUpload1 resolves selected positions against this list, so
     * it must always hold the tags of the current category.
     */
    List<String> tagList = new ArrayList<>();

    /**
     * Category code sent as the options field; starts at "1" to match the tags loaded in initDate.
     */
    String options = "1";
    /**
     * Comma-joined selected tags, rebuilt on each submit.
     */
    String remark = "";

    @Override
    public void setView() {
        setContentView(R.layout.fankui_activity);
    }

    @Override
    protected void initDate() {
        activity = this;
        title.setText("意见反馈");
        right_text.setText("提交");
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Four pictures per row in the attachment grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // Same limit of nine as maxSelectNum in camera, so the grid and the picker agree.
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);

        // Same four tags as the ll_1 case, since options starts at "1".
        tagList.clear();
        tagList.add("页面有bug");
        tagList.add("播放不流畅");
        tagList.add("按钮点击没反应");
        tagList.add("反应慢");

        id_flowlayout.setAdapter(new TagAdapter<String>(tagList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(FankuiActivity.this).inflate(R.layout.tv_fankui_item, id_flowlayout, false);
                TextView textView = view.findViewById(R.id.tv_1);
                textView.setText(s);
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                // The superclass call runs first, then the item is recoloured blue with the
                // selected background; unSelected restores grey.
                super.onSelected(position, view);
                TextView textView = view.findViewById(R.id.tv_1);
                textView.setTextColor(Color.parseColor("#FF226CFF"));
                textView.setBackgroundResource(R.drawable.tv_xz_bg);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TextView textView = view.findViewById(R.id.tv_1);
                textView.setTextColor(Color.parseColor("#FF666666"));
                textView.setBackgroundResource(R.drawable.tv_wxz_bg);
            }
        });

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length of the typed text, e.g. "反应慢" gives 3.
                tv_num.setText(s.toString().length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.back, R.id.right_text, R.id.ll_1, R.id.ll_2, R.id.ll_3})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:

                // Empty text stops here, before any dialog is shown or request is made.
                if (!StringUtils.isNotEmpty(et_content.getText().toString())) {
                    UIHelper.showToast(this, "请输入内容");
                    return;
                }
                // The dialog stays up until a network callback closes it.
                LoadingDialog.getInstance(this).showLoadDialog("");
                appUpload1(files1);
                break;
            case R.id.ll_1:
                options = "1";
                iv_1.setImageResource(R.mipmap.icon_hdpi_xz);
                iv_2.setImageResource(R.mipmap.wxz);
                iv_3.setImageResource(R.mipmap.wxz);
                // The active row is made unclickable so tapping it again does not rebuild the
                // tags; the other two are re-enabled.
                ll_1.setClickable(false);
                ll_2.setClickable(true);
                ll_3.setClickable(true);
                id_flowlayout.setVisibility(View.VISIBLE);

                tagList.clear();
                tagList.add("页面有bug");
                tagList.add("播放不流畅");
                tagList.add("按钮点击没反应");
                tagList.add("反应慢");

                // A fresh adapter over the refilled tagList, so the flow layout shows the new
                // category's tags.
                id_flowlayout.setAdapter(new TagAdapter<String>(tagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        View view = LayoutInflater.from(FankuiActivity.this).inflate(R.layout.tv_fankui_item, id_flowlayout, false);
                        TextView textView = view.findViewById(R.id.tv_1);
                        textView.setText(s);
                        return view;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                        TextView textView = view.findViewById(R.id.tv_1);
                        textView.setTextColor(Color.parseColor("#FF226CFF"));
                        textView.setBackgroundResource(R.drawable.tv_xz_bg);
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                        TextView textView = view.findViewById(R.id.tv_1);
                        textView.setTextColor(Color.parseColor("#FF666666"));
                        textView.setBackgroundResource(R.drawable.tv_wxz_bg);
                    }
                });
                break;
            case R.id.ll_2:
                iv_2.setImageResource(R.mipmap.icon_hdpi_xz);
                iv_1.setImageResource(R.mipmap.wxz);
                iv_3.setImageResource(R.mipmap.wxz);
                options = "2";
                ll_2.setClickable(false);
                ll_1.setClickable(true);
                ll_3.setClickable(true);
                id_flowlayout.setVisibility(View.VISIBLE);

                tagList.clear();
                tagList.add("字体太小");
                tagList.add("界面设计不好用");
                tagList.add("按钮点击没反应");
                tagList.add("反应慢");

                id_flowlayout.setAdapter(new TagAdapter<String>(tagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        View view = LayoutInflater.from(FankuiActivity.this).inflate(R.layout.tv_fankui_item, id_flowlayout, false);
                        TextView textView = view.findViewById(R.id.tv_1);
                        textView.setText(s);
                        return view;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                        TextView textView = view.findViewById(R.id.tv_1);
                        textView.setTextColor(Color.parseColor("#FF226CFF"));
                        textView.setBackgroundResource(R.drawable.tv_xz_bg);
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                        TextView textView = view.findViewById(R.id.tv_1);
                        textView.setTextColor(Color.parseColor("#FF666666"));
                        textView.setBackgroundResource(R.drawable.tv_wxz_bg);
                    }
                });
                break;
            case R.id.ll_3:
                options = "3";
                iv_3.setImageResource(R.mipmap.icon_hdpi_xz);
                iv_2.setImageResource(R.mipmap.wxz);
                iv_1.setImageResource(R.mipmap.wxz);
                ll_3.setClickable(false);
                ll_1.setClickable(true);
                ll_2.setClickable(true);
                id_flowlayout.setVisibility(View.VISIBLE);

                tagList.clear();
                tagList.add("课程少");
                tagList.add("人脉不好找");
                tagList.add("线下活动不多");
                tagList.add("招人繁琐");

                id_flowlayout.setAdapter(new TagAdapter<String>(tagList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        View view = LayoutInflater.from(FankuiActivity.this).inflate(R.layout.tv_fankui_item, id_flowlayout, false);
                        TextView textView = view.findViewById(R.id.tv_1);
                        textView.setText(s);
                        return view;
                    }

                    @Override
                    public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                        TextView textView = view.findViewById(R.id.tv_1);
                        textView.setTextColor(Color.parseColor("#FF226CFF"));
                        textView.setBackgroundResource(R.drawable.tv_xz_bg);
                    }

                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                        TextView textView = view.findViewById(R.id.tv_1);
                        textView.setTextColor(Color.parseColor("#FF666666"));
                        textView.setBackgroundResource(R.drawable.tv_wxz_bg);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void appUpload1(List<File> files) {
        // Builds the text fields as plain-text parts; token and userId come from shared
        // preferences and are empty strings when absent.
        final Map<String, RequestBody> params = new HashMap<>();
        params.put("access_token", convertToRequestBody(SharedPreferencesUtils.getString("token", "")));
        params.put("content", convertToRequestBody(et_content.getText().toString()));
        params.put("userId", convertToRequestBody(SharedPreferencesUtils.getString("userId", "")));
        params.put("options", convertToRequestBody(options));


        // The remark field is sent only when at least one tag is ticked.
        if (!id_flowlayout.getSelectedList().isEmpty()) {
            // start fresh so a retried submission does not repeat earlier tags
            remark = "";
            for (int i : id_flowlayout.getSelectedList()) {
                // Each tag is followed by a comma, e.g. positions 0 and 2 of the category "1" list
                // give "页面有bug,按钮点击没反应,".
                remark = remark + tagList.get(i) + ",";
            }
            params.put("remark", convertToRequestBody(remark));
            L.e("remark" + remark);
        }

        final List<MultipartBody.Part> partList = new ArrayList<>();
        // Every file becomes a form part named "files" carrying the file's own name.
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", files.get(i).getName(), requestBody);
            L.e(files.get(i).getName());
            partList.add(part);

        }
        L.e(params.toString());
        Call<ResponseBody> responseBodyCall;
        // With attachments the multipart endpoint is used; without them the text-only endpoint.
        if (!partList.isEmpty()) {
            responseBodyCall = HttpUtil.getInstance().createReq(RetrofitService.class).custFeedbackUpload(params, partList);
        } else {
            responseBodyCall = HttpUtil.getInstance().createReq(RetrofitService.class).custFeedbackUpload1(params);
        }
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closed first so that every response path, success or error, removes the loading
                // dialog.
                LoadingDialog.closeLoadDialog();
                String m = "";
                L.e();
                response.code();

                // Retrofit gives a null body for non-2xx responses as well, so HTTP errors also
                // end with this connection message.
                if (response.body() == null) {
                    UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    return;
                }
                try {


                    // The body can be read only once, so it is kept as a string before parsing.
                    String resultBody = response.body().string();
                    L.e(resultBody);
                    JSONObject jsonObject = JSON.parseObject(resultBody);
                    // A code other than 200 takes the server's message for the toast below; 200
                    // leaves m empty and closes the screen.
                    if (!(jsonObject.getInteger("code") == 200)) {
                        m = jsonObject.getString("message");
                    } else {
                        UIHelper.showToast(activity, "反馈成功");
                        finish();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // Failing to read the body is reported with a fixed message instead of the
                    // server's.
                    m = "服务器返回数据失败!";
                }
                // Only error paths set m, so success shows just the success toast.
                if (StringUtils.isNotEmpty(m)) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, m);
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
     * Wraps a text value as a text/plain part for the multipart form.
     */
    private RequestBody convertToRequestBody(String stringBody) {
        return RequestBody.create(MediaType.parse("text/plain"), stringBody);
    }

    /**
     * Called by the grid adapter when its add cell is tapped; it opens the picker through camera.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {

        @Override
        public void onAddPicClick() {
            camera();
        }
    };

    /**
     * Request code tying the permission request to the AfterPermissionGranted annotation below.
     */
    private static final int RC_CAMERA = 124;

    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            // Picks one to nine images (four per row) with an in-picker camera option and
            // compression; selectionMedia pre-ticks the current pictures, and the result comes
            // back under CHOOSE_REQUEST.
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
            // Do not have permissions, request them now
            new AlertDialog.Builder(this).setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Requests only CAMERA, even though the explanation also mentions
                            // storage.
                            EasyPermissions.requestPermissions(FankuiActivity.this, "需要访问相机权限", RC_CAMERA, Manifest.permission.CAMERA);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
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
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    files1.clear();
                    for (LocalMedia view : selectList
                    ) {
                        // A compressed copy is uploaded when one exists, otherwise the original
                        // file.
                        if (view.isCompressed()) {
                            files1.add(new File(view.getCompressPath()));
                        } else
                            files1.add(new File(view.getPath()));
                    }
                    // selectList now points at a new list, so the adapter must be given it again
                    // before refreshing.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
