/*
 * Shows one lesson of a course: the lesson list arrives as a JSON array in the arguments, is
 * parsed into lmap, and the entry at currentPosition fills the header views and a WebView detail
 * page. Lessons are switched from a horizontal strip, a full-list dialog or the host through
 * updateFg. The strip and dialog gate each switch on the stored tempType, hasAccept, courseIspay
 * and each lesson's isFree, and report it back through UpdateInfo. The host must implement
 * UpdateInfo and setUpSpeed. Like, store and share buttons call the server, and onDestroy wipes
 * cookies, web storage and WebView caches.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseList1Adapter;
import com.alrovan.swplus.adapter.SmallcourseAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login3Dialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.Xueyuan1Activity;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LearnCourseFg extends BaseFragment {

    /**
     * Set to true at the end of onCreateView, after the views are bound and the lesson list is
     * parsed; lazyLoad does nothing until this is true.
     */
    private boolean isPrepared;
    /**
     * Latched by lazyLoad the first time its checks pass and never reset, so that body runs at
     * most once per fragment instance.
     */
    private boolean mHasLoadedOnce;
    /**
     * Root view cached across onCreateView calls, so the layout is inflated and ButterKnife binds
     * the annotated fields only on the first call; later calls reuse the same views but still
     * re-parse the arguments and reinstall the adapter and listeners.
     */
    private View mFragmentView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Strip adapter created in onCreateView; every lesson switch path, including the full-list
     * dialog and updateFg, calls changeSelected on it with the new index so the highlighted item
     * follows currentPosition.
     */
    SmallcourseAdapter adapter;

    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.tv_sc)
    TextView tv_sc;
    @BindView(R.id.iv_sc)
    ImageView iv_sc;
    @BindView(R.id.iv_zhankai)
    ImageView iv_zhankai;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_looknum)
    TextView tv_looknum;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;

    @BindView(R.id.webview)
    WebView webview;

    /**
     * JSON array of lesson objects taken from the "fragment_index" argument; each object is read
     * as a String-to-String map with keys such as courseName, detailUrl, likeState, storeState,
     * likeCount, isFree and id.
     */
    String microCourseListJson;
    /**
     * Compared against "1" by both lesson pickers: when it is "1" any lesson may be chosen in the
     * gated branches, otherwise only lessons whose isFree is "1". It is also handed to
     * SmallcourseAdapter as is.
     */
    String hasAccept;
    /**
     * Expanded state of tv_jianjie toggled by iv_zhankai; it starts false, so the first tap
     * expands the introduction.
     */
    boolean zhankaiFlag = false;

    /**
     * Index into lmap of the lesson on screen. Every click handler, updateFg and the request
     * builders read the lesson id at this index, so it has to stay within 0 to lmap.size()-1.
     */
    int currentPosition;
    List<Map<String,String>> list = new ArrayList<>();
    boolean zhankaiFlag1 = false;
    /**
     * Parsed lesson list used after onCreateView by the pickers, updateFg and the request
     * builders. It is cleared and refilled on each onCreateView, so repeated view creation does
     * not duplicate entries.
     */
    List<Map<String,String>> lmap = new ArrayList<>();
    /**
     * Like state of the current lesson as "1" or "0"; the ll_zan click sends its opposite to
     * courseLike, and courseLike's success path writes the new value. A lesson whose likeState is
     * empty keeps whatever value the previous lesson left.
     */
    String zanState = "0";
    /**
     * Store state counterpart of zanState for the ll_sc click and storeSet; an empty storeState
     * likewise leaves the previous value in place.
     */
    String scState = "0";
    @BindView(R.id.iv_zhankai1)
    ImageView iv_zhankai1;
    @BindView(R.id.ll_beisu)
    LinearLayout ll_beisu;
    @BindView(R.id.tv_beisu)
    TextView tv_beisu;
    /**
     * Host activity cast to UpdateInfo in onAttach and cleared in onDetach; every lesson switch
     * made by the strip or the list dialog reports the new index through it.
     */
    private UpdateInfo listterner;
    /**
     * Host activity cast to setUpSpeed in onAttach; the speed dialog passes the picked index 0 to
     * 4 to it.
     */
    private setUpSpeed upSpeed;
    /**
     * Host set in onAttach and nulled in onDetach. Network callbacks test it for null and
     * isFinishing before touching views, so a reply that arrives after detaching is dropped.
     */
    Activity activity;
    /**
     * Course-level JSON object string from the "courseContent" argument; parsed into jsonCourse in
     * onCreateView and parsed again by the poster dialog used when no sentence data comes back.
     */
    String courseContent;

    /**
     * Count written from the "data" field of the findInviteNumInweek reply. It stays 0 if that
     * request fails or returns a non-200 code, and it decides the labels and checked marks of the
     * five-slot row on every poster.
     */
    int num = 0;
    /**
     * Value of the "id" argument, sent as rootId with findGoldenSentence while courseId carries
     * the current lesson's id.
     */
    String rootId;
    /**
     * Parsed courseContent; findGoldenSentence reads sharePosterNew, sharePosterFontColor,
     * listfaceurl, courseName, teacherCnname and jobPosition from it when building posters.
     */
    JSONObject jsonCourse;

    /**
     * Read only in the strip click handler: when the stored tempType is -2 and this is 1, the
     * strip applies the same hasAccept and isFree gate as tempType -1.
     */
    int courseIspay = 0;

    /**
     * Packs the creation data into arguments so it survives re-creation; onCreate reads it back.
     * The first parameter is the lesson list JSON and is stored under "fragment_index", and
     * currentPosition must index into that list or onCreateView throws on list.get.
     */
    public static LearnCourseFg newInstance(String context, int currentPosition,String hasAccept,String courseContent,String id,int courseIspay) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_index", context);
        bundle.putInt("position",currentPosition);
        bundle.putString("hasAccept",hasAccept);
        bundle.putString("courseContent",courseContent);
        bundle.putString("id",id);
        bundle.putInt("courseIspay",courseIspay);
        LearnCourseFg fragment = new LearnCourseFg();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Casts the context to Activity, which throws ClassCastException for a non-activity context,
     * then requires the host to implement both UpdateInfo and setUpSpeed, throwing
     * IllegalArgumentException otherwise. Both callback fields therefore point at the same host
     * object.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        if (!(activity instanceof UpdateInfo)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        listterner = (UpdateInfo) activity;

        if(!(activity instanceof setUpSpeed)){
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        upSpeed = (setUpSpeed) activity;
    }
    /**
     * Implemented by the host; receives the index 0 to 4 of the speed option picked in the
     * ll_beisu dialog, tv_1 being 0 and tv_5 being 4.
     */
    public interface setUpSpeed {
        void upSpeed(int type);
    }
    /**
     * Implemented by the host; receives the lesson index after a switch made in this fragment's
     * strip or full-list dialog. updateFg does not call it, so a host that drives the fragment
     * through updateFg is not called back.
     */
    public interface UpdateInfo {
        public void update(int currentPosition);
    }
    /**
     * Reads the creation arguments into fields before onCreateView. Missing values default to
     * position 0, courseIspay 0 and hasAccept "0"; courseContent and rootId stay null when absent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView depends on these arguments. Without them microCourseListJson stays null and the lesson
        // list cannot be parsed.
        if(this.getArguments() != null){
            // The lesson list JSON travels under the "fragment_index" key set by newInstance.
            microCourseListJson = getArguments().getString("fragment_index");
            hasAccept = getArguments().getString("hasAccept");
            // A non-null value is needed because hasAccept is handed to SmallcourseAdapter
            // unchanged; the "0" default makes both pickers treat the course as not accepted.
            if(hasAccept == null){
                hasAccept = "0";
            }
            // 0 is used when no position was given; onCreateView indexes the list with it
            // directly, so the list must then hold at least one lesson.
            currentPosition = getArguments().getInt("position",0);
            courseContent = getArguments().getString("courseContent");
            // The argument key is "id" but the value is kept as rootId for findGoldenSentence.
            rootId = getArguments().getString("id");
            // Defaults to 0, which sends tempType -2 to the unrestricted branch of the strip
            // handler.
            courseIspay = getArguments().getInt("courseIspay",0);
        }
    }

    /**
     * Builds the screen for the lesson at currentPosition: binds views once, parses the course and
     * lesson JSON, fills the header, configures and loads the WebView, sets up the strip and its
     * tap gate, then marks the fragment prepared and runs lazyLoad.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.e("fragment","learn - fragment-onCreateView");

        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.learn_course_fg, container, false);
            ButterKnife.bind(this, mFragmentView);
        }

        // Parsed every time the view is created so jsonCourse matches courseContent; the poster
        // dialogs read it later.
        jsonCourse = JSON.parseObject(courseContent);
        // Started here so num is usually filled by the time the user opens a share poster; the
        // reply only writes num and shows nothing on success.
        findInviteNumInweek();

        // The lesson JSON is parsed into a fresh list; lmap receives the same map objects and the
        // strip adapter gets this local list, so both read identical lesson data.
        List<Map<String,String>> list = JSON.parseObject(microCourseListJson, new TypeReference<List<Map<String, String>>>(){});
        lmap.clear();
        lmap.addAll(list);
        // Shows the part of courseName before the first '#': "Basics#Part 2" shows "Basics".
        // Because String.split drops trailing empty strings, "Basics#" splits into one element and
        // is shown whole, as is any name without '#'.
        tv_name.setText(list.get(currentPosition).get("courseName").split("#").length>1?list.get(currentPosition).get("courseName").split("#")[0]:list.get(currentPosition).get("courseName"));
        // Views shown are videoWatchingCount plus listeningCount, with an empty field counted as
        // 0: "120" and "35" give 155. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException and aborts view creation.
        int number1 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("videoWatchingCount"))?Integer.parseInt(lmap.get(currentPosition).get("videoWatchingCount")):0;
        int number2 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("listeningCount"))?Integer.parseInt(lmap.get(currentPosition).get("listeningCount")):0;
        tv_looknum.setText(""+(number1+number2));
        tv_time.setText(list.get(currentPosition).get("createDateLabel"));
        // An empty or missing introduction clears the text, so nothing from an earlier binding of
        // the reused view stays on screen.
        if(StringUtils.isNotEmpty(list.get(currentPosition).get("introduction"))){
            tv_jianjie.setText(list.get(currentPosition).get("introduction"));
        }else{
            tv_jianjie.setText("");
        }

        // Settings and clients are applied before the first loadUrl, so the initial detail page
        // already runs with them and its link clicks pass through the URL filter.
        webSet();
        // Without a detailUrl nothing is loaded, leaving the WebView empty on first creation.
        if(StringUtils.isNotEmpty(list.get(currentPosition).get("detailUrl"))){
            webview.loadUrl(list.get(currentPosition).get("detailUrl"));
        }
        // likeState "1" selects the filled icon and sets zanState; other non-empty values select
        // the plain icon and set "0". An empty likeState changes only the icon, so zanState keeps
        // its earlier value.
        if(StringUtils.isNotEmpty(list.get(currentPosition).get("likeState"))){
            if("1".equals(list.get(currentPosition).get("likeState"))){
                iv_zan.setImageResource(R.mipmap.zd2);
                zanState = "1";
            }else{
                iv_zan.setImageResource(R.mipmap.zd);
                zanState = "0";
            }
        }else{
            iv_zan.setImageResource(R.mipmap.zd);
        }
        // Defaults to "0" because courseLike later parses this text as an integer to add or
        // subtract one.
        if(StringUtils.isNotEmpty(list.get(currentPosition).get("likeCount"))){
            tv_zan.setText(list.get(currentPosition).get("likeCount"));
        }else{
            tv_zan.setText("0");
        }
        // Same pattern as the like icon, driving scState for the ll_sc toggle.
        if(StringUtils.isNotEmpty(list.get(currentPosition).get("storeState"))){
            if("1".equals(list.get(currentPosition).get("storeState"))){
                iv_sc.setImageResource(R.mipmap.shouc_icon4);
                scState = "1";
            }else{
                iv_sc.setImageResource(R.mipmap.shouc_icon2);
                scState = "0";
            }
        }else{
            iv_sc.setImageResource(R.mipmap.shouc_icon2);
        }

        // Horizontal linear layout so the lessons scroll sideways in the strip.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        adapter = new SmallcourseAdapter(activity,list,hasAccept);
        recyclerView.setLayoutManager(manager);
        // Adds RecyclerViewSpacesItemDecoration with 10dp, converted to pixels by UIHelper.dip2px,
        // as its first value and 0 for the other three.
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(activity,10),0,0,0));
        recyclerView.setAdapter(adapter);
        // Highlights the starting lesson and scrolls the strip to it; the same pair of calls
        // follows every later switch.
        adapter.changeSelected(currentPosition);
        recyclerView.smoothScrollToPosition(currentPosition);


        // Gate for strip taps, chosen from the stored tempType. With tempType -1, or -2 with
        // courseIspay 1: hasAccept "1" switches to any lesson; otherwise only isFree "1" lessons
        // switch and then show a dialog naming the lesson number, while other lessons only show
        // the dialog. Any other tempType switches freely and also logs an analytics event. Each
        // switch refreshes the header, WebView and icons and calls update on the host.
        adapter.setOnItemclickListener(new SmallcourseAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View v, int position) {
                // getInt falls back to -1, so a user with no stored tempType follows this gated
                // branch.
                if(-1 == SharedPreferencesUtils.getInt("tempType",-1)){
                    if("1".equals(hasAccept)){
                        // currentPosition is set first because every following read goes through
                        // lmap.get(currentPosition).
                        currentPosition = position;
                        adapter.changeSelected(currentPosition);
                        recyclerView.smoothScrollToPosition(currentPosition);
                        tv_name.setText(lmap.get(currentPosition).get("courseName").split("#").length>1?lmap.get(currentPosition).get("courseName").split("#")[0]:lmap.get(currentPosition).get("courseName"));
                        int number1 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("videoWatchingCount"))?Integer.parseInt(lmap.get(currentPosition).get("videoWatchingCount")):0;
                        int number2 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("listeningCount"))?Integer.parseInt(lmap.get(currentPosition).get("listeningCount")):0;
                        tv_looknum.setText(""+(number1+number2));
                        tv_time.setText(lmap.get(currentPosition).get("createDateLabel"));
                        tv_zan.setText(lmap.get(currentPosition).get("likeCount"));
                        // A lesson with no detailUrl keeps the previous lesson's page in the
                        // WebView.
                        if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("detailUrl"))){
                            webview.loadUrl(lmap.get(currentPosition).get("detailUrl"));
                        }
                        // Clearing on empty stops the previous lesson's introduction from staying
                        // on screen.
                        if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("introduction"))){
                            tv_jianjie.setText(lmap.get(currentPosition).get("introduction"));
                        }else{
                            tv_jianjie.setText("");
                        }
                        if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("likeState"))){
                            if("1".equals(lmap.get(currentPosition).get("likeState"))){
                                iv_zan.setImageResource(R.mipmap.zd2);
                                zanState = "1";
                            }else{
                                iv_zan.setImageResource(R.mipmap.zd);
                                zanState = "0";
                            }
                        }else{
                            iv_zan.setImageResource(R.mipmap.zd);
                        }
                        if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("storeState"))){
                            if("1".equals(lmap.get(currentPosition).get("storeState"))){
                                iv_sc.setImageResource(R.mipmap.shouc_icon4);
                                scState = "1";
                            }else{
                                iv_sc.setImageResource(R.mipmap.shouc_icon2);
                                scState = "0";
                            }
                        }else{
                            iv_sc.setImageResource(R.mipmap.shouc_icon2);
                        }
                        // Reports the tapped position to the host; it equals currentPosition at
                        // this point.
                        if(listterner!=null){
                            listterner.update(position);
                        }
                    }else{
                        // Without acceptance only lessons flagged isFree "1" can be opened; lmap
                        // is read at position here because currentPosition has not changed yet.
                        if("1".equals(lmap.get(position).get("isFree"))){
                            currentPosition = position;
                            adapter.changeSelected(currentPosition);
                            recyclerView.smoothScrollToPosition(currentPosition);
                            tv_name.setText(lmap.get(currentPosition).get("courseName").split("#").length>1?lmap.get(currentPosition).get("courseName").split("#")[0]:lmap.get(currentPosition).get("courseName"));
                            int number1 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("videoWatchingCount"))?Integer.parseInt(lmap.get(currentPosition).get("videoWatchingCount")):0;
                            int number2 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("listeningCount"))?Integer.parseInt(lmap.get(currentPosition).get("listeningCount")):0;
                            tv_looknum.setText(""+(number1+number2));
                            tv_time.setText(lmap.get(currentPosition).get("createDateLabel"));
                            tv_zan.setText(lmap.get(currentPosition).get("likeCount"));
                            if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("detailUrl"))){
                                webview.loadUrl(lmap.get(currentPosition).get("detailUrl"));
                            }
                            if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("introduction"))){
                                tv_jianjie.setText(lmap.get(currentPosition).get("introduction"));
                            }else{
                                tv_jianjie.setText("");
                            }
                            if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("likeState"))){
                                if("1".equals(lmap.get(currentPosition).get("likeState"))){
                                    iv_zan.setImageResource(R.mipmap.zd2);
                                    zanState = "1";
                                }else{
                                    iv_zan.setImageResource(R.mipmap.zd);
                                    zanState = "0";
                                }
                            }else{
                                iv_zan.setImageResource(R.mipmap.zd);
                            }
                            if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("storeState"))){
                                if("1".equals(lmap.get(currentPosition).get("storeState"))){
                                    iv_sc.setImageResource(R.mipmap.shouc_icon4);
                                    scState = "1";
                                }else{
                                    iv_sc.setImageResource(R.mipmap.shouc_icon2);
                                    scState = "0";
                                }
                            }else{
                                iv_sc.setImageResource(R.mipmap.shouc_icon2);
                            }
                            if(listterner!=null){
                                listterner.update(position);
                            }
                            // After a free lesson opens, a Login3Dialog names it by a one-based
                            // number, so position 2 reads as lesson 3; its positive button opens
                            // Xueyuan1Activity and the negative one only closes the dialog.
                            new Login3Dialog(activity).builder()
                                    .setMessage("当前试听课程第"+(currentPosition+1)+"节").setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(activity, Xueyuan1Activity.class));
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();

                        }else{
                            // For a lesson that is not free nothing switches; the same dialog
                            // without a custom message offers Xueyuan1Activity instead.
                            new Login3Dialog(activity).builder().setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(activity, Xueyuan1Activity.class));
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }

                }else if(SharedPreferencesUtils.getInt("tempType",-1) == -2 && courseIspay ==1){
                    // Reached only when tempType is -2 and courseIspay is 1, and applies the
                    // tempType -1 rules exactly: hasAccept first, then the isFree check.
                    if("1".equals(hasAccept)){
                        currentPosition = position;
                        adapter.changeSelected(currentPosition);
                        recyclerView.smoothScrollToPosition(currentPosition);
                        tv_name.setText(lmap.get(currentPosition).get("courseName").split("#").length>1?lmap.get(currentPosition).get("courseName").split("#")[0]:lmap.get(currentPosition).get("courseName"));
                        int number1 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("videoWatchingCount"))?Integer.parseInt(lmap.get(currentPosition).get("videoWatchingCount")):0;
                        int number2 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("listeningCount"))?Integer.parseInt(lmap.get(currentPosition).get("listeningCount")):0;
                        tv_looknum.setText(""+(number1+number2));
                        tv_time.setText(lmap.get(currentPosition).get("createDateLabel"));
                        tv_zan.setText(lmap.get(currentPosition).get("likeCount"));
                        if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("detailUrl"))){
                            webview.loadUrl(lmap.get(currentPosition).get("detailUrl"));
                        }
                        if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("introduction"))){
                            tv_jianjie.setText(lmap.get(currentPosition).get("introduction"));
                        }else{
                            tv_jianjie.setText("");
                        }
                        if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("likeState"))){
                            if("1".equals(lmap.get(currentPosition).get("likeState"))){
                                iv_zan.setImageResource(R.mipmap.zd2);
                                zanState = "1";
                            }else{
                                iv_zan.setImageResource(R.mipmap.zd);
                                zanState = "0";
                            }
                        }else{
                            iv_zan.setImageResource(R.mipmap.zd);
                        }
                        if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("storeState"))){
                            if("1".equals(lmap.get(currentPosition).get("storeState"))){
                                iv_sc.setImageResource(R.mipmap.shouc_icon4);
                                scState = "1";
                            }else{
                                iv_sc.setImageResource(R.mipmap.shouc_icon2);
                                scState = "0";
                            }
                        }else{
                            iv_sc.setImageResource(R.mipmap.shouc_icon2);
                        }
                        if(listterner!=null){
                            listterner.update(position);
                        }
                    }else{
                        if("1".equals(lmap.get(position).get("isFree"))){
                            currentPosition = position;
                            adapter.changeSelected(currentPosition);
                            recyclerView.smoothScrollToPosition(currentPosition);
                            tv_name.setText(lmap.get(currentPosition).get("courseName").split("#").length>1?lmap.get(currentPosition).get("courseName").split("#")[0]:lmap.get(currentPosition).get("courseName"));
                            int number1 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("videoWatchingCount"))?Integer.parseInt(lmap.get(currentPosition).get("videoWatchingCount")):0;
                            int number2 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("listeningCount"))?Integer.parseInt(lmap.get(currentPosition).get("listeningCount")):0;
                            tv_looknum.setText(""+(number1+number2));
                            tv_time.setText(lmap.get(currentPosition).get("createDateLabel"));
                            tv_zan.setText(lmap.get(currentPosition).get("likeCount"));
                            if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("detailUrl"))){
                                webview.loadUrl(lmap.get(currentPosition).get("detailUrl"));
                            }
                            if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("introduction"))){
                                tv_jianjie.setText(lmap.get(currentPosition).get("introduction"));
                            }else{
                                tv_jianjie.setText("");
                            }
                            if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("likeState"))){
                                if("1".equals(lmap.get(currentPosition).get("likeState"))){
                                    iv_zan.setImageResource(R.mipmap.zd2);
                                    zanState = "1";
                                }else{
                                    iv_zan.setImageResource(R.mipmap.zd);
                                    zanState = "0";
                                }
                            }else{
                                iv_zan.setImageResource(R.mipmap.zd);
                            }
                            if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("storeState"))){
                                if("1".equals(lmap.get(currentPosition).get("storeState"))){
                                    iv_sc.setImageResource(R.mipmap.shouc_icon4);
                                    scState = "1";
                                }else{
                                    iv_sc.setImageResource(R.mipmap.shouc_icon2);
                                    scState = "0";
                                }
                            }else{
                                iv_sc.setImageResource(R.mipmap.shouc_icon2);
                            }
                            if(listterner!=null){
                                listterner.update(position);
                            }
                            // Same trial dialog as the tempType -1 branch, numbering the lesson
                            // from one.
                            new Login3Dialog(activity).builder()
                                    .setMessage("当前试听课程第"+(currentPosition+1)+"节").setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(activity, Xueyuan1Activity.class));
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();

                        }else{
                            new Login3Dialog(activity).builder().setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    startActivity(new Intent(activity, Xueyuan1Activity.class));
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }

                }else{
                    // Any other tempType value, including -2 with courseIspay other than 1, lets
                    // every lesson open with no dialog.
                    currentPosition = position;
                    adapter.changeSelected(currentPosition);
                    recyclerView.smoothScrollToPosition(currentPosition);
                    tv_name.setText(lmap.get(currentPosition).get("courseName").split("#").length>1?lmap.get(currentPosition).get("courseName").split("#")[0]:lmap.get(currentPosition).get("courseName"));
                    // Only this unrestricted branch records the section analytics event, keyed by
                    // the lesson id.
                    UIHelper.collectEventLog(activity, AnalyticsEvent.Curriculum_Section,AnalyticsEvent.Curriculum_SectionRemark,lmap.get(currentPosition).get("id"));
                    int number1 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("videoWatchingCount"))?Integer.parseInt(lmap.get(currentPosition).get("videoWatchingCount")):0;
                    int number2 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("listeningCount"))?Integer.parseInt(lmap.get(currentPosition).get("listeningCount")):0;
                    tv_looknum.setText(""+(number1+number2));
                    tv_time.setText(lmap.get(currentPosition).get("createDateLabel"));
                    tv_zan.setText(lmap.get(currentPosition).get("likeCount"));
                    if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("detailUrl"))){
                        webview.loadUrl(lmap.get(currentPosition).get("detailUrl"));
                    }
                    if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("introduction"))){
                        tv_jianjie.setText(lmap.get(currentPosition).get("introduction"));
                    }else{
                        tv_jianjie.setText("");
                    }
                    if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("likeState"))){
                        if("1".equals(lmap.get(currentPosition).get("likeState"))){
                            iv_zan.setImageResource(R.mipmap.zd2);
                            zanState = "1";
                        }else{
                            iv_zan.setImageResource(R.mipmap.zd);
                            zanState = "0";
                        }
                    }else{
                        iv_zan.setImageResource(R.mipmap.zd);
                    }
                    if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("storeState"))){
                        if("1".equals(lmap.get(currentPosition).get("storeState"))){
                            iv_sc.setImageResource(R.mipmap.shouc_icon4);
                            scState = "1";
                        }else{
                            iv_sc.setImageResource(R.mipmap.shouc_icon2);
                            scState = "0";
                        }
                    }else{
                        iv_sc.setImageResource(R.mipmap.shouc_icon2);
                    }
                    if(listterner!=null){
                        // The host learns the new index the same way in all three branches.
                        listterner.update(position);
                    }
                }
            }
        });


        // Marked prepared only after views and adapter exist, so lazyLoad can rely on them.
        isPrepared = true;
        // Calling lazyLoad here lets it pass on first creation when the fragment is already
        // visible; otherwise its guard returns.
        lazyLoad();
        return mFragmentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // activity is dereferenced here; it is set in onAttach and only cleared in onDetach, which
        // comes after onPause.
        L.e("LearnCoursefg"+activity.isFinishing());
        L.e("fragment","learn - fragment-onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        L.e("fragment","learn - fragment-onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.e("fragment","learn - fragment-onDestroyView");
    }

    /**
     * Runs its body once, and only after onCreateView has set isPrepared while the inherited
     * isVisible is true and no earlier call has passed; the body only sets mHasLoadedOnce.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // 已经加载一次了
        mHasLoadedOnce = true;
    }

    /**
     * Only delegates to the superclass; nothing in the screen is rebuilt here on a configuration
     * change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Called by the host to move to another lesson without echoing back through UpdateInfo. The
     * same index returns at once. An index past the end is clamped: position 8 with 5 lessons
     * shows index 4. With an empty lmap the index is stored but no view changes. Negative indexes
     * are not clamped and make lmap.get throw IndexOutOfBoundsException.
     */
    public void updateFg(int position){
        if(position != currentPosition){
            this.currentPosition = position;
            // The empty check keeps the clamp from producing -1 for an empty list.
            if(lmap != null && !lmap.isEmpty()){
                // The clamp runs after currentPosition is assigned, so the stored index also ends
                // up within the list.
                if(currentPosition>lmap.size()-1){
                    currentPosition = lmap.size()-1;
                }

                // Header refresh follows the same field rules as the click handlers, including the
                // '#' cut and the summed view count.
                tv_name.setText(lmap.get(currentPosition).get("courseName").split("#").length>1?lmap.get(currentPosition).get("courseName").split("#")[0]:lmap.get(currentPosition).get("courseName"));
                int number1 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("videoWatchingCount"))?Integer.parseInt(lmap.get(currentPosition).get("videoWatchingCount")):0;
                int number2 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("listeningCount"))?Integer.parseInt(lmap.get(currentPosition).get("listeningCount")):0;
                tv_looknum.setText(""+(number1+number2));
                tv_time.setText(lmap.get(currentPosition).get("createDateLabel"));
                tv_zan.setText(lmap.get(currentPosition).get("likeCount"));
                if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("detailUrl"))){
                    webview.loadUrl(lmap.get(currentPosition).get("detailUrl"));
                }
                if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("introduction"))){
                    tv_jianjie.setText(lmap.get(currentPosition).get("introduction"));
                }else{
                    tv_jianjie.setText("");
                }
                if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("likeState"))){
                    if("1".equals(lmap.get(currentPosition).get("likeState"))){
                        iv_zan.setImageResource(R.mipmap.zd2);
                        zanState = "1";
                    }else{
                        iv_zan.setImageResource(R.mipmap.zd);
                        zanState = "0";
                    }
                }else{
                    iv_zan.setImageResource(R.mipmap.zd);
                }
                if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("storeState"))){
                    if("1".equals(lmap.get(currentPosition).get("storeState"))){
                        iv_sc.setImageResource(R.mipmap.shouc_icon4);
                        scState = "1";
                    }else{
                        iv_sc.setImageResource(R.mipmap.shouc_icon2);
                        scState = "0";
                    }
                }else{
                    iv_sc.setImageResource(R.mipmap.shouc_icon2);
                }
                // Strip selection and scroll follow the header update so the highlight matches the
                // newly shown lesson.
                adapter.changeSelected(currentPosition);
                recyclerView.smoothScrollToPosition(currentPosition);
            }
        }
    }
    /**
     * Relabels the speed button for the index the host reports: 0 shows "0.75", 2 "1.25", 3
     * "1.50", 4 "2.0", and 1 shows the default label text. Any other index leaves the text
     * unchanged. Returns early when tv_beisu is null, as it is before ButterKnife has bound the
     * view.
     */
    public void upSpeed(int type){
        if(tv_beisu == null){
            return;
        }
        if(LearnCourseAty.bofangStatus){
            switch (type){
                case 0:
                    tv_beisu.setText("0.75");
                    break;
                case 1:
                    tv_beisu.setText("倍速");
                    break;
                case 2:
                    tv_beisu.setText("1.25");
                    break;
                case 3:
                    tv_beisu.setText("1.50");
                    break;
                case 4:
                    tv_beisu.setText("2.0");
                    break;
            }
        }else{
            switch (type){
                case 0:
                    tv_beisu.setText("0.75");
                    break;
                case 1:
                    tv_beisu.setText("倍速");
                    break;
                case 2:
                    tv_beisu.setText("1.25");
                    break;
                case 3:
                    tv_beisu.setText("1.50");
                    break;
                case 4:
                    tv_beisu.setText("2.0");
                    break;
            }
        }

    }
    /**
     * Configures the detail WebView: JavaScript, DOM storage, zoom, wide viewport and multiple
     * windows on, caching off, white background, a pass-through chrome client and a client that
     * filters link navigation. Called from onCreateView before the first loadUrl.
     */
    private void webSet(){
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口

        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setDomStorageEnabled(true);// 开启本地DOM存储
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        settings.setAppCacheEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局

        settings.supportMultipleWindows(); // 多窗口
        settings.setSupportMultipleWindows(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // setMixedContentMode exists only from API 21, so older versions keep their default
        // handling of http resources on https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webview.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // Both overrides only call super; there is no progress or title handling.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webview.setWebViewClient(new WebViewClient() {

            // Only http(s) links are loaded in the WebView; other schemes are swallowed
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlstr) {
                L.e(urlstr);
                boolean urlError=false;
                try {
                    if(!urlstr.contains("http://") && !urlstr.contains("https://")) {
                        urlError=true;
                    }
                } catch (Exception e) {
                }
                return urlError;
            }

            // Only calls super; nothing runs when a page finishes.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * ButterKnife routes clicks on these six views here: iv_zhankai1 opens the full lesson list,
     * iv_zhankai expands or collapses the introduction, ll_beisu opens the speed picker, ll_zan
     * and ll_sc toggle like and store on the server, and ll_zhuanfa starts sharing.
     */
    @OnClick({R.id.iv_zhankai1,R.id.iv_zhankai,R.id.ll_beisu,R.id.ll_zan,R.id.ll_sc,R.id.ll_zhuanfa})
    public void Onclick(View v){
        switch (v.getId()){
            case R.id.iv_zhankai1:
                if(activity!=null && !activity.isFinishing()){
                    // Shows the kecheng_item layout at the top with the CustomDialog style and
                    // dialog_animation; 0.7f and 0.0f are passed through to
                    // DialogFactory.showAllDialog1, which hands back the inflated view and dialog
                    // in OnInitViewListener.
                    DialogFactory.showAllDialog1(activity, R.layout.kecheng_item, R.style.CustomDialog, R.style.dialog_animation,Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, Dialog dialog) {
                            final ImageView close = view.findViewById(R.id.close);
                            final View view1 = view.findViewById(R.id.view1);
                            // view1 is sized to the full screen width with a 16:9 height: a 1080
                            // px wide screen gives 1080*9/16 = 607.5, truncated by integer
                            // division to 607.
                            WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                            DisplayMetrics outMetrics =  new DisplayMetrics();
                            windowManager.getDefaultDisplay().getMetrics(outMetrics);
                            int w = outMetrics.widthPixels;
                            // view1's params are cast to LinearLayout.LayoutParams, so its parent
                            // in kecheng_item must be a LinearLayout or the cast throws
                            // ClassCastException.
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view1.getLayoutParams();
                            lp.width=w;
                            lp.height=w*9/16;
                            view1.setLayoutParams(lp);
                            ListView listView = view.findViewById(R.id.listview);
                            // The list reads lmap directly and highlights currentPosition, so the
                            // dialog opens on the lesson already on screen.
                            CourseList1Adapter adapter1 = new CourseList1Adapter(activity,lmap);
                            listView.setAdapter(adapter1);
                            adapter1.changeSelected(currentPosition);
                            // Same gate as the strip with one difference: only tempType -1 is
                            // checked, so tempType -2 opens any lesson regardless of courseIspay.
                            // A successful switch updates the strip, reports currentPosition to
                            // the host and closes the list; a locked lesson leaves the list open
                            // under the Login3Dialog. No one-based trial dialog is shown here.
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if(-1 == SharedPreferencesUtils.getInt("tempType",-1)){
                                        if("1".equals(hasAccept)){
                                            currentPosition = position;
                                            // adapter here is the fragment's strip adapter, not
                                            // the list's adapter1, so the strip highlight follows
                                            // the choice made in the dialog.
                                            adapter.changeSelected(currentPosition);
                                            recyclerView.smoothScrollToPosition(currentPosition);
                                            tv_name.setText(lmap.get(currentPosition).get("courseName").split("#").length>1?lmap.get(currentPosition).get("courseName").split("#")[0]:lmap.get(currentPosition).get("courseName"));
                                            int number1 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("videoWatchingCount"))?Integer.parseInt(lmap.get(currentPosition).get("videoWatchingCount")):0;
                                            int number2 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("listeningCount"))?Integer.parseInt(lmap.get(currentPosition).get("listeningCount")):0;
                                            tv_looknum.setText(""+(number1+number2));
                                            tv_time.setText(lmap.get(currentPosition).get("createDateLabel"));
                                            tv_zan.setText(lmap.get(currentPosition).get("likeCount"));
                                            if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("detailUrl"))){
                                                webview.loadUrl(lmap.get(currentPosition).get("detailUrl"));
                                            }
                                            if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("introduction"))){
                                                tv_jianjie.setText(lmap.get(currentPosition).get("introduction"));
                                            }else{
                                                tv_jianjie.setText("");
                                            }
                                            if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("likeState"))){
                                                if("1".equals(lmap.get(currentPosition).get("likeState"))){
                                                    iv_zan.setImageResource(R.mipmap.zd2);
                                                    zanState = "1";
                                                }else{
                                                    iv_zan.setImageResource(R.mipmap.zd);
                                                    zanState = "0";
                                                }
                                            }else{
                                                iv_zan.setImageResource(R.mipmap.zd);
                                            }
                                            if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("storeState"))){
                                                if("1".equals(lmap.get(currentPosition).get("storeState"))){
                                                    iv_sc.setImageResource(R.mipmap.shouc_icon4);
                                                    scState = "1";
                                                }else{
                                                    iv_sc.setImageResource(R.mipmap.shouc_icon2);
                                                    scState = "0";
                                                }
                                            }else{
                                                iv_sc.setImageResource(R.mipmap.shouc_icon2);
                                            }
                                            // The host receives currentPosition, already set to
                                            // the tapped position.
                                            if(listterner!=null){
                                                listterner.update(currentPosition);
                                            }
                                            // The list dialog closes only after a switch; tapping
                                            // a locked lesson keeps it open.
                                            dialog.dismiss();
                                        }else{
                                            if("1".equals(lmap.get(position).get("isFree"))){
                                                currentPosition = position;
                                                adapter.changeSelected(currentPosition);
                                                recyclerView.smoothScrollToPosition(currentPosition);
                                                tv_name.setText(lmap.get(currentPosition).get("courseName").split("#").length>1?lmap.get(currentPosition).get("courseName").split("#")[0]:lmap.get(currentPosition).get("courseName"));
                                                int number1 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("videoWatchingCount"))?Integer.parseInt(lmap.get(currentPosition).get("videoWatchingCount")):0;
                                                int number2 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("listeningCount"))?Integer.parseInt(lmap.get(currentPosition).get("listeningCount")):0;
                                                tv_looknum.setText(""+(number1+number2));
                                                tv_time.setText(lmap.get(currentPosition).get("createDateLabel"));
                                                tv_zan.setText(lmap.get(currentPosition).get("likeCount"));
                                                if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("detailUrl"))){
                                                    webview.loadUrl(lmap.get(currentPosition).get("detailUrl"));
                                                }
                                                if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("introduction"))){
                                                    tv_jianjie.setText(lmap.get(currentPosition).get("introduction"));
                                                }else{
                                                    tv_jianjie.setText("");
                                                }
                                                if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("likeState"))){
                                                    if("1".equals(lmap.get(currentPosition).get("likeState"))){
                                                        iv_zan.setImageResource(R.mipmap.zd2);
                                                        zanState = "1";
                                                    }else{
                                                        iv_zan.setImageResource(R.mipmap.zd);
                                                        zanState = "0";
                                                    }
                                                }else{
                                                    iv_zan.setImageResource(R.mipmap.zd);
                                                }
                                                if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("storeState"))){
                                                    if("1".equals(lmap.get(currentPosition).get("storeState"))){
                                                        iv_sc.setImageResource(R.mipmap.shouc_icon4);
                                                        scState = "1";
                                                    }else{
                                                        iv_sc.setImageResource(R.mipmap.shouc_icon2);
                                                        scState = "0";
                                                    }
                                                }else{
                                                    iv_sc.setImageResource(R.mipmap.shouc_icon2);
                                                }
                                                if(listterner!=null){
                                                    listterner.update(currentPosition);
                                                }
                                                dialog.dismiss();
                                            }else{
                                                new Login3Dialog(activity).builder().setPositiveButton(new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        startActivity(new Intent(activity, Xueyuan1Activity.class));
                                                    }
                                                }).setNegativeButton(new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                            }
                                        }

                                    }else{
                                        // Every other tempType opens the lesson directly without
                                        // the hasAccept or isFree checks.
                                        currentPosition = position;
                                        adapter.changeSelected(currentPosition);
                                        recyclerView.smoothScrollToPosition(currentPosition);
                                        tv_name.setText(lmap.get(currentPosition).get("courseName").split("#").length>1?lmap.get(currentPosition).get("courseName").split("#")[0]:lmap.get(currentPosition).get("courseName"));
                                        int number1 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("videoWatchingCount"))?Integer.parseInt(lmap.get(currentPosition).get("videoWatchingCount")):0;
                                        int number2 = StringUtils.isNotEmpty(lmap.get(currentPosition).get("listeningCount"))?Integer.parseInt(lmap.get(currentPosition).get("listeningCount")):0;
                                        tv_looknum.setText(""+(number1+number2));
                                        tv_time.setText(lmap.get(currentPosition).get("createDateLabel"));
                                        tv_zan.setText(lmap.get(currentPosition).get("likeCount"));
                                        if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("detailUrl"))){
                                            webview.loadUrl(lmap.get(currentPosition).get("detailUrl"));
                                        }
                                        if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("introduction"))){
                                            tv_jianjie.setText(lmap.get(currentPosition).get("introduction"));
                                        }else{
                                            tv_jianjie.setText("");
                                        }
                                        if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("likeState"))){
                                            if("1".equals(lmap.get(currentPosition).get("likeState"))){
                                                iv_zan.setImageResource(R.mipmap.zd2);
                                                zanState = "1";
                                            }else{
                                                iv_zan.setImageResource(R.mipmap.zd);
                                                zanState = "0";
                                            }
                                        }else{
                                            iv_zan.setImageResource(R.mipmap.zd);
                                        }
                                        if(StringUtils.isNotEmpty(lmap.get(currentPosition).get("storeState"))){
                                            if("1".equals(lmap.get(currentPosition).get("storeState"))){
                                                iv_sc.setImageResource(R.mipmap.shouc_icon4);
                                                scState = "1";
                                            }else{
                                                iv_sc.setImageResource(R.mipmap.shouc_icon2);
                                                scState = "0";
                                            }
                                        }else{
                                            iv_sc.setImageResource(R.mipmap.shouc_icon2);
                                        }
                                        if(listterner!=null){
                                            listterner.update(currentPosition);
                                        }
                                        dialog.dismiss();
                                    }
                                }
                            });

                            // Both the close icon and the root view dismiss the dialog without
                            // changing the lesson.
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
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
                break;
            // Alternates between three visible lines and 99999, used as no practical limit;
            // zhankaiFlag records which one is active and the icon swaps between shouqi1 and
            // shouqi2.
            case R.id.iv_zhankai:
                if(zhankaiFlag){
                    iv_zhankai.setImageResource(R.mipmap.shouqi2);
                    tv_jianjie.setMaxLines(3);
                    zhankaiFlag = !zhankaiFlag;
                }else{
                    iv_zhankai.setImageResource(R.mipmap.shouqi1);
                    tv_jianjie.setMaxLines(99999);
                    zhankaiFlag = !zhankaiFlag;
                }
                break;
            // Opens the speed picker. The option for the current speed is colored first:
            // LearnCourseAty.bofangSpeed1 when LearnCourseAty.bofangStatus is true, bofangSpeed2
            // otherwise. Tapping an option recolors the row, passes its index to the host through
            // upSpeed and closes the picker.
            case R.id.ll_beisu:
                if(activity!=null && !activity.isFinishing()){
                    // Positioned at the bottom, with the same style, animation and 0.7f/0.0f
                    // values as the list dialog.
                    DialogFactory.showAllDialog1(activity, R.layout.beisu_item, R.style.CustomDialog, R.style.dialog_animation,Gravity.BOTTOM, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                        @Override
                        public void OnInitViewListener(View view, Dialog dialog) {
                            final TextView tv_1 = view.findViewById(R.id.tv_1);
                            final TextView tv_2 = view.findViewById(R.id.tv_2);
                            final TextView tv_3 = view.findViewById(R.id.tv_3);
                            final TextView tv_4 = view.findViewById(R.id.tv_4);
                            final TextView tv_5 = view.findViewById(R.id.tv_5);
                // Color #28B8A1 marks the selected option and #232323 the others; an index outside
                // 0 to 4 leaves every option in its layout color.
                if(LearnCourseAty.bofangStatus){
                    switch (LearnCourseAty.bofangSpeed1){
                        case 0:
                            tv_1.setTextColor(Color.parseColor("#28B8A1"));
                            tv_2.setTextColor(Color.parseColor("#232323"));
                            tv_3.setTextColor(Color.parseColor("#232323"));
                            tv_4.setTextColor(Color.parseColor("#232323"));
                            tv_5.setTextColor(Color.parseColor("#232323"));
                            break;
                        case 1:
                            tv_2.setTextColor(Color.parseColor("#28B8A1"));
                            tv_1.setTextColor(Color.parseColor("#232323"));
                            tv_3.setTextColor(Color.parseColor("#232323"));
                            tv_4.setTextColor(Color.parseColor("#232323"));
                            tv_5.setTextColor(Color.parseColor("#232323"));
                            break;
                        case 2:
                            tv_3.setTextColor(Color.parseColor("#28B8A1"));
                            tv_2.setTextColor(Color.parseColor("#232323"));
                            tv_1.setTextColor(Color.parseColor("#232323"));
                            tv_4.setTextColor(Color.parseColor("#232323"));
                            tv_5.setTextColor(Color.parseColor("#232323"));
                            break;
                        case 3:
                            tv_4.setTextColor(Color.parseColor("#28B8A1"));
                            tv_2.setTextColor(Color.parseColor("#232323"));
                            tv_3.setTextColor(Color.parseColor("#232323"));
                            tv_1.setTextColor(Color.parseColor("#232323"));
                            tv_5.setTextColor(Color.parseColor("#232323"));
                            break;
                        case 4:
                            tv_5.setTextColor(Color.parseColor("#28B8A1"));
                            tv_2.setTextColor(Color.parseColor("#232323"));
                            tv_3.setTextColor(Color.parseColor("#232323"));
                            tv_4.setTextColor(Color.parseColor("#232323"));
                            tv_1.setTextColor(Color.parseColor("#232323"));
                            break;
                    }
                }else{
                    // bofangSpeed2 supplies the highlight when bofangStatus is false.
                    switch (LearnCourseAty.bofangSpeed2){
                        case 0:
                            tv_1.setTextColor(Color.parseColor("#28B8A1"));
                            tv_2.setTextColor(Color.parseColor("#232323"));
                            tv_3.setTextColor(Color.parseColor("#232323"));
                            tv_4.setTextColor(Color.parseColor("#232323"));
                            tv_5.setTextColor(Color.parseColor("#232323"));
                            break;
                        case 1:
                            tv_2.setTextColor(Color.parseColor("#28B8A1"));
                            tv_1.setTextColor(Color.parseColor("#232323"));
                            tv_3.setTextColor(Color.parseColor("#232323"));
                            tv_4.setTextColor(Color.parseColor("#232323"));
                            tv_5.setTextColor(Color.parseColor("#232323"));
                            break;
                        case 2:
                            tv_3.setTextColor(Color.parseColor("#28B8A1"));
                            tv_2.setTextColor(Color.parseColor("#232323"));
                            tv_1.setTextColor(Color.parseColor("#232323"));
                            tv_4.setTextColor(Color.parseColor("#232323"));
                            tv_5.setTextColor(Color.parseColor("#232323"));
                            break;
                        case 3:
                            tv_4.setTextColor(Color.parseColor("#28B8A1"));
                            tv_2.setTextColor(Color.parseColor("#232323"));
                            tv_3.setTextColor(Color.parseColor("#232323"));
                            tv_1.setTextColor(Color.parseColor("#232323"));
                            tv_5.setTextColor(Color.parseColor("#232323"));
                            break;
                        case 4:
                            tv_5.setTextColor(Color.parseColor("#28B8A1"));
                            tv_2.setTextColor(Color.parseColor("#232323"));
                            tv_3.setTextColor(Color.parseColor("#232323"));
                            tv_4.setTextColor(Color.parseColor("#232323"));
                            tv_1.setTextColor(Color.parseColor("#232323"));
                            break;



                    }

                }
                            // Each option listener passes its own index, tv_1 as 0 through tv_5 as
                            // 4, which are the same indexes upSpeed(int) turns into labels.
                            tv_1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_1.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_2.setTextColor(Color.parseColor("#232323"));
                                    tv_3.setTextColor(Color.parseColor("#232323"));
                                    tv_4.setTextColor(Color.parseColor("#232323"));
                                    tv_5.setTextColor(Color.parseColor("#232323"));
                                    // The host is called only while upSpeed is set; it is assigned
                                    // in onAttach and not cleared in onDetach.
                                    if(upSpeed!=null){
                                        upSpeed.upSpeed(0);
                                    }
                                    dialog.dismiss();
                                }
                            });
                            tv_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_2.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_1.setTextColor(Color.parseColor("#232323"));
                                    tv_3.setTextColor(Color.parseColor("#232323"));
                                    tv_4.setTextColor(Color.parseColor("#232323"));
                                    tv_5.setTextColor(Color.parseColor("#232323"));
                                    if(upSpeed!=null){
                                        upSpeed.upSpeed(1);
                                    }
                                    dialog.dismiss();

                                }
                            });
                            tv_3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_3.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_1.setTextColor(Color.parseColor("#232323"));
                                    tv_2.setTextColor(Color.parseColor("#232323"));
                                    tv_4.setTextColor(Color.parseColor("#232323"));
                                    tv_5.setTextColor(Color.parseColor("#232323"));
                                    if(upSpeed!=null){
                                        upSpeed.upSpeed(2);
                                    }
                                    dialog.dismiss();

                                }
                            });
                            tv_4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_4.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_1.setTextColor(Color.parseColor("#232323"));
                                    tv_2.setTextColor(Color.parseColor("#232323"));
                                    tv_3.setTextColor(Color.parseColor("#232323"));
                                    tv_5.setTextColor(Color.parseColor("#232323"));
                                    if(upSpeed!=null){
                                        upSpeed.upSpeed(3);
                                    }
                                    dialog.dismiss();

                                }
                            });
                            tv_5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    tv_5.setTextColor(Color.parseColor("#28B8A1"));
                                    tv_1.setTextColor(Color.parseColor("#232323"));
                                    tv_2.setTextColor(Color.parseColor("#232323"));
                                    tv_3.setTextColor(Color.parseColor("#232323"));
                                    tv_4.setTextColor(Color.parseColor("#232323"));
                                    if(upSpeed!=null){
                                        upSpeed.upSpeed(4);
                                    }
                                    dialog.dismiss();

                                }
                            });
                            // Tapping the root of the picker outside the options dismisses it
                            // without a speed change.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
                break;
            // Sends the opposite of zanState: "1" when the lesson is not yet liked, "0" to undo.
            // The icon, count and zanState change only in courseLike's success path, while the
            // analytics event is logged whether or not the request succeeds.
            case R.id.ll_zan:
                if("1".equals(zanState)){
                    courseLike("0",lmap.get(currentPosition).get("id"));
                }else{
                    courseLike("1",lmap.get(currentPosition).get("id"));
                }
                UIHelper.collectEventLog(activity,AnalyticsEvent.Curriculum_Zan,AnalyticsEvent.Curriculum_ZanRemark,lmap.get(currentPosition).get("id"));
                break;
            // Store toggle mirrors the like toggle through storeSet and scState.
            case R.id.ll_sc:
                if("1".equals(scState)){
                    storeSet("0",lmap.get(currentPosition).get("id"));
                }else{
                    storeSet("1",lmap.get(currentPosition).get("id"));
                }
                UIHelper.collectEventLog(activity,AnalyticsEvent.Curriculum_Collect,AnalyticsEvent.Curriculum_CollectRemark,lmap.get(currentPosition).get("id"));
                break;
            case R.id.ll_zhuanfa:
                // The share analytics event is logged before the sentence request, so it is
                // recorded even when no poster opens.
                UIHelper.collectEventLog(activity,AnalyticsEvent.Curriculum_Share,AnalyticsEvent.Curriculum_ShareRemark,lmap.get(currentPosition).get("id"));
                findGoldenSentence();
                break;
        }
    }


    /**
     * Clearing activity and listterner makes pending network callbacks return early and stops
     * lesson switches from reaching the host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        L.e("fragment","learn - fragment-onDetach");
        activity = null;
        listterner = null;
    }

    /**
     * Runs before onDetach, so activity is still set for CookieSyncManager and the cache deletion.
     * Cookies are removed process-wide: on API 21 and later session cookies and all cookies are
     * removed and the store flushed; older versions remove all cookies and sync through
     * CookieSyncManager. Web storage is then deleted, clients detached and JavaScript turned off
     * before the WebView cache is cleared and the view destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        L.e("fragment","learn - fragment-onDestroy");

        // The CookieSyncManager singleton has to be created before CookieSyncManager.getInstance
        // is used in the pre-API-21 branch; it takes the still-attached activity as context.
        CookieSyncManager.createInstance(activity);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.removeAllCookie();// 移除
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // WebStorage.deleteAllData clears the storage used by pages running with DOM storage
        // enabled in webSet.
        WebStorage.getInstance().deleteAllData();
        // Detaching the clients first keeps callbacks from reaching this fragment while the view
        // is torn down.
        webview.setWebChromeClient(null);
        webview.setWebViewClient(null);
        webview.getSettings().setJavaScriptEnabled(false);
        // clearCache(true) removes the disk cache files as well as the memory cache.
        webview.clearCache(true);

        clearWebViewCache1();

        webview.destroy();
        webview = null;

    }
    /**
     * Deletes the two WebView database names from the app's database directory, printing any
     * exception, then recursively removes the webviewCache folder under the app cache directory
     * when it exists.
     */
    public void clearWebViewCache1() {
        //清理Webview缓存数据库
        try {
            // Exceptions from deleteDatabase are printed so the folder cleanup below still runs.
            activity.deleteDatabase("webview.db");
            activity.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //WebView 缓存文件
        File appCacheDir = new File(activity.getCacheDir()
                .getAbsolutePath() + "/webviewCache");
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }
    /**
     * Deletes a file or a whole directory tree depth first: a directory's children are removed
     * before the directory itself because File.delete fails on a non-empty directory. Results of
     * delete are ignored, so an entry that cannot be removed is left behind without notice.
     */
    public  void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * Sends the like or unlike request for lesson id with the stored token and userId as form
     * fields; state is "1" to like and "0" to unlike. A 200 reply updates icon, count and
     * zanState, and a like also shows a confirmation dialog with a share button. Non-200 replies
     * show the server message, a null or unreadable body shows a fixed error toast, and a failure
     * shows a connection toast.
     */
    private void courseLike(final String state,String id){
        Map<String,String> map = new HashMap<>();
        // Token and user id come from SharedPreferences; empty strings are sent when they are not
        // stored.
        map.put("access_token", SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("courseId",id);
        map.put("status",state);

        // enqueue runs the call asynchronously; the fragment may have detached by the time a
        // callback runs, hence the checks on activity.
        HttpUtil.getInstance().createReq(RetrofitService.class).courseLike(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed before the attachment check so it does not stay up
                // once the fragment has gone.
                LoadingDialog.closeLoadDialog();

                if(activity == null) return;
                if(activity.isFinishing()) return;

                String died = "";
                // A null body, as Retrofit gives for a non-2xx HTTP status, ends with a retry
                // toast and no UI change.
                if(response.body() == null){
                    LoadingDialog.closeLoadDialog();
                    died = "请求失败,请重试!";
                    UIHelper.showToast(activity,died);
                    return;
                }
                // Only IOException from reading the body is caught; its fixed message replaces
                // died and is shown below.
                try {
                    String result = response.body().string();
                    L.e(result);

                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    died = "";
                    // Any code other than 200 shows the server's message and leaves icon, count
                    // and state unchanged.
                    if(code != 200){
                        died = jsonObject.getString("message");
                    }else{
                        if("1".equals(state)){
                            iv_zan.setImageResource(R.mipmap.zd2);
                            // The count is derived from the displayed text: "12" becomes "13" on
                            // like, and the unlike path turns "12" into "11". This relies on
                            // tv_zan holding an integer string.
                            tv_zan.setText(""+(Integer.parseInt(tv_zan.getText().toString())+1));
                            zanState = "1";

                            if(activity != null && !activity.isFinishing()){
                                // The confirmation is shown only while the host is still alive,
                                // using the same checks as the top of the callback.
                                DialogFactory.showAllDialog1(activity, R.layout.dialog_zan_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view, final Dialog dialog) {
                                        final TextView tv_share = view.findViewById(R.id.tv_share);
                                        TextView tv_zan = view.findViewById(R.id.tv_zan);
                                        tv_zan.setText("点赞成功！");
                                        // Retrofit on Android delivers onResponse on the main
                                        // thread, so this Handler is bound to the main looper and
                                        // the 2000 ms dismissal runs there.
                                        Handler handler=new Handler();
                                        Runnable runnable=new Runnable(){
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                            }
                                        };
                                        handler.postDelayed(runnable, 2000);// 两秒后自动关闭
                                        // An empty listener on the root makes taps on the dialog
                                        // body do nothing, so it closes only by the timer or the
                                        // share button, unlike the other dialogs here whose root
                                        // tap dismisses them.
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        });
                                        // Share starts the same findGoldenSentence flow as
                                        // ll_zhuanfa and closes the confirmation.
                                        tv_share.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                findGoldenSentence();
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });
                            }
                        }else{
                            // A successful unlike is confirmed by toast instead of the dialog.
                            UIHelper.showToast(activity,"取消点赞成功");
                            iv_zan.setImageResource(R.mipmap.zd);
                            tv_zan.setText(""+(Integer.parseInt(tv_zan.getText().toString())-1));
                            zanState = "0";
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    died = "服务器返回数据失败!";
                }
                // died is non-empty only on a non-200 reply or a body read failure, so a
                // successful reply shows no extra toast.
                if(StringUtils.isNotEmpty(died)){
                    UIHelper.showToast(activity,died);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failure also closes the loading dialog, then shows a connection toast only while
                // the host is alive.
                LoadingDialog.closeLoadDialog();
                if(activity == null) return;
                if(activity.isFinishing()) return;

                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * Store or unstore request for lesson id: a JSON body with objectId, status, storetype "3" and
     * userId is posted, and the token goes to storeSet as a separate argument. Reply handling
     * matches courseLike, except there is no count to change.
     */
    private void storeSet(final String state,String id){
        JSONObject obj = new JSONObject();
        obj.put("objectId",id);
        obj.put("status",state);
        obj.put("storetype","3");
        obj.put("userId",SharedPreferencesUtils.getString("userId",""));

        // The body is sent as UTF-8 JSON text built by fastjson from obj.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).storeSet(body,SharedPreferencesUtils.getString("token","")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();

                if(activity == null) return;
                if(activity.isFinishing()) return;

                String died = "";
                if(response.body() == null){
                    LoadingDialog.closeLoadDialog();
                    died = "请求失败,请重试!";
                    UIHelper.showToast(activity,died);
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);

                    JSONObject jsonObject = JSON.parseObject(result);
                    int code = jsonObject.getInteger("code");
                    died = "";
                    if(code != 200){
                        died = jsonObject.getString("message");
                    }else{
                        if("1".equals(state)){
                            scState = "1";
                            iv_sc.setImageResource(R.mipmap.shouc_icon4);
                            if(activity != null && !activity.isFinishing()){
                                DialogFactory.showAllDialog1(activity, R.layout.dialog_zan_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view, final Dialog dialog) {
                                        final TextView tv_share = view.findViewById(R.id.tv_share);
                                        TextView tv_zan = view.findViewById(R.id.tv_zan);
                                        tv_zan.setText("收藏成功！");
                                        Handler handler=new Handler();
                                        Runnable runnable=new Runnable(){
                                            @Override
                                            public void run() {
                                                dialog.dismiss();
                                            }
                                        };
                                        handler.postDelayed(runnable, 2000);// 两秒后自动关闭
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        });
                                        tv_share.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                findGoldenSentence();
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });
                            }
                        }else{
                            // A successful unstore shows a toast and resets the icon and scState;
                            // a successful store instead shows the auto-closing confirmation
                            // dialog with a share button.
                            UIHelper.showToast(activity,"取消收藏成功");
                            iv_sc.setImageResource(R.mipmap.shouc_icon2);
                            scState = "0";
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    died = "服务器返回数据失败!";
                }
                if(StringUtils.isNotEmpty(died)){
                    UIHelper.showToast(activity,died);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                if(activity == null) return;
                if(activity.isFinishing()) return;

                UIHelper.showToast(activity,"无法连接服务器,请检查网络连接!");
            }
        });
    }
    /**
     * Draws v into a new ARGB_4444 bitmap the size of v, with the canvas shifted by the negative
     * scroll offsets of v. A null view gives null; a view with zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException, so it must be laid out first.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // ARGB_4444 uses two bytes per pixel, half of ARGB_8888, at the cost of color precision in
        // the saved and shared poster.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * Writes bmp as a quality-100 JPEG named imgName plus ".jpg" into a folder directly under
     * external storage, creating that folder when absent. Exceptions are printed and swallowed,
     * and the target file is recorded through setPhotoFile even when writing failed.
     */
    public static void saveImageToGallery(Bitmap bmp, String imgName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        // mkdir creates only this one level; its parent is the external storage root, which must
        // already exist and be writable.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        imgName += ".jpg";
        File file1 = new File(appDir, imgName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file1);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Runs after the try blocks, so the file is recorded even if the stream failed to open.
        setPhotoFile(file1);

    }

    /**
     * Static record of the last file written by saveImageToGallery; shared by all instances of
     * this class.
     */
    private static File mPhotoFile;

    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }

    /**
     * Stores one poster three ways: saveImageToGallery's copy, a quality-90 JPEG under DCIM/Camera
     * named picName plus ".jpg", and a MediaStore.Images insert of the bitmap with that path as
     * title. A media scanner broadcast for the camera file follows, and the success toast is shown
     * whether or not the writes worked. Callers pass the current time in milliseconds as picName,
     * so names differ between saves.
     */
    public  void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {

        saveImageToGallery(bmp,picName);

        String fileName = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        FileOutputStream out = null;
        File file = null;
        try {

            // file and fileName are assigned before the stream opens, so the broadcast below still
            // has a path if opening fails.
            file = new File(galleryPath, picName + ".jpg");
            fileName = file.toString();
            out = new FileOutputStream(fileName);
            // Quality 90 here, against 100 for the copy written by saveImageToGallery.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);

        } catch (Exception e) {
            // Exceptions while writing are swallowed; the stream is closed in finally when it was
            // opened.
            e.getStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        //保存图片后发送广播通知更新数据库
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the camera file so
        // gallery apps list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");

    }
    /**
     * Fetches, with the stored userId and token, the count kept in num from the reply's "data"
     * field; fastjson's getIntValue yields 0 when the field is absent. Nothing is shown on success
     * or on a non-200 code, and a failure shows a connection toast without the attachment check
     * the reply path uses.
     */
    public void findInviteNumInweek(){
        Map<String,String> map = new HashMap<>();
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findInviteNumInweek(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dropped when the fragment has detached or the host is finishing; num keeps its
                // earlier value.
                if(activity == null) return;
                if(activity.isFinishing()) return;
                L.e(response.code());
                if(response.body() == null){
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    int code = object.getInteger("code");
                    if(code != 200){
                        object.getString("message");
                    }else{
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
    /**
     * Requests the sentence for the current lesson, sending rootId and the lesson id. On a 200
     * reply with a data object, sharePosterNew in jsonCourse chooses dialog_course_share1 or
     * dialog_course_share2; a reply without data opens dialog_course_share. Non-200 replies and a
     * null body show nothing. Each poster offers save and share to SHARE_MEDIA.WEIXIN and
     * WEIXIN_CIRCLE.
     */
    public void findGoldenSentence(){
        Map<String,String> map = new HashMap<>();
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("rootId",rootId);
        // The lesson id is read at currentPosition, so the sentence belongs to the lesson on
        // screen even though the poster QR codes use the first lesson's id.
        map.put("courseId",lmap.get(currentPosition).get("id"));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findGoldenSentence(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Replies after detaching are dropped, so no poster opens for a fragment that is
                // gone.
                if(activity == null) return;
                if(activity.isFinishing()) return;
                L.e(response.code());
                // A null body ends the flow without any toast, unlike courseLike.
                if(response.body() == null){
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    int code = object.getInteger("code");
                    if(code != 200){
                        object.getString("message");
                    }else{
                        JSONObject object1 = object.getJSONObject("data");
                        // A missing or JSON-null data field both give null here and lead to the
                        // generic dialog_course_share poster.
                        if(object1 != null){
                            // With sharePosterNew set, that image becomes the poster background;
                            // otherwise dialog_course_share2 builds the card from a built-in image
                            // and the course details.
                            if(StringUtils.isNotEmpty(jsonCourse.getString("sharePosterNew"))){
                                DialogFactory.showAllDialog1(activity, R.layout.dialog_course_share1, R.style.CustomDialog, R.style.dialog_animation,Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view, Dialog dialog) {
                                        RelativeLayout rl_bg = view.findViewById(R.id.rl_bg);
                                        LinearLayout ll1 = view.findViewById(R.id.ll1);
                                        RoundedImageView img = view.findViewById(R.id.img);
                                        TextView tv_jinju = view.findViewById(R.id.tv_jinju);
                                        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                                        DisplayMetrics outMetrics =  new DisplayMetrics();
                                        windowManager.getDefaultDisplay().getMetrics(outMetrics);
                                        int w = outMetrics.widthPixels;
                                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_bg.getLayoutParams();
                                        // Card width is screen width minus 60dp and height is
                                        // width/1.45: on a 1080 px screen where 60dp converts to
                                        // 180 px, the card is 900 by 620 (620.69 truncated).
                                        lp.width = w-UIHelper.dip2px(activity,60);
                                        lp.height = (int)((w-UIHelper.dip2px(activity,60))/1.45);
                                        rl_bg.setLayoutParams(lp);

                                        // rl_bg must sit in a LinearLayout and ll1 in a
                                        // RelativeLayout in dialog_course_share1 for these casts
                                        // to succeed.
                                        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) ll1.getLayoutParams();
                                        // The inner box is 0.6 of the card width, half that tall,
                                        // inset 5% from the left and placed at 46% of the card
                                        // height: for a 900 px card, 540 by 270 with margins 45
                                        // and 285.
                                        lp1.width = (int) ((w-UIHelper.dip2px(activity,60))*0.6);
                                        lp1.height = (int) (((w-UIHelper.dip2px(activity,60))*0.6)/2);
                                        lp1.leftMargin = (int) ((w-UIHelper.dip2px(activity,60))*0.05);
                                        lp1.topMargin = (int) (((w-UIHelper.dip2px(activity,60))/1.45)*0.46);
                                        ll1.setLayoutParams(lp1);
                                        GlideUtils.into1(jsonCourse.getString("sharePosterNew"),img);

                                        RoundedImageView iv_head = view.findViewById(R.id.iv_head);
                                        TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                                        ImageView  iv_qrcode= view.findViewById(R.id.iv_qrcode);
                                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                         ImageView iv_1 = view.findViewById(R.id.iv_1);
                                         ImageView iv_2 = view.findViewById(R.id.iv_2);
                                         ImageView iv_3 = view.findViewById(R.id.iv_3);
                                         ImageView iv_4 = view.findViewById(R.id.iv_4);
                                         ImageView iv_5 = view.findViewById(R.id.iv_5);
                                         View view1 = view.findViewById(R.id.view1);
                                         View view2 = view.findViewById(R.id.view2);
                                         View view3 = view.findViewById(R.id.view3);
                                         View view4 = view.findViewById(R.id.view4);
                                        final LinearLayout ll_content = view.findViewById(R.id.ll_content);
                                        final TextView    tv_1 =  view.findViewById(R.id.tv_1);
                                            final TextView  tv_2 =  view.findViewById(R.id.tv_2);
                                            final TextView  tv_3 =  view.findViewById(R.id.tv_3);
                                            final TextView  tv_4 =  view.findViewById(R.id.tv_4);
                                            final TextView  tv_5 =  view.findViewById(R.id.tv_5);

                                        // QR content is a page link built from the first lesson's
                                        // id in lmap, not the current lesson's, plus the stored
                                        // userId as shareUserId; 400 is the size passed to
                                        // QRCodeUtil.
                                        String url = "https://app.example/hls/www/hdStatic/videoPage/cutVideo.html?courseId=" + lmap.get(0).get("id") + "&shareUserId=" + SharedPreferencesUtils.getString("userId","");


                                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(url, 400));
                                        // Avatar URL comes from the headImgUrl preference; an
                                        // empty string is passed when none is stored.
                                        GlideUtils.into(SharedPreferencesUtils.getString("headImgUrl",""),iv_head);

                                        // The nickname falls back to cnname; when both are empty
                                        // the layout's own text stays.
                                        if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("nickname", ""))){
                                            tv_nickname.setText(SharedPreferencesUtils.getString("nickname",""));
                                        }else{
                                            if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("cnname", ""))){
                                                tv_nickname.setText(SharedPreferencesUtils.getString("cnname",""));
                                            }
                                        }
                                        if(StringUtils.isNotEmpty(object1.getString("sentence"))){
                                            tv_jinju.setText(object1.getString("sentence"));
                                        }
                                        // Color.parseColor throws IllegalArgumentException on a
                                        // value it cannot parse, such as an unknown color name.
                                        if(StringUtils.isNotEmpty(jsonCourse.getString("sharePosterFontColor"))){
                                            tv_jinju.setTextColor(Color.parseColor(jsonCourse.getString("sharePosterFontColor")));
                                        }

                                        // Five-slot row around num. From 5 up the labels run from
                                        // num-3 to num+1, the first four slots are checked and
                                        // three connectors colored: num 7 gives 4, 5, 6, 7, 8 with
                                        // 8 unchecked. Below 5 the labels are 1 to 5 and the first
                                        // num slots are checked with num-1 connectors: num 3
                                        // checks iv_1 to iv_3 and colors view1 and view2. num 0 or
                                        // less checks nothing.
                                        if(num >=5){
                                                    tv_5.setText("第"+(num+1)+"位");
                                                    tv_4.setText("第"+num+"位");
                                                    tv_3.setText("第"+(num-1)+"位");
                                                    tv_2.setText("第"+(num-2)+"位");
                                                    tv_1.setText("第"+(num-3)+"位");
                                            iv_1.setImageResource(R.mipmap.daka1);
                                            iv_2.setImageResource(R.mipmap.daka1);
                                            iv_3.setImageResource(R.mipmap.daka1);
                                            iv_4.setImageResource(R.mipmap.daka1);
                                            view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                            view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                            view3.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                        }else{
                                                    tv_1.setText("第1位");
                                                    tv_2.setText("第2位");
                                                    tv_3.setText("第3位");
                                                    tv_4.setText("第4位");
                                                    tv_5.setText("第5位");
                                            switch (num){
                                                case 4:
                                                    iv_1.setImageResource(R.mipmap.daka1);
                                                    iv_2.setImageResource(R.mipmap.daka1);
                                                    iv_3.setImageResource(R.mipmap.daka1);
                                                    iv_4.setImageResource(R.mipmap.daka1);

                                                    view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                    view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                    view3.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                    break;
                                                case 3:
                                                    iv_1.setImageResource(R.mipmap.daka1);
                                                    iv_2.setImageResource(R.mipmap.daka1);
                                                    iv_3.setImageResource(R.mipmap.daka1);
                                                    view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                    view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                    break;
                                                case 2:
                                                    iv_1.setImageResource(R.mipmap.daka1);
                                                    iv_2.setImageResource(R.mipmap.daka1);
                                                    view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                    break;
                                                case 1:
                                                    iv_1.setImageResource(R.mipmap.daka1);
                                                    break;
                                            }
                                                }





                                        // Saves a snapshot of ll_content through saveBmp2Gallery
                                        // with a millisecond timestamp as name, logs the save
                                        // event, then closes the dialog.
                                        tv_bc.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                UIHelper.collectEventLog(activity,AnalyticsEvent.Curriculum_SavePoster,AnalyticsEvent.Curriculum_SavePosterRemark,lmap.get(currentPosition).get("id"));
                                                    Bitmap bitmap = loadBitmapFromView(ll_content);
                                                    saveBmp2Gallery(activity,bitmap,Calendar.getInstance().getTimeInMillis() + "");
                                                    dialog.dismiss();
                                            }
                                        });

                                        // Shares the snapshot to SHARE_MEDIA.WEIXIN and closes the
                                        // poster right away rather than waiting for the result. On
                                        // success courseShareBonus is requested only when
                                        // courseShareTime differs from the current time formatted
                                        // with Contains.dateFormat; courseShareBonus stores that
                                        // value once the server accepts it.
                                        tv_wx.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                UIHelper.collectEventLog(activity,AnalyticsEvent.Curriculum_ShareVX,AnalyticsEvent.Curriculum_ShareVXRemark,lmap.get(currentPosition).get("id"));
                                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                                UMImage image = new UMImage(activity,bitmap);
                                                // The UMImage is built from the ll_content snapshot;
                                                // onStart, onError and onCancel are empty, so failed
                                                // or cancelled shares are silent.
                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        // runOnUiThread posts the bonus check through the
                                                        // host activity.
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (!SharedPreferencesUtils.getString("courseShareTime","").equals(UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()))) {
                                                                    courseShareBonus();
                                                                }
                                                            }
                                                        });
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

                                        // Same as the WEIXIN button but targeting
                                        // SHARE_MEDIA.WEIXIN_CIRCLE with its own analytics event.
                                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                UIHelper.collectEventLog(activity,AnalyticsEvent.Curriculum_ShareFriendRound,AnalyticsEvent.Curriculum_ShareFriendRoundRemark,lmap.get(currentPosition).get("id"));

                                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                                UMImage image = new UMImage(activity,bitmap);
                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (!SharedPreferencesUtils.getString("courseShareTime","").equals(UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()))) {
                                                                    courseShareBonus();
                                                                }
                                                            }
                                                        });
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
                                        // Tapping the root outside the controls dismisses the
                                        // poster.
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });
                            }else{
                                // Used when data came back but the course has no sharePosterNew: a
                                // built-in background plus the course cover, title and teacher
                                // line.
                                DialogFactory.showAllDialog1(activity, R.layout.dialog_course_share2, R.style.CustomDialog, R.style.dialog_animation,Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(View view, Dialog dialog) {
                                        RelativeLayout rl_bg = view.findViewById(R.id.rl_bg);
                                        LinearLayout ll1 = view.findViewById(R.id.ll1);
                                        RoundedImageView img = view.findViewById(R.id.img);
                                        TextView tv_jinju = view.findViewById(R.id.tv_jinju);

                                        RoundedImageView iv_course = view.findViewById(R.id.iv_course);
                                        TextView tv_title = view.findViewById(R.id.tv_title);
                                        TextView tv_name = view.findViewById(R.id.tv_name);


                                        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                                        DisplayMetrics outMetrics =  new DisplayMetrics();
                                        windowManager.getDefaultDisplay().getMetrics(outMetrics);
                                        int w = outMetrics.widthPixels;
                                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_bg.getLayoutParams();
                                        lp.width = w-UIHelper.dip2px(activity,60);
                                        lp.height = (int)((w-UIHelper.dip2px(activity,60))/1.45);
                                        rl_bg.setLayoutParams(lp);

                                        // Here ll1's params are LinearLayout ones; ll1 is 0.6 of
                                        // the card width and that divided by 2.2 tall: on a 900 px
                                        // card, 540 by 245 (245.45 truncated).
                                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) ll1.getLayoutParams();
                                        lp1.width = (int) ((w-UIHelper.dip2px(activity,60))*0.6);
                                        lp1.height = (int) (((w-UIHelper.dip2px(activity,60))*0.6)/2.2);
                                        ll1.setLayoutParams(lp1);
                                        img.setImageResource(R.mipmap.icon_course_share2);


                                        if(StringUtils.isNotEmpty(object1.getString("sentence"))){
                                            tv_jinju.setText(object1.getString("sentence"));
                                        }

                                        // Cover and title top margins are a quarter of the card
                                        // width divided by 1.45, 155 px for a 900 px card; the
                                        // cover's right margin is 7.5% of the card width, 67 px.
                                        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) iv_course.getLayoutParams();
                                        lp2.topMargin = (int) (((w-UIHelper.dip2px(activity,60))*0.25) / 1.45);
                                        lp2.rightMargin = (int) ((w-UIHelper.dip2px(activity,60)) *0.075);
                                        iv_course.setLayoutParams(lp2);

                                        LinearLayout.LayoutParams lp3 = (LinearLayout.LayoutParams) tv_title.getLayoutParams();
                                        lp3.topMargin = (int) (((w-UIHelper.dip2px(activity,60))*0.25) / 1.45);
                                        tv_title.setLayoutParams(lp3);

                                        // The cover image comes from listfaceurl through
                                        // GlideUtils.intoCourse.
                                        GlideUtils.intoCourse(jsonCourse.getString("listfaceurl"),iv_course);
                                        // The title uses the same cut at the first '#' as the
                                        // lesson name.
                                        tv_title.setText(jsonCourse.getString("courseName").split("#").length>1?jsonCourse.getString("courseName").split("#")[0]:jsonCourse.getString("courseName"));
                                        // The teacher line is "name | position" when both are
                                        // present, just the name when only it is, and left as in
                                        // the layout otherwise.
                                        if(StringUtils.isNotEmpty(jsonCourse.getString("teacherCnname")) && StringUtils.isNotEmpty(jsonCourse.getString("jobPosition"))){
                                            tv_name.setText(jsonCourse.getString("teacherCnname")+" | "+jsonCourse.getString("jobPosition"));
                                        }else{
                                            if(StringUtils.isNotEmpty(jsonCourse.getString("teacherCnname"))){
                                                tv_name.setText(jsonCourse.getString("teacherCnname"));
                                            }
                                        }


                                        RoundedImageView iv_head = view.findViewById(R.id.iv_head);
                                        TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                                        ImageView  iv_qrcode= view.findViewById(R.id.iv_qrcode);
                                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                        ImageView iv_1 = view.findViewById(R.id.iv_1);
                                        ImageView iv_2 = view.findViewById(R.id.iv_2);
                                        ImageView iv_3 = view.findViewById(R.id.iv_3);
                                        ImageView iv_4 = view.findViewById(R.id.iv_4);
                                        ImageView iv_5 = view.findViewById(R.id.iv_5);
                                        View view1 = view.findViewById(R.id.view1);
                                        View view2 = view.findViewById(R.id.view2);
                                        View view3 = view.findViewById(R.id.view3);
                                        View view4 = view.findViewById(R.id.view4);
                                        final LinearLayout ll_content = view.findViewById(R.id.ll_content);
                                        final TextView    tv_1 =  view.findViewById(R.id.tv_1);
                                        final TextView  tv_2 =  view.findViewById(R.id.tv_2);
                                        final TextView  tv_3 =  view.findViewById(R.id.tv_3);
                                        final TextView  tv_4 =  view.findViewById(R.id.tv_4);
                                        final TextView  tv_5 =  view.findViewById(R.id.tv_5);

                                        // The QR link again uses the first lesson's id and the
                                        // stored userId, as in dialog_course_share1.
                                        String url = "https://app.example/hls/www/hdStatic/videoPage/cutVideo.html?courseId=" + lmap.get(0).get("id") + "&shareUserId=" + SharedPreferencesUtils.getString("userId","");


                                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(url, 400));
                                        GlideUtils.into(SharedPreferencesUtils.getString("headImgUrl",""),iv_head);

                                        if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("nickname", ""))){
                                            tv_nickname.setText(SharedPreferencesUtils.getString("nickname",""));
                                        }else{
                                            if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("cnname", ""))){
                                                tv_nickname.setText(SharedPreferencesUtils.getString("cnname",""));
                                            }
                                        }

                                        // Same five-slot row as dialog_course_share1, driven by
                                        // num.
                                        if(num >=5){
                                            tv_5.setText("第"+(num+1)+"位");
                                            tv_4.setText("第"+num+"位");
                                            tv_3.setText("第"+(num-1)+"位");
                                            tv_2.setText("第"+(num-2)+"位");
                                            tv_1.setText("第"+(num-3)+"位");
                                            iv_1.setImageResource(R.mipmap.daka1);
                                            iv_2.setImageResource(R.mipmap.daka1);
                                            iv_3.setImageResource(R.mipmap.daka1);
                                            iv_4.setImageResource(R.mipmap.daka1);
                                            view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                            view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                            view3.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                        }else{
                                            tv_1.setText("第1位");
                                            tv_2.setText("第2位");
                                            tv_3.setText("第3位");
                                            tv_4.setText("第4位");
                                            tv_5.setText("第5位");
                                            switch (num){
                                                case 4:
                                                    iv_1.setImageResource(R.mipmap.daka1);
                                                    iv_2.setImageResource(R.mipmap.daka1);
                                                    iv_3.setImageResource(R.mipmap.daka1);
                                                    iv_4.setImageResource(R.mipmap.daka1);

                                                    view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                    view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                    view3.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                    break;
                                                case 3:
                                                    iv_1.setImageResource(R.mipmap.daka1);
                                                    iv_2.setImageResource(R.mipmap.daka1);
                                                    iv_3.setImageResource(R.mipmap.daka1);
                                                    view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                    view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                    break;
                                                case 2:
                                                    iv_1.setImageResource(R.mipmap.daka1);
                                                    iv_2.setImageResource(R.mipmap.daka1);
                                                    view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                    break;
                                                case 1:
                                                    iv_1.setImageResource(R.mipmap.daka1);
                                                    break;
                                            }
                                        }





                                        // Buttons in this layout log no analytics; a successful
                                        // share only shows a toast and requests no bonus.
                                        tv_bc.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                                saveBmp2Gallery(activity,bitmap,Calendar.getInstance().getTimeInMillis() + "");
                                                dialog.dismiss();
                                            }
                                        });

                                        tv_wx.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                                UMImage image = new UMImage(activity,bitmap);
                                                // The shared image is also set as its own thumbnail.
                                                image.setThumb(image);
                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                UIHelper.showToast(activity, "分享成功");
                                                            }
                                                        });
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
                                            public void onClick(View view) {

                                                Bitmap bitmap = loadBitmapFromView(ll_content);
                                                UMImage image = new UMImage(activity,bitmap);
                                                image.setThumb(image);
                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                UIHelper.showToast(activity, "分享成功");
                                                            }
                                                        });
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
                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                });
                            }
                        }else{
                            // Used when the reply has no data object: a shorter card whose top
                            // area shows either the course's sharePoster image, when
                            // sharePosterNew is set, or a built-in background with cover, title
                            // and teacher line.
                            DialogFactory.showAllDialog1(activity, R.layout.dialog_course_share, R.style.CustomDialog, R.style.dialog_animation,Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, Dialog dialog) {
                                    RelativeLayout rl_bg = view.findViewById(R.id.rl_bg);
                                    RoundedImageView img = view.findViewById(R.id.img);
                                    LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
                                    TextView tv_title = view.findViewById(R.id.tv_title);
                                    TextView tv_name = view.findViewById(R.id.tv_name);
                                    RoundedImageView iv_course = view.findViewById(R.id.iv_course);
                                    RoundedImageView iv_head = view.findViewById(R.id.iv_head);
                                    TextView tv_nickname = view.findViewById(R.id.tv_nickname);
                                    ImageView  iv_qrcode= view.findViewById(R.id.iv_qrcode);
                                    final LinearLayout ll_content = view.findViewById(R.id.ll_content);
                                    TextView tv_bc = view.findViewById(R.id.tv_bc);
                                    TextView tv_wx = view.findViewById(R.id.tv_wx);
                                    TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                    ImageView iv_1 = view.findViewById(R.id.iv_1);
                                    ImageView iv_2 = view.findViewById(R.id.iv_2);
                                    ImageView iv_3 = view.findViewById(R.id.iv_3);
                                    ImageView iv_4 = view.findViewById(R.id.iv_4);
                                    ImageView iv_5 = view.findViewById(R.id.iv_5);
                                    View view1 = view.findViewById(R.id.view1);
                                    View view2 = view.findViewById(R.id.view2);
                                    View view3 = view.findViewById(R.id.view3);
                                    View view4 = view.findViewById(R.id.view4);
                                    final TextView  tv_1 =  view.findViewById(R.id.tv_1);
                                    final TextView  tv_2 =  view.findViewById(R.id.tv_2);
                                    final TextView  tv_3 =  view.findViewById(R.id.tv_3);
                                    final TextView  tv_4 =  view.findViewById(R.id.tv_4);
                                    final TextView  tv_5 =  view.findViewById(R.id.tv_5);

                                    WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                                    DisplayMetrics outMetrics =  new DisplayMetrics();
                                    windowManager.getDefaultDisplay().getMetrics(outMetrics);
                                    int w = outMetrics.widthPixels;
                                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rl_bg.getLayoutParams();
                                    lp.width = w-UIHelper.dip2px(activity,60);
                                    // The card here is width/2.37 tall: 900 px wide gives 379 px
                                    // (379.75 truncated).
                                    lp.height = (int)((w-UIHelper.dip2px(activity,60))/2.37);
                                    rl_bg.setLayoutParams(lp);

                                    // courseContent is parsed again here rather than read from
                                    // jsonCourse; both come from the same string.
                                    JSONObject courseObject = JSONObject.parseObject(courseContent);
                                    if(StringUtils.isNotEmpty(courseObject.getString("sharePosterNew"))){
                                        // With sharePosterNew set, ll_bg is hidden and img loads
                                        // the course's sharePoster; otherwise ll_bg shows the
                                        // course details over the built-in dialog_course_bg image.
                                        ll_bg.setVisibility(View.GONE);
                                        GlideUtils.intoCommen(courseObject.getString("sharePoster"),img);
                                    }else{
                                        ll_bg.setVisibility(View.VISIBLE);
                                        tv_title.setText(courseObject.getString("courseName").split("#").length>1?courseObject.getString("courseName").split("#")[0]:courseObject.getString("courseName"));
                                        if(StringUtils.isNotEmpty(courseObject.getString("teacherCnname")) && StringUtils.isNotEmpty(courseObject.getString("jobPosition"))){
                                            tv_name.setText(courseObject.getString("teacherCnname")+" | "+courseObject.getString("jobPosition"));
                                        }else{
                                            if(StringUtils.isNotEmpty(courseObject.getString("teacherCnname"))){
                                                tv_name.setText(courseObject.getString("teacherCnname"));
                                            }
                                        }
                                        img.setImageResource(R.mipmap.dialog_course_bg);
                                        GlideUtils.intoCourse(courseObject.getString("listfaceurl"),iv_course);
                                    }

                                    // The QR link uses the first lesson's id, as in the other
                                    // posters.
                                    String url = "https://app.example/hls/www/hdStatic/videoPage/cutVideo.html?courseId=" + lmap.get(0).get("id") + "&shareUserId=" + SharedPreferencesUtils.getString("userId","");

                                    iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap(url, 400));
                                    GlideUtils.into(SharedPreferencesUtils.getString("headImgUrl",""),iv_head);

                                    if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("nickname", ""))){
                                        tv_nickname.setText(SharedPreferencesUtils.getString("nickname",""));
                                    }else{
                                        if(StringUtils.isNotEmpty(SharedPreferencesUtils.getString("cnname", ""))){
                                            tv_nickname.setText(SharedPreferencesUtils.getString("cnname",""));
                                        }
                                    }

                                    // Same five-slot row as the other posters, driven by num.
                                    if(num >=5){
                                        tv_5.setText("第"+(num+1)+"位");
                                        tv_4.setText("第"+num+"位");
                                        tv_3.setText("第"+(num-1)+"位");
                                        tv_2.setText("第"+(num-2)+"位");
                                        tv_1.setText("第"+(num-3)+"位");
                                        iv_1.setImageResource(R.mipmap.daka1);
                                        iv_2.setImageResource(R.mipmap.daka1);
                                        iv_3.setImageResource(R.mipmap.daka1);
                                        iv_4.setImageResource(R.mipmap.daka1);
                                        view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                        view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                        view3.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                    }else{
                                        tv_1.setText("第1位");
                                        tv_2.setText("第2位");
                                        tv_3.setText("第3位");
                                        tv_4.setText("第4位");
                                        tv_5.setText("第5位");
                                        switch (num){
                                            case 4:
                                                iv_1.setImageResource(R.mipmap.daka1);
                                                iv_2.setImageResource(R.mipmap.daka1);
                                                iv_3.setImageResource(R.mipmap.daka1);
                                                iv_4.setImageResource(R.mipmap.daka1);

                                                view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                view3.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                break;
                                            case 3:
                                                iv_1.setImageResource(R.mipmap.daka1);
                                                iv_2.setImageResource(R.mipmap.daka1);
                                                iv_3.setImageResource(R.mipmap.daka1);
                                                view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                view2.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                break;
                                            case 2:
                                                iv_1.setImageResource(R.mipmap.daka1);
                                                iv_2.setImageResource(R.mipmap.daka1);
                                                view1.setBackgroundColor(Color.parseColor("#4DD2BD"));
                                                break;
                                            case 1:
                                                iv_1.setImageResource(R.mipmap.daka1);
                                                break;
                                        }
                                    }

                                    // Save works as in the other posters but logs no analytics
                                    // event.
                                    tv_bc.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Bitmap bitmap = loadBitmapFromView(ll_content);
                                            saveBmp2Gallery(activity,bitmap,Calendar.getInstance().getTimeInMillis() + "");
                                            dialog.dismiss();
                                        }
                                    });

                                    // Unlike dialog_course_share2, both share buttons here request
                                    // the share bonus on success under the same courseShareTime
                                    // check.
                                    tv_wx.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Bitmap bitmap = loadBitmapFromView(ll_content);
                                            UMImage image = new UMImage(activity,bitmap);
                                            image.setThumb(image);
                                            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {
                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!SharedPreferencesUtils.getString("courseShareTime","").equals(UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()))) {
                                                                courseShareBonus();
                                                            }
                                                        }
                                                    });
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
                                        public void onClick(View view) {
                                            Bitmap bitmap = loadBitmapFromView(ll_content);
                                            UMImage image = new UMImage(activity,bitmap);
                                            image.setThumb(image);
                                            new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(new UMShareListener() {
                                                @Override
                                                public void onStart(SHARE_MEDIA share_media) {
                                                }

                                                @Override
                                                public void onResult(SHARE_MEDIA share_media) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (!SharedPreferencesUtils.getString("courseShareTime","").equals(UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()))) {
                                                                courseShareBonus();
                                                            }
                                                        }
                                                    });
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
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Connection failure shows a toast through the context-free UIHelper.showToast after
            // the attachment check.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if(activity == null) return;
                if(activity.isFinishing()) return;

                UIHelper.showToast("无法连接服务器,请检查网络连接!");
            }
        });
    }
    /**
     * Claims the share bonus for the current lesson with shareType "1". On a 200 reply
     * courseShareTime is set to the current time formatted with Contains.dateFormat, so later
     * shares skip the request while that formatted value is unchanged; in both cases the server
     * message is shown as a toast. A failure is ignored without a toast.
     */
    private void courseShareBonus(){
        Map<String,String> map = new HashMap<>();
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("shareType","1");
        // The lesson id is read at currentPosition when the share completes, so switching lessons
        // during a share changes which id is sent.
        map.put("courseId",lmap.get(currentPosition).get("id"));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseShareBonus(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Replies after detaching are ignored, leaving courseShareTime unchanged so the
                // next successful share asks again.
                if(activity == null) return;
                if(activity.isFinishing()) return;
                L.e(response.code());
                String died = "";
                // A null body returns without a toast.
                if(response.body() == null){
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject object = JSON.parseObject(result);
                    int code = object.getInteger("code");
                    died = "";
                    if(code != 200){
                        died = object.getString("message");
                    }else{
                        died = object.getString("message");
                        // Stored only on success, so a rejected claim lets the next successful
                        // share try again.
                        SharedPreferencesUtils.commitString("courseShareTime", UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()));

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    died = "服务器返回数据失败!";
                }
                if(StringUtils.isNotEmpty(died)){
                    UIHelper.showToast(died);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Failure does nothing beyond the attachment checks; no toast is shown.
                if(activity == null) return;
                if(activity.isFinishing()) return;
            }
        });
    }

}
