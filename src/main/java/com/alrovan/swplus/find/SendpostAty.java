/*
 * Screen for composing and publishing a post made of text, up to nine images and an optional
 * topic. initDate picks the topic from intent extras, restores a saved draft and wires the image
 * grid. The grid's add button goes through camera() to the picture picker, and the picker's result
 * returns in onActivityResult. With images selected, publishing takes two steps: fileUpload sends
 * the files as a multipart request, and on a 200 code with a non-empty list it stores the returned
 * image references in severImgs and calls addInfo, which posts the JSON body. Text-only posts call
 * addInfo directly. The draft text is saved under the key fabu1 on pause, on the back key and on
 * the back button, and cleared after a successful publish.
 */
package com.alrovan.swplus.find;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class SendpostAty extends Base1Activity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.et)
    MyEditText et;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.rl_tag)
    RelativeLayout rl_tag;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    GridImageAdapter adapter;
    /**
     * The images currently chosen. Picker results replace this list as a whole, and whether it is
     * empty decides both the publish path and the infoType value.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Scratch list that fileUpload rebuilds from selectList on each upload.
     */
    private List<File> files1 = new ArrayList<>();
    /**
     * Image references returned by the upload call, later sent by addInfo as imgList.
     */
    private List<String> severImgs = new ArrayList<>();
    /**
     * Topic id sent as topicId. When it is null or empty, no topic is sent, and this also selects
     * how a successful publish is reported back to the caller.
     */
    String topid;
    String type = "";
    String path = "";
    String imgdata = "";

    @Override
    protected void initDate() {
        title.setText("发布内容");
        right_text.setText("发布");
        type = getIntent().getStringExtra("type");
        path = getIntent().getStringExtra("path");
        L.e("type" + type);
        // A non-empty type takes priority over the id extra. Each of the three known types fixes
        // the topic label and id and swaps the picker row for the tag row. Any other non-empty
        // type leaves the picker visible and topid unset.
        if (StringUtils.isNotEmpty(type)) {
            if ("2".equals(type)) {
                ll_tag.setVisibility(View.GONE);
                rl_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("#寻求合作#");
                topid = "7";
            } else if ("x".equals(type)) {
                ll_tag.setVisibility(View.GONE);
                rl_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("#这是我的真问题#");
                et.setText(getIntent().getStringExtra("content"));
                topid = "8";
            } else if ("nianzhong".equals(type)) {
                ll_tag.setVisibility(View.GONE);
                rl_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("#我的2021年终总结#");
                topid = "33";
            }
        } else {
            // Without a type, an id extra preselects that topic, and the name extra becomes its
            // label.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("id"))) {
                ll_tag.setVisibility(View.GONE);
                rl_tag.setVisibility(View.VISIBLE);
                topid = getIntent().getStringExtra("id");
                tv_tag.setText(getIntent().getStringExtra("name"));
            }
        }
        // Loads the saved draft text, or an empty string when there is none, and moves the cursor
        // to its end.
        et.setText(SharedPreferencesUtils.getString("fabu1",""));
        et.setSelection(et.getText().toString().length());
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The counter shows the current length over 2500; for example, 12 characters
                // display as 12/2500.
                tv_num.setText(charSequence.toString().length() + "/2500");

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Four-column vertical grid. Nested scrolling is off so the grid does not run its own
        // scroll inside the page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(manager);
        // The adapter is given selectList, and its limit of 9 matches the picker's maxSelectNum.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);
        // A path extra names an image file inside the app's folder on external storage. The text
        // is replaced with a fixed message, the folder is created if it is missing, and the file
        // is placed first in the grid.
        if (StringUtils.isNotEmpty(path)) {
            et.setText("2022年，我的Flag清单！\n" + "长按识别下方二维码，立即查看你的2021年终总结，写下你的2022Flag清单——");
            et.setSelection(et.getText().toString().length());
            LocalMedia media = new LocalMedia();
            File appDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "十万个创始人");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            String fileName = path;
            File file = new File(appDir, fileName);
            media.setPath(file.getAbsolutePath());
            selectList.add(0, media );
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Opens a full-screen preview of the selection, starting at the tapped position.
                if (selectList.size() > 0) {
                    PictureSelector.create(SendpostAty.this).externalPicturePreview(position, selectList);
                }
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.sendpost_aty);
    }

    private static final int RC_CAMERA = 124;

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };

    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        // Only the camera permission is checked. The picker opens with selectList preselected, so
        // earlier picks show as chosen, and its result returns under CHOOSE_REQUEST.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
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
            // Without the permission, an explanation dialog comes first. Confirming starts the
            // system request, and cancelling only closes the dialog.
            new AlertDialog.Builder(this)
                    .setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            EasyPermissions.requestPermissions(SendpostAty.this, "需要访问相机权限", RC_CAMERA,
                                    Manifest.permission.CAMERA);
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the draft on every pause. After a successful publish, addInfo empties the field
        // before finish, so this save then writes an empty draft.
        SharedPreferencesUtils.commitString("fabu1", et.getText().toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key saves the draft, hides the keyboard and finishes. Returning true stops the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //调用点击返回按钮要实现的方法
            SharedPreferencesUtils.commitString("fabu1", et.getText().toString());
            UIHelper.hideSoftKeyboard(this);
            this.finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_tag, R.id.rl_tag, R.id.iv_clear, R.id.right_text, R.id.back})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                SharedPreferencesUtils.commitString("fabu1", et.getText().toString());
                UIHelper.hideSoftKeyboard(this);
                this.finish();
                break;
            case R.id.ll_tag:
                // Request code 1001 is matched in onActivityResult to read the chosen topic.
                startActivityForResult(new Intent(this, TopicListAty.class), 1001);
                break;
            case R.id.iv_clear:
                // Clearing the topic empties topid, so addInfo leaves topicId out and a later
                // success takes the no-topic branch.
                topid = "";
                ll_tag.setVisibility(View.VISIBLE);
                rl_tag.setVisibility(View.GONE);
                tv_tag.setText("");
                break;
            case R.id.rl_tag:
                // Opens the detail screen of the current topic.
                startActivity(new Intent(this, TopicDetail.class).putExtra("id", topid));
                break;
            case R.id.right_text:
                // With no images, publishing needs non-empty text and goes straight to addInfo.
                // With images, the text may be empty, because addInfo substitutes default content.
                // In both cases the loading dialog opened here is closed by the request callbacks.
                if (selectList.isEmpty()) {
                    if (StringUtils.isNotEmpty(et.getText().toString())) {
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        addInfo();
                    } else {
                        UIHelper.showToast(this, "请输入内容");
                    }
                } else {
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    fileUpload();
                }
                break;
        }
    }

    /**
     * 上传多个文件
     */
    private void fileUpload() {
        // The access token travels as a form field in this request, unlike addInfo, which passes
        // it as a separate argument.
        Map<String, String> maps = new HashMap<>();
        maps.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> parts = new ArrayList<>();
        files1.clear();
        // Each selected item contributes the compressed file when the picker produced one, and the
        // original path otherwise.
        for (LocalMedia onePath : selectList) {
            if (onePath.isCompressed())
                files1.add(new File(onePath.getCompressPath()));
            else {
                files1.add(new File(onePath.getPath()));
            }
        }
        for (int i = 0; i < files1.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            // Every file goes under the same part name, files, with its own file name. For
            // example, three images give three parts, all named files.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", files1.get(i).getName(), requestBody);
            L.e(files1.get(i).getName());
            parts.add(part);
        }
        // 只记录参数名，不记录令牌
        L.e(maps.keySet().toString());
        //获取接口
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(maps, parts);
        // Retrofit runs the call in the background and delivers these callbacks on the main
        // thread, so they can touch views and dialogs directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                // Retrofit returns a null body for a non-2xx response, so this branch covers HTTP
                // errors as well as an empty reply.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(SendpostAty.this, "请求失败,请重试!");
                } else {
                    String msg = "";
                    String string = null;
                    try {
                        string = response.body().string();
                        L.e(string);
                        JSONObject jsonObject = JSON.parseObject(string);
                        // Any code other than 200 shows the server's message. On 200, the list
                        // field is parsed as a list of strings.
                        if (jsonObject.getInteger("code") != 200) {
                            msg = jsonObject.getString("message");
                            LoadingDialog.closeLoadDialog();
                        } else {
                            List<String> pa = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<String>>() {
                            });
                            // Only a non-empty list moves on to addInfo, which keeps the loading
                            // dialog open and closes it when its own response arrives.
                            if (pa != null && pa.size() > 0) {
                                severImgs.clear();
                                severImgs.addAll(pa);
                                addInfo();
                            }

                        }
                    } catch (IOException e) {
                        // A failure while reading the body closes the dialog and sets a fixed
                        // message, which is shown below.
                        LoadingDialog.closeLoadDialog();
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    // msg stays empty on the success path, so a toast appears only for a server
                    // error or a read failure.
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(SendpostAty.this, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(SendpostAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    private void addInfo() {
        JSONObject jsonObject = new JSONObject();
        // Empty text is replaced by a fixed default, which is what lets an image-only post
        // through.
        if (StringUtils.isNotEmpty(et.getText().toString())) {
            jsonObject.put("infoContent", et.getText().toString());
        } else {
            jsonObject.put("infoContent", "分享图片");
        }
        if (StringUtils.isNotEmpty(topid)) {
            jsonObject.put("topicId", topid);
        }
        // infoType is 0 without images and 1 with them, and imgList carries severImgs in every
        // branch.
        if (selectList.isEmpty()) {
            jsonObject.put("infoType", 0);
            jsonObject.put("imgList", severImgs);
        } else {
            jsonObject.put("infoType", 1);
            // With one uploaded image or none, the first selected image's pixel size is added as
            // img1Size. It is read with inJustDecodeBounds, so only the header is decoded; for
            // example, a 1080 by 1920 image gives 1080*1920.
            if (severImgs.size() > 1) {
                jsonObject.put("imgList", severImgs);
            } else {
                jsonObject.put("imgList", severImgs);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // 设置仅解析图片元数据
                options.inJustDecodeBounds = true;
                // 解析图片
                BitmapFactory.decodeFile(selectList.get(0).getPath(), options);
                jsonObject.put("img1Size", options.outWidth + "*" + options.outHeight);
            }
        }
        // The stored userId, or an empty string when none is saved, is sent in the body, and the
        // token is passed separately to the call.
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addInfo(requestBody, SharedPreferencesUtils.getString("token", ""));
        L.e(jsonObject.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed first, so it closes on every response before the body is
                // checked.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(SendpostAty.this, "加载失败,请重新加载~");
                } else {
                    String msg = "";
                    String string = null;
                    try {
                        string = response.body().string();
                        L.e(string);
                        JSONObject jsonObject = JSON.parseObject(string);
                        // A code other than 200 leaves the text and draft in place and shows the
                        // server's message.
                        if (jsonObject.getInteger("code") != 200) {
                            msg = jsonObject.getString("message");
                        } else {
                            // On success the text field and the saved draft are cleared. The
                            // server message is then also toasted after the fixed success toast.
                            et.setText("");
                            SharedPreferencesUtils.commitString("fabu1", "");
                            UIHelper.showToast(SendpostAty.this, "发布成功");
                            msg = jsonObject.getString("message");
                            L.e("33---");
                            // With a topic, a popup object whose isPopup is 1 returns its popupUrl
                            // to the caller in the result intent. Every other success returns
                            // RESULT_OK with no data, and the screen always finishes.
                            if (StringUtils.isNotEmpty(topid)) {
                                if (jsonObject.getJSONObject("popup") != null) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("popup");
                                    if (jsonObject1.getIntValue("isPopup") == 1) {
                                        Intent intent = new Intent();
                                        intent.putExtra("url", jsonObject1.getString("popupUrl"));
                                        setResult(RESULT_OK, intent);
                                    } else {
                                        setResult(RESULT_OK);
                                    }
                                } else {
                                    setResult(RESULT_OK);
                                }
                                finish();
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(SendpostAty.this, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(SendpostAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the topic and the image selection stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    ll_tag.setVisibility(View.GONE);
                    rl_tag.setVisibility(View.VISIBLE);
                    // The topic list screen returns the chosen topic's name and id, which replace
                    // any current topic.
                    tv_tag.setText(data.getStringExtra("name"));
                    topid = data.getStringExtra("id");
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker returns a new list that replaces selectList, so the adapter is
                    // given that list again before refreshing.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
