/*
 * Shows a user's photo wall in a three-column grid, with a header that holds one personal video,
 * and lets the user add, preview and delete photos and pick, compress, upload or delete the video.
 * Photos flow through getList, which pages the server list into list with a placeholder "1" at
 * index 0 for the add tile. Picked images go through fileUpload and then updateUserInfo, which
 * appends the returned URLs, while edit-mode deletions collect in list2 until deleteImgsWall sends
 * them. A trimmed video either uploads directly through shortVideoUpload or, above 50 MB, is first
 * re-encoded by runFFmpegRxJava, whose subscriber starts the upload; saveMyVideoUrl then records
 * the URLs. Each server change that succeeds sets flag, so leaving returns RESULT_OK with "flag" =
 * "1".
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.PhotoAdapter2;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.MyProgressDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.HttpUtil2;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.coach.TrimVideo2Aty;
import com.alrovan.swplus.piclibrary.ImagePreview;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.EmptyControlVideo;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;
import com.alrovan.swplus.widget.NumberProgressBar;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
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
 * The content views are bound by BindView, but the video header widgets are looked up by hand in
 * initDate because they live in a header inflated there, not in the content layout.
 */
public class Photo2Aty extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The same code goes to the permission request and to the AfterPermissionGranted annotation on
     * camera(), so EasyPermissions calls camera() again once the grant arrives.
     */
    private static final int RC_CAMERA = 124;
    Activity activity;
    PhotoAdapter2 adapter;
    MyProgressDialog dialog;
    NumberProgressBar.OnProgressBarListener listener;
    /**
     * The adapter's data: after any first-page load, index 0 is the placeholder "1" that the click
     * handlers treat as the add tile, so grid positions and list indices line up.
     */
    List<String> list = new ArrayList<>();
    /**
     * A scratch copy of list without the placeholder, rebuilt on each tap so the image preview
     * never shows the add tile.
     */
    List<String> list1 = new ArrayList<>();
    /**
     * URLs the user has removed from the grid in edit mode; they are sent together by
     * deleteImgsWall and cleared only when the server confirms.
     */
    List<String> list2 = new ArrayList<>();

    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.title)
    TextView title;

    /**
     * The shown user's id from the intent, used for paging and for saving the video, while the
     * delete calls use the userId stored in preferences.
     */
    String id;
    /**
     * The existing video URL from the intent extra "url"; when non-empty the header starts with a
     * thumbnail and play icon, and a tap opens it in PersonVideoAty.
     */
    String myvideo;
    String myvideoUrl;
    /**
     * One-based page index for getList; load more raises it before the request and the failure
     * paths lower it again.
     */
    int pageNum = 1;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    TextView tv_sp;
    TextView tv_shangchuan;
    RelativeLayout rl_video;
    RoundedImageView iv_video;
    ImageView iv_bofang;
    LinearLayout ll_add;
    EmptyControlVideo player;
    ImageView iv_delete;
    /**
     * Chooses what the header delete icon does: "1" nothing, "2" discard a local video not yet
     * uploaded, "3" ask and then delete the uploaded video on the server.
     */
    String deleteFlag="1";

    /**
     * Builds the grid and its video header, wires every header and item listener, and then loads
     * page one.
     */
    @Override
    protected void initDate() {
        activity = this;
        title.setText("个人展示区");
        right_text.setText("编辑");
        id = getIntent().getStringExtra("id");
        myvideo = getIntent().getStringExtra("url");
        myvideoUrl = getIntent().getStringExtra("url1");
        adapter = new PhotoAdapter2();
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new GridSpacingItem1Decoration(3, 15, false));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        View view = getLayoutInflater().inflate(R.layout.head1_video, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(view);
        tv_sp = view.findViewById(R.id.tv_sp);
        tv_shangchuan = view.findViewById(R.id.tv_shangchuan);
        rl_video = view.findViewById(R.id.rl_video);
        iv_video = view.findViewById(R.id.iv_video);
        iv_bofang = view.findViewById(R.id.iv_bofang);
        ll_add = view.findViewById(R.id.ll_add);
        player = view.findViewById(R.id.player);
        iv_delete = view.findViewById(R.id.iv_delete);
        // The video box is the device width less 30 pixels and 16:9 high; for a width of 1050 the
        // height is 1050 * 9 / 16 = 590 after integer division.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_video.getLayoutParams();
        linearParams.width = UIHelper.getDeviceWidth() - 30;
        linearParams.height = linearParams.width * 9 / 16;
        rl_video.setLayoutParams(linearParams);
        // An existing video shows its cover and play icon; without one, only the add tile is
        // visible, and the player and delete icon stay hidden in both cases.
        if (StringUtils.isNotEmpty(myvideo)) {
            iv_video.setVisibility(View.VISIBLE);
            iv_bofang.setVisibility(View.VISIBLE);
            GlideUtils.into169Course(myvideoUrl, iv_video);
            ll_add.setVisibility(View.GONE);
            player.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);
        } else {
            iv_video.setVisibility(View.GONE);
            iv_bofang.setVisibility(View.GONE);
            ll_add.setVisibility(View.VISIBLE);
            player.setVisibility(View.GONE);
            iv_delete.setVisibility(View.GONE);

        }
        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, PersonVideoAty.class)
                        .putExtra("url", myvideo));
            }
        });
        iv_bofang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, PersonVideoAty.class)
                        .putExtra("url", myvideo));
            }
        });
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 2021 is matched in onActivityResult, which reads the trimmed file
                // path from the result.
                startActivityForResult(new Intent(activity, TrimVideo2Aty.class), 2021);
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("2".equals(deleteFlag)) {
                    // Clearing path makes the upload button a no-op until another video is picked;
                    // releasing the player stops the looping preview.
                    path = "";
                    ll_add.setVisibility(View.VISIBLE);
                    iv_delete.setVisibility(View.GONE);
                    player.setVisibility(View.GONE);
                    player.setVideoAllCallBack(null);
                    player.release();
                } else if ("3".equals(deleteFlag)) {
                    // Only the server copy needs a confirmation, since deleting it calls
                    // shortVideoDelete and cannot be undone here.
                    new AlertDialog.Builder(activity)
                            .setMessage("您确定要删除此视频吗？")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    LoadingDialog.getInstance(activity).showLoadDialog("");
                                    shortVideoDelete();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
        tv_shangchuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotEmpty(path)) {
                    File file = new File(path);
                    // The frame that getFrameAtTime returns becomes the cover image uploaded next
                    // to the video, and its size picks the scaling mode below.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(path);
                    Bitmap bitmap = retriever.getFrameAtTime();
                    final File file1 = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ExampleApp" + File.separator + "videotemp");
                    if (file1.exists() == false) {
                        file1.mkdirs();
                    }
                    try {
                        cover1 = UIHelper.saveFile(bitmap, file1.getAbsolutePath(), "cover.jpeg");
                    } catch (IOException e) {
                        UIHelper.showToast(Photo2Aty.this, "上传失败,请重试");
                        e.printStackTrace();
                        // Nothing is uploaded without a cover, so the method returns here.
                        return;
                    }
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                    // The limit is 50 * 1024 * 1024 = 52,428,800 bytes; larger files are
                    // re-encoded first. A 3840x2160 frame takes mode 1 (width to 1280), 2160x3840
                    // takes mode 2 (height to 1280), and 1920x1080 takes mode 3 (re-encode, no
                    // scaling).
                    if (file.length() > 50 * 1024 * 1024) {//50M
                        L.e("1111111", width + " * " + height);
                        if (width >= 3800) {
                            runFFmpegRxJava(1);
                        } else if (height >= 3800) {
                            runFFmpegRxJava(2);
                        } else {
                            runFFmpegRxJava(3);
                        }
                    } else {
                        // Small files are sent as they are, so outFile points at the original path
                        // rather than at an FFmpeg output.
                        outFile = new File(path);
                        LoadingDialog.getInstance(activity).showLoadDialog("");
                        shortVideoUpload(outFile);
                    }
                }
            }
        });
        // The first load runs as a refresh (mode 1), which also inserts the add-tile placeholder.
        pageNum = 1;
        getList(1);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; getList(2) lowers it again when the load
                // fails, so a retry asks for the same page.
                pageNum++;
                getList(2);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) { //点击了添加
                    camera();
                } else { //查看图片
                    // Removing the placeholder shifts each image down by one, so a tap at position
                    // 3 previews list1 index 2, the same URL as list[3].
                    list1.clear();
                    list1.addAll(list);
                    list1.remove(0);
                    ImagePreview
                            .getInstance()
                            .setContext(Photo2Aty.this)
                            .setIndex(position - 1)
                            .setImageList(list1)
                            .setEnableDragClose(true)
                            .start();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This local id shadows the user id field inside the handler.
                int id = view.getId();
                if (id == R.id.iv_del) {
                    // Position 0 is the add tile and -1 is an invalid position, so neither can be
                    // deleted.
                    if (position != 0 && position != -1) {
                        // The URL is only recorded here; the server delete waits until the user
                        // taps the confirm text.
                        list2.add(list.get(position));
                        L.e("zz" + list2.size());
                        Photo2Aty.this.adapter.remove(position);
                        // After the removal list is pointed at the adapter's data, so later
                        // positions read the same items the grid shows.
                        list = Photo2Aty.this.adapter.getData();
                    }
                }
            }
        });
    }

    @Override
    public void setView() {
        setContentView(R.layout.photo1_activity);
    }

    /**
     * The last picked media, handed back to the picker as its preselection and cleared after a
     * successful upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Files for fileUpload, rebuilt from selectList on each picker result.
     */
    private List<File> files1 = new ArrayList<File>();

    @AfterPermissionGranted(RC_CAMERA)
    public void camera() {
        String perms = Manifest.permission.CAMERA;
        if (EasyPermissions.hasPermissions(activity, perms)) {
            PictureSelector.create(Photo2Aty.this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(9)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选or单选PictureConfig.SINGLE  PictureConfig.MULTIPLE
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)//是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            new AlertDialog.Builder(this)
                    .setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // When the user grants it, EasyPermissions calls camera() again
                            // through the annotation using RC_CAMERA.
                            EasyPermissions.requestPermissions(Photo2Aty.this, "需要访问相机权限", RC_CAMERA, Manifest.permission.CAMERA);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (flag) {
                Intent intent = new Intent();
                intent.putExtra("flag", "1");
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back, R.id.right_text})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (flag) {
                    Intent intent = new Intent();
                    intent.putExtra("flag", "1");
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.right_text:
                if ("编辑".equals(right_text.getText().toString())) {
                    // The server-video delete icon appears only in edit mode and only when a video
                    // exists, with mode "3".
                    if (StringUtils.isNotEmpty(myvideo)) {
                        deleteFlag="3";
                        iv_delete.setVisibility(View.VISIBLE);
                    }
                    adapter.setOpen(true);
                    adapter.notifyDataSetChanged();
                    right_text.setText("确定");
                } else {
                    // With nothing marked, confirm just leaves edit mode; otherwise edit mode ends
                    // only after deleteImgsWall succeeds.
                    if (list2.isEmpty()) {
                        adapter.setOpen(false);
                        adapter.notifyDataSetChanged();
                        right_text.setText("编辑");
                    } else {
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        deleteImgsWall();
                    }
                }
                break;
        }
    }

    /**
     * Sends every marked URL in one JSON body with the stored userId and passes the token
     * separately. On success it clears list2 and leaves edit mode; on any failure the user stays
     * in edit mode with list2 kept, so confirming again retries the same set.
     */
    private void deleteImgsWall() {
        JSONObject object = new JSONObject();
        object.put("imgsArray", list2);
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(object.toJSONString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).deleteImgsWall(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() != null) {
                    String msg = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject object = JSON.parseObject(json);
                        Integer code = object.getInteger("code");
                        if (code != 200) {
                            msg = object.getString("message");
                        } else {
                            flag = true;
                            list2.clear();
                            UIHelper.showToast(Photo2Aty.this, "删除成功");
                            adapter.setOpen(false);
                            adapter.notifyDataSetChanged();
                            right_text.setText("编辑");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(Photo2Aty.this, msg);
                    }
                } else {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(Photo2Aty.this, "请求失败,请重试!");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(Photo2Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    public void getList(int flag) {
        // Fetches one page of 20 image URLs for the shown user; a flag of 1 replaces the grid from
        // page one and 2 appends the next page. The parameter flag shadows the field of the same
        // name.
        Map<String, String> map = new HashMap<>();
        map.put("length", "20");
        map.put("page", "" + pageNum);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", id);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).userImgsWall(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both are finished because the same callback serves pull-to-refresh and load
                // more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.body() != null) {
                    String msg = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject object = JSON.parseObject(json);
                        Integer code = object.getInteger("code");
                        if (code != 200) {
                            msg = object.getString("message");
                            // A failed load more gives back its page number so the next attempt
                            // asks for it again.
                            if (flag == 2) {
                                pageNum--;
                            }
                        } else {
                            // This local list1 shadows the field used by the preview handler.
                            List<String> list1 = JSON.parseObject(object.getString("imgList"), new TypeReference<List<String>>() {
                            });
                            if (list1 != null && (!list1.isEmpty())) {
                                L.e(list1.size());
                                refreshLayout.setEnableLoadMore(true);
                                switch (flag) {
                                    case 1:
                                        list.clear();
                                        // The placeholder goes in front of the page so the add
                                        // tile stays at position 0.
                                        list.add("1");
                                        list.addAll(list1);
                                        adapter.setNewData(list);
                                        // The size includes the placeholder: 19 images make 20 and
                                        // keep load more on, while 18 make 19 and turn it off.
                                        if (list.size() < 20) {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                        break;
                                    case 2:
                                        if (list1.size() == 0) {
                                            refreshLayout.setEnableLoadMore(false);
                                            return;
                                        }
                                        list.addAll(list1);
                                        adapter.setNewData(list);
                                        break;
                                }
                            } else {
                                // An empty result on refresh leaves only the add tile; on load
                                // more the existing items stay and paging stops.
                                if (flag == 1) {
                                    list.clear();
                                    list.add("1");
                                }
                                adapter.setNewData(list);
                                refreshLayout.setEnableLoadMore(false);
                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                        if (flag == 2) {
                            pageNum--;
                        }
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
                } else {
                    if (flag == 2) {
                        pageNum--;
                    }
                    // Without a body the grid resets to only the add tile, even when the request
                    // was a load more.
                    list.clear();
                    list.add("1");
                    adapter.setNewData(list);
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (flag == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled picker or trimmer changes
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2021) {
                if (data != null) {
                    // A locally picked video becomes discardable (mode "2") and can be uploaded
                    // with the now-visible upload button.
                    deleteFlag="2";
                    tv_shangchuan.setVisibility(View.VISIBLE);
                    path = data.getStringExtra("url");
                    ll_add.setVisibility(View.GONE);
                    player.setVisibility(View.VISIBLE);
                    iv_delete.setVisibility(View.VISIBLE);
                    // The local file plays looped in the header as a preview until it is uploaded
                    // or discarded.
                    player.setUp("file://" + path, false, "");
                    player.setLooping(true);
                    player.startPlayLogic();
                }
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // This branch receives the picker started in camera(). The compressed file is
                // preferred over the original when compression ran.
                selectList = PictureSelector.obtainMultipleResult(data);
                // Cleared first so files from an earlier pick are not sent again.
                files1.clear();
                for (LocalMedia media : selectList) {
                    if (media.isCompressed()) {
                        files1.add(new File(media.getCompressPath()));
                    } else {
                        files1.add(new File(media.getPath()));
                    }
                }
                // This loading dialog stays open through fileUpload and updateUserInfo and is
                // closed by whichever step ends the chain.
                LoadingDialog.getInstance(activity).showLoadDialog("正在上传");
                fileUpload();
            }
        }
    }

    /**
     * Uploads files1 as multipart parts all named "files", with the token in the query map. A
     * success returns the stored URLs in "list", which are joined with trailing commas, so ["a",
     * "b"] becomes "a,b,", and handed to updateUserInfo.
     */
    private void fileUpload() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files1.size(); i++) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), files1.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", files1.get(i).getName(), requestFile);
            L.e(files1.get(i).getName());
            parts.add(part);
        }
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(map, parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() != null) {
                    String msg = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject object = JSON.parseObject(json);
                        Integer code = object.getInteger("code");
                        if (code != 200) {
                            msg = object.getString("message");
                            LoadingDialog.closeLoadDialog();
                        } else {
                            selectList.clear();
                            // This local list2 shadows the field that holds URLs marked for
                            // deletion.
                            List<String> list2 = JSON.parseObject(object.getString("list"), new TypeReference<List<String>>() {
                            });
                            if (list2 != null && list2.size() > 0) {
                                String imgsUrl = "";
                                for (String url1 : list2) {
                                    imgsUrl += url1 + ",";
                                }
                                updateUserInfo(imgsUrl, list2);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        LoadingDialog.closeLoadDialog();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
                } else {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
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
     * Saves the joined URLs as the user's image wall and, on success, appends the same URLs to the
     * grid so no reload is needed.
     */
    private void updateUserInfo(String imgsUrl, List<String> list2) {
        JSONObject params = new JSONObject();
        params.put("userImgsWall", imgsUrl);
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(params.toJSONString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).updateUserInfo(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() != null) {
                    String msg = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject object = JSON.parseObject(json);
                        Integer code = object.getInteger("code");
                        if (code != 200) {
                            msg = object.getString("message");
                        } else {
                            flag = true;
                            // New images go to the end of the grid, after what is already shown.
                            list.addAll(list2);
                            adapter.setNewData(list);
                            UIHelper.showToast(activity, "上传成功");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
                } else {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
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
     * The header player follows the activity lifecycle: it pauses and resumes with it and is
     * released in onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        player.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.setVideoAllCallBack(null);
        player.release();
    }

    /**
     * Deletes the stored user's uploaded video. On success the header goes back to the add tile.
     * Its error text is read from "msg", not from "message" as in the other calls.
     */
    public void shortVideoDelete() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).deleteMyVideo(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() != null) {
                    String msg = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject object = JSON.parseObject(json);
                        Integer code = object.getInteger("code");
                        if (code != 200) {
                            msg = object.getString("msg");
                        } else {
                            flag = true;
                            UIHelper.showToast("删除成功");
                            iv_delete.setVisibility(View.GONE);
                            iv_video.setVisibility(View.GONE);
                            iv_bofang.setVisibility(View.GONE);
                            ll_add.setVisibility(View.VISIBLE);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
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
     * Nanosecond timestamps around an FFmpeg run, used for the elapsed time in the result dialog.
     */
    private long startTime;
    private long endTime;
    private ProgressDialog mProgressDialog;
    /**
     * Local path of the picked video, set from the trimmer result and cleared on discard.
     */
    String path;
    /**
     * The file shortVideoUpload sends: the original path for small videos, or the FFmpeg output
     * set by createFile.
     */
    File outFile;
    private MyRxFFmpegSubscriber myRxFFmpegSubscriber;

    /**
     * Re-encodes path to H.264 at 2097k and 30 fps with the superfast preset. Mode 1 scales to
     * width 1280 and mode 2 to height 1280, with -2 keeping the aspect ratio at an even size, so
     * 3840x2160 becomes 1280x720. Mode 3 adds no filter.
     */
    private void runFFmpegRxJava(int which) {
        String savePath = "";
        openProgressDialog();
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-i");
        cmdlist.append(path);
        cmdlist.append("-b");
        cmdlist.append("2097k");
        cmdlist.append("-r");
        cmdlist.append("30");
        cmdlist.append("-vcodec");
        cmdlist.append("libx264");
        if (1 == which) {
            cmdlist.append("-vf");
            cmdlist.append("scale=1280:-2");
        } else if (2 == which) {
            cmdlist.append("-vf");
            cmdlist.append("scale=-2:1280");
        }
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        // createFile also sets outFile, which the subscriber's onFinish uploads, so this step has
        // to come before the run starts.
        savePath = createFile("" + Calendar.getInstance().getTimeInMillis());
        cmdlist.append(savePath);
        myRxFFmpegSubscriber = new MyRxFFmpegSubscriber(this);
        // The command runs asynchronously, and progress, finish, cancel and error arrive through
        // the subscriber.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmdlist.build())
                .subscribe(myRxFFmpegSubscriber);

    }

    private void openProgressDialog() {
        // The start time is taken before the dialog opens so the reported duration covers the
        // whole conversion.
        startTime = System.nanoTime();

        mProgressDialog = openProgressDialog(activity);
    }

    /**
     * 关闭进度条，有内容时显示结果
     *
     * @param title 结果内容
     */
    private void cancelProgressDialog(String title) {
        // A call with an empty title only closes the dialog; onFinish uses this so the upload
        // follows without a result popup.
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
        if (!TextUtils.isEmpty(title)) {
            showDialog(title);
        }
    }

    /**
     * 更新进度条
     */
    private void setProgressDialog(int progress, long progressTime) {
        if (mProgressDialog != null) {
            mProgressDialog.setProgress(progress);
            // progressTime is divided by 1,000,000 for the seconds shown; a value of 2,500,000
            // displays as 2.5.
            mProgressDialog.setMessage("压缩中，已处理 " + progressTime / 1000000d + "秒");
        }
    }

    /**
     * 显示结果
     */
    private void showDialog(String title) {
        endTime = System.nanoTime();
        // Nanoseconds are divided by 1000 into microseconds for the formatter; a 3-second run
        // passes 3,000,000.
        showDialog1(activity, title, UIHelper.convertUsToTime((endTime - startTime) / 1000, false));
    }

    /**
     * The file is named fileName with ".mp4" appended. Any file
     * left with that name is deleted first, and the result is kept in outFile.
     */
    public String createFile(String fileName) {
        // The same videotemp folder that holds the cover image, created if it does not exist yet.
        File folder = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "ExampleApp" + File.separator + "videotemp");
        if (folder.exists() == false) {
            folder.mkdirs();
        }
        outFile = new File(folder, fileName + ".mp4");
        // Deleting a leftover file first keeps FFmpeg from writing onto an existing output with
        // the same timestamp name.
        if (outFile.exists()) {
            outFile.delete();
        }
        return outFile.getAbsolutePath();
    }

    /**
     * 弹出界面
     *
     * @param context
     * @param title     结果内容
     * @param message   耗时
     */
    public static void showDialog1(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("提示");

        builder.setMessage(title + "\n\n耗时时间：" + message);

        // The button needs no action because AlertDialog buttons dismiss the dialog on their own.
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

    /**
     * 创建进度条
     *
     * @param context
     */
    public static ProgressDialog openProgressDialog(Context context) {
        ProgressDialog loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage("正在转换视频，请稍后...");
        // Cancel stops the running FFmpeg command; the dialog itself is not cancelable, so this
        // button is the only way out during a run.
        loadingDialog.setButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RxFFmpegInvoke.getInstance().exit();
            }
        });
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadingDialog.setProgressNumberFormat("");
        loadingDialog.setCancelable(false);
        // A maximum of 100 matches the percentage that onProgress passes to setProgress; the empty
        // number format hides the "n/100" text.
        loadingDialog.setMax(100);
        loadingDialog.show();

        return loadingDialog;
    }

    /**
     * 更新进度的订阅者
     */
    public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {

        /**
         * Callbacks look up the activity through this reference and skip their UI work once it has
         * been collected.
         */
        private WeakReference<Photo2Aty> mWeakReference;

        public MyRxFFmpegSubscriber(Photo2Aty activity) {

            mWeakReference = new WeakReference<>(activity);

        }

        @Override

        public void onFinish() {

            // On success the progress dialog closes silently, and the converted outFile is
            // uploaded unless the activity is finishing.
            Photo2Aty activity = mWeakReference.get();

            if (activity != null) {

                activity.cancelProgressDialog("");

            }
            if (activity != null && !activity.isFinishing()) {
                LoadingDialog.getInstance(activity).showLoadDialog("");
                activity.shortVideoUpload(activity.outFile);
            }
        }

        @Override
        public void onProgress(int progress, long progressTime) {

            // Each progress callback updates the bar and the seconds text of the open dialog.
            Photo2Aty activity = mWeakReference.get();

            if (activity != null) {

                activity.setProgressDialog(progress, progressTime);

            }

        }


        @Override

        public void onCancel() {

            // Cancel and error close the progress dialog and show a result dialog; neither starts
            // an upload.
            Photo2Aty activity = mWeakReference.get();

            if (activity != null) {

                activity.cancelProgressDialog("已取消");

            }

        }

        @Override

        public void onError(String message) {

            Photo2Aty activity = mWeakReference.get();

            if (activity != null) {

                activity.cancelProgressDialog("出错了 onError：" + message);

            }

        }

    }

    /**
     * The cover frame saved by the upload button, sent after the video; width and height are that
     * frame's size.
     */
    File cover1 = null;
    int width, height;
    /**
     * Upload parts in a fixed order, video first and cover second, which is the order
     * saveMyVideoUrl expects from the returned URLs.
     */
    List<File> files = new ArrayList<>();

    /**
     * Sends the video and cover through HttpUtil2 as "files" parts. On success returned URL 0
     * becomes myVideo and URL 1 the cover URL, or "" when only one comes back. The loading dialog
     * opened by the caller stays up until saveMyVideoUrl or an error path closes it.
     */
    private void shortVideoUpload(File outFile) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        files.clear();
        if (outFile != null) {
            files.add(outFile);
        }
        if (cover1 != null) {
            files.add(cover1);
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("application/otcet-stream"), files.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", files.get(i).getName(), requestFile);
            L.e(files.get(i).getName());
            parts.add(part);
        }

        HttpUtil2.getInstance().createReq(RetrofitService.class).fileUpload(map, parts).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    String msg = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject object = JSON.parseObject(json);
                        Integer code = object.getInteger("code");
                        if (code != 200) {
                            msg = object.getString("message");
                            LoadingDialog.closeLoadDialog();
                        } else {
                            List<String> list2 = JSON.parseObject(object.getString("list"), new TypeReference<List<String>>() {
                            });
                            if (list2 != null && list2.size() > 0) {
                                if (list2.size() > 1) {
                                    saveMyVideoUrl(list2.get(0), list2.get(1));
                                } else {
                                    saveMyVideoUrl(list2.get(0), "");
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                        LoadingDialog.closeLoadDialog();
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
                } else {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "上传失败,请重新加载~");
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
     * Records the uploaded video and cover URLs for the shown user; on success it hides the upload
     * and delete buttons, while the header keeps playing the local preview.
     */
    private void saveMyVideoUrl(String myVideo, String myVideoUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", id);
        map.put("myVideo", myVideo);
        map.put("myVideoUrl", myVideoUrl);
        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).saveMyVideoUrl(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() != null) {
                    String msg = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject object = JSON.parseObject(json);
                        Integer code = object.getInteger("code");
                        if (code != 200) {
                            msg = object.getString("message");
                        } else {
                            flag = true;
                            tv_shangchuan.setVisibility(View.GONE);
                            iv_delete.setVisibility(View.GONE);
                            UIHelper.showToast("视频上传成功!");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(activity, msg);
                    }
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
     * Set once any server change succeeds (photo upload, photo delete, video save or video delete)
     * and read when leaving to choose RESULT_OK.
     */
    boolean flag;
}
