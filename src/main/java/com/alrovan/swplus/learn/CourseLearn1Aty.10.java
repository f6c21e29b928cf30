package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.interfaces.CurrentPositionListener;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.DragFloatReletiveLayout;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseLearn1Aty extends AppCompatActivity implements CurrentPositionListener, View.OnClickListener {

    String id;
    @BindView(R.id.dragbtn)
    DragFloatReletiveLayout dragbtn;

    String qrCodeUrl;

    /**
     * 显示分享任务界面弹窗
     */
    private void displayShareRwDialog(String id, String shareUrl) {

        DialogFactory.showAllDialog1(this, R.layout.dialog_jj_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(View view, Dialog dialog) {
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_qrcode);
                ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
                TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
                LinearLayout ll_share_item = (LinearLayout) view.findViewById(R.id.ll_share_item);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
                params.width = UIHelper.getDeviceWidth() - UIHelper.dpToPx(80f);
                // The cover keeps a 3:4 width-to-height ratio. Its width is the screen width minus
                // 80dp. For example, a 1080px-wide screen at density 3 gives 1080 - 240 = 840px
                // wide and 840 * 4 / 3 = 1120px high. The multiply runs before the integer divide,
                // so only the final result is truncated.
                params.height = (UIHelper.getDeviceWidth() - UIHelper.dpToPx(80f)) * 4 / 3;
                iv_cover.setLayoutParams(params);
                // Here id is the method parameter, not the field of the same name. The QR content
                // is that id followed by "&shareUserId=" and the stored userId, which is empty
                // when no userId is stored.
                imageView.setImageBitmap(QRCodeUtil.createQRCodeBitmap(id+"&shareUserId="+SharedPreferencesUtils.getString("userId",""), 400));
                GlideUtils.into34Img(shareUrl, iv_cover);
                tv_nickname.setText("我是" + SharedPreferencesUtils.getString("nickname", ""));

                TextView tv_bc = (TextView) view.findViewById(R.id.tv_bc);
                TextView tv_wx = (TextView) view.findViewById(R.id.tv_wx);
                TextView tv_pyq = (TextView) view.findViewById(R.id.tv_pyq);
                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.freetask_coursecoursesharebc,
                                AnalyticsEvent.freetask_coursecoursesharebcRemark, qrCodeUrl);

                        // The picture is taken from the whole share card: cover, QR code and
                        // nickname. What is saved or shared therefore matches what the user sees
                        // in the dialog.
                        Bitmap bitmap = loadBitmapFromView(ll_share_item);
                        saveBmp2Gallery(CourseLearn1Aty.this, bitmap, "" + Calendar.getInstance());
                        dialog.dismiss();
                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.freetask_coursecoursesharewx,
                                AnalyticsEvent.freetask_coursecoursesharewxRemark, qrCodeUrl);

                        Bitmap bitmap = loadBitmapFromView(ll_share_item);
                        UMImage thumb = new UMImage(CourseLearn1Aty.this, bitmap);
                        thumb.setThumb(thumb);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(thumb).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                // Only a completed share reports the course as valid. Error and
                                // cancel leave the state as it is.
                                addCourseValid();
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {

                            }
                        }).share();
                        // The dialog closes as soon as the share starts. The share callback
                        // belongs to the activity, not the dialog, so addCourseValid can still run
                        // afterwards.
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        UIHelper.collectEventLog(CourseLearn1Aty.this, AnalyticsEvent.freetask_coursecoursesharepyq,
                                AnalyticsEvent.freetask_coursecoursesharepyqRemark, qrCodeUrl);

                        Bitmap bitmap = loadBitmapFromView(ll_share_item);
                        UMImage thumb = new UMImage(CourseLearn1Aty.this, bitmap);
                        thumb.setThumb(thumb);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(thumb).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                addCourseValid();
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {

                            }
                        }).share();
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

    private List<Map<String, String>> smallCourseList = new ArrayList<>();
    private int mCurrentPosition = 0;
    String title = "";
    int dragisReceive = 1;
    int num = 0;

    private void addCourseValid(){
        Map<String, String> map = new HashMap<>();
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        // log the parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map",logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addCourseValid(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for non-2xx responses, so those are dropped without
                // any feedback.
                if (response.body() == null) {
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject object = JSON.parseObject(json);
                    // Every response body is expected to carry a numeric "code" field.
                    int code = object.getInteger("code");
                    if (code == 200){
                        // A code of 200 stores the freeTk flag, sets dragisReceive back to 1 and
                        // shows the drag button.
                        SharedPreferencesUtils.commitBoolean("freeTk",true);
                        dragisReceive=1;
                        UIHelper.showToast(object.getString("message"));
                        dragbtn.setVisibility(View.VISIBLE);
                        // MainActivity is updated only when ActivityCollector still holds an
                        // instance of it.
                        MainActivity activity = ActivityCollector.getActivity(MainActivity.class);
                        if (activity != null) {
                            // 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes and fits easily
                            // in an int.
                            activity.updatedownTimer1(30*60*1000);
                        }
                    }else{
                        String message = object.getString("message");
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
     * The play count is kept as a string and passed to CourseShareAty as "cishu".
     */
    String bofangCishu = "0";
    List<Map<String, String>> shareCoverList = new ArrayList<>();
    List<String> recommendVos = new ArrayList<>();

    public void startCourseShare() {
        // smallCourseList must hold at least mCurrentPosition + 1 entries, because "id" takes the
        // first course and "mainId1" takes the current one. The title keeps only the text before
        // the first '#'. "A#B" becomes "A" and "#B" becomes "". "A#" stays "A#", because split
        // drops trailing empty strings and leaves a single element.
        startActivity(new Intent(CourseLearn1Aty.this, CourseShareAty.class)
                .putExtra("list1", JSONObject.toJSONString(shareCoverList))
                .putExtra("list2", JSONObject.toJSONString(recommendVos))
                .putExtra("title", title.split("#").length >1?title.split("#")[0]:title)
                .putExtra("num", num)
                .putExtra("mainId", id)
                .putExtra("id", smallCourseList.get(0).get("courseId"))
                .putExtra("mainId1", smallCourseList.get(mCurrentPosition).get("courseId"))
                .putExtra("cishu", bofangCishu));
        // The transition applies to the launch above only when it is called right after
        // startActivity.
        overridePendingTransition(R.anim.anim_layout_bottom_in, R.anim.anim_layout_top_out);
        //进入动画
    }

    /**
     * Fills sharePicture, shareSentence and shareName for the course in id. They stay null until a
     * 200 response arrives, and other codes leave them unchanged.
     */
    private void courseShareSentence(){
        Map<String, String> map = new HashMap<>();
        map.put("access_token",SharedPreferencesUtils.getString("token",""));
        map.put("userId",SharedPreferencesUtils.getString("userId",""));
        map.put("courseId",id);
        // log the parameters without the access token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("access_token");
        L.e("Map",logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseShareSentence(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    String json = response.body().string();
                    L.e(json);
                    JSONObject object = JSON.parseObject(json);
                    int code = object.getInteger("code");
                    if (code == 200){
                        shareSentence = object.getString("shareSentence");
                        sharePicture = object.getString("sharePicture");
                        shareName = object.getString("courseName");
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
     * The pages come straight from the given list, so list order is page order, and getItem
     * expects an index below the list size.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;
        }


        @Override
        public Fragment getItem(int i) {
            return list.get(i);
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
    String sharePicture, shareSentence, shareName;

}
