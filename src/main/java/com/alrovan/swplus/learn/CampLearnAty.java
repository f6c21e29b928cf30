/*
 * Presents one camp session's lesson screen: a 16:9 pager holding a video fragment, an audio
 * fragment or both, a header with the session's course strip and check-in area, a list of timeline
 * points, and a footer of question cards. onCreate reads the "time" and "id" extras, restores the
 * saved course index, wires the lists and starts three parallel requests: coachSpeaking builds the
 * pager and course strip, trainClockData fills the check-in area, and findByCampId stores the post
 * topic. Whenever the selected course changes, mCurrentPosition is updated and courseNotesList
 * reloads that course's timeline, questions and bubbles. The change can come from a strip tap or
 * from the CurrentPositionListener callbacks. The share dialogs draw a view into a bitmap, then
 * either save it to storage and the gallery or hand it to the share library.
 */
package com.alrovan.swplus.learn;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseTimeAdapter;
import com.alrovan.swplus.adapter.CoursejjAdapter;
import com.alrovan.swplus.adapter.HeadimgAdapter;
import com.alrovan.swplus.adapter.MyFragmentPagerAdapter;
import com.alrovan.swplus.adapter.Smallcourse2Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.SendpostAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.interfaces.CurrentPositionListener;
import com.alrovan.swplus.service.DownTimer;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.NoScrollWebView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the CurrentPositionListener for the learning fragments; its callbacks keep
 * mCurrentPosition, the strip highlight and the notes in step with what the fragments report.
 */
public class CampLearnAty extends AppCompatActivity implements CurrentPositionListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Lists timeAxisList entries and also hosts the inflated header and footer views, so the whole
     * page scrolls as one RecyclerView.
     */
    CourseTimeAdapter courseTimeAdapter;
    /**
     * Horizontal course strip in the header; changeSelected marks the entry at mCurrentPosition.
     */
    Smallcourse2Adapter smallcourse1Adapter;
    /**
     * Tab titles for the indicator, in the same order as mFragments; when both media exist, index
     * 0 is video and index 1 is audio.
     */
    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Courses returned by coachSpeaking; each map carries at least courseId, videoUrl and
     * audioUrl, and mCurrentPosition indexes into it.
     */
    private List<Map<String, String>> smallCourseList = new ArrayList<>();
    /**
     * Index of the selected course, restored from the key campId + "coursePos" + schoolTime; for
     * example campId "7" and schoolTime "T" read key "7coursePosT", defaulting to 0.
     */
    private int mCurrentPosition = 0;
    @BindView(R.id.magic_indicator3)
    MagicIndicator magic_indicator3;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    MyFragmentPagerAdapter myFragmentPagerAdapter;
    SystemBarTintManager tintManager;
    TextView tv_coursename;
    TextView tv_teacher;
    RecyclerView recycler_view;
    TextView tv_daka;
    RecyclerView recycler_daka;
    TextView tv_daka2;
    LinearLayout ll_daka;
    HeadimgAdapter headimgAdapter;
    TextView tv_questioncard;
    RecyclerView recycler_view_jj;
    CoursejjAdapter coursejjAdapter;
    TextView tv_jj;
    /**
     * Timeline entries of the current course; a tap uses axisId for logging and timePoint, in
     * seconds, as the seek target.
     */
    List<Map<String, String>> timeAxisList = new ArrayList<>();
    TextView tv_timeaxis;
    /**
     * Camp id and session time from the launching intent; both go into the course and check-in
     * requests and the preference keys.
     */
    String campId;
    String schoolTime;
    @BindView(R.id.iv_covers)
    RoundedImageView iv_covers;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_port_btn)
    TextView tv_port_btn;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_closes)
    ImageView iv_closes;
    @BindView(R.id.iv_port1)
    ImageView iv_port1;
    @BindView(R.id.iv_port2)
    ImageView iv_port2;

    @BindView(R.id.tv_port)
    TextView tv_port;
    /**
     * Question cards of the current course; a tap passes id, pictureUrl and sourceFromV2 to
     * displayShareDialog.
     */
    List<Map<String, String>> questionUrlList = new ArrayList<>();
    /**
     * Null until coachSpeaking finds the matching media URL on the first course, so every use
     * checks for null first.
     */
    VoiceLearnFg1 voiceLearnFg;
    VideoLearnFg1 videoLearnFg;
    /**
     * Seven-second timer that hides ll_dialog; it is cancelled and cleared when the card is closed
     * or the activity is destroyed.
     */
    DownTimer downTimer;
    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @BindView(R.id.ll_dialog1)
    LinearLayout ll_dialog1;
    @BindView(R.id.tv_shares)
    TextView tv_shares;
    /**
     * Screen width in pixels; the pager height is widthPixels * 9 / 16 and the overlay cards are
     * placed just below that height.
     */
    int widthPixels;
    /**
     * Bubble entries of the current course, handed to the video fragment through setListAir.
     */
    List<Map<String, String>> airBubbleList = new ArrayList<>();
    @BindView(R.id.tv_names)
    TextView tv_names;
    /**
     * Summary page address from trainClockData; when empty, the summary button opens CampdakaAty
     * instead of the share dialog.
     */
    String popupUrl;
    /**
     * Topic id and title from findByCampId, passed as extras to SendpostAty when the user goes to
     * check in.
     */
    String topId;
    String topicTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status-bar icons, since the tint set below paints the bar white.
        UIHelper.setAndroidNativeLightStatusBar(this, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上的系统才有效
            // Reflectively sets a hidden DecorView field to transparent on API 24 and up; any
            // exception is swallowed, so builds without that field carry on with the default
            // colour.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            // The translucent flag lets the layout draw under the status bar, and
            // SystemBarTintManager then places a white view behind it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.white);//通知栏所需颜色
            // Repeats the reflective write after the translucent flag and tint manager have been
            // applied.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
        }
        // Registers with ActivityCollector so the app-wide collector can reach this screen.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.camp_learn_aty);
        // Must follow setContentView because ButterKnife resolves the @BindView ids in the
        // inflated layout; view_pager is used right below and would be null otherwise.
        ButterKnife.bind(this);
        schoolTime = getIntent().getStringExtra("time");
        campId = getIntent().getStringExtra("id");
        window1 = getIntent().getStringExtra("window");
        // Persists the camp id under "coachCampId" for later preference reads.
        SharedPreferencesUtils.commitString("coachCampId", campId);
        mCurrentPosition = SharedPreferencesUtils.getInt(campId+"coursePos"+schoolTime, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        // The cast requires the pager's parent to be a LinearLayout; at a width of 1080 px the
        // height becomes 1080 * 9 / 16 = 607 px after integer division.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_pager.getLayoutParams();
        layoutParams.width = widthPixels;
        layoutParams.height = widthPixels * 9 / 16;
        view_pager.setLayoutParams(layoutParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        courseTimeAdapter = new CourseTimeAdapter(2);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(courseTimeAdapter);

        // A timeline tap seeks whichever fragment is visible; the video fragment gets the target
        // in milliseconds through the "videodur" + courseId preference before upseekplay, while
        // the audio fragment receives it as an argument. A timePoint of "95" becomes 95000 ms.
        courseTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(CampLearnAty.this,AnalyticsEvent.campcourse_time,AnalyticsEvent.campcourse_timeRemark,timeAxisList.get(position).get("axisId"));
                if (videoLearnFg != null && videoLearnFg.getUserVisibleHint()) {
                    // The key uses the course at mCurrentPosition, so the saved seek belongs to
                    // the course whose timeline is shown.
                    SharedPreferencesUtils.commitLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), (long) (Integer.parseInt(timeAxisList.get(position).get("timePoint")) * 1000));
                    videoLearnFg.upseekplay();
                } else if (voiceLearnFg != null && voiceLearnFg.getUserVisibleHint()) {
                    voiceLearnFg.upseekplay(Integer.parseInt(timeAxisList.get(position).get("timePoint")) * 1000);
                }
            }
        });
        // Inflated against the list's parent for layout params but not attached (false), because
        // addHeaderView attaches it.
        View view = getLayoutInflater().inflate(R.layout.camplearn_headview, (ViewGroup) recyclerView.getParent(), false);
        courseTimeAdapter.addHeaderView(view);
        tv_coursename = view.findViewById(R.id.tv_coursename);
        tv_teacher = view.findViewById(R.id.tv_teacher);
        recycler_view = view.findViewById(R.id.recycler_view);
        tv_daka = view.findViewById(R.id.tv_daka);
        recycler_daka = view.findViewById(R.id.recycler_daka);
        tv_daka2 = view.findViewById(R.id.tv_daka2);
        ll_daka = view.findViewById(R.id.ll_daka);
        // The whole check-in row opens the check-in records page for this camp and session.
        ll_daka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(CampLearnAty.this,AnalyticsEvent.campdakabtn,AnalyticsEvent.campdakabtnRemark,campId);
                startActivity(new Intent(CampLearnAty.this, CampdakaAty.class).putExtra("time", schoolTime).putExtra("id", campId));

            }
        });
        tv_timeaxis = (TextView) view.findViewById(R.id.tv_timeaxis);
        // Chooses its action from the label text that trainClockData set: "去打卡" opens SendpostAty
        // with request code 1100, the summary label opens the share dialog, and the other matched
        // labels open CampdakaAty.
        tv_daka2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                UIHelper.collectEventLog(CampLearnAty.this,AnalyticsEvent.campdakabtn,AnalyticsEvent.campdakabtnRemark,campId);
                if (tv_daka2.getText().toString().equals("去打卡")) {
                    // Request code 1100 is what onActivityResult waits for to show the share
                    // dialog with the returned url.
                    startActivityForResult(new Intent(CampLearnAty.this,SendpostAty.class).putExtra("id",topId).putExtra("name",topicTitle),1100);
                } else if (tv_daka2.getText().toString().equals("已打卡")) {
                    startActivity(new Intent(CampLearnAty.this, CampdakaAty.class).putExtra("time", schoolTime).putExtra("id", campId));
                } else if (tv_daka2.getText().toString().equals("已过打卡期限")) {
                    startActivity(new Intent(CampLearnAty.this, CampdakaAty.class).putExtra("time", schoolTime).putExtra("id", campId));
                } else if (tv_daka2.getText().toString().equals("已打卡，查看打卡记录")){
                    startActivity(new Intent(CampLearnAty.this, CampdakaAty.class).putExtra("time", schoolTime).putExtra("id", campId));
                } else if (tv_daka2.getText().toString().equals("查看我的今日小结")) {
                    if (StringUtils.isNotEmpty(popupUrl)) {
                        // The dialog shows a QR code carrying the user id, the summary page in a
                        // web view and the user's nickname; its three buttons save, share to
                        // WEIXIN, or share to WEIXIN_CIRCLE.
                        DialogFactory.showAllDialog1(CampLearnAty.this, R.layout.dialog_camp_share1, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                LinearLayout ll_content5 = view.findViewById(R.id.ll_content5);
                                TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                                NoScrollWebView webview = view.findViewById(R.id.webview);
                                ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                                // Generated at 400 px from a link that carries the stored userId
                                // and a sourceFrom value of 32.
                                Bitmap mBitmap = QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sendNewcomerPacket?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=" + 32, 400);
                                iv_qrcode.setImageBitmap(mBitmap);
                                webSet(webview, popupUrl);
                                tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
                                TextView tv_bc = view.findViewById(R.id.tv_bc);
                                TextView tv_wx = view.findViewById(R.id.tv_wx);
                                TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                tv_bc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Captures ll_content5 as it is drawn at tap time, so the
                                        // web view shows in the image only once its page has
                                        // rendered.
                                        Bitmap bitmap = loadBitmapFromView(ll_content5);
                                        // The current time in milliseconds names the files, so
                                        // successive saves do not overwrite one another.
                                        saveBmp2Gallery(CampLearnAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                        dialog.dismiss();
                                    }
                                });
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Bitmap bitmap = loadBitmapFromView(ll_content5);
                                        // Sharing writes to the fixed name busishare.jpg in the
                                        // app folder, overwriting the previous share image before
                                        // handing the file to the share library.
                                        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                        if (!appDir.exists()) {
                                            appDir.mkdir();
                                        }
                                        File file = new File(appDir, "busishare.jpg");
                                        try {
                                            FileOutputStream fos = new FileOutputStream(file);
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                            fos.flush();
                                            fos.close();
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        // The share library reads the image from the file just
                                        // written; WEIXIN targets a chat and WEIXIN_CIRCLE in the
                                        // next handler targets the feed.
                                        UMImage image = new UMImage(CampLearnAty.this, file);
                                        new ShareAction(CampLearnAty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(image)
                                                .share();
                                        dialog.dismiss();
                                    }
                                });
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Bitmap bitmap = loadBitmapFromView(ll_content5);
                                        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                        if (!appDir.exists()) {
                                            appDir.mkdir();
                                        }
                                        File file = new File(appDir, "busishare.jpg");
                                        try {
                                            FileOutputStream fos = new FileOutputStream(file);
                                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                            fos.flush();
                                            fos.close();
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        UMImage image = new UMImage(CampLearnAty.this, file);
                                        new ShareAction(CampLearnAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(image)
                                                .share();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                    } else {
                        // With no summary page available, the button falls back to the check-in
                        // records page.
                        startActivity(new Intent(CampLearnAty.this, CampdakaAty.class).putExtra("time", schoolTime).putExtra("id", campId));
                    }
                }

            }
        });

        // The footer holds the question-card title and horizontal list filled by courseNotesList.
        View view1 = getLayoutInflater().inflate(R.layout.camplearn_footview, (ViewGroup) recyclerView.getParent(), false);
        courseTimeAdapter.addFooterView(view1);
        // Looked up in the header view, not the footer; it opens CoursejjAty with every course id
        // as a JSON array plus the current index.
        tv_jj = view.findViewById(R.id.tv_jj);
        tv_jj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(CampLearnAty.this,AnalyticsEvent.camp_jinjubtn,AnalyticsEvent.camp_jinjubtnRemark,campId);
                startActivity(new Intent(CampLearnAty.this, CoursejjAty.class).putExtra("ids", JSONObject.toJSONString(ids)).putExtra("position", mCurrentPosition));
            }
        });
        // Horizontal course strip with 10 dp passed to the spacing decoration.
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        smallcourse1Adapter = new Smallcourse2Adapter();
        recycler_view.setLayoutManager(linearLayoutManager2);
        recycler_view.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this, 10), 0, 0, 0));
        recycler_view.setAdapter(smallcourse1Adapter);
        // Reverse layout places the first avatar at the right edge; the decoration gets -10 dp.
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager3.setReverseLayout(true);
        headimgAdapter = new HeadimgAdapter();
        recycler_daka.setLayoutManager(linearLayoutManager3);
        recycler_daka.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this, -10), 0, 0, 0));

        recycler_daka.setAdapter(headimgAdapter);
        tv_questioncard = view1.findViewById(R.id.tv_questioncard);
        recycler_view_jj = view1.findViewById(R.id.recycler_view_jj);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this);
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);

        coursejjAdapter = new CoursejjAdapter();
        recycler_view_jj.setLayoutManager(linearLayoutManager4);
        recycler_view_jj.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this, 10), 0, 0, 0));
        recycler_view_jj.setAdapter(coursejjAdapter);
        // Question-card tap logs the card id and opens the share card built from that entry.
        coursejjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(CampLearnAty.this,AnalyticsEvent.campcourse_question,AnalyticsEvent.campcourse_questionRemark,questionUrlList.get(position).get("id"));
                displayShareDialog(questionUrlList.get(position).get("id"), questionUrlList.get(position).get("pictureUrl"),questionUrlList.get(position).get("sourceFromV2"));

            }
        });
        // A strip tap switches the visible fragment to the new course and tells the hidden one
        // through updateVoicePlay or updateVideoPlay, so both agree on the course; the index,
        // highlight and notes are then updated.
        smallcourse1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(CampLearnAty.this,AnalyticsEvent.campcourse_index,AnalyticsEvent.campcourse_indexRemark,smallCourseList.get(position).get("courseId"));
                if (voiceLearnFg != null && voiceLearnFg.getUserVisibleHint()) {
                    L.e("213123", "123123123");
                    voiceLearnFg.updatePlay(position);
                    if (videoLearnFg != null) {
                        videoLearnFg.updateVoicePlay(position);
                    }
                } else if (videoLearnFg != null && videoLearnFg.getUserVisibleHint()) {
                    L.e("777", "88888");
                    videoLearnFg.updatePlay(position);
                    if (voiceLearnFg != null) {
                        voiceLearnFg.updateVideoPlay(position);
                    }
                }
                mCurrentPosition = position;
                smallcourse1Adapter.changeSelected(position);
                courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
            }
        });
        // Closed by whichever of coachSpeaking and trainClockData answers first, since both close
        // it in their callbacks.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        // The three requests run in parallel and can complete in any order; each callback touches
        // only its own views and fields.
        coachSpeaking(schoolTime, campId);
        trainClockData(schoolTime,campId);
        findByCampId();
    }

    public String window1;

    /**
     * Fetches the session's main course and course list, then builds the pager tabs, strip and
     * notes for the restored index.
     */
    private void coachSpeaking(String schoolTime, String campId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("schoolTime", schoolTime);
        map.put("campId", campId);
        // The logged copy drops access_token so the token does not reach the log.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).coachSpeakingV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                LoadingActivityDialog.closeLoadDialog();
                L.e(response.code());
                // Retrofit leaves the body null for non-2xx responses, which ends here with a
                // toast.
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CampLearnAty.this, "请求失败，请重试");
                    return;
                }
                String errorMsg = "";
                try {
                    final String resultData = response.body().string();
                    L.e(resultData);
                    JSONObject jsonObject = JSON.parseObject(resultData);
                    // getInteger returns a boxed value, so a response without "code" fails at this
                    // unboxing.
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        errorMsg = jsonObject.getString("message");
                    } else {
                        JSONObject mainCourse = jsonObject.getJSONObject("mainCourse");
                        if (mainCourse != null) {
                            // Shows the text before the first '#': "Growth#Week 1" shows "Growth";
                            // a name without '#' shows whole, and "abc#" splits to one element, so
                            // it also shows whole.
                            tv_coursename.setText(mainCourse.getString("courseName").split("#").length > 1 ? mainCourse.getString("courseName").split("#")[0] : mainCourse.getString("courseName"));
                            tv_teacher.setText("主讲人：" + mainCourse.getString("teacherName"));
                        }
                        List<Map<String, String>> courseList = JSON.parseObject(jsonObject.getString("courseList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty or missing list keeps the previous courses and fragments
                        // untouched.
                        if (courseList != null && courseList.size() > 0) {
                            smallCourseList.clear();
                            smallCourseList.addAll(courseList);
                            smallcourse1Adapter.setNewData(smallCourseList);
                            // ids is rebuilt to match the new list, in the same order, for
                            // CoursejjAty.
                            ids.clear();
                            for (int i = 0; i < courseList.size(); i++) {
                                ids.add(courseList.get(i).get("courseId"));
                            }
                            // The first course decides the layout: both URLs give video and audio
                            // tabs, only audio gives one audio tab, only video gives one video
                            // tab, and neither sets no pager adapter.
                            if (StringUtils.isNotEmpty(smallCourseList.get(0).get("videoUrl")) && StringUtils.isNotEmpty(smallCourseList.get(0).get("audioUrl"))) {
                                mFragments.clear();
                                mDataList.clear();
                                mDataList.add("视频");
                                mDataList.add("音频");
                                // Both fragments receive the whole course list as JSON and the
                                // restored index, so they start on the same course.
                                voiceLearnFg = VoiceLearnFg1.newInstance("", "", mCurrentPosition, JSONObject.toJSONString(smallCourseList), campId,schoolTime);
                                videoLearnFg = VideoLearnFg1.newInstance("", "", mCurrentPosition, JSONObject.toJSONString(smallCourseList),campId,schoolTime);
                                mFragments.add(videoLearnFg);
                                mFragments.add(voiceLearnFg);
                                // A new adapter is built on each successful response, replacing
                                // the previous pages.
                                myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
                                view_pager.setAdapter(myFragmentPagerAdapter);
                                initMagicIndicator3();
                               // A false "voiceorvideo" + schoolTime preference opens the audio
                               // tab at index 1; a missing key defaults to true and keeps video.
                               if(!SharedPreferencesUtils.getBoolean("voiceorvideo"+schoolTime,true)){
                                   view_pager.setCurrentItem(1);
                               }
                            } else if (StringUtils.isNotEmpty(smallCourseList.get(0).get("audioUrl"))) {
                                mFragments.clear();
                                mDataList.clear();
                                mDataList.add("音频");
                                voiceLearnFg = VoiceLearnFg1.newInstance("", "", mCurrentPosition, JSONObject.toJSONString(smallCourseList),campId,schoolTime);
                                mFragments.add(voiceLearnFg);
                                myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
                                view_pager.setAdapter(myFragmentPagerAdapter);
                                initMagicIndicator3();
                            } else if (StringUtils.isNotEmpty(smallCourseList.get(0).get("videoUrl"))) {
                                mFragments.clear();
                                mDataList.clear();
                                mDataList.add("视频");
                                videoLearnFg = VideoLearnFg1.newInstance("", "", mCurrentPosition, JSONObject.toJSONString(smallCourseList),campId,schoolTime);
                                mFragments.add(videoLearnFg);
                                myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
                                view_pager.setAdapter(myFragmentPagerAdapter);
                                initMagicIndicator3();
                            }
                            // A saved index beyond the new list is skipped: with index 5 and three
                            // courses, no scroll, highlight or notes load happens.
                            if (mCurrentPosition >= 0 && mCurrentPosition < smallCourseList.size()) {
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recycler_view.getLayoutManager();
                                // Places the selected course at the left edge of the strip without
                                // animation.
                                linearLayoutManager.scrollToPositionWithOffset(mCurrentPosition, 0);
                                smallcourse1Adapter.changeSelected(mCurrentPosition);
                                courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
                            }
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";

                }
                // Both a non-200 message and a read failure end in this toast.
                if (StringUtils.isNotEmpty(errorMsg))
                    UIHelper.showToast(errorMsg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                LoadingActivityDialog.closeLoadDialog();
                UIHelper.showToast(CampLearnAty.this, "无法连接服务器,请检查网络!");
            }
        });
    }
    /**
     * Fetches the check-in summary for this session and sets the avatars, remark, popupUrl and the
     * check-in button's label and style.
     */
    private void trainClockData(final String schoolTime, String campId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("schoolTime", schoolTime);
        map.put("campId", campId);
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).trainClockData(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                LoadingActivityDialog.closeLoadDialog();
                L.e(response.code());
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CampLearnAty.this, "请求失败，请重试");
                    return;
                }
                String errorMsg = "";
                try {
                    final String resultData = response.body().string();
                    L.e(resultData);
                    JSONObject jsonObject = JSON.parseObject(resultData);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        errorMsg = jsonObject.getString("message");
                    } else {

                        // Avatars are replaced only when the list is non-empty; otherwise the
                        // previous ones remain.
                        tv_daka.setText(jsonObject.getString("clockRemark"));
                        List<String> headImgs = JSON.parseObject(jsonObject.getString("headImgs"), new TypeReference<List<String>>() {
                        });
                        if (headImgs != null && headImgs.size() > 0) {
                            headimgAdapter.setNewData(headImgs);
                        }
                        // Overwritten on every successful response, so a response without popupUrl
                        // makes the summary button fall back to CampdakaAty.
                        popupUrl = jsonObject.getString("popupUrl");
                        // Compares the session date with today formatted by Contains.dateFormat;
                        // on the same day the label is the summary or "去打卡", on another day it is
                        // the summary in blue or "已过打卡期限" in grey.
                        if (schoolTime.equals(UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()))) {
                            // getIntValue yields 0 when "isClock" is absent, which counts as not
                            // checked in.
                            if (1 == jsonObject.getIntValue("isClock")) {
                                tv_daka2.setText("查看我的今日小结");
                            } else {
                                tv_daka2.setText("去打卡");
                            }
                        } else {
                            if (1 == jsonObject.getIntValue("isClock")) {
                                tv_daka2.setText("查看我的今日小结");
                                tv_daka2.setBackgroundResource(R.drawable.ll_blue5dp_bg);
                                tv_daka2.setTextColor(Color.parseColor("#ffffff"));
                            } else {
                                tv_daka2.setText("已过打卡期限");
                                tv_daka2.setBackgroundResource(R.drawable.ll_gray_bg_5);
                                tv_daka2.setTextColor(Color.parseColor("#FFC6C6C6"));
                            }
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";

                }
                if (StringUtils.isNotEmpty(errorMsg))
                    UIHelper.showToast(errorMsg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                LoadingActivityDialog.closeLoadDialog();
                UIHelper.showToast(CampLearnAty.this, "无法连接服务器,请检查网络!");
            }
        });
    }

    /**
     * Builds the tab strip from mDataList; it must run after mDataList and the pager adapter are
     * set, because the count and titles come from mDataList.
     */
    private void initMagicIndicator3() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Titles are 17 sp, 40 px horizontal padding and fake bold, fading from grey to
                // blue as the selection moves.
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setTextSize(17);
                colorTransitionPagerTitleView.setPadding(40, 0, 40, 0);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#706F6F"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#276EFF"));
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 0 logs the video event and any other index logs the audio event
                        // before switching pages.
                        if(index==0){              UIHelper.collectEventLog(CampLearnAty.this,AnalyticsEvent.campcourse_video,AnalyticsEvent.campcourse_videoRemark,campId);
                        }else {        UIHelper.collectEventLog(CampLearnAty.this,AnalyticsEvent.campcourse_voice,AnalyticsEvent.campcourse_voiceRemark,campId);
                        }
                        view_pager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title text rather than the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#276EFF"));
                return indicator;
            }
        });
        magic_indicator3.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager scrolls; the listener below logs the selected
        // tab, including swipes.
        ViewPagerHelper.bind(magic_indicator3, view_pager);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position==0){              UIHelper.collectEventLog(CampLearnAty.this,AnalyticsEvent.campcourse_video,AnalyticsEvent.campcourse_videoRemark,campId);
                }else {        UIHelper.collectEventLog(CampLearnAty.this,AnalyticsEvent.campcourse_voice,AnalyticsEvent.campcourse_voiceRemark,campId);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.back})
    public void Onclick(View v) {
        switch (v.getId()) {
            // The only bound click id; it closes this screen.
            case R.id.back:
                finish();
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The white tint shows in portrait and is switched off in landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏时显示状态栏底色
            tintManager.setStatusBarTintEnabled(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tintManager.setStatusBarTintEnabled(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent is only logged; the screen keeps its current camp, session and state.
        L.e("111111111111");
    }

    @Override
    public void onUpPosition(int mCurrentPositions) {
        if (mCurrentPositions >= 0 && mCurrentPositions < smallCourseList.size()) {
            mCurrentPosition = mCurrentPositions;
            recycler_view.smoothScrollToPosition(mCurrentPosition);
            smallcourse1Adapter.changeSelected(mCurrentPosition);
            courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
        }
    }

    @Override
    public void onVoiceUp(int mCurrentPositions) {
        if (mCurrentPositions >= 0 && mCurrentPositions < smallCourseList.size()) {
            mCurrentPosition = mCurrentPositions;
            if (videoLearnFg != null) {
                videoLearnFg.updateVoicePlay(mCurrentPosition);
            }
        }
    }

    @Override
    public void onVideoUp(int mCurrentPositions) {
        if (mCurrentPositions >= 0 && mCurrentPositions < smallCourseList.size()) {
            mCurrentPosition = mCurrentPositions;
            if (voiceLearnFg != null) {
                voiceLearnFg.updateVideoPlay(mCurrentPosition);
            }
        }
    }

    @Override
    public void onPlayProgress(int progress) {

    }

    @Override
    public void onPlay(boolean isPlay, int position) {

    }


    /**
     * Looks up the camp's post topic with only campId sent; a non-200 response and read failures
     * leave topId and topicTitle as they were.
     */
    public void findByCampId() {
        Map<String, String> map = new HashMap<>();
        map.put("campId", campId);
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findByCampId(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null == response.body()) {
                    return;
                }
                try {
                    final String resultData = response.body().string();
                    L.e(resultData);
                    JSONObject jsonObject = JSON.parseObject(resultData);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        jsonObject.getString("msg");
                    } else {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            // Empty values are ignored, so a previously stored topic stays in
                            // place.
                            if(StringUtils.isNotEmpty(data.getString("topicId"))){
                                topId=  data.getString("topicId");
                            }
                            if(StringUtils.isNotEmpty(data.getString("topicTitle"))){
                                topicTitle=  data.getString("topicTitle");
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast("无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * Course ids in list order, rebuilt by coachSpeaking and sent to CoursejjAty as JSON.
     */
    List<String> ids = new ArrayList<>();


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so share flows started from this screen can finish
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only a successful return from SendpostAty (code 1100) carrying a non-empty "url" extra
        // opens the summary share dialog, loading that url instead of popupUrl.
        if (resultCode == RESULT_OK && requestCode == 1100) {
            if(data!=null){
                if(StringUtils.isNotEmpty(data.getStringExtra("url"))){
                    DialogFactory.showAllDialog1(this, R.layout.dialog_camp_share1, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, Dialog dialog) {
                            LinearLayout ll_content5 = view.findViewById(R.id.ll_content5);
                            TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                            NoScrollWebView webview = view.findViewById(R.id.webview);
                            ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                            Bitmap mBitmap = QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sendNewcomerPacket?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=" + 32, 400);
                            iv_qrcode.setImageBitmap(mBitmap);
                            webSet(webview, data.getStringExtra("url"));
                            tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
                            TextView tv_bc = view.findViewById(R.id.tv_bc);
                            TextView tv_wx = view.findViewById(R.id.tv_wx);
                            TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                            tv_bc.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                    saveBmp2Gallery(CampLearnAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                    dialog.dismiss();
                                }
                            });
                            tv_wx.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                    File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                    if (!appDir.exists()) {
                                        appDir.mkdir();
                                    }
                                    File file = new File(appDir, "busishare.jpg");
                                    try {
                                        FileOutputStream fos = new FileOutputStream(file);
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                        fos.flush();
                                        fos.close();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    UMImage image = new UMImage(CampLearnAty.this, file);
                                    new ShareAction(CampLearnAty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                            .withMedia(image)
                                            .share();
                                    dialog.dismiss();
                                }
                            });
                            tv_pyq.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                    File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                    if (!appDir.exists()) {
                                        appDir.mkdir();
                                    }
                                    File file = new File(appDir, "busishare.jpg");
                                    try {
                                        FileOutputStream fos = new FileOutputStream(file);
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                        fos.flush();
                                        fos.close();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    UMImage image = new UMImage(CampLearnAty.this, file);
                                    new ShareAction(CampLearnAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                            .withMedia(image)
                                            .share();
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
            }


        }
    }

    /**
     * Draws the view into a bitmap of its current size, shifted by its scroll offset so the
     * visible area lands at the origin; ARGB_4444 takes two bytes per pixel, so a 1000 x 1500 view
     * needs 3,000,000 bytes.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * 保存bitmap到本地
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String time) {
            /* 保存Bitmap */
        saveImageToGallery(bmp, time);
        // Writes a second copy at quality 90 to DCIM/Camera/<time>.jpg after saveImageToGallery
        // has written one at quality 100 to the app folder.
        String path = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File file = new File(path, time + ".jpg");
        String fileName = file.toString();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /* 其次把文件插入到系统图库 */
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bmp, fileName, null);

        /* 最后通知图库更新 */
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast points at the DCIM copy so the gallery picks it up; insertImage above
        // adds a separate MediaStore entry from the bitmap.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }

    /**
     * Creates the app folder when missing, writes <time>.jpg at quality 100, and records the file
     * through setPhotoFile.
     */
    public static void saveImageToGallery(Bitmap bmp, String time) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = time + ".jpg";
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
     * Static, so the last saved file is shared by every instance of this activity.
     */
    private static File mPhotoFile;

    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }

    /**
     * 默认设置webView
     *
     * @param webView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void webSet(NoScrollWebView webView, String url) {
        // Scripts, DOM storage and wide-viewport overview mode let the summary page run and fit
        // the dialog width; caching is off so the page is fetched fresh.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);        //缩放至屏幕的大小
        settings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);    //关闭webview中缓存
        settings.setAppCacheEnabled(false);//----关闭webview中缓存

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.supportMultipleWindows();
        settings.setSupportMultipleWindows(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Mixed-content mode exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //允许媒体无需用户手势即可播放
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);//设置允许访问文件数据
        webView.loadUrl(url);
    }

    /**
     * Loads the per-course bubbles, timeline and question cards; unlike the other loaders, each
     * list is cleared when the response has none, so switching to an empty course leaves nothing
     * from the previous one.
     */
    public void courseNotesList(String courseId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseSentenceDetail(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CampLearnAty.this, "请求失败,请重试!");
                    return;
                }
                String errorMsg = "";
                try {
                    final String resultData = response.body().string();
                    L.e(resultData);
                    JSONObject jsonObject = JSON.parseObject(resultData);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        errorMsg = jsonObject.getString("message");
                    } else {
                        List<Map<String, String>> airBubbleList1 = JSON.parseObject(jsonObject.getString("airBubbleList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (airBubbleList1 != null && airBubbleList1.size() > 0) {
                            airBubbleList.clear();
                            airBubbleList.addAll(airBubbleList1);
                        }else {
                            airBubbleList.clear();
                        }
                        // Bubbles go only to the video fragment; without one they stay in
                        // airBubbleList.
                        if(videoLearnFg!=null){
                            videoLearnFg.setListAir(airBubbleList);
                        }
                        List<Map<String, String>> timeAxisList1 = JSON.parseObject(jsonObject.getString("timeAxisList"), new TypeReference<List<Map<String, String>>>() {
                        });

                        // The timeline title is shown only when there are entries, and setNewData
                        // always receives the shared timeAxisList used by the tap handler.
                        if (timeAxisList1 != null && timeAxisList1.size() > 0) {
                            tv_timeaxis.setVisibility(View.VISIBLE);
                            timeAxisList.clear();
                            timeAxisList.addAll(timeAxisList1);
                            courseTimeAdapter.setNewData(timeAxisList);
                        } else {
                            timeAxisList.clear();
                            courseTimeAdapter.setNewData(timeAxisList);
                            tv_timeaxis.setVisibility(View.GONE);
                        }
                        List<Map<String, String>> questionUrlList1 = JSON.parseObject(jsonObject.getString("questionUrlList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // With no questions, the footer title and list are both hidden.
                        if (questionUrlList1 != null && questionUrlList1.size() > 0) {
                            tv_questioncard.setVisibility(View.VISIBLE);
                            recycler_view_jj.setVisibility(View.VISIBLE);
                            questionUrlList.clear();
                            questionUrlList.addAll(questionUrlList1);
                            coursejjAdapter.setNewData(questionUrlList);
                        } else {
                            questionUrlList.clear();
                            coursejjAdapter.setNewData(questionUrlList);
                            tv_questioncard.setVisibility(View.GONE);
                            recycler_view_jj.setVisibility(View.GONE);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errorMsg = "服务器返回数据失败!";

                }
                if (StringUtils.isNotEmpty(errorMsg))
                    UIHelper.showToast(errorMsg);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(CampLearnAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 打开分享金句弹框
     */
    private void displayShareDialog(String id, String url,String sourcef) {
        // Builds a question share card sized from the device width: at 1080 px and 3x density, 80
        // dp is 240 px, giving 840 x 1120 px for the 3:4 cover.
        DialogFactory.showAllDialog1(this, R.layout.dialog_jj_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View view, Dialog dialog) {
                ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                ImageView iv_cover = view.findViewById(R.id.iv_cover);
                TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                LinearLayout ll_share_item = view.findViewById(R.id.ll_share_item);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
                layoutParams.width = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(80));
                layoutParams.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 4 / 3;
                iv_cover.setLayoutParams(layoutParams);
                // The QR link uses the first course's id, the user id and the card's sourceFromV2
                // value.
                Bitmap mBitmap = QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CourseAudition?courseId=" + smallCourseList.get(0).get("courseId") + "&shareUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom="+sourcef, 400);
                iv_qrcode.setImageBitmap(mBitmap);
                GlideUtils.into34Img(url, iv_cover);
                tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
                TextView tv_bc = view.findViewById(R.id.tv_bc);
                TextView tv_wx = view.findViewById(R.id.tv_wx);
                TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bitmap bitmap = loadBitmapFromView(ll_share_item);
                        saveBmp2Gallery(CampLearnAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                        // Each button reports its action through timeaxisShare with type "3" and
                        // its own forwordType.
                        timeaxisShare(id, "3", "3");
                        dialog.dismiss();
                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bitmap bitmap = loadBitmapFromView(ll_share_item);
                        // These handlers share the bitmap directly, with itself as thumbnail,
                        // instead of writing a file first.
                        UMImage image = new UMImage(CampLearnAty.this, bitmap);
                        image.setThumb(image);
                        new ShareAction(CampLearnAty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image)
                                .share();
                        timeaxisShare(id, "3", "1");
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bitmap bitmap = loadBitmapFromView(ll_share_item);

                        UMImage image = new UMImage(CampLearnAty.this, bitmap);
                        image.setThumb(image);
                        new ShareAction(CampLearnAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image)
                                .share();
                        timeaxisShare(id, "3", "2");
                        dialog.dismiss();
                    }
                });
                // Tapping the card's root outside the buttons closes the dialog.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Reports a share action for a card with sceneType fixed at "2"; the response is only logged
     * and failures are silent.
     */
    private void timeaxisShare(final String id, String type, String forwordType) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("axisId", id);
        map.put("sceneType", "2");
        map.put("types", type);
        //1:微信群聊 2：微信朋友圈 3：图片分享
        map.put("forwordType", forwordType);
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).timeaxisShare(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (null == response.body()) {
                    return;
                }
                try {
                    final String resultData = response.body().string();
                    L.e(resultData);
                    JSONObject jsonObject = JSON.parseObject(resultData);
                    jsonObject.getInteger("code").intValue();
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
     * Shows the generated-card banner below the pager; types "2" and "3" set the caption, and
     * other values leave the previous text.
     */
    public void displaySharePortDialog(String id, String url, String types,String sourcef) {
        if ("2".equals(types)) {
            tv_names.setText("有共鸣？金句卡片已为您生成，晒一晒吧～");
        } else if ("3".equals(types)) {
            tv_names.setText("问题卡片已生成，转发问题邀朋友一起思考");
        }
        ll_dialog1.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.BounceInDown).duration(1200).playOn(ll_dialog1);
        // Top margin is the pager height plus 20 dp: at 1080 px wide and 3x density, 607 + 60 =
        // 667 px.
        UIHelper.setMargins(ll_dialog1, UIHelper.dpToPx(16), widthPixels * 9 / 16 + UIHelper.dpToPx(20), UIHelper.dpToPx(16), 0);
        GlideUtils.into34Img(url, iv_covers);
        tv_shares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_dialog1.setVisibility(View.GONE);
                if (videoLearnFg != null) {
                    // Sharing is delegated to the video fragment; without one the button only
                    // hides the banner.
                    videoLearnFg.displayShareDialog(id, types, url,sourcef);
                }
            }
        });
        iv_closes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_dialog1.setVisibility(View.GONE);
            }
        });
        // The banner hides itself seven seconds after showing, whether or not it was already
        // closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_dialog1.setVisibility(View.GONE);
            }
        }, 7*1000);
    }

    /**
     * Shows the prompt card below the pager for seven seconds, styled by map "types", with the
     * button text and content from the map.
     */
    public void displayPortDialog(Map<String, String> map) {
        downTimer = new DownTimer();
        // 7000 ms total at 1000 ms ticks; only onFinish acts, hiding the card if still visible.
        downTimer.setTotalTime(7000);
        downTimer.setIntervalTime(1000);
        downTimer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onInterval(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (ll_dialog.getVisibility() == View.VISIBLE) {
                    ll_dialog.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onResume() {

            }
        });

        UIHelper.setMargins(ll_dialog, UIHelper.dpToPx(16), widthPixels * 9 / 16 + UIHelper.dpToPx(20), UIHelper.dpToPx(16), 0);
        ll_dialog.setVisibility(View.VISIBLE);
        downTimer.start();
        YoYo.with(Techniques.BounceInDown).duration(1200).playOn(ll_dialog);
        // Types "2" and "3" pick the background, icons and heading; other values keep the previous
        // styling.
        if ("2".equals(map.get("types"))) {
            ll_dialog.setBackgroundResource(R.drawable.ll_port_bg2);
            iv_port1.setImageResource(R.mipmap.icon_jj_port2);
            tv_port.setText("你知道吗");
            iv_port2.setBackgroundResource(R.mipmap.icon_port_jj2);
        } else if ("3".equals(map.get("types"))) {
            ll_dialog.setBackgroundResource(R.drawable.ll_port_bg1);
            iv_port1.setImageResource(R.mipmap.icon_jj_port1);
            tv_port.setText("你想过吗");
            iv_port2.setBackgroundResource(R.mipmap.icon_port_jj1);
        }
        tv_port_btn.setText(map.get("btnName"));
        tv_content.setText(map.get("content"));
        tv_port_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_dialog.setVisibility(View.GONE);
                if (downTimer != null) {
                    downTimer.cancel();
                    downTimer = null;
                }
                if (videoLearnFg != null) {
                    // The card's answer is sent through the video fragment with its id, types and
                    // button name; without the fragment nothing is sent.
                    videoLearnFg.sentenceLike(map.get("id"), map.get("types"), map.get("btnName"), 1);
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_dialog.setVisibility(View.GONE);
                if (downTimer != null) {
                    downTimer.cancel();
                    downTimer = null;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so its onFinish does not touch views after the activity is destroyed.
        super.onDestroy();
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
    }
}
