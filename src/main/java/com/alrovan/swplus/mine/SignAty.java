/*
 * Shows a daily sign-in page: on start it asks the server for sign data, marks the days already
 * signed on the current month's calendar, sets the three task buttons, and fills the header with a
 * background image, a quote and dates. findSignInfo fills the fields that a poster dialog later
 * reads: appSignBg, nowDate, companyLogo, the quote and course fields, and hasRegDays. That dialog
 * opens from the share icon, from the tv_sign button, or by itself after loading when a "flag"
 * extra was passed. From the dialog the poster can be saved to the gallery with a long press or
 * shared to WEIXIN or WEIXIN_CIRCLE, and sharing can trigger a bonus request at most once per
 * stored day. The logo area on the poster opens an image picker (camera2), whose result is
 * uploaded in onActivityResult, or offers to delete the logo; iv_logo always refers to the logo
 * view of the most recently built dialog.
 */
package com.alrovan.swplus.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.SendpostAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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

public class SignAty extends AppCompatActivity implements View.OnClickListener {
    private static final int RC_CAMERA1 = 124;
    /**
     * Status bar height in pixels, read in onCreate before initView. initView uses it to push the
     * toolbar, the back button and ll_top down so they sit below the status bar.
     */
    int barHeight;
    /**
     * Not bound by ButterKnife; initView looks it up by id, and initListener then attaches the
     * collapse listener to it.
     */
    private AppBarLayout appbar;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.iv_parallax)
    ImageView iv_parallax;
    @BindView(R.id.iv_course)
    ImageView iv_course;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time1)
    TextView tv_time1;
    @BindView(R.id.tv_time2)
    TextView tv_time2;
    /**
     * Not bound. Each poster dialog reassigns it to that dialog's logo view, so onActivityResult
     * and the delete confirmation act on the logo of the dialog built last. It stays null until a
     * poster dialog has been opened, and the picker is only reachable from inside such a dialog.
     */
    ImageView iv_logo;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    /**
     * Task buttons. initView finds them by id and onClick handles them; findSignInfo and
     * courseShareBonus restyle them to show whether a task is done.
     */
    TextView tv_sign;
    TextView tv_courseshare;
    TextView tv_fabu;
    TextView tv_zhuce;
    TextView tv_fufei;
    TextView tv_vip;
    /**
     * Background image URL from the sign-info reply. It fills the header image and each poster's
     * cover, and is null before that reply arrives.
     */
    String appSignBg;
    /**
     * Server date string from the sign-info reply. UIHelper.formatTime2 parses it into
     * milliseconds for the two date labels on the header and the poster.
     */
    String nowDate;
    /**
     * Starts as an empty string, so the isNotEmpty checks skip the course title until a quote with
     * a course arrives. Text after a '#' is dropped when the title is shown.
     */
    String courseName = "";
    /**
     * Course id sent to CourseLearn1Aty as "id" when the course image is tapped. It is set only
     * when the goldenSentence reply has a non-empty sentence.
     */
    String rootId;
    /**
     * Course id placed in the poster QR code. It is also kept when the quote's sentence is empty,
     * unlike the other course fields.
     */
    String courseId;
    /**
     * Quote shown as the header and poster title, and sent as the extra value of the analytics
     * events for sharing and opening the course.
     */
    String sentence;
    /**
     * Passed to CourseLearn1Aty as the int extra "flag1". getIntValue leaves it at 0 when the
     * reply has no courseIndex.
     */
    int courseIndex;
    /**
     * Days since registration, from the sign-info reply. It stays 0 until that reply arrives and
     * is printed on the poster.
     */
    int hasRegDays = 0;
    /**
     * URL of the user's company logo. When it is non-empty, a tap on the logo opens a
     * change/delete menu and the logo is drawn into the poster. When it is null or empty, the tap
     * goes straight to the picker and the logo is left out of saved or shared images. Set by
     * findSignInfo and appUploadComLogo; cleared by cutoffCompanyLogo.
     */
    String companyLogo;
    /**
     * Intent extra. When it is non-empty, findSignInfo opens the poster dialog by itself as soon
     * as the sign data has loaded.
     */
    String flag;
    /**
     * The picker's last result. camera2 passes it back through selectionMedia as the pre-selected
     * item, and onActivityResult replaces it with each new result.
     */
    private List<LocalMedia> selectList3 = new ArrayList<>();

    /**
     * The setup order matters: the layout must be set before ButterKnife.bind, barHeight must be
     * known before initView applies the margins, and flag must be read before findSignInfo,
     * because the reply callback checks it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registers this activity with ActivityCollector; onDestroy removes it again.
        ActivityCollector.addActivity(this, this.getClass());
        setContentView(R.layout.sign_activity);
        ButterKnife.bind(this);
        // Dark status bar icons, with the status bar height read right after for the layout
        // offsets.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        barHeight = ImmersionBar.getStatusBarHeight(this);
        initView();
        initListener();
        flag = getIntent().getStringExtra("flag");
        findSignInfo();

    }


    /**
     * Builds one calendar marker from a date, a scheme color and a scheme text. findSignInfo makes
     * two equal markers per signed day: one for the map value and one whose toString becomes the
     * map key for setSchemeDate.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Lays out the header. The parallax image is made a square as wide as the screen, ll_top is
     * pushed down by 85dp plus the status bar, and the six task buttons get their click listener.
     */
    private void initView() {

        appbar = (AppBarLayout) findViewById(R.id.appbar);
        // Both the toolbar and the back container get a top margin of barHeight, so their content
        // starts below the status bar.
        UIHelper.setMargins(toolbar, 0, barHeight, 0, 0);
        UIHelper.setMargins(rl_back, 0, barHeight, 0, 0);

        WindowManager wm1 = (WindowManager) getSystemService(this.WINDOW_SERVICE);
        // Uses the display's full width in pixels. On a 1080 px wide screen the header image
        // becomes 1080 by 1080.
        int width1 = wm1.getDefaultDisplay().getWidth();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_parallax.getLayoutParams();
        layoutParams.width = width1;
        layoutParams.height = width1;
        iv_parallax.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) ll_top.getLayoutParams();
        // The top margin is dip2px(85) plus barHeight. For example, if dip2px returns 255 and the
        // status bar is 72 px, ll_top starts 327 px from the top.
        layoutParams1.setMargins(0, UIHelper.dip2px(this, 85) + barHeight, 0, 0);
        ll_top.setLayoutParams(layoutParams1);
        // These six views are looked up by hand rather than with @BindView, and this activity
        // listens to their clicks.
        tv_sign = (TextView) findViewById(R.id.tv_sign);
        tv_courseshare = (TextView) findViewById(R.id.tv_courseshare);
        tv_fabu = (TextView) findViewById(R.id.tv_fabu);
        tv_zhuce = (TextView) findViewById(R.id.tv_zhuce);
        tv_fufei = (TextView) findViewById(R.id.tv_fufei);
        tv_vip = (TextView) findViewById(R.id.tv_vip);

        // All six go to onClick below, which opens the poster or navigates to the screen for each
        // task.
        tv_sign.setOnClickListener(this);
        tv_courseshare.setOnClickListener(this);
        tv_fabu.setOnClickListener(this);
        tv_zhuce.setOnClickListener(this);
        tv_fufei.setOnClickListener(this);
        tv_vip.setOnClickListener(this);

    }


    /**
     * Ties the toolbar's opacity to how far the app bar has collapsed, so the toolbar fades in
     * while the header scrolls away.
     */
    private void initListener() {
        // verticalOffset is 0 when the app bar is fully expanded and reaches minus
        // getTotalScrollRange when it is fully collapsed.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //根据折叠程度计算toolbar透明度
                float rate = Math.abs(verticalOffset) * 1.0f / (appBarLayout.getTotalScrollRange() * 1.0f);
                // rate is |verticalOffset| divided by the total scroll range. With an offset of
                // -150 and a range of 300 the alpha is 0.5; fully expanded gives 0 (invisible),
                // fully collapsed gives 1.
                toolbar.setAlpha(rate);
                // The background is set to white on every offset change, so only the alpha decides
                // how much of it shows.
                toolbar.setBackgroundResource(R.color.white);

            }
        });
    }


    /**
     * Pairs with addActivity in onCreate, so ActivityCollector stops holding this instance once it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * ButterKnife click handler for the back button, the share icon and the course image. The task
     * buttons go through onClick instead.
     */
    @OnClick({R.id.fanhui, R.id.fenxiang, R.id.iv_course})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.iv_course:
                // Logs the jump with the current quote, then opens the course with rootId and
                // courseIndex. The course image is visible only when the quote had a non-empty
                // sentence, so these values are set whenever the image can be tapped.
                UIHelper.collectEventLog(this, AnalyticsEvent.signtocourse, AnalyticsEvent.signtocourseRemark,sentence);
                startActivity(new Intent(this, CourseLearn1Aty.class).putExtra("id", rootId).putExtra("flag1", courseIndex));
                break;
            case R.id.fenxiang:
                // Opens the poster dialog. DialogFactory inflates sign_item with the given styles,
                // gravity and the two float values, and calls OnInitViewListener with the inflated
                // view and the dialog so the poster can be filled in. The same setup is built
                // again in findSignInfo and in onClick.
                DialogFactory.showAllDialog1(this, R.layout.sign_item, R.style.CustomDialog,
                        R.style.dialog_animation, Gravity.TOP,
                        0.7f, 0.0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                                RelativeLayout rl_cover = (RelativeLayout) view.findViewById(R.id.rl_cover);
                                ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
                                // The cover is made square at the screen width minus 110dp. For
                                // example, with a 1080 px screen and a 330 px result from dip2px,
                                // the cover is 750 by 750.
                                WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                                DisplayMetrics outMetrics = new DisplayMetrics();
                                wm.getDefaultDisplay().getMetrics(outMetrics);
                                int width = outMetrics.widthPixels;
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_cover.getLayoutParams();
                                lp.width = width - UIHelper.dip2px(SignAty.this, 110);
                                lp.height = width - UIHelper.dip2px(SignAty.this, 110);
                                rl_cover.setLayoutParams(lp);
                                GlideUtils.into1(appSignBg, iv_cover);

                                // Both the close icon and any tap on the root view dismiss the
                                // poster.
                                iv_close.setOnClickListener(new View.OnClickListener() {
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
                                // These local views shadow the activity fields of the same names,
                                // so the text set below changes only the poster, not the page
                                // header.
                                LinearLayout ll_sign = (LinearLayout) view.findViewById(R.id.ll_sign);
                                TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                                TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                                TextView tv_time1 = (TextView) view.findViewById(R.id.tv_time1);
                                TextView tv_time2 = (TextView) view.findViewById(R.id.tv_time2);
                                TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
                                TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
                                ImageView iv_shuxian = (ImageView) view.findViewById(R.id.iv_shuxian);
                                TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
                                // Points the field at this dialog's logo view, so the picker
                                // result and the delete action reach the poster currently on
                                // screen.
                                iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                                // With a logo present, the tap opens a popup whose delete_menu
                                // items are retitled as delete logo and change logo. Without a
                                // logo it goes straight to the picker.
                                iv_logo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (StringUtils.isNotEmpty(companyLogo)) {
                                            PopupMenu popupMenu = new PopupMenu(SignAty.this, v);
                                            popupMenu.getMenuInflater().inflate(R.menu.delete_menu, popupMenu.getMenu());
                                            popupMenu.getMenu().findItem(R.id.delete).setTitle("删除logo");
                                            popupMenu.getMenu().findItem(R.id.complain).setTitle("修改logo");
                                            //显示
                                            popupMenu.show();

                                            // The popup's change item reopens the picker, and its
                                            // delete item asks for confirmation before
                                            // cutoffCompanyLogo. Returning true marks the item
                                            // click as handled.
                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {
                                                    switch (item.getItemId()) {
                                                        case R.id.complain:
                                                            camera2();
                                                            break;
                                                        case R.id.delete:
                                                            new AlertDialog.Builder(SignAty.this).setMessage("确定删除吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // Receives the iv_logo field as it is when confirm
                                                                    // is pressed, so that view is hidden once the server
                                                                    // accepts the delete.
                                                                    cutoffCompanyLogo(iv_logo);
                                                                    dialog.dismiss();
                                                                }
                                                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            }).show();

                                                            break;
                                                    }
                                                    return true;
                                                }
                                            });
                                        } else {
                                            camera2();
                                        }
                                    }
                                });
                                // Loads the stored logo URL, or shows the placeholder icon with
                                // the tip text when there is no logo yet.
                                if (StringUtils.isNotEmpty(companyLogo)) {
                                    Glide.with(SignAty.this).load(companyLogo).into(iv_logo);
                                    tv_tip.setVisibility(View.GONE);
                                } else {
                                    iv_logo.setImageResource(R.mipmap.icon_sign_sclogo);
                                    tv_tip.setVisibility(View.VISIBLE);
                                }
                                ImageView iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);

                                tv_title.setText(sentence);
                                if (StringUtils.isNotEmpty(courseName)) {
                                    // Only the part before the first '#' is kept when a '#' splits
                                    // the name into more than one piece. "Intro#3" shows as
                                    // 《Intro》. "Intro" and "Intro#" both give one piece, since
                                    // split drops trailing empty pieces, so the whole string is
                                    // shown.
                                    tv_name.setText("— 《" + (courseName.split("#").length > 1 ? courseName.split("#")[0] : courseName) + "》");
                                }
                                // The nickname comes from SharedPreferences. If none is stored,
                                // the default passed here is appended to the prefix.
                                tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
                                tv_day.setText("我已加入十万+" + hasRegDays + "天");
                                // nowDate is converted to milliseconds once and formatted with two
                                // patterns for the two date labels. It is null if the sign-info
                                // reply has not arrived.
                                long time = UIHelper.formatTime2(nowDate);
                                tv_time1.setText(UIHelper.formatTime(Contains.dateFormat1, time));
                                tv_time2.setText(UIHelper.formatTime(Contains.dateFormat9, time));

                                // A long press saves the poster to storage. The logo and divider
                                // are shown only when a logo exists, so an empty placeholder never
                                // appears in the saved image. The handler returns false, leaving
                                // the long press unconsumed.
                                ll_sign.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        if (StringUtils.isNotEmpty(companyLogo)) {
                                            iv_shuxian.setVisibility(View.VISIBLE);
                                            iv_logo.setVisibility(View.VISIBLE);
                                        } else {
                                            iv_shuxian.setVisibility(View.GONE);
                                            iv_logo.setVisibility(View.GONE);
                                        }
                                        // loadBitmapFromView needs ll_sign to be laid out. Its
                                        // result is null only for a null view, so the failure
                                        // toast covers just that case.
                                        Bitmap bitmap = loadBitmapFromView(ll_sign);
                                        if (bitmap != null) {
                                            // The file name is the current time in epoch
                                            // milliseconds, so each save gets a new name.
                                            saveBmp2Gallery(SignAty.this, bitmap, "" + java.util.Calendar.getInstance().getTimeInMillis());
                                        } else {
                                            UIHelper.showToast("保存失败");
                                        }
                                        return false;
                                    }
                                });

                                // The QR code encodes a course-audition address built from
                                // courseId, the stored userId and a fixed sourceFrom value. 400 is
                                // passed as the bitmap size. A null courseId is written into the
                                // address as the text null.
                                Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/staticvue/dist/index.html#/CourseAudition?courseId=" + courseId + "&shareUserId="
                                        + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=17", 400);
                                iv_qrcode.setImageBitmap(qrCodeBitmap);
                                // Share to a friend. It logs the event, applies the same logo
                                // visibility rule as saving, snapshots ll_sign and sends it
                                // through ShareAction. The dialog then closes and the bonus
                                // request may run.
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIHelper.collectEventLog(SignAty.this, AnalyticsEvent.Mine_SignPosterShareToFriend, AnalyticsEvent.Mine_SignPosterShareToFriendRemark,sentence);
                                        if (StringUtils.isNotEmpty(companyLogo)) {
                                            iv_shuxian.setVisibility(View.VISIBLE);
                                            iv_logo.setVisibility(View.VISIBLE);
                                        } else {
                                            iv_shuxian.setVisibility(View.GONE);
                                            iv_logo.setVisibility(View.GONE);
                                        }
                                        Bitmap bitmap = loadBitmapFromView(ll_sign);
                                        // The snapshot is used as both the shared image and its
                                        // own thumbnail.
                                        UMImage thumb = new UMImage(SignAty.this, bitmap);
                                        thumb.setThumb(thumb);
                                        new ShareAction(SignAty.this)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(thumb)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        // message1 holds the message from the last
                                                        // successful courseShareBonus reply. It is null
                                                        // before any such reply, and then nothing is shown.
                                                        if (StringUtils.isNotEmpty(message1)) {
                                                            UIHelper.showToast(message1);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                    }
                                                })
                                                .share();
                                        dialog.dismiss();
                                        // Limits the bonus request to once per stored day.
                                        // courseShareBonus saves today's date in the dateFormat
                                        // pattern under signShareTime only on success, so a
                                        // matching value skips the call, while a failed or
                                        // never-made request lets the next share try again. The
                                        // request is sent right after share() starts, whatever the
                                        // share callback later reports.
                                        if (!SharedPreferencesUtils.getString("signShareTime", "")
                                                .equals(UIHelper.formatTime(Contains.dateFormat,
                                                        java.util.Calendar.getInstance().getTimeInMillis()))) {
                                            courseShareBonus();
                                        }

                                    }
                                });
                                // Same flow as the friend share, but the target is WEIXIN_CIRCLE
                                // and a separate analytics event is logged.
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIHelper.collectEventLog(SignAty.this, AnalyticsEvent.Mine_SignPosterShareToMoments, AnalyticsEvent.Mine_SignPosterShareToMomentsRemark,sentence);
                                        if (StringUtils.isNotEmpty(companyLogo)) {
                                            iv_shuxian.setVisibility(View.VISIBLE);
                                            iv_logo.setVisibility(View.VISIBLE);
                                        } else {
                                            iv_shuxian.setVisibility(View.GONE);
                                            iv_logo.setVisibility(View.GONE);
                                        }
                                        // The snapshot is taken after the visibility change above,
                                        // so the captured poster matches the logo rule.
                                        Bitmap bitmap = loadBitmapFromView(ll_sign);
                                        UMImage thumb = new UMImage(SignAty.this, bitmap);
                                        thumb.setThumb(thumb);
                                        new ShareAction(SignAty.this)
                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(thumb)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {

                                                        if (StringUtils.isNotEmpty(message1)) {
                                                            UIHelper.showToast(message1);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                    }
                                                })
                                                .share();
                                        // The dialog is closed before the bonus check here. The
                                        // copies in findSignInfo and onClick check first and
                                        // dismiss after; both steps are synchronous, so the result
                                        // is the same.
                                        dialog.dismiss();
                                        if (!SharedPreferencesUtils.getString("signShareTime", "")
                                                .equals(UIHelper.formatTime(Contains.dateFormat,
                                                        java.util.Calendar.getInstance().getTimeInMillis()))) {
                                            courseShareBonus();
                                        }
                                    }
                                });
                            }
                        });
                break;
        }
    }


    /**
     * 保存View到图片
     *
     * @return Bitmap
     */
    public Bitmap loadBitmapFromView(View view) {
        // A null view gives null and no bitmap is created.
        if (view == null) {
            return null;
        }
        Bitmap screenshot;
        // The bitmap uses the view's current pixel size in ARGB_4444, which stores 2 bytes per
        // pixel, half as many as ARGB_8888. A 900 by 1600 view takes about 2.9 MB. Width or height
        // 0 makes createBitmap throw, so the view must already be laid out.
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // The canvas is shifted by the negative scroll offsets, so content scrolled inside the
        // view lands at the bitmap's origin.
        c.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(c);
        return screenshot;
    }


    /**
     * Loads the sign-in state with the stored userId and token. The reply fills the calendar
     * markers, the three task buttons, the quote, the course fields, the logo and the dates, and
     * it opens the poster by itself when flag is set. Retrofit delivers the callbacks on the
     * Android main thread, so the views are updated directly.
     */
    public void findSignInfo() {
        Map<String, String> data = new HashMap<>();
        data.put("userId", SharedPreferencesUtils.getString("userId", ""));
        data.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).findSignInfo(data).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        L.e(response.code());
                        // Retrofit's body() is null for unsuccessful HTTP responses, so an error
                        // status leaves the page unchanged, with no toast.
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            // The body can be read only once; rest keeps the whole JSON text for
                            // parsing.
                            String rest = response.body().string();
                            L.e(rest);
                            JSONObject jsonObject = JSON.parseObject(rest);
                            int code = jsonObject.getInteger("code");
                            if (code == 200) {
                                if (jsonObject != null) {
                                    appSignBg = jsonObject.getString("appSignBg");
                                    nowDate = jsonObject.getString("nowDate");
                                    companyLogo = jsonObject.getString("companyLogo");
                                    // Year and month come from the calendar's current position,
                                    // not from the reply, and the month is not zero-padded.
                                    tv_month.setText(calendarView.getCurYear() + "-" + calendarView.getCurMonth());
                                    int year = calendarView.getCurYear();
                                    int month = calendarView.getCurMonth();

                                    // signList is parsed into a list of string maps; only each
                                    // entry's signDateLabel is read.
                                    List<Map<String, String>> mSignList = JSON.parseObject(jsonObject.getString("signList"),
                                            new TypeReference<List<Map<String, String>>>() {
                                            });
                                    Map<String, Calendar> map = new HashMap<>();
                                    if (mSignList != null && !mSignList.isEmpty()) {
                                        for (int i = 0; i < mSignList.size(); i++) {
                                            // Each label is parsed to milliseconds, and its day of
                                            // month is taken by formatting with dateFormat11 and
                                            // parseInt. The year and month come from the
                                            // calendar's current month, so a label dated the 7th
                                            // marks day 7 of the shown month.
                                            long time = UIHelper.formatTime2(mSignList.get(i).get("signDateLabel"));
                                            // The marker's toString is the map key and an equal
                                            // marker is the value, so two entries on the same day
                                            // share a key and leave one marker.
                                            map.put(getSchemeCalendar(year, month, Integer.parseInt(UIHelper.formatTime(Contains.dateFormat11, time)), 0xFFe9f8f5, "假").toString(),
                                                    getSchemeCalendar(year, month, Integer.parseInt(UIHelper.formatTime(Contains.dateFormat11, time)), 0xFFe9f8f5, "假"));
                                        }

                                    }
                                    // Replaces all markers. An empty or missing list passes an
                                    // empty map, which leaves the calendar unmarked.
                                    calendarView.setSchemeDate(map);

                                    // For each of the three tasks, a count above 0 gives the grey
                                    // finished style and text, and anything else gives the blue
                                    // style with a prompt. getIntValue returns 0 when the key is
                                    // missing, so a missing key counts as not done.
                                    if (jsonObject.getIntValue("signup") > 0) {
                                        tv_sign.setBackgroundResource(R.drawable.tv_gray_20bg);
                                        tv_sign.setText("已完成");
                                        tv_sign.setTextColor(Color.parseColor("#A5A7AA"));
                                    } else {
                                        tv_sign.setBackgroundResource(R.drawable.ll_blue_bg);
                                        tv_sign.setText("去完成");
                                        tv_sign.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                    if (jsonObject.getIntValue("courseShare") > 0) {
                                        tv_courseshare.setBackgroundResource(R.drawable.tv_gray_20bg);
                                        tv_courseshare.setText("已完成");
                                        tv_courseshare.setTextColor(Color.parseColor("#A5A7AA"));
                                    } else {
                                        tv_courseshare.setBackgroundResource(R.drawable.ll_blue_bg);
                                        tv_courseshare.setText("去分享");
                                        tv_courseshare.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                    if (jsonObject.getIntValue("guangchangClock") > 0) {
                                        tv_fabu.setBackgroundResource(R.drawable.tv_gray_20bg);
                                        tv_fabu.setText("已完成");
                                        tv_fabu.setTextColor(Color.parseColor("#A5A7AA"));
                                    } else {
                                        tv_fabu.setBackgroundResource(R.drawable.ll_blue_bg);
                                        tv_fabu.setText("去完成");
                                        tv_fabu.setTextColor(Color.parseColor("#ffffff"));
                                    }

                                    // With a non-empty sentence, all course fields are taken and
                                    // the course image is shown. With an empty sentence only
                                    // courseId is kept for the QR code and the image is hidden.
                                    // With no goldenSentence object the image is hidden and the
                                    // earlier field values stay.
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("goldenSentence");
                                    if (jsonObject1 != null) {
                                        if (StringUtils.isNotEmpty(jsonObject1.getString("sentence"))) {
                                            iv_course.setVisibility(View.VISIBLE);
                                            courseName = jsonObject1.getString("courseName");
                                            rootId = jsonObject1.getString("rootId");
                                            courseId = jsonObject1.getString("courseId");
                                            sentence = jsonObject1.getString("sentence");
                                            courseIndex = jsonObject1.getIntValue("courseIndex");

                                        } else {
                                            courseId = jsonObject1.getString("courseId");
                                            iv_course.setVisibility(View.GONE);
                                        }
                                    } else {
                                        iv_course.setVisibility(View.GONE);
                                    }
                                    // Read before the auto-opened poster below, which prints it.
                                    hasRegDays = jsonObject.getIntValue("hasRegDays");

                                    // The header repeats the poster content: background image,
                                    // quote, course title and two date formats, with the same '#'
                                    // cut on the course name.
                                    GlideUtils.into1(appSignBg, iv_parallax);
                                    tv_title.setText(sentence);
                                    if (StringUtils.isNotEmpty(courseName)) {
                                        tv_name.setText("— 《" + (courseName.split("#").length > 1 ? courseName.split("#")[0] : courseName) + "》");
                                    }
                                    long time = UIHelper.formatTime2(nowDate);
                                    tv_time1.setText(UIHelper.formatTime(Contains.dateFormat1, time));
                                    tv_time2.setText(UIHelper.formatTime(Contains.dateFormat9, time));
                                    // Because this runs at the end of the success path, the
                                    // automatically opened poster already has every field this
                                    // reply set.
                                    if (StringUtils.isNotEmpty(flag)) {
                                        DialogFactory.showAllDialog1(SignAty.this, R.layout.sign_item, R.style.CustomDialog,
                                                R.style.dialog_animation, Gravity.TOP,
                                                0.7f, 0.0f, new DialogFactory.DialogListener() {
                                                    // Same poster setup as the share icon handler:
                                                    // square cover, dismiss on tap, logo menu or picker,
                                                    // course title with the '#' cut, nickname, day
                                                    // count, dates, QR code, long press to save, and the
                                                    // two share buttons.
                                                    @Override
                                                    public void OnInitViewListener(View view, Dialog dialog) {
                                                        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                                                        RelativeLayout rl_cover = (RelativeLayout) view.findViewById(R.id.rl_cover);
                                                        ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
                                                        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                                                        DisplayMetrics outMetrics = new DisplayMetrics();
                                                        wm.getDefaultDisplay().getMetrics(outMetrics);
                                                        int width = outMetrics.widthPixels;
                                                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_cover.getLayoutParams();
                                                        lp.width = width - UIHelper.dip2px(SignAty.this, 110);
                                                        lp.height = width - UIHelper.dip2px(SignAty.this, 110);
                                                        rl_cover.setLayoutParams(lp);
                                                        GlideUtils.into1(appSignBg, iv_cover);

                                                        iv_close.setOnClickListener(new View.OnClickListener() {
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
                                                        LinearLayout ll_sign = (LinearLayout) view.findViewById(R.id.ll_sign);
                                                        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                                                        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                                                        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                                                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                                                        TextView tv_time1 = (TextView) view.findViewById(R.id.tv_time1);
                                                        TextView tv_time2 = (TextView) view.findViewById(R.id.tv_time2);
                                                        TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
                                                        TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
                                                        ImageView iv_shuxian = (ImageView) view.findViewById(R.id.iv_shuxian);
                                                        // As in the other poster setups, this reassignment
                                                        // makes later picker results and deletions act on
                                                        // this dialog's logo view.
                                                        iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                                                        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
                                                        iv_logo.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                if (StringUtils.isNotEmpty(companyLogo)) {
                                                                    PopupMenu popupMenu = new PopupMenu(SignAty.this, v);
                                                                    popupMenu.getMenuInflater().inflate(R.menu.delete_menu, popupMenu.getMenu());
                                                                    popupMenu.getMenu().findItem(R.id.delete).setTitle("删除logo");
                                                                    popupMenu.getMenu().findItem(R.id.complain).setTitle("修改logo");
                                                                    //显示
                                                                    popupMenu.show();

                                                                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                                        @Override
                                                                        public boolean onMenuItemClick(MenuItem item) {
                                                                            switch (item.getItemId()) {
                                                                                case R.id.complain:
                                                                                    camera2();
                                                                                    break;
                                                                                case R.id.delete:
                                                                                    new AlertDialog.Builder(SignAty.this).setMessage("确定删除吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                                            // Hides the logo view that iv_logo points to when
                                                                                            // the confirm button is pressed, once the server
                                                                                            // accepts the delete.
                                                                                            cutoffCompanyLogo(iv_logo);
                                                                                            dialog.dismiss();
                                                                                        }
                                                                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                                            dialog.dismiss();
                                                                                        }
                                                                                    }).show();

                                                                                    break;
                                                                            }
                                                                            return true;
                                                                        }
                                                                    });
                                                                } else {
                                                                    camera2();
                                                                }
                                                            }
                                                        });
                                                        // The first logo state comes from companyLogo as it
                                                        // is when the dialog is built. Later uploads or
                                                        // deletes change the field, and the picker result
                                                        // also draws into iv_logo directly.
                                                        if (StringUtils.isNotEmpty(companyLogo)) {
                                                            Glide.with(SignAty.this).load(companyLogo).into(iv_logo);
                                                            tv_tip.setVisibility(View.GONE);
                                                        } else {
                                                            iv_logo.setImageResource(R.mipmap.icon_sign_sclogo);
                                                            tv_tip.setVisibility(View.VISIBLE);
                                                        }
                                                        ImageView iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);

                                                        tv_title.setText(sentence);
                                                        if (StringUtils.isNotEmpty(courseName)) {
                                                            tv_name.setText("— 《" + (courseName.split("#").length > 1 ? courseName.split("#")[0] : courseName) + "》");
                                                        }
                                                        tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
                                                        tv_day.setText("我已加入十万+" + hasRegDays + "天");
                                                        long time = UIHelper.formatTime2(nowDate);
                                                        tv_time1.setText(UIHelper.formatTime(Contains.dateFormat1, time));
                                                        tv_time2.setText(UIHelper.formatTime(Contains.dateFormat9, time));

                                                        // Built after loading, so courseId is set here when
                                                        // the reply carried one.
                                                        Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/staticvue/dist/index.html#/CourseAudition?courseId=" + courseId + "&shareUserId="
                                                                + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=17", 400);
                                                        iv_qrcode.setImageBitmap(qrCodeBitmap);
                                                        // Save on long press, under the same visibility rule
                                                        // and naming by time as the other poster setups.
                                                        ll_sign.setOnLongClickListener(new View.OnLongClickListener() {
                                                            @Override
                                                            public boolean onLongClick(View v) {
                                                                if (StringUtils.isNotEmpty(companyLogo)) {
                                                                    iv_shuxian.setVisibility(View.VISIBLE);
                                                                    iv_logo.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    iv_shuxian.setVisibility(View.GONE);
                                                                    iv_logo.setVisibility(View.GONE);
                                                                }
                                                                Bitmap bitmap = loadBitmapFromView(ll_sign);
                                                                if (bitmap != null) {
                                                                    saveBmp2Gallery(SignAty.this, bitmap, "" + java.util.Calendar.getInstance().getTimeInMillis());
                                                                } else {
                                                                    UIHelper.showToast("保存失败");
                                                                }
                                                                return false;
                                                            }
                                                        });
                                                        // Friend share from the automatically opened poster,
                                                        // with the once-per-day bonus check before the
                                                        // dialog closes.
                                                        tv_wx.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                UIHelper.collectEventLog(SignAty.this, AnalyticsEvent.Mine_SignPosterShareToFriend, AnalyticsEvent.Mine_SignPosterShareToFriendRemark,sentence);
                                                                if (StringUtils.isNotEmpty(companyLogo)) {
                                                                    iv_shuxian.setVisibility(View.VISIBLE);
                                                                    iv_logo.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    iv_shuxian.setVisibility(View.GONE);
                                                                    iv_logo.setVisibility(View.GONE);
                                                                }
                                                                Bitmap bitmap = loadBitmapFromView(ll_sign);
                                                                UMImage thumb = new UMImage(SignAty.this, bitmap);
                                                                thumb.setThumb(thumb);
                                                                new ShareAction(SignAty.this)
                                                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                                                        .withMedia(thumb)
                                                                        .setCallback(new UMShareListener() {
                                                                            @Override
                                                                            public void onStart(SHARE_MEDIA share_media) {

                                                                            }

                                                                            @Override
                                                                            public void onResult(SHARE_MEDIA share_media) {
                                                                                if (StringUtils.isNotEmpty(message1)) {
                                                                                    UIHelper.showToast(message1);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                                            }

                                                                            @Override
                                                                            public void onCancel(SHARE_MEDIA share_media) {
                                                                            }
                                                                        })
                                                                        .share();

                                                                // Compares the stored day string with today's date
                                                                // in the same dateFormat pattern; only a mismatch
                                                                // sends the bonus request.
                                                                if (!SharedPreferencesUtils.getString("signShareTime", "")
                                                                        .equals(UIHelper.formatTime(Contains.dateFormat,
                                                                                java.util.Calendar.getInstance().getTimeInMillis()))) {
                                                                    courseShareBonus();
                                                                }
                                                                dialog.dismiss();

                                                            }
                                                        });
                                                        // Moments share from the automatically opened
                                                        // poster; it differs from the friend share only in
                                                        // platform and analytics event.
                                                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                UIHelper.collectEventLog(SignAty.this, AnalyticsEvent.Mine_SignPosterShareToMoments, AnalyticsEvent.Mine_SignPosterShareToMomentsRemark,sentence);
                                                                if (StringUtils.isNotEmpty(companyLogo)) {
                                                                    iv_shuxian.setVisibility(View.VISIBLE);
                                                                    iv_logo.setVisibility(View.VISIBLE);
                                                                } else {
                                                                    iv_shuxian.setVisibility(View.GONE);
                                                                    iv_logo.setVisibility(View.GONE);
                                                                }
                                                                Bitmap bitmap = loadBitmapFromView(ll_sign);
                                                                UMImage thumb = new UMImage(SignAty.this, bitmap);
                                                                thumb.setThumb(thumb);
                                                                new ShareAction(SignAty.this)
                                                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                        .withMedia(thumb)
                                                                        .setCallback(new UMShareListener() {
                                                                            @Override
                                                                            public void onStart(SHARE_MEDIA share_media) {

                                                                            }

                                                                            @Override
                                                                            public void onResult(SHARE_MEDIA share_media) {
                                                                                if (StringUtils.isNotEmpty(message1)) {
                                                                                    UIHelper.showToast(message1);
                                                                                }
                                                                            }

                                                                            @Override
                                                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                                            }

                                                                            @Override
                                                                            public void onCancel(SHARE_MEDIA share_media) {
                                                                            }
                                                                        })
                                                                        .share();

                                                                if (!SharedPreferencesUtils.getString("signShareTime", "")
                                                                        .equals(UIHelper.formatTime(Contains.dateFormat,
                                                                                java.util.Calendar.getInstance().getTimeInMillis()))) {
                                                                    courseShareBonus();
                                                                }
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                    }


                                                });
                                    }
                                }
                            } else {
                                String message = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            // An IOException while reading the body is printed, and the page keeps
                            // whatever it showed before.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure shows a connection error toast; the fields keep their
                        // earlier values, so a poster opened afterwards still lacks the sign data.
                        UIHelper.showToast(SignAty.this, "无法连接服务器,请检查网络连接!");

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * With the camera permission, opens a single-image picker that has a camera button, free-form
     * cropping and compression, and returns under MY_CAMERA_RESULT. Without it, a rationale dialog
     * asks first; on confirm the permission is requested under RC_CAMERA1, and a grant calls this
     * method again through the annotation.
     */
    @AfterPermissionGranted(RC_CAMERA1)
    public void camera2() {
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(true)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步or异步压缩
                    .glideOverride(160, 160)// glide 加载宽高
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                    .selectionMedia(selectList3)// 是否传入已选图片 可选项
                    .minimumCompressSize(70)// 小于多少kb的图片不压缩
                    .forResult(SignAty.MY_CAMERA_RESULT);// 结果回调码
        } else {
            new AlertDialog.Builder(this).setMessage("因需要上传图片，需调用相机进行拍照功能或相册中选取图片，需要访问相机权限或文件存储权限").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Requests only perms[0], the camera permission that the check above looks at.
                    EasyPermissions.requestPermissions(SignAty.this, "需要访问相机权限", RC_CAMERA1, perms[0]);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling just closes the rationale; no request is made and the picker
                    // stays closed.
                    dialog.dismiss();
                }
            }).show();
        }
    }


    /**
     * Asks the server to remove the logo. On a 200 code it shows a success toast, hides the given
     * view and clears companyLogo, so the next logo tap opens the picker directly and later
     * posters use the placeholder.
     */
    public void cutoffCompanyLogo(ImageView imageView) {
        Map<String, String> data = new HashMap<>();
        data.put("userId", SharedPreferencesUtils.getString("userId", ""));
        data.put("access_token", SharedPreferencesUtils.getString("token", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).cutoffCompanyLogo(data).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        L.e(response.code());
                        // A null body, as for error statuses, returns quietly; the logo view and
                        // companyLogo stay unchanged.
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String rest = response.body().string();
                            L.e(rest);
                            JSONObject jsonObject = JSON.parseObject(rest);
                            int code = jsonObject.getInteger("code");
                            if (code == 200) {

                                UIHelper.showToast("删除成功");
                                imageView.setVisibility(View.GONE);
                                // Clearing the field also makes save and share hide the logo and
                                // divider in later snapshots.
                                companyLogo = "";

                            } else {
                                String message = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A failed request keeps the logo shown and companyLogo set.
                        UIHelper.showToast(SignAty.this, "无法连接服务器,请检查网络连接!");


                    }
                });
    }

    /**
     * Request code given to PictureSelector.forResult in camera2 and matched in onActivityResult.
     */
    private static final int MY_CAMERA_RESULT = 1007;

    /**
     * Takes the image from the picker, shows it in the current poster's logo view right away,
     * opens a loading dialog and uploads the file. A cancelled or failed pick (any result other
     * than RESULT_OK) changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case MY_CAMERA_RESULT:// 图片选择结果回调
                // The old selection is cleared and then replaced by the picker's new list, which
                // camera2 passes back as the pre-selected item next time.
                selectList3.clear();
                selectList3 = PictureSelector.obtainMultipleResult(data);
                if (selectList3 != null && selectList3.size() > 0) {
                    // Picks the path to use in this order: the crop output when present, then the
                    // compressed file when isCompressed is true, then the original path. With
                    // cropping on, the crop path is normally the one used.
                    if (StringUtils.isNotEmpty(selectList3.get(0).getCutPath())) {
                        L.e("zzzzzz11");
                        // iv_logo is set here, because the picker can only be opened from a poster
                        // dialog, which assigns it. The new image appears before the upload
                        // finishes.
                        Glide.with(this).load(new File(selectList3.get(0).getCutPath())).into(this.iv_logo);
                        // This loading dialog is closed in appUploadComLogo's callbacks.
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        appUploadComLogo(new File(selectList3.get(0).getCutPath()));
                    } else if (selectList3.get(0).isCompressed()) {
                        L.e("zzzzzz1122");
                        Glide.with(this).load(new File(selectList3.get(0).getCompressPath())).into(this.iv_logo);
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        appUploadComLogo(new File(selectList3.get(0).getCompressPath()));
                    } else {
                        L.e("zzzzzz33");
                        Glide.with(this).load(new File(selectList3.get(0).getPath())).into(this.iv_logo);
                        LoadingDialog.getInstance(this).showLoadDialog("");
                        appUploadComLogo(new File(selectList3.get(0).getPath()));
                    }
                }
                break;
        }
    }

    // 上传公司logo
    private void appUploadComLogo(File file) {
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        HttpUtil.getInstance().createReq(RetrofitService.class).appUploadComLogo(SharedPreferencesUtils.getString("token", ""), SharedPreferencesUtils.getString("userId", ""), part).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The loading dialog is closed first on every response, before the body checks.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(SignAty.this, "无法连接服务器,请检查网络连接!");
                    return;
                }
                // Stays empty on success, so only an error code or a read failure leads to the
                // toast below.
                String message = "";

                try {
                    String rest = response.body().string();
                    L.e(rest);
                    JSONObject jsonObject = JSON.parseObject(rest);
                    int code = jsonObject.getInteger("code");
                    if (code == 200) {
                        UIHelper.showToast(SignAty.this, "上传成功");
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                        // The new URL goes into the companyLogo preference and the field, so
                        // posters built later load the uploaded logo.
                        SharedPreferencesUtils.commitString("companyLogo", jsonObject1.getString("url"));
                        companyLogo = jsonObject1.getString("url");
                    } else {
                        message = jsonObject.getString("message");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    // The loading dialog was already closed at the start of this callback; this
                    // second close comes right before the error toast.
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(SignAty.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the loading dialog is closed and a toast is shown. The picked
                // image stays in the logo view, but companyLogo keeps its old value.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(SignAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    // 保存图片并更新到相册
    public void saveBmp2Gallery(Context applicationContext, Bitmap bmp, String picName) {
        saveImageToGallery(bmp, picName);
        String fileName = null;
        // 系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;
        try {
            // 调用构造器
            file = new File(galleryPath, picName + ".jpg");
            fileName = file.toString();
            // 开始向文件输出数据
            outStream = new FileOutputStream(fileName);
            // 写入图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
        } catch (Exception e) {
            // Any failure while writing the DCIM copy is swallowed, and the method goes on to
            // insertImage, the scan and the success toast.
            e.getStackTrace();
        } finally {
            // The stream is closed in finally, so it is released even if compress fails.
            try {
                if (outStream != null) {
                    // 输出完成关闭它
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Inserts the bitmap itself rather than reading back the file written above.
        MediaStore.Images.Media.insertImage(applicationContext.getContentResolver(), bmp, fileName, null);
        // 通知媒体库扫描该文件
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
        // Asks the media scanner to index the DCIM file so gallery apps list it.
        applicationContext.sendBroadcast(intent);
        UIHelper.showToast(applicationContext, "图片保存成功");

    }

    /**
     * Writes a quality-100 JPEG named picName plus ".jpg" into a folder under the external storage
     * root, creating that folder with mkdir (one level only) when missing. The file is then
     * recorded with setPhotoFile.
     */
    public static void saveImageToGallery(Bitmap data, String picName) {

        File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!file.exists()) {
            file.mkdir();
        }
        picName = picName + ".jpg";
        File file1 = new File(file, picName);
        FileOutputStream fos = null;
        try {
            // If the folder could not be created, opening the stream throws FileNotFoundException,
            // which is printed; setPhotoFile still records the path.
            fos = new FileOutputStream(file1);
            data.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // flush and close run only when compress returns without an exception.
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        setPhotoFile(file1);

    }

    /**
     * Stores the file in the static mPhotoFile, shared by every instance of this activity.
     */
    public static void setPhotoFile(File file) {
        SignAty.mPhotoFile = file;
    }

    /**
     * The file most recently written by saveImageToGallery.
     */
    private static File mPhotoFile;

    /**
     * Claims the share bonus with shareType "2". On a 200 code it keeps the server's message in
     * message1 for the share result toast, stores today's date in signShareTime so the poster
     * buttons skip further calls today, and switches tv_sign to the finished style. Any other code
     * or a read failure shows a toast.
     */
    private void courseShareBonus() {
        Map<String, String> data = new HashMap<>();
        data.put("userId", SharedPreferencesUtils.getString("userId", ""));
        data.put("access_token", SharedPreferencesUtils.getString("token", ""));
        data.put("shareType", "2");
        HttpUtil.getInstance().createReq(RetrofitService.class).courseShareBonus(data).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                        // Skips the reply once the activity is finishing, so no views are touched
                        // and nothing is stored; a share from a closing page is not marked as
                        // claimed.
                        if (SignAty.this == null || SignAty.this.isFinishing()) {
                            return;
                        }
                        L.e(response.code());
                        if (response.body() == null) {
                            return;
                        }
                        String message = "";
                        try {
                            String rest = response.body().string();
                            L.e(rest);
                            JSONObject jsonObject = JSON.parseObject(rest);
                            int code = jsonObject.getInteger("code");
                            if (code == 200) {
                                message1 = jsonObject.getString("message");
                                // Uses the same dateFormat pattern as the check in the share
                                // handlers, so the stored value matches today's date string until
                                // the day changes.
                                SharedPreferencesUtils.commitString("signShareTime", UIHelper.formatTime(Contains.dateFormat, java.util.Calendar.getInstance().getTimeInMillis()));

                                // tv_sign is the button that opens the poster, so it shows the
                                // finished state right after a claimed share.
                                if (tv_sign != null) {
                                    tv_sign.setBackgroundResource(R.drawable.tv_gray_20bg);
                                    tv_sign.setText("已完成");
                                    tv_sign.setTextColor(Color.parseColor("#A5A7AA"));
                                }
                            } else {
                                // The server's message for a non-200 code; the toast below shows
                                // it.
                                message = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            message = "服务器返回数据失败!";
                        }
                        // Empty after a successful claim, so a toast here means either a rejected
                        // claim or an unreadable body.
                        if (StringUtils.isNotEmpty(message)) {
                            UIHelper.showToast(message);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A failed request leaves signShareTime as it was, so the next share tries
                        // again.
                        if (SignAty.this == null || SignAty.this.isFinishing()) {
                            return;
                        }

                    }
                });
    }

    /**
     * Holds the message of the last successful bonus reply; the share result callbacks show it. It
     * is null until such a reply.
     */
    String message1;

    /**
     * Handles the task buttons. tv_sign opens the poster dialog. tv_courseshare and tv_fabu start
     * MainActivity (type "1") or SendpostAty and close this page. tv_zhuce opens SendCardAty with
     * type "2", and tv_fufei and tv_vip open InviteFriend1, the latter with flag "2"; these three
     * keep this page in the back stack.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sign:
                // Opens the same poster as the share icon, filled from the fields findSignInfo
                // set. Opened before that reply, it shows null or default values.
                DialogFactory.showAllDialog1(this, R.layout.sign_item, R.style.CustomDialog,
                        R.style.dialog_animation, Gravity.TOP,
                        0.7f, 0.0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
                                RelativeLayout rl_cover = (RelativeLayout) view.findViewById(R.id.rl_cover);
                                ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
                                WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
                                DisplayMetrics outMetrics = new DisplayMetrics();
                                wm.getDefaultDisplay().getMetrics(outMetrics);
                                int width = outMetrics.widthPixels;
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_cover.getLayoutParams();
                                // The cover square is the screen width minus 110dp on each side
                                // length, as in the other poster setups.
                                lp.width = width - UIHelper.dip2px(SignAty.this, 110);
                                lp.height = width - UIHelper.dip2px(SignAty.this, 110);
                                rl_cover.setLayoutParams(lp);
                                GlideUtils.into1(appSignBg, iv_cover);

                                iv_close.setOnClickListener(new View.OnClickListener() {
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
                                LinearLayout ll_sign = (LinearLayout) view.findViewById(R.id.ll_sign);
                                TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                                TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                                TextView tv_time1 = (TextView) view.findViewById(R.id.tv_time1);
                                TextView tv_time2 = (TextView) view.findViewById(R.id.tv_time2);
                                TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
                                TextView tv_day = (TextView) view.findViewById(R.id.tv_day);
                                ImageView iv_shuxian = (ImageView) view.findViewById(R.id.iv_shuxian);
                                TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
                                // Reassigns the shared logo field to this dialog's view, which the
                                // picker result and the delete confirmation then use.
                                iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                                iv_logo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (StringUtils.isNotEmpty(companyLogo)) {
                                            PopupMenu popupMenu = new PopupMenu(SignAty.this, v);
                                            popupMenu.getMenuInflater().inflate(R.menu.delete_menu, popupMenu.getMenu());
                                            popupMenu.getMenu().findItem(R.id.delete).setTitle("删除logo");
                                            popupMenu.getMenu().findItem(R.id.complain).setTitle("修改logo");
                                            //显示
                                            popupMenu.show();

                                            // The menu's change item reopens the picker and its
                                            // delete item asks for confirmation; true marks the
                                            // click as handled.
                                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                @Override
                                                public boolean onMenuItemClick(MenuItem item) {
                                                    switch (item.getItemId()) {
                                                        case R.id.complain:
                                                            camera2();
                                                            break;
                                                        case R.id.delete:
                                                            new AlertDialog.Builder(SignAty.this).setMessage("确定删除吗？").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    cutoffCompanyLogo(iv_logo);
                                                                    dialog.dismiss();
                                                                }
                                                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            }).show();

                                                            break;
                                                    }
                                                    return true;
                                                }
                                            });
                                        } else {
                                            camera2();
                                        }
                                    }
                                });
                                // A poster opened before the sign data arrives shows the
                                // placeholder and tip, because companyLogo is still null.
                                if (StringUtils.isNotEmpty(companyLogo)) {
                                    Glide.with(SignAty.this).load(companyLogo).into(iv_logo);
                                    tv_tip.setVisibility(View.GONE);
                                } else {
                                    iv_logo.setImageResource(R.mipmap.icon_sign_sclogo);
                                    tv_tip.setVisibility(View.VISIBLE);
                                }
                                ImageView iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);

                                tv_title.setText(sentence);
                                if (StringUtils.isNotEmpty(courseName)) {
                                    // Same cut as elsewhere: the text before the first '#' when
                                    // splitting gives more than one piece, otherwise the whole
                                    // name.
                                    tv_name.setText("— 《" + (courseName.split("#").length > 1 ? courseName.split("#")[0] : courseName) + "》");
                                }
                                tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
                                tv_day.setText("我已加入十万+" + hasRegDays + "天");
                                long time = UIHelper.formatTime2(nowDate);
                                tv_time1.setText(UIHelper.formatTime(Contains.dateFormat1, time));
                                tv_time2.setText(UIHelper.formatTime(Contains.dateFormat9, time));

                                // Saves the poster under a millisecond timestamp name. Logo and
                                // divider are shown only when a logo URL exists, so the snapshot
                                // matches what a share would send.
                                ll_sign.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        if (StringUtils.isNotEmpty(companyLogo)) {
                                            iv_shuxian.setVisibility(View.VISIBLE);
                                            iv_logo.setVisibility(View.VISIBLE);
                                        } else {
                                            iv_shuxian.setVisibility(View.GONE);
                                            iv_logo.setVisibility(View.GONE);
                                        }
                                        Bitmap bitmap = loadBitmapFromView(ll_sign);
                                        if (bitmap != null) {
                                            saveBmp2Gallery(SignAty.this, bitmap, "" + java.util.Calendar.getInstance().getTimeInMillis());
                                        } else {
                                            UIHelper.showToast("保存失败");
                                        }
                                        return false;
                                    }
                                });

                                // The QR address uses courseId and the stored userId as they are
                                // now; opened before loading, courseId appears as null.
                                Bitmap qrCodeBitmap = QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/staticvue/dist/index.html#/CourseAudition?courseId=" + courseId + "&shareUserId="
                                        + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=17", 400);
                                iv_qrcode.setImageBitmap(qrCodeBitmap);
                                // Friend share from the tv_sign poster. A successful bonus reply
                                // switches tv_sign itself to the finished style.
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIHelper.collectEventLog(SignAty.this, AnalyticsEvent.Mine_SignPosterShareToFriend, AnalyticsEvent.Mine_SignPosterShareToFriendRemark,sentence);
                                        if (StringUtils.isNotEmpty(companyLogo)) {
                                            iv_shuxian.setVisibility(View.VISIBLE);
                                            iv_logo.setVisibility(View.VISIBLE);
                                        } else {
                                            iv_shuxian.setVisibility(View.GONE);
                                            iv_logo.setVisibility(View.GONE);
                                        }
                                        Bitmap bitmap = loadBitmapFromView(ll_sign);
                                        UMImage thumb = new UMImage(SignAty.this, bitmap);
                                        thumb.setThumb(thumb);
                                        new ShareAction(SignAty.this)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(thumb)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        if (StringUtils.isNotEmpty(message1)) {
                                                            UIHelper.showToast(message1);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                    }
                                                })
                                                .share();

                                        // Skips the bonus request when signShareTime already
                                        // equals today's date string, as stored by a successful
                                        // courseShareBonus.
                                        if (!SharedPreferencesUtils.getString("signShareTime", "")
                                                .equals(UIHelper.formatTime(Contains.dateFormat,
                                                        java.util.Calendar.getInstance().getTimeInMillis()))) {
                                            courseShareBonus();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                // Moments share from the tv_sign poster, differing from the friend
                                // share only in platform and event.
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIHelper.collectEventLog(SignAty.this, AnalyticsEvent.Mine_SignPosterShareToMoments, AnalyticsEvent.Mine_SignPosterShareToMomentsRemark,sentence);
                                        if (StringUtils.isNotEmpty(companyLogo)) {
                                            iv_shuxian.setVisibility(View.VISIBLE);
                                            iv_logo.setVisibility(View.VISIBLE);
                                        } else {
                                            iv_shuxian.setVisibility(View.GONE);
                                            iv_logo.setVisibility(View.GONE);
                                        }
                                        Bitmap bitmap = loadBitmapFromView(ll_sign);
                                        UMImage thumb = new UMImage(SignAty.this, bitmap);
                                        thumb.setThumb(thumb);
                                        new ShareAction(SignAty.this)
                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(thumb)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {

                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        if (StringUtils.isNotEmpty(message1)) {
                                                            UIHelper.showToast(message1);
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                    }
                                                })
                                                .share();

                                        // Same once-per-day gate as the friend share; the request
                                        // is sent even if the share itself is later cancelled.
                                        if (!SharedPreferencesUtils.getString("signShareTime", "")
                                                .equals(UIHelper.formatTime(Contains.dateFormat,
                                                        java.util.Calendar.getInstance().getTimeInMillis()))) {
                                            courseShareBonus();
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }


                        });

                break;
            case R.id.tv_courseshare:
                // Opens MainActivity with type "1" and closes this page, so coming back needs a
                // new launch and a new sign-info load.
                startActivity(new Intent(this, MainActivity.class).putExtra("type", "1"));
                finish();
                break;
            case R.id.tv_fabu:
                // Opens the post editor and closes this page.
                startActivity(new Intent(this, SendpostAty.class));
                finish();
                break;
            case R.id.tv_zhuce:
                // Opens SendCardAty with type "2" and keeps this page underneath.
                startActivity(new Intent(this, SendCardAty.class).putExtra("type", "2"));
                break;
            case R.id.tv_fufei:
                startActivity(new Intent(this, InviteFriend1.class));
                break;
            case R.id.tv_vip:
                // Same screen as tv_fufei, with the extra flag "2" added.
                startActivity(new Intent(this, InviteFriend1.class).putExtra("flag","2"));
                break;
        }
    }


}
