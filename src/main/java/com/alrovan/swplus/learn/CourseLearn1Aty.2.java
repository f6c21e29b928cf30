package com.alrovan.swplus.learn;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseTimeAdapter;
import com.alrovan.swplus.adapter.CoursejjAdapter;
import com.alrovan.swplus.adapter.CoursetjAdapter;
import com.alrovan.swplus.adapter.JieAdapter;
import com.alrovan.swplus.adapter.Smallcourse1Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.Login3Dialog;
import com.alrovan.swplus.interfaces.CurrentPositionListener;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.DonutProgress;
import com.alrovan.swplus.widget.DragFloatReletiveLayout;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Course player screen: a 16:9 ViewPager sits above a list of recommended courses. The list header
 * holds the lesson strip, time axis, question cards, section progress and camp entry.
 * mCurrentPosition is the lesson index shared by all of these views.
 */
public class CourseLearn1Aty extends AppCompatActivity implements CurrentPositionListener, View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_mft)
    ImageView iv_mft;
    @BindView(R.id.dragbtn)
    DragFloatReletiveLayout dragbtn;
    @BindView(R.id.iv_drag_close)
    ImageView iv_drag_close;
    @BindView(R.id.tv_time123)
    TextView tv_time123;
    @BindView(R.id.donut_progress2)
    DonutProgress donut_progress2;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.iv_xc)
    ImageView iv_xc;
    TextView tv_coursename;
    TextView tv_teacher;
    TextView tv_jianjie;
    LinearLayout ll_fx_course;
    TextView tv_fx;
    ImageView iv_fx_icon;
    TextView tv_update;
    ImageView iv_kt_zuanshi;
    TextView tv_dt;
    TextView tv_jj;
    TextView tv_tj;
    TextView tv_bofang;
    View view_line1;
    View view_line2;
    LinearLayout ll_daotu;

    LinearLayout ll_camp1;
    LinearLayout ll_camp2;
    RoundedImageView iv_camp;
    TextView tv_camp1;
    TextView tv_camp2;
    TextView tv_camp3;
    TextView tv_camp4;
    TextView tv_camp5;


    RecyclerView recycler_view;
    Smallcourse1Adapter smallcourse1Adapter;
    TextView tv_timeaxis;
    TextView tv_questioncard;
    RecyclerView recycler_view_time;
    CourseTimeAdapter courseTimeAdapter;
    RecyclerView recycler_view_jj;
    CoursejjAdapter coursejjAdapter;
    LinearLayout ll_courserecord;
    ImageView iv_coursefinish;
    DonutProgress donut_progress;
    TextView tv_jie;
    TextView tv_jie1;
    VideoLearnFg videoLearnFg;
    VoiceLearnFg voiceLearnFg;
    private List<Map<String, String>> smallCourseList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    CoursetjAdapter adapter;
    /**
     * Zero-based index into smallCourseList of the current lesson.
     */
    private int mCurrentPosition = 0;
    List<Map<String, String>> shareCoverList = new ArrayList<>();
    List<String> recommendVos = new ArrayList<>();
    String id;
    String flag1;
    public String window1;
    String medalPoster;
    String medalPosterV1;
    String medalPosterV2;
    String qrCodeUrl;
    String title = "";
    int num = 0;
    List<Map<String, String>> traincampList = new ArrayList<>();
    List<Map<String, String>> timeAxisList = new ArrayList<>();
    String courseShareUrl;
    List<Map<String, String>> questionUrlList = new ArrayList<>();
    List<String> ids = new ArrayList<>();
    List<Map<String, String>> tjList = new ArrayList<>();
    int widthPixels;
    public int barHeight;
    SystemBarTintManager tintManager;
    String videolength;
    /**
     * This is passed to the share screen as "cishu" and stays "0" until set.
     */
    String bofangCishu = "0";
    List<Map<String, String>> jieList = new ArrayList<>();
    JieAdapter jieAdapter = new JieAdapter();
    String mindImg;
    int courseNum = 0;
    int finishNum = 0;
    String courseName;
    int courseRank = 0;
    /**
     * 0 routes locked lessons to the free-task dialog; the default 1 routes them to Login3Dialog.
     */
    int dragisReceive = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setAndroidNativeLightStatusBar(this, true);

        if (Build.VERSION.SDK_INT >= 19) {

            //透明状态栏
            if (Build.VERSION.SDK_INT >= 24) {
                // On API 24+ the decor view draws a semi-transparent scrim under the status bar,
                // and its hidden colour field is set to transparent through reflection. Any
                // failure, such as the field being absent, is swallowed and the default scrim
                // stays.
                try {
                    @SuppressLint("PrivateApi")
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            // barHeight is only assigned on API 19+; on older versions it stays 0.
            barHeight = tintManager.getConfig().getStatusBarHeight();
            tintManager.setStatusBarTintResource(R.color.white);//通知栏所需颜色

            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    @SuppressLint("PrivateApi")
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
        }
        // The activity is registered with ActivityCollector, which also provides the MainActivity
        // lookup below.
        ActivityCollector.addActivity(this, this.getClass());
        setContentView(R.layout.course_learn1);
        ButterKnife.bind(this);
        L.e("123" + getIntent().getStringExtra("id"));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_pager.getLayoutParams();
        layoutParams.width = widthPixels;
        // The pager is kept at 16:9 across the full screen width. Integer division rounds down, so
        // a 1080 px width gives 1080 * 9 / 16 = 607 px height.
        layoutParams.height = widthPixels * 9 / 16;
        view_pager.setLayoutParams(layoutParams);
        id = getIntent().getStringExtra("id");
        flag1 = getIntent().getStringExtra("flag1");
        window1 = getIntent().getStringExtra("window");
        videolength = getIntent().getStringExtra("videolength");
        findInviteNumInweek();
        giftRemainCount();
        courseShareSentence();
        // The saved position is keyed per course as "coursePos" + id and defaults to 0 for a
        // course with no saved value.
        mCurrentPosition = SharedPreferencesUtils.getInt("coursePos" + id, 0);
        // flag1 is one-based and overrides the saved position when it parses to at least 1: "3"
        // gives index 2, while "0" keeps the saved value. A non-empty flag1 must be an integer
        // string, or parseInt throws here.
        if (StringUtils.isNotEmpty(flag1) && Integer.parseInt(flag1) - 1 >= 0) {
            mCurrentPosition = Integer.parseInt(flag1) - 1;
        }

        iv_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is kept in the "windowflag" preference.
                iv_xc.setVisibility(View.GONE);
                SharedPreferencesUtils.commitBoolean("windowflag", true);
            }
        });
        Typeface.createFromAsset(getAssets(), "fonts/numberziti.ttf");
        adapter = new CoursetjAdapter();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_tuijiancourse, AnalyticsEvent.course_tuijiancourseRemark, id + "-" + tjList.get(position).get("courseId"));
                // This opens a new instance of this activity with only an id. flag1 is null there,
                // so the position comes from that course's saved value.
                startActivity(new Intent(CourseLearn1Aty.this, CourseLearn1Aty.class).putExtra("id", tjList.get(position).get("courseId")));
            }
        });
        // The header is inflated against the list's parent for layout params but not attached. The
        // adapter owns it as the header, and every header view below is looked up in it.
        View view = getLayoutInflater().inflate(R.layout.coursedetail_headview, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(view);
        tv_coursename = view.findViewById(R.id.tv_coursename);
        tv_teacher = view.findViewById(R.id.tv_teacher);
        tv_bofang = view.findViewById(R.id.tv_bofang);
        tv_jianjie = view.findViewById(R.id.tv_jianjie);
        tv_jianjie.setOnClickListener(this);
        ll_fx_course = view.findViewById(R.id.ll_fx_course);
        tv_fx = view.findViewById(R.id.tv_fx);
        iv_fx_icon = view.findViewById(R.id.iv_fx_icon);
        YoYo.with(Techniques.Swing)
                .repeat(5)
                .delay(1000)
                .playOn(iv_fx_icon);
        tv_update = view.findViewById(R.id.tv_update);
        iv_kt_zuanshi = view.findViewById(R.id.iv_kt_zuanshi);
        tv_dt = view.findViewById(R.id.tv_dt);
        tv_jj = view.findViewById(R.id.tv_jj);
        tv_tj = view.findViewById(R.id.tv_tj);
        view_line1 = view.findViewById(R.id.view_line1);
        view_line2 = view.findViewById(R.id.view_line2);
        ll_daotu = view.findViewById(R.id.ll_daotu);
        ll_fx_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This needs smallCourseList non-empty and mCurrentPosition within it; with an
                // empty list the get calls throw.
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_share, AnalyticsEvent.course_shareRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                startActivity(new Intent(CourseLearn1Aty.this, CourseShareAty.class)
                        .putExtra("list1", JSONObject.toJSONString(shareCoverList))
                        .putExtra("list2", JSONObject.toJSONString(recommendVos))
                        .putExtra("title", title.split("#").length > 1 ? title.split("#")[0] : title)
                        .putExtra("num", num)
                        .putExtra("mainId", id)
                        .putExtra("id", smallCourseList.get(0).get("courseId"))
                        .putExtra("mainId1", smallCourseList.get(mCurrentPosition).get("courseId"))
                        .putExtra("cishu", bofangCishu));
                overridePendingTransition(R.anim.anim_layout_bottom_in, R.anim.anim_layout_top_out);
            }
        });
        tv_dt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_daotu, AnalyticsEvent.course_daotuRemark, id);
                startActivity(new Intent(CourseLearn1Aty.this, CourseDtAty.class)
                        .putExtra("id", id)
                        .putExtra("id1", smallCourseList.get(0).get("courseId"))
                        .putExtra("mindImg", mindImg));
            }
        });
        tv_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_tuijian, AnalyticsEvent.course_tuijianRemark, id);
                // Adapter positions count the header view as 0. Nothing scrolls unless more than
                // two recommendations are loaded.
                if (tjList.size() > 2) {
                    recyclerView.smoothScrollToPosition(2);
                }
            }
        });
        tv_jj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_jinjubtn, AnalyticsEvent.course_jinjubtnRemark, id);
                // Lesson ids are sent as a JSON array together with the current index.
                startActivity(new Intent(CourseLearn1Aty.this, CoursejjAty.class)
                        .putExtra("ids", JSONObject.toJSONString(ids))
                        .putExtra("position", mCurrentPosition));
            }
        });
        // The VIP button shows for tempType -1, which includes an unset value, and for -2.
        if (-1 == SharedPreferencesUtils.getInt("tempType", -1) || -2 == SharedPreferencesUtils.getInt("tempType", -1)) {
            iv_kt_zuanshi.setVisibility(View.VISIBLE);
        }
        iv_kt_zuanshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_ktvip, AnalyticsEvent.course_ktvipRemark, id);
                SharedPreferencesUtils.commitString("sourcefrom", "6");
                startActivityForResult(new Intent(CourseLearn1Aty.this, VipWebAty.class)
                        .putExtra("url", "https://course.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"), 1003);

            }
        });
        ll_camp1 = view.findViewById(R.id.ll_camp);
        ll_camp2 = view.findViewById(R.id.ll_camp1);
        iv_camp = view.findViewById(R.id.iv_camp);
        tv_camp1 = view.findViewById(R.id.tv_camp1);
        tv_camp2 = view.findViewById(R.id.tv_camp2);
        tv_camp3 = view.findViewById(R.id.tv_camp3);
        tv_camp4 = view.findViewById(R.id.tv_camp4);
        tv_camp5 = view.findViewById(R.id.tv_camp5);
        tv_camp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_camp, AnalyticsEvent.course_campRemark, id);
                // This always uses the first training-camp entry, so traincampList must not be
                // empty when the view is tapped.
                startActivity(new Intent(CourseLearn1Aty.this, CampWebAty.class)
                        .putExtra("url", traincampList.get(0).get("targetUrl"))
                        .putExtra("id", traincampList.get(0).get("id")));
            }
        });
        recycler_view = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        smallcourse1Adapter = new Smallcourse1Adapter();
        recycler_view.setLayoutManager(layoutManager1);
        recycler_view.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this, 10), 0, 0, 0));
        recycler_view.setAdapter(smallcourse1Adapter);
        smallcourse1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view1, int position) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_index, AnalyticsEvent.course_indexRemark, smallCourseList.get(position).get("courseId"));
                // tempType reads as -1 when unset. Only -1 users are gated here. With freeTk any
                // lesson plays; otherwise a lesson whose isFree is "0" opens a prompt instead of
                // playing. Every other tempType plays all lessons.
                if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                    if (SharedPreferencesUtils.getBoolean("freeTk", false)) {
                        if (voiceLearnFg != null && voiceLearnFg.getUserVisibleHint()) {
                            // Only the fragment whose user-visible hint is set starts playback.
                            // The other one just gets the matching update call, so both hold the
                            // same lesson index. If neither is visible, no player changes, but the
                            // selection and notes below still move.
                            voiceLearnFg.updatePlay(position);
                            if (videoLearnFg != null) {
                                videoLearnFg.updateVoicePlay(position);
                            }
                        } else if (videoLearnFg != null && videoLearnFg.getUserVisibleHint()) {
                            if (!videoLearnFg.finishflag) {
                                // courseRecordAdd takes the id at mCurrentPosition, which still
                                // points at the outgoing lesson. It must run before
                                // mCurrentPosition is reassigned below, and it is skipped when
                                // finishflag is set.
                                videoLearnFg.courseRecordAdd(smallCourseList.get(mCurrentPosition).get("courseId"));
                            }
                            videoLearnFg.updatePlay(position);
                            if (voiceLearnFg != null) {
                                voiceLearnFg.updateVideoPlay(position);
                            }
                        }

                        // The new index is assigned only after the players are switched, so the
                        // record call above used the old lesson. The highlight and notes then
                        // follow the new index.
                        mCurrentPosition = position;
                        smallcourse1Adapter.changeSelected(position);
                        courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
                    } else {
                        if ("0".equals(smallCourseList.get(position).get("isFree"))) {
                            // dragisReceive 0 shows the free-task dialog offering share or VIP.
                            // Any other value, including the default 1, shows Login3Dialog.
                            if (0 == dragisReceive) {
                                DialogFactory.showAllDialog1(CourseLearn1Aty.this, R.layout.dialog_mft_item, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View mMenuView, Dialog dialog) {
                                        TextView tv_1 = (TextView) mMenuView.findViewById(R.id.tv_1);
                                        TextView tv_2 = (TextView) mMenuView.findViewById(R.id.tv_2);

                                        ImageView iv_close = mMenuView.findViewById(R.id.iv_close);
                                        iv_close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        mMenuView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                        tv_1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.freetask_coursesharebtn, AnalyticsEvent.freetask_coursesharebtnRemark, "");
                                                displayShareRwDialog(qrCodeUrl, courseShareUrl);
                                                dialog.dismiss();
                                            }
                                        });
                                        tv_2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.freetask_coursesharektvip, AnalyticsEvent.freetask_coursesharektvipRemark, "");
                                                // Source "21" marks the VIP page as opened from the
                                                // free-task dialog, against "6" from the other entry
                                                // points. Both paths use request code 1003.
                                                SharedPreferencesUtils.commitString("sourcefrom", "21");
                                                startActivityForResult(new Intent(CourseLearn1Aty.this, VipWebAty.class)
                                                        .putExtra("url", "https://course.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"), 1003);
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });

                            } else {
                                new Login3Dialog(CourseLearn1Aty.this).builder()
                                        .setPositiveButton(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                SharedPreferencesUtils.commitString("sourcefrom", "6");
                                                startActivity(new Intent(CourseLearn1Aty.this, VipWebAty.class)
                                                        .putExtra("url", "https://course.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"));

                                            }
                                        }).setNegativeButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        } else {
                            if (voiceLearnFg != null && voiceLearnFg.getUserVisibleHint()) {
                                voiceLearnFg.updatePlay(position);
                                if (videoLearnFg != null) {
                                    videoLearnFg.updateVoicePlay(position);
                                }
                            } else if (videoLearnFg != null && videoLearnFg.getUserVisibleHint()) {
                                if (!videoLearnFg.finishflag) {
                                    videoLearnFg.courseRecordAdd(smallCourseList.get(mCurrentPosition).get("courseId"));
                                }
                                videoLearnFg.updatePlay(position);
                                if (voiceLearnFg != null) {
                                    voiceLearnFg.updateVideoPlay(position);
                                }
                            }

                            mCurrentPosition = position;
                            smallcourse1Adapter.changeSelected(position);
                            courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
                        }
                    }
                } else {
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
            }
        });
        tv_timeaxis = view.findViewById(R.id.tv_timeaxis);
        tv_questioncard = view.findViewById(R.id.tv_questioncard);
        recycler_view_time = view.findViewById(R.id.recycler_view_time);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        courseTimeAdapter = new CourseTimeAdapter(1);
        recycler_view_time.setLayoutManager(layoutManager2);
        recycler_view_time.setAdapter(courseTimeAdapter);
        courseTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_time, AnalyticsEvent.course_timeRemark, timeAxisList.get(position).get("axisId"));
                if (videoLearnFg != null && videoLearnFg.getUserVisibleHint()) {
                    // timePoint is in seconds and is turned into milliseconds, so "90" becomes
                    // 90000. The video path stores it under "videodur" plus the current lesson id
                    // before calling upseekplay, while the voice path takes the value directly. A
                    // timePoint that is not an integer string throws.
                    SharedPreferencesUtils.commitLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), Integer.parseInt(timeAxisList.get(position).get("timePoint")) * 1000);
                    videoLearnFg.upseekplay();
                } else if (voiceLearnFg != null && voiceLearnFg.getUserVisibleHint()) {
                    voiceLearnFg.upseekplay(Integer.parseInt(timeAxisList.get(position).get("timePoint")) * 1000);
                }
            }
        });
        recycler_view_jj = view.findViewById(R.id.recycler_view_jj);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        coursejjAdapter = new CoursejjAdapter();
        recycler_view_jj.setLayoutManager(layoutManager3);
        recycler_view_jj.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this, 10), 0, 0, 0));
        recycler_view_jj.setAdapter(coursejjAdapter);
        coursejjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_question, AnalyticsEvent.course_questionRemark, questionUrlList.get(position).get("id"));
                displayShareSlideDialog(questionUrlList.get(position).get("id"), position);
            }
        });
        ll_courserecord = view.findViewById(R.id.ll_courserecord);
        donut_progress = view.findViewById(R.id.donut_progress);
        iv_coursefinish = view.findViewById(R.id.iv_coursefinish);
        tv_jie = view.findViewById(R.id.tv_jie);
        tv_jie1 = view.findViewById(R.id.tv_jie1);
        ll_courserecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_sectionclick, AnalyticsEvent.course_sectionclickRemark, id);
                DialogFactory.showAllDialog2(CourseLearn1Aty.this, R.layout.dialog_record_course, R.style.CustomDialog1, R.style.dialog_animation, Gravity.BOTTOM, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View mMenuView, Dialog dialog) {
                        ImageView iv_close = mMenuView.findViewById(R.id.iv_close);
                        RecyclerView recycler_view_jie = mMenuView.findViewById(R.id.recycler_view_jie);
                        LinearLayout ll_hz = mMenuView.findViewById(R.id.ll_hz);
                        ImageView iv_hz = mMenuView.findViewById(R.id.iv_hz);
                        TextView tv_jieall = mMenuView.findViewById(R.id.tv_jieall);
                        TextView tv_jieall1 = mMenuView.findViewById(R.id.tv_jieall1);
                        TextView tv_jieall2 = mMenuView.findViewById(R.id.tv_jieall2);
                        ProgressBar pb_recycle = mMenuView.findViewById(R.id.pb_jie);
                        GlideUtils.intoButton(medalPosterV1, iv_hz);
                        tv_jieall.setText("累计学习" + courseNum + "节课即可达成");
                        tv_jieall1.setText(finishNum + "");
                        tv_jieall2.setText("/" + courseNum + "节");
                        // The bar's max is courseNum and its progress is finishNum, so 3 of 10
                        // fills 30%.
                        pb_recycle.setMax(courseNum);
                        pb_recycle.setProgress(finishNum);
                        ll_hz.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_sectionBadge, AnalyticsEvent.course_sectionBadgeRemark, id);
                                Intent intent = new Intent(CourseLearn1Aty.this, CourseXzAty.class);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("finishNum", finishNum);
                                jsonObject.put("courseNum", courseNum);
                                jsonObject.put("courseName", courseName);
                                jsonObject.put("courseRank", courseRank);
                                jsonObject.put("medalPosterV2", medalPosterV2);
                                jsonObject.put("medalPosterV1", medalPosterV1);
                                jsonObject.put("medalPoster", medalPoster);
                                // childId falls back to the course id when no lessons are loaded.
                                if (smallCourseList != null && smallCourseList.size() > 0) {
                                    jsonObject.put("childId", smallCourseList.get(mCurrentPosition).get("courseId"));
                                } else {
                                    jsonObject.put("childId", id);
                                }
                                jsonObject.put("id", id);
                                intent.putExtra("data", jsonObject.toJSONString());
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_layout_bottom_in, R.anim.anim_layout_top_out);
                            }
                        });

                        // Sections are laid out seven per row.
                        GridLayoutManager layoutManager = new GridLayoutManager(CourseLearn1Aty.this, 7);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler_view_jie.setLayoutManager(layoutManager);
                        recycler_view_jie.setAdapter(jieAdapter);
                        jieAdapter.setNewData(jieList);
                        // jieAdapter is one field reused by every opening of this dialog. Its
                        // data, highlight and child-click listener are reset each time the dialog
                        // is shown.
                        jieAdapter.changeSelect(mCurrentPosition);
                        jieAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Every jieList entry needs an "isFinish" value. "1" opens the
                                // badge for that lesson instead of offering to play it.
                                if (jieList.get(position).get("isFinish").equals("1")) {
                                    // The jieList position is used to index smallCourseList, so
                                    // both lists must hold the lessons in the same order.
                                    UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_sectionIndexShare, AnalyticsEvent.course_sectionIndexShareRemark, smallCourseList.get(position).get("courseId"));
                                    courseAchievementBadge(jieList.get(position).get("courseId"));

                                } else {
                                    UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_sectionIndex, AnalyticsEvent.course_sectionIndexRemark, smallCourseList.get(position).get("courseId"));
                                    new AlertDialog.Builder(CourseLearn1Aty.this).setMessage("是否跳转到该节课程播放")
                                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // For tempType -1, a lesson with isFree "0" always
                                                    // gets Login3Dialog here, with no freeTk or
                                                    // dragisReceive check. Everyone else plays it.
                                                    if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                                                        if ("0".equals(smallCourseList.get(position).get("isFree"))) {
                                                            new Login3Dialog(CourseLearn1Aty.this).builder()
                                                                    .setPositiveButton(new DialogInterface.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(DialogInterface dialog, int which) {
                                                                            dialog.dismiss();
                                                                            startActivity(new Intent(CourseLearn1Aty.this, VipWebAty.class)
                                                                                    .putExtra("url", "https://course.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"));
                                                                        }
                                                                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    dialog.dismiss();
                                                                }
                                                            }).show();
                                                        } else {

                                                            if (voiceLearnFg != null && voiceLearnFg.getUserVisibleHint()) {
                                                                voiceLearnFg.updatePlay(position);
                                                                if (videoLearnFg != null) {
                                                                    videoLearnFg.updateVoicePlay(position);
                                                                }
                                                            } else if (videoLearnFg != null && videoLearnFg.getUserVisibleHint()) {
                                                                if (!videoLearnFg.finishflag) {
                                                                    videoLearnFg.courseRecordAdd(smallCourseList.get(mCurrentPosition).get("courseId"));
                                                                }
                                                                videoLearnFg.updatePlay(position);
                                                                if (voiceLearnFg != null) {
                                                                    voiceLearnFg.updateVideoPlay(position);
                                                                }
                                                            }

                                                            mCurrentPosition = position;
                                                            smallcourse1Adapter.changeSelected(position);
                                                            // The section dialog may still be open, so its grid
                                                            // highlight moves along with the top list.
                                                            jieAdapter.changeSelect(mCurrentPosition);
                                                            courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
                                                        }
                                                    } else {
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
                                                        jieAdapter.changeSelect(mCurrentPosition);
                                                        courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));

                                                    }
                                                }
                                            })
                                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        mMenuView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });

            }
        });

        // The free-task button and the floating progress view are only wired for tempType -1,
        // which includes an unset value.
        if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
            iv_mft.setVisibility(View.VISIBLE);
            iv_mft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.freetask_coursetaskbtn, AnalyticsEvent.freetask_coursetaskbtnRemark, qrCodeUrl);
                    startActivity(new Intent(CourseLearn1Aty.this, CourserenwuAty.class));
                }
            });

            dragbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.freetask_courseprogressbtn, AnalyticsEvent.freetask_courseprogressbtnRemark, "");
                    startActivity(new Intent(CourseLearn1Aty.this, CourserenwuAty.class));
                }
            });


            iv_drag_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dragbtn.setVisibility(View.GONE);
                }
            });
            courseValidPopup();

            // Progress and finish callbacks come from MainActivity. If it is not held by
            // ActivityCollector, the floating timer and donut are not updated.
            MainActivity mainActivity = ActivityCollector.getActivity(MainActivity.class);
            if (mainActivity != null) {
                mainActivity.setRenwuprogressListener(new MainActivity.onRenwuProgressListener() {
                    @Override
                    public void OnsetCurrentProgress(long currentPosition) {
                        // currentPosition is shown as mm:ss and is also passed unchanged to the
                        // donut.
                        tv_time123.setText(UIHelper.formatTimeMm("mm:ss", currentPosition));
                        donut_progress2.setProgress(currentPosition);
                    }

                    @Override
                    public void onRenwuFinish() {
                        dragbtn.setVisibility(View.GONE);
                    }
                });
            }
            iv_drag_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dragbtn.setVisibility(View.GONE);
                }
            });
        }

        // The loading dialog is shown before courseDetailV1 is requested.
        LoadingActivityDialog.getInstance(CourseLearn1Aty.this).showLoadDialog();
        courseDetailV1();
    }

}
