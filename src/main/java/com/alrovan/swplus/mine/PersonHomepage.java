/*
 * Shows a user's profile header over three tabs, and gives the owner extra actions: changing the
 * cover, the avatar and the signature. onCreate prepares a translucent status bar, binds views,
 * lays out the header from the screen width and then builds the tabs. The header fields and the
 * follow, chat and video state stay empty until Fragment_One calls update with the profile JSON.
 * Click handlers read that state (isAttention, isFriend, ortheruserId, rongUserId, myvideo,
 * headImgUrl) to choose what to do. Image picks come back through onActivityResult and are
 * uploaded with Retrofit calls whose callbacks close the shared loading dialog and toast the
 * outcome.
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Adapter_Page;
import com.alrovan.swplus.bean.Params;
import com.alrovan.swplus.dialog.DeleteDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.EditDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login1Dialog;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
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
 * Profile screen for the user whose id arrives in the "id" extra. Fragment_One hands the profile
 * JSON back through update(). Whenever profileUserId equals the stored "userId", the page is treated as
 * the viewer's own profile: edit actions are enabled and the follow/chat bar is hidden.
 */
public class PersonHomepage extends AppCompatActivity implements Fragment_One.UpdateInfo{
    /**
     * Request code that links the cover-image camera permission request to camera1.
     * EasyPermissions runs the method annotated with this code again once CAMERA is granted.
     */
    private static final int RC_CAMERA1 = 124;
    /**
     * Handle to the endless flash on the video badge. It is kept so the running animation can be
     * stopped before a new one starts and when the screen is destroyed.
     */
    private YoYo.YoYoString ovalFlash;
    /**
     * Current cover-image selection. It goes into the picker as the preselected list, is replaced
     * by the picker result in onActivityResult, and is cleared after a successful cover upload.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Files for the next cover upload. onActivityResult clears it and adds exactly one file before
     * each fileUpload call, so every cover upload carries a single file.
     */
    private List<File> files1 = new ArrayList<>();
    /**
     * Current avatar selection. It is the counterpart of selectList for the square avatar picker,
     * which returns with request code 1007.
     */
    private List<LocalMedia> selectList3 = new ArrayList<>();
    @BindView(R.id.chat)
    TextView chat;
    @BindView(R.id.guanzhu)
    TextView guanzhu;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_xuehao)
    TextView tv_xuehao;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_fensi)
    TextView tv_fensi;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.iv_headcover)
    ImageView iv_headcover;
    @BindView(R.id.iv_parallax)
    ImageView iv_parallax;
    @BindView(R.id.view_pager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    private AppBarLayout appbar;
    int mOffset = 0;
    Fragment_One fragment_one;
    Fragment_Two fragment_two;
    Fragment_Three fragment_three;
    /**
     * Profile id from the "id" extra. Owner-only behaviour compares it with the stored "userId".
     * It is also passed to all three tabs and to the follow, fans, poster and video screens.
     */
    String profileUserId = "";
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_haibao)
    TextView tv_haibao;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.iv_oval)
    ImageView iv_oval;

    /**
     * Set from the profile JSON in update and flipped by attention after a successful call. A
     * value of 0 makes the follow button send a follow at once; any other value shows a
     * confirmation dialog first.
     */
    int isAttention = 0;// 是否关注

    /**
     * Set by update. A value of 1 lets the chat button open a private chat directly; any other
     * value sends most viewers to the friend request screen.
     */
    int isFriend = 0;// 是否为好友
    /**
     * Chat id of the profile owner, reset to empty when the JSON has none. An empty value stops
     * the chat button with a toast.
     */
    String rongUserId = "";
    /**
     * Owner id as reported in the personalInfo object. It starts empty and is filled by update.
     * attention and addApply send this value.
     */
    String ortheruserId = "";

    /**
     * Status bar tint, created only on KITKAT and later. It starts fully transparent, and the app
     * bar scroll listener raises its alpha as the header collapses.
     */
    SystemBarTintManager tintManager;
    /**
     * Status bar height in pixels, read from the tint configuration. It stays 0 below KITKAT, so
     * the toolbar and back button then get no top margin.
     */
    int barHeight;

    /**
     * Avatar URL from the last update. It is shown full screen when the avatar is opened for
     * viewing.
     */
    String headImgUrl;
    /**
     * Source label for friend requests. It comes from the "from" extra, or from the default that
     * initView sets when the extra is empty.
     */
    String from = "";
    @BindView(R.id.iv_hengtiao)
    ImageView iv_hengtiao;

    /**
     * Short video URL from the profile JSON, empty when there is none. It decides whether taps on
     * the avatar or the poster label open the video player.
     */
    String myvideo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, true);//状态栏文字颜色为深色
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横屏
        // Below KITKAT none of the status bar work runs, and barHeight stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // On N and later, reflection sets the decor view's private semi-transparent
                    // status bar color to transparent. Any failure, such as the field being
                    // absent, is swallowed and the screen opens with the default color.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            // The translucent flag lets the layout draw under the status bar. The tint view on top
            // starts at alpha 0, so the cover image shows through until the app bar is scrolled.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
            barHeight = config.getStatusBarHeight();
            // Only the status bar is tinted; the navigation bar is left alone.
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarAlpha(0);
        }
        // Order matters here. barHeight must be known before initView sets the margins. The views
        // must be bound before initView touches them. initView must set profileUserId before
        // initViewPager passes it to the fragments.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.personhomepage);
        ButterKnife.bind(this);
        initView();
        initListener();
        initViewPager();
    }

    private void initView() {
        // The app bar is looked up directly instead of being bound. initListener depends on it
        // being set here.
        appbar = (AppBarLayout) findViewById(R.id.appbar);
        // The caller must pass "id". Every owner check below calls profileUserId.equals, so a missing
        // extra would throw there.
        profileUserId = getIntent().getStringExtra("id");
        from = getIntent().getStringExtra("from");
        // An empty or missing "from" falls back to the profile label. This value travels to
        // AddfriendAty and into the applyFrom field of a friend request.
        if (!StringUtils.isNotEmpty(from)) {
            from = "个人主页";
        }
        // Logs a page-view event with the viewer as source and the shown profile as target.
        Params params = new Params();
        params.setFromId(SharedPreferencesUtils.getString("userId", ""));
        params.setToId(profileUserId);
        UIHelper.collectEventLog1(this, AnalyticsEvent.PersonHomePage_Browse, AnalyticsEvent.PersonHomePage_BrowseRemark, params);

        // The translucent status bar lets content start at the very top of the window, so these
        // margins push the toolbar and back button just below the bar.
        UIHelper.setMargins(toolbar, 0, barHeight, 0, 0);
        UIHelper.setMargins(back, 0, barHeight, 0, 0);
        //设置间距

        if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
            ll_bottom.setVisibility(View.GONE);
            // The pencil marks the signature as editable. The tv_jianjie click handler applies the
            // same owner check before it opens the editor.
            tv_jianjie.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.bianjiz, 0);//个人主页添加编辑铅笔
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
            tv_jianjie.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);//个人主页添加编辑铅笔
        }
        //获取当前屏幕的尺寸
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The full screen width in pixels drives every header size below.
        int width = wm.getDefaultDisplay().getWidth();
        //设置ImageView的尺寸
        FrameLayout.LayoutParams pl = (FrameLayout.LayoutParams) iv_parallax.getLayoutParams();
        pl.width = width;
        // For example, a 1080 px wide screen gives 1080 / 1.875 = 576 px of cover height. The
        // cover picker's 375:200 crop has the same 1.875 ratio.
        double height = (double) width / 1.875;//背景图宽高比15/8
        pl.height = (int) height;
        iv_parallax.setLayoutParams(pl);
        FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) ll_top.getLayoutParams();
        // The header row starts 47 dp above the cover's bottom edge so that it overlaps the image.
        // If dip2px turns 47 dp into about 141 px on a 3x screen, a 576 px cover puts the row at
        // about 435 px.
        topParams.setMargins(0, (int) (height - UIHelper.dip2px(this, 47)), 0, 0);
        ll_top.setLayoutParams(topParams);
        FrameLayout.LayoutParams haibaoParams = (FrameLayout.LayoutParams) tv_haibao.getLayoutParams();
        // The poster label sits 77 dp above the cover's bottom, 30 dp higher than the header row.
        haibaoParams.setMargins(0, (int) (height - UIHelper.dip2px(this, 77)), 0, 0);
        tv_haibao.setLayoutParams(haibaoParams);
        FrameLayout.LayoutParams hengtiaoParams = (FrameLayout.LayoutParams) iv_hengtiao.getLayoutParams();
        // The hint strip sits 117 dp above the cover's bottom. Its right margin of 30 is in
        // pixels, because setMargins takes pixel values.
        hengtiaoParams.setMargins(0, (int) (height - UIHelper.dip2px(this, 117)), 30, 0);
        iv_hengtiao.setLayoutParams(hengtiaoParams);
    }



    /**
     * One handler serves every listed header and bottom-bar view. ButterKnife wires each id to it,
     * and the switch dispatches on the id of the clicked view.
     */
    @OnClick({R.id.guanzhu, R.id.chat, R.id.back,
            R.id.head, R.id.ll_fensi, R.id.ll_guanzhu, R.id.iv_parallax, R.id.tv_haibao,
            R.id.tv_jianjie})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.guanzhu:
                // When not following, the loading dialog opens and attention is sent at once. Its
                // callback closes the dialog and flips isAttention.
                if (isAttention == 0) {
                    LoadingDialog.getInstance(PersonHomepage.this).showLoadDialog("");
                    attention(ortheruserId);
                } else {
                    // When already following, a dialog opens. Only its cancel button sends
                    // attention, whose success branch unfollows because isAttention is non-zero.
                    // Tapping the dialog's root view just closes it.
                    DialogFactory.showAllDialog1(this, R.layout.guanzhu_1, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, Dialog dialog) {
                            Button cancel = view.findViewById(R.id.cancel);
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LoadingDialog.getInstance(PersonHomepage.this).showLoadDialog("");
                                    attention(ortheruserId);
                                    dialog.dismiss();
                                }
                            });
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.chat:

                // A stored tempType of -1 (also the default when nothing is stored) or -2 stops
                // the chat action and offers the join screen instead.
                if (-1 == SharedPreferencesUtils.getInt("tempType", -1) || -2 == SharedPreferencesUtils.getInt("tempType", -1)) {
                    new Login1Dialog(this).builder().setNegText("关闭").setPosText("加入我们").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(PersonHomepage.this, JionUs1Aty.class));
                        }
                    }).show();
                    return;
                }
                // This check runs after the tempType gate, so a viewer stopped there never sees
                // this toast.
                if (!StringUtils.isNotEmpty(rongUserId)) {
                    UIHelper.showToast("该用户暂时无法使用app");
                    return;
                }
                // Friends open a private chat directly. One hard-coded viewer id also skips
                // verification. Everyone else goes through AddfriendAty with the source label and
                // the other user's id.
                if (1 == isFriend) {//已是好友
                    // Opens the private chat titled with the name currently shown in the header.
                    RongIM.getInstance().startPrivateChat(this, rongUserId, tv_name.getText().toString());
                } else {
                    if (SharedPreferencesUtils.getString("userId", "").equals("1762")) {
                        RongIM.getInstance().startPrivateChat(this, rongUserId, tv_name.getText().toString());
                    } else {
                        startActivity(new Intent(this, AddfriendAty.class).putExtra("from", from).putExtra("ortheruserId", ortheruserId));
                    }
                }
                break;
            case R.id.head://头像
                if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                    // The owner gets a sheet with two choices: view the current avatar, or pick a
                    // new one through camera2. Its cancel text and its root view both just close
                    // the sheet.
                    DialogFactory.showAllDialog(this, R.layout.caozuo5_shouye, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, Dialog dialog) {
                            LinearLayout ll_shipin = view.findViewById(R.id.ll_shipin);
                            LinearLayout ll_yin = view.findViewById(R.id.ll_yin);// 查看相片
                            TextView quxiao = view.findViewById(R.id.quxiao);
                            ll_yin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The image viewer gets a one-item list and starts at index 0.
                                    // headImgUrl comes from the last update.
                                    ArrayList<String> imgUrls = new ArrayList<>();
                                    imgUrls.add(headImgUrl);
                                    Intent intent = new Intent(PersonHomepage.this, ImageshowActivity.class);
                                    intent.putStringArrayListExtra("pic", imgUrls);
                                    intent.putExtra("position", 0);
                                    startActivity(intent);
                                    // Passing 0 for both animations turns off the activity
                                    // transition, so the image viewer appears without animation.
                                    overridePendingTransition(0, 0);
                                }
                            });
                            ll_shipin.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    camera2();
                                }
                            });
                            quxiao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                } else {
                    if (StringUtils.isNotEmpty(myvideo)) {//点击头像播放视频
                        // The event is logged with the profile id before the player opens. The
                        // return then skips the avatar viewer below.
                        UIHelper.collectEventLog(this, AnalyticsEvent.shortvideo_person, AnalyticsEvent.shortvideo_personRemark, profileUserId);
                        startActivity(new Intent(this, PersonVideoAty.class).putExtra("id", profileUserId).putExtra("url", myvideo));
                        return;
                    }
                    ArrayList<String> imgUrls = new ArrayList<>();
                    imgUrls.add(headImgUrl);
                    Intent intent = new Intent(this, ImageshowActivity.class);
                    intent.putStringArrayListExtra("pic", imgUrls);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.ll_guanzhu://我关注的
                // Both lists are opened with the profile id, so they show that user's follows or
                // fans, not the viewer's.
                startActivity(new Intent(PersonHomepage.this, GuanzhuAty.class).putExtra("id", profileUserId));
                break;
            case R.id.ll_fensi://关注我的
                startActivity(new Intent(PersonHomepage.this, FensiActivity.class).putExtra("id", profileUserId));
                break;
            case R.id.iv_parallax:
                // Only the owner can replace the cover; for others this tap does nothing. The
                // confirm button calls camera1, which may ask for the camera permission first.
                if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                    new DeleteDialog(this).builder().setMessage("更换封面").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            camera1();
                            dialog.dismiss();
                        }
                    }).show();
                }
                break;
            case R.id.tv_haibao:
                //海报
                if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                    //本人
                    SharedPreferencesUtils.commitBoolean("personVideo", true);
                    // The personVideo flag is saved before the video screen opens. update reads it
                    // to keep the hint strip hidden even when the JSON has no video yet. Request
                    // code 2020 later makes onActivityResult refresh Fragment_One.
                    startActivityForResult(new Intent(PersonHomepage.this, PersonVideoAty.class).putExtra("id", profileUserId).putExtra("url", myvideo),2020);
                } else {
                    // Visitors get the video player when a video exists, and the poster screen
                    // otherwise.
                    if (StringUtils.isNotEmpty(myvideo)) {
                        startActivity(new Intent(PersonHomepage.this, PersonVideoAty.class).putExtra("id", profileUserId).putExtra("url", myvideo));
                    } else {
                        startActivity(new Intent(PersonHomepage.this, HaibaoAty.class).putExtra("id", profileUserId));
                    }
                }
                break;
            case R.id.tv_jianjie:
                if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                    //本人
                    startActivityForResult(new Intent(PersonHomepage.this, ModifyInfoAty.class).putExtra("flag", "8").putExtra("name", tv_jianjie.getText().toString()), 1003);
                }
                break;
        }
    }

    private void initListener() {
        // Fades the white toolbar and the status bar tint in as the app bar collapses.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Progress runs from 0 when expanded to 1 when fully collapsed. For example, a 600
                // px scroll range and an offset of -300 give 0.5. The back icon changes only at
                // exactly 1.
                float progress = Math.abs(verticalOffset) * 1.0f / (appBarLayout.getTotalScrollRange() * 1.0f);//取绝对值,计算滑动百分比
                if(progress == 1){
                    back.setImageResource(R.mipmap.back123);
                }else {
                    back.setImageResource(R.mipmap.tabbar_return_icon);
                }
                // The toolbar and the status bar use the same progress value, so they reach opaque
                // white together. Their colors are set again on every offset change.
                tintManager.setStatusBarAlpha(progress);
                tintManager.setStatusBarTintResource(R.color.white);

                toolbar.setAlpha(progress);//设置透明度
                toolbar.setBackgroundResource(R.color.white);
            }

        });
    }

    /**
     * Sends a friend request from the stored user to replyUserId with the typed remark. The
     * confirm button in checkInfoIsComplete shows the loading dialog before calling this method,
     * and every callback path here closes that dialog.
     */
    private void addApply(String remark, final String replyUserId) {
        JSONObject object = new JSONObject();
        object.put("askUserId", SharedPreferencesUtils.getString("userId", ""));
        object.put("replyUserId", replyUserId);
        object.put("remark", remark);
        // Falls back to the same default label that initView uses when from is empty.
        if (StringUtils.isNotEmpty(from)) {
            object.put("applyFrom", from);
        } else {
            object.put("applyFrom", "个人主页");
        }
        // The request object is serialized as a UTF-8 JSON body. The token goes to the service
        // method as a separate argument.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).addApply(body, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String message = "";
                // Retrofit gives a null body for non-2xx responses, and that case gets a retry
                // toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(PersonHomepage.this, "请求失败,请重试!");
                } else {
                    try {
                        String string = response.body().string();
                        L.e(string);
                        JSONObject jsonObject = JSON.parseObject(string);
                        // A server code other than 200 shows the server's own message, and 200
                        // shows a sent toast. A read failure becomes a fixed message. Any
                        // non-empty message is toasted once at the end.
                        int code = jsonObject.getInteger("code");
                        if (code != 200) {
                            message = jsonObject.getString("message");
                        } else {
                            UIHelper.showToast(PersonHomepage.this, "请求已发送！");
                        }
                    } catch (IOException e) {
                        message = "服务器返回数据失败!";
                        e.printStackTrace();
                    }
                    if (StringUtils.isNotEmpty(message)) {
                        UIHelper.showToast(PersonHomepage.this, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PersonHomepage.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Opens the picker for one image, with camera capture and free-style cropping starting at
     * 375:200. Images of 100 KB or more are compressed. The result returns as
     * PictureConfig.CHOOSE_REQUEST. Without the permission it asks for CAMERA instead, and the
     * annotation runs this method again after a grant.
     */
    @AfterPermissionGranted(RC_CAMERA1)
    public void camera1() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            PictureSelector.create(PersonHomepage.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(375, 200)
                    .freeStyleCropEnabled(true)
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            EasyPermissions.requestPermissions(this, "需要访问相机权限", RC_CAMERA1, Manifest.permission.CAMERA);
        }
    }

    public void attention(final String id) {
        // Follow and unfollow send the same request. Which one took place is read from isAttention
        // when a 200 reply arrives, and isAttention is then flipped.
        Map mapAttention = new HashMap();
        mapAttention.put("access_token", SharedPreferencesUtils.getString("token", ""));
        mapAttention.put("toUserId", id);
        mapAttention.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).attention(mapAttention);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String message = "";
                // A null body closes the loading dialog and returns without a toast or any change
                // of state.
                if (response.body() == null) {
                    return;
                } else {
                    try {
                        String string = response.body().string();
                        L.e(string);
                        JSONObject jsonObject = JSON.parseObject(string);
                        int code = jsonObject.getInteger("code");
                        if (code != 200) {
                            message = jsonObject.getString("message");
                        } else {
                            if (isAttention == 0) {
                                UIHelper.showToast(PersonHomepage.this, "关注成功");
                                isAttention = 1;
                                guanzhu.setText("已关注");
                                // The button text and color set here match the ones update uses
                                // for the same isAttention value.
                                guanzhu.setTextColor(Color.parseColor("#232323"));
                            } else {
                                UIHelper.showToast(PersonHomepage.this, "取消成功");
                                isAttention = 0;
                                guanzhu.setText("+ 关注");
                                guanzhu.setTextColor(Color.parseColor("#ff6e0a"));
                            }
                        }
                    } catch (IOException e) {
                        message = "服务器返回数据失败!";
                        e.printStackTrace();
                    }
                    if (StringUtils.isNotEmpty(message)) {
                        UIHelper.showToast(PersonHomepage.this, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PersonHomepage.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Asks the server whether the viewer's own profile is complete. Only when isComplete is 1 does
     * a greeting editor open, prefilled with the stored nickname; its confirm button sends
     * addApply to ortheruserId. Any other isComplete value ends with no dialog and no toast.
     */
    public void checkInfoIsComplete() {
        Map mapCheck = new HashMap();
        mapCheck.put("access_token", SharedPreferencesUtils.getString("token", ""));
        mapCheck.put("userId", SharedPreferencesUtils.getString("userId", ""));
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).checkInfoIsComplete(mapCheck);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String message = "";
                if (response.body() == null) {
                    return;
                } else {
                    try {
                        String string = response.body().string();
                        L.e(string);
                        JSONObject jsonObject = JSON.parseObject(string);
                        int code = jsonObject.getInteger("code");
                        if (code != 200) {
                            message = jsonObject.getString("message");
                        } else {
                            if (1 == jsonObject.getInteger("isComplete")) {//1表示已完善
                                final EditDialog editDialog = new EditDialog(PersonHomepage.this);
                                editDialog.setEditText("我是" + SharedPreferencesUtils.getString("nickname", "") + ",请求加您为好友(^ - ^)");
                                // The dialog is shown before its buttons are wired, which leaves
                                // both listeners in place by the time the user can tap.
                                editDialog.show();
                                editDialog.setPositiveButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        String remark = editDialog.getText();
                                        L.e(remark);
                                        editDialog.dismiss();
                                        LoadingDialog.getInstance(PersonHomepage.this).showLoadDialog("");
                                        addApply(remark, ortheruserId);
                                    }
                                });
                                editDialog.setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        editDialog.dismiss();
                                    }
                                });
                            }
                        }
                    } catch (IOException e) {
                        message = "服务器返回数据失败!";
                        e.printStackTrace();
                    }
                    if (StringUtils.isNotEmpty(message)) {
                        UIHelper.showToast(PersonHomepage.this, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PersonHomepage.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Request code for the avatar permission. It is kept apart from RC_CAMERA1 so that
     * EasyPermissions reruns camera2, not camera1, after a grant.
     */
    private static final int RC_CAMERA2 = 125;
    /**
     * Same picker setup as camera1, but with a square crop and compression from 60 KB up. It
     * returns with request code 1007, which onActivityResult sends to modifyHead.
     */
    @AfterPermissionGranted(RC_CAMERA2)
    public void camera2() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            PictureSelector.create(PersonHomepage.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(true)
                    .compress(true)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(true)
                    .selectionMedia(selectList3)// 是否传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(60)// 小于60kb的图片不压缩
                    .forResult(1007);
        } else {
            EasyPermissions.requestPermissions(this, "需要访问相机权限", RC_CAMERA2, Manifest.permission.CAMERA);
        }
    }

    /**
     * 改变透明度，返回白色
     *
     * @param color
     * @param changeTo
     */
    public int changeAlpha(int color, float changeTo) {
        // Keeps only the input alpha, scales it and returns white at that alpha. For example,
        // color 0xFF000000 with changeTo 0.5 turns alpha 255 into 127 and returns 0x7FFFFFFF.
        int alpha = Color.alpha(color);
        alpha = (int) (alpha * changeTo);
        return Color.argb(alpha, 255, 255, 255);
    }

    private void initViewPager() {
        // Three tabs, all keyed by profileUserId.
        Adapter_Page adapter = new Adapter_Page(getSupportFragmentManager());
        fragment_one = Fragment_One.newInstance(profileUserId);
        fragment_two = Fragment_Two.newInstance(profileUserId);
        fragment_three = Fragment_Three.newInstance(profileUserId);
        adapter.addFragment(fragment_one, "主页");
        adapter.addFragment(fragment_two, "动态");
        adapter.addFragment(fragment_three, "商品");
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
        // With three pages, a limit of 2 keeps every page attached whichever tab is current.
        // fragment_one therefore stays available for the forwarded results 1001 and 2020.
        viewpager.setOffscreenPageLimit(2);
    }

    /**
     * 设置tablayout指示器的宽度
     *
     * @param tabLayout
     * @param leftDip
     * @param rightDip
     */
    public void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // Reaches TabLayout's private mTabStrip by reflection and resets each tab child's padding
        // and margins, which narrows the indicator drawn under it. Both margins are converted from
        // dp with the system display metrics; for example, 10 dp on a 3x screen becomes 30 px per
        // side.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 shares the strip equally among the tabs before the
            // margins are taken off each one.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart of the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
        if (ovalFlash != null) {
            ovalFlash.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what lets camera1 and camera2, marked with
        // AfterPermissionGranted, run again once CAMERA is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void update(String info) {
        // Fragment_One supplies the profile JSON, and an empty string is ignored. The top-level
        // isAttention and isFriend drive the two buttons, and the personalInfo object fills the
        // header. Each field is overwritten, so repeated calls leave the header matching the
        // latest JSON.
        if (StringUtils.isNotEmpty(info)) {
            JSONObject jsonObject = JSON.parseObject(info);
            JSONObject jsonObject1 = jsonObject.getJSONObject("personalInfo");
            GlideUtils.intoBg(jsonObject1.getString("userBackgroundImg"), iv_parallax);
            // getIntValue yields 0 for a missing key, so a missing flag reads as not following or
            // not friends.
            isAttention = jsonObject.getIntValue("isAttention");
            isFriend = jsonObject.getIntValue("isFriend");
            if (isAttention == 0) {
                guanzhu.setText("+ 关注");
                guanzhu.setTextColor(Color.parseColor("#ff6e0a"));
            } else {
                guanzhu.setText("已关注");
                guanzhu.setTextColor(Color.parseColor("#ff232323"));
            }
            if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {//本人
                //本人有短视频会带图标，有就不显示提示语
                if (SharedPreferencesUtils.getBoolean("personVideo", false) || StringUtils.isNotEmpty(jsonObject1.getString("myVideo"))) {
                    // Hides the hint strip once the owner has a video or has opened the video
                    // screen; otherwise the strip stays visible.
                    iv_hengtiao.setVisibility(View.GONE);
                } else {
                    iv_hengtiao.setVisibility(View.VISIBLE);
                }
            }
            // myvideo is replaced only when a video is present, and the else branch clears it. A
            // removed video therefore stops the avatar and poster label from opening the player.
            if (StringUtils.isNotEmpty(jsonObject1.getString("myVideo"))) {
                myvideo = jsonObject1.getString("myVideo");
                if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {//本人
                    iv_oval.setVisibility(View.GONE);
                } else {
                    iv_oval.setVisibility(View.VISIBLE);//有短视频则显示短视频
                    // A repeat of -1 makes the flash on the video badge run until it is stopped:
                    // by the next update, which starts it again, or when the screen is destroyed.
                    if (ovalFlash != null) {
                        ovalFlash.stop();
                    }
                    // Each cycle lasts 2000 ms, and REVERSE mode runs every other repeat
                    // backwards, so the badge fades out and back in. The listener callbacks are
                    // empty.
                    ovalFlash = YoYo.with(Techniques.Flash)
                            .duration(2000)
                            .repeat(-1)
                            .repeatMode(ValueAnimator.REVERSE)
                            .withListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            })
                            .playOn(findViewById(R.id.iv_oval));
                }
            } else {
                myvideo = "";
                iv_oval.setVisibility(View.GONE);
            }
            if (isFriend == 0) {
                chat.setText("加好友");
                chat.setTextColor(Color.parseColor("#28b8a1"));
            } else {
                chat.setText("聊天");
                chat.setTextColor(Color.parseColor("#232323"));
            }
            // ortheruserId, not profileUserId, is what follow and friend requests send.
            ortheruserId = jsonObject1.getString("id");
            // isNotEmpty treats null and empty alike, so both become an empty chat id, which the
            // chat button checks.
            if (StringUtils.isNotEmpty(jsonObject1.getString("rongUserId"))) {
                rongUserId = jsonObject1.getString("rongUserId");
            } else {
                rongUserId = "";
            }
            // The display name falls back from nickname to cnname to empty. The collapsed toolbar
            // title always gets the same text as the header.
            if (StringUtils.isNotEmpty(jsonObject1.getString("nickname"))) {
                tv_name.setText(jsonObject1.getString("nickname"));
                title.setText(jsonObject1.getString("nickname"));
            } else if (StringUtils.isNotEmpty(jsonObject1.getString("cnname"))) {
                tv_name.setText(jsonObject1.getString("cnname"));
                title.setText(jsonObject1.getString("cnname"));
            } else {
                tv_name.setText("");
                title.setText("");
            }
            GlideUtils.into(jsonObject1.getString("headImgUrl"), head);
            headImgUrl = jsonObject1.getString("headImgUrl");
            if (StringUtils.isNotEmpty(jsonObject1.getString("userCode"))) {
                tv_xuehao.setText(jsonObject1.getString("userCode"));
            } else {
                // A missing userCode hides the field instead of showing blank text.
                tv_xuehao.setVisibility(View.GONE);
            }
            // Counts arrive as strings, and an empty value shows as 0.
            if (StringUtils.isNotEmpty(jsonObject1.getString("attentionCount"))) {
                tv_guanzhu.setText(jsonObject1.getString("attentionCount"));
            } else {
                tv_guanzhu.setText("0");
            }
            // The head cover shows only when isRedImg is exactly "1". Empty or any other value
            // hides it.
            if (StringUtils.isNotEmpty(jsonObject1.getString("isRedImg"))) {
                if ("1".equals(jsonObject1.getString("isRedImg"))) {
                    iv_headcover.setVisibility(View.VISIBLE);
                } else {
                    iv_headcover.setVisibility(View.GONE);
                }
            } else {
                iv_headcover.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(jsonObject1.getString("followerCount"))) {
                tv_fensi.setText(jsonObject1.getString("followerCount"));
            } else {
                tv_fensi.setText("0");
            }

            // A tempType of 0 shows the badge with one image for userType 1 or 6 and another for
            // other types. A tempType of 1 shows a third image, and any other value hides the
            // badge.
            if (jsonObject1.getInteger("tempType") == 0) {
                iv_vip.setVisibility(View.VISIBLE);
                if (1 == jsonObject1.getInteger("userType") || 6 == jsonObject1.getInteger("userType")) {
                    iv_vip.setImageResource(R.mipmap.jv);
                } else {
                    iv_vip.setImageResource(R.mipmap.icon_expert_v);
                }
            } else if (1 == jsonObject1.getInteger("tempType")) {
                iv_vip.setVisibility(View.VISIBLE);
                iv_vip.setImageResource(R.mipmap.jv_2);
            } else {
                iv_vip.setVisibility(View.GONE);
            }
            // The signature shows the server text when present. Otherwise the owner sees an edit
            // prompt and visitors see a placeholder.
            if (StringUtils.isNotEmpty(jsonObject1.getString("signerName"))) {
                tv_jianjie.setText(jsonObject1.getString("signerName"));
            } else if (profileUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {//本人
                tv_jianjie.setText("点击修改签名");
            } else {
                tv_jianjie.setText("暂无签名");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker or editor leaves everything unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    files1.clear();
                    // The file is chosen in this order: the compressed file, then the cropped
                    // file, then the original path. The same file is uploaded and loaded into the
                    // cover at once, before the server confirms anything.
                    if (selectList != null && selectList.size() > 0) {
                        if (selectList.get(0).isCompressed()) {
                            files1.add(new File(selectList.get(0).getCompressPath()));
                            fileUpload();
                            Glide.with(this).load(new File(selectList.get(0).getCompressPath())).into(iv_parallax);
                        } else if (StringUtils.isNotEmpty(selectList.get(0).getCutPath())) {
                            files1.add(new File(selectList.get(0).getCutPath()));
                            fileUpload();
                            Glide.with(this).load(new File(selectList.get(0).getCutPath())).into(iv_parallax);
                        } else {
                            files1.add(new File(selectList.get(0).getPath()));
                            fileUpload();
                            Glide.with(this).load(new File(selectList.get(0).getPath())).into(iv_parallax);
                        }
                    }
                    break;
                case 1001:
                    // Result 1001 goes on to fragment_one unchanged.
                    fragment_one.onActivityResult(requestCode, resultCode, data);
                    break;
                case 1003://修改签名
                    // The editor must return the edited text under "name".
                    tv_jianjie.setText(data.getStringExtra("name"));
                    break;
                case 1007://相机选取头像

                    selectList3 = PictureSelector.obtainMultipleResult(data);
                    // The avatar uses the same path order as the cover. modifyHead uploads the
                    // file while Glide shows it locally straight away.
                    if (selectList3 != null && selectList3.size() > 0) {
                        if (selectList3.get(0).isCompressed()) {
                            modifyHead(new File(selectList3.get(0).getCompressPath()));
                            Glide.with(this).load(new File(selectList3.get(0).getCompressPath())).into(head);
                        } else if (StringUtils.isNotEmpty(selectList3.get(0).getCutPath())) {
                            modifyHead(new File(selectList3.get(0).getCutPath()));
                            Glide.with(this).load(new File(selectList3.get(0).getCutPath())).into(head);
                        } else {
                            modifyHead(new File(selectList3.get(0).getPath()));
                            Glide.with(this).load(new File(selectList3.get(0).getPath())).into(head);
                        }
                    }
                    break;
                case 2020:
                    // Once the owner returns from the video screen with OK, Fragment_One is asked
                    // to refresh its data.
                    fragment_one.updateInfo();
                    break;
            }
        }
    }

    /**
     * 上传文件
     */
    private void fileUpload() {
        // First of two requests for a cover change. Each file in files1 is sent as a multipart
        // part named "files", with the token in a separate map. On code 200 the first returned URL
        // goes to updateUserInfo.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        List<MultipartBody.Part> params = new ArrayList<>();
        //循环存入请求body中
        for (int i = 0; i < files1.size(); i++) {
            //构建要上传的文件
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/otcet-stream"),
                    files1.get(i));
            MultipartBody.Part formData =
                    MultipartBody.Part.createFormData("files", files1.get(i).getName(), body);
            L.e(files1.get(i).getName());
            params.add(formData);
        }

        L.e(map.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).fileUpload(map, params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                String message = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(PersonHomepage.this, "请求失败,请重试!");
                } else {
                    try {
                        String string = response.body().string();
                        L.e(string);
                        JSONObject jsonObject = JSON.parseObject(string);
                        int code = jsonObject.getInteger("code");
                        if (code != 200) {
                            message = jsonObject.getString("message");
                        } else {
                            // Clearing selectList means the next cover pick opens with nothing
                            // preselected.
                            selectList.clear();
                            // "list" is parsed as a JSON array of strings. A missing or empty list
                            // ends the flow with no profile update and no toast.
                            List<String> list = JSON.parseObject(jsonObject.getString("list"), new TypeReference<List<String>>() {
                            });
                            if (list != null && list.size() > 0) {
                                updateUserInfo(list.get(0));
                            }
                        }
                    } catch (IOException e) {
                        message = "服务器返回数据失败!";
                        e.printStackTrace();
                    }
                    if (StringUtils.isNotEmpty(message)) {
                        UIHelper.showToast(PersonHomepage.this, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PersonHomepage.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Second step of a cover change: stores the uploaded image URL as userBackgroundImg for the
     * stored user id, then toasts the server's answer.
     */
    private void updateUserInfo(String result) {
        JSONObject object = new JSONObject();
        object.put("userBackgroundImg", result);
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(object.toJSONString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).updateUserInfo(body, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                String message = "";
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(PersonHomepage.this, "请求失败,请重试!");
                } else {
                    try {
                        String string = response.body().string();
                        L.e(string);
                        JSONObject jsonObject = JSON.parseObject(string);
                        int code = jsonObject.getInteger("code");
                        if (code != 200) {
                            message = jsonObject.getString("message");
                        } else {
                            UIHelper.showToast(PersonHomepage.this, "修改成功");
                        }
                    } catch (IOException e) {
                        message = "服务器返回数据失败!";
                        e.printStackTrace();
                    }
                    if (StringUtils.isNotEmpty(message)) {
                        UIHelper.showToast(PersonHomepage.this, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PersonHomepage.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 修改头像
     *
     * @param file
     */
    private void modifyHead(File file) {
        // Uploads the new avatar as one part named "file", with the token and the stored user id.
        // On success it saves the returned data.url as the stored headImgUrl, so later reads of
        // that preference get the new avatar.
        RequestBody photo = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), photo);
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).appUpload(SharedPreferencesUtils.getString("token", ""), SharedPreferencesUtils.getString("userId", ""), part);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                String message = "";
                if (response.body() == null) {
                    UIHelper.showToast(PersonHomepage.this, "无法连接服务器,请检查网络连接!");
                } else {
                    try {
                        String string = response.body().string();
                        L.e(string);
                        JSONObject jsonObject = JSON.parseObject(string);
                        int code = jsonObject.getInteger("code");
                        if (code != 200) {
                            message = jsonObject.getString("message");
                        } else {
                            UIHelper.showToast(PersonHomepage.this, "修改成功");
                            JSONObject data = jsonObject.getJSONObject("data");
                            SharedPreferencesUtils.commitString("headImgUrl", data.getString("url"));
                            if (RongIM.getInstance() != null) {
                                // The chat library's cached user entry is rebuilt from the stored
                                // chat id, nickname and new avatar URL, so chats pick up the new
                                // avatar. An empty stored URL gives a null portrait instead of an
                                // empty Uri.
                                RongIM.getInstance().refreshUserInfoCache(new UserInfo(SharedPreferencesUtils.getString("rongUserId", ""), SharedPreferencesUtils.getString("nickname", ""), StringUtils.isNotEmpty(SharedPreferencesUtils.getString("headImgUrl", "")) ? Uri.parse(SharedPreferencesUtils.getString("headImgUrl", "")) : null));
                            }
                        }
                    } catch (IOException e) {
                        message = "服务器返回数据失败!";
                        e.printStackTrace();
                    }
                    if (StringUtils.isNotEmpty(message)) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(PersonHomepage.this, message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PersonHomepage.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
