/*
 * Shows a paged feed of posts with a header row of topics and entry points, and handles actions on
 * each post: open, share, delete or complain, and publish. The feed is loaded once when the
 * fragment is first visible, and reloaded by pull-to-refresh, the sort popup or a returned 1100
 * request. Feed entries are kept in two parallel lists that must stay the same length. The posts
 * themselves and a horizontal topic list live in separate collections. Page loads go through
 * getList, whose type1 argument chooses between replacing and appending and whose failures undo
 * the page counter. Sharing turns a laid-out view into a bitmap, writes it as a JPEG or passes it
 * straight to the share library, and the same bitmap helpers also save pictures into the gallery.
 */
package com.alrovan.swplus.shangbang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.example.zhouwei.library.CustomPopWindow;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.BaseFragment;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.DongtailvAdapter;
import com.alrovan.swplus.adapter.ImageAdapter;
import com.alrovan.swplus.adapter.SystemTopicAdapter;
import com.alrovan.swplus.bean.Redpoint;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login2Dialog;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.find.Sendpost2Aty;
import com.alrovan.swplus.find.SendpostAty;
import com.alrovan.swplus.find.ShortVideo1Aty;
import com.alrovan.swplus.find.TopicDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.AllhuodongAty;
import com.alrovan.swplus.mine.JoinWebAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.RecyclerViewSpacesItemDecoration;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields below form the state that the network callbacks and click handlers share. list and
 * list1 are mutated in place so the adapters built in onCreateView keep seeing the same objects.
 * pageNum and type together decide which page getList asks for. k is written by accecptInfo's
 * dialogs and carries over between calls.
 */
public class DtFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Cached in onAttach and used as the Context for every dialog, intent, toast and share call,
     * so none of these should run before the fragment is attached.
     */
    Activity activity;
    @BindView(R.id.iv_fabu)
    ImageView iv_fabu;
    @BindView(R.id.listview1)
    ListView listView;
    /**
     * Built in onCreateView over the same list object that getList and del later mutate. That is
     * why those methods only clear, add or remove and then call notifyDataSetChanged.
     */
    DongtailvAdapter adapter = null;
    /**
     * One map per post, keyed by the server's field names (id, userId, nickname, infoContent,
     * imgArr, infoType, conType and so on), in the order the server returned them across all
     * loaded pages.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Holds one false flag per entry of list and is handed to the adapter through setList. Every
     * path that adds to or removes from list does the same to list1 at the same positions, so
     * index i in both refers to the same post.
     */
    private List<Boolean> list1 = new ArrayList<>();
    private static final int RC_CAMERA = 124;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page index sent as "page". It is reset to 1 before every replacing load and bumped
     * before every appending load; getList undoes the bump when an appending load fails.
     */
    int pageNum = 1;
    RecyclerView recyclerView1;
    LinearLayout ll_chuangke, ll_share, ll_huodong, ll_zhao;
    TextView tv_tuijian;
    /**
     * Feed filter chosen in the sort popup: 0, 1 or 2. getList maps it onto an optional "type"
     * request field. It starts at 1, which matches the popup highlighting its second entry on
     * first open.
     */
    int type = 1;
    SystemTopicAdapter adapter2;
    /**
     * Backs adapter2's horizontal topic row; dynamicRootList replaces its contents only when the
     * server sends a non-empty list.
     */
    List<Map<String, String>> listTopic = new ArrayList<>();
    /**
     * Last first-visible row seen by the scroll listener, compared with the new one to tell scroll
     * direction.
     */
    private int firstVisibleItem = 0;
    /**
     * Badge views in the header. They are shown or hidden by update, and each is hidden again
     * locally when its entry is tapped in onClick.
     */
    TextView tv_num1, tv_num2, tv_num3, tv_num4;
    int top;
    /**
     * Index of the last day whose isReg is "1" in accecptInfo's regData. It starts at -1 and is
     * not reset between calls, so a list with no "1" entries keeps whatever value an earlier
     * dialog left.
     */
    int k = -1;
    //懒加载参数
    //标志位-是否被加载过
    private boolean mHasLoadedOnce;
    //标志位-view是否被初始化
    private boolean isPrepared;

    /**
     * Stores the given text in the arguments bundle under "fragment_index" so it survives fragment
     * re-creation; nothing else is configured here.
     */
    public static DtFragment newInstance(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("fragment_index", text);
        DtFragment tabFragment = new DtFragment();
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host context to be an Activity; any other Context would throw a
        // ClassCastException here.
        activity = (Activity) context;
    }

    /**
     * Builds the list, its header and all listeners, then marks the view as prepared and tries the
     * lazy first load. Refresh and load-more listeners are attached after that first attempt, so
     * the first load does not depend on them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dt_fragment, container, false);
        // Must come before iv_fabu, listView and refreshLayout are used, since ButterKnife fills
        // those @BindView fields from the inflated view.
        ButterKnife.bind(this, view);
        iv_fabu.setOnClickListener(this);
        // The adapter keeps a reference to list, so later in-place edits plus notifyDataSetChanged
        // are enough to refresh rows without building a new adapter.
        adapter = new DongtailvAdapter(activity, list);
        listView.setAdapter(adapter);
        // The header carries the sort label, the four entry tiles with their badges, and the topic
        // row. All are looked up from headView rather than from the fragment layout.
        View headView = View.inflate(activity, R.layout.head_view2, null);
        listView.addHeaderView(headView);
        recyclerView1 = headView.findViewById(R.id.recyclerView1);
        tv_tuijian = headView.findViewById(R.id.tv_tuijian);
        ll_chuangke = headView.findViewById(R.id.ll_chuangke);
        ll_share = headView.findViewById(R.id.ll_share);
        ll_huodong = headView.findViewById(R.id.ll_huodong);
        ll_zhao = headView.findViewById(R.id.ll_zhao);
        tv_tuijian.setOnClickListener(this);
        ll_chuangke.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_huodong.setOnClickListener(this);
        ll_zhao.setOnClickListener(this);
        tv_num1 = headView.findViewById(R.id.tv_num1);
        tv_num2 = headView.findViewById(R.id.tv_num2);
        tv_num3 = headView.findViewById(R.id.tv_num3);
        tv_num4 = headView.findViewById(R.id.tv_num4);
        // Horizontal orientation turns recyclerView1 into a sideways strip of topics inside the
        // list header.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter2 = new SystemTopicAdapter(activity, listTopic);
        recyclerView1.setLayoutManager(manager);
        // The spacing is given in dp and converted to pixels through UIHelper.dip2px, so the gap
        // scales with screen density.
        recyclerView1.addItemDecoration(new RecyclerViewSpacesItemDecoration(UIHelper.dip2px(activity, 7)
                , 0, 0, 0));
        recyclerView1.setAdapter(adapter2);
        // Logs the tapped topic's id and then opens TopicDetail with that same topicId as the "id"
        // extra.
        adapter2.setOnItemclickListener(new SystemTopicAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View v, int position) {
                UIHelper.collectEventLog(activity, AnalyticsEvent.Dynamic_TopTopic,
                        AnalyticsEvent.Dynamic_TopTopicRemark, listTopic.get(position).get("topicId"));
                startActivity(new Intent(activity, TopicDetail.class)
                        .putExtra("id", listTopic.get(position).get("topicId")));
            }
        });
        // Uses changes in the first visible row to show or hide an animation on MainActivity. Only
        // onScroll does any work; scroll state changes are ignored.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int total) {
                // When the stored "coursebottom" value is "1" the whole block is skipped,
                // including the update of firstVisibleItem, so direction tracking resumes from a
                // stale value once the flag changes.
                if (!"1".equals(SharedPreferencesUtils.getString("coursebottom", "0"))) {
                    if (firstVisibleItem != first) {

                        // A smaller first-visible index means the list moved back toward its top.
                        // For example, going from row 5 to row 3 calls displayAnim, and going from
                        // 3 to 5 calls hideAnim. An unchanged index does nothing.
                        if (firstVisibleItem > first) {//向下

                            // MainActivity is looked up through ActivityCollector on each call and
                            // may be absent, hence the null check before calling it.
                            MainActivity mainActivity = ActivityCollector.getActivity(MainActivity.class);
                            if (mainActivity != null) {
                                mainActivity.displayAnim();
                            }
                        } else {//向上
                            MainActivity mainActivity = ActivityCollector.getActivity(MainActivity.class);
                            if (mainActivity != null) {
                                mainActivity.hideAnim();
                            }
                        }
                    }
                    // Saving the index after the comparison makes the next onScroll compare
                    // against this call's value.
                    firstVisibleItem = first;
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int state) {

            }
        });
        // The position from the adapter indexes list directly, and that post's "id" is passed to
        // DynamicdetailAty as the "id" extra.
        adapter.setOnItemclickListener(new DongtailvAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View v, int position) {
                activity.startActivity(new Intent(activity, DynamicdetailAty.class).putExtra("id", list.get(position)
                        .get("id")));
            }
        });
        // The share button on a post opens a sheet with three choices: tv_bc builds a poster
        // image, tv_wx shares a web link to WEIXIN, and tv_pyq shares the same link to
        // WEIXIN_CIRCLE. The position is captured by every inner listener, so all of them read
        // list at the index that was current when the sheet opened.
        adapter.setOnItemzhuanfaListener(new DongtailvAdapter.OnItemZhuanfa() {
            @Override
            public void onItemZhuanfa(View v, int position) {
                // Both dialogs in this flow are created through DialogFactory.showAllDialog1,
                // which hands the inflated view and the dialog to OnInitViewListener so the
                // listeners can be wired after inflation.
                DialogFactory.showAllDialog1(activity, R.layout.fx_dt, R.style.CustomDialog,
                        R.style.dialog_animation, Gravity.TOP, 0.7f, 0,
                        new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                TextView tv_bc = view.findViewById(R.id.tv_bc);
                                TextView tv_wx = view.findViewById(R.id.tv_wx);
                                TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                // A tap on the sheet's root view, outside the option buttons,
                                // closes the sheet.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                // The share event is recorded as soon as the sheet is built,
                                // before the user picks a channel or cancels.
                                UIHelper.collectEventLog(activity, AnalyticsEvent.DongtaiShare,
                                        AnalyticsEvent.DongtaiShareRemake, list.get(position).get("id"));
                                // Opens a second dialog with the poster layout and closes the
                                // first one once the poster dialog has been set up, at the end of
                                // this handler.
                                tv_bc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogFactory.showAllDialog1(activity, R.layout.fabu_share,
                                                R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0,
                                                new DialogFactory.DialogListener() {
                                                    @Override
                                                    public void OnInitViewListener(View view, Dialog dialog1) {
                                                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                                                        LinearLayout ll_content5 = view.findViewById(R.id.ll_content5);
                                                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
                                                        LinearLayout ll_topic = view.findViewById(R.id.ll_topic);
                                                        TextView tv_topic = view.findViewById(R.id.tv_topic);
                                                        RoundedImageView head = view.findViewById(R.id.head);
                                                        TextView tv_name = view.findViewById(R.id.tv_name);
                                                        TextView tv_time = view.findViewById(R.id.tv_time);
                                                        TextView tv_content = view.findViewById(R.id.tv_content);
                                                        // The QR code is drawn from a fixed download page
                                                        // address at a requested size of 400, so it is the
                                                        // same on every poster regardless of the post.
                                                        iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/" +
                                                                "hdstaticvue/dist/index.html#/downloadapp", 400));
                                                        // The topic row appears only when the post has a
                                                        // non-empty topicTitle; otherwise it is removed from
                                                        // layout with GONE.
                                                        if (StringUtils.isNotEmpty(list.get(position).get("topicTitle"))) {
                                                            ll_topic.setVisibility(View.VISIBLE);
                                                            tv_topic.setText(list.get(position).get("topicTitle"));
                                                        } else {
                                                            ll_topic.setVisibility(View.GONE);
                                                        }
                                                        GlideUtils.into(list.get(position).get("headImgUrl"), head);
                                                        if (StringUtils.isNotEmpty(list.get(position).get("nickname"))) {
                                                            tv_name.setText(list.get(position).get("nickname"));
                                                        } else {
                                                            tv_name.setText("");
                                                        }
                                                        // createTimeStamp is preferred and parsed as a long,
                                                        // then formatted with Contains.dateFormat. The
                                                        // server's createTimeLabel text is used only when
                                                        // there is no timestamp, and an empty string when
                                                        // neither field is present.
                                                        if (StringUtils.isNotEmpty(list.get(position).get("createTimeStamp"))) {
                                                            tv_time.setText(UIHelper.formatTime(Contains.dateFormat, Long.parseLong(list.get(position).get("createTimeStamp"))));
                                                        } else if (StringUtils.isNotEmpty(list.get(position).get("createTimeLabel"))) {
                                                            tv_time.setText(list.get(position).get("createTimeLabel"));
                                                        } else {
                                                            tv_time.setText("");
                                                        }

                                                        //判断卡点类型
                                                        if (StringUtils.isNotEmpty(list.get(position).get("conType"))) {
                                                            // conType "2" posts hold three answers, laid out
                                                            // under three fixed questions. conType "3" posts
                                                            // hold a sentence plus deliberate text. Any other or
                                                            // missing conType falls back to infoContent.
                                                            if ("2".equals(list.get(position).get("conType"))) {
                                                                SpannableString styledText = new SpannableString("今天工作中发生了什么问题？\n"
                                                                        + list.get(position).get("question")
                                                                        + "\n\n你是怎么应对的？\n"
                                                                        + list.get(position).get("answer")
                                                                        + "\n\n你为什么这么做？底层的逻辑是什么？\n"
                                                                        + list.get(position).get("logic"));
                                                                // The first question is 13 characters long including
                                                                // its full-width question mark, so the span 0 to 13
                                                                // covers exactly that heading and leaves the newline
                                                                // after it unstyled.
                                                                styledText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13,
                                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                styledText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 13,
                                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
                                                                // The second heading starts after heading one (13),
                                                                // its newline (1), the question text (q) and two
                                                                // newlines (2), giving 16 + q. It is 8 characters
                                                                // long, so it ends at 24 + q. For example, a
                                                                // 3-character question styles positions 19 to 27.
                                                                styledText.setSpan(new ForegroundColorSpan(Color.BLACK), 16 + list.get(position).get("question").length(),
                                                                        24 + list.get(position).get("question").length(),
                                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                styledText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 16 + list.get(position).get("question").length(),
                                                                        24 + list.get(position).get("question").length(),
                                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                // The third heading starts after the second
                                                                // heading's end (24 + q), a newline, the answer text
                                                                // (a) and two newlines, giving 27 + q + a. It is 17
                                                                // characters long, so it ends at 44 + q + a. For q =
                                                                // 3 and a = 5 that is 35 to 52.
                                                                styledText.setSpan(new ForegroundColorSpan(Color.BLACK),
                                                                        27 + list.get(position).get("question").length() + list.get(position).get("answer").length(),
                                                                        44 + list.get(position).get("question").length() + list.get(position).get("answer").length()
                                                                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                styledText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                                                                        27 + list.get(position).get("question").length() + list.get(position).get("answer").length(),
                                                                        44 + list.get(position).get("question").length() + list.get(position).get("answer").length()
                                                                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
                                                                tv_content.setText(styledText);
                                                            } else if ("3".equals(list.get(position).get("conType"))) {
                                                                // Only the sentence part is bolded and blacked. The
                                                                // span ends at the sentence's length, just before
                                                                // the newline that separates it from the deliberate
                                                                // text.
                                                                SpannableString styledText = new SpannableString(list.get(position).get("sentence") + "\n"
                                                                        + list.get(position).get("deliberate"));
                                                                styledText.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
                                                                        list.get(position).get("sentence").length(),
                                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                styledText.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
                                                                        list.get(position).get("sentence").length(),
                                                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体

                                                                tv_content.setText(styledText);
                                                            } else {
                                                                tv_content.setText(list.get(position).get("infoContent"));
                                                            }
                                                        } else {
                                                            tv_content.setText(list.get(position).get("infoContent"));
                                                        }

                                                        // These lookups find the buttons inside the poster
                                                        // layout. They shadow the sheet's buttons of the
                                                        // same names, so the listeners below act on the
                                                        // poster, not on the first sheet.
                                                        TextView tv_wx = view.findViewById(R.id.tv_wx);
                                                        TextView tv_bc = view.findViewById(R.id.tv_bc);
                                                        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                                        tv_bc.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Renders ll_content5, the poster body, at its
                                                                // current on-screen size and stores it under a
                                                                // millisecond timestamp name. Repeated saves
                                                                // therefore get different file names.
                                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                saveBmp2Gallery(activity, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                                                dialog1.dismiss();
                                                            }
                                                        });
                                                        tv_wx.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Writes the poster snapshot to a fixed file name in
                                                                // the app folder on external storage and then shares
                                                                // that file. Each share overwrites the picture left
                                                                // by the previous one.
                                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                File dir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                                // mkdir creates only the last path segment, which is
                                                                // enough here because the parent is the external
                                                                // storage root.
                                                                if (!dir.exists()) {
                                                                    dir.mkdir();
                                                                }
                                                                File file = new File(dir, "dongtaishare" + ".jpg");
                                                                FileOutputStream fos;
                                                                try {
                                                                    fos = new FileOutputStream(file);
                                                                    // Quality 100 keeps the JPEG as close to the
                                                                    // rendered poster as the format allows. The file is
                                                                    // then flushed and closed before the share library
                                                                    // reads it.
                                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                    fos.flush();
                                                                    fos.close();
                                                                } catch (FileNotFoundException e) {
                                                                    e.printStackTrace();
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                // The image is built from the File just written. If
                                                                // the write failed, the catch blocks only print the
                                                                // stack trace and the share still goes ahead with
                                                                // whatever file is there.
                                                                UMImage image = new UMImage(activity, file);
                                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                                                                        .setCallback(new UMShareListener() {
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
                                                                // The poster dialog is closed right after share() is
                                                                // started; the share flow continues in the share
                                                                // library independently of the dialog.
                                                                dialog1.dismiss();
                                                            }
                                                        });
                                                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // Same steps as the WEIXIN poster share, including
                                                                // the same fixed file name, but sent to
                                                                // WEIXIN_CIRCLE.
                                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                File dir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                                if (!dir.exists()) {
                                                                    dir.mkdir();
                                                                }
                                                                File file = new File(dir, "dongtaishare" + ".jpg");
                                                                FileOutputStream fos;
                                                                try {
                                                                    fos = new FileOutputStream(file);
                                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                    fos.flush();
                                                                    fos.close();
                                                                } catch (FileNotFoundException e) {
                                                                    e.printStackTrace();
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                UMImage image = new UMImage(activity, file);
                                                                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image)
                                                                        .setCallback(new UMShareListener() {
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
                                                                dialog1.dismiss();
                                                            }
                                                        });
                                                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialog1.dismiss();
                                                            }
                                                        });

                                                        // This MyListView is a local from the poster layout
                                                        // and shadows the fragment's listView field inside
                                                        // this listener.
                                                        MyListView listView = view.findViewById(R.id.listview);
                                                        if (StringUtils.isNotEmpty(list.get(position).get("infoType"))) {
                                                            // infoType "2" shows only the second entry of
                                                            // imgArr, and only when there are at least two. With
                                                            // zero or one entry the list is made visible but
                                                            // gets no adapter.
                                                            if ("2".equals(list.get(position).get("infoType"))) {
                                                                listView.setVisibility(View.VISIBLE);
                                                                // imgArr is a JSON array of strings that fastjson
                                                                // parses into a List; a null or missing value makes
                                                                // entires null, which the size check below guards
                                                                // against.
                                                                List<String> entires = JSON.parseObject(list.get(position).get("imgArr"), new
                                                                        TypeReference<List<String>>() {
                                                                        });
                                                                if (entires != null && entires.size() > 1) {
                                                                    List<String> list2 = new ArrayList<>();
                                                                    list2.add(entires.get(1));
                                                                    L.e(list2 + "234");
                                                                    listView.setAdapter(new ImageAdapter(activity, list2));
                                                                }
                                                            } else if ("1".equals(list.get(position).get("infoType"))) {
                                                                listView.setVisibility(View.VISIBLE);
                                                                List<String> entires = JSON.parseObject(list.get(position).get("imgArr"), new
                                                                        TypeReference<List<String>>() {
                                                                        });
                                                                if (entires != null && entires.size() > 0) {
                                                                    listView.setAdapter(new ImageAdapter(activity, entires));
                                                                }
                                                            } else {
                                                                listView.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            listView.setVisibility(View.GONE);
                                                        }


                                                    }
                                                });
                                        // The first sheet is dismissed only after the poster
                                        // dialog has been requested, so the poster appears in its
                                        // place.
                                        dialog.dismiss();
                                    }
                                });
                                // Shares a link card rather than an image: the link carries the
                                // post's nickname and id as query values, the title is
                                // infoContent, and the description is the nickname followed by a
                                // fixed suffix.
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String url = "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index" +
                                                ".html#/squareshare?name=" + list.get(position).get("nickname") + "&infold=" + list.get(position).get("id");
                                        UMWeb web = new UMWeb(url);
                                        web.setTitle(list.get(position).get("infoContent"));//标题
                                        web.setDescription(list.get(position).get("nickname") + "的广播");//描述
                                        // The thumbnail is only attempted when imgArr is
                                        // non-empty. A post without pictures is shared with a
                                        // title and description but no thumbnail.
                                        if (StringUtils.isNotEmpty(list.get(position).get("imgArr"))) {
                                            List<String> entires = JSON.parseObject(list.get(position).get("imgArr"), new

                                                    TypeReference<List<String>>() {
                                                    });
                                            // The thumbnail follows the same rule as the poster:
                                            // infoType "2" takes the second entry and any other
                                            // type takes the first. An infoType "2" item with a
                                            // single entry gets no thumbnail.
                                            if (entires != null && entires.size() > 0 && StringUtils.isNotEmpty(list.get(position).get("infoType"))) {
                                                if ("2".equals(list.get(position).get("infoType"))) {
                                                    if (entires.size() > 1) {
                                                        UMImage image = new UMImage(activity, entires.get(1));//网络图片
                                                        web.setThumb(image);
                                                    }
                                                } else {
                                                    UMImage image = new UMImage(activity, entires.get(0));//网络图片
                                                    web.setThumb(image);
                                                }

                                            }
                                        }
                                        // None of the share callbacks act, so success, failure and
                                        // cancel all end the same way from this fragment's side;
                                        // the sheet is closed right after share() is called.
                                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                                .setCallback(new UMShareListener() {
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
                                // Identical to the tv_wx handler above except that the card goes
                                // to WEIXIN_CIRCLE.
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String url = "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index" +
                                                ".html#/squareshare?name=" + list.get(position).get("nickname") + "&infold=" + list.get(position).get("id");
                                        UMWeb web = new UMWeb(url);
                                        web.setTitle(list.get(position).get("infoContent"));//标题
                                        web.setDescription(list.get(position).get("nickname") + "的广播");//描述
                                        if (StringUtils.isNotEmpty(list.get(position).get("imgArr"))) {
                                            List<String> entires = JSON.parseObject(list.get(position).get("imgArr"), new
                                                    TypeReference<List<String>>() {
                                                    });
                                            if (entires != null && entires.size() > 0 && StringUtils.isNotEmpty(list.get(position).get("infoType"))) {
                                                if ("2".equals(list.get(position).get("infoType"))) {
                                                    if (entires.size() > 1) {
                                                        UMImage image = new UMImage(activity, entires.get(1));//网络图片
                                                        web.setThumb(image);
                                                    }
                                                } else {
                                                    UMImage image = new UMImage(activity, entires.get(0));//网络图片
                                                    web.setThumb(image);
                                                }

                                            }
                                        }
                                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                                .setCallback(new UMShareListener() {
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

            }
        });
        // The per-post menu button opens a popup that offers delete for the user's own posts and
        // complain for everyone else's.
        adapter.setOnItemDingclickListener(new DongtailvAdapter.OnItemDingListener() {
            @Override
            public void onItemDingclick(View v, int position) {
                PopupMenu popup = new PopupMenu(activity, v);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.delete_menu, popup.getMenu());
                // The post's userId is compared with the stored "userId". A match hides complain
                // and leaves delete; any other value, including an empty stored id, hides delete
                // and leaves complain.
                if (list.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                    popup.getMenu().findItem(R.id.complain).setVisible(false);
                } else {
                    popup.getMenu().findItem(R.id.delete).setVisible(false);
                }
                //registering popup with OnMenuItemClickListener
                popup.show();
                // The listener is attached right after show(); that is still before the user can
                // pick an item.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.delete:
                                // Deletion asks for confirmation first, and del is only called
                                // from the positive button.
                                new AlertDialog.Builder(activity)
                                        .setMessage("删除后将不可恢复，是否继续？")
                                        .setPositiveButton("确认",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The current position is passed along so del can
                                                        // remove the same row from both list and list1 once
                                                        // the server confirms.
                                                        del(list.get(position).get("id"), position);
                                                        dialog.dismiss();
                                                    }
                                                }).setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).show();
                                break;
                            // Complain shows a success toast only; nothing is sent from here.
                            case R.id.complain:
                                UIHelper.showToast(activity, "已反馈成功");
                                break;
                        }
                        // Returning true marks the menu click as handled for either item.
                        return true;
                    }
                });
            }
        });
        // isPrepared must be set before lazyLoad, because lazyLoad returns early until the views
        // above exist.
        isPrepared = true;
        lazyLoad();
        // A pull-to-refresh reloads page 1 of the feed, replacing the list, and also refetches the
        // topic row.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getList(1);
                dynamicRootList();
            }
        });
        // pageNum is increased before the request. getList(2) decreases it again if the page
        // cannot be loaded, so a retry asks for the same page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                getList(2);
            }
        });
        return view;
    }

    /**
     * Handles the publish button, the four header tiles and the sort label; each tile logs its
     * event, clears its badge and opens its screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fabu:
                UIHelper.collectEventLog(activity, AnalyticsEvent.Dynamic_Publish,
                        AnalyticsEvent.Dynamic_PublishRemark, "");
                // Opens the publish sheet with four choices: ll_1 opens SendpostAty, ll_4 opens
                // FabuActivity, ll_3 opens SendpostAty with type "2" when allowed, and ll_2 goes
                // through the storage permission check in camera1.
                DialogFactory.showAllDialog1(activity, R.layout.fabu_dialog, R.style.CustomDialog,
                        R.style.dialog_animation, Gravity.TOP, 0.7f, 0,
                        new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, Dialog dialog) {
                                LinearLayout ll_1 = view.findViewById(R.id.ll_1);
                                LinearLayout ll_2 = view.findViewById(R.id.ll_2);
                                LinearLayout ll_3 = view.findViewById(R.id.ll_3);
                                LinearLayout ll_4 = view.findViewById(R.id.ll_4);
                                ImageView iv_close = view.findViewById(R.id.iv_close);
                                ll_1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Started through the fragment with request code 1100, so
                                        // a RESULT_OK return reaches this fragment's
                                        // onActivityResult and reloads page 1.
                                        startActivityForResult(new Intent(activity, SendpostAty.class), 1100);
                                        dialog.dismiss();
                                    }
                                });
                                ll_4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivityForResult(new Intent(activity, FabuActivity.class), 1100);

                                        dialog.dismiss();
                                    }
                                });
                                ll_3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Only a stored tempType of 0 may open this post type. Any
                                        // other value, including the default -1 when nothing is
                                        // stored, shows Login2Dialog instead, whose positive
                                        // button opens JoinWebAty.
                                        if (SharedPreferencesUtils.getInt("tempType", -1) != 0) {
                                            new Login2Dialog(activity).builder().setNegText("关闭").setPosText("申请加入").setNegativeButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The dialog here is the Login2Dialog's own; the
                                                    // publish sheet stays open behind it because this
                                                    // branch never dismisses the outer dialog.
                                                    dialog.dismiss();
                                                    //跳转网页
                                                    startActivity(new Intent(activity, JoinWebAty.class));
                                                }
                                            }).show();
                                        } else {
                                            // Unlike ll_1 and ll_4, this one starts through the
                                            // host activity, so the 1100 result is delivered to
                                            // the activity's onActivityResult rather than straight
                                            // to this fragment's.
                                            activity.startActivityForResult(new Intent(activity, SendpostAty.class).putExtra
                                                    ("type", "2"), 1100);
                                            dialog.dismiss();
                                        }
                                    }
                                });
                                ll_2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // camera1 either opens Sendpost2Aty at once or asks for
                                        // storage permission first. The sheet is closed either
                                        // way.
                                        camera1();
                                        dialog.dismiss();
                                    }
                                });
                                iv_close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                // A tap on the sheet's background closes it, the same as iv_close.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                break;
            // Two separate events are recorded for this tile before the badge is hidden and
            // FindStudentAty is opened.
            case R.id.ll_zhao:
                UIHelper.collectEventLog(activity, AnalyticsEvent.Ground_Recommend_Classmate,
                        AnalyticsEvent.Ground_Recommend_ClassmateRemark, "");

                UIHelper.collectEventLog(activity, AnalyticsEvent.Dynamic_HiNewClassmate,
                        AnalyticsEvent.Dynamic_HiNewClassmateRemark, "");
                // The badge is hidden locally right away; a later update call can show it again if
                // the server still reports a change.
                tv_num1.setVisibility(View.GONE);
                startActivity(new Intent(activity, FindStudentAty.class));
                break;
            case R.id.ll_share:
                UIHelper.collectEventLog(activity, AnalyticsEvent.Dynamic_RecallFM,
                        AnalyticsEvent.Dynamic_RecallFMRemark, "");
                tv_num2.setVisibility(View.GONE);
                startActivity(new Intent(activity, HyShareAty.class));
                break;
            case R.id.ll_huodong:
                UIHelper.collectEventLog(activity, AnalyticsEvent.Dynamic_RecentActivities,
                        AnalyticsEvent.Dynamic_RecentActivitiesRemark, "");
                tv_num4.setVisibility(View.GONE);
                startActivity(new Intent(activity, AllhuodongAty.class));
                break;
            case R.id.ll_chuangke:
                tv_num3.setVisibility(View.GONE);
                UIHelper.collectEventLog(activity, AnalyticsEvent.Shortvideo_click,
                        AnalyticsEvent.Shortvideo_clickRemark, "");
                startActivity(new Intent(activity, ShortVideo1Aty.class));
                break;
            case R.id.tv_tuijian:
                // The popup content is inflated here on each tap, so its three labels are
                // recolored from the current type every time it opens.
                View view1 = LayoutInflater.from(activity).inflate(R.layout.tuijian_sele1, null);
                //处理popWindow 显示内容
                CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(activity)
                        .setView(view1)
                        .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                        .setBgDarkAlpha(0.7f) // 控制亮度
                        .create()
                        .showAsDropDown(tv_tuijian, 0, 20);
                TextView tv_1 = view1.findViewById(R.id.tv_1);
                TextView tv_2 = view1.findViewById(R.id.tv_2);
                TextView tv_3 = view1.findViewById(R.id.tv_3);
                // The entry matching the current type gets the highlight color and the other two
                // the default color. A type outside 0 to 2 leaves the colors as the layout defines
                // them.
                switch (type) {
                    case 0:
                        tv_1.setTextColor(Color.parseColor("#ff28b8a1"));
                        tv_2.setTextColor(Color.parseColor("#ff232323"));
                        tv_3.setTextColor(Color.parseColor("#ff232323"));
                        break;
                    case 1:
                        tv_1.setTextColor(Color.parseColor("#ff232323"));
                        tv_2.setTextColor(Color.parseColor("#ff28b8a1"));
                        tv_3.setTextColor(Color.parseColor("#ff232323"));
                        break;
                    case 2:
                        tv_1.setTextColor(Color.parseColor("#ff232323"));
                        tv_2.setTextColor(Color.parseColor("#ff232323"));
                        tv_3.setTextColor(Color.parseColor("#ff28b8a1"));
                        break;
                    default:
                        break;
                }
                // Each choice sets type and the label text, resets pageNum to 1 and replaces the
                // list with getList(1), then closes the popup. The topic row is not refetched
                // here.
                tv_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = 0;
                        tv_tuijian.setText("推荐");
                        pageNum = 1;
                        getList(1);

                        mCustomPopWindow.dissmiss();
                    }
                });
                tv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = 1;
                        tv_tuijian.setText("最新");
                        pageNum = 1;
                        getList(1);

                        mCustomPopWindow.dissmiss();
                    }
                });
                tv_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type = 2;
                        tv_tuijian.setText("关注");
                        pageNum = 1;
                        getList(1);

                        mCustomPopWindow.dissmiss();
                    }
                });
        }

    }

    /**
     * 懒加载
     **/
    @Override
    protected void lazyLoad() {
        L.e("1111111111111111111111111111");
        // Runs at most once per fragment instance: it needs the views built (isPrepared), the
        // fragment visible (isVisible, kept by the base class) and no earlier run
        // (mHasLoadedOnce).
        if (!isPrepared || !isVisible || mHasLoadedOnce) {
            return;
        }
        // Set before any work so a second visibility change during the first load cannot start
        // another one.
        mHasLoadedOnce = true;
        // The "xin3" preference marks the guide as seen. It is written as "1" before the guide is
        // shown, so the guide runs only while the stored value is empty.
        String gx3 = SharedPreferencesUtils.getString("xin3", "");
        if (!StringUtils.isNotEmpty(gx3)) {
            SharedPreferencesUtils.commitString("xin3", "1");
            GuidePage page3 = GuidePage.newInstance().addHighLight(ll_share, HighLight.Shape.RECTANGLE);
            GuidePage page4 = GuidePage.newInstance().addHighLight(ll_huodong, HighLight.Shape.RECTANGLE);
            GuidePage page5 = GuidePage.newInstance().addHighLight(ll_chuangke, HighLight.Shape.RECTANGLE);
            GuidePage page6 = GuidePage.newInstance().addHighLight(iv_fabu, HighLight.Shape.CIRCLE);
            // Runs four guide steps in a chain: ll_share, then ll_chuangke, then ll_huodong, then
            // iv_fabu. Each step starts the next only when its iv_yindao2 button is tapped, after
            // removing itself.
            NewbieGuide.with(activity)
                    .setLabel("dt1")
                    .alwaysShow(true)
                    .addGuidePage(
                            page3.setLayoutRes(R.layout.view_guide_simple)
                                    .setEverywhereCancelable(false)
                                    .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                        @Override
                                        public void onLayoutInflated(View view, Controller controller) {
                                            ImageView iv_yindao2 = view.findViewById(R.id.iv_yindao2);
                                            TextView tv_yindao1 = view.findViewById(R.id.tv_yindao1);
                                            tv_yindao1.setText("来这里听听会员的精彩分享\n（回响FM挪到这里啦~）");
                                            iv_yindao2.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The current step's overlay is removed before the
                                                    // next NewbieGuide is shown, so only one overlay is
                                                    // on screen at a time.
                                                    if (controller != null) {
                                                        controller.remove();
                                                    }
                                                    NewbieGuide.with(activity)
                                                            .setLabel("dt4")
                                                            .alwaysShow(true)
                                                            .addGuidePage(
                                                                    page5.setLayoutRes(R.layout.view_guide_simple6)
                                                                            .setEverywhereCancelable(false)
                                                                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                                                                @Override
                                                                                public void onLayoutInflated(View view, Controller controller) {
                                                                                    ImageView iv_yindao2 = view.findViewById(R.id.iv_yindao2);
                                                                                    iv_yindao2.setOnClickListener(new View.OnClickListener() {
                                                                                        @Override
                                                                                        public void onClick(View v) {
                                                                                            if (controller != null) {
                                                                                                controller.remove();
                                                                                            }
                                                                                            NewbieGuide.with(activity)
                                                                                                    .setLabel("dt2")
                                                                                                    .alwaysShow(true)
                                                                                                    .addGuidePage(
                                                                                                            page4.setLayoutRes(R.layout.view_guide_simple2)
                                                                                                                    .setEverywhereCancelable(false)
                                                                                                                    .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                                                                                                        @Override
                                                                                                                        public void onLayoutInflated(View view, Controller controller) {
                                                                                                                            TextView tv_yindao1 = view.findViewById(R.id.tv_yindao1);
                                                                                                                            tv_yindao1.setText("可以直接联系客服报名活动啦！");
                                                                                                                            ImageView iv_yindao2 = view.findViewById(R.id.iv_yindao2);
                                                                                                                            iv_yindao2.setOnClickListener(new View.OnClickListener() {
                                                                                                                                @Override
                                                                                                                                public void onClick(View v) {
                                                                                                                                    if (controller != null) {
                                                                                                                                        controller.remove();
                                                                                                                                    }
                                                                                                                                    NewbieGuide.with(activity)
                                                                                                                                            .setLabel("dt3")
                                                                                                                                            .alwaysShow(true)
                                                                                                                                            .addGuidePage(
                                                                                                                                                    page6.setLayoutRes(R.layout.view_guide_simple3)
                                                                                                                                                            .setEverywhereCancelable(false)
                                                                                                                                                            .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                                                                                                                                                                @Override
                                                                                                                                                                public void onLayoutInflated(View view, Controller controller) {
                                                                                                                                                                    if (controller != null) {
                                                                                                                                                                        controller.remove();
                                                                                                                                                                    }
                                                                                                                                                                    ImageView iv_yindao2 = view.findViewById(R.id.iv_yindao2);
                                                                                                                                                                    TextView tv_yindao1 = view.findViewById(R.id.tv_yindao1);
                                                                                                                                                                    tv_yindao1.setText("与大家分享你的创业思考");
                                                                                                                                                                    iv_yindao2.setOnClickListener(new View.OnClickListener() {
                                                                                                                                                                        @Override
                                                                                                                                                                        public void onClick(View v) {
                                                                                                                                                                            if (controller != null) {
                                                                                                                                                                                controller.remove();
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    });


                                                                                                                                                                }
                                                                                                                                                            })
                                                                                                                                            ).show();
                                                                                                                                }
                                                                                                                            });
                                                                                                                        }
                                                                                                                    })
                                                                                                    ).show();

                                                                                        }
                                                                                    });
                                                                                }
                                                                            })
                                                            ).show();

                                                }
                                            });
                                        }
                                    })
                    ).show();
        }
        // The first feed page and the topic row are fetched in parallel, whether or not the guide
        // was shown.
        pageNum = 1;
        getList(1);
        dynamicRootList();
    }

    /**
     * Deletes the post with the given id on the server and, on a 200 code, removes the row at
     * position from both lists. A position of -1 skips the local removal.
     */
    private void del(String id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("infoId", id);
        map.put("access_token", SharedPreferencesUtils.
                getString("token", ""));
        map.put("userId", SharedPreferencesUtils.
                getString("userId", ""));
        // The token is dropped from this copy only; the request itself still sends map with
        // access_token.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().
                createReq(RetrofitService.class).delete(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // A null body means no usable response, so the list is left untouched and a retry
                // message is shown.
                if (response.body() == null) {
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String message = "";
                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject jsonObject = JSON.parseObject(body);
                    // 如果返回的状态码是200，说明没错
                    if (jsonObject.getInteger("code") != 200) {
                        message = jsonObject.getString("message");
                    } else {
                        // Both list and list1 lose the same index before the adapter is told to
                        // redraw, which keeps their lengths equal.
                        UIHelper.showToast(activity, "删除成功");
                        if (position != -1) {
                            list.remove(position);
                            list1.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                // message is only filled on a non-200 code or a read error, so success shows just
                // the delete toast.
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure leaves the list unchanged, so the row stays until a later
                // delete or refresh.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Loads one page of 20 posts for the current type and pageNum. type1 = 1 replaces the list and
     * type1 = 2 appends to it. Every reply ends the refresh and load-more spinners first.
     */
    public void getList(int type1) {
        Map<String, String> map = new HashMap<>();
        // The page size is fixed at 20; the list.size() < 20 check further down relies on the same
        // number to decide whether more pages exist.
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.
                getString("token", ""));
        map.put("userId", SharedPreferencesUtils.
                getString("userId", ""));
        // type 0 adds "type" = "10", type 2 adds "type" = "12", and type 1 sends no "type" field
        // at all. These values are passed to the server as they are.
        switch (type) {
            case 0:
                map.put("type", "10");
                break;
            case 1:
                break;
            case 2:
                map.put("type", "12");
                break;
        }
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().
                createReq(RetrofitService.class).list(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore();
                // On a null body the list is emptied even when appending. For an appending load
                // pageNum is also stepped back so the next load-more asks for the same page.
                if (response.body() == null) {
                    list.clear();
                    list1.clear();
                    adapter.setList(list1);
                    adapter.notifyDataSetChanged();
                    if (type1 == 2) {
                        pageNum--;
                    }
                    UIHelper.showToast(activity, "加载失败,请重新加载~");
                    return;
                }
                String message = "";
                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject jsonObject = JSON.parseObject(body);
                    // 如果返回的状态码是200，说明没错
                    if (jsonObject.getInteger("code") != 200) {
                        message = jsonObject.getString("message");
                        // A non-200 code on an appending load undoes the page bump; a replacing
                        // load keeps pageNum at 1.
                        if (type1 == 2) {
                            pageNum--;
                        }
                    } else {
                        // The page's items are parsed from the "data" string into maps of strings.
                        // Any other type1 value falls through with no change to the list.
                        switch (type1) {
                            case 1:
                                List<Map<String, String>> list2 = JSON.parseObject(jsonObject.getString("data"), new
                                        TypeReference<List<Map<String, String>>>() {
                                        });
                                // A non-empty first page replaces list, and list1 is rebuilt with
                                // one false flag per item.
                                if (list2 != null && !list2.isEmpty()) {
                                    list.clear();
                                    list.addAll(list2);
                                    list1.clear();
                                    for (int i = 0; i < list.size(); i++) {
                                        list1.add(false);
                                    }
                                    adapter.setList(list1);
                                    adapter.notifyDataSetChanged();
                                    // Load-more is enabled only when the first page came back
                                    // full. For example, 20 items enable it and 15 disable it,
                                    // since a short page means no more pages.
                                    if (list.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        refreshLayout.setEnableLoadMore(true);
                                    }
                                } else {
                                    // An empty or unparsable first page clears both lists and
                                    // turns load-more off.
                                    list.clear();
                                    list1.clear();
                                    adapter.setList(list1);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                break;
                            case 2:
                                List<Map<String, String>> list11 = JSON.parseObject(jsonObject.getString("data"), new
                                        TypeReference<List<Map<String, String>>>() {
                                        });
                                // An appended page adds one false flag per new item to list1,
                                // keeping both lists the same length. A short but non-empty page
                                // leaves load-more enabled.
                                if (list11 != null && !list11.isEmpty()) {
                                    list.addAll(list11);
                                    for (int j = 0; j < list11.size(); j++) {
                                        list1.add(false);
                                    }
                                    adapter.setList(list1);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty appended page turns load-more off. pageNum keeps
                                    // the bumped value, so it points one past the last page that
                                    // had items.
                                    refreshLayout.setEnableLoadMore(false);
                                }
                                break;
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure while reading the body also steps an appending load back.
                    if (type1 == 2) {
                        pageNum--;
                    }
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the spinners are stopped and an appending load steps
                // pageNum back, leaving the list as it was.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh(0);
                if (type1 == 2) {
                    pageNum--;
                }
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Fetches the topic row for the header. It sends the stored tempType, with -1 when none is
     * stored, and stays silent on a null body or a network failure.
     */
    public void dynamicRootList() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.
                getString("token", ""));
        map.put("userId", SharedPreferencesUtils.
                getString("userId", ""));
        int tempType = SharedPreferencesUtils.
                getInt("tempType", -1);
        map.put("tempType", tempType + "");
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().
                createReq(RetrofitService.class).dynamicRootList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                String message = "";
                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject jsonObject = JSON.parseObject(body);
                    // 如果返回的状态码是200，说明没错
                    if (jsonObject.getInteger("code") != 200) {
                        message = jsonObject.getString("message");
                    } else {
                        // Topics come from the "list" key of the reply, not "data" as in getList.
                        // This local shadows the feed field of the same name.
                        List<Map<String, String>> list = JSON.parseObject(jsonObject.getString("list"), new
                                TypeReference<List<Map<String, String>>>() {
                                });
                        // The row is replaced only on a non-empty reply, so an empty reply keeps
                        // the topics already shown.
                        if (list != null && !list.isEmpty()) {
                            listTopic.clear();
                            listTopic.addAll(list);
                            adapter2.notifyDataSetChanged();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE before opening Sendpost2Aty. After the user grants it,
     * EasyPermissions calls this method again through the RC_CAMERA annotation, and the first
     * branch then runs.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void camera1() {
        if (EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Started through the host activity with code 1100, so the result goes to the
            // activity's onActivityResult, as with ll_3.
            activity.startActivityForResult(new Intent(activity, Sendpost2Aty.class), 1100);
        } else {
            // 没有权限，去申请权限。
            EasyPermissions.requestPermissions(this, getString(R.string.WRITE_STORAGE)
                    , RC_CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 获取打卡记录，state 不为 0 时弹出分享对话框
     */
    private void accecptInfo() {
        // Requests the check-in record with presentType "1". When the reply's state is anything
        // other than "0", it opens a share card; sharing that card then shows the seven-day
        // progress dialog.
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", SharedPreferencesUtils
                .getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("presentType", "1");
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map", logMap.toString());
        HttpUtil.getInstance().
                createReq(RetrofitService.class).accecptInfo(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String message = "";
                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject jsonObject = JSON.parseObject(body);
                    // 如果返回的状态码是200，说明没错
                    if (jsonObject.getInteger("code") != 200) {
                        message = jsonObject.getString("message");
                    } else {
                        // regData is parsed once here and captured as final by the dialogs below;
                        // each entry's "isReg" value is "1" for a day counted as done.
                        final List<Map<String, String>> lmap2 = JSON.parseObject(jsonObject.getString("regData"), new
                                TypeReference<List<Map<String, String>>>() {
                                });
                        String flag = jsonObject.getString("state");
                        // A missing state makes flag null, which is not equal to "0", so the card
                        // is also shown in that case.
                        if (!"0".equals(flag)) {
                            DialogFactory.showAllDialog(activity, R.layout.fx_item,
                                    R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0,
                                    new DialogFactory.DialogListener() {
                                        @Override
                                        public void OnInitViewListener(View view, Dialog dialog) {
                                            ImageView iv_close = view.findViewById(R.id.iv_close);
                                            // The close button is hidden, so the card is closed
                                            // only through the two share buttons; the listener
                                            // below is still attached.
                                            iv_close.setVisibility(View.GONE);
                                            RoundedImageView head = view.findViewById(R.id.iv_touxiang);
                                            LinearLayout ll_pic = view.findViewById(R.id.ll_pic);
                                            TextView tv_name = view.findViewById(R.id.tv_name);
                                            TextView tv_tian = view.findViewById(R.id.tv_tian);
                                            GlideUtils.into(SharedPreferencesUtils.getString("headImgUrl", ""), head);
                                            tv_name.setText(SharedPreferencesUtils.getString("nickname", ""));
                                            if (lmap2 != null && !lmap2.isEmpty()) {
                                                // k ends as the index of the last entry with isReg
                                                // "1". For example, isReg values 1,1,1,0,0,0,0 give
                                                // k = 2 and the label reads day 3 of 7.
                                                for (int i = 0; i < lmap2.size(); i++) {
                                                    if ("1".equals(lmap2.get(i).get("isReg"))) {
                                                        k = i;
                                                    }
                                                }
                                            }
                                            tv_tian.setText("第" + (k + 1) + "/7天");
                                            iv_close.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            ImageView iv_wx = view.findViewById(R.id.iv_wx);
                                            ImageView iv_wxcircle = view.findViewById(R.id.iv_wxcircle);
                                            iv_wx.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // ll_pic is rendered at its laid-out size. The share
                                                    // runs only if a bitmap came back, but the card is
                                                    // dismissed either way.
                                                    Bitmap bitmap = loadBitmapFromView(ll_pic);
                                                    if (bitmap != null) {
                                                        UMImage image = new UMImage(activity, bitmap);
                                                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new
                                                                UMShareListener() {
                                                                    @Override
                                                                    public void onStart(SHARE_MEDIA share_media) {

                                                                    }

                                                                    @Override
                                                                    public void onResult(SHARE_MEDIA share_media) {
                                                                        // onResult is forwarded to the UI thread, since the
                                                                        // dialog and toast below touch views.
                                                                        activity.runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                UIHelper.showToast(activity, "分享成功");
                                                                                DialogFactory.showAllDialog(activity, R.layout.
                                                                                                daka_item,
                                                                                        R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0,
                                                                                        new DialogFactory.DialogListener() {
                                                                                            @Override
                                                                                            public void OnInitViewListener(View view, Dialog dialog1) {
                                                                                                ImageView iv_close = view.findViewById(R.id.iv_close);
                                                                                                TextView tv_num1 = view.findViewById(R.id.tv_num1);
                                                                                                TextView tv_num2 = view.findViewById(R.id.tv_num2);
                                                                                                TextView tv_num3 = view.findViewById(R.id.tv_num3);
                                                                                                TextView tv_fenxiang = view.findViewById(R.id.tv_fenxiang);
                                                                                                RoundedImageView head = view.findViewById(R.id.img);
                                                                                                WindowManager wm = (WindowManager) activity.
                                                                                                        getSystemService(Context.WINDOW_SERVICE);
                                                                                                // The head image is sized from the screen width
                                                                                                // minus 100dp, with a 2.9:1 aspect ratio. For
                                                                                                // example, a 1080px screen at 3x density gives 1080
                                                                                                // - 300 = 780px wide and (int)(780 / 2.9) = 268px
                                                                                                // tall.
                                                                                                int width = wm.getDefaultDisplay().getWidth();
                                                                                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) head.getLayoutParams();
                                                                                                params.width = width - UIHelper.dip2px(activity, 100);
                                                                                                double da = (double) (width - UIHelper.dip2px(activity, 100)) / 2.9;
                                                                                                params.height = (int) da;
                                                                                                head.setLayoutParams(params);
                                                                                                ImageView iv_1 = view.findViewById(R.id.iv_1);
                                                                                                ImageView iv_2 = view.findViewById(R.id.iv_2);
                                                                                                ImageView iv_3 = view.findViewById(R.id.iv_3);
                                                                                                ImageView iv_4 = view.findViewById(R.id.iv_4);
                                                                                                ImageView iv_5 = view.findViewById(R.id.iv_5);
                                                                                                ImageView iv_6 = view.findViewById(R.id.iv_6);
                                                                                                ImageView iv_7 = view.findViewById(R.id.iv_7);

                                                                                                View v1 = view.findViewById(R.id.view1);
                                                                                                View v2 = view.findViewById(R.id.view2);
                                                                                                View v3 = view.findViewById(R.id.view3);
                                                                                                View v4 = view.findViewById(R.id.view4);
                                                                                                View v5 = view.findViewById(R.id.view5);
                                                                                                View v6 = view.findViewById(R.id.view6);
                                                                                                // Seven day icons and six connector views: connector
                                                                                                // i sits between day i and day i + 1, which is why
                                                                                                // vStr has one slot fewer than btns.
                                                                                                ImageView[] btns = {iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7};
                                                                                                View[] vStr = {v1, v2, v3, v4, v5, v6};
                                                                                                if (lmap2 != null && !lmap2.isEmpty()) {
                                                                                                    for (int i = 0; i < lmap2.size(); i++) {
                                                                                                        if ("1".equals(lmap2.get(i).get("isReg"))) {
                                                                                                            k = i;
                                                                                                        }
                                                                                                        // The seventh day's icon switches to the gift image
                                                                                                        // when its isReg is "1". This check reads index 6
                                                                                                        // directly, so it expects regData to hold at least
                                                                                                        // seven entries.
                                                                                                        if ("1".equals(lmap2.get(6).get("isReg"))) {
                                                                                                            iv_7.setImageResource(R.mipmap.liwu_icon);
                                                                                                        }
                                                                                                        // Days 1 to 6 get the done or not-done icon; index 6
                                                                                                        // is skipped because the seventh icon is handled by
                                                                                                        // the gift check above.
                                                                                                        if (i != 6) {

                                                                                                            if ("0".equals(lmap2.get(i).get("isReg"))) {
                                                                                                                btns[i].setImageResource(R.mipmap.daka2);
                                                                                                            } else {
                                                                                                                btns[i].setImageResource(R.mipmap.daka1);
                                                                                                            }
                                                                                                        }
                                                                                                        if (i != 6) {
                                                                                                            // Connector i is colored when the next day, i + 1,
                                                                                                            // is done, so the line fills up to the last
                                                                                                            // completed day. Index 6 has no connector, so i + 1
                                                                                                            // stays within seven entries.
                                                                                                            if (lmap2.get(i + 1).get("isReg").equals("1")) {
                                                                                                                vStr[i].setBackgroundColor(Color.parseColor("#28B8A1"));
                                                                                                            } else {
                                                                                                                vStr[i].setBackgroundColor(Color.parseColor("#eeeeee"));
                                                                                                            }
                                                                                                        }

                                                                                                    }

                                                                                                    // Shows the completed day count and the days left
                                                                                                    // out of seven. For example, k = 2 shows "3" and
                                                                                                    // leaves 7 - 2 - 1 = 4 days.
                                                                                                    tv_num1.setText(k + 1 + "");
                                                                                                    tv_num3.setText("还差" + (7 - k - 1) + "天");
                                                                                                }
                                                                                                iv_close.setOnClickListener(new View.OnClickListener() {
                                                                                                    @Override
                                                                                                    public void onClick(View v) {
                                                                                                        dialog1.dismiss();
                                                                                                    }
                                                                                                });
                                                                                                tv_fenxiang.setOnClickListener(new View.OnClickListener() {
                                                                                                    @Override
                                                                                                    public void onClick(View v) {
                                                                                                        dialog1.dismiss();
                                                                                                    }
                                                                                                });
                                                                                            }
                                                                                        });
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
                                                    }
                                                    dialog.dismiss();
                                                }
                                            });
                                            iv_wxcircle.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Bitmap bitmap = loadBitmapFromView(ll_pic);
                                                    if (bitmap != null) {
                                                        UMImage image = new UMImage(activity, bitmap);
                                                        // Same flow as the iv_wx handler but for
                                                        // WEIXIN_CIRCLE; its progress dialog keeps the head
                                                        // image at its layout size and has no gift-icon
                                                        // step.
                                                        new ShareAction(activity).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                .setCallback(new UMShareListener() {
                                                                    @Override
                                                                    public void onStart(SHARE_MEDIA share_media) {

                                                                    }

                                                                    @Override
                                                                    public void onResult(SHARE_MEDIA share_media) {
                                                                        activity.runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                UIHelper.showToast(activity, "分享成功");
                                                                                DialogFactory.showAllDialog(activity, R.layout.
                                                                                                daka_item,
                                                                                        R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0,
                                                                                        new DialogFactory.DialogListener() {
                                                                                            @Override
                                                                                            public void OnInitViewListener(View view, Dialog dialog1) {
                                                                                                ImageView iv_close = view.findViewById(R.id.iv_close);
                                                                                                TextView tv_num1 = view.findViewById(R.id.tv_num1);
                                                                                                TextView tv_num2 = view.findViewById(R.id.tv_num2);
                                                                                                TextView tv_num3 = view.findViewById(R.id.tv_num3);
                                                                                                TextView tv_fenxiang = view.findViewById(R.id.tv_fenxiang);
                                                                                                ImageView iv_1 = view.findViewById(R.id.iv_1);
                                                                                                ImageView iv_2 = view.findViewById(R.id.iv_2);
                                                                                                ImageView iv_3 = view.findViewById(R.id.iv_3);
                                                                                                ImageView iv_4 = view.findViewById(R.id.iv_4);
                                                                                                ImageView iv_5 = view.findViewById(R.id.iv_5);
                                                                                                ImageView iv_6 = view.findViewById(R.id.iv_6);
                                                                                                ImageView iv_7 = view.findViewById(R.id.iv_7);

                                                                                                View v1 = view.findViewById(R.id.view1);
                                                                                                View v2 = view.findViewById(R.id.view2);
                                                                                                View v3 = view.findViewById(R.id.view3);
                                                                                                View v4 = view.findViewById(R.id.view4);
                                                                                                View v5 = view.findViewById(R.id.view5);
                                                                                                View v6 = view.findViewById(R.id.view6);
                                                                                                ImageView[] btns = {iv_1, iv_2, iv_3, iv_4, iv_5, iv_6, iv_7};
                                                                                                View[] vStr = {v1, v2, v3, v4, v5, v6};

                                                                                                if (lmap2 != null && !lmap2.isEmpty()) {
                                                                                                    for (int i = 0; i < lmap2.size(); i++) {
                                                                                                        if ("1".equals(lmap2.get(i).get("isReg"))) {
                                                                                                            k = i;
                                                                                                        }

                                                                                                        if (i != 6) {
                                                                                                            if ("0".equals(lmap2.get(i).get("isReg"))) {
                                                                                                                btns[i].setImageResource(R.mipmap.daka2);
                                                                                                            } else {
                                                                                                                btns[i].setImageResource(R.mipmap.daka1);
                                                                                                            }
                                                                                                        }
                                                                                                        if (i != 6) {
                                                                                                            if (lmap2.get(i + 1).get("isReg").equals("1")) {
                                                                                                                vStr[i].setBackgroundColor(Color.parseColor("#28B8A1"));
                                                                                                            } else {
                                                                                                                vStr[i].setBackgroundColor(Color.parseColor("#eeeeee"));
                                                                                                            }
                                                                                                        }

                                                                                                    }

                                                                                                    tv_num1.setText(k + 1 + "");
                                                                                                    tv_num3.setText("还差" + (7 - k - 1) + "天");
                                                                                                }
                                                                                                iv_close.setOnClickListener(new View.OnClickListener() {
                                                                                                    @Override
                                                                                                    public void onClick(View v) {
                                                                                                        dialog1.dismiss();
                                                                                                    }
                                                                                                });
                                                                                                tv_fenxiang.setOnClickListener(new View.OnClickListener() {
                                                                                                    @Override
                                                                                                    public void onClick(View v) {
                                                                                                        dialog1.dismiss();
                                                                                                    }
                                                                                                });
                                                                                            }
                                                                                        });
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
                                                    }
                                                    dialog.dismiss();
                                                }
                                            });

                                        }
                                    });
                        }


                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    message = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(message)) {
                    UIHelper.showToast(activity, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    // 视图转换为位图对象
    public Bitmap loadBitmapFromView(View v) {
        // A null view gives a null bitmap, which the share buttons check before sharing. The view
        // must also be laid out, because Bitmap.createBitmap rejects a width or height of zero.
        if (v == null) {
            return null;
        }

        // ARGB_4444 uses two bytes per pixel, half of ARGB_8888, at the cost of fewer color levels
        // in the snapshot.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);

        Canvas c = new Canvas(bmp);
        // Shifting the canvas by the view's scroll offset draws the part currently scrolled into
        // view at the bitmap's origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);

        return bmp;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e(requestCode + "requestCode---" + resultCode);
        // Passing every result to UMShareAPI lets the share library finish its own flows, whatever
        // the request code.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 1100, one of the publish screens, reloads page 1; cancelled
        // or other results change nothing here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1100:
                    pageNum = 1;
                    getList(1);
                    break;
            }
        }
    }
    /**
     * Reads a JSON array of Redpoint entries and shows or hides the header badges by position:
     * index 1 drives tv_num1, 2 drives tv_num2, 5 drives tv_num3 and 4 drives tv_num4.
     */
    public void update(String msg) {
        List<Redpoint> redpoints = JSON.parseObject(msg, new TypeReference<List<Redpoint>>() {

        });
        L.e(msg);
        // A null or empty array leaves every badge as it is.
        if (redpoints == null || redpoints.isEmpty()) {
            return;
        }
        // The badge views exist only after onCreateView, so each one is null-checked; before that
        // point the call changes nothing.
        if (tv_num1 != null) {
            if (redpoints.get(1).isIsUpdate()) {
                tv_num1.setVisibility(View.VISIBLE);
            } else {
                tv_num1.setVisibility(View.GONE);
            }
        }
        if (tv_num2 != null) {
            if (redpoints.get(2).isIsUpdate()) {
                tv_num2.setVisibility(View.VISIBLE);
            } else {
                tv_num2.setVisibility(View.GONE);
            }
        }
        if (tv_num3 != null) {
            // tv_num3 is the only badge with a size check, needing at least six entries; a shorter
            // array hides it.
            if (redpoints.size() > 5) {
                if (redpoints.get(5).isIsUpdate()) {
                    tv_num3.setVisibility(View.VISIBLE);
                } else {
                    tv_num3.setVisibility(View.GONE);
                }
            } else {
                tv_num3.setVisibility(View.GONE);
            }
        }
        if (tv_num4 != null) {
            if (redpoints.get(4).isIsUpdate()) {
                tv_num4.setVisibility(View.VISIBLE);
            } else {
                tv_num4.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Stores the bitmap twice as files and once through MediaStore. It first saves a copy in the
     * app folder through saveImageToGallery, then writes picName.jpg at quality 90 into
     * DCIM/Camera, then inserts the bitmap with MediaStore and asks the media scanner to index the
     * DCIM file.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        saveImageToGallery(bmp, picName);
        String fileName = null;
        String bmpName = picName + ".jpg";
        // The path is built from the external storage root, DIRECTORY_DCIM and a Camera folder.
        // This method does not create the folder, so the write only succeeds if it already exists.
        String filePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        File file = null;
        FileOutputStream fos = null;
        try {
            file = new File(filePath, bmpName);
            fileName = file.toString();
            fos = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            // Any failure in opening or writing the file is caught here, and the method continues
            // to the MediaStore insert and the scan broadcast.
            e.getStackTrace();
        } finally {
            // The stream is closed in finally so it is released whether or not compress succeeded.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // insertImage takes the bitmap itself, not the file, so the gallery gets its own copy with
        // fileName as the title.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        // The scan broadcast points at the DCIM file so the gallery can pick it up without waiting
        // for a full rescan.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context,"图片保存成功");
    }

    /**
     * Writes the bitmap as fileName.jpg at quality 100 into the app's folder under external
     * storage, creating the folder if needed, and records the resulting File in the static
     * mPhotoFile.
     */
    public static void saveImageToGallery(Bitmap bmp, String fileName) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String finalFileName = fileName + ".jpg";
        File file = new File(appDir, finalFileName);

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // The stream is flushed and closed on success; on an exception only the stack trace is
            // printed and the close is skipped.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The File is recorded whether or not the write succeeded.
        setPhotoFile(file);
    }

    /**
     * Static, so it is shared by every DtFragment instance and keeps the last file passed to
     * setPhotoFile for the life of the process.
     */
    private static File mPhotoFile;

    /**
     * Replaces the shared reference with the given file; a null argument clears it.
     */
    public static void setPhotoFile(File mPhotoFile) {
        DtFragment.mPhotoFile = mPhotoFile;
    }
}
