/*
 * Fragment that fetches course, question, expert and live-video lists plus banner images from two
 * server calls and shows them in a banner and three list views, sending taps to detail, web, live
 * or login screens. onCreateView binds the views, attaches the adapters to field lists once, and
 * fires lesson_index and findBannerPage; pull-to-refresh reruns the same pair. Both callbacks
 * clear and refill the field lists in place, then notify the adapters, so adapters built once keep
 * seeing current data. Many taps open a not-logged-in dialog whose positive button starts
 * LoginActivity. A 401 reply wipes app state through UIHelper.clearApp and finishes the host
 * activity.
 */
package com.alrovan.swplus.learn;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.dialog.LoginDialog;
import com.alrovan.swplus.dialog.Shuoming1Dialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.login.LoginActivity;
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

public class LearnFragment1 extends Fragment {
    @BindView(R.id.live_btn)
    DragFloatActionButton1 dragFloatActionButton;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.list_course)
    MyListView list_course;
    @BindView(R.id.list_tiwen)
    MyListView list_tiwen;
    @BindView(R.id.list_zhuanjia)
    MyListView list_zhuanjia;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_learn_content)
    LinearLayout linearLayout;
    @BindView(R.id.iv_tongzhi)
    ImageView iv_tongzhi;

    /**
     * Host activity kept from onAttach and used by every click handler and network callback to
     * start screens, build dialogs and show toasts.
     */
    Activity activity;

    CourseAdapter courseAdapter;
    TiwenAdapter tiwenAdapter;
    ZhuanjiaAdapter zhuanjiaAdapter;


    /**
     * Banner image URLs, kept parallel to imgMapList by index: imgList.get(i) is the picurl of
     * imgMapList.get(i), so a banner position can be looked up in imgMapList on click.
     */
    List<String> imgList = new ArrayList<>();
    List<Map<String, String>> imgMapList = new ArrayList();
    /**
     * Live-video entries from allLiveVideoList; only index 0 is ever used, by the live button.
     */
    List<Map<String, String>> liveList = new ArrayList();
    /**
     * Each of these lists is handed to its adapter once in onCreateView, so refreshes must mutate
     * it in place rather than replace the reference, or the adapter would keep showing the old
     * list.
     */
    List<Map<String, String>> lis_course1 = new ArrayList();
    List<Map<String, String>> tiwenList = new ArrayList();
    List<Map<String, String>> zhuanList = new ArrayList();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity; any other Context would
        // throw ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.learn_fragment, container, false);
        // Binding must happen before any of the @BindView fields below are touched, as they are
        // null until then.
        ButterKnife.bind(this, view);
        iv_tongzhi.setImageResource(R.mipmap.fb);
        // Pushes content down by the host's bar height, read from MainActivity through topHeight.
        linearLayout.setPadding(0, topHeight(), 0, 0);
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reruns both requests; each response calls finishRefresh, so the spinner
        // stops when the first of the two replies or fails.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                lesson_index();
                findBannerPage();
            }
        });

        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        //设置Banner大小
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        bannerParams.width = width;
        // Keeps the banner at a fixed 1.8:1 ratio of screen width, e.g. width 1080 gives height
        // 600.
        bannerParams.height = (int) (width / 1.8);
        banner.setLayoutParams(bannerParams);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        // imgList is still empty on first build; findBannerPage later fills it and calls
        // banner.update again.
        banner.update(imgList);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                UIHelper.collectEventLog(activity, AnalyticsEvent.ShouyeBannerClick, AnalyticsEvent.ShouyeBannerClickRemark, "");
                // A missing or empty redirectType opens targeturl in WebActivity; "0" does the
                // same; "1" and "2" show the login prompt; any other value does nothing.
                if (StringUtils.isNotEmpty(imgMapList.get(position).get("redirectType"))) {
                    if ("0".equals(imgMapList.get(position).get("redirectType"))) {
                        startActivity(new Intent(activity, WebActivity.class).putExtra("url", imgMapList.get(position).get("targeturl")));
                    } else if ("1".equals(imgMapList.get(position).get("redirectType"))) {
                        new LoginDialog(activity).builder().setMessage("您未登录，请先登录").setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(activity, LoginActivity.class));
                            }
                        }).show();
                    } else if ("2".equals(imgMapList.get(position).get("redirectType"))) {
                        new LoginDialog(activity).builder().setMessage("您未登录，请先登录").setNegativeButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(activity, LoginActivity.class));
                            }
                        }).show();
                    }
                } else {
                    startActivity(new Intent(activity, WebActivity.class).putExtra("url", imgMapList.get(position).get("targeturl")));
                }
            }
        });


        //课程
        courseAdapter = new CourseAdapter(activity, lis_course1);
        list_course.setAdapter(courseAdapter);
        list_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only items with isFree "1" open a detail screen; all others show the login
                // prompt instead.
                if ("1".equals(lis_course1.get(i).get("isFree"))) {
                    // courseType "0" opens Course1Detail with flag "1" and logs a course-click
                    // event with the course id; "3" opens Course2Detail with flag "4".
                    if ("0".equals(lis_course1.get(i).get("courseType"))) {
                        startActivity(new Intent(activity, Course1Detail.class).putExtra("id", lis_course1.get(i).get("id")).putExtra("flag", "1"));

                        UIHelper.collectEventLog(activity, AnalyticsEvent.MainCourseClick, AnalyticsEvent.MainCourseClickRemark, lis_course1.get(i).get("id"));
                    } else if ("3".equals(lis_course1.get(i).get("courseType"))) {
                        // The passed name is the part of courseName before the first '#', e.g.
                        // "Intro#abc" gives "Intro"; a name without '#' is passed whole.
                        startActivity(new Intent(activity, Course2Detail.class).putExtra("id", lis_course1.get(i).get("id")).putExtra("name", lis_course1.get(i).get("courseName").split("#")[0]).putExtra("flag", "4"));
                    } else {
                        // For other course types the screen depends on which media URLs exist:
                        // both video and audio open CourseDetail with no flag, video only passes
                        // flag "2", audio only passes flag "3", and neither falls back to
                        // Course2Detail with flag "4".
                        if (StringUtils.isNotEmpty(lis_course1.get(i).get("videoUrl"))  && StringUtils.isNotEmpty(lis_course1.get(i).get("audioUrl")) ) {
                            startActivity(new Intent(activity, CourseDetail.class).putExtra("id", lis_course1.get(i).get("id")).putExtra("name", lis_course1.get(i).get("courseName").split("#")[0]));
                        } else if (StringUtils.isNotEmpty(lis_course1.get(i).get("videoUrl"))) {
                            startActivity(new Intent(activity, CourseDetail.class).putExtra("id", lis_course1.get(i).get("id")).putExtra("flag", "2").putExtra("name", lis_course1.get(i).get("courseName").split("#")[0]));
                        }
                       else if (StringUtils.isNotEmpty(lis_course1.get(i).get("audioUrl"))) {
                            startActivity(new Intent(activity, CourseDetail.class).putExtra("id", lis_course1.get(i).get("id")).putExtra("flag", "3").putExtra("name", lis_course1.get(i).get("courseName").split("#")[0]));
                        }
                        else{
                            startActivity(new Intent(activity, Course2Detail.class).putExtra("id", lis_course1.get(i).get("id")).putExtra("name", lis_course1.get(i).get("courseName").split("#")[0]).putExtra("flag", "4"));
                        }
                    }
                } else {
                    new LoginDialog(activity).builder().setMessage("您未登录，请先登录").setNegativeButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    }).show();
                }
            }
        });

        //提问
        tiwenAdapter = new TiwenAdapter(activity, tiwenList);
        list_tiwen.setAdapter(tiwenAdapter);
        list_tiwen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any question row tap shows the login prompt, whatever row was chosen.
                new LoginDialog(activity).builder().setMessage("您未登录，请先登录").setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(activity, LoginActivity.class));
                    }
                }).show();
            }
        });

        //专家
        zhuanjiaAdapter = new ZhuanjiaAdapter(activity, zhuanList);
        list_zhuanjia.setAdapter(zhuanjiaAdapter);
        list_zhuanjia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The whole expert list goes along as a JSON string together with the tapped
                // index, so the next screen can show the chosen entry out of the full list.
                startActivity(new Intent(activity, Zhuanjia1Activity.class).putExtra("res", JSONObject.toJSONString(zhuanList)).putExtra("position", i));
            }
        });

        // Adapters are set up above before these calls, so the callbacks can notify them as soon
        // as data arrives.
        lesson_index();
        findBannerPage();

        return view;
    }

    /**
     * One handler serves five views; the course, question and expert headers all show the same
     * login prompt.
     */
    @OnClick({R.id.iv_tongzhi, R.id.ll_course, R.id.ll_tiwen, R.id.live_btn, R.id.ll_zhuanjia})
    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.iv_tongzhi:
                startActivity(new Intent(activity, Web1Aty.class).putExtra("flag", "1").putExtra("url", "http://portal.example/hls/system/userproto"));
                break;
            case R.id.live_btn:

                // Guards the get(0) below; the list is empty until lesson_index has filled it from
                // a 200 reply.
                if (liveList.isEmpty()) {
                    break;
                }
                // If the stored userId matches the publisher of the first live entry, the user is
                // the broadcaster and gets LiveBeginAty with the push URL and live id; everyone
                // else gets LiveroomAty with the pull URL and the publisher's id.
                if (SharedPreferencesUtils.getString("userId", "").equals(liveList.get(0).get ("publishUserId"))) {
                    startActivity(new Intent(activity, LiveBeginAty.class).putExtra("url", liveList.get(0).get ("pushUrl")).putExtra("id", liveList.get(0).get ("id")));
                }
                 else {
                    startActivity(new Intent(activity, LiveroomAty.class).putExtra("url", liveList.get(0).get ("pullUrl")).putExtra("id", liveList.get(0).get ("publishUserId")));
                }
                break;
            case R.id.ll_course:
                new LoginDialog(activity).builder().setMessage("您未登录，请先登录").setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(activity, LoginActivity.class));
                    }
                }).show();
                break;
            case R.id.ll_tiwen:
                new LoginDialog(activity).builder().setMessage("您未登录，请先登录").setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(activity, LoginActivity.class));
                    }
                }).show();
                break;
            case R.id.ll_zhuanjia:
                new LoginDialog(activity).builder().setMessage("您未登录，请先登录").setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startActivity(new Intent(activity, LoginActivity.class));
                    }
                }).show();
                break;
        }

    }

    /**
     * 课程,提问,专家
     */
    private void lesson_index() {
        // Sent as an empty map; the endpoint is called with no parameters.
        Map map = new HashMap();

        L.e("Map", map.toString());

        RetrofitService retrofitService = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = retrofitService.findIntegration1(map);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code()+"000");
                // Stopping the refresh first means the spinner ends even when the body is null and
                // the method returns early.
                refreshLayout.finishRefresh();
                L.e("zzzzzzzzzzzzzzzzzz");
                if (response.body() == null) {
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String toast = "";
                try {
                    // Reading the body can throw IOException, which is turned into a generic toast
                    // below.
                    String res = response.body().string();
                    L.e(res);

                    JSONObject resultObject = JSON.parseObject(res);
                    // The reply's own code field, not the HTTP status, picks the branch.
                    int code = resultObject.getInteger("code");
                    switch (code) {
                        case 200:
                            JSONObject allObj = resultObject.getJSONObject("data");
                            List<Map<String, String>> courseList = JSON.parseObject(allObj.getString("allCourse"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // A null or empty list still clears the old rows and notifies, so
                            // stale courses disappear after a refresh that returns none.
                            if (courseList != null && !courseList.isEmpty()) {
                                lis_course1.clear();
                                lis_course1.addAll(courseList);
                                courseAdapter.notifyDataSetChanged();
                            } else {
                                lis_course1.clear();
                                courseAdapter.notifyDataSetChanged();
                            }
                            // This local holds allList and fills the question list; it hides the
                            // liveList field, which is why the field is reached through
                            // LearnFragment1.this below.
                            List<Map<String, String>> liveList = JSON.parseObject(allObj.getString("allList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (liveList != null && !liveList.isEmpty()) {
                                tiwenList.clear();
                                tiwenList.addAll(liveList);
                                tiwenAdapter.notifyDataSetChanged();
                            } else {
                                tiwenList.clear();
                                tiwenAdapter.notifyDataSetChanged();
                            }
                            // The live button reads the liveList field, filled here from
                            // allLiveVideoList.
                            List<Map<String, String>> lives = JSON.parseObject(allObj.getString("allLiveVideoList"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // The field is cleared even when allLiveVideoList is null, so the live
                            // button goes inert if the server stops returning live entries.
                            LearnFragment1.this.liveList.clear();
                            if (lives != null) {
                                LearnFragment1.this.liveList.addAll(lives);
                            }
                            List<Map<String, String>> zhuanjiaList = JSON.parseObject(allObj.getString("allUser"), new TypeReference<List<Map<String, String>>>() {
                            });
                            if (zhuanjiaList != null && !zhuanjiaList.isEmpty()) {
                                zhuanList.clear();
                                zhuanList.addAll(zhuanjiaList);
                                zhuanjiaAdapter.notifyDataSetChanged();
                            } else {
                                zhuanList.clear();
                                zhuanjiaAdapter.notifyDataSetChanged();
                            }
                            break;
                        case 401:
                            // Server said unauthorized: app state is wiped and the host activity
                            // closed, with no toast since toast stays empty.
                            UIHelper.clearApp(activity);
                            activity.finish();
                            break;
                        case 400:
                            // The server message is shown in a dialog; app state is wiped only
                            // after the user confirms.
                            new Shuoming1Dialog(activity).builder().setMessage(resultObject.getString("message")).setPositiveButton(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    UIHelper.clearApp(activity);
                                }
                            }).show();
                            break;
                        default:
                            // Any other code surfaces the server message as a toast after the
                            // switch.
                            toast = resultObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    toast = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                // Only the default and IOException paths set toast, so 200, 400 and 401 show
                // nothing here.
                if (StringUtils.isNotEmpty(toast)) {
                    UIHelper.showToast(activity, toast);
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
     * 广告+分类
     */
    private void findBannerPage() {
        Map map = new HashMap();
        // Asks for the first page of up to 100 banner entries; keys, including tartget, are sent
        // exactly as written.
        map.put("page", "1");
        map.put("length", "100");
        map.put("tartget", "0");
        // tempType from preferences is sent as text, "-1" when it was never stored.
        map.put("tempType", SharedPreferencesUtils.getInt("tempType", -1) + "");
        L.e("Map", map.toString());

        RetrofitService retrofitService = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = retrofitService.findBannerPageV2(map);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                refreshLayout.finishRefresh();
                L.e("guanggao:" + response.code());
                if (response.body() == null) {
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String toast = "";
                try {
                    String res = response.body().string();
                    L.e(res);

                    JSONObject resultObject = JSON.parseObject(res);
                    int code = resultObject.getInteger("code");
                    switch (code) {
                        case 200:
                            List<Map<String, String>> programList = JSON.parseObject(resultObject.getString("data"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // Unlike lesson_index, a null or empty reply keeps the previous banner
                            // images instead of clearing them.
                            if (programList != null && programList.size() > 0) {
                                // Both parallel lists are cleared and rebuilt together in the same
                                // order, keeping imgList index i matched to imgMapList index i for
                                // the click handler.
                                imgMapList.clear();
                                imgList.clear();
                                imgMapList.addAll(programList);
                                for (int i = 0; i < imgMapList.size(); i++) {
                                    imgList.add(imgMapList.get(i).get("picurl"));
                                }
                                banner.update(imgList);
                            }
                            break;
                            // There is no 400 case here, so a 400 reply falls to default and shows
                            // its message as a toast.
                            case 401:
                            UIHelper.clearApp(activity);
                            activity.finish();
                            break;
                        default:
                            toast = resultObject.getString("message");
                            break;
                    }
                } catch (IOException e) {
                    toast = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(toast)) {
                    UIHelper.showToast(activity, toast);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                refreshLayout.finishRefresh();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    protected int topHeight() {
        // Requires the host to be MainActivity; it throws ClassCastException otherwise, and
        // getActivity() is null before attach.
        return ((MainActivity) getActivity()).barHeight;
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding only logs; the status bar is set again through UIHelper each time the fragment
        // becomes visible.
        if (hidden) {  // 不在最前端显示
            L.e("12312213123");
        } else {  // 在最前端显示

            L.e("666666666666666");

            UIHelper.setAndroidNativeLightStatusBar(activity, false);

        }
    }

    /**
     * Asks the server to add the stored RongCloud user to group id, and on a 200 reply opens a
     * RongIM group chat named name.
     */
    private void add(String id, String name) {

        JSONObject json = new JSONObject();
        json.put("rongGroupId", id);
        json.put("rongUserId", SharedPreferencesUtils.getString("rongUserId", ""));

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json.toJSONString());
        // The stored token goes along with the JSON body; an empty string is sent if none was
        // saved.
        Call<ResponseBody> call2 = HttpUtil.getInstance().createReq(RetrofitService.class).join(requestBody, SharedPreferencesUtils.getString("token", ""));

        call2.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog is closed on every outcome, including network failure below.
                LoadingDialog.closeLoadDialog();
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(activity, "请求失败,请重试!");
                    return;
                }
                String toast = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject resultObject = JSON.parseObject(res);
                    int code = resultObject.getInteger("code").intValue();
                    switch (code) {
                        case 200://成功
                            // The chat opens only after the server confirms the join; other codes
                            // show the server message instead.
                            RongIM.getInstance().startGroupChat(activity, id, name);

                            break;

                        default:
                            toast = resultObject.getString("message");

                            break;
                    }
                } catch (IOException e) {
                    toast = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(toast)) {
                    UIHelper.showToast(activity, toast);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
                UIHelper.showToast(activity, "无法连接服务器,请检查网络连接!");
            }
        });
    }
}
