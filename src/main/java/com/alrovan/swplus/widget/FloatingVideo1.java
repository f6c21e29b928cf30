/*
 * Plays a video inside a floating window with two buttons. Close logs an event, releases the
 * shared player and destroys the window. Detail also releases the player, then either brings the
 * app to the front when it runs in the background or asks the server through findIsOnLine whether
 * the live room is on air, and opens the matching screen. The playback overrides keep the shared
 * GSYVideoManager listener, audio focus and the texture container in step with this view. A
 * one-shot 1500 ms timer hides the controls, setDisplay toggles them, and a permanent loss of
 * audio focus tears the window down.
 */
package com.alrovan.swplus.widget;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.R;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.LivePlayAty;
import com.alrovan.swplus.learn.LivefinishATY;
import com.alrovan.swplus.learn.LookLiveDetail;
import com.alrovan.swplus.util.AnalyticsEvent;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;
import com.alrovan.swplus.widget.floatwindow.FloatWindow;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FloatingVideo1 extends StandardGSYVideoPlayer {
    /**
     * Leaves mParams unset; only the Map constructor fills it.
     */
    public FloatingVideo1(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }
    ImageView iv_close;
    ImageView iv_detail;
    /**
     * Room data read by both button handlers and passed to findIsOnLine; the keys used are id,
     * rongChatroomId, pullUrl, publishUserId, headImgUrl, publishCnname, publishNickName and
     * posterShareUrl.
     */
    Map<String,String> mParams;

    public FloatingVideo1(Context context, Map<String,String> params) {
        super(context);
        this.mParams = params;
    }

    public FloatingVideo1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_floating_video1;
    }
    @Override
    protected void init(Context context) {
        // getActivityContext returns the view's own context, so the passed context is used only
        // when that is null.
        if (getActivityContext() != null) {
            mContext = getActivityContext();
        } else {
            mContext = context;
        }
        initInflate(mContext);

        // onAutoCompletion and onCompletion clear mTextureViewContainer and setDisplay toggles
        // mBottomContainer, so the layout must provide both ids.
        mTextureViewContainer = (ViewGroup) findViewById(R.id.surface_container);
        mBottomContainer = (ViewGroup) findViewById(R.id.layout_bottom);
        iv_close = (ImageView)findViewById(R.id.iv_close);
        iv_detail = (ImageView)findViewById(R.id.iv_detail);

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs the close with the room id, then releases the media player held by the
                // shared GSYVideoManager before the floating window is destroyed.
                UIHelper.collectEventLog(mContext, AnalyticsEvent.window_liveclose, AnalyticsEvent.window_livecloseRemark,mParams.get("id"));
                GSYVideoManager.instance().releaseMediaPlayer();
                FloatWindow.destroy();
            }
        });

        iv_detail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.collectEventLog(mContext, AnalyticsEvent.window_liveenter, AnalyticsEvent.window_liveenterRemark,mParams.get("id"));
                L.e("detaildetaildetaildetail");
                // Playback stops before either path; when MainApplication.isRunInBackground is
                // set, UIHelper.bringFront gets the room map and no server check is made,
                // otherwise findIsOnLine picks the screen.
                GSYVideoManager.instance().releaseMediaPlayer();
                if(MainApplication.isRunInBackground){
                    UIHelper.bringFront(context, 2, "", "",mParams);
                }else{
                    findIsOnLine(mParams);
                }

            }
        });
        // Layout previews stop here, so the screen metrics and audio service below are read only
        // on a device.
        if (isInEditMode())
            return;

        mScreenWidth = getActivityContext().getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getActivityContext().getResources().getDisplayMetrics().heightPixels;
        // mAudioManager must be set here because startPrepare requests focus through it.
        mAudioManager = (AudioManager) getActivityContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
    @Override
    protected void startPrepare() {


        // If another player is registered with the shared manager, its onCompletion runs first so
        // it resets before this view replaces it as listener.
        if (getGSYVideoManager().listener() != null) {
            getGSYVideoManager().listener().onCompletion();
        }
        L.e("startPrepare");
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onStartPrepared");
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        // Registering this view is what makes a later startPrepare on another player call this
        // view's onCompletion.
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setPlayPosition(mPlayPosition);
        // Requests transient focus on the music stream with onAudioFocusChangeListener;
        // onAutoCompletion and onCompletion abandon it with the same listener object.
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // -1 clears any buffering state saved by an earlier playback.
        mBackUpPlayingBufferState = -1;

        // The manager prepares mUrl with the headers, looping, speed and cache settings held in
        // the base fields, then the view enters the preparing state.
        getGSYVideoManager().prepare(mUrl, mMapHeadData, mLooping, mSpeed, mCache, mCachePath);
        setStateAndUi(CURRENT_STATE_PREPAREING);

        Debuger.printfLog("onStartPrepared");
    }
    /**
     * Maps each focus change to the base class handler; only onLossAudio is overridden here, so a
     * permanent loss closes the floating window, and codes not listed, such as
     * AUDIOFOCUS_GAIN_TRANSIENT, fall through with no action.
     */
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    L.e("AUDIOFOCUS_GAIN");
                    onGankAudio();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    L.e("AUDIOFOCUS_LOSS");
                    onLossAudio();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    L.e("AUDIOFOCUS_LOSS_TRANSIENT");
                    onLossTransientAudio();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    L.e("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    onLossTransientCanDuck();
                    break;
            }

        }

    };


    /**
     * Arms the 1500 ms hide timer right after preparing starts, so the controls disappear shortly
     * after playback is requested.
     */
    @Override
    public void startPlayLogic() {
        L.e("startPlayLogic");
        startPrepare();
        startDismissControlViewTimer();
    }

    @Override
    public void onAutoCompletion() {

        // Marks the natural end of the video and removes the rendered surface from its container;
        // the last listener is dropped only outside fullscreen.
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mSaveChangeViewTIme = 0;

        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setLastListener(null);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        releaseNetWorkState();
        Debuger.printfLog("onAutoComplete11");

        // The callback fires only while this view is still the manager's current listener, so a
        // player replaced by another view does not report completion.
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            Debuger.printfLog("onAutoComplete");
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        L.e("onCompletion11");
        //make me normal first
        setStateAndUi(CURRENT_STATE_NORMAL);
        mSaveChangeViewTIme = 0;
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setListener(null);
            getGSYVideoManager().setLastListener(null);
        }
        getGSYVideoManager().setCurrentVideoHeight(0);
        getGSYVideoManager().setCurrentVideoWidth(0);

        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);

        releaseNetWorkState();
    }

    @Override
    protected Context getActivityContext() {
        return getContext();
    }

    @Override
    protected void startDismissControlViewTimer() {
        // Any pending timer is cancelled first, so repeated calls push the hide back to 1500 ms
        // from the latest call instead of stacking tasks.
        cancelDismissControlViewTimer();
        mDismissControlViewTimer = new Timer();
        mDismissControlViewTimerTask = new FloatingVideo1.DismissControlViewTimerTask();
        mDismissControlViewTimer.schedule(mDismissControlViewTimerTask, 1500);
    }

    @Override
    protected void cancelDismissControlViewTimer() {
        if (mDismissControlViewTimer != null) {
            // Timer.cancel also ends the timer's background thread; both references are nulled so
            // the next start builds fresh ones.
            mDismissControlViewTimer.cancel();
            mDismissControlViewTimer = null;
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
            mDismissControlViewTimerTask = null;

        }

    }

    protected FloatingVideo1.DismissControlViewTimerTask mDismissControlViewTimerTask;
    /**
     * Runs on the Timer thread, so the widget changes are posted to the view's UI thread; it does
     * nothing if the player is idle, failed or finished by then.
     */
    private class DismissControlViewTimerTask extends TimerTask {

        @Override
        public void run() {
            L.e("123DismissControlViewTimerTask");
            if (mCurrentState != CURRENT_STATE_NORMAL
                    && mCurrentState != CURRENT_STATE_ERROR
                    && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {

                if (getActivityContext() != null) {
                    L.e("123DismissControlViewTimerTask456");
                    FloatingVideo1.this.post(new Runnable() {
                        @Override
                        public void run() {
                            hideAllWidget();
                            setViewShowState(mLockScreen, View.GONE);
                            // Navigation keys are hidden only in fullscreen with both mHideKey and
                            // mShowVKey set; otherwise only the controls and lock icon are hidden.
                            if (mHideKey && mIfCurrentIsFullscreen && mShowVKey) {
                                CommonUtil.hideNavKey(mContext);

                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Acts only while playing; showing the bar restarts the 1500 ms timer, while hiding it leaves
     * any pending timer running.
     */
    public void setDisplay(){
        if (isInPlayingState()) {

            if (mBottomContainer.getVisibility() == View.VISIBLE) {
                mBottomContainer.setVisibility(View.GONE);

            } else {
                mBottomContainer.setVisibility(View.VISIBLE);
                startDismissControlViewTimer();
            }
        }
    }

    public void findIsOnLine( final Map<String,String> data) {
        // Token and userId come from saved preferences, and the room is sent under id as the map's
        // rongChatroomId value, not its id value.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", SharedPreferencesUtils.getString("token",""));
        params.put("id",data.get("rongChatroomId"));
        params.put("userId", SharedPreferencesUtils.getString("userId",""));
        L.e(params.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).
                findIsOnLine(params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Both callbacks close the loading dialog first, whatever the outcome.
                        LoadingDialog.closeLoadDialog();
                        String msg = "";
                        if (response.body() == null) {
                            UIHelper.showToast(mContext, "加载失败,请重新加载~");
                        } else {
                            JSONObject key;
                            try {
                                String value = response.body().string();
                                L.e(value);
                                key  = JSON.parseObject(value);
                                // A code other than 200 only sets msg, which is shown as a toast
                                // at the end; with code 200, online "0" means the room is not
                                // live.
                                if (key.getIntValue("code") != 200) {
                                    msg = key.getString("message");
                                } else {
                                    String online = key.getString("online");

                                    if("0".equals(online)){
                                        // A non-empty liveVideoTime opens LivefinishATY with the
                                        // host avatar, name and that time; an empty one opens
                                        // LookLiveDetail with the room id.
                                        if(StringUtils.isNotEmpty(key.getString("liveVideoTime"))){
                                            Intent intent = new Intent(mContext, LivefinishATY.class);
                                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from
                                            // a context that is not an Activity; each branch
                                            // destroys the floating window right after launching.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("headImgUrl",data.get("headImgUrl"));
                                            intent.putExtra("publishCnname",data.get("publishNickName"));
                                            intent.putExtra("time",key.getString("liveVideoTime"));
                                            mContext.startActivity(intent);
                                            FloatWindow.destroy();
                                        }else{
                                            Intent intent = new Intent(mContext, LookLiveDetail.class).putExtra("id",data.get("id"));
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(intent);
                                            FloatWindow.destroy();
                                        }

                                    }else{
                                        // Any value other than "0", including a missing online
                                        // field, opens LivePlayAty with the pull URL, host data,
                                        // chatroom id, the server's count and the share poster
                                        // URL.
                                        Intent intent = new Intent(mContext, LivePlayAty.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("url",data.get("pullUrl"));
                                        intent.putExtra("userId",data.get("publishUserId"));
                                        intent.putExtra("headImgUrl",data.get("headImgUrl"));
                                        intent.putExtra("publishCnname",data.get("publishCnname"));
                                        intent.putExtra("rongChatroomId",data.get("rongChatroomId"));
                                        intent.putExtra("count",key.getIntValue("count"));
                                        intent.putExtra("id",data.get("id"));
                                        intent.putExtra("sharePost",data.get("posterShareUrl"));

                                        mContext.startActivity(intent);
                                        FloatWindow.destroy();
                                    }

                                }
                            } catch (IOException e) {
                                // Reading the body can throw IOException, which becomes an error
                                // toast through msg.
                                e.printStackTrace();
                                msg = "服务器返回数据失败!";
                            }
                        }
                        if (StringUtils.isNotEmpty(msg)) {
                            UIHelper.showToast(mContext, msg);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure shows a connection toast and leaves the floating
                        // window open.
                        LoadingDialog.closeLoadDialog();
                        UIHelper.showToast(mContext, "无法连接服务器,请检查网络连接!");
                    }
                });
    }
    @Override
    protected void onLossAudio() {

        // Replaces the base handling of a permanent focus loss; release and window removal are
        // posted so they run on the view's UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                release();
                FloatWindow.destroy();
            }
        });


    }
}
