package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.Smallcourse1Adapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.interfaces.CurrentPositionListener;
import com.alrovan.swplus.receiver.MusicService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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
 * 课程学习界面
 */
public class CourseLearn1Aty extends AppCompatActivity implements CurrentPositionListener,View.OnClickListener {

    @BindView(R.id.iv_lq)
    ImageView iv_lq;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.ll_timer_tip)
    LinearLayout ll_timer_tip;//听课奖励提示
    @BindView(R.id.tv_timer_tip)
    TextView tv_timer_tip;//听课奖励提示文字
    @BindView(R.id.tv_timer_time)
    TextView tv_timer_time;//计时弹窗时间显示
    @BindView(R.id.ll_course_jihua)
    LinearLayout ll_course_jihua;
    SystemBarTintManager tintManager;
    RecyclerView recycler_view;
    VideoLearnFg videoLearnFg;
    VoiceLearnFg voiceLearnFg;
    String sharePicture, shareSentence, shareName, id, introductionUrl;
    Smallcourse1Adapter smallcourse1Adapter;
    TextView tv_jianjie;
    /**
     * Number of listening rewards already submitted. onPlayProgress stops counting at 3.
     */
    int submitCount = 0;
    /**
     * Sent to the share screen as "cishu".
     */
    String bofangCishu = "0";
    int likeState = 0;

    @OnClick({R.id.back, R.id.right_text, R.id.ll_biji, R.id.ll_course_jihua, R.id.iv_lq, R.id.ll_zan, R.id.ll_pl})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.iv_lq:
                giftReceiveV1();
                break;
            case R.id.ll_biji:
            case R.id.ll_pl:
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_pl, AnalyticsEvent.course_plRemark, id);
                // The notes and comment entries open the same screen.
                // smallCourseList.get(mCurrentPosition) throws while the list is still empty, so
                // this needs the lessons loaded first.
                startActivity(new Intent(CourseLearn1Aty.this, CoursecommentAty.class).
                        putExtra("id", id).putExtra("childCourseId", smallCourseList.get(mCurrentPosition).get("courseId")));
                break;
            case R.id.ll_course_jihua:
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_planexplain, AnalyticsEvent.course_planexplainRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                DialogFactory.showAllDialog2(this, R.layout.course_jihua_dialog, R.style.CustomDialog1, R.style.dialog_animation, Gravity.BOTTOM,
                        0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(final View view, final Dialog dialog) {
                                ImageView ll_dialog = view.findViewById(R.id.iv_close);
                                TextView tv_time = view.findViewById(R.id.tv_jh_time);
                                TextView tv_fenzhong = view.findViewById(R.id.tv_jh_hd);
                                TextView tv_jihua_fx = view.findViewById(R.id.tv_jihua_fx);
                                tv_jihua_fx.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        displayPlanshare(sharePicture, shareSentence, shareName);
                                        dialog.dismiss();
                                    }
                                });
                                // Once the countdown has shown "已完成", the plan time shows 0
                                // whatever dayPlanCountTime holds.
                                if ("已完成".equals(tv_timer_time.getText().toString())) {
                                    tv_time.setText("0");
                                } else {
                                    // Integer division shows whole minutes left, so 1799 seconds
                                    // shows 29 and anything under 60 shows 0.
                                    tv_time.setText(dayPlanCountTime / 60 + "");
                                }
                                // Each plan type maps to a fixed value. A type outside these five
                                // leaves the layout's own text.
                                switch (dayPlanType) {
                                    case "0":
                                        tv_fenzhong.setText("3");
                                        break;
                                    case "30":
                                        tv_fenzhong.setText("7");
                                        break;
                                    case "60":
                                        tv_fenzhong.setText("10");
                                        break;
                                    case "90":
                                        tv_fenzhong.setText("12");
                                        break;
                                    case "120":
                                        tv_fenzhong.setText("15");
                                        break;
                                }

                                ll_dialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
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
                break;
            case R.id.ll_zan:
                // likeState 1 means liked, so a tap sends "0" to unlike. Any other value sends
                // "1".
                if (1 == likeState) {
                    courseLike("0", id);
                } else {
                    courseLike("1", id);
                }
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.Curriculum_Zan, AnalyticsEvent.Curriculum_ZanRemark, id);
                break;
            case R.id.right_text:
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_share, AnalyticsEvent.course_shareRemark, smallCourseList.get(mCurrentPosition).get("courseId"));
                startActivity(new Intent(CourseLearn1Aty.this, CourseShareAty.class).
                        putExtra("list1", JSONObject.toJSONString(shareCoverList)).putExtra("list2", JSONObject.toJSONString(recommendVos)).
                        putExtra("title", title.split("#").length > 1 ? title.split("#")[0] : title).putExtra("num", num).
                        putExtra("mainId", id).
                        putExtra("id", smallCourseList.get(0).get("courseId")).
                        putExtra("mainId1", smallCourseList.get(mCurrentPosition).get("courseId")).
                        putExtra("cishu", bofangCishu));
                overridePendingTransition(R.anim.anim_layout_bottom_in, R.anim.anim_layout_top_out);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jianjie:
                UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.course_introduce, AnalyticsEvent.course_introduceRemark, id);
                DialogFactory.showAllDialog2(this, R.layout.jianjie_item, R.style.CustomDialog1, R.style.dialog_animation, Gravity.BOTTOM,
                        0.7f, 0f, new DialogFactory.DialogListener() {
                            @Override
                            public void OnInitViewListener(final View view, final Dialog dialog) {
                                ImageView ll_dialog = view.findViewById(R.id.iv_close);
                                TextView tv_title = view.findViewById(R.id.tv_title);
                                WebView webView = view.findViewById(R.id.webView);
                                WebSettings settings = webView.getSettings();
                                settings.setJavaScriptEnabled(true);
                                settings.setAllowFileAccess(true);
                                settings.setSupportZoom(true);
                                settings.setUseWideViewPort(true);
                                settings.setPluginState(WebSettings.PluginState.ON);
                                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                                settings.setLoadWithOverviewMode(true);
                                settings.setDomStorageEnabled(true);
                                settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                                settings.setAppCacheEnabled(false);
                                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                settings.supportMultipleWindows();
                                settings.setSupportMultipleWindows(true);
                                // 尽可能提高HTML5的渲染优先级
                                settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                                // setMixedContentMode exists only from API 21.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                                }
                                settings.setMediaPlaybackRequiresUserGesture(false);
                                settings.setAllowFileAccess(true);// 设置可以访问文件
                                webView.loadUrl(introductionUrl);
                                tv_title.setText(title.split("#").length > 1 ? title.split("#")[0] : title);
                                ll_dialog.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                break;
        }
    }

    /**
     * Index into smallCourseList. The position callbacks change it only after a bounds check.
     */
    private int mCurrentPosition = 0;

    @Override
    public void onUpPosition(int position) {
        // Guards the index into smallCourseList, so an empty list or an out-of-range position
        // changes nothing.
        if (position < 0 || position >= smallCourseList.size()) {
            return;
        }
        mCurrentPosition = position;
        recycler_view.smoothScrollToPosition(mCurrentPosition);  //设置列表滚动到指定位置
        smallcourse1Adapter.changeSelected(mCurrentPosition);
        courseNotesList(smallCourseList.get(mCurrentPosition).get("courseId"));
    }

    @Override
    public void onVoiceUp(int position) {
        if (position < 0 || position >= smallCourseList.size()) {
            return;
        }
        // A voice position change is passed on to the video fragment, so both stay on the same
        // lesson.
        mCurrentPosition = position;
        if (videoLearnFg != null) {
            videoLearnFg.updateVoicePlay(mCurrentPosition);
        }
    }

    @Override
    public void onVideoUp(int position) {
        if (position < 0 || position >= smallCourseList.size()) {
            return;
        }
        // A video position change is passed on to the voice fragment, the mirror of onVoiceUp.
        mCurrentPosition = position;
        if (voiceLearnFg != null) {
            voiceLearnFg.updateVideoPlay(mCurrentPosition);
        }
    }

    @Override
    public void onPlay(boolean playing, int type) {
        //type == 1 时只在当前课程正在播放时切换动画
        if (type == 1) {
            // With type 1 the animation follows the player only while the service is playing this
            // course. id must already be set here, since equals is called on it.
            if (id.equals(MusicService.MUSIC_CURRENT_ID)) {
                if (playing) {
                    smallcourse1Adapter.startAnim();
                } else {
                    smallcourse1Adapter.stopAnim();
                }
            }
        } else {
            if (playing) {
                smallcourse1Adapter.startAnim();
            } else {
                smallcourse1Adapter.stopAnim();
            }
        }
    }

    int coursetime = 0;
    /**
     * Remaining daily plan time in seconds, where 1800 is 30 minutes.
     */
    int dayPlanCountTime = 1800;
    /**
     * Only these five values get a reward figure in the plan dialog.
     */
    String dayPlanType = "0";//0/30/60/90/120

    @Override
    public void onPlayProgress(final int progress) {
        // Called once per playback tick, and the count is in seconds, so each call takes one
        // second off the daily plan. 1800 shows as 30:00, and 1799 * 1000L is formatted as 29:59.
        dayPlanCountTime--;
        tv_timer_time.setText(UIHelper.formatTimeMm("mm:ss", dayPlanCountTime * 1000L));
        // Saved on every tick so the remaining plan time survives leaving this screen.
        SharedPreferencesUtils.commitInt("dayPlanCountTime", dayPlanCountTime);
        // The award request fires only when the count lands exactly on 0. It uses the plan type
        // stored in preferences, not the dayPlanType field.
        if (dayPlanCountTime == 0) {
            tv_timer_time.setText("已完成");
            coursePlanAwardData(SharedPreferencesUtils.getString("dayPlanType", ""));
        }

        // Listening time is counted only while fewer than three rewards have been submitted.
        // submitCount is filled by giftRemainCount.
        if (submitCount < 3) {
            coursetime++;
            // 600 ticks make the 10 minutes noted here. At that point the counter restarts at 0
            // and giftUpload is called instead of saving the value.
            if (coursetime >= 600) {//10分钟
                coursetime = 0;
                giftUpload();
            } else {
                SharedPreferencesUtils.commitInt("courseremaintime", coursetime);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tint is on in portrait and off in landscape. Any other orientation value leaves it as it
        // was.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            tintManager.setStatusBarTintEnabled(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            tintManager.setStatusBarTintEnabled(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        L.e("111111111111");
    }

    /**
     * 将View绘制成Bitmap
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) return null;
        Bitmap screenshot;
        // createBitmap throws if the view has zero width or height, as before layout. ARGB_4444
        // uses 2 bytes per pixel, half of ARGB_8888.
        screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(screenshot);
        // Shifts by the scroll offset so the visible part of a scrolled view lands at the bitmap's
        // origin.
        c.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(c);// 将这个View对象绘制到Canvas当中去了
        return screenshot;
    }

    //保存图片到外部存储目录
    public static void saveImageToGallery(Bitmap bmp, String title) {
        File file = new File(Environment.getExternalStorageDirectory(), "十万个创始人");
        if (!file.exists()) {
            // mkdir creates only this one folder level under external storage.
            file.mkdir();
        }
        File bitmapFile = new File(file, title + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(bitmapFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        setPhotoFile(bitmapFile);
    }

    /**
     * 保存图片的路径
     */

    private static File mPhotoFile;

    /**
     * mPhotoFile is static, so the last saved file is shared by every instance of this screen.
     */
    public static void setPhotoFile(File file) {
        mPhotoFile = file;
    }

    /**
     * The bitmap is stored three times: at quality 100 in the app folder, at quality 90 under
     * DCIM/Camera, and once more through MediaStore.insertImage.
     */
    public void saveBmp2Gallery(Context context, Bitmap bmp, String bmpName) {
        saveImageToGallery(bmp, bmpName);
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File file = null;
        String fileName = null;
        FileOutputStream fos = null;
        try {
            file = new File(storePath, bmpName + ".jpg");
            fileName = file.toString();
            fos = new FileOutputStream(fileName);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, fileName, null);
        // The scan broadcast makes the DCIM copy visible to gallery apps.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        UIHelper.showToast(context, "图片保存成功");
    }

    /**
     * 跳转到应用通知设置页面
     */
    private void gotoSet() {
        Intent intent = new Intent();
        // API 26 and up take the package under the EXTRA_APP_PACKAGE key. 21 to 25 read
        // "app_package" and "app_uid". Older versions open the app details page instead.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            // android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
        } else if (android.os.Build.VERSION.SDK_INT >= 21) {
            // android 5.0-7.1
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", this.getPackageName());
            intent.putExtra("app_uid", this.getApplicationInfo().uid);
        } else {
            // 其他
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    private List<Map<String, String>> smallCourseList = new ArrayList<>();
    String title = "";
    List<Map<String, String>> shareCoverList = new ArrayList<>();
    List<String> recommendVos = new ArrayList<>();
    int num = 0;

    //查询本周邀请人数
    public void findInviteNumInweek() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));//用户ID，string
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));//access_token，string

        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).findInviteNumInweek(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Skips the update once the screen is finishing, since the reply can arrive after
                // the user has left.
                if (CourseLearn1Aty.this != null && !CourseLearn1Aty.this.isFinishing()) {
                    L.e(response.code());
                    if (response.body() == null) {
                        return;
                    }
                    String s = null;
                    try {
                        // string() reads the body only once, so the text is kept in s for both
                        // logging and parsing.
                        s = response.body().string();
                        L.e(s);
                        com.alibaba.fastjson.JSONObject mJSONObject = JSON.parseObject(s);
                        // A non-200 code leaves num unchanged. num goes to the share screen as
                        // "num".
                        if (mJSONObject.getInteger("code") != 200) {
                            mJSONObject.getString("message");
                        } else {
                            num = mJSONObject.getIntValue("data");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                UIHelper.showToast("无法连接服务器,请检查网络连接!");
            }
        });
    }

    private void giftRemainCount() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferencesUtils.getString("userId", ""));//用户ID，string
        map.put("access_token", SharedPreferencesUtils.getString("token", ""));//access_token，string

        L.e(map.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).giftRemainCount(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                String s = null;
                try {
                    s = response.body().string();
                    L.e(s);
                    com.alibaba.fastjson.JSONObject mJSONObject = JSON.parseObject(s);
                    if (mJSONObject.getInteger("code") != 200) {
                        mJSONObject.getString("message");
                    } else {
                        // submitCount gates the listening counter in onPlayProgress.
                        submitCount = mJSONObject.getIntValue("submitCount");
                        SharedPreferencesUtils.commitInt("submitCount", mJSONObject.getIntValue("submitCount"));//累计提交次数
                        SharedPreferencesUtils.commitInt("remainCount", mJSONObject.getIntValue("remainCount"));//大于0才显示领取按钮，为0不显示
                        SharedPreferencesUtils.commitInt("remainisComplete", mJSONObject.getIntValue("isComplete"));
                        // remainCount 1, 2 and 3 map to 10, 20 and 30 minutes of listening. A
                        // higher count shows the tip with whatever text it already had.
                        if (mJSONObject.getIntValue("remainCount") > 0) {
                            iv_lq.setVisibility(View.VISIBLE);
                            ll_timer_tip.setVisibility(View.VISIBLE);
                            if (1 == mJSONObject.getIntValue("remainCount")) {
                                tv_timer_tip.setText("太棒了！累计听课10分钟 ｜领取奖励");
                            } else if (2 == mJSONObject.getIntValue("remainCount")) {
                                tv_timer_tip.setText("太棒了！累计听课20分钟 ｜领取奖励");

                            } else if (3 == mJSONObject.getIntValue("remainCount")) {
                                tv_timer_tip.setText("太棒了！累计听课30分钟 ｜领取奖励");
                            }
                            // The tip hides itself after 4 seconds. The null check covers the view
                            // being unbound before the delay ends.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ll_timer_tip != null) {
                                        ll_timer_tip.setVisibility(View.GONE);
                                    }
                                }
                            }, 4000);
                        } else {
                            ll_timer_tip.setVisibility(View.GONE);
                            iv_lq.setVisibility(View.GONE);
                        }

                        // The plan popup is requested only after a 200 reply, once the reward
                        // views are set.
                        coursePlanPopup();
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


}
