/*
 * Shows one post's detail screen: a header with the post's author, text and images, and below it a
 * paged list of comments, both fetched over Retrofit and parsed with fastjson. The screen opens by
 * starting getInfo and getList together, and their callbacks finish in any order. getInfo fills
 * the header and keeps the raw post JSON in postJson, which the share sheet later reads. getList
 * fills the field list, which the comment adapter shows as its data. The rest runs from taps:
 * liking the post or a comment, adding a comment, deleting your own post, and sharing the post as
 * a web link or as a rendered image.
 */
package com.alrovan.swplus.homemessage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ImageAdapter;
import com.alrovan.swplus.adapter.Pic3Adapter;
import com.alrovan.swplus.adapter.PlanetCommentAdapter;
import com.alrovan.swplus.dialog.CommentDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.find.ImageshowActivity;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyListView;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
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

/**
 * Reads three intent extras: "id" for the post, "id1" for the planet the share links point to, and
 * "position" for the result sent back after a delete.
 */
public class PlanetDtdetailAty extends BaseActivity {
    /**
     * Post id. getInfo and del send it as infoId; getList, likeSet and sendComment send it as
     * infoPublishId.
     */
    String id;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Comment list adapter; the post header is attached to it as a header view, so it scrolls with
     * the comments.
     */
    PlanetCommentAdapter adapter;
    View headView;
    RoundedImageView iv_head;
    TextView tv_name, tv_pinglun, tv_time, tv_titleremark, tv_content;
    ImageView img;
    RecyclerView recycler_view_img;
    /**
     * Comment rows, one map per comment with keys such as userId, id and likeStatus. The same
     * instance is passed to adapter.setNewData, so refresh clears it and load-more appends to it,
     * and the child-click handler reads rows from it by position.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Page of comments to request, starting at 1. Load-more raises it before the request, and the
     * callbacks lower it again when a load-more fails.
     */
    int pageNum = 1;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    /**
     * Like state of the post as "0" or "1". It starts as "0", getInfo copies it from likeState,
     * and likeSet updates it after a successful call; the like button sends the opposite value.
     */
    String likestatus = "0";
    /**
     * Author id of the post, set by getInfo and compared with the stored userId to decide whether
     * the delete button is shown.
     */
    String toUserid1;
    /**
     * List position of this post in the screen that opened it; -1 when the extra is absent. del
     * returns it unchanged.
     */
    int position;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.tv_fx)
    TextView tv_fx;
    /**
     * Planet id placed in the share link and in the poster's QR code.
     */
    String id1;
    /**
     * Raw JSON of the post's data object. It stays null until getInfo succeeds, and the share
     * button does nothing while it is null.
     */
    String postJson;

    @Override
    protected void initDate() {
        // Both ids are null if the caller passed no extras; they are then sent as-is in every
        // request.
        id = getIntent().getStringExtra("id");
        id1 = getIntent().getStringExtra("id1");
        position = getIntent().getIntExtra("position", -1);
        adapter = new PlanetCommentAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The header is inflated and added before getInfo runs, because getInfo's callback writes
        // into the header views found below.
        headView = View.inflate(this, R.layout.planetdt_detail_head, null);
        adapter.addHeaderView(headView);
        iv_head = headView.findViewById(R.id.iv_head);
        tv_name = headView.findViewById(R.id.tv_name);
        tv_time = headView.findViewById(R.id.tv_time);
        tv_pinglun = headView.findViewById(R.id.tv_pinglun);
        tv_titleremark = headView.findViewById(R.id.tv_titleremark);
        tv_content = headView.findViewById(R.id.tv_content);
        img = headView.findViewById(R.id.img);
        recycler_view_img = headView.findViewById(R.id.recycler_view_img);
        // Handles taps on views inside a comment row. The position indexes the field list, so it
        // must match the order in which the rows were handed to the adapter.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The avatar opens the commenter's profile, passing that row's userId as "id".
                    case R.id.head:
                        //头像
                        startActivity(new Intent(PlanetDtdetailAty.this, PersonHomepageAty.class).putExtra("id", list.get(position).get("userId")));
                        break;
                    case R.id.tv_zan:
                        // Turns the tapped like view off until the request returns, so a second
                        // tap cannot send another toggle while the first one is still pending.
                        // ReplyDianzan turns it on again in both callbacks.
                        view.setClickable(false);
                        // The row's current likeStatus picks the request: "0" sends "1" to like,
                        // and any other value sends "0" to unlike. A row without a likeStatus key
                        // would throw here.
                        if (list.get(position).get("likeStatus").equals("0")) {
                            ReplyDianzan("1", list.get(position).get("id"), (TextView) view, list.get(position));
                        } else {
                            ReplyDianzan("0", list.get(position).get("id"), (TextView) view, list.get(position));
                        }
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1; getList(1) then replaces the whole list.
                pageNum = 1;
                getList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; getList(2) lowers it again on network
                // failure, a null body, a non-200 code or a read error, so the next load-more asks
                // for the same page.
                pageNum++;
                getList(2);
            }
        });
        // Header and comments load in parallel. Page 1 is also reset here so the first getList
        // asks for the first page.
        getInfo();
        pageNum = 1;
        getList(1);
    }

    @Override
    public void setView() {
        setContentView(R.layout.planet_dtdetail_aty);
    }

    /**
     * One handler for the back button, comment, like, share and the more-menu icon.
     */
    @OnClick({R.id.back, R.id.tv_pl, R.id.tv_zan, R.id.tv_fx, R.id.iv_delete})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_delete://更多
                // The menu is anchored to the delete icon, which getInfo only makes visible when
                // the post belongs to the current user.
                PopupMenu popupMenu = new PopupMenu(this, iv_delete);
                popupMenu.getMenuInflater().inflate(R.menu.delete_menu, popupMenu.getMenu());
                // The menu layout also has a complain item; it is hidden here, so delete is the
                // only action handled.
                popupMenu.getMenu().findItem(R.id.complain).setVisible(false);
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        //弹出是否确认删除
                        if (item.getItemId() == R.id.delete) {
                            // Asks for confirmation before calling del with the post id; cancel
                            // only closes the dialog. The listener returns true for every item.
                            new AlertDialog.Builder(PlanetDtdetailAty.this)
                                    .setMessage("删除后将不可恢复，是否继续？")
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface di, int which) {
                                            //删除接口
                                            del(id);
                                            di.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface di, int which) {
                                            di.dismiss();
                                        }
                                    })
                                    .show();
                        }
                        return true;
                    }
                });
                break;
            case R.id.tv_fx://分享
                // Share needs the post data that getInfo saved. Before that call succeeds, or if
                // it failed, the tap is ignored.
                if (postJson == null) {
                    break;
                }
                // Opens the first share sheet with three choices: save as picture (which opens a
                // poster dialog), share a link to WEIXIN, or share a link to WEIXIN_CIRCLE.
                DialogFactory.showAllDialog1(this, R.layout.fx_dt, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP,0.7f, 0, new DialogFactory.DialogListener() {
                    @Override
                    public void OnInitViewListener(final View view, final Dialog dialog) {
                        TextView btnSave = view.findViewById(R.id.tv_bc);
                        TextView btnWechat = view.findViewById(R.id.tv_wx);
                        // Parsed once when the share sheet opens. Every button below reads the
                        // post fields from this snapshot of postJson.
                        final JSONObject infoJson = JSON.parseObject(postJson);
                        TextView btnMoments = view.findViewById(R.id.tv_pyq);
                        // A tap anywhere on the sheet's root view closes it.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        //保存图片
                        btnSave.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Save does not save right away. It opens a second dialog that
                                // draws the post as a poster card, with its own save and share
                                // buttons, and then closes the first sheet.
                                DialogFactory.showAllDialog1(PlanetDtdetailAty.this, R.layout.fabu_share, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP ,0.7f, 0, new DialogFactory.DialogListener() {
                                    @Override
                                    public void OnInitViewListener(final View view, final Dialog shareDialog) {
                                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

                                        LinearLayout ll_content5 = view.findViewById(R.id.ll_content5);

                                        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);

                                        LinearLayout ll_topic = view.findViewById(R.id.ll_topic);
                                        TextView tv_topic = view.findViewById(R.id.tv_topic);

                                        RoundedImageView head = view.findViewById(R.id.head);
                                        TextView tv_name = view.findViewById(R.id.tv_name);
                                        TextView tv_time = view.findViewById(R.id.tv_time);
                                        TextView tv_content = view.findViewById(R.id.tv_content);
                                        // The QR code encodes the planet page link with the
                                        // current userId and id1, drawn as a 400-pixel bitmap.
                                        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?hdcd=" + SharedPreferencesUtils.getString("userId", "") + "&planetId=" + id1, 400);
                                        iv_qrcode.setImageBitmap(bitmap);
                                        // The topic row is shown only when the post has a
                                        // topicTitle.
                                        if (StringUtils.isNotEmpty(infoJson.getString("topicTitle"))) {
                                            ll_topic.setVisibility(View.VISIBLE);
                                            tv_topic.setText(infoJson.getString("topicTitle"));
                                        } else {
                                            ll_topic.setVisibility(View.GONE);
                                        }
                                        GlideUtils.into(infoJson.getString("headImgUrl"), head);
                                        if (StringUtils.isNotEmpty(infoJson.getString("nickname"))) {
                                            tv_name.setText(infoJson.getString("nickname"));
                                        } else {
                                            tv_name.setText("");
                                        }
                                        // A createTimeStamp is parsed as a long and formatted with
                                        // Contains.dateFormat. When it is empty, createTimeLabel
                                        // is shown as given, and when both are empty the time is
                                        // blank.
                                        if (StringUtils.isNotEmpty(infoJson.getString("createTimeStamp"))) {
                                            tv_time.setText(UIHelper.formatTime(Contains.dateFormat, Long.parseLong(infoJson.getString("createTimeStamp"))));
                                        } else {
                                            if (StringUtils.isNotEmpty(infoJson.getString("createTimeLabel"))) {
                                                tv_time.setText(infoJson.getString("createTimeLabel"));
                                            } else {
                                                tv_time.setText("");
                                            }
                                        }
                                        // conType picks the body layout. "2" is a three-part
                                        // question and answer text, "3" is a sentence with its
                                        // note, and any other or empty value shows infoContent as
                                        // plain text.
                                        if (StringUtils.isNotEmpty(infoJson.getString("conType"))) {
                                            if ("2".equals(infoJson.getString("conType"))) {
                                                // The text is three fixed headings, each followed by
                                                // a field: first heading, newline, question, two
                                                // newlines, second heading, newline, answer, two
                                                // newlines, third heading, newline, logic. The first
                                                // heading is 13 characters long, so the span 0 to 13
                                                // covers exactly that heading.
                                                SpannableString spannableString = new SpannableString("今天工作中发生了什么问题？\n" + infoJson.getString("question") + "\n\n你是怎么应对的？\n" + infoJson.getString("answer") + "\n\n你为什么这么做？底层的逻辑是什么？\n" + infoJson.getString("logic"));
                                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
                                                // The second heading starts after 13 heading chars,
                                                // 1 newline, the question and 2 newlines, so at
                                                // q+16. It is 8 characters, ending at q+24. For q =
                                                // 5 the span is 21 to 29.
                                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), infoJson.getString("question").length() + 16, infoJson.getString("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), infoJson.getString("question").length() + 16, infoJson.getString("question").length() + 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
                                                // The third heading starts at q+24 plus 1 newline,
                                                // the answer and 2 newlines, so at q+27+a. It is 17
                                                // characters, ending at q+44+a. For q = 5 and a = 3
                                                // the span is 35 to 52.
                                                spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), infoJson.getString("question").length() + 27 + infoJson.getString("answer").length(), infoJson.getString("question").length() + 44 + infoJson.getString("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), infoJson.getString("question").length() + 27 + infoJson.getString("answer").length(), infoJson.getString("question").length() + 44 + infoJson.getString("answer").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
                                                tv_content.setText(spannableString);
                                            } else if ("3".equals(infoJson.getString("conType"))) {
                                                // The sentence is shown bold and black on the first
                                                // line, and the note follows on the next line in the
                                                // default style.
                                                SpannableString s = new SpannableString(infoJson.getString("sentence") + "\n" + infoJson.getString("deliberate"));
                                                s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, infoJson.getString("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                s.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, infoJson.getString("sentence").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//粗体
                                                tv_content.setText(s);
                                            } else {
                                                tv_content.setText(infoJson.getString("infoContent"));
                                            }
                                        } else {
                                            tv_content.setText(infoJson.getString("infoContent"));
                                        }
                                        // These are the poster dialog's own buttons. They hide the
                                        // first sheet's buttons of the same names, which are out
                                        // of reach here.
                                        TextView btnWechat = view.findViewById(R.id.tv_wx);
                                        TextView btnSave = view.findViewById(R.id.tv_bc);
                                        TextView btnMoments = view.findViewById(R.id.tv_pyq);
                                        // Save takes a bitmap of ll_content5, the poster card, and
                                        // stores it in the gallery under the current epoch time in
                                        // milliseconds as its name, then closes the poster.
                                        btnSave.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                //保存图片
                                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                                //保存截图
                                                UIHelper.saveBmp2Gallery(PlanetDtdetailAty.this, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                                                shareDialog.dismiss();
                                            }
                                        });
                                        btnWechat.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Renders the poster card and writes it as a JPEG at
                                                // quality 100 into a folder at the root of external
                                                // storage. The folder is created with mkdir, which
                                                // makes only that one level. A failed write is only
                                                // printed, and the share still goes ahead with
                                                // whatever file exists.
                                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                                File imageDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                if (!imageDir.exists()) {
                                                    imageDir.mkdir();
                                                }
                                                // The file name is fixed, so every share overwrites
                                                // the previous image. The moments handler below
                                                // writes to the same file.
                                                File file = new File(imageDir, "dongtaishare.jpg");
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
                                                // Shares the image file itself to WEIXIN; the
                                                // link-based sharing is in the first sheet.
                                                UMImage umImage = new UMImage(PlanetDtdetailAty.this, file);
                                                //微信分享
                                                new ShareAction(PlanetDtdetailAty.this)
                                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                                        .withMedia(umImage)
                                                        .share();
                                                shareDialog.dismiss();
                                            }
                                        });
                                        btnMoments.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Same render, write and overwrite steps as the
                                                // WEIXIN button above, differing only in the target
                                                // WEIXIN_CIRCLE.
                                                Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                                                File imageDir = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
                                                if (!imageDir.exists()) {
                                                    imageDir.mkdir();
                                                }
                                                File file = new File(imageDir, "dongtaishare.jpg");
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
                                                UMImage umImage = new UMImage(PlanetDtdetailAty.this, file);
                                                //微信朋友圈分享
                                                new ShareAction(PlanetDtdetailAty.this)
                                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                        .withMedia(umImage)
                                                        .share();
                                                shareDialog.dismiss();
                                            }
                                        });
                                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                shareDialog.dismiss();
                                            }
                                        });
                                        // Images in the poster follow infoType. Type "2" shows
                                        // only the second image, type "1" shows all of them, and
                                        // any other or empty type hides the list.
                                        MyListView listview = view.findViewById(R.id.listview);
                                        if (StringUtils.isNotEmpty(infoJson.getString("infoType"))) {
                                            // With fewer than two images under type "2", the list
                                            // is made visible but gets no adapter.
                                            if ("2".equals(infoJson.getString("infoType"))) {
                                                listview.setVisibility(View.VISIBLE);
                                                List<String> imgArr = JSON.parseObject(infoJson.getString("imgArr"), new TypeReference<List<String>>() {
                                                });
                                                if (imgArr != null && imgArr.size() > 1) {
                                                    List<String> list = new ArrayList<>();
                                                    list.add(imgArr.get(1));
                                                    L.e(list+"234");
                                                    listview.setAdapter(new ImageAdapter(PlanetDtdetailAty.this, list));//只显示第二张图
                                                }
                                            } else if ("1".equals(infoJson.getString("infoType"))) {
                                                // Type "1" shows every image in imgArr; an empty or
                                                // missing array leaves the visible list without an
                                                // adapter.
                                                listview.setVisibility(View.VISIBLE);
                                                List<String> imgArr = JSON.parseObject(infoJson.getString("imgArr"), new TypeReference<List<String>>() {
                                                });
                                                if (imgArr != null && imgArr.size() > 0) {
                                                    listview.setAdapter(new ImageAdapter(PlanetDtdetailAty.this, imgArr));
                                                }
                                            } else {
                                                listview.setVisibility(View.GONE);
                                            }
                                        } else {
                                            listview.setVisibility(View.GONE);
                                        }
                                    }
                                });
                                // The first sheet closes once the poster dialog has been
                                // requested.
                                dialog.dismiss();
                            }
                        });
                        btnWechat.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The link carries the current userId as fromUserId, id1 as
                                // planetId, and a fixed sourceFrom. Its title is infoContent, and
                                // its description is the nickname followed by a fixed suffix.
                                UMWeb web = new UMWeb("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?" +
                                        "fromUserId=" + SharedPreferencesUtils.getString("userId", "")+
                                        "&planetId="+ id1 +
                                        "&sourceFrom=46");
                                web.setTitle(infoJson.getString("infoContent"));//标题
                                web.setDescription(infoJson.getString("nickname") + "的广播");//描述
                                // The thumbnail is picked from imgArr. Type "2" uses the second
                                // image and only when there are at least two. Any other non-empty
                                // type uses the first image. An empty infoType leaves no
                                // thumbnail, even when there are images.
                                if (StringUtils.isNotEmpty(infoJson.getString("imgArr"))) {
                                    List<String> imgArr = JSON.parseObject(infoJson.getString("imgArr"), new TypeReference<List<String>>() {
                                    });
                                    if (imgArr != null && imgArr.size() > 0) {
                                        if (StringUtils.isNotEmpty(infoJson.getString("infoType"))) {
                                            if ("2".equals(infoJson.getString("infoType"))) {
                                                if (imgArr.size() > 1) {
                                                    web.setThumb(new UMImage(PlanetDtdetailAty.this, imgArr.get(1)));
                                                }
                                            } else {
                                                web.setThumb(new UMImage(PlanetDtdetailAty.this, imgArr.get(0)));
                                            }
                                        }
                                    }

                                }
                                //微信分享
                                new ShareAction(PlanetDtdetailAty.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .withMedia(web)
                                        .share();
                                // The sheet closes right after the share action starts, whatever
                                // its outcome.
                                dialog.dismiss();
                            }

                        });
                        // Same link, title, description and thumbnail rules as the WEIXIN button,
                        // sent to WEIXIN_CIRCLE.
                        btnMoments.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UMWeb web = new UMWeb("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?" +
                                        "fromUserId=" + SharedPreferencesUtils.getString("userId", "")+
                                        "&planetId="+ id1 +
                                        "&sourceFrom=46");
                                web.setTitle(infoJson.getString("infoContent"));//标题
                                web.setDescription(infoJson.getString("nickname") + "的广播");//描述
                                if (StringUtils.isNotEmpty(infoJson.getString("imgArr"))) {
                                    List<String> imgArr = JSON.parseObject(infoJson.getString("imgArr"), new TypeReference<List<String>>() {
                                    });
                                    if (imgArr != null && imgArr.size() > 0) {
                                        if (StringUtils.isNotEmpty(infoJson.getString("infoType"))) {
                                            if ("2".equals(infoJson.getString("infoType"))) {
                                                if (imgArr.size() > 1) {
                                                    web.setThumb(new UMImage(PlanetDtdetailAty.this, imgArr.get(1)));
                                                }
                                            } else {
                                                web.setThumb(new UMImage(PlanetDtdetailAty.this, imgArr.get(0)));
                                            }
                                        }
                                    }
                                }
                                //微信朋友圈分享
                                new ShareAction(PlanetDtdetailAty.this)
                                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                        .withMedia(web)
                                        .share();
                                dialog.dismiss();
                            }
                        });
                    }
                });
                break;
            case R.id.tv_pl:
                // Opens the comment input dialog. Committing closes it and posts the text as a
                // top-level comment.
                CommentDialog dialog = new CommentDialog(this, "请输入评论");
                dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText editText, View view) {
                        dialog.dismiss();
                        // Empty reply-target fields make this a comment on the post itself, not a
                        // reply to a comment.
                        sendComment(editText.getText().toString(), "", "", "");
                    }

                    @Override
                    public void onOnback() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.tv_zan:
                // Only "1" counts as liked, so a null or empty likestatus sends "1" (like).
                if ("1".equals(likestatus)) {
                    likeSet("0");
                } else {
                    likeSet("1");
                }
                break;
        }
    }

    /**
     * Likes (state "1") or unlikes (state "0") one comment. On success it changes the tapped
     * view's icon and number directly, and writes the new likeStatus into the row map so the next
     * tap sends the opposite request. The list is not reloaded.
     */
    private void ReplyDianzan(String state, String id, TextView tv, Map<String, String> item) {
        JSONObject object = new JSONObject();
        object.put("commentId", id);
        object.put("status", state);//0-取消点赞;1-点赞
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).infoCommentFinlikeSet(rb, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Re-enables the view in every response path, including a null body, so
                        // the row can be tapped again.
                        tv.setClickable(true);
                        if (response.body() == null) {
                            UIHelper.showToast(PlanetDtdetailAty.this, "加载失败,请重新加载~");
                            return;
                        }
                        String msg = "";
                        try {
                            String s = response.body().string();
                            L.e(s);
                            JSONObject jo = JSON.parseObject(s);
                            int code = jo.getInteger("code");
                            if (code != 200) {
                                msg = jo.getString("message");
                            } else {
                                if ("1".equals(state)) {
                                    UIHelper.showToast(PlanetDtdetailAty.this, "点赞成功");
                                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_planet_dz_sele, 0);
                                    // The count is read back from the view's own text and raised
                                    // by one; the text must be a plain integer for parseInt. For
                                    // example, "7" becomes "8".
                                    tv.setText((Integer.parseInt(tv.getText().toString()) + 1) + "");
                                    item.put("likeStatus", "1");
                                } else {
                                    UIHelper.showToast(PlanetDtdetailAty.this, "取消点赞成功");
                                    tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_planet_dz_nor, 0);
                                    // Unliking lowers the count but never below zero. For example,
                                    // "0" stays "0" and "3" becomes "2".
                                    if (Integer.parseInt(tv.getText().toString()) - 1 < 0) {
                                        tv.setText("0");
                                    } else {
                                        tv.setText((Integer.parseInt(tv.getText().toString()) - 1) + "");
                                    }
                                    item.put("likeStatus", "0");
                                }
                            }
                        } catch (IOException e) {
                            msg = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(PlanetDtdetailAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        tv.setClickable(true);
                        UIHelper.showToast(PlanetDtdetailAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Loads one page of comments. tag 1 replaces the list (first load, refresh, after posting a
     * comment), and tag 2 appends to it (load-more). Both spinners are stopped on every outcome.
     */
    public void getList(final int tag) {
        Map<String, String> map = new HashMap<>();
        // Pages hold 20 comments. The same number is used below to decide whether more pages can
        // exist.
        map.put("length", "20");
        map.put("page", pageNum + "");
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("infoPublishId", id);//信息发布ID
        map.put("type", "1");

        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).infoPublish_commentList(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.body() == null) {
                    // A null body rolls back the page for load-more and then clears the list even
                    // during load-more, so every comment shown disappears.
                    if (tag == 2) pageNum--;
                    list.clear();
                    adapter.notifyDataSetChanged();
                    UIHelper.showToast(PlanetDtdetailAty.this, "加载失败,请重新加载~");
                    return;
                }
                String msg="";
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jo = JSON.parseObject(s);
                    int code = jo.getInteger("code");
                    if (code != 200) {
                        if (tag == 2) pageNum--;
                        msg = jo.getString("message");
                    } else {
                        //评论列表
                        List<Map<String, String>> commentList = JSON.parseObject(jo.getString("commentList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        // An empty or missing commentList turns load-more off and keeps the
                        // current rows. After a load-more, pageNum is not lowered here, so it
                        // stays one past the last page that held rows.
                        if (commentList == null || commentList.isEmpty()) {
                            adapter.setNewData(list);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            L.e(commentList.size());
                            refreshLayout.setEnableLoadMore(true);
                            switch (tag) {
                                case 1:
                                    //刷新
                                    list.clear();
                                    list.addAll(commentList);
                                    adapter.setNewData(list);
                                    // A first page with fewer than 20 rows means there is nothing
                                    // more to fetch. For example, 12 rows turn load-more off,
                                    // while exactly 20 leave it on until a later page comes back
                                    // empty.
                                    if (list.size() < 20) {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                                case 2:
                                    //加载更多
                                    if (commentList.size() == 0) {
                                        refreshLayout.setEnableLoadMore(false);
                                        return;
                                    }
                                    list.addAll(commentList);
                                    adapter.setNewData(list);
                                    break;
                            }
                        }
                        // The heading count uses the server's commentCount, not the number of rows
                        // loaded; getIntValue gives 0 when the field is missing.
                        tv_pinglun.setText("评论(" + jo.getIntValue("commentCount") + ")");
                    }
                } catch (IOException e) {
                    // A read error rolls back load-more like the other failures. The list is kept,
                    // unlike with a null body.
                    if (tag == 2) pageNum--;
                    msg = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(PlanetDtdetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Network failure keeps the list as it is and only undoes the page increment for
                // load-more.
                if (tag == 2) pageNum--;
                UIHelper.showToast(PlanetDtdetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Loads the post into the header, works out whether the delete button and the like state are
     * shown, and keeps the raw data in postJson for sharing.
     */
    private void getInfo() {
        // Asks for the post by id. userId is sent along; the response includes likeState, which
        // sets the like button's initial state.
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("infoId", id);
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).findDetailInfoById(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();

                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(PlanetDtdetailAty.this, "请求失败,请重试!");
                    return;
                }
                String msg = "";
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jo = JSON.parseObject(s);
                    int code = jo.getInteger("code");
                    if (code != 200) {
                        msg = jo.getString("message");
                    } else {
                        JSONObject infoJson = jo.getJSONObject("data");
                        // With no data object nothing is updated, and postJson stays as it was.
                        if (infoJson == null) {
                            return;
                        } else {
                            postJson = jo.getString("data");
                            toUserid1 = infoJson.getString("userId");
                            // The delete icon is only made visible, never hidden here, so it shows
                            // only when the post's author is the stored user.
                            if (toUserid1.equals(SharedPreferencesUtils.getString("userId", ""))) {
                                iv_delete.setVisibility(View.VISIBLE);//显示删除
                            }
                            GlideUtils.intoHead(infoJson.getString("headImgUrl"), iv_head);
                            if (StringUtils.isNotEmpty(infoJson.getString("nickname"))) {
                                tv_name.setText(infoJson.getString("nickname"));
                            }
                            if (StringUtils.isNotEmpty(infoJson.getString("titleRemark"))) {
                                tv_titleremark.setText(infoJson.getString("titleRemark"));
                            }
                            if (StringUtils.isNotEmpty(infoJson.getString("infoContent"))) {
                                tv_content.setText(infoJson.getString("infoContent"));
                            }
                            if (StringUtils.isNotEmpty(infoJson.getString("createTimeLabel"))) {
                                tv_time.setText(infoJson.getString("createTimeLabel"));
                            }
                            // The header's like count comes from likeCount, with "0" when it is
                            // empty. Liking the post later changes only its icon, not this number.
                            if (StringUtils.isNotEmpty(infoJson.getString("likeCount"))) {
                                tv_zan.setText(infoJson.getString("likeCount"));
                            } else {
                                tv_zan.setText("0");
                            }
                            // Stored even when null or empty. The icon then shows as not liked,
                            // and the next tap sends "1".
                            likestatus = infoJson.getString("likeState");
                            if (StringUtils.isNotEmpty(infoJson.getString("likeState"))) {
                                if ("0".equals(infoJson.getString("likeState"))) {
                                    // The header's like icon is drawn on the left, while comment
                                    // rows put theirs on the right.
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
                                } else {
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_sele, 0, 0, 0);
                                }
                            } else {
                                tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
                            }
                            ///imgArr:String   内容图片列表
                            if (StringUtils.isNotEmpty(infoJson.getString("infoType"))) {
                                // Only infoType "1" shows images in the header; every other type
                                // hides both image views.
                                switch (infoJson.getString("infoType")) {
                                    case "1":
                                        final List<String> imgArr = JSON.parseObject(infoJson.getString("imgArr"), new TypeReference<List<String>>() {
                                        });
                                        // No images hides both the grid and the single image.
                                        if (imgArr == null || imgArr.size() <= 0) {
                                            recycler_view_img.setVisibility(View.GONE);
                                            img.setVisibility(View.GONE);
                                        } else {
                                            // Two or more images go into a 3-column grid, and each
                                            // cell opens the viewer at its own index with the full
                                            // list.
                                            if (imgArr.size() > 1) {
                                                recycler_view_img.setVisibility(View.VISIBLE);//显示多图的布局
                                                img.setVisibility(View.GONE);
                                                Pic3Adapter adapter = new Pic3Adapter();
                                                GridLayoutManager manager = new GridLayoutManager(PlanetDtdetailAty.this, 3);
                                                manager.setOrientation(RecyclerView.VERTICAL);
                                                recycler_view_img.setLayoutManager(manager);
                                                recycler_view_img.setAdapter(adapter);
                                                adapter.setNewData(imgArr);
                                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                        Intent intent = new Intent(PlanetDtdetailAty.this, ImageshowActivity.class);
                                                        intent.putStringArrayListExtra("pic", (ArrayList<String>) imgArr);
                                                        intent.putExtra("position", position);
                                                        startActivity(intent);
                                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//淡入淡出
                                                    }
                                                });
                                            } else {
                                                recycler_view_img.setVisibility(View.GONE);
                                                img.setVisibility(View.VISIBLE);//显示单图的布局
                                                // img1Size is "width*height", so after split index 0
                                                // is the width and index 1 the height. Without it
                                                // the single image is shown as a fixed 130dp square.
                                                if (StringUtils.isNotEmpty(infoJson.getString("img1Size"))) {
                                                    String imgSize = infoJson.getString("img1Size");
                                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                                                    int height = 0;
                                                    int width = 0;
                                                    // Integer division decides whether the image counts
                                                    // as very tall. For "200*1000", 1000/200 = 5 > 3, so
                                                    // it is shown 150dp high and 75dp wide. For
                                                    // "300*1000" the ratio is 3, so it falls through. A
                                                    // zero width would throw here.
                                                    if (Integer.parseInt(imgSize.split("\\*")[1]) / Integer.parseInt(imgSize.split("\\*")[0]) > 3) {
                                                        //高度为基准，固定为150dp，宽度取其一半
                                                        height = UIHelper.dip2px(PlanetDtdetailAty.this, 150);
                                                        width = UIHelper.dip2px(PlanetDtdetailAty.this, 150) / 2;
                                                    } else {
                                                        //设置图片的宽度为110dp
                                                        width = UIHelper.dip2px(PlanetDtdetailAty.this, 110);
                                                        //图片的高度 = 图片宽度*高度/宽度
                                                        height = UIHelper.dip2px(PlanetDtdetailAty.this, 110) * Integer.parseInt(imgSize.split("\\*")[1]) / Integer.parseInt(imgSize.split("\\*")[0]);
                                                        // A 110dp-wide image taller than 150dp is capped at
                                                        // 150dp, and its width is rescaled to keep the
                                                        // ratio. For "300*1000" the height would be 366dp,
                                                        // so it becomes 150dp high and 150*300/1000 = 45dp
                                                        // wide (numbers in dp at density 1; the code works
                                                        // in pixels).
                                                        if (height > UIHelper.dip2px(PlanetDtdetailAty.this, 150)) {
                                                            height = UIHelper.dip2px(PlanetDtdetailAty.this, 150);
                                                            //图片的宽度 = 图片高度*宽度/高度
                                                            width = UIHelper.dip2px(PlanetDtdetailAty.this, 150) * Integer.parseInt(imgSize.split("\\*")[0]) / Integer.parseInt(imgSize.split("\\*")[1]);
                                                        }
                                                    }
                                                    layoutParams.width = width;//具体大小
                                                    layoutParams.height = height;//具体大小
                                                    img.setLayoutParams(layoutParams);//赋值给控件以改变它的大小
                                                } else {
                                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                                                    layoutParams.width = UIHelper.dip2px(PlanetDtdetailAty.this, 130);//具体大小
                                                    layoutParams.height = UIHelper.dip2px(PlanetDtdetailAty.this, 130);//具体大小
                                                    img.setLayoutParams(layoutParams);//赋值给控件以改变它的大小
                                                }
                                                // The single image is shown from imgArr's first
                                                // entry, and tapping it opens the viewer at index 0.
                                                GlideUtils.intoDt(imgArr.get(0), img);
                                                img.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent(PlanetDtdetailAty.this, ImageshowActivity.class);
                                                        intent.putStringArrayListExtra("pic", (ArrayList<String>) imgArr);
                                                        intent.putExtra("position", 0);
                                                        startActivity(intent);
                                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//淡入淡出
                                                    }
                                                });
                                            }
                                        }
                                        break;
                                    default:
                                        recycler_view_img.setVisibility(View.GONE);
                                        img.setVisibility(View.GONE);
                                        break;
                                }
                            } else {
                                recycler_view_img.setVisibility(View.GONE);
                                img.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (IOException e) {
                    msg = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(PlanetDtdetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PlanetDtdetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //星球点赞
    private void likeSet(final String state) {
        // Likes (state "1") or unlikes (state "0") the post itself. On success only the header
        // icon and likestatus change; the like count text is left as it was.
        JSONObject object = new JSONObject();
        object.put("infoPublishId", id);
        object.put("status", state);//0-取消点赞;1-点赞
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).FinlikeSet(rb, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(PlanetDtdetailAty.this, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String s = response.body().string();
                            L.e(s);
                            JSONObject jo = JSON.parseObject(s);
                            int code = jo.getInteger("code");
                            if (code != 200) {
                                msg = jo.getString("message");
                            } else {
                                // The passed state, not the server reply, decides the new icon and
                                // likestatus.
                                if ("1".equals(state)) {
                                    UIHelper.showToast(PlanetDtdetailAty.this, "点赞成功");
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_sele, 0, 0, 0);
                                    likestatus = "1";
                                } else {
                                    UIHelper.showToast(PlanetDtdetailAty.this, "取消点赞成功");
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
                                    likestatus = "0";
                                }
                            }
                        } catch (IOException e) {
                            msg = "服务器返回数据失败!";
                            e.printStackTrace();
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(PlanetDtdetailAty.this, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(PlanetDtdetailAty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Posts a comment on the post. toUserId, toCommentId and rootCommentId are sent as given, and
     * this screen always passes empty strings.
     */
    private void sendComment(String content, String toUserId, String toCommentId, String rootCommentId) {
        JSONObject object = new JSONObject();
        object.put("infoPublishId", id);
        object.put("toUserId", toUserId);
        object.put("toCommentId", toCommentId);
        object.put("rootCommentId", rootCommentId);
        object.put("replyContent", content);//评论或回复的内容
        object.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody rb = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString());
        Call<ResponseBody> call = HttpUtil.getInstance().createReq(RetrofitService.class).comment_add(rb, SharedPreferencesUtils.getString("token", ""));
        L.e(object.toJSONString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(PlanetDtdetailAty.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jo = JSON.parseObject(json);
                    int code = jo.getInteger("code");
                    if (code != 200) {
                        msg = jo.getString("message");
                    } else {
                        UIHelper.showToast(PlanetDtdetailAty.this, "评论成功");
                        // After a successful post the comments reload from page 1, which also
                        // refreshes the count heading.
                        pageNum = 1;
                        getList(1);
                    }
                } catch (IOException e) {
                    msg = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(PlanetDtdetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PlanetDtdetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Deletes the post. On success it returns RESULT_OK with the original position, so the
     * caller can remove that row, and then closes this screen.
     */
    private void del(String id) {
        // Sends the post id with the stored token and userId. Only a 200 code leads to the result
        // and finish below.
        Map<String, String> map = new HashMap<>();
        map.put("infoId", id);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).delete(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    UIHelper.showToast(PlanetDtdetailAty.this, "加载失败,请重新加载~");
                    return;
                }
                String msg = "";
                try {
                    String s = response.body().string();
                    L.e(s);
                    JSONObject jo = JSON.parseObject(s);
                    int code = jo.getInteger("code");
                    if (code != 200) {
                        msg = jo.getString("message");
                    } else {
                        UIHelper.showToast(PlanetDtdetailAty.this, "删除成功");
                        Intent intent = new Intent();
                        // The position is sent back even when it is the -1 default, and finish
                        // closes the screen right after the result is set.
                        intent.putExtra("position", position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } catch (IOException e) {
                    msg = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(PlanetDtdetailAty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On network failure the screen stays open and no result is set.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PlanetDtdetailAty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

}
