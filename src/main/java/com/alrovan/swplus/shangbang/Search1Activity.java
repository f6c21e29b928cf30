/*
 * Search screen that runs one keyword against both users and posts, then shows the first user as a
 * header card, a horizontal user list and a paged post list. initDate restores stored search
 * history and registers the listeners, with results hidden. A keyboard search or a history tag
 * calls esUserAndInfoPublishQuery with type 1; load-more raises pageNum and calls it with type 2.
 * The callbacks fill list1, list2 and list3, which the adapters display, and undo the pageNum
 * change when a page fails. Posts can be shared as a link or as a rendered poster image, and the
 * author's own posts can be deleted through del.
 */
package com.alrovan.swplus.shangbang;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.DongtailvAdapter;
import com.alrovan.swplus.adapter.ImageAdapter;
import com.alrovan.swplus.adapter.UserAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.DynamicdetailAty;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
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
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述:搜索动态和用户
 */

public class Search1Activity extends Base1Activity {

    /**
     * The query is read live from this field by the history tag, the keyboard search, load-more
     * and the keyword handed to adapter2, so the text it holds at each moment decides what is
     * requested.
     */
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Visible only while the search field holds non-empty text, as toggled by the TextWatcher in
     * initDate; tapping it empties the field through Onclick.
     */
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    /**
     * Shows historyList as tags; tapping one reruns that keyword as a new search without adding it
     * to history again.
     */
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    /**
     * History panel; hidden when no history is stored and as soon as a search is started from a
     * tag or the keyboard.
     */
    @BindView(R.id.ll_history)
    LinearLayout ll_history;

    /**
     * view and scrollView are set GONE in initDate and become visible only after a type 1 response
     * with code 200, so no empty result layout appears before a search succeeds.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Horizontal list of the users in list1, set up in initDate with adapter1.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * iv_head, tv_name, iv_type and tv_gongsi make up the header card, filled only from the first
     * entry of list1 when a type 1 response arrives.
     */
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.tv_gongsi)
    TextView tv_gongsi;
    /**
     * User section; hidden when the response has no userSearch object or its user list is null or
     * empty.
     */
    @BindView(R.id.ll_tongxue)
    LinearLayout ll_tongxue;
    /**
     * Post section; hidden when infoPublishSearch is missing or its first page is null or empty.
     */
    @BindView(R.id.ll_course)
    LinearLayout ll_course;

    //动态
    @BindView(R.id.listview2)
    MyListView listView2;
    /**
     * Only load-more is used, since pull-to-refresh is switched off in initDate. Each type 1
     * search turns load-more back on, and an empty page or a missing infoPublishSearch turns it
     * off.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shows the server's userSearchCount inside a fixed label, not the size of list1.
     */
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Opens UserSearchAll with content, the last submitted keyword.
     */
    @BindView(R.id.iv_more)
    ImageView iv_more;

    /**
     * Users from the latest type 1 search whose user list was non-empty; it is changed in place
     * with clear and addAll and then adapter1 is notified.
     */
    List<Map<String, String>> list1 = new ArrayList<>();
    /**
     * Posts across all loaded pages: a type 1 search replaces it, each type 2 page appends to it,
     * and del removes one entry. Each map holds string fields such as id, userId, nickname,
     * infoContent, imgArr, infoType and conType, read by the share, menu and delete handlers.
     */
    List<Map<String, String>> list2 = new ArrayList<>();
    /**
     * One Boolean per entry of list2, added as false whenever posts are added and removed together
     * with a post in del, so index i in both lists refers to the same post. It reaches adapter2
     * through setList.
     */
    List<Boolean> list3 = new ArrayList<>();
    /**
     * adapter1 shows list1 and adapter2 shows list2; both are built in initDate, which creates
     * them and attaches their listeners.
     */
    UserAdapter adapter1;
    DongtailvAdapter adapter2;
    /**
     * Keyword of the last search started from the keyboard or a history tag; passed to
     * UserSearchAll and DtSearchAty, whereas load-more reads the field's current text instead.
     */
    String content = "";
    /**
     * Static slot set by saveImageToGallery to the last JPEG path it wrote to; static so that the
     * static saveImageToGallery can reach it, shared across all instances of this activity.
     */
    private static File mPhotoFile;
    /**
     * 1-based page index sent as pageIndex. onLoadMore raises it before requesting, a type 1
     * search resets it to 1, and a failed type 2 request lowers it again so the same page is asked
     * for next time. Example: pages 1 and 2 loaded, pageNum is 2; load-more sets 3; on failure it
     * goes back to 2 and the next load-more requests 3 again.
     */
    int pageNum = 1;

    @Override
    public void setView() {
        setContentView(R.layout.search1_aty);
    }

    /**
     * Newest-first list of submitted keywords, loaded from the historySearch preference and
     * written back to it as a JSON array after each keyboard search. Entries are not deduplicated,
     * so the same keyword submitted twice is stored twice, and an empty submission is stored too.
     */
    List<String> historyList = new ArrayList<>();

    /**
     * Sets up the whole screen: hides results, restores history, builds both adapters and the
     * refresh layout, and registers the tag, item, share, menu, editor and text listeners. No
     * request is made here; the first one comes from a search action.
     */
    @Override
    protected void initDate() {
        view.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);

        // The preference holds a JSON array of strings; an empty or absent value means no history,
        // which is how iv_delete clears it. A stored "[]" parses to an empty list and also hides
        // the panel.
        if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("historySearch", ""))) {
            List<String> list = JSON.parseObject(SharedPreferencesUtils.getString("historySearch", ""), new TypeReference<List<String>>() {
            });
            if (list != null && list.size() > 0) {
                ll_history.setVisibility(View.VISIBLE);
                // Clearing before addAll makes historyList mirror exactly the stored array.
                historyList.clear();
                historyList.addAll(list);
                // The tag adapter inflates one tv_history TextView per entry of historyList
                // without attaching it, so the flow layout can place it. Later additions from the
                // keyboard search change historyList but do not rebuild the tags here; the panel
                // is hidden at that point.
                id_flowlayout.setAdapter(new TagAdapter<String>(historyList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(Search1Activity.this).inflate(R.layout.tv_history,
                                id_flowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            } else {
                ll_history.setVisibility(View.GONE);
            }
        } else {
            ll_history.setVisibility(View.GONE);
        }

        // A tapped tag becomes the field's text and is searched as a new type 1 query with the
        // loading dialog shown first; content then records that keyword.
        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent
            ) {

                UIHelper.collectEventLog(Search1Activity.this,
                        AnalyticsEvent.Ground_Search,
                        AnalyticsEvent.Ground_SearchRemark,
                        et_search.getText().toString());

                ll_history.setVisibility(View.GONE);
                // setText fires the TextWatcher below, so iv_clear appears for the history
                // keyword.
                et_search.setText(historyList.get(position));
                UIHelper.displaykeyboard(Search1Activity.this, et_search);
                // The loading dialog is opened before the request; the callbacks of
                // esUserAndInfoPublishQuery close it.
                LoadingDialog.getInstance(Search1Activity.this).showLoadDialog("");
                esUserAndInfoPublishQuery(et_search.getText().toString(), 1);
                content = et_search.getText().toString();
                return false;
            }
        });

        //同学
        adapter1 = new UserAdapter(this, list1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The spacing decoration gets 7dp, converted to pixels with dip2px for the current screen
        // density, as its first value and 0 for the other three.
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(
                UIHelper.dip2px(this, 7), 0, 0, 0));
        recyclerView.setAdapter(adapter1);

        //动态
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum is advanced before the request, and esUserAndInfoPublishQuery undoes the
                // step on any type 2 failure.
                pageNum++;
                esUserAndInfoPublishQuery(et_search.getText().toString(), 2);
            }
        });

        // Tapping a user opens PersonHomepageAty with that user's id from list1.
        adapter1.setOnItemclickListener(new UserAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                if ("1".equals(list1.get(position).get("userType"))
                        || "6".equals(list1.get(position).get("userType"))) {
                    startActivity(new Intent(Search1Activity.this, PersonHomepageAty.class).
                            putExtra("id", list1.get(position).get("id")));
                } else {
                    startActivity(new Intent(Search1Activity.this, PersonHomepageAty.class).
                            putExtra("id", list1.get(position).get("id")));
                }
            }
        });

        // adapter2 reports row taps, share taps and more-button taps through the three listeners
        // registered below, each identified by the row's index in list2.
        adapter2 = new DongtailvAdapter(this, list2);
        listView2.setAdapter(adapter2);
        adapter2.setOnItemclickListener(new DongtailvAdapter.OnItemclickListener() {
            @Override
            public void onItemclick(View view, int position) {
                // Opens the post detail screen with the tapped post's id.
                startActivity(new Intent(Search1Activity.this, DynamicdetailAty.class).
                        putExtra("id", list2.get(position).get("id")));
            }
        });

        // Opens the fx_dt dialog with three choices for the post at position: tv_bc builds a
        // poster dialog, while tv_wx and tv_pyq share a web link to WEIXIN or WEIXIN_CIRCLE.
        // position is read from list2 again when a choice is tapped, so it refers to whatever
        // list2 holds at that index at that moment.
        adapter2.setOnItemzhuanfaListener(new DongtailvAdapter.OnItemZhuanfa() {
            @Override
            public void onItemZhuanfa(View view, int position) {
                DialogFactory.showAllDialog1(Search1Activity.this, R.layout.fx_dt, R.style.CustomDialog, R.style.dialog_animation,
                        Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                                TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                                TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);

                                // Tapping the dialog's root view dismisses it; the option views
                                // handle their own clicks, which do not reach the root.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });

                                tv_bc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Opens the fabu_share poster dialog, whose card
                                        // ll_content5 is filled with the post's topic, author,
                                        // time, text, images and a QR code, plus buttons to save
                                        // the card or share it as an image; the option dialog is
                                        // dismissed right after this call.
                                        DialogFactory.showAllDialog1(Search1Activity.this, R.layout.fabu_share, R.style.CustomDialog,
                                                R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                                    @Override
                                                    public void OnInitViewListener(View view1, final Dialog dialog1) {
                                                        TextView tv_cancel = (TextView) view1.findViewById(R.id.tv_cancel);
                                                        final LinearLayout ll_content5 = (LinearLayout) view1.findViewById(R.id.ll_content5);
                                                        ImageView iv_qrcode = (ImageView) view1.findViewById(R.id.iv_qrcode);
                                                        LinearLayout ll_topic = (LinearLayout) view1.findViewById(R.id.ll_topic);
                                                        TextView tv_topic = (TextView) view1.findViewById(R.id.tv_topic);
                                                        RoundedImageView head = (RoundedImageView) view1.findViewById(R.id.head);
                                                        TextView tv_name = (TextView) view1.findViewById(R.id.tv_name);
                                                        TextView tv_time = (TextView) view1.findViewById(R.id.tv_time);
                                                        TextView tv_content = (TextView) view1.findViewById(R.id.tv_content);

                                                        // The QR code is created with 400 as its size
                                                        // argument and encodes a fixed link with the current
                                                        // userId from preferences appended, or nothing
                                                        // appended when no userId is stored.
                                                        iv_qrcode.setImageBitmap(QRCodeUtil.
                                                                createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sendNewcomerPacket?hdcd="
                                                                        + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=34", 400));
                                                        // The topic row is shown only when the post has a
                                                        // non-empty topicTitle.
                                                        if (StringUtils.isNotEmpty(
                                                                list2.get(position).get("topicTitle"))) {
                                                            ll_topic.setVisibility(View.VISIBLE);
                                                            tv_topic.setText(list2.get(position).get("topicTitle"));
                                                        } else {
                                                            ll_topic.setVisibility(View.GONE);
                                                        }

                                                        // The author's avatar is loaded from headImgUrl into
                                                        // the card.
                                                        GlideUtils.into(list2.get(position).get("headImgUrl"), head);

                                                        if (StringUtils.isNotEmpty(
                                                                list2.get(position).get("nickname"))) {
                                                            tv_name.setText(list2.get(position).get("nickname"));
                                                        } else {
                                                            tv_name.setText("");
                                                        }

                                                        // The time prefers createTimeStamp, parsed as a long
                                                        // and formatted with Contains.dateFormat, falls back
                                                        // to the server's createTimeLabel, and is empty
                                                        // otherwise. A non-numeric createTimeStamp makes
                                                        // Long.parseLong throw NumberFormatException.
                                                        if (StringUtils.isNotEmpty(
                                                                list2.get(position).get("createTimeStamp"))) {
                                                            tv_time.setText(UIHelper.formatTime(Contains.dateFormat,
                                                                    Long.parseLong(list2.get(position).
                                                                            get("createTimeStamp"))));
                                                        } else if (StringUtils.isNotEmpty(list2.get(position).
                                                                get("createTimeLabel"))) {
                                                            tv_time.setText(list2.get(position).
                                                                    get("createTimeLabel"));
                                                        } else {
                                                            tv_time.setText("");
                                                        }

                                                        // conType selects the body format: 2 builds three
                                                        // headed parts from question, answer and logic; 3
                                                        // puts sentence in bold black above deliberate; any
                                                        // other value, or none, shows infoContent as plain
                                                        // text.
                                                        if (StringUtils.isNotEmpty(list2.get(position).get("conType"))) {
                                                            if ("2".equals(list2.get(position).get("conType"))) {
                                                                // The span offsets follow from the fixed heading
                                                                // text: the first heading is 13 characters, then a
                                                                // newline, so the question starts at index 14.
                                                                SpannableString msp = new SpannableString("今天工作中发生了什么问题？\n"
                                                                        + list2.get(position).get("question")
                                                                        + "\n\n你是怎么应对的？\n" + list2.get(position).get("answer") +
                                                                        "\n\n你为什么这么做？底层的逻辑是什么？\n" + list2.get(position).get("logic"));
                                                                //设置字体颜色
                                                                msp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                //设置字体加粗
                                                                msp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                                // The second heading starts after the first heading
                                                                // and its newline (14), the question and two
                                                                // newlines, at 16 plus the question's length, and is
                                                                // 8 characters long. Example: a 5-character question
                                                                // gives the span 21 to 29.
                                                                msp.setSpan(new ForegroundColorSpan(Color.BLACK), 16 + list2.get(position).get("question").length(), 24 + list2.get(position).get("question").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                msp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 16 + list2.get(position).get("question").length(), 24 + list2.get(position).get("question").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                                // The third heading starts at 27 plus the question
                                                                // and answer lengths: the second heading ends at 24
                                                                // plus the question's length, then a newline, the
                                                                // answer and two newlines; it is 17 characters long.
                                                                // Example: a 5-character question and a 10-character
                                                                // answer give 42 to 59. Editing any heading text
                                                                // changes these offsets.
                                                                msp.setSpan(new ForegroundColorSpan(Color.BLACK), 27 + list2.get(position).get("question").length() + list2.get(position).get("answer").length(), 44 + list2.get(position).get("question").length() + list2.get(position).get("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                msp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 27 + list2.get(position).get("question").length() + list2.get(position).get("answer").length(), 44 + list2.get(position).get("question").length() + list2.get(position).get("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                                tv_content.setText(msp);
                                                            } else if ("3".equals(list2.get(position).get("conType"))) {
                                                                // The sentence becomes bold black from 0 to its
                                                                // length; the deliberate text after the newline
                                                                // keeps the default style.
                                                                SpannableString msp = new SpannableString(list2.get(position).get("sentence") +
                                                                        "\n" + list2.get(position).get("deliberate"));

                                                                msp.setSpan(new ForegroundColorSpan(Color.BLACK), 0, list2.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                msp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, list2.get(position).get("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                tv_content.setText(msp);
                                                            } else {
                                                                tv_content.setText(list2.get(position).get("infoContent"));
                                                            }
                                                        } else {
                                                            tv_content.setText(list2.get(position).get("infoContent"));
                                                        }

                                                        // These are the poster dialog's own buttons, looked
                                                        // up in view1, and they shadow the option dialog's
                                                        // views of the same names in this scope.
                                                        TextView tv_wx = (TextView) view1.findViewById(R.id.tv_wx);
                                                        TextView tv_bc = (TextView) view1.findViewById(R.id.tv_bc);
                                                        TextView tv_pyq = (TextView) view1.findViewById(R.id.tv_pyq);//朋友圈

                                                        // Saving renders the card to a bitmap and passes it
                                                        // to saveBmp2Gallery with the current time in
                                                        // milliseconds as the picture name, so saves made at
                                                        // different milliseconds get different file names.
                                                        tv_bc.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                saveBmp2Gallery(Search1Activity.this, bitmap, "" + Calendar.getInstance().getTimeInMillis());
                                                                dialog1.dismiss();
                                                            }
                                                        });

                                                        tv_wx.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // The rendered card is written as a quality-100 JPEG
                                                                // to the fixed name dongtaishare.jpg in the app
                                                                // folder, replacing the previous share image, and
                                                                // that file is then shared to WEIXIN. mkdir creates
                                                                // only the last directory level. A write error is
                                                                // printed and the share still goes ahead with the
                                                                // same path.
                                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                                if (!appDir.exists()) {
                                                                    appDir.mkdir();
                                                                }
                                                                String fileName = "dongtaishare.jpg";
                                                                File file = new File(appDir, fileName);
                                                                try {
                                                                    FileOutputStream fos = new FileOutputStream(file);
                                                                    //通过io流的方式来压缩保存图片
                                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                    fos.flush();
                                                                    fos.close();
                                                                } catch (FileNotFoundException e) {
                                                                    e.printStackTrace();
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                UMImage image = new UMImage(Search1Activity.this, file);
                                                                // The share callbacks are empty, so start, success,
                                                                // error and cancel give no feedback here; the poster
                                                                // dialog closes right after share() is called.
                                                                new ShareAction(Search1Activity.this)
                                                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                                                        .withMedia(image)
                                                                        .setCallback(new UMShareListener() {
                                                                            @Override
                                                                            public void onStart(SHARE_MEDIA media) {

                                                                            }

                                                                            @Override
                                                                            public void onResult(SHARE_MEDIA media) {

                                                                            }

                                                                            @Override
                                                                            public void onError(SHARE_MEDIA media, Throwable t) {

                                                                            }

                                                                            @Override
                                                                            public void onCancel(SHARE_MEDIA media) {

                                                                            }
                                                                        }).share();
                                                                dialog1.dismiss();
                                                            }
                                                        });

                                                        // Same steps and the same file path as the WEIXIN
                                                        // button, but shared to WEIXIN_CIRCLE.
                                                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                                if (!appDir.exists()) {
                                                                    appDir.mkdir();
                                                                }
                                                                String fileName = "dongtaishare.jpg";
                                                                File file = new File(appDir, fileName);
                                                                try {
                                                                    FileOutputStream fos = new FileOutputStream(file);
                                                                    //通过io流的方式来压缩保存图片
                                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                                                    fos.flush();
                                                                    fos.close();
                                                                } catch (FileNotFoundException e) {
                                                                    e.printStackTrace();
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                UMImage image = new UMImage(Search1Activity.this, file);
                                                                new ShareAction(Search1Activity.this)
                                                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                        .withMedia(image)
                                                                        .setCallback(new UMShareListener() {
                                                                            @Override
                                                                            public void onStart(SHARE_MEDIA media) {

                                                                            }

                                                                            @Override
                                                                            public void onResult(SHARE_MEDIA media) {

                                                                            }

                                                                            @Override
                                                                            public void onError(SHARE_MEDIA media, Throwable t) {

                                                                            }

                                                                            @Override
                                                                            public void onCancel(SHARE_MEDIA media) {

                                                                            }
                                                                        }).share();
                                                                dialog1.dismiss();
                                                            }
                                                        });

                                                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog1.dismiss();
                                                            }
                                                        });

                                                        // Image area: infoType 2 shows only the second entry
                                                        // of imgArr, infoType 1 shows every entry, and any
                                                        // other or missing infoType hides the list. Example:
                                                        // imgArr ["a","b","c"] with infoType 2 shows only
                                                        // "b".
                                                        MyListView listview = (MyListView) view1.findViewById(R.id.listview);
                                                        if (StringUtils.isNotEmpty(list2.get(position).get("infoType"))) {
                                                            if ("2".equals(list2.get(position).get("infoType"))) {
                                                                listview.setVisibility(View.VISIBLE);
                                                                List<String> list = JSON.parseObject(list2.get(position).get("imgArr"), new TypeReference<List<String>>() {
                                                                });
                                                                // With infoType 2 and fewer than two images, the
                                                                // list is made visible but receives no adapter.
                                                                if (list != null && list.size() > 1) {
                                                                    List<String> list1 = new ArrayList<>();
                                                                    list1.add(list.get(1));
                                                                    L.e(list1 + "234");
                                                                    listview.setAdapter(new ImageAdapter(Search1Activity.this, list1));
                                                                }
                                                            } else if ("1".equals(list2.get(position).get("infoType"))) {
                                                                listview.setVisibility(View.VISIBLE);
                                                                List<String> list = JSON.parseObject(list2.get(position).get("imgArr"), new TypeReference<List<String>>() {
                                                                });
                                                                if (list != null && list.size() > 0) {
                                                                    listview.setAdapter(new ImageAdapter(Search1Activity.this, list));
                                                                }
                                                            } else {
                                                                listview.setVisibility(View.GONE);
                                                            }
                                                        } else {
                                                            listview.setVisibility(View.GONE);
                                                        }
                                                    }
                                                });
                                        // The option dialog closes as soon as the poster dialog
                                        // has been requested.
                                        dialog.dismiss();
                                    }
                                });

                                // Builds a UMWeb link carrying the author's nickname, the post id
                                // and the current userId; the title is infoContent and the
                                // description is the nickname followed by a fixed suffix.
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        UMWeb web = new UMWeb("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name="
                                                + list2.get(position).get("nickname") + "&infold="
                                                + list2.get(position).get("id") +
                                                "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                                        web.setTitle(list2.get(position).get("infoContent"));
                                        web.setDescription(list2.get(position).get("nickname") + "的广播");

                                        // Thumbnail choice matches the poster: infoType 2 takes
                                        // imgArr index 1 if it exists, any other non-empty
                                        // infoType takes index 0, and with no imgArr, an empty
                                        // array or no infoType the link is shared without a
                                        // thumbnail. Example: infoType 1 with ["a","b"] uses "a".
                                        if (StringUtils.isNotEmpty(list2.get(position).get("imgArr"))) {
                                            List<String> list = JSON.parseObject(list2.get(position).get("imgArr"),
                                                    new TypeReference<List<String>>() {
                                                    });
                                            if (list != null && list.size() > 0 && StringUtils.
                                                    isNotEmpty(list2.get(position).get("infoType"))) {
                                                if ("2".equals(list2.get(position).get("infoType"))) {
                                                    if (list.size() > 1) {
                                                        web.setThumb(new UMImage(Search1Activity.this, list.get(1)));
                                                    }
                                                } else {
                                                    web.setThumb(new UMImage(Search1Activity.this, list.get(0)));
                                                }
                                            }
                                        }

                                        // The empty callbacks ignore the share result, and the
                                        // option dialog is dismissed right after share() is
                                        // called.
                                        new ShareAction(Search1Activity.this)
                                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                                .withMedia(web)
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

                                // Same as the tv_wx handler except that the platform is
                                // WEIXIN_CIRCLE.
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        UMWeb web = new UMWeb("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name="
                                                + list2.get(position).get("nickname") + "&infold="
                                                + list2.get(position).get("id") +
                                                "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                                        web.setTitle(list2.get(position).get("infoContent"));
                                        web.setDescription(list2.get(position).get("nickname") + "的广播");

                                        if (StringUtils.isNotEmpty(list2.get(position).get("imgArr"))) {
                                            List<String> list = JSON.parseObject(list2.get(position).get("imgArr"),
                                                    new TypeReference<List<String>>() {
                                                    });
                                            if (list != null && list.size() > 0 && StringUtils.
                                                    isNotEmpty(list2.get(position).get("infoType"))) {
                                                if ("2".equals(list2.get(position).get("infoType"))) {
                                                    if (list.size() > 1) {
                                                        web.setThumb(new UMImage(Search1Activity.this, list.get(1)));
                                                    }
                                                } else {
                                                    web.setThumb(new UMImage(Search1Activity.this, list.get(0)));
                                                }
                                            }
                                        }

                                        new ShareAction(Search1Activity.this)
                                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .withMedia(web)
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

        // The more menu depends on ownership: when the post's userId equals the stored userId the
        // complain item is hidden, otherwise the delete item is hidden, so each user sees only one
        // of those two actions.
        adapter2.setOnItemDingclickListener(new DongtailvAdapter.OnItemDingListener() {
            @Override
            public void onItemDingclick(View view, final int position) {
                PopupMenu popupMenu = new PopupMenu(Search1Activity.this, view);
                popupMenu.getMenuInflater().inflate(R.menu.delete_menu, popupMenu.getMenu());
                if (list2.get(position).get("userId").equals(SharedPreferencesUtils.getString("userId", ""))) {
                    popupMenu.getMenu().findItem(R.id.complain).setVisible(false);
                } else {
                    popupMenu.getMenu().findItem(R.id.delete).setVisible(false);
                }
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuitem) {
                        switch (menuitem.getItemId()) {
                            case R.id.complain://投诉
                                // A complaint shows a toast; no request is sent from this handler.
                                UIHelper.showToast(Search1Activity.this, "已反馈成功");
                                break;
                            case R.id.delete://删除
                                // Deletion asks for confirmation first; only the positive button
                                // calls del with the post id and the row's index, which del uses
                                // to drop the row locally after the server confirms.
                                new AlertDialog.Builder(Search1Activity.this).setMessage("删除后将不可恢复，是否继续？").
                                        setPositiveButton("确认",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface,
                                                                        int i) {
                                                        del(list2.get(position).get("id"), position);
                                                        dialogInterface.dismiss();
                                                    }
                                                })
                                        .setNegativeButton("取消",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface,
                                                                        int i) {
                                                        dialogInterface.dismiss();
                                                    }
                                                }).show();
                                break;
                        }
                        return true;
                    }
                });
            }
        });

        /*
         * 软键盘，搜索键
         * */
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // any other action returns false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    UIHelper.collectEventLog(Search1Activity.this,
                            AnalyticsEvent.Ground_Search,
                            AnalyticsEvent.Ground_SearchRemark,
                            et_search.getText().toString());

                    ll_history.setVisibility(View.GONE);

                    // Each submitted keyword is inserted at index 0 and the whole list is saved
                    // with commitString, so stored history is newest first. Example: history
                    // ["b"], searching "a" stores ["a","b"]; searching "a" again stores
                    // ["a","a","b"].
                    historyList.add(0, et_search.getText().toString());
                    SharedPreferencesUtils.commitString("historySearch",
                            JSONObject.toJSONString(historyList));

                    // The loading dialog is opened before the request, and the request's callbacks
                    // close it.
                    UIHelper.displaykeyboard(Search1Activity.this, et_search);
                    LoadingDialog.getInstance(Search1Activity.this).showLoadDialog("");
                    esUserAndInfoPublishQuery(et_search.getText().toString(), 1);
                    content = et_search.getText().toString();

                    return true;
                }
                return false;
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // iv_clear follows whether the text is non-empty after each change, including
                // changes made by setText in code.
                if (StringUtils.isNotEmpty(charSequence.toString())) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /*
     * 综合搜索
     * type:1 首次搜索
     * type:2 加载更多
     * */
    private void esUserAndInfoPublishQuery(String keyword, final int type) {
        // type 1 resets the page to 1 and turns load-more back on, since an earlier search may
        // have switched it off; type 2 uses pageNum as onLoadMore already raised it.
        if (type == 1) {
            pageNum = 1;
            refreshLayout.setEnableLoadMore(true);
        }
        // The request asks for 7 posts per page and sends the keyword plus userId and access_token
        // from preferences, or empty strings when they are not stored.
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("pageIndex", String.valueOf(pageNum));
        map.put("pageSize", "7");
        map.put("keyword", keyword);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e("Map", map.toString());
        // enqueue runs the call asynchronously; the callbacks below update the lists and views
        // when it completes.
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .esUserAndInfoPublishQuery(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed and the load-more footer is finished for every
                // response, whichever type started the request.
                LoadingDialog.closeLoadDialog();
                refreshLayout.finishLoadMore();
                // Retrofit leaves the body null for non-2xx responses; that counts as a failure,
                // and a type 2 request lowers pageNum so the page is retried.
                if (response.body() == null) {
                    if (type == 2) pageNum--;
                    UIHelper.showToast(Search1Activity.this, "请求失败,请重试!");
                } else {
                    String msg = "";
                    try {
                        String str = response.body().string();
                        L.e(str);
                        JSONObject object = JSON.parseObject(str);
                        // Only code 200 counts as success; any other code puts the server's
                        // message into msg for the toast at the end, and type 2 lowers pageNum.
                        if (object.getInteger("code") == 200) {
                            // type 1 rebuilds users and posts from scratch and reveals the result
                            // area; type 2 only touches the posts.
                            if (type == 1) {
                                view.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.VISIBLE);

                                // The userSearch count goes to tv_num and its list replaces list1.
                                // When that list is null or empty, only the user section is hidden
                                // and list1 is left as it is.
                                JSONObject object1 = object.getJSONObject("userSearch");
                                if (object1 != null) {
                                    tv_num.setText("相关用户（" + object1.getInteger("userSearchCount") + "）");
                                    ll_tongxue.setVisibility(View.VISIBLE);
                                    List<Map<String, String>> list = JSON.parseObject(object1.getString("userSearchList"),
                                            new TypeReference<List<Map<String, String>>>() {
                                            });
                                    if (list != null && !list.isEmpty()) {
                                        list1.clear();
                                        list1.addAll(list);
                                        adapter1.notifyDataSetChanged();
                                        // The header card shows list1's first user: avatar, then
                                        // nickname or else cnname, then companyName when present.
                                        GlideUtils.into(list1.get(0).
                                                get("headImgUrl"), iv_head);

                                        if (StringUtils.isNotEmpty(list1.get(0).get("nickname"))) {
                                            tv_name.setText(list1.get(0).get("nickname"));
                                        } else if (StringUtils.
                                                isNotEmpty(list1.get(0).get("cnname"))) {
                                            tv_name.setText(list1.get(0).get("cnname"));
                                        }

                                        if (StringUtils.
                                                isNotEmpty(list1.get(0).get("companyName"))) {
                                            tv_gongsi.setText(list1.get(0).get("companyName"));
                                        }

                                        // tempType 0, 1 and 2 select the icon_svip, icon_vip and
                                        // icon_nvip badges; any other value, including none, hides
                                        // the badge.
                                        if ("0".equals(list1.get(0).get("tempType"))) {
                                            iv_type.setVisibility(View.VISIBLE);
                                            iv_type.setImageResource(R.mipmap.icon_svip);
                                        } else if ("1".equals(list1.get(0).get("tempType"))) {
                                            iv_type.setVisibility(View.VISIBLE);
                                            iv_type.setImageResource(R.mipmap.icon_vip);
                                        } else if ("2".equals(list1.get(0).get("tempType"))) {
                                            iv_type.setVisibility(View.VISIBLE);
                                            iv_type.setImageResource(R.mipmap.icon_nvip);
                                        } else {
                                            iv_type.setVisibility(View.GONE);
                                        }

                                    } else {
                                        ll_tongxue.setVisibility(View.GONE);
                                    }
                                } else {
                                    ll_tongxue.setVisibility(View.GONE);
                                }

                                // The first post page replaces list2, and the field's current text
                                // goes to adapter2 as the keyword. An empty first page or a
                                // missing infoPublishSearch hides the post section and turns off
                                // load-more.
                                JSONObject object2 = object.getJSONObject("infoPublishSearch");
                                if (object2 != null) {
                                    ll_course.setVisibility(View.VISIBLE);
                                    List<Map<String, String>> list = JSON.parseObject(object2.getString("infoPublishList"),
                                            new TypeReference<List<Map<String, String>>>() {
                                            });

                                    if (list != null && !list.isEmpty()) {
                                        list2.clear();
                                        list2.addAll(list);

                                        // list3 is rebuilt with one false per post, e.g. 7 posts
                                        // give 7 entries, so it keeps the same length as list2.
                                        list3.clear();
                                        for (int i = 0; i < list2.size(); i++) {
                                            list3.add(false);
                                        }
                                        adapter2.setList(list3);
                                        adapter2.setKeyWord(et_search.getText().toString());
                                        adapter2.notifyDataSetChanged();
                                    } else {
                                        ll_course.setVisibility(View.GONE);
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                    ll_course.setVisibility(View.GONE);
                                }
                            } else if (type == 2) {
                                // A further page is appended to list2 and list3 grows by the same
                                // count; an empty page, or no infoPublishSearch, is taken as the
                                // end of the results and switches load-more off.
                                JSONObject object2 = object.getJSONObject("infoPublishSearch");
                                if (object2 != null) {
                                    List<Map<String, String>> list = JSON.parseObject(object2.getString("infoPublishList"),
                                            new TypeReference<List<Map<String, String>>>() {
                                            });

                                    if (list != null && !list.isEmpty()) {
                                        list2.addAll(list);

                                        // One false per new post keeps the lists parallel.
                                        // Example: 7 posts shown and 5 returned gives 12 entries
                                        // in both lists.
                                        for (int i = 0; i < list.size(); i++) {
                                            list3.add(false);
                                        }
                                        adapter2.setList(list3);
                                        adapter2.notifyDataSetChanged();
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }
                            }
                        } else {
                            if (type == 2) pageNum--;
                            msg = object.getString("message");
                        }
                    } catch (IOException e) {
                        // Reading the body can throw IOException; a generic message is then shown
                        // and type 2 lowers pageNum.
                        e.printStackTrace();
                        if (type == 2) pageNum--;
                        msg = "服务器返回数据失败!";
                    }
                    // msg is filled only by a non-200 code or a read error, so a successful
                    // response shows no toast.
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(Search1Activity.this, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the dialog is closed, type 2 lowers pageNum, a connection
                // toast is shown and the load-more footer is finished.
                LoadingDialog.closeLoadDialog();
                if (type == 2) pageNum--;
                UIHelper.showToast(Search1Activity.this, "无法连接服务器,请检查网络连接!");

                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * One ButterKnife click handler for the back button, history delete, result shortcuts and
     * clear button, dispatched by view id.
     */
    @OnClick({R.id.back, R.id.iv_delete, R.id.tv_more, R.id.ll_item,
            R.id.iv_more, R.id.iv_clear})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.iv_clear:
                // Emptying the field also hides iv_clear through the TextWatcher; results already
                // shown stay on screen.
                et_search.setText("");
                break;
            case R.id.iv_more:
                // iv_more and tv_more open the full user and full post searches for content, the
                // last submitted keyword, not the field's current text.
                startActivity(new Intent(this, UserSearchAll.class).putExtra("keyword", content));
                break;
            case R.id.ll_item:
                // Opens the header card's user, the first entry of list1; does nothing while list1
                // is empty.
                if (!list1.isEmpty()) {
                    if ("1".equals(list1.get(0).get("userType"))
                            || "6".equals(list1.get(0).get("userType"))) {
                        startActivity(new Intent(this, PersonHomepageAty.class).
                                putExtra("id", list1.get(0).get("id")));
                    } else {
                        startActivity(new Intent(this, PersonHomepageAty.class).
                                putExtra("id", list1.get(0).get("id")));
                    }
                }
                break;
            case R.id.tv_more:
                startActivity(new Intent(this, DtSearchAty.class).putExtra("keyword", content));
                break;
            case R.id.iv_delete:
                // Writing an empty string is what initDate reads as no history. historyList in
                // memory is cleared too.
                SharedPreferencesUtils.commitString("historySearch", "");
                historyList.clear();
                ll_history.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Deletes a post on the server by infoId with the stored userId and token. On code 200 it
     * removes index position from both list2 and list3 and refreshes adapter2; position -1 skips
     * the local removal. position is the index at the time the menu was opened, so it assumes
     * list2 has not changed between the menu and the reply.
     */
    private void del(String infoId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("infoId", infoId);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .delete(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // A null body shows a load-failure toast; a non-200 code shows the server's
                // message instead.
                if (response.body() == null) {
                    UIHelper.showToast(Search1Activity.this, "加载失败,请重新加载~");
                } else {
                    String msg = "";
                    try {
                        String str = response.body().string();
                        L.e(str);
                        JSONObject object = JSON.parseObject(str);
                        if (object.getInteger("code") == 200) {
                            UIHelper.showToast(Search1Activity.this, "删除成功");
                            if (position != -1) {
                                list2.remove(position);
                                list3.remove(position);
                                adapter2.notifyDataSetChanged();
                            }
                        } else {
                            msg = object.getString("message");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(Search1Activity.this, msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(Search1Activity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Renders a view into a new bitmap of its current size and returns null for a null view. The
     * view must already be laid out with non-zero width and height, because Bitmap.createBitmap
     * throws IllegalArgumentException for zero dimensions.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        // ARGB_4444 uses 2 bytes per pixel, half of ARGB_8888, with less colour depth; e.g. a 1000
        // by 1500 card takes about 3,000,000 bytes.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Translating by the negative scroll offsets draws the content currently scrolled into
        // view at the bitmap's origin; with no scroll it changes nothing.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }

    /**
     * Writes the bitmap three times: to the app folder at quality 100 through saveImageToGallery,
     * to DCIM/Camera at quality 90 as picName.jpg, and into MediaStore through insertImage. A
     * media scan broadcast then announces the Camera file, and the success toast follows in every
     * case, because write errors are caught here and not reported.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        saveImageToGallery(bmp, picName);//保存图片

        String fileName = null;
        //系統相簿目錄
        String galleryPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        FileOutputStream outStream = null;
        File file = null;
        try {
            file = new File(galleryPath, picName + ".jpg");
            fileName = file.toString();
            outStream = new FileOutputStream(fileName);
            if (null != outStream)
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (outStream != null)
                    outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // insertImage stores its own copy of bmp with fileName as its title, whether or not the
        // Camera file was written.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        // ACTION_MEDIA_SCANNER_SCAN_FILE with a file URI asks the media scanner to index the
        // Camera copy; file is set before the stream is opened, so the URI is built even after a
        // write error.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }

    /************************************
     * 保存图片到SD卡中
     *************************************/

    private static final String DST_FOLDER_NAME = "十万个创始人";

    /**
     * Writes bmp as a quality-100 JPEG named picName plus .jpg into the DST_FOLDER_NAME folder at
     * the external storage root, creating that folder if absent, then records the file through
     * setPhotoFile.
     */
    public static void saveImageToGallery(Bitmap bmp, String picName) {

        File appDir = new File(Environment.getExternalStorageDirectory(), DST_FOLDER_NAME);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        picName = picName + ".jpg";
        File file = new File(appDir, picName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // setPhotoFile runs after the try block, so it records the target path even when writing
        // failed and the error was only printed.
        Search1Activity.setPhotoFile(file);

    }

    /**
     * Static setter for mPhotoFile, which holds the last path targeted by saveImageToGallery
     * across all instances of this activity.
     */
    public static void setPhotoFile(File mPhotoFile) {
        Search1Activity.mPhotoFile = mPhotoFile;
    }
}
