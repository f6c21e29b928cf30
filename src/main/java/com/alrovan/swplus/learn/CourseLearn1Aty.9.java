package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.dialog.JifenDialog;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.interfaces.CurrentPositionListener;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.ArcSeekBar;
import com.alrovan.swplus.widget.DonutProgress;
import com.alrovan.swplus.widget.DragFloatReletiveLayout;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Course learning page. It tracks today's study plan countdown, the daily challenge count and the
 * floating challenge button. All server replies are handled on the main thread.
 */
public class CourseLearn1Aty extends AppCompatActivity implements CurrentPositionListener, View.OnClickListener {
    String courseShareUrl;
    @BindView(R.id.donut_progress2)
    DonutProgress donut_progress2;//倒计时
    @BindView(R.id.dragbtn)
    DragFloatReletiveLayout dragbtn;//挑战城邦浮动按钮
    String id;
    @BindView(R.id.iv_lq)
    ImageView iv_lq;//完成图标
    @BindView(R.id.iv_close)
    ImageView iv_close;//关闭课程
    @BindView(R.id.ll_timer_tip)
    LinearLayout ll_timer_tip;//做完挑战城邦后显示
    String qrCodeUrl;
    @BindView(R.id.tv_timer_time)
    TextView tv_timer_time;//计划倒计时时长
    @BindView(R.id.tv_timer_tip)
    TextView tv_timer_tip;//做完挑战城邦后显示提示

    /**
     * Number of challenges submitted today; three or more marks the day's challenge as finished.
     */
    int submitCount = 0;//今日挑战次数
    int coursetime = 0;//今日已经观看的时长
    /**
     * Remaining plan time in seconds; 1800 is 30 minutes.
     */
    int dayPlanCountTime = 1800;//计划倒计时时长
    /**
     * Plan length in minutes as a string: "30", "60", "90" or "120", or "0" for no plan.
     */
    String dayPlanType = "0";//0不是计划模式 30分钟 60分钟 90分钟 120分钟
    /**
     * Set from isReceive in courseValidPopup.
     */
    int dragisReceive = 1;//挑战城邦浮动按钮 1：挑战城邦已点亮 0：挑战城邦没有点亮

    /**
     * 每日课程学习 设置计划时长
     */
    public void addUserCoursePlan(final String duration) {

        Map<String, String> map = new HashMap<>();
        // Missing credentials are sent as empty strings; the request still goes out.
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("objectDuration", duration);

        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addUserCoursePlan(map).enqueue(new Callback<ResponseBody>() {
                                                                                                   @Override
                                                                                                   public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                                                                       // Retrofit gives a null body for non-2xx responses.
                                                                                                       // Such responses are dropped without changing any
                                                                                                       // state.
                                                                                                       if (response.body() == null) {
                                                                                                           return;
                                                                                                       }
                                                                                                       try {
                                                                                                           // string() reads and closes the OkHttp body, so it
                                                                                                           // can be called only once per response.
                                                                                                           String res = response.body().string();
                                                                                                           L.e(res);
                                                                                                           JSONObject obj = JSON.parseObject(res);
                                                                                                           if (!(obj.getInteger("code") == 200)) {
                                                                                                               String msg = obj.getString("message");
                                                                                                           } else {
                                                                                                               // On success the chosen minutes become the current
                                                                                                               // plan type. It is saved with the day it was set,
                                                                                                               // formatted with Contains.dateFormat.
                                                                                                               dayPlanType = duration;
                                                                                                               SharedPreferencesUtils.commitString("dayPlanType", duration);
                                                                                                               SharedPreferencesUtils.commitString("dayPlanTime", UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()));
                                                                                                           }
                                                                                                       } catch (IOException e) {
                                                                                                           e.printStackTrace();
                                                                                                       }
                                                                                                   }

                                                                                                   // A network failure leaves the plan state and labels
                                                                                                   // unchanged.
                                                                                                   @Override
                                                                                                   public void onFailure(Call<ResponseBody> call, Throwable t) {
                                                                                                   }
                                                                                               }
        );

    }

    /**
     * 课程计划弹框
     */
    public void coursePlanPopup() {

        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));

        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).coursePlanPopup(map).enqueue(new Callback<ResponseBody>() {
                                                                                                 @Override
                                                                                                 public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                                                                                     if (response.body() == null) {
                                                                                                         return;
                                                                                                     }
                                                                                                     try {
                                                                                                         String res = response.body().string();
                                                                                                         L.e(res);
                                                                                                         JSONObject obj = JSON.parseObject(res);
                                                                                                         if (!(obj.getIntValue("code") == 200)) {
                                                                                                             String msg = obj.getString("message");
                                                                                                         } else {
                                                                                                             // Watched time is refreshed from the saved
                                                                                                             // "courseremaintime" before the timer label is
                                                                                                             // worked out.
                                                                                                             coursetime = SharedPreferencesUtils.getInt("courseremaintime", 0);
                                                                                                             //挑战的次数限制
                                                                                                             if (submitCount < 3) {
                                                                                                                 //更新剩余时间
                                                                                                                 dayPlanCountTime = SharedPreferencesUtils.getInt("dayPlanCountTime", 1800);
                                                                                                                 tv_timer_time.setText(UIHelper.formatTimeMm("mm:ss", (long) dayPlanCountTime * 1000));
                                                                                                             } else {
                                                                                                                 tv_timer_time.setText("已完成");
                                                                                                             }

                                                                                                             // isPopup 0 means no plan is set yet, so the picker
                                                                                                             // is shown. Any other value restores the plan state
                                                                                                             // from the response instead.
                                                                                                             if (obj.getIntValue("isPopup") == 0) {
                                                                                                                 //显示计划弹框
                                                                                                                 DialogFactory.showAllDialog1(CourseLearn1Aty.this, R.layout.dialog_seekbar, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
                                                                                                                     @Override
                                                                                                                     public void OnInitViewListener(View rootView, final Dialog dialog) {

                                                                                                                         ImageView iv_close = (ImageView) rootView.findViewById(R.id.iv_close);
                                                                                                                         final TextView tv_time = (TextView) rootView.findViewById(R.id.tv_time);
                                                                                                                         final ArcSeekBar arcSeekBar = (ArcSeekBar) rootView.findViewById(R.id.arcSeekBar1);
                                                                                                                         final TextView tv_sm = (TextView) rootView.findViewById(R.id.tv_sm);
                                                                                                                         final TextView tv_hd = (TextView) rootView.findViewById(R.id.tv_hd);
                                                                                                                         Button btn_begin = (Button) rootView.findViewById(R.id.btn_begin);

                                                                                                                         iv_close.setOnClickListener(new View.OnClickListener() {
                                                                                                                             @Override
                                                                                                                             public void onClick(View v) {
                                                                                                                                 // Closing without choosing a plan keeps the
                                                                                                                                 // countdown as it is. Only when the three daily
                                                                                                                                 // challenges are done is it zeroed and marked
                                                                                                                                 // finished.
                                                                                                                                 if (submitCount >= 3) {
                                                                                                                                     dayPlanCountTime = 0;
                                                                                                                                     tv_timer_time.setText("已完成");
                                                                                                                                 }
                                                                                                                                 dialog.dismiss();
                                                                                                                             }
                                                                                                                         });

                                                                                                                         //设置最大值
                                                                                                                         arcSeekBar.setMax(60);
                                                                                                                         //设置默认进度
                                                                                                                         arcSeekBar.setProgress(15);
                                                                                                                         // 设置滑动监听
                                                                                                                         ((ArcSeekBar) arcSeekBar).setOnChangeListener(new ArcSeekBar.OnChangeListener() {
                                                                                                                             @Override
                                                                                                                             public void onProgressChanged(float progress, float max, boolean isFormUser) {

                                                                                                                             }

                                                                                                                             @Override
                                                                                                                             public void onStartTrackingTouch(boolean isTouch) {

                                                                                                                             }

                                                                                                                             @Override
                                                                                                                             public void onStopTrackingTouch(boolean isTouch) {
                                                                                                                                 // On release the thumb snaps to the nearest of 0,
                                                                                                                                 // 15, 30, 45 or 60, the five plan steps. The
                                                                                                                                 // boundaries 7, 22, 37 and 52 sit just below each
                                                                                                                                 // midpoint, so 7 snaps down to 0 and 8 snaps up to
                                                                                                                                 // 15. Likewise 23 snaps to 30, the 60-minute step.
                                                                                                                                 // The 0 step leaves tv_timer_time unchanged; every
                                                                                                                                 // other step previews its duration there.
                                                                                                                                 int progress = arcSeekBar.getProgress();
                                                                                                                                 if (progress >= 0 && progress <= 7) {//0
                                                                                                                                     arcSeekBar.setProgress(0);
                                                                                                                                     tv_time.setText("0");
                                                                                                                                     tv_sm.setText("小试牛刀");
                                                                                                                                     tv_hd.setText("0");
                                                                                                                                 } else if (progress > 7 && progress <= 22) {//30
                                                                                                                                     arcSeekBar.setProgress(15);
                                                                                                                                     tv_time.setText("30");
                                                                                                                                     tv_sm.setText("小试牛刀");
                                                                                                                                     tv_hd.setText("7");
                                                                                                                                     tv_timer_time.setText("30:00");
                                                                                                                                 } else if (progress > 22 && progress <= 37) {//60
                                                                                                                                     arcSeekBar.setProgress(30);
                                                                                                                                     tv_time.setText("60");
                                                                                                                                     tv_sm.setText("初露锋芒");
                                                                                                                                     tv_hd.setText("10");
                                                                                                                                     tv_timer_time.setText("60:00");
                                                                                                                                 } else if (progress > 37 && progress <= 52) {//90
                                                                                                                                     arcSeekBar.setProgress(45);
                                                                                                                                     tv_time.setText("90");
                                                                                                                                     tv_sm.setText("渐入佳境");
                                                                                                                                     tv_hd.setText("12");
                                                                                                                                     tv_timer_time.setText("90:00");
                                                                                                                                 } else if (progress > 52) {//120
                                                                                                                                     arcSeekBar.setProgress(60);
                                                                                                                                     tv_time.setText("120");
                                                                                                                                     tv_sm.setText("独占鳌头");
                                                                                                                                     tv_hd.setText("15");
                                                                                                                                     tv_timer_time.setText("120:00");
                                                                                                                                 }
                                                                                                                             }

                                                                                                                             @Override
                                                                                                                             public void onSingleTapUp() {

                                                                                                                             }
                                                                                                                         });

                                                                                                                         //计划开始
                                                                                                                         btn_begin.setOnClickListener(new View.OnClickListener() {
                                                                                                                             @Override
                                                                                                                             public void onClick(View v) {
                                                                                                                                 // This only matches exact step values. That holds
                                                                                                                                 // after any touch, because release snaps the thumb,
                                                                                                                                 // and it holds for the untouched default of 15.
                                                                                                                                 // Progress 0 keeps the dialog open with a toast. Any
                                                                                                                                 // other value does nothing.
                                                                                                                                 int progress = arcSeekBar.getProgress();
                                                                                                                                 if (progress == 0) {
                                                                                                                                     UIHelper.showToast("挑战计划时长不能为0");
                                                                                                                                 } else if (progress == 15) {
                                                                                                                                     tv_timer_time.setText("30:00");
                                                                                                                                     // The countdown is kept in seconds: 30 * 60 = 1800.
                                                                                                                                     // It and the label change at once, before the server
                                                                                                                                     // confirms. dayPlanType only changes once
                                                                                                                                     // addUserCoursePlan gets code 200.
                                                                                                                                     dayPlanCountTime = 30 * 60;
                                                                                                                                     addUserCoursePlan("30");
                                                                                                                                     dialog.dismiss();
                                                                                                                                 } else if (progress == 30) {
                                                                                                                                     tv_timer_time.setText("60:00");
                                                                                                                                     dayPlanCountTime = 60 * 60;
                                                                                                                                     addUserCoursePlan("60");
                                                                                                                                     dialog.dismiss();
                                                                                                                                 } else if (progress == 45) {
                                                                                                                                     tv_timer_time.setText("90:00");
                                                                                                                                     dayPlanCountTime = 90 * 60;
                                                                                                                                     addUserCoursePlan("90");
                                                                                                                                     dialog.dismiss();
                                                                                                                                 } else if (progress == 60) {
                                                                                                                                     tv_timer_time.setText("120:00");
                                                                                                                                     dayPlanCountTime = 120 * 60;
                                                                                                                                     addUserCoursePlan("120");
                                                                                                                                     dialog.dismiss();
                                                                                                                                 }
                                                                                                                             }
                                                                                                                         });
                                                                                                                     }
                                                                                                                 });
                                                                                                             } else {
                                                                                                                 // An empty latestDuration falls back to "0", meaning
                                                                                                                 // no plan. The result is saved before branching, so
                                                                                                                 // the preference always matches the field.
                                                                                                                 if (StringUtils.isNotEmpty(obj.getString("latestDuration"))) {
                                                                                                                     dayPlanType = obj.getString("latestDuration");
                                                                                                                 } else {
                                                                                                                     dayPlanType = "0";
                                                                                                                 }

                                                                                                                 SharedPreferencesUtils.commitString("dayPlanType", dayPlanType);
                                                                                                                 // Non-plan mode. The else branch runs only with
                                                                                                                 // submitCount < 3. So dayPlanCountTime there is the
                                                                                                                 // value just loaded from the "dayPlanCountTime"
                                                                                                                 // preference.
                                                                                                                 if (dayPlanType.equals("0")) {
                                                                                                                     //非计划模式
                                                                                                                     if (submitCount >= 3) {
                                                                                                                         dayPlanCountTime = 0;
                                                                                                                         tv_timer_time.setText("已完成");
                                                                                                                     } else {
                                                                                                                         tv_timer_time.setText(UIHelper.formatTimeMm("mm:ss", (long) dayPlanCountTime * 1000));
                                                                                                                     }

                                                                                                                 } else {
                                                                                                                     // When the server reports the plan complete, both
                                                                                                                     // the in-memory and saved countdowns are zeroed. The
                                                                                                                     // saved 0 makes a later unfinished plan start from
                                                                                                                     // its full length.
                                                                                                                     if (1 == obj.getIntValue("isComplete")) {
                                                                                                                         dayPlanCountTime = 0;
                                                                                                                         tv_timer_time.setText("已完成");
                                                                                                                         SharedPreferencesUtils.commitInt("dayPlanCountTime", 0);
                                                                                                                     } else {
                                                                                                                         // A saved value of 0 means no countdown is in
                                                                                                                         // progress, so the full length is rebuilt from the
                                                                                                                         // plan type. For "90" that is 90 * 60 = 5400
                                                                                                                         // seconds. An unrecognised plan type leaves
                                                                                                                         // dayPlanCountTime as it was.
                                                                                                                         if (SharedPreferencesUtils.getInt("dayPlanCountTime", 0) == 0) {
                                                                                                                             if ("30".equals(dayPlanType)) {
                                                                                                                                 dayPlanCountTime = 30 * 60;
                                                                                                                             } else if ("60".equals(dayPlanType)) {
                                                                                                                                 dayPlanCountTime = 60 * 60;
                                                                                                                             } else if ("90".equals(dayPlanType)) {
                                                                                                                                 dayPlanCountTime = 90 * 60;
                                                                                                                             } else if ("120".equals(dayPlanType)) {
                                                                                                                                 dayPlanCountTime = 120 * 60;
                                                                                                                             }
                                                                                                                         } else {
                                                                                                                             // Resumes the remainder saved earlier, so reopening
                                                                                                                             // the page does not restart the plan.
                                                                                                                             dayPlanCountTime = SharedPreferencesUtils.getInt("dayPlanCountTime", 0);
                                                                                                                         }

                                                                                                                         tv_timer_time.setText(UIHelper.formatTimeMm("mm:ss", (long) dayPlanCountTime * 1000));
                                                                                                                     }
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
                                                                                             }
        );

    }

    /*
     * 课程计时 完成
     *
     */
    private void giftUpload() {
        //得到map集合
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(map.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class).giftUpload(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The loading dialog closes first, so it goes away on every response, including
                // one with no body. onFailure closes it too.
                LoadingDialog.closeLoadDialog();
                L.e(Integer.valueOf(response.code()));
                if (response.body() == null) {
                    return;
                }
                // err stays empty on success, so a toast appears only for a server message or a
                // read failure.
                String err = "";
                try {
                    String res = response.body().string();
                    L.e(res);
                    JSONObject obj = JSON.parseObject(res);
                    if (!(obj.getInteger("code") == 200)) {
                        err = obj.getString("message");
                    } else {
                        // The server's counters are saved under "submitCount", "remainCount" and
                        // "remainisComplete", and submitCount is also updated in memory. The daily
                        // cap checks in coursePlanPopup read that field.
                        SharedPreferencesUtils.commitInt("submitCount", obj.getIntValue("submitCount"));
                        SharedPreferencesUtils.commitInt("remainCount", obj.getIntValue("remainCount"));
                        SharedPreferencesUtils.commitInt("remainisComplete", obj.getIntValue("isComplete"));
                        submitCount = obj.getIntValue("submitCount");
                        //课程时长重置
                        coursetime = 0;
                        iv_lq.setVisibility(View.VISIBLE);
                        ll_timer_tip.setVisibility(View.VISIBLE);

                        // remainCount 1, 2 and 3 correspond to 10, 20 and 30 minutes of listening.
                        // Any other count keeps the previous tip text.
                        if (1 == obj.getIntValue("remainCount")) {
                            tv_timer_tip.setText("太棒了！累计听课10分钟 ｜领取奖励");//点亮十分钟
                        } else if (2 == obj.getIntValue("remainCount")) {
                            tv_timer_tip.setText("太棒了！累计听课20分钟 ｜领取奖励");//点亮二十分钟
                        } else if (3 == obj.getIntValue("remainCount")) {
                            tv_timer_tip.setText("太棒了！累计听课30分钟 ｜领取奖励");//点亮三十分钟
                        }

                        // new Handler() binds to the calling thread's looper. Retrofit calls back
                        // on the main thread on Android, so the tip is hidden on the UI thread
                        // after 4 seconds.
                        new Handler().postDelayed(new Runnable() {
                                              @Override
                                              public void run() {
                                                  // The delayed task can run after the page has gone.
                                                  // Hiding is skipped when the field is null.
                                                  if (ll_timer_tip != null) {
                                                      ll_timer_tip.setVisibility(View.GONE);
                                                  }
                                              }
                                          }
                                , 4 * 1000
                        );
                    }
                } catch (IOException e) {
                    // A body that cannot be read is reported with a generic message instead of
                    // failing silently.
                    err = "服务器返回数据失败!";
                    e.printStackTrace();
                }

                if (StringUtils.isNotEmpty(err)) {
                    UIHelper.showToast(err);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }

    /**
     * 每日课程学习 领取奖励接口
     */

    private void coursePlanAwardData(final String objectDuration) {
        //得到map集合
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        map.put("objectDuration", objectDuration);
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).coursePlanAwardData(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(Integer.valueOf(response.code()));
                if (response.body() == null) {
                    return;
                }

                String err = "";
                try {
                    // Kept final so the delayed task can pass the same response text to
                    // showTimerDialog.
                    final String res = response.body().string();
                    L.e(res);
                    JSONObject obj = JSON.parseObject(res);
                    if (!(obj.getInteger("code") == 200)) {
                        err = obj.getString("message");
                    } else {
                        // The reward dialog and the follow-up timer dialog appear only when points
                        // is positive. Zero points shows nothing.
                        if (obj.getIntValue("points") > 0) {
                            JifenDialog.getInstance(CourseLearn1Aty.this).showLoadDialog("慧豆+" + obj.getIntValue("points"), "今日挑战已完成");
                            //1.5秒弹窗
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    JifenDialog.closeLoadDialog();
                                    showTimerDialog(res, Integer.parseInt(objectDuration));
                                }
                            }, 1500);
                        }
                    }
                } catch (IOException e) {
                    err = "服务器返回数据失败!";
                    e.printStackTrace();
                }

                if (StringUtils.isNotEmpty(err)) {
                    UIHelper.showToast(err);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }

    /**
     * Loads the course's share links and the free-trial state of the floating challenge button.
     */
    private void courseValidPopup() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));
        // Sends the course id held in the id field.
        map.put("id", id);

        L.e("Map", map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseValidPopup(map).

                enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.body() == null) {
                                    return;
                                }
                                try {
                                    String res = response.body().string();
                                    L.e("courseValidPopup" + res);
                                    JSONObject obj = JSON.parseObject(res);
                                    if (!(obj.getIntValue("code") == 200)) {
                                        String msg = obj.getString("message");
                                    } else {
                                        // 1,800,000 is 30 * 60 * 1000, thirty minutes in
                                        // milliseconds. This matches the 1800-second default of
                                        // dayPlanCountTime.
                                        donut_progress2.setMax(1800000);
                                        // The share URLs are kept in fields for later use by this
                                        // page.
                                        qrCodeUrl = obj.getString("qrCodeUrl");
                                        courseShareUrl = obj.getString("courseShareUrl");

                                        if (1 == obj.getIntValue("isReceive")) {
                                            //挑战城邦点亮
                                            dragisReceive = 1;
                                            // getLongValue gives 0 for a missing field, so a
                                            // missing countDown counts as expired. The button is
                                            // then hidden and "freeTk" cleared.
                                            if (obj.getLongValue("countDown") <= 0) {
                                                // 挑战城邦免费试用过期
                                                dragbtn.setVisibility(View.GONE);
                                                SharedPreferencesUtils.commitBoolean("freeTk", false);
                                            } else {
                                                SharedPreferencesUtils.commitBoolean("freeTk", true);
                                                //显示浮动时间
                                                dragbtn.setVisibility(View.VISIBLE);

                                                // MainActivity may not be alive, so the remaining
                                                // time is only forwarded when the collector returns
                                                // an instance.
                                                MainActivity mainactivity = ActivityCollector.getActivity(MainActivity.class);
                                                if (mainactivity != null) {
                                                    mainactivity.updatedownTimer1(obj.getLongValue("countDown"));
                                                }
                                            }
                                        } else {
                                            // When not lit, "freeTk" is cleared, but the floating
                                            // button's visibility is left unchanged.
                                            dragisReceive = 0;
                                            SharedPreferencesUtils.commitBoolean("freeTk", false);
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                            }
                        }

                );
    }
}
