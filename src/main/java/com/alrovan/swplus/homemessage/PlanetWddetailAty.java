/*
 * Shows one question and its reply in a header above a paged, pull-to-refresh list of comments,
 * and lets the user like the question or a comment, post a comment, play a voice reply and share
 * an image card. initDate reads the intent extras, builds the adapter and header, then starts
 * getList(1) and questionInfo side by side. Each network call is an enqueued Retrofit request
 * whose body is parsed with fastjson, and a code other than 200 shows the server's message.
 * questionInfo fills the header, the like counter and the jsonObjectfx map that the share dialog
 * reads later, and it prepares the media player when the reply is a voice recording. pageNum is
 * shared by the refresh and load-more listeners and getList, and onDestroy releases the player and
 * stops the seek-bar loop.
 */
package com.alrovan.swplus.homemessage;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.alrovan.swplus.adapter.Pic1Adapter;
import com.alrovan.swplus.adapter.PlanetCommentAdapter;
import com.alrovan.swplus.dialog.CommentDialog;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.PersonHomepageAty;
import com.alrovan.swplus.piclibrary.ImagePreview;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.GridSpacingItem1Decoration;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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

public class PlanetWddetailAty extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shows the rows held in list, with the question header added in initDate as its header view.
     */
    PlanetCommentAdapter adapter;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * id is the question id sent by questionInfo, getList, likeSet and sendComment. id1 becomes
     * planetId in the share QR code and the copied link. bg is the share card's background image,
     * read from the extra "bg1".
     */
    String id, id1, bg;
    @BindView(R.id.tv_fx)
    TextView tv_fx;
    /**
     * Header views, found in initDate and filled by questionInfo and getList.
     */
    RoundedImageView iv_head;
    TextView tv_name, tv_remake, tv_content, tv_tiwenren, tv_tiwenren1, tv_time, tv_pinglun, tv_replay, tv_tiwenren2;
    RecyclerView recycler_img;
    LinearLayout ll_music;
    View view1;
    ImageView iv_vip, iv;
    /**
     * Comment rows as string maps, shared with the adapter. The child-click listener reads the
     * keys likeStatus, id and userId from them, and ReplyDianzan rewrites likeStatus in place.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * One-based page number sent as "page". Load more raises it before the request, and getList
     * lowers it again when that request fails.
     */
    int pageNum = 1;
    int useCount = 0;
    SeekBar sb;
    /**
     * "1" means the current user likes the question; a tap on tv_zan sends the opposite status. It
     * starts at "0", so a tap before questionInfo answers sends a like.
     */
    String likestatus = "0";
    /**
     * Collects the share card data: askContent, flag, replyHead, replyName and replyContent from
     * questionInfo, then bg and planetName at tap time. flag is 1 for a voice reply and 0 for a
     * text reply. When no reply was found the key is absent, getIntValue gives 0, and sharing goes
     * ahead.
     */
    JSONObject jsonObjectfx = new JSONObject();
    Activity activity;
    /**
     * Created on the main looper by initMediaplayer, so it is null until a voice reply arrives.
     * onDestroy sets it back to null.
     */
    private Handler handler;
    /**
     * The URL last loaded into the player. playMusic compares it with the tapped URL to choose
     * between toggling and loading, and onCompletion clears it so the next tap loads the audio
     * again.
     */
    private String currentUrl = "";
    /**
     * True once the player has finished preparing currentUrl. Until then a tap on the same URL
     * does not call start on a player that is still preparing.
     */
    boolean bofangFlag;
    private MediaPlayer mediaPlayer;
    /**
     * Audio URL of a voice reply, taken from replyContent. It stays empty for a text reply, and
     * playMusic ignores an empty URL.
     */
    private String musicUrl = "";
    // Moves the seek bar along with playback, every 300 ms
    private Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                sb.setProgress(mediaPlayer.getCurrentPosition());
            }
            // The loop reposts itself even while paused, so it keeps running after onPrepared
            // first posts it; only removeCallbacks in onDestroy ends it.
            handler.postDelayed(this, 300);
        }
    };
    String fromUserId;
    /**
     * Set from questionInfo. toUserId is compared with the stored userId to choose the header
     * label.
     */
    String toUserId;
    String likeState;
    String flag;

    @Override
    public void setView() {
        setContentView(R.layout.planet_wddetail1_aty);
    }

    @Override
    protected void initDate() {
        // This screen uses no right-hand title action.
        right_text.setVisibility(View.GONE);
        activity = this;
        id = getIntent().getStringExtra("id");
        id1 = getIntent().getStringExtra("id1");
        bg = getIntent().getStringExtra("bg1");
        adapter = new PlanetCommentAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The recycler's parent is passed so the header's layout params resolve. attachToRoot is
        // false because the adapter, not the parent, holds the header.
        View headerView = getLayoutInflater().inflate(R.layout.planet_wddetail2_headview, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(headerView);
        iv_head = (RoundedImageView) headerView.findViewById(R.id.iv_head);
        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        iv_vip = (ImageView) headerView.findViewById(R.id.iv_vip);
        tv_remake = (TextView) headerView.findViewById(R.id.tv_remake);
        tv_content = (TextView) headerView.findViewById(R.id.tv_content);
        recycler_img = (RecyclerView) headerView.findViewById(R.id.recycler_img);
        tv_tiwenren = (TextView) headerView.findViewById(R.id.tv_tiwenren);
        tv_tiwenren2 = (TextView) headerView.findViewById(R.id.tv_tiwenren2);
        tv_tiwenren1 = (TextView) headerView.findViewById(R.id.tv_tiwenren1);
        tv_replay = (TextView) headerView.findViewById(R.id.tv_replay);
        ll_music = (LinearLayout) headerView.findViewById(R.id.ll_music);
        tv_time = (TextView) headerView.findViewById(R.id.tv_time);
        view1 = headerView.findViewById(R.id.view1);
        tv_pinglun = (TextView) headerView.findViewById(R.id.tv_pinglun);
        iv = (ImageView) headerView.findViewById(R.id.iv_play);
        sb = (SeekBar) headerView.findViewById(R.id.seekBar1);
        // The play button passes musicUrl, which is empty until questionInfo finds a voice reply,
        // so taps before then do nothing.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playMusic(musicUrl);
            }
        });
        // Handles taps inside a comment row: its like counter and its avatar.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_zan:
                        // The like view stays unclickable until ReplyDianzan's callback restores
                        // it, so a double tap cannot send two requests for one row.
                        view.setClickable(false);
                        // A row whose likeStatus is "0" sends tag "1" (like); any other value
                        // sends "0" (unlike).
                        if (list.get(position).get("likeStatus").equals("0")) {
                            ReplyDianzan("1", list.get(position).get("id"), (TextView) view, list.get(position));
                        } else {
                            ReplyDianzan("0", list.get(position).get("id"), (TextView) view, list.get(position));
                        }
                        break;
                    case R.id.head:
                        // Opens the commenter's profile with the row's userId.
                        startActivity(new Intent(PlanetWddetailAty.this, PersonHomepageAty.class).
                                putExtra("id", list.get(position).get("userId")));
                        break;
                }
            }
        });
        // A pull to refresh goes back to page 1, and mode 1 replaces the list.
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
                // The page is raised before the request so it asks for the next page. For example,
                // going from 2 to 3 and then failing rolls back to 2 in getList.
                pageNum++;
                getList(2);
            }
        });
        // The first comment page and the question details load at the same time; neither waits for
        // the other.
        pageNum = 1;
        getList(1);
        questionInfo();
    }

    /**
     * Requests the question with the token, the current user as fromUserId and the question id. On
     * code 200 it fills the header from the questionInfo object and its nested replys object. When
     * questionInfo is missing, nothing is shown.
     */
    private void questionInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));
        params.put("id",id);
        L.e("Map", params.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).questionInfo(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both callbacks close the shared loading dialog.
                LoadingDialog.closeLoadDialog();
                // A null body, such as an HTTP error status in Retrofit, returns quietly and
                // leaves the header unfilled.
                if (response.body() == null) {
                    return;
                }
                String errmsg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jdata = JSON.parseObject(res);
                    int code = jdata.getInteger("code");

                    if (code != 200) {
                        errmsg = jdata.getString("message");
                    } else {
                        JSONObject questionInfo = jdata.getJSONObject("questionInfo");
                        if (questionInfo != null) {
                            tv_content.setText(questionInfo.getString("content"));
                            jsonObjectfx.put("askContent", questionInfo.getString("content"));
                            // imgArray is a comma-separated list of image URLs. For example,
                            // "a.jpg,b.jpg" gives two cells in a three-column grid, and tapping
                            // the second opens the preview at index 1.
                            if (StringUtils.isNotEmpty(questionInfo.getString("imgArray"))) {
                                recycler_img.setVisibility(View.VISIBLE);
                                Pic1Adapter pic1Adapter = new Pic1Adapter();
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(PlanetWddetailAty.this, 3);
                                gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                                recycler_img.addItemDecoration(new GridSpacingItem1Decoration(3, 15, false));
                                recycler_img.setLayoutManager(gridLayoutManager);
                                recycler_img.setAdapter(pic1Adapter);
                                // Kept final so the click listener can give the same URLs to the
                                // preview.
                                final String[]split=  questionInfo.getString("imgArray").split(",");

                                pic1Adapter.setNewData(Arrays.asList(questionInfo.getString("imgArray").split(",")));
                                pic1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                       ImagePreview.getInstance()
                                                .setContext(PlanetWddetailAty.this)
                                                .setIndex(position)
                                                .setImageList(Arrays.asList(split))
                                                .setEnableDragClose(true)
                                                .start();
                                    }
                                });
                            } else {
                                recycler_img.setVisibility(View.GONE);
                            }

                            fromUserId = questionInfo.getString("fromUserId");
                            toUserId = questionInfo.getString("toUserId");
                            likeState = questionInfo.getString("likeState");

                            // The like count shows useCount, or "0" when absent. likeSet later
                            // reads this text back as an integer.
                            if (StringUtils.isNotEmpty(questionInfo.getString("useCount"))) {
                                tv_zan.setText(questionInfo.getString("useCount"));
                            } else {
                                tv_zan.setText("0");
                            }
                            // Copied so Onclick knows which way to toggle. An empty or missing
                            // state gets the unliked icon, shown to the left of the count.
                            likestatus = questionInfo.getString("likeState");
                            if (StringUtils.isNotEmpty(questionInfo.getString("likeState"))) {
                                if ("0".equals(questionInfo.getString("likeState"))) {
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
                                } else {
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_sele, 0, 0, 0);
                                }
                            } else {
                                tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
                            }
                            // With a non-empty replyContent, the header shows the replier, the
                            // reply and the asker's name as a prefix. Otherwise it shows the
                            // asker. With no replys object at all, only the content, images and
                            // likes are filled.
                            JSONObject replys = questionInfo.getJSONObject("replys");
                            if (replys != null) {
                                if (StringUtils.isNotEmpty(replys.getString("replyContent"))) {
                                    // Answered layout: the divider is shown, the question text
                                    // turns grey (#666666), tv_tiwenren2 is hidden, and the label
                                    // depends on whether the question was sent to the current
                                    // user.
                                    view1.setVisibility(View.VISIBLE);
                                    tv_content.setTextColor(Color.parseColor("#666666"));
                                    tv_tiwenren2.setVisibility(View.GONE);
                                    tv_tiwenren.setText(questionInfo.getString("nickname") + " ");
                                    if (toUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                                        tv_tiwenren1.setText("\u5411\u6211\u63d0\u95ee\uff1a");
                                    } else {
                                        tv_tiwenren1.setText("\u5411TA\u63d0\u95ee\uff1a");
                                    }
                                    // A duration means the reply is a voice recording
                                    if (StringUtils.isNotEmpty(replys.getString("duration"))) {
                                        // For a voice reply, the duration text is shown as sent,
                                        // replyContent is the audio URL, and initMediaplayer only
                                        // sets up the listeners. Playback waits for a tap.
                                        jsonObjectfx.put("flag",1);
                                        ll_music.setVisibility(View.VISIBLE);
                                        tv_replay.setVisibility(View.GONE);
                                        tv_time.setText(replys.getString("duration"));
                                        musicUrl = replys.getString("replyContent");
                                        initMediaplayer();
                                    } else {
                                        // For a text reply, the share flag is 0 and the reply text
                                        // replaces the audio row.
                                        jsonObjectfx.put("flag",0);
                                        ll_music.setVisibility(View.GONE);
                                        tv_replay.setVisibility(View.VISIBLE);
                                        tv_replay.setText(replys.getString("replyContent"));
                                    }
                                    // The share card uses the replier's avatar and name.
                                    jsonObjectfx.put("replyHead", replys.getString("headImgUrl"));
                                    jsonObjectfx.put("replyName", replys.getString("nickname"));
                                    jsonObjectfx.put("replyContent", replys.getString("replyContent"));
                                    GlideUtils.intoHead(replys.getString("headImgUrl"), iv_head);
                                    tv_name.setText(replys.getString("nickname"));
                                    // tempType picks the badge: "0" gives icon_svip, "2"
                                    // icon_nvip, "1" icon_vip. Any other value, or none, hides it.
                                    // The asker's branch below uses the same mapping.
                                    if (StringUtils.isNotEmpty(replys.getString("tempType"))) {
                                        if ("0".equals(replys.getString("tempType"))) {
                                            iv_vip.setVisibility(View.VISIBLE);
                                            iv_vip.setImageResource(R.mipmap.icon_svip);
                                        } else if ("2".equals(replys.getString("tempType"))) {
                                            iv_vip.setVisibility(View.VISIBLE);
                                            iv_vip.setImageResource(R.mipmap.icon_nvip);
                                        } else if ("1".equals(replys.getString("tempType"))) {
                                            iv_vip.setVisibility(View.VISIBLE);
                                            iv_vip.setImageResource(R.mipmap.icon_vip);
                                        } else {
                                            iv_vip.setVisibility(View.GONE);
                                        }
                                    } else {
                                        iv_vip.setVisibility(View.GONE);
                                    }
                                    tv_remake.setText(replys.getString("createTimeLabel"));
                                } else {
                                    // Unanswered layout: no divider, darker text (#333333),
                                    // tv_tiwenren2 shown. The avatar, name and time come from
                                    // questionInfo, and the reply keys of jsonObjectfx stay unset.
                                    view1.setVisibility(View.GONE);
                                    tv_content.setTextColor(Color.parseColor("#333333"));
                                    tv_tiwenren2.setVisibility(View.VISIBLE);
                                    tv_tiwenren.setText(" " + replys.getString("nickname") + " ");
                                    if (toUserId.equals(SharedPreferencesUtils.getString("userId", ""))) {
                                        tv_tiwenren1.setText("\u63d0\u95ee\uff1a");
                                    } else {
                                        tv_tiwenren1.setText("\u63d0\u95ee\uff1a");
                                    }
                                    GlideUtils.intoHead(questionInfo.getString("headImgUrl"), iv_head);
                                    tv_name.setText(questionInfo.getString("nickname"));
                                    if (StringUtils.isNotEmpty(questionInfo.getString("tempType"))) {
                                        if ("0".equals(questionInfo.getString("tempType"))) {
                                            iv_vip.setVisibility(View.VISIBLE);
                                            iv_vip.setImageResource(R.mipmap.icon_svip);
                                        } else if ("2".equals(questionInfo.getString("tempType"))) {
                                            iv_vip.setVisibility(View.VISIBLE);
                                            iv_vip.setImageResource(R.mipmap.icon_nvip);
                                        } else if ("1".equals(questionInfo.getString("tempType"))) {
                                            iv_vip.setVisibility(View.VISIBLE);
                                            iv_vip.setImageResource(R.mipmap.icon_vip);
                                        } else {
                                            iv_vip.setVisibility(View.GONE);
                                        }
                                    } else {
                                        iv_vip.setVisibility(View.GONE);
                                    }
                                    tv_remake.setText(questionInfo.getString("createTimeLabel"));
                                }
                            }

                        }
                    }
                } catch (IOException e) {
                    // A failure while reading the body falls through to the generic error toast
                    // below.
                    e.printStackTrace();
                    errmsg = "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5931\u8d25!";
                }
                // A single toast at the end covers both the server message and the read failure.
                if (StringUtils.isNotEmpty(errmsg)) {
                    UIHelper.showToast(PlanetWddetailAty.this, errmsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();

                // The request never reached the server, so a connection toast is shown.
                UIHelper.showToast(PlanetWddetailAty.this, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5!");
            }
        });

    }

    /**
     * ButterKnife sends these four ids here. This tv_zan is the question's like counter; the
     * comment rows' tv_zan goes through the adapter listener.
     */
    @OnClick({R.id.back, R.id.tv_zan, R.id.tv_pl, R.id.tv_fx})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_pl:
                // On commit the dialog closes and the text is sent; the three other arguments are
                // passed empty. The dialog's back action just closes it.
                CommentDialog dialog = new CommentDialog(this, "\u8bf7\u8f93\u5165\u8bc4\u8bba");
                dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(EditText editText, View v) {
                        dialog.dismiss();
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
                // Sends the opposite of the current question like state. likestatus changes only
                // after the server confirms.
                if ("1".equals(likestatus)) {
                    likeSet("0");
                } else {
                    likeSet("1");
                }
                break;
            case R.id.tv_fx:
                // Voice replies cannot be shared
                if (1 == jsonObjectfx.getIntValue("flag")) {
                    UIHelper.showToast("\u8bed\u97f3\u56de\u590d\u6682\u4e0d\u80fd\u5206\u4eab");
                } else {
                    // bg and planetName (the "title1" extra) are added just before the dialog
                    // opens, so the card has the values current at that moment.
                    jsonObjectfx.put("bg", bg);
                    jsonObjectfx.put("planetName", getIntent().getStringExtra("title1"));

                    planetWdShare1(jsonObjectfx);
                }
                break;
        }
    }

    /**
     * An empty URL does nothing. The same URL as currentUrl pauses if playing, and resumes only
     * once prepared. A new URL resets the player, sets the source and prepares it asynchronously,
     * and onPrepared then starts it. For example: the first tap loads, the second pauses, the
     * third resumes.
     */
    private void playMusic(String url) {
        if (!StringUtils.isNotEmpty(url)) {
            return;
        }

        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        if (currentUrl.equals(url)) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                iv.setImageResource(R.mipmap.icon_qt_play);
            } else if (bofangFlag) {
                mediaPlayer.start();
                iv.setImageResource(R.mipmap.icon_qt_pause);
            }
        } else {
            // The flag is cleared before loading, so a second tap during the asynchronous prepare
            // finds it not playing and not ready, and does nothing.
            bofangFlag = false;
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
                // currentUrl is set only after setDataSource succeeds, so a failed load is tried
                // again on the next tap with the same URL.
                currentUrl = url;

            } catch (IOException e) {
                UIHelper.showToast("\u52a0\u8f7d\u97f3\u9891\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                e.printStackTrace();
            }
        }
    }


    /**
     * Runs from questionInfo each time a voice reply is found. It creates the main-looper handler
     * for the seek loop and sets the prepare and completion listeners that playMusic relies on.
     */
    private void initMediaplayer() {
        handler = new Handler(Looper.getMainLooper());
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Marks the source as ready and starts playback. The bar's maximum is set to the
                // duration in milliseconds, the same unit getCurrentPosition gives the loop.
                bofangFlag = true;
                mediaPlayer.start();
                iv.setImageResource(R.mipmap.icon_qt_pause);
                if (sb != null) {
                    sb.setMax(mediaPlayer.getDuration());
                }
                handler.post(mPublishRunnable);

            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                // Resets the icon and the bar. Clearing currentUrl makes the next tap reload the
                // audio and play from the start.
                if (iv != null) {
                    iv.setImageResource(R.mipmap.icon_qt_play);
                }
                if (sb != null) {
                    sb.setProgress(0);
                }
                currentUrl = "";
            }
        });
    }

    /**
     * Leaving the screen pauses playback and shows the play icon. currentUrl and bofangFlag are
     * kept, so a tap on return resumes from the same point.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (iv != null) {
                iv.setImageResource(R.mipmap.icon_qt_play);
            }

        }
    }

    /**
     * Opens a share card dialog filled from the given JSON: background, reply avatar and name,
     * planet name, QR code, question and reply text. Its buttons save the card to the gallery,
     * share it to WEIXIN or WEIXIN_CIRCLE, or copy the link. A tap on the dialog's root view
     * closes it.
     */
    private void planetWdShare1(JSONObject jsonObject) {


        DialogFactory.showAllDialog1(activity, R.layout.gpt_share2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View view, Dialog dialog) {
                RelativeLayout ll_content5 = (RelativeLayout) view.findViewById(R.id.ll_content5);

                ImageView iv_qr = (ImageView) view.findViewById(R.id.iv_qrcode);
                RoundedImageView iv_img = (RoundedImageView) view.findViewById(R.id.iv_img);
                // The image is a square of the device width minus 90 dp. For example, a 1080 px
                // wide screen at density 3 gives 1080 - 270 = 810 px on each side.
                RelativeLayout.LayoutParams layoutParamiv_img = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
                layoutParamiv_img.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(90.f);
                layoutParamiv_img.height = UIHelper.getDeviceWidth() - UIHelper.dpToPx(90.f);
                iv_img.setLayoutParams(layoutParamiv_img);
                RoundedImageView iv_head = (RoundedImageView) view.findViewById(R.id.iv_head2);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name2);

                GlideUtils.into43Aty(jsonObject.getString("bg"), iv_img);
                GlideUtils.intoHead(jsonObject.getString("replyHead"), iv_head);
                tv_name.setText(jsonObject.getString("replyName") + "\u7684\u56de\u7b54\uff1a");
                ((TextView) view.findViewById(R.id.tv_fxname)).setText("\u672c\u95ee\u7b54\u6765\u81ea " + jsonObject.getString("planetName"));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                TextView tv_ask = (TextView) view.findViewById(R.id.tv_ask);
                TextView tv_replay = (TextView) view.findViewById(R.id.tv_replay);
                // The QR code holds the same link the copy button puts on the clipboard, built
                // from id1 and the current user id.
                iv_qr.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?planetId=" + id1 + "&fromUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=46", 400));
                tv_ask.setText(jsonObject.getString("askContent"));
                tv_replay.setText(jsonObject.getString("replyContent"));
                TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                TextView tv_lj = (TextView) view.findViewById(R.id.tv_lj);

                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The card is drawn to a bitmap at tap time, so the saved image matches
                        // what is on screen.
                        Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                        // The current time in milliseconds is used as the file name.
                        UIHelper.saveBmp2Gallery(activity, bitmap, Calendar.getInstance().getTimeInMillis() + "");
                        dialog.dismiss();

                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                        // The card bitmap is wrapped as the shared image, and the dialog closes
                        // after the share is started.
                        UMImage thumb = new UMImage(activity, bitmap);
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(thumb).share();
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap bitmap = UIHelper.loadBitmapFromView(ll_content5);
                        UMImage thumb = new UMImage(activity, bitmap);
                        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(thumb).share();
                        dialog.dismiss();
                    }
                });

                tv_lj.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies the share link as plain text. Unlike the other buttons, this one
                        // leaves the dialog open.
                        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", "https://app.example/hls/www/vueStatic/hdstaticvue/dist/index.html#/EPlanetIntroduction?planetId=" + id1 + "&fromUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=46");
                        cm.setPrimaryClip(mClipData);
                        UIHelper.showToast("\u5df2\u590d\u5236\u5230\u526a\u5207\u677f");
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released, and the seek loop is removed before the handler is dropped, so
        // no tick runs against a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (handler != null) {
            handler.removeCallbacks(mPublishRunnable);
            handler = null;
        }

    }

    /**
     * Likes (tag "1") or unlikes (tag "0") one comment. On code 200 it updates that row's TextView
     * and map in place without reloading the list. Both callbacks make the view clickable again.
     */
    private void ReplyDianzan(String tag, final String commentId, final TextView textView, final Map<String, String> map) {
        Map<String, String> params = new HashMap<>();
        params.put("commentId", (commentId));
        params.put("status", (tag));
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).questioncommentLike(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Clickability comes back on every response, including errors, so the user can try
                // again.
                textView.setClickable(true);
                if (response.body() == null) {
                    UIHelper.showToast(PlanetWddetailAty.this, "\u52a0\u8f7d\u5931\u8d25,\u8bf7\u91cd\u65b0\u52a0\u8f7d~");
                    return;
                }
                String errmsg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jdata = JSON.parseObject(res);
                    final int code = jdata.getInteger("code");

                    if (code != 200) {
                        errmsg = jdata.getString("message");
                    } else {
                        if ("1".equals(tag)) {

                            UIHelper.showToast(PlanetWddetailAty.this, "\u70b9\u8d5e\u6210\u529f");
                            // Comment rows put the like icon on the right of the count, while the
                            // question's counter puts it on the left.
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_planet_dz_sele, 0);
                            // The shown count is parsed and changed by one. For example, "5"
                            // becomes "6" on like. On unlike "5" becomes "4", and "0" stays "0"
                            // because of the check below.
                            textView.setText((Integer.parseInt(textView.getText().toString()) + 1) + "");
                            // Updating the row's map makes the next tap on this row send the
                            // opposite tag.
                            map.put("likeStatus", "1");
                        } else {
                            UIHelper.showToast(PlanetWddetailAty.this, "\u53d6\u6d88\u70b9\u8d5e\u6210\u529f");
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_planet_dz_nor, 0);
                            if (Integer.parseInt(textView.getText().toString()) - 1 < 0) {
                                textView.setText("0");
                            } else {
                                textView.setText((Integer.parseInt(textView.getText().toString()) - 1) + "");
                            }
                            map.put("likeStatus", "0");
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errmsg = "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5931\u8d25!";
                }
                if (StringUtils.isNotEmpty(errmsg)) {
                    UIHelper.showToast(PlanetWddetailAty.this, errmsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();

                textView.setClickable(true);
                UIHelper.showToast(PlanetWddetailAty.this, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5!");
            }
        });
    }

    /**
     * Mode i is 1 to replace the list or 2 to append to it. Each request asks for 20 comments of
     * type "1" for page pageNum. Both finish calls run whichever gesture started the request, so
     * the spinner never stays up.
     */
    public void getList(int i) {
        Map<String, String> params = new HashMap<>();
        params.put("length", "20");
        params.put("page", pageNum + "");
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("userId", SharedPreferencesUtils.getString("userId", ""));
        params.put("questionId", id);
        params.put("type", "1");
        L.e(params.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).quescommentList(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                if (response.body() == null) {
                    // Only a load more raised pageNum, so only that mode rolls it back.
                    if (i == 2) {
                        pageNum--;
                    }
                    UIHelper.showToast(PlanetWddetailAty.this, "\u52a0\u8f7d\u5931\u8d25,\u8bf7\u91cd\u65b0\u52a0\u8f7d~");
                    return;
                }
                String errmsg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jdata = JSON.parseObject(res);
                    int code = jdata.getInteger("code");

                    if (code != 200) {
                        errmsg = jdata.getString("message");
                    } else {

                        // commentList is read as a list of string maps. If the key is missing, the
                        // parse gives null and the empty branch runs.
                        List<Map<String, String>> list1 = JSON.parseObject(jdata.getString("commentList"),
                                new TypeReference<List<Map<String, String>>>() {
                                });
                        if (list1 != null && !list1.isEmpty()) {
                            L.e(list1.size());
                            refreshLayout.setEnableLoadMore(true);
                            // 1 = refresh, 2 = load more
                            switch (i) {
                                case 1:
                                    list.clear();
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    // A first page shorter than 20 means there is no next page;
                                    // for example, 12 rows turns load more off. With exactly 20 it
                                    // stays on, and an empty next page turns it off.
                                    if (list.size()<20){
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    break;
                                case 2:
                                    if (list1.size() == 0) {
                                        refreshLayout.setEnableLoadMore(false);
                                        return;
                                    }
                                    // New rows are added to the shared list, which is set on the
                                    // adapter again.
                                    list.addAll(list1);
                                    adapter.setNewData(list);
                                    break;
                            }

                        } else {
                            // With no rows returned, the current list is set unchanged and load
                            // more is turned off.
                            adapter.setNewData(list);
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // The comment count label comes from commentCount, or 0 if the key is
                        // absent.
                        tv_pinglun.setText("\u8bc4\u8bba(" + jdata.getIntValue("commentCount") + ")");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errmsg = "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5931\u8d25!";
                }
                if (StringUtils.isNotEmpty(errmsg)) {
                    // A server error during load more rolls the page back. For example, 3 becomes
                    // 2, so the next pull asks for page 3 again.
                    if (i == 2) {
                        pageNum--;
                    }
                    UIHelper.showToast(PlanetWddetailAty.this, errmsg);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Network failure: the same rollback and a connection toast.
                if (i == 2) {
                    pageNum--;
                }
                UIHelper.showToast(PlanetWddetailAty.this, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5!");
            }
        });

    }

    /**
     * Likes ("1") or unlikes ("0") the question with a JSON body. The token is passed as a
     * separate argument. On code 200 it switches the icon, stores the new likestatus and changes
     * the counter by one.
     */
    private void likeSet(String status) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("questionId", id);
        jsonObject.put("status", status);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .userByUserQuestionLike(body, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(PlanetWddetailAty.this, "\u8bf7\u6c42\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
                            return;
                        }
                        String errmsg = "";
                        try {
                            String res = response.body().string();
                            L.e(res);
                            JSONObject jdata = JSON.parseObject(res);
                            int code = jdata.getInteger("code");

                            if (code != 200) {
                                errmsg = jdata.getString("message");
                            } else {
                                if ("1".equals(status)) {
                                    UIHelper.showToast(PlanetWddetailAty.this, "\u70b9\u8d5e\u6210\u529f");
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_sele, 0, 0, 0);
                                    likestatus = "1";
                                    // Reads the count that questionInfo set. For example, "7"
                                    // becomes "8" on like, or "6" on unlike.
                                    tv_zan.setText("" + (Integer.parseInt(tv_zan.getText().toString()) + 1));

                                } else {
                                    UIHelper.showToast(PlanetWddetailAty.this, "\u53d6\u6d88\u70b9\u8d5e\u6210\u529f");
                                    tv_zan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_planet_dz_nor, 0, 0, 0);
                                    likestatus = "0";
                                    tv_zan.setText("" + (Integer.parseInt(tv_zan.getText().toString()) - 1));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            errmsg = "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5931\u8d25!";
                        }
                        if (StringUtils.isNotEmpty(errmsg)) {
                            UIHelper.showToast(PlanetWddetailAty.this, errmsg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(PlanetWddetailAty.this, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5!");
                    }
                });

    }

    /**
     * Posts the comment text with the question id and the current user id as JSON. Only
     * commentText goes into the body. On success it reloads page 1 so the new comment appears.
     */
    private void sendComment(String commentText, String imgPath, String imgUrl, String voicePath) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("questionId", id);
        jsonObject.put("content", commentText);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        Call<ResponseBody> responseBodyCall = HttpUtil.getInstance().createReq(RetrofitService.class)
                .addquesComment(body, SharedPreferencesUtils.getString("token", ""));

        L.e(jsonObject.toJSONString());

        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code() + "---");
                if (response.body() == null) {
                    UIHelper.showToast(PlanetWddetailAty.this, "\u52a0\u8f7d\u5931\u8d25,\u8bf7\u91cd\u65b0\u52a0\u8f7d~");
                    return;
                }
                String errmsg = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject jdata = JSON.parseObject(res);
                    int code = jdata.getInteger("code");

                    if (code != 200) {
                        errmsg = jdata.getString("message");
                    } else {
                        UIHelper.showToast(PlanetWddetailAty.this, "\u8bc4\u8bba\u6210\u529f");
                        // Resetting the page before mode 1 makes the reload replace the list
                        // instead of adding to it.
                        pageNum = 1;
                        getList(1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    errmsg = "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5931\u8d25!";
                }
                if (StringUtils.isNotEmpty(errmsg)) {
                    UIHelper.showToast(PlanetWddetailAty.this, errmsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Connection failure: the loading dialog closes and the comment text is not kept.
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(PlanetWddetailAty.this, "\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5!");
            }
        });
    }
}
