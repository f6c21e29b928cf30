/*
 * Keeps one app-wide audio player that plays a list of course tracks through IjkMediaPlayer and
 * measures how long the user listens. A caller runs init once, supplies a list through playPause
 * or setMusicList, and then drives playback with play, playPause, pausePlayer, stopPlayer, seekTo
 * and next. A state field moves from idle to preparing in play, to playing in startPlayer once the
 * player reports prepared, to paused in pausePlayer, and back to idle in stopPlayer. While
 * playing, a one-second timer accumulates listening time, saves each track's position to shared
 * preferences and triggers study-record uploads, and a 300 ms runnable pushes the position to
 * registered listeners. When a track completes, the next one in the list starts automatically
 * until the list ends.
 */
package com.alrovan.swplus.service;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alrovan.swplus.bean.Music;
import com.alrovan.swplus.dialog.LoadingDialog;
import com.alrovan.swplus.http.HttpUtil;
import com.alrovan.swplus.http.RetrofitService;
import com.alrovan.swplus.util.Contains;
import com.alrovan.swplus.util.L;
import com.alrovan.swplus.util.SharedPreferencesUtils;
import com.alrovan.swplus.util.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * All playback, timing and reporting state lives in the one instance returned by get(), so every
 * caller shares the same list, position and player.
 */
public class AudioPlayer3 {
    /**
     * The state field is changed only by play, startPlayer, pausePlayer and stopPlayer. The is*
     * queries compare against these values and decide which of those methods act.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSE = 3;

    /**
     * Delay in milliseconds between progress publications by mPublishRunnable, which gives
     * listeners about three updates per second.
     */
    private static final long TIME_UPDATE = 300L;

    private Context context;
    private Handler handler;
    private IjkMediaPlayer mediaPlayer;
    private AudioFocusManager audioFocusManager;

    /**
     * Assigned directly from playPause or setMusicList without copying, so addAndPlay appends to
     * the caller's own list. play, next and getPlayMusic dereference it without a null check.
     */
    private List<Music> musicList;
    //私有化标识当前播放的元素
    private int currentPosition = 0;
    /**
     * addOnPlayEventListener keeps this list free of duplicates, and listeners are notified in
     * insertion order.
     */
    private final List<OnPlayerEventListener> listeners = new ArrayList<>();

    private int state = STATE_IDLE;
    //课程id
    String courseId = "";
    //课程名称
    String courseName = "";
    //封面
    String listfaceurl = "";
    //课程时长
    long voiceDur = 0;
    //播放速度
    float speed = 1;
    //计时器
    DownTimer downTimer;
    //课程播放时长
    long playtime = 0;
    /**
     * playtime grows for the whole life of the timer and drives the 30 s, 5 min and 10 min checks.
     * tempplayTime counts only the current session and is reset to zero in the timer's onPause,
     * after it has been stored as a duration in seconds.
     */
    long tempplayTime = 0;
    //开始播放时间
    String startTime;
    //结束播放时间
    String endTime;
    /**
     * Single optional listener that is told about playing and paused transitions. When it is null,
     * no one is told.
     */
    OnPlaystatesListener onPlaystatesListener;

    public void setOnPlaystatesListener(OnPlaystatesListener onPlaystatesListener) {
        this.onPlaystatesListener = onPlaystatesListener;
    }

    /**
     * 单例模式
     */
    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded, which happens on the first call to get().
         * JVM class initialization makes that creation happen once.
         */
        private static AudioPlayer3 instance = new AudioPlayer3();
    }

    /**
     * 获取单例实例
     */
    public static AudioPlayer3 get() {
        return SingletonHolder.instance;
    }

    private AudioPlayer3() {

    }

    /**
     * Must run before any other method, because the handler, audio focus manager, timer and player
     * listeners are created only here. startPlayer, pausePlayer and setSpeed use them without null
     * checks. Calling init again replaces the player and timer with fresh ones.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        audioFocusManager = new AudioFocusManager(context);
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //打开硬解码
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
        mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
        // The handler is bound to the main looper, so mPublishRunnable and the listener calls it
        // makes run on the main thread.
        handler = new Handler(Looper.getMainLooper());

        // The total is 6000 * 1000 * 10 = 60,000,000 ms, or 1,000 minutes, with a tick every 1,000
        // ms. Each tick adds one second to both counters in onInterval.
        downTimer = new DownTimer();
        downTimer.setTotalTime(6000l*1000*10);//总时间
        downTimer.setIntervalTime(1000);//每隔一秒的时间
        downTimer.setTimerLiener(new DownTimer.TimeListener() {
            @Override
            public void onFinish() {
                // 总时间结束的时候执行
            }

            @Override
            public void onInterval(long time) {

                // 每隔一秒执行
                playtime = playtime + 1000;
                tempplayTime = tempplayTime + 1000;
                // With one-second ticks this fires on every 600th tick of cumulative playtime
                // (600,000 ms). On that tick the 5-minute and 30-second checks below also fire,
                // because 600,000 is a multiple of both.
                if (playtime % (1000l * 60 * 10) == 0) {
                      addCourseRecord();
                }
                // Every 300,000 ms of playtime, a snapshot of the session so far overwrites
                // voicetemp. For example, after five unbroken minutes it holds a duration of 300
                // seconds. onPause clears voicetemp when it appends the finished entry to
                // voiceRecord.
                if (playtime % (1000*60*5) == 0) {
                    PlayTimeBean playTimeBean = new PlayTimeBean();
                    playTimeBean.setStartTime(startTime);
                    playTimeBean.setEndTime(UIHelper.formatTime(Contains.formatAllA1, new Date()));
                    playTimeBean.setCourseId(musicList.get(currentPosition).getId());
                    playTimeBean.setStudyDuration(tempplayTime/1000);
                    playTimeBean.setType(1);
                    SharedPreferencesUtils.commitString("voicetemp", JSONObject.toJSONString(playTimeBean));
                }
                //每隔30s 保存一次播放进度
                if (playtime % (1000*30) == 0 && mediaPlayer!=null&&musicList!=null&&musicList.size()>currentPosition) {
                    // Every 30 ticks the player position is stored under voicedur plus the track
                    // id. startPlayer seeks to that same key, so a later start resumes near this
                    // point.
                    SharedPreferencesUtils.commitLong("voicedur"+musicList.get(currentPosition).getId(),mediaPlayer.getCurrentPosition());
                }

            }

            @Override
            public void onPause() {
                // Closes the session with the current time and stores the player position. It then
                // appends one PlayTimeBean to the JSON array under voiceRecord and uploads the
                // whole array with addLogCourse.
                endTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
                SharedPreferencesUtils.commitString("voicetemp", "");
                L.e("MainVideoplayer", "startTime-" + startTime + "---endTime-" + endTime);

                if (mediaPlayer!=null&&musicList!=null&&musicList.size()>currentPosition) {
                    SharedPreferencesUtils.commitLong("voicedur"+musicList.get(currentPosition).getId(),mediaPlayer.getCurrentPosition());
                }

                PlayTimeBean playTimeBean = new PlayTimeBean();
                playTimeBean.setStartTime(startTime);
                playTimeBean.setEndTime(endTime);
                playTimeBean.setCourseId(musicList.get(currentPosition).getId());
                playTimeBean.setStudyDuration(tempplayTime/1000);
                playTimeBean.setType(1);

                // voiceRecord is read back, parsed and extended rather than overwritten, so
                // entries from earlier pauses that were not yet uploaded stay in the array. When
                // parsing yields null or an empty list, only the new entry is written.
                String s = SharedPreferencesUtils.getString("voiceRecord", "");
                List<PlayTimeBean> list = new ArrayList<>();
                List<PlayTimeBean> playTimeBeans = com.alibaba.fastjson.JSON.parseArray(s, PlayTimeBean.class);
                if (playTimeBeans!=null&&!playTimeBeans.isEmpty()){
                    list.addAll(playTimeBeans);
                }
                list.add(playTimeBean);
                SharedPreferencesUtils.commitString("voiceRecord", JSONObject.toJSONString(list));
                // The counter is reset only after its value has been copied into the bean, so the
                // next session counts from zero.
                tempplayTime= 0;
                addLogCourse();
            }

            @Override
            public void onStart() {
                // onStart and onResume both mark the start of a new session, which onPause later
                // pairs with its end time.
                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
            }

            @Override
            public void onResume() {
                startTime = UIHelper.formatTime(Contains.formatAllA1, new Date());
            }
        });
        // 设置监听
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            // The finished track's saved position is zeroed so that startPlayer, which seeks to
            // the saved value, plays it from the beginning next time. Listeners are notified
            // before the list advances.
            @Override
            public void onCompletion(IMediaPlayer mp) {
                //清除保存的播放进度
                if (musicList!=null&&musicList.size()>currentPosition) {
                    SharedPreferencesUtils.commitLong("voicedur"+musicList.get(currentPosition).getId(),0);
                }

                for (OnPlayerEventListener listener : listeners) {
                    listener.onPlayComplet();
                }
                // The list advances unless the finished track is the last one. With three tracks,
                // completing index 1 plays index 2 and stores 2 under coursePos plus courseId,
                // while completing index 2 stops the player.
                if (currentPosition + 1 != musicList.size()) {
                    currentPosition++;
                    SharedPreferencesUtils.commitInt("coursePos" + courseId, currentPosition);

                    play(currentPosition);
                    // The click is reported after play has been called, with type 0 and the id of
                    // the track that is now current.
                    courseClickRecord("0", musicList.get(currentPosition).getId());

                } else {
                    // After the last track, the position stays on it, and its saved offset is
                    // zeroed again after stopPlayer.
                    stopPlayer();
                    SharedPreferencesUtils.commitLong("voicedur"+musicList.get(currentPosition).getId(),0);
                }
            }
        });

        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Playback starts only if the state is still preparing. A stopPlayer call between
                // play and preparation sets the state to idle, so a late onPrepared then does
                // nothing.
                if (isPreparing()) {
                    startPlayer();
                }
            }
        });

        mediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                for (OnPlayerEventListener listener : listeners) {
                    listener.onBufferingUpdate(percent);
                }

            }
        });
    }

    /**
     * 添加事件监听器
     */
    public void addOnPlayEventListener(OnPlayerEventListener listener) {
        // contains uses equals, so adding the same listener twice keeps one entry, and that
        // listener is notified once per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setId(String courseId, String courseName, String listfaceurl) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.listfaceurl = listfaceurl;
    }

    /**
     * 移除事件监听器
     */
    public void removeOnPlayEventListener(OnPlayerEventListener listener) {
        listeners.remove(listener);
    }

    public void addAndPlay(Music music) {
        // indexOf relies on Music.equals. A track already in the list plays at its existing index;
        // otherwise it is appended and played as the last element.
        int index = musicList.indexOf(music);
        if (index < 0) {
            musicList.add(music);
            index = musicList.size() - 1;
        }
        play(index);
    }

    //播放item
    public void play(int position) {
        // An empty list leaves the state and the player untouched.
        if (musicList.isEmpty()) {
            return;
        }

        // Out-of-range positions wrap around. With 3 tracks, -1 becomes 2 and 3 becomes 0, which
        // is how next() moves from the last track back to the first.
        if (position < 0) {
            position = musicList.size() - 1;
        } else if (position >= musicList.size()) {
            position = 0;
        }

        currentPosition = position;
        Music music = musicList.get(currentPosition);
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
        }

        // reset returns the player to idle so that a new data source can be set. If setDataSource
        // fails, the state is left unchanged and the exception is only printed.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(music.getSongUrl());

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
            mediaPlayer.prepareAsync();
            // The stored speed is applied to every new track, so a rate chosen with setSpeed
            // carries over across tracks.
            mediaPlayer.setSpeed(speed);
            // The state becomes preparing before listeners are told. The prepared listener
            // registered in init moves it on by calling startPlayer.
            state = STATE_PREPARING;
            for (OnPlayerEventListener listener : listeners) {
                listener.onChange(music);
            }
            if (onPlaystatesListener != null) {
                onPlaystatesListener.onPlaying();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放或暂停：准备中则停止，播放中则暂停，暂停中则继续播放，否则播放当前位置
     */
    public void playPause(List<Music> musiclist, int position) {
        // The list and position are replaced before the state check, so even a pause or resume
        // call changes which list and index later methods use.
        this.musicList = musiclist;
        this.currentPosition = position;
        if (isPreparing()) {

            stopPlayer();
        } else if (isPlaying()) {

            pausePlayer();
        } else if (isPausing()) {

            startPlayer();
        } else {

            play(currentPosition);
        }
    }

    /**
     * 开始播放
     */
    public void startPlayer() {
        // Only a preparing or paused player can start. From idle or playing, this returns without
        // effect.
        if (!isPreparing() && !isPausing()) {
            return;
        }
        // If audio focus is refused, nothing changes and the state stays preparing or paused.
        if (audioFocusManager.requestAudioFocus()) {
            // Seeks to the position last stored under this track's voicedur key, or 0 when none is
            // stored. This applies both after a fresh prepare and on resume.
            mediaPlayer.seekTo(SharedPreferencesUtils.getLong("voicedur"+musicList.get(currentPosition).getId(),0));
            mediaPlayer.start();
            L.e( "startPlayer"+UIHelper.formatTime(Contains.formatAllA1, new Date()));
            // 按计时器状态启动或恢复计时
            if (downTimer != null) {
                // Timer status 0 starts the timer and status 2 resumes it. Other status values
                // leave it as it is.
                switch (downTimer.getStatus()) {
                    case 0:
                        downTimer.start();
                        break;
                    case 2:
                        downTimer.resume();
                        break;
                }
            }
            // The URL of the track now playing is stored under voiceCurrent.
            SharedPreferencesUtils.commitString("voiceCurrent" , musicList.get(currentPosition).getSongUrl());
            state = STATE_PLAYING;
            // Starts the 300 ms progress loop, which pausePlayer removes again.
            handler.post(mPublishRunnable);

            for (OnPlayerEventListener listener : listeners) {
                listener.onPlayerStart();
            }
            if (onPlaystatesListener != null) {
                onPlaystatesListener.onPlaying();
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlayer() {
        pausePlayer(true);
    }

    // 列表不为空时返回 true
    public boolean isEmptyMusicList() {
        return musicList != null && !musicList.isEmpty();
    }

    /**
     * 暂定播放
     *
     * @param abandonAudioFocus 是否释放音频焦点
     */

    public void pausePlayer(boolean abandonAudioFocus) {
        // Only a playing player can pause. In any other state, including a stopPlayer call while
        // preparing, this returns before touching the timer, focus or listeners.
        if (!isPlaying()) {
            return;
        }
        mediaPlayer.pause();
        state = STATE_PAUSE;
        L.e("pausePlayer"+UIHelper.formatTime(Contains.formatAllA1, new Date()));
        // 计时器运行中时暂停计时
        if ( downTimer!=null) {
            // Timer status 1 or 3 pauses the timer. Other values leave it running or stopped as it
            // is.
            switch (downTimer.getStatus()) {
                case 1:
                case 3:
                    downTimer.pause();
                    break;
            }}

        handler.removeCallbacks(mPublishRunnable);
        // pausePlayer() passes true here. Passing false keeps audio focus while paused.
        if (abandonAudioFocus) {
            audioFocusManager.abandonAudioFocus();
        }

        for (OnPlayerEventListener listener : listeners) {
            listener.onPlayerPause();
        }
        if (onPlaystatesListener != null) {
            onPlaystatesListener.onPauseing();
        }

    }

    /**
     * Stores the rate for later tracks and applies it at once. This needs init to have created the
     * player.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        mediaPlayer.setSpeed(speed);
    }

    public float getSpeed1() {
        return mediaPlayer.getSpeed(1.0f);
    }

    /**
     * 停止播放
     */
    public void stopPlayer() {
        L.e( "stop-pLAYER");
        // An idle player has nothing loaded, so there is nothing to stop.
        if (isIdle()) {
            return;
        }
        // The pause step stops the progress loop and timer and notifies listeners, but only when
        // playing. The reset then drops the loaded source and the state returns to idle, so the
        // next playPause goes through play.
        pausePlayer();
        if (mediaPlayer == null) {
            mediaPlayer = new IjkMediaPlayer();
        }
        mediaPlayer.reset();
        state = STATE_IDLE;
    }

    /**
     * 下一首
     */
    public void next() {
        if (musicList.isEmpty()) {
            return;
        }
        // play wraps an index past the end to 0, so next from the last track restarts the list.
        currentPosition += 1;
        play(currentPosition);
    }

    /**
     * 播放记录
     */
    private void courseClickRecord(String col, String courseid) {
        // Parameters are sent as a map. The token and user id come from shared preferences and
        // default to empty strings.
        Map<String, String> mapSay = new HashMap<>();
        mapSay.put("access_token", SharedPreferencesUtils.getString("token", ""));
        mapSay.put("userId", SharedPreferencesUtils.getString("userId", ""));
        mapSay.put("courseId", courseid);
        mapSay.put("type", col);
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .courseClickRecord(mapSay)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The loading dialog is closed on every outcome, including an empty body
                        // and a network failure.
                        LoadingDialog.closeLoadDialog();

                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();

                            return;
                        }
                        try {
                            String string = response.body().string();
                            L.e(string);
                            JSONObject jsonObject = JSON.parseObject(string);
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                String message = jsonObject.getString("message");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                    }
                });
    }

    /**
     * 调整进度
     */
    public void seekTo(int msec) {
        // Seeking applies only while a track is playing or paused. Listeners get the requested
        // position at once instead of waiting for the next 300 ms tick.
        if (isPlaying() || isPausing()) {
            mediaPlayer.seekTo(msec);

            for (OnPlayerEventListener listener : listeners) {
                listener.onPublish(msec);
            }
        }
    }

    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    public long getAudioPosition() {
        // Returns 0 unless the player is playing or paused, so a preparing or idle player reports
        // position 0.
        if (isPlaying() || isPausing()) {
            if (mediaPlayer != null) {
                return mediaPlayer.getCurrentPosition();
            }
        }
        return 0;
    }

    /**
     * 获取歌曲
     */
    public Music getPlayMusic() {
        // The index is resolved through getPlayPosition, which falls back to 0 for an out-of-range
        // value.
        if (musicList.isEmpty()) {
            return null;
        }
        return musicList.get(getPlayPosition());
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public List<Music> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<Music> musicList) {
        this.musicList = musicList;
    }

    public boolean isPlaying() {
        return (state == STATE_PLAYING);
    }

    public boolean isPausing() {
        return (state == STATE_PAUSE);
    }

    public boolean isPreparing() {
        return (state == STATE_PREPARING);
    }

    public boolean isIdle() {
        return (state == STATE_IDLE);
    }

    /**
     * 获取播放的位置
     */
    public int getPlayPosition() {
        // The current index is checked against the current list; an out-of-range one is
        // rewritten as 0.
        int position = currentPosition;
        if (position < 0 || position >= musicList.size()) {
            position = 0;
            // For example, index 5 with 3 tracks returns 0 and stores 0 under coursePosition,
            // while currentPosition itself stays 5.
            setPlayPosition(position);
        }
        return position;
    }

    private void setPlayPosition(int position) {
        SharedPreferencesUtils.commitInt("coursePosition", position);
    }

    /**
     * While playing, this publishes the current position to each listener every TIME_UPDATE ms. It
     * reschedules itself even when not playing, and only the removeCallbacks call in pausePlayer
     * ends the loop.
     */
    private Runnable mPublishRunnable = new Runnable() {
        @Override
        public void run() {
            if (isPlaying()) {
                for (OnPlayerEventListener listener : listeners) {
                    if (mediaPlayer != null) {
                        listener.onPublish((int) mediaPlayer.getCurrentPosition());
                    }
                }
            }
            handler.postDelayed(this, TIME_UPDATE);
        }
    };

    /**
     * 每隔10分钟上报一次听课记录
     */
    private void addCourseRecord() {
        // Reports a fixed 10 minutes, because it is called on each 600,000 ms boundary of
        // playtime. The body is JSON, and the token is passed as a separate argument.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("courseType",0);
        jsonObject.put("courseId",musicList.get(currentPosition).getId());
        jsonObject.put("minutes",10);
        jsonObject.put("userId",SharedPreferencesUtils.getString("userId",""));
        L.e(jsonObject.toJSONString());
        RequestBody  requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addCourseRecord(requestBody,SharedPreferencesUtils.getString("token",""))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LoadingDialog.closeLoadDialog();
                        L.e(response.code());
                        if (response.body() == null) {
                            LoadingDialog.closeLoadDialog();

                            return;
                        }
                        try {
                            String string = response.body().string();
                            L.e(string);

                            JSONObject jsonObject = JSON.parseObject(string);
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                String message = jsonObject.getString("message");
                            } else {
                                // On a 200 response, when recordCount is at most 3 and state is 1,
                                // the current time formatted with Contains.dateFormat and the
                                // count are stored under voicePlayTime and voicePlayStatus.
                                if (jsonObject.getInteger("recordCount")<=3&&jsonObject.getInteger("state")==1){
                                    //上次记录时间
                                    SharedPreferencesUtils.commitString("voicePlayTime", UIHelper.formatTime(Contains.dateFormat, Calendar.getInstance().getTimeInMillis()));
                                    SharedPreferencesUtils.commitInt("voicePlayStatus",jsonObject.getInteger("recordCount"));
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LoadingDialog.closeLoadDialog();
                    }
                });
    }
    /**
     * 上报子课程的听课记录
     **/
    private void addCourseRecord1(String childCourseId,int currentPosition,String childCourseName,String studyDuration) {
        // Sends the course fields set by setId, together with the given child course details, as a
        // parameter map. The index is sent as a decimal string.
        Map<String, String> mapSay = new HashMap<>();
        mapSay.put("access_token", SharedPreferencesUtils.getString("token", ""));
        mapSay.put("userId", SharedPreferencesUtils.getString("userId", ""));
        mapSay.put("courseId", courseId);
        mapSay.put("childCourseId", childCourseId);
        mapSay.put("childIndex", currentPosition+"");
        mapSay.put("courseName", courseName);
        mapSay.put("childCourseName", childCourseName);
        mapSay.put("listfaceurl", listfaceurl);
        mapSay.put("studyDuration", studyDuration);
        // 日志中不输出 token
        Map<String, String> logMap = new HashMap<>(mapSay);
        logMap.remove("access_token");
        L.e(logMap.toString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addCourseRecord1(mapSay)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                       L.e( "addCourseRecord1"+response.code());
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String string = response.body().string();
                            L.e(string);

                            JSONObject jsonObject = JSON.parseObject(string);
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                String message = jsonObject.getString("message");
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
     * Sends the whole voiceRecord string as the list field, together with the user id, in a JSON
     * body.
     */
    public void addLogCourse() {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("list",SharedPreferencesUtils.getString("voiceRecord",""));
        jsonObject.put("userId",SharedPreferencesUtils.getString("userId",""));
        RequestBody  requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        HttpUtil.getInstance().createReq(RetrofitService.class)
                .addLogCourse(requestBody)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        L.e( response.code());
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String string = response.body().string();
                            L.e(string);

                            JSONObject jsonObject = JSON.parseObject(string);
                            int code = jsonObject.getInteger("code");
                            if (code != 200) {
                                String message = jsonObject.getString("message");
                            } else {
                                // Only a 200 response clears voiceRecord. On failure or any other
                                // code, the entries stay, the next onPause appends to them, and
                                // they are sent again with the next upload.
                                SharedPreferencesUtils.commitString("voiceRecord", "");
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
