/*
 * Collects three text fields and up to nine picked images, then posts them as one entry through
 * two chained network calls. Drafts of the three fields are read from SharedPreferences each time
 * the view is created, written back on every pause, and cleared only after a successful post.
 * send() checks that all three fields are filled and shows the loading dialog. With no images it
 * posts the JSON at once through addInfo(). Otherwise fileUpload() sends the files first, and its
 * success callback fills severImgs and then calls addInfo(). selectList is shared by the grid
 * adapter, the picker and both request methods.
 */
package com.alrovan.swplus.shangbang;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

public class Fabu2Fg extends BaseFragment {

    /**
     * Cached root view, so a repeated onCreateView reuses it and ButterKnife binds only on the
     * first inflation. The rest of onCreateView still runs each time, so the adapter and the
     * restored text are rebuilt.
     */
    private View mFragmentView;
    /**
     * isPrepared and mHasLoadedOnce gate lazyLoad(), which does nothing but set mHasLoadedOnce.
     */
    private boolean isPrepared;
    private boolean mHasLoadedOnce;

    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Holds the string passed to newInstance under FRAGMENT_INDEX, read back in onCreate.
     */
    String res123;
    /**
     * Host activity set in onAttach. It is the context for the dialog and toasts, and it is
     * finished after a successful post.
     */
    Activity activity;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.et2)
    EditText et2;
    @BindView(R.id.et3)
    EditText et3;

    GridImageAdapter adapter;
    /**
     * Current picked media. onActivityResult replaces it with a new list, so the adapter has to be
     * given the new reference. An empty list means a text-only post.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private static final int RC_CAMERA = 124;
    /**
     * Image URLs returned by the upload call, sent to the server as imgList.
     */
    private List<String> severImgs=new ArrayList<>();
    /**
     * Files for the current upload, rebuilt from selectList on every fileUpload().
     */
    private List<File> files1=new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity. Any other Context throws ClassCastException
        // here.
        activity=(Activity)context;
    }

    public Fabu2Fg() {
    }

    public static Fabu2Fg newInstance(String flag) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, flag);
        Fabu2Fg fragment = new Fabu2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            res123 = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (mFragmentView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mFragmentView = inflater.inflate(R.layout.fabu2_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        isPrepared = true;
        lazyLoad();

        // Restores each draft and moves the cursor to the end. For example, a saved "abc" gives
        // selection position 3.
        et.setText(SharedPreferencesUtils.getString("fabu4",""));
        et.setSelection(et.getText().toString().length());

        et2.setText(SharedPreferencesUtils.getString("fabu5",""));
        et2.setSelection(et2.getText().toString().length());

        et3.setText(SharedPreferencesUtils.getString("fabu6",""));
        et3.setSelection(et3.getText().toString().length());

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Four columns, matching imageSpanCount(4) in the picker.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity,
                4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // The adapter shares selectList, and its limit of 9 matches maxSelectNum(9) in camera().
        adapter = new GridImageAdapter(activity, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);

        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Proceeds only once the view exists, the fragment is visible and no earlier run happened.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause keeps unfinished text across leaving the screen. After a successful post
        // the fields are emptied before finish, so this stores empty strings.
        baocun();
    }

    /**
     * Keys fabu4 to fabu6 are the same ones read in onCreateView and cleared after a successful
     * post.
     */
    public void baocun(){
        SharedPreferencesUtils.commitString("fabu4",et.getText().toString());
        SharedPreferencesUtils.commitString("fabu5",et2.getText().toString());
        SharedPreferencesUtils.commitString("fabu6",et3.getText().toString());
    }

    public void send(){
        // Checks et, et2 and et3 in order. The first empty one shows the same prompt and stops the
        // send.
        if(!StringUtils.isNotEmpty(et.getText().toString())){
            UIHelper.showToast("请输入内容");
            return;
        }
        if(!StringUtils.isNotEmpty(et2.getText().toString())){
            UIHelper.showToast("请输入内容");
            return;
        }
        if(!StringUtils.isNotEmpty(et3.getText().toString())){
            UIHelper.showToast("请输入内容");
            return;
        }
        UIHelper.displaykeyboard1(activity, et);

        // Both branches show the dialog. Only the image branch uploads files before addInfo().
        if(selectList.isEmpty()){
            LoadingDialog.getInstance(activity).showLoadDialog("");
            addInfo();
        } else{
            LoadingDialog.getInstance(activity).showLoadDialog("");
            fileUpload();
        }
    }

    // 添加图片回调
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };

    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        // Only the camera permission is checked, because the picker offers a camera button through
        // isCamera(true).
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(9)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度

                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            // Shows the rationale and requests CAMERA under RC_CAMERA. The result comes back
            // through @AfterPermissionGranted.
            EasyPermissions.requestPermissions(this, "需要访问相机权限",
                    RC_CAMERA, Manifest.permission.CAMERA);
        }
    }

    // 处理选择的照片的地址
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the picker leaves the current selection
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // selectionMedia(selectList) preselects the current images, so the returned
                    // list is the whole new selection and replaces the old one.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Builds the post body from the three fields, the uploaded image URLs and the stored userId,
     * then sends it with the stored token.
     */
    private void addInfo(){
        JSONObject object=new JSONObject();
        object.put("topicId","16");
        object.put("conType","2");
        object.put("question",et.getText().toString());
        object.put("answer",et2.getText().toString());
        object.put("logic",et3.getText().toString());
        // infoType is 0 for text only and 1 when images were picked.
        if(selectList.isEmpty()){
            object.put("infoType",0);
            object.put("imgList",severImgs);
        }else{
            object.put("infoType",1);
            // With two or more images only the URLs are sent. With exactly one, img1Size is added
            // as well.
            if(severImgs.size()>1){
                object.put("imgList",severImgs);
            } else{  // 单张图片时附带尺寸
                object.put("imgList",severImgs);
                // inJustDecodeBounds reads only the image header, so no bitmap is allocated. It
                // reads the original path of the first picked image, and a 1080 by 1920 photo
                // gives img1Size "1080*1920".
                BitmapFactory.Options options =new BitmapFactory.Options(); options.inJustDecodeBounds=true;
                BitmapFactory.decodeFile(selectList.get(0).getPath(), options);// 此时返回的bitmap为null
                //*************** 此处逻辑是计算宽高 ***************
                int width =options.outWidth; int height=options.outHeight;
                object.put("img1Size",width+"*"+height);
            }
        }
        object.put("userId",SharedPreferencesUtils.getString("userId",""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                object.toJSONString());
        // The token goes as a separate argument next to the JSON body.
        Call<ResponseBody> call = HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .addInfo(requestBody,SharedPreferencesUtils.getString("token",""));
        L.e(object.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String errorMsg = "";
                // Retrofit leaves body() null for non-2xx responses, so any HTTP error ends here
                // with a generic toast.
                if(response.body() == null){
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    if(code!=200){
                        errorMsg = jsonObject.getString("message");
                    }else {
                        // On code 200 the fields and stored drafts are cleared, the server message
                        // is shown, and the activity finishes with RESULT_OK.
                        et.setText("");
                        et2.setText("");
                        et3.setText("");
                        SharedPreferencesUtils.commitString("fabu4","");
                        SharedPreferencesUtils.commitString("fabu5","");
                        SharedPreferencesUtils.commitString("fabu6","");
                        errorMsg=jsonObject.getString("message");
                        // RESULT_OK tells the caller the post went through.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                } catch (IOException e) {
                    errorMsg = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                // One toast covers both the server error message and the success message.
                if(StringUtils.isNotEmpty(errorMsg)){
                    UIHelper.showToast(activity, errorMsg);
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
     * Uploads each picked image as a multipart part and, on success, passes the returned URLs to
     * addInfo().
     */
    private void fileUpload() {
        Map<String, String> hashMap = new HashMap<>();
        // The token travels as the access_token entry of the request map.
        hashMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        // 获取文件列表
        List<MultipartBody.Part> fileList = new ArrayList<>();

        files1.clear();
        // Uses the compressed file when the picker made one, and the original path otherwise.
        for (LocalMedia l : selectList) {
            if (l.isCompressed()) {
                files1.add(new File(l.getCompressPath()));
            }else{
                files1.add(new File(l.getPath()));
            }
        }

        for (int i = 0; i < files1.size(); i++) {
            // 创建 RequestBody，用于封装 构建RequestBody
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part file = MultipartBody.Part.createFormData("files", files1.get(i).getName(), requestBody);
            L.e(files1.get(i).getName());
            fileList.add(file);
        }

        Call<ResponseBody> call = HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .fileUpload(hashMap, fileList);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                L.e(response.code());
                String errorMsg = "";
                if(response.body() == null){
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    if(code != 200){
                        // The dialog is closed here on errors, because addInfo() will not run to
                        // close it.
                        LoadingDialog.closeLoadDialog();
                        errorMsg = jsonObject.getString("message");
                    }else{
                        // The "list" value is read as a string and parsed again as a JSON array of
                        // URLs.
                        List<String> list=JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<String>>(){});
                        if(list!=null&&list.size()>0){
                            // Clearing first keeps URLs from an earlier upload out of this post.
                            severImgs.clear();
                            severImgs.addAll(list);
                            // addInfo() sends the post, and its callbacks close the still-open
                            // dialog.
                            addInfo();
                        }
                    }
                } catch (IOException e) {
                    LoadingDialog.closeLoadDialog();
                    errorMsg = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if(StringUtils.isNotEmpty(errorMsg)){
                    UIHelper.showToast(activity, errorMsg);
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
