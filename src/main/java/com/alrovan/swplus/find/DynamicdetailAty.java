/*
 * Shows one published post with its comment thread and lets the user like, comment on, reply to,
 * delete and share it. initDate wires the header view and all listeners, then fires getInfo and
 * getList. getInfo fills the header and stores the raw post JSON in postJson. getList pages
 * comments into list and the adapter. Later actions read the fields those callbacks set: the share
 * sheet stays shut until postJson is non-null, the like button toggles on likestatus, and the
 * header links use activityId, busiId and topicId. Every server call here is an asynchronous
 * Retrofit request, and its reply counts as a success only when code is 200.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CommentAdapter;
import com.alrovan.swplus.adapter.ImageAdapter;
import com.alrovan.swplus.adapter.ImgAdapter1;
import com.alrovan.swplus.dialog.CommentDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.homepage.BusinessDetail;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.HuodongDetail;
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
import retrofit2.Response;

public class DynamicdetailAty extends Base1Activity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView title;
    /**
     * Gets headView as its header row, so the comment rows follow the post header. getList hands
     * it list through setNewData after each page arrives.
     */
    CommentAdapter adapter;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    /**
     * Backing data for the comment adapter, one string map per comment. getList clears and refills
     * it for page 1 and appends to it for later pages. The item listeners index into it with the
     * adapter position they receive, so it has to stay in step with what the adapter shows.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * One-based page number sent with the comment list request. It is reset to 1 before every
     * first-page load and incremented before a load-more. getList steps it back by one when a
     * load-more fails, so the next attempt asks for the same page again.
     */
    int pageNum = 1;
    /**
     * id is the post id taken from the launching intent and sent with every request in this class.
     * type is the comment ordering sent as the type parameter; it starts at "0" and tv_redu
     * toggles it between "0" and "1".
     */
    String id, type = "0";
    /**
     * Header row inflated from dynamic_detail_head. The header widgets declared below are all
     * found inside it, and getInfo fills them.
     */
    View headView;
    RoundedImageView iv_head;
    TextView tv_name, tv_time, tv_content, tv_quanwen, tv_tag, tv_pinglun, tv_redu;
    ImageView iv_vip;
    /**
     * postJson holds the raw data object from getInfo and stays null until that call succeeds with
     * data. likestatus mirrors the post's like state as "0" or "1" and decides which request
     * ll_zan sends. topicId feeds the topic link in the header.
     */
    String postJson,toUserid1,likestatus = "0",topicId;
    MyGridView gridview;
    LinearLayout ll_tag;
    ImageView img, iv_video;
    RelativeLayout ll_huodong, ll_busi,rl_video;
    RoundedImageView iv_hd_cover, iv_busi_cover;
    ImageView iv_hd_tip, iv_busi_type;
    TextView tv_hd_name, tv_hd_time, tv_hd_address, tv_busi_name;
    /**
     * activityId, busiId and topicId are read only when the matching header block is tapped. A tap
     * before getInfo has filled them starts the next screen with a null id extra. content1 is the
     * raw infoContent that a long press on the text copies.
     */
    String activityId, busiId,content1;
    /**
     * True while the header shows the full post text and false while it shows the 240-character
     * cut. It starts true, so a long post first appears expanded. The tv_quanwen listener flips it
     * on each tap.
     */
    boolean flag = true;

    @Override
    protected void initDate() {
        title.setText("详情");
        // Read before any request is built. getInfo, getList, sendComment, likeSet and
        // deleteComment all send this id, and it is also passed on to PinglunList.
        id = getIntent().getStringExtra("id");
        adapter = new CommentAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);//创建布局管理
        recyclerView.setAdapter(adapter);//设置Adapter
        // Tapping a comment row opens a reply box that names that comment's nickname. The reply
        // goes through sendComment with the row's userId as the target user and the row's id as
        // both toCommentId and rootCommentId. A reply made from this screen therefore always
        // treats the tapped comment as its own root.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                CommentDialog dialog = new CommentDialog(DynamicdetailAty.this, "回复@" + list.get(i).get("nickname"));
                dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText editText, View view) {
                        // The box is dismissed before the request starts. sendComment reloads page
                        // 1 itself on success, so nothing else has to refresh here.
                        dialog.dismiss();
                        //调互动评论接口
                        sendComment(editText.getText().toString(), list.get(i).get("userId"), list.get(i).get("id"), list.get(i).get("id"));
                    }

                    @Override
                    public void onOnback() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        // A tap in a comment's child area sends the whole comment map, serialized as JSON, to
        // PinglunList together with the post id.
        adapter.setOnchildclickListener(new CommentAdapter.OnchildOnclick() {
            @Override
            public void onchildOnclick(View v, Map<String, String> map) {
                startActivity(new Intent(DynamicdetailAty.this, PinglunList.class).putExtra("res", JSONObject.toJSONString(map)).putExtra("id", id));
            }
        });
        // Handles taps on views inside a comment row, chosen by view id. The avatar opens the
        // author's homepage, the delete icon opens a menu, the reply area opens PinglunList with
        // that row, and the like count toggles the comment's like. Ids not listed fall through
        // with no action.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                L.e("++" + position);
                switch (view.getId()) {
                    case R.id.head:
                        startActivity(new Intent(DynamicdetailAty.this, PersonHomepageAty.class).putExtra("id", list.get(position).get("userId")));
                        break;
                    case R.id.iv_delete:
                        PopupMenu popupMenu = new PopupMenu(DynamicdetailAty.this, view);
                        // popupMenu绑定menu的布局
                        popupMenu.getMenuInflater().inflate(R.menu.delete_menu, popupMenu.getMenu());
                        // The shared delete_menu also carries a complain item. It is hidden here,
                        // so this popup offers only delete.
                        popupMenu.getMenu().findItem(R.id.complain).setVisible(false);
                        popupMenu.show();
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {
                                //响应点击事件
                                if (item.getItemId() == R.id.delete) {
                                    // Deletion asks for confirmation first. Only the positive
                                    // button calls deleteComment, passing the row's id and the
                                    // same position, so the adapter can drop that exact row on
                                    // success.
                                    new AlertDialog.Builder(DynamicdetailAty.this)
                                            .setMessage("删除评论后将不可恢复，是否继续？")
                                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    deleteComment(list.get(position).get("id"), position);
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
                                // Returns true for every item, so the menu click counts as handled
                                // whether or not it was the delete item.
                                return true;
                            }
                        });
                        break;
                    case R.id.ll_replay:
                        startActivity(new Intent(DynamicdetailAty.this, PinglunList.class).putExtra("res", JSONObject.toJSONString(list.get(position))).putExtra("id", id));
                        break;
                    case R.id.tv_zan:
                        // The like view becomes unclickable before the request, so a quick second
                        // tap cannot send a duplicate. ReplyDianzan makes it clickable again in
                        // both its response and failure callbacks.
                        view.setClickable(false);
                        // The row's stored likeStatus picks the request: "0" sends "1" to like,
                        // and any other value sends "0" to unlike. ReplyDianzan writes the new
                        // value back into this same map on success, so the next tap sends the
                        // opposite.
                        if (list.get(position).get("likeStatus").equals("0")) {
                            ReplyDianzan("1", list.get(position).get("id"), (TextView) view, list.get(position));
                        } else {
                            ReplyDianzan("0", list.get(position).get("id"), (TextView) view, list.get(position));
                        }
                        break;
                }
            }
        });
        // Inflated with no parent and added as the adapter's header, so it scrolls together with
        // the comments. Its child views are looked up on headView below because they live in this
        // separately inflated layout.
        headView = View.inflate(this, R.layout.dynamic_detail_head, null);
        adapter.addHeaderView(headView);

        iv_head = headView.findViewById(R.id.iv_head);
        iv_vip = headView.findViewById(R.id.iv_vip);
        tv_name = headView.findViewById(R.id.tv_name);
        tv_time = headView.findViewById(R.id.tv_time);
        tv_content = headView.findViewById(R.id.tv_content);
        tv_quanwen = headView.findViewById(R.id.tv_quanwen);
        tv_tag = headView.findViewById(R.id.tv_tag);
        tv_pinglun = headView.findViewById(R.id.tv_pinglun);
        tv_redu = headView.findViewById(R.id.tv_redu);
        gridview = headView.findViewById(R.id.gridview);
        img = headView.findViewById(R.id.img);
        iv_video = headView.findViewById(R.id.iv_video);
        rl_video = headView.findViewById(R.id.rl_video);
        ll_tag = headView.findViewById(R.id.ll_tag);
        ll_huodong = headView.findViewById(R.id.ll_huodong);
        iv_hd_cover = headView.findViewById(R.id.iv_hd_cover);
        iv_hd_tip = headView.findViewById(R.id.iv_hd_tip);
        tv_hd_name = headView.findViewById(R.id.tv_hd_name);
        tv_hd_time = headView.findViewById(R.id.tv_hd_time);
        tv_hd_address = headView.findViewById(R.id.tv_hd_address);
        // Opens the linked activity. activityId is read at tap time, so it carries whatever
        // getInfo last stored.
        ll_huodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DynamicdetailAty.this, HuodongDetail.class).putExtra("id", activityId));
            }
        });
        ll_busi = headView.findViewById(R.id.ll_busi);
        iv_busi_cover = headView.findViewById(R.id.iv_busi_cover);
        tv_busi_name = headView.findViewById(R.id.tv_busi_name);
        iv_busi_type = headView.findViewById(R.id.iv_busi_type);
        // Opens the linked business entry with busiId, which is read when the block is tapped.
        ll_busi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DynamicdetailAty.this, BusinessDetail.class).putExtra("id", busiId));
            }
        });
        // Opens the topic screen with topicId. getInfo only overwrites that field with a non-empty
        // value.
        ll_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DynamicdetailAty.this, TopicDetail.class).putExtra("id", topicId));
            }
        });
        // Switches the comment ordering between the two type values, updates the label text, and
        // resets pageNum. It then reloads with tag 1, so the list is replaced by rows in the new
        // order instead of being appended to.
        tv_redu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("0".equals(type)) { //按热度
                    type = "1";
                    tv_redu.setText("按时间");
                    pageNum = 1;
                    getList(1);
                } else {//按时间
                    type = "0";
                    tv_redu.setText("按热度");
                    pageNum = 1;
                    getList(1);
                }
            }
        });


        // Pull-to-refresh reloads page 1, and tag 1 replaces the list. Load-more bumps pageNum
        // first and asks for tag 2, which appends rows and rolls pageNum back if the request
        // fails.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getList(2);
            }
        });
        // The detail and the first comment page are requested one after the other and answered
        // independently. Neither waits for the other, so either callback may run first.
        getInfo();
        pageNum = 1;
        getList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.dynamic_detail);
    }

    /**
     * Handles the bound toolbar and bottom-bar clicks. The right toolbar text and ll_zhuanfa share
     * one case that opens the share sheet, ll_pinglun opens a top-level comment box, and ll_zan
     * toggles the post's like.
     */
    @OnClick({R.id.back, R.id.right_text, R.id.ll_zhuanfa, R.id.ll_pinglun, R.id.ll_zan})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
            case R.id.ll_zhuanfa:
                // The sheet parses postJson and builds its posters and links from it. It stays
                // closed until getInfo has stored the post data.
                if (postJson == null) break;
                // Opens the fx_dt sheet with the CustomDialog style, the dialog_animation and top
                // gravity. The listener receives the inflated view and the dialog, and wires the
                // sheet's three actions: poster, WeChat link and WeChat moments link.
                DialogFactory.showAllDialog1(DynamicdetailAty.this, R.layout.fx_dt, R.style.CustomDialog,
                        R.style.dialog_animation, Gravity.TOP, 0.7f, 0f,  new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(View view, final Dialog dialog2) {
                                // 得到视图View
                                TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                                TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                                // postJson is parsed when the sheet opens. It holds post data only
                                // after getInfo has succeeded.
                                final JSONObject jsonObject = JSON.parseObject(postJson);
                                TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                                // 添加控件监听器
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog2.dismiss();
                                    }
                                });
                                // Logs a share event for this post each time the sheet opens,
                                // before the user has picked any target.
                                UIHelper.collectEventLog(DynamicdetailAty.this, AnalyticsEvent.DongtaiShare, AnalyticsEvent.DongtaiShareRemake, id);
                                tv_bc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v1) {
                                            // The poster action opens a second dialog, fabu_share,
                                            // that lays the post out as an image with a QR code.
                                            // Its own buttons save the poster or share it to
                                            // WeChat as a picture.
                                            DialogFactory.showAllDialog1(DynamicdetailAty.this, R.layout.fabu_share, R.style.CustomDialog,
                                                    R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                                        @Override
                                                        public void OnInitViewListener(View view, final Dialog dialog1) {
                                                            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                                                            final LinearLayout ll_content5 = (LinearLayout) view.findViewById(R.id.ll_content5);

                                                            ImageView iv_qrcode = (ImageView) view.findViewById(R.id.iv_qrcode);
                                                            LinearLayout ll_topic = view.findViewById(R.id.ll_topic);
                                                            TextView tv_topic = view.findViewById(R.id.tv_topic);
                                                            RoundedImageView head = view.findViewById(R.id.head);
                                                            TextView tv_name = view.findViewById(R.id.tv_name);
                                                            TextView tv_time = view.findViewById(R.id.tv_time);
                                                            TextView tv_content = view.findViewById(R.id.tv_content);
                                                            // The QR code encodes the fixed share page with the
                                                            // current user's id as hdcd and a fixed sourceFrom
                                                            // value, rendered at size 400. A missing user id is
                                                            // sent as an empty value.
                                                            iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/sendNewcomerPacket?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=34", 400));
                                                            // The topic row appears only when topicTitle is
                                                            // non-empty. Otherwise it is hidden, so an empty row
                                                            // never takes space on the poster.
                                                            if (StringUtils.isNotEmpty(jsonObject.getString("topicTitle"))) {
                                                                ll_topic.setVisibility(View.VISIBLE);
                                                                tv_topic.setText(jsonObject.getString("topicTitle"));
                                                            } else {
                                                                ll_topic.setVisibility(View.GONE);
                                                            }
                                                            GlideUtils.into(jsonObject.getString("headImgUrl"), head);
                                                            if (StringUtils.isNotEmpty(jsonObject.getString("nickname")))
                                                                tv_name.setText(jsonObject.getString("nickname"));
                                                            else tv_name.setText("");
                                                            // The poster time prefers createTimeStamp, parsed as
                                                            // a long and formatted with Contains.dateFormat. It
                                                            // falls back to createTimeLabel and is blank when
                                                            // both are empty. A non-numeric timestamp would make
                                                            // Long.parseLong throw.
                                                            if (StringUtils.isNotEmpty(jsonObject.getString("createTimeStamp"))) {
                                                                tv_time.setText(UIHelper.formatTime(Contains.dateFormat, Long.parseLong(jsonObject.getString("createTimeStamp"))));
                                                            } else if (StringUtils.isNotEmpty(jsonObject.getString("createTimeLabel")))
                                                                tv_time.setText(jsonObject.getString("createTimeLabel"));
                                                            else tv_time.setText("");
                                                            // conType "2" builds a three-part
                                                            // question-and-answer text, and "3" builds a
                                                            // sentence followed by deliberate. Any other value,
                                                            // or an empty conType, shows infoContent unchanged.
                                                            if (StringUtils.isNotEmpty(jsonObject.getString("conType"))) {
                                                                if ("2".equals(jsonObject.getString("conType"))) {
                                                                    // The first prompt is 13 characters and each newline
                                                                    // is one. With question length q and answer length
                                                                    // a, the second prompt (8 characters) spans q+16 to
                                                                    // q+24, and the third (17 characters) spans q+a+27
                                                                    // to q+a+44. For q=10 and a=5, the three styled
                                                                    // ranges are 0–13, 26–34 and 42–59.
                                                                    String formatText = "今天工作中发生了什么问题？" + "\n" + jsonObject.getString("question") + "\n\n" +
                                                                            "你是怎么应对的？" + "\n" + jsonObject.getString("answer") + "\n\n" +
                                                                            "你为什么这么做？底层的逻辑是什么？" + "\n" + jsonObject.getString("logic");
                                                                    SpannableString ss = new SpannableString(formatText);
                                                                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "今天工作中发生了什么问题？".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, "今天工作中发生了什么问题？".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                                    // Each heading gets two spans over the same range: a
                                                                    // black ForegroundColorSpan and a bold StyleSpan.
                                                                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), jsonObject.getString("question").length() + 16
                                                                            , jsonObject.getString("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    ss.setSpan(new StyleSpan(Typeface.BOLD), jsonObject.getString("question").length() + 16
                                                                            , jsonObject.getString("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), jsonObject.getString("question").length() + 27
                                                                                    + jsonObject.getString("answer").length()
                                                                            , jsonObject.getString("question").length() + 44
                                                                                    + jsonObject.getString("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    ss.setSpan(new StyleSpan(Typeface.BOLD), jsonObject.getString("question").length() + 27
                                                                                    + jsonObject.getString("answer").length()
                                                                            , jsonObject.getString("question").length() + 44
                                                                                    + jsonObject.getString("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    tv_content.setText(ss);
                                                                } else if ("3".equals(jsonObject.getString("conType"))) {
                                                                    String formatText = jsonObject.getString("sentence") + "\n" + jsonObject.getString("deliberate");
                                                                    SpannableString ss = new SpannableString(formatText);
                                                                    // Only the sentence, from 0 to its length, is
                                                                    // styled. The deliberate part after the newline
                                                                    // keeps the view's default look.
                                                                    ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, jsonObject.getString("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    ss.setSpan(new StyleSpan(Typeface.BOLD), 0, jsonObject.getString("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                                    tv_content.setText(ss);
                                                                } else {
                                                                    // Non-structured posts show infoContent unchanged,
                                                                    // with no spans.
                                                                    tv_content.setText(jsonObject.getString("infoContent"));
                                                                }
                                                            } else {
                                                                tv_content.setText(jsonObject.getString("infoContent"));
                                                            }


                                                            // These three ids are looked up again on the poster
                                                            // view. Inside this listener they shadow the sheet's
                                                            // own tv_wx, tv_bc and tv_pyq, so the listeners
                                                            // below belong to the poster dialog's buttons.
                                                            final TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                                                            final TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                                                            final TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                                                            // Saving renders ll_content5 as it is currently
                                                            // drawn, so the poster must already be laid out on
                                                            // screen. The file name is the current
                                                            // time in milliseconds.
                                                            tv_bc.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    Bitmap bitmap = null;
                                                                    // saveBmp2Gallery writes this bitmap to several
                                                                    // places and shows its own toast. The poster dialog
                                                                    // closes right after.
                                                                    bitmap = loadBitmapFromView(ll_content5);
                                                                    saveBmp2Gallery(DynamicdetailAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                                                    dialog1.dismiss();
                                                                }
                                                            });
                                                            tv_wx.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Writes the poster to dongtaishare.jpg in the app
                                                                    // folder on external storage, replacing the file
                                                                    // from any earlier share. That file is then shared
                                                                    // to WeChat as an image. An IOException is only
                                                                    // printed, and the share still starts with whatever
                                                                    // the file holds.
                                                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                    File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                                    if (!appDir.exists()) {
                                                                        // mkdir creates only the last folder level, and its
                                                                        // result is not checked. If the folder is still
                                                                        // missing, the write below fails with the
                                                                        // FileNotFoundException that is caught.
                                                                        appDir.mkdir();
                                                                    }
                                                                    String fileName = "dongtaishare.jpg";
                                                                    File file = new File(appDir, fileName);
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
                                                                    UMImage image = new UMImage(DynamicdetailAty.this, file);
                                                                    // All four share callbacks are empty, so the outcome
                                                                    // of the share is not reported to the user on this
                                                                    // screen.
                                                                    new ShareAction(DynamicdetailAty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                                                            .withMedia(image)
                                                                            .setCallback(new UMShareListener() {
                                                                                @Override
                                                                                public void onStart(SHARE_MEDIA platform) {

                                                                                }

                                                                                @Override
                                                                                public void onResult(SHARE_MEDIA platform) {

                                                                                }

                                                                                @Override
                                                                                public void onError(SHARE_MEDIA platform, Throwable t) {

                                                                                }

                                                                                @Override
                                                                                public void onCancel(SHARE_MEDIA platform) {

                                                                                }
                                                                            })
                                                                            .share();

                                                                    dialog1.dismiss();
                                                                }
                                                            });
                                                            tv_pyq.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    // Same as the WeChat poster branch, including the
                                                                    // shared dongtaishare.jpg file, but it targets
                                                                    // WEIXIN_CIRCLE.
                                                                    Bitmap bitmap = loadBitmapFromView(ll_content5);
                                                                    File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                                    if (!appDir.exists()) {
                                                                        appDir.mkdir();
                                                                    }
                                                                    String fileName = "dongtaishare.jpg";
                                                                    File file = new File(appDir, fileName);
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
                                                                    UMImage image = new UMImage(DynamicdetailAty.this, file);
                                                                    new ShareAction(DynamicdetailAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                                            .withMedia(image)
                                                                            .setCallback(new UMShareListener() {
                                                                                @Override
                                                                                public void onStart(SHARE_MEDIA platform) {

                                                                                }

                                                                                @Override
                                                                                public void onResult(SHARE_MEDIA platform) {

                                                                                }

                                                                                @Override
                                                                                public void onError(SHARE_MEDIA platform, Throwable t) {

                                                                                }

                                                                                @Override
                                                                                public void onCancel(SHARE_MEDIA platform) {

                                                                                }
                                                                            })
                                                                            .share();

                                                                    dialog1.dismiss();
                                                                }
                                                            });

                                                            // Cancel only closes the poster dialog. Nothing is
                                                            // saved or shared.
                                                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                                                public void onClick(View view) {
                                                                    dialog1.dismiss();
                                                                }
                                                            });

                                                            // The poster's image list depends on infoType. "2"
                                                            // shows only the second image of imgArr, and only
                                                            // when there are at least two. "1" shows every image
                                                            // when there is at least one. Any other value,
                                                            // including an empty infoType, hides the list.
                                                            MyListView listview = (MyListView) view.findViewById(R.id.listview);
                                                            if (StringUtils.isNotEmpty(jsonObject.getString("infoType"))) {
                                                                if ("2".equals(jsonObject.getString("infoType"))) {
                                                                    listview.setVisibility(View.VISIBLE);
                                                                    List<String> imgList = JSON.parseObject(jsonObject.getString("imgArr"), new TypeReference<List<String>>() {
                                                                    });
                                                                    if (imgList != null && imgList.size() > 1) {
                                                                        List<String> tu = new ArrayList<>();
                                                                        tu.add(imgList.get(1));
                                                                        L.e(tu+"234"); listview.setAdapter(new ImageAdapter(DynamicdetailAty.this, tu));
                                                                    }
                                                                } else if ("1".equals(jsonObject.getString("infoType"))) {
                                                                    listview.setVisibility(View.VISIBLE);
                                                                    List<String> imgList = JSON.parseObject(jsonObject.getString("imgArr"), new TypeReference<List<String>>() {
                                                                    });
                                                                    if (imgList != null && imgList.size() > 0) {
                                                                        listview.setAdapter(new ImageAdapter(DynamicdetailAty.this, imgList));
                                                                    }
                                                                } else listview.setVisibility(View.GONE);
                                                            } else listview.setVisibility(View.GONE);
                                                        }
                                                    });
                                            // Dismisses the share sheet as soon as the poster
                                            // dialog has been requested, so only the poster stays
                                            // on screen.
                                            dialog2.dismiss();


                                    }
                                });
                                // Shares a web link rather than an image. The URL carries the
                                // author's nickname, the post id and the current user's id as
                                // query values. The title is the post text, and the description is
                                // the nickname followed by a fixed suffix.
                                tv_wx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name=" + jsonObject.getString("nickname") + "&infold=" + jsonObject.getString("id") + "&fromUserId="+SharedPreferencesUtils.getString("userId",""));
                                        web.setTitle(jsonObject.getString("infoContent"));//标题
                                        web.setDescription(jsonObject.getString("nickname") + "的广播");//描述
                                        // A thumbnail is added only when imgArr parses to a
                                        // non-empty list and infoType is set. For infoType "2" it
                                        // is the second image, and only when there are at least
                                        // two; for any other infoType it is the first image.
                                        // Example: two URLs with infoType "0" give the first URL
                                        // as thumbnail.
                                        if (StringUtils.isNotEmpty(jsonObject.getString("imgArr"))) {
                                            List<String> imgList = JSON.parseObject(jsonObject.getString("imgArr"), new TypeReference<List<String>>() {
                                            });
                                            if (imgList != null && imgList.size() > 0&&StringUtils.isNotEmpty(jsonObject.getString("infoType"))) {
                                                if ("2".equals(jsonObject.getString("infoType"))){
                                                    if (imgList.size() > 1) web.setThumb(new UMImage(DynamicdetailAty.this, imgList.get(1)));//缩略图
                                                }else web.setThumb(new UMImage(DynamicdetailAty.this, imgList.get(0)));//缩略图
                                            }
                                        }
                                        new ShareAction(DynamicdetailAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA platform) {

                                                    }


                                                    @Override
                                                    public void onResult(SHARE_MEDIA platform) {

                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA platform, Throwable t) {

                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA platform) {

                                                    }
                                                })
                                                .share();
                                        dialog2.dismiss();
                                    }
                                });
                                // The same link share as the WeChat branch, sent to WEIXIN_CIRCLE
                                // instead. The sheet closes once the share has started.
                                tv_pyq.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UMWeb web = new UMWeb("https://share.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/squareshare?name=" + jsonObject.getString("nickname") + "&infold=" + jsonObject.getString("id") + "&fromUserId="+SharedPreferencesUtils.getString("userId",""));
                                        web.setTitle(jsonObject.getString("infoContent"));//标题
                                        web.setDescription(jsonObject.getString("nickname") + "的广播");//描述
                                        if (StringUtils.isNotEmpty(jsonObject.getString("imgArr"))) {
                                            List<String> imgList = JSON.parseObject(jsonObject.getString("imgArr"), new TypeReference<List<String>>() {
                                            });
                                            if (imgList != null && imgList.size() > 0&&StringUtils.isNotEmpty(jsonObject.getString("infoType"))) {
                                                if ("2".equals(jsonObject.getString("infoType"))){
                                                    if (imgList.size() > 1) web.setThumb(new UMImage(DynamicdetailAty.this, imgList.get(1)));//缩略图
                                                }else web.setThumb(new UMImage(DynamicdetailAty.this, imgList.get(0)));//缩略图
                                            }
                                        }
                                        new ShareAction(DynamicdetailAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                                .setCallback(new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA platform) {

                                                    }


                                                    @Override
                                                    public void onResult(SHARE_MEDIA platform) {

                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA platform, Throwable t) {

                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA platform) {

                                                    }
                                                })
                                                .share();
                                        dialog2.dismiss();
                                    }
                                });
                            }
                        });

                break;
            case R.id.ll_pinglun:
                // Logs a reply event, then opens an empty comment box. A top-level comment is sent
                // with empty strings for the target user, target comment and root comment.
                UIHelper.collectEventLog(DynamicdetailAty.this, AnalyticsEvent.Dynamic_Reply, AnalyticsEvent.Dynamic_ReplyRemark, id);
                CommentDialog dialog = new CommentDialog(this, "请输入评论");
                dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText editText, View view) {
                        dialog.dismiss();
                        //调互动评论接口
                        sendComment(editText.getText().toString(), "", "", "");
                    }

                    @Override
                    public void onOnback() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.ll_zan:
                UIHelper.collectEventLog(DynamicdetailAty.this, AnalyticsEvent.Dynamic_Zan, AnalyticsEvent.Dynamic_ZanRemark, id);
                // Sends the opposite of likestatus. The field and the icon change only in
                // likeSet's success branch, so a failed or rejected request leaves both as they
                // were, and another tap retries the same change.
                if (likestatus.equals("1")) {
                    likeSet("0");
                } else {
                    likeSet("1");
                }
                break;
        }
    }

    /**
     * 评论
     */
    private void sendComment(String replyContent, String toUserId, String toCommentId, String rootCommentId) {
        // Builds the JSON body from the post id, the reply text, the three target fields and the
        // current user's id from preferences. The three target fields are empty for a top-level
        // comment. The token is passed separately as a call argument.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("infoPublishId", id);
        jsonObject.put("toUserId", toUserId);
        jsonObject.put("toCommentId", toCommentId);
        jsonObject.put("rootCommentId", rootCommentId);
        jsonObject.put("replyContent", replyContent);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // The body is sent as UTF-8 JSON. The text is not checked here, so an empty box still
        // posts a request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).comment_add(body, SharedPreferencesUtils.getString("token", ""));
        L.e(jsonObject.toJSONString());
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // Retrofit leaves body() null for a non-2xx HTTP reply. That case stops here with
                // a load-failure toast.
                if (response.body() == null) {
                    UIHelper.showToast(DynamicdetailAty.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String respStr = response.body().string();
                    L.e(respStr);
                    JSONObject jResult = JSON.parseObject(respStr);
                    // Any code other than 200 shows the server's message. On 200 the list reloads
                    // from page 1, which brings in the new comment and refreshes the comment count
                    // label.
                    if (jResult.getInteger("code") != 200) {
                        msg = jResult.getString("message");
                    } else {
                        //请求成功
                        UIHelper.showToast(DynamicdetailAty.this, "评论成功");
                        pageNum = 1;
                        getList(1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // msg collects the text for a single toast after the try block. It holds the
                // server message on a rejected call, a fixed text when reading the body throws,
                // and stays empty on success.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(DynamicdetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(DynamicdetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 点赞接口
     */
    private void likeSet(String status) {
        // Sends the requested status, "1" to like and "0" to unlike, for this post with the
        // current user id. The success branch checks which status was sent and updates the icon
        // and likestatus together.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("infoPublishId", id);
        jsonObject.put("status", status);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).FinlikeSet(body, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // With no body, a failure toast is shown and the icon and likestatus keep their
                // old values.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(DynamicdetailAty.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String respStr = response.body().string();
                    L.e(respStr);
                    JSONObject jResult = JSON.parseObject(respStr);
                    if (jResult.getInteger("code") != 200) {
                        msg = jResult.getString("message");
                    } else {
                        //请求成功
                        if ("1".equals(status)) {
                            UIHelper.showToast(DynamicdetailAty.this, "点赞成功");
                            iv_zan.setImageResource(R.mipmap.dzn_icon1);
                            likestatus="1";
                        } else {
                            UIHelper.showToast(DynamicdetailAty.this, "取消点赞成功");
                            iv_zan.setImageResource(R.mipmap.dzn_icon);
                            likestatus="0";
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(DynamicdetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(DynamicdetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }


    /**
     * Loads one page of 20 comments for the post in the current type order. pageNum must already
     * hold the page to fetch. tag 1 replaces list with the page and tag 2 appends it. Load-more
     * stays enabled while pages return data, and a first page shorter than 20 turns it off.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        // length is the page size. The list.size() < 20 check further down has to match it.
        map.put("length", "20");
        map.put("page", "" + pageNum);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("infoPublishId", id);
        map.put("type", type);
        L.e(map.toString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).infoPublish_commentList(map);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both the refresh and the load-more spinners are stopped on every outcome, since
                // either gesture could have started this call.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A missing body empties list and the adapter for either tag. A load-more also
                // steps pageNum back, so the same page is requested next time.
                if (response.body() == null) {
                    if (tag == 2) pageNum--;
                    list.clear();
                    adapter.setNewData(list);
                    UIHelper.showToast(DynamicdetailAty.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String respStr = response.body().string();
                    L.e(respStr);
                    JSONObject jResult = JSON.parseObject(respStr);
                    if (jResult.getInteger("code") != 200) {
                        if (tag == 2) pageNum--;
                        msg = jResult.getString("message");
                    } else {
                        // commentList is parsed as a list of string maps. Later taps read keys
                        // such as id, userId, nickname and likeStatus from each map.
                        List<Map<String, String>> list1 = JSON.parseObject(jResult.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty or missing page leaves list unchanged, sets it on the adapter
                        // again and turns load-more off. Example with 45 comments: pages 1 and 2
                        // return 20 each and stay enabled, page 3 returns 5 and is appended, and
                        // page 4 returns none and disables load-more.
                        if (list1 != null && !list1.isEmpty()) {
                            L.e(list1.size());
                            refreshLayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    list.clear();
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    // Only the first page checks for a short page, since fewer
                                    // than 20 rows means nothing more to load. Twelve comments,
                                    // for example, turn load-more off at once.
                                    if (list.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                                case 2:
                                    if (list1.size() == 0) {
                                        refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        list.addAll(list1);
                                        adapter.setNewData(list);
                                    }
                                    break;
                            }
                        } else {
                            adapter.setNewData(list);
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // The count comes from commentCount on every successful reply, not from
                        // list.size(), so it reflects the server total. getIntValue yields 0 when
                        // the key is missing.
                        tv_pinglun.setText("评论(" + jResult.getIntValue("commentCount") + ")");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (tag == 2) pageNum--;
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(DynamicdetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // On a network failure a load-more rolls pageNum back, and the rows already shown
                // stay as they were.
                if (tag == 2) pageNum--;
                UIHelper.showToast(DynamicdetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //查询详情
    private void getInfo() {
        // Fetches the post by id for the current user. On a 200 reply with a data object it fills
        // every header block and stores postJson, likestatus, the link ids and content1. It also
        // installs the expand and copy listeners on the post text.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("infoId", id);
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).findDetailInfoById(map);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(DynamicdetailAty.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String respStr = response.body().string();
                    L.e(respStr);
                    JSONObject jResult = JSON.parseObject(respStr);


                    if (jResult.getInteger("code") != 200) {
                        msg = jResult.getString("message");
                    } else {
                        //请求成功
                        final JSONObject jsonObject = jResult.getJSONObject("data");
                        // Null data returns here without a toast. The header stays empty and
                        // postJson stays unset.
                        if (jsonObject == null) return;
                        // postJson keeps the data object as a JSON string, and the share sheet
                        // parses its own copy from it later. toUserid1 keeps the author's user id.
                        postJson = jResult.getString("data");
                        toUserid1 = jsonObject.getString("userId");

                        GlideUtils.into(jsonObject.getString("headImgUrl"), iv_head);
                        if (StringUtils.isNotEmpty(jsonObject.getString("nickname")))
                            tv_name.setText(jsonObject.getString("nickname"));
                        else tv_name.setText("");
                        if (StringUtils.isNotEmpty(jsonObject.getString("createTimeLabel")))
                            tv_time.setText(jsonObject.getString("createTimeLabel"));
                        else tv_time.setText("");

                        // The activity block appears when activityParam is non-empty. Its JSON
                        // supplies the id for the tap handler plus the cover, name, city and date
                        // text. The tip icon shows only when userType is "1".
                        if (StringUtils.isNotEmpty(jsonObject.getString("activityParam"))) {
                            ll_huodong.setVisibility(View.VISIBLE);
                            JSONObject activity = JSON.parseObject(jsonObject.getString("activityParam"));
                            if (activity != null) {
                                activityId = activity.getString("activityId");
                                GlideUtils.into43Aty(activity.getString("activityPicture"), iv_hd_cover);
                                tv_hd_name.setText(activity.getString("activityName"));
                                tv_hd_address.setText(activity.getString("activityCity"));
                                tv_hd_time.setText(activity.getString("dateRemark"));
                                if (StringUtils.isNotEmpty(activity.getString("userType"))) {
                                    if ("1".equals(activity.getString("userType"))) {
                                        iv_hd_tip.setVisibility(View.VISIBLE);
                                    } else iv_hd_tip.setVisibility(View.GONE);
                                } else iv_hd_tip.setVisibility(View.GONE);
                            }
                        }
                        // In the business block, the cover falls back to a built-in image when
                        // pictureUrl is empty. optType "2" picks one type icon, while "1" and
                        // every other value pick the other.
                        if (StringUtils.isNotEmpty(jsonObject.getString("chanceParam"))) {
                            ll_busi.setVisibility(View.VISIBLE);
                            JSONObject chance = JSON.parseObject(jsonObject.getString("chanceParam"));
                            if (chance != null) {
                                busiId = chance.getString("chanceId");
                                if (StringUtils.isNotEmpty(chance.getString("pictureUrl")))
                                    GlideUtils.into43Aty(chance.getString("pictureUrl"), iv_busi_cover);
                                else iv_busi_cover.setImageResource(R.mipmap.icon_busi_hz);
                                tv_busi_name.setText(chance.getString("title"));
                                if (chance.getString("optType").equals("1"))
                                    iv_busi_type.setImageResource(R.mipmap.icon_busi_yy);
                                else if (chance.getString("optType").equals("2"))
                                    iv_busi_type.setImageResource(R.mipmap.icon_busi_yz);
                                else iv_busi_type.setImageResource(R.mipmap.icon_busi_yy);
                            }
                        }

                        // tempType "0", "1" and "2" each select a different badge image. Any other
                        // value, or none, hides the badge.
                        if ("0".equals(jsonObject.getString("tempType"))) {
                            iv_vip.setVisibility(View.VISIBLE);
                            iv_vip.setImageResource(R.mipmap.icon_svip);
                        } else if ("1".equals(jsonObject.getString("tempType"))) {
                            iv_vip.setVisibility(View.VISIBLE);
                            iv_vip.setImageResource(R.mipmap.icon_vip);
                        } else if ("2".equals(jsonObject.getString("tempType"))) {
                            iv_vip.setVisibility(View.VISIBLE);
                            iv_vip.setImageResource(R.mipmap.icon_nvip);
                        } else iv_vip.setVisibility(View.GONE);

                        // topicId is assigned only when the value is non-empty, so an empty one
                        // leaves the earlier id in place.
                        if (StringUtils.isNotEmpty(jsonObject.getString("topicId"))){
                            topicId=jsonObject.getString("topicId");
                        }
                        // content1 is always the raw infoContent, even for conType "2" and "3",
                        // whose displayed text is built from other fields. A long press therefore
                        // copies infoContent, not the text on screen.
                        content1=jsonObject.getString("infoContent");
                        // Every branch below uses the same rule. Text longer than 240 characters
                        // gets the toggle and is shown whole, or cut to its first 240 characters
                        // plus "...", according to flag. Shorter text hides the toggle and is
                        // shown whole. An empty infoContent in the plain branches clears the text
                        // and hides the toggle.
                        if (StringUtils.isNotEmpty(jsonObject.getString("conType"))) {
                            if ("2".equals(jsonObject.getString("conType"))) {
                                String formatText = "今天工作中发生了什么问题？" + "\n" + jsonObject.getString("question") + "\n\n" +
                                        "你是怎么应对的？" + "\n" + jsonObject.getString("answer") + "\n\n" +
                                        "你为什么这么做？底层的逻辑是什么？" + "\n" + jsonObject.getString("logic");
                                SpannableString ss = new SpannableString(formatText);
                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "今天工作中发生了什么问题？".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, "今天工作中发生了什么问题？".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), jsonObject.getString("question").length() + 16
                                        , jsonObject.getString("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new StyleSpan(Typeface.BOLD), jsonObject.getString("question").length() + 16
                                        , jsonObject.getString("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), jsonObject.getString("question").length() + 27
                                                + jsonObject.getString("answer").length()
                                        , jsonObject.getString("question").length() + 44
                                                + jsonObject.getString("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new StyleSpan(Typeface.BOLD), jsonObject.getString("question").length() + 27
                                                + jsonObject.getString("answer").length()
                                        , jsonObject.getString("question").length() + 44
                                                + jsonObject.getString("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


                                // formatText1 is the plain text of ss, so its length counts the
                                // three headings and six newlines: q + a + l + 45, where l is the
                                // logic length. With q=100, a=80 and l=20 that is 245, over 240,
                                // so the cut copy is built.
                                String formatText1 = ss.toString();
                                if (formatText1.length() > 240) {
                                    tv_quanwen.setVisibility(View.VISIBLE);
                                    formatText1 = formatText1.substring(0, 240) + "...";
                                    SpannableString ss1 = new SpannableString(formatText1);
                                    // The cut copy is 243 characters long, so every span must end
                                    // inside it. The first heading always fits. The second and
                                    // third headings are styled only when they start far enough
                                    // inside the first 240 characters, and a heading that crosses
                                    // 240 is styled up to 241.
                                    ss1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "今天工作中发生了什么问题？".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, "今天工作中发生了什么问题？".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // 只给截断后仍可见的标题部分加粗
                                    if (jsonObject.getString("question").length() + 16 <= 240) {
                                        // Example: q=220 puts the second heading at 236. Its end
                                        // would be 244, past the cut, so the span runs from 236 to
                                        // 241 and the third heading gets no span.
                                        if (jsonObject.getString("question").length() + 16 + 8 > 240) {
                                            ss1.setSpan(new ForegroundColorSpan(Color.BLACK), jsonObject.getString("question").length() + 16
                                                    , 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss1.setSpan(new StyleSpan(Typeface.BOLD), jsonObject.getString("question").length() + 16
                                                    , 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        } else {
                                            ss1.setSpan(new ForegroundColorSpan(Color.BLACK), jsonObject.getString("question").length() + 16
                                                    , jsonObject.getString("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss1.setSpan(new StyleSpan(Typeface.BOLD), jsonObject.getString("question").length() + 16
                                                    , jsonObject.getString("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            // The third heading is styled only if its start plus 2
                                            // is within 240. Example: q=100 and a=100 put it at
                                            // 227; 227+17=244 exceeds 240, so it is styled from
                                            // 227 to 241. With q=100 and a=120 it would start at
                                            // 247 and gets no span.
                                            if (jsonObject.getString("question").length() + 27 + 2
                                                    + jsonObject.getString("answer").length() <= 240) {
                                                if (jsonObject.getString("question").length() + 27
                                                        + jsonObject.getString("answer").length() + 17 > 240) {
                                                    ss1.setSpan(new ForegroundColorSpan(Color.BLACK), jsonObject.getString("question").length() + 27
                                                                    + jsonObject.getString("answer").length()
                                                            , 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    ss1.setSpan(new StyleSpan(Typeface.BOLD), jsonObject.getString("question").length() + 27
                                                                    + jsonObject.getString("answer").length()
                                                            , 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                } else {
                                                    ss1.setSpan(new ForegroundColorSpan(Color.BLACK), jsonObject.getString("question").length() + 27
                                                                    + jsonObject.getString("answer").length()
                                                            , jsonObject.getString("question").length() + 44
                                                                    + jsonObject.getString("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    ss1.setSpan(new StyleSpan(Typeface.BOLD), jsonObject.getString("question").length() + 27
                                                                    + jsonObject.getString("answer").length()
                                                            , jsonObject.getString("question").length() + 44
                                                                    + jsonObject.getString("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                }
                                            }
                                        }
                                    }
                                    // flag picks which version is shown when the header is filled:
                                    // the full ss while expanded, the cut ss1 while collapsed. The
                                    // label text offers the opposite state for the next tap.
                                    if (flag) {
                                        tv_quanwen.setText("收起");
                                        tv_content.setText(ss);
                                    } else {
                                        tv_quanwen.setText("全文");
                                        tv_content.setText(ss1);
                                    }
                                } else {
                                    tv_quanwen.setVisibility(View.GONE);
                                    tv_content.setText(ss);
                                }

                            } else if ("3".equals(jsonObject.getString("conType"))) {
                                // For conType "3", the sentence is shown in bold black, then a
                                // newline, then deliberate in the default style.
                                String formatText = jsonObject.getString("sentence") + "\n" + jsonObject.getString("deliberate");
                                SpannableString ss = new SpannableString(formatText);
                                ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, jsonObject.getString("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new StyleSpan(Typeface.BOLD), 0, jsonObject.getString("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                String formatText1 = ss.toString();
                                // Only the sentence is bold, from 0 to its length. The cut copy
                                // reuses that same range, capped at the end of the 243-character
                                // cut string.
                                if (formatText1.length() > 240) {
                                    formatText1 = formatText1.substring(0, 240) + "...";
                                    SpannableString ss1 = new SpannableString(formatText1);
                                    ss1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, Math.min(jsonObject.getString("sentence").length(), ss1.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(jsonObject.getString("sentence").length(), ss1.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tv_quanwen.setVisibility(View.VISIBLE);
                                    if (flag) {
                                        tv_quanwen.setText("收起");
                                        tv_content.setText(ss);
                                    } else {
                                        tv_quanwen.setText("全文");
                                        tv_content.setText(ss1);
                                    }
                                } else {
                                    tv_quanwen.setVisibility(View.GONE);
                                    tv_content.setText(ss);
                                }
                            } else {
                                // Plain posts get no spans, only the 240-character rule. Example:
                                // a 300-character infoContent shows the toggle and, while flag is
                                // false, its first 240 characters followed by "...".
                                if (StringUtils.isNotEmpty(jsonObject.getString("infoContent"))) {
                                    if (jsonObject.getString("infoContent").length() > 240) {
                                        tv_quanwen.setVisibility(View.VISIBLE);
                                        if (flag) {
                                            tv_quanwen.setText("收起");
                                            tv_content.setText(jsonObject.getString("infoContent"));
                                        } else {
                                            tv_quanwen.setText("全文");
                                            tv_content.setText(jsonObject.getString("infoContent").substring(0, 240) + "...");
                                        }
                                    } else {
                                        tv_quanwen.setVisibility(View.GONE);
                                        tv_content.setText(jsonObject.getString("infoContent"));
                                    }
                                }else {
                                    tv_content.setText("");
                                    tv_quanwen.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // Posts with no conType at all get the same plain-text handling.
                            if (StringUtils.isNotEmpty(jsonObject.getString("infoContent"))) {
                                if (jsonObject.getString("infoContent").length() > 240) {
                                    tv_quanwen.setVisibility(View.VISIBLE);
                                    if (flag) {
                                        tv_quanwen.setText("收起");
                                        tv_content.setText(jsonObject.getString("infoContent"));
                                    } else {
                                        tv_quanwen.setText("全文");
                                        tv_content.setText(jsonObject.getString("infoContent").substring(0, 240) + "...");
                                    }
                                } else {
                                    tv_quanwen.setVisibility(View.GONE);
                                    tv_content.setText(jsonObject.getString("infoContent"));
                                }
                            }else {
                                tv_content.setText("");
                                tv_quanwen.setVisibility(View.GONE);
                            }
                        }

                        // Each tap flips flag and rebuilds the text from jsonObject instead of
                        // reusing ss or ss1 from above. The collapse path cuts with substring(0,
                        // 240), which relies on the toggle being visible only when the text is
                        // over 240 characters.
                        tv_quanwen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (flag) { //全文
                                    flag = !flag;
                                    tv_quanwen.setText("全文");
                                    if (StringUtils.isNotEmpty(jsonObject.getString("conType"))) {
                                        if ("2".equals(jsonObject.getString("conType"))) {
                                            String formatText = "今天工作中发生了什么问题？" + "\n" + jsonObject.getString("question") + "\n\n" +
                                                    "你是怎么应对的？" + "\n" + jsonObject.getString("answer") + "\n\n" +
                                                    "你为什么这么做？底层的逻辑是什么？" + "\n" + jsonObject.getString("logic");
                                            SpannableString ss = new SpannableString(formatText);
                                            // On this collapse path the full string gets no spans.
                                            // Only ss1, the cut copy, is styled, with the same 241
                                            // caps used when the header was first filled.
                                            String formatText1 = ss.toString().substring(0, 240) + "...";
                                            SpannableString ss1 = new SpannableString(formatText1);
                                            ss1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "今天工作中发生了什么问题？".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, "今天工作中发生了什么问题？".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            if (jsonObject.getString("question").length() + 16 <= 240) {
                                                if (jsonObject.getString("question").length() + 16 + 8 > 240) {
                                                    ss1.setSpan(new ForegroundColorSpan(Color.BLACK), jsonObject.getString("question").length() + 16
                                                            , 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    ss1.setSpan(new StyleSpan(Typeface.BOLD), jsonObject.getString("question").length() + 16
                                                            , 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                } else {
                                                    ss1.setSpan(new ForegroundColorSpan(Color.BLACK), jsonObject.getString("question").length() + 16
                                                            , jsonObject.getString("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    ss1.setSpan(new StyleSpan(Typeface.BOLD), jsonObject.getString("question").length() + 16
                                                            , jsonObject.getString("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    if (jsonObject.getString("question").length() + 27 + 2
                                                            + jsonObject.getString("answer").length() <= 240) {
                                                        if (jsonObject.getString("question").length() + 27
                                                                + jsonObject.getString("answer").length() + 17 > 240) {
                                                            ss1.setSpan(new ForegroundColorSpan(Color.BLACK), jsonObject.getString("question").length() + 27
                                                                            + jsonObject.getString("answer").length()
                                                                    , 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            ss1.setSpan(new StyleSpan(Typeface.BOLD), jsonObject.getString("question").length() + 27
                                                                            + jsonObject.getString("answer").length()
                                                                    , 241, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                        } else {
                                                            ss1.setSpan(new ForegroundColorSpan(Color.BLACK), jsonObject.getString("question").length() + 27
                                                                            + jsonObject.getString("answer").length()
                                                                    , jsonObject.getString("question").length() + 44
                                                                            + jsonObject.getString("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            ss1.setSpan(new StyleSpan(Typeface.BOLD), jsonObject.getString("question").length() + 27
                                                                            + jsonObject.getString("answer").length()
                                                                    , jsonObject.getString("question").length() + 44
                                                                            + jsonObject.getString("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                        }
                                                    }
                                                }
                                            }
                                            tv_content.setText(ss1);
                                        } else if ("3".equals(jsonObject.getString("conType"))) {
                                            String formatText = jsonObject.getString("sentence") + "\n" + jsonObject.getString("deliberate");
                                            SpannableString ss = new SpannableString(formatText);
                                            ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, jsonObject.getString("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, jsonObject.getString("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            String formatText1 = ss.toString();
                                            // For conType "3" the length is checked again here. A
                                            // text of 240 or fewer characters is shown whole with
                                            // its sentence span.
                                            if (formatText1.length() > 240) {
                                                formatText1 = formatText1.substring(0, 240) + "...";
                                                SpannableString ss1 = new SpannableString(formatText1);
                                                ss1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, Math.min(jsonObject.getString("sentence").length(), ss1.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, Math.min(jsonObject.getString("sentence").length(), ss1.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                tv_content.setText(ss1);
                                            } else tv_content.setText(ss);

                                        } else tv_content.setText(jsonObject.getString("infoContent").substring(0, 240) + "...");
                                    } else tv_content.setText(jsonObject.getString("infoContent").substring(0, 240) + "...");
                                } else { //收起
                                    // The expand path rebuilds the full styled text. That is all
                                    // three heading spans for conType "2", the sentence span for
                                    // "3", or the raw infoContent for any other case.
                                    flag = !flag;
                                    tv_quanwen.setText("收起");
                                    if (StringUtils.isNotEmpty(jsonObject.getString("conType"))) {
                                        if ("2".equals(jsonObject.getString("conType"))) {
                                            String formatText = "今天工作中发生了什么问题？" + "\n" + jsonObject.getString("question") + "\n\n" +
                                                    "你是怎么应对的？" + "\n" + jsonObject.getString("answer") + "\n\n" +
                                                    "你为什么这么做？底层的逻辑是什么？" + "\n" + jsonObject.getString("logic");
                                            SpannableString ss = new SpannableString(formatText);
                                            ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "今天工作中发生了什么问题？".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, "今天工作中发生了什么问题？".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            ss.setSpan(new ForegroundColorSpan(Color.BLACK), jsonObject.getString("question").length() + 16
                                                    , jsonObject.getString("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss.setSpan(new StyleSpan(Typeface.BOLD), jsonObject.getString("question").length() + 16
                                                    , jsonObject.getString("question").length() + 24, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            ss.setSpan(new ForegroundColorSpan(Color.BLACK), jsonObject.getString("question").length() + 27
                                                            + jsonObject.getString("answer").length()
                                                    , jsonObject.getString("question").length() + 44
                                                            + jsonObject.getString("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss.setSpan(new StyleSpan(Typeface.BOLD), jsonObject.getString("question").length() + 27
                                                            + jsonObject.getString("answer").length()
                                                    , jsonObject.getString("question").length() + 44
                                                            + jsonObject.getString("answer").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            tv_content.setText(ss);
                                        } else if ("3".equals(jsonObject.getString("conType"))) {
                                            String formatText = jsonObject.getString("sentence") + "\n" + jsonObject.getString("deliberate");
                                            SpannableString ss = new SpannableString(formatText);
                                            ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, jsonObject.getString("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, jsonObject.getString("sentence").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            tv_content.setText(ss);
                                        } else tv_content.setText(jsonObject.getString("infoContent"));
                                    }else tv_content.setText(jsonObject.getString("infoContent"));
                                }
                            }
                        });
                        tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("Label", content1);
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                            UIHelper.showToast("已复制到剪切板");
                            // Returns false, so the long press is reported as not consumed after
                            // the text has been copied.
                            return false;
                        }
                        });
                        // imgArr is parsed once and shared by the media branches and the click
                        // listeners below. For video posts, index 0 is the URL passed to
                        // PlayActivity as url and index 1 is the cover.
                        final List<String> imgList = JSON.parseObject(jsonObject.getString("imgArr"), new TypeReference<List<String>>() {
                        });
                        if (StringUtils.isNotEmpty(jsonObject.getString("infoType"))) {
                            switch (jsonObject.getString("infoType")) {
                                case "0":  //视频
                                    gridview.setVisibility(View.GONE);
                                    img.setVisibility(View.GONE);
                                    rl_video.setVisibility(View.VISIBLE);
                                    // videoSize is read as two integers joined by "*", the first
                                    // used as width and the second as height. If height divided by
                                    // width in integer division exceeds 3, the frame is 150dp tall
                                    // and 75dp wide. Otherwise it is 110dp wide with proportional
                                    // height, capped at 150dp with the width rescaled.
                                    if (StringUtils.isNotEmpty(jsonObject.getString("videoSize"))) {
                                        String imgsize = jsonObject.getString("videoSize");
                                        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) iv_video.getLayoutParams();
                                        int width = 0;
                                        int height = 0;
                                        if (Integer.parseInt(imgsize.split("\\*")[1]) / Integer.parseInt(imgsize.split("\\*")[0]) > 3) {
                                            height = UIHelper.dip2px(DynamicdetailAty.this, 150);
                                            width = UIHelper.dip2px(DynamicdetailAty.this, 150) / 2;
                                        } else {
                                            width = UIHelper.dip2px(DynamicdetailAty.this, 110);
                                            // Example, in dp (the code works in pixels after
                                            // dip2px): 1080*1920 gives 1920/1080 = 1, so width 110
                                            // and height about 195. That exceeds 150, so height
                                            // becomes 150 and width about 84. 1920*1080 gives
                                            // width 110 and height about 61. A first number of 0
                                            // would throw at the division.
                                            height = UIHelper.dip2px(DynamicdetailAty.this, 110) * Integer.parseInt(imgsize.split("\\*")[1]) / Integer.parseInt(imgsize.split("\\*")[0]);
                                            if (height > UIHelper.dip2px(DynamicdetailAty.this, 150)) {
                                                height = UIHelper.dip2px(DynamicdetailAty.this, 150);
                                                width = UIHelper.dip2px(DynamicdetailAty.this, 150) * Integer.parseInt(imgsize.split("\\*")[0]) / Integer.parseInt(imgsize.split("\\*")[1]);
                                            }
                                        }
                                        para.width = width;
                                        para.height = height;
                                        iv_video.setLayoutParams(para);
                                    } else {
                                        // Without videoSize, the video frame is a 130dp square.
                                        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) iv_video.getLayoutParams();
                                        para.width = UIHelper.dip2px(DynamicdetailAty.this, 130);
                                        para.height = UIHelper.dip2px(DynamicdetailAty.this, 130);
                                        iv_video.setLayoutParams(para);
                                    }
                                    // The cover loads from the second entry when there is one;
                                    // otherwise a placeholder image is shown.
                                    if (imgList.size() > 1)
                                        Glide.with(DynamicdetailAty.this).load(imgList.get(1)).apply(Contains.options5).into(iv_video);
                                    else iv_video.setImageResource(R.mipmap.zwt_z);
                                    rl_video.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            //播放视频
                                            Intent intent = new Intent(DynamicdetailAty.this, PlayActivity.class);
                                            intent.putExtra("url", imgList.get(0));
                                            if (imgList.size() > 1) intent.putExtra("url1", imgList.get(1));
                                            startActivity(intent);
                                            // overridePendingTransition(0, 0) turns off the
                                            // transition animation when the player opens.
                                            overridePendingTransition(0, 0);
                                        }
                                    });
                                    break;
                                case "1":  //图文
                                    rl_video.setVisibility(View.GONE);
                                    // Image posts with two or more URLs use the grid. One URL goes
                                    // to the single image view, sized from img1Size by the same
                                    // rules as the video frame. No URLs hide both views.
                                    if (imgList != null && imgList.size() > 0) {
                                        if (imgList.size() > 1) { //多图
                                            gridview.setVisibility(View.VISIBLE);
                                            img.setVisibility(View.GONE);
                                            // The grid adapter and the viewer both receive the
                                            // parsed list cast to ArrayList. Tapping a grid item
                                            // opens the viewer at that item's position.
                                            ImgAdapter1 gridViewAdapter = new ImgAdapter1(DynamicdetailAty.this, (ArrayList<String>) imgList);
                                            gridview.setAdapter(gridViewAdapter);
                                            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                @Override
                                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                    Intent intent = new Intent(DynamicdetailAty.this, ImageshowActivity.class);
                                                    intent.putStringArrayListExtra("pic", (ArrayList<String>) imgList);
                                                    intent.putExtra("position", position);
                                                    startActivity(intent);
                                                    overridePendingTransition(0, 0);
                                                }
                                            });
                                        } else {//单图
                                            img.setVisibility(View.VISIBLE);
                                            if (StringUtils.isNotEmpty(jsonObject.getString("img1Size"))) {
                                                String imgsize = jsonObject.getString("img1Size");
                                                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) img.getLayoutParams();
                                                int width = 0;
                                                int height = 0;
                                                if (Integer.parseInt(imgsize.split("\\*")[1]) / Integer.parseInt(imgsize.split("\\*")[0]) > 3) {
                                                    height = UIHelper.dip2px(DynamicdetailAty.this, 150);
                                                    width = UIHelper.dip2px(DynamicdetailAty.this, 150) / 2;
                                                } else {
                                                    width = UIHelper.dip2px(DynamicdetailAty.this, 110);
                                                    height = UIHelper.dip2px(DynamicdetailAty.this, 110) * Integer.parseInt(imgsize.split("\\*")[1]) / Integer.parseInt(imgsize.split("\\*")[0]);
                                                    if (height > UIHelper.dip2px(DynamicdetailAty.this, 150)) {
                                                        height = UIHelper.dip2px(DynamicdetailAty.this, 150);
                                                        width = UIHelper.dip2px(DynamicdetailAty.this, 150) * Integer.parseInt(imgsize.split("\\*")[0]) / Integer.parseInt(imgsize.split("\\*")[1]);
                                                    }
                                                }
                                                para.width = width;
                                                para.height = height;
                                                img.setLayoutParams(para);
                                            } else {
                                                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) img.getLayoutParams();
                                                para.width = UIHelper.dip2px(DynamicdetailAty.this, 130);
                                                para.height = UIHelper.dip2px(DynamicdetailAty.this, 130);
                                                img.setLayoutParams(para);
                                            }
                                            gridview.setVisibility(View.GONE);
                                            // Loads the only URL into img after its layout size
                                            // has been set. A tap opens the viewer at position 0.
                                            GlideUtils.into1(imgList.get(0), img);
                                            img.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(DynamicdetailAty.this, ImageshowActivity.class);
                                                    intent.putStringArrayListExtra("pic", (ArrayList<String>) imgList);
                                                    intent.putExtra("position", 0);
                                                    startActivity(intent);
                                                    overridePendingTransition(0, 0);
                                                }
                                            });
                                        }
                                    } else {
                                        //无图
                                        gridview.setVisibility(View.GONE);
                                        img.setVisibility(View.GONE);
                                    }
                                    break;
                                case "2":  //纯文
                                    // Text-only posts hide all three media views.
                                    gridview.setVisibility(View.GONE);
                                    img.setVisibility(View.GONE);
                                    rl_video.setVisibility(View.GONE);
                                    break;
                            }
                        }
                        // likestatus takes likeState as sent, or "0" when it is missing or empty. A
                        // missing or empty likeState shows the unliked icon.
                        likestatus=StringUtils.isNotEmpty(jsonObject.getString("likeState")) ? jsonObject.getString("likeState") : "0";
                        if (StringUtils.isNotEmpty(jsonObject.getString("likeState"))) {
                            if ("0".equals(jsonObject.getString("likeState")))
                                iv_zan.setImageResource(R.mipmap.dzn_icon);
                            else iv_zan.setImageResource(R.mipmap.dzn_icon1);
                        } else iv_zan.setImageResource(R.mipmap.dzn_icon);

                        // The topic tag appears only with a non-empty topicTitle and shows that
                        // title. Its tap handler uses topicId.
                        if (StringUtils.isNotEmpty(jsonObject.getString("topicTitle"))) {
                            ll_tag.setVisibility(View.VISIBLE);
                            tv_tag.setText(jsonObject.getString("topicTitle"));
                        } else ll_tag.setVisibility(View.GONE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                // One toast reports either the server's message or the fixed text for a body that
                // could not be read.
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(DynamicdetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(DynamicdetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
    /**
     * Draws the view as it currently looks into a new ARGB_8888 bitmap of its current width and
     * height. The canvas is shifted by the view's scroll offset, so the visible part lands at the
     * origin. A null view returns null. An unlaid view has zero size, and Bitmap.createBitmap
     * throws for a zero width or height.
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(screenshot);
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);
        return screenshot;
    }


    /**
     * Saves the bitmap through saveImageToGallery into the app folder, then as picName.jpg in
     * DCIM/Camera at quality 90, then once more through MediaStore.Images.Media.insertImage.
     * Afterwards it asks the media scanner to index the Camera file and shows a success toast.
     * Exceptions are caught, so the toast appears whether or not the writes worked.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String picName) {
        saveImageToGallery(bmp, picName);
        String fileName = null;
        // 系统相册目录
        String galleryPath= Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                +File.separator+"Camera"+File.separator;

        // 声明文件对象
        File file = null;
        // 声明输出流
        FileOutputStream outStream = null;
        try {
            // file is assigned before the stream opens. If opening fails, the scan broadcast below
            // still names the Camera path.
            file = new File(galleryPath, picName+ ".jpg");
            fileName = file.toString();
            outStream = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            // The stream is closed in finally whether or not compression succeeded. A close error
            // is printed and otherwise ignored.
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // insertImage gets the Camera file path as the title and stores its own copy of the bitmap
        // in the media store.
        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                bmp, fileName, null);
        // The scanner broadcast carries a file URI for the Camera copy, so the gallery can index
        // that file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
        UIHelper.showToast(context,"图片保存成功");
    }


    /**
     * Writes the bitmap at JPEG quality 100 to picName.jpg in the app folder on external storage,
     * creating the folder when it is missing. The file is then recorded through setPhotoFile. IO
     * errors are only printed, and the file is recorded even when the write failed.
     */
    public static void saveImageToGallery(Bitmap bmp, String  picName) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = picName + ".jpg";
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
     * Holds the last file written by saveImageToGallery. Because it is static, all instances share
     * it and it outlives this activity.
     */
    private static File mPhotoFile;
    public static void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }
    /**
     * Sets or clears the current user's like on one comment. On success it updates the tapped view
     * in place instead of reloading the list: the icon switches, the count in the view's text
     * moves by one, and the row's map gets the new likeStatus.
     */
    private void ReplyDianzan(String status, String commentId, final TextView tv, final Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("commentId", commentId);
        jsonObject.put("status", status);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).infoCommentFinlikeSet(body, SharedPreferencesUtils.getString("token", ""));
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Clickable is restored first on every response, including rejected ones, so the
                // like can be tried again.
                tv.setClickable(true);
                if (response.body() == null) {
                    UIHelper.showToast(DynamicdetailAty.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String respStr = response.body().string();
                    L.e(respStr);
                    JSONObject jResult = JSON.parseObject(respStr);
                    if (jResult.getInteger("code") != 200) {
                        msg = jResult.getString("message");
                    } else {
                        if ("1".equals(status)) {
                            UIHelper.showToast(DynamicdetailAty.this, "点赞成功");
                            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon1, 0);
                            // The count is read back from the view's own text, so that text has to
                            // be a plain integer; a blank or non-numeric one would make parseInt
                            // throw. Example: "7" becomes "8" on a like.
                            int likeTotalCount = Integer.parseInt(tv.getText().toString());
                            likeTotalCount += 1;
                            tv.setText(likeTotalCount + "");
                            map.put("likeStatus","1");
                        } else {
                            UIHelper.showToast(DynamicdetailAty.this, "取消点赞成功");
                            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dzn_icon, 0);
                            int likeTotalCount = Integer.parseInt(tv.getText().toString());
                            likeTotalCount -= 1;
                            // An unlike never shows a negative count. A text of "0" would give -1,
                            // which is shown as "0".
                            if (likeTotalCount < 0) {
                                tv.setText("0");
                            } else {
                                tv.setText(likeTotalCount + "");
                            }
                            map.put("likeStatus","0");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(DynamicdetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                tv.setClickable(true);
                UIHelper.showToast(DynamicdetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
    /**
     * Deletes one comment by id for this post. On success it removes the row at position from the
     * adapter without reloading. A null body returns with no message, and a rejected call reads
     * its error text from msg rather than from message.
     */
    public void deleteComment(String commentId, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("commentId", commentId);
        map.put("publishId", id);
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).deleteComment(map);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    return;
                }
                String msg = "";
                try {
                    String respStr = response.body().string();
                    L.e(respStr);
                    JSONObject jResult = JSON.parseObject(respStr);
                    if (jResult.getInteger("code") != 200) {
                        msg = jResult.getString("msg");
                    } else {
                        //请求成功
                        UIHelper.showToast("删除成功");
                        // adapter.remove drops the row at position. The comment count label is not
                        // touched here, so it keeps the old total until the next getList.
                        adapter.remove(position);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(DynamicdetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(DynamicdetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
