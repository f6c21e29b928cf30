/*
 * Runs the lesson player screen for one parent course. onCreate sizes a 16:9 player pager,
 * resolves the starting lesson index from preferences or the flag1 extra, starts the weekly invite
 * and daily gift requests, then calls courseDetailV1. The detail response fills a header that
 * scrolls inside the notes RecyclerView, fills the horizontal lesson strip and the share lists,
 * and builds one or two player fragments whose tab strip is bound to the pager. mCurrentPosition
 * is the shared lesson index: strip taps, fragment callbacks and note actions read or change it,
 * and each change reloads that lesson's first page of notes. Notes can be written, copied,
 * deleted, jumped to, or drawn into a share card, and three bottom dialogs page through all, liked
 * and own notes using the page1 counter.
 */
package com.alrovan.swplus.learn;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.NoteAdapter;
import com.alrovan.swplus.adapter.Smallcourse1Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login3Dialog;
import com.alrovan.swplus.dialog.NoteDialog;
import com.alrovan.swplus.dialog.NotePopup;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.interfaces.CurrentPositionListener;
import com.alrovan.swplus.mine.VipWebAty;
import com.alrovan.swplus.receiver.MusicService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.AlignImageSpan;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements CurrentPositionListener so the video and voice fragments can report lesson changes,
 * play state and progress back here. Also implements View.OnClickListener for the header views,
 * the footer link and the gift icon, which register this activity directly. The back button and
 * the floating note bar go through the ButterKnife-bound Onclick method instead.
 */
public class CourseLearnAty extends AppCompatActivity implements CurrentPositionListener, View.OnClickListener {
    /**
     * Tab strip that initMagicIndicator3 binds to view_pager; it shows one title for each entry in
     * mDataList.
     */
    @BindView(R.id.magic_indicator3)
    MagicIndicator magic_indicator3;
    /**
     * Holds the player fragments; onCreate forces its width to the screen width and its height to
     * nine sixteenths of it.
     */
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    /**
     * Main notes list. Its adapter carries the course header (lesson strip, counters, camp card,
     * note summary) as a header view and the all-notes link as a footer, so these scroll together
     * with the notes.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Floating note bar that the scroll listener slides out while the header's note block is on
     * screen and slides back in once that block scrolls away.
     */
    @BindView(R.id.ll_biji_send)
    LinearLayout ll_biji_send;
    /**
     * Opens the same note input dialog as ll_biji in the header, through the ButterKnife Onclick
     * handler.
     */
    @BindView(R.id.ll_biji1)
    LinearLayout ll_biji1;
    /**
     * Avatar that courseNotesList fills from the headImgUrl of each notes response, in step with
     * iv_head in the header.
     */
    @BindView(R.id.iv_head1)
    RoundedImageView iv_head1;
    /**
     * These views live in the separately inflated header, so onCreate looks them up with
     * findViewById instead of ButterKnife. The requests started earlier in onCreate write to some
     * of them; Retrofit on Android delivers callbacks on the main thread after onCreate returns,
     * so the lookups have run by then.
     */
    TextView tv_coursename, tv_teacher, tv_bofang, tv_jianjie, tv_zan, tv_pinglun, tv_fx_count, tv_update, tv_bj_likenum, tv_bj_minenum, tv_bjzan, tv_down, tv_lwcount, tv_giftremake, tv_camp4, tv_camp5;
    RoundedImageView iv_head, iv_camp;
    ImageView iv_kt_zuanshi, iv_fx_bj, iv_lw, iv_zan, iv_fx;
    LinearLayout ll_comment, ll_bj_like, ll_bijimine, ll_biji, ll_fx, ll_zan, ll_camp1;
    /**
     * Adapter of the main list. Its data is noteList, the first page of type '1' notes for the
     * current lesson, plus the header and footer views.
     */
    NoteAdapter adapter;
    /**
     * Backing rows of the main adapter. courseNotesList refills it, and publishNotes and
     * notesDelete re-point it at adapter.getData() after inserting or removing, so positions
     * passed to the popup listeners index the rows the adapter shows.
     */
    List<Map<String, String>> noteList = new ArrayList<>();
    RecyclerView recycler_view;
    /**
     * Drives the horizontal lesson strip. changeSelected marks mCurrentPosition, and onPlay calls
     * startAnim and stopAnim on it.
     */
    Smallcourse1Adapter smallcourse1Adapter;
    /**
     * Video player fragment. It stays null when lesson 0 has no videoUrl, which is why each use
     * checks for null. getUserVisibleHint is used to find the tab that is showing.
     */
    VideoLearnFg videoLearnFg;
    /**
     * Voice player fragment. It stays null when lesson 0 has no audioUrl; like the video fragment,
     * its visibility hint picks which player receives seeks and lesson changes.
     */
    VoiceLearnFg voiceLearnFg;
    /**
     * Lessons from the detail's childCourseList. mCurrentPosition indexes it, and entry 0 supplies
     * the courseId for share QR codes and for the id extra sent to CourseShareAty.
     */
    private List<Map<String, String>> smallCourseList = new ArrayList<>();
    SystemBarTintManager tintManager;
    String id;
    /**
     * Like and favourite flags, 1 meaning set. The click handlers send the opposite status, and
     * the request callbacks change these only after the server answers with code 200.
     */
    int likeState = 0, storeState = 0;
    /**
     * Index into smallCourseList rather than a time offset; courseDetailV1 moves it back to 0 when
     * it falls outside the loaded list.
     */
    private int mCurrentPosition = 0; //当前播放位置
    /**
     * Tab titles, kept in the same order as mFragments so title i names page i; the navigator's
     * getCount reads this list's size.
     */
    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Replaced by a new instance each time courseDetailV1 rebuilds the fragment list.
     */
    MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * Full courseName from the detail. Wherever it is displayed or sent as a title, only the part
     * before the first '#' is used when '#' splits it into more than one piece, e.g. 'Growth#S2'
     * becomes 'Growth', while 'Growth' stays as is.
     */
    String title = "";
    /**
     * goldenVos from the detail, sent to CourseShareAty as the JSON extra list1.
     */
    List<Map<String, String>> shareCoverList = new ArrayList<>();
    /**
     * recommendVos from the detail, sent to CourseShareAty as the JSON extra list2.
     */
    List<String> recommendVos = new ArrayList<>();
    LinearLayoutManager layoutManager;
    /**
     * shareCover from the detail's mainCourse object.
     */
    String shareCover;
    TextView tv_all, tv_camp1, tv_camp2, tv_camp3, tv_bijinum;
    LinearLayout ll_empty, ll_camp2;
    /**
     * recommendUrl and teacherName from mainCourse; teacher is printed after the title on note
     * share cards.
     */
    String recommendUrl, teacher;
    /**
     * Training camps from the detail. Entry 0 fills the camp card, and tv_camp5 opens its
     * targetUrl and id in CampWebAty.
     */
    List<Map<String, String>> traincampList = new ArrayList<>();
    /**
     * num holds the data value returned by findInviteNumInweek and is passed to CourseShareAty.
     * widthPixels is the screen width used to size the pager and to place the first-run hint. Note
     * that courseNotesListType and notesDelete have parameters named num that hide this field
     * inside them.
     */
    int num = 0, widthPixels;
    /**
     * Optional 1-based lesson number from the intent; when it parses to 1 or more it overrides the
     * saved index.
     */
    String flag1;
    /**
     * Page counter shared by all three note dialogs. Opening a dialog or pulling to refresh sets
     * it to 1, load-more increments it before requesting, and courseNotesListType steps it back
     * when a load-more call fails.
     */
    int page1 = 1;
    /**
     * Rows of whichever note dialog is open. The three dialogs share this list and noteAdapter, so
     * each dialog's first load replaces what the previous one showed.
     */
    List<Map<String, String>> noteAllList = new ArrayList<>();
    /**
     * Adapter shared by the three note dialogs; each opening re-installs its jump and popup
     * listeners.
     */
    NoteAdapter noteAdapter = new NoteAdapter();
    /**
     * newGenerateDetailUrl from the detail, loaded into the introduction dialog's WebView.
     */
    String introductionUrl;
    /**
     * noteVisibity is the bar state last applied and noteVisibity1 the state computed on the
     * latest scroll event. Only a change between them starts a slide animation, so repeated scroll
     * events with the same result do not restart it. Both start true because the header is on
     * screen when the list first appears.
     */
    boolean noteVisibity = true, noteVisibity1 = true;
    /**
     * Latest avatar URL from the notes response.
     */
    String headImgUrl = "";
    /**
     * Sets up the whole screen and starts loading. The order matters: the status bar is configured
     * before setContentView, ButterKnife must bind before the pager is resized, the lesson index
     * is resolved before courseDetailV1 reads it, and the header and footer are attached before
     * the detail callback writes into their views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests dark status bar icons, matching the white tint applied below.
        UIHelper.setAndroidNativeLightStatusBar(this, true);
        // From KitKat the status bar is made translucent and a white tint is drawn behind it with
        // SystemBarTintManager; on older versions tintManager is left null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 24 this writes Color.TRANSPARENT into the private
            // mSemiTransparentStatusBarColor field of the window's DecorView through reflection.
            // If the class or field cannot be reached, the exception is swallowed and the window
            // keeps its default value.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }
            // FLAG_TRANSLUCENT_STATUS lets content draw under the status bar; the tint manager
            // then paints that area white while leaving the navigation bar untinted.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(false);
            tintManager.setStatusBarTintResource(R.color.white);
            // The same reflective write is repeated after the translucent flag and tint have been
            // applied, again ignoring any failure.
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
        // Registers this instance with ActivityCollector under its own class.
        ActivityCollector.addActivity(this, getClass());
        setContentView(R.layout.course_learn);
        ButterKnife.bind(this);
        L.e("123" + getIntent().getStringExtra("id"));
        // Pager height comes from integer math on the screen width: a 1080 px wide screen gives
        // 1080 * 9 = 9720, and 9720 / 16 = 607 after truncation.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        widthPixels = dm.widthPixels;
        // The cast requires the pager to sit inside a LinearLayout; with another parent the layout
        // params would be of a different class and the cast would throw ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_pager.getLayoutParams();
        params.width = widthPixels;
        params.height = widthPixels * 9 / 16;
        view_pager.setLayoutParams(params);
        // On API 26 and later, when UIHelper reports the coursePlay notification channel as
        // disabled, a dialog offers to open this app's notification settings through gotoSet;
        // cancelling just dismisses it.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!UIHelper.checkNotificationsChannelEnabled(this, "coursePlay")) {
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage("为了您更好的播放体验，请打开课程音频通知权限")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                gotoSet();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        }
        // id is the parent course id used in requests, preference keys and extras; flag1 must be
        // read before the start index is resolved just below.
        id = getIntent().getStringExtra("id");
        flag1 = getIntent().getStringExtra("flag1");
        // Both requests start before the header views are looked up. Their callbacks arrive later
        // on the main thread, after onCreate has finished the lookups.
        findInviteNumInweek();
        giftRemainCount();
        // Last saved lesson index for this course, read under 'coursePos' plus id with default 0,
        // e.g. key 'coursePos42' for id '42'.
        mCurrentPosition = SharedPreferencesUtils.getInt("coursePos" + id, 0);
        // flag1 is 1-based: '3' selects index 2. '0' or a negative number keeps the saved index,
        // while a non-numeric value makes Integer.parseInt throw NumberFormatException.
        if (StringUtils.isNotEmpty(flag1) && Integer.parseInt(flag1) - 1 >= 0) {
            mCurrentPosition = Integer.parseInt(flag1) - 1;
        }
        // First-run hint: when the courseshareflag preference is empty it is set to '1' before the
        // overlay is shown, so later openings skip the overlay for as long as that preference is
        // kept.
        if (!StringUtils.isNotEmpty(SharedPreferencesUtils.getString("courseshareflag", ""))) {
            SharedPreferencesUtils.commitString("courseshareflag", "1");
            DialogFactory.showAllDialog1(CourseLearnAty.this, R.layout.course_share_dialog, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                @Override
                public void OnInitViewListener(View view, Dialog mDialog) {
                    ImageView iv_flag = view.findViewById(R.id.iv_flag);
                    // Places the hint image below the player: its offset is the pager height plus
                    // 110 dp, with a 10 dp side margin, e.g. 607 px plus 110 dp on a 1080 px wide
                    // screen.
                    UIHelper.setMargins(iv_flag, 0, widthPixels * 9 / 16 + UIHelper.dpToPx(110), UIHelper.dpToPx(10), 0);
                    iv_flag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                        }
                    });
                    // A tap anywhere on the overlay also dismisses it, not only on the image.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDialog.dismiss();
                        }
                    });
                }
            });
        }
        // Digit font from assets, later applied to the three note counters in the header.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/numberziti.ttf");
        adapter = new NoteAdapter();
        // Vertical layout manager kept in a field because the scroll listener asks it for the
        // first visible item.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Jump requests from a note's timestamp go through a confirm dialog. Video and voice seek
        // differently: for video the target is stored under 'videodur' plus the current lesson's
        // courseId and upseekplay() is called with no argument, while the voice fragment receives
        // the duration directly. The visible tab decides which path runs; when neither fragment is
        // visible, confirming just closes the dialog.
        adapter.setOnjumpClick(new NoteAdapter.OnjumpClick() {
            @Override
            public void onjumpClick(View view, long duration) {
                new android.support.v7.app.AlertDialog.Builder(CourseLearnAty.this)
                        .setMessage("是否跳转到该时间点播放?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (videoLearnFg != null && videoLearnFg.getUserVisibleHint()) {
                                    // The value is stored before upseekplay() runs, since that
                                    // call takes no position of its own.
                                    SharedPreferencesUtils.commitLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), duration);
                                    videoLearnFg.upseekplay();
                                } else if (voiceLearnFg != null && voiceLearnFg.getUserVisibleHint()) {
                                    voiceLearnFg.upseekplay(duration);
                                }
                                dialogInterface.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        // A child-view click on a note opens NotePopup above it with copy, share and, for the
        // note's own author, delete.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final NotePopup popup = new NotePopup(CourseLearnAty.this);
                popup.setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                // Delete is offered when the note's userId string equals the stored userId;
                // otherwise the delete entry is hidden.
                if (noteList.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                    popup.setDeleteVisibility(true);
                } else {
                    popup.setDeleteVisibility(false);
                }
                popup.setBackground(null);
                popup.setCopyListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("Label", noteList.get(position).get("notes")));
                        UIHelper.showToast("已复制到剪切板");
                        popup.dismiss();
                    }
                });
                // Builds a share card for the note in a top dialog: short title and teacher, the
                // quoted note text, featured badge, author avatar, name and time, lesson number
                // and a QR code. The card's ll_content5 container is later rasterised for saving
                // or sharing.
                popup.setShareListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogFactory.showAllDialog1(CourseLearnAty.this, R.layout.fx_note, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View contentView, Dialog dialog) {
                                TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
                                TextView tv_fx = contentView.findViewById(R.id.tv_fx);
                                // The same asset font is used for the heading and the quoted note
                                // text.
                                Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/fx_zy.ttf");
                                tv_fx.setTypeface(fontFace);
                                TextView tv_fxname = contentView.findViewById(R.id.tv_fxname);
                                // Short title in book-title marks, three spaces, then the teacher;
                                // e.g. title 'Growth#S2' and teacher 'Tutor' give 《Growth》
                                // Tutor.
                                tv_fxname.setText("《" + (title.split("#").length > 1 ? title.split("#")[0] : title) + "》" + "   " + teacher);
                                TextView tv_fxcontent = contentView.findViewById(R.id.tv_fxcontent);
                                tv_fxcontent.setTypeface(fontFace);
                                // Two spaces pad each side so the first and last characters can
                                // become image spans without covering note text: for notes 'abc'
                                // the string '  abc  ' has length 7, the left image covers [0,1)
                                // and the right one [6,7).
                                SpannableString spannableString = new SpannableString("  " + noteList.get(position).get("notes") + "  ");
                                Drawable d = getResources().getDrawable(R.mipmap.icon_noteshare_zuo);
                                Drawable d1 = getResources().getDrawable(R.mipmap.icon_noteshare_you);
// 设置图片宽高
                                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                                // Each drawable needs bounds before an image span can measure it;
                                // using the minimum width and height keeps the quote images at
                                // their intrinsic size.
                                d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                                AlignImageSpan span = new AlignImageSpan(d, AlignImageSpan.ALIGN_TOP);
                                //再构造一个ImageSpan
                                AlignImageSpan span1 = new AlignImageSpan(d1, AlignImageSpan.ALIGN_TOP);
                                // EXCLUSIVE_EXCLUSIVE keeps each image span from growing over text
                                // inserted at its edges.
                                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(span1, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                UnderlineSpan span2 = new UnderlineSpan();
                                // The underline spans the whole padded string, including the image
                                // positions, and is set with flag 0.
                                spannableString.setSpan(span2, 0, spannableString.length(), 0);
                                tv_fxcontent.setText(spannableString);
                                ImageView iv_fx_jx = contentView.findViewById(R.id.iv_fx_jx);
                                //精
                                if ("1".equals(noteList.get(position).get("isSpecial"))) {
                                    iv_fx_jx.setVisibility(View.VISIBLE);
                                } else {
                                    iv_fx_jx.setVisibility(View.INVISIBLE);
                                }
                                RoundedImageView iv_fx_head = contentView.findViewById(R.id.iv_fx_head);
                                GlideUtils.into(noteList.get(position).get("headImgUrl"), iv_fx_head);
                                TextView tv_fx_nickname = contentView.findViewById(R.id.tv_fx_nickname);
                                TextView tv_fx_time = contentView.findViewById(R.id.tv_fx_time);
                                tv_fx_nickname.setText(noteList.get(position).get("nickname"));
                                tv_fx_time.setText("发表于" + noteList.get(position).get("createTimeStr"));
                                TextView tv_notesharebiji = contentView.findViewById(R.id.tv_notesharebiji);
                                // Lesson label is mCurrentPosition plus 1, e.g. index 0 shows 第1节;
                                // it follows the selected lesson at the time the card is built.
                                tv_notesharebiji.setText("第" + (mCurrentPosition + 1) + "节");
                                ImageView iv_noteshare_code = contentView.findViewById(R.id.iv_noteshare_code);
                                // The QR code is generated at 400 px from the first lesson's
                                // courseId and the stored userId, so every card links to lesson 0
                                // whichever lesson is selected.
                                Bitmap codeshareBitmap = QRCodeUtil.createQRCodeBitmap("https://course.example/hls/www/hdStatic/videoPage/cutVideo.html?courseId=" + smallCourseList.get(0).get("courseId") + "&shareUserId=" + SharedPreferencesUtils.getString("userId", ""), 400);
                                iv_noteshare_code.setImageBitmap(codeshareBitmap);
                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                LinearLayout ll_content5 = contentView.findViewById(R.id.ll_content5);
                                TextView tv_bc = contentView.findViewById(R.id.tv_bc);
                                TextView tv_wx = contentView.findViewById(R.id.tv_wx);
                                TextView tv_pyq = contentView.findViewById(R.id.tv_pyq);
                                tv_bc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Saves the rendered card through saveBmp2Gallery, named
                                        // with the current time in milliseconds so each save gets
                                        // a new file name.
                                        Bitmap mbitmap = loadBitmapFromView(ll_content5);
                                        saveBmp2Gallery(CourseLearnAty.this, mbitmap, Calendar.getInstance().getTimeInMillis() + "");
                                        dialog.dismiss();
                                    }
                                });
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Share to SHARE_MEDIA.WEIXIN: the card is written as a
                                        // quality-100 JPEG named noteshare.jpg in a folder at the
                                        // external storage root, overwriting the previous one, and
                                        // that file is wrapped in a UMImage. Write errors are only
                                        // printed, and sharing proceeds with whatever file is
                                        // there.
                                        Bitmap mbitmap = loadBitmapFromView(ll_content5);
                                        File path = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                        // mkdir creates only this last directory level; the
                                        // storage root must already exist.
                                        if (!path.exists()) path.mkdir();
                                        File file = new File(path, "noteshare.jpg");
                                        FileOutputStream fos = null;
                                        try {
                                            fos = new FileOutputStream(file);
                                            if (null != fos) {
                                                mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                fos.flush();
                                                fos.close();
                                            }
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        UMImage image = new UMImage(CourseLearnAty.this, file);
                                        // Every share callback is empty, so success, error and
                                        // cancel give no feedback, and the card dialog closes
                                        // right after share() is called.
                                        new ShareAction(CourseLearnAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {

                                            }
                                        }).share();
                                        dialog.dismiss();
                                    }
                                });
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Same steps as the WEIXIN button but targeting
                                        // SHARE_MEDIA.WEIXIN_CIRCLE; both buttons write the same
                                        // noteshare.jpg.
                                        Bitmap mbitmap = loadBitmapFromView(ll_content5);
                                        File path = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                        if (!path.exists()) path.mkdir();
                                        File file = new File(path, "noteshare.jpg");
                                        FileOutputStream fos = null;
                                        try {
                                            fos = new FileOutputStream(file);
                                            if (null != fos) {
                                                mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                fos.flush();
                                                fos.close();
                                            }
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        UMImage image = new UMImage(CourseLearnAty.this, file);
                                        new ShareAction(CourseLearnAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(new UMShareListener() {
                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {

                                            }
                                        }).share();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        // The popup closes as soon as the share card dialog has been requested.
                        popup.dismiss();
                    }
                });
                popup.setDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // num 1 tells notesDelete to re-point noteList after removal; the row
                        // disappears only once the server answers with code 200.
                        notesDelete(noteList.get(position).get("notesId"), position, 1, CourseLearnAty.this.adapter);
                        popup.dismiss();
                    }
                });
                popup.showPopupWindow(view);
            }
        });
        // Inflated against the list's parent for layout params but not attached; addHeaderView
        // places it at adapter position 0, which the scroll listener relies on when it checks for
        // the header with findFirstVisibleItemPosition() == 0.
        View headView = getLayoutInflater().inflate(R.layout.coursedetail_heaview, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(headView);
        tv_coursename = headView.findViewById(R.id.tv_coursename);
        tv_teacher = headView.findViewById(R.id.tv_teacher);
        tv_bofang = headView.findViewById(R.id.tv_bofang);
        tv_jianjie = headView.findViewById(R.id.tv_jianjie);
        // The introduction dialog reads introductionUrl and title, so it shows content only after
        // courseDetailV1 has filled them.
        tv_jianjie.setOnClickListener(this);
        tv_giftremake = headView.findViewById(R.id.tv_giftremake);
        tv_zan = headView.findViewById(R.id.tv_zan);
        tv_pinglun = headView.findViewById(R.id.tv_pinglun);
        tv_fx_count = headView.findViewById(R.id.tv_fx_count);
        ll_zan = headView.findViewById(R.id.ll_zan);
        ll_comment = headView.findViewById(R.id.ll_comment);
        ll_fx = headView.findViewById(R.id.ll_fx);
        ll_zan.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        ll_fx.setOnClickListener(this);
        iv_fx_bj = headView.findViewById(R.id.iv_fx_bj);
        iv_kt_zuanshi = headView.findViewById(R.id.iv_kt_zuanshi);
        tv_down = headView.findViewById(R.id.tv_down);
        tv_lwcount = headView.findViewById(R.id.tv_lwcount);
        tv_update = headView.findViewById(R.id.tv_update);
        iv_zan = headView.findViewById(R.id.iv_zan);
        // The upgrade badge shows for tempType -1 or -2; a missing tempType reads as -1, so the
        // badge also shows when none was stored.
        if (-1 == SharedPreferencesUtils.getInt("tempType", -1) || -2 == SharedPreferencesUtils.getInt("tempType", -1)) {
            iv_kt_zuanshi.setVisibility(View.VISIBLE);
        }
        iv_kt_zuanshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens VipWebAty with the stored userId in the page query and request code 1003.
                startActivityForResult(new Intent(CourseLearnAty.this, VipWebAty.class).putExtra("url", "https://course.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"), 1003);
            }
        });
        iv_fx = headView.findViewById(R.id.iv_fx);
        iv_lw = headView.findViewById(R.id.iv_lw);

        // The gift icon is handled in onClick, which checks the stored completion flag and
        // remaining count before claiming.
        iv_lw.setOnClickListener(this);
        ll_camp1 = headView.findViewById(R.id.ll_camp);
        ll_camp2 = headView.findViewById(R.id.ll_camp1);
        iv_camp = headView.findViewById(R.id.iv_camp);
        tv_camp1 = headView.findViewById(R.id.tv_camp1);
        tv_camp2 = headView.findViewById(R.id.tv_camp2);
        tv_camp3 = headView.findViewById(R.id.tv_camp3);
        tv_camp4 = headView.findViewById(R.id.tv_camp4);
        tv_camp5 = headView.findViewById(R.id.tv_camp5);
        // Opens the first camp's targetUrl and id; the camp card becomes visible only when
        // traincampList was filled, so the button reads entry 0 of a loaded list.
        tv_camp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CourseLearnAty.this, CampWebAty.class).putExtra("url", traincampList.get(0).get("targetUrl")).putExtra("id", traincampList.get(0).get("id")));
            }
        });
        tv_bijinum = headView.findViewById(R.id.tv_bijinum);
        tv_bjzan = headView.findViewById(R.id.tv_bjzan);
        tv_bj_likenum = headView.findViewById(R.id.tv_bj_likenum);
        // Counters for likes given, own notes and likes received, all set by courseNotesList.
        tv_bj_minenum = headView.findViewById(R.id.tv_bj_minenum);

        tv_bjzan.setTypeface(typeface);
        tv_bj_likenum.setTypeface(typeface);
        tv_bj_minenum.setTypeface(typeface);
        iv_head = headView.findViewById(R.id.iv_head);
        ll_biji = headView.findViewById(R.id.ll_biji);
        ll_bj_like = headView.findViewById(R.id.ll_bj_like);
        ll_bijimine = headView.findViewById(R.id.ll_bijimine);
        ll_empty = headView.findViewById(R.id.ll_empty);
        ll_biji.setOnClickListener(this);
        ll_bj_like.setOnClickListener(this);
        ll_bijimine.setOnClickListener(this);
        recycler_view = headView.findViewById(R.id.recycler_view);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        smallcourse1Adapter = new Smallcourse1Adapter();
        recycler_view.setLayoutManager(gridLayoutManager);
        // Adds a 10 dp decoration to each lesson card, converted from dp with UIHelper.dip2px.
        recycler_view.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(this, 10), 0, 0, 0));
        recycler_view.setAdapter(smallcourse1Adapter);
        // Lesson selection. For tempType -1, a lesson whose isFree is '0' opens Login3Dialog
        // offering the upgrade page instead of switching; any other lesson, and any lesson for
        // other tempType values, switches playback and notes.
        smallcourse1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                    if ("0".equals(smallCourseList.get(position).get("isFree"))) {
                        new Login3Dialog(CourseLearnAty.this).builder().setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                startActivity(new Intent(CourseLearnAty.this, VipWebAty.class).putExtra("url", "https://course.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/CustomerType?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&type=0"));
                            }
                        }).setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
                    } else {
                        // The visible fragment plays the chosen lesson, while the hidden one only
                        // receives the new index through updateVoicePlay or updateVideoPlay,
                        // keeping both fragments on the same lesson.
                        if (voiceLearnFg != null && voiceLearnFg.getUserVisibleHint()) {
                            voiceLearnFg.updatePlay(position);
                            if (videoLearnFg != null) {
                                videoLearnFg.updateVoicePlay(position);
                            }
                        } else if (videoLearnFg != null && videoLearnFg.getUserVisibleHint()) {
                            videoLearnFg.updatePlay(position);
                            if (voiceLearnFg != null) {
                                voiceLearnFg.updateVideoPlay(position);
                            }
                        }
                        // After the players, the shared index, the strip highlight and the notes
                        // list follow; the notes request uses the newly selected lesson's
                        // courseId.
                        mCurrentPosition = position;
                        smallcourse1Adapter.changeSelected(mCurrentPosition);
                        courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
                    }
                } else {
                    // Other tempType values follow the same switching steps without checking
                    // isFree.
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
                    smallcourse1Adapter.changeSelected(mCurrentPosition);
                    courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
                }
            }
        });
        View footView = getLayoutInflater().inflate(R.layout.coursedetail_footview, (ViewGroup) recyclerView.getParent(), false);
        // The footer's tv_all opens the full notes dialog; courseNotesList shows it only when the
        // lesson has more than five notes.
        adapter.addFooterView(footView);
        tv_all = footView.findViewById(R.id.tv_all);
        tv_all.setOnClickListener(this);
        // Toggles the floating note bar. The header's note block counts as visible when
        // getLocalVisibleRect reports part of ll_biji on screen and the header, adapter position
        // 0, is the first visible item.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    if (getLocalVisibleRect(CourseLearnAty.this, ll_biji, dy) && layoutManager.findFirstVisibleItemPosition() == 0) {
                        noteVisibity1 = true;
                    } else {
                        noteVisibity1 = false;
                    }
                    // Only transitions animate: scrolling past the header flips noteVisibity1 to
                    // false once and the bar slides in, and later scroll events with the same
                    // result leave it alone.
                    if (noteVisibity != noteVisibity1) {
                        noteVisibity = noteVisibity1;
                        if (noteVisibity) {
                            // GONE is applied in onAnimationEnd, so the bar visibly slides down
                            // before it leaves the layout.
                            YoYo.with(Techniques.SlideOutDown)
                                    .duration(500)
                                    .withListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            ll_biji_send.setVisibility(View.GONE);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {
                                        }
                                    })
                                    .playOn(ll_biji_send);
                        } else {
                            // VISIBLE is applied when the 500 ms SlideInRight animation ends.
                            YoYo.with(Techniques.SlideInRight)
                                    .duration(500)
                                    .withListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            ll_biji_send.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {
                                        }
                                    })
                                    .playOn(ll_biji_send);
                        }
                    }
                }
            }
        });
        // Full-screen loader that stays up until courseDetailV1 answers; both of its callbacks
        // close it after a 500 ms delay.
        LoadingActivityDialog.getInstance(this).showLoadDialog();
        courseDetailV1();
    }

    /**
     * ButterKnife clicks for back and the floating note bar. The note dialog label shows the value
     * stored under 'videodur' plus the current lesson's courseId, formatted as mm:ss. Building it
     * reads smallCourseList at mCurrentPosition, so it depends on the detail request having loaded
     * lessons.
     */
    @OnClick({R.id.back, R.id.ll_biji1})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_biji1:
                final NoteDialog dialog = new NoteDialog(CourseLearnAty.this, R.style.inputDialog1, "定位至 " + UIHelper.formatTimeMm("mm:ss", SharedPreferencesUtils.getLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), 0)), "");
                dialog.setOnCommitListener(new NoteDialog.OnCommitListener() {
                    @Override
                    public void onCommit(final EditText editText, final View view) {
                        LoadingDialog.getInstance(CourseLearnAty.this).showLoadDialog("");
                        // isSecret sent to publishNotes is '0' when the dialog's getOpen() is true
                        // and '1' otherwise; the initial '1' is always overwritten.
                        String type = "1";
                        if (dialog.getOpen()) {//公开
                            type = "0";
                        } else {
                            type = "1";
                        }
                        // The note time is the same stored 'videodur' value shown in the label,
                        // sent as a decimal string; publishNotes' callbacks close the loading
                        // dialog opened above.
                        publishNotes(type, smallCourseList.get(mCurrentPosition).get("courseId"), editText.getText().toString(), SharedPreferencesUtils.getLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), 0) + "");
                        // The keyboard is hidden with the view's window token before the dialog is
                        // dismissed; hideKeyboard skips the call if that token is null.
                        hideKeyboard(view.getWindowToken());
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    /**
     * Builds the tab strip from mDataList and binds it to view_pager. courseDetailV1 calls it
     * after filling mDataList and setting the pager adapter, so titles and pages line up.
     */
    private void initMagicIndicator3() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Titles shift between grey and blue as the pager scrolls; text size 17 and 40 px
                // side padding are plain numbers, the padding given in pixels.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setPadding(40, 0, 40, 0);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#706F6F"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#276EFF"));
                simplePagerTitleView.setText(mDataList.get(index));
                // A title tap moves the pager to the captured tab index.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        view_pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title text, drawn in the
                // same blue as the selected title.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor( "#276EFF"));
                return indicator;
            }
        });
        magic_indicator3.setNavigator(commonNavigator);
        // ViewPagerHelper forwards page scroll and selection events to the indicator so it tracks
        // swipes.
        ViewPagerHelper.bind(magic_indicator3, view_pager);
    }

    /**
     * Called by a player fragment when it moves to another lesson. Out-of-range positions are
     * ignored; otherwise the strip scrolls to and highlights the lesson and its notes reload.
     * Neither fragment is told here, unlike after a strip tap.
     */
    @Override
    public void onUpPosition(int position) {
        if (position >= 0 && position < smallCourseList.size()) {
            mCurrentPosition = position;
            recycler_view.smoothScrollToPosition(mCurrentPosition);
            smallcourse1Adapter.changeSelected(mCurrentPosition);
            courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
        }
    }

    /**
     * The voice fragment reports a new index; only the video fragment is updated, and the strip
     * highlight and notes stay as they were.
     */
    @Override
    public void onVoiceUp(int position) {
        if (position >= 0 && position < smallCourseList.size()) {
            mCurrentPosition = position;
            if (videoLearnFg != null) {
                videoLearnFg.updateVoicePlay(mCurrentPosition);
            }
        }
    }

    /**
     * Mirror of onVoiceUp: the video fragment reports a new index and only the voice fragment is
     * told.
     */
    @Override
    public void onVideoUp(int position) {
        if (position >= 0 && position < smallCourseList.size()) {
            mCurrentPosition = position;
            if (voiceLearnFg != null) {
                voiceLearnFg.updateVideoPlay(mCurrentPosition);
            }
        }
    }

    /**
     * Starts or stops the strip animation from play state. For type 1 events it reacts only when
     * this course's id equals MusicService.MUSIC_CURRENT_ID, so type 1 events carrying another
     * course's playback are ignored; other types act on isplay directly.
     */
    @Override
    public void onPlay(boolean isplay, int type) {
        if (1 == type) {
            if (id.equals(MusicService.MUSIC_CURRENT_ID)) {
                if (isplay) {
                    smallcourse1Adapter.startAnim();
                } else {
                    smallcourse1Adapter.stopAnim();
                }
            }
        } else {
            if (isplay) {
                smallcourse1Adapter.startAnim();
            } else {
                smallcourse1Adapter.stopAnim();
            }
        }
    }

    /**
     * Refreshes the countdown and gift hints. Types 1 and 2 show 00:00, and type 2 also swings the
     * gift icon without end when rewards remain. Other types show 600 minus courseremaintime
     * seconds unless submitCount has reached 3: e.g. courseremaintime 420 leaves 180, passed on as
     * 180 * 1000 = 180000.
     */
    @Override
    public void onPlayProgress(int type) {
        if (1 == type) {
            tv_down.setText(UIHelper.formatTimeMm("mm:ss", 0L));
        } else if (2 == type) {
            tv_down.setText(UIHelper.formatTimeMm("mm:ss", 0L));
            if (SharedPreferencesUtils.getInt("remainCount", 0) > 0) {
                YoYo.with(Techniques.Swing)
                        .duration(700)
                        .repeat(YoYo.INFINITE)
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
                        .playOn(iv_lw);
            }
        } else {
            if (SharedPreferencesUtils.getInt("submitCount", 0) >= 3) {
                tv_down.setText(UIHelper.formatTimeMm("mm:ss", 0L));
            } else {
                if (600 - SharedPreferencesUtils.getInt("courseremaintime", 0) > 0) {
                    // The int product stays far below overflow, since the difference is at most
                    // 600 when courseremaintime is not negative.
                    tv_down.setText(UIHelper.formatTimeMm("mm:ss", (600 - SharedPreferencesUtils.getInt("courseremaintime", 0)) * 1000));
                } else {
                    tv_down.setText(UIHelper.formatTimeMm("mm:ss", 0L));
                }
            }
        }
        // remainCount above 0 means an unclaimed reward: the count badge and the unclaimed hint
        // show; otherwise the badge hides and the keep-watching hint shows.
        if (SharedPreferencesUtils.getInt("remainCount", 0) > 0) {
            if (tv_lwcount != null && tv_giftremake != null) {
                tv_lwcount.setVisibility(View.VISIBLE);
                tv_lwcount.setText("" + SharedPreferencesUtils.getInt("remainCount", 0));
                tv_giftremake.setVisibility(View.VISIBLE);
                tv_giftremake.setBackgroundResource(R.drawable.tv_coursejl_bg);
                tv_giftremake.setText("今日任务奖励还未领取哦");
            }
        } else {
            tv_lwcount.setVisibility(View.GONE);
            tv_giftremake.setVisibility(View.VISIBLE);
            tv_giftremake.setBackgroundResource(R.drawable.tv_coursejl_bg);
            tv_giftremake.setText("持续观看可得慧豆");
        }
        // A completed day overrides both cases: the claimed icon replaces the gift, the countdown
        // hides, and the completed message appears on the second background. These checks read
        // preferences that giftRemainCount and giftReceive write.
        if (1 == SharedPreferencesUtils.getInt("remainisComplete", 0)) {
            iv_lw.setImageResource(R.mipmap.icon_course_lwlq);
            tv_down.setVisibility(View.GONE);
            tv_giftremake.setVisibility(View.VISIBLE);
            tv_giftremake.setText("今日听课任务已完成");
            tv_giftremake.setBackgroundResource(R.drawable.tv_coursejl1_bg);
        }
    }

    /**
     * Clicks from the header, the footer and the gift icon. Several branches read smallCourseList
     * at mCurrentPosition, so they need the detail request to have delivered lessons first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jianjie:
                // Bottom dialog with a WebView showing introductionUrl. JavaScript, DOM storage
                // and file access are on, LOAD_NO_CACHE with app cache off makes each opening
                // fetch the page anew, and from Lollipop mixed content is allowed in compatibility
                // mode.
                DialogFactory.showAllDialog2(this, R.layout.jianjie_item, R.style.CustomDialog1, R.style.dialog_animation, Gravity.BOTTOM, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View contentView, Dialog dialog) {
                        ImageView iv_close = contentView.findViewById(R.id.iv_close);
                        TextView tv_title = contentView.findViewById(R.id.tv_title);
                        WebView webView = (WebView) contentView.findViewById(R.id.webView);
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setAllowFileAccess(true);
                        webSettings.setSupportZoom(true);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setPluginState(WebSettings.PluginState.ON);
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许脚本打开新窗口，如 window.open（）
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setDomStorageEnabled(true);
                        //设置缓存模式
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webSettings.setAppCacheEnabled(false);
                        // SINGLE_COLUMN layout, together with wide viewport and overview mode,
                        // sizes the page to the dialog width.
                        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                        // supportMultipleWindows() only reads the setting; the next call is the
                        // one that enables it.
                        webSettings.supportMultipleWindows();// 多窗口
                        webSettings.setSupportMultipleWindows(true);
                        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                        }
                        // Media in the page may start without a user gesture.
                        webSettings.setMediaPlaybackRequiresUserGesture(false);
                        webSettings.setAllowFileAccess(true);
                        webView.loadUrl(introductionUrl);
                        // Dialog heading uses the short title before any '#'.
                        tv_title.setText(title.split("#").length > 1 ? title.split("#")[0] : title);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            // Gift icon: a completed day only shows a toast; a remaining count above 0 claims
            // through giftReceive under a loading dialog its callbacks close; otherwise a
            // not-yet-time toast appears.
            case R.id.iv_lw:
                if (1 == SharedPreferencesUtils.getInt("remainisComplete", 0)) {
                    UIHelper.showToast("今日听课任务已完成");
                } else {
                    if (SharedPreferencesUtils.getInt("remainCount", 0) > 0) {
                        LoadingDialog.getInstance(CourseLearnAty.this).showLoadDialog("");
                        giftReceive();
                    } else {
                        UIHelper.showToast("还没到领取时间哦~");
                    }
                }
                break;
            // Toggles on likeState: 1 sends status '0' to unlike, anything else sends '1'. The
            // analytics event is logged on every tap, before the server replies.
            case R.id.ll_zan:
                if (1 == likeState) {
                    courseLike("0", id);
                } else {
                    courseLike("1", id);
                }
                UIHelper.collectEventLog(CourseLearnAty.this, AnalyticsEvent.Curriculum_Zan, AnalyticsEvent.Curriculum_ZanRemark, id);
                break;
            // Favourite toggle on storeState: 1 sends '0', anything else '1', and the event is
            // logged on each tap.
            case R.id.iv_sc:
                if (1 == storeState) {
                    storeSet("0", id);
                } else {
                    storeSet("1", id);
                }
                UIHelper.collectEventLog(CourseLearnAty.this, AnalyticsEvent.Curriculum_Collect, AnalyticsEvent.Curriculum_CollectRemark, id);
                break;
            case R.id.ll_comment:
                // Opens the comment page for the parent course id.
                startActivity(new Intent(CourseLearnAty.this, CoursecommentAty.class).putExtra("id", id));
                break;
            // Same note input flow as ll_biji1 in Onclick, including the stored position label and
            // the isSecret choice.
            case R.id.ll_biji:
                final NoteDialog dialog = new NoteDialog(CourseLearnAty.this, R.style.inputDialog1, "定位至 " + UIHelper.formatTimeMm("mm:ss", SharedPreferencesUtils.getLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), 0)), "");
                dialog.setOnCommitListener(new NoteDialog.OnCommitListener() {
                    @Override
                    public void onCommit(final EditText editText, final View view) {
                        LoadingDialog.getInstance(CourseLearnAty.this).showLoadDialog("");
                        String type = "1";
                        if (dialog.getOpen()) {//公开
                            type = "0";
                        } else {
                            type = "1";
                        }
                        publishNotes(type, smallCourseList.get(mCurrentPosition).get("courseId"), editText.getText().toString(), SharedPreferencesUtils.getLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), 0) + "");
                        hideKeyboard(view.getWindowToken());
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            // Opens CourseShareAty with goldenVos and recommendVos as JSON, the short title, the
            // weekly invite count, the parent id as mainId, lesson 0's courseId as id and the
            // current lesson's courseId as mainId1; the transition slides it in from the bottom.
            case R.id.ll_fx:
                startActivity(new Intent(CourseLearnAty.this, CourseShareAty.class)
                        .putExtra("list1", JSONObject.toJSONString(shareCoverList))
                        .putExtra("list2", JSONObject.toJSONString(recommendVos))
                        .putExtra("title", title.split("#").length > 1 ? title.split("#")[0] : title).putExtra("num", num)
                        .putExtra("mainId", id).putExtra("id", smallCourseList.get(0).get("courseId")).putExtra("mainId1", smallCourseList.get(mCurrentPosition).get("courseId")));
                overridePendingTransition(R.anim.anim_layout_bottom_in, R.anim.anim_layout_top_out);
                break;
            // Full notes dialog, list type '2'. All three note dialogs share noteAdapter and
            // noteAllList and re-install their listeners on each opening, so the last dialog
            // opened owns them.
            case R.id.tv_all:
                DialogFactory.showAllDialog2(this, R.layout.note_item, R.style.CustomDialog1, R.style.dialog_animation, Gravity.BOTTOM, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View contentView, Dialog dialog) {
                        // A new dialog always starts from page 1.
                        page1 = 1;
                        ImageView iv_close = contentView.findViewById(R.id.iv_close);
                        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
                        SmartRefreshLayout refreshlayout = contentView.findViewById(R.id.refreshlayout);
                        RecyclerView recycler_view1 = contentView.findViewById(R.id.recycler_view1);
                        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(CourseLearnAty.this);
                        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler_view1.setLayoutManager(gridLayoutManager);
                        recycler_view1.setAdapter(noteAdapter);
                        // Same seek logic as the main list: video stores the target in preferences
                        // and calls upseekplay(), voice receives the duration.
                        noteAdapter.setOnjumpClick(new NoteAdapter.OnjumpClick() {
                            @Override
                            public void onjumpClick(View view, long duration) {
                                new android.support.v7.app.AlertDialog.Builder(CourseLearnAty.this)
                                        .setMessage("是否跳转到该时间点播放?")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                if (videoLearnFg != null && videoLearnFg.getUserVisibleHint()) {
                                                    SharedPreferencesUtils.commitLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), duration);
                                                    videoLearnFg.upseekplay();
                                                } else if (voiceLearnFg != null && voiceLearnFg.getUserVisibleHint()) {
                                                    voiceLearnFg.upseekplay(duration);
                                                }
                                                dialogInterface.dismiss();
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        });
                        // Same copy, share and delete popup as the main list, indexing
                        // noteAllList; delete passes num 2 so notesDelete re-points noteAllList.
                        noteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                                final NotePopup popup = new NotePopup(CourseLearnAty.this);
                                popup.setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                if (noteAllList.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                                    popup.setDeleteVisibility(true);
                                } else {
                                    popup.setDeleteVisibility(false);
                                }
                                popup.setBackground(null);
                                popup.setCopyListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        cm.setPrimaryClip(ClipData.newPlainText("Label", noteAllList.get(position).get("notes")));
                                        UIHelper.showToast("已复制到剪切板");
                                        popup.dismiss();
                                    }
                                });
                                popup.setShareListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogFactory.showAllDialog1(CourseLearnAty.this, R.layout.fx_note, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                            @Override
                                            public void OnInitViewListener(View contentView, Dialog dialog) {
                                                TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
                                                TextView tv_fx = contentView.findViewById(R.id.tv_fx);
                                                Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/fx_zy.ttf");
                                                tv_fx.setTypeface(fontFace);
                                                TextView tv_fxname = contentView.findViewById(R.id.tv_fxname);
                                                tv_fxname.setText("《" + (title.split("#").length > 1 ? title.split("#")[0] : title) + "》" + "   " + teacher);
                                                TextView tv_fxcontent = contentView.findViewById(R.id.tv_fxcontent);
                                                tv_fxcontent.setTypeface(fontFace);
                                                // Two spaces of padding on each side again carry the
                                                // quote images, as in the main list's card.
                                                SpannableString spannableString = new SpannableString("  " + noteAllList.get(position).get("notes") + "  ");
                                                Drawable d = getResources().getDrawable(R.mipmap.icon_noteshare_zuo);
                                                Drawable d1 = getResources().getDrawable(R.mipmap.icon_noteshare_you);
// 设置图片宽高
                                                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                                                d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                                                AlignImageSpan span = new AlignImageSpan(d, AlignImageSpan.ALIGN_TOP);
                                                //再构造一个ImageSpan
                                                AlignImageSpan span1 = new AlignImageSpan(d1, AlignImageSpan.ALIGN_TOP);
                                                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannableString.setSpan(span1, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                UnderlineSpan span2 = new UnderlineSpan();
                                                spannableString.setSpan(span2, 0, spannableString.length(), 0);
                                                tv_fxcontent.setText(spannableString);
                                                ImageView iv_fx_jx = contentView.findViewById(R.id.iv_fx_jx);
                                                //精
                                                if ("1".equals(noteAllList.get(position).get("isSpecial"))) {
                                                    iv_fx_jx.setVisibility(View.VISIBLE);
                                                } else {
                                                    iv_fx_jx.setVisibility(View.INVISIBLE);
                                                }
                                                RoundedImageView iv_fx_head = contentView.findViewById(R.id.iv_fx_head);
                                                GlideUtils.into(noteAllList.get(position).get("headImgUrl"), iv_fx_head);
                                                TextView tv_fx_nickname = contentView.findViewById(R.id.tv_fx_nickname);
                                                TextView tv_fx_time = contentView.findViewById(R.id.tv_fx_time);
                                                tv_fx_nickname.setText(noteAllList.get(position).get("nickname"));
                                                tv_fx_time.setText("发表于" + noteAllList.get(position).get("createTimeStr"));
                                                TextView tv_notesharebiji = contentView.findViewById(R.id.tv_notesharebiji);
                                                tv_notesharebiji.setText("第" + (mCurrentPosition + 1) + "节");
                                                ImageView iv_noteshare_code = contentView.findViewById(R.id.iv_noteshare_code);
                                                // QR code again built from lesson 0's courseId and
                                                // the stored userId.
                                                Bitmap codeshareBitmap = QRCodeUtil.createQRCodeBitmap("https://course.example/hls/www/hdStatic/videoPage/cutVideo.html?courseId=" + smallCourseList.get(0).get("courseId") + "&shareUserId=" + SharedPreferencesUtils.getString("userId", ""), 400);
                                                iv_noteshare_code.setImageBitmap(codeshareBitmap);
                                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                LinearLayout ll_content5 = contentView.findViewById(R.id.ll_content5);
                                                TextView tv_bc = contentView.findViewById(R.id.tv_bc);
                                                TextView tv_wx = contentView.findViewById(R.id.tv_wx);
                                                TextView tv_pyq = contentView.findViewById(R.id.tv_pyq);
                                                tv_bc.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Bitmap mbitmap = loadBitmapFromView(ll_content5);
                                                        saveBmp2Gallery(CourseLearnAty.this, mbitmap, Calendar.getInstance().getTimeInMillis() + "");
                                                        dialog.dismiss();
                                                    }
                                                });
                                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Writes the same noteshare.jpg as the main list's
                                                        // card before handing it to SHARE_MEDIA.WEIXIN.
                                                        Bitmap mbitmap = loadBitmapFromView(ll_content5);
                                                        File path = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                        if (!path.exists()) path.mkdir();
                                                        File file = new File(path, "noteshare.jpg");
                                                        FileOutputStream fos = null;
                                                        try {
                                                            fos = new FileOutputStream(file);
                                                            if (null != fos) {
                                                                mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                fos.flush();
                                                                fos.close();
                                                            }
                                                        } catch (FileNotFoundException e) {
                                                            e.printStackTrace();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                        UMImage image = new UMImage(CourseLearnAty.this, file);
                                                        new ShareAction(CourseLearnAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new UMShareListener() {
                                                            @Override
                                                            public void onStart(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onResult(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                            }

                                                            @Override
                                                            public void onCancel(SHARE_MEDIA share_media) {

                                                            }
                                                        }).share();
                                                        dialog.dismiss();
                                                    }
                                                });
                                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Same file path as the WEIXIN button, shared to
                                                        // SHARE_MEDIA.WEIXIN_CIRCLE.
                                                        Bitmap mbitmap = loadBitmapFromView(ll_content5);
                                                        File path = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                        if (!path.exists()) path.mkdir();
                                                        File file = new File(path, "noteshare.jpg");
                                                        FileOutputStream fos = null;
                                                        try {
                                                            fos = new FileOutputStream(file);
                                                            if (null != fos) {
                                                                mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                fos.flush();
                                                                fos.close();
                                                            }
                                                        } catch (FileNotFoundException e) {
                                                            e.printStackTrace();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                        UMImage image = new UMImage(CourseLearnAty.this, file);
                                                        new ShareAction(CourseLearnAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(new UMShareListener() {
                                                            @Override
                                                            public void onStart(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onResult(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                            }

                                                            @Override
                                                            public void onCancel(SHARE_MEDIA share_media) {

                                                            }
                                                        }).share();
                                                        dialog.dismiss();
                                                    }
                                                });
                                            }
                                        });
                                        popup.dismiss();
                                    }
                                });
                                popup.setDeleteListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // num 2 makes notesDelete re-point noteAllList after
                                        // removing the row from noteAdapter.
                                        notesDelete(noteAllList.get(position).get("notesId"), position, 2, noteAdapter);
                                        popup.dismiss();
                                    }
                                });
                                popup.showPopupWindow(view);
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Initial load with num 1 replaces the rows with page 1. Refresh resets
                        // page1 and does the same; load-more increments page1 first and passes num
                        // 2 to append. If that call fails, page1 steps back, e.g. 2 returns to 1.
                        courseNotesListType(smallCourseList.get(mCurrentPosition).get("courseId"), "2", tv_title, refreshlayout, noteAdapter, noteAllList, 1, page1);
                        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
                            @Override
                            public void onRefresh(RefreshLayout refreshLayout) {
                                page1 = 1;
                                courseNotesListType(smallCourseList.get(mCurrentPosition).get("courseId"), "2", tv_title, refreshlayout, noteAdapter, noteAllList, 1, page1);
                            }
                        });
                        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore(RefreshLayout refreshLayout) {
                                page1++;
                                courseNotesListType(smallCourseList.get(mCurrentPosition).get("courseId"), "2", tv_title, refreshlayout, noteAdapter, noteAllList, 2, page1);
                            }
                        });
                    }
                });
                break;
            case R.id.ll_bj_like:
                // Liked notes dialog, list type '3'; its title shows myLikeCount from the
                // response.
                DialogFactory.showAllDialog2(this, R.layout.note_item, R.style.CustomDialog1, R.style.dialog_animation, Gravity.BOTTOM, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View contentView, Dialog dialog) {
                        page1 = 1;
                        ImageView iv_close = contentView.findViewById(R.id.iv_close);
                        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
                        SmartRefreshLayout refreshlayout = contentView.findViewById(R.id.refreshlayout);
                        RecyclerView recycler_view1 = contentView.findViewById(R.id.recycler_view1);
                        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(CourseLearnAty.this);
                        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler_view1.setLayoutManager(gridLayoutManager);
                        recycler_view1.setAdapter(noteAdapter);
                        noteAdapter.setOnjumpClick(new NoteAdapter.OnjumpClick() {
                            @Override
                            public void onjumpClick(View view, long duration) {
                                new android.support.v7.app.AlertDialog.Builder(CourseLearnAty.this)
                                        .setMessage("是否跳转到该时间点播放?")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                if (videoLearnFg != null && videoLearnFg.getUserVisibleHint()) {
                                                    SharedPreferencesUtils.commitLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), duration);
                                                    videoLearnFg.upseekplay();
                                                } else if (voiceLearnFg != null && voiceLearnFg.getUserVisibleHint()) {
                                                    voiceLearnFg.upseekplay(duration);
                                                }
                                                dialogInterface.dismiss();
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        });
                        noteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                                final NotePopup popup = new NotePopup(CourseLearnAty.this);
                                popup.setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                // Delete stays limited to notes whose userId equals the stored
                                // one, even in the liked list.
                                if (noteAllList.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                                    popup.setDeleteVisibility(true);
                                } else {
                                    popup.setDeleteVisibility(false);
                                }
                                popup.setBackground(null);
                                popup.setCopyListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        cm.setPrimaryClip(ClipData.newPlainText("Label", noteAllList.get(position).get("notes")));
                                        UIHelper.showToast("已复制到剪切板");
                                        popup.dismiss();
                                    }
                                });
                                popup.setShareListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogFactory.showAllDialog1(CourseLearnAty.this, R.layout.fx_note, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                            @Override
                                            public void OnInitViewListener(View contentView, Dialog dialog) {
                                                TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
                                                TextView tv_fx = contentView.findViewById(R.id.tv_fx);
                                                Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/fx_zy.ttf");
                                                tv_fx.setTypeface(fontFace);
                                                TextView tv_fxname = contentView.findViewById(R.id.tv_fxname);
                                                tv_fxname.setText("《" + (title.split("#").length > 1 ? title.split("#")[0] : title) + "》" + "   " + teacher);
                                                TextView tv_fxcontent = contentView.findViewById(R.id.tv_fxcontent);
                                                tv_fxcontent.setTypeface(fontFace);
                                                SpannableString spannableString = new SpannableString("  " + noteAllList.get(position).get("notes") + "  ");
                                                Drawable d = getResources().getDrawable(R.mipmap.icon_noteshare_zuo);
                                                Drawable d1 = getResources().getDrawable(R.mipmap.icon_noteshare_you);
// 设置图片宽高
                                                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                                                d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                                                AlignImageSpan span = new AlignImageSpan(d, AlignImageSpan.ALIGN_TOP);
                                                //再构造一个ImageSpan
                                                AlignImageSpan span1 = new AlignImageSpan(d1, AlignImageSpan.ALIGN_TOP);
                                                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannableString.setSpan(span1, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                UnderlineSpan span2 = new UnderlineSpan();
                                                spannableString.setSpan(span2, 0, spannableString.length(), 0);
                                                tv_fxcontent.setText(spannableString);
                                                ImageView iv_fx_jx = contentView.findViewById(R.id.iv_fx_jx);
                                                //精
                                                if ("1".equals(noteAllList.get(position).get("isSpecial"))) {
                                                    iv_fx_jx.setVisibility(View.VISIBLE);
                                                } else {
                                                    iv_fx_jx.setVisibility(View.INVISIBLE);
                                                }
                                                RoundedImageView iv_fx_head = contentView.findViewById(R.id.iv_fx_head);
                                                GlideUtils.into(noteAllList.get(position).get("headImgUrl"), iv_fx_head);
                                                TextView tv_fx_nickname = contentView.findViewById(R.id.tv_fx_nickname);
                                                TextView tv_fx_time = contentView.findViewById(R.id.tv_fx_time);
                                                tv_fx_nickname.setText(noteAllList.get(position).get("nickname"));
                                                tv_fx_time.setText("发表于" + noteAllList.get(position).get("createTimeStr"));
                                                TextView tv_notesharebiji = contentView.findViewById(R.id.tv_notesharebiji);
                                                tv_notesharebiji.setText("第" + (mCurrentPosition + 1) + "节");
                                                ImageView iv_noteshare_code = contentView.findViewById(R.id.iv_noteshare_code);
                                                // Same lesson-0 QR code as the other share cards.
                                                Bitmap codeshareBitmap = QRCodeUtil.createQRCodeBitmap("https://course.example/hls/www/hdStatic/videoPage/cutVideo.html?courseId=" + smallCourseList.get(0).get("courseId") + "&shareUserId=" + SharedPreferencesUtils.getString("userId", ""), 400);
                                                iv_noteshare_code.setImageBitmap(codeshareBitmap);
                                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                LinearLayout ll_content5 = contentView.findViewById(R.id.ll_content5);
                                                TextView tv_bc = contentView.findViewById(R.id.tv_bc);
                                                TextView tv_wx = contentView.findViewById(R.id.tv_wx);
                                                TextView tv_pyq = contentView.findViewById(R.id.tv_pyq);
                                                tv_bc.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Bitmap mbitmap = loadBitmapFromView(ll_content5);
                                                        saveBmp2Gallery(CourseLearnAty.this, mbitmap, Calendar.getInstance().getTimeInMillis() + "");
                                                        dialog.dismiss();
                                                    }
                                                });
                                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Same noteshare.jpg written again before sharing to
                                                        // SHARE_MEDIA.WEIXIN.
                                                        Bitmap mbitmap = loadBitmapFromView(ll_content5);
                                                        File path = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                        if (!path.exists()) path.mkdir();
                                                        File file = new File(path, "noteshare.jpg");
                                                        FileOutputStream fos = null;
                                                        try {
                                                            fos = new FileOutputStream(file);
                                                            if (null != fos) {
                                                                mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                fos.flush();
                                                                fos.close();
                                                            }
                                                        } catch (FileNotFoundException e) {
                                                            e.printStackTrace();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                        UMImage image = new UMImage(CourseLearnAty.this, file);
                                                        new ShareAction(CourseLearnAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new UMShareListener() {
                                                            @Override
                                                            public void onStart(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onResult(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                            }

                                                            @Override
                                                            public void onCancel(SHARE_MEDIA share_media) {

                                                            }
                                                        }).share();
                                                        dialog.dismiss();
                                                    }
                                                });
                                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Same file written before sharing to
                                                        // SHARE_MEDIA.WEIXIN_CIRCLE.
                                                        Bitmap mbitmap = loadBitmapFromView(ll_content5);
                                                        File path = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                        if (!path.exists()) path.mkdir();
                                                        File file = new File(path, "noteshare.jpg");
                                                        FileOutputStream fos = null;
                                                        try {
                                                            fos = new FileOutputStream(file);
                                                            if (null != fos) {
                                                                mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                fos.flush();
                                                                fos.close();
                                                            }
                                                        } catch (FileNotFoundException e) {
                                                            e.printStackTrace();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                        UMImage image = new UMImage(CourseLearnAty.this, file);
                                                        new ShareAction(CourseLearnAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(new UMShareListener() {
                                                            @Override
                                                            public void onStart(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onResult(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                            }

                                                            @Override
                                                            public void onCancel(SHARE_MEDIA share_media) {

                                                            }
                                                        }).share();
                                                        dialog.dismiss();
                                                    }
                                                });
                                            }
                                        });
                                        popup.dismiss();
                                    }
                                });
                                popup.setDeleteListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Removal here also updates noteAllList, the list shared
                                        // by all three dialogs.
                                        notesDelete(noteAllList.get(position).get("notesId"), position, 2, noteAdapter);
                                        popup.dismiss();
                                    }
                                });
                                popup.showPopupWindow(view);
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Same paging pattern as the full list, with type '3' in every request.
                        courseNotesListType(smallCourseList.get(mCurrentPosition).get("courseId"), "3", tv_title, refreshlayout, noteAdapter, noteAllList, 1, page1);
                        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
                            @Override
                            public void onRefresh(RefreshLayout refreshLayout) {
                                page1 = 1;
                                courseNotesListType(smallCourseList.get(mCurrentPosition).get("courseId"), "3", tv_title, refreshlayout, noteAdapter, noteAllList, 1, page1);
                            }
                        });
                        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore(RefreshLayout refreshLayout) {
                                page1++;
                                courseNotesListType(smallCourseList.get(mCurrentPosition).get("courseId"), "3", tv_title, refreshlayout, noteAdapter, noteAllList, 2, page1);
                            }
                        });
                    }
                });
                break;
            case R.id.ll_bijimine:
                // Own notes dialog, list type '4'; its title shows myNotesCount.
                DialogFactory.showAllDialog2(this, R.layout.note_item, R.style.CustomDialog1, R.style.dialog_animation, Gravity.BOTTOM, 0.7f, 0f, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(View contentView, Dialog dialog) {
                        page1 = 1;
                        ImageView iv_close = contentView.findViewById(R.id.iv_close);
                        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
                        SmartRefreshLayout refreshlayout = contentView.findViewById(R.id.refreshlayout);
                        RecyclerView recycler_view1 = contentView.findViewById(R.id.recycler_view1);
                        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(CourseLearnAty.this);
                        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recycler_view1.setLayoutManager(gridLayoutManager);
                        recycler_view1.setAdapter(noteAdapter);
                        noteAdapter.setOnjumpClick(new NoteAdapter.OnjumpClick() {
                            @Override
                            public void onjumpClick(View view, long duration) {
                                new android.support.v7.app.AlertDialog.Builder(CourseLearnAty.this)
                                        .setMessage("是否跳转到该时间点播放?")
                                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                if (videoLearnFg != null && videoLearnFg.getUserVisibleHint()) {
                                                    SharedPreferencesUtils.commitLong("videodur" + smallCourseList.get(mCurrentPosition).get("courseId"), duration);
                                                    videoLearnFg.upseekplay();
                                                } else if (voiceLearnFg != null && voiceLearnFg.getUserVisibleHint()) {
                                                    voiceLearnFg.upseekplay(duration);
                                                }
                                                dialogInterface.dismiss();
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                            }
                        });
                        noteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                                final NotePopup popup = new NotePopup(CourseLearnAty.this);
                                popup.setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                // In this list the userId check decides as before, with no
                                // assumption that each row is the user's own.
                                if (noteAllList.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                                    popup.setDeleteVisibility(true);
                                } else {
                                    popup.setDeleteVisibility(false);
                                }
                                popup.setBackground(null);
                                popup.setCopyListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                        // 将文本内容放到系统剪贴板里。
                                        cm.setPrimaryClip(ClipData.newPlainText("Label", noteAllList.get(position).get("notes")));
                                        UIHelper.showToast("已复制到剪切板");
                                        popup.dismiss();
                                    }
                                });
                                popup.setShareListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogFactory.showAllDialog1(CourseLearnAty.this, R.layout.fx_note, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                            @Override
                                            public void OnInitViewListener(View contentView, Dialog dialog) {
                                                TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
                                                TextView tv_fx = contentView.findViewById(R.id.tv_fx);
                                                Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/fx_zy.ttf");
                                                tv_fx.setTypeface(fontFace);
                                                TextView tv_fxname = contentView.findViewById(R.id.tv_fxname);
                                                tv_fxname.setText("《" + (title.split("#").length > 1 ? title.split("#")[0] : title) + "》" + "   " + teacher);
                                                TextView tv_fxcontent = contentView.findViewById(R.id.tv_fxcontent);
                                                tv_fxcontent.setTypeface(fontFace);
                                                SpannableString spannableString = new SpannableString("  " + noteAllList.get(position).get("notes") + "  ");
                                                Drawable d = getResources().getDrawable(R.mipmap.icon_noteshare_zuo);
                                                Drawable d1 = getResources().getDrawable(R.mipmap.icon_noteshare_you);
// 设置图片宽高
                                                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                                                d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                                                AlignImageSpan span = new AlignImageSpan(d, AlignImageSpan.ALIGN_TOP);
                                                //再构造一个ImageSpan
                                                AlignImageSpan span1 = new AlignImageSpan(d1, AlignImageSpan.ALIGN_TOP);
                                                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannableString.setSpan(span1, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                UnderlineSpan span2 = new UnderlineSpan();
                                                spannableString.setSpan(span2, 0, spannableString.length(), 0);
                                                tv_fxcontent.setText(spannableString);
                                                ImageView iv_fx_jx = contentView.findViewById(R.id.iv_fx_jx);
                                                //精
                                                if ("1".equals(noteAllList.get(position).get("isSpecial"))) {
                                                    iv_fx_jx.setVisibility(View.VISIBLE);
                                                } else {
                                                    iv_fx_jx.setVisibility(View.INVISIBLE);
                                                }
                                                RoundedImageView iv_fx_head = contentView.findViewById(R.id.iv_fx_head);
                                                GlideUtils.into(noteAllList.get(position).get("headImgUrl"), iv_fx_head);
                                                TextView tv_fx_nickname = contentView.findViewById(R.id.tv_fx_nickname);
                                                TextView tv_fx_time = contentView.findViewById(R.id.tv_fx_time);
                                                tv_fx_nickname.setText(noteAllList.get(position).get("nickname"));
                                                tv_fx_time.setText("发表于" + noteAllList.get(position).get("createTimeStr"));
                                                TextView tv_notesharebiji = contentView.findViewById(R.id.tv_notesharebiji);
                                                tv_notesharebiji.setText("第" + (mCurrentPosition + 1) + "节");
                                                ImageView iv_noteshare_code = contentView.findViewById(R.id.iv_noteshare_code);
                                                // Same lesson-0 QR code as the other cards.
                                                Bitmap codeshareBitmap = QRCodeUtil.createQRCodeBitmap("https://course.example/hls/www/hdStatic/videoPage/cutVideo.html?courseId=" + smallCourseList.get(0).get("courseId") + "&shareUserId=" + SharedPreferencesUtils.getString("userId", ""), 400);
                                                iv_noteshare_code.setImageBitmap(codeshareBitmap);
                                                tv_cancel.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                LinearLayout ll_content5 = contentView.findViewById(R.id.ll_content5);
                                                TextView tv_bc = contentView.findViewById(R.id.tv_bc);
                                                TextView tv_wx = contentView.findViewById(R.id.tv_wx);
                                                TextView tv_pyq = contentView.findViewById(R.id.tv_pyq);
                                                tv_bc.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Bitmap mbitmap = loadBitmapFromView(ll_content5);
                                                        saveBmp2Gallery(CourseLearnAty.this, mbitmap, Calendar.getInstance().getTimeInMillis() + "");
                                                        dialog.dismiss();
                                                    }
                                                });
                                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Same noteshare.jpg path before sharing to
                                                        // SHARE_MEDIA.WEIXIN.
                                                        Bitmap mbitmap = loadBitmapFromView(ll_content5);
                                                        File path = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                        if (!path.exists()) path.mkdir();
                                                        File file = new File(path, "noteshare.jpg");
                                                        FileOutputStream fos = null;
                                                        try {
                                                            fos = new FileOutputStream(file);
                                                            if (null != fos) {
                                                                mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                fos.flush();
                                                                fos.close();
                                                            }
                                                        } catch (FileNotFoundException e) {
                                                            e.printStackTrace();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                        UMImage image = new UMImage(CourseLearnAty.this, file);
                                                        new ShareAction(CourseLearnAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new UMShareListener() {
                                                            @Override
                                                            public void onStart(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onResult(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                            }

                                                            @Override
                                                            public void onCancel(SHARE_MEDIA share_media) {

                                                            }
                                                        }).share();
                                                        dialog.dismiss();
                                                    }
                                                });
                                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Same path before sharing to
                                                        // SHARE_MEDIA.WEIXIN_CIRCLE.
                                                        Bitmap mbitmap = loadBitmapFromView(ll_content5);
                                                        File path = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                        if (!path.exists()) path.mkdir();
                                                        File file = new File(path, "noteshare.jpg");
                                                        FileOutputStream fos = null;
                                                        try {
                                                            fos = new FileOutputStream(file);
                                                            if (null != fos) {
                                                                mbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                fos.flush();
                                                                fos.close();
                                                            }
                                                        } catch (FileNotFoundException e) {
                                                            e.printStackTrace();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                        UMImage image = new UMImage(CourseLearnAty.this, file);
                                                        new ShareAction(CourseLearnAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(new UMShareListener() {
                                                            @Override
                                                            public void onStart(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onResult(SHARE_MEDIA share_media) {

                                                            }

                                                            @Override
                                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                                            }

                                                            @Override
                                                            public void onCancel(SHARE_MEDIA share_media) {

                                                            }
                                                        }).share();
                                                        dialog.dismiss();
                                                    }
                                                });
                                            }
                                        });
                                        popup.dismiss();
                                    }
                                });
                                popup.setDeleteListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Delete through notesDelete with num 2, then the popup
                                        // closes without waiting for the server.
                                        notesDelete(noteAllList.get(position).get("notesId"), position, 2, noteAdapter);
                                        popup.dismiss();
                                    }
                                });
                                popup.showPopupWindow(view);
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // Same paging pattern again, with type '4' in every request.
                        courseNotesListType(smallCourseList.get(mCurrentPosition).get("courseId"), "4", tv_title, refreshlayout, noteAdapter, noteAllList, 1, page1);
                        refreshlayout.setOnRefreshListener(new OnRefreshListener() {
                            @Override
                            public void onRefresh(RefreshLayout refreshLayout) {
                                page1 = 1;
                                courseNotesListType(smallCourseList.get(mCurrentPosition).get("courseId"), "4", tv_title, refreshlayout, noteAdapter, noteAllList, 1, page1);
                            }
                        });
                        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore(RefreshLayout refreshLayout) {
                                page1++;
                                courseNotesListType(smallCourseList.get(mCurrentPosition).get("courseId"), "4", tv_title, refreshlayout, noteAdapter, noteAllList, 2, page1);
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * Landscape hides the white status bar tint and portrait restores it. Android calls this
     * method only for configuration changes the activity declares it handles; for others the
     * activity is recreated instead.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            tintManager.setStatusBarTintEnabled(true);
            // 竖屏
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tintManager.setStatusBarTintEnabled(false);
            // 横屏
        }
    }

    /**
     * Serves fragments from the list it is given, held by reference; courseDetailV1 clears and
     * refills mFragments before creating a new adapter. FragmentPagerAdapter keeps its fragments
     * in the FragmentManager rather than destroying them when pages leave view.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;//创建一个List<fragment>的集合，用于接收Fragment(这个Fragment直接写当写的Fragment类)

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {//定义一个构造函数，传进来一个Fragmanage第二个传进来一个List<Fragmen>类型的数据
            super(fm);
            this.list = mFragments;
        }

        @Override
        public Fragment getItem(int position) {//返回需要显示的位置的Fragmen
            // Position i maps to mFragments entry i, matching mDataList title i.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Delegates to the superclass, which detaches the fragment without removing it.
            super.destroyItem(container, position, object);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.e("111111111111");
    }

    /**
     * Fetches the course detail with token, userId and id and fills the screen. On code 200 it
     * fills, in order: the camp card, the header texts and share data from mainCourse, then the
     * lesson list, index clamp, strip, notes request and finally the player fragments chosen from
     * lesson 0's media URLs.
     */
    private void courseDetailV1() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", "" + id);
        // withoutToken gives a copy without access_token, so the map sent with the request keeps
        // the token.
        L.e("Map", withoutToken(map).toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseDetailV1(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loader closes 500 ms after any response, including error replies.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                // Retrofit leaves body() null for non-2xx responses, so HTTP errors end here with
                // a retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearnAty.this, "请求失败,请重试!");
                    return;
                }
                // error collects a message for the finally block, which shows it only when
                // non-empty; a successful parse leaves it empty.
                String error = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    // Any code other than 200 shows the server's message and changes nothing on
                    // screen.
                    if (object.getInteger("code") != 200) {
                        error = object.getString("message");
                    } else {
                        JSONObject jsonObject = object.getJSONObject("mainCourse");
                        // The camp list replaces traincampList only when non-empty; otherwise the
                        // card keeps its layout default.
                        List<Map<String, String>> list2 = JSON.parseObject(object.getString("traincampList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list2 != null && list2.size() > 0) {
                            traincampList.clear();
                            traincampList.addAll(list2);
                            ll_camp1.setVisibility(View.VISIBLE);
                            tv_camp1.setText(traincampList.get(0).get("trainTitle"));
                            tv_camp2.setText(traincampList.get(0).get("teacherName"));
                            tv_camp3.setText(traincampList.get(0).get("remark"));
                            tv_camp4.setText(traincampList.get(0).get("introduce"));
                            GlideUtils.into169Course(traincampList.get(0).get("pictureUrlV2"), iv_camp);
                        }
                        if (jsonObject != null) {
                            // Name shown up to the first '#': 'Intro#Part 2' shows 'Intro', while
                            // a name without '#' shows in full.
                            tv_coursename.setText(jsonObject.getString("courseName").split("#").length > 1 ? jsonObject.getString("courseName").split("#")[0] : jsonObject.getString("courseName"));
                            tv_teacher.setText(jsonObject.getString("teacherName"));
                            int videoCount = jsonObject.getIntValue("videoWatchingCounts");
                            int voiceCount = jsonObject.getIntValue("listeningCounts");
                            // Plays add video and audio counts, e.g. 120 + 30 is shown as 150
                            // followed by the plays label.
                            tv_bofang.setText((videoCount + voiceCount) + "次点播");
                            tv_zan.setText("点赞·" + jsonObject.getIntValue("likeCounts"));
                            tv_pinglun.setText("评论·" + jsonObject.getIntValue("commentCounts"));
                            tv_fx_count.setText("分享·" + jsonObject.getIntValue("shareCounts"));
                            // likeState 0 shows the outline icon and any other value the filled
                            // icon; the click handler treats only 1 as liked.
                            likeState = jsonObject.getIntValue("likeState");
                            if (jsonObject.getIntValue("likeState") == 0) {
                                iv_zan.setImageResource(R.mipmap.icon_course_newzan1);
                            } else {
                                iv_zan.setImageResource(R.mipmap.icon_course_newzan2);
                            }
                            storeState = jsonObject.getIntValue("storeState");
                            tv_update.setText(jsonObject.getString("remark"));
                            recommendUrl = jsonObject.getString("recommendUrl");
                            title = jsonObject.getString("courseName");
                            teacher = jsonObject.getString("teacherName");
                            shareCover = jsonObject.getString("shareCover");
                            // goldenVos and recommendVos replace the stored lists only when
                            // non-empty, so an empty or missing array keeps the previous contents.
                            List<Map<String, String>> list = JSON.parseObject(jsonObject.getString("goldenVos"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (list != null && list.size() > 0) {
                                shareCoverList.clear();
                                shareCoverList.addAll(list);
                            }
                            List<String> list1 = JSON.parseObject(jsonObject.getString("recommendVos"), new TypeReference<List<String>>() {
                            });
                            if (list1 != null && list1.size() > 0) {
                                recommendVos.clear();
                                recommendVos.addAll(list1);
                            }
                            introductionUrl = jsonObject.getString("newGenerateDetailUrl");
                        }
                        // Lessons replace smallCourseList only when the array is non-empty; an
                        // empty course leaves the strip, notes and player unset.
                        List<Map<String, String>> list1 = JSON.parseObject(object.getString("childCourseList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list1 != null && list1.size() > 0) {
                            smallCourseList.clear();
                            smallCourseList.addAll(list1);
                            smallcourse1Adapter.setNewData(smallCourseList);
                            // A start index outside the list falls back to the first lesson.
                            // This happens when the saved or flag1 position is beyond the current
                            // lesson count, for example flag1 "9" for a course with 5 lessons.
                            if (mCurrentPosition < 0 || mCurrentPosition >= smallCourseList.size()) {
                                mCurrentPosition = 0;
                            }
                            // scrollToPositionWithOffset puts the selected lesson at the strip's
                            // starting edge without animation.
                            LinearLayoutManager manager = (LinearLayoutManager) (recycler_view.getLayoutManager());
                            manager.scrollToPositionWithOffset(mCurrentPosition, 0);
                            smallcourse1Adapter.changeSelected(mCurrentPosition);
                            // First notes load for the starting lesson.
                            courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
                            // Player setup depends only on lesson 0: both URLs give video and
                            // audio tabs in that order, audio alone one audio tab, video alone one
                            // video tab, and neither leaves the pager without an adapter. A
                            // fragment not built here keeps its previous value, null on first
                            // load.
                            if (StringUtils.isNotEmpty(smallCourseList.get(0).get("videoUrl")) && StringUtils.isNotEmpty(smallCourseList.get(0).get("audioUrl"))) {
                                mFragments.clear();
                                mDataList.clear();
                                mDataList.add("视频");
                                mDataList.add("音频");
                                // Each fragment receives the full title, recommendUrl, start
                                // index, the lesson list as JSON and the parent id.
                                voiceLearnFg = VoiceLearnFg.newInstance(title, jsonObject.getString("recommendUrl"), mCurrentPosition, JSONObject.toJSONString(smallCourseList), id);
                                videoLearnFg = VideoLearnFg.newInstance(title, jsonObject.getString("recommendUrl"), mCurrentPosition, JSONObject.toJSONString(smallCourseList), id, "");
                                mFragments.add(videoLearnFg);
                                mFragments.add(voiceLearnFg);
                                myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
                                view_pager.setAdapter(myFragmentPagerAdapter);
                                initMagicIndicator3();
                                // Preference 'voiceorvideo' plus id defaults to true; false opens
                                // on the audio tab at index 1. Only the two-tab case reads it.
                                if (!SharedPreferencesUtils.getBoolean("voiceorvideo" + id, true)) {
                                    view_pager.setCurrentItem(1);
                                }
                            } else if (StringUtils.isNotEmpty(smallCourseList.get(0).get("audioUrl"))) {
                                mFragments.clear();
                                mDataList.clear();
                                mDataList.add("音频");
                                voiceLearnFg = VoiceLearnFg.newInstance(title, jsonObject.getString("recommendUrl"), mCurrentPosition, JSONObject.toJSONString(smallCourseList), id);
                                mFragments.add(voiceLearnFg);
                                myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
                                view_pager.setAdapter(myFragmentPagerAdapter);
                                initMagicIndicator3();
                            } else if (StringUtils.isNotEmpty(smallCourseList.get(0).get("videoUrl"))) {
                                mFragments.clear();
                                mDataList.clear();
                                mDataList.add("视频");
                                videoLearnFg = VideoLearnFg.newInstance(title, jsonObject.getString("recommendUrl"), mCurrentPosition, JSONObject.toJSONString(smallCourseList), id, "");
                                mFragments.add(videoLearnFg);
                                myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
                                view_pager.setAdapter(myFragmentPagerAdapter);
                                initMagicIndicator3();
                            }
                        }
                    }
                } catch (IOException e) {
                    // A body read failure shows a generic server-data message through the finally
                    // block.
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                } finally {
                    if (StringUtils.isNotEmpty(error)) {
                        UIHelper.showToast(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the loader also closes after 500 ms, and a connection toast
                // shows.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                UIHelper.showToast(CourseLearnAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Sends the like status for courseId and updates the counter locally from its displayed text
     * instead of refetching the detail.
     */
    private void courseLike(final String status, final String courseId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);
        map.put("status", status);

        HttpUtil.getInstance().createReq(RetrofitService.class).courseLike(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Once the activity is finishing, the response is ignored.
                if (CourseLearnAty.this == null || CourseLearnAty.this.isFinishing()) {
                    return;
                }
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearnAty.this, "请求失败,请重试!");
                    return;
                }
                String error = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    if (object.getInteger("code") != 200) {
                        error = object.getString("message");
                    } else {
                        // Any successful like or unlike reveals iv_fx_bj and swaps the share icon,
                        // pulsing it with 20 repeats.
                        iv_fx_bj.setVisibility(View.VISIBLE);
                        iv_fx.setImageResource(R.mipmap.icon_course_newfx2);
                        YoYo.with(Techniques.Pulse)
                                .repeat(20)
                                .playOn(iv_fx);
                        if ("1".equals(status)) {
                            UIHelper.showToast(CourseLearnAty.this, "点赞成功");
                            iv_zan.setImageResource(R.mipmap.icon_course_newzan2);
                            // The counter is parsed back from its own text: '点赞·12' minus the
                            // prefix is 12, shown as 13 after a like or 11 after an unlike.
                            tv_zan.setText("点赞·" + (Integer.parseInt(tv_zan.getText().toString().replace("点赞·", "")) + 1));
                            likeState = 1;
                        } else {
                            UIHelper.showToast(CourseLearnAty.this, "已取消点赞");
                            iv_zan.setImageResource(R.mipmap.icon_course_newzan1);
                            tv_zan.setText("点赞·" + (Integer.parseInt(tv_zan.getText().toString().replace("点赞·", "")) - 1));
                            likeState = 0;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                } finally {
                    if (StringUtils.isNotEmpty(error)) {
                        UIHelper.showToast(CourseLearnAty.this, error);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if (CourseLearnAty.this != null && !CourseLearnAty.this.isFinishing()) {
                    UIHelper.showToast(CourseLearnAty.this, "无法连接服务器,请检查网络连接!");
                }
            }
        });
    }

    /**
     * Sends favourite status as a JSON body with objectId, status, storetype '3' and userId; the
     * token travels as a separate argument to storeSet.
     */
    private void storeSet(final String status, String targetId) {
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        object.put("objectId", targetId);
        object.put("status", status);
        object.put("storetype", "3");
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).storeSet(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (CourseLearnAty.this == null || CourseLearnAty.this.isFinishing()) {
                    return;
                }
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearnAty.this, "请求失败,请重试!");
                    return;
                }
                String error = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    if (object.getInteger("code") != 200) {
                        error = object.getString("message");
                    } else {
                        // storeState changes only after code 200; no icon is updated here, just
                        // the toast.
                        if ("1".equals(status)) {
                            UIHelper.showToast("收藏成功");
                            storeState = 1;
                        } else {
                            UIHelper.showToast(CourseLearnAty.this, "取消收藏");
                            storeState = 0;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                } finally {
                    if (StringUtils.isNotEmpty(error)) {
                        UIHelper.showToast(CourseLearnAty.this, error);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if (CourseLearnAty.this != null && !CourseLearnAty.this.isFinishing()) {
                    UIHelper.showToast(CourseLearnAty.this, "无法连接服务器,请检查网络连接!");
                }
            }
        });
    }

    /**
     * HIDE_NOT_ALWAYS hides the soft keyboard unless it was shown with SHOW_FORCED; a null token
     * skips the call.
     */
    private void hideKeyboard(IBinder iBinder) {
        if (iBinder != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 日志输出时去掉 access_token
    private static Map<String, String> withoutToken(Map<String, String> map) {
        // Removing from a copy matters: the original map is the one sent as query parameters, and
        // removing there would drop the token from the request.
        Map<String, String> copy = new HashMap<>(map);
        copy.remove("access_token");
        return copy;
    }

    /**
     * Loads page 1, 20 rows of type '1' notes for a lesson into the main list and refreshes the
     * header's note counters and avatars. It runs whenever mCurrentPosition changes and, unlike
     * courseNotesListType, leaves page1 and the refresh layouts alone.
     */
    private void courseNotesList(final String smallid) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", smallid);
        map.put("type", "1");
        map.put("page", "1");
        map.put("length", "20");
        L.e("Map", withoutToken(map).toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseNotesList(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearnAty.this, "请求失败,请重试!");
                    return;
                }
                String error = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    if (object.getInteger("code") != 200) {
                        error = object.getString("message");
                    } else {
                        GlideUtils.into(object.getString("headImgUrl"), iv_head);
                        headImgUrl = object.getString("headImgUrl");
                        GlideUtils.into(object.getString("headImgUrl"), iv_head1);
                        // Total badge shows only for a positive notesCount, e.g. 8 shows '8条'.
                        if (object.getIntValue("notesCount") > 0) {
                            tv_bijinum.setVisibility(View.VISIBLE);
                            tv_bijinum.setText(object.getIntValue("notesCount") + "条");
                        } else {
                            tv_bijinum.setVisibility(View.GONE);
                        }
                        // Counters always show a number; a missing field reads as 0 through
                        // getIntValue.
                        tv_bj_likenum.setText(object.getIntValue("myLikeCount") + "");
                        tv_bj_minenum.setText(object.getIntValue("myNotesCount") + "");
                        tv_bjzan.setText(object.getIntValue("beLikeCount") + "");
                        List<Map<String, String>> list = JSON.parseObject(object.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list != null && list.size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            noteList.clear();
                            noteList.addAll(list);
                            adapter.setNewData(noteList);
                            // The all-notes link shows only when notesCount is above 5: 6 notes
                            // shows it, 5 hides it.
                            if (object.getIntValue("notesCount") > 5) {
                                tv_all.setVisibility(View.VISIBLE);
                            } else {
                                tv_all.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty or missing list clears the main rows and shows the empty
                            // view; the null check stops addAll from receiving null.
                            noteList.clear();
                            if (list != null) {
                                noteList.addAll(list);
                            }
                            adapter.setNewData(noteList);
                            tv_all.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                } finally {
                    if (StringUtils.isNotEmpty(error)) {
                        UIHelper.showToast(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(CourseLearnAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Shared loader for the three note dialogs. type picks the list ('2' all, '3' liked, '4' own)
     * and the title counter; num 1 replaces rows and num 2 appends; page is 1-based with 20 rows
     * per page. The parameters title, noteAllList and num hide the fields of the same names.
     */
    private void courseNotesListType(final String smallid, String type, final TextView title, final SmartRefreshLayout refreshLayout, final NoteAdapter adapter1, final List<Map<String, String>> noteAllList, int num, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", smallid);
        map.put("type", type);
        map.put("page", page + "");
        map.put("length", "20");
        L.e("Map", withoutToken(map).toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseNotesList(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both refresh and load-more indicators finish on every response, before any
                // parsing, so neither spinner stays on after an error.
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.body() == null) {
                    // num 2 means page1 was incremented before this call; stepping it back makes
                    // the next load-more ask for the same page.
                    if (num == 2) page1--;
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearnAty.this, "请求失败,请重试!");
                    return;
                }
                String error = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    if (object.getInteger("code") != 200) {
                        if (num == 2) page1--;
                        error = object.getString("message");
                    } else {
                        // Title counter follows the type: '3' myLikeCount, '4' myNotesCount, '2'
                        // notesCount; other types leave the title unchanged.
                        if (type.equals("3")) {
                            title.setText("我喜欢的笔记 (" + object.getIntValue("myLikeCount") + ")");
                        } else if (type.equals("4")) {
                            title.setText("我的笔记 (" + object.getIntValue("myNotesCount") + ")");
                        } else if (type.equals("2")) {
                            title.setText("全部笔记 (" + object.getIntValue("notesCount") + ")");
                        }
                        List<Map<String, String>> list = JSON.parseObject(object.getString("list"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (list != null) {
                            // Load-more is re-enabled for each parsed list, then turned off when a
                            // first page has fewer than 20 rows, e.g. 12, or when an appended page
                            // is empty.
                            refreshLayout.setEnableLoadMore(true);
                            switch (num) {
                                case 1:
                                    noteAllList.clear();
                                    noteAllList.addAll(list);
                                    adapter1.setNewData(noteAllList);
                                    if (noteAllList.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                                case 2:
                                    // A last page of exactly 20 rows keeps load-more enabled; the
                                    // following request returns 0 rows and turns it off.
                                    if (list.size() == 0) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        noteAllList.addAll(list);
                                        adapter1.setNewData(noteAllList);
                                    }
                                    break;
                            }
                        } else {
                            // A missing list clears the dialog rows whatever num was.
                            noteAllList.clear();
                            adapter1.setNewData(noteAllList);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed body read also undoes the load-more page increment.
                    if (num == 2) page1--;
                    error = "服务器返回数据失败!";
                } finally {
                    if (StringUtils.isNotEmpty(error)) {
                        UIHelper.showToast(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Network failure undoes the increment too, so page1 always matches the last page
                // that loaded successfully.
                if (num == 2) page1--;
                UIHelper.showToast(CourseLearnAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Posts a note as JSON with the lesson courseId, parentId set to the parent course id,
     * isSecret and notesTime; the token is passed separately. On code 200 the returned note goes
     * to the top of the main list and the empty view hides; dialog lists stay as they are.
     */
    private void publishNotes(String isSecret, String courseId, String notes, String notesTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);
        map.put("parentId", id);
        map.put("isSecret", isSecret);
        map.put("notes", notes);
        map.put("notesTime", notesTime);
        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).publishNotes(requestBody, SharedPreferencesUtils.getString("token", "")).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (CourseLearnAty.this == null || CourseLearnAty.this.isFinishing()) {
                    return;
                }
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearnAty.this, "请求失败,请重试!");
                    return;
                }
                String error = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    if (object.getInteger("code") != 200) {
                        error = object.getString("message");
                    } else {
                        UIHelper.showToast("发表成功");
                        ll_empty.setVisibility(View.GONE);
                        Map<String, String> map = JSON.parseObject(object.getString("notes"), new TypeReference<Map<String, String>>() {
                        });
                        // addData(0, ...) inserts at the first data row; BaseQuickAdapter counts
                        // header views separately when it notifies the list.
                        adapter.addData(0, map);
                        // noteList follows the adapter's data so later position lookups include
                        // the new note.
                        noteList = adapter.getData();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                } finally {
                    if (StringUtils.isNotEmpty(error)) {
                        UIHelper.showToast(CourseLearnAty.this, error);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if (CourseLearnAty.this != null && !CourseLearnAty.this.isFinishing()) {
                    UIHelper.showToast(CourseLearnAty.this, "无法连接服务器,请检查网络连接!");
                }
            }
        });
    }

    /**
     * The result is View.getLocalVisibleRect, which overwrites rect with the visible part of
     * targetView and returns false when none of it is on screen. The view's y position in the
     * window is also stored as its tag.
     */
    public boolean getLocalVisibleRect(Activity context, View targetView, int top) {
        Point point = new Point();
        context.getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        int screenHeight = point.y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int[] location = new int[2];
        location[1] = location[1] + UIHelper.dpToPx(top);
        targetView.getLocationInWindow(location);
        targetView.setTag(location[1]);
        if (targetView.getLocalVisibleRect(rect)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the server's data value in num for CourseShareAty. A non-200 code or a body read
     * failure leaves num unchanged without a message; only a network failure shows a toast.
     */
    public void findInviteNumInweek() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(withoutToken(map).toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findInviteNumInweek(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (CourseLearnAty.this == null || CourseLearnAty.this.isFinishing()) {
                    return;
                }
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                String error = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    if (object.getInteger("code") != 200) {
                        error = object.getString("message");
                    } else {
                        num = object.getIntValue("data");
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

    //截图
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmp);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);

        return bmp;
    }

    //保存图片到外部存储目录
    public static void saveImageToGallery(Bitmap bmp, String fileName) {
        File path = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!path.exists()) path.mkdir();
        String mfileName = fileName + ".jpg";
        File file = new File(path, mfileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            if (null != fos) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setPhotoFile(file);
    }

    /**
     * 外部存储的图片文件
     */
    private static File mPhotoFile;

    /**
     * Keeps the last file written by saveImageToGallery in a static field shared by all instances.
     */
    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }

    /**
     * Saves the card three ways: the folder copy through saveImageToGallery, a quality-90 JPEG in
     * DCIM/Camera, and MediaStore.insertImage, then broadcasts a media scan of the DCIM file. The
     * success toast shows whether or not the writes succeeded.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String fileName) {
        saveImageToGallery(bmp, fileName);
        // 其次把文件插入到系统图库
        String savePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File file = null;
        FileOutputStream fos = null;
        String imgPath = null;
        try {
            // file is set before the stream opens, so it is non-null at the scan broadcast even if
            // writing failed.
            file = new File(savePath, fileName + ".jpg");
            imgPath = file.toString();
            fos = new FileOutputStream(imgPath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // insertImage stores its own copy of the bitmap with imgPath as its title, separate from
        // the DCIM file.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, imgPath, null);
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast names the DCIM file so the gallery picks it up.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }

    /**
     * Reports a share of type '1' for this course. On code 200 it shows the server message and
     * stores the current time, formatted with Contains.dateFormat, under courseShareTime; network
     * failures are ignored.
     */
    private void courseShareBonus() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("shareType", "1");
        map.put("courseId", id);
        L.e(withoutToken(map).toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseShareBonus(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                String error = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    if (object.getInteger("code") != 200) {
                        error = object.getString("message");
                    } else {
                        // On success the server message is reused as the toast text.
                        error = object.getString("message");
                        SharedPreferencesUtils.commitString("courseShareTime", UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                } finally {
                    if (StringUtils.isNotEmpty(error)) {
                        UIHelper.showToast(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Opens this app's notification settings: API 26 and later use the package extra, API 21 to 25
     * the app_package and app_uid extras, and older versions the app details screen.
     * FLAG_ACTIVITY_NEW_TASK starts it in its own task.
     */
    private void gotoSet() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Handle of the endless swing started by giftRemainCount, so giftReceive can stop it once
     * nothing is left to claim; the swing started in onPlayProgress is not stored here.
     */
    private YoYo.YoYoString rope;

    /**
     * Claims the reward, stores the returned submitCount, remainCount and isComplete (as
     * remainisComplete) in the preferences read by onPlayProgress and the gift click, and redraws
     * the badge, hint and countdown.
     */
    private void giftReceive() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(withoutToken(map).toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).giftReceive(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                String error = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    if (object.getInteger("code") != 200) {
                        error = object.getString("message");
                    } else {
                        SharedPreferencesUtils.commitInt("submitCount", object.getIntValue("submitCount"));
                        SharedPreferencesUtils.commitInt("remainCount", object.getIntValue("remainCount"));
                        SharedPreferencesUtils.commitInt("remainisComplete", object.getIntValue("isComplete"));
                        // A non-empty server message is shown as a toast on success.
                        if (StringUtils.isNotEmpty(object.getString("message"))) {
                            UIHelper.showToast(object.getString("message"));
                        }
                        if (object.getIntValue("remainCount") > 0) {
                            tv_lwcount.setVisibility(View.VISIBLE);
                            tv_lwcount.setText("" + object.getIntValue("remainCount"));
                            tv_giftremake.setVisibility(View.VISIBLE);
                            tv_giftremake.setBackgroundResource(R.drawable.tv_coursejl_bg);
                            tv_giftremake.setText("今日任务奖励还未领取哦");
                            // Countdown is 600 seconds minus courseremaintime, floored at zero:
                            // 650 shows 00:00 and 100 gives 500 * 1000 = 500000.
                            if (600 - SharedPreferencesUtils.getInt("courseremaintime", 0) > 0) {
                                tv_down.setText(UIHelper.formatTimeMm("mm:ss", (600 - SharedPreferencesUtils.getInt("courseremaintime", 0)) * 1000));
                            } else {
                                tv_down.setText(UIHelper.formatTimeMm("mm:ss", 0L));
                            }
                        } else {
                            tv_lwcount.setVisibility(View.GONE);
                            tv_giftremake.setVisibility(View.VISIBLE);
                            tv_giftremake.setBackgroundResource(R.drawable.tv_coursejl_bg);
                            tv_giftremake.setText("持续观看可得慧豆");
                            if (600 - SharedPreferencesUtils.getInt("courseremaintime", 0) > 0) {
                                tv_down.setText(UIHelper.formatTimeMm("mm:ss", (600 - SharedPreferencesUtils.getInt("courseremaintime", 0)) * 1000));
                            } else {
                                tv_down.setText(UIHelper.formatTimeMm("mm:ss", 0L));
                            }
                            // With nothing left to claim, the stored swing animation stops; rope
                            // is null if giftRemainCount never started one.
                            if (rope != null) {
                                rope.stop();
                            }
                        }
                        // A completed day overrides the states above with the claimed icon, a
                        // hidden countdown and the completed message.
                        if (1 == object.getIntValue("isComplete")) {
                            iv_lw.setImageResource(R.mipmap.icon_course_lwlq);
                            tv_down.setVisibility(View.GONE);
                            tv_giftremake.setVisibility(View.VISIBLE);
                            tv_giftremake.setText("今日听课任务已完成");
                            tv_giftremake.setBackgroundResource(R.drawable.tv_coursejl1_bg);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                } finally {
                    if (StringUtils.isNotEmpty(error)) {
                        UIHelper.showToast(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }

    /**
     * Reads the gift state at start-up, stores it in the same preferences as giftReceive, and
     * starts the swing when rewards wait. Non-200 codes, read failures and network failures show
     * nothing.
     */
    private void giftRemainCount() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(withoutToken(map).toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).giftRemainCount(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                String error = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    if (object.getInteger("code") != 200) {
                        error = object.getString("message");
                    } else {
                        SharedPreferencesUtils.commitInt("submitCount", object.getIntValue("submitCount"));
                        SharedPreferencesUtils.commitInt("remainCount", object.getIntValue("remainCount"));
                        SharedPreferencesUtils.commitInt("remainisComplete", object.getIntValue("isComplete"));
                        if (object.getIntValue("remainCount") > 0) {
                            tv_lwcount.setVisibility(View.VISIBLE);
                            tv_lwcount.setText("" + object.getIntValue("remainCount"));
                            tv_giftremake.setVisibility(View.VISIBLE);
                            tv_giftremake.setBackgroundResource(R.drawable.tv_coursejl_bg);
                            tv_giftremake.setText("今日任务奖励还未领取哦");
                            if (600 - SharedPreferencesUtils.getInt("courseremaintime", 0) > 0) {
                                tv_down.setText(UIHelper.formatTimeMm("mm:ss", (600 - SharedPreferencesUtils.getInt("courseremaintime", 0)) * 1000));
                            } else {
                                tv_down.setText(UIHelper.formatTimeMm("mm:ss", 0L));
                            }
                            // The swing repeats without end at 700 ms per cycle; its handle is
                            // kept in rope so giftReceive can stop it.
                            rope = YoYo.with(Techniques.Swing)
                                    .duration(700)
                                    .repeat(YoYo.INFINITE)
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
                                    .playOn(iv_lw);
                        } else {
                            tv_lwcount.setVisibility(View.GONE);
                            tv_giftremake.setVisibility(View.VISIBLE);
                            tv_giftremake.setBackgroundResource(R.drawable.tv_coursejl_bg);
                            tv_giftremake.setText("持续观看可得慧豆");
                            if (600 - SharedPreferencesUtils.getInt("courseremaintime", 0) > 0) {
                                tv_down.setText(UIHelper.formatTimeMm("mm:ss", (600 - SharedPreferencesUtils.getInt("courseremaintime", 0)) * 1000));
                            } else {
                                tv_down.setText(UIHelper.formatTimeMm("mm:ss", 0L));
                            }
                        }
                        // Completion overrides the states above, as in giftReceive.
                        if (1 == object.getIntValue("isComplete")) {
                            iv_lw.setImageResource(R.mipmap.icon_course_lwlq);
                            tv_down.setVisibility(View.GONE);
                            tv_giftremake.setVisibility(View.VISIBLE);
                            tv_giftremake.setText("今日听课任务已完成");
                            tv_giftremake.setBackgroundResource(R.drawable.tv_coursejl1_bg);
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
     * Deletes a note and, after code 200, removes row position from adapter1. num picks the field
     * re-pointed at adapter1.getData(): 1 for noteList, anything else for noteAllList. position is
     * the index captured when the popup opened.
     */
    private void notesDelete(String notesId, final int position, final int num, final NoteAdapter adapter1) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("notesId", notesId);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(withoutToken(map).toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).notesDelete(map).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                String error = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject object = JSON.parseObject(res);
                    if (object.getInteger("code") != 200) {
                        error = object.getString("message");
                    } else {
                        // remove takes a data index; BaseQuickAdapter adds the header count itself
                        // when it notifies the list.
                        adapter1.remove(position);
                        if (1 == num) {
                            noteList = adapter1.getData();
                        } else {
                            noteAllList = adapter1.getData();
                        }
                        UIHelper.showToast("删除成功");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    error = "服务器返回数据失败!";
                } finally {
                    if (StringUtils.isNotEmpty(error)) {
                        UIHelper.showToast(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the loading dialog; the row stays in the list.
                LoadingDialog.closeLoadDialog();
            }
        });
    }
}
