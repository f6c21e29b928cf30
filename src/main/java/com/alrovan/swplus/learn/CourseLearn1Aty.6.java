package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.adapter.CoursejjShareAdapter;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.interfaces.CurrentPositionListener;
import com.alrovan.swplus.service.DownTimer;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.GlideUtils;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.DonutProgress;
import com.alrovan.swplus.widget.DragFloatReletiveLayout;
import com.alrovan.swplus.widget.PagerTransformer;
import com.alrovan.swplus.widget.QRCodeUtil;
import com.umeng.socialize.ShareAction;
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
import retrofit2.Response;

/**
 * Course learning screen. It hosts the share dialogs for course, plan and question cards, two
 * floating prompt banners above the content, and a draggable task-progress bubble fed by
 * MainActivity.
 */
public class CourseLearn1Aty extends AppCompatActivity implements CurrentPositionListener,View.OnClickListener {

    /**
     * 课程名字
     */
    String courseName;
    int widthPixels;
    String id;
    CoursejjShareAdapter courseshareAdapter;
    DownTimer downTimer;
    VideoLearnFg videoLearnFg;
    List<Map<String,String>> questionUrlList=new ArrayList<>();

    @BindView(R.id.tv_shares)
    TextView tv_shares;
    @BindView(R.id.ll_dialog1)
    LinearLayout ll_dialog1;
    @BindView(R.id.iv_closes)
    ImageView iv_closes;
    @BindView(R.id.iv_covers)
    RoundedImageView iv_covers;
    @BindView(R.id.tv_names)
    TextView tv_names;

    @BindView(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_port1)
    ImageView iv_port1;
    @BindView(R.id.iv_port2)
    ImageView iv_port2;
    @BindView(R.id.tv_port)
    TextView tv_port;
    @BindView(R.id.tv_port_btn)
    TextView tv_port_btn;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.dragbtn)
    DragFloatReletiveLayout dragbtn;
    @BindView(R.id.donut_progress2)
    DonutProgress donut_progress2;
    @BindView(R.id.tv_time123)
    TextView tv_time123;
    @BindView(R.id.iv_xc)
    ImageView iv_xc;
    private List<Map<String,String>> smallCourseList=new ArrayList<>();
    /**
     * Builds a share card with a cover, a QR code and the user's nickname. smallCourseList must
     * hold at least one entry, because the QR link is built from the first entry's courseId; an
     * empty list throws when the dialog's views are set up.
     */
    private void displayShareDialog(String id, String shareUrl,String sourcef) {
        DialogFactory.showAllDialog1(this, R.layout.dialog_jj_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(final View root, final Dialog dialog) {
                ImageView iv_qrcode = root.findViewById(R.id.iv_qrcode);
                final ImageView iv_cover = root.findViewById(R.id.iv_cover);
                TextView tv_name = root.findViewById(R.id.tv_nickname);
                final LinearLayout ll_share_item=root.findViewById(R.id.ll_share_item);
                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) iv_cover.getLayoutParams();
                // The card is the device width minus 80dp, with a 3:4 shape. For example, 1080px
                // wide at 3x density gives 1080-240=840 wide and 840*4/3=1120 high. The multiply
                // comes before the integer divide, so no precision is lost.
                params.width=UIHelper.getDeviceWidth()-UIHelper.dpToPx(80);
                params.height=(UIHelper.getDeviceWidth()-UIHelper.dpToPx(80))*4/3;
                iv_cover.setLayoutParams(params);
                iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/"+"dist/index.html#/CourseAudition?" +
                        "courseId="+smallCourseList.get(0).get("courseId")+"&shareUserId=" + SharedPreferencesUtils.getString("userId","") + "&sourceFrom="+sourcef, 400));
                GlideUtils.into34Img(shareUrl, iv_cover);
                tv_name.setText("我是"+SharedPreferencesUtils.getString("nickname",""));
                TextView tv_bc=root.findViewById(R.id.tv_bc);
                TextView tv_wx=root.findViewById(R.id.tv_wx);
                TextView tv_pyq=root.findViewById(R.id.tv_pyq);
                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bitmap is taken from ll_share_item, not from the cover alone, so the
                        // saved or shared image includes the cover, the QR code and the name.
                        Bitmap b=loadBitmapFromView(ll_share_item);
                        saveBmp2Gallery(CourseLearn1Aty.this,b, Calendar.getInstance()+"");
                        // The forwordType codes used across this class are "3" for save, "1" for
                        // WeChat chat and "2" for WeChat Moments. The types value is "3" in every
                        // call here.
                        timeaxisShare(id, "3", "3");
                        dialog.dismiss();
                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap b=loadBitmapFromView(ll_share_item);
                        UMImage uMimage = new UMImage(CourseLearn1Aty.this, b);
                        // The shared image is also used as its own thumbnail.
                        uMimage.setThumb(uMimage);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(uMimage).share();
                        timeaxisShare(id, "3", "1");
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bitmap b=loadBitmapFromView(ll_share_item);
                        UMImage uMimage = new UMImage(CourseLearn1Aty.this, b);
                        uMimage.setThumb(uMimage);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(uMimage).share();
                        timeaxisShare(id, "3", "2");
                        dialog.dismiss();

                    }
                });
                // Tapping the dialog's root view dismisses it without sharing.
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
            }
        });

    }
    /**
     * Plan share card. It uses the same layout rules and QR link as the course card, with a fixed
     * sourceFrom. Unlike the other two share dialogs, none of its actions calls timeaxisShare.
     */
    private void displayPlanshare(String img, final String sten, final String cn) {

        DialogFactory.showAllDialog1(this, R.layout.dialog_plan_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(final View root, final Dialog dialog) {
                ImageView iv_qrcode = root.findViewById(R.id.iv_qrcode);
                final ImageView iv_cover = root.findViewById(R.id.iv_cover);
                TextView tv_name = root.findViewById(R.id.tv_nickname);
                final LinearLayout ll_share_item=root.findViewById(R.id.ll_share_item);
                RelativeLayout rl_cover=root.findViewById(R.id.rl_cover);
                TextView tv_time1=root.findViewById(R.id.tv_time1);
                TextView tv_time2=root.findViewById(R.id.tv_time2);
                TextView tv_xue1=root.findViewById(R.id.tv_xue1);
                TextView tv_xue2=root.findViewById(R.id.tv_xue2);
                TextView tv_xue3=root.findViewById(R.id.tv_xue3);
                tv_time1.setText(UIHelper.formatTime(Contains.dateFormat1, Calendar.getInstance().getTimeInMillis()));
                tv_time2.setText(UIHelper.formatTime(Contains.dateFormat9, Calendar.getInstance().getTimeInMillis()));
                // The text uses the courseName field as it stands when the dialog opens.
                tv_xue1.setText("我正在学习《"+CourseLearn1Aty.this.courseName+"》");
                tv_xue2.setText(sten);
                tv_xue3.setText("From"+cn);
                // Here the 3:4 sizing is applied to the whole rl_cover container, not to the image
                // view.
                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) rl_cover.getLayoutParams();
                params.width=UIHelper.getDeviceWidth()-UIHelper.dpToPx(80);
                params.height=(UIHelper.getDeviceWidth()-UIHelper.dpToPx(80))*4/3;
                rl_cover.setLayoutParams(params);
                iv_qrcode.setImageBitmap(QRCodeUtil.createQRCodeBitmap("https://app.example/hls/www/vueStatic/hdstaticvue/"+"dist/index.html#/CourseAudition?" +
                        "courseId="+smallCourseList.get(0).get("courseId")+"&shareUserId=" + SharedPreferencesUtils.getString("userId","") + "&sourceFrom=53",  400));
                GlideUtils.into34Img(img, iv_cover);
                tv_name.setText("我是"+SharedPreferencesUtils.getString("nickname",""));
                TextView tv_bc=root.findViewById(R.id.tv_bc);
                TextView tv_wx=root.findViewById(R.id.tv_wx);
                TextView tv_pyq=root.findViewById(R.id.tv_pyq);
                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap b=loadBitmapFromView(ll_share_item);
                        saveBmp2Gallery(CourseLearn1Aty.this,b, Calendar.getInstance()+"");
                        dialog.dismiss();
                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bitmap b=loadBitmapFromView(ll_share_item);
                        UMImage uMimage = new UMImage(CourseLearn1Aty.this, b);
                        uMimage.setThumb(uMimage);

                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(uMimage).share();
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bitmap b=loadBitmapFromView(ll_share_item);
                        UMImage uMimage = new UMImage(CourseLearn1Aty.this, b);
                        uMimage.setThumb(uMimage);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(uMimage).share();
                        dialog.dismiss();

                    }
                });
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });
            }
        });
    }
    /**
     * Swipeable share cards, one per entry in questionUrlList, opened at currentPostion. The click
     * handlers read the courseshareAdapter field when tapped, so they act on the adapter from the
     * most recent call.
     */
    private void displayShareSlideDialog(String id, int currentPostion) {
        DialogFactory.showAllDialog1(this, R.layout.dialog_jjslide_fx2, R.style.CustomDialog, R.style.dialog_animation, Gravity.TOP, 0.7f, 0.0f, new DialogFactory.DialogListener() {
            @Override
            public void OnInitViewListener(final View root, final Dialog dialog) {
                final ViewPager viewPager=root.findViewById(R.id.viewpager);
                viewPager.setPageMargin(50);
                // The limit is set to the list size so every card stays built. ViewPager treats
                // values below 1 as 1.
                viewPager.setOffscreenPageLimit(questionUrlList.size());
                viewPager.setPageTransformer(true, new PagerTransformer());
                courseshareAdapter=new CoursejjShareAdapter(CourseLearn1Aty.this, questionUrlList, smallCourseList.get(0).get("courseId"),1);
                viewPager.setAdapter(courseshareAdapter);
                viewPager.setCurrentItem(currentPostion);
                TextView tv_bc=root.findViewById(R.id.tv_bc);
                TextView tv_wx=root.findViewById(R.id.tv_wx);
                TextView tv_pyq=root.findViewById(R.id.tv_pyq);
                tv_bc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the page on screen when the button is tapped is captured.
                        Bitmap b=loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                        saveBmp2Gallery(CourseLearn1Aty.this,b, Calendar.getInstance()+"");
                        timeaxisShare(id, "3", "3");
                        dialog.dismiss();
                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap b=loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                        UMImage uMimage = new UMImage(CourseLearn1Aty.this, b);
                        uMimage.setThumb(uMimage);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(uMimage).share();
                        timeaxisShare(id, "3", "1");
                        dialog.dismiss();
                    }
                });
                tv_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bitmap b=loadBitmapFromView(courseshareAdapter.getPrimaryItem());
                        UMImage uMimage = new UMImage(CourseLearn1Aty.this, b);
                        uMimage.setThumb(uMimage);
                        new ShareAction(CourseLearn1Aty.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(uMimage).share();
                        timeaxisShare(id, "3", "2");
                        dialog.dismiss();

                    }
                });

            }
        });

    }
    /**
     * Reports a share action to the server without waiting for a result. sceneType is always "2"
     * here. Nothing on screen depends on the outcome, and onFailure does nothing.
     */
    private void timeaxisShare(String id, String types, String forwordType) {
        Map<String,String> params=new HashMap<>();
        params.put("userId", SharedPreferencesUtils.getString("userId",""));
        params.put("access_token",SharedPreferencesUtils.getString("token",""));
        params.put("axisId",id);
        params.put("sceneType","2");
        params.put("types",types);
        params.put("forwordType",forwordType);
        L.e(params.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .timeaxisShare(params)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());
                        // An empty body ends the callback with nothing done.
                        if(response.body()==null)return;
                        String str = null;
                        try {
                            str = response.body().string();
                            L.e(str);
                            com.alibaba.fastjson.JSONObject jsonObject1= JSON.parseObject(str);
                            int code=jsonObject1.getInteger("code");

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
     * Shows the share banner over the page. Only types "2" and "3" change the prompt text; any
     * other value keeps whatever text was set before.
     */
    public void displaySharePortDialog(final String id, String shareUrl, final String types, final String sourcef) {

        if("2".equals(types)){
            tv_names.setText("有共鸣？金句卡片已为您生成，晒一晒吧～");
        }else if("3".equals(types)){
            tv_names.setText("问题卡片已生成，转发问题邀朋友一起思考");
        }
        ll_dialog1.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.BounceInDown).duration(1200).playOn(ll_dialog1);
        // The top margin is the height of a 16:9 box as wide as widthPixels, plus 65dp. For
        // example, 1080*9/16=607 plus 195 at 3x density gives 802px.
        UIHelper.setMargins(ll_dialog1, UIHelper.dpToPx(16), widthPixels*9/16+UIHelper.dpToPx(65), UIHelper.dpToPx(16), 0);
        GlideUtils.into34Img(shareUrl, iv_covers);
        tv_shares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // The banner is hidden before the fragment's share dialog opens. If there is no
             // fragment, tapping only hides the banner.
             ll_dialog1.setVisibility(View.GONE);
             if(videoLearnFg!=null){

                 videoLearnFg.displayShareDialog(id,types,shareUrl,sourcef);
             }
            }
        });
        iv_closes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_dialog1.setVisibility(View.GONE);
            }
        });
           // Every call posts its own 7-second hide, and none of them is ever removed. A hide
           // posted by an earlier call can therefore close a banner shown again later.
           new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {
                   ll_dialog1.setVisibility(View.GONE);
               }
           },7000);
    }
    /**
     * Shows the prompt banner from the map keys types, btnName, content and id. It closes itself
     * after 7 seconds through a DownTimer that ticks once a second.
     */
    public void displayPortDialog(final Map<String, String> s){
        downTimer=new DownTimer();
        downTimer.setTotalTime(7*1000);
        downTimer.setIntervalTime(1000);
        downTimer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onResume() {

            }

            @Override
            public void onInterval(long time) {

            }

            @Override
            public void onFinish() {

                // The check lets the timer finish quietly if the user already closed the banner.
                if(ll_dialog.getVisibility()==View.VISIBLE){
                    ll_dialog.setVisibility(View.GONE);
                }
            }
        });
        // The margin is the same as in displaySharePortDialog, so both banners appear in the same
        // place.
        UIHelper.setMargins(ll_dialog, UIHelper.dpToPx(16), widthPixels*9/16+UIHelper.dpToPx(65), UIHelper.dpToPx(16), 0);
        ll_dialog.setVisibility(View.VISIBLE);
        downTimer.start();
        YoYo.with(Techniques.BounceInDown).duration(1200).playOn(ll_dialog);
        // Only types "2" and "3" restyle the banner; any other value keeps the previous
        // background, icons and title.
        if("2".equals(s.get("types"))){
            ll_dialog.setBackgroundResource(R.drawable.ll_port_bg2);
            iv_port1.setImageResource(R.mipmap.icon_jj_port2);
            tv_port.setText("你知道吗");
            iv_port2.setBackgroundResource(R.mipmap.icon_port_jj2);
        }else if("3".equals(s.get("types"))){
            ll_dialog.setBackgroundResource(R.drawable.ll_port_bg1);
            iv_port1.setImageResource(R.mipmap.icon_jj_port1);
            tv_port.setText("你想过吗");
            iv_port2.setBackgroundResource(R.mipmap.icon_port_jj1);
        }
        tv_port_btn.setText(s.get("btnName"));
        tv_content.setText(s.get("content"));
        tv_port_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              ll_dialog.setVisibility(View.GONE);
                // The timer is cancelled and cleared so that onFinish does not run for a banner
                // already closed, and so onDestroy has nothing left to cancel.
                if(downTimer!=null){
                    downTimer.cancel();
                    downTimer=null;
                }
                if(videoLearnFg!=null) {
                    videoLearnFg.sentenceLike(s.get("id"), s.get("types"), s.get("btnName"),1);
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_dialog.setVisibility(View.GONE);
                if(downTimer!=null){
                    downTimer.cancel();
                    downTimer=null;
                }
            }
        });
    }
   /**
    * The flag is written with commit before the tip view is hidden.
    */
   public void hideWindowTip(){
       SharedPreferencesUtils.commitBoolean("windowflag",true);
       iv_xc.setVisibility(View.GONE);
   }
    @Override
    protected void onResume() {
        super.onResume();
        // The progress listener is registered only when no tempType has been stored (the default
        // is -1). It is set again on every resume, as long as MainActivity is still alive.
        if(-1==SharedPreferencesUtils.getInt("tempType",-1)){
            MainActivity mainActivity= ActivityCollector.getActivity(MainActivity.class);
            if(mainActivity!=null) {
                mainActivity.setRenwuprogressListener(new MainActivity.onRenwuProgressListener() {
                    @Override
                    public void OnsetCurrentProgress(long value) {
                        // The same value drives both the mm:ss label and the donut, so both use
                        // the same unit.
                        tv_time123.setText(UIHelper.formatTimeMm("mm:ss",value));
                        donut_progress2.setProgress(value);
                    }

                    @Override
                    public void onRenwuFinish() {
                        dragbtn.setVisibility(View.GONE);
                    }
                });
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        // A timer still running would otherwise call onFinish and touch views after the activity
        // is destroyed.
        if(downTimer!=null) {
            downTimer.cancel();
            downTimer=null;
        }
    }
}
