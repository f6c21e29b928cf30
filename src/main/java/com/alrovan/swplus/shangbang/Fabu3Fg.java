/*
 * Lets the user write a text post, attach up to nine images and submit it. The draft text is
 * restored from shared preferences under "fabu3" when the view is created and saved there on every
 * pause. send() checks the text, then either posts JSON straight away through addInfo or first
 * uploads the images through fileUpload. A successful upload stores the returned image references
 * in severImgs and then calls addInfo. selectList is shared by the picker, the grid adapter and
 * both requests, and the loading dialog opened in send() is closed from the request callbacks.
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

public class Fabu3Fg extends BaseFragment {
    private View mFragmentView;
    /**
     * Set to true in onCreateView; until then lazyLoad returns early.
     */
    private boolean isPrepared;
    /**
     * Makes lazyLoad pass its check at most once per fragment instance.
     */
    private boolean mHasLoadedOnce;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Bundle key that carries the sentence from newInstance to onCreate.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    @BindView(R.id.tv_data)
    TextView tv_data;
    String randomSentence;
    @BindView(R.id.et)
    MyEditText et;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Images chosen in the picker. onActivityResult replaces this list with a new one, so the
     * adapter has to be given it again there.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Image references returned by the upload request and sent as imgList by addInfo; empty when
     * no upload has succeeded.
     */
    private List<String> severImgs = new ArrayList<>();
    GridImageAdapter adapter;

    /**
     * Upload files built from selectList; cleared and refilled on each fileUpload call.
     */
    private List<File> files1=new ArrayList<>();

    private static final int RC_CAMERA = 124;

    /**
     * Called by the grid adapter when its add-image tile is tapped.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };

    Activity activity;
    @Override
    public void onAttach(Context context) {
        //getActivity获取的是activity
        super.onAttach(context);
        // Kept as the context for dialogs, toasts and the picker grid, and used to set the result
        // and finish after a successful post.
        activity = (Activity) context;

    }
    /**
     * The argument is stored as randomSentence. It is shown in tv_data and sent as "sentence" with the
     * post.
     */
    public static Fabu3Fg newInstance(String arg) {
        Bundle bundle = new Bundle();
        bundle.putString(FRAGMENT_INDEX, arg);
        Fabu3Fg fragment = new Fabu3Fg();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            randomSentence = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once and is reused whenever the fragment's view is
        // created again.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fabu3_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // Must be set before lazyLoad so its readiness check can pass.
        isPrepared = true;
        lazyLoad();
        tv_data.setText(randomSentence);

        // Restores the saved draft and puts the cursor after its last character.
        et.setText(SharedPreferencesUtils.getString("fabu3",""));
        et.setSelection(et.getText().toString().length());

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Shows the current length against 2500; for example 12 characters gives
                // "12/2500".
                tv_num.setText(s.toString().length()+"/2500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // With nested scrolling off, the grid does not scroll on its own inside its parent;
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its size.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        //第三个参数可以更改布局方向，接着修改布局管理器的第三个参数即可
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(activity, onAddPicClickListener);
        adapter.setList(selectList);
        // Same limit of nine as maxSelectNum in camera().
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);




        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // Goes on only when the view is prepared, the fragment is visible and this has not run
        // before; then it only sets the flag.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }


    public void send(){
        // Empty text shows a toast, and nothing is sent.
        if (!StringUtils.isNotEmpty(et.getText().toString())) {
            UIHelper.showToast("请输入内容");
            return;
        }
        UIHelper.displaykeyboard1(activity, et);

        // Text-only posts go straight to addInfo. With images, the upload runs first and addInfo
        // is called from its callback.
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
        // Saves the draft each time the fragment pauses, including when the activity finishes
        // after a successful post.
        baocun();
    }

    public void baocun(){

        SharedPreferencesUtils.commitString("fabu3",et.getText().toString());
    }

    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        // Have permission, do the thing!
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
            // Passing selectList to selectionMedia makes the picker preselect the current images,
            // so the limit of nine covers both old and new picks.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            // Ask for permissions
            EasyPermissions.requestPermissions(this, "需要访问相机权限", RC_CAMERA, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed picker result is used; a cancelled picker leaves the current selection
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }


    private void addInfo() {

        JSONObject jsonObject = new JSONObject();

        // topicId and conType are sent as fixed values with every post.
        jsonObject.put("topicId","16");
        jsonObject.put("conType","3");
        jsonObject.put("sentence",randomSentence);
        jsonObject.put("deliberate",et.getText().toString());

        // infoType is 0 for text only and 1 when images are attached.
        if (selectList.isEmpty()) {
            jsonObject.put("infoType",0);
            jsonObject.put("imgList",severImgs);

        } else {
            jsonObject.put("infoType",1);
            // With more than one uploaded image only the list is sent. Otherwise img1Size is added
            // as well. inJustDecodeBounds fills outWidth and outHeight without decoding pixels,
            // giving a value such as "1080*1920". The size is read from the original path, not the
            // compressed one.
            if (severImgs.size()>1){
                jsonObject.put("imgList",severImgs);

            }else {
                jsonObject.put("imgList",severImgs);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds =
                        true;
                BitmapFactory.decodeFile(selectList.get(0).getPath(), options);

                jsonObject.put("img1Size",options.outWidth+"*"+options.outHeight);
            }


        }



        // userId goes in the body, and the token is passed separately to the request.
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> modelCall = HttpUtil.getInstance().createReq(RetrofitService.class).addInfo(body, SharedPreferencesUtils.getString("token", ""));
        L.e(jsonObject.toJSONString());
        modelCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed before the body is checked, so every response path ends
                // with it closed.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }

                String res = "";
                try {
                    res = response.body().string();
                    L.e(res);
                    JSONObject jsonObject = JSON.parseObject(res);

                    // Code 200 means success. Clearing the text and the stored draft here means
                    // the pause caused by finish() saves an empty draft.
                    Integer errcode = jsonObject.getInteger("code");
                    if (errcode == 200) {
                        //提交成功
                        et.setText("");
                        SharedPreferencesUtils.commitString("fabu3","");
                        res = jsonObject.getString("message");

                        // The result is set before finish so the calling activity receives
                        // RESULT_OK.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();

                    } else {
                        res = jsonObject.getString("message");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A body that cannot be read is replaced by a generic failure message.
                    res = "服务器返回数据失败!";
                }
                // Shows the server message on success and on failure.
                if (StringUtils.isNotEmpty(res)) {
                    UIHelper.showToast(activity, res);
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
        Map<String, String> map = new HashMap<>();
        // The token is sent as the access_token field with the image parts.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> temparts = new ArrayList<>();
        files1.clear();


        for (LocalMedia localMedia : selectList) {

            // Uses the compressed copy when the picker made one, and the original file otherwise.
            if (localMedia.isCompressed()) {
                files1.add(new File(localMedia.getCompressPath()));
            } else {
                files1.add(new File(localMedia.getPath()));
            }
        }



        for (int i = 0; i < files1.size(); i++) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));

            // Each image becomes a multipart form part named "files", carrying its own file name.
            MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("files", files1.get(i).getName(), fileBody);
            L.e(files1.get(i).getName());

            temparts.add(fileBodyPart);
        }
        // only the keys are logged so the access token stays out of the log
        L.e(map.keySet().toString());
        Call<ResponseBody> modelCall = HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(map, temparts);
        modelCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                // The dialog has to be closed here because addInfo will not run on this path.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }

                String res = "";


                try {
                    res = response.body().string();
                    L.e(res);


                    JSONObject jsonObject = JSON.parseObject(res);

                    Integer errcode = jsonObject.getInteger("code");
                    // On code 200 the "list" field is parsed into strings, which replace severImgs
                    // before addInfo is chained. The dialog stays open for that second request,
                    // and res is cleared so no toast appears between the two steps.
                    if (errcode == 200) {

                        List<String> temp = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<String>>() {
                        });


                        if (temp != null && temp.size() > 0) {
                            severImgs.clear();
                            severImgs.addAll(temp);
                            addInfo();
                        }
                        res = "";


                    } else {
                        // A failed upload ends the chain, so the dialog is closed and the server
                        // message is shown.
                        LoadingDialog.closeLoadDialog();
                        res = jsonObject.getString("message");
                    }

                } catch (IOException e) {
                    LoadingDialog.closeLoadDialog();
                    e.printStackTrace();
                    res = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(res)) {
                    UIHelper.showToast(activity, res);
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
