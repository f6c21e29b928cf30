/*
 * Displays one post with its comment thread and handles commenting, replying, deleting comments,
 * liking and sharing. initDate reads the post id from the intent and starts two independent
 * requests. getInfo fills the header, text, media and like state, and getList pages the comments
 * into list, which the adapter shows. getInfo also leaves postJson, toUserid1 and topicId behind
 * for the share, avatar and topic clicks, so the avatar and topic clicks send empty ids until it
 * has succeeded. Every request is an asynchronous Retrofit call whose callback parses the body
 * with fastjson, treats code 200 as success and reports failures mostly through toasts. Sharing
 * either sends a web link or renders a card layout to a bitmap that is written to external storage
 * and shared as an image.
 */
package com.alrovan.swplus.find;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ImageAdapter;
import com.alrovan.swplus.adapter.ImgAdapter1;
import com.alrovan.swplus.adapter.PinglunqAdapter;
import com.alrovan.swplus.dialog.CommentDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyGridView;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DongtaiDetail extends Base1Activity {

    /**
     * Container for the video cover. getInfo makes it visible only when infoType is "2", and only
     * then gives it the click that opens PlayActivity.
     */
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    /**
     * Shows the top-level comments held in list through adapter. Tapping a row opens a reply
     * dialog aimed at that comment.
     */
    @BindView(R.id.listview)
    MyListView listView;
    /**
     * Pull-to-refresh reloads page 1 and load-more requests the next page, both through getList.
     * getList also switches load-more off when a page shows there is nothing further.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    /**
     * Video cover image. getInfo sizes it from videoSize and loads index 1 of imgArr into it.
     */
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Badge whose image and visibility getInfo picks from tempType and userType.
     */
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    /**
     * Overlay on the avatar, shown only when the post's isRedImg is "1".
     */
    @BindView(R.id.iv_headcover)
    ImageView iv_headcover;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Topic row, visible only when the post has a topicTitle. Tapping it opens TopicDetail with
     * topicId.
     */
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.iv_ding)
    ImageView iv_ding;
    /**
     * Post text. getInfo and the tv_quanwen handler swap it between the full text and the
     * 240-character version, and a long press copies whatever it currently shows.
     */
    @BindView(R.id.tv_content)
    TextView tv_content;
    /**
     * Expand/collapse toggle under the text. It is shown only when the text is longer than 240
     * characters, and its label follows flag.
     */
    @BindView(R.id.tv_quanwen)
    TextView tv_quanwen;
    /**
     * Used only when an image post has more than one image; a single image goes to img instead.
     */
    @BindView(R.id.gridview)
    MyGridView gridview;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_redu)
    TextView tv_redu;
    /**
     * Opens the dialog for a top-level comment on the post, through Onclick.
     */
    @BindView(R.id.ll_pinglun)
    LinearLayout ll_pinglun;
    /**
     * Bound to ll_zan. Clicks on it arrive in Onclick, which flips the like state through likeSet.
     */
    @BindView(R.id.ll_zan)
    LinearLayout dianzan;
    /**
     * Bound to ll_zhuanfa. It opens the same share menu as right_text.
     */
    @BindView(R.id.ll_zhuanfa)
    LinearLayout zhuanfa;
    /**
     * Like icon: dzn_icon1 when liked, dzn_icon otherwise. It is updated by getInfo from likeState
     * and by likeSet after the server confirms.
     */
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    /**
     * Author avatar. Tapping it opens PersonHomepageAty with toUserid1.
     */
    @BindView(R.id.iv_head)
    RoundedImageView iv_head;

    /**
     * Comment rows as string maps, each with keys such as id, userId, nickname and a childList
     * JSON string. getList and deleteComment change this list in place and then notify the adapter
     * built on it in initDate.
     */
    List<Map<String, String>> list = new ArrayList<>();
    PinglunqAdapter adapter;
    /**
     * Becomes "1" once a like is confirmed and "0" after an unlike is confirmed. Onclick sends the
     * opposite of this value, so it decides whether the next tap likes or unlikes.
     */
    String likestatus = "0";//默认没有点赞
    /**
     * True while tv_content shows the full text. It starts true, so a long post first appears
     * expanded with the 收起 label, and each tap on tv_quanwen inverts it before redrawing.
     */
    boolean flag = true;
    /**
     * Post id from the launching intent. It is sent as infoId and infoPublishId, used as the
     * analytics remark and passed to the adapter.
     */
    String id;
    /**
     * 1-based comment page. Refresh resets it to 1 and load-more increments it before the request.
     * getList decrements it again when a load-more (tag 2) fails, so the same page is asked for on
     * the next pull.
     */
    int pageNum = 1;
    /**
     * Shows the comment count from the detail reply, in the form 评论(n).
     */
    @BindView(R.id.tv_pinglun)
    TextView tv_pinglun;
    /**
     * Sent unchanged as the type parameter of every comment-list request; nothing in this class
     * assigns it again.
     */
    String type = "0";
    /**
     * Author id of the post, set by getInfo and read by the avatar click. Until the detail arrives
     * it is empty, so an early tap opens PersonHomepageAty with an empty id.
     */
    String toUserid1 = "";
    /**
     * Overwritten by getInfo only when the post has a non-empty topicId; otherwise it keeps its
     * initial empty string.
     */
    String topicId = "";
    /**
     * Raw JSON of the post's data object, kept as a string by getInfo. The share dialogs parse it
     * again each time they open, and while it is empty the share click returns at once.
     */
    String postJson = "";
    /**
     * Last text copied by the long-press handler on tv_content.
     */
    String content1 = "";

    /**
     * Wires the avatar, reply, delete and refresh listeners, then starts getInfo and getList(1)
     * without waiting for either. The adapter is created only after id has been read, because it
     * is constructed with it.
     */
    @Override
    protected void initDate() {
        title.setText("详情");
        id = getIntent().getStringExtra("id");
        adapter = new PinglunqAdapter(this, list, id);
        listView.setAdapter(adapter);
        // toUserid1 is read when the tap happens, not when the listener is set, so the tap uses
        // whatever getInfo has stored by then.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DongtaiDetail.this, PersonHomepageAty.class).putExtra("id", toUserid1).putExtra("from", "动态"));
            }
        });
        // The adapter reports three kinds of taps by comment position: a reply to the first child
        // reply shown under a comment, a reply to the second, and a delete request.
        adapter.setOnItemClickListener(new PinglunqAdapter.OnItemClickListener() {
            @Override
            public void onItemClick1(View v, int index) {
                // childList is stored as a JSON string inside the row map, so it is parsed on each
                // tap. This handler expects at least one entry in it.
                final List<Map<String, String>> list2 = JSON.parseObject(list.get(index).get("childList"), new TypeReference<List<Map<String, String>>>() {
                });
                // The dialog hint names the author of the child reply being answered.
                final CommentDialog dialog = new CommentDialog(DongtaiDetail.this, "回复@" + list2.get(0).get("nickname"));
                dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText et, View view) {
                        dialog.dismiss();
                        // For a reply to a child, toUserId and toCommentId come from the child
                        // itself, while rootCommentId is the top-level comment's id. The request
                        // therefore links the new reply to both the child and its top-level
                        // comment.
                        sendComment(et.getText().toString(), list2.get(0).get("userId"), list2.get(0).get("id"), list.get(index).get("id"));
                    }

                    @Override
                    public void onOnback() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onItemClick2(View v, int index) {
                // Same parsing as the first-child handler; this one expects at least two entries,
                // because it uses index 1.
                final List<Map<String, String>> list2 = JSON.parseObject(list.get(index).get("childList"), new TypeReference<List<Map<String, String>>>() {
                });
                final CommentDialog dialog = new CommentDialog(DongtaiDetail.this, "回复@" + list2.get(1).get("nickname"));
                dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText et, View view) {
                        dialog.dismiss();
                        // Same argument layout as the first-child reply, taken from childList
                        // index 1.
                        sendComment(et.getText().toString(), list2.get(1).get("userId"), list2.get(1).get("id"), list.get(index).get("id"));
                    }

                    @Override
                    public void onOnback() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onItemClickDelete(View v, final int index) {
                // Deleting takes two steps, the popup's delete item and then a confirmation
                // dialog, before any request is sent.
                final PopupMenu popupMenu = new PopupMenu(DongtaiDetail.this, v);//实例化PopupMenu布局
                popupMenu.getMenuInflater().inflate(R.menu.delete_menu, popupMenu.getMenu());//获取菜单的填充器
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        //如果Menu的ID是刪除
                        if (menuItem.getItemId() == R.id.delete) {
                            // Only the confirm button calls deleteComment. The row removed on
                            // success is found by this position, so the code assumes list keeps
                            // the same order until the server reply arrives.
                            new AlertDialog.Builder(DongtaiDetail.this)
                                    .setMessage("删除评论后将不可恢复，是否继续？")
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The comment id and position are read from list when
                                            // the user confirms, not when the popup opened.
                                            deleteComment(list.get(index).get("id"), index);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                        // Returning true marks every menu click as handled, including items other
                        // than delete.
                        return true;
                    }
                });
            }
        });

        // Runs alongside the comment load started below; neither request waits for the other.
        getInfo();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1 and uses tag 1, so getList replaces the list
                // instead of appending to it.
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request is sent; getList undoes this on
                // any failure with tag 2.
                pageNum++;
                getList(2);
            }
        });
        // The initial load uses the same path as a pull-to-refresh.
        pageNum = 1;
        getList(1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A tap on a top-level row replies to that comment. The row's own id is passed as
                // both toCommentId and rootCommentId.
                final CommentDialog dialog = new CommentDialog(DongtaiDetail.this, "回复@" + list.get(position).get("nickname"));
                dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText et, View view) {
                        dialog.dismiss();
                        sendComment(et.getText().toString(), list.get(position).get("userId"), list.get(position).get("id"), list.get(position).get("id"));
                    }

                    @Override
                    public void onOnback() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

    }

    @Override
    public void setView() {
        setContentView(R.layout.dongtai_detail);
    }

    /**
     * One handler serves the header, the action bar and the topic row. R.id.right_text and
     * R.id.ll_zhuanfa fall through to the same share case.
     */
    @OnClick({R.id.back, R.id.ll_pinglun, R.id.ll_zan, R.id.ll_zhuanfa, R.id.right_text, R.id.tour, R.id.ll_tag})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_tag:
                // TopicDetail receives topicId as getInfo stored it, or an empty string if none
                // was set.
                startActivity(new Intent(this, TopicDetail.class).putExtra("id", topicId));
                break;
            case R.id.ll_pinglun:
                // Logs the analytics event with the post id before the comment dialog opens.
                UIHelper.collectEventLog(this, AnalyticsEvent.Dynamic_Reply, AnalyticsEvent.Dynamic_ReplyRemark, id);
                // A fresh dialog is created on every tap, so no typed text carries over between
                // comments.
                final CommentDialog dialog2 = new CommentDialog(this, "请输入评论");
                dialog2.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText et, View view) {

                        dialog2.dismiss();
                        // Empty toUserId, toCommentId and rootCommentId mark a comment on the post
                        // itself rather than a reply.
                        sendComment(et.getText().toString(), "", "", "");
                    }

                    @Override
                    public void onOnback() {
                        dialog2.dismiss();
                    }
                });
                dialog2.show();
                break;
            case R.id.ll_zan:
                UIHelper.collectEventLog(this, AnalyticsEvent.Dynamic_Zan, AnalyticsEvent.Dynamic_ZanRemark, id);
                // Sends the opposite of the current state. likestatus changes only once likeSet
                // gets a 200 reply, so a second tap made before then sends the same status again.
                if (likestatus.equals("1")) {
                    likeSet("0");
                } else {
                    likeSet("1");
                }
                break;
            case R.id.right_text:
            case R.id.ll_zhuanfa:
                // postJson is filled only by a successful getInfo. Until then this case leaves the
                // switch without opening anything.
                if (!StringUtils.isNotEmpty(postJson)) {
                    break;
                }
                // First-level share menu from the fx_dt layout, with three actions: tv_bc opens an
                // image card, and tv_wx and tv_pyq share a web link.
                DialogFactory.showAllDialog1(this, R.layout.fx_dt, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP,
                        0.7f, 0.0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog) {
                                final TextView tv_bc = view.findViewById(R.id.tv_bc);
                                final TextView tv_wx = view.findViewById(R.id.tv_wx);
                                // The post comes from postJson, so this menu relies on getInfo
                                // having succeeded.
                                final JSONObject info = JSON.parseObject(postJson);
                                TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                // A tap on the dialog's root view, outside the three action views,
                                // closes the menu.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                // Opens a second dialog that draws the post as a card with a QR
                                // code. The menu dialog is dismissed right after the card dialog
                                // is requested.
                                tv_bc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Card dialog from fabu_share, built with the same styles,
                                        // gravity and factors as the menu.
                                        DialogFactory.showAllDialog1(DongtaiDetail.this, R.layout.fabu_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP,
                                                0.7f, 0.0f, new DialogFactory.DialogListener() {
                                                    @Override
                                                    public void OnInitViewListener(View view, final Dialog shareDialog) {
                                                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                                                        final LinearLayout ll_content5 = view.findViewById(R.id.ll_content5);
                                                        final ImageView qrcode = view.findViewById(R.id.iv_qrcode);
                                                        final LinearLayout ll_topic = view.findViewById(R.id.ll_topic);
                                                        final TextView tv_topic = view.findViewById(R.id.tv_topic);
                                                        final RoundedImageView head = view.findViewById(R.id.head);
                                                        final TextView tv_name = view.findViewById(R.id.tv_name);
                                                        final TextView tv_time = view.findViewById(R.id.tv_time);
                                                        final TextView tv_content = view.findViewById(R.id.tv_content);
                                                        // The QR code encodes a fixed share address with the
                                                        // current user id appended, at size 400. It does not
                                                        // depend on the post.
                                                        qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sendNewcomerPacket?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=34", 400));
                                                        // The card's topic, avatar and name follow the same
                                                        // rules as the page header in getInfo, but they are
                                                        // read from the parsed postJson, not from the header
                                                        // views.
                                                        if (StringUtils.isNotEmpty(info.getString("topicTitle"))){
                                                            ll_topic.setVisibility(View.VISIBLE);
                                                            tv_topic.setText(info.getString("topicTitle"));
                                                        }else {
                                                            ll_topic.setVisibility(View.GONE);
                                                        }
                                                        // The avatar is loaded into the card's own head
                                                        // view, independently of the page header.
                                                        GlideUtils.into(info.getString("headImgUrl"),head);//头像
                                                        if (StringUtils.isNotEmpty(info.getString("nickname"))){
                                                            tv_name.setText(info.getString("nickname"));//用户姓名
                                                        }else {
                                                            tv_name.setText("");
                                                        }
                                                        // The time differs from the page header:
                                                        // createTimeStamp is preferred, parsed as a long and
                                                        // formatted by UIHelper.formatTime with
                                                        // Contains.dateFormat. createTimeLabel is the
                                                        // fallback, and an empty string is used when neither
                                                        // is present.
                                                        if (StringUtils.isNotEmpty(info.getString("createTimeStamp"))){
                                                            tv_time.setText(UIHelper.formatTime(Contains.dateFormat, Long.parseLong(info.getString("createTimeStamp"))));//时间
                                                        }else if (StringUtils.isNotEmpty(info.getString("createTimeLabel"))){
                                                            tv_time.setText(info.getString("createTimeLabel"));//创建时间标签
                                                        }else {
                                                            tv_time.setText("");
                                                        }
                                                        // The text uses the same layouts as getInfo but is
                                                        // never truncated. conType "2" builds the
                                                        // three-heading template, "3" bolds sentence above
                                                        // deliberate, and anything else shows infoContent.
                                                        if (StringUtils.isNotEmpty(info.getString("conType"))) {
                                                            if ("2".equals(info.getString("conType"))) {
                                                                // Span offsets match getInfo: headings run 0–13,
                                                                // q+16 to q+24 and q+a+27 to q+a+44, where q and a
                                                                // are the question and answer lengths.
                                                                SpannableString s = new SpannableString("今天工作中发生了什么问题？\n" + info.getString("question") + "\n\n你是怎么应对的？\n" + info.getString("answer") + "\n\n你为什么这么做？底层的逻辑是什么？\n" + info.getString("logic"));
                                                                s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                s.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一段加粗
                                                                s.setSpan(new ForegroundColorSpan(Color.BLACK), info.getString("question").length() + 16, info.getString("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                s.setSpan(new StyleSpan(Typeface.BOLD), info.getString("question").length() + 16, info.getString("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二段加粗
                                                                s.setSpan(new ForegroundColorSpan(Color.BLACK), info.getString("question").length() + 27 + info.getString("answer").length(), info.getString("question").length() + 44 + info.getString("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                s.setSpan(new StyleSpan(Typeface.BOLD), info.getString("question").length() + 27 + info.getString("answer").length(), info.getString("question").length() + 44 + info.getString("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第三段加粗
                                                                tv_content.setText(s);//内容
                                                            }else if ("3".equals(info.getString("conType"))){
                                                                // The bold span covers exactly sentence; the newline
                                                                // after it and deliberate stay plain.
                                                                SpannableString s = new SpannableString(info.getString("sentence") + "\n" + info.getString("deliberate"));
                                                                s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, info.getString("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                s.setSpan(new StyleSpan(Typeface.BOLD), 0, info.getString("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第1段加粗
                                                                tv_content.setText(s);//内容
                                                            }else {
                                                                tv_content.setText(info.getString("infoContent"));//内容
                                                            }
                                                        }else {
                                                            tv_content.setText(info.getString("infoContent"));//内容
                                                        }
                                                        // These lookups shadow the menu's tv_wx, tv_bc and
                                                        // tv_pyq. They find views with the same ids inside
                                                        // the card dialog, so the actions below belong to
                                                        // the card.
                                                        final TextView tv_wx = view.findViewById(R.id.tv_wx);
                                                        final TextView tv_bc = view.findViewById(R.id.tv_bc);
                                                        final TextView tv_pyq = view.findViewById(R.id.tv_pyq);
                                                        tv_bc.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // ll_content5 is captured as it is laid out at the
                                                                // moment of the tap, including whatever QR code and
                                                                // images have finished loading into it.
                                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                // The file name is the current time in milliseconds, so each save gets a new name.
                                                                saveBmp2Gallery(DongtaiDetail.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                                                // The card is closed only after the capture, while
                                                                // its views are still laid out.
                                                                shareDialog.dismiss();
                                                            }
                                                        });
                                                        tv_wx.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                // The captured card is written to a fixed file,
                                                                // dongtaishare.jpg, in the same external folder that
                                                                // saveImageToGallery uses. Each share overwrites the
                                                                // previous file, and the share reads that file right
                                                                // after the write.
                                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                File sdDir = Environment.getExternalStorageDirectory();//获取外部存储向对象
                                                                File dir = new File(sdDir, "十万个创始人");//获取目录文件对象
                                                                if (!dir.exists()) {//如果不存在
                                                                    dir.mkdir();//就创建目录
                                                                }
                                                                File FILE = new File(dir, "dongtaishare.jpg");  //在目录对象下创建文件对象
                                                                FileOutputStream outputStream = null;//创建一个文件输出流
                                                                try {
                                                                    outputStream = new FileOutputStream(FILE);//初始化FileOutputStream对象
                                                                    // JPEG at quality 100. If opening or writing the
                                                                    // stream throws, the exception is only printed and
                                                                    // the code goes on to the share.
                                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                                                    /**通过文件输出流写入到FILE对象所关联的文件中*/
                                                                    outputStream.flush();
                                                                    outputStream.close();  //  记得关闭输出流
                                                                } catch (FileNotFoundException e) {
                                                                    e.printStackTrace();
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                // UMImage wraps the written file, so the share uses
                                                                // the JPEG on disk rather than the bitmap in memory.
                                                                UMImage image = new UMImage(DongtaiDetail.this, FILE);
                                                                // Shares the image to SHARE_MEDIA.WEIXIN. All four
                                                                // callbacks are empty, so the outcome is not
                                                                // reported to the user.
                                                                new ShareAction(DongtaiDetail.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new UMShareListener() {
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
                                                                // The card closes as soon as the share has been
                                                                // started; the file was already written, so closing
                                                                // does not change what is shared.
                                                                shareDialog.dismiss();
                                                            }
                                                        });
                                                        // Identical to the tv_wx handler above except that
                                                        // the target is SHARE_MEDIA.WEIXIN_CIRCLE.
                                                        tv_pyq.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                File sdDir = Environment.getExternalStorageDirectory();//获取外部存储向对象
                                                                File dir = new File(sdDir, "十万个创始人");//获取目录文件对象
                                                                if (!dir.exists()) {//如果不存在
                                                                    dir.mkdir();//就创建目录
                                                                }
                                                                File FILE = new File(dir, "dongtaishare.jpg");  //在目录对象下创建文件对象
                                                                FileOutputStream outputStream = null;//创建一个文件输出流
                                                                try {
                                                                    outputStream = new FileOutputStream(FILE);//初始化FileOutputStream对象
                                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                                                                    /**通过文件输出流写入到FILE对象所关联的文件中*/
                                                                    outputStream.flush();
                                                                    outputStream.close();  //  记得关闭输出流
                                                                } catch (FileNotFoundException e) {
                                                                    e.printStackTrace();
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                UMImage image = new UMImage(DongtaiDetail.this, FILE);
                                                                new ShareAction(DongtaiDetail.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(new UMShareListener() {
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
                                                                shareDialog.dismiss();
                                                            }
                                                        });
                                                        // Closes the card without saving or sharing.
                                                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                shareDialog.dismiss();
                                                            }
                                                        });
                                                        // Card image list: for infoType "2" only the cover
                                                        // at index 1 of imgArr, for "1" every image, and for
                                                        // any other or empty infoType the list is hidden.
                                                        MyListView listView = view.findViewById(R.id.listview);
                                                        if (StringUtils.isNotEmpty(info.getString("infoType"))){
                                                            if ("2".equals(info.getString("infoType"))){
                                                                listView.setVisibility(View.VISIBLE);
                                                                List<String> imgStringList = JSON.parseObject(info.getString("imgArr"), new TypeReference<List<String>>() {});
                                                                if (imgStringList != null && imgStringList.size() > 1){
                                                                    List<String> imgStringList1 = new ArrayList<>();
                                                                    // Only the cover is copied into a one-element list.
                                                                    // Index 0, which the page hands to PlayActivity as
                                                                    // the video url, is left out of the card.
                                                                    imgStringList1.add(imgStringList.get(1));
                                                                    L.e(imgStringList1+"234");
                                                                    ImageAdapter adapter = new ImageAdapter(DongtaiDetail.this,imgStringList1);
                                                                    listView.setAdapter(adapter);
                                                                }
                                                            }else if ("1".equals(info.getString("infoType"))){
                                                                // Image post: every entry of imgArr goes into the
                                                                // card's list.
                                                                listView.setVisibility(View.VISIBLE);
                                                                List<String> imgStringList = JSON.parseObject(info.getString("imgArr"), new TypeReference<List<String>>() {});
                                                                if (imgStringList != null && imgStringList.size() > 0){
                                                                    ImageAdapter adapter = new ImageAdapter(DongtaiDetail.this,imgStringList);
                                                                    listView.setAdapter(adapter);
                                                                }
                                                            }else {
                                                                listView.setVisibility(View.GONE);
                                                            }
                                                        }else {
                                                            listView.setVisibility(View.GONE);
                                                        }
                                                    }
                                                });
                                        // The menu closes once the card dialog is requested. The
                                        // card's handlers refer to shareDialog and info, not to
                                        // this menu dialog.
                                        dialog.dismiss();
                                    }
                                });
                                // Link share: the link, title and thumbnail are built from the
                                // parsed postJson at tap time.
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The link appends the author nickname, the post id and
                                        // the current user id as query values to a fixed share
                                        // address.
                                        UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name=" + info.getString("nickname") + "&infold=" + info.getString("id") + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                                        // The title is the plain infoContent and the description
                                        // adds a fixed suffix to the nickname, whatever conType
                                        // the post has.
                                        web.setTitle(info.getString("infoContent"));//标题
                                        web.setDescription(info.getString("nickname") + "的广播");//描述
                                        // Thumbnail choice: for infoType "2", the cover at index 1
                                        // if imgArr has at least two entries. For any other
                                        // non-empty infoType, the first entry. When imgArr or
                                        // infoType is empty, no thumbnail is set.
                                        if (StringUtils.isNotEmpty(info.getString("imgArr"))) {
                                            List<String> imgUrlList = JSON.parseObject(info.getString("imgArr"), new TypeReference<List<String>>() {
                                            });
                                            if (imgUrlList != null && imgUrlList.size() > 0) {
                                                if (StringUtils.isNotEmpty(info.getString("infoType"))) {
                                                    if ("2".equals(info.getString("infoType"))) {
                                                        if (imgUrlList.size() > 1) {
                                                            web.setThumb(new UMImage(DongtaiDetail.this, imgUrlList.get(1)));//缩略图
                                                        }
                                                    } else {
                                                        web.setThumb(new UMImage(DongtaiDetail.this, imgUrlList.get(0)));//缩略图
                                                    }
                                                }
                                            }
                                        }
                                        // Link share to SHARE_MEDIA.WEIXIN. The callbacks are
                                        // empty, and the menu is closed right after the share
                                        // starts.
                                        new ShareAction(DongtaiDetail.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(new UMShareListener() {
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
                                // Same link, title and thumbnail as tv_wx, sent to
                                // SHARE_MEDIA.WEIXIN_CIRCLE.
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name=" + info.getString("nickname") + "&infold=" + info.getString("id") + "&fromUserId=" + SharedPreferencesUtils.getString("userId", ""));
                                        web.setTitle(info.getString("infoContent"));//标题
                                        web.setDescription(info.getString("nickname") + "的广播");//描述
                                        if (StringUtils.isNotEmpty(info.getString("imgArr"))) {
                                            List<String> imgUrlList = JSON.parseObject(info.getString("imgArr"), new TypeReference<List<String>>() {
                                            });
                                            if (imgUrlList != null && imgUrlList.size() > 0) {
                                                if (StringUtils.isNotEmpty(info.getString("infoType"))) {
                                                    if ("2".equals(info.getString("infoType"))) {
                                                        if (imgUrlList.size() > 1) {
                                                            web.setThumb(new UMImage(DongtaiDetail.this, imgUrlList.get(1)));//缩略图
                                                        }
                                                    } else {
                                                        web.setThumb(new UMImage(DongtaiDetail.this, imgUrlList.get(0)));//缩略图
                                                    }
                                                }
                                            }
                                        }
                                        new ShareAction(DongtaiDetail.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).setCallback(new UMShareListener() {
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
                break;
            case R.id.tour:
                break;
        }

    }


    /**
     * Loads the post detail and fills the header, text, media, like state, topic row and comment
     * count. It also records postJson, toUserid1 and topicId for later clicks. Errors end in a
     * toast, but a 200 reply without a data object returns silently.
     */
    private void getInfo() {
        Map<String, String> infomap = new HashMap<>();
        // The token, post id and current user id are sent as a parameter map.
        infomap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        infomap.put("infoId", id);
        infomap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // findDetailInfoById returns a raw body, which is parsed by hand with fastjson below.
        Call<ResponseBody> responseBodyCall = HttpUtil.getInstance().createReq(RetrofitService.class).findDetailInfoById(infomap);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit leaves body() null for a non-2xx status, so such replies end here with
                // a retry toast.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(DongtaiDetail.this, "请求失败,请重试!");
                    return;
                }
                // info collects the toast text. It stays empty on success, so only failures
                // produce the message at the end.
                String info = "";
                try {
                    // Reading the body consumes its stream, so it is read once into a string,
                    // logged and then parsed from that string.
                    String body = response.body().string();
                    L.e(body);
                    JSONObject obj = JSON.parseObject(body);
                    // A code of 200 means success; any other value shows the server's message
                    // field.
                    int code = obj.getInteger("code");
                    if (code != 200) {
                        info = obj.getString("message");
                    } else {
                        // Without a data object the method returns before postJson is set, so
                        // sharing stays disabled.
                        final JSONObject info1 = obj.getJSONObject("data");
                        if (info1 == null) {
                            return;
                        }
                        // Kept as the raw data string rather than the parsed object; each share
                        // dialog parses its own copy.
                        postJson = obj.getString("data");
                        toUserid1 = info1.getString("userId");
                        GlideUtils.into(info1.getString("headImgUrl"), iv_head);
                        // A missing nickname clears the name view instead of leaving the layout's
                        // text in place.
                        if (StringUtils.isNotEmpty(info1.getString("nickname"))) {
                            tv_name.setText(info1.getString("nickname"));// 姓名
                        } else {
                            tv_name.setText("");
                        }
                        // The page header uses only createTimeLabel; the share card prefers
                        // createTimeStamp.
                        if (StringUtils.isNotEmpty(info1.getString("createTimeLabel"))) {
                            tv_time.setText(info1.getString("createTimeLabel"));
                        } else {
                            tv_time.setText("");
                        }
                        // Badge rules: tempType "0" shows jv for userType "1" or "6" and
                        // icon_expert_v for any other userType. tempType "1" shows jv_2. Any other
                        // value, including a missing one, hides the badge.
                        if ("0".equals(info1.getString("tempType"))) {
                            iv_vip.setVisibility(View.VISIBLE);
                            if ("1".equals(info1.getString("userType")) || "6".equals(info1.getString("userType"))) {
                                iv_vip.setImageResource(R.mipmap.jv);
                            } else {
                                iv_vip.setImageResource(R.mipmap.icon_expert_v);
                            }
                        } else if ("1".equals(info1.getString("tempType"))) {
                            iv_vip.setVisibility(View.VISIBLE);
                            iv_vip.setImageResource(R.mipmap.jv_2);
                        } else {
                            iv_vip.setVisibility(View.GONE);
                        }
                        // Only a non-empty topicId overwrites the field.
                        if (StringUtils.isNotEmpty(info1.getString("topicId"))) {
                            topicId = info1.getString("topicId");
                        }
                        // Only isRedImg "1" shows the avatar overlay; an empty or any other value
                        // hides it.
                        if (StringUtils.isNotEmpty(info1.getString("isRedImg"))) {
                            if ("1".equals(info1.getString("isRedImg"))) {
                                iv_headcover.setVisibility(View.VISIBLE);
                            } else {
                                iv_headcover.setVisibility(View.GONE);
                            }
                        } else {
                            iv_headcover.setVisibility(View.GONE);
                        }
                        // Text layout by conType: "2" is a three-part question/answer/logic
                        // template and "3" is a bold sentence followed by deliberate. Anything
                        // else, or a missing conType, shows plain infoContent.
                        if (StringUtils.isNotEmpty(info1.getString("conType"))) {
                            if ("2".equals(info1.getString("conType"))){
                                // The first heading is 13 characters plus a newline, so question
                                // starts at 14. With q the question length and a the answer
                                // length, the second heading spans q+16 to q+24 and the third
                                // q+a+27 to q+a+44. For example, q = 10 and a = 20 give 0–13,
                                // 26–34 and 57–74. Changing any heading text means changing these
                                // constants everywhere they appear.
                                SpannableString s = new SpannableString("今天工作中发生了什么问题？\n"+info1.getString("question")+"\n\n你是怎么应对的？\n"+info1.getString("answer")+"\n\n你为什么这么做？底层的逻辑是什么？\n"+info1.getString("logic"));
                                //设置指定位置的前景色
                                s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                s.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一段加粗
                                s.setSpan(new ForegroundColorSpan(Color.BLACK), info1.getString("question").length() + 16, info1.getString("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                s.setSpan(new StyleSpan(Typeface.BOLD), info1.getString("question").length() + 16, info1.getString("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二段加粗
                                s.setSpan(new ForegroundColorSpan(Color.BLACK), info1.getString("question").length() + 27 + info1.getString("answer").length(), info1.getString("question").length() + 44 + info1.getString("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                s.setSpan(new StyleSpan(Typeface.BOLD), info1.getString("question").length() + 27 + info1.getString("answer").length(), info1.getString("question").length() + 44 + info1.getString("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第三段加粗
                                // Above 240 characters, a collapsed copy ss is built from the
                                // first 240 characters plus "...", and flag decides which of s and
                                // ss is shown.
                                if (s.toString().length() > 240) {
                                    tv_quanwen.setVisibility(View.VISIBLE);
                                    // substring works on the plain text and drops every span,
                                    // which is why the spans are applied again to ss.
                                    String s1 = s.toString().substring(0, 240);
                                    String s2 = s1 + "...";
                                    SpannableString ss = new SpannableString(s2);
                                    // Spans on the cut copy are clipped to what survives the cut.
                                    // The second heading is bolded only if it starts at or before
                                    // 240, and when it would run past 240 its span ends at 241,
                                    // inside the appended dots. For example, q = 220 gives a span
                                    // of 236–241.
                                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一段加粗
                                    if (info1.getString("question").length()+16 <= 240){
                                        if (info1.getString("question").length()+16+8 > 240){
                                            ss.setSpan(new ForegroundColorSpan(Color.BLACK), info1.getString("question").length() + 16, 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss.setSpan(new StyleSpan(Typeface.BOLD), info1.getString("question").length() + 16, 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二段加粗
                                        }else {
                                            ss.setSpan(new ForegroundColorSpan(Color.BLACK), info1.getString("question").length() + 16, info1.getString("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss.setSpan(new StyleSpan(Typeface.BOLD), info1.getString("question").length() + 16, info1.getString("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二段加粗
                                            // The third heading gets a span only when its start
                                            // q+a+27 is at most 238. With q = 200 and a = 10 it
                                            // starts at 237 and its end, 254, is past 240, so it
                                            // is bolded from 237 to 241. With q = 230 neither the
                                            // second nor the third heading is bolded.
                                            if (info1.getString("question").length() + 27 + 2 +info1.getString("answer").length() <= 240){
                                                if (info1.getString("question").length() + 27 + info1.getString("answer").length()+17 > 240){
                                                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), info1.getString("question").length() + 27 + info1.getString("answer").length(), 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    ss.setSpan(new StyleSpan(Typeface.BOLD), info1.getString("question").length() + 27 + info1.getString("answer").length(), 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第三段加粗
                                                }else {
                                                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), info1.getString("question").length() + 27 + info1.getString("answer").length(), info1.getString("question").length() + 44 + info1.getString("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    ss.setSpan(new StyleSpan(Typeface.BOLD), info1.getString("question").length() + 27 + info1.getString("answer").length(), info1.getString("question").length() + 44 + info1.getString("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第三段加粗
                                                }
                                            }                                        }
                                    }
                                    // With flag true, the initial state, the full text is shown
                                    // and the toggle offers to collapse; otherwise the cut copy is
                                    // shown.
                                    if (flag) {
                                        tv_quanwen.setText("收起");
                                        tv_content.setText(s);
                                    } else {
                                        tv_quanwen.setText("全文");
                                        tv_content.setText(ss);
                                    }
                                } else {
                                    tv_quanwen.setVisibility(View.GONE);
                                    tv_content.setText(s);
                                }
                            }else if ("3".equals(info1.getString("conType"))){
                                // conType "3": sentence is bolded and followed by a newline and
                                // deliberate.
                                SpannableString s = new SpannableString(info1.getString("sentence") + "\n" + info1.getString("deliberate"));
                                s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, info1.getString("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                s.setSpan(new StyleSpan(Typeface.BOLD), 0, info1.getString("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第1段加粗
                                // Same 240-character rule. The bold span on the cut copy is
                                // clipped with Math.min, so a sentence longer than the copy ends
                                // at the copy's length. For example, a 300-character sentence
                                // gives a span of 0–243.
                                if (s.toString().length() > 240) {
                                    String s1 = s.toString().substring(0, 240);
                                    String s2 = s1 + "...";
                                    SpannableString ss = new SpannableString(s2);
                                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, Math.min(info1.getString("sentence").length(), ss.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(info1.getString("sentence").length(), ss.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第1段加粗
                                    tv_quanwen.setVisibility(View.VISIBLE);
                                    if (flag) {
                                        tv_quanwen.setText("收起");
                                        tv_content.setText(s);
                                    } else {
                                        tv_quanwen.setText("全文");
                                        tv_content.setText(ss);
                                    }
                                } else {
                                    tv_quanwen.setVisibility(View.GONE);
                                    tv_content.setText(s);
                                }
                            }else {
                                // Plain text: the same 240-character rule is applied to
                                // infoContent with a plain substring. An empty infoContent clears
                                // the text and hides the toggle.
                                if (StringUtils.isNotEmpty(info1.getString("infoContent"))) {
                                    if (info1.getString("infoContent").length() > 240) {
                                        tv_quanwen.setVisibility(View.VISIBLE);
                                        if (flag) {
                                            tv_quanwen.setText("收起");
                                            tv_content.setText(info1.getString("infoContent"));
                                        } else {
                                            tv_quanwen.setText("全文");
                                            tv_content.setText(info1.getString("infoContent").substring(0, 240) + "...");
                                        }
                                    } else {
                                        tv_quanwen.setVisibility(View.GONE);
                                        tv_content.setText(info1.getString("infoContent"));
                                    }
                                } else {
                                    tv_content.setText("");
                                    tv_quanwen.setVisibility(View.GONE);
                                }
                            }
                        }else {
                            // Without conType, the text is handled exactly like the plain-text
                            // branch above.
                            if (StringUtils.isNotEmpty(info1.getString("infoContent"))) {
                                if (info1.getString("infoContent").length() > 240) {
                                    tv_quanwen.setVisibility(View.VISIBLE);
                                    if (flag) {
                                        tv_quanwen.setText("收起");
                                        tv_content.setText(info1.getString("infoContent"));
                                    } else {
                                        tv_quanwen.setText("全文");
                                        tv_content.setText(info1.getString("infoContent").substring(0, 240) + "...");
                                    }
                                } else {
                                    tv_quanwen.setVisibility(View.GONE);
                                    tv_content.setText(info1.getString("infoContent"));
                                }
                            } else {
                                tv_content.setText("");
                                tv_quanwen.setVisibility(View.GONE);
                            }
                        }
                        // The toggle inverts flag and rebuilds the text from info1 each time
                        // rather than keeping s and ss. It can be tapped only while tv_quanwen is
                        // visible, which getInfo allows only for text over 240 characters, so the
                        // substring(0, 240) calls below have enough characters.
                        tv_quanwen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Collapsing (flag was true): shows the 240-character copy with
                                // the same clipped spans as in getInfo and sets the label to 全文.
                                if (flag) {
                                    flag = !flag;
                                    tv_quanwen.setText("全文");
                                    if (StringUtils.isNotEmpty(info1.getString("conType"))) {
                                        if ("2".equals(info1.getString("conType"))){
                                            SpannableString s = new SpannableString("今天工作中发生了什么问题？\n"+info1.getString("question")+"\n\n你是怎么应对的？\n"+info1.getString("answer")+"\n\n你为什么这么做？底层的逻辑是什么？\n"+info1.getString("logic"));
                                            String ss = s.toString().substring(0, 240);
                                            String sss = ss + "...";
                                            SpannableString mm = new SpannableString(sss);
                                            mm.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            mm.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一段加粗
                                            // Same clipping rules as the collapsed copy built in
                                            // getInfo; the two blocks must be changed together.
                                            if (info1.getString("question").length()+16 <= 240){
                                                if (info1.getString("question").length()+16+8 > 240){
                                                    mm.setSpan(new ForegroundColorSpan(Color.BLACK), info1.getString("question").length() + 16, 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    mm.setSpan(new StyleSpan(Typeface.BOLD), info1.getString("question").length() + 16, 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二段加粗
                                                }else {
                                                    mm.setSpan(new ForegroundColorSpan(Color.BLACK), info1.getString("question").length() + 16, info1.getString("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    mm.setSpan(new StyleSpan(Typeface.BOLD), info1.getString("question").length() + 16, info1.getString("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二段加粗
                                                    if (info1.getString("question").length() + 27 + 2 +info1.getString("answer").length() <= 240){
                                                        if (info1.getString("question").length() + 27 + info1.getString("answer").length()+17 > 240){
                                                            mm.setSpan(new ForegroundColorSpan(Color.BLACK), info1.getString("question").length() + 27 + info1.getString("answer").length(), 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            mm.setSpan(new StyleSpan(Typeface.BOLD), info1.getString("question").length() + 27 + info1.getString("answer").length(), 241, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第三段加粗
                                                        }else {
                                                            mm.setSpan(new ForegroundColorSpan(Color.BLACK), info1.getString("question").length() + 27 + info1.getString("answer").length(), info1.getString("question").length() + 44 + info1.getString("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            mm.setSpan(new StyleSpan(Typeface.BOLD), info1.getString("question").length() + 27 + info1.getString("answer").length(), info1.getString("question").length() + 44 + info1.getString("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第三段加粗
                                                        }
                                                    }
                                                }
                                            }
                                            tv_content.setText(mm);
                                        }else if ("3".equals(info1.getString("conType"))){
                                            SpannableString s = new SpannableString(info1.getString("sentence") + "\n" + info1.getString("deliberate"));
                                            s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, info1.getString("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            s.setSpan(new StyleSpan(Typeface.BOLD), 0, info1.getString("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第1段加粗
                                            // conType "3" checks the length again here and shows
                                            // the full text when it is 240 characters or shorter.
                                            if (s.toString().length() > 240) {
                                                String s1 = s.toString().substring(0, 240);
                                                String s2 = s1 + "...";
                                                SpannableString ss = new SpannableString(s2);
                                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, Math.min(info1.getString("sentence").length(), ss.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(info1.getString("sentence").length(), ss.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第1段加粗
                                                tv_content.setText(ss);
                                            } else {
                                                tv_content.setText(s);
                                            }
                                        } else {
                                            // Plain content is cut to 240 characters plus "...".
                                            tv_content.setText(info1.getString("infoContent").substring(0, 240) + "...");
                                        }
                                    } else {
                                        tv_content.setText(info1.getString("infoContent").substring(0, 240) + "...");
                                    }
                                } else {
                                    // Expanding (flag was false): rebuilds the full text with
                                    // unclipped spans and sets the label to 收起.
                                    flag = !flag;
                                    tv_quanwen.setText("收起");
                                    if (StringUtils.isNotEmpty(info1.getString("conType"))) {
                                        if ("2".equals(info1.getString("conType"))){
                                            SpannableString s = new SpannableString("今天工作中发生了什么问题？\n"+info1.getString("question")+"\n\n你是怎么应对的？\n"+info1.getString("answer")+"\n\n你为什么这么做？底层的逻辑是什么？\n"+info1.getString("logic"));
                                            s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            s.setSpan(new StyleSpan(Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第一段加粗
                                            s.setSpan(new ForegroundColorSpan(Color.BLACK), info1.getString("question").length() + 16, info1.getString("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            s.setSpan(new StyleSpan(Typeface.BOLD), info1.getString("question").length() + 16, info1.getString("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二段加粗
                                            s.setSpan(new ForegroundColorSpan(Color.BLACK), info1.getString("question").length() + 27 + info1.getString("answer").length(), info1.getString("question").length() + 44 + info1.getString("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            s.setSpan(new StyleSpan(Typeface.BOLD), info1.getString("question").length() + 27 + info1.getString("answer").length(), info1.getString("question").length() + 44 + info1.getString("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第三段加粗
                                            tv_content.setText(s);
                                        }else if ("3".equals(info1.getString("conType"))){
                                            SpannableString s = new SpannableString(info1.getString("sentence") + "\n" + info1.getString("deliberate"));
                                            s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, info1.getString("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            s.setSpan(new StyleSpan(Typeface.BOLD), 0, info1.getString("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第1段加粗
                                            tv_content.setText(s);
                                        } else {
                                            tv_content.setText(info1.getString("infoContent"));
                                        }
                                    } else {
                                        tv_content.setText(info1.getString("infoContent"));
                                    }
                                }
                            }
                        });

                        // A long press copies the text exactly as displayed, so a collapsed post
                        // copies the cut version with its "...". Returning false leaves the
                        // long-click event unconsumed.
                        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                content1 = tv_content.getText().toString();
                                cmb.setPrimaryClip(ClipData.newPlainText("Label", content1));
                                UIHelper.showToast("已复制到剪切板");
                                return false;
                            }
                        });
                        // imgArr is parsed once and shared by the media branches and their click
                        // handlers. An infoType other than "0", "1" or "2" matches no case and
                        // leaves the media views as the layout set them.
                        final List<String> imgUrlList = JSON.parseObject(info1.getString("imgArr"), new TypeReference<List<String>>() {
                        });
                        if (StringUtils.isNotEmpty(info1.getString("infoType"))) {
                            switch (info1.getString("infoType")) {
                                case "2":// 视频
                                    gridview.setVisibility(View.GONE);
                                    img.setVisibility(View.GONE);
                                    rl_video.setVisibility(View.VISIBLE);
                                    // videoSize is read as width*height. The asterisk is escaped
                                    // because split takes a regular expression.
                                    if (StringUtils.isNotEmpty(info1.getString("videoSize"))){
                                        String videoSize = info1.getString("videoSize");//1280*720
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_video.getLayoutParams();
                                        int width;
                                        int height;
                                        // The ratio is integer division, height/width. For
                                        // "720*4000" it is 5, above 3, so the box is dip2px(150)
                                        // high and half that wide. For "720*2800" it is 3, not
                                        // above 3, so the other path runs: height =
                                        // dip2px(110)*2800/720 exceeds dip2px(150), so height is
                                        // capped at dip2px(150) and width becomes
                                        // dip2px(150)*720/2800.
                                        if (Integer.parseInt(videoSize.split("\\*")[1])/Integer.parseInt(videoSize.split("\\*")[0]) > 3){
                                            height = UIHelper.dip2px(DongtaiDetail.this, 150);//最高为150dp
                                            width = UIHelper.dip2px(DongtaiDetail.this, 150)/2;//宽度为高度的一半
                                        }else {
                                            width = UIHelper.dip2px(DongtaiDetail.this, 110);
                                            // Landscape example "1280*720": width is dip2px(110)
                                            // and height dip2px(110)*720/1280, a little over half
                                            // the width and under the cap.
                                            height = UIHelper.dip2px(DongtaiDetail.this, 110)*Integer.parseInt(videoSize.split("\\*")[1])/Integer.parseInt(videoSize.split("\\*")[0]);//1件小图按110dp宽计算，根据宽高比计算得到高
                                            // A box taller than dip2px(150) is capped at that
                                            // height, and its width is recomputed from the same
                                            // ratio so the proportions hold.
                                            if (height > UIHelper.dip2px(DongtaiDetail.this, 150)){
                                                height = UIHelper.dip2px(DongtaiDetail.this, 150);
                                                width = UIHelper.dip2px(DongtaiDetail.this, 150)*Integer.parseInt(videoSize.split("\\*")[0])/Integer.parseInt(videoSize.split("\\*")[1]);
                                            }
                                        }
                                        layoutParams.width = width;
                                        layoutParams.height = height;
                                        iv_video.setLayoutParams(layoutParams);
                                    }else {
                                        // Without videoSize the box is a dip2px(130) square.
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_video.getLayoutParams();
                                        layoutParams.width = UIHelper.dip2px(DongtaiDetail.this, 130);
                                        layoutParams.height = UIHelper.dip2px(DongtaiDetail.this, 130);
                                        iv_video.setLayoutParams(layoutParams);
                                    }
                                    // The cover is index 1; with a single entry the zwt_z
                                    // placeholder is shown instead.
                                    if (imgUrlList.size() > 1) {
                                        Glide.with(DongtaiDetail.this)
                                                .load(imgUrlList.get(1)).apply(Contains.options5)
                                                .into(iv_video);
                                    } else {
                                        iv_video.setImageResource(R.mipmap.zwt_z);
                                    }
                                    // Playback is handed the video (index 0, "url") and, when
                                    // present, the cover (index 1, "url1").
                                    rl_video.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(DongtaiDetail.this, PlayActivity.class);
                                            intent.putExtra("url", imgUrlList.get(0));
                                            if (imgUrlList.size() > 1) {
                                                intent.putExtra("url1", imgUrlList.get(1));
                                            }
                                            startActivity(intent);
                                            // overridePendingTransition(0, 0) turns off the
                                            // activity transition animation.
                                            overridePendingTransition(0, 0);
                                        }
                                    });
                                    break;
                                case "1":// 图片
                                    // Image post: the video box is hidden. More than one image
                                    // uses the grid, exactly one uses the single img view, and
                                    // none hides both.
                                    rl_video.setVisibility(View.GONE);
                                    if (imgUrlList != null && imgUrlList.size() > 0) {
                                        if (imgUrlList.size() > 1) {
                                            gridview.setVisibility(View.VISIBLE);
                                            img.setVisibility(View.GONE);
                                            //实例化一个适配器
                                            ImgAdapter1 gridImgAdapter=new ImgAdapter1(DongtaiDetail.this, (ArrayList<String>) imgUrlList);
                                            //将适配器加载到控件中
                                            gridview.setAdapter(gridImgAdapter);

                                            // The viewer receives the whole list and the tapped
                                            // position, so it can page through every image.
                                            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                                    Intent intent = new Intent(DongtaiDetail.this, ImageshowActivity.class);
                                                    intent.putStringArrayListExtra("pic", (ArrayList<String>) imgUrlList);
                                                    intent.putExtra("position", position);
                                                    startActivity(intent);
                                                    overridePendingTransition(0, 0);
                                                }
                                            });
                                        } else {
                                            img.setVisibility(View.VISIBLE);
                                            // Same sizing rules as the video box, applied to
                                            // img1Size and to img's LinearLayout params; without
                                            // img1Size the view is a dip2px(130) square.
                                            if (StringUtils.isNotEmpty(info1.getString("img1Size"))){
                                                String img1Size = info1.getString("img1Size");//1280*720
                                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                                                int width;
                                                int height;
                                                if (Integer.parseInt(img1Size.split("\\*")[1])/Integer.parseInt(img1Size.split("\\*")[0]) > 3){
                                                    height = UIHelper.dip2px(DongtaiDetail.this, 150);//最高为150dp
                                                    width = UIHelper.dip2px(DongtaiDetail.this, 150)/2;//宽度为高度的一半
                                                }else {
                                                    width = UIHelper.dip2px(DongtaiDetail.this, 110);
                                                    height = UIHelper.dip2px(DongtaiDetail.this, 110)*Integer.parseInt(img1Size.split("\\*")[1])/Integer.parseInt(img1Size.split("\\*")[0]);//1件小图按110dp宽计算，根据宽高比计算得到高
                                                    if (height > UIHelper.dip2px(DongtaiDetail.this, 150)){
                                                        height = UIHelper.dip2px(DongtaiDetail.this, 150);
                                                        width = UIHelper.dip2px(DongtaiDetail.this, 150)*Integer.parseInt(img1Size.split("\\*")[0])/Integer.parseInt(img1Size.split("\\*")[1]);
                                                    }
                                                }
                                                layoutParams.width = width;
                                                layoutParams.height = height;
                                                img.setLayoutParams(layoutParams);
                                            }else {
                                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                                                layoutParams.width = UIHelper.dip2px(DongtaiDetail.this, 130);
                                                layoutParams.height = UIHelper.dip2px(DongtaiDetail.this, 130);
                                                img.setLayoutParams(layoutParams);
                                            }
                                            gridview.setVisibility(View.GONE);
                                            GlideUtils.into1(imgUrlList.get(0), img);
                                            img.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The single image opens the viewer at position 0
                                                    // with the same one-entry list.
                                                    Intent intent = new Intent(DongtaiDetail.this, ImageshowActivity.class);
                                                    intent.putStringArrayListExtra("pic", (ArrayList<String>) imgUrlList);
                                                    intent.putExtra("position", 0);
                                                    startActivity(intent);
                                                    overridePendingTransition(0, 0);
                                                }
                                            });
                                        }
                                    } else {
                                        gridview.setVisibility(View.GONE);
                                        img.setVisibility(View.GONE);
                                    }
                                    break;
                                // Text-only post: all three media views are hidden.
                                case "0":// 文章
                                    gridview.setVisibility(View.GONE);
                                    img.setVisibility(View.GONE);
                                    rl_video.setVisibility(View.GONE);
                                    break;
                            }
                        }
                        // An empty likeState counts as not liked, so the next tap on the like
                        // button sends "1".
                        likestatus = StringUtils.isNotEmpty(info1.getString("likeState")) ? info1.getString("likeState") : "0";
                        // Only likeState "0" or an empty value shows dzn_icon; any other value
                        // shows dzn_icon1.
                        if (StringUtils.isNotEmpty(info1.getString("likeState"))) {
                            if ("0".equals(info1.getString("likeState"))) {
                                iv_zan.setImageResource(R.mipmap.dzn_icon);
                            } else {
                                iv_zan.setImageResource(R.mipmap.dzn_icon1);
                            }
                        } else {
                            iv_zan.setImageResource(R.mipmap.dzn_icon);
                        }
                        // The topic row's visibility depends on topicTitle, while a tap on it uses
                        // the topicId set above.
                        if (StringUtils.isNotEmpty(info1.getString("topicTitle"))){
                            ll_tag.setVisibility(View.VISIBLE);
                            tv_tag.setText(info1.getString("topicTitle"));
                        }else {
                            ll_tag.setVisibility(View.GONE);
                        }
                        // The count comes only from this detail reply; sendComment and
                        // deleteComment do not update it.
                        tv_pinglun.setText("评论("+info1.getInteger("commentCount")+")");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure while reading the body replaces any message with a fixed text.
                    info = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(info)) {
                    UIHelper.showToast(DongtaiDetail.this, info);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure only a toast is shown, and postJson stays empty, so sharing
                // remains disabled.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(DongtaiDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Loads one page of top-level comments for pageNum. tag 1 replaces list and tag 2 appends to
     * it, and any failure with tag 2 steps pageNum back. Both the refresh and the load-more
     * animations are ended on every outcome.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        // Page size 30. The refresh branch uses the same number to decide whether more pages may
        // exist.
        map.put("length", "30");
        map.put("page", pageNum + "");
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("infoPublishId",id);
        map.put("type",type);
        L.e(map.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).infoPublish_commentList(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both animations are finished because this callback serves refresh and load-more
                // alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Empty body: a failed refresh clears the list so no earlier rows remain, and a
                // failed load-more rolls back pageNum.
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    if (tag == 1) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                    UIHelper.showToast(DongtaiDetail.this, "加载失败,请重新加载~");
                    return;
                }
                String info = "";
                try {
                    // Reading the body consumes it, so it is read once, logged and parsed from the
                    // same string.
                    String body = response.body().string();
                    L.e(body);
                    JSONObject obj = JSON.parseObject(body);
                    int code = obj.getInteger("code");
                    if (code != 200) {
                        // Server error: a load-more page number is given back and the list is left
                        // unchanged.
                        if (tag == 2) pageNum--;
                        info = obj.getString("message");
                    } else {
                        // Comments are read from a top-level commentList key, not from data.
                        List<Map<String, String>> ListData = JSON.parseObject(obj.getString("commentList"), new TypeReference<List<Map<String, String>>>() {});
                        if (ListData != null && !ListData.isEmpty()) {
                            L.e(ListData.size());
                                // A non-empty page first re-enables load-more, because an earlier
                                // short page may have switched it off.
                                refreshLayout.setEnableLoadMore(true);
                                    switch (tag) {
                                        case 1://刷新
                                            // Refresh replaces the contents. Fewer than 30 rows
                                            // switches load-more off. For example, 12 rows
                                            // returned leaves list with 12 and load-more disabled,
                                            // while exactly 30 keeps it on and the next pull asks
                                            // for page 2.
                                            list.clear();
                                            list.addAll(ListData);
                                            adapter.notifyDataSetChanged();
                                            if (list.size()<30){
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                            break;
                                        case 2://加载
                                            if (ListData.size() == 0) {
                                                refreshLayout.setEnableLoadMore(false);
                                            } else {
                                                // Load-more appends whatever arrives and leaves
                                                // load-more enabled whatever the page size; a later
                                                // empty page switches it off.
                                                list.addAll(ListData);
                                                adapter.notifyDataSetChanged();
                                            }
                                            break;
                                    }
                        } else {
                            // An empty or missing commentList leaves the rows in place and
                            // switches load-more off.
                            adapter.notifyDataSetChanged();
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failure while reading the body also gives back a load-more page number.
                    if (tag == 2) pageNum--;
                    info = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(info)) {
                    UIHelper.showToast(DongtaiDetail.this, info);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Network failure: both animations end and a load-more page number is given back.
                if (tag == 2) pageNum--;
                UIHelper.showToast(DongtaiDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * Posts a comment or reply as JSON. The three id arguments choose the target: all empty for a
     * comment on the post, the row's id twice for a reply to a top-level comment, and a child's
     * ids with its parent's id as rootCommentId for a reply to a child. On a 200 reply the comment
     * list reloads from page 1.
     */
    private void sendComment(String comment, String toUserId, String toCommentId, String rootCommentId) {
        JSONObject json = new JSONObject();
        json.put("infoPublishId", id);
        json.put("toUserId", toUserId);
        json.put("toCommentId", toCommentId);
        json.put("rootCommentId", rootCommentId);
        json.put("replyContent", comment);
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Unlike getInfo and getList, this request sends a JSON body with a UTF-8 content type,
        // and the token goes to comment_add as a separate argument.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).comment_add(body, SharedPreferencesUtils.getString("token", ""));
        L.e(json.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // An empty body shows a toast and does not reload the list.
                if (response.body() == null) {
                    UIHelper.showToast(DongtaiDetail.this, "加载失败,请重新加载~");
                    return;
                }
                String info = "";
                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject obj = JSON.parseObject(body);
                    int code = obj.getInteger("code");
                    if (code != 200) {
                        // An error code leaves the list unchanged and only shows the server's
                        // message.
                        info = obj.getString("message");
                    } else {
                        // On success the server's message is still shown as a toast, and page 1 is
                        // reloaded so the new comment appears as the server orders it.
                        info = obj.getString("message");
                        pageNum = 1;
                        getList(1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    info = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(info)) {
                    UIHelper.showToast(DongtaiDetail.this, info);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(DongtaiDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Sends status "1" to like or "0" to unlike the post. The icon and likestatus change only
     * after a 200 reply, so a failed request leaves both as they were.
     */
    private void likeSet(String status) {
        JSONObject json = new JSONObject();
        json.put("infoPublishId", id);
        json.put("status", status);
        json.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
        // FinlikeSet receives the JSON body and the token as separate arguments, like comment_add.
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).FinlikeSet(body, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(DongtaiDetail.this, "请求失败,请重试!");
                    return;
                }
                String info = "";
                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject obj = JSON.parseObject(body);
                    int code = obj.getInteger("code");
                    if (code != 200) {
                        info = obj.getString("message");
                    } else {
                        // status is the value that was sent, captured by the callback; the toast,
                        // icon and likestatus follow it, not fields of the reply.
                        if ("1".equals(status)) {
                            UIHelper.showToast(DongtaiDetail.this, "点赞成功");
                            iv_zan.setImageResource(R.mipmap.dzn_icon1);
                            likestatus = "1";
                        } else {
                            UIHelper.showToast(DongtaiDetail.this, "取消点赞成功");
                            iv_zan.setImageResource(R.mipmap.dzn_icon);
                            likestatus = "0";
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    info = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(info)) {
                    UIHelper.showToast(DongtaiDetail.this, info);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure likestatus and the icon keep their old values, so the next
                // tap sends the same status again.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(DongtaiDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * 获取到View形成Bitmap
     */
    public Bitmap loadBitmapFromView(View view) { // 将视图中的各个组件生成为一张大图
        // Needs a laid-out view with non-zero width and height, because Bitmap.createBitmap
        // rejects zero sizes. A null view returns null without drawing anything.
        if (view == null) {
            return null;
        }

        //按视图宽高创建一个Bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        //创建一个Canvas画布
        Canvas canvas = new Canvas(bitmap);
        // 抵消视图的滚动偏移
        canvas.translate(-view.getScrollX(), -view.getScrollY());

        //把视图画在画布上面
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Saves the bitmap in three ways: a quality-100 JPEG in the external folder via
     * saveImageToGallery, a quality-90 JPEG named picName.jpg in DCIM/Camera, and a MediaStore
     * entry through insertImage. A media-scan broadcast then points at the DCIM file. The toast
     * follows without checking whether the file writes succeeded.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        // Runs first and on its own; its outcome is not checked here.
        saveImageToGallery(bmp, picName);
        String fileName = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;
        try {
            // 以picName为名称的文件对象
            file = new File(galleryPath, picName + ".jpg");

            // 获得文件路径
            fileName = file.toString();
            // 获得输出流
            outStream = new FileOutputStream(fileName);
            if (null != outStream) {
                // Quality 90 here, against 100 in saveImageToGallery.
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
            }

        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // insertImage stores its own copy of the bitmap in MediaStore and uses the DCIM path
        // string as the title.
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bmp, fileName, null);
        // The scan broadcast asks the media scanner to index the DCIM file so that gallery apps
        // list it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // file is assigned before the stream is opened, so it holds the DCIM path even when
        // writing failed.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context, "图片保存成功");
    }

    /**
     * Writes the bitmap as picName.jpg at quality 100 into a fixed folder at the external storage
     * root, then records the file through setPhotoFile.
     */
    public static void saveImageToGallery(Bitmap bitmap, String picName) {
        File sdDir = Environment.getExternalStorageDirectory();//获取外部存储向对象
        File dir = new File(sdDir, "十万个创始人");//获取目录文件对象
        if (!dir.exists()) {//如果不存在
            // mkdir creates only the last level, so the storage root must already exist.
            dir.mkdir();//就创建目录
        }
        // A repeated picName overwrites the earlier file; saveBmp2Gallery passes the current time
        // in milliseconds, so its names differ from one save to the next.
        String fileNmae = picName + ".jpg";
        File FILE = new File(dir, fileNmae);  //在目录对象下创建文件对象
        FileOutputStream outputStream = null;//创建一个文件输出流
        try {
            outputStream = new FileOutputStream(FILE);//初始化FileOutputStream对象
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            /**通过文件输出流写入到FILE对象所关联的文件中*/
            outputStream.flush();
            outputStream.close();  //  记得关闭输出流
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The file is recorded after the write attempt, whether or not the write succeeded.
        setPhotoFile(FILE);

    }


    /**
     * Last file written by saveImageToGallery. It is static, so every instance of this activity
     * shares it.
     */
    private static File mPhotoFile;


    /**
     * Replaces the stored file reference with the given one.
     */
    public static void setPhotoFile(File file) {
        mPhotoFile = file;
    }

    /**
     * Deletes the comment with the given id and, on a 200 reply, removes the row at position s
     * from list. Because s is an int, list.remove picks the remove(int index) overload, so the row
     * is removed by position, not by matching the map.
     */
    public void deleteComment(String id, final int s) {
        Map<String, String> map = new HashMap<>();
        // The token, the current user id and the comment id are sent as a parameter map.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("commentId", id);
        Call<ResponseBody> calls = HttpUtil.getInstance().createReq(RetrofitService.class).deleteComment(map);
        calls.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // An empty body returns without a toast, unlike the other requests in this class.
                if (response.body() == null) {
                    return;
                }
                String info = "";
                try {
                    String body = response.body().string();
                    L.e(body);
                    JSONObject obj = JSON.parseObject(body);
                    int code = obj.getInteger("code");
                    if (code != 200) {
                        // The error text is read from msg here, while the other requests read
                        // message.
                        info = obj.getString("msg");
                    } else {
                        UIHelper.showToast("删除成功");
                        list.remove(s);
                        // Notifying the adapter after the removal redraws the list without
                        // reloading it; tv_pinglun keeps the count from getInfo.
                        adapter.notifyDataSetChanged();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    info = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(info)) {
                    UIHelper.showToast(DongtaiDetail.this, info);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(DongtaiDetail.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
