package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.interfaces.CurrentPositionListener;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.DonutProgress;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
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

public class CourseLearn1Aty extends AppCompatActivity implements CurrentPositionListener, View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    TextView tv_coursename;
    TextView tv_jie, tv_jie1;
    DonutProgress donut_progress;

    VoiceLearnFg voiceLearnFg;
    private List<Map<String, String>> smallCourseList = new ArrayList<Map<String, String>>();
    private int mCurrentPosition = 0;
    List<Map<String, String>> jieList = new ArrayList<Map<String, String>>();//小节列表数据
    String id;
    int courseNum = 0;
    int finishNum = 0;
    int courseRank = 0;
    String medalPoster;//大勋章图
    String medalPosterV1, medalPosterV2;//小勋章图URL
    String courseName;

    /**
     * Loads the course's section list and progress, then stores the medal image URLs that the
     * badge dialog uses. If a section record is still stored locally for the current course, it
     * submits that record again.
     */
    public void courseFormSchedule(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        //获取userId
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", id);
        L.e("Map", map.toString());
        Call<ResponseBody> responseBodyCall = HttpUtil.getInstance().createReq(RetrofitService.class).courseFormSchedule(map);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String error = "";
                // Retrofit leaves the body null for non-2xx responses. This path closes the
                // loading dialog and shows its own toast, so it never sets error.
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearn1Aty.this, "请求失败,请重试!");
                } else {
                    try {
                        String result = response.body().string();
                        L.e(result);
                        JSONObject jsStr = JSON.parseObject(result);
                        int code = jsStr.getInteger("code");
                        if (code != 200) {
                            error = jsStr.getString("message");
                        } else {
                            List<Map<String, String>> alist = JSON.parseObject(jsStr.getString("list"), new TypeReference<List<Map<String, String>>>() {
                            });
                            // An empty or missing "list" clears jieList. Only a non-empty list
                            // refreshes the fragment, and only when it exists.
                            if (null != alist && alist.size() > 0) {
                                jieList.clear();
                                jieList.addAll(alist);
                                if (null != voiceLearnFg) {
                                    voiceLearnFg.setData();
                                }
                            } else {
                                jieList.clear();
                            }
                            // Missing numeric fields read as 0. The counters feed the donut and
                            // labels: finishNum 3 and courseNum 10 show "3", "/10" and a ring 3/10
                            // full.
                            courseNum = jsStr.getIntValue("courseNum");
                            finishNum = jsStr.getIntValue("finishNum");
                            tv_jie.setText("" + jsStr.getIntValue("finishNum"));
                            courseRank = jsStr.getIntValue("courseRank");
                            tv_jie1.setText("/" + jsStr.getIntValue("courseNum"));
                            donut_progress.setMax(jsStr.getIntValue("courseNum"));
                            donut_progress.setProgress(jsStr.getIntValue("finishNum"));
                            medalPosterV1 = jsStr.getString("medalPosterV1");
                            medalPosterV2 = jsStr.getString("medalPosterV2");
                            medalPoster = jsStr.getString("medalPoster");
                            //本地存有当前课程的小节记录时需要提交
                            String mapString = SharedPreferencesUtils.getString("courseSection" + smallCourseList.get(mCurrentPosition).get("courseId"), "");
                            L.e("a" + mapString);
                            if (StringUtils.isNotEmpty(mapString)) {//提交本地小节记录
                                // Resubmits with poi 0, isSection false and isQx false. A success
                                // here marks no section, changes no counter and requests no badge.
                                // The local record is also left in place, because only an
                                // isSection success removes it.
                                courseRecordAdd(smallCourseList.get(mCurrentPosition).get("courseId"), mapString, 0, false, false);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = "服务器返回数据失败!";
                    }
                }
                // Only a non-200 message or a read failure reaches here. An empty server message
                // shows no toast.
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(CourseLearn1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * On code 200, the whole raw response text goes to showCourseIndexShare, not a parsed object.
     */
    public void courseAchievementBadge(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        //获取userId
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("courseId", id);
        L.e("Map", map.toString());
        Call<ResponseBody> responseBodyCall = HttpUtil.getInstance().createReq(RetrofitService.class).courseAchievementBadge(map);
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String error = "";
                if (null == response.body()) {
                    LoadingDialog.closeLoadDialog();
                    UIHelper.showToast(CourseLearn1Aty.this, "请求失败,请重试!");
                } else {
                    try {
                        String result = response.body().string();
                        L.e(result);
                        JSONObject jsStr = JSON.parseObject(result);
                        int code = jsStr.getInteger("code");
                        if (code != 200) {
                            error = jsStr.getString("message");
                        } else {
                            showCourseIndexShare(result);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        error = "服务器返回数据失败!";
                    }
                }
                if (StringUtils.isNotEmpty(error)) {
                    UIHelper.showToast(error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast(CourseLearn1Aty.this, "无法连接服务器,请检查网络连接!");
            }
        });
    }

    /**
     * 小节学习记录添加
     * @param cid--->课程id
     * @param sId--->本地存储的小节记录
     * @param poi--->小节位置
     * @param isSection--> 提交成功后是否标记此小节已完成
     * @param isQx--> 未全部完成时是否请求课程徽章
     */
    public void courseRecordAdd(final String cid, String sId, final int poi, final boolean isSection, final boolean isQx) {
        // courseId is the cid argument, while parentId comes from the activity's id field. The
        // stored record goes up unchanged as "list", and studyDuration is always 0.
        final JSONObject jsStr = new JSONObject();
        //课程id
        jsStr.put("courseId", cid);
        jsStr.put("parentId", id);
        jsStr.put("list", sId);
        jsStr.put("studyDuration", 0);
        //userId
        jsStr.put("userId", SharedPreferencesUtils.getString("userId", ""));
        L.e(jsStr.toJSONString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsStr.toJSONString());
        // The token is passed as a separate argument, not inside the JSON body.
        Call<ResponseBody> responseBodyCall = HttpUtil.getInstance().createReq(RetrofitService.class).courseRecordAdd(requestBody, SharedPreferencesUtils.getString("token", ""));
        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A missing body and a network failure (the empty onFailure) both end silently.
                // Nothing retries, and any local section record stays stored for the next
                // courseFormSchedule.
                if (null == response.body()) {
                    return;
                }
                try {
                    String result = response.body().string();
                    L.e(result);
                    JSONObject jsStr = JSON.parseObject(result);
                    // getIntValue yields 0 for a missing "code", so such a response counts as not
                    // 200 and nothing happens.
                    int code = jsStr.getIntValue("code");
                    // Only a 200 response with isSection set updates anything. Every other outcome
                    // leaves jieList, the counters and local storage untouched.
                    if (code == 200 && isSection) {
                        //当前聆听课程展示数据要加一
                        if (jieList.size() > 0 && poi < jieList.size()) {
                            jieList.get(poi).put("isFinish", "1");
                            // The counter is advanced locally rather than refetched. It stays in
                            // step with the server only while each section is reported once.
                            finishNum++;
                            tv_jie.setText("" + finishNum);
                            donut_progress.setProgress(finishNum);
                            // The same "courseSection" key is read in courseFormSchedule. Here poi
                            // indexes smallCourseList as well as jieList, so both lists must have
                            // an entry at that position.
                            SharedPreferencesUtils.removeKey("courseSection" + smallCourseList.get(poi).get("courseId"));
                        }
                        //判断是否完成学习
                        if (finishNum == courseNum) {
                            showBadgeDialog();
                        } else {
                            // Before the course is complete, isQx requests the course badge
                            // instead of showing the section check-in toast.
                            if (isQx) {
                                courseAchievementBadge(cid);
                            } else {
                                UIHelper.showToast("已完成本小节打卡");
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Shows medalPoster, courseName and courseRank as last set by courseFormSchedule.
     */
    public void showBadgeDialog() {
        DialogFactory.showAllDialog1(CourseLearn1Aty.this, R.layout.dialog_showbadge_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View view, final Dialog dialog) {
                ImageView iv_close, iv_hz;
                TextView tv_coursename;
                iv_close = (ImageView) view.findViewById(R.id.iv_close);
                iv_hz = (ImageView) view.findViewById(R.id.iv_hz);
                tv_coursename = (TextView) view.findViewById(R.id.tv_coursename);
                RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) iv_hz.getLayoutParams();
                // Square image that is the device width minus 40dp. For example, 1080px at density
                // 3 gives 960 x 960px.
                int width = (int) (UIHelper.getDeviceWidth() - UIHelper.dpToPx(40));
                int height = (int) (UIHelper.getDeviceWidth() - UIHelper.dpToPx(40));
                p1.width = width;
                p1.height = height;
                iv_hz.setLayoutParams(p1);
                GlideUtils.into(medalPoster, iv_hz);

                tv_coursename.setText(courseName);
                TextView tv_wx, tv_pyq;
                tv_wx = view.findViewById(R.id.tv_wx);
                tv_pyq = view.findViewById(R.id.tv_pyq);
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share link points at the course at mCurrentPosition, with
                        // sourceFrom=42.
                        UMWeb wxweb = new UMWeb("https://share.example/index.html#/CourseAudition?courseId="
                                + smallCourseList.get(mCurrentPosition).get("courseId")
                                + "&shareUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=42");//跳转链接
                        wxweb.setTitle("这是我获得的第" + courseRank + "个课程徽章，来和我一起打卡过关吧~");
                        wxweb.setDescription("徽章来自"+courseName);
                        // Falls back to the launcher icon when no small medal URL was received.
                        if (StringUtils.isNotEmpty(medalPosterV1)) {
                            wxweb.setThumb(new UMImage(CourseLearn1Aty.this, medalPosterV1));
                        } else {
                            wxweb.setThumb(new UMImage(CourseLearn1Aty.this, R.mipmap.ic_launcher_zj));
                        }
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(wxweb).share();
                        //分享赠送积分
                        courseShareBonus("5", "1");
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMWeb wxweb = new UMWeb("https://share.example/index.html#/CourseAudition?courseId="
                                + smallCourseList.get(mCurrentPosition).get("courseId")
                                + "&shareUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=42");//跳转链接
                        wxweb.setTitle("这是我获得的第" + courseRank + "个课程徽章，来和我一起打卡过关吧~");
                        wxweb.setDescription("徽章来自"+courseName);
                        if (StringUtils.isNotEmpty(medalPosterV1)) {
                            wxweb.setThumb(new UMImage(CourseLearn1Aty.this, medalPosterV1));
                        } else {
                            wxweb.setThumb(new UMImage(CourseLearn1Aty.this, R.mipmap.ic_launcher_zj));
                        }
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(wxweb).share();
                        //分享赠送积分
                        courseShareBonus("5", "2");
                        dialog.dismiss();
                    }
                });
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // A tap anywhere on the dialog's root view closes it.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The json text is parsed only when the dialog view is built. Only timer values of 30, 60, 90
     * or 120 set the title and icon; any other value keeps the layout's defaults.
     */
    public void showTimerDialog(String json, int timer) {
        DialogFactory.showAllDialog1(CourseLearn1Aty.this, R.layout.dialog_timer_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View view, final Dialog dialog) {
                JSONObject jsonObject = JSON.parseObject(json);
                ImageView iv_timer;
                LinearLayout ll_timer_dialog;
                ImageView iv_qrcode;
                TextView tv_nickname;
                LinearLayout ll_share_item;
                iv_timer = view.findViewById(R.id.iv_timer);
                ll_timer_dialog = view.findViewById(R.id.ll_timer_dialog);
                iv_qrcode = view.findViewById(R.id.iv_qrcode);
                tv_nickname = view.findViewById(R.id.tv_nickname);
                ll_share_item = view.findViewById(R.id.ll_share_item);

                LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) ll_timer_dialog.getLayoutParams();
                int width = (int) (UIHelper.getDeviceWidth() - UIHelper.dpToPx(80));
                // Height is 4/3 of the width, multiplied before the integer division. A width of
                // 840px gives 1120px.
                int height = (int) (((UIHelper.getDeviceWidth() - UIHelper.dpToPx(80)) * 4) / 3);
                p1.width = width;
                p1.height = height;
                ll_timer_dialog.setLayoutParams(p1);
                // The QR code uses the first course entry, not mCurrentPosition, with
                // sourceFrom=44 and a size of 400.
                iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://share.example/index.html#/CourseAudition?courseId="
                        + smallCourseList.get(0).get("courseId")
                        + "&shareUserId=" + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=44", 400));
                tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));
                TextView tv_bc, tv_wx, tv_pyq;
                TextView tv_timer_d1, tv_timer_d2, tv_timer_d3;
                tv_bc = view.findViewById(R.id.tv_bc);
                tv_wx = view.findViewById(R.id.tv_wx);
                tv_pyq = view.findViewById(R.id.tv_pyq);
                tv_timer_d1 = view.findViewById(R.id.tv_timer_d1);
                tv_timer_d2 = view.findViewById(R.id.tv_timer_d2);
                tv_timer_d3 = view.findViewById(R.id.tv_timer_d3);
                if (30 == timer) {
                    tv_timer_d1.setText("小试牛刀");
                    iv_timer.setImageResource(R.mipmap.icon_dialog_time30);
                } else if (60 == timer) {
                    tv_timer_d1.setText("初露锋芒");
                    iv_timer.setImageResource(R.mipmap.icon_dialog_time60);
                } else if (90 == timer) {
                    tv_timer_d1.setText("渐入佳境");
                    iv_timer.setImageResource(R.mipmap.icon_dialog_time90);
                } else if (120 == timer) {
                    tv_timer_d1.setText("独占鳌头");
                    iv_timer.setImageResource(R.mipmap.icon_dialog_time120);
                }
                tv_timer_d2.setText(jsonObject.getString("createTimeLabel"));
                tv_timer_d3.setText(jsonObject.getString("sentence"));
                TextView tv_wei1, tv_wei2, tv_wei3;
                tv_wei1 = view.findViewById(R.id.tv_wei1);
                tv_wei2 = view.findViewById(R.id.tv_wei2);
                tv_wei3 = view.findViewById(R.id.tv_wei3);
                tv_wei1.setText(jsonObject.getString("planRank"));
                tv_wei2.setText(jsonObject.getString("finishSum"));
                tv_wei3.setText(jsonObject.getString("studyDuration"));

                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_dayplanShareBc, AnalyticsEvent.course_dayplanShareBcRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                        // The bitmap is captured at click time, so it includes the filled-in texts
                        // and the QR code.
                        Bitmap b = loadBitmapFromView(ll_share_item);
                        // The file name is the Calendar's text form, which changes with the
                        // current time.
                        saveBmp2Gallery(CourseLearn1Aty.this, b, "" + Calendar.getInstance());
                        dialog.dismiss();
                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_dayplanShareWx, AnalyticsEvent.course_dayplanShareWxRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                        Bitmap b = loadBitmapFromView(ll_share_item);
                        UMImage image = new UMImage(CourseLearn1Aty.this, b);
                        // The shared image also serves as its own thumbnail.
                        image.setThumb(image);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                .withMedia(image).share();
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_dayplanSharePyq, AnalyticsEvent.course_dayplanSharePyqRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                        Bitmap b = loadBitmapFromView(ll_share_item);
                        UMImage image = new UMImage(CourseLearn1Aty.this, b);
                        image.setThumb(image);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .withMedia(image).share();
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
    }

}
