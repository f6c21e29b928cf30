/*
 * Plays course audio with an IjkMediaPlayer inside a bound Service, takes commands through the
 * IMusicPlayer binder and broadcasts player state to registered IMusicPlayerListener clients. A
 * PLAY action parses the course JSON into mSong_list, then playSong prepares the track
 * asynchronously, and onPrepared starts playback, restores progress and starts two clocks. A
 * java.util.Timer calls onPaying every second to save the position, mark percent buckets in flag
 * and count plan and gift ticks. A DownTimer splits listening into segments whose start, end and
 * length are kept in SharedPreferences and uploaded. Pause, stop, completion, error and focus loss
 * all cancel the Timer and pause the DownTimer the same way.
 */
package com.alrovan.swplus.receiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.ActivityCollector;
import com.alrovan.swplus.IMusicPlayer;
import com.alrovan.swplus.IMusicPlayerListener;
import com.alrovan.swplus.MainActivity;
import com.alrovan.swplus.MainApplication;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.learn.CourseLearn1Aty;
import com.alrovan.swplus.service.DownTimer;
import com.alrovan.swplus.service.PlayTimeBean;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.StringUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The service registers itself as the player's error, prepared and completion listener and as the
 * audio focus listener, so these callbacks drive the playback flow.
 */
public class MusicService extends Service implements IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener,AudioManager.OnAudioFocusChangeListener {
    /**
     * courseremaintime counts onPaying ticks toward a gift upload and is mirrored in the
     * "courseremaintime" preference; dayPlanCountTime is reloaded from the "dayPlanCountTime"
     * preference on each tick before being decremented.
     */
    int courseremaintime=0;
    //多少节课学习计划
    int dayPlanCountTime=0;
    /**
     * These action codes serve as binder action values, as Message.what values and as keys passed
     * to listeners; MUSIC_ACTION_SEEK_PLAY is also the what of the once-per-second progress
     * message.
     */
    public static final int MUSIC_ACTION_PLAY = 255;
    public static final int MUSIC_ACTION_PREPARE = 254;
    public static final int MUSIC_ACTION_PREVIOUS = 256;
    public static final int MUSIC_ACTION_NEXT = 257;
    public static final int MUSIC_ACTION_MUTE = 258;
    public static final int MUSIC_ACTION_PAUSE = 259;
    public static final int MUSIC_ACTION_SPEED = 290;
    public static final int MUSIC_ACTION_GIFT = 291;
    public static final int MUSIC_ACTION_STOP = 260;
    public static final int MUSIC_ACTION_SEEK_PLAY = 270;//跳转到指定位置播放
    public static final int MUSIC_ACTION_CONTINUE_PLAY = 280;//继续播放
    public static final int MUSIC_ACTION_ERROR = 300;
    /**
     * MUSIC_CURRENT_MODE holds one of these three values; modePlay moves to the next lesson only
     * in REPEAT mode.
     */
    public static final int MUSIC_PLAY_MODE_RANDOM = 2001;
    public static final int MUSIC_PLAY_MODE_REPEAT = 2002;
    public static final int MUSIC_PLAY_MODE_SINGLE = 2003;
    /**
     * NORMAL is the key for progress, prepared and completion messages; DANGER is used only by
     * onError.
     */
    public static final int PLAYER_LISTENER_ACTION_NORMAL = 1001;
    public static final int PLAYER_LISTENER_ACTION_DANGER = 1005;
    /**
     * Static so other classes can read the playback state without binding; every play, pause and
     * stop path in this class writes it.
     */
    public static int MUSIC_CURRENT_ACTION = -1;

    public static int MUSIC_CURRENT_MODE = MUSIC_PLAY_MODE_RANDOM;//随机播放
    /**
     * Set to the parent course id each time a PLAY action loads a course.
     */
    public static String MUSIC_CURRENT_ID = "-1";
    private Timer mTimer;
    private IjkMediaPlayer mIjkMediaPlayer;
    /**
     * Clients are added and removed through the binder; sendMessage walks this list.
     */
    private RemoteCallbackList<IMusicPlayerListener> mListenerList = new RemoteCallbackList<>();
    /**
     * Set only when a transient focus loss pauses playback; a focus GAIN resumes playback only
     * while this is true.
     */
    private boolean isPausedByFocusLossTransient;
    private int mIndex;//歌曲索引
    /**
     * Index into mSong_list, not the lesson's own getIndex value; every
     * mSong_list.get(currentPosition) call depends on it being in range.
     */
    private int currentPosition;//当前播放位置
    private MusicNotification mMusicNotification;
    /**
     * Cleared and refilled on each PLAY action.
     */
    private ArrayList<CourseBean> mSong_list = new ArrayList<>();//当前播放列表
    /**
     * Applied on every start and resume; the SPEED action changes it.
     */
    float speed = 1f;
    /**
     * Gift uploads and gift tick counting stop once this reaches 3; it is loaded from preferences
     * in onCreate and replaced by the server's value after each successful upload.
     */
    int submitCount=0;
    //累计播放时长(毫秒)
    long playtime=0;
    //本次计时段的播放时长(毫秒)
    long tempplayTime=0;
    /**
     * Each client gets the same stub, so all clients share one player and one listener list.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Builds and configures the player, loads submitCount, and sets up the DownTimer with a 1000
     * ms interval whose callbacks record listening segments.
     */
    @Override
    public void onCreate() {
        mIjkMediaPlayer = new IjkMediaPlayer();
        mIjkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // 开启硬解码
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        // 开启硬解码自动旋转
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
        //清楚音频播放过程中，音调变尖的问题
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
        // 清除DNS缓存
        mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
        mIjkMediaPlayer.setOnErrorListener(this);
        mIjkMediaPlayer.setOnPreparedListener(this);
        mIjkMediaPlayer.setOnCompletionListener(this);
        submitCount=SharedPreferencesUtils.getInt("submitCount",0);

        downTimer=new DownTimer();
        //总时长
        downTimer.setTotalTime(60000000);
        //循环间隔时间
        downTimer.setIntervalTime(1000);
        // onStart and onResume stamp the segment start time, onPause closes the segment, and
        // onInterval counts the milliseconds played.
        downTimer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onStart() {
                L.e("downTimer---onStart");
                startTime= UIHelper.formatTime(Contains.formatAllA1,new Date());
            }

            @Override
            public void onResume() {
                L.e("downTimer---onResume");
                startTime= UIHelper.formatTime(Contains.formatAllA1,new Date());
            }

            @Override
            public void onPause() {
                // Closes the segment from startTime to now with a length of tempplayTime/1000
                // seconds (95 ticks give 95000 ms, so 95), appends it to the JSON list under
                // "voiceRecord", resets tempplayTime so the next segment counts from zero, then
                // uploads the list and the lesson's bucket progress.
                L.e("downTimer---onPause");
                endTime= UIHelper.formatTime(Contains.formatAllA1,new Date());
                PlayTimeBean playTimeBean=new PlayTimeBean();
                playTimeBean.setStartTime(startTime);
                playTimeBean.setEndTime(endTime);
                playTimeBean.setCourseId(mSong_list.get(currentPosition).getId());
                playTimeBean.setStudyDuration(tempplayTime/1000);
                playTimeBean.setType(1);
                if (StringUtils.isNotEmpty(campId)){
                    playTimeBean.setCampId(campId);
                }

                String voiceRecord=SharedPreferencesUtils.getString("voiceRecord","");
                List<PlayTimeBean> playTimeBeans=new ArrayList<>();
                List<PlayTimeBean> playTimeBeans1=JSON.parseArray(voiceRecord,PlayTimeBean.class);
                // The guard makes an absent or empty stored list add nothing, so the new record
                // ends up as the list's only entry.
                if (playTimeBeans1!=null&&!playTimeBeans1.isEmpty()){
                    playTimeBeans.addAll(playTimeBeans1);
                }
                playTimeBeans.add(playTimeBean);
                // The whole list is rewritten each time and kept until addLogCourse receives code
                // 200.
                SharedPreferencesUtils.commitString("voiceRecord",JSONObject.toJSONString(playTimeBeans));
                tempplayTime=0;
                addLogCourse();
                courseRecordAdd( mSong_list.get(currentPosition).getId(),false);
            }

            @Override
            public void onFinish() {
                L.e("downTimer---onFinish");
            }

            @Override
            public void onInterval(long second) {
                // Each tick adds 1000 ms to both counters; playtime is only ever increased here,
                // while tempplayTime is reset in onPause.
                playtime+=1000;
                tempplayTime+=1000;
                // playtime is a multiple of 240000 ms on the 240th, 480th… tick, so every four
                // minutes of listening a snapshot of the open segment overwrites the single
                // "voicetemp" entry.
                if (playtime%(1000*60*4)==0){

                    //保存记录到本地
                    PlayTimeBean playTimeBean=new PlayTimeBean();
                    playTimeBean.setStartTime(startTime);
                    playTimeBean.setEndTime(UIHelper.formatTime(Contains.formatAllA1,new Date()));
                    playTimeBean.setCourseId(mSong_list.get(currentPosition).getId());
                    playTimeBean.setStudyDuration(tempplayTime/1000);
                    playTimeBean.setType(1);
                    if (StringUtils.isNotEmpty(campId)){
                        playTimeBean.setCampId(campId);
                    }
                    SharedPreferencesUtils.commitString("voicetemp",JSONObject.toJSONString(playTimeBean));
                }
            }
        });

        // Focus is requested in onPrepared and continuePlaySong and abandoned in onDestroy.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        super.onCreate();
    }
    AudioManager audioManager;
    /**
     * Focus is given up first, then the DownTimer is paused when its status is 1 or 3, as in every
     * stop path, before the Timer is cancelled, the player is stopped and released, and the
     * DownTimer is cancelled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();


        if (audioManager!=null){
            audioManager.abandonAudioFocus(this);
        }

        if (downTimer!=null){
            int status=downTimer.getStatus();
            if (status==1||status==3){
                downTimer.pause();
            }
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mIjkMediaPlayer != null) {
            L.e("--- closePlayer ---");
            mIjkMediaPlayer.stop();
            mIjkMediaPlayer.release();
        }
        if (downTimer != null) {
            downTimer.cancel();
            downTimer=null;
        }
    }

    /**
     * Builds a new player when a permanent focus loss has released it and set it to null, using
     * the options from onCreate except dns_cache_clear, then loads the url. Exceptions are only
     * printed, and no listener message is sent from here.
     */
    public void playSong(String url) {
        try {
            L.e("zxzxczxconstop------");
            if (mIjkMediaPlayer==null){
                mIjkMediaPlayer = new IjkMediaPlayer();

                mIjkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //开启硬解码
                mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                // 开启硬解码自动旋转
                mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
                mIjkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
                mIjkMediaPlayer.setOnErrorListener(this);
                mIjkMediaPlayer.setOnPreparedListener(this);
                mIjkMediaPlayer.setOnCompletionListener(this);

            }
            // Stops anything still playing; callers that switch lessons have already stopped the
            // old one, so its stint is recorded under its own ids.
            stopSong();
            // reset returns the player to its idle state, so setDataSource is accepted after an
            // earlier prepare or stop.
            mIjkMediaPlayer.reset();
            L.e("zxzxczxconidle------");
            mIjkMediaPlayer.setDataSource(url);
            // Preparation finishes in onPrepared, which starts playback and the clocks.
            mIjkMediaPlayer.prepareAsync();//异步缓冲
            L.e("zxzxczxconAsync------");
        } catch (Exception e) {
            L.e("zxzxczxconException------");
            e.printStackTrace();

        }
    }
    /**
     * Parent course fields from the last PLAY action; id is sent as the parent id and used as a
     * suffix for preference keys.
     */
    String recommendUrl,id,title;
    /**
     * One bucket per whole percent of the lesson heard (0–99); saved as "courseSection"+lesson id,
     * and 90 marked buckets count as a finished lesson.
     */
    boolean[] flag=new boolean[100];
    /**
     * A non-empty campId turns off bucket tracking and is attached to segment records.
     */
    String campId;
    public float getSpeed(){
        return speed;
    }
    //确定视频时长之后，执行播放器的start方法
    public void startPlay(){
        mIjkMediaPlayer.setSpeed(speed);
        //播放上一次时间
        long  videodur=SharedPreferencesUtils.getLong("videodur"+mSong_list.get(currentPosition).getId(),(long)0);
        mIjkMediaPlayer.seekTo(videodur);
        mIjkMediaPlayer.start();
        MUSIC_CURRENT_ACTION = MUSIC_ACTION_PLAY;
    }
    /**
     * Does nothing unless the player is playing; otherwise it notifies listeners, stops the
     * per-second task and pauses the DownTimer when its status is 1 or 3.
     */
    public void pauseSong() {
        if (mIjkMediaPlayer != null&&mIjkMediaPlayer.isPlaying()) {

            mIjkMediaPlayer.pause();

            MUSIC_CURRENT_ACTION = MUSIC_ACTION_PAUSE;
            // A pause the user makes is not undone by a focus gain after an earlier transient loss.
            isPausedByFocusLossTransient = false;
            onPausePlay();
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (downTimer!=null){
                int status=downTimer.getStatus();
                if (status==1||status==3){
                    downTimer.pause();
                }
            }
        }
    }

    /**
     * Acts only when a player exists and is not playing, so after a permanent focus loss has
     * nulled the player it does nothing. It asks for focus again, applies speed, seeks to the
     * saved position, starts playback, restarts the DownTimer (status 0 starts it, status 2
     * resumes it) and schedules a new per-second task.
     */
    public void continuePlaySong() {
        if (mIjkMediaPlayer != null&&!mIjkMediaPlayer.isPlaying()) {
            if (audioManager!=null){
                // 请求音频焦点
                audioManager.requestAudioFocus(this,
                        // 音频流
                        AudioManager.STREAM_MUSIC,
                        // 长期获取焦点,例如播放音乐
                        AudioManager.AUDIOFOCUS_GAIN);
            }
            L.e("zxzxczxconcontinuePlaySong------");
            mIjkMediaPlayer.setSpeed(speed);
            //播放上一次时间
            long  videodur=SharedPreferencesUtils.getLong("videodur"+mSong_list.get(currentPosition).getId(),(long)0);
            mIjkMediaPlayer.seekTo(videodur);
            mIjkMediaPlayer.start();
            MUSIC_CURRENT_ACTION = MUSIC_ACTION_PLAY;
            onStartPlay();
            // Every stop path cancels the Timer and sets it to null because a cancelled
            // java.util.Timer cannot schedule new tasks; a fresh one is built here.
            if (mTimer == null)
                mTimer = new Timer();
            if (downTimer!=null){
                int status=downTimer.getStatus();
                if (status==0){
                    downTimer.start();
                }else if (status==2){
                    downTimer.resume();
                }
            }

            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    onPaying();
                }
            }, 0, 1000);
        }
    }
    /**
     * Stops the player and both clocks but keeps the saved position, so the next start of this
     * lesson resumes where it stopped.
     */
    public void stopSong() {
        if (mIjkMediaPlayer != null) {
            mIjkMediaPlayer.stop();
            L.e("mIjkMediaPlayer.stop()");
            MUSIC_CURRENT_ACTION = MUSIC_ACTION_STOP;
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (downTimer!=null){

                int status=downTimer.getStatus();
                if (status==1||status==3){
                    downTimer.pause();
                }
            }
        }
    }
    /**
     * Seeks only while playing; a seek sent while paused or stopped is ignored.
     */
    public void seekPlaySong(int position) {
        //跳转到指定位置
        if (mIjkMediaPlayer != null&&mIjkMediaPlayer.isPlaying()) {
            mIjkMediaPlayer.seekTo(position);
        }
    }
    /**
     * Parses the course JSON into CourseParentbean, replaces the lesson list and plays the lesson
     * whose getIndex equals songIndex. With lessons indexed 1, 2, 3 and songIndex 3,
     * currentPosition becomes 2.
     */
    private void onActionPlay(String mString,int songIndex) {
        if (TextUtils.isEmpty(mString)) {
            return;
        }
        L.e("开始播放");
        // The lesson being left is stopped first, so its stint is recorded under its own ids.
        stopSong();
        CourseParentbean courseParentbean=JSON.parseObject(mString,CourseParentbean.class);
        recommendUrl=courseParentbean.recommendUrl;
        id=courseParentbean.id;
        title=courseParentbean.title;
        MUSIC_CURRENT_ID =id;
        campId=courseParentbean.campId;
        mSong_list.clear();
        mSong_list.addAll(courseParentbean.song_list);
        SharedPreferencesUtils.commitBoolean("voicestate", true);

        // When no lesson matches, currentPosition keeps its earlier value; the size check before
        // play stops it from reaching past the end of the new list.
        for (int i=0;i<mSong_list.size();i++){
            if (songIndex==mSong_list.get(i).getIndex()){
                currentPosition=i;
                break;
            }
        }
        // An empty lesson list only shows a toast, and nothing is played.
        if (mSong_list.isEmpty()) {

            UIHelper.showToast("您不是会员，开通会员畅听课程！");


        } else {
            L.e("开始播放1111");
            if (currentPosition < mSong_list.size()) {
                L.e("开始播放2222"+currentPosition+"---"+mSong_list.size());
                play(mSong_list.get(currentPosition).getAudioUrl());
            }
        }
    }

    String startTime, endTime;
    DownTimer downTimer;

    /**
     * Runs on the Timer's own thread once a second while playing. It does the progress bookkeeping
     * and then sends the progress message.
     */
    private void onPaying() {

        if (mIjkMediaPlayer == null) {
            return;
        }
        //获取当前进度和总时长
        int position= (int) mIjkMediaPlayer.getCurrentPosition();
        int duration= (int) mIjkMediaPlayer.getDuration();
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_SEEK_PLAY;
        msg.arg1 = position;
        msg.arg2 = duration;

        // Buckets are tracked only without a campId and until the lesson is finished. With
        // position 30000 and duration 120000, percent = round(0.25*100) = 25, so flag[25] is set;
        // studyDuration is recounted from zero on each tick, and percent 100 is skipped so the
        // index stays within 0–99.
        if (!StringUtils.isNotEmpty(campId)&&!finishflag){

            int percent= Math.round(position*1.0f/(duration*1.0f)*100);
            studyDuration=0;
            if (percent<100&&percent>=0){
                flag[percent]=true;
                for(int i=0;i<flag.length;i++){
                    if (flag[i]){
                        studyDuration++;
                    }
                }
                //保存本地
                SharedPreferencesUtils.commitString("courseSection"+mSong_list.get(currentPosition).getId(), JSONObject.toJSONString(flag));
                // Once exactly 90 buckets are marked, finishflag stops further tracking, so the
                // finish is reported once per lesson load, with the completion toast enabled.
                if (studyDuration==90){
                    //完成课程
                    finishflag=true;
                    courseRecordAdd(mSong_list.get(currentPosition).getId(),true);
                }
            }
        }
        // The position is saved every tick under the lesson id, and startPlay and continuePlaySong
        // seek back to it.
        if (mSong_list.size()>currentPosition){
            //保存当前播放的位置
            SharedPreferencesUtils.commitLong("videodur"+mSong_list.get(currentPosition).getId(),(long)position);
        }

        // Plan and gift counting run only while no CourseLearn1Aty is open. Each tick takes one
        // from the stored plan count; a stored 3 reaches 0 after three ticks, which sends the
        // award request with "dayPlanType" (default "30").
        if (!ActivityCollector.isActivityExist(CourseLearn1Aty.class)){


            dayPlanCountTime=SharedPreferencesUtils.getInt("dayPlanCountTime",0);
            if (dayPlanCountTime>0){
                //读其他课程的时候，如果已经启动挑战计划，那么计数也要减
                dayPlanCountTime--;
                SharedPreferencesUtils.commitInt("dayPlanCountTime",dayPlanCountTime);
                if (dayPlanCountTime==0){
                    //挑战计划完成，保存服务器
                    String dayPlanType=SharedPreferencesUtils.getString("dayPlanType","30");
                    coursePlanAwardData(dayPlanType);
                }
            }
            //计时刷新礼物
            if (submitCount<3){
                courseremaintime=SharedPreferencesUtils.getInt("courseremaintime",0);
                ++courseremaintime;
                if (courseremaintime>=600){
                    courseremaintime=0;
                    giftUpload();
                }else {
                    SharedPreferencesUtils.commitInt("courseremaintime",courseremaintime);
                }
            }
        }


        // Sent after the bookkeeping with key NORMAL; arg1 is the position and arg2 the duration,
        // both in ms.
        sendMessage(PLAYER_LISTENER_ACTION_NORMAL, msg);
    }

    /**
     * Pause, start and stop notices use the action code itself as the listener key, with arg1 = 1.
     */
    public void onPausePlay() {
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_PAUSE;
        msg.arg1 = 1;
        sendMessage(MUSIC_ACTION_PAUSE, msg);
    }

    private void onStartPlay() {
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_PLAY;
        msg.arg1 = 1;
        sendMessage(MUSIC_ACTION_PLAY, msg);
    }

    private void onStopPlay() {
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_STOP;
        msg.arg1 = 1;
        sendMessage(MUSIC_ACTION_STOP, msg);
    }

    /**
     * Called after currentPosition has changed, so arg1 holds the new list index; onPreviousPlay
     * does the same.
     */
    private void onNextPlay() {
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_NEXT;
        msg.arg1 = currentPosition;
        sendMessage(MUSIC_ACTION_NEXT, msg);
    }

    private void onPreviousPlay() {
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_PREVIOUS;
        msg.arg1 = currentPosition;
        sendMessage(MUSIC_ACTION_PREVIOUS, msg);
    }

    /**
     * Binder given to clients; registering or unregistering null is ignored.
     */
    Binder mBinder = new IMusicPlayer.Stub() {
        @Override
        public void registerListener(IMusicPlayerListener listener) throws RemoteException {
            if (listener != null) {
                mListenerList.register(listener);
            }
        }

        @Override
        public void unregisterListener(IMusicPlayerListener listener) throws RemoteException {
            if (listener != null) {
                mListenerList.unregister(listener);
            }
        }

        @Override
        public void action(int action, String mString,int songIndex) throws RemoteException {
            L.e("action"+action);
            switch (action) {
                case MUSIC_ACTION_PLAY:
                    onActionPlay(mString,songIndex);
                    break;
                case MUSIC_ACTION_PREVIOUS:
                    previousSong();
                    break;
                case MUSIC_ACTION_NEXT:
                    nextSong();
                    break;
                case MUSIC_ACTION_PAUSE:
                    pauseSong();
                    MainActivity mainActivity1 = ActivityCollector.getActivity(MainActivity.class);
                    if (mainActivity1 != null) {
                        mainActivity1.updateBottom(mSong_list.get(currentPosition).getCourseName(), recommendUrl, true);
                    }
                    break;
                case MUSIC_ACTION_MUTE:
                    if (mIjkMediaPlayer != null) {
                        mIjkMediaPlayer.setVolume(0,0);
                    }

                    break;
                case MUSIC_ACTION_STOP:
                    stopSong();
                    break;
                case MUSIC_ACTION_SEEK_PLAY:
                    // mString must be a decimal position in ms; a non-numeric string makes
                    // parseInt throw NumberFormatException.
                    int position = Integer.parseInt(mString);
                    seekPlaySong(position);
                    break;
                case MUSIC_ACTION_CONTINUE_PLAY:
                    continuePlaySong();
                    MainActivity mainActivity2 = ActivityCollector.getActivity(MainActivity.class);
                    if (mainActivity2 != null) {
                        mainActivity2.updateBottom(mSong_list.get(currentPosition).getCourseName(), recommendUrl, true);
                    }
                    break;
                case MUSIC_ACTION_SPEED:
                    if (StringUtils.isNotEmpty(mString)){
                        // The speed is stored even when the player is not playing and takes effect
                        // at the next startPlay, continuePlaySong or focus resume.
                        speed=Float.parseFloat(mString);
                        if (mIjkMediaPlayer != null&&mIjkMediaPlayer.isPlaying()) {
                            mIjkMediaPlayer.setSpeed(speed);
                        }
                    }

                    break;
            }
        }

        private void matchPlayMode(int action) {
            switch (action) {
                case MUSIC_PLAY_MODE_RANDOM:
                    MUSIC_CURRENT_MODE = MUSIC_PLAY_MODE_RANDOM;
                    break;
                case MUSIC_PLAY_MODE_REPEAT:
                    MUSIC_CURRENT_MODE = MUSIC_PLAY_MODE_REPEAT;
                    break;
                case MUSIC_PLAY_MODE_SINGLE:
                    MUSIC_CURRENT_MODE = MUSIC_PLAY_MODE_SINGLE;
                    break;
            }

        }

        @Override
        public Message getCurrentSongInfo() throws RemoteException {
            L.e("getCurrentSongInfo()----123321");
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putString("recommendUrl",recommendUrl);
            bundle.putString("id",id);
            bundle.putString("title",title);
            if (currentPosition>=0&&currentPosition<mSong_list.size()) {
                CourseBean currentSong = mSong_list.get(currentPosition);
                bundle.putParcelable("songBean", currentSong);
            }
            msg.setData(bundle);
            return msg;
        }

        @Override
        public float getSpeed() throws RemoteException {
            return speed;
        }
    };
    private void play(String url) {
        playSong(url);
    }

    /**
     * Sets the saved position to 0 so this lesson restarts from the beginning next time, notifies
     * listeners under NORMAL with what STOP, stops both clocks, then calls nextSong, which on the
     * last lesson only shows a toast.
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        L.e("---onCompletion---");
        SharedPreferencesUtils.commitLong("videodur"+mSong_list.get(currentPosition).getId(),(long)0);
        MUSIC_CURRENT_ACTION = MUSIC_ACTION_STOP;
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_STOP;
        sendMessage(PLAYER_LISTENER_ACTION_NORMAL, msg);

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (downTimer!=null){
            int status=downTimer.getStatus();
            if (status==1||status==3){
                downTimer.pause();
            }
        }
        nextSong();
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        MUSIC_CURRENT_ACTION = MUSIC_ACTION_STOP;
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_STOP;
        sendMessage(PLAYER_LISTENER_ACTION_DANGER, msg);
        UIHelper.showToast("课程音频播放，发生错误，请检查网络或重试");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (downTimer!=null){
            int status=downTimer.getStatus();
            if (status==1||status==3){
                downTimer.pause();
            }
        }
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        L.e("zxzxczxconPrepared------");
        if (audioManager!=null){
            // 请求音频焦点
            audioManager.requestAudioFocus(this,
                    // 音频流
                    AudioManager.STREAM_MUSIC,
                    // 长期获取焦点,例如播放音乐
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        Message msg = Message.obtain();
        msg.what = MUSIC_ACTION_PLAY;
        sendMessage(PLAYER_LISTENER_ACTION_NORMAL, msg);
        startPlay();

        // Stored per parent course id: the lesson's own index, and false under "voiceorvideo".
        SharedPreferencesUtils.commitInt("coursePos"+id,mSong_list.get(currentPosition).getIndex());
        SharedPreferencesUtils.commitBoolean("voiceorvideo"+id,false);
        //子课程是否完成

        if (!StringUtils.isNotEmpty(campId)){

            if (mSong_list.size()>0&&currentPosition<mSong_list.size()){
                // A lesson whose isFinish is "1" starts with tracking turned off. Otherwise the
                // buckets are cleared and rebuilt from the saved JSON array: "[true,false,true]"
                // loses its brackets, splits into three parts and sets flag[0]=true,
                // flag[1]=false, flag[2]=true.
                if (mSong_list.get(currentPosition).isFinish.equals("1")){
                    finishflag=true;
                }else {
                    finishflag=false;
                    Arrays.fill(flag,false);

                    String state=SharedPreferencesUtils.getString("courseSection"+mSong_list.get(currentPosition).getId(),"");
                    L.e("a"+state);
                    if (StringUtils.isNotEmpty(state)){
                        String state1=state.replace("[","");
                        state1=state1.replace("]","");
                        String[] xs=state1.split(",");
                        for (int i=0;i<xs.length;i++){
                            if (xs[i].equals("true")){
                                flag[i]=true;
                            }else {
                                flag[i]=false;
                            }
                        }
                    }

                }
            }
        }




        // The notification is created once and reused for later lessons.
        if (mMusicNotification == null)
            mMusicNotification = new MusicNotification(MainApplication.context,MainApplication.getMyApplication().getMusicPlayerService());
        mMusicNotification.registerListener();
        mMusicNotification.notifyMusic();
        //开始播放是，记录播放id
        SharedPreferencesUtils.commitString("playcourseId",id);
        SharedPreferencesUtils.commitString("courseName1", mSong_list.get(currentPosition).getCourseName());
        SharedPreferencesUtils.commitString("listfaceurl1",recommendUrl);
        SharedPreferencesUtils.commitString("playstate","voice");
        SharedPreferencesUtils.commitString("coursebottom","0");
        // Parent ids that contain "-" are stored under "coachTime"; any other id stores an empty
        // string.
        if (id.contains("-")){
            SharedPreferencesUtils.commitString("coachTime",id);
        }else {
            SharedPreferencesUtils.commitString("coachTime","");
        }
        MainActivity mainActivity3 = ActivityCollector.getActivity(MainActivity.class);
        if (mainActivity3 != null) {
            mainActivity3.displayAnim();
            mainActivity3.updateBottom(mSong_list.get(currentPosition).getCourseName(), recommendUrl, true);
        }
        //子课程点击统计
        courseClickRecord("0",mSong_list.get(currentPosition).getId());
        // childIndex is the list position, not the lesson's getIndex, and the lesson's getLength
        // value is sent as studyDuration.
        addCoursePlayRecord1(mSong_list.get(currentPosition).getId(),currentPosition,mSong_list.get(currentPosition).getCourseName(),mSong_list.get(currentPosition).getLength());
        // The clocks start last, after the preferences and requests above, and only once the
        // lesson has actually begun playing.
        if (mTimer == null)
            mTimer = new Timer();


        if (downTimer!=null){
            int status=downTimer.getStatus();
            if (status==0){
                downTimer.start();
                L.e("onPrepared------start");
            }else if (status==2){
                downTimer.resume();
                L.e("onPrepared------resume");
            }
        }

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                onPaying();
            }
        }, 0, 1000);
    }
    /**
     * 课程点击统计
     */
    private void courseClickRecord(String type,String courseId) {
        // Click statistics request with type "0" from onPrepared; the response and any failure are
        // ignored.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("access_token", SharedPreferencesUtils.getString("token",""));
        mapParams.put("userId", SharedPreferencesUtils.getString("userId", ""));
        mapParams.put("courseId", courseId);
        mapParams.put("type", type);
        L.e(mapParams.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseClickRecord(mapParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
    /**
     * 添加播放记录
     *
     * @param childCourseId 子课程id
     */
    private void addCoursePlayRecord1(String childCourseId,int childIndex,String childCourseName,String studyDuration) {
        // Takes the parent id, title and cover url from fields set by the last PLAY action, so it
        // describes the course currently loaded; the response is ignored.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("access_token", SharedPreferencesUtils.getString("token",""));
        mapParams.put("userId", SharedPreferencesUtils.getString("userId", ""));
        mapParams.put("courseId", id);
        mapParams.put("childCourseId",childCourseId);
        mapParams.put("childIndex", childIndex+"");
        mapParams.put("courseName",title);
        mapParams.put("childCourseName",childCourseName);
        mapParams.put("listfaceurl", recommendUrl);
        mapParams.put("studyDuration", studyDuration);
        L.e(mapParams.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addCourseRecord1(mapParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * Reports the current lesson's bucket progress before stopping it, then moves back one,
     * notifies listeners and plays. At currentPosition 0 only a toast is shown.
     */
    private void previousSong(){
        if (currentPosition-1>=0){
            courseRecordAdd(mSong_list.get(currentPosition).getId(),false);
            stopSong();
            currentPosition--;
            onPreviousPlay();
            play(mSong_list.get(currentPosition).getAudioUrl());
        }else {
            UIHelper.showToast("当前已是第一节");
        }
    }
    /**
     * With 5 lessons and currentPosition 4, 4+1 >= 5 shows the last-lesson toast; at position 2
     * the progress of lesson 2 is reported, then lesson 3 is played.
     */
    private void nextSong(){
        if (currentPosition+1>=mSong_list.size()){
            UIHelper.showToast("当前已经是最后一节");
        }else {
            courseRecordAdd(mSong_list.get(currentPosition).getId(),false);
            stopSong();
            currentPosition++;
            onNextPlay();
            play(mSong_list.get(currentPosition).getAudioUrl());

        }

    }
    /**
     * lastTime and giftUploading keep giftUpload from starting a request within 500 ms of the
     * previous one or while one is still in flight.
     */
    long lastTime=0;
    volatile boolean giftUploading=false;
    private void giftUpload() {
        if (submitCount>=3){
            return;
        }

        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A second call 300 ms after the first returns here without sending anything.
        if (currentTime - lastTime < 500 || giftUploading) {
            return;
        }
        lastTime = currentTime;
        giftUploading = true;
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("userId", SharedPreferencesUtils.getString("userId", ""));
        mapParams.put("access_token", SharedPreferencesUtils.getString("token",""));
        L.e(mapParams.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).giftUpload(mapParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The in-flight flag is cleared on both response and failure, so a later tick can
                // try again.
                giftUploading = false;
                LoadingDialog.closeLoadDialog();
                L.e(response.code() + "11111112222222222");

                if (response.body() == null) {
                    return;
                }
                String errorMsg = "";
                try {
                    String content = response.body().string();
                    L.e(content);
                    JSONObject jo = JSON.parseObject(content);
                    if (jo.getInteger("code") != 200) {
                        errorMsg = jo.getString("message");
                    } else {
                        UIHelper.showToast("完成一次听课任务，记得领取哦");

                        SharedPreferencesUtils.commitInt("courseremaintime",0);

                        // The server's submitCount replaces the local one; at 3 both tick counting
                        // and uploads stop.
                        submitCount=jo.getIntValue("submitCount");
                        SharedPreferencesUtils.commitInt("submitCount",jo.getIntValue("submitCount"));
                        SharedPreferencesUtils.commitInt("remainCount", jo.getIntValue("remainCount"));
                        SharedPreferencesUtils.commitInt("remainisComplete", jo.getIntValue("isComplete"));

                    }
                } catch (IOException e) {
                    errorMsg = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                giftUploading = false;
                LoadingDialog.closeLoadDialog();
            }
        });
    }


    /**
     * 本地记录于服务器保持同步
     */
    public void addLogCourse() {
        // The stored "voiceRecord" JSON text is sent as a string inside the "list" field; the
        // local list is cleared only on code 200, so records build up across failed uploads.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("list",SharedPreferencesUtils.getString("voiceRecord",""));
        jsonObject.put("userId",SharedPreferencesUtils.getString("userId",""));
        jsonObject.put("phoneType","1");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).addLogCourse(requestBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                try {
                    String content = response.body().string();
                    L.e(content);
                    JSONObject jo = JSON.parseObject(content);
                    if (jo.getInteger("code") != 200) {
                        jo.getString("message");
                    } else {
                        SharedPreferencesUtils.commitString("voiceRecord","");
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
     * finishflag stops bucket tracking for the loaded lesson; studyDuration holds the number of
     * marked buckets from the last tick.
     */
    boolean finishflag=false;
    int studyDuration=0;
    /**
     * 添加播放时长,以及当前小节进度
     *
     * @param childCourseId 子课程id
     */
    public void courseRecordAdd(String childCourseId,boolean showFinished) {
        // Posts the current flag array as a JSON string with the parent id; studyDuration is
        // always 0 here, and the token is passed as a separate argument. showFinished is true only
        // from onPaying, when the lesson reaches 90 buckets.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("courseId", childCourseId);

        jsonObject.put("parentId", id);
        jsonObject.put("list", JSONObject.toJSONString(flag));
        jsonObject.put("studyDuration", 0);
        jsonObject.put("userId", SharedPreferencesUtils.getString("userId",""));

        L.e(jsonObject.toJSONString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class).courseRecordAdd(requestBody, SharedPreferencesUtils.getString("token","")).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                try {
                    String content = response.body().string();
                    L.e(content);
                    JSONObject jo=JSON.parseObject(content);
                    if (jo.getIntValue("code")==200&&showFinished){
                        UIHelper.showToast("当前小节听课已完成");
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
     * 课程挑战计划奖励
     */
    private void coursePlanAwardData(String objectDuration) {

        // Requests the plan reward for the target length read from "dayPlanType"; on code 200 the
        // points are shown only when positive.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("userId", SharedPreferencesUtils.getString("userId", ""));
        mapParams.put("objectDuration", objectDuration);//目标时长
        mapParams.put("access_token", SharedPreferencesUtils.getString("token",""));
        L.e(mapParams.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class).coursePlanAwardData(mapParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                LoadingDialog.closeLoadDialog();
                L.e(response.code());
                if (response.body() == null) {
                    return;
                }
                String errorMsg = "";
                try {
                    String content = response.body().string();
                    L.e(content);
                    JSONObject jo = JSON.parseObject(content);
                    if (jo.getInteger("code") != 200) {
                        errorMsg = jo.getString("message");
                    } else {
                        if (jo.getIntValue("points")>0){
                            UIHelper.showToast("完成今日挑战任务，慧豆"+jo.getIntValue("points"));
                        }

                    }
                } catch (IOException e) {
                    errorMsg = "服务器返回数据失败!";
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(errorMsg)) {
                    UIHelper.showToast(errorMsg);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LoadingDialog.closeLoadDialog();
            }
        });
    }
    /**
     * Only REPEAT mode moves on to the next lesson; RANDOM and SINGLE do nothing.
     */
    private void modePlay() {
        switch (MUSIC_CURRENT_MODE) {
            case MUSIC_PLAY_MODE_RANDOM:

                break;
            case MUSIC_PLAY_MODE_REPEAT:
                nextSong();
                break;
            case MUSIC_PLAY_MODE_SINGLE:

                break;
        }
    }

    /**
     * 发送监听消息
     *
     * @param message
     */
    private void sendMessage(int key, Message message) {
        // Each beginBroadcast is paired with finishBroadcast in the finally block, so the callback
        // list is released even when a listener call throws.
        try {
            int i = mListenerList.beginBroadcast();
            // 遍历所有的注册者
            for (int j = 0; j < i; j++) {
                // 把数据带给所有的注册者
                IMusicPlayerListener listener = mListenerList.getBroadcastItem(j);
                if (listener != null) {
                    listener.action(key, message);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        finally {
            try {
                // 每次beginBroadcast后必须调用finishBroadcast
                mListenerList.finishBroadcast();
            } catch (IllegalArgumentException e) {
                L.e("Error while diffusing message to listener " + " finishBroadcast ", e);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*焦点控制*/
    @Override
    public void onAudioFocusChange(int focusChange) {
        // Pauses, stops, ducks or resumes playback according to the focus change; values without a
        // case are ignored.
        L.e("焦点111111111"+focusChange);
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                //长期获得焦点
                L.e("----resume playback");
                if (mIjkMediaPlayer != null) {
                    // Full volume is restored on every gain, which undoes a duck.
                    mIjkMediaPlayer.setVolume(1f,1f);
                }
                // Resumes only a pause caused by a transient loss; it continues from the current
                // position without seeking to the saved one, and then clears the flag whichever
                // way it went.
                if (isPausedByFocusLossTransient) {
                    //暂停的话播放
                    if (mIjkMediaPlayer != null&&!mIjkMediaPlayer.isPlaying()) {
                        mIjkMediaPlayer.setSpeed(speed);
                        mIjkMediaPlayer.start();
                        mIjkMediaPlayer.setVolume(1f,1f);
                        MUSIC_CURRENT_ACTION = MUSIC_ACTION_PLAY;
                        onStartPlay();
                        MainActivity mainActivity1 = ActivityCollector.getActivity(MainActivity.class);
                        if (mainActivity1 != null) {
                            mainActivity1.updateBottom(mSong_list.get(currentPosition).getCourseName(), recommendUrl, true);
                        }

                        if (mTimer == null)
                            mTimer = new Timer();


                        if (downTimer!=null){
                            int status=downTimer.getStatus();
                            if (status==0){
                                downTimer.start();
                            }else if (status==2){
                                downTimer.resume();
                            }
                        }

                        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                onPaying();
                            }
                        }, 0, 1000);
                    }
                }
                isPausedByFocusLossTransient = false;


                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                //失去焦点，如被其他播放器抢占
                //停止播放
                L.e("----永久丢失焦点，如被其他播放器抢占");
                // Permanent loss stops and releases the player and sets it to null, so playSong
                // must build a new one; continuePlaySong does nothing until then.
                if (mIjkMediaPlayer != null&&mIjkMediaPlayer.isPlaying()) {
                    mIjkMediaPlayer.stop();
                    mIjkMediaPlayer.release();
                    MUSIC_CURRENT_ACTION = MUSIC_ACTION_STOP;
                    mIjkMediaPlayer=null;
                    onStopPlay();

                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (downTimer!=null){
                        int status=downTimer.getStatus();
                        if (status==1||status==3){
                            downTimer.pause();
                        }
                    }

                    MainActivity mainActivity2 = ActivityCollector.getActivity(MainActivity.class);
                    if (mainActivity2 != null) {
                        mainActivity2.updateBottom(mSong_list.get(currentPosition).getCourseName(), recommendUrl, true);
                    }
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //短暂性丢失焦点
                //暂停播放
                L.e("----短暂失去焦点");
                // Transient loss pauses playback like pauseSong, but sets the flag so the next
                // gain resumes it.
                if (mIjkMediaPlayer != null&&mIjkMediaPlayer.isPlaying()) {
                    mIjkMediaPlayer.pause();
                    MUSIC_CURRENT_ACTION = MUSIC_ACTION_PAUSE;
                    onPausePlay();
                    MainActivity mainActivity1 = ActivityCollector.getActivity(MainActivity.class);
                    if (mainActivity1 != null) {
                        mainActivity1.updateBottom(mSong_list.get(currentPosition).getCourseName(), recommendUrl, true);
                    }
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (downTimer!=null){
                        int status=downTimer.getStatus();
                        if (status==1||status==3){
                            downTimer.pause();
                        }
                    }
                    isPausedByFocusLossTransient = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                //瞬间丢失焦点
                L.e("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                // 降低音量继续播放
                if (mIjkMediaPlayer != null&&mIjkMediaPlayer.isPlaying()) {
                    mIjkMediaPlayer.setVolume(0.5f,0.5f);
                }
                break;
            default:
                break;
        }


    }
}
