/*
 * Scans QR codes with a ZBar camera view, pulls a user id out of recognised codes, and posts it
 * with the stored access token and the activity id to the sign-up endpoint. Each server answer
 * plays one of three bundled sounds and may show a result dialog built from the response data.
 * After a result, recognition is resumed with startSpot, either straight away or when the user
 * taps the dialog, so one code is handled at a time. The camera follows the activity's start and
 * stop, and the MediaPlayer is replaced for each sound and released on destroy.
 */
package com.alrovan.swplus.learn;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.Base4Activity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.DialogFactory;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Hdscan3Aty extends Base4Activity implements QRCodeView.Delegate {

    @BindView(R.id.back)
    ImageView back;
    /**
     * Camera scanner whose results arrive in onScanQRCodeSuccess once this activity is set as its
     * delegate in initDate.
     */
    @BindView(R.id.zbarview)
    ZBarView mZBarView;
    /**
     * Player for the current feedback sound; it is null until the first sound plays and is then
     * replaced by each new sound.
     */
    private MediaPlayer mIjkMediaPlayer;
    /**
     * Activity id from the "id" extra, sent as activityId with every sign-up request.
     */
    String id;
    @Override
    protected void initDate() {

        UIHelper.setMargins(back,0,barHeight,0,0);

        id = getIntent().getStringExtra("id");

        // Registers this activity to receive scan results and camera events from the scanner.
        mZBarView.setDelegate(this);
    }

    @Override
    public void setView() {
        setContentView(R.layout.hdscan3_aty);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Preview and spotting start in onStart and stop in onStop, so the camera is held only
        // while the screen is visible and is reopened when the user comes back.
        mZBarView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZBarView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner is torn down before the base class. Any sound still playing is stopped and
        // its player released so it does not outlive the screen.
        mZBarView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();

        if(null!=mIjkMediaPlayer){
            mIjkMediaPlayer.stop();
            mIjkMediaPlayer.release();
        }

    }

    /**
     * 处理扫描结果
     * @param result
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        L.e("result:" + result);
        // Two code layouts are accepted, each recognised by a pair of marker substrings. Anything
        // else is rejected with a toast and spotting resumes.
        boolean condition=result.contains("swplus") && result.contains("NprofileInfo");
        boolean condition1=result.contains("swplus") && result.contains("u-info");
        if (condition) {
           if(result.split("hdcd=").length>1){
              // The segment after the first "hdcd=" becomes the user id, e.g.
              // "...NprofileInfo?hdcd=8812" gives "8812".
              activitySignup(result.split("hdcd=")[1]);
           }
        } else if (condition1) {
            if(result.split("hdcd=").length>1){
                // Here the id ends at the next "&", so "...u-info?hdcd=8812&from=x" yields "8812"
                // rather than "8812&from=x".
                activitySignup(result.split("hdcd=")[1].split("&")[0]);
            }
        }else {
            UIHelper.showToast("该码不是十万+个人码");
            mZBarView.startSpot(); // 开始识别
        }
    }

    /**
     * 环境亮度变化的回调
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    /**
     * 打开摄像头失败的回调
     */
    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @OnClick({R.id.back})
    public void Onclick() {
        finish();
    }

    /**
     * Sends one sign-up request for the scanned user id and handles the reply asynchronously. The
     * raw map carries userId, the token saved under "token" with an empty default, and activityId.
     */
    public void activitySignup(String userId) {

        Map params = new HashMap();
        params.put("userId", userId);
        params.put("access_token", SharedPreferencesUtils.getString("token", ""));
        params.put("activityId", id);
        L.e("userId=" + userId + ", activityId=" + id);

        // Retrofit delivers these callbacks on the Android main thread, which is why they can
        // touch views, play sounds and show dialogs directly.
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .activitySignup(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e(response.code());
                        // Retrofit leaves body() null for a non-2xx HTTP status, so such replies
                        // play the failure sound and go straight back to scanning without a toast.
                        if (response.body() == null) {
                            initIjkplayer(R.raw.sign_failed);
                            mZBarView.startSpot(); // 开始识别
                            return;
                        }
                        String error = "";
                        try {
                            // The body text can be read only once, so it is kept in reString for
                            // logging and parsing.
                            String reString = response.body().string();
                            L.e(reString);
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(reString);
                            // Branches on the "code" field of the JSON reply, not on the HTTP
                            // status. 200 is a successful sign-in, 400 is split by its exact
                            // message text, and any other code is shown as a toast.
                            switch (jsonObject.getInteger("code")) {
                                case 200:
                                    initIjkplayer(R.raw.sign_success);
                                    // The "data" object fills the success dialog. startSpot is not
                                    // called here, so scanning resumes only from the dialog's
                                    // click handlers.
                                    com.alibaba.fastjson.JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                                    //签到成功
                                    DialogFactory.showAllDialog1(Hdscan3Aty.this, R.layout.dialog_scan_bg, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                        @Override
                                        public void OnInitViewListener(View view, Dialog dialog) {

                                            LinearLayout ll_bg = view.findViewById(R.id.ll_bg);
                                            TextView tv_name = view.findViewById(R.id.tv_name);
                                            TextView tv_phone = view.findViewById(R.id.tv_phone);
                                            TextView tv_time = view.findViewById(R.id.tv_time);
                                            TextView tv_queren = view.findViewById(R.id.tv_queren);

                                            if (jsonObject2 != null) {
                                                // The background follows tempType: 1 selects
                                                // icon_scan_svip2, 0 selects icon_scan_svip1, and
                                                // any other value, e.g. 2, selects icon_scan_svip3.
                                                // getIntValue yields 0 when the key is absent, so a
                                                // missing tempType also picks svip1.
                                                if (1 == jsonObject2.getIntValue("tempType")) {
                                                    ll_bg.setBackgroundResource(R.mipmap.icon_scan_svip2);
                                                } else if (jsonObject2.getIntValue("tempType") == 0) {
                                                    ll_bg.setBackgroundResource(R.mipmap.icon_scan_svip1);
                                                } else {
                                                    ll_bg.setBackgroundResource(R.mipmap.icon_scan_svip3);
                                                }
                                            }

                                            // Prefers cnname and falls back to nickname when
                                            // cnname is empty.
                                            if (StringUtils.isNotEmpty(jsonObject2.getString("cnname"))) {
                                                tv_name.setText(jsonObject2.getString("cnname"));
                                            } else {
                                                tv_name.setText(jsonObject2.getString("nickname"));
                                            }
                                            tv_phone.setText(jsonObject2.getString("phone"));
                                            tv_time.setText(jsonObject2.getString("signupDateLabel"));

                                            // Tapping anywhere on the dialog view or on tv_queren
                                            // resumes spotting and closes the dialog.
                                            view.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    mZBarView.startSpot(); // 开始识别
                                                    dialog.dismiss();
                                                }
                                            });
                                            tv_queren.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    mZBarView.startSpot(); // 开始识别
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    });
                                    break;
                                case 400:
                                    //签到失败 去提示注册报名/该用户已签到 请勿重复扫描
                                    if ("该用户未报名".equals(jsonObject.getString("message"))) {
                                        initIjkplayer(R.raw.sign_failed);
                                        DialogFactory.showAllDialog1(Hdscan3Aty.this, R.layout.dialog_scan_signed, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                            @Override
                                            public void OnInitViewListener(View view, Dialog dialog) {
                                                TextView tv_name = view.findViewById(R.id.tv_name);
                                                TextView tv_queren = view.findViewById(R.id.tv_queren);
                                                tv_name.setText("该用户没有参加此活动");
                                                view.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mZBarView.startSpot(); // 开始识别
                                                        dialog.dismiss();
                                                    }
                                                });
                                                tv_queren.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mZBarView.startSpot(); // 开始识别
                                                        dialog.dismiss();
                                                    }
                                                });
                                            }
                                        });
                                    } else if ("该订单已签到 请勿重复扫描".equals(jsonObject.getString("message"))) {
                                        //签到过
                                        initIjkplayer(R.raw.signed);
                                        DialogFactory.showAllDialog1(Hdscan3Aty.this, R.layout.dialog_scan_signed, R.style.CustomDialog, 0, Gravity.TOP, 0.7f, 0, new DialogFactory.DialogListener() {
                                            @Override
                                            public void OnInitViewListener(View view, Dialog dialog) {
                                                TextView tv_name = view.findViewById(R.id.tv_name);
                                                TextView tv_queren = view.findViewById(R.id.tv_queren);
                                                tv_name.setText("该用户已签到");
                                                view.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mZBarView.startSpot(); // 开始识别
                                                        dialog.dismiss();
                                                    }
                                                });
                                                tv_queren.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        mZBarView.startSpot(); // 开始识别
                                                        dialog.dismiss();
                                                    }
                                                });
                                            }
                                        });
                                    }else {
                                        // An unrecognised 400 message is shown as a toast at the
                                        // end, and scanning resumes at once without a sound.
                                        error = jsonObject.getString("message");
                                        mZBarView.startSpot(); // 开始识别
                                    }
                                    break;
                                default:
                                    // Any other code is handled the same way: a toast with the
                                    // server's message and an immediate restart of spotting.
                                    error = jsonObject.getString("message");
                                    mZBarView.startSpot(); // 开始识别
                                    break;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A failed read of the body sets this message, and no sound plays.
                            error = "服务器返回数据失败!";
                        }
                        // error stays empty on the dialog paths, so only the fallback branches and
                        // read failures produce a toast.
                        if (StringUtils.isNotEmpty(error)) {
                            UIHelper.showToast(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                        // A network failure is handled like an empty body, but it also shows a
                        // connection toast.
                        initIjkplayer(R.raw.sign_failed);
                        mZBarView.startSpot(); // 开始识别
                        UIHelper.showToast(Hdscan3Aty.this, "无法连接服务器,请检查网络连接!");
                    }
                });
    }

    //播放器
    private void initIjkplayer(int resId) {
        // Releases the previous player, then creates a new one from the raw resource and replaces the field.
        if (mIjkMediaPlayer != null) {
            mIjkMediaPlayer.release();
        }
        mIjkMediaPlayer = MediaPlayer.create(this, resId);
        // Playback starts at once, and the player stays in the field so the next sound or
        // onDestroy can release it.
        mIjkMediaPlayer.start();
    }

}
