package com.alrovan.swplus.learn;

import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CoursetjAdapter;
import com.alrovan.swplus.adapter.Smallcourse1Adapter;
import com.alrovan.swplus.dialog.LoadingActivityDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.interfaces.CurrentPositionListener;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程首页详情
 */
public class CourseLearn1Aty extends AppCompatActivity implements CurrentPositionListener, View.OnClickListener {
    @BindView(R.id.iv_zan)
    ImageView  iv_zan;
    CoursetjAdapter adapter;
    List<Map<String,String>> tjList=new ArrayList<Map<String,String>>();

    /**
     * Course id sent as courseId. It also keys the per-course "voiceorvideo" preference.
     */
    String id;

    TextView tv_coursename,tv_teacher,tv_update;
    LinearLayout ll_daotu;
    TextView tv_dt;
    View view_line1;
    TextView tv_jj;
    View view_line2;
    String mindImg;
    String bofangCishu="0";
    @BindView(R.id.iv_xc)
    ImageView iv_xc;
    String shareTips="";
    String isShare;
    RecyclerView recycler_view;
    Smallcourse1Adapter smallcourse1Adapter;
    private List<Map<String, String>> smallCourseList = new ArrayList<>();
    String courseName;
    String introductionUrl;
    RoundedImageView iv_camp;
    LinearLayout ll_camp1;
    MyFragmentPagerAdapter myFragmentPagerAdapter;
    String recommendUrl;
    String shareCover;
    String teacher;
    TextView tv_bofang;
    TextView tv_camp1;
    TextView tv_camp2;
    TextView tv_camp3;
    TextView tv_camp4;
    @BindView(R.id.tv_dzcount)
    TextView tv_dzcount;
    @BindView(R.id.tv_plcount)
    TextView tv_plcount;
    VideoLearnFg videoLearnFg;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    VoiceLearnFg voiceLearnFg;
    int likeState = 0;
    int storeState = 0;
    /**
     * Index into smallCourseList of the selected child course. It is handed to the learn fragments
     * and bounds-checked before use in the list.
     */
    private int mCurrentPosition = 0;
    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();
    String title = "";
    List<Map<String, String>> shareCoverList = new ArrayList<>();
    List<String> recommendVos = new ArrayList<>();
    List<Map<String, String>> traincampList = new ArrayList<>();
    List<String> ids = new ArrayList<>();

    /**
     * Serves the fragments straight from the list it is given. A new adapter is built whenever
     * mFragments is refilled, so page order always follows that list.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager manager, List<Fragment> list) {
            super(manager);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Loads the course detail and fills the header, recommendations, camp card and child list. It
     * then builds the video and/or audio pages from the first child course and selects
     * mCurrentPosition in the list.
     */
    private void courseDetailV1() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // String concatenation turns a null id into the text "null" rather than omitting the
        // parameter.
        map.put("courseId", "" + id);
        L.e("Map",map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseDetailV1(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit on Android delivers callbacks on the main thread, so this Handler posts
                // to the main looper. The loading dialog closes 500 ms later whatever the outcome.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                // Retrofit gives a null body for non-2xx responses. This path also closes
                // LoadingDialog, which the success path does not.
                if (response.body() == null) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearn1Aty.this, "请求失败,请重试!");
                    return;
                }
                String result = "";
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject jsonObject = JSON.parseObject(json);
                    int code = jsonObject.getInteger("code");
                    // On a non-200 code only the server message is kept. No view or list is
                    // touched, and the message is toasted at the end.
                    if (code != 200) {
                        result = jsonObject.getString("message");
                    } else {
                          shareTips=jsonObject.getString("shareTips");
                          isShare=jsonObject.getString("isCourseShare");
                        // The mind-map row is hidden only when there is no mindImg and goldCount
                        // is 0. Any other goldCount keeps the row visible, but only exactly 1
                        // shows tv_jj.
                        if((!StringUtils.isNotEmpty(jsonObject.getString("mindImg"))&&jsonObject.getIntValue("goldCount") == 0)){
                            ll_daotu.setVisibility(View.GONE);
                        }else{
                            ll_daotu.setVisibility(View.VISIBLE);
                            if(StringUtils.isNotEmpty(jsonObject.getString("mindImg"))){
                                tv_dt.setVisibility(View.VISIBLE);
                                mindImg=jsonObject.getString("mindImg");
                            }else{
                                tv_dt.setVisibility(View.GONE);
                                view_line1.setVisibility(View.GONE);
                            }
                            // Any goldCount other than 1 hides tv_jj together with its divider.
                            if(1==jsonObject.getIntValue("goldCount")){
                                tv_jj.setVisibility(View.VISIBLE);
                            }else{
                                tv_jj.setVisibility(View.GONE);
                                view_line2.setVisibility(View.GONE);
                            }
                        }

                        List<Map<String,String>> list=JSON.parseObject(jsonObject.getString("recommendCourseList"),new TypeReference<List<Map<String,String>>>(){});
                        // An empty or missing list leaves the previously shown recommendations in
                        // place. The camp, golden, recommend and child lists below follow the same
                        // rule.
                        if(list!=null&&!list.isEmpty()){
                            tjList.clear();
                            tjList.addAll(list);
                            adapter.setNewData(tjList);
                        }
                        JSONObject jsonObject1=jsonObject.getJSONObject("mainCourse");
                        List<Map<String,String>> campList=JSON.parseObject(jsonObject.getString("traincampList"),new TypeReference<List<Map<String,String>>>(){});
                        // Every camp is stored, but only the first one is rendered.
                        if(campList!=null&&campList.size()>0){
                            traincampList.clear();
                            traincampList.addAll(campList);
                            ll_camp1.setVisibility(View.VISIBLE);
                            tv_camp1.setText(campList.get(0).get("trainTitle"));
                            tv_camp2.setText(campList.get(0).get("teacherName"));
                            tv_camp3.setText(campList.get(0).get("remark"));
                            tv_camp4.setText(campList.get(0).get("introduce"));
                            GlideUtils.into169Course(campList.get(0).get("pictureUrlV2"),iv_camp);
                        }

                        if(jsonObject1!=null){
                            // Keeps only the text before the first "#": "Intro#Part 2" shows
                            // "Intro". Java's split drops trailing empty strings, so "Intro#"
                            // gives one piece and is shown unchanged, while "#Intro" gives an
                            // empty first piece and shows an empty name.
                            tv_coursename.setText(jsonObject1.getString("courseName").split("#").length>1?jsonObject1.getString("courseName").split("#")[0]:jsonObject1.getString("courseName"));
                            tv_teacher.setText(jsonObject1.getString("teacherName"));
                            int videoWatchingCounts=jsonObject1.getIntValue("videoWatchingCounts");
                            int listeningCounts=jsonObject1.getIntValue("listeningCounts");
                            courseName=jsonObject1.getString("courseName").split("#").length>1?jsonObject1.getString("courseName").split("#")[0]:jsonObject1.getString("courseName");
                            // Play count is video views plus listens, e.g. 120 + 30 = 150, passed
                            // through numFormatString. bofangCishu keeps the same formatted text
                            // for later use.
                            int numbugao=videoWatchingCounts+listeningCounts;
                            tv_bofang.setText(UIHelper.numFormatString(numbugao)+"次点播");
                            bofangCishu=""+UIHelper.numFormatString(numbugao);
                            tv_dzcount.setText(""+jsonObject1.getIntValue("likeCounts"));
                            tv_plcount.setText(""+jsonObject1.getIntValue("commentCounts"));
                            likeState=jsonObject1.getIntValue("likeState");
                            // likeState 0 selects the un-liked icon; any other value shows the
                            // liked icon.
                            if(jsonObject1.getIntValue("likeState")==0){
                                iv_zan.setImageResource(R.mipmap.icon_course_dzn);
                            }else{
                                iv_zan.setImageResource(R.mipmap.icon_course_dzn1);
                            }
                            storeState=jsonObject1.getIntValue("storeState");
                            tv_update.setText(jsonObject1.getString("remark"));
                            recommendUrl=jsonObject1.getString("recommendUrl");
                            // Unlike courseName, title keeps the full name including any "#"
                            // suffix, and this is what the learn fragments receive.
                            title= jsonObject1.getString("courseName");
                            teacher=jsonObject1.getString("teacherName");
                            shareCover=jsonObject1.getString("shareCover");
                            List<Map<String,String>> goldenList=JSON.parseObject(jsonObject1.getString("goldenVos"),new TypeReference<List<Map<String, String>>>(){});
                            if(goldenList!=null&&goldenList.size()>0){
                                shareCoverList.clear();
                                shareCoverList.addAll(goldenList);
                            }
                            List<String> recommendList=JSON.parseObject(jsonObject1.getString("recommendVos"), new TypeReference<List<String>>(){});
                            if(recommendList!=null&&recommendList.size()>0){
                                recommendVos.clear();
                                recommendVos.addAll(recommendList);
                            }
                            introductionUrl=jsonObject1.getString("newGenerateDetailUrl");
                        }

                        List<Map<String,String>> smallList=JSON.parseObject(jsonObject.getString("childCourseList"), new TypeReference<List<Map<String, String>>>(){});
                        if (smallList != null && smallList.size() > 0) {
                            smallCourseList.clear();
                            smallCourseList.addAll(smallList);
                            smallcourse1Adapter.setNewData(smallCourseList);

                            ids.clear();
                            // ids is parallel to smallCourseList: ids[i] is the courseId of child
                            // i.
                            for(int i=0;i<smallList.size();i++){
                                ids.add(smallList.get(i).get("courseId"));
                            }

                            // The first child course decides which tabs exist. With both URLs the
                            // video page is index 0 and the audio page index 1; mFragments must be
                            // added in the same order as the mDataList labels.
                            if (StringUtils.isNotEmpty(smallCourseList.get(0).get("videoUrl")) && StringUtils.isNotEmpty(smallCourseList.get(0).get("audioUrl"))) {
                                mFragments.clear();
                                mDataList.clear();
                                mDataList.add("视频");
                                mDataList.add("音频");
                                // Settings.canDrawOverlays exists only from API 23. The
                                // floating-window hint is shown only when the overlay permission
                                // is missing and "windowflag" has not been set.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (!Settings.canDrawOverlays(CourseLearn1Aty.this)) {
                                        if(!SharedPreferencesUtils.getBoolean("windowflag",false)){
                                            iv_xc.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                showPlaysetTip();
                                voiceLearnFg = VoiceLearnFg.newInstance(title,jsonObject1.getString("recommendUrl"), mCurrentPosition, JSONObject.toJSONString(smallCourseList),id);
                                videoLearnFg =VideoLearnFg.newInstance(title,jsonObject1.getString("recommendUrl"), mCurrentPosition, JSONObject.toJSONString(smallCourseList),id,shareTips);
                                mFragments.add(videoLearnFg);
                                mFragments.add(voiceLearnFg);
                                myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),mFragments);
                                view_pager.setAdapter(myFragmentPagerAdapter);
                                initMagicIndicator3();
                                // The per-course flag defaults to true, meaning the video tab;
                                // only a stored false opens the audio tab. This applies only when
                                // both tabs exist.
                                if(!SharedPreferencesUtils.getBoolean("voiceorvideo"+id,true)){
                                    view_pager.setCurrentItem(1);
                                }

                            } else if (StringUtils.isNotEmpty(smallCourseList.get(0).get("audioUrl"))) {
                                mFragments.clear();
                                mDataList.clear();
                                mDataList.add("音频");
                                voiceLearnFg = VoiceLearnFg.newInstance(title,jsonObject1.getString("recommendUrl"), mCurrentPosition, JSONObject.toJSONString(smallCourseList),id);
                                mFragments.add(voiceLearnFg);
                                myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),mFragments);
                                view_pager.setAdapter(myFragmentPagerAdapter);
                                initMagicIndicator3();
                            } else if (StringUtils.isNotEmpty(smallCourseList.get(0).get("videoUrl"))) {
                                mFragments.clear();
                                mDataList.clear();
                                mDataList.add("视频");
                                videoLearnFg =VideoLearnFg.newInstance(title,jsonObject1.getString("recommendUrl"), mCurrentPosition, JSONObject.toJSONString(smallCourseList),id,shareTips);
                                mFragments.add(videoLearnFg);
                                myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),mFragments);
                                view_pager.setAdapter(myFragmentPagerAdapter);
                                initMagicIndicator3();
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (!Settings.canDrawOverlays(CourseLearn1Aty.this)) {
                                        if(!SharedPreferencesUtils.getBoolean("windowflag",false)){
                                            iv_xc.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                                showPlaysetTip();
                            }

                            courseFormSchedule(id);

                            // Bounds check so a stale mCurrentPosition cannot index past a shorter
                            // child list. Scrolling, highlighting and loading notes all use the
                            // same index.
                            if(mCurrentPosition>=0&&mCurrentPosition<smallCourseList.size()) {
                                ((LinearLayoutManager) recycler_view.getLayoutManager()).scrollToPositionWithOffset(mCurrentPosition, 0);
                                smallcourse1Adapter.changeSelected(mCurrentPosition);
                                courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Only a failure while reading the body lands here. The generic text replaces
                    // any server message.
                    result = "服务器返回数据失败!";
                }

                // A toast appears only when an error text was set; a successful load shows
                // nothing.
                if (StringUtils.isNotEmpty(result)) {
                    UIHelper.showToast(result);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure closes only LoadingActivityDialog, after the same 500 ms
                // delay, and leaves every view and list as it was.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        LoadingActivityDialog.closeLoadDialog();
                    }
                }, 500);
                UIHelper.showToast(CourseLearn1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });


    }

}
