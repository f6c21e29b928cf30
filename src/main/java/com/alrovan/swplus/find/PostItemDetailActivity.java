/*
 * Shows one post, chosen by the "id" intent extra, as a header view above a paged list of its
 * comments, and lets the user like the post, like comments, add comments and share. initDate wires
 * the header's views and click listeners, then starts two independent requests. getInfo fills the
 * header and stores uid, nickname, type1, likeState and linkurl, which later clicks read. getList
 * fills listmap, which the inner ReplyAdapterDetail draws below the header. Like and comment
 * actions post JSON bodies and then reload through getInfo or getList, or patch listmap in place.
 * Every response handler treats code 200 as success, calls UIHelper.clearApp on 401, and shows the
 * server's message as a toast for any other code.
 */
package com.alrovan.swplus.find;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.alrovan.swplus.BaseActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.ImgAdapter;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login1Dialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.Course1Detail;
import com.alrovan.swplus.learn.Course2Detail;
import com.alrovan.swplus.learn.CourseDetail;
import com.alrovan.swplus.learn.HuifuDetail;
import com.alrovan.swplus.learn.LianxiChakan;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.learn.ZhuanJia2Activity;
import com.alrovan.swplus.learn.ZhuanjiaActivity;
import com.alrovan.swplus.mine.JionUs1Aty;
import com.alrovan.swplus.shangbang.FriendDetail;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.MyGridView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostItemDetailActivity extends BaseActivity {
    TextView name, ask, detail;
    @BindView(R.id.title)
    TextView title;
    ImageView jubao, iv_video;
    TextView code, text, zhuanfa, pinlun, dianzan, link_text, lookweb, time123, usertype;
    LinearLayout link;
    MyGridView ninegridview;
    View headview;
    ReplyAdapterDetail replyAdapterDetail;
    RoundedImageView head;
    ImageView linkimg;
    @BindView(R.id.parent)
    LinearLayout parent;
    /**
     * Reset on every global layout pass from isKeyboardShown(parent). Its value decides whether
     * the send_edit input bar is visible.
     */
    boolean keyboardShown;
    @BindView(R.id.reply_recycler)
    RecyclerView reply_recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the comment rows in server order and is shared with ReplyAdapterDetail. The row at
     * list index i appears at adapter position i + 1, because the header takes position 0.
     */
    ArrayList<Map<String, String>> listmap = new ArrayList<>();
    /**
     * A 1-based page number for the comment request. A load-more increments it before calling
     * getList(2), and every failure path of that call decrements it again, so a failed page is
     * fetched again on the next load-more.
     */
    int pageNum = 1;
    @BindView(R.id.back)
    ImageView back;
    /**
     * The post type from the last successful getInfo, and empty before that. The share button
     * opens the share panel for every value except "1".
     */
    String type1 = "";
    /**
     * Used as the share title. getInfo replaces it only with a non-empty infoContent, so an empty
     * value in a later response keeps the earlier text.
     */
    String infoContent = "";
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.send_edit)
    LinearLayout send_edit;
    /**
     * Gives the activity its content layout. The views that initDate reads come from this layout.
     */
    @Override
    public void setView() {
        setContentView(R.layout.activity_p);
    }
    RelativeLayout rl_video;
    @Override
    protected void initDate() {

        title.setText("详情介绍");
        // Inflated with no parent and never added to a layout here. It reaches the screen only as
        // adapter row 0, through setHeaderView.
        headview = LayoutInflater.from(this).inflate(R.layout.detail_head, null);
        head = headview.findViewById(R.id.head);
        name = headview.findViewById(R.id.name);
        usertype = headview.findViewById(R.id.usertype);
        ask = headview.findViewById(R.id.ask);
        detail = headview.findViewById(R.id.detail);
        jubao = headview.findViewById(R.id.jubao);
        // INVISIBLE rather than GONE, so the report icon keeps its space in the header row.
        jubao.setVisibility(View.INVISIBLE);
        code = headview.findViewById(R.id.code);
        text = headview.findViewById(R.id.text);
        link_text = headview.findViewById(R.id.link_text);
        lookweb = headview.findViewById(R.id.lookweb);
        time123 = headview.findViewById(R.id.time123);
        rl_video = headview.findViewById(R.id.rl_video);
        iv_video = headview.findViewById(R.id.iv_video);
        // linkurl is read when the button is tapped, not when the listener is set, so the page
        // opened is the address getInfo stored last. getInfo shows the button only when linkUrl is
        // non-empty.
        lookweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(PostItemDetailActivity.this, WebActivity.class).putExtra("url", linkurl));
            }
        });
        // Logs a detail-view analytics event once per initDate, using the post id as the event
        // value.
        UIHelper.collectEventLog(PostItemDetailActivity.this, AnalyticsEvent.GroundDetailClick,
                AnalyticsEvent.GroundDetailClickRemark, getIntent().getStringExtra("id"));
        zhuanfa = headview.findViewById(R.id.zhuanfa);
        zhuanfa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When type1 is "1", getInfo replaces this view's icon with a time label, and a
                // tap here does nothing.
                if (!type1.equals("1")) {
                    // The share page address carries the nickname and the post id as query
                    // parameters. Both are read at tap time, so nickname is still empty if getInfo
                    // has not yet succeeded.
                    UMWeb web = new UMWeb("https://app.example/hls/www/hdStatic/guangchang-share/index.html?name=" + nickname + "&infold=" + getIntent().getStringExtra("id"));
                    web.setTitle(infoContent);
                    web.setDescription("十万+助你创业腾飞");
                    // Only the two WEIXIN targets are offered. The callback only reacts to
                    // onResult; start, error and cancel do nothing.
                    new ShareAction(PostItemDetailActivity.this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // The success toast is posted through runOnUiThread, so it is shown on
                            // the UI thread whichever thread the share library calls back on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    UIHelper.showToast(PostItemDetailActivity.this, "分享成功");
                                }
                            });
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }

                    }).open();
                }
            }
        });
        pinlun = headview.findViewById(R.id.pinlun);
        dianzan = headview.findViewById(R.id.dianzan);
        ninegridview = headview.findViewById(R.id.gridview);
        linkimg = headview.findViewById(R.id.linkimg);
        link = headview.findViewById(R.id.link);
        // The detail text view is hidden for every post type; nothing in this class makes it
        // visible again.
        detail.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        reply_recycler.setLayoutManager(manager);
        //设置适配器
        replyAdapterDetail = new ReplyAdapterDetail(this);
        // The header is set before setAdapter, so the first layout already counts it as position
        // 0, and getItemCount returns listmap.size() + 1.
        replyAdapterDetail.setHeaderView(headview);
        reply_recycler.setAdapter(replyAdapterDetail);
        // A pull-to-refresh always starts again from page 1. getList(1) replaces listmap instead
        // of appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                getList(1);
            }
        });
        // The page is advanced before the request. If it fails, getList rolls pageNum back.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                getList(2);
            }
        });
        // Returns false, so touches still reach child views after the keyboard-hiding call.
        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(PostItemDetailActivity.this);
                return false;
            }
        });
        // Runs after every layout change of parent. The comment input bar is visible only while
        // the keyboard check reports true, so hiding the keyboard also hides the bar.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                keyboardShown = isKeyboardShown(parent);
                if (keyboardShown) {
                    send_edit.setVisibility(View.VISIBLE);
                } else {
                    send_edit.setVisibility(View.GONE);
                }
            }
        });
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing "tempType" reads as -1 here, so the join prompt appears both for a
                // stored -1 and when no value was ever saved. Otherwise the poster's profile opens
                // with uid, which stays empty until getInfo succeeds.
                if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                    new Login1Dialog(PostItemDetailActivity.this).builder().setNegText("关闭").setPosText("加入我们").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            startActivity(new Intent(PostItemDetailActivity.this, JionUs1Aty.class));
                        }
                    }).show();
                } else {
                    startActivity(new Intent(PostItemDetailActivity.this, FriendDetail.class).putExtra("id", uid));
                }
            }
        });
        ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (-1 == SharedPreferencesUtils.getInt("tempType", -1)) {
                    new Login1Dialog(PostItemDetailActivity.this).builder().setNegText("关闭").setPosText("加入我们").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            startActivity(new Intent(PostItemDetailActivity.this, JionUs1Aty.class));
                        }
                    }).show();
                } else {
                    // Opens the ask screen for the poster with request code 1001. onActivityResult
                    // handles no specific code; it forwards every result to super and to the share
                    // library.
                    startActivityForResult(new Intent(PostItemDetailActivity.this, ZhuanjiaActivity.class).putExtra("id", uid).putExtra("name", nickname), 1001);
                }
            }
        });
        dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The default here is 0, unlike the header and ask handlers. A missing "tempType"
                // therefore lets the like go through, and only a stored -1 shows the join prompt.
                if (-1 == SharedPreferencesUtils.getInt("tempType", 0)) {
                    new Login1Dialog(PostItemDetailActivity.this).builder().setNegText("关闭").setPosText("加入我们").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            startActivity(new Intent(PostItemDetailActivity.this, JionUs1Aty.class));
                        }
                    }).show();
                } else {
                    // likeState comes from the last getInfo. "0" sends status "1", which likes the
                    // post; any other value sends "0". The icon and count update only when
                    // dianzanCao's reload through getInfo succeeds.
                    if (likeState.equals("0")) {
                        dianzanCao("1", getIntent().getStringExtra("id"));
                    } else {
                        dianzanCao("0", getIntent().getStringExtra("id"));
                    }
                }
            }
        });
        pinlun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (-1 == SharedPreferencesUtils.getInt("tempType", 0)) {
                    new Login1Dialog(PostItemDetailActivity.this).builder().setNegText("关闭").setPosText("加入我们").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            startActivity(new Intent(PostItemDetailActivity.this, JionUs1Aty.class));
                        }
                    }).show();
                } else {
                    // Focus is requested after the keyboard call so that typed text goes to
                    // editText. The global layout listener then shows send_edit once the keyboard
                    // takes space.
                    showKeyboard(PostItemDetailActivity.this);
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }
            }
        });
        // The two requests run in parallel with no set order. The header and the comment list can
        // fill in either order, and each has its own error toast.
        getInfo();
        pageNum = 1;
        getList(1);
    }

    /**
     * Set by getInfo from the post data. linkurl changes only when a non-empty linkUrl arrives.
     * likeState decides what status the next post like sends.
     */
    String linkurl = "";
    String likeState = "";
    String likeCount = "";
    String uid = "";
    String nickname = "";

    /**
     * Runs only for post type "1" and sets up the linked-object panel by objectType. Image and
     * course details come from the "info" intent extra, parsed as a flat string map, while the
     * object id comes from the response. For any objectType other than "1", "2", "3" and "4",
     * nothing is changed.
     */
    private void goLink(final JSONObject jsonObject1) {
        if (jsonObject1.getString("objectType").equals("1")) {
            if (getIntent().getStringExtra("info") != null) {
                // With no "info" extra, type "1" leaves link with no image and no click listener.
                final Map<String, String> detailInfo = JSON.parseObject(getIntent().getStringExtra("info"), new TypeReference<Map<String, String>>() {
                });
                if (detailInfo.get("headImgUrl") != null && !detailInfo.get("headImgUrl").equals("")) {
                    GlideUtils.into(detailInfo.get("headImgUrl"), linkimg);

                }
                link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a stored userType of "1" or "5" opens the linked profile. Any other
                        // value, including a missing one, gets a confirm dialog where both buttons
                        // just dismiss it.
                        if (SharedPreferencesUtils.getString("userType", "").equals("1") || SharedPreferencesUtils.getString("userType", "").equals("5")) {
                            startActivity(new Intent(PostItemDetailActivity.this, ZhuanJia2Activity.class).putExtra("id", jsonObject1.getString("objectId")));
                        } else {
                            new ConfimDialog(PostItemDetailActivity.this).builder().setMessage("您不是会员，请联系管理员").setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();

                                }
                            }).show();
                        }
                    }
                });
            }
        } else if (jsonObject1.getString("objectType").equals("4")) {
            if (getIntent().getStringExtra("info") != null) {
                final Map<String, String> detailInfo = JSON.parseObject(getIntent().getStringExtra("info"), new TypeReference<Map<String, String>>() {
                });
                if (detailInfo.get("headImgUrl") != null && !detailInfo.get("headImgUrl").equals("")) {

                    GlideUtils.into(detailInfo.get("headImgUrl"), linkimg);
                }
            }
            // Loading headImgUrl is asynchronous, and this logo is set right after it, so what
            // linkimg finally shows depends on when Glide finishes. Unlike the other types, the
            // click listener below is set even when the "info" extra is missing.
            linkimg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_logo));
            link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(PostItemDetailActivity.this, HuifuDetail.class).putExtra("id", jsonObject1.getString("objectId")));
                }
            });
        } else if (jsonObject1.getString("objectType").equals("2")) {
            if (getIntent().getStringExtra("info") != null) {
                final Map<String, String> detailInfo = JSON.parseObject(getIntent().getStringExtra("info"), new TypeReference<Map<String, String>>() {
                });
                if (detailInfo.get("listfaceurl") != null && !detailInfo.get("listfaceurl").equals("")) {
                    GlideUtils.into(detailInfo.get("listfaceurl"), linkimg);
                }
                // Uses the course's own "id" from the "info" extra, not the response's objectId,
                // and applies the same userType "1" or "5" check as objectType "1".
                link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (SharedPreferencesUtils.getString("userType", "").equals("1") || SharedPreferencesUtils.getString("userType", "").equals("5")) {
                            // courseType wins over the media fields. "0" opens Course1Detail with
                            // flag "1", and "3" opens Course2Detail with flag "4". Otherwise
                            // CourseDetail gets flag "1" when there is both a video and an audio
                            // address, "2" for video only and "3" for audio only. With neither,
                            // Course2Detail opens with flag "4".
                            if ("0".equals(detailInfo.get("courseType"))) {
                                startActivity(new Intent(PostItemDetailActivity.this, Course1Detail.class).putExtra("id", detailInfo.get("id")).putExtra("flag", "1"));
                            } else if ("3".equals(detailInfo.get("courseType"))) {
                                // The title passed on is the part of courseName before the first
                                // '#'. For example, "Intro#A#B" gives "Intro", and a name with no
                                // '#' is passed whole.
                                startActivity(new Intent(PostItemDetailActivity.this, Course2Detail.class).putExtra("id", detailInfo.get("id")).putExtra("name",
                                        detailInfo.get("courseName").split("#")[0]).putExtra("flag", "4"));
                            } else if (StringUtils.isNotEmpty(detailInfo.get("videoUrl")) && StringUtils.isNotEmpty(detailInfo.get("audioUrl"))) {
                                startActivity(new Intent(PostItemDetailActivity.this, CourseDetail.class).putExtra("id", detailInfo.get("id")).putExtra("flag", "1").putExtra("name",
                                        detailInfo.get("courseName").split("#")[0]));
                            } else if (StringUtils.isNotEmpty(detailInfo.get("videoUrl"))) {
                                startActivity(new Intent(PostItemDetailActivity.this, CourseDetail.class).putExtra("id", detailInfo.get("id")).putExtra("flag", "2").putExtra("name",
                                        detailInfo.get("courseName").split("#")[0]));
                            } else if (StringUtils.isNotEmpty(detailInfo.get("audioUrl"))) {
                                startActivity(new Intent(PostItemDetailActivity.this, CourseDetail.class).putExtra("id", detailInfo.get("id")).putExtra("flag", "3").putExtra("name",
                                        detailInfo.get("courseName").split("#")[0]));
                            } else {
                                startActivity(new Intent(PostItemDetailActivity.this, Course2Detail.class).putExtra("id", detailInfo.get("id")).putExtra("name",
                                        detailInfo.get("courseName").split("#")[0]).putExtra("flag", "4"));
                            }

                        } else {
                            new ConfimDialog(PostItemDetailActivity.this).builder().setMessage("您不是会员，请联系管理员").setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();

                                }
                            }).show();
                        }
                    }
                });
            }
        } else if (jsonObject1.getString("objectType").equals("3")) {
            if (getIntent().getStringExtra("info") != null) {
                final Map<String, String> detailInfo = JSON.parseObject(getIntent().getStringExtra("info"), new TypeReference<Map<String, String>>() {
                });
                // No click is involved here. As soon as getInfo handles a type "1" post with
                // objectType "3" and an "info" extra, LianxiChakan starts on top of this screen.
                startActivity(new Intent(PostItemDetailActivity.this, LianxiChakan.class).putExtra("id", detailInfo.get("id")).putExtra("flag", "1"));
            }
        }
    }

    /**
     * Sets or clears the current user's like on the post: status "1" likes and "0" unlikes.
     * Nothing changes on screen until the server confirms.
     */
    private void dianzanCao(String type, String id) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("infoPublishId", id);
        jsonObject.put("status", type);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).FinlikeSet(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    UIHelper.showToast(PostItemDetailActivity.this, "加载失败,请重新加载~");
                } else {
                    String msg = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject jsonObject = JSON.parseObject(json);
                        switch (jsonObject.getInteger("code")) {
                            case 200:
                                // On success the whole header is fetched again with getInfo, so
                                // the like icon, the count and likeState all come from the server
                                // rather than being changed locally.
                                getInfo();
                                break;
                            case 401:
                                UIHelper.clearApp(PostItemDetailActivity.this);
                                break;
                            default:
                                msg = jsonObject.getString("message");
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(PostItemDetailActivity.this, msg);

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                UIHelper.showToast(PostItemDetailActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    /**
     * Loads one page of comments for pageNum. type 1 replaces listmap and type 2 appends to it.
     * type is captured by the callbacks, which use it to decide whether to roll pageNum back.
     */
    public void getList(int type) {
        //type  1:刷新  2：加载更多
        Map<String, String> toptionMap = new HashMap<>();
        // The page size is 30. The refresh branch below compares the page it gets with this same
        // number to decide whether more pages may exist.
        toptionMap.put("length", "30");
        toptionMap.put("infoPublishId", getIntent().getStringExtra("id"));
        toptionMap.put("page", pageNum + "");
        toptionMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        toptionMap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(toptionMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findCommentListById(toptionMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Both refresh and load-more animations are stopped on every response, whichever
                // gesture started the request. The list is also made visible here whatever the
                // outcome.
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.body() == null) {
                    // A response without a body empties listmap for both refresh and load-more, so
                    // only the header remains on screen.
                    listmap.clear();
                    replyAdapterDetail.notifyDataSetChanged();
                    if (type == 2) {
                        pageNum--;
                    }
                    UIHelper.showToast(PostItemDetailActivity.this, "加载失败,请重新加载~");
                } else {
                    String msg = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject jsonObject = JSON.parseObject(json);
                        switch (jsonObject.getInteger("code")) {
                            case 200:
                                List<Map<String, String>> listsmap = JSON.parseObject(jsonObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                                });
                                // An empty or null page turns load-more off. For a refresh this
                                // leaves the earlier listmap in place rather than clearing it.
                                if (listsmap == null || listsmap.isEmpty()) {
                                    //加载更多时加载完后没有数据
                                    replyAdapterDetail.notifyDataSetChanged();
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    // Load-more is turned on for every non-empty page. Example: a
                                    // refresh that returns 18 rows turns it off again, since 18 <
                                    // 30. A refresh with 30 rows leaves it on. A later page of 12
                                    // is appended and keeps it on, and only an empty page after
                                    // that turns it off.
                                    refreshLayout.setEnableLoadMore(true);
                                    switch (type) {
                                        case 1:
                                            listmap.clear();
                                            listmap.addAll(listsmap);
                                            replyAdapterDetail.notifyDataSetChanged();
                                            if (listmap.size() < 30) {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                            break;
                                        case 2:
                                            // By this point listsmap is known to be non-empty, so
                                            // only the append branch runs here.
                                            if (listsmap.size() == 0) {
                                                refreshLayout.setEnableLoadMore(false);
                                            } else {
                                                listmap.addAll(listsmap);
                                                replyAdapterDetail.notifyDataSetChanged();
                                            }
                                            break;
                                    }
                                }
                                break;
                            case 401:
                                UIHelper.clearApp(PostItemDetailActivity.this);
                                break;
                            default:
                                msg = jsonObject.getString("message");
                                // A non-200, non-401 code rolls back a load-more's page step. For
                                // a refresh, pageNum is already 1.
                                if (type == 2) {
                                    pageNum--;
                                }
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (type == 2) {
                            pageNum--;
                        }
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(PostItemDetailActivity.this, msg);

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                // The animations are stopped here too, since onResponse does not run when the
                // connection fails.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (type == 2) {
                    pageNum--;
                }
                UIHelper.showToast(PostItemDetailActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * Fetches the post and fills the header. It is called from initDate and again after each
     * successful post like. The stored fields are overwritten on every success, so clicks made
     * later read the latest values.
     */
    private void getInfo() {
        Map<String, String> toptionMap = new HashMap<>();
        toptionMap.put("access_token", SharedPreferencesUtils.getString("token", ""));
        toptionMap.put("infoId", getIntent().getStringExtra("id"));
        toptionMap.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class).findDetailInfoById(toptionMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Closes any loading dialog on every response. Nothing in this class opens one.
                LoadingDialog.closeLoadDialog();

                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();

                    UIHelper.showToast(PostItemDetailActivity.this, "请求失败,请重试!");
                } else {
                    String msg = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject jsonObject = JSON.parseObject(json);
                        switch (jsonObject.getInteger("code")) {
                            case 200:
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                // A 200 response without a data object leaves the header and all
                                // stored fields as they were, with no toast.
                                if (jsonObject1 == null) {
                                    break;
                                }
                                uid = jsonObject1.getString("userId");
                                nickname = jsonObject1.getString("nickname");
                                type1 = jsonObject1.getString("type");
                                // nickname and type1 are taken as they come, even when null, but
                                // infoContent is kept unless the new value is non-empty.
                                if(StringUtils.isNotEmpty(jsonObject1.getString("infoContent"))){
                                    infoContent = jsonObject1.getString("infoContent");
                                }
                                // Any type not listed here skips this block, so the body text, the
                                // share label and the time visibility keep what the layout had.
                                // The shared steps after the switch still run for every type.
                                switch (jsonObject1.getString("type")) {
                                    case "8":
                                        text.setText(jsonObject1.getString("infoContent"));
                                        link.setVisibility(View.GONE);
                                        zhuanfa.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zhuanfa, 0, 0, 0);
                                        zhuanfa.setText("转发");
                                        time123.setVisibility(View.VISIBLE);
                                        break;
                                    // Type "1" is a linked post. The body text is objectContent,
                                    // infoContent becomes the link caption, and the share button
                                    // loses its icon and shows the time label instead. The
                                    // separate time view is hidden, and goLink sets up the
                                    // linked-object panel.
                                    case "1":
                                        text.setText(jsonObject1.getString("objectContent"));
                                        link.setVisibility(View.VISIBLE);
                                        link_text.setText(jsonObject1.getString("infoContent"));
                                        zhuanfa.setVisibility(View.VISIBLE);
                                        zhuanfa.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                        if (StringUtils.isNotEmpty(jsonObject1.getString("createTimeLabel"))) {
                                            zhuanfa.setText(jsonObject1.getString("createTimeLabel"));
                                        }
                                        time123.setVisibility(View.GONE);
                                        goLink(jsonObject1);
                                        break;
                                    case "0":
                                    case "2":
                                        text.setText(jsonObject1.getString("infoContent"));
                                        zhuanfa.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zhuanfa, 0, 0, 0);
                                        zhuanfa.setText("转发");
                                        time123.setVisibility(View.VISIBLE);
                                        break;
                                    case "5":
                                        text.setText(jsonObject1.getString("infoContent"));
                                        // Types "5" and "7" differ only in the label put before
                                        // the score. An empty or missing rewardScore hides the
                                        // score view.
                                        if (jsonObject1.getString("rewardScore") != null && !jsonObject1.getString("rewardScore").equals("")) {
                                            code.setVisibility(View.VISIBLE);
                                            code.setText("悬赏积分" + jsonObject1.getString("rewardScore"));
                                        } else {
                                            code.setVisibility(View.GONE);
                                        }
                                        zhuanfa.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zhuanfa, 0, 0, 0);
                                        zhuanfa.setText("转发");
                                        time123.setVisibility(View.VISIBLE);
                                        break;
                                    case "6":
                                        text.setText(jsonObject1.getString("infoContent"));
                                        zhuanfa.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zhuanfa, 0, 0, 0);
                                        zhuanfa.setText("转发");
                                        time123.setVisibility(View.VISIBLE);
                                        break;
                                    case "7":
                                        text.setText(jsonObject1.getString("infoContent"));
                                        if (jsonObject1.getString("rewardScore") != null && !jsonObject1.getString("rewardScore").equals("")) {
                                            code.setVisibility(View.VISIBLE);
                                            code.setText("交易积分" + jsonObject1.getString("rewardScore"));
                                        } else {
                                            code.setVisibility(View.GONE);
                                        }
                                        zhuanfa.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zhuanfa, 0, 0, 0);
                                        zhuanfa.setText("转发");
                                        time123.setVisibility(View.VISIBLE);
                                        break;
                                }
                                // These steps run for every post type: the avatar, the time label
                                // when present, the comment and like counts, the like icon and the
                                // poster's name.
                                GlideUtils.into(jsonObject1.getString("headImgUrl"), head);
                                if (StringUtils.isNotEmpty(jsonObject1.getString("createTimeLabel"))) {
                                    time123.setText(jsonObject1.getString("createTimeLabel"));
                                }
                                pinlun.setText(jsonObject1.getString("commentCount"));
                                dianzan.setText(jsonObject1.getString("likeCount"));
                                // likeState is saved for the like button. "0" shows the plain
                                // icon, and any other value shows the highlighted one.
                                likeState = jsonObject1.getString("likeState");
                                likeCount = jsonObject1.getString("likeCount");
                                if (jsonObject1.getString("likeState").equals("0")) {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.dianzan);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    dianzan.setCompoundDrawables(drawable, null, null, null);
                                } else {
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_praise_green);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    dianzan.setCompoundDrawables(drawable, null, null, null);
                                }
                                name.setText(jsonObject1.getString("nickname"));
                                // "-1", "0" and "1" each get their own label. An empty tempType
                                // gets the general member label, and any other non-empty value
                                // leaves the text unchanged.
                                if (StringUtils.isNotEmpty(jsonObject1.getString("tempType"))) {
                                    switch (jsonObject1.getString("tempType")) {
                                        case "-1":
                                            usertype.setText("普通用户");
                                            break;
                                        case "0":
                                            usertype.setText("正式会员");
                                            break;
                                        case "1":
                                            usertype.setText("学员");
                                            break;
                                    }
                                } else {
                                    usertype.setText("会员");
                                }
                                // The field keeps its earlier value when the new linkUrl is empty,
                                // but the button is hidden in that case, so the old address cannot
                                // be opened.
                                if (StringUtils.isNotEmpty(jsonObject1.getString("linkUrl"))) {
                                    linkurl = jsonObject1.getString("linkUrl");
                                }
                                if (jsonObject1.getString("linkUrl") != null && !jsonObject1.getString("linkUrl").equals("")) {
                                    lookweb.setVisibility(View.VISIBLE);
                                } else {
                                    lookweb.setVisibility(View.GONE);
                                }
                                // imgArr holds a JSON array of strings. For video posts, element 0
                                // is the playback address and element 1 the cover image. For other
                                // posts, all elements are picture addresses.
                                final ArrayList<String> imgs = JSON.parseObject(jsonObject1.getString("imgArr"), new TypeReference<ArrayList<String>>() {
                                });
                                // A video post shows the cover panel only when imgArr has at least
                                // two entries. With fewer, the panel is hidden, even though its
                                // click listener is still set.
                                if ("1".equals(jsonObject1.getString("resourceType"))) {
                                    ninegridview.setVisibility(View.GONE);
                                    rl_video.setVisibility(View.VISIBLE);
                                    if (imgs.size() > 1) {
                                        Glide.with(PostItemDetailActivity.this).load(imgs.get(1)).apply(Contains.options3).into(iv_video);
                                    } else {
                                        rl_video.setVisibility(View.GONE);
                                    }
                                    rl_video.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(PostItemDetailActivity.this, PlayActivity.class);
                                            // PlayActivity gets the video address as "url" and the
                                            // cover as "url1". overridePendingTransition(0, 0)
                                            // turns off the switch animation.
                                            intent.putExtra("url", imgs.get(0));
                                            intent.putExtra("url1", imgs.get(1));
                                            startActivity(intent);
                                            overridePendingTransition(0, 0);
                                        }
                                    });
                                } else {
                                    // The grid shows only when there is at least one picture.
                                    // ImageshowActivity receives the whole list and the tapped
                                    // index, so it can start at that picture.
                                    ninegridview.setVisibility(View.VISIBLE);
                                    rl_video.setVisibility(View.GONE);
                                    if (imgs.size() > 0) {
                                        ninegridview.setVisibility(View.VISIBLE);
                                        ImgAdapter adapter1 = new ImgAdapter(PostItemDetailActivity.this, imgs);
                                        ninegridview.setAdapter(adapter1);
                                        // The first tap on a grid item rebuilds the adapter,
                                        // installs the inner listener and hands the tap on to it:
                                        // ImageshowActivity opens with the full URL list and the
                                        // tapped index.
                                        ninegridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                ImgAdapter adapter1 = new ImgAdapter(PostItemDetailActivity.this, imgs);
                                                ninegridview.setAdapter(adapter1);
                                                ninegridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                        Intent intent = new Intent(PostItemDetailActivity.this, ImageshowActivity.class);
                                                        intent.putStringArrayListExtra("pic", imgs);
                                                        intent.putExtra("position", i);
                                                        startActivity(intent);
                                                        overridePendingTransition(0, 0);
                                                    }
                                                });
                                                ninegridview.getOnItemClickListener().onItemClick(adapterView, view, i, l);
                                            }
                                        });
                                    } else {
                                        ninegridview.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            // Java matches a switch by value, not by the order of the cases, so
                            // 401 still reaches its own case even though default comes first.
                            default:
                                msg = jsonObject.getString("message");
                                break;
                            case 401:
                                UIHelper.clearApp(PostItemDetailActivity.this);
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(PostItemDetailActivity.this, msg);

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();

                UIHelper.showToast(PostItemDetailActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * ButterKnife routes clicks on the back and send views to this method. Back only finishes the
     * activity.
     */
    @OnClick({R.id.back, R.id.send})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.send:
                sendComment();
                break;
        }
    }

    /**
     * Posts editText's text as a new comment on this post. On success the list is reloaded from
     * page 1, so the new comment shows wherever the server places it.
     */
    private void sendComment() {
        // Only an empty field is rejected. Text made only of spaces is sent as it is.
        if ((editText.getText() + "").equals("")) {
            UIHelper.showToast(this, "请输入评论~");
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("infoPublishId", getIntent().getStringExtra("id"));
            jsonObject.put("replyContent", editText.getText() + "");
            jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
            HttpUtil.getInstance().createReq(RetrofitService.class).findCommentAdd(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() == null) {
                        UIHelper.showToast(PostItemDetailActivity.this, "加载失败,请重新加载~");
                    } else {
                        String msg = "";
                        try {
                            String json = response.body().string();
                            L.e(json);
                            JSONObject jsonObject = JSON.parseObject(json);
                            switch (jsonObject.getInteger("code")) {
                                case 200:
                                    // The keyboard is hidden and the text cleared only after the
                                    // server accepts the comment. On failure the typed text stays
                                    // so it can be sent again.
                                    hideKeyboard(PostItemDetailActivity.this);
                                    editText.setText("");
                                    pageNum = 1;
                                    getList(1);
                                    break;
                                case 401:
                                    UIHelper.clearApp(PostItemDetailActivity.this);
                                    break;
                                default:
                                    msg = jsonObject.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(PostItemDetailActivity.this, msg);

                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    UIHelper.showToast(PostItemDetailActivity.this, "无法连接服务器,请检查网络连接!");
                }
            });


        }
    }

    /**
     * Shows the header view at position 0 and the listmap rows after it. All row data is read
     * straight from the activity's listmap, so every change to that list must be followed by a
     * notify call on this adapter.
     */
    class ReplyAdapterDetail extends RecyclerView.Adapter<ReplyAdapterDetail.ViewHolder> {
        Context context;
        private View mHeaderView;
        /**
         * The view-type values returned by getItemViewType and checked in onCreateViewHolder.
         */
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_NORMAL = 1;

        public ReplyAdapterDetail(Context context) {
            this.context = context;
        }

        @Override
        public ReplyAdapterDetail.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The one header view is wrapped as it is for TYPE_HEADER rather than inflated. The
            // header rows from onCreateViewHolder all share that view.
            if (mHeaderView != null && viewType == TYPE_HEADER)
                return new ReplyAdapterDetail.ViewHolder(mHeaderView);
            View layout = null;
            layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.reply_item, parent, false);
            return new ReplyAdapterDetail.ViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(ReplyAdapterDetail.ViewHolder holder, final int position) {
            if (!isHeaderView(position)) {
                final int finalPosition;
                if (haveHeaderView()) {
                    // With a header, adapter position 1 maps to listmap index 0, and position 5
                    // maps to index 4.
                    finalPosition = position - 1;
                } else {
                    finalPosition = position;
                }
                holder.name.setText(listmap.get(finalPosition).get("nickname"));
                holder.text.setText(listmap.get(finalPosition).get("replyContent"));
                holder.time.setText(listmap.get(finalPosition).get("commentTimeLabel"));
                holder.dianzan.setText(listmap.get(finalPosition).get("likeCount"));
                if (listmap.get(finalPosition).get("likeState").equals("0")) {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.dianzan);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.dianzan.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_praise_green);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.dianzan.setCompoundDrawables(drawable, null, null, null);
                }
                GlideUtils.into(listmap.get(finalPosition).get("headImgUrl"), holder.head);
                // Both listeners read listmap when tapped rather than when bound, so a like
                // toggled by ReplyDianzan decides the status sent by the next tap.
                holder.dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listmap.get(finalPosition).get("likeState").equals("0")) {
                            ReplyDianzan("1", listmap.get(finalPosition).get("id"), finalPosition);
                        } else {
                            ReplyDianzan("0", listmap.get(finalPosition).get("id"), finalPosition);
                        }
                    }
                });
                holder.head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(PostItemDetailActivity.this, FriendDetail.class).putExtra("id", listmap.get(finalPosition).get("userId")));
                    }
                });

            }
        }

        private boolean isHeaderView(int position) {
            return haveHeaderView() && position == 0;
        }

        private boolean haveHeaderView() {
            return mHeaderView != null;
        }

        @Override
        public int getItemCount() {
            // Example: 30 loaded comments plus the header give 31 rows, and an empty list with the
            // header gives 1 row.
            int count = (listmap == null) ? 0 : listmap.size();
            if (mHeaderView != null) {
                return count + 1;
            } else {
                return count;
            }
        }

        /**
         * Announces one inserted row at position 0. initDate calls this before setAdapter.
         */
        public void setHeaderView(View headerView) {
            mHeaderView = headerView;
            notifyItemInserted(0);
        }

        public View getHeaderView() {
            return mHeaderView;
        }

        @Override
        public int getItemViewType(int position) {
            if (mHeaderView == null) {
                return TYPE_NORMAL;
            } else {
                if (position == 0) {
                    return TYPE_HEADER;
                } else {
                    return TYPE_NORMAL;
                }
            }
        }

        //viewHolder内部类
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView name, text, time;
            RoundedImageView head;
            TextView dianzan;

            /**
             * Looks up the reply_item views once per holder, so binding does not search the view
             * tree again.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                dianzan = itemView.findViewById(R.id.dianzan);
                name = itemView.findViewById(R.id.name);
                text = itemView.findViewById(R.id.text);
                time = itemView.findViewById(R.id.time);
                head = itemView.findViewById(R.id.head);
            }
        }
    }

    /**
     * Likes or unlikes one comment. position is the listmap index, not the adapter position. On
     * success the row is changed locally, with no reload.
     */
    private void ReplyDianzan(final String type, String id, final int position) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("commentId", id);
        jsonObject.put("status", type);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId", ""));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).infoCommentFinlikeSet(body, SharedPreferencesUtils.getString("token", "")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    UIHelper.showToast(PostItemDetailActivity.this, "加载失败,请重新加载~");
                } else {
                    String msg = "";
                    try {
                        String json = response.body().string();
                        L.e(json);
                        JSONObject jsonObject = JSON.parseObject(json);
                        switch (jsonObject.getInteger("code")) {
                            case 200:
                                // likeCount is parsed as an integer and moved by one. For example,
                                // "4" becomes "3" after an unlike ("0") and "5" after a like
                                // ("1"). A type other than "0" or "1" changes nothing but still
                                // refreshes the row.
                                if (type.equals("0")) {
                                    listmap.get(position).put("likeState", "0");
                                    listmap.get(position).put("likeCount", (Integer.parseInt(listmap.get(position).get("likeCount")) - 1) + "");

                                } else if (type.equals("1")) {
                                    listmap.get(position).put("likeState", "1");
                                    listmap.get(position).put("likeCount", (Integer.parseInt(listmap.get(position).get("likeCount")) + 1) + "");

                                }
                                // The +1 turns the listmap index into the adapter position below
                                // the header, so index 2 refreshes row 3.
                                replyAdapterDetail.notifyItemChanged(position + 1);
                                break;
                            case 401:
                                UIHelper.clearApp(PostItemDetailActivity.this);

                                break;
                            default:
                                msg = jsonObject.getString("message");
                                break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        msg = "服务器返回数据失败!";
                    }
                    if (StringUtils.isNotEmpty(msg)) {
                        UIHelper.showToast(PostItemDetailActivity.this, msg);

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                UIHelper.showToast(PostItemDetailActivity.this, "无法连接服务器,请检查网络连接!");
            }
        });

    }

    /**
     * Every result is passed on to the share library so it can finish share flows that open other
     * activities. No request code, including 1001, is handled in this class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
