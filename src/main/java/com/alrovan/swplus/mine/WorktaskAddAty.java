/*
 * Activity screen for creating a visit task, or updating one when an "id1" extra is supplied, by
 * choosing a member, a date, a visit method, a description and up to nine images. initDate fills
 * the method list, builds the picker and sets up the image grid. Onclick validates the fields and
 * opens a loading dialog. With no images it calls saveTaskbf directly; otherwise fileUpload sends
 * files1 first, fills serverImg with the returned URLs and then calls saveTaskbf, which posts JSON
 * and finishes with RESULT_OK on success. onActivityResult writes the member and image selections
 * back into the shared fields those calls read.
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.Contains;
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
import java.util.Calendar;
import java.util.Date;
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
 * Its layout is set in setView and its views are populated in initDate, so the bound fields are
 * only usable once the base class has run both.
 */
public class WorktaskAddAty extends Base4Activity {

    @BindView(R.id.tv_bf_name)
    TextView tv_bf_name;
    @BindView(R.id.tv_bf_date)
    TextView tv_bf_date;
    @BindView(R.id.tv_bf_fs)
    TextView tv_bf_fs;
    @BindView(R.id.et_bf_xq)
    MyEditText et_bf_xq;
    /**
     * Built once in initPickerChima over chimaList; its selection is the only place visitType gets
     * set.
     */
    OptionsPickerView optionsPickerViewChima;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Media chosen in the gallery. It is shared with the adapter and passed back to
     * PictureSelector as the preselection, so reopening the gallery keeps earlier picks.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds one File per selected item, rebuilt on every gallery result; fileUpload sends exactly
     * this list.
     */
    private List<File> files1 = new ArrayList<>();
    /**
     * Image URLs returned by fileUpload, joined by commas into the visitImages field by
     * saveTaskbf.
     */
    private List<String> serverImg = new ArrayList<>();
    GridImageAdapter adapter;
    private static final int RC_CAMERA = 124;
    @BindView(R.id.ll_bf_name)
    LinearLayout ll_bf_name;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * toUserId, visitDate and visitType must be non-empty before publishing. visitDate holds the
     * server format, not the displayed text. A non-empty id1 adds an "id" key to the save request.
     */
    String toUserId, id1, visitDate, visitType, toUserName;
    private List<String> chimaList = new ArrayList<>();


    @Override
    protected void initDate() {
        // When launched with a member id, the target is fixed: the name is shown and the row is
        // disabled, so Onclick never opens the member selector.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("id"))) {
            toUserId = getIntent().getStringExtra("id");
            toUserName = getIntent().getStringExtra("name");
            tv_bf_name.setText(toUserName);
            ll_bf_name.setEnabled(false);
            ll_bf_name.setClickable(false);
            id1 = getIntent().getStringExtra("id1");
        }


        // Shifts the title bar down by barHeight through its top margin.
        UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);

        // The order matters: the picker maps these labels to visitType "0" and "1" by matching the
        // exact text.
        chimaList.add("当面拜访");
        chimaList.add("电话拜访");

        // Must run after chimaList is filled, because the picker copies the list in setPicker.
        initPickerChima();

        // Three-column grid with nested scrolling turned off.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // The limit of 9 matches maxSelectNum(9) in camera(). The adapter is re-pointed in
        // onActivityResult, because that method replaces selectList.
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The add tile goes through camera(), so the permission check happens before the gallery
     * opens.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };

    @Override
    public void setView() {
        setContentView(R.layout.worktaskadd_aty);
    }

    /**
     * The ids listed here are wired to this method by WorktaskAddAty_ViewBinding.
     */
    @OnClick({R.id.back, R.id.ll_bf_name, R.id.tv_bf_date, R.id.tv_bf_fs, R.id.tv_fabu})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_bf_name://添加拜访对象
                startActivityForResult(new Intent(this, WorkTaskvipAllAty.class).putExtra("flag", "2"), 1001);
                break;
            case R.id.tv_bf_date://拜访日期
                // instance (today) is the starting selection. calendar is the range start, where
                // month 0 means January, so the range is 1 Jan 2018 to now and future dates cannot
                // be chosen.
                Calendar instance = Calendar.getInstance();

                Calendar calendar = Calendar.getInstance();
                calendar.set(2018, 0, 1);
                // Only year, month and day wheels are shown. The picked date is stored twice: the
                // display text uses Contains.dateFormatnyr and visitDate uses Contains.dateFormat.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tv_bf_date.setText(UIHelper.formatTime(Contains.dateFormatnyr, date));
                        visitDate = UIHelper.formatTime(Contains.dateFormat, date);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确认")//确认按钮文字
                        .setContentTextSize(18)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("")//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setTitleColor(0xff333333)//标题文字颜色
                        .setSubmitColor(0xFF28B8A1)//确定按钮文字颜色
                        .setCancelColor(0xff666666)//取消按钮文字颜色
                        .setTitleBgColor(0xffffffff)//标题背景颜色
                        .setBgColor(0xffffffff)//滚轮背景颜色
                        .setDate(instance)// 如果不设置的话，默认是系统时间
                        .setRangDate(calendar, Calendar.getInstance())//起始终止年月日设定
                        .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                        .isCenterLabel(false)
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                pvTime.show();
                break;
            case R.id.tv_bf_fs://拜访方式
                // The picker is built in initDate, so this is normally non-null by the time a
                // click arrives.
                if (optionsPickerViewChima != null) {
                    optionsPickerViewChima.show();
                }
                break;
            case R.id.tv_fabu://发布
                // Checks run in order (member, date, method, content). The first missing field
                // shows a toast and returns before the loading dialog opens.
                if (!StringUtils.isNotEmpty(toUserId)) {
                    UIHelper.showToast(this, "请选择会员");
                    return;
                }
                if (!StringUtils.isNotEmpty(visitDate)) {
                    UIHelper.showToast(this, "请选择日期");
                    return;
                }
                if (!StringUtils.isNotEmpty(visitType)) {
                    UIHelper.showToast(this, "请选择拜访方式");
                    return;
                }
                if (!StringUtils.isNotEmpty(et_bf_xq.getText().toString())) {
                    UIHelper.showToast(this, "请输入内容");
                    return;
                }
                // Opened here and closed only in the callbacks of saveTaskbf or fileUpload.
                LoadingDialog.getInstance(this).showLoadDialog("");

                // selectList and files1 are filled together in onActivityResult, so a non-empty
                // selection means fileUpload has files to send.
                if (selectList.isEmpty()) {
                    saveTaskbf();
                } else {
                    fileUpload();
                }
                break;
        }
    }

    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        // Only the camera permission is checked and requested.
        String perms = Manifest.permission.CAMERA;
        // The result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST. Compression
        // is on, so items may carry a compressed path that is used in preference to the original.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Already have permission, do the thing
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage()).maxSelectNum(9).minSelectNum(1)
                    .imageSpanCount(3).selectionMode(PictureConfig.MULTIPLE).isCamera(true).isZoomAnim(true)
                    .enableCrop(false).compress(true).synOrAsy(true).glideOverride(160, 160)
                    .selectionMedia(selectList).minimumCompressSize(100).forResult(PictureConfig.CHOOSE_REQUEST);

        } else {
            // Do not have permissions, request them now
            new AlertDialog.Builder(this)
                    .setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // perms is captured from the enclosing method. After a grant, the
                            // RC_CAMERA annotation makes EasyPermissions call camera() again.
                            EasyPermissions.requestPermissions(WorktaskAddAty.this, "需要访问相机权限",
                                    RC_CAMERA, perms);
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
     * Uses a custom layout whose sure button calls returnData, which triggers onOptionsSelect, and
     * whose cancel button just dismisses.
     */
    private void initPickerChima() {//选择拜访方式
        optionsPickerViewChima = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_bf_fs.setText(chimaList.get(options1));
                // Matches on the label text, so these cases must equal the chimaList entries. A
                // label with no matching case leaves visitType unchanged.
                switch (chimaList.get(options1)) {
                    case "当面拜访":
                        visitType = "0";
                        break;
                    case "电话拜访":
                        visitType = "1";
                        break;
                }
            }
        }).setLayoutRes(R.layout.pickerview1, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvCancel = (TextView) v.findViewById(R.id.quxiao);
                final TextView tvSubmit = (TextView) v.findViewById(R.id.sure);
                final TextView tv_message = (TextView) v.findViewById(R.id.tv_message);

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionsPickerViewChima.dismiss();
                    }
                });

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData fires onOptionsSelect with the current wheel position.
                        // Without it, submit would close the picker without recording a choice.
                        optionsPickerViewChima.returnData();
                        optionsPickerViewChima.dismiss();
                    }
                });
            }
        })
                .build();

        optionsPickerViewChima.setPicker(chimaList);//一级选择器
    }

    /**
     * Sends fromUserId from stored preferences, visitStatus always "1", and an id only when id1 is
     * set. visitImages is added only when serverImg has entries.
     */
    private void saveTaskbf() {//发布
        Map<String, Object> map = new HashMap<>();
        map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        map.put("toUserId", toUserId);
        map.put("visitType", visitType);
        map.put("requirementDesc", et_bf_xq.getText().toString());
        map.put("visitDate", visitDate);
        map.put("visitStatus", "1");
        if (StringUtils.isNotEmpty(id1)) {
            map.put("id", id1);
        }
        // Example: ["a","b"] builds "a,b," and the trailing comma is cut, giving "a,b".
        if (serverImg.size() > 0) {
            String s = "";
            for (int i = 0; i < serverImg.size(); i++) {
                s += serverImg.get(i) + ",";
            }
            if (StringUtils.isNotEmpty(s)) {
                s = s.substring(0, s.length() - 1);
            }
            map.put("visitImages", s);
        }
        JSONObject json = JSONObject.parseObject(JSON.toJSONString(map));
        L.e(map.toString());
        // The JSON body is posted with the stored token passed as the second argument of
        // saveTaskbf.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class).saveTaskbf(body, SharedPreferencesUtils.getString("token", "")).enqueue((new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                String msg = "";
                // Retrofit leaves body() null for non-2xx responses, so those fall into this
                // generic retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(WorktaskAddAty.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);

                    // Any code other than 200 shows the server message. On 200, RESULT_OK is set
                    // for the caller and the screen closes.
                    if (jsonObject.getInteger("code") != 200) {
                        //保存失败
                        msg = jsonObject.getString("message");
                    } else {
                        //保存成功
                        UIHelper.showToast(WorktaskAddAty.this, "发布成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (IOException e1) {
                    // If reading the body fails, a fixed message is shown instead of the server's.
                    e1.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(WorktaskAddAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(WorktaskAddAty.this, "无法连接服务器,请检查网络连接!");
            }
        }));
    }

    /**
     * Builds one multipart "files" part per entry of files1, in selection order, with the token
     * sent in the map.
     */
    private void fileUpload() {//图片上传
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));

        List<MultipartBody.Part> parts = new ArrayList<>();

        for (int i = 0; i < files1.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType
                    .parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("files",
                    files1.get(i).getName(), requestBody);
            L.e(files1.get(i).getName());
            parts.add(part);
        }
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(map, parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                String msg = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(WorktaskAddAty.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String string = response.body().string();
                    L.e(string);
                    JSONObject jsonObject = JSON.parseObject(string);

                    // On 200, the "list" field is parsed as a list of URL strings and replaces
                    // serverImg, so a repeated upload does not append duplicates. saveTaskbf then
                    // continues with the loading dialog still open.
                    if (jsonObject.getInteger("code") == 200) {

                        List<String> imgeurl = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<String>>() {
                        });
                        if (imgeurl != null && imgeurl.size() > 0) {
                            serverImg.clear();
                            serverImg.addAll(imgeurl);
                            saveTaskbf();
                        }
                    } else {
                        msg = jsonObject.getString("message");
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // The dialog is closed here only when an error message was set; on success
                // saveTaskbf closes it.
                if (StringUtils.isNotEmpty(msg)) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(WorktaskAddAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(WorktaskAddAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Both handled request codes read extras from data.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 1001://拜访对象
                    // Extras returned by WorkTaskvipAllAty for request 1001 set the member used by
                    // the publish check.
                    toUserId = data.getStringExtra("toUserId");
                    toUserName = data.getStringExtra("nickname");
                    tv_bf_name.setText(data.getStringExtra("nickname"));
                    break;
                case PictureConfig.CHOOSE_REQUEST://相册
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);

                    // Cleared so files1 mirrors the new selection exactly rather than adding to
                    // earlier picks.
                    files1.clear();

                    for (LocalMedia media : selectList) {
                        if (media.isCompressed())
                            files1.add(new File(media.getCompressPath()));
                        else
                            files1.add(new File(media.getPath()));
                    }

                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
    }
}
