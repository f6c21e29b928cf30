/*
 * Shows one course and its child lessons: a ViewPager holds a video fragment, an audio fragment or
 * both, and a recycler header lists the lessons, time points, question cards, camps and
 * recommended courses. onCreate binds the views, wires the click handlers and starts several
 * requests, and courseDetailV1 then fills smallCourseList and builds the fragments. After that,
 * courseFormSchedule and courseNotesList load progress and notes for the lesson at
 * mCurrentPosition. mCurrentPosition is the shared cursor: lesson clicks, the section dialog and
 * the CurrentPositionListener callbacks all move it, and many share and log actions read
 * smallCourseList at that index. Playback ticks in onPlayProgress count down a daily plan and a
 * ten-minute listening counter, and each of these sends a reward request when it runs out. Share
 * dialogs draw a card view into a bitmap, then either save it to storage or hand it to the Umeng
 * share action, and some also send a bonus request.
 */
package com.alrovan.swplus.learn;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import com.daimajia.androidanimations.library.YoYo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseTimeAdapter;
import com.alrovan.swplus.adapter.CoursejjAdapter;
import com.alrovan.swplus.adapter.CoursejjShareAdapter;
import com.alrovan.swplus.adapter.CoursetjAdapter;
import com.alrovan.swplus.adapter.JieAdapter;
import com.alrovan.swplus.adapter.Smallcourse1Adapter;
import com.alrovan.swplus.interfaces.CurrentPositionListener;
import com.alrovan.swplus.service.DownTimer;
import com.alrovan.swplus.widget.DonutProgress;
import com.alrovan.swplus.widget.DragFloatReletiveLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.lucode.hackware.magicindicator.MagicIndicator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;
import butterknife.ButterKnife;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.Login3Dialog;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import java.lang.reflect.Field;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.webkit.WebSettings;
import android.webkit.WebView;
import butterknife.OnClick;
import com.alibaba.fastjson.JSON;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.receiver.MusicService;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.JifenDialog;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import android.widget.RelativeLayout;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.widget.PagerTransformer;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import java.util.Calendar;
import com.alrovan.swplus.mine.SetActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMWeb;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import android.widget.Button;
import com.alrovan.swplus.widget.ArcSeekBar;

/**
 * Implements CurrentPositionListener, whose callbacks (onUpPosition, onVoiceUp, onVideoUp, onPlay,
 * onPlayProgress) move mCurrentPosition, toggle the lesson-list animation and drive both timers.
 * As View.OnClickListener it handles only tv_jianjie, the one view that registers this activity as
 * its listener.
 */
public class CourseLearn1Aty extends AppCompatActivity implements CurrentPositionListener, View.OnClickListener {
    public String window1;
    /**
     * Status bar height in pixels from SystemBarTintManager. It is set only on API 19 and up and
     * stays 0 below that.
     */
    public int barHeight;

    /**
     * Last file written by saveImageToGallery, stored through setPhotoFile. Being static, it is
     * shared by every instance of this activity and outlives any single one. It is assigned even
     * when the write itself failed.
     */
    private static File mPhotoFile;
    private YoYo.YoYoString rope;

    /**
     * iv_mft, like dragbtn and iv_drag_close below, gets listeners only for users whose stored
     * tempType is -1; for others it keeps its layout visibility.
     */
    @BindView(R.id.iv_mft)
    ImageView iv_mft;
    @BindView(R.id.iv_port1)
    ImageView iv_port1;
    @BindView(R.id.iv_port2)
    ImageView iv_port2;
    @BindView(R.id.tv_port)
    TextView tv_port;
    @BindView(R.id.tv_port_btn)
    TextView tv_port_btn;
    @BindView(R.id.ll_course_jihua)
    LinearLayout ll_course_jihua;
    /**
     * Like icon. Its image follows likeState, which is set from the detail response and flipped by
     * courseLike on success.
     */
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    /**
     * Floating-window tip. It is shown when overlay permission is missing on API 23+ and the
     * 'windowflag' preference is not yet true. Its own click or hideWindowTip hides it and stores
     * that flag.
     */
    @BindView(R.id.iv_xc)
    ImageView iv_xc;
    /**
     * Like count text. courseLike parses it back to an int to add or subtract one, so it must hold
     * only the digits set from 'likeCounts'.
     */
    @BindView(R.id.tv_dzcount)
    TextView tv_dzcount;
    @BindView(R.id.tv_plcount)
    TextView tv_plcount;
    /**
     * Share button of the ll_dialog1 card. displaySharePortDialog replaces its listener on each
     * call, so it acts on the latest card's arguments.
     */
    @BindView(R.id.tv_shares)
    TextView tv_shares;
    /**
     * Cover image of the ll_dialog1 card, loaded from the shareUrl passed to
     * displaySharePortDialog.
     */
    @BindView(R.id.iv_covers)
    RoundedImageView iv_covers;
    @BindView(R.id.tv_names)
    TextView tv_names;
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Main list. Its adapter holds the recommended courses, and the course header view is added
     * above them as adapter position 0.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.magic_indicator3)
    MagicIndicator magic_indicator3;
    /**
     * Holds the video and/or audio fragment. onCreate sizes it to the full screen width at a 16:9
     * ratio.
     */
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    /**
     * Overlay card shown by displayPortDialog. It is hidden by the DownTimer's onFinish, its
     * button or its close icon.
     */
    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;
    /**
     * The fields from here to view_line2 are looked up in onCreate from the inflated header view
     * rather than bound by ButterKnife, because that header belongs to the recycler adapter, not
     * to the activity layout passed to setContentView.
     */
    TextView tv_timeaxis;
    TextView tv_update;
    TextView tv_bofang;
    TextView tv_jianjie;
    TextView tv_coursename;
    TextView tv_teacher;
    ImageView iv_fx_icon;
    TextView tv_fx;
    /**
     * Horizontal lesson list inside the header; its adapter is smallcourse1Adapter.
     */
    RecyclerView recycler_view;
    /**
     * Time-axis list of the current lesson; courseNotesList hides it when the lesson has no time
     * points.
     */
    RecyclerView recycler_view_time;
    TextView tv_tj;
    TextView tv_dt;
    /**
     * Question-card list of the current lesson; courseNotesList hides it when the lesson has no
     * cards.
     */
    RecyclerView recycler_view_jj;
    TextView tv_jie;
    TextView tv_questioncard;

    TextView tv_camp1;
    TextView tv_camp2;
    TextView tv_camp3;
    TextView tv_camp4;
    TextView tv_camp5;
    TextView tv_jj;
    TextView tv_jie1;
    LinearLayout ll_fx_course;
    LinearLayout ll_camp1;
    LinearLayout ll_camp2;
    LinearLayout ll_daotu;
    /**
     * Separators beside tv_dt and tv_jj. courseDetailV1 hides each separator together with the
     * item it belongs to.
     */
    View view_line1;
    View view_line2;
    /**
     * Floating trial button. It is shown while the free-trial countdown from courseValidPopup or
     * addCourseValid is running. It is hidden by its close icon, by an expired countdown, or when
     * MainActivity reports the task finished.
     */
    @BindView(R.id.dragbtn)
    DragFloatReletiveLayout dragbtn;

    /**
     * Reward claim button. It is shown when the server reports remainCount above 0 or after
     * giftUpload succeeds, and hidden once giftReceiveV1 succeeds.
     */
    @BindView(R.id.iv_lq)
    ImageView iv_lq;
    @BindView(R.id.ll_dialog1)
    LinearLayout ll_dialog1;
    /**
     * Tip inside ll_timer_tip. It reads 10, 20 or 30 minutes for remainCount 1, 2 or 3, and a
     * Handler hides the whole tip 4 seconds after it appears.
     */
    @BindView(R.id.tv_timer_tip)
    TextView tv_timer_tip;
    /**
     * Daily plan countdown as mm:ss, or the completed label. The plan dialog compares this text
     * with that label to decide whether 0 minutes remain.
     */
    @BindView(R.id.tv_timer_time)
    TextView tv_timer_time;
    @BindView(R.id.ll_timer_tip)
    LinearLayout ll_timer_tip;
    @BindView(R.id.iv_drag_close)
    ImageView iv_drag_close;
    @BindView(R.id.iv_closes)
    ImageView iv_closes;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Together with donut_progress2, mirrors the countdown MainActivity reports through
     * onRenwuProgressListener. The donut's max, set in courseValidPopup, is 1,800,000, which is 30
     * minutes in milliseconds.
     */
    @BindView(R.id.tv_time123)
    TextView tv_time123;
    @BindView(R.id.donut_progress2)
    DonutProgress donut_progress2;


    /**
     * Screen width in pixels, read once in onCreate. The pager height and the margins of both
     * overlay cards are derived from it.
     */
    int widthPixels;

    /**
     * Horizontal lesson list adapter. Its selected item tracks mCurrentPosition, and onPlay starts
     * and stops its playing animation.
     */
    Smallcourse1Adapter smallcourse1Adapter;
    /**
     * Recreated by every question-card dialog. The dialog's share buttons capture this adapter's
     * current primary page.
     */
    CoursejjShareAdapter courseshareAdapter;
    /**
     * Question cards of the current lesson, backed by questionUrlList so that click positions
     * index that list.
     */
    CoursejjAdapter coursejjAdapter;
    /**
     * Time points of the current lesson, backed by timeAxisList.
     */
    CourseTimeAdapter courseTimeAdapter;
    /**
     * Player fragments. Either may be null when the first lesson lacks that media URL, so every
     * call into them sits behind a null check.
     */
    VideoLearnFg videoLearnFg;
    VoiceLearnFg voiceLearnFg;
    /**
     * Timer of the current ll_dialog card. The card's button, its close icon and onDestroy cancel
     * it and set it to null.
     */
    DownTimer downTimer;
    LinearLayout ll_courserecord;
    ImageView iv_coursefinish;
    ImageView iv_kt_zuanshi;
    /**
     * Recommended courses. This is also the recommendation adapter's data, so a click position
     * indexes it directly.
     */
    List<Map<String, String>> tjList = new ArrayList<>();
    /**
     * Reward submissions so far, from giftRemainCount or giftUpload. Below 3, onPlayProgress
     * counts listening time and coursePlanPopup restores the daily countdown. At 3 or more, the
     * plan timer is shown as completed.
     */
    int submitCount = 0;

    int isComplete = 0;
    /**
     * Formatted total of video and audio plays, passed to the share screen as 'cishu'. It stays
     * "0" until the detail response arrives.
     */
    String bofangCishu = "0";
    String shareName;
    String shareSentence;
    String sharePicture;
    /**
     * 'shareTips' from the detail response, handed on to VideoLearnFg.newInstance.
     */
    String shareTips = "";
    /**
     * 小课程列表
     */
    private List<Map<String, String>> smallCourseList = new ArrayList<>();

    /**
     * Main course id from the 'id' extra. Whole-course requests and event logs use it, while
     * per-lesson calls use the courseId values in smallCourseList.
     */
    String id;
    /**
     * Created only on API 19 and up; onConfigurationChanged toggles its status bar tint.
     */
    SystemBarTintManager tintManager;
    /**
     * Free-task share data from courseValidPopup, null until that request succeeds.
     * displayShareRwDialog builds its QR code from qrCodeUrl and loads courseShareUrl as the card
     * cover.
     */
    String qrCodeUrl;
    String courseShareUrl;


    LinearLayoutManager layoutManager;
    /**
     * 1 when the user has liked the course, 0 otherwise. The like button sends status "0" when
     * this is 1, and "1" otherwise.
     */
    int likeState = 0;
    int storeState = 0;
    DonutProgress donut_progress;

    /**
     * Recommendation adapter for recyclerView; the course header is added to it as a header view.
     */
    CoursetjAdapter adapter;
    RoundedImageView iv_camp;

    /**
     * Filled by courseFormSchedule. medalPosterV1 appears in the section dialog and serves as the
     * badge share thumbnail, medalPoster fills the badge dialog, and all three are passed to
     * CourseXzAty.
     */
    String medalPoster, medalPosterV1, medalPosterV2;

    /**
     * Index of the current lesson in smallCourseList. It starts from the stored 'coursePos'+id
     * value or from flag1 minus one, is reset to 0 when it falls outside the loaded list, and
     * moves with lesson clicks and position callbacks.
     */
    private int mCurrentPosition = 0;
    /**
     * Tab titles, kept in the same order and count as mFragments so that tab index equals page
     * index.
     */
    private List<String> mDataList = new ArrayList();
    /**
     * Pages of view_pager. The list object itself is shared with MyFragmentPagerAdapter.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * Full course name from the detail response. Where it is shown or shared, only the text before
     * the first '#' is used: "Course#2" gives "Course", and a name without '#' is used whole.
     */
    String title = "";
    /**
     * Course image URL from the detail response, loaded into the listening-reward share card.
     */
    String recommendUrl;
    /**
     * 'newGenerateDetailUrl' from the detail response; the intro dialog's WebView loads it.
     */
    String introductionUrl;
    /**
     * shareCoverList and recommendVos go to CourseShareAty as JSON. Each is replaced only when the
     * response holds a non-empty list, so an empty answer keeps the previous contents.
     */
    List<Map<String, String>> shareCoverList = new ArrayList<>();
    List<String> recommendVos = new ArrayList<>();
    /**
     * Training camps. Only entry 0 is displayed and opened.
     */
    List<Map<String, String>> traincampList = new ArrayList<>();
    /**
     * Bubbles for the current lesson, handed to the video fragment after each notes load.
     */
    List<Map<String, String>> airBubbleList = new ArrayList<>();
    /**
     * Time points of the current lesson. Each entry's 'timePoint' is in seconds and is multiplied
     * by 1000 for seeking.
     */
    List<Map<String, String>> timeAxisList = new ArrayList<>();
    /**
     * Question cards of the current lesson. The slide dialog shows these and reads the 'id' of the
     * clicked one.
     */
    List<Map<String, String>> questionUrlList = new ArrayList<>();
    /**
     * courseId of each lesson, in smallCourseList order. It is passed as JSON to CoursejjAty along
     * with mCurrentPosition.
     */
    List<String> ids = new ArrayList<>();
    /**
     * Per-lesson progress entries from courseFormSchedule. The section dialog grid shows it, and
     * courseRecordAdd marks entries finished by lesson position.
     */
    List<Map<String, String>> jieList = new ArrayList<>();
    /**
     * Created once and reused by every section dialog, so its selection and data carry over
     * between openings.
     */
    JieAdapter jieAdapter = new JieAdapter();
    /**
     * 1-based lesson number from the 'flag1' extra; onCreate converts it into mCurrentPosition.
     */
    String flag1;
    String courseName;
    /**
     * Totals from courseFormSchedule. courseRecordAdd raises finishNum and shows the badge dialog
     * once it equals courseNum.
     */
    int courseNum = 0;
    int finishNum = 0;
    /**
     * Badge rank from courseFormSchedule, used in the badge share title.
     */
    int courseRank = 0;
    /**
     * Playback ticks counted toward the next listening reward. 600 ticks trigger giftUpload, and
     * the running count is stored as 'courseremaintime' so coursePlanPopup can resume it.
     */
    int coursetime = 0;
    /**
     * Seconds left in the daily plan, 1800 by default. onPlayProgress takes one off per tick and
     * stores the result as 'dayPlanCountTime'.
     */
    int dayPlanCountTime = 30 * 60;
    /**
     * Plan length in minutes as text. The shown code uses "0", "30", "60", "90" and "120", with
     * "0" meaning no plan. The plan explanation dialog maps it to the reward it displays.
     */
    String dayPlanType = "0";
    /**
     * 1 once the free trial has been received, 0 when courseValidPopup reports it has not. A value
     * of 0 makes a paid-lesson click offer the free task instead of the VIP dialog. It starts at 1
     * until that response arrives.
     */
    int dragisReceive = 1;

    String teacher;
    String videolength;
    /**
     * Message from the last successful courseShareBonus. The share result callbacks toast it once
     * and then clear it.
     */
    String message1;
    /**
     * 'isCourseShare' from the detail response, set to "1" after a bonus request succeeds. It
     * selects the tip text in the listening-reward share dialog.
     */
    String isShare;
    String shareCover;
    /**
     * Mind-map image URL passed to CourseDtAty. It is set only when the detail response holds one.
     */
    String mindImg;
    /**
     * Invites this week from findInviteNumInweek, passed to CourseShareAty as 'num'; 0 until that
     * answers.
     */
    int num = 0;


    /**
     * Pager adapter over a fixed fragment list, where page index equals list index.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            // Keeps the caller's list itself rather than a copy. courseDetailV1 passes mFragments,
            // so clearing or adding to mFragments changes what this adapter reports.
            this.list = list;
        }

        @Override
        public Fragment getItem(int index) {
            // Returns the stored instance instead of creating one, so each page shows the same
            // fragment object that this activity calls into.
            return list.get(index);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Delegates to FragmentPagerAdapter, which detaches the fragment but keeps it in the
            // FragmentManager for reuse.
            super.destroyItem(container, position, object);
        }
    }


    /**
     * Sets up the window, binds the layout, reads the extras, starts the background requests,
     * builds the header and its click handlers, then shows a loading dialog and requests the
     * course detail that fills the rest of the screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests dark status bar icons so they stay readable on the white tint set below.
        UIHelper.setAndroidNativeLightStatusBar(this, true);

        // The translucent status bar and tint manager are used only on API 19 and up; below that,
        // tintManager stays null and barHeight stays 0.
        if (Build.VERSION.SDK_INT >= 19) {

            //透明状态栏
            if (Build.VERSION.SDK_INT >= 24) {
                // On API 24+, uses reflection to set the private DecorView field
                // mSemiTransparentStatusBarColor to transparent. Any exception is swallowed, so on
                // builds without that field nothing changes.
                try {
                    @SuppressLint("PrivateApi")
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }

            // With the status bar translucent, SystemBarTintManager draws its own view behind it,
            // which is given the white color below.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            // The height is read from the tint manager's config and kept in barHeight.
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
        // Registers with ActivityCollector, which is how this class later looks up MainActivity;
        // onDestroy removes the registration.
        ActivityCollector.addActivity(this, this.getClass());
        setContentView(R.layout.course_learn1);
        // ButterKnife.bind has to come after setContentView so that the @BindView fields can find
        // their views.
        ButterKnife.bind(this);
        L.e("123" + getIntent().getStringExtra("id"));
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        // Gives the pager the full screen width and a 16:9 height. For example, 1080 px wide gives
        // 1080*9/16 = 607 px, since integer division truncates.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_pager.getLayoutParams();
        layoutParams.width = widthPixels;
        layoutParams.height = widthPixels * 9 / 16;
        view_pager.setLayoutParams(layoutParams);
        // The extras are read before the requests below, because courseShareSentence sends id as
        // its courseId.
        id = getIntent().getStringExtra("id");
        flag1 = getIntent().getStringExtra("flag1");
        window1 = getIntent().getStringExtra("window");
        videolength = getIntent().getStringExtra("videolength");
        // These three requests run in parallel and may answer in any order. giftRemainCount goes
        // on to call coursePlanPopup once it has set submitCount.
        findInviteNumInweek();
        giftRemainCount();
        courseShareSentence();
        // The stored last position for this course is the default. A 'flag1' of 1 or more
        // overrides it: "3" gives index 2, while "0" or a negative value keeps the stored one.
        // flag1 must be a decimal integer, because parseInt throws on anything else.
        mCurrentPosition = SharedPreferencesUtils.getInt("coursePos" + id, 0);
        if (StringUtils.isNotEmpty(flag1) && Integer.parseInt(flag1) - 1 >= 0) {
            mCurrentPosition = Integer.parseInt(flag1) - 1;
        }

        // Closing the tip stores 'windowflag', which stops courseDetailV1 from showing it again.
        iv_xc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_xc.setVisibility(View.GONE);
                SharedPreferencesUtils.commitBoolean("windowflag", true);
            }
        });
        Typeface.createFromAsset(getAssets(), "fonts/numberziti.ttf");
        // Vertical list of recommendations, with the course header added below as its first row.
        adapter = new CoursetjAdapter();
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // A recommendation opens a new instance of this same activity for that courseId, and the
        // event log records it as "mainId-courseId".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_tuijiancourse, AnalyticsEvent.course_tuijiancourseRemark, id + "-" + tjList.get(position).get("courseId"));
                startActivity(new Intent(CourseLearn1Aty.this, CourseLearn1Aty.class).putExtra("id", tjList.get(position).get("courseId")));
            }
        });
        // Inflated against the list's parent for its layout params but not attached there;
        // addHeaderView puts it into the adapter so that it scrolls with the list.
        View view = getLayoutInflater().inflate(R.layout.coursedetail_headview, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(view);
        tv_coursename = view.findViewById(R.id.tv_coursename);
        tv_teacher = view.findViewById(R.id.tv_teacher);
        tv_bofang = view.findViewById(R.id.tv_bofang);
        tv_jianjie = view.findViewById(R.id.tv_jianjie);
        // tv_jianjie is the only view routed to this activity's onClick.
        tv_jianjie.setOnClickListener(this);
        ll_fx_course = view.findViewById(R.id.ll_fx_course);
        tv_fx = view.findViewById(R.id.tv_fx);
        iv_fx_icon = view.findViewById(R.id.iv_fx_icon);
        // Swings the share icon five times after a one-second delay.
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
        // Opens the share screen with the cover and recommendation lists as JSON. 'id' is the
        // first lesson's courseId and 'mainId1' the current lesson's, so the lesson list must
        // already be loaded.
        ll_fx_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Opens the mind-map screen with the course id, the first lesson's id and the mind-map
        // image URL.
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
        // Position 0 is the header, so adapter position 2 is the second recommendation; the scroll
        // happens only when more than two recommendations exist.
        tv_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_tuijian, AnalyticsEvent.course_tuijianRemark, id);
                if (tjList.size() > 2) {
                    recyclerView.smoothScrollToPosition(2);
                }
            }
        });
        // Opens CoursejjAty with every lesson id and the current index.
        tv_jj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_jinjubtn, AnalyticsEvent.course_jinjubtnRemark, id);
                startActivity(new Intent(CourseLearn1Aty.this, CoursejjAty.class)
                        .putExtra("ids", JSONObject.toJSONString(ids))
                        .putExtra("position", mCurrentPosition));
            }
        });
        // The diamond VIP entry is shown to users whose stored tempType is -1 or -2; a missing
        // value reads as -1.
        if (-1 == SharedPreferencesUtils.getInt("tempType", -1) || -2 == SharedPreferencesUtils.getInt("tempType", -1)) {
            iv_kt_zuanshi.setVisibility(View.VISIBLE);
        }
        iv_kt_zuanshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_ktvip, AnalyticsEvent.course_ktvipRemark, id);
                // 'sourcefrom' is stored before the VIP page opens. It is "6" from here and from
                // the login dialog, and "21" from the free-task dialog.
                SharedPreferencesUtils.commitString("sourcefrom", "6");
                // Opens the VIP page with the user id in its query and request code 1003.
                startActivityForResult(new Intent(CourseLearn1Aty.this, VipWebAty.class)
                        .putExtra("url", "https://course.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"), 1003);

            }
        });
        // The layout id ll_camp fills ll_camp1, and ll_camp1 fills ll_camp2.
        ll_camp1 = view.findViewById(R.id.ll_camp);
        ll_camp2 = view.findViewById(R.id.ll_camp1);
        iv_camp = view.findViewById(R.id.iv_camp);
        tv_camp1 = view.findViewById(R.id.tv_camp1);
        tv_camp2 = view.findViewById(R.id.tv_camp2);
        tv_camp3 = view.findViewById(R.id.tv_camp3);
        tv_camp4 = view.findViewById(R.id.tv_camp4);
        tv_camp5 = view.findViewById(R.id.tv_camp5);
        // Opens only the first camp. Its section becomes visible only after courseDetailV1 finds a
        // non-empty camp list.
        tv_camp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_camp, AnalyticsEvent.course_campRemark, id);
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
        // Adds 10 dp of left spacing to each lesson item.
        recycler_view.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this, 10), 0, 0, 0));
        recycler_view.setAdapter(smallcourse1Adapter);
        // Lesson clicks are gated by the stored tempType. For -1 users with an active free trial
        // ('freeTk'), any lesson switches. Without the trial, a lesson whose 'isFree' is "0" opens
        // the free-task dialog when dragisReceive is 0 and the VIP dialog otherwise. All other
        // users switch freely.
        smallcourse1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view1, int position) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_index, AnalyticsEvent.course_indexRemark, smallCourseList.get(position).get("courseId"));
                if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                    if (SharedPreferencesUtils.getBoolean("freeTk", false)) {
                        // Whichever fragment is visible plays the new lesson, and the other one is
                        // told the new index so both stay on the same lesson.
                        if (voiceLearnFg != null && voiceLearnFg.getUserVisibleHint()) {
                            voiceLearnFg.updatePlay(position);
                            if (videoLearnFg != null) {
                                videoLearnFg.updateVoicePlay(position);
                            }
                        } else if (videoLearnFg != null && videoLearnFg.getUserVisibleHint()) {
                            // Before the video moves on, an unfinished video lesson is recorded
                            // through the fragment using mCurrentPosition, which still points at
                            // the lesson being left.
                            if (!videoLearnFg.finishflag) {
                                videoLearnFg.courseRecordAdd(smallCourseList.get(mCurrentPosition).get("courseId"));
                            }
                            videoLearnFg.updatePlay(position);
                            if (voiceLearnFg != null) {
                                voiceLearnFg.updateVideoPlay(position);
                            }
                        }

                        // The position is updated only after the fragment calls above, so those
                        // calls still saw the old lesson. The list selection and the notes then
                        // follow the new one.
                        mCurrentPosition = position;
                        smallcourse1Adapter.changeSelected(position);
                        courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
                    } else {
                        // 'isFree' equal to "0" marks a lesson that this user may not play without
                        // VIP or the trial.
                        if ("0".equals(smallCourseList.get(position).get("isFree"))) {
                            if (0 == dragisReceive) {
                                // Free-task offer. The first button opens the task share card
                                // built from qrCodeUrl and courseShareUrl, and the second opens
                                // the VIP page.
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
                                        // Tapping the dialog's root view dismisses it, as the
                                        // close icon does.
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
                                                SharedPreferencesUtils.commitString("sourcefrom", "21");
                                                startActivityForResult(new Intent(CourseLearn1Aty.this, VipWebAty.class)
                                                        .putExtra("url", "https://course.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"), 1003);
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });

                            } else {
                                // VIP prompt. The positive button stores 'sourcefrom' "6" and
                                // opens the VIP page without expecting a result.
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
                            // Free lessons switch exactly as in the trial branch above, including
                            // recording the lesson being left.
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
                    // Users whose tempType is not -1 switch without any gating, and the video
                    // branch does not record the lesson being left.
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
        // Time axis and question-card views of the header; courseNotesList toggles their
        // visibility.
        tv_timeaxis = view.findViewById(R.id.tv_timeaxis);
        tv_questioncard = view.findViewById(R.id.tv_questioncard);
        recycler_view_time = view.findViewById(R.id.recycler_view_time);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        courseTimeAdapter = new CourseTimeAdapter(1);
        recycler_view_time.setLayoutManager(layoutManager2);
        recycler_view_time.setAdapter(courseTimeAdapter);
        // Seeks the visible player to the tapped time point. For example, a 'timePoint' of "90"
        // becomes 90000 ms. The audio fragment receives the value directly, while for video it is
        // first stored under 'videodur' plus the current courseId and upseekplay is called without
        // arguments.
        courseTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_time, AnalyticsEvent.course_timeRemark, timeAxisList.get(position).get("axisId"));
                if (videoLearnFg != null && videoLearnFg.getUserVisibleHint()) {
                    SharedPreferencesUtils.commitLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), Integer.parseInt(timeAxisList.get(position).get("timePoint")) * 1000);
                    videoLearnFg.upseekplay();
                } else if (voiceLearnFg != null && voiceLearnFg.getUserVisibleHint()) {
                    voiceLearnFg.upseekplay(Integer.parseInt(timeAxisList.get(position).get("timePoint")) * 1000);
                }
            }
        });
        // Horizontal list of question cards with the same 10 dp left spacing as the lesson list.
        recycler_view_jj = view.findViewById(R.id.recycler_view_jj);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        coursejjAdapter = new CoursejjAdapter();
        recycler_view_jj.setLayoutManager(layoutManager3);
        recycler_view_jj.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this, 10), 0, 0, 0));
        recycler_view_jj.setAdapter(coursejjAdapter);
        // Opens the card slider at the tapped card, whose id is also used for the event log.
        coursejjAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_question, AnalyticsEvent.course_questionRemark, questionUrlList.get(position).get("id"));
                displayShareSlideDialog(questionUrlList.get(position).get("id"), position);
            }
        });
        // Progress block of the header: the donut and the counts show finishNum out of courseNum.
        ll_courserecord = view.findViewById(R.id.ll_courserecord);
        donut_progress = view.findViewById(R.id.donut_progress);
        iv_coursefinish = view.findViewById(R.id.iv_coursefinish);
        tv_jie = view.findViewById(R.id.tv_jie);
        tv_jie1 = view.findViewById(R.id.tv_jie1);
        // Opens the bottom section dialog with the badge, the progress bar and a 7-column grid of
        // lessons.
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
                        // Shows medalPosterV1 and the count needed for the badge; both come from
                        // courseFormSchedule and stay empty until it answers.
                        GlideUtils.intoButton(medalPosterV1, iv_hz);
                        tv_jieall.setText("累计学习" + courseNum + "节课即可达成");
                        tv_jieall1.setText(finishNum + "");
                        tv_jieall2.setText("/" + courseNum + "节");
                        // The bar's max is courseNum and its progress finishNum; for example, 3 of
                        // 10 lessons fills 30%.
                        pb_recycle.setMax(courseNum);
                        pb_recycle.setProgress(finishNum);
                        // Opens the badge screen with all badge data as one JSON string. 'childId'
                        // is the current lesson, or the main id when no lessons are loaded.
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

                        // Seven lessons per row.
                        GridLayoutManager layoutManager = new GridLayoutManager(CourseLearn1Aty.this, 7);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler_view_jie.setLayoutManager(layoutManager);
                        // The shared jieAdapter is given jieList again on each opening, and its
                        // selection is set to the current lesson.
                        recycler_view_jie.setAdapter(jieAdapter);
                        jieAdapter.setNewData(jieList);
                        jieAdapter.changeSelect(mCurrentPosition);
                        // This listener is set anew on each opening, so it reads the current
                        // mCurrentPosition and lists.
                        jieAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // A finished lesson ('isFinish' "1") fetches its badge for
                                // sharing, and an unfinished one asks whether to jump to it.
                                // jieList and smallCourseList are read at the same position, which
                                // assumes both hold the lessons in the same order.
                                if (jieList.get(position).get("isFinish").equals("1")) {
                                    UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_sectionIndexShare, AnalyticsEvent.course_sectionIndexShareRemark, smallCourseList.get(position).get("courseId"));
                                    courseAchievementBadge(jieList.get(position).get("courseId"));

                                } else {
                                    UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_sectionIndex, AnalyticsEvent.course_sectionIndexRemark, smallCourseList.get(position).get("courseId"));
                                    new AlertDialog.Builder(CourseLearn1Aty.this).setMessage("是否跳转到该节课程播放")
                                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The same gating as the lesson list, except that
                                                    // the free trial is not checked: for tempType -1
                                                    // users, any lesson whose 'isFree' is "0" gets the
                                                    // VIP prompt.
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

                                                            // The switch mirrors the lesson-list click,
                                                            // recording an unfinished video lesson before
                                                            // mCurrentPosition moves.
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

                                                            // The grid selection is updated too, so the
                                                            // still-open dialog marks the new lesson.
                                                            mCurrentPosition = position;
                                                            smallcourse1Adapter.changeSelected(position);
                                                            jieAdapter.changeSelect(mCurrentPosition);
                                                            courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
                                                        }
                                                    } else {
                                                        // Users whose tempType is not -1 jump without gating
                                                        // or recording.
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
                        // The close icon and a tap on the root view both dismiss the dialog.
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

        // Free-task features apply only to users whose stored tempType is -1: the task buttons,
        // the floating countdown, courseValidPopup and the MainActivity progress listener.
        if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
            iv_mft.setVisibility(View.VISIBLE);
            iv_mft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the task screen; the event log carries qrCodeUrl, which is null until
                    // courseValidPopup answers.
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


            // The close icon hides only the floating button; no state is stored, so later
            // responses can show it again.
            iv_drag_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dragbtn.setVisibility(View.GONE);
                }
            });
            // Asks the server for trial state; its answer sets dragisReceive, 'freeTk' and the
            // button visibility.
            courseValidPopup();

            // MainActivity is found through ActivityCollector and may be absent, in which case no
            // countdown updates arrive. onResume registers the same listener again.
            MainActivity mainActivity = ActivityCollector.getActivity(MainActivity.class);
            if (mainActivity != null) {
                mainActivity.setRenwuprogressListener(new MainActivity.onRenwuProgressListener() {
                    @Override
                    public void OnsetCurrentProgress(long currentPosition) {
                        // The value is treated as milliseconds: 90000 shows 01:30 and fills 5% of
                        // the 1,800,000 donut max.
                        tv_time123.setText(UIHelper.formatTimeMm("mm:ss", currentPosition));
                        donut_progress2.setProgress(currentPosition);
                    }

                    // When MainActivity reports the task finished, the floating button is hidden.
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

        // The loading dialog stays up until 500 ms after the detail request answers or fails.
        LoadingActivityDialog.getInstance(CourseLearn1Aty.this).showLoadDialog();
        // The detail request comes last, after every adapter and header view it writes into has
        // been created.
        courseDetailV1();
    }


    /**
     * ButterKnife routes these bound views here. Several cases read smallCourseList at
     * mCurrentPosition, so they require the lesson list to be loaded.
     */
    @OnClick({R.id.back, R.id.right_text, R.id.ll_biji, R.id.ll_course_jihua, R.id.iv_lq, R.id.ll_zan, R.id.ll_pl}
)
    public void Onclick(View view) {
        switch (view.getId()) {
            // Back simply finishes; onDestroy cancels the card timer and unregisters the activity.
            case R.id.back:
                finish();
                break;

            // Claims the listening reward through the newer endpoint.
            case R.id.iv_lq:
                giftReceiveV1();
                break;
            // The notes and comment buttons both open the comment screen for the course and the
            // current lesson.
            case R.id.ll_biji:
            case R.id.ll_pl:
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_pl, AnalyticsEvent.course_plRemark, id);
                startActivity(new Intent(CourseLearn1Aty.this, CoursecommentAty.class).
                        putExtra("id", id).putExtra("childCourseId", smallCourseList.get(mCurrentPosition).get("courseId")));
                break;
            // Opens the daily plan explanation dialog, which shows the minutes left and the reward
            // for the current plan type.
            case R.id.ll_course_jihua:
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_planexplain, AnalyticsEvent.course_planexplainRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                DialogFactory.showAllDialog2(this, R.layout.course_jihua_dialog, R.style.CustomDialog1, R.style.dialog_animation, Gravity.BOTTOM,
                        0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(final View view, final Dialog dialog) {
                                ImageView ll_dialog = view.findViewById(R.id.iv_close);
                                TextView tv_time = view.findViewById(R.id.tv_jh_time);
                                TextView tv_fenzhong = view.findViewById(R.id.tv_jh_hd);
                                TextView tv_jihua_fx = view.findViewById(R.id.tv_jihua_fx);
                                tv_jihua_fx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The plan share card uses the picture, sentence and name
                                        // from courseShareSentence; these stay null if that
                                        // request has not succeeded.
                                        displayPlanshare(sharePicture, shareSentence, shareName);
                                        dialog.dismiss();
                                    }
                                });
                                // When the timer already shows the completed label, 0 minutes
                                // remain; otherwise the seconds are converted by integer division,
                                // so 1799 shows as 29.
                                if ("已完成".equals(tv_timer_time.getText().toString())) {
                                    tv_time.setText("0");
                                } else {
                                    tv_time.setText(dayPlanCountTime / 60 + "");
                                }
                                // Maps the plan type to the reward shown: "0" to 3, "30" to 7,
                                // "60" to 10, "90" to 12 and "120" to 15. Any other value leaves
                                // the layout text unchanged.
                                switch (dayPlanType) {
                                    case "0":
                                        tv_fenzhong.setText("3");
                                        break;
                                    case "30":
                                        tv_fenzhong.setText("7");
                                        break;
                                    case "60":
                                        tv_fenzhong.setText("10");
                                        break;
                                    case "90":
                                        tv_fenzhong.setText("12");
                                        break;
                                    case "120":
                                        tv_fenzhong.setText("15");
                                        break;
                                }

                                // The close icon and a tap on the root view both dismiss the
                                // dialog.
                                ll_dialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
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
                break;
            // Toggles the like: status "0" removes it when likeState is 1, and "1" adds it
            // otherwise. The UI changes only after the server confirms.
            case R.id.ll_zan:
                if (1 == likeState) {
                    courseLike("0", id);
                } else {
                    courseLike("1", id);
                }
                // The event is logged on every tap, whatever the request result.
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.Curriculum_Zan, AnalyticsEvent.Curriculum_ZanRemark, id);
                break;
            // Same share launch as ll_fx_course and startCourseShare.
            case R.id.right_text:
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_share, AnalyticsEvent.course_shareRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                startActivity(new Intent(CourseLearn1Aty.this, CourseShareAty.class).
                        putExtra("list1", JSONObject.toJSONString(shareCoverList)).putExtra("list2", JSONObject.toJSONString(recommendVos)).
                        putExtra("title", title.split("#").length > 1 ? title.split("#")[0] : title).putExtra("num", num).
                        putExtra("mainId", id).
                        putExtra("id", smallCourseList.get(0).get("courseId")).
                        putExtra("mainId1", smallCourseList.get(mCurrentPosition).get("courseId")).
                        putExtra("cishu", bofangCishu));
                overridePendingTransition(R.anim.anim_layout_bottom_in, R.anim.anim_layout_top_out);
                break;
        }
    }


    /**
     * Handles the views registered with this activity as their click listener; only tv_jianjie is
     * registered in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jianjie:
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_introduce, AnalyticsEvent.course_introduceRemark, id);
                // Opens the intro dialog, whose WebView loads introductionUrl from the detail
                // response.
                DialogFactory.showAllDialog2(this, R.layout.jianjie_item, R.style.CustomDialog1, R.style.dialog_animation, Gravity.BOTTOM,
                        0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(final View view, final Dialog dialog) {
                                ImageView ll_dialog = view.findViewById(R.id.iv_close);
                                TextView tv_title = view.findViewById(R.id.tv_title);
                                WebView webView = view.findViewById(R.id.webView);
                                WebSettings settings = webView.getSettings();
                                // JavaScript, DOM storage, file access and multiple windows are
                                // enabled; caching is turned off so each opening fetches the page
                                // again; wide viewport and overview mode fit the page to the
                                // dialog width.
                                settings.setJavaScriptEnabled(true);
                                settings.setAllowFileAccess(true);
                                settings.setSupportZoom(true);
                                settings.setUseWideViewPort(true);
                                settings.setPluginState(WebSettings.PluginState.ON);
                                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                                settings.setLoadWithOverviewMode(true);
                                settings.setDomStorageEnabled(true);
                                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                                settings.setAppCacheEnabled(false);
                                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                settings.supportMultipleWindows();
                                settings.setSupportMultipleWindows(true);
                                // 尽可能提高HTML5的渲染优先级
                                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                                // From API 21, mixed content is allowed in compatibility mode, so
                                // an https page can still load some http resources.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                                }
                                settings.setMediaPlaybackRequiresUserGesture(false);
                                settings.setAllowFileAccess(true);// 设置可以访问文件
                                // introductionUrl is null until the detail response sets it.
                                webView.loadUrl(introductionUrl);
                                // Shows the course title up to its first '#', as elsewhere.
                                tv_title.setText(title.split("#").length > 1 ? title.split("#")[0] : title);
                                ll_dialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                break;
        }
    }


    /**
     * Moves the current lesson to the reported index, keeping the list scroll, the selection and
     * the notes in step. Indices outside smallCourseList are ignored, which includes every call
     * made before the lesson list loads.
     */
    @Override
    public void onUpPosition(int position) {
        if (position < 0 || position >= smallCourseList.size()) {
            return;
        }
        mCurrentPosition = position;
        // Scrolls the horizontal lesson list so that the new lesson is on screen.
        recycler_view.smoothScrollToPosition(mCurrentPosition);  //设置列表滚动到指定位置
        smallcourse1Adapter.changeSelected(mCurrentPosition);
        courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
    }


    /**
     * Records the index reported with the audio and passes it to the video fragment so both point
     * at the same lesson; the list selection and notes are not touched.
     */
    @Override
    public void onVoiceUp(int position) {
        if (position < 0 || position >= smallCourseList.size()) {
            return;
        }
        mCurrentPosition = position;
        if (videoLearnFg != null) {
            videoLearnFg.updateVoicePlay(mCurrentPosition);
        }
    }


    /**
     * Records the index reported with the video and passes it to the audio fragment; the list
     * selection and notes are not touched.
     */
    @Override
    public void onVideoUp(int position) {
        if (position < 0 || position >= smallCourseList.size()) {
            return;
        }
        mCurrentPosition = position;
        if (voiceLearnFg != null) {
            voiceLearnFg.updateVideoPlay(mCurrentPosition);
        }
    }


    /**
     * Starts or stops the lesson-list animation to match the player. With type 1 it reacts only
     * when MusicService's current id equals this course's id; other types react unconditionally.
     */
    @Override
    public void onPlay(boolean playing, int type) {
        //type == 1 时只在当前课程正在播放时切换动画
        if (type == 1) {
            if (id.equals(MusicService.MUSIC_CURRENT_ID)) {
                if (playing) {
                    smallcourse1Adapter.startAnim();
                } else {
                    smallcourse1Adapter.stopAnim();
                }
            }
        } else {
            if (playing) {
                smallcourse1Adapter.startAnim();
            } else {
                smallcourse1Adapter.stopAnim();
            }
        }
    }
//0/30/60/90/120

    @Override
    public void onPlayProgress(final int progress) {
        // Called once per playback tick, and the count is in seconds, so each call takes one
        // second off the daily plan until it reaches 0. 1800 shows as 30:00, and 1799 * 1000L is
        // formatted as 29:59.
        if (dayPlanCountTime > 0) {
            // This runs only while time remains, so after reaching 0 further ticks leave the label
            // and the stored value alone.
            dayPlanCountTime--;
            tv_timer_time.setText(UIHelper.formatTimeMm("mm:ss", dayPlanCountTime * 1000L));
            // Stored on every tick so that coursePlanPopup can resume the remaining time when the
            // screen is opened again.
            SharedPreferencesUtils.commitInt("dayPlanCountTime", dayPlanCountTime);
            if (dayPlanCountTime == 0) {
                tv_timer_time.setText("已完成");
                // At zero, the plan reward is claimed using the plan type stored in preferences
                // rather than the dayPlanType field.
                coursePlanAwardData(SharedPreferencesUtils.getString("dayPlanType", ""));
            }
        }

        // The listening counter runs only while fewer than 3 rewards have been submitted. For
        // example, 600 calls after a reset, giftUpload fires and the count starts again from 0.
        if (submitCount < 3) {
            coursetime++;
            if (coursetime >= 600) {//10分钟
                coursetime = 0;
                giftUpload();
            } else {
                // Only counts below 600 are stored, so a reopened screen resumes from the last
                // stored tick.
                SharedPreferencesUtils.commitInt("courseremaintime", coursetime);
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The status bar tint is drawn in portrait and turned off in landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            tintManager.setStatusBarTintEnabled(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tintManager.setStatusBarTintEnabled(false);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Only logs; the new intent's extras are not applied, so id and the loaded course stay the
        // same.
        super.onNewIntent(intent);
        L.e("111111111111");
    }


    /**
     * 将View绘制成Bitmap
     */
    public Bitmap loadBitmapFromView(View v) {
        // A null view gives a null bitmap. Otherwise the view must already be laid out, because
        // the bitmap takes its current width and height.
        if (v == null) return null;
        Bitmap screenshot;
        // ARGB_4444 uses 2 bytes per pixel; an 840 x 1120 card therefore takes 840*1120*2 =
        // 1,881,600 bytes.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifting by the scroll offsets draws the visible content at the bitmap origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);// 将这个View对象绘制到Canvas当中去了
        return screenshot;
    }


    //保存图片到外部存储目录
    public static void saveImageToGallery(Bitmap bmp, String title) {
        // Writes the image into a folder directly under the external storage root. mkdir creates
        // only that one level.
        File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!file.exists()) {
            file.mkdir();
        }
        // The file is named title plus ".jpg"; an existing file with that name is overwritten.
        File bitmapFile = new File(file, title + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(bitmapFile);
            // JPEG quality 100; write errors are only printed.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The target file is recorded even when writing failed.
        setPhotoFile(bitmapFile);
    }


    public static void setPhotoFile(File file) {
        mPhotoFile = file;
    }


    public void saveBmp2Gallery(Context context, Bitmap bmp, String bmpName) {
        // Saves the same bitmap up to three times: once through saveImageToGallery into the app
        // folder at quality 100, once into DCIM/Camera at quality 90 below, and once more through
        // MediaStore.insertImage.
        saveImageToGallery(bmp, bmpName);
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File file = null;
        String fileName = null;
        FileOutputStream fos = null;
        try {
            // Uses the same name as the first save, so both copies are named by the caller's
            // bmpName.
            file = new File(storePath, bmpName + ".jpg");
            fileName = file.toString();
            fos = new FileOutputStream(fileName);
            // Quality 90 for the Camera copy; any exception is swallowed and the stream is closed
            // in finally.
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
        // MediaStore stores its own copy of the bitmap, with the full Camera path as its title.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        // Asks the media scanner to index the Camera file so galleries can find it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // The success toast is shown whether or not the writes above succeeded.
        UIHelper.showToast(context, "图片保存成功");
    }


    /**
     * 跳转到应用通知设置页面
     */
    private void gotoSet() {
        Intent intent = new Intent();
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
        } else if (android.os.Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.1
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", this.getPackageName());
            intent.putExtra("app_uid", this.getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    //查询本周邀请人数
    public void findInviteNumInweek() {
        // Loads this week's invite count into num, which the share screen receives as 'num'.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));//用户ID，string
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));//access_token，string

        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findInviteNumInweek(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The result is dropped once the activity is finishing.
                if (CourseLearn1Aty.this != null && !CourseLearn1Aty.this.isFinishing()) {
                    L.e(response.code());
                    if (response.body() == null) {
                        return;
                    }
                    String s = null;
                    try {
                        s = response.body().string();
                        L.e(s);
                        com.alibaba.fastjson.JSONObject mJSONObject = JSON.parseObject(s);
                        // Only code 200 updates num; other codes leave it at its previous value.
                        if (mJSONObject.getInteger("code") != 200) {
                            mJSONObject.getString("message");
                        } else {
                            num = mJSONObject.getIntValue("data");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure toasts the connection error.
                UIHelper.showToast("无法连接服务器,请检查网络连接!");
            }
        });
    }


    private void giftRemainCount() {
        // Loads the reward counters, stores them in preferences, toggles the claim button and its
        // tip, and then starts coursePlanPopup. That order means the plan logic sees the fresh
        // submitCount.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));//用户ID，string
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));//access_token，string

        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).giftRemainCount(map).enqueue(new Callback<ResponseBody>() {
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
                    com.alibaba.fastjson.JSONObject mJSONObject = JSON.parseObject(s);
                    if (mJSONObject.getInteger("code") != 200) {
                        mJSONObject.getString("message");
                    } else {
                        // The in-memory submitCount gates the listening counter in onPlayProgress;
                        // the stored copy feeds the share dialog after a claim.
                        submitCount = mJSONObject.getIntValue("submitCount");
                        SharedPreferencesUtils.commitInt("submitCount", mJSONObject.getIntValue("submitCount"));//累计提交次数
                        SharedPreferencesUtils.commitInt("remainCount", mJSONObject.getIntValue("remainCount"));//大于0才显示领取按钮，为0不显示
                        SharedPreferencesUtils.commitInt("remainisComplete", mJSONObject.getIntValue("isComplete"));
                        // A remainCount above 0 means a reward is waiting. For example, 2 shows
                        // the claim button and the 20-minute tip.
                        if (mJSONObject.getIntValue("remainCount") > 0) {
                            iv_lq.setVisibility(View.VISIBLE);
                            ll_timer_tip.setVisibility(View.VISIBLE);
                            // Only 1, 2 and 3 have tip texts; a larger count keeps whatever text
                            // the tip already had.
                            if (1 == mJSONObject.getIntValue("remainCount")) {
                                tv_timer_tip.setText("太棒了！累计听课10分钟 ｜领取奖励");
                            } else if (2 == mJSONObject.getIntValue("remainCount")) {
                                tv_timer_tip.setText("太棒了！累计听课20分钟 ｜领取奖励");

                            } else if (3 == mJSONObject.getIntValue("remainCount")) {
                                tv_timer_tip.setText("太棒了！累计听课30分钟 ｜领取奖励");
                            }
                            // The tip hides itself after 4000 ms; the null check covers a view
                            // that is no longer bound.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ll_timer_tip != null) {
                                        ll_timer_tip.setVisibility(View.GONE);
                                    }
                                }
                            }, 4000);
                        } else {
                            // A remainCount of 0 hides both the tip and the claim button.
                            ll_timer_tip.setVisibility(View.GONE);
                            iv_lq.setVisibility(View.GONE);
                        }

                        // The plan popup request is sent only after a successful counter response.
                        coursePlanPopup();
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


    private void courseDetailV1() {
        // Loads the course detail. It fills the header, the recommendations, the camps and the
        // lesson list, picks which player fragments to create from the first lesson's media URLs,
        // and then requests the schedule and notes for the current lesson.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", "" + id);
        L.e("Map",map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseDetailV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog shown by onCreate closes 500 ms after any response, including
                // a failed one.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                // An empty body toasts a retry message and leaves the screen unfilled.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearn1Aty.this, "请求失败,请重试!");
                    return;
                }
                String result = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    int code = jsonObject.getInteger("code");
                    if (code != 200) {
                        result = jsonObject.getString("message");
                    } else {
                          // shareTips and isCourseShare are read before the rest, so fragments
                          // created below receive shareTips.
                          shareTips=jsonObject.getString("shareTips");
                          isShare=jsonObject.getString("isCourseShare");
                        // The mind-map row is hidden only when there is neither a mind-map image
                        // nor a goldCount. Otherwise each item shows if available: an empty
                        // mindImg with goldCount 1 hides tv_dt and its separator but shows tv_jj.
                        // tv_jj needs goldCount exactly 1, so a goldCount of 2 shows the row
                        // without it.
                        if((!StringUtils.isNotEmpty(jsonObject.getString("mindImg"))&&jsonObject.getIntValue("goldCount") == 0)){
                            ll_daotu.setVisibility(View.GONE);
                        }else{
                            ll_daotu.setVisibility(View.VISIBLE);
                            if(StringUtils.isNotEmpty(jsonObject.getString("mindImg"))){
                                tv_dt.setVisibility(View.VISIBLE);
                                mindImg=jsonObject.getString("mindImg");
                            }else{
                                tv_dt.setVisibility(View.GONE);
                                view_line1.setVisibility(View.GONE);
                            }
                            if(1==jsonObject.getIntValue("goldCount")){
                                tv_jj.setVisibility(View.VISIBLE);
                            }else{
                                tv_jj.setVisibility(View.GONE);
                                view_line2.setVisibility(View.GONE);
                            }
                        }

                        // Recommendations are replaced only when the new list is non-empty, so an
                        // empty list keeps the earlier ones.
                        List<Map<String,String>> list=JSON.parseObject(jsonObject.getString("recommendCourseList"),new TypeReference<List<Map<String,String>>>(){});
                        if(list!=null&&!list.isEmpty()){
                            tjList.clear();
                            tjList.addAll(list);
                            adapter.setNewData(tjList);
                        }
                        // mainCourse holds the header data. The lesson branch below also reads its
                        // recommendUrl.
                        JSONObject jsonObject1=jsonObject.getJSONObject("mainCourse");
                        List<Map<String,String>> campList=JSON.parseObject(jsonObject.getString("traincampList"),new TypeReference<List<Map<String,String>>>(){});
                        // Only the first camp fills the camp section, which is shown only when the
                        // list is non-empty.
                        if(campList!=null&&campList.size()>0){
                            traincampList.clear();
                            traincampList.addAll(campList);
                            ll_camp1.setVisibility(View.VISIBLE);
                            tv_camp1.setText(campList.get(0).get("trainTitle"));
                            tv_camp2.setText(campList.get(0).get("teacherName"));
                            tv_camp3.setText(campList.get(0).get("remark"));
                            tv_camp4.setText(campList.get(0).get("introduce"));
                            GlideUtils.into169Course(campList.get(0).get("pictureUrlV2"),iv_camp);
                        }

                        if(jsonObject1!=null){
                            // The name is shown only up to its first '#'.
                            tv_coursename.setText(jsonObject1.getString("courseName").split("#").length>1?jsonObject1.getString("courseName").split("#")[0]:jsonObject1.getString("courseName"));
                            tv_teacher.setText(jsonObject1.getString("teacherName"));
                            int videoWatchingCounts=jsonObject1.getIntValue("videoWatchingCounts");
                            int listeningCounts=jsonObject1.getIntValue("listeningCounts");
                            courseName=jsonObject1.getString("courseName").split("#").length>1?jsonObject1.getString("courseName").split("#")[0]:jsonObject1.getString("courseName");
                            // The play count is video plus audio plays; for example, 1200 + 300
                            // gives 1500, which numFormatString turns into the header text and
                            // bofangCishu.
                            int numbugao=videoWatchingCounts+listeningCounts;
                            tv_bofang.setText(UIHelper.numFormatString(numbugao)+"次点播");
                            bofangCishu=""+UIHelper.numFormatString(numbugao);
                            tv_dzcount.setText(""+jsonObject1.getIntValue("likeCounts"));
                            tv_plcount.setText(""+jsonObject1.getIntValue("commentCounts"));
                            // likeState and the icon are set from the same field, so the like
                            // toggle starts in step with the icon.
                            likeState=jsonObject1.getIntValue("likeState");
                            if(jsonObject1.getIntValue("likeState")==0){
                                iv_zan.setImageResource(R.mipmap.icon_course_dzn);
                            }else{
                                iv_zan.setImageResource(R.mipmap.icon_course_dzn1);
                            }
                            storeState=jsonObject1.getIntValue("storeState");
                            tv_update.setText(jsonObject1.getString("remark"));
                            recommendUrl=jsonObject1.getString("recommendUrl");
                            // The title keeps the full name, including any '#' part; it is cut
                            // only where it is displayed.
                            title= jsonObject1.getString("courseName");
                            teacher=jsonObject1.getString("teacherName");
                            shareCover=jsonObject1.getString("shareCover");
                            // 'goldenVos' becomes the share cover list and 'recommendVos' the
                            // recommendation strings; each replaces the old list only when
                            // non-empty.
                            List<Map<String,String>> goldenList=JSON.parseObject(jsonObject1.getString("goldenVos"),new TypeReference<List<Map<String, String>>>(){});
                            if(goldenList!=null&&goldenList.size()>0){
                                shareCoverList.clear();
                                shareCoverList.addAll(goldenList);
                            }
                            List<String> recommendList=JSON.parseObject(jsonObject1.getString("recommendVos"), new TypeReference<List<String>>(){});
                            if(recommendList!=null&&recommendList.size()>0){
                                recommendVos.clear();
                                recommendVos.addAll(recommendList);
                            }
                            // The URL the intro dialog loads.
                            introductionUrl=jsonObject1.getString("newGenerateDetailUrl");
                        }

                        // The child lessons. When this list is missing or empty, no fragments,
                        // schedule or notes are loaded.
                        List<Map<String,String>> smallList=JSON.parseObject(jsonObject.getString("childCourseList"), new TypeReference<List<Map<String, String>>>(){});
                        if (smallList != null && smallList.size() > 0) {
                            smallCourseList.clear();
                            smallCourseList.addAll(smallList);
                            // mCurrentPosition came from preferences or flag1 before the list
                            // existed, so it is brought back inside the list: index 7 in a
                            // 5-lesson course becomes 0.
                            smallcourse1Adapter.setNewData(smallCourseList);
                            // A start index outside the list falls back to the first lesson.
                            if (mCurrentPosition < 0 || mCurrentPosition >= smallCourseList.size()) {
                                mCurrentPosition = 0;
                            }

                            // ids is rebuilt in list order for the progress screen.
                            ids.clear();
                            for(int i=0;i<smallList.size();i++){
                                ids.add(smallList.get(i).get("courseId"));
                            }

                            // The first lesson's URLs decide the pages. Both present gives a video
                            // tab and an audio tab, in that order; audio only gives one audio
                            // page; video only gives one video page; neither gives no fragments at
                            // all.
                            if (StringUtils.isNotEmpty(smallCourseList.get(0).get("videoUrl")) && StringUtils.isNotEmpty(smallCourseList.get(0).get("audioUrl"))) {
                                mFragments.clear();
                                mDataList.clear();
                                mDataList.add("视频");
                                mDataList.add("音频");
                                // From API 23, a missing overlay permission shows the
                                // floating-window tip, unless it was dismissed before.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (!Settings.canDrawOverlays(CourseLearn1Aty.this)) {
                                        if(!SharedPreferencesUtils.getBoolean("windowflag",false)){
                                            iv_xc.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                // Offers the play settings dialog at most once while the
                                // 'playsettip' flag stays stored.
                                showPlaysetTip();
                                // Both fragments get the title, the recommend URL, the current
                                // index, the whole lesson list as JSON and the course id, so they
                                // start on the same lesson.
                                voiceLearnFg = VoiceLearnFg.newInstance(title,jsonObject1.getString("recommendUrl"), mCurrentPosition, JSONObject.toJSONString(smallCourseList),id);
                                videoLearnFg =VideoLearnFg.newInstance(title,jsonObject1.getString("recommendUrl"), mCurrentPosition, JSONObject.toJSONString(smallCourseList),id,shareTips);
                                // Video is page 0 and audio page 1, matching the order of
                                // mDataList.
                                mFragments.add(videoLearnFg);
                                mFragments.add(voiceLearnFg);
                                // A new adapter is made over the shared mFragments list each time
                                // the detail loads.
                                myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),mFragments);
                                view_pager.setAdapter(myFragmentPagerAdapter);
                                initMagicIndicator3();
                                // A stored false under 'voiceorvideo' plus the course id opens the
                                // audio page first; a missing value keeps video.
                                if(!SharedPreferencesUtils.getBoolean("voiceorvideo"+id,true)){
                                    view_pager.setCurrentItem(1);
                                }

                            } else if (StringUtils.isNotEmpty(smallCourseList.get(0).get("audioUrl"))) {
                                // Audio-only course: a single audio page; videoLearnFg stays null.
                                mFragments.clear();
                                mDataList.clear();
                                mDataList.add("音频");
                                voiceLearnFg = VoiceLearnFg.newInstance(title,jsonObject1.getString("recommendUrl"), mCurrentPosition, JSONObject.toJSONString(smallCourseList),id);
                                mFragments.add(voiceLearnFg);
                                myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),mFragments);
                                view_pager.setAdapter(myFragmentPagerAdapter);
                                initMagicIndicator3();
                            } else if (StringUtils.isNotEmpty(smallCourseList.get(0).get("videoUrl"))) {
                                // Video-only course: a single video page; voiceLearnFg stays null.
                                mFragments.clear();
                                mDataList.clear();
                                mDataList.add("视频");
                                videoLearnFg =VideoLearnFg.newInstance(title,jsonObject1.getString("recommendUrl"), mCurrentPosition, JSONObject.toJSONString(smallCourseList),id,shareTips);
                                mFragments.add(videoLearnFg);
                                myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),mFragments);
                                view_pager.setAdapter(myFragmentPagerAdapter);
                                initMagicIndicator3();
                                // The floating-window tip and the play settings dialog are offered
                                // for video, as in the two-page case.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (!Settings.canDrawOverlays(CourseLearn1Aty.this)) {
                                        if(!SharedPreferencesUtils.getBoolean("windowflag",false)){
                                            iv_xc.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                showPlaysetTip();
                            }

                            // The schedule is requested after the fragments exist, because its
                            // success handler calls voiceLearnFg.setData.
                            courseFormSchedule(id);

                            // Scrolls the current lesson to the start of the list, selects it and
                            // loads its notes.
                            if(mCurrentPosition>=0&&mCurrentPosition<smallCourseList.size()) {
                                ((LinearLayoutManager) recycler_view.getLayoutManager()).scrollToPositionWithOffset(mCurrentPosition, 0);
                                smallcourse1Adapter.changeSelected(mCurrentPosition);
                                courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result = "服务器返回数据失败!";
                }

                // A non-200 message or a read failure is toasted once here.
                if (StringUtils.isNotEmpty(result)) {
                    UIHelper.showToast(result);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the loading dialog still closes after 500 ms, followed by
                // the connection toast.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                UIHelper.showToast(CourseLearn1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });


    }


    //视频/音频切换指示器
    private void initMagicIndicator3() {
        // Builds the tab strip from mDataList and binds it to view_pager. With one entry it shows
        // a single tab.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives 0 tabs.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab fades between grey and blue as the pages scroll.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setPadding(40, 0, 40, 0);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#706F6F"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#276EFF"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab 0 logs a video event and any other tab an audio event, matching the
                        // page order of mFragments.
                        if (index == 0) {
                            UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_video, AnalyticsEvent.course_videoRemark, id);
                        } else {
                            UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_voice, AnalyticsEvent.course_voiceRemark, id);
                        }
                        // Tapping a tab moves the pager, which in turn fires onPageSelected below.
                        view_pager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline is as wide as the tab's text.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#276EFF"));
                return indicator;
            }
        });
        magic_indicator3.setNavigator(commonNavigator);
        // ViewPagerHelper keeps the indicator in step with pager scrolling.
        ViewPagerHelper.bind(magic_indicator3, view_pager);
        // Each call adds one more page-change listener to view_pager; this one logs which page was
        // selected.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_video, AnalyticsEvent.course_videoRemark, id);
                } else {
                    UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_voice, AnalyticsEvent.course_voiceRemark, id);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 课程气泡、时间轴和金句
     */
    public void courseNotesList(String mainId) {
        // Loads the bubbles, time points and question cards of one lesson. Each list is either
        // replaced with the new data or cleared, so nothing from the previous lesson stays on
        // screen.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", mainId);
        L.e("Map", map.toString());
        RetrofitService Api = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = Api.courseSentenceDetail(map);
        call.enqueue(new Callback<ResponseBody>() {
            String msg = "";

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An empty body shows a retry toast and leaves the previous lesson's notes in
                // place.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearn1Aty.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject json = JSON.parseObject(str);
                    if (json.getInteger("code") != 200) {
                        msg = json.getString("message");
                    } else {
                        // The bubble list is emptied when the lesson has none, so the video
                        // fragment receives an empty list rather than old bubbles.
                        List<Map<String, String>> mlistAir = JSON.parseObject(json.getString("airBubbleList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (mlistAir != null && mlistAir.size() > 0) {
                            airBubbleList.clear();
                            airBubbleList.addAll(mlistAir);
                        } else {
                            airBubbleList.clear();
                        }
                        // The video fragment gets the same list object, which is cleared and
                        // refilled in place on the next load.
                        if (videoLearnFg != null) {
                            videoLearnFg.setListAir(airBubbleList);
                        }
                        // Time points show together with their title when present; when absent,
                        // both views are hidden and the adapter is emptied.
                        List<Map<String, String>> mlistTime = JSON.parseObject(json.getString("timeAxisList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (mlistTime != null && mlistTime.size() > 0) {
                            tv_timeaxis.setVisibility(View.VISIBLE);
                            recycler_view_time.setVisibility(View.VISIBLE);
                            timeAxisList.clear();
                            timeAxisList.addAll(mlistTime);
                            courseTimeAdapter.setNewData(timeAxisList);
                        } else {
                            timeAxisList.clear();
                            courseTimeAdapter.setNewData(timeAxisList);
                            tv_timeaxis.setVisibility(View.GONE);
                            recycler_view_time.setVisibility(View.GONE);
                        }
                        // Question cards come from 'sentenceUrlList'; an empty result hides the
                        // title and the list.
                        List<Map<String, String>> mlistQuestion = JSON.parseObject(json.getString("sentenceUrlList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (mlistQuestion != null && mlistQuestion.size() > 0) {
                            tv_questioncard.setVisibility(View.VISIBLE);
                            recycler_view_jj.setVisibility(View.VISIBLE);
                            questionUrlList.clear();
                            questionUrlList.addAll(mlistQuestion);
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
                    msg = "服务器返回数据失败!";
                }
                // A server message or read failure is toasted once.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                UIHelper.showToast(CourseLearn1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    //点赞
    private void courseLike(final String status, String courseId) {
        // Sends status "1" to like or "0" to unlike the given course. The icon, the count and
        // likeState change only after a 200 reply.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);//课程id
        map.put("status", status);
        RetrofitService Api = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = Api.courseLike(map);
        call.enqueue(new Callback<ResponseBody>() {
            String msg = "";

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // The result is ignored once the activity is finishing.
                if (CourseLearn1Aty.this == null || CourseLearn1Aty.this.isFinishing()) {
                    return;
                }
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearn1Aty.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject json = JSON.parseObject(str);
                    if (json.getInteger("code") != 200) {
                        msg = json.getString("message");
                    } else {
                        // A like turns the icon on, adds one to the displayed count (for example
                        // 41 becomes 42), sets likeState to 1 and offers a share dialog.
                        if ("1".equals(status)) {
                            iv_zan.setImageResource(R.mipmap.icon_course_dzn1);
                            tv_dzcount.setText(Integer.parseInt(tv_dzcount.getText().toString())+1+"");
                            likeState = 1;
                            // Shown without an animation style; the share button opens the same
                            // share screen as the header share.
                            DialogFactory.showAllDialog1(CourseLearn1Aty.this, R.layout.dialog_dzshare, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, Dialog dialog) {
                                    TextView tv_share = view.findViewById(R.id.tv_share);
                                    ImageView iv_close = view.findViewById(R.id.iv_close);
                                    iv_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_dz_share, AnalyticsEvent.course_dz_shareRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                                            startActivity(new Intent(CourseLearn1Aty.this, CourseShareAty.class).putExtra("list1", JSONObject.toJSONString(shareCoverList)).putExtra("list2", JSONObject.toJSONString(recommendVos)).putExtra("title", title.split("#").length > 1 ? title.split("#")[0] : title).putExtra("num", num).putExtra("mainId", id).putExtra("id", smallCourseList.get(0).get("courseId")).putExtra("mainId1", smallCourseList.get(mCurrentPosition).get("courseId")).putExtra("cishu", bofangCishu));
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
                            // An unlike toasts, turns the icon off and subtracts one from the
                            // displayed count.
                            UIHelper.showToast(CourseLearn1Aty.this, "已取消点赞");
                            iv_zan.setImageResource(R.mipmap.icon_course_dzn);
                            tv_dzcount.setText(Integer.parseInt(tv_dzcount.getText().toString())-1+"");
                            likeState = 0;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(CourseLearn1Aty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();
                if (CourseLearn1Aty.this == null || CourseLearn1Aty.this.isFinishing()) {
                    return;
                }
                UIHelper.showToast(CourseLearn1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * 领取停课补偿
     */
    private void giftReceive() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(map.toString());
        RetrofitService Api = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = Api.giftReceive(map);
        call.enqueue(new Callback<ResponseBody>() {
            String msg = "";

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject json = JSON.parseObject(str);
                    if (json.getInteger("code") != 200) {
                        msg = json.getString("message");
                    } else {
                        SharedPreferencesUtils.commitInt("submitCount", json.getIntValue("submitCount"));
                        SharedPreferencesUtils.commitInt("remainCount", json.getIntValue("remainCount"));
                        SharedPreferencesUtils.commitInt("remainisComplete", json.getIntValue("isComplete"));
                        if (StringUtils.isNotEmpty(json.getString("message"))) {
                            UIHelper.showToast(json.getString("message"));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }

    /**
     * 领取停课补偿--新接口
     */
    private void giftReceiveV1(){
        // Claims the listening reward. On success it hides the claim button, shows the points for
        // 1.5 seconds, and then offers the share card when points were given.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(map.toString());
        RetrofitService Api = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = Api.giftReceiveV1(map);
        call.enqueue(new Callback<ResponseBody>() {
            String msg = "";

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject json = JSON.parseObject(str);
                    if (json.getInteger("code") != 200) {
                        msg = json.getString("message");
                    } else {
                        // The stored submitCount is read 1.5 seconds later as the progress step of
                        // the share card.
                        SharedPreferencesUtils.commitInt("submitCount", json.getIntValue("submitCount"));
                        iv_lq.setVisibility(View.GONE);
                        // The dialog text is a fixed prefix plus the points value from the reply.
                        JifenDialog.getInstance(CourseLearn1Aty.this).showLoadDialog("慧豆+"+json.getIntValue("points"),"");
                        // After 1500 ms the points dialog closes. The share dialog follows only
                        // when 'points' is above 0, using isShare as it stands at that moment.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                JifenDialog.closeLoadDialog();
                                if (json.getIntValue("points")>0){
                                    displayShareTingkeDialog(SharedPreferencesUtils.getInt("submitCount", 0),isShare);
                                }
                            }
                        },1500);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }

    private void displayShareDialog(String id, String shareUrl,String sourcef) {
        DialogFactory.showAllDialog1(this, R.layout.dialog_jj_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(final View root, final Dialog dialog) {
                ImageView iv_qrcode = root.findViewById(R.id.iv_qrcode);
                final ImageView iv_cover = root.findViewById(R.id.iv_cover);
                TextView tv_name = root.findViewById(R.id.tv_nickname);
                final LinearLayout ll_share_item=root.findViewById(R.id.ll_share_item);
                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
                params.width=UIHelper.getDeviceWidth()-UIHelper.dpToPx(80);
                params.height=(UIHelper.getDeviceWidth()-UIHelper.dpToPx(80))*4/3;
                iv_cover.setLayoutParams(params);
                iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/"+"dist/index.html#/CourseAudition?" +
                        "courseId="+smallCourseList.get(0).get("courseId")+"&shareUserId=" + SharedPreferencesUtils.getString("userId","") + "&sourceFrom="+sourcef, 400));
                GlideUtils.into34Img(shareUrl, iv_cover);
                tv_name.setText("我是"+SharedPreferencesUtils.getString("nickname",""));
                TextView tv_bc=root.findViewById(R.id.tv_bc);
                TextView tv_wx=root.findViewById(R.id.tv_wx);
                TextView tv_pyq=root.findViewById(R.id.tv_pyq);
                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap b=loadBitmapFromView(ll_share_item);
                        saveBmp2Gallery(CourseLearn1Aty.this,b, Calendar.getInstance().getTimeInMillis()+"");
                        timeaxisShare(id, "3", "3");
                        dialog.dismiss();
                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap b=loadBitmapFromView(ll_share_item);
                        UMImage uMimage = new UMImage(CourseLearn1Aty.this, b);
                        uMimage.setThumb(uMimage);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(uMimage).share();
                        timeaxisShare(id, "3", "1");
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bitmap b=loadBitmapFromView(ll_share_item);
                        UMImage uMimage = new UMImage(CourseLearn1Aty.this, b);
                        uMimage.setThumb(uMimage);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(uMimage).share();
                        timeaxisShare(id, "3", "2");
                        dialog.dismiss();

                    }
                });
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
            }
        });

    }

    private void displayPlanshare(String img, final String sten, final String cn) {

        // Builds the daily-plan share card from the courseShareSentence data and offers save,
        // WEIXIN and WEIXIN_CIRCLE. None of these buttons sends a bonus request.
        DialogFactory.showAllDialog1(this, R.layout.dialog_plan_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(final View root, final Dialog dialog) {
                ImageView iv_qrcode = root.findViewById(R.id.iv_qrcode);
                final ImageView iv_cover = root.findViewById(R.id.iv_cover);
                TextView tv_name = root.findViewById(R.id.tv_nickname);
                final LinearLayout ll_share_item=root.findViewById(R.id.ll_share_item);
                RelativeLayout rl_cover=root.findViewById(R.id.rl_cover);
                TextView tv_time1=root.findViewById(R.id.tv_time1);
                TextView tv_time2=root.findViewById(R.id.tv_time2);
                TextView tv_xue1=root.findViewById(R.id.tv_xue1);
                TextView tv_xue2=root.findViewById(R.id.tv_xue2);
                TextView tv_xue3=root.findViewById(R.id.tv_xue3);
                // Both date lines use the current time, formatted with two different patterns.
                tv_time1.setText(UIHelper.formatTime(Contains.dateFormat1, Calendar.getInstance().getTimeInMillis()));
                tv_time2.setText(UIHelper.formatTime(Contains.dateFormat9, Calendar.getInstance().getTimeInMillis()));
                // Uses courseName from the detail response; sten and cn come from
                // courseShareSentence.
                tv_xue1.setText("我正在学习《"+CourseLearn1Aty.this.courseName+"》");
                tv_xue2.setText(sten);
                tv_xue3.setText("From"+cn);
                // A 3:4 card that is 80 dp narrower than the screen; for example, a 1080 px screen
                // at 3x density gives 840 x 1120 px.
                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) rl_cover.getLayoutParams();
                params.width=UIHelper.getDeviceWidth()-UIHelper.dpToPx(80);
                params.height=(UIHelper.getDeviceWidth()-UIHelper.dpToPx(80))*4/3;
                rl_cover.setLayoutParams(params);
                // The QR code points at the first lesson with the user id and source 53.
                iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/"+"dist/index.html#/CourseAudition?" +
                        "courseId="+smallCourseList.get(0).get("courseId")+"&shareUserId=" + SharedPreferencesUtils.getString("userId","") + "&sourceFrom=53",  400));
                GlideUtils.into34Img(img, iv_cover);
                tv_name.setText("我是"+SharedPreferencesUtils.getString("nickname",""));
                TextView tv_bc=root.findViewById(R.id.tv_bc);
                TextView tv_wx=root.findViewById(R.id.tv_wx);
                TextView tv_pyq=root.findViewById(R.id.tv_pyq);
                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving captures ll_share_item as drawn, so the card must be fully laid
                        // out and its image loaded to appear in the file.
                        Bitmap b=loadBitmapFromView(ll_share_item);
                        saveBmp2Gallery(CourseLearn1Aty.this,b, Calendar.getInstance().getTimeInMillis()+"");
                        dialog.dismiss();
                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bitmap b=loadBitmapFromView(ll_share_item);
                        // The image doubles as its own thumbnail.
                        UMImage uMimage = new UMImage(CourseLearn1Aty.this, b);
                        uMimage.setThumb(uMimage);

                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(uMimage).share();
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bitmap b=loadBitmapFromView(ll_share_item);
                        UMImage uMimage = new UMImage(CourseLearn1Aty.this, b);
                        uMimage.setThumb(uMimage);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(uMimage).share();
                        dialog.dismiss();

                    }
                });
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });
            }
        });
    }

    private void displayShareSlideDialog(String id, int currentPostion) {
        // Shows the question cards as a swipeable pager opened at the tapped card. The buttons
        // capture whichever card is current and report the share with the id passed in.
        DialogFactory.showAllDialog1(this, R.layout.dialog_jjslide_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(final View root, final Dialog dialog) {
                final ViewPager viewPager=root.findViewById(R.id.viewpager);
                // 50 px between pages, with PagerTransformer applied to the pages.
                viewPager.setPageMargin(50);
                // Keeps as many pages alive on each side as there are cards, so every card view
                // stays created while the dialog is open.
                viewPager.setOffscreenPageLimit(questionUrlList.size());
                viewPager.setPageTransformer(true, new PagerTransformer());
                // A new adapter each time, tied to the first lesson's courseId.
                courseshareAdapter=new CoursejjShareAdapter(CourseLearn1Aty.this, questionUrlList, smallCourseList.get(0).get("courseId"),1);
                viewPager.setAdapter(courseshareAdapter);
                viewPager.setCurrentItem(currentPostion);
                TextView tv_bc=root.findViewById(R.id.tv_bc);
                TextView tv_wx=root.findViewById(R.id.tv_wx);
                TextView tv_pyq=root.findViewById(R.id.tv_pyq);
                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Captures the adapter's primary page, the card the pager currently shows.
                        Bitmap b=loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                        saveBmp2Gallery(CourseLearn1Aty.this,b, Calendar.getInstance().getTimeInMillis()+"");
                        // Reports type "3" with forward type "3" for a save; the other buttons
                        // send "1" for WEIXIN and "2" for WEIXIN_CIRCLE.
                        timeaxisShare(id, "3", "3");
                        dialog.dismiss();
                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap b=loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                        UMImage uMimage = new UMImage(CourseLearn1Aty.this, b);
                        uMimage.setThumb(uMimage);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(uMimage).share();
                        timeaxisShare(id, "3", "1");
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bitmap b=loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                        UMImage uMimage = new UMImage(CourseLearn1Aty.this, b);
                        uMimage.setThumb(uMimage);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(uMimage).share();
                        timeaxisShare(id, "3", "2");
                        dialog.dismiss();

                    }
                });

            }
        });

    }

    private void timeaxisShare(String id, String types, String forwordType) {
        // Reports a share to the server. The reply is only logged, so nothing on screen depends on
        // it.
        Map<String,String> params=new HashMap<>();
        params.put("userId", SharedPreferencesUtils.getString("userId",""));
        params.put("access_token",SharedPreferencesUtils.getString("token",""));
        params.put("axisId",id);
        // sceneType is fixed at "2" for every call from this class.
        params.put("sceneType","2");
        params.put("types",types);
        params.put("forwordType",forwordType);
        L.e(params.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .timeaxisShare(params)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());
                        // An empty body ends the callback; the parsed code is not acted on.
                        if(response.body()==null)return;
                        String str = null;
                        try {
                            str = response.body().string();
                            L.e(str);
                            com.alibaba.fastjson.JSONObject jsonObject1= JSON.parseObject(str);
                            int code=jsonObject1.getInteger("code");

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    public void displaySharePortDialog(final String id, String shareUrl, final String types, final String sourcef) {

        // Types "2" and "3" choose the heading text; any other value keeps the previous heading.
        if("2".equals(types)){
            tv_names.setText("有共鸣？金句卡片已为您生成，晒一晒吧～");
        }else if("3".equals(types)){
            tv_names.setText("问题卡片已生成，转发问题邀朋友一起思考");
        }
        // The card shows with a 1.2-second bounce-in.
        ll_dialog1.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.BounceInDown).duration(1200).playOn(ll_dialog1);
        // The second margin value equals the pager height set in onCreate plus 65 dp; on a 1080 px
        // wide screen that is 607 px plus 65 dp.
        UIHelper.setMargins(ll_dialog1, UIHelper.dpToPx(16), widthPixels*9/16+UIHelper.dpToPx(65), UIHelper.dpToPx(16), 0);
        // The card image comes from shareUrl.
        GlideUtils.into34Img(shareUrl, iv_covers);
        // The share button hides the card and hands the share to the video fragment. When there is
        // no video fragment, it only hides the card.
        tv_shares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             ll_dialog1.setVisibility(View.GONE);
             if(videoLearnFg!=null){

                 videoLearnFg.displayShareDialog(id,types,shareUrl,sourcef);
             }
            }
        });
        iv_closes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_dialog1.setVisibility(View.GONE);
            }
        });
           // A Handler hides the card 7000 ms after it is shown, whether or not it was already
           // closed.
           new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {
                   ll_dialog1.setVisibility(View.GONE);
               }
           },7000);
    }

    public void displayPortDialog(final Map<String, String> s){
        // Shows the top card for a sentence or question. A new DownTimer is created each time and
        // is the only thing that auto-hides this card.
        downTimer=new DownTimer();
        // DownTimer is given a total of 7*1000 and an interval of 1000; only its onFinish does
        // anything.
        downTimer.setTotalTime(7*1000);
        downTimer.setIntervalTime(1000);
        downTimer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {

            }

            @Override
            public void onInterval(long time) {

            }

            @Override
            public void onFinish() {

                // The card is hidden on finish only if it is still visible.
                if(ll_dialog.getVisibility()==View.VISIBLE){
                    ll_dialog.setVisibility(View.GONE);
                }
            }
        });
        // Placed below the player with the same derived margin as the ll_dialog1 card.
        UIHelper.setMargins(ll_dialog, UIHelper.dpToPx(16), widthPixels*9/16+UIHelper.dpToPx(65), UIHelper.dpToPx(16), 0);
        ll_dialog.setVisibility(View.VISIBLE);
        downTimer.start();
        YoYo.with(Techniques.BounceInDown).duration(1200).playOn(ll_dialog);
        // Type "2" selects the sentence background, icons and prompt, and type "3" the question
        // ones. Other types keep the previous styling.
        if("2".equals(s.get("types"))){
            ll_dialog.setBackgroundResource(R.drawable.ll_port_bg2);
            iv_port1.setImageResource(R.mipmap.icon_jj_port2);
            tv_port.setText("你知道吗");
            iv_port2.setBackgroundResource(R.mipmap.icon_port_jj2);
        }else if("3".equals(s.get("types"))){
            ll_dialog.setBackgroundResource(R.drawable.ll_port_bg1);
            iv_port1.setImageResource(R.mipmap.icon_jj_port1);
            tv_port.setText("你想过吗");
            iv_port2.setBackgroundResource(R.mipmap.icon_port_jj1);
        }
        // The button label and the content come straight from the map.
        tv_port_btn.setText(s.get("btnName"));
        tv_content.setText(s.get("content"));
        tv_port_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The button hides the card, stops and drops the timer, and then asks the video
              // fragment to record the action with the card's id, type and label.
              ll_dialog.setVisibility(View.GONE);
                if(downTimer!=null){
                    downTimer.cancel();
                    downTimer=null;
                }
                if(videoLearnFg!=null) {
                    videoLearnFg.sentenceLike(s.get("id"), s.get("types"), s.get("btnName"),1);
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_dialog.setVisibility(View.GONE);
                if(downTimer!=null){
                    downTimer.cancel();
                    downTimer=null;
                }
            }
        });
    }

   public void hideWindowTip(){
       // Stores 'windowflag' so that courseDetailV1 no longer shows the floating-window tip, then
       // hides it.
       SharedPreferencesUtils.commitBoolean("windowflag",true);
       iv_xc.setVisibility(View.GONE);
   }

    @Override
    protected void onResume() {
        super.onResume();
        // For tempType -1 users, registers the progress listener with MainActivity again each time
        // this screen resumes, so the countdown views follow it.
        if(-1==SharedPreferencesUtils.getInt("tempType",-1)){
            MainActivity mainActivity= ActivityCollector.getActivity(MainActivity.class);
            if(mainActivity!=null) {
                mainActivity.setRenwuprogressListener(new MainActivity.onRenwuProgressListener() {
                    @Override
                    public void OnsetCurrentProgress(long value) {
                        tv_time123.setText(UIHelper.formatTimeMm("mm:ss",value));
                        donut_progress2.setProgress(value);
                    }

                    @Override
                    public void onRenwuFinish() {
                        dragbtn.setVisibility(View.GONE);
                    }
                });
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from ActivityCollector, which undoes the registration made in
        // onCreate.
        ActivityCollector.removeActivity(this);
        // Stops a pending card timer so that it does not fire after the screen is gone.
        if(downTimer!=null) {
            downTimer.cancel();
            downTimer=null;
        }
    }


    private void displayShareTingkeDialog(final int jindu, final String isShare) {
        // Shows the listening-reward share card. jindu picks the progress image for step 1, 2 or
        // 3, and isShare picks the tip. Each button sends a bonus request with shareType "3".
        DialogFactory.showAllDialog1(this, R.layout.dialog_tingke_fx2, R.style.CustomDialog, R.style.dialog_animation,
                Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        // The event is logged when the dialog view is set up, before any button is
                        // pressed.
                        UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_giftclick, AnalyticsEvent.course_giftclickRemark, id);

                        ImageView iv_jindu = (ImageView) view.findViewById(R.id.iv_jindu);
                        RoundedImageView iv_course = (RoundedImageView) view.findViewById(R.id.iv_course);
                        TextView tv_coursename = (TextView) view.findViewById(R.id.tv_coursename);
                        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
                        ImageView iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
                        final RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
                        TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);

                        final LinearLayout ll_share_item = (LinearLayout) view.findViewById(R.id.ll_share_item);

                        // Same 3:4 card size as the other share cards: 80 dp narrower than the
                        // screen and four thirds as tall.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_bg.getLayoutParams();
                        layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80);
                        layoutParams.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 4 / 3;
                        rl_bg.setLayoutParams(layoutParams);

                        // Only steps 1 to 3 have an image; any other value leaves the layout
                        // default.
                        if (jindu == 1) {
                            iv_jindu.setImageResource(R.mipmap.icon_tkjd1);
                        } else if (jindu == 2) {
                            iv_jindu.setImageResource(R.mipmap.icon_tkjd2);
                        } else if (jindu == 3) {
                            iv_jindu.setImageResource(R.mipmap.icon_tkjd3);
                        }

                        // "1" shows the invite-friend tip, and any other value, including null,
                        // shows the instant-reward tip.
                        if ("1".equals(isShare)) {
                            tv_tip.setText("送好友免费VIP，TA领取后你可再得 5 慧豆");
                        } else {
                            tv_tip.setText("分享立即得 3 慧豆");
                        }


                        // The QR code points at the first lesson with the user id and source 40.
                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CourseAudition?courseId=" + smallCourseList.get(0).get("courseId") + "&shareUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=40", 400));

                        // Uses the course image from the detail response.
                        GlideUtils.into169Course(recommendUrl, iv_course);

                        tv_coursename.setText(courseName);
                        tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));

                        TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);

                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                saveBmp2Gallery(CourseLearn1Aty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                // A save also counts for the bonus, with forward type "3".
                                courseShareBonus("3", "3");
                                dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                // WEIXIN share of the captured card, with the image as its own
                                // thumbnail.
                                UMImage image = new UMImage(CourseLearn1Aty.this, bitmap);
                                //分享小图
                                image.setThumb(image);
                                new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(image).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    // On a completed share, message1 is toasted and cleared if the
                                    // bonus reply has already arrived; otherwise nothing is shown.
                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        if (StringUtils.isNotEmpty(message1)) {
                                            UIHelper.showToast(message1);
                                            message1 = "";
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).share();
                                // The bonus request is sent right after share() starts, so its
                                // reply may arrive before or after the share result.
                                courseShareBonus("3", "1");
                                dialog.dismiss();

                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(CourseLearn1Aty.this, bitmap);
                                //分享小图
                                image.setThumb(image);
                                new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(image).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        if (StringUtils.isNotEmpty(message1)) {
                                            UIHelper.showToast(message1);
                                            message1 = "";
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).share();
                                courseShareBonus("3", "2");
                                dialog.dismiss();
                            }
                        });

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }


    private void courseShareBonus(String shareType, String forwordType) {
        // Reports a share for a bonus, with the main course and the current lesson. shareType is
        // "3", "4" or "5" and forwordType "1", "2" or "3" in the calls shown.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("shareType", shareType);
        map.put("courseId", id);
        // Reads smallCourseList at mCurrentPosition, so the lesson list must be loaded.
        map.put("childCourseId", smallCourseList.get(mCurrentPosition).get("courseId"));
        map.put("forwordType", forwordType);
        L.e(map.toString());

        HttpUtil.getInstance()
                .createReq(RetrofitService.class)
                .courseShareBonus(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());
                        if (response.body() == null) {
                            return;
                        }

                        String msg = "";
                        try {
                            String string = response.body().string();
                            L.e(string);
                            JSONObject object = JSON.parseObject(string);
                            if (object.getInteger("code") != 200) {
                                msg = object.getString("message");
                            } else {
                                // A successful bonus marks isShare as "1", which switches the
                                // listening card's tip next time.
                                isShare = "1";
                                // The reply message is kept for the share result callback rather
                                // than toasted here.
                                message1 = object.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }

                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }


    /**
     * 判断是否开启悬浮窗权限，没有则提示
     */
    private void showPlaysetTip() {
        // Only on API 23+ and only without overlay permission does the dialog offer to open
        // SetActivity.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.canDrawOverlays(this)) {
                if (!SharedPreferencesUtils.getBoolean("playsettip", false)) {
                    DialogFactory.showAllDialog(this, R.layout.dialog_playset, R.style.CustomDialog, 0, Gravity.TOP,
                            0.7f, 0f, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, Dialog dialog) {
                                    TextView tv_btn1 = (TextView) view.findViewById(R.id.tv_btn1);
                                    TextView tv_btn2 = (TextView) view.findViewById(R.id.tv_btn2);
                                    // The flag is stored as soon as the dialog view is built, so
                                    // the dialog appears once even if it is dismissed straight
                                    // away.
                                    SharedPreferencesUtils.commitBoolean("playsettip", true);
                                    tv_btn1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_btn2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(CourseLearn1Aty.this, SetActivity.class));
                                            dialog.dismiss();
                                        }
                                    });
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                }
            }
        }
    }


    public void showCourseIndexShare(final String data) {
        // Shows the lesson badge card from the full courseAchievementBadge reply, with dates,
        // counts and a QR code. Its buttons send bonus requests with shareType "4".
        DialogFactory.showAllDialog1(this, R.layout.dialog_courseindex_fx2, R.style.CustomDialog, R.style.dialog_animation,
                Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View view, Dialog dialog) {
                        // data is the whole reply text, parsed again here for the card fields.
                        JSONObject object = JSON.parseObject(data);
                        ImageView iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
                        final RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
                        TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);

                        final LinearLayout ll_share_item = (LinearLayout) view.findViewById(R.id.ll_share_item);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_bg.getLayoutParams();
                        layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80);
                        layoutParams.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 4 / 3;
                        rl_bg.setLayoutParams(layoutParams);

                        ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
                        GlideUtils.into34Img(object.getString("clockPoster"), iv_cover);

                        TextView tv_date1 = (TextView) view.findViewById(R.id.tv_date1);
                        TextView tv_date2 = (TextView) view.findViewById(R.id.tv_date2);
                        // 'finishTimeStamp' is formatted twice with two different patterns for the
                        // two date lines.
                        tv_date1.setText(UIHelper.formatTime(Contains.dateFormat1, object.getLongValue("finishTimeStamp")));
                        tv_date2.setText(UIHelper.formatTime(Contains.dateFormat9, object.getLongValue("finishTimeStamp")));

                        ((TextView) view.findViewById(R.id.tv_lz)).setText("来自《" + courseName + "》");
                        ((TextView) view.findViewById(R.id.tv_lz1)).setText(object.getString("courseName"));

                        TextView tv_wei1 = (TextView) view.findViewById(R.id.tv_wei1);
                        TextView tv_wei2 = (TextView) view.findViewById(R.id.tv_wei2);
                        TextView tv_wei3 = (TextView) view.findViewById(R.id.tv_wei3);
                        // Rank, count and parent count are shown as integers; missing fields show
                        // 0.
                        tv_wei1.setText(object.getIntValue("clockRank") + "");
                        tv_wei2.setText(object.getIntValue("clockCount") + "");
                        tv_wei3.setText(object.getIntValue("parentClockCount") + "");

                        // The QR code points at the first lesson with the user id and source 41.
                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CourseAudition?courseId=" + smallCourseList.get(0).get("courseId") + "&shareUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=41", 400));

                        tv_coursename.setText(courseName);
                        tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));

                        TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                        TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                        TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);

                        tv_bc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The event log uses the current lesson even though the card may
                                // belong to another lesson.
                                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_sectionShareBc, AnalyticsEvent.course_sectionShareBcRemark, smallCourseList.get(mCurrentPosition).get("courseId"));

                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                saveBmp2Gallery(CourseLearn1Aty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                // A save counts for the bonus with forward type "3"; WEIXIN sends
                                // "1" and WEIXIN_CIRCLE "2".
                                courseShareBonus("4", "3");
                                dialog.dismiss();
                            }
                        });
                        tv_wx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_sectionShareWx, AnalyticsEvent.course_sectionShareWxRemark, smallCourseList.get(mCurrentPosition).get("courseId"));

                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(CourseLearn1Aty.this, bitmap);
                                //分享小图
                                image.setThumb(image);
                                new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(image).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        if (StringUtils.isNotEmpty(message1)) {
                                            UIHelper.showToast(message1);
                                            message1 = "";
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).share();
                                // Sent right after share() starts, as in the listening card.
                                courseShareBonus("4", "1");
                                dialog.dismiss();
                            }
                        });
                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_sectionSharePyq, AnalyticsEvent.course_sectionSharePyqRemark, smallCourseList.get(mCurrentPosition).get("courseId"));

                                Bitmap bitmap = loadBitmapFromView(ll_share_item);
                                UMImage image = new UMImage(CourseLearn1Aty.this, bitmap);
                                //分享小图
                                image.setThumb(image);
                                new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(image).setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        if (StringUtils.isNotEmpty(message1)) {
                                            UIHelper.showToast(message1);
                                            message1 = "";
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                }).share();
                                courseShareBonus("4", "2");
                                dialog.dismiss();
                            }
                        });

                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
    }


    public void courseFormSchedule(String id) {
        // Loads per-lesson progress and badge data for the course. It then resubmits any locally
        // stored section record of the current lesson.
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        //获取userId
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", id);
        L.e("Map", map.toString());
        Call<ResponseBody> responseBodyCall = HttpUtil.getInstance().createReq(RetrofitService.class).courseFormSchedule(map);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String error = "";
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearn1Aty.this, "请求失败,请重试!");
                } else {
                    try {
                        String result = response.body().string();
                        L.e(result);
                        JSONObject jsStr = JSON.parseObject(result);
                        int code = jsStr.getInteger("code");
                        if (code != 200) {
                            error = jsStr.getString("message");
                        } else {
                            List<Map<String, String>> alist = JSON.parseObject(jsStr.getString("list"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // A non-empty list replaces jieList and tells the audio fragment to
                            // refresh; an empty one only clears jieList.
                            if (null != alist && alist.size() > 0) {
                                jieList.clear();
                                jieList.addAll(alist);
                                if (null != voiceLearnFg) {
                                    voiceLearnFg.setData();
                                }
                            } else {
                                jieList.clear();
                            }
                            // Counts, rank and posters are updated on every 200 reply, whether or
                            // not the list was empty.
                            courseNum = jsStr.getIntValue("courseNum");
                            finishNum = jsStr.getIntValue("finishNum");
                            tv_jie.setText("" + jsStr.getIntValue("finishNum"));
                            courseRank = jsStr.getIntValue("courseRank");
                            tv_jie1.setText("/" + jsStr.getIntValue("courseNum"));
                            // The donut max is courseNum and its progress finishNum; 4 of 8 draws
                            // half a ring.
                            donut_progress.setMax(jsStr.getIntValue("courseNum"));
                            donut_progress.setProgress(jsStr.getIntValue("finishNum"));
                            medalPosterV1 = jsStr.getString("medalPosterV1");
                            medalPosterV2 = jsStr.getString("medalPosterV2");
                            medalPoster = jsStr.getString("medalPoster");
                            //本地存有当前课程的小节记录时需要提交
                            String mapString = (mCurrentPosition >= 0 && mCurrentPosition < smallCourseList.size()) ? SharedPreferencesUtils.getString("courseSection" + smallCourseList.get(mCurrentPosition).get("courseId"), "") : "";
                            L.e("a" + mapString);
                            // A record stored under 'courseSection' plus the current courseId is
                            // sent again. isSection is false, so its success changes nothing on
                            // screen.
                            if (StringUtils.isNotEmpty(mapString)) {//提交本地小节记录
                                courseRecordAdd(smallCourseList.get(mCurrentPosition).get("courseId"), mapString, 0, false, false);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = "服务器返回数据失败!";
                    }
                }
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(CourseLearn1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    public void courseAchievementBadge(String id) {
        // Fetches the badge data for one lesson and, on success, opens the badge share card with
        // the whole reply.
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        //获取userId
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", id);
        L.e("Map", map.toString());
        Call<ResponseBody> responseBodyCall = HttpUtil.getInstance().createReq(RetrofitService.class).courseAchievementBadge(map);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String error = "";
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearn1Aty.this, "请求失败,请重试!");
                } else {
                    try {
                        String result = response.body().string();
                        L.e(result);
                        JSONObject jsStr = JSON.parseObject(result);
                        int code = jsStr.getInteger("code");
                        if (code != 200) {
                            error = jsStr.getString("message");
                        } else {
                            // The raw reply text is passed on, not the parsed object.
                            showCourseIndexShare(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = "服务器返回数据失败!";
                    }
                }
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(CourseLearn1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * 小节学习记录添加
     * @param cid--->课程id
     * @param sId--->本地存储的小节记录
     * @param poi--->小节位置
     * @param isSection--> 提交成功后是否标记此小节已完成
     * @param isQx--> 未全部完成时是否请求课程徽章
     */
    public void courseRecordAdd(final String cid, String sId, final int poi, final boolean isSection, final boolean isQx) {
        // Posts a section record as a JSON body, with the token sent separately. A 200 reply
        // updates progress only when isSection is true.
        final JSONObject jsStr = new JSONObject();
        //课程id
        jsStr.put("courseId", cid);
        jsStr.put("parentId", id);
        // sId is sent as the value of 'list' exactly as given.
        jsStr.put("list", sId);
        jsStr.put("studyDuration", 0);
        //userId
        jsStr.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(jsStr.toJSONString());
        // The body is sent as UTF-8 JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsStr.toJSONString());
        Call<ResponseBody> responseBodyCall = HttpUtil.getInstance().createReq(RetrofitService.class).courseRecordAdd(requestBody, SharedPreferencesUtils.getString("token", ""));
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null == response.body()) {
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsStr = JSON.parseObject(result);
                    int code = jsStr.getIntValue("code");
                    // With isSection false, or any code other than 200, the reply is only logged.
                    if (code == 200 && isSection) {
                        //当前聆听课程展示数据要加一
                        if (jieList.size() > 0 && poi < jieList.size()) {
                            // Marks the lesson at poi finished, adds one to finishNum, updates the
                            // count and donut, and removes that lesson's stored record. This
                            // happens only when poi is below jieList's size.
                            jieList.get(poi).put("isFinish", "1");
                            finishNum++;
                            tv_jie.setText("" + finishNum);
                            donut_progress.setProgress(finishNum);
                            SharedPreferencesUtils.removeKey("courseSection" + smallCourseList.get(poi).get("courseId"));
                        }
                        //判断是否完成学习
                        if (finishNum == courseNum) {
                            // Reaching courseNum shows the course badge; for example, finishNum
                            // going from 9 to 10 with courseNum 10 opens it.
                            showBadgeDialog();
                        } else {
                            // Before the end, isQx true opens the lesson badge card and false only
                            // toasts.
                            if (isQx) {
                                courseAchievementBadge(cid);
                            } else {
                                UIHelper.showToast("已完成本小节打卡");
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


    public void showBadgeDialog() {
        // Shows the course badge with share buttons that post a link card. Each share sends a
        // bonus request with shareType "5".
        DialogFactory.showAllDialog1(CourseLearn1Aty.this, R.layout.dialog_showbadge_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View view, final Dialog dialog) {
                ImageView iv_close, iv_hz;
                TextView tv_coursename;
                iv_close = (ImageView) view.findViewById(R.id.iv_close);
                iv_hz = (ImageView) view.findViewById(R.id.iv_hz);
                tv_coursename = (TextView) view.findViewById(R.id.tv_coursename);
                RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) iv_hz.getLayoutParams();
                // The medal image is a square 40 dp narrower than the screen.
                int width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(40);
                int height = UIHelper.getDeviceWidth() - UIHelper.dpToPx(40);
                p1.width = width;
                p1.height = height;
                iv_hz.setLayoutParams(p1);
                GlideUtils.into(medalPoster, iv_hz);

                tv_coursename.setText(courseName);
                TextView tv_wx, tv_pyq;
                tv_wx = view.findViewById(R.id.tv_wx);
                tv_pyq = view.findViewById(R.id.tv_pyq);
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link targets the current lesson with the user id and source 42; the
                        // title includes courseRank and the description courseName.
                        UMWeb wxweb = new UMWeb("https://share.example/index.html#/CourseAudition?courseId="
                                + smallCourseList.get(mCurrentPosition).get("courseId")
                                + "&shareUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=42");//跳转链接
                        wxweb.setTitle("这是我获得的第" + courseRank + "个课程徽章，来和我一起打卡过关吧~");
                        wxweb.setDescription("徽章来自"+courseName);
                        // The thumbnail is medalPosterV1 when present, otherwise the app icon
                        // resource.
                        if (StringUtils.isNotEmpty(medalPosterV1)) {
                            wxweb.setThumb(new UMImage(CourseLearn1Aty.this, medalPosterV1));
                        } else {
                            wxweb.setThumb(new UMImage(CourseLearn1Aty.this, R.mipmap.ic_launcher_zj));
                        }
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(wxweb).share();
                        //分享赠送积分
                        courseShareBonus("5", "1");
                        // The bonus for WEIXIN_CIRCLE is sent with forward type "2" in the handler
                        // below.
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMWeb wxweb = new UMWeb("https://share.example/index.html#/CourseAudition?courseId="
                                + smallCourseList.get(mCurrentPosition).get("courseId")
                                + "&shareUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=42");//跳转链接
                        wxweb.setTitle("这是我获得的第" + courseRank + "个课程徽章，来和我一起打卡过关吧~");
                        wxweb.setDescription("徽章来自"+courseName);
                        if (StringUtils.isNotEmpty(medalPosterV1)) {
                            wxweb.setThumb(new UMImage(CourseLearn1Aty.this, medalPosterV1));
                        } else {
                            wxweb.setThumb(new UMImage(CourseLearn1Aty.this, R.mipmap.ic_launcher_zj));
                        }
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(wxweb).share();
                        //分享赠送积分
                        courseShareBonus("5", "2");
                        dialog.dismiss();
                    }
                });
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
            }
        });
    }


    public void showTimerDialog(String json, int timer) {
        // Shows the daily-plan result card from the award reply. timer picks the title and image
        // for 30, 60, 90 or 120 minutes; any other value leaves the layout defaults.
        DialogFactory.showAllDialog1(CourseLearn1Aty.this, R.layout.dialog_timer_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View view, final Dialog dialog) {
                // json is the whole award reply text, parsed here for the labels and counts.
                JSONObject jsonObject = JSON.parseObject(json);
                ImageView iv_timer;
                LinearLayout ll_timer_dialog;
                ImageView iv_qrcode;
                TextView tv_nickname;
                LinearLayout ll_share_item;
                iv_timer = view.findViewById(R.id.iv_timer);
                ll_timer_dialog = view.findViewById(R.id.ll_timer_dialog);
                iv_qrcode = view.findViewById(R.id.iv_qrcode);
                tv_nickname = view.findViewById(R.id.tv_nickname);
                ll_share_item = view.findViewById(R.id.ll_share_item);

                // A 3:4 card 80 dp narrower than the screen, with the multiplication done before
                // the division.
                LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) ll_timer_dialog.getLayoutParams();
                int width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80);
                int height = ((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 4) / 3;
                p1.width = width;
                p1.height = height;
                ll_timer_dialog.setLayoutParams(p1);
                // The QR code points at the first lesson with the user id and source 44.
                iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/index.html#/CourseAudition?courseId="
                        + smallCourseList.get(0).get("courseId")
                        + "&shareUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=44", 400));
                tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
                TextView tv_bc, tv_wx, tv_pyq;
                TextView tv_timer_d1, tv_timer_d2, tv_timer_d3;
                tv_bc = view.findViewById(R.id.tv_bc);
                tv_wx = view.findViewById(R.id.tv_wx);
                tv_pyq = view.findViewById(R.id.tv_pyq);
                tv_timer_d1 = view.findViewById(R.id.tv_timer_d1);
                tv_timer_d2 = view.findViewById(R.id.tv_timer_d2);
                tv_timer_d3 = view.findViewById(R.id.tv_timer_d3);
                if (30 == timer) {
                    tv_timer_d1.setText("小试牛刀");
                    iv_timer.setImageResource(R.mipmap.icon_dialog_time30);
                } else if (60 == timer) {
                    tv_timer_d1.setText("初露锋芒");
                    iv_timer.setImageResource(R.mipmap.icon_dialog_time60);
                } else if (90 == timer) {
                    tv_timer_d1.setText("渐入佳境");
                    iv_timer.setImageResource(R.mipmap.icon_dialog_time90);
                } else if (120 == timer) {
                    tv_timer_d1.setText("独占鳌头");
                    iv_timer.setImageResource(R.mipmap.icon_dialog_time120);
                }
                // Date label and sentence come straight from the reply.
                tv_timer_d2.setText(jsonObject.getString("createTimeLabel"));
                tv_timer_d3.setText(jsonObject.getString("sentence"));
                TextView tv_wei1, tv_wei2, tv_wei3;
                tv_wei1 = view.findViewById(R.id.tv_wei1);
                tv_wei2 = view.findViewById(R.id.tv_wei2);
                tv_wei3 = view.findViewById(R.id.tv_wei3);
                // Rank, finish count and study duration are shown as returned strings.
                tv_wei1.setText(jsonObject.getString("planRank"));
                tv_wei2.setText(jsonObject.getString("finishSum"));
                tv_wei3.setText(jsonObject.getString("studyDuration"));

                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_dayplanShareBc, AnalyticsEvent.course_dayplanShareBcRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                        Bitmap b = loadBitmapFromView(ll_share_item);
                        // The file name is the current time in milliseconds, so each save gets a new name.
                        saveBmp2Gallery(CourseLearn1Aty.this, b, Calendar.getInstance().getTimeInMillis() + "");
                        dialog.dismiss();
                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_dayplanShareWx, AnalyticsEvent.course_dayplanShareWxRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                        Bitmap b = loadBitmapFromView(ll_share_item);
                        UMImage image = new UMImage(CourseLearn1Aty.this, b);
                        image.setThumb(image);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image).share();
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_dayplanSharePyq, AnalyticsEvent.course_dayplanSharePyqRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                        Bitmap b = loadBitmapFromView(ll_share_item);
                        UMImage image = new UMImage(CourseLearn1Aty.this, b);
                        image.setThumb(image);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image).share();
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
//挑战城邦浮动按钮 1：挑战城邦已点亮 0：挑战城邦没有点亮

    /**
     * 每日课程学习 设置计划时长
     */
    public void addUserCoursePlan(final String duration) {

        // Saves the chosen plan length on the server. On success, it stores the plan type and
        // today's formatted date locally.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("objectDuration", duration);

        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addUserCoursePlan(map).enqueue(new Callback<ResponseBody>() {
                                                                                                   @Override
                                                                                                   public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                                                                       if (response.body() == null) {
                                                                                                           return;
                                                                                                       }
                                                                                                       try {
                                                                                                           String res = response.body().string();
                                                                                                           L.e(res);
                                                                                                           JSONObject obj = JSON.parseObject(res);
                                                                                                           // Any code other than 200 leaves dayPlanType
                                                                                                           // unchanged.
                                                                                                           if (!(obj.getInteger("code") == 200)) {
                                                                                                               String msg = obj.getString("message");
                                                                                                           } else {
                                                                                                               // On success dayPlanType takes the new length.
                                                                                                               // dayPlanCountTime was already set by the caller
                                                                                                               // before this request.
                                                                                                               dayPlanType = duration;
                                                                                                               SharedPreferencesUtils.commitString("dayPlanType", duration);
                                                                                                               // The date of the plan is stored next to it,
                                                                                                               // formatted with Contains.dateFormat.
                                                                                                               SharedPreferencesUtils.commitString("dayPlanTime", UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()));
                                                                                                           }
                                                                                                       } catch (IOException e) {
                                                                                                           e.printStackTrace();
                                                                                                       }
                                                                                                   }

                                                                                                   @Override
                                                                                                   public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                                                                   }
                                                                                               }
        );

    }


    /**
     * 课程计划弹框
     */
    public void coursePlanPopup() {

        // Asks whether to show the plan picker. It first restores the listening counter and
        // remaining plan time, then either shows the picker or applies the last saved plan.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));

        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).coursePlanPopup(map).enqueue(new Callback<ResponseBody>() {
                                                                                                 @Override
                                                                                                 public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                                                                     if (response.body() == null) {
                                                                                                         return;
                                                                                                     }
                                                                                                     try {
                                                                                                         String res = response.body().string();
                                                                                                         L.e(res);
                                                                                                         JSONObject obj = JSON.parseObject(res);
                                                                                                         // Any code other than 200 leaves the timers as they
                                                                                                         // were.
                                                                                                         if (!(obj.getIntValue("code") == 200)) {
                                                                                                             String msg = obj.getString("message");
                                                                                                         } else {
                                                                                                             // Resumes the listening counter from
                                                                                                             // 'courseremaintime', or from 0 when nothing is
                                                                                                             // stored.
                                                                                                             coursetime = SharedPreferencesUtils.getInt("courseremaintime", 0);
                                                                                                             //挑战的次数限制
                                                                                                             if (submitCount < 3) {
                                                                                                                 //更新剩余时间
                                                                                                                 dayPlanCountTime = SharedPreferencesUtils.getInt("dayPlanCountTime", 1800);
                                                                                                                 // Below 3 submissions the remaining time comes from
                                                                                                                 // 'dayPlanCountTime', defaulting to 1800 (30:00). At
                                                                                                                 // 3 or more the timer shows the completed label.
                                                                                                                 tv_timer_time.setText(UIHelper.formatTimeMm("mm:ss", (long) dayPlanCountTime * 1000));
                                                                                                             } else {
                                                                                                                 tv_timer_time.setText("已完成");
                                                                                                             }

                                                                                                             // 'isPopup' of 0 shows the picker; any other value
                                                                                                             // applies 'latestDuration' as the plan.
                                                                                                             if (obj.getIntValue("isPopup") == 0) {
                                                                                                                 //显示计划弹框
                                                                                                                 DialogFactory.showAllDialog1(CourseLearn1Aty.this, R.layout.dialog_seekbar, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                                                                                                     @Override
                                                                                                                     public void OnInitViewListener(View rootView, final Dialog dialog) {

                                                                                                                         ImageView iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
                                                                                                                         final TextView tv_time = (TextView) rootView.findViewById(R.id.tv_time);
                                                                                                                         final ArcSeekBar arcSeekBar = (ArcSeekBar) rootView.findViewById(R.id.arcSeekBar1);
                                                                                                                         final TextView tv_sm = (TextView) rootView.findViewById(R.id.tv_sm);
                                                                                                                         final TextView tv_hd = (TextView) rootView.findViewById(R.id.tv_hd);
                                                                                                                         Button btn_begin = (Button) rootView.findViewById(R.id.btn_begin);

                                                                                                                         iv_close.setOnClickListener(new View.OnClickListener() {
                                                                                                                             @Override
                                                                                                                             public void onClick(View v) {
                                                                                                                                 // Closing after 3 submissions zeroes the plan so
                                                                                                                                 // that the timer stays completed.
                                                                                                                                 if (submitCount >= 3) {
                                                                                                                                     dayPlanCountTime = 0;
                                                                                                                                     tv_timer_time.setText("已完成");
                                                                                                                                 }
                                                                                                                                 dialog.dismiss();
                                                                                                                             }
                                                                                                                         });

                                                                                                                         //设置最大值
                                                                                                                         arcSeekBar.setMax(60);
                                                                                                                         //设置默认进度
                                                                                                                         arcSeekBar.setProgress(15);
                                                                                                                         // 设置滑动监听
                                                                                                                         arcSeekBar.setOnChangeListener(new ArcSeekBar.OnChangeListener() {
                                                                                                                             @Override
                                                                                                                             public void onProgressChanged(float progress, float max, boolean isFormUser) {

                                                                                                                             }

                                                                                                                             @Override
                                                                                                                             public void onStartTrackingTouch(boolean isTouch) {

                                                                                                                             }

                                                                                                                             @Override
                                                                                                                             public void onStopTrackingTouch(boolean isTouch) {
                                                                                                                                 // Snaps to the nearest of five stops, where each 15
                                                                                                                                 // steps add 30 minutes. For example, 40 becomes 45,
                                                                                                                                 // which means 90 minutes with reward 12.
                                                                                                                                 int progress = arcSeekBar.getProgress();
                                                                                                                                 // 0 to 7 snaps to 0, meaning no plan and no reward;
                                                                                                                                 // the timer label is not changed.
                                                                                                                                 if (progress >= 0 && progress <= 7) {//0
                                                                                                                                     arcSeekBar.setProgress(0);
                                                                                                                                     tv_time.setText("0");
                                                                                                                                     tv_sm.setText("小试牛刀");
                                                                                                                                     tv_hd.setText("0");
                                                                                                                                 } else if (progress > 7 && progress <= 22) {//30
                                                                                                                                     // 8 to 22 snaps to 15, which is 30 minutes, reward
                                                                                                                                     // 7.
                                                                                                                                     arcSeekBar.setProgress(15);
                                                                                                                                     tv_time.setText("30");
                                                                                                                                     tv_sm.setText("小试牛刀");
                                                                                                                                     tv_hd.setText("7");
                                                                                                                                     tv_timer_time.setText("30:00");
                                                                                                                                 } else if (progress > 22 && progress <= 37) {//60
                                                                                                                                     arcSeekBar.setProgress(30);
                                                                                                                                     tv_time.setText("60");
                                                                                                                                     tv_sm.setText("初露锋芒");
                                                                                                                                     tv_hd.setText("10");
                                                                                                                                     tv_timer_time.setText("60:00");
                                                                                                                                 } else if (progress > 37 && progress <= 52) {//90
                                                                                                                                     arcSeekBar.setProgress(45);
                                                                                                                                     tv_time.setText("90");
                                                                                                                                     tv_sm.setText("渐入佳境");
                                                                                                                                     tv_hd.setText("12");
                                                                                                                                     tv_timer_time.setText("90:00");
                                                                                                                                 } else if (progress > 52) {//120
                                                                                                                                     // Anything above 52 snaps to 60, which is 120
                                                                                                                                     // minutes, reward 15.
                                                                                                                                     arcSeekBar.setProgress(60);
                                                                                                                                     tv_time.setText("120");
                                                                                                                                     tv_sm.setText("独占鳌头");
                                                                                                                                     tv_hd.setText("15");
                                                                                                                                     tv_timer_time.setText("120:00");
                                                                                                                                 }
                                                                                                                             }

                                                                                                                             @Override
                                                                                                                             public void onSingleTapUp() {

                                                                                                                             }
                                                                                                                         });

                                                                                                                         //计划开始
                                                                                                                         btn_begin.setOnClickListener(new View.OnClickListener() {
                                                                                                                             @Override
                                                                                                                             public void onClick(View v) {
                                                                                                                                 // Acts only on the snapped values 0, 15, 30, 45 and
                                                                                                                                 // 60. An untouched dialog is at 15, so it starts a
                                                                                                                                 // 30-minute plan.
                                                                                                                                 int progress = arcSeekBar.getProgress();
                                                                                                                                 // 0 cannot start a plan; the toast shows and the
                                                                                                                                 // dialog stays open.
                                                                                                                                 if (progress == 0) {
                                                                                                                                     UIHelper.showToast("挑战计划时长不能为0");
                                                                                                                                 } else if (progress == 15) {
                                                                                                                                     tv_timer_time.setText("30:00");
                                                                                                                                     dayPlanCountTime = 30 * 60;
                                                                                                                                     addUserCoursePlan("30");
                                                                                                                                     dialog.dismiss();
                                                                                                                                 } else if (progress == 30) {
                                                                                                                                     tv_timer_time.setText("60:00");
                                                                                                                                     dayPlanCountTime = 60 * 60;
                                                                                                                                     addUserCoursePlan("60");
                                                                                                                                     dialog.dismiss();
                                                                                                                                 } else if (progress == 45) {
                                                                                                                                     tv_timer_time.setText("90:00");
                                                                                                                                     dayPlanCountTime = 90 * 60;
                                                                                                                                     addUserCoursePlan("90");
                                                                                                                                     dialog.dismiss();
                                                                                                                                 } else if (progress == 60) {
                                                                                                                                     tv_timer_time.setText("120:00");
                                                                                                                                     dayPlanCountTime = 120 * 60;
                                                                                                                                     addUserCoursePlan("120");
                                                                                                                                     dialog.dismiss();
                                                                                                                                 }
                                                                                                                             }
                                                                                                                         });
                                                                                                                     }
                                                                                                                 });
                                                                                                             } else {
                                                                                                                 // An empty 'latestDuration' counts as "0", which
                                                                                                                 // means no plan.
                                                                                                                 if (StringUtils.isNotEmpty(obj.getString("latestDuration"))) {
                                                                                                                     dayPlanType = obj.getString("latestDuration");
                                                                                                                 } else {
                                                                                                                     dayPlanType = "0";
                                                                                                                 }

                                                                                                                 // Stored so that onPlayProgress claims the reward
                                                                                                                 // for this plan type when the timer reaches zero.
                                                                                                                 SharedPreferencesUtils.commitString("dayPlanType", dayPlanType);
                                                                                                                 // Without a plan, the time restored above is shown,
                                                                                                                 // or the completed label after 3 submissions.
                                                                                                                 if (dayPlanType.equals("0")) {
                                                                                                                     //非计划模式
                                                                                                                     if (submitCount >= 3) {
                                                                                                                         dayPlanCountTime = 0;
                                                                                                                         tv_timer_time.setText("已完成");
                                                                                                                     } else {
                                                                                                                         tv_timer_time.setText(UIHelper.formatTimeMm("mm:ss", (long) dayPlanCountTime * 1000));
                                                                                                                     }

                                                                                                                 } else {
                                                                                                                     // A plan already completed today zeroes the timer
                                                                                                                     // both in memory and in storage.
                                                                                                                     if (1 == obj.getIntValue("isComplete")) {
                                                                                                                         dayPlanCountTime = 0;
                                                                                                                         tv_timer_time.setText("已完成");
                                                                                                                         SharedPreferencesUtils.commitInt("dayPlanCountTime", 0);
                                                                                                                     } else {
                                                                                                                         // No stored time left means the plan starts in full:
                                                                                                                         // "60" gives 3600 seconds. Another plan type leaves
                                                                                                                         // dayPlanCountTime as restored earlier.
                                                                                                                         if (SharedPreferencesUtils.getInt("dayPlanCountTime", 0) == 0) {
                                                                                                                             if ("30".equals(dayPlanType)) {
                                                                                                                                 dayPlanCountTime = 30 * 60;
                                                                                                                             } else if ("60".equals(dayPlanType)) {
                                                                                                                                 dayPlanCountTime = 60 * 60;
                                                                                                                             } else if ("90".equals(dayPlanType)) {
                                                                                                                                 dayPlanCountTime = 90 * 60;
                                                                                                                             } else if ("120".equals(dayPlanType)) {
                                                                                                                                 dayPlanCountTime = 120 * 60;
                                                                                                                             }
                                                                                                                         } else {
                                                                                                                             // Otherwise the stored remaining seconds are
                                                                                                                             // resumed.
                                                                                                                             dayPlanCountTime = SharedPreferencesUtils.getInt("dayPlanCountTime", 0);
                                                                                                                         }

                                                                                                                         tv_timer_time.setText(UIHelper.formatTimeMm("mm:ss", (long) dayPlanCountTime * 1000));
                                                                                                                     }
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
                                                                                             }
        );

    }


    /*
     * 课程计时 完成
     *
     */
    private void giftUpload() {
        //得到map集合
        Map<String, String> map = new HashMap<>();
        // Reports ten minutes of listening. On success it stores the new counters, resets
        // coursetime and shows the claim button with its tip.
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(map.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).giftUpload(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(Integer.valueOf(response.code()));
                if (response.body() == null) {
                    return;
                }
                String err = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject obj = JSON.parseObject(res);
                    if (!(obj.getInteger("code") == 200)) {
                        err = obj.getString("message");
                    } else {
                        // The server's counters replace the stored ones; the in-memory submitCount
                        // decides whether onPlayProgress keeps counting.
                        SharedPreferencesUtils.commitInt("submitCount", obj.getIntValue("submitCount"));
                        SharedPreferencesUtils.commitInt("remainCount", obj.getIntValue("remainCount"));
                        SharedPreferencesUtils.commitInt("remainisComplete", obj.getIntValue("isComplete"));
                        submitCount = obj.getIntValue("submitCount");
                        //课程时长重置
                        coursetime = 0;
                        // The claim button and tip are shown on every success, whatever
                        // remainCount is.
                        iv_lq.setVisibility(View.VISIBLE);
                        ll_timer_tip.setVisibility(View.VISIBLE);

                        // Only remainCount 1, 2 or 3 sets the tip text; the tip hides itself 4000
                        // ms later.
                        if (1 == obj.getIntValue("remainCount")) {
                            tv_timer_tip.setText("太棒了！累计听课10分钟 ｜领取奖励");//点亮十分钟
                        } else if (2 == obj.getIntValue("remainCount")) {
                            tv_timer_tip.setText("太棒了！累计听课20分钟 ｜领取奖励");//点亮二十分钟
                        } else if (3 == obj.getIntValue("remainCount")) {
                            tv_timer_tip.setText("太棒了！累计听课30分钟 ｜领取奖励");//点亮三十分钟
                        }

                        new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {
                                                  if (ll_timer_tip != null) {
                                                      ll_timer_tip.setVisibility(View.GONE);
                                                  }
                                              }
                                          }
                                , 4 * 1000
                        );
                    }
                } catch (IOException e) {
                    err = "服务器返回数据失败!";
                    e.printStackTrace();
                }

                if (StringUtils.isNotEmpty(err)) {
                    UIHelper.showToast(err);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }


    /**
     * 每日课程学习 领取奖励接口
     */

    private void coursePlanAwardData(final String objectDuration) {
        //得到map集合
        Map<String, String> map = new HashMap<>();
        // Claims the daily-plan reward for the given plan length. When points are given, it shows
        // them for 1.5 seconds and then the result card.
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("objectDuration", objectDuration);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).coursePlanAwardData(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(Integer.valueOf(response.code()));
                if (response.body() == null) {
                    return;
                }

                String err = "";
                try {
                    final String res = response.body().string();
                    L.e(res);
                    JSONObject obj = JSON.parseObject(res);
                    if (!(obj.getInteger("code") == 200)) {
                        err = obj.getString("message");
                    } else {
                        // With 0 points nothing is shown.
                        if (obj.getIntValue("points") > 0) {
                            JifenDialog.getInstance(CourseLearn1Aty.this).showLoadDialog("慧豆+" + obj.getIntValue("points"), "今日挑战已完成");
                            //1.5秒弹窗
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    JifenDialog.closeLoadDialog();
                                    // The plan length is parsed to choose the card's title, so
                                    // objectDuration must be a decimal integer whenever points are
                                    // given.
                                    showTimerDialog(res, Integer.parseInt(objectDuration));
                                }
                            }, 1500);
                        }
                    }
                } catch (IOException e) {
                    err = "服务器返回数据失败!";
                    e.printStackTrace();
                }

                if (StringUtils.isNotEmpty(err)) {
                    UIHelper.showToast(err);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }


    private void courseValidPopup() {
        // Loads the free-trial state for this course: the share URLs, whether the trial was
        // received, and the remaining countdown.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("id", id);

        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseValidPopup(map).

                enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.body() == null) {
                                    return;
                                }
                                try {
                                    String res = response.body().string();
                                    L.e("courseValidPopup" + res);
                                    JSONObject obj = JSON.parseObject(res);
                                    if (!(obj.getIntValue("code") == 200)) {
                                        String msg = obj.getString("message");
                                    } else {
                                        // The donut max of 1,800,000 matches the 30*60*1000
                                        // countdown that addCourseValid starts.
                                        donut_progress2.setMax(1800000);
                                        // These URLs feed the free-task share card and its event
                                        // logs.
                                        qrCodeUrl = obj.getString("qrCodeUrl");
                                        courseShareUrl = obj.getString("courseShareUrl");

                                        // 'isReceive' of 1 means the trial was received. A
                                        // countdown of 0 or less hides the button and clears
                                        // 'freeTk'; a positive one shows the button and passes the
                                        // countdown to MainActivity.
                                        if (1 == obj.getIntValue("isReceive")) {
                                            //挑战城邦点亮
                                            dragisReceive = 1;
                                            if (obj.getLongValue("countDown") <= 0) {
                                                // 挑战城邦免费试用过期
                                                dragbtn.setVisibility(View.GONE);
                                                SharedPreferencesUtils.commitBoolean("freeTk", false);
                                            } else {
                                                // 'freeTk' true lets tempType -1 users play any
                                                // lesson from the list.
                                                SharedPreferencesUtils.commitBoolean("freeTk", true);
                                                //显示浮动时间
                                                dragbtn.setVisibility(View.VISIBLE);

                                                MainActivity mainactivity = ActivityCollector.getActivity(MainActivity.class);
                                                if (mainactivity != null) {
                                                    mainactivity.updatedownTimer1(obj.getLongValue("countDown"));
                                                }
                                            }
                                        } else {
                                            // Any other 'isReceive' marks the trial as not
                                            // received, so paid-lesson clicks offer the free task.
                                            dragisReceive = 0;
                                            SharedPreferencesUtils.commitBoolean("freeTk", false);
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                            }
                        }

                );
    }


    /**
     * 显示分享任务界面弹窗
     */
    private void displayShareRwDialog(String id, String shareUrl) {

        // Shows the free-task share card. Only a completed WEIXIN or WEIXIN_CIRCLE share calls
        // addCourseValid; a save only logs and stores the image.
        DialogFactory.showAllDialog1(this, R.layout.dialog_jj_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View view, Dialog dialog) {
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_qrcode);
                ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
                TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
                LinearLayout ll_share_item = (LinearLayout) view.findViewById(R.id.ll_share_item);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
                params.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80f);
                params.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(80f)) * 4 / 3;
                iv_cover.setLayoutParams(params);
                // The QR text is id (qrCodeUrl) followed by '&shareUserId=' and the user id.
                imageView.setImageBitmap(QRCodeUtil.createQRCodeBitmap(id+"&shareUserId="+SharedPreferencesUtils.getString("userId",""), 400));
                GlideUtils.into34Img(shareUrl, iv_cover);
                tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));

                TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.freetask_coursecoursesharebc,
                                AnalyticsEvent.freetask_coursecoursesharebcRemark, qrCodeUrl);

                        // Saving captures the card as drawn and does not start the trial.
                        Bitmap bitmap = loadBitmapFromView(ll_share_item);
                        saveBmp2Gallery(CourseLearn1Aty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                        dialog.dismiss();
                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.freetask_coursecoursesharewx,
                                AnalyticsEvent.freetask_coursecoursesharewxRemark, qrCodeUrl);

                        Bitmap bitmap = loadBitmapFromView(ll_share_item);
                        UMImage thumb = new UMImage(CourseLearn1Aty.this, bitmap);
                        thumb.setThumb(thumb);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(thumb).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                // A completed share starts the trial through addCourseValid; an
                                // error or cancel does nothing.
                                addCourseValid();
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {

                            }
                        }).share();
                        // The dialog is dismissed right after share() starts, without waiting for
                        // the result.
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.freetask_coursecoursesharepyq,
                                AnalyticsEvent.freetask_coursecoursesharepyqRemark, qrCodeUrl);

                        Bitmap bitmap = loadBitmapFromView(ll_share_item);
                        UMImage thumb = new UMImage(CourseLearn1Aty.this, bitmap);
                        thumb.setThumb(thumb);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(thumb).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                addCourseValid();
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {

                            }
                        }).share();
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


    private void addCourseValid(){
        // Starts the free trial after a completed task share. On success it sets 'freeTk', marks
        // the trial received, shows the floating button and starts a 30*60*1000 countdown, which
        // is 1,800,000, in MainActivity.
        Map<String, String> map = new HashMap<>();
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        // log the parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map",logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addCourseValid(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject object = JSON.parseObject(json);
                    int code = object.getInteger("code");
                    if (code == 200){
                        // From now on, tempType -1 users may play any lesson from the list.
                        SharedPreferencesUtils.commitBoolean("freeTk",true);
                        dragisReceive=1;
                        UIHelper.showToast(object.getString("message"));
                        dragbtn.setVisibility(View.VISIBLE);
                        MainActivity activity = ActivityCollector.getActivity(MainActivity.class);
                        if (activity != null) {
                            // MainActivity is looked up through ActivityCollector; when it is
                            // absent, no countdown is started.
                            activity.updatedownTimer1(30*60*1000);
                        }
                    }else{
                        String message = object.getString("message");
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


    public void startCourseShare() {
        // Opens the share screen with the same extras as the header share. It reads the first and
        // the current lesson, so the lesson list must be loaded.
        startActivity(new Intent(CourseLearn1Aty.this, CourseShareAty.class)
                .putExtra("list1", JSONObject.toJSONString(shareCoverList))
                .putExtra("list2", JSONObject.toJSONString(recommendVos))
                .putExtra("title", title.split("#").length >1?title.split("#")[0]:title)
                .putExtra("num", num)
                .putExtra("mainId", id)
                .putExtra("id", smallCourseList.get(0).get("courseId"))
                .putExtra("mainId1", smallCourseList.get(mCurrentPosition).get("courseId"))
                .putExtra("cishu", bofangCishu));
        overridePendingTransition(R.anim.anim_layout_bottom_in, R.anim.anim_layout_top_out);
        //进入动画
    }


    private void courseShareSentence(){
        // Loads the sentence, picture and name used by the daily-plan share card. A reply other
        // than 200 leaves them null.
        Map<String, String> map = new HashMap<>();
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("courseId",id);
        // log the parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map",logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseShareSentence(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject object = JSON.parseObject(json);
                    int code = object.getInteger("code");
                    // Only a 200 reply fills the three fields; they are read when the plan share
                    // card is opened.
                    if (code == 200){
                        shareSentence = object.getString("shareSentence");
                        sharePicture = object.getString("sharePicture");
                        shareName = object.getString("courseName");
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
}
