/*
 * Builds an invite poster screen: it draws a QR code for the user's jump link, makes the cover
 * square, and starts findSignInfo and getList together. findSignInfo's success fills the cover,
 * logo, quote and day count, then calls getImgs, which builds the yearData and dayData background
 * lists for the horizontal picker. Tapping the cover slides the picker in or out, and the
 * tv_nianfei label swaps which list the picker shows. The picker's first item and the logo open
 * the image picker, whose result comes back through onActivityResult, where a new logo is
 * uploaded. Sharing and the long-press save both render ll_sign to a bitmap after hiding the
 * blinking hint and setting the logo's visibility.
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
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
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Tag1Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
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

//邀请好友
public class InviteFriend extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_nianfei)
    TextView tv_nianfei;
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;

    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_day)
    TextView tv_day;

    @BindView(R.id.tv_invite)
    TextView tv_invite;

    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.iv_shuxian)
    ImageView iv_shuxian;

    /**
     * Cleared when the invite-count response has no body; no other shown code reads it.
     */
    List<Map<String,String>> list = new ArrayList<>();

    /**
     * Backing list for Tag1Adapter, mixing drawable resource ids (Integer) and image URL strings,
     * which Glide loads the same way. The item click handler treats index 0 as the entry that
     * opens the picker. The contents are replaced wholesale by yearData or dayData.
     */
    List<Object> list1 = new ArrayList<>();
    /**
     * Filled by getImgs as invite_1, appSignBg, the server URLs, then invite_2 to invite_5. With
     * two year URLs u1 and u2, yearData is [invite_1, appSignBg, u1, u2, invite_2, invite_3,
     * invite_4, invite_5], eight items. Index 1 is the signing background.
     */
    List<Object> yearData = new ArrayList<>();
    List<Object> dayData = new ArrayList<>();
    /**
     * Created in initDate and kept so later responses and clicks can change its selection and
     * refresh it after list1 changes.
     */
    Tag1Adapter adapter1;

    /**
     * Loaded once in initDate and replayed on the picker each time flag flips. animationIn is used
     * when it appears and animationOut when it hides.
     */
    Animation animationIn;
    Animation animationOut;
    //标记，是否弹出或收回
    boolean flag = false;

    /**
     * Quote text from goldenSentence. It is shown in tv_title and sent as the analytics remark on
     * share and on save.
     */
    String sentence = "";
    /**
     * Signing background URL from findSignInfo. getImgs copies it into index 1 of both lists, so
     * it must be set before getImgs runs.
     */
    String appSignBg;
    /**
     * Set by findSignInfo and again after a logo upload. When it is empty, share and save hide the
     * logo and the divider line in the captured image.
     */
    String companyLogo;
    String courseName;
    /**
     * Days since registration from findSignInfo, shown in tv_day.
     */
    int hasRegDays = 0;

    /**
     * Static, so it is shared by every instance. It holds the last file that saveImageToGallery
     * tried to write.
     */
    private static File mPhotoFile;      //照片文件

    @Override
    public void setView() {
        setContentView(R.layout.invite_friend);
    }

    @Override
    protected void initDate() {

        // Fixed screen title. onReceivedTitle in webSet can overwrite it with the guide page's
        // title.
        title.setText("邀请好友");

        tv_nickname.setText("我是"+ SharedPreferencesUtils.getString("nickname",""));

        // The QR code encodes the jump URL with the stored userId appended. An empty userId still
        // yields a code for the bare URL. 400 is passed to QRCodeUtil as the size.
        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/jump-microapp?id="+SharedPreferencesUtils.getString("userId",""),400));

        // Makes rl_cover a square whose side is the screen width minus 100dp. For example, on a
        // 1080px screen where dip2px(100) gives 300, both sides become 780px.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)rl_cover.getLayoutParams();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        linearParams.width = width-UIHelper.dip2px(this,100);
        linearParams.height = width-UIHelper.dip2px(this,100);
        rl_cover.setLayoutParams(linearParams);

        // Both requests run at once. getImgs is not started here because it needs appSignBg, so it
        // is chained from findSignInfo's success.
        findSignInfo();
        getList();

        // Five bundled images give the picker content before getImgs replaces list1 with
        // server-backed data.
        list1.add(R.mipmap.invite_1);
        list1.add(R.mipmap.invite_2);
        list1.add(R.mipmap.invite_3);
        list1.add(R.mipmap.invite_4);
        list1.add(R.mipmap.invite_5);

        animationIn = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        animationOut = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        //初始化RecyclerView
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL);
        // One span with horizontal orientation gives a single row that scrolls sideways.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter1 = new Tag1Adapter(InviteFriend.this,list1);
        recyclerView.setAdapter(adapter1);

        adapter1.setOnItemClickListener(new Tag1Adapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Position 0 opens the picker without moving the highlight; onActivityResult
                // clears the highlight once a photo is chosen. For other items, the quote and
                // course name show only at position 1, which holds appSignBg once getImgs has run
                // and invite_2 before that.
                if(position == 0){
                    camera1();
                }else {
                    adapter1.changeSelected(position);
                    Glide.with(InviteFriend.this).load(list1.get(position)).into(iv_cover);

                    if(position == 1){
                        tv_name.setVisibility(View.VISIBLE);
                        tv_title.setVisibility(View.VISIBLE);
                    }else{
                        tv_name.setVisibility(View.GONE);
                        tv_title.setVisibility(View.GONE);
                    }
                }
            }
        });

        iv_cover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Long press saves the poster.
                L.e("zzzzzzzzzzzzzz");

                // The logo and divider are kept in the capture only when a company logo exists.
                // The hint is hidden first so it never appears in the saved image.
                if(StringUtils.isNotEmpty(companyLogo)){
                    iv_shuxian.setVisibility(View.VISIBLE);
                    iv_logo.setVisibility(View.VISIBLE);
                }else{
                    iv_shuxian.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.GONE);
                }
                tv_tishi.clearAnimation();
                tv_tishi.setVisibility(View.GONE);

                UIHelper.collectEventLog(InviteFriend.this,
                        AnalyticsEvent.Inviteposter_preserve,
                        AnalyticsEvent.Inviteposter_preservelRemark,
                        sentence);
                // The capture uses the visibility states set just above. Afterwards the logo and
                // divider are shown again so the user can still tap the logo to pick one.
                Bitmap bitmap = loadBitmapFromView(ll_sign);
                iv_shuxian.setVisibility(View.VISIBLE);
                iv_logo.setVisibility(View.VISIBLE);
                // The current time in milliseconds is the file name, so each save makes a new
                // file.
                saveBmp2Gallery(InviteFriend.this,bitmap,Calendar.getInstance().getTimeInMillis()+"");
                // Returning false leaves the long press unconsumed, so Android may still deliver
                // the normal click on release, which toggles the picker.
                return false;
            }
        });
    }

    private List<LocalMedia> selectList = new ArrayList<>();
    private static final int RC_CAMERA1 = 124;
    /**
     * When the camera permission is granted after a request, EasyPermissions calls this method
     * again through the RC_CAMERA1 annotation. That is how the flow resumes after the prompt.
     */
    @AfterPermissionGranted(RC_CAMERA1)
    public void camera1() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {

            // Single image, with the camera allowed, cropped to a 1:1 square to fit the square
            // cover. Files under 100 KB skip compression. The result comes back under
            // CHOOSE_REQUEST and selectList marks the earlier pick.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160,160)// int glide加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .selectionMedia(selectList)// 是否传入已选图片
                    .minimumCompressSize(100) // 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        } else {
            // Asks for the camera permission under RC_CAMERA1. Nothing opens until the grant
            // re-invokes this method.
            EasyPermissions.requestPermissions(this, "需要访问相机权限",
                    RC_CAMERA1, Manifest.permission.CAMERA);
        }
    }

    private List<LocalMedia> selectList3 = new ArrayList<>();
    private static final int RC_CAMERA2 = 125;
    @AfterPermissionGranted(RC_CAMERA2)
    public void camera2() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {

            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)
                    .glideOverride(160,160)
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .selectionMedia(selectList3)// 是否传入已选图片
                    .minimumCompressSize(70) // 小于70kb的图片不压缩
                    .forResult(1007);

        } else {
            EasyPermissions.requestPermissions(this, "需要访问相机权限",
                    RC_CAMERA2, Manifest.permission.CAMERA);
        }
    }

    /**
     * Sends userId and token and fills the poster from the reply. On a non-200 code, a missing
     * body or an IOException, the poster keeps its defaults and getImgs is never started.
     */
    public void findSignInfo(){
        Map<String,String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId",""));
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        L.e(map.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).findSignInfo(map).enqueue(new Callback<ResponseBody>() {
            // Retrofit delivers this callback on the Android main thread, which is why it can
            // update views directly.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                L.e(response.code());
                if (response.body()==null){
                    return;
                }
                try {
                    String content = response.body().string();
                    L.e(content);
                    JSONObject jsonObject = JSON.parseObject(content);
                    if(jsonObject.getInteger("code")!=200){
                        jsonObject.getString("message");
                    }else{
                        appSignBg = jsonObject.getString("appSignBg");
                        companyLogo = jsonObject.getString("companyLogo");

                        // A stored logo hides the tip text and loads into iv_logo. Without one,
                        // the tip shows instead.
                        if(StringUtils.isNotEmpty(companyLogo)){
                            tv_tip.setVisibility(View.GONE);
                            Glide.with(InviteFriend.this).load(companyLogo).into(iv_logo);
                        }else{
                            tv_tip.setVisibility(View.VISIBLE);
                        }

                        JSONObject jsonObject1 = jsonObject.getJSONObject("goldenSentence");
                        courseName = jsonObject1.getString("courseName");
                        sentence = jsonObject1.getString("sentence");
                        hasRegDays = jsonObject.getIntValue("hasRegDays");

                        GlideUtils.into1(appSignBg,iv_cover);

                        /** 判断是否第一次显示 */
                        if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("inviteF1",""))){
                            tv_tishi.clearAnimation();
                            tv_tishi.setVisibility(View.GONE);
                        }else{
                            tv_tishi.setVisibility(View.VISIBLE);
                            setFlickerAnimation(tv_tishi);
                        }
                        tv_title.setText(sentence);
                        // Only the part before the first '#' is shown when a '#' splits the name.
                        // For example, "Course#2" gives "— 《Course》". split drops trailing empty
                        // parts, so "Course#" splits to one part and is shown whole.
                        tv_name.setText("— 《"+(courseName.split("#").length>1?courseName.split("#")[0]:courseName)+"》");
                        tv_day.setText("我已加入示例+"+hasRegDays+"天");
                        // Called last so appSignBg is already stored when getImgs copies it into
                        // both lists.
                        getImgs();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(InviteFriend.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            if(null != selectList && selectList.size()>0){

                // For a compressed pick the compressed path is used, falling back to the original;
                // the crop path is not checked. For an uncompressed pick the crop path is used,
                // falling back to the original.
                if(selectList.get(0).isCompressed()){
                    //获取图片资源（压缩/裁剪）后的路径
                    if(StringUtils.isNotEmpty(selectList.get(0).getCompressPath())){
                        Glide.with(this).load(new File(selectList.get(0).getCompressPath())).into(iv_cover);
                    }else{
                        Glide.with(this).load(new File(selectList.get(0).getPath())).into(iv_cover);
                    }
                }else{
                    if(StringUtils.isNotEmpty(selectList.get(0).getCutPath())){
                        Glide.with(this).load(new File(selectList.get(0).getCutPath())).into(iv_cover);
                    }else{
                        Glide.with(this).load(new File(selectList.get(0).getPath())).into(iv_cover);
                    }
                }

                // Removes the highlight, since the custom photo is not one of the picker's items.
                adapter1.changeSelected(-1);
            }
        }else if(resultCode == RESULT_OK && requestCode == 1007){
            // Empties the list passed to selectionMedia before the variable is pointed at the new
            // result.
            selectList3.clear();
            selectList3 = PictureSelector.obtainMultipleResult(data);
            if(null != selectList3 && selectList3.size()>0){

                // For the logo, the crop path comes first, then the compressed path, then the
                // original. Each branch shows the image at once and uploads it behind a loading
                // dialog.
                if(StringUtils.isNotEmpty(selectList3.get(0).getCutPath())){
                    L.e("zzzzzz11");
                    Glide.with(this).load(new File(selectList3.get(0).getCutPath())).into(iv_logo);

                    LoadingDialog.getInstance(this).showLoadDialog("");
                    appUploadComLogo(new File(selectList3.get(0).getCutPath()));

                }else if(selectList3.get(0).isCompressed()){
                    L.e("zzzzzz1122");
                    Glide.with(this).load(new File(selectList3.get(0).getCompressPath())).into(iv_logo);

                    LoadingDialog.getInstance(this).showLoadDialog("");
                    appUploadComLogo((new File(selectList3.get(0).getCompressPath())));
                }else{
                    L.e("zzzzzz33");
                    Glide.with(this).load(new File(selectList3.get(0).getPath())).into(iv_logo);

                    LoadingDialog.getInstance(this).showLoadDialog("");
                    appUploadComLogo((new File(selectList3.get(0).getPath())));
                }
            }
        }

    }

    /**
     * Uploads the file as multipart part "file", under its own name, with the token and userId. On
     * success the returned url is stored in preferences and in companyLogo, so later captures
     * include the logo.
     */
    private void appUploadComLogo(File file) {

        RequestBody fileBody = RequestBody.create(MediaType.parse("application/otcet-stream"),file);
        MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("file",file.getName(),fileBody);

        HttpUtil.getInstance().createReq(RetrofitService.class).appUploadComLogo(SharedPreferencesUtils.getString("token",""),
                SharedPreferencesUtils.getString("userId",""),
                fileBodyPart).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Closes the loading dialog opened by onActivityResult first, whatever the
                // outcome.
                LoadingDialog.closeLoadDialog();
                if (response.body()==null){
                    UIHelper.showToast(InviteFriend.this, "无法连接服务器,请检查网络连接!");
                    return;
                }
                String errMsg = null;
                try {
                    String content = response.body().string();
                    L.e(content);
                    JSONObject jsonObject = JSON.parseObject(content);
                    if(jsonObject.getInteger("code")!=200){
                        errMsg = jsonObject.getString("message");
                    }else{
                        UIHelper.showToast(InviteFriend.this, "上传成功");

                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        SharedPreferencesUtils.commitString("companyLogo",jsonObject1.getString("url"));
                        companyLogo = jsonObject1.getString("url");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                }
                // Shows the server message, or a read-failure text, when either was set above.
                if(StringUtils.isNotEmpty(errMsg)){
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(InviteFriend.this, errMsg);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(InviteFriend.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    @OnClick({R.id.back,R.id.share, R.id.tv_invite,R.id.tv_nianfei,
            R.id.iv_cover, R.id.iv_logo,R.id.tv_share,R.id.tv_zhinan,
            R.id.rl_item})
    public void Onclick(View view) {
        // One ButterKnife-bound handler for every id listed in the annotation; the view id picks
        // the branch.
        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.tv_share:
            case R.id.share:
            {
                // Same preparation as the long-press save: logo and divider follow companyLogo,
                // and the hint is hidden before ll_sign is rendered.
                if(StringUtils.isNotEmpty(companyLogo)){
                    iv_shuxian.setVisibility(View.VISIBLE);
                    iv_logo.setVisibility(View.VISIBLE);
                }else{
                    iv_shuxian.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.GONE);
                }
                tv_tishi.clearAnimation();
                tv_tishi.setVisibility(View.GONE);

                UIHelper.collectEventLog(InviteFriend.this,
                        AnalyticsEvent.MineInviteFriendShare,
                        AnalyticsEvent.MineInviteFriendShareRemake,
                        sentence);

                Bitmap bitmap = loadBitmapFromView(ll_sign);
                iv_shuxian.setVisibility(View.VISIBLE);
                iv_logo.setVisibility(View.VISIBLE);
                // The two WEIXIN targets are the only ones offered. The bitmap goes to the share
                // library as a UMImage.
                if (bitmap != null) {
                    UMImage image = new UMImage(InviteFriend.this, bitmap);
                    new ShareAction(InviteFriend.this)
                            .withMedia(image)
                            .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {

                                    // Posts to the UI thread before touching views, and restores
                                    // the logo and divider after a share completes.
                                    InviteFriend.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            iv_shuxian.setVisibility(View.VISIBLE);
                                            iv_logo.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                }
                            }).open();
                }
                break;
            }
            case R.id.iv_cover:

                // Marks the hint as seen, so findSignInfo never starts the blink again.
                SharedPreferencesUtils.commitString("inviteF1", "1");

                tv_tishi.clearAnimation();
                tv_tishi.setVisibility(View.GONE);
                // flag holds whether the picker is open. Each tap flips it and plays the matching
                // slide animation along with the two divider views.
                if(flag){
                    recyclerView.startAnimation(animationOut);
                    recyclerView.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    flag = false;
                }else{
                    recyclerView.startAnimation(animationIn);
                    recyclerView.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    flag = true;
                }

                break;
            case R.id.iv_logo:
                camera2();
                break;
            case R.id.rl_item:
                // Tapping the item area only closes an open picker and never opens it.
                if (flag) {
                    recyclerView.startAnimation(animationOut);
                    recyclerView.setVisibility(View.GONE);
                    view1.setVisibility(View.GONE);
                    view2.setVisibility(View.GONE);
                    flag = false;
                }
                break;
                case R.id.tv_invite:
                startActivity(new Intent(this, MyInviteAty.class));
                break;
            case R.id.tv_zhinan:
                // 弹出邀请说明页面
                DialogFactory.showAllDialog(InviteFriend.this, R.layout.invite_xieyi, R.style.CustomDialog, 0, Gravity.TOP, 0.70f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog mDialog) {

                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        WebView wv = view.findViewById(R.id.webview10);
                        ProgressBar myProgressBar = view.findViewById(R.id.myProgressBar);

                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                            }
                        });

                        // The WebView is configured before loading so JavaScript, DOM storage and
                        // the progress callbacks apply to the first load.
                        webSet(wv,myProgressBar);
                        wv.loadUrl("https://app.example/hls/www/hdStatic/page/inviteDirectory.html");

                    }
                });
                break;

            case R.id.tv_nianfei:

                // The label text itself is the state. When it reads 正式会员 it switches to 学员 with
                // dayData; otherwise it switches back with yearData. If the target list is still
                // empty, the label changes but the picker and cover stay as they were.
                if (tv_nianfei.getText().toString().equals("正式会员")) {
                    tv_nianfei.setText("学员");
                    tv_name2.setText("邀请好友成为学员");
                    if(dayData.isEmpty()){
                        return;
                    }
                    list1.clear();
                    list1.addAll(dayData);
                    // Selects and loads index 1, the signing background. A filled list always has
                    // at least six items, so index 1 exists.
                    adapter1.changeSelected(1);
                    adapter1.notifyDataSetChanged();
                    tv_name.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.VISIBLE);
                    Glide.with(InviteFriend.this).load(list1.get(1)).into(iv_cover);
                } else {
                    tv_nianfei.setText("正式会员");
                    tv_name2.setText("邀请好友成为正式会员");
                    if(yearData.isEmpty()){
                        return;
                    }
                    list1.clear();
                    list1.addAll(yearData);
                    adapter1.changeSelected(1);
                    adapter1.notifyDataSetChanged();
                    tv_name.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.VISIBLE);
                    Glide.with(InviteFriend.this).load(list1.get(1)).into(iv_cover);
                }
                break;

        }
    }

    /**
     * Enables JavaScript, DOM storage, zoom, wide viewport and mixed content, and bypasses the
     * cache. It also wires progress and title callbacks that update views in this activity.
     */
    private void webSet(WebView wv, ProgressBar myProgressBar) {

        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 设置是否支持使用JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100. Otherwise it is made visible only from INVISIBLE, so once
                // it is set GONE a later load in the same view keeps it hidden.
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
                // Geolocation is granted only to the app's own hosts, and false means the choice is
                // not remembered.
                callback.invoke(origin, ScanActivity.isAppHost(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                if(StringUtils.isNotEmpty(s)){
                    title.setText(s);
                }
            }
        });

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                return false;
            }
        });
    }

    /**
     * Asks the server for the user's invite stats and writes the count of invited friends into
     * tv_invite.
     */
    public void getList(){

        Map<String,String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("id",SharedPreferencesUtils.getString("userId",""));
        HttpUtil.getInstance().createReq(RetrofitService.class).invitePay(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Closes any loading dialog, even though this request never opens one.
                LoadingDialog.closeLoadDialog();
                if (response.body()==null){
                    list.clear();
                    return;
                }
                String errMsg = null;
                try {
                    String content = response.body().string();
                    L.e(content);
                    JSONObject jsonObject = JSON.parseObject(content);
                    if(jsonObject.getInteger("code")!=200){
                        errMsg = jsonObject.getString("message");
                    }else{
                        JSONObject invitePay = jsonObject.getJSONObject("invitePay");
                        // A missing invitePay object or an empty count both show zero invited
                        // friends.
                        if(invitePay != null){
                            if(StringUtils.isNotEmpty(invitePay.getString("count"))){
                                tv_invite.setText("您已成功邀请"+invitePay.getString("count")+"位好友入会 >>");
                            }else{
                                tv_invite.setText("您已成功邀请0位好友入会 >>");
                            }
                        }else{
                            tv_invite.setText("您已成功邀请0位好友入会 >>");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                }
                if(StringUtils.isNotEmpty(errMsg)){
                    UIHelper.showToast(InviteFriend.this, errMsg);
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(InviteFriend.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Builds the two background lists from the dataForYear and dataFor7days fields. Only yearData
     * is copied into list1 now; dayData waits for the tv_nianfei toggle.
     */
    public void getImgs(){
        Map<String,String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).getImgs(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.body()==null){
                    return;
                }
                String errMsg = null;
                try {
                    String content = response.body().string();
                    L.e(content);
                    JSONObject jsonObject = JSON.parseObject(content);
                    if(jsonObject.getInteger("code")!=200){
                        errMsg = jsonObject.getString("message");
                    }else{

                        // Each call appends to yearData and dayData without clearing them first.
                        yearData.add(R.mipmap.invite_1);
                        dayData.add(R.mipmap.invite_1);
                        yearData.add(appSignBg);
                        dayData.add(appSignBg);
                        // Both fields hold JSON arrays as strings and are parsed into string
                        // lists; each result is null-checked before use.
                        List<String> list_yearData = JSON.parseObject(jsonObject.getString("dataForYear"), new TypeReference<List<String>>() {});
                        List<String> list_dayData = JSON.parseObject(jsonObject.getString("dataFor7days"), new TypeReference<List<String>>() {});
                        if(null != list_yearData && !list_yearData.isEmpty()){
                            for(int i=0; i<list_yearData.size(); i++){
                                yearData.add(list_yearData.get(i));
                            }
                        }

                        yearData.add(R.mipmap.invite_2);
                        yearData.add(R.mipmap.invite_3);
                        yearData.add(R.mipmap.invite_4);
                        yearData.add(R.mipmap.invite_5);
                        list1.clear();
                        list1.addAll(yearData);
                        // Highlights index 1, appSignBg, to match the cover findSignInfo already
                        // loaded, without reloading the image.
                        adapter1.changeSelected(1);
                        adapter1.notifyDataSetChanged();

                        if(null != list_dayData && !list_dayData.isEmpty()){
                            for(int i=0; i<list_dayData.size(); i++){
                                dayData.add(list_dayData.get(i));
                            }
                        }
                        dayData.add(R.mipmap.invite_2);
                        dayData.add(R.mipmap.invite_3);
                        dayData.add(R.mipmap.invite_4);
                        dayData.add(R.mipmap.invite_5);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errMsg = "服务器返回数据失败!";
                }
                StringUtils.isNotEmpty(errMsg);
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Returns the view's drawing-cache bitmap, which belongs to the view rather than to the
     * caller. Returns null for a null view.
     */
    public Bitmap loadBitmapFromViewBySystem(View v) {
        if (v == null) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bitmap = v.getDrawingCache();
        return bitmap;
    }

    /**
     * Draws the view into a new bitmap of its current size, shifted by its scroll offset so the
     * visible area is captured. ARGB_4444 uses two bytes per pixel. A view not yet laid out has
     * zero size, and createBitmap throws for zero width or height.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /** 闪烁效果动画 */
    private void setFlickerAnimation(TextView view) {
        // Alpha runs from 0.8 to 0.3 in 800 ms and back, forever, so one dim-and-brighten cycle
        // takes 1600 ms. setAnimation starts it when the view is next drawn, and clearAnimation
        // stops it.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0.3f);
        alphaAnimation.setDuration(800);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        view.setAnimation(alphaAnimation);
    }

    // 保存文件到指定路径
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        saveImageToGallery(bmp, picName);

        // 系统相册目录
        String storePath = Environment.getExternalStorageDirectory()
                + File.separator
                + Environment.DIRECTORY_DCIM
                + File.separator + "Camera"+File.separator;

        FileOutputStream fos = null;
        String url = null;
        File file = null;
        try {
            // The name is picName plus .jpg, so the millisecond name from the caller becomes, for
            // example, 1700000000000.jpg.
            file = new File(storePath, picName + ".jpg");
            url = file.toString();
            fos = new FileOutputStream(url);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        //把文件插入到系统图库
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bmp, url, null);

        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(file);
        // Asks the media scanner to index the DCIM copy so gallery apps list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        UIHelper.showToast(context, "图片保存成功");
    }

    /**
     * Saves into a folder at the root of external storage, creating only that last folder level
     * with mkdir. The file is recorded through setPhotoFile even when writing fails.
     */
    public static void saveImageToGallery(Bitmap bmp, String s) {

        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "示例应用");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = s + ".jpg";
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

        setPhotoFile(file);
    }

    /**
     * Stores the file in the shared static field.
     */
    public static void setPhotoFile(File file) {
        InviteFriend.mPhotoFile = file;
    }
}
