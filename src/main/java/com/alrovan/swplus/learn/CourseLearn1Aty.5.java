package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CourseTimeAdapter;
import com.alrovan.swplus.adapter.CoursejjAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.JifenDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.interfaces.CurrentPositionListener;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程播放页面
 */

public class CourseLearn1Aty extends AppCompatActivity implements CurrentPositionListener, View.OnClickListener {

    @BindView(R.id.magic_indicator3)
    MagicIndicator magic_indicator3;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.iv_lq)
    ImageView iv_lq;

    @BindView(R.id.tv_dzcount)
    TextView tv_dzcount;
    /**
     * Holds one map per small course, each with a "courseId". Index 0 and mCurrentPosition both
     * index into it when sharing.
     */
    private List<Map<String, String>> smallCourseList = new ArrayList<>();
    /**
     * 0 means not liked and 1 means liked; only courseLike changes it after a server reply.
     */
    int likeState = 0;//点赞状态
    VideoLearnFg videoLearnFg;
    private int mCurrentPosition = 0;
    private List<String> mDataList = new ArrayList<>();
    String id;

    String title = "";
    List<Map<String,String>> shareCoverList = new ArrayList<>();
    List<String> recommendVos = new ArrayList<>();
    int num = 0;
    /**
     * This is sent to the share screen as the "cishu" extra and stays "0" until it is set.
     */
    String bofangCishu = "0";
    /*时间轴、金句准备*/
    List<Map<String, String>> airBubbleList = new ArrayList<>();
    List<Map<String, String>> timeAxisList = new ArrayList<>();
    List<Map<String, String>> questionUrlList = new ArrayList<>();
    RecyclerView recycler_view_time, recycler_view_jj;
    CourseTimeAdapter courseTimeAdapter;
    CoursejjAdapter coursejjAdapter;
    TextView tv_timeaxis, tv_questioncard;
    String isShare;

    //视频/音频切换指示器
    private void initMagicIndicator3() {
        // Sets up the video/voice tabs over view_pager. mDataList must already hold the tab titles
        // when this runs, because getTitleView reads them by index.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // If mDataList is null the navigator shows no tabs; otherwise there is one tab per
                // entry, with index 0 for video and any other index for voice.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(17);
                simplePagerTitleView.setPadding(40, 0, 40, 0);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setNormalColor(Color.parseColor("#706F6F"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#276EFF"));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 0) {
                            UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_video, AnalyticsEvent.course_videoRemark, id);
                        } else {
                            UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_voice, AnalyticsEvent.course_voiceRemark, id);
                        }
                        // Switching the page also fires onPageSelected, so a tap that changes the
                        // page logs the video/voice event twice, once above and once in that
                        // listener.
                        view_pager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is made as wide as the title text instead of the whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#276EFF"));
                return indicator;
            }
        });
        magic_indicator3.setNavigator(commonNavigator);
        // bind keeps the indicator in step with swipes on the pager. The listener below is used
        // only for analytics.
        ViewPagerHelper.bind(magic_indicator3, view_pager);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_video, AnalyticsEvent.course_videoRemark, id);
                } else {
                    UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_voice, AnalyticsEvent.course_voiceRemark, id);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 课程气泡、时间轴和金句
     */
    public void courseNotesList(String mainId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", mainId);
        L.e("Map", map.toString());
        RetrofitService Api = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = Api.courseSentenceDetail(map);
        call.enqueue(new Callback<ResponseBody>() {
            // Each request gets its own callback, so msg always starts empty. It is set only for a
            // non-200 code or a read failure, and a toast is shown only then.
            String msg = "";

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing body closes the loading dialog and shows a toast. The lists keep what
                // the last successful load put in them.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearn1Aty.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject json = JSON.parseObject(str);
                    if (json.getInteger("code") != 200) {
                        msg = json.getString("message");
                    } else {
                        List<Map<String, String>> mlistAir = JSON.parseObject(json.getString("airBubbleList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (mlistAir != null && mlistAir.size() > 0) {
                            airBubbleList.clear();
                            airBubbleList.addAll(mlistAir);
                        } else {
                            airBubbleList.clear();
                        }
                        // The bubble list is passed even when it is empty, so the fragment gets
                        // the cleared list rather than keeping stale bubbles; this is skipped if
                        // the fragment is not created yet.
                        if (videoLearnFg != null) {
                            videoLearnFg.setListAir(airBubbleList);
                        }
                        // A missing or empty timeAxisList empties the adapter and hides both the
                        // heading and the list, so nothing stale from an earlier course stays
                        // visible.
                        List<Map<String, String>> mlistTime = JSON.parseObject(json.getString("timeAxisList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (mlistTime != null && mlistTime.size() > 0) {
                            tv_timeaxis.setVisibility(View.VISIBLE);
                            recycler_view_time.setVisibility(View.VISIBLE);
                            timeAxisList.clear();
                            timeAxisList.addAll(mlistTime);
                            courseTimeAdapter.setNewData(timeAxisList);
                        } else {
                            timeAxisList.clear();
                            courseTimeAdapter.setNewData(timeAxisList);
                            tv_timeaxis.setVisibility(View.GONE);
                            recycler_view_time.setVisibility(View.GONE);
                        }
                        // The response key is sentenceUrlList, but it fills questionUrlList and
                        // the jj adapter; the same empty-or-missing rule as the time axis applies.
                        List<Map<String, String>> mlistQuestion = JSON.parseObject(json.getString("sentenceUrlList"), new TypeReference<List<Map<String, String>>>() {
                        });
                        if (mlistQuestion != null && mlistQuestion.size() > 0) {
                            tv_questioncard.setVisibility(View.VISIBLE);
                            recycler_view_jj.setVisibility(View.VISIBLE);
                            questionUrlList.clear();
                            questionUrlList.addAll(mlistQuestion);
                            coursejjAdapter.setNewData(questionUrlList);
                        } else {
                            questionUrlList.clear();
                            coursejjAdapter.setNewData(questionUrlList);
                            tv_questioncard.setVisibility(View.GONE);
                            recycler_view_jj.setVisibility(View.GONE);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                UIHelper.showToast(CourseLearn1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    //点赞
    private void courseLike(final String status, String courseId) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", courseId);//课程id
        map.put("status", status);
        RetrofitService Api = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = Api.courseLike(map);
        call.enqueue(new Callback<ResponseBody>() {
            String msg = "";

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                // The like state and counter are not touched once the activity is finishing; the
                // loading dialog is closed first so it never stays open either way.
                if (CourseLearn1Aty.this == null || CourseLearn1Aty.this.isFinishing()) {
                    return;
                }
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearn1Aty.this, "请求失败,请重试!");
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject json = JSON.parseObject(str);
                    if (json.getInteger("code") != 200) {
                        msg = json.getString("message");
                    } else {
                        // Only "1" counts as a like; any other status is treated as an unlike.
                        if ("1".equals(status)) {
                            iv_zan.setImageResource(R.mipmap.icon_course_dzn1);
                            tv_dzcount.setText(Integer.parseInt(tv_dzcount.getText().toString())+1+"");
                            // likeState mirrors the last change the server accepted: 1 means liked
                            // and 0 means not liked.
                            likeState = 1;
                            DialogFactory.showAllDialog1(CourseLearn1Aty.this, R.layout.dialog_dzshare, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
                                @Override
                                public void OnInitViewListener(View view, Dialog dialog) {
                                    TextView tv_share = view.findViewById(R.id.tv_share);
                                    ImageView iv_close = view.findViewById(R.id.iv_close);
                                    iv_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    tv_share.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Both this log call and the extras below index
                                            // smallCourseList, so it must be non-empty and
                                            // mCurrentPosition must be in range when the share
                                            // button is tapped.
                                            UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_dz_share, AnalyticsEvent.course_dz_shareRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                                            // The title is cut at the first "#" only when that
                                            // leaves more than one piece, so "课程#1" sends "课程" and
                                            // a title without "#" is sent whole. "id" is always
                                            // the first small course, while "mainId1" is the one
                                            // currently shown.
                                            startActivity(new Intent(CourseLearn1Aty.this, CourseShareAty.class).putExtra("list1", JSONObject.toJSONString(shareCoverList)).putExtra("list2", JSONObject.toJSONString(recommendVos)).putExtra("title", title.split("#").length > 1 ? title.split("#")[0] : title).putExtra("num", num).putExtra("mainId", id).putExtra("id", smallCourseList.get(0).get("courseId")).putExtra("mainId1", smallCourseList.get(mCurrentPosition).get("courseId")).putExtra("cishu", bofangCishu));
                                            dialog.dismiss();
                                        }
                                    });
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                        } else {
                            UIHelper.showToast(CourseLearn1Aty.this, "已取消点赞");
                            iv_zan.setImageResource(R.mipmap.icon_course_dzn);
                            tv_dzcount.setText(Integer.parseInt(tv_dzcount.getText().toString())-1+"");
                            likeState = 0;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(CourseLearn1Aty.this, msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();
                if (CourseLearn1Aty.this == null || CourseLearn1Aty.this.isFinishing()) {
                    return;
                }
                UIHelper.showToast(CourseLearn1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 领取停课补偿
     */
    private void giftReceive() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(map.toString());
        RetrofitService Api = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = Api.giftReceive(map);
        call.enqueue(new Callback<ResponseBody>() {
            String msg = "";

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                // A missing body or a network failure ends silently here. The stored counts keep
                // their old values and no toast is shown.
                if (response.body() == null) {
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject json = JSON.parseObject(str);
                    if (json.getInteger("code") != 200) {
                        msg = json.getString("message");
                    } else {
                        // On success this only updates the three counters kept in preferences and
                        // shows the server message if there is one; the screen itself is not
                        // changed.
                        SharedPreferencesUtils.commitInt("submitCount", json.getIntValue("submitCount"));
                        SharedPreferencesUtils.commitInt("remainCount", json.getIntValue("remainCount"));
                        SharedPreferencesUtils.commitInt("remainisComplete", json.getIntValue("isComplete"));
                        if (StringUtils.isNotEmpty(json.getString("message"))) {
                            UIHelper.showToast(json.getString("message"));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }
    /**
     * 领取停课补偿--新接口
     */
    private void giftReceiveV1(){
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(map.toString());
        RetrofitService Api = HttpUtil.getInstance().createReq(RetrofitService.class);
        Call<ResponseBody> call = Api.giftReceiveV1(map);
        call.enqueue(new Callback<ResponseBody>() {
            String msg = "";

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                try {
                    String str = response.body().string();
                    L.e(str);
                    JSONObject json = JSON.parseObject(str);
                    if (json.getInteger("code") != 200) {
                        msg = json.getString("message");
                    } else {
                        // submitCount is stored before the delayed task is posted so that the task
                        // can read it back.
                        SharedPreferencesUtils.commitInt("submitCount", json.getIntValue("submitCount"));
                        // Once the reward is granted, the claim icon is hidden so it cannot be
                        // tapped again on this screen.
                        iv_lq.setVisibility(View.GONE);
                        // The points popup stays up for 1500 ms and is then closed by the task
                        // posted below.
                        JifenDialog.getInstance(CourseLearn1Aty.this).showLoadDialog("慧豆+"+json.getIntValue("points"),"");
                        // Retrofit delivers callbacks on the main thread on Android, so this
                        // Handler posts the delayed task back to the main thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                JifenDialog.closeLoadDialog();
                                // json is read again inside the delayed task, so the share dialog
                                // appears only when the same response granted more than zero
                                // points.
                                if (json.getIntValue("points")>0){
                                    displayShareTingkeDialog(SharedPreferencesUtils.getInt("submitCount", 0),isShare);
                                }
                            }
                        },1500);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    msg = "服务器返回数据失败!";
                }
                if (StringUtils.isNotEmpty(msg)) {
                    UIHelper.showToast(msg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }

}
