/*
 * A fragment for composing a post of text and up to nine images. The text is restored from a
 * shared-preferences draft key when the view is created and saved back on pause. The image grid's
 * add tile opens a gallery picker once camera permission is held, and the picked media replace
 * selectList. send checks the text, shows a loading dialog, and then either posts directly through
 * addInfo or first uploads the files through fileUpload, whose success fills severImgs and calls
 * addInfo. A successful post clears the draft and finishes the host activity with RESULT_OK.
 */
package com.alrovan.swplus.shangbang;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.BaseFragment;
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

public class Fabu1Fg extends BaseFragment {

    private static final String FRAGMENT_INDEX = "fragment_index";
    private static final int RC_CAMERA = 124;
    /**
     * isPrepared, the inherited isVisible and mHasLoadedOnce together gate lazyLoad.
     */
    private boolean isPrepared;
    /**
     * The inflated view is kept across onCreateView calls, so the layout is inflated and bound
     * only once per fragment instance.
     */
    private View mFragmentView;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.et)
    MyEditText et;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Current picker selection, handed back to the picker as preselection; each picker result
     * replaces the reference, so the adapter is given the new list each time.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    Activity activity;
    private boolean mHasLoadedOnce;
    String fragmentIndex;
    GridImageAdapter adapter;
    /**
     * Image references returned by fileUpload, sent as imgList by addInfo.
     */
    private List<String> severImgs = new ArrayList<>();
    private List<File> files1 = new ArrayList<>();


    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so activity is set before the grid, adapter and
        // dialogs use it; the host context must be an Activity or the cast throws.
        activity = (Activity) context;
    }


    /**
     * Stores value in the arguments under FRAGMENT_INDEX, and onCreate reads it back into
     * fragmentIndex.
     */
    public static Fabu1Fg newInstance(String value) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, value);
        Fabu1Fg fragment = new Fabu1Fg();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * <p>Description  初始化页面，在此获取参数 </p>
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentIndex = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fabu1_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        isPrepared = true;
        lazyLoad();
        // Restores the saved draft and puts the cursor at its end; this runs before the watcher is
        // added, so the restored text does not update tv_num.
        et.setText(SharedPreferencesUtils.getString("fabu2", ""));
        et.setSelection(et.getText().toString().length());
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the character count against 2500; for example, 12 characters give
                // "12/2500".
                tv_num.setText(charSequence.toString().length() + "/2500");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(activity, onAddPicClickListener);
        // The adapter shares the selectList instance until a picker result replaces it, and caps
        // the grid at nine images, matching the picker's maxSelectNum.
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);
        return mFragmentView;
    }


    @Override
    protected void lazyLoad() {
        // The body runs at most once, only after the view exists and while the fragment is
        // visible; it only sets the flag.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }

    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
            // The picker allows 1 to 9 images, offers a camera tile, has compression on with
            // minimumCompressSize 100, and preselects selectList; its result comes back to
            // onActivityResult under CHOOSE_REQUEST.
            PictureSelector.create(Fabu1Fg.this)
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
            EasyPermissions.requestPermissions(this, "需要访问相机权限", RC_CAMERA, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker keeps the old selection; a result replaces it entirely, so images
        // deselected in the picker drop out.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    public void send() {
        // Empty text blocks sending even when images are chosen.
        if (!StringUtils.isNotEmpty(et.getText().toString())) {
            UIHelper.showToast("请输入内容");
            return;
        }
        UIHelper.displaykeyboard1(activity, et);
        // With no images the post goes out at once; otherwise the upload runs first and addInfo is
        // called from its success callback, and the callbacks of both close this dialog.
        if (selectList.isEmpty()) {
            LoadingDialog.getInstance(activity).showLoadDialog("");
            addInfo();
        } else {
            LoadingDialog.getInstance(activity).showLoadDialog("");
            fileUpload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause keeps the draft when the user leaves without sending.
        baocun();
    }

    public void baocun() {
        SharedPreferencesUtils.commitString("fabu2", et.getText().toString());
    }

    //    上传信息
    private void addInfo() {
        JSONObject param = new JSONObject();
        param.put("topicId", "16");
        param.put("type", "1");
        param.put("infoContent", et.getText().toString());
        // infoType is 0 for a text-only post and 1 when images are attached.
        if (selectList.isEmpty()) {
            param.put("infoType", 0);
            param.put("imgList", severImgs);
        } else {
            param.put("infoType", 1);
            if (severImgs.size() > 1) {
                param.put("imgList", severImgs);
            } else {
                param.put("imgList", severImgs);
                // For a single image, its pixel size is sent as width*height (for example
                // 1080*1920), read from the file header without decoding pixels; if decoding
                // fails, both values are -1.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;//只读边,不读内容
                BitmapFactory.decodeFile(selectList.get(0).getPath(), options);
                int picWidth = options.outWidth;
                int picHeight = options.outHeight;
                param.put("img1Size", picWidth + "*" + picHeight);
            }
        }
        param.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addInfo(body, SharedPreferencesUtils.getString("token", ""));
        L.e(param.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String message = "";
                // A null body leaves the draft and the screen unchanged so the user can retry.
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject dataJson = JSON.parseObject(json);
                    if (dataJson.getInteger("code") != 200) {
                        message = dataJson.getString("message");
                    } else {
                        // The field is emptied before finish, so the onPause that finish triggers
                        // saves empty text rather than the sent post.
                        et.setText("");
                        SharedPreferencesUtils.commitString("fabu2", "");
                        message = dataJson.getString("message");
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    private void fileUpload() {
        Map<String, String> map1 = new HashMap<>();
        map1.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> files = new ArrayList<>();
        // files1 is rebuilt on every upload; the compressed copy is used when the picker made one.
        files1.clear();
        for (LocalMedia localMedia : selectList) {
            if (localMedia.isCompressed()) {
                //压缩过的
                files1.add(new File(localMedia.getCompressPath()));
            } else {//原图
                files1.add(new File(localMedia.getPath()));
            }
        }
        for (int i = 0; i < files1.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            // Each file becomes a multipart part named "files" that carries its file name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", files1.get(i).getName(), requestBody);
            L.e(files1.get(i).getName());
            files.add(part);
        }
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(map1, files);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                String message = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject dataJson = JSON.parseObject(json);
                    // A non-200 code ends the chain here: the dialog closes and the server message
                    // is shown.
                    if (dataJson.getInteger("code") != 200) {
                        LoadingDialog.closeLoadDialog();
                        message = dataJson.getString("message");
                    } else {
                        // The returned references replace severImgs before addInfo runs, and the
                        // dialog stays open until addInfo's callback closes it.
                        List<String> list2 = JSON.parseObject(dataJson.getString("list"), new TypeReference<List<String>>() {
                        });
                        if (list2 != null && list2.size() > 0) {
                            severImgs.clear();
                            severImgs.addAll(list2);
                            addInfo();
                        }
                    }
                } catch (IOException e) {
                    // An IO error closes the dialog and falls through to the toast below.
                    LoadingDialog.closeLoadDialog();
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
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
