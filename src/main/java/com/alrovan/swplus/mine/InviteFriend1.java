package com.alrovan.swplus.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Tag1Adapter;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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

public class InviteFriend1 extends BaseActivity {
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Tag1Adapter adapter1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    Animation animationIn;
    Animation animationOut;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.iv_shuxian)
    ImageView iv_shuxian;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.title)
    TextView title;
    List<Map<String,String>> list = new ArrayList<>();
    List<Object> list1 = new ArrayList<>();
    List<Object> yearData = new ArrayList<>();
    List<Object> dayData = new ArrayList<>();
    /**
     * True while the cover picker strip (recyclerView with view1 and view2) is showing.
     */
    boolean flag = false;
    String sentence = "";
    int hasRegDays = 0;
    String companyLogo,appSignBg,courseName;
    /**
     * True on the gold-student tab and false on the diamond-member tabs. It selects which share
     * event is logged.
     */
    boolean inviteFlag = true;


    @Override
    public void setView() {
        setContentView(R.layout.invite_friend1);
    }

    @Override
    protected void initDate() {
        title.setText("邀请好友");
        tv_nickname.setText("我是"+SharedPreferencesUtils.getString("nickname",""));
        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/hdStatic/page/leadPage_new.html?fromUserId="+ SharedPreferencesUtils.getString("userId","")+"&sourceFrom=9",400));
        // The active tab is made unclickable so tapping it again does nothing. ll_1 starts active,
        // with the gold-student QR code set above.
        ll_1.setClickable(false);
        ll_2.setClickable(true);
        tv_share.setText("邀请黄金学员");
        inviteFlag = true;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rl_cover.getLayoutParams();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();//获取屏幕的宽
        // The cover is kept square at screen width minus 80dp. A 1080 px screen at density 3 gives
        // 1080 - 240 = 840 px per side, which is why camera1 crops 1:1.
        params.width = width-UIHelper.dip2px(this,80);
        params.height = width-UIHelper.dip2px(this,80);
        rl_cover.setLayoutParams(params);
        findSignInfo();
        getList();
        // These local covers are shown until getImgs returns. Index 0 is the picker tile.
        list1.add(R.mipmap.invite_1);
        list1.add(R.mipmap.invite_2);
        list1.add(R.mipmap.invite_3);
        list1.add(R.mipmap.invite_4);
        list1.add(R.mipmap.invite_5);
        animationIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        animationOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        //要给出一个GridLayoutMannager或LinearLayoutManager或StaggerdGridLayoutManager
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        adapter1 = new Tag1Adapter(InviteFriend1.this,list1);
        recyclerView.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new Tag1Adapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is always the tile for picking your own photo, because initDate and
                // getImgs both put R.mipmap.invite_1 first. Every other position is a cover shown
                // directly.
                if (position==0) {
                    camera1();
                }else {
                    adapter1.changeSelected(position);
                    Glide.with(InviteFriend1.this).load(list1.get(position)).into(iv_cover);
                    // The name and title overlay appears only on the cover at index 1.
                    if (position==1){
                        tv_name.setVisibility(View.VISIBLE);
                        tv_title.setVisibility(View.VISIBLE);
                    }else {
                        tv_name.setVisibility(View.GONE);
                        tv_title.setVisibility(View.GONE);
                    }
                }


            }
        });

        iv_cover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                L.e("zzzzzzzzzzzzzz");
                if (StringUtils.isNotEmpty(companyLogo)) {
                    iv_shuxian.setVisibility(View.VISIBLE);
                    iv_logo.setVisibility(View.VISIBLE);
                }else {
                    iv_shuxian.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.GONE);
                }
                tv_tishi.clearAnimation();
                tv_tishi.setVisibility(View.GONE);
                UIHelper.collectEventLog(InviteFriend1.this, AnalyticsEvent.Inviteposter_preserve
                        ,AnalyticsEvent.Inviteposter_preservelRemark,sentence);
                // The capture must sit between the visibility changes above and the restore below.
                // This way the logo and divider appear in the image only when a company logo
                // exists, and the flickering hint never appears in it.
                Bitmap bmp = loadBitmapFromView(ll_sign);
                // Restored right after capture so the logo slot stays visible on screen and can
                // still be tapped to pick a logo.
                iv_shuxian.setVisibility(View.VISIBLE);
                iv_logo.setVisibility(View.VISIBLE);
                // The file name is the current time in milliseconds, so each save
                // gets a new file name.
                saveBmp2Gallery(InviteFriend1.this,bmp,Calendar.getInstance().getTimeInMillis()+"");
                // Returning false leaves the long press unconsumed, so lifting the finger also
                // delivers the iv_cover click, which toggles the picker strip.
                return false;
            }
        });
    }

    @OnClick({R.id.iv_cover,R.id.back,R.id.iv_logo,R.id.tv_invite,R.id.rl_item,R.id.share,R.id.tv_share})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.rl_item:
                // This only collapses the strip. Opening it happens by tapping the cover.
                if (flag){
                    recyclerView.startAnimation(animationOut);
                    recyclerView.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    flag = false;
                }
                break;
            case R.id.tv_invite:
                startActivity(new Intent(this,MyInviteAty.class));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.tv_share:
            case R.id.share:
                if (StringUtils.isNotEmpty(companyLogo)) {
                    iv_shuxian.setVisibility(View.VISIBLE);
                    iv_logo.setVisibility(View.VISIBLE);
                }else {
                    iv_shuxian.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.GONE);
                }
                tv_tishi.clearAnimation();
                tv_tishi.setVisibility(View.GONE);
                // The logged share event depends on the active tab.
                if (!inviteFlag){
                    UIHelper.collectEventLog(InviteFriend1.this, AnalyticsEvent.MineInviteFriendVipShare
                            ,AnalyticsEvent.MineInviteFriendVipShareRemake,sentence);
                }else {
                    UIHelper.collectEventLog(InviteFriend1.this, AnalyticsEvent.MineInviteFriendShare
                            ,AnalyticsEvent.MineInviteFriendShareRemake,sentence);
                }
                Bitmap bmp = loadBitmapFromView(ll_sign);
                iv_shuxian.setVisibility(View.VISIBLE);
                iv_logo.setVisibility(View.VISIBLE);
                if (bmp!=null) {
                    UMImage image = new UMImage(this,bmp);

                    // The poster doubles as its own thumbnail.
                    image.setThumb(image);

                    new ShareAction(InviteFriend1.this)
                            .withMedia(image)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA platform) {
                                }

                                //分享回调
                                @Override
                                public void onResult(SHARE_MEDIA platform) {
                                    // Restores the logo and divider after sharing, posted to the
                                    // UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            iv_shuxian.setVisibility(View.VISIBLE);
                                            iv_logo.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }

                                @Override
                                public void onError(SHARE_MEDIA platform, Throwable t) {

                                }

                                //取消
                                @Override
                                public void onCancel(SHARE_MEDIA platform) {

                                }
                            })
                            .open();
                }
                break;
            case R.id.iv_logo:
                // Tapping the logo picks a new company logo.
                camera2();
                break;
            case R.id.iv_cover:
                // Any value marks the flickering hint as seen, and findSignInfo skips the hint
                // whenever this key is non-empty.
                SharedPreferencesUtils.commitString("inviteF1","1");
                tv_tishi.clearAnimation();
                tv_tishi.setVisibility(View.GONE);
                if (flag){
                    recyclerView.startAnimation(animationOut);
                    recyclerView.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    flag = false;
                }else {
                    recyclerView.startAnimation(animationIn);
                    recyclerView.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    flag = true;
                }

                break;
        }
    }
    private List<LocalMedia> selectList = new ArrayList<>();
    private static final int RC_CAMERA1 = 124;
    /**
     * After CAMERA is granted, EasyPermissions calls methods annotated with this request code
     * again. This method opens the single-image picker for a custom cover, and the result arrives
     * in onActivityResult under CHOOSE_REQUEST.
     */
    @AfterPermissionGranted(RC_CAMERA1)
    public void camera1(){
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {//相机权限
            //有权限
            //开启相册
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            EasyPermissions.requestPermissions(this, "需要访问相机权限", RC_CAMERA1, Manifest.permission.CAMERA);
        }
    }
    private List<LocalMedia> selectList3 = new ArrayList<>();
    /**
     * Picks a company logo. Cropping has no fixed ratio here, and the result comes back under
     * request code 1007, which onActivityResult uploads.
     */
    private static final int RC_CAMERA2 = 125;
    @AfterPermissionGranted(RC_CAMERA2)
    public void camera2(){
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {//相机权限
            //有权限
            //开启相册
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .selectionMedia(selectList3)// 是否传入已选图片
                    .minimumCompressSize(70)// 小于70kb的图片不压缩
                    .forResult(1007);//结果回调onActivityResult code
        } else {
            EasyPermissions.requestPermissions(this, "需要访问相机权限", RC_CAMERA2, Manifest.permission.CAMERA);
        }
    }

    /**
     * Loads the company logo, the golden sentence and the days since registration. The sentence
     * becomes the remark on the poster save and share events.
     */
    public void findSignInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findSignInfo(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());
                        if (response.body() == null) {
                            return;
                        }
                        String s = null;
                        try {
                            s = response.body().string();
                            L.e(s);
                            JSONObject obj = JSON.parseObject(s);
                            Integer errorCode = obj.getInteger("code");
                            if (errorCode != 200) {
                                obj.getString("message");
                            } else {
                                companyLogo = obj.getString("companyLogo");
                                // Without a logo, tv_tip is shown in its place.
                                if (StringUtils.isNotEmpty(companyLogo)){
                                    tv_tip.setVisibility(View.GONE);
                                    Glide.with(MainApplication.context)
                                            .load( companyLogo)
                                            .into(iv_logo);
                                }else {
                                    tv_tip.setVisibility(View.VISIBLE);
                                }
                                JSONObject obj1 = obj.getJSONObject("goldenSentence");
                                courseName =obj1.getString("courseName");
                                sentence = obj1.getString("sentence");
                                hasRegDays = obj.getIntValue("hasRegDays");
                                // The hint keeps flickering on each visit until the cover has been
                                // tapped once.
                                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("inviteF1",""))){
                                    tv_tishi.clearAnimation();
                                    tv_tishi.setVisibility(View.GONE);
                                }else {
                                    tv_tishi.setVisibility(View.VISIBLE);
                                    setFlickerAnimation(tv_tishi);
                                }

                                // getIntValue yields 0 when hasRegDays is missing, so the text
                                // then reads 0 days.
                                tv_day.setText("我已加入十万+"+hasRegDays+"天");
                                // Images are requested only after sign info succeeds, so a failed
                                // findSignInfo leaves the five local covers in place.
                                getImgs();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        UIHelper.showToast(InviteFriend1.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //微信、qq授权回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            if (selectList != null && selectList.size()>0) {
                // Compressed path first, then cropped, then original. Compression runs after
                // cropping, so the compressed file already contains the crop.
                if (selectList.get(0).isCompressed()){
                    if (StringUtils.isNotEmpty(selectList.get(0).getCompressPath())){
                        Glide.with(this)
                                .load(new File(selectList.get(0).getCompressPath()))
                                .into(iv_cover);
                    }else {
                        Glide.with(this)
                                .load(new File(selectList.get(0).getPath()))
                                .into(iv_cover);
                    }
                }else {
                    if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())){
                        Glide.with(this)
                                .load(new File(selectList.get(0).getCutPath()))
                                .into(iv_cover);
                    }else {
                        Glide.with(this)
                                .load(new File(selectList.get(0).getPath()))
                                .into(iv_cover);
                    }

                }
                // A picked photo is not one of the listed covers, so -1 clears the highlight.
                adapter1.changeSelected(-1);
            }
        }else if (resultCode == RESULT_OK && requestCode == 1007) {
            selectList3.clear();
            // 图片选择结果回调
            selectList3 = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
            if (selectList3 != null && selectList3.size()>0) {
                // The logo picker checks the cropped path before the compressed one, the reverse
                // of the cover picker's order.
                if (StringUtils.isNotEmpty(selectList3.get(0).getCutPath())){
                    L.e("zzzzzz11");
                    // The logo is shown locally before the upload finishes. The loading dialog
                    // opened here is closed in every appUploadComLogo callback.
                    Glide.with(this)
                            .load(new File(selectList3.get(0).getCutPath()))
                            .into(iv_logo);
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    appUploadComLogo(new File(selectList3.get(0).getCutPath()));
                }else if (selectList3.get(0).isCompressed()){
                    L.e("zzzzzz1122");
                    Glide.with(this)
                            .load(new File(selectList3.get(0).getCompressPath()))
                            .into(iv_logo);
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    appUploadComLogo(new File(selectList3.get(0).getCompressPath()));
                }else {
                    L.e("zzzzzz33");
                    Glide.with(this)
                            .load(new File(selectList3.get(0).getPath()))
                            .into(iv_logo);
                    LoadingDialog.getInstance(this).showLoadDialog("");
                    appUploadComLogo(new File(selectList3.get(0).getPath()));
                }

            }
        }
    }
    private  void appUploadComLogo(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        //可以指定不同的传入参数，更加方便，具体参考 builder 定义
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .appUploadComLogo(SharedPreferencesUtils.getString("token",""),SharedPreferencesUtils.getString("userId",""),photo)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body()==null){
                            UIHelper.showToast(InviteFriend1.this, "无法连接服务器,请检查网络连接!");
                            return;
                        }
                        String s = null;
                        String message = "";
                        try {
                            s = response.body().string();
                            L.e( s);
                            JSONObject obj = JSON.parseObject(s);
                            Integer errorCode = obj.getInteger("code");
                            if (errorCode != 200) {
                                message = obj.getString("message");
                            } else {
                                UIHelper.showToast(InviteFriend1.this, "上传成功");
                                JSONObject obj1 = obj.getJSONObject("data");
                                // Stored both in preferences and in the field. Poster captures
                                // check companyLogo to decide whether the logo is drawn.
                                SharedPreferencesUtils.commitString("companyLogo",obj1.getString("url"));
                                companyLogo = obj1.getString("url");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(InviteFriend1.this, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(InviteFriend1.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Tab switch. ll_1 is the gold-student invite with the lead page QR code, while ll_2 and ll_3
     * are the diamond-member invite with the type=2 member page QR code. Each tab collapses the
     * picker and, once getImgs has filled the lists, swaps the covers and reselects index 1.
     */
    @OnClick({R.id.ll_1,R.id.ll_2,R.id.ll_3})
    public void Onclick1(View v){
        switch (v.getId()){
            case R.id.ll_1:
                ll_1.setClickable(false);
                ll_2.setClickable(true);
                tv_1.setTextColor(Color.parseColor("#333333"));
                tv_1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_2.setTextColor(Color.parseColor("#666666"));
                tv_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                tv_share.setText("邀请黄金学员");
                inviteFlag = true;
                if (flag){
                    recyclerView.startAnimation(animationOut);
                    recyclerView.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    flag = false;
                }
                iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/hdStatic/page/leadPage_new.html?fromUserId="+ SharedPreferencesUtils.getString("userId","")+"&sourceFrom=9",400));
                // Empty until getImgs succeeds, so before then only the tab style and QR code
                // change.
                if (!dayData.isEmpty()){
                    list1.clear();
                    list1.addAll(dayData);
                    adapter1.changeSelected(1);
                    adapter1.notifyDataSetChanged();
                    tv_name.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.VISIBLE);
                    Glide.with(MainApplication.context).load(list1.get(1)).into(iv_cover);
                }
                break;
            case R.id.ll_2:
                ll_2.setClickable(false);
                ll_1.setClickable(true);
                tv_2.setTextColor(Color.parseColor("#333333"));
                tv_2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_1.setTextColor(Color.parseColor("#666666"));
                tv_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line2.setVisibility(View.VISIBLE);
                line1.setVisibility(View.INVISIBLE);
                tv_share.setText("邀请钻石会员");
                inviteFlag = false;
                if (flag){
                    recyclerView.startAnimation(animationOut);
                    recyclerView.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    flag = false;
                }
                iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/hdStatic/page/page5Member.html?fromUserId="+ SharedPreferencesUtils.getString("userId","")+"&sourceFrom=9&type="+2,400));
                if (!yearData.isEmpty()){
                    list1.clear();
                    list1.addAll(yearData);
                    adapter1.changeSelected(1);
                    adapter1.notifyDataSetChanged();
                    tv_name.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.VISIBLE);
                    Glide.with(MainApplication.context).load(list1.get(1)).into(iv_cover);
                }
                break;
            // ll_3 hides both underlines and highlights only its own label, using the
            // diamond-member QR code and covers.
            case R.id.ll_3:
                ll_2.setClickable(true);
                tv_3.setTextColor(Color.parseColor("#333333"));
                tv_3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_2.setTextColor(Color.parseColor("#666666"));
                tv_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_1.setTextColor(Color.parseColor("#666666"));
                tv_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                line2.setVisibility(View.INVISIBLE);
                line1.setVisibility(View.INVISIBLE);
                tv_share.setText("邀请钻石会员");
                inviteFlag = false;
                if (flag){
                    recyclerView.startAnimation(animationOut);
                    recyclerView.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    flag = false;
                }
                iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/hdStatic/page/page5Member.html?fromUserId="+ SharedPreferencesUtils.getString("userId","")+"&sourceFrom=9&type="+2,400));
                if (!yearData.isEmpty()){
                    list1.clear();
                    list1.addAll(yearData);
                    adapter1.changeSelected(1);
                    adapter1.notifyDataSetChanged();
                    tv_name.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.VISIBLE);
                    Glide.with(MainApplication.context).load(list1.get(1)).into(iv_cover);
                }
                break;
        }
    }
    /**
     * Configures a WebView with JavaScript and DOM storage on, no cache, and mixed content in
     * compatibility mode from Android 5.0.
     */
    private void webSet(WebView mWebView, ProgressBar myProgressBar){
        WebSettings settings = mWebView.getSettings();
        // 支持js
        settings.setJavaScriptEnabled(true);
        // 设置允许访问文件数据
        settings.setAllowFileAccess(true);
        // 支持缩放
        settings.setSupportZoom(true);
        //自适应屏幕
        settings.setUseWideViewPort(true);

        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);//开启DOM
        //设置缓存方式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //5.0以上 运行混合内容加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 设置 WebChromeClient 类
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.INVISIBLE == myProgressBar.getVisibility()) {
                        myProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    myProgressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants geolocation to the requesting origin without retaining it, so the page
                // asks again on its next load.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (StringUtils.isNotEmpty(title)){
                    // The page title replaces the toolbar text, and empty titles keep the current
                    // text.
                    InviteFriend1.this.title.setText(title);
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                // Returning false keeps every link inside the WebView.
                return false;
            }
        });
    }

    /**
     * Fetches the invite count. A missing invitePay object and an empty count both display 0.
     */
    public void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token" , SharedPreferencesUtils.getString("token",""));
        map.put("id", SharedPreferencesUtils.getString("userId", ""));

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .invitePay(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            list.clear();
                            return;
                        }
                        String s = null;
                        String message = "";
                        try {
                            s = response.body().string();
                            L.e(s);
                            JSONObject obj = JSON.parseObject(s);
                            Integer errorCode = obj.getInteger("code");
                            if (errorCode != 200) {
                                message = obj.getString("message");
                            } else {
                                JSONObject obj1 = obj.getJSONObject("invitePay");
                                if (obj1 !=null) {
                                    if (StringUtils.isNotEmpty(obj1.getString("count"))) {
                                        tv_invite.setText("您已成功邀请" + obj1.getString("count") + "位好友入会 >>");
                                    } else {
                                        tv_invite.setText("您已成功邀请0位好友入会 >>");
                                    }
                                }else {
                                    tv_invite.setText("您已成功邀请0位好友入会 >>");
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(InviteFriend1.this, message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(InviteFriend1.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    public void getImgs() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .getImgs(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            return;
                        }
                        String s = null;
                        try {
                            s = response.body().string();
                            L.e( s);
                            JSONObject obj = JSON.parseObject(s);
                            Integer errorCode = obj.getInteger("code");
                            if (errorCode != 200) {
                                obj.getString("message");
                            } else {
                                // Both lists are built as [picker tile, server images..., invite_2
                                // to invite_5]. With three seven-day images, dayData holds 1 + 3 +
                                // 4 = 8 entries and the first server image sits at index 1.
                                yearData.add(R.mipmap.invite_1);
                                dayData.add(R.mipmap.invite_1);
                                List<String> yearList = JSON.parseObject(obj.getString("dataForYear"), new TypeReference<List<String>>() {});
                                List<String> dayList = JSON.parseObject(obj.getString("dataFor7days"), new TypeReference<List<String>>() {});
                                if (yearList!=null && !yearList.isEmpty()) {
                                    for (int i = 0;i<yearList.size();i++) {
                                        yearData.add(yearList.get(i));
                                    }
                                }
                                yearData.add(R.mipmap.invite_2);
                                yearData.add(R.mipmap.invite_3);
                                yearData.add(R.mipmap.invite_4);
                                yearData.add(R.mipmap.invite_5);
                                if (dayList!=null && !dayList.isEmpty()) {
                                    for (int i = 0;i<dayList.size();i++) {
                                        dayData.add(dayList.get(i));
                                    }
                                }
                                dayData.add(R.mipmap.invite_2);
                                dayData.add(R.mipmap.invite_3);
                                dayData.add(R.mipmap.invite_4);
                                dayData.add(R.mipmap.invite_5);
                                // The seven-day list is shown first, matching the ll_1 tab that
                                // initDate makes active.
                                list1.clear();
                                list1.addAll(dayData);
                                adapter1.changeSelected(1);
                                adapter1.notifyDataSetChanged();
                                Glide.with(MainApplication.context).load(list1.get(1)).into(iv_cover);
                                // A non-empty "flag" extra opens the page on the diamond-member
                                // poster. Both tab underlines are hidden and yearData and the
                                // type=2 QR code are used, the same state that tapping ll_3 gives.
                                if (StringUtils.isNotEmpty(getIntent().getStringExtra("flag"))){
                                    ll_2.setClickable(true);
                                    tv_2.setTextColor(Color.parseColor("#666666"));
                                    tv_2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    tv_1.setTextColor(Color.parseColor("#666666"));
                                    tv_1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                    line2.setVisibility(View.INVISIBLE);
                                    line1.setVisibility(View.INVISIBLE);
                                    tv_share.setText("邀请钻石会员");
                                    inviteFlag = false;
                                    if (flag){
                                        recyclerView.startAnimation(animationOut);
                                        recyclerView.setVisibility(View.GONE);
                                        view1.setVisibility(View.GONE);
                                        view2.setVisibility(View.GONE);
                                        flag = false;
                                    }
                                    iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/hdStatic/page/page5Member.html?fromUserId="+ SharedPreferencesUtils.getString("userId","")+"&sourceFrom=9&type="+2,400));
                                    if (!yearData.isEmpty()){
                                        list1.clear();
                                        list1.addAll(yearData);
                                        adapter1.changeSelected(1);
                                        adapter1.notifyDataSetChanged();
                                        tv_name.setVisibility(View.VISIBLE);
                                        tv_title.setVisibility(View.VISIBLE);
                                        Glide.with(MainApplication.context).load(list1.get(1)).into(iv_cover);
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * 调用系统方法将View转换为BitMap对象
     *
     * @param view
     * @return
     */
    public Bitmap loadBitmapFromViewBySystem(View view) {
        if (view == null) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * 自定义将View组件加载内容生成Bitmap对象
     *
     * @param view
     * @return
     */
    public Bitmap loadBitmapFromView(View view) {
        if (view == null) {
            return null;
        }

        // Must run after layout, because a zero width or height makes createBitmap throw.
        // ARGB_4444 takes 2 bytes per pixel instead of 4 for ARGB_8888, so an 840 x 1200 poster
        // needs about 2 MB instead of 4 MB.
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(screenshot);
        canvas.translate(-view.getScrollX(), -view.getScrollY());//我们在用滑动View获得它的Bitmap时候，获得的是整个View的区域（包括隐藏的），如果想得到当前区域，则需要重新定位到当前的左上角坐标
        view.draw(canvas);
        return screenshot;
    }
    /**
     * Alpha swings from 0.8 to 0.3 in 800 ms and back, a 1.6 s blink that repeats forever.
     * setAnimation starts it on the next draw, and clearAnimation elsewhere stops it.
     */
    private void setFlickerAnimation(TextView tv_flicker) {
        final Animation animation = new AlphaAnimation(0.8f, 0.3f);
        animation.setDuration(800); //闪烁时间间隔
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE); //一定要设置，因为闪烁得有反复的过程。两个参数一样的话一闪一闪。
        tv_flicker.setAnimation(animation);
    }

    /**
     * The poster is written three times: to the app folder at quality 100, to DCIM/Camera at
     * quality 90, and as a MediaStore copy through insertImage. The scan broadcast makes the DCIM
     * file show up in the gallery.
     */
    public void saveBmp2Gallery(Context context,Bitmap bmp, String picName) {
        saveImageToGallery(bmp,picName);
        String fileName = null;
        //系统相册目录
        String galleryPath= Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                +File.separator+"Camera"+File.separator;
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;

        try {
            file= new File(galleryPath, picName +".jpg");
            fileName = file.toString();
            outStream = new FileOutputStream(fileName);
            // 写入数据
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            if(outStream != null){
                try{
                    outStream.close();
                }catch(IOException e){
                    e.printStackTrace();
                }
            }
        }


        //通知图库更新
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context,"图片保存成功");
    }
    /**
     * Saves into a folder at the external storage root. mkdir creates just that one level, whose
     * parent already exists.
     */
    public static void saveImageToGallery(Bitmap bmp,String setname) {

        // 首先保存图片

        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!appDir.exists()) {

            appDir.mkdir();

        }

        String fileName = setname + ".jpg";

        File file = new File(appDir, fileName);

        try {

            FileOutputStream fos = new FileOutputStream(file);

            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();

            fos.close();

        } catch (FileNotFoundException e) {

            e.printStackTrace();

        } catch (IOException e) {

            e.printStackTrace();

        }
        // Keeps the last saved file in mPhotoFile.
        setPhotoFile(file);

    }
    private static File mPhotoFile;
    public static void setPhotoFile(File file) {
        mPhotoFile = file;
    }

}
