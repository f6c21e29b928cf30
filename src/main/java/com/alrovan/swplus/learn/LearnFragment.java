/*
 * Drives a screen that shows an image banner, a floating live-stream button and three
 * server-loaded lists (courses, questions, experts), and animates a music icon while audio plays.
 * onCreateView binds the views, wires click handlers and adapters to field lists, binds
 * PlayService, then enqueues lesson_index and findBannerPage. Their Retrofit callbacks refill
 * those same list objects in place and notify the adapters. Pull-to-refresh reruns
 * refreshUserType, lesson_index and findBannerPage together, with no ordering between their
 * responses. Access checks read userType, tempType, userId and token from SharedPreferencesUtils
 * at tap time, so values stored by refreshUserType take effect on the next tap.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseAdapter;
import com.alrovan.swplus.adapter.TiwenAdapter;
import com.alrovan.swplus.adapter.ZhuanjiaAdapter;
import com.alrovan.swplus.bean.Music;
import com.alrovan.swplus.dialog.ConfimDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.Login1Dialog;
import com.alrovan.swplus.dialog.Login2Dialog;
import com.alrovan.swplus.dialog.Shuoming1Dialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.mine.ApplyVipAty;
import com.alrovan.swplus.mine.JionUs1Aty;
import com.alrovan.swplus.service.AudioPlayer;
import com.alrovan.swplus.service.OnPlayerEventListener;
import com.alrovan.swplus.service.PlayService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.DragFloatActionButton1;
import com.alrovan.swplus.widget.GlideImageLoader;
import com.alrovan.swplus.widget.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.RongIM;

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

/**
 * Registered with AudioPlayer as a player-event listener only once PlayServiceConnection connects,
 * and removed again in onDestroy. Of the listener callbacks, only start, pause and completion do
 * anything beyond logging.
 */
public class LearnFragment extends Fragment implements OnPlayerEventListener {

    /**
     * The banner's height is set from the screen width in onCreateView. Its images come from
     * imgList, and its click handler reads the matching entry of imgMapList.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.list_course)
    MyListView list_course;
    @BindView(R.id.list_zhuanjia)
    MyListView list_zhuanjia;
    @BindView(R.id.list_tiwen)
    MyListView list_tiwen;
    @BindView(R.id.iv_music)
    ImageView iv_music;

    /**
     * Null until bindService runs; onDestroy unbinds only when it is set.
     */
    private ServiceConnection serviceConnection;
    /**
     * Taken from the PlayBinder in onServiceConnected, so it stays null until the bind completes.
     */
    protected PlayService playService;
    /**
     * The frame animation read back from iv_music in onCreateView. The player callbacks null-check
     * it before starting or stopping it.
     */
    private AnimationDrawable animationDrawable;

    /**
     * Shown or hidden by lesson_index according to the first live entry's isPublish. Its click
     * handler reads liveList.get(0), so it relies on liveList holding at least one entry whenever
     * it is visible.
     */
    @BindView(R.id.live_btn)
    DragFloatActionButton1 dragFloatActionButton;

    /**
     * The three adapters are built over tiwenList, lis_course1 and zhuanList. Callbacks clear and
     * refill those exact list objects so the adapters keep seeing them, then call
     * notifyDataSetChanged.
     */
    TiwenAdapter tiwenAdapter;
    CourseAdapter courseAdapter;
    ZhuanjiaAdapter zhuanjiaAdapter;
    /**
     * Banner image URLs, index-aligned with imgMapList. findBannerPage fills both from one server
     * list in the same order, so a banner position picks the matching map.
     */
    List<String> imgList = new ArrayList<>();
    /**
     * Full banner entries, whose picurl, redirectType, targeturl, id, redirectObjectId and
     * redirectObjectName keys are read on click.
     */
    List<Map<String, String>> imgMapList = new ArrayList<>();
    /**
     * Live entries from allLiveVideoList; only element 0 is ever read.
     */
    List<Map<String, String>> liveList = new ArrayList<>();
    /**
     * Course rows from allCourse, shared with courseAdapter; they are cleared and refilled rather
     * than reassigned.
     */
    List<Map<String, String>> lis_course1 = new ArrayList<>();

    /**
     * Question rows from allList, shared with tiwenAdapter.
     */
    List<Map<String, String>> tiwenList = new ArrayList<>();
    /**
     * Expert rows from allUser, shared with zhuanjiaAdapter and serialized whole on item click.
     */
    List<Map<String, String>> zhuanList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Receives top padding equal to MainActivity's barHeight, so the content starts below a strip
     * of that height.
     */
    @BindView(R.id.ll_learn_content)
    LinearLayout linearLayout;

    /**
     * Set in onAttach and used by every callback for context, toasts and intents, including
     * responses that arrive well after the request was sent.
     */
    Activity activity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast succeeds only when the host context is an Activity; every later use of the
        // activity field depends on it.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.learn_fragment, container, false);
        // Must run before any bound field is touched, because the padding, banner and list setup
        // below all use fields it fills.
        ButterKnife.bind(this, view);

        // topHeight casts getActivity() to MainActivity, so this line throws ClassCastException
        // under any other host.
        linearLayout.setPadding(0, topHeight(), 0, 0);
        refreshLayout.setEnableLoadMore(false);
        // The three requests are enqueued back to back without waiting on each other.
        // refreshUserType stores the tempType that lesson_index's callback reads, but its response
        // may arrive second, in which case the earlier stored value decides the live button's
        // visibility.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshUserType();
                lesson_index();
                findBannerPage();
            }
        });


        // The banner keeps a 1.8 width-to-height ratio, and the cast to int truncates. For
        // example, a 1080-pixel-wide display gives 1080 / 1.8 = 600 pixels high, and 1081 gives
        // 600.55, stored as 600.
        WindowManager wm1 = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm1.getDefaultDisplay().getWidth();
        // The cast requires the banner's parent in learn_fragment to be a LinearLayout; any other
        // parent type gives a ClassCastException.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) banner.getLayoutParams();
        ll.width = width;
        double w = width;
        ll.height = (int) (w / 1.8);
        banner.setLayoutParams(ll);
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.update(imgList);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播间隔
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // The click is logged before the access check, so taps by non-members are counted
                // too.
                UIHelper.collectEventLog(activity, AnalyticsEvent.ShouyeBannerClick, AnalyticsEvent.ShouyeBannerClickRemark, "");

                // Only userType "1" or "5" may follow a banner. Any other value, including the
                // empty default when none is stored, gets the confirm dialog instead.
                if (SharedPreferencesUtils.getString("userType", "").equals("1") || SharedPreferencesUtils.getString("userType", "").equals("5")) {
                    // position indexes imgMapList directly, relying on its alignment with imgList.
                    // With redirectType set, "0" opens WebActivity on targeturl, "1" opens
                    // CourseDetail with the entry id, "2" calls add, and any other non-empty value
                    // does nothing. For example, an entry with redirectType "2" and
                    // redirectObjectId "g7" calls add("g7", redirectObjectName).
                    if (StringUtils.isNotEmpty(imgMapList.get(position).get("redirectType"))) {
                        if ("0".equals(imgMapList.get(position).get("redirectType"))) {
                            startActivity(new Intent(activity, WebActivity.class)
                                    .putExtra("url", imgMapList.get(position).get("targeturl")));
                        }  else if ("1".equals(imgMapList.get(position).get("redirectType"))) {
                            startActivity(new Intent(activity, CourseDetail.class)
                                    .putExtra("id", imgMapList.get(position).get("id")));
                        } else if ("2".equals(imgMapList.get(position).get("redirectType"))) {
                            add(imgMapList.get(position).get("redirectObjectId"),imgMapList.get(position).get("redirectObjectName"));
                        }
                    } else {
                        // An empty or missing redirectType falls back to the web page at
                        // targeturl.
                        startActivity(new Intent(activity, WebActivity.class)
                                .putExtra("url", imgMapList.get(position).get("targeturl")));
                    }
                } else {
                    // Both buttons only dismiss, so a failed userType check ends here with no
                    // navigation.
                    new ConfimDialog(activity).builder().setMessage("您不是会员，请联系管理员").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }

            }
        });


        // The adapter keeps the lis_course1 reference, which is why lesson_index clears and
        // refills that list instead of replacing it.
        courseAdapter = new CourseAdapter(activity, lis_course1);
        list_course.setAdapter(courseAdapter);
        list_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Uses the same userType gate as the banner. The route then depends on courseType
                // and on which media URLs the row carries.
                if (SharedPreferencesUtils.getString("userType", "").equals("1") || SharedPreferencesUtils.getString("userType", "").equals("5")) {
                    // courseType "0" opens Course1Detail with flag "1" and passes hasAccept
                    // through; it is the only course route that logs a click event.
                    if ("0".equals(lis_course1.get(position).get("courseType"))) {
                        startActivity(new Intent(activity, Course1Detail.class)
                                .putExtra("id", lis_course1.get(position).get("id"))
                        .putExtra("flag","1")
                        .putExtra("hasAccept", lis_course1.get(position).get("hasAccept")));
                        UIHelper.collectEventLog(activity, AnalyticsEvent.MainCourseClick, AnalyticsEvent.MainCourseClickRemark, lis_course1.get(position).get("id"));
                    } else if ("3".equals(lis_course1.get(position).get("courseType"))) {
                        // courseType "3" goes to Course2Detail with flag "4". The name is the part
                        // of courseName before the first '#': "Basics#Part1" gives "Basics", and a
                        // name without '#' passes unchanged.
                        startActivity(new Intent(activity, Course2Detail.class)
                                .putExtra("id", lis_course1.get(position).get("id"))
                                .putExtra("name", lis_course1.get(position).get("courseName").split("#")[0])
                                .putExtra("flag", "4"));
                    } else {
                        // Other course types are routed by media. Both videoUrl and audioUrl open
                        // CourseDetail with no flag, video alone adds flag "2", and audio alone
                        // adds flag "3". Neither falls back to Course2Detail with flag "4". For
                        // example, a row with only audioUrl fails the first two tests and opens
                        // CourseDetail with flag "3".
                        if (StringUtils.isNotEmpty(lis_course1.get(position).get("videoUrl")) && StringUtils.isNotEmpty(lis_course1.get(position).get("audioUrl"))) {
                            startActivity(new Intent(activity, CourseDetail.class)
                                    .putExtra("id", lis_course1.get(position).get("id"))
                                    .putExtra("name", lis_course1.get(position).get("courseName").split("#")[0]));
                        } else if (StringUtils.isNotEmpty(lis_course1.get(position).get("videoUrl"))) {
                            startActivity(new Intent(activity, CourseDetail.class)
                                    .putExtra("id", lis_course1.get(position).get("id"))
                                    .putExtra("flag", "2")
                                    .putExtra("name", lis_course1.get(position).get("courseName").split("#")[0]));
                        } else if (StringUtils.isNotEmpty(lis_course1.get(position).get("audioUrl"))) {
                            startActivity(new Intent(activity, CourseDetail.class)
                                    .putExtra("id", lis_course1.get(position).get("id"))
                                    .putExtra("flag", "3")
                                    .putExtra("name", lis_course1.get(position).get("courseName").split("#")[0]));
                        } else  {
                            startActivity(new Intent(activity, Course2Detail.class)
                                    .putExtra("id", lis_course1.get(position).get("id"))
                                    .putExtra("name", lis_course1.get(position).get("courseName").split("#")[0])
                                    .putExtra("flag", "4"));
                        }
                    }
                } else {
                    // The same dismiss-only dialog as the banner shows for a failed userType
                    // check.
                    new ConfimDialog(activity).builder().setMessage("您不是会员，请联系管理员").setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }

            }
        });

        // Shares tiwenList with the adapter; lesson_index refills it from allList.
        tiwenAdapter = new TiwenAdapter(activity, tiwenList);
        list_tiwen.setAdapter(tiwenAdapter);
        list_tiwen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // tempType is read with default 0, so a device with none stored goes straight to
                // the question detail. A value of 1 shows Login2Dialog leading to ApplyVipAty, and
                // -1 shows Login1Dialog leading to JionUs1Aty. The section-header handler reads
                // the same key with default -1, so it treats a missing value differently.
                if (SharedPreferencesUtils.getInt("tempType", 0) == 1) {
                    new Login2Dialog(activity).builder().setNegText("关闭").setPosText("申请加入")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, ApplyVipAty.class));
                        }
                    }).show();
                } else if (SharedPreferencesUtils.getInt("tempType", 0) == -1) {
                    new Login1Dialog(activity).builder().setNegText("关闭").setPosText("加入我们")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, JionUs1Aty.class));
                        }
                    }).show();
                } else {
                    // Only taps that pass both tempType checks are logged and sent to HuifuDetail
                    // with the question id; userType is not consulted on this list.
                    UIHelper.collectEventLog(activity, AnalyticsEvent.QuestionClick, AnalyticsEvent.QuestionClickRemark, tiwenList.get(position).get("id"));

                    startActivity(new Intent(activity, HuifuDetail.class)
                            .putExtra("id", tiwenList.get(position).get("id")));
                }

            }
        });

        // Shares zhuanList with the adapter; lesson_index refills it from allUser.
        zhuanjiaAdapter = new ZhuanjiaAdapter(activity, zhuanList);
        list_zhuanjia.setAdapter(zhuanjiaAdapter);
        list_zhuanjia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Expert rows have no access check; every tap is logged and opened.
                UIHelper.collectEventLog(activity, AnalyticsEvent.ExpertClick, AnalyticsEvent.ExpertClickRemark, zhuanList.get(position).get("id"));

                // The whole expert list travels as a JSON string together with the tapped index,
                // so the target receives every expert rather than only the tapped one.
                startActivity(new Intent(activity, Zhuanjia1Activity.class)
                .putExtra("res", JSONObject.toJSONString(zhuanList))
                        .putExtra("position",position));
            }

        });


        // Setting the resource and reading it back is what yields the AnimationDrawable.
        // music_play must be an animation-list drawable, or the cast throws ClassCastException.
        iv_music.setImageResource(R.drawable.music_play);
        animationDrawable = (AnimationDrawable) iv_music.getDrawable();
        // Binding comes after animationDrawable is assigned, so the drawable is already set by the
        // time the listener is registered on connection.
        bindService();

        // The first load runs without refreshUserType, so until the first pull-to-refresh the
        // access checks use whatever tempType and userType are already stored.
        lesson_index();
        findBannerPage();

        return view;
    }

    /**
     * BIND_AUTO_CREATE creates PlayService if it is not already running. The connection object is
     * kept so onDestroy can unbind the same one.
     */
    private void bindService() {
        Intent intent = new Intent();
        intent.setClass(activity, PlayService.class);
        serviceConnection = new PlayServiceConnection();
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Receives the PlayService binder. The fragment is added as a listener only here, so no player
     * events reach it before the bind completes.
     */
    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder must be a PlayService.PlayBinder; any other binder type fails this cast.
            playService = ((PlayService.PlayBinder) service).getService();

            // Registration waits for the connection, and onDestroy removes this same listener from
            // AudioPlayer.get() before unbinding.
            AudioPlayer.get().addOnPlayEventListener(LearnFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e(getClass().getSimpleName(), "service disconnected");
        }
    }

    @Override
    public void onPublish(int progress) {

    }

    @Override
    public void onChange(Music music) {
        L.e("onChange");
    }

    /**
     * Starts the music icon's frame animation; the null check guards against the drawable not yet
     * being set.
     */
    @Override
    public void onPlayerStart() {
        L.e("onPlayerStart");
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }


    /**
     * Pause stops the animation but leaves songUrl stored, unlike completion.
     */
    @Override
    public void onPlayerPause() {
        L.e("onPlayerPause");
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }


    /**
     * On completion the animation stops, the player is stopped and songUrl is reset to an empty
     * string. songId is left as is, so iv_music still opens the last course afterwards.
     */
    @Override
    public void onPlayComplet() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        AudioPlayer.get().stopPlayer();

        SharedPreferencesUtils.commitString("songUrl", "");
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onPrepared(int duration) {

    }

    @Override
    public void onPlayComplet1(int duration) {

    }


    /**
     * One handler serves six views. live_btn, iv_tongzhi and iv_music have no access check. The
     * three section headers read tempType with default -1, so a missing value shows Login1Dialog.
     */
    @OnClick({R.id.ll_course, R.id.ll_tiwen, R.id.ll_zhuanjia, R.id.live_btn, R.id.iv_tongzhi, R.id.iv_music})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.live_btn:
                // Only liveList element 0 is used. When the stored userId equals its
                // publishUserId, LiveBeginAty gets the push URL, entry id, head image, publisher
                // name and chat room id. Any other user opens LiveroomAty with the pull URL and
                // the publisher id.
                if (SharedPreferencesUtils.getString("userId", "").equals(liveList.get(0).get("publishUserId"))) {
                    Intent intent3 = new Intent(activity, LiveBeginAty.class);
                    intent3.putExtra("url", liveList.get(0).get("pushUrl"));
                    intent3.putExtra("id", liveList.get(0).get("id"));
                    intent3.putExtra("headImgUrl", liveList.get(0).get("headImgUrl"));
                    intent3.putExtra("publishCnname", liveList.get(0).get("publishCnname"));
                    intent3.putExtra("rongChatroomId", liveList.get(0).get("rongChatroomId"));
                    startActivityForResult(intent3, 1002);
                } else {
                    startActivityForResult(new Intent(activity, LiveroomAty.class)
                            .putExtra("url", liveList.get(0).get("pullUrl"))
                            .putExtra("id", liveList.get(0).get("publishUserId")), 1002);

                }

                break;
            // For courses, a tempType of -1 or missing shows Login1Dialog. Otherwise the userType
            // gate chooses between CourseList and the dismiss-only dialog. A tempType of 1 passes
            // the first check here, unlike under the question header.
            case R.id.ll_course:
                if (SharedPreferencesUtils.getInt("tempType", -1) == -1) {
                    new Login1Dialog(activity).builder().setNegText("关闭").setPosText("加入我们")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, JionUs1Aty.class));
                        }
                    }).show();
                } else {
                    UIHelper.collectEventLog(activity, AnalyticsEvent.MainCourseListClick, AnalyticsEvent.MainCourseListClickRemark, "");

                    if (SharedPreferencesUtils.getString("userType", "").equals("1") || SharedPreferencesUtils.getString("userType", "").equals("5")) {
                        startActivity(new Intent(activity, CourseList.class));
                    } else {
                        new ConfimDialog(activity).builder().setMessage("您不是会员，请联系管理员").setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }
                }

                break;
            // Questions depend on tempType alone: -1 or missing shows Login1Dialog, 1 shows
            // Login2Dialog, and anything else logs and opens TiwenAll. userType is not read on
            // this path.
            case R.id.ll_tiwen:
                if (SharedPreferencesUtils.getInt("tempType", -1) == -1) {
                    new Login1Dialog(activity).builder().setNegText("关闭").setPosText("加入我们")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, JionUs1Aty.class));
                        }
                    }).show();
                } else if (SharedPreferencesUtils.getInt("tempType", -1) == 1) {
                    new Login2Dialog(activity).builder().setNegText("关闭").setPosText("申请加入")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, ApplyVipAty.class));
                        }
                    }).show();
                } else {
                    UIHelper.collectEventLog(activity, AnalyticsEvent.QuestionListClick, AnalyticsEvent.QuestionListClickRemark, "");

                    startActivity(new Intent(activity, TiwenAll.class));
                }

                break;
            // Experts follow the same two checks as the courses header and end in ZhuanJiaList;
            // unlike courses, no click event is logged.
            case R.id.ll_zhuanjia:
                if (SharedPreferencesUtils.getInt("tempType", -1) == -1) {
                    new Login1Dialog(activity).builder().setNegText("关闭").setPosText("加入我们")
                            .setNegativeButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, JionUs1Aty.class));
                        }
                    }).show();
                } else {
                    if (SharedPreferencesUtils.getString("userType", "").equals("1") || SharedPreferencesUtils.getString("userType", "").equals("5")) {
                        startActivity(new Intent(activity, ZhuanJiaList.class));
                    } else {
                        new ConfimDialog(activity).builder().setMessage("您不是会员，请联系管理员").setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                    }

                }

                break;
            case R.id.iv_tongzhi:
                startActivity(new Intent(activity, AtychatAty.class));
                break;
            case R.id.iv_music:
                // An empty or missing songId only shows a toast. Because completion clears songUrl
                // but not songId, a finished course can still be reopened from here with flag "1".
                if (StringUtils.isNotEmpty(SharedPreferencesUtils.getString("songId", ""))) {
                    startActivity(new Intent(activity, CourseDetail.class)
                            .putExtra("id", SharedPreferencesUtils.getString("songId", ""))
                            .putExtra("flag","1"));
                } else {
                    UIHelper.showToast(activity, "您暂未收听课程");
                }
                break;
        }
    }


    /**
     * Loads the four home lists in one request keyed by the stored token and userId. An HTTP 401
     * starts refresh_token and returns before finishRefresh or any list update, and refresh_token
     * itself only stores the new tokens.
     */
    private void lesson_index() {
        Map<String, String> Map = new HashMap<>();
        Map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        Map.put("fromUserId", SharedPreferencesUtils.getString("userId", ""));

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findIntegration(Map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Integer v_code = response.code();
                        L.e(v_code + "000");
                        if (v_code == 401) {
                            refresh_token();
                            return;
                        }
                        // Reached for every HTTP status other than 401, including error statuses
                        // whose body is null.
                        refreshLayout.finishRefresh();
                        L.e("zzzzzzzzzzzzzzzzzz");
                        // Retrofit leaves body() null for non-2xx responses, so every HTTP error
                        // except 401 ends in this generic toast.
                        if (response.body() == null) {
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            // string() reads the whole body; an IOException here sets the fallback
                            // message shown at the end.
                            String result = response.body().string();
                            L.e(result);
                            JSONObject json = JSON.parseObject(result);
                            // The server's own code field, separate from the HTTP status, picks
                            // the branch.
                            Integer code = json.getInteger("code");
                            switch (code) {
                                case 200:
                                    // data carries four arrays, each parsed as a list of string
                                    // maps: allLiveVideoList, allCourse, allList and allUser.
                                    JSONObject data = json.getJSONObject("data");
                                    List<Map<String, String>> list = JSON.parseObject(data.getString("allLiveVideoList"),
                                            new TypeReference<List<Map<String, String>>>() {
                                            });
                                    // A non-empty live list replaces liveList. Button visibility
                                    // is updated only when tempType is not 1, so for tempType 1
                                    // the button keeps its earlier state.
                                    if (list != null && !list.isEmpty()) {
                                        liveList.clear();
                                        liveList.addAll(list);
                                        if (1 != SharedPreferencesUtils.getInt("tempType", 0)) {
                                            // Visibility follows the first entry only: isPublish
                                            // "1" shows the button, and any other value or a
                                            // missing key hides it.
                                            if ("1".equals(liveList.get(0).get("isPublish"))) {
                                                dragFloatActionButton.setVisibility(View.VISIBLE);
                                            } else {
                                                dragFloatActionButton.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        // An empty or missing live array clears liveList and hides
                                        // the button.
                                        liveList.clear();
                                        dragFloatActionButton.setVisibility(View.GONE);
                                    }

                                    List<Map<String, String>> list1 = JSON.parseObject(data.getString("allCourse"),
                                            new TypeReference<List<Map<String, String>>>() {
                                            });
                                    // Each list is cleared and refilled in place so the adapter's
                                    // reference stays valid. An empty or missing array still
                                    // clears and notifies, so stale rows disappear.
                                    if (list1 != null && !list1.isEmpty()) {
                                        lis_course1.clear();
                                        lis_course1.addAll(list1);
                                        courseAdapter.notifyDataSetChanged();
                                    } else {
                                        lis_course1.clear();
                                        courseAdapter.notifyDataSetChanged();
                                    }

                                    // allList feeds the question list under the same
                                    // replace-or-clear rule.
                                    List<Map<String, String>> list2 = JSON.parseObject(data.getString("allList"),
                                            new TypeReference<List<Map<String, String>>>() {
                                            });
                                    if (list2 != null && !list2.isEmpty()) {
                                        tiwenList.clear();
                                        tiwenList.addAll(list2);
                                        tiwenAdapter.notifyDataSetChanged();
                                    } else {
                                        tiwenList.clear();
                                        tiwenAdapter.notifyDataSetChanged();
                                    }

                                    // allUser feeds the expert list under the same
                                    // replace-or-clear rule.
                                    List<Map<String, String>> list3 = JSON.parseObject(data.getString("allUser"),
                                            new TypeReference<List<Map<String, String>>>() {
                                            });
                                    if (list3 != null && !list3.isEmpty()) {
                                        zhuanList.clear();
                                        zhuanList.addAll(list3);
                                        zhuanjiaAdapter.notifyDataSetChanged();
                                    } else {
                                        zhuanList.clear();
                                        zhuanjiaAdapter.notifyDataSetChanged();
                                    }

                                    break;
                                // Code 400 shows the server message in a dialog whose button calls
                                // UIHelper.clearApp. The host activity is not finished on this
                                // path, unlike code 401.
                                case 400:
                                    new Shuoming1Dialog(activity).builder().setMessage(json.getString("message")).setPositiveButton(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            UIHelper.clearApp(activity);
                                        }
                                    }).show();
                                    break;
                                // Code 401 in the body clears app state and finishes the host
                                // immediately, without a dialog.
                                case 401:
                                    UIHelper.clearApp(activity);
                                    activity.finish();
                                    break;
                                // Any other code surfaces the server's message. msg stays empty
                                // for 200, 400 and 401, so those codes produce no toast below.
                                default:
                                    msg = json.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }

                    }

                    // A network failure still ends the refresh animation before the toast, so a
                    // pull gesture does not stay spinning.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        refreshLayout.finishRefresh();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }


    /**
     * Loads banner entries, sending page "1", length "100" and tartget "0" as form fields
     * alongside the token. Unlike lesson_index, an HTTP 401 gets no special handling here and ends
     * in the null-body toast.
     */
    private void findBannerPage() {
        Map<String, String> Map = new HashMap<>();
        Map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        Map.put("page", "1");
        Map.put("length", "100");
        Map.put("tartget", "0");

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .findBannerPage(Map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // finishRefresh runs first for every response here, so whichever of the
                        // two loads answers first ends the pull-to-refresh animation.
                        refreshLayout.finishRefresh();
                        L.e("guanggao:" + response.code());
                        if (response.body() == null) {
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject json = JSON.parseObject(result);
                            Integer code = json.getInteger("code");
                            switch (code) {
                                case 200:
                                    String data = json.getString("data");
                                    List<Map<String, String>> list = JSON.parseObject(data,
                                            new TypeReference<List<Map<String, String>>>() {
                                            });
                                    // Only a non-empty list changes the banner. Both lists are
                                    // cleared, imgMapList takes every entry and imgList gets each
                                    // entry's picurl in the same order, keeping the index
                                    // alignment the click handler needs. For example, three
                                    // entries give three URLs, and banner position 2 maps to
                                    // imgMapList.get(2). An empty list keeps the previous images
                                    // and entries.
                                    if (list != null && list.size() > 0) {
                                        imgMapList.clear();
                                        imgList.clear();

                                        imgMapList.addAll(list);

                                        for (int i = 0; i < imgMapList.size(); i++) {
                                            imgList.add(imgMapList.get(i).get("picurl"));
                                        }
                                        // Replaces the banner's images with the rebuilt URL list.
                                        banner.update(imgList);
                                    }

                                    break;
                                case 401:
                                    UIHelper.clearApp(activity);
                                    activity.finish();
                                    break;
                                default:
                                    msg = json.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        refreshLayout.finishRefresh();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }


    /**
     * Sends expertId, status and userId as a JSON body, with the token passed as a separate
     * argument. On code 200, status "1" picks one success toast and any other value picks the
     * other. lesson_index then reloads so the lists reflect the change.
     */
    private void likeSet(String expertId, String status) {
        final JSONObject _param = new JSONObject();
        _param.put("expertId", expertId);
        _param.put("status", status);
        _param.put("userId", SharedPreferencesUtils.getString("userId", ""));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), _param.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .likeSet(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject json = JSON.parseObject(result);
                            Integer code = json.getInteger("code");
                            switch (code) {
                                case 200:
                                    if ("1".equals(status)) {
                                        UIHelper.showToast(activity, "点赞成功");
                                    } else {
                                        UIHelper.showToast(activity, "取消点赞成功");
                                    }

                                    // Reloading after success lets the home rows pick up the new
                                    // state from the server.
                                    lesson_index();
                                    break;

                                default:
                                    msg = json.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }


    /**
     * Follows the same flow as likeSet for objectId, with storetype fixed at "1". Success shows a
     * status-dependent toast and reloads the lists.
     */
    private void storeSet(String objectId, String status) {
        final JSONObject _param = new JSONObject();
        _param.put("objectId", objectId);
        _param.put("status", status);
        _param.put("storetype", "1");
        _param.put("userId", SharedPreferencesUtils.getString("userId", ""));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), _param.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .storeSet(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject json = JSON.parseObject(result);
                            Integer code = json.getInteger("code");
                            switch (code) {
                                case 200:
                                    if ("1".equals(status)) {
                                        UIHelper.showToast(activity, "收藏成功");
                                    } else {
                                        UIHelper.showToast(activity, "取消收藏成功");
                                    }

                                    lesson_index();
                                    break;

                                default:
                                    msg = json.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                        L.e("xxxxxxxxxxxxxxxxxxxxx");
                    }

                });
    }

    /**
     * Exchanges the stored refresh_token for a new pair. A non-empty access_token in the reply
     * overwrites both token and refresh_token. Any other reply clears app state and finishes the
     * host, and the reply's code field is not read.
     */
    private void refresh_token() {
        Map<String, String> Map = new HashMap<>();
        Map.put("refresh_token", SharedPreferencesUtils.getString("refresh_token", ""));

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .refresh_token(Map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String result = response.body().string();
                            JSONObject json = JSON.parseObject(result);
                            if (StringUtils.isNotEmpty(json.getString("access_token"))) {
                                SharedPreferencesUtils.commitString("token", json.getString("access_token"));
                                // The new refresh token is stored alongside the access token, so
                                // the next exchange sends the latest one.
                                SharedPreferencesUtils.commitString("refresh_token", json.getString("refresh_token"));
                            } else {
                                UIHelper.clearApp(activity);
                                activity.finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    /**
     * Reads barHeight from the host MainActivity; onCreateView uses the result as the content
     * layout's top padding.
     */
    protected int topHeight() {
        int top = 0;

        top = ((MainActivity) getActivity()).barHeight;

        return top;
    }

    /**
     * Show and hide transactions do not rerun onCreateView, so the status-bar call is reapplied
     * here each time the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            L.e("12312213123");
        } else {
            L.e("666666666666666");
            UIHelper.setAndroidNativeLightStatusBar(activity, false);
        }
    }

    /**
     * Asks the server to add the stored rongUserId to group id. Only on code 200 does it open the
     * RongIM group chat titled name. The banner handler supplies both values from redirectObjectId
     * and redirectObjectName; they are final so the callback can use them.
     */
    private void add(final String id, final String name) {
        final JSONObject _param = new JSONObject();
        _param.put("rongGroupId", id);
        _param.put("rongUserId", SharedPreferencesUtils.getString("rongUserId", ""));

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), _param.toJSONString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .join(requestBody, SharedPreferencesUtils.getString("token", ""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(activity, "请求失败,请重试!");
                            return;
                        }
                        String msg = "";
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject json = JSON.parseObject(result);
                            Integer code = json.getInteger("code");
                            switch (code) {
                                case 200:

                                    RongIM.getInstance().startGroupChat(activity, id, name);

                                    break;

                                default:
                                    msg = json.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            msg = "服务器返回数据失败!";
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(activity, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two live screens use request code 1002, and the lists
        // reload when they return OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            lesson_index();
        }
    }

    /**
     * Teardown order matters. The listener is removed first so no player event reaches a destroyed
     * view, then the service is unbound, then the stop action is sent. serviceConnection is null
     * only if bindService never ran.
     */
    @Override
    public void onDestroy() {
        AudioPlayer.get().removeOnPlayEventListener(this);
        if (serviceConnection != null) {
            activity.unbindService(serviceConnection);
        }
        // The stop action goes to PlayService through startCommand even though this fragment has
        // already unbound.
        PlayService.startCommand(activity, "com.alrovan.swplus.ACTION_STOP");
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Fetches the current tempType and endDate and stores them. Nothing on screen changes until a
     * later tap or list load reads the new values. Non-200 codes, null bodies, I/O errors and
     * network failures are all silent.
     */
    private void refreshUserType() {
        Map<String, String> Map = new HashMap<>();
        Map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        Map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .refreshUserType(Map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            return;
                        }
                        try {
                            String result = response.body().string();
                            L.e(result);
                            JSONObject json = JSON.parseObject(result);
                            Integer code = json.getInteger("code");
                            switch (code) {
                                case 200:
                                    JSONObject data = json.getJSONObject("data");
                                    // getIntValue stores 0 when the field is absent, and 0 passes
                                    // every tempType check in this class.
                                    SharedPreferencesUtils.commitInt("tempType",data.getIntValue("tempType"));
                                    SharedPreferencesUtils.commitString("endDate",data.getString("endDate"));

                                    break;

                                default:
                                    // The message is read but not shown, so this background update
                                    // never produces a toast.
                                    json.getString("message");
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                    }
                });
    }

}
