/*
 * Runs the sign-in entry screen. A muted, looping video from the app's raw resources plays behind
 * buttons that lead to password login, registration, two web pages, or a third-party sign-in
 * through UMShareAPI with SHARE_MEDIA.WEIXIN. The player is started in initDate and follows the
 * activity through pause, resume and destroy. A completed third-party auth hands openid, name and
 * profile_image_url to wxLogin, which posts them to the server and branches on the returned code.
 * Code 200 stores the session in SharedPreferencesUtils and opens MainActivity, code 400 opens
 * BindPhoneAty with the same three values, and any other code shows the server message.
 */
package com.alrovan.swplus.login;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.Base1Activity;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.WebActivity;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.EmptyControlVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login1Aty extends Base1Activity {
    /**
     * Bound by ButterKnife from the layout set in setView, so it can only be used after binding;
     * initDate and the lifecycle callbacks all reach the player through it.
     */
    @BindView(R.id.player)
    EmptyControlVideo videoPlayer;

    @Override
    protected void initDate() {
        // The play manager and show type are global player settings, so they are set before setUp
        // to take effect for this player.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        // The URI points at a video packaged inside the app, so playback needs no network.
        String url = "android.resource://" + getPackageName() + "/" + R.raw.login_video;
        videoPlayer.setUp(url, false, "");
        videoPlayer.setLooping(true);
        // Mute is set on the shared GSYVideoManager instance, not on this view alone.
        GSYVideoManager.instance().setNeedMute(true);
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keeps the background video in step with the screen
        // being visible.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Callbacks are cleared before release so no player event reaches an activity that is
        // already destroyed.
        videoPlayer.setVideoAllCallBack(null);
        videoPlayer.release();
    }


    @Override
    public void setView() {
        setContentView(R.layout.login1_aty);
    }

    /**
     * One handler serves all five clickable views and routes on the view id.
     */
    @OnClick({R.id.iv_wx, R.id.btn_zhuce, R.id.tv_xieyi, R.id.tv_yinsi, R.id.btn_login})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(Login1Aty.this, PwdLoginAty.class));
                break;
            case R.id.btn_zhuce:
                startActivity(new Intent(Login1Aty.this, RegisiterAty.class));
                break;
            case R.id.iv_wx:
                // The config is applied before getPlatformInfo, so the user-info request goes
                // through authorization.
                UMShareConfig mShareConfig = new UMShareConfig();
                mShareConfig.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(Login1Aty.this).setShareConfig(mShareConfig);
                UMShareAPI.get(Login1Aty.this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        L.e("temp", "12333333333333");

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // Builds one "key : value" line per returned entry, for the log only; the
                        // login itself uses just three keys.
                        String t = "";
                        for (String key : map.keySet()) {
                            t = t + key + " : " + map.get(key) + "\n";
                        }
                        L.e("temp", t + "123");
                        // The loading dialog opened here stays up until one of wxLogin's callbacks
                        // closes it.
                        LoadingDialog.getInstance(Login1Aty.this).showLoadDialog("");
                        wxLogin(map.get("openid"), map.get("name"), map.get("profile_image_url"));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        UIHelper.showToast(Login1Aty.this, "微信登录出现错误");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        UIHelper.showToast(Login1Aty.this, "您取消了登录");
                    }
                });


                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(Login1Aty.this, WebActivity.class).putExtra("url", "https://portal.example/hls/www/hdStatic/page/policy.html"));
                break;
            case R.id.tv_yinsi:
                startActivity(new Intent(Login1Aty.this, WebActivity.class).putExtra("url", "https://portal.example/hls/www/hdStatic/page/privacy.html"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The auth result comes back through this activity, so it must be passed to UMShareAPI for
        // the listener above to get onComplete, onError or onCancel.
        UMShareAPI.get(Login1Aty.this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 微信登錄
     */
    private void wxLogin(String openid, String nickname, String headImgUrl) {
        // The keys of this map are the field names the wxLogin request sends; the same three
        // values are reused for BindPhoneAty on code 400.
        final Map<String, Object> params = new HashMap<>();
        params.put("openid", openid);
        params.put("nickname", nickname);
        params.put("headImgUrl", headImgUrl);
        L.e("Map", params.toString());

        HttpUtil.getInstance().createReq(RetrofitService.class)
                .wxLogin(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Closed first so the dialog goes away on every server response, whatever
                        // the outcome.
                        LoadingDialog.closeLoadDialog();
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();
                            UIHelper.showToast(Login1Aty.this, "请求失败,请重试!");
                        } else {
                            try {
                                String res = response.body().string();
                                JSONObject result = JSON.parseObject(res);
                                String msg = "";
                                // The response code picks the path: 200 is a finished login, 400
                                // needs phone binding, and anything else only yields a message.
                                switch (result.getInteger("code")) {
                                    case 200:
                                        JSONObject data = result.getJSONObject("data");
                                        // Both tokens and the user fields from loginUser are
                                        // stored under fixed keys, so other screens can read the
                                        // session from SharedPreferencesUtils.
                                        SharedPreferencesUtils.commitString("token", data.getString("access_token"));
                                        SharedPreferencesUtils.commitString("refresh_token", data.getString("refresh_token"));
                                        JSONObject loginUser = data.getJSONObject("loginUser");
                                        SharedPreferencesUtils.commitString("userId", loginUser.getString("id"));
                                        SharedPreferencesUtils.commitString("nickname", loginUser.getString("nickname"));
                                        SharedPreferencesUtils.commitString("cnname", loginUser.getString("cnname"));
                                        // rongCloudToken and headImgUrl are written only when
                                        // non-empty, so an empty value from the server leaves any
                                        // earlier stored value in place.
                                        if (StringUtils.isNotEmpty(loginUser.getString("rongCloudToken"))) {
                                            SharedPreferencesUtils.commitString("rongCloudToken", loginUser.getString("rongCloudToken"));
                                        }
                                        if (StringUtils.isNotEmpty(loginUser.getString("headImgUrl"))) {
                                            SharedPreferencesUtils.commitString("headImgUrl", loginUser.getString("headImgUrl"));
                                        }
                                        SharedPreferencesUtils.commitInt("tempType", loginUser.getIntValue("tempType"));
                                        SharedPreferencesUtils.commitString("userType", loginUser.getString("userType"));
                                        SharedPreferencesUtils.commitString("cityCode", loginUser.getString("cityCode"));
                                        //保存融云用户id
                                        SharedPreferencesUtils.commitString("rongUserId", loginUser.getString("rongUserId"));

                                        L.e(loginUser.getString("id"));
                                        SharedPreferencesUtils.commitString("phone", loginUser.getString("phone"));
                                        // Clearing the collected activities before opening
                                        // MainActivity means Back does not return to any login
                                        // screen.
                                        ActivityCollector.removeAllActivity();
                                        startActivity(new Intent(Login1Aty.this, MainActivity.class));
                                        finish();
                                        break;
                                    case 400:
                                        // The openid, nickname and avatar URL are handed on so the
                                        // binding screen has what it needs to finish the same
                                        // account's login.
                                        startActivity(new Intent(Login1Aty.this, BindPhoneAty.class)
                                                .putExtra("openid", openid)
                                                .putExtra("nickname", nickname)
                                                .putExtra("headImgUrl", headImgUrl));
                                        break;
                                    default:
                                        // msg is set only on this path, so the 200 and 400 cases
                                        // show no toast below.
                                        msg = result.getString("message");
                                        break;
                                }
                                if (StringUtils.isNotEmpty(msg)) {
                                    UIHelper.showToast(Login1Aty.this, msg);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                UIHelper.showToast(Login1Aty.this, "服务器返回数据失败!");
                            }
                        }
                    }


                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures, such as no connection, end here without any response
                        // code, so the dialog must also be closed here.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(Login1Aty.this, "无法连接服务器,请检查网络连接!");
                    }

                });

    }

}
