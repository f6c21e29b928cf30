/*
 * Composes a post for one planet, made of text plus up to nine images, inside a `PlanetFabuAty`
 * host whose `tv_fabu` button this fragment enables and disables as the text changes. Picked
 * images arrive through `onActivityResult` into `selectList`, which both the grid adapter and the
 * send path read. `send` picks the route: a text-only post goes straight to `addInfo`, while a
 * post with images first runs `fileUpload`. After a successful upload, `fileUpload` fills
 * `severImgs` with the server's image list and then chains into `addInfo`. A loading dialog is
 * opened in `send` and closed in the network callbacks.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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

/**
 * 圈子动态_发布
 */
public class PlanetDtFbFg extends BaseFragment {
    /**
     * Caches the inflated root so the layout is inflated and bound only once per fragment
     * instance.
     */
    private View mFragmentView;
    /**
     * Argument key under which `newInstance` stores the planet ID.
     */
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Flags read by `lazyLoad`: `isPrepared` turns true once the view exists, and `mHasLoadedOnce`
     * turns true after the first pass.
     */
    private boolean mHasLoadedOnce, isPrepared;

    /**
     * Sent as `planetId` in the `addInfo` request body; this stays null if the fragment was
     * created without arguments.
     */
    String planetId;
    String title;
    @BindView(R.id.et)
    MyEditText et;
    @BindView(R.id.tv_planet)
    TextView tv_planet;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to `Activity` and used for dialogs, the picker, toasts, and the
        // `PlanetFabuAty` cast in the text watcher.
        activity = (Activity) context;
    }

    Activity activity;

    /**
     * The planet ID goes under `FRAGMENT_INDEX` and the title under "title"; `onCreate` reads both
     * back.
     */
    public static PlanetDtFbFg newInstance(String planetId, String title) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, planetId);
        args.putString("title", title);
        PlanetDtFbFg fragment = new PlanetDtFbFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            planetId = getArguments().getString(FRAGMENT_INDEX);
            title = getArguments().getString("title");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.planet_dtfb_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }
        // Everything from here on runs on every `onCreateView` call, not only on the first
        // inflation.
        tv_planet.setText(title);
        //**************************************图片部分********************************
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        // Four grid columns, matching the picker's `imageSpanCount(4)`.
        final FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // The adapter starts from the current `selectList`, and its limit of 9 matches the
        // picker's `maxSelectNum(9)`.
        adapter = new GridImageAdapter(activity, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only text changes drive the host's publish button: non-empty text gives white
                // text on `chat_tv2_bg` and enables it; empty text gives grey on `chat_tv_bg` and
                // disables it. Picking images does not change the button.
                if (StringUtils.isNotEmpty(charSequence.toString())) {
                    ((PlanetFabuAty) activity).tv_fabu.setTextColor(Color.parseColor("#ffffff"));
                    ((PlanetFabuAty) activity).tv_fabu.setEnabled(true);
                    ((PlanetFabuAty) activity).tv_fabu.setClickable(true);
                    ((PlanetFabuAty) activity).tv_fabu.setBackgroundResource(R.drawable.chat_tv2_bg);
                } else {
                    ((PlanetFabuAty) activity).tv_fabu.setTextColor(Color.parseColor("#999999"));
                    ((PlanetFabuAty) activity).tv_fabu.setEnabled(false);
                    ((PlanetFabuAty) activity).tv_fabu.setClickable(false);
                    ((PlanetFabuAty) activity).tv_fabu.setBackgroundResource(R.drawable.chat_tv_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // `isPrepared` is set before `lazyLoad` so that a call made while the fragment is already
        // visible can pass the guard.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    @Override
    protected void lazyLoad() {
        // The body runs at most once, and only when the view is ready and the fragment is visible;
        // all it does is set the flag.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        mHasLoadedOnce = true;
    }

    private List<File> files = new ArrayList<>();
    GridImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Tapping the grid's add cell opens the picker through `camera()`.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };

    /**
     * Request code 124 links the EasyPermissions result to `camera()`, which the annotation reruns
     * once the permission is granted.
     */
    private static final int RC_CAMERA = 124;

    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        // Only the `CAMERA` permission is checked before the picker opens.
        boolean cameraPerm = EasyPermissions.hasPermissions(activity, android.Manifest.permission.CAMERA);
        if (cameraPerm) {
            // Opens a multi-select image picker (1 to 9 images, with a camera entry and
            // compression). It preselects the current `selectList` so earlier choices stay ticked,
            // and the result comes back under `CHOOSE_REQUEST`.
            PictureSelector.create(this.activity)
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
            // An explanation dialog comes before the system request; choosing cancel just closes
            // it, and the picker does not open.
            new AlertDialog.Builder(this.activity).setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    EasyPermissions.requestPermissions(PlanetDtFbFg.this.activity, "需要访问相机权限", RC_CAMERA, android.Manifest.permission.CAMERA);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the earlier selection stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    L.e(selectList.size() + "111");
                    // The picker's list replaces `selectList` as a new object, so the adapter must
                    // receive it again through `setList` before being notified.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    public void send() {
        // Without images, text is required; with images, the text may be empty because `addInfo`
        // then fills in default content.
        if (selectList.isEmpty()) {
            if (!StringUtils.isNotEmpty(et.getText().toString())) {
                UIHelper.showToast(activity, "请输入内容");
            } else {
                // The loading dialog opened here is closed only inside the network callbacks.
                LoadingDialog.getInstance(activity).showLoadDialog("");
                addInfo();
            }
        } else {
            LoadingDialog.getInstance(activity).showLoadDialog("");
            fileUpload();
        }
    }

    /**
     * Server-side image paths returned by the upload; this list stays empty for text-only posts.
     */
    private List<String> severImgs = new ArrayList<>();

    /**
     * 文件上传
     */
    private void fileUpload() {
        // Here the token travels as a form field, whereas `addInfo` passes it as a separate
        // argument.
        Map<String, String> map = new HashMap<>();
        String access_token = SharedPreferencesUtils.getString("token", "");
        map.put("access_token", access_token);
        List<MultipartBody.Part> parts = new ArrayList<>();
        // `files` is rebuilt from `selectList` on each upload, using the compressed file when the
        // picker produced one and the original path otherwise.
        files.clear();
        for (LocalMedia lm : selectList) {
            if (lm.isCompressed()) {
                files.add(new File(lm.getCompressPath()));
            } else {
                files.add(new File(lm.getPath()));
            }
        }
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files.get(i));
            //第一个参数是一个头的key和名称,第二个参数是文件名。
            MultipartBody.Part formData = MultipartBody.Part.createFormData("files", files.get(i).getName(), requestBody);
            L.e(files.get(i).getName());
            parts.add(formData);
        }
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(map, parts)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(Integer.valueOf(response.code()));
                        // Retrofit gives a null body for unsuccessful HTTP responses, so those end
                        // here with the dialog closed and a retry toast.
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String err = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            JSONObject object = JSON.parseObject(json);
                            int code = object.getInteger("code");
                            // A non-200 `code` in the JSON closes the dialog and shows the
                            // server's `message`.
                            if (code != 200) {
                                LoadingDialog.closeLoadDialog();
                                err = object.getString("message");
                            } else {
                                //成功
                                List<String> list1 = JSON.parseObject(object.getString("list"), new TypeReference<List<String>>() {
                                });
                                if (list1 != null && list1.size() > 0) {
                                    severImgs.clear();
                                    severImgs.addAll(list1);
                                    addInfo();
                                }
                            }
                        } catch (IOException e) {
                            LoadingDialog.closeLoadDialog();
                            err = "服务器返回数据失败!";
                            e.printStackTrace();
                        }

                        // `err` is set only on the failure branches, so a success shows no toast
                        // here.
                        if (StringUtils.isNotEmpty(err)) {
                            UIHelper.showToast(activity, err);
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
     * 添加动态
     */
    private void addInfo() {
        JSONObject object = new JSONObject();
        // The default content "分享图片" is used only when the text is empty, which `send` allows only
        // when images are present.
        if (StringUtils.isNotEmpty(et.getText().toString())) {
            object.put("infoContent", et.getText().toString());
        } else {
            object.put("infoContent", "分享图片");
        }
        object.put("planetId", planetId);
        // `infoType` is 0 for a text-only post, which sends an empty `imgList`, and 1 when images
        // are attached.
        if (selectList.isEmpty()) {
            object.put("infoType", 0);
            object.put("imgList", severImgs);
        } else {
            object.put("infoType", 1);
            if (severImgs.size() > 1) {
                object.put("imgList", severImgs);
            } else {
                // With exactly one image, its size is also sent as `img1Size` in the form
                // "width*height", for example "1080*1920". The size is read from the original
                // file's bounds without allocating pixels, and it becomes "-1*-1" if the file
                // cannot be decoded.
                object.put("imgList", severImgs);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // 通过这个bitmap获取图片的宽和高
                BitmapFactory.decodeFile(selectList.get(0).getPath(), options);
                object.put("img1Size", "" + options.outWidth + "*" + options.outHeight);
            }
        }

        // The user ID and token both come from shared preferences and default to empty strings.
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        String token = SharedPreferencesUtils.getString("token", "");
        Call<ResponseBody> myDynamic = HttpUtil.getInstance().createReq(RetrofitService.class).addInfo(requestBody, token);
        L.e(object.toJSONString());
        myDynamic.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed first, so every outcome below leaves it dismissed.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String err = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject object = JSON.parseObject(json);
                    int code = object.getInteger("code");
                    if (code != 200) {
                        err = object.getString("message");
                    } else {
                        //成功
                        et.setText("");
                        UIHelper.showToast(activity, "发布成功");
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                        L.e("33---");
                    }
                } catch (IOException e) {
                    err = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(err)) {
                    UIHelper.showToast(activity, err);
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
