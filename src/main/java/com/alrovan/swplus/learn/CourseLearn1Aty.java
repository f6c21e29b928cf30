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

public class CourseLearn1Aty extends AppCompatActivity implements CurrentPositionListener, View.OnClickListener {
    public String window1;
    public int barHeight;

    /**
     * Static, so this one file reference is shared by every instance of the activity and outlives
     * any single one.
     */
    private static File mPhotoFile;
    private YoYo.YoYoString rope;

    /**
     * Filled by ButterKnife binding; null until binding runs.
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
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.iv_xc)
    ImageView iv_xc;
    @BindView(R.id.tv_dzcount)
    TextView tv_dzcount;
    @BindView(R.id.tv_plcount)
    TextView tv_plcount;
    @BindView(R.id.tv_shares)
    TextView tv_shares;
    @BindView(R.id.iv_covers)
    RoundedImageView iv_covers;
    @BindView(R.id.tv_names)
    TextView tv_names;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.magic_indicator3)
    MagicIndicator magic_indicator3;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;
    TextView tv_timeaxis;
    TextView tv_update;
    TextView tv_bofang;
    TextView tv_jianjie;
    TextView tv_coursename;
    TextView tv_teacher;
    ImageView iv_fx_icon;
    TextView tv_fx;
    RecyclerView recycler_view;
    RecyclerView recycler_view_time;
    TextView tv_tj;
    TextView tv_dt;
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
    View view_line1;
    View view_line2;
    @BindView(R.id.dragbtn)
    DragFloatReletiveLayout dragbtn;

    @BindView(R.id.iv_lq)
    ImageView iv_lq;
    @BindView(R.id.ll_dialog1)
    LinearLayout ll_dialog1;
    @BindView(R.id.tv_timer_tip)
    TextView tv_timer_tip;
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
    @BindView(R.id.tv_time123)
    TextView tv_time123;
    @BindView(R.id.donut_progress2)
    DonutProgress donut_progress2;


    int widthPixels;

    Smallcourse1Adapter smallcourse1Adapter;
    CoursejjShareAdapter courseshareAdapter;
    CoursejjAdapter coursejjAdapter;
    CourseTimeAdapter courseTimeAdapter;
    VideoLearnFg videoLearnFg;
    VoiceLearnFg voiceLearnFg;
    DownTimer downTimer;
    LinearLayout ll_courserecord;
    ImageView iv_coursefinish;
    ImageView iv_kt_zuanshi;
    List<Map<String, String>> tjList = new ArrayList<>();
    int submitCount = 0;

    int isComplete = 0;
    /**
     * Kept as a String, so it starts as "0" rather than the int 0.
     */
    String bofangCishu = "0";
    String shareName;
    String shareSentence;
    String sharePicture;
    /**
     * Starts as "" rather than null, unlike shareName, shareSentence and sharePicture.
     */
    String shareTips = "";
    /**
     * 小课程列表
     */
    private List<Map<String, String>> smallCourseList = new ArrayList<>();

    String id;
    SystemBarTintManager tintManager;
    String qrCodeUrl;
    String courseShareUrl;


    LinearLayoutManager layoutManager;
    int likeState = 0;
    int storeState = 0;
    DonutProgress donut_progress;

    CoursetjAdapter adapter;
    RoundedImageView iv_camp;

    String medalPoster, medalPosterV1, medalPosterV2;

    /**
     * Starts at 0, the first page.
     */
    private int mCurrentPosition = 0;
    private List<String> mDataList = new ArrayList();
    private List<Fragment> mFragments = new ArrayList<>();
    MyFragmentPagerAdapter myFragmentPagerAdapter;
    String title = "";
    String recommendUrl;
    String introductionUrl;
    List<Map<String, String>> shareCoverList = new ArrayList<>();
    List<String> recommendVos = new ArrayList<>();
    List<Map<String, String>> traincampList = new ArrayList<>();
    List<Map<String, String>> airBubbleList = new ArrayList<>();
    List<Map<String, String>> timeAxisList = new ArrayList<>();
    List<Map<String, String>> questionUrlList = new ArrayList<>();
    List<String> ids = new ArrayList<>();
    List<Map<String, String>> jieList = new ArrayList<>();
    JieAdapter jieAdapter = new JieAdapter();
    String flag1;
    String courseName;
    int courseNum = 0;
    int finishNum = 0;
    int courseRank = 0;
    int coursetime = 0;
    /**
     * Default value 30 * 60 = 1800.
     */
    int dayPlanCountTime = 30 * 60;
    String dayPlanType = "0";
    /**
     * Starts at 1, unlike likeState and storeState, which start at 0.
     */
    int dragisReceive = 1;

    String teacher;
    String videolength;
    String message1;
    String isShare;
    String shareCover;
    String mindImg;
    int num = 0;


    /**
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position.
     * Replacing an entry in the list afterwards does not change a page already created.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        /**
         * Keeps the caller's list itself, not a copy, so changes made through mFragments show up
         * here.
         */
        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int index) {
            // index must be in 0..size()-1, or List.get throws IndexOutOfBoundsException.
            return list.get(index);
        }

        @Override
        public int getCount() {
            // Read live from the list. If the list size changes, call notifyDataSetChanged before
            // the ViewPager next lays out, or it throws IllegalStateException.
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The base class detaches the fragment rather than removing it, so its state is kept
            // for when the page comes back.
            super.destroyItem(container, position, object);
        }
    }

}
