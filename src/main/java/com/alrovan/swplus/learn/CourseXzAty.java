/*
 * Shows progress toward one course's badge, taken from a JSON string passed as the intent extra
 * data: finished and total lesson counts, a progress bar and a badge image. When finished equals
 * total it shows the medalPosterV1 badge and a share button; otherwise it shows medalPosterV2 and
 * hides the button. Sharing opens a dialog with the large medalPoster image and two targets, the
 * WEIXIN and WEIXIN_CIRCLE platforms. Each target builds a web link carrying childId and the user
 * id, shares it, reports the share to the server through courseShareBonus, and closes the dialog.
 * initDate fills the ids, rank and poster fields, which the dialog reads later.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseXzAty extends Base4Activity {
  @BindView(R.id.rl_title)
  RelativeLayout rl_title;
  @BindView(R.id.tv_share)
  TextView tv_share;
  @BindView(R.id.tv_coursename)
  TextView tv_coursename;
  @BindView(R.id.tv_jie1)
  TextView tv_jie1;
  @BindView(R.id.tv_jie2)
  TextView tv_jie2;
  @BindView(R.id.pb_jie)
  ProgressBar pb_jie;
  @BindView(R.id.iv_hz)
  ImageView iv_hz;
  /**
   * Raw JSON from the intent, kept as passed in.
   */
  String data;
  String childId;
  /**
   * Course id sent as courseId in the share report, while childId is sent as childCourseId and put
   * into the share link.
   */
  String id;
  int courseRank;
  String medalPosterV1;
  String medalPoster;

  @Override
  protected void initDate() {
    // Pushes the title bar down by barHeight so it sits below the status bar.
    UIHelper.setMargins(rl_title, 0, barHeight, 0, 0);
    data = getIntent().getStringExtra("data");
    // If the extra is missing or empty, parseObject yields null and the views keep their layout
    // defaults.
    JSONObject jsonObject = JSON.parseObject(data);
    if (jsonObject != null) {
      // getIntValue gives 0 for a missing key. For example, finishNum 3 and courseNum 5 show "3"
      // and "/5", and the bar is filled 3 of 5.
      tv_jie1.setText(jsonObject.getIntValue("finishNum") + "");
      tv_jie2.setText("/" + jsonObject.getIntValue("courseNum"));
      tv_coursename.setText(jsonObject.getString("courseName"));
      pb_jie.setMax(jsonObject.getIntValue("courseNum"));
      pb_jie.setProgress(jsonObject.getIntValue("finishNum"));
      courseRank = jsonObject.getIntValue("courseRank");
      medalPosterV1 = jsonObject.getString("medalPosterV1");
      medalPoster = jsonObject.getString("medalPoster");
      childId = jsonObject.getString("childId");
      id = jsonObject.getString("id");
      // The check is equality only: 5 of 5 counts as finished, and so does 0 of 0 when both counts
      // are missing.
      if (jsonObject.getIntValue("finishNum") == jsonObject.getIntValue("courseNum")) {
        GlideUtils.intoButton(jsonObject.getString("medalPosterV1"), iv_hz);
        tv_share.setVisibility(View.VISIBLE);
      } else {
        GlideUtils.intoButton(jsonObject.getString("medalPosterV2"), iv_hz);
        tv_share.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void setView() {
    setContentView(R.layout.course_xz_aty);

  }

  /**
   * Receives clicks for the back and share views; the binding class wires it.
   */
  @OnClick({ R.id.back, R.id.tv_share }) public void Onclick(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        // Closing with the back view or the back key uses the same exit animation.
        overridePendingTransition(R.anim.anim_layout_top_in, R.anim.anim_layout_bottom_out);
        break;
      case R.id.tv_share:
        // Logs the share event with childId before the dialog opens.
        UIHelper.collectEventLog(this, AnalyticsEvent.course_sectionBadgeShare, AnalyticsEvent.course_sectionBadgeShareRemark,
            childId);
        showBadgeDialog();
        break;
      default:
        break;
    }
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key closes the screen the same way as the back view, and the event is still passed
    // on to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finish();
      overridePendingTransition(R.anim.anim_layout_top_in, R.anim.anim_layout_bottom_out);
    }
    return super.onKeyDown(keyCode, event);
  }
  /**
   * 课程分享奖励
   */
  private void courseShareBonus(final String shareType, final String forwordType) {
    // Report parameters: course and child course ids come from initDate, and shareType and
    // forwordType are passed through as given.
    Map<String, String> map = new HashMap<>();
    map.put("userId", SharedPreferencesUtils.getString("userId", ""));
    map.put("access_token", SharedPreferencesUtils.getString("token", ""));
    map.put("shareType", shareType);
    map.put("courseId", id);
    map.put("childCourseId", childId);
    map.put("forwordType", forwordType);
    L.e(map.toString());

    HttpUtil.getInstance()
        .createReq(RetrofitService.class)
        .courseShareBonus(map)
        .enqueue(new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            L.e(response.code());
            // A response without a body is dropped silently.
            if (response.body() == null) {
              return;
            }
            String errMeg = "";
            try {
              String s = response.body().string();
              L.e(s);
              JSONObject json = JSON.parseObject(s);
              int code = json.getInteger("code");
              // Only a non-200 code produces a visible effect, a toast with the server's message;
              // success shows nothing.
              if (code != 200) {
                errMeg = json.getString("message");
              } else {
                //成功
              }
            } catch (IOException e) {
              errMeg = "服务器返回数据失败!";
              e.printStackTrace();
            }
            if (StringUtils.isNotEmpty(errMeg)) {
              UIHelper.showToast( errMeg);
            }
          }

          // Network failures of the report are ignored, and the share itself is not affected.
          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
          }
        });
  }

  //显示分享勋章弹窗
  public void showBadgeDialog() {
    DialogFactory.showAllDialog1(this, R.layout.dialog_showbadge_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f,
        0, new DialogFactory.DialogListener() {
          @Override
          public void OnInitViewListener(View view, final Dialog dialog) {
            //分享好友的操作
            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
            ImageView iv_hz = (ImageView) view.findViewById(R.id.iv_hz);
            TextView tv_coursename = (TextView) view.findViewById(R.id.tv_coursename);
            // Makes the poster a square whose side is the device width minus 40dp. For example, on
            // a 1080px-wide screen at density 3 the side is 1080 - 120 = 960px.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_hz.getLayoutParams();
            layoutParams.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(40);
            layoutParams.height = UIHelper.getDeviceWidth() - UIHelper.dpToPx(40);
            iv_hz.setLayoutParams(layoutParams);
            GlideUtils.into(medalPoster, iv_hz);
            // The dialog shows the same course name as the activity's title view.
            tv_coursename.setText(CourseXzAty.this.tv_coursename.getText().toString());
            TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
            TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
            tv_wx.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                //微信
                UIHelper.collectEventLog(CourseXzAty.this, AnalyticsEvent.course_sectionBadgeShareWx,
                    AnalyticsEvent.course_sectionBadgeShareWxRemark, childId);
                // The link carries the child course id and the sharing user's id.
                UMWeb web = new UMWeb(
                    "https://app.example/hls/www/vueStatic" + "/hdstaticvue/dist/index.html"
                        + "#/CourseAudition?courseId=" + CourseXzAty.this.childId + "&shareUserId="
                        + SharedPreferencesUtils.getString("userId", "")
                        + "&sourceFrom=42");

                // The title embeds courseRank, so rank 3 puts 3 into the sentence.
                web.setTitle("这是我获得的第" + CourseXzAty.this.courseRank + "个课程徽章，来和我一起打卡过关吧~");//标题
                web.setDescription("徽章来自"+CourseXzAty.this.tv_coursename.getText().toString());
                // The thumbnail falls back to the launcher icon when medalPosterV1 is empty.
                if (StringUtils.isNotEmpty(medalPosterV1)){
                  web.setThumb(new UMImage(CourseXzAty.this, medalPosterV1));  //缩略图
                }else {
                  web.setThumb(new UMImage(CourseXzAty.this, R.mipmap.ic_launcher_zj));  //缩略图
                }

                new ShareAction(CourseXzAty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
                // The report is sent right after the share starts and does not wait for the
                // share's result. This branch sends forwordType "1" and the moments branch sends
                // "2"; both send shareType "5".
                courseShareBonus("5", "1");
                dialog.dismiss();
              }
            });
            tv_pyq.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                //朋友圈
                UIHelper.collectEventLog(CourseXzAty.this, AnalyticsEvent.course_sectionBadgeSharePyq,
                    AnalyticsEvent.course_sectionBadgeSharePyqRemark, childId);
                UMWeb web = new UMWeb(
                    "https://app.example/hls/www/vueStatic" + "/hdstaticvue/dist/index.html"
                        + "#/CourseAudition?courseId=" + CourseXzAty.this.childId + "&shareUserId="
                        + SharedPreferencesUtils.getString("userId", "") + "&sourceFrom=42");

                web.setTitle("这是我获得的第" + CourseXzAty.this.courseRank + "个课程徽章，来和我一起打卡过关吧~");//标题
                web.setDescription("徽章来自"+CourseXzAty.this.tv_coursename.getText().toString());
                if (StringUtils.isNotEmpty(medalPosterV1)){
                  web.setThumb(new UMImage(CourseXzAty.this, medalPosterV1));  //缩略图
                }else {
                  web.setThumb(new UMImage(CourseXzAty.this, R.mipmap.ic_launcher_zj));  //缩略图
                }

                // Same link, title and thumbnail as the chat branch; only the platform and the
                // forwordType differ.
                new ShareAction(CourseXzAty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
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
            // A tap on the dialog's root view also dismisses it, in addition to the close icon.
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
