/*
 * Shows one user's profile page: city, main product, company, an expandable introduction and a
 * three-column photo grid, and lets the profile's owner add photos. The data comes from
 * personalPage, which lazyLoad starts once when the view is ready and visible, and which runs
 * again after edits or uploads; the raw JSON also goes to the host activity through UpdateInfo.
 * Owner mode is chosen by comparing profileUserId with the stored userId, and it shows the edit
 * button and turns on the adapter's owner mode. Adding photos runs camera, then onActivityResult,
 * fileUpload, updateUserInfo and finally personalPage, each step started from the previous one's
 * callback.
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ExpandableTextView;
import com.alrovan.swplus.widget.GridImage2Adapter;
import com.alrovan.swplus.widget.GridSpacingItemDecoration;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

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

public class Fragment_One extends BaseFragment {
    @BindView(R.id.tv_city) TextView tv_city;
    @BindView(R.id.tv_chanpin) TextView tv_chanpin;
    @BindView(R.id.tv_gongsi) TextView tv_gongsi;
    @BindView(R.id.tv_jieshao) ExpandableTextView tv_jieshao;
    @BindView(R.id.tv_edit) TextView tv_edit;
    @BindView(R.id.tv_photo) TextView tv_photo;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    /**
     * User whose profile is shown; read from the arguments in onCreate and compared with the
     * stored userId to choose owner or visitor mode.
     */
    String profileUserId;
    Activity activity;
    private static final String FRAGMENT_INDEX = "fragment_index";
    /**
     * Inflated view kept across onCreateView calls, so binding and the spacing decoration happen
     * only on the first inflate.
     */
    private View mFragmentView;
    /**
     * Becomes true once onCreateView has set up the views; lazyLoad does nothing before that.
     */
    private boolean isPrepared;
    /**
     * Set by lazyLoad, so the automatic first fetch happens at most once per fragment instance.
     */
    private boolean mHasLoadedOnce;
    private static final int RC_CAMERA = 124;

    GridImage2Adapter adapter;
    /**
     * Image URLs of the photo wall; the same list object goes to the adapter and to
     * ImageshowActivity, so personalPage refills it in place instead of replacing it.
     */
    List<String> list = new ArrayList<>();

    /**
     * Tapping the adapter's add cell opens the picker through camera.
     */
    private GridImage2Adapter.onAddPicClickListener onAddPicClickListener = new GridImage2Adapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            camera();
        }
    };
    /**
     * Last picks, passed back into the picker as preselected items; cleared once an upload
     * succeeds.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Files to upload, rebuilt from selectList on each pick result.
     */
    private List<File> files1 = new ArrayList<>();
    private boolean state = false;

    /**
     * The host activity must implement this; it receives the raw profile JSON after each
     * successful load.
     */
    public interface UpdateInfo {
        void update(String res);
    }

    private UpdateInfo listterner;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that does not implement UpdateInfo throws, so listterner is set
        // whenever the fragment is attached.
        activity = (Activity) context;
        if (activity instanceof UpdateInfo) {
            listterner = (UpdateInfo) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * Stores the profile user's id under FRAGMENT_INDEX; onCreate reads it back into
     * profileUserId.
     */
    public static Fragment_One newInstance(String res) {
        Bundle args = new Bundle();
        args.putString(FRAGMENT_INDEX, res);
        Fragment_One fragment = new Fragment_One();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            profileUserId = getArguments().getString(FRAGMENT_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a reused view the decoration is not added again; adding it twice would stack the
        // spacing.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.home_viewpager_layout, container, false);
            ButterKnife.bind(this, mFragmentView);
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));
        }
        // The layout manager and adapter are set on every call, including when the view is reused.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setLayoutManager(gridLayoutManager);
        // profileUserId must be non-null here, so the fragment should be made through newInstance;
        // a match with the stored userId means the viewer owns this profile.
        if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
            tv_edit.setVisibility(View.VISIBLE);
            // true puts the adapter in owner mode, with the add-photo listener active.
            adapter = new GridImage2Adapter(activity, true, onAddPicClickListener);
            adapter.setList(list);
            recyclerView.setAdapter(adapter);
        } else {
            tv_edit.setVisibility(View.GONE);
            adapter = new GridImage2Adapter(activity, false, onAddPicClickListener);
            adapter.setList(list);
            recyclerView.setAdapter(adapter);
        }
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 3 takes the whole row, all others one cell
                switch (adapter.getItemViewType(position)) {
                    case 1:
                    case 2:
                        return 1;
                    case 3:
                        return 3;
                    default:
                        return 1;
                }
            }
        });
        if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
            tv_photo.setText("精选照片");
        } else {
            tv_photo.setText("TA的照片");
        }
        adapter.setOnItemclickListener(new GridImage2Adapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // In owner mode adapter positions run one ahead of list indices, so position 0
                // opens nothing and position 3 opens the image at index 2; for visitors, positions
                // map straight to indices.
                if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                    if (position > 0) {
                        Intent intent = new Intent(activity, ImageshowActivity.class);
                        // The cast holds because list is created as an ArrayList.
                        intent.putStringArrayListExtra("pic", (ArrayList<String>) list);
                        intent.putExtra("position", position - 1);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(0, 0);
                    }
                } else {
                    Intent intent = new Intent(activity, ImageshowActivity.class);
                    intent.putStringArrayListExtra("pic", (ArrayList<String>) list);
                    intent.putExtra("position", position);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        // Marks the views ready before lazyLoad, which otherwise returns without loading.
        isPrepared = true;
        lazyLoad();
        return mFragmentView;
    }

    /**
     * Opens the multi-select image picker when the camera permission is held; otherwise it
     * explains why and asks for it, and after a grant EasyPermissions calls this method again.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.CAMERA)) {
            // Built on this fragment, so the pick result reaches this fragment's onActivityResult
            // with CHOOSE_REQUEST.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(9)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            new AlertDialog.Builder(activity)
                    .setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Request code RC_CAMERA ties the grant back to camera through the
                            // annotation.
                            EasyPermissions.requestPermissions(activity,
                                    "需要访问相机权限", RC_CAMERA, Manifest.permission.CAMERA);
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
     * Edit starts EditMineAty from the host activity with request code 1001; more opens
     * PhotoActivity with this profile's id.
     */
    @OnClick({R.id.tv_edit, R.id.tv_more})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                activity.startActivityForResult(new Intent(activity, EditMineAty.class), 1001);
                break;
            case R.id.tv_more:
                startActivity(new Intent(activity,PhotoActivity.class).putExtra("id",profileUserId));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    files1.clear();
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {
                            files1.add(new File(media.getCompressPath()));
                        } else {
                            files1.add(new File(media.getPath()));
                        }
                    }
                    // The dialog is closed later by the upload or update callbacks.
                    LoadingDialog.getInstance(activity).showLoadDialog("正在上传");
                    fileUpload();
                    break;
                // Coming back with code 1001 reloads the profile.
                case 1001:
                    personalPage();
                    break;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Returns until the views exist and the fragment is visible, and returns after the first
        // load; later refreshes call personalPage or updateInfo directly.
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        //填充各控件的数据
        mHasLoadedOnce = true;
        personalPage();

    }

    /**
     * 个人主页信息
     */
    public void personalPage() {
        // Asks for toUserId's profile as seen by the stored user, sending the stored token.
        Map<String, String> inputParams = new HashMap<>();
        inputParams.put("access_token", SharedPreferencesUtils.getString("token", ""));
        inputParams.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        inputParams.put("toUserId", profileUserId);
        inputParams.put("dataType", "0");
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).personalPage(inputParams);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes the loading dialog, including one left open by the upload chain.
                LoadingDialog.closeLoadDialog();
                // An empty body returns with no message.
                if (response.body() == null) {
                    return;
                }
                String errMsg = "";
                try {
                    // body().string() can be read only once, so the text is kept in result for
                    // both parsing and the listener.
                    String result = response.body().string();
                    L.e(result);
                    JSONObject joData = JSON.parseObject(result);
                    // A code other than 200 puts the server's message in errMsg, shown as a toast
                    // at the end.
                    if (joData.getInteger("code") != 200) {
                        errMsg = joData.getString("message");
                    } else {
                        if (StringUtils.isNotEmpty(result)) {
                            // result was just parsed, so it is non-empty here and the host gets
                            // the full JSON.
                            listterner.update(result);
                        } else {
                            listterner.update("");
                        }
                        JSONObject jsonObject = joData.getJSONObject("personalInfo");
                        // Refreshes the chat library's cached name and avatar for this user; an
                        // empty headImgUrl gives a null avatar.
                        if (RongIM.getInstance() != null && StringUtils.isNotEmpty(jsonObject.getString("rongUserId"))) {
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(jsonObject.getString("rongUserId"), jsonObject.getString("nickname"), StringUtils.isNotEmpty(jsonObject.getString("headImgUrl")) ? Uri.parse(jsonObject.getString("headImgUrl")) : null));
                        }
                        // A missing field clears its text view, so values from an earlier load do
                        // not stay on screen.
                        if (StringUtils.isNotEmpty(jsonObject.getString("cityName"))) {
                            tv_city.setText(jsonObject.getString("cityName"));
                        } else {
                            tv_city.setText("");
                        }
                        if (StringUtils.isNotEmpty(jsonObject.getString("mainProduct"))) {
                            tv_chanpin.setText(jsonObject.getString("mainProduct"));
                        } else {
                            tv_chanpin.setText("");
                        }
                        if (StringUtils.isNotEmpty(jsonObject.getString("companyName"))) {
                            tv_gongsi.setText(jsonObject.getString("companyName"));
                        } else {
                            tv_gongsi.setText("");
                        }
                        // userImgsWallArray holds a JSON array string of image URLs.
                        List<String> userImg = JSON.parseObject(jsonObject.getString("userImgsWallArray"), new TypeReference<List<String>>() {
                        });
                        // A non-empty wall replaces the contents of list in place; otherwise the
                        // adapter is switched to its empty state and list keeps its old contents.
                        if (userImg != null && userImg.size() > 0) {
                            list.clear();
                            list.addAll(userImg);
                            adapter.setList(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setEmpty(true);
                        }
                        if (StringUtils.isNotEmpty(jsonObject.getString("introduction"))) {
                            String introduce = jsonObject.getString("introduction");
                            // Text width for the expandable view is the screen width less 117 dp.
                            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
                            tv_jieshao.initWidth(width - UIHelper.dpToPx(117.0F));
                            tv_jieshao.setOriginalText(introduce);
                        } else {
                            tv_jieshao.setText("");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(activity, errMsg);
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
     * 更新信息
     */
    public void updateInfo() {
    // Public way for callers to reload the profile.
    personalPage();
    }

    /**
     * image上传
     */
    private void fileUpload() {
        // Only the token goes in the parameter map; each picked file becomes one multipart part.
        Map<String, String> inputParams = new HashMap<>();
        inputParams.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> files = new ArrayList<>();
        for (int i = 0; i < files1.size(); i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            // Every part uses the form name files with the file's own name, so two picks give two
            // parts both named files.
            MultipartBody.Part file = MultipartBody.Part.createFormData("files", files1.get(i).getName(), requestBody);
            L.e(files1.get(i).getName());
            files.add(file);
        }
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(inputParams, files);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String errMsg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject joData = JSON.parseObject(result);
                    // On a server error the chain stops here, so the dialog is closed now.
                    if (joData.getInteger("code") != 200) {
                        LoadingDialog.closeLoadDialog();
                        errMsg = joData.getString("message");
                    } else {
                        // A successful upload clears the selections, so the next picker opens with
                        // none preselected.
                        selectList.clear();
                        // This local list holds the returned image paths and hides the field of
                        // the same name.
                        List<String> list = JSON.parseObject(joData.getString("list"), new TypeReference<List<String>>() {
                        });
                        if (list != null && list.size() > 0) {
                            // Joins the paths with a trailing comma, so [a.jpg, b.jpg] gives
                            // a.jpg,b.jpg, and updateUserInfo sends that as userImgsWall.
                            String img = "";
                            for (String res : list) {
                                img += res + ",";
                            }
                            // The dialog stays open here; updateUserInfo's callbacks close it.
                            updateUserInfo(img);
                        }
                    }
                } catch (IOException e) {
                    LoadingDialog.closeLoadDialog();
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(activity, errMsg);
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
     * 上传用户信息
     */
    private void updateUserInfo(String img) {
        // The body is JSON with the joined image string and the stored userId; the token is passed
        // as a separate argument.
        JSONObject json = new JSONObject();
        json.put("userImgsWall", img);
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(json.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).updateUserInfo(body, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String errMsg = "";
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject joData = JSON.parseObject(result);
                    if (joData.getInteger("code") != 200) {
                        errMsg = joData.getString("message");
                    } else {
                        UIHelper.showToast(activity, "上传成功");
                        // Reloads the profile so the grid shows the uploaded images.
                        personalPage();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(errMsg)) {
                    UIHelper.showToast(activity, errMsg);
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
